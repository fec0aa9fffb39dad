/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import org.opencms.i18n.CmsMessageContainer;

/** Stand-in for OpenCms's base of the list actions. */
public abstract class A_CmsListAction implements I_CmsListAction {

    private final String m_id;
    private CmsMessageContainer m_name;
    private CmsMessageContainer m_helpText;
    private String m_iconPath;
    private CmsMessageContainer m_confirmationMessage;

    /** Creates an action. */
    protected A_CmsListAction(String id) {
        m_id = id;
    }

    public CmsMessageContainer getConfirmationMessage() {
        return m_confirmationMessage;
    }

    public CmsMessageContainer getHelpText() {
        return m_helpText;
    }

    public String getId() {
        return m_id;
    }

    public CmsMessageContainer getName() {
        return m_name;
    }

    public void setConfirmationMessage(CmsMessageContainer confirmationMessage) {
        m_confirmationMessage = confirmationMessage;
    }

    public void setHelpText(CmsMessageContainer helpText) {
        m_helpText = helpText;
    }

    public void setIconPath(String iconPath) {
        m_iconPath = iconPath;
    }

    public void setName(CmsMessageContainer name) {
        m_name = name;
    }
}
