/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

/** Stand-in for OpenCms's action on one list item. */
public interface I_CmsListDirectAction extends I_CmsListAction {
    // an action on the item of its row
}
