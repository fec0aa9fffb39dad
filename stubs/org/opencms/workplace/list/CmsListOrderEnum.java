/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

/** Stand-in for OpenCms's sort order of a list. */
public enum CmsListOrderEnum {

    /** Ascending. */
    ORDER_ASCENDING
}
