/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import org.opencms.i18n.CmsEncoder;
import org.opencms.i18n.CmsMessageContainer;
import org.opencms.jsp.CmsJspActionElement;
import org.opencms.main.CmsException;
import org.opencms.main.CmsRuntimeException;
import org.opencms.workplace.CmsWorkplace;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Stand-in for OpenCms's list dialog: runs the list action of the request and writes the list. The request
 * parameter action is listsingleaction, listindependentaction or listmultiaction; listaction is the action's id,
 * selitems the selected item's id and searchfilter the text of the search. The list is kept in the session, and its
 * items are read when it is new and again only when the dialog refreshes it.
 */
public abstract class A_CmsListDialog extends CmsWorkplace {

    /** The icon of the delete action. */
    protected static final String ICON_DELETE = "list/delete.png";

    /** The icon of the multi add action. */
    protected static final String ICON_MULTI_ADD = "list/multi_add.png";

    private final CmsHtmlList m_list;
    private final boolean m_newList;
    private String m_paramListAction;
    private String m_paramSelItems;

    /** Creates the dialog, with the list kept in the session or a new one. */
    protected A_CmsListDialog(
        CmsJspActionElement jsp,
        String listId,
        CmsMessageContainer listName,
        String sortedColId,
        CmsListOrderEnum sortOrder,
        String searchableColId) {

        super(jsp);
        CmsHtmlList list = (CmsHtmlList)jsp.getRequest().getSession().getAttribute(getClass().getName());
        m_newList = (list == null);
        if (m_newList) {
            CmsListMetadata metadata = new CmsListMetadata();
            setColumns(metadata);
            setIndependentActions(metadata);
            setMultiActions(metadata);
            // sortOrder and searchableColId are ignored in this stub, unlike OpenCms, which sorts
            // in that order and sets a search on that column.
            list = new CmsHtmlList(listId, listName, metadata, sortedColId);
        }
        m_list = list;
    }

    /** Returns a link. */
    private static String link(String href, Object text, CmsMessageContainer helpText, CmsMessageContainer confirmation) {
        StringBuffer html = new StringBuffer("<a href=\"").append(CmsEncoder.escapeXml(href)).append('"');
        if (helpText != null) {
            html.append(" title=\"").append(CmsEncoder.escapeXml(helpText.key())).append('"');
        }
        if (confirmation != null) {
            html.append(" onclick=\"return confirm('").append(
                CmsEncoder.escapeXml(confirmation.key().replace("'", "\\'"))).append("');\"");
        }
        return html.append('>').append(text).append("</a> ").toString();
    }

    /** Reads the items of a new list, runs the list action of the request and writes the page. */
    public void displayDialog() throws JspException, IOException, ServletException {
        if (m_newList) {
            refreshList();
        }
        HttpServletRequest request = getJsp().getRequest();
        String action = request.getParameter("action");
        m_paramListAction = request.getParameter("listaction");
        m_paramSelItems = request.getParameter("selitems");
        if ("listsingleaction".equals(action) && (getSelectedItem() != null)) {
            executeListSingleActions();
        } else if ("listindependentaction".equals(action)) {
            executeListIndepActions();
        } else if ("listmultiaction".equals(action)) {
            executeListMultiActions();
        }
        if (isForwarded()) {
            return;
        }
        listSave();
        getJsp().getJspContext().getOut().print(listHtml());
    }

    /** Runs the search, or shows or hides the item details whose id is the action's. */
    public void executeListIndepActions() {
        if (CmsListSearchAction.SEARCH_ACTION_ID.equals(m_paramListAction)) {
            m_list.setSearchFilter(getJsp().getRequest().getParameter("searchfilter"));
        }
        for (CmsListItemDetails details : m_list.getMetadata().getItemDetails()) {
            if (details.getId().equals(m_paramListAction)) {
                details.setVisible(!details.isVisible());
                if (details.isVisible()) {
                    fillDetails(details.getId());
                }
            }
        }
    }

    /** Runs an action on the selected items. */
    public abstract void executeListMultiActions() throws IOException, ServletException, CmsRuntimeException;

    /** Runs an action on the selected item. */
    public abstract void executeListSingleActions() throws IOException, ServletException, CmsRuntimeException;

    public CmsHtmlList getList() {
        return m_list;
    }

    public String getParamListAction() {
        return m_paramListAction;
    }

    public CmsListItem getSelectedItem() {
        return m_list.getItem(m_paramSelItems);
    }

