/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

/** Stand-in for OpenCms's user: its login name. */
public class CmsUser {

    private final String m_name;

    /** Creates a user. */
    public CmsUser(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }
}
