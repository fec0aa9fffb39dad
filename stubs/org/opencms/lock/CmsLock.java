/* Stand-in for OpenCms (stubs/). */
package org.opencms.lock;

/** Stand-in for OpenCms's lock of a resource: the user who holds it, or none. */
public class CmsLock {

    private final String m_owner;

    /** Creates a lock. */
    public CmsLock(String owner) {
        m_owner = owner;
    }

    public boolean isUnlocked() {
        return m_owner == null;
    }
}