    /** Rebuilds the items, and fills the item details that are shown. */
    public synchronized void refreshList() {
        try {
            m_list.setContent(getListItems());
        } catch (CmsException e) {
            throw new CmsRuntimeException(new CmsMessageContainer(null, e.getMessage()));
        }
        for (CmsListItemDetails details : m_list.getMetadata().getItemDetails()) {
            if (details.isVisible()) {
                fillDetails(details.getId());
            }
        }
    }

    /** Returns the HTML before the list. */
    protected String customHtmlStart() {
        return "";
    }

    /** Fills the item details of the id into the items. */
    protected abstract void fillDetails(String detailId);

    /** Returns the items of the list. */
    protected abstract List<CmsListItem> getListItems() throws CmsException;

    /** Keeps the list in the session. */
    protected synchronized void listSave() {
        getJsp().getRequest().getSession().setAttribute(getClass().getName(), m_list);
    }

    /** Sets the columns. */
    protected abstract void setColumns(CmsListMetadata metadata);

    /** Sets the actions on the whole list. */
    protected abstract void setIndependentActions(CmsListMetadata metadata);

    /** Sets the actions on the selected items. */
    protected abstract void setMultiActions(CmsListMetadata metadata);

    /** Throws because the list action is not supported. */
    protected void throwListUnsupportedActionException() throws CmsRuntimeException {
        throw new CmsRuntimeException(new CmsMessageContainer(null, "The list action "
            + m_paramListAction
            + " is not supported."));
    }

    /** Returns the page: the custom start, the actions on the list, the search box and the table. */
    private String listHtml() {
        String url = getJsp().link(getCms().getRequestContext().getUri());
        String listUrl = url + "?action=listindependentaction&listaction=";
        CmsListMetadata metadata = m_list.getMetadata();
        StringBuffer html = new StringBuffer("<html><body>").append(customHtmlStart());
        html.append(dialogBlockStart(m_list.getName().key()));
        for (I_CmsListAction action : metadata.getIndependentActions()) {
            html.append(link(listUrl + action.getId(), action.getName().key(), action.getHelpText(), null));
        }
        for (CmsListItemDetails details : metadata.getItemDetails()) {
            html.append(link(
                listUrl + details.getId(),
                details.getToggleActionName().key(),
                details.getToggleActionHelpText(),
                null));
        }
        if (metadata.getSearchAction() != null) {
            html.append("<form method=\"get\" action=\"").append(url).append("\">");
            html.append("<input type=\"hidden\" name=\"action\" value=\"listindependentaction\">");
            html.append("<input type=\"hidden\" name=\"listaction\" value=\"").append(
                CmsListSearchAction.SEARCH_ACTION_ID).append("\">");
            html.append("<input type=\"text\" name=\"searchfilter\" value=\"").append(
                CmsEncoder.escapeXml(m_list.getSearchFilter())).append("\"><input type=\"submit\" value=\"search\">");
            html.append("</form>");
        }
        html.append("<table><tr>");
        for (CmsListColumnDefinition column : metadata.getColumnDefinitions()) {
            html.append("<th width=\"").append(column.getWidth()).append("\">").append(column.getName().key()).append(
                "</th>");
        }
        html.append("</tr>");
        for (CmsListItem item : m_list.getContent()) {
            String itemUrl = url
                + "?action=listsingleaction&selitems="
                + URLEncoder.encode(item.getId(), StandardCharsets.UTF_8)
                + "&listaction=";
            html.append("<tr>");
            for (CmsListColumnDefinition column : metadata.getColumnDefinitions()) {
                html.append((column.getAlign() == null) ? "<td>" : "<td align=\"" + column.getAlign() + "\">");
                for (I_CmsListDirectAction action : column.getDirectActions()) {
                    html.append(link(
                        itemUrl + action.getId(),
                        action.getName().key(),
                        action.getHelpText(),
                        action.getConfirmationMessage()));
                }
                Object value = (item.get(column.getId()) == null) ? "" : item.get(column.getId());
                html.append((column.getDefaultAction() == null) ? value : link(
                    itemUrl + column.getDefaultAction().getId(),
                    value,
                    column.getHelpText(),
                    null));
                html.append("</td>");
            }
            html.append("</tr>");
            for (CmsListItemDetails details : metadata.getItemDetails()) {
                if (details.isVisible()) {
                    html.append("<tr><td colspan=\"").append(metadata.getColumnDefinitions().size()).append("\">");
                    html.append(details.getFormatter().format(
                        item.get(details.getId()),
                        getCms().getRequestContext().getLocale())).append("</td></tr>");
                }
            }
        }
        return html.append("</table>").append(dialogBlockEnd()).append("</body></html>").toString();
    }
}
