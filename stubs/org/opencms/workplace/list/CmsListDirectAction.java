/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

/** Stand-in for OpenCms's action on the item of a row, shown in its column. */
public class CmsListDirectAction extends A_CmsListAction implements I_CmsListDirectAction {

    /** Creates the action. */
    public CmsListDirectAction(String id) {
        super(id);
    }
}
