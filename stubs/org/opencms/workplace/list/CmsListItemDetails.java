/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import org.opencms.i18n.CmsMessageContainer;

/**
 * Stand-in for OpenCms's item details: a row of more information below each item, shown or hidden by an action
 * of the list whose id is the details id.
 */
public class CmsListItemDetails {

    private final String m_id;
    private String m_atColumn;
    private boolean m_visible;
    private CmsMessageContainer m_showActionName;
    private CmsMessageContainer m_showActionHelpText;
    private CmsMessageContainer m_hideActionName;
    private CmsMessageContainer m_hideActionHelpText;
    private CmsMessageContainer m_name;
    private I_CmsListFormatter m_formatter;

    /** Creates the details. */
    public CmsListItemDetails(String id) {
        m_id = id;
    }

    public I_CmsListFormatter getFormatter() {
        return m_formatter;
    }

    public String getId() {
        return m_id;
    }

    public CmsMessageContainer getToggleActionName() {
        return m_visible ? m_hideActionName : m_showActionName;
    }

    public CmsMessageContainer getToggleActionHelpText() {
        return m_visible ? m_hideActionHelpText : m_showActionHelpText;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setAtColumn(String atColumn) {
        m_atColumn = atColumn;
    }

    public void setFormatter(I_CmsListFormatter formatter) {
        m_formatter = formatter;
    }

    public void setHideActionHelpText(CmsMessageContainer hideActionHelpText) {
        m_hideActionHelpText = hideActionHelpText;
    }

    public void setHideActionName(CmsMessageContainer hideActionName) {
        m_hideActionName = hideActionName;
    }

    public void setName(CmsMessageContainer name) {
        m_name = name;
    }

    public void setShowActionHelpText(CmsMessageContainer showActionHelpText) {
        m_showActionHelpText = showActionHelpText;
    }

    public void setShowActionName(CmsMessageContainer showActionName) {
        m_showActionName = showActionName;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }
}
