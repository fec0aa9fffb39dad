/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace;

import org.opencms.i18n.CmsEncoder;
import org.opencms.jsp.CmsJspActionElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Stand-in for OpenCms's widget dialog: pages of fields bound to bean properties; finishing commits the dialog
 * and goes back to the tool's page. The request parameter action is initial (or missing) when the dialog opens,
 * then continue, back or finish; page names the page that was sent.
 */
public abstract class CmsWidgetDialog extends CmsWorkplace {

    private final List<CmsWidgetDialogParameter> m_widgets = new ArrayList<CmsWidgetDialogParameter>();
    private String m_keyPrefix;
    private String m_paramAction;
    private String m_paramPage;

    /** Creates the dialog of a JSP. */
    public CmsWidgetDialog(CmsJspActionElement jsp) {
        super(jsp);
    }

    /** Commits the dialog's bean. */
    public abstract void actionCommit() throws IOException, ServletException;

    /** Takes the sent fields into the bean, moves between the pages and on finishing commits; writes the page. */
    public void displayDialog() throws JspException, IOException, ServletException {
        HttpServletRequest request = getJsp().getRequest();
        initWorkplaceRequestValues(getSettings(), request);
        List<String> pages = Arrays.asList(getPageArray());
        int page = Math.max(0, pages.indexOf(m_paramPage));
        String error = null;
        try {
            for (CmsWidgetDialogParameter param : m_widgets) {
                if (request.getParameter(param.getName()) != null) {
                    param.setValue(request.getParameter(param.getName()));
                }
            }
        } catch (IllegalArgumentException e) {
            error = e.getMessage();
        }
        if ((error == null) && "finish".equals(m_paramAction)) {
            for (CmsWidgetDialogParameter param : m_widgets) {
                if ((error == null) && (param.getMinOccurs() > 0) && (param.getValue().length() == 0)) {
                    error = "Please enter a value for " + param.getName() + ".";
                    page = pages.indexOf(param.getDialogPage());
                }
            }
            if (error == null) {
                actionCommit();
                getToolManager().jspForwardTool(this, getCurrentToolPath(), null);
                return;
            }
        } else if ((error == null) && "continue".equals(m_paramAction)) {
            page = Math.min(page + 1, pages.size() - 1);
        } else if ((error == null) && "back".equals(m_paramAction)) {
            page = Math.max(page - 1, 0);
        }
        StringBuffer html = new StringBuffer("<html><body><form method=\"post\" action=\"");
        html.append(getJsp().link(getCms().getRequestContext().getUri())).append("\">");
        html.append(dialogBlockStart(pages.get(page)));
        if (error != null) {
            html.append("<p class=\"error\">").append(CmsEncoder.escapeXml(error)).append("</p>");
        }
        html.append("<table>");
        for (CmsWidgetDialogParameter param : m_widgets) {
            if (pages.get(page).equals(param.getDialogPage())) {
                // The label here is the field's name. OpenCms labels a field with a localized text
                // whose key is built from the key prefix.
                html.append("<tr><td>").append(param.getName()).append("</td><td>");
                html.append(param.getWidget().getDialogWidget(param.getName(), param.getValue())).append("</td></tr>");
            }
        }
        html.append("</table>").append(dialogBlockEnd());
        html.append("<input type=\"hidden\" name=\"page\" value=\"").append(pages.get(page)).append("\">");
        if (page > 0) {
            html.append("<input type=\"submit\" name=\"action\" value=\"back\">");
        }
        html.append("<input type=\"submit\" name=\"action\" value=\"");
        html.append((page < (pages.size() - 1)) ? "continue" : "finish").append("\"></form></body></html>");
        getJsp().getJspContext().getOut().print(html.toString());
    }

    /** Adds a field. */
    protected void addWidget(CmsWidgetDialogParameter param) {
        m_widgets.add(param);
    }

    /** Defines the fields with {@link #addWidget(CmsWidgetDialogParameter)}. */
    protected abstract void defineWidgets();

    /** Returns the names of the dialog's pages, in order. */
    protected abstract String[] getPageArray();

    /**
     * Reads the request's action and page; a dialog that opens drops its kept dialog object; then defines the
     * fields.
     */
    protected void initWorkplaceRequestValues(CmsWorkplaceSettings settings, HttpServletRequest request) {
        m_paramAction = request.getParameter("action");
        m_paramPage = request.getParameter("page");
        if ((m_paramAction == null) || "initial".equals(m_paramAction)) {
            setDialogObject(null);
        }
        defineWidgets();
    }

    /** Sets the prefix of the dialog's keys. */
    protected void setKeyPrefix(String keyPrefix) {
        m_keyPrefix = keyPrefix;
    }
}
