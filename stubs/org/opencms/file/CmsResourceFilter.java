/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

/** Stand-in for OpenCms's resource filter: a required type and the flags to leave out. */
public final class CmsResourceFilter {

    /** Takes every resource. */
    public static final CmsResourceFilter DEFAULT = new CmsResourceFilter(-1, 0);

    private final int m_type;
    private final int m_excludeFlags;

    /** Creates a filter. */
    private CmsResourceFilter(int type, int excludeFlags) {
        m_type = type;
        m_excludeFlags = excludeFlags;
    }

    /** Returns a copy of this filter that also leaves out resources with any of the flags. */
    public CmsResourceFilter addExcludeFlags(int flags) {
        return new CmsResourceFilter(m_type, m_excludeFlags | flags);
    }

    /** Returns a copy of this filter that takes only resources of the type. */
    public CmsResourceFilter addRequireType(int type) {
        return new CmsResourceFilter(type, m_excludeFlags);
    }

    /** Returns true when the filter takes the resource. */
    public boolean isValid(CmsResource res) {
        // Ignores the release and expiry dates that OpenCms's DEFAULT filter checks.
        return ((m_type < 0) || (res.getTypeId() == m_type)) && ((res.getFlags() & m_excludeFlags) == 0);
    }
}
