/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

/** Stand-in for OpenCms's action on the whole list. */
public class CmsListIndependentAction extends A_CmsListAction {

    /** Creates the action. */
    public CmsListIndependentAction(String id) {
        super(id);
    }
}
