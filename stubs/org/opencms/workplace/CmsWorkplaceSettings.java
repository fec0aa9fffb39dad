/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace;

/** Stand-in for OpenCms's workplace settings of a user's session: the object of the open dialog. */
public class CmsWorkplaceSettings {

    private Object m_dialogObject;

    public Object getDialogObject() {
        return m_dialogObject;
    }

    public void setDialogObject(Object dialogObject) {
        m_dialogObject = dialogObject;
    }
}
