/* Stand-in for OpenCms (stubs/). */
package org.opencms.util;

import java.util.UUID;

/** Stand-in for OpenCms's unique id of users, resources and publish jobs. */
public final class CmsUUID {

    private final UUID m_uuid;

    /** Creates a new random id. */
    public CmsUUID() {
        // This stub makes random ids. OpenCms makes time-based ones.
        m_uuid = UUID.randomUUID();
    }

    /** Creates the id written as the given text. */
    public CmsUUID(String uuid) {
        m_uuid = UUID.fromString(uuid);
    }

    public boolean equals(Object obj) {
        return (obj instanceof CmsUUID) && ((CmsUUID)obj).m_uuid.equals(m_uuid);
    }

    public int hashCode() {
        return m_uuid.hashCode();
    }

    public String toString() {
        return m_uuid.toString();
    }
}
