/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

/** Stand-in for OpenCms's alignment of a list column. */
public enum CmsListColumnAlignEnum {

    /** Centered. */
    ALIGN_CENTER("center");

    private final String m_align;

    /** Creates an alignment. */
    CmsListColumnAlignEnum(String align) {
        m_align = align;
    }

    public String toString() {
        return m_align;
    }
}
