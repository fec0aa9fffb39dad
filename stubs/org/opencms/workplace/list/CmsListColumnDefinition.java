/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import org.opencms.i18n.CmsMessageContainer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for OpenCms's list column: its header and the actions of its cells. */
public class CmsListColumnDefinition {

    private final String m_id;
    private CmsMessageContainer m_name;
    private CmsMessageContainer m_helpText;
    private String m_width = "";
    private CmsListColumnAlignEnum m_align;
    private boolean m_sorteable;
    private CmsListDefaultAction m_defaultAction;
    private final List<I_CmsListDirectAction> m_directActions = new ArrayList<I_CmsListDirectAction>();

    /** Creates a column. */
    public CmsListColumnDefinition(String id) {
        m_id = id;
    }

    public void addDefaultAction(CmsListDefaultAction defaultAction) {
        // This stub replaces any earlier default action, unlike OpenCms, which keeps a list of
        // them.
        m_defaultAction = defaultAction;
    }

    public void addDirectAction(I_CmsListDirectAction directAction) {
        m_directActions.add(directAction);
    }

    public CmsListColumnAlignEnum getAlign() {
        return m_align;
    }

    public CmsListDefaultAction getDefaultAction() {
        return m_defaultAction;
    }

    public List<I_CmsListDirectAction> getDirectActions() {
        return m_directActions;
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

    public String getWidth() {
        return m_width;
    }

    public void setAlign(CmsListColumnAlignEnum align) {
        m_align = align;
    }

    public void setHelpText(CmsMessageContainer helpText) {
        m_helpText = helpText;
    }

    public void setName(CmsMessageContainer name) {
        m_name = name;
    }

    public void setSorteable(boolean sorteable) {
        m_sorteable = sorteable;
    }

    public void setWidth(String width) {
        m_width = width;
    }
}
