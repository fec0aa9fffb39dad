/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

/** Stand-in for OpenCms's default action of a column: a link on the cell's value. */
public class CmsListDefaultAction extends CmsListDirectAction {

    /** Creates the action. */
    public CmsListDefaultAction(String id) {
        super(id);
    }
}
