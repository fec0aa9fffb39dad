/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for OpenCms's list metadata: the columns, the actions on the whole list, the item details and the
 * search.
 */
public class CmsListMetadata {

    private final List<CmsListColumnDefinition> m_columns = new ArrayList<CmsListColumnDefinition>();
    private final List<I_CmsListAction> m_independentActions = new ArrayList<I_CmsListAction>();
    private final List<CmsListItemDetails> m_itemDetails = new ArrayList<CmsListItemDetails>();
    private CmsListSearchAction m_searchAction;

    public void addColumn(CmsListColumnDefinition column) {
        m_columns.add(column);
    }

    public void addIndependentAction(I_CmsListAction action) {
        m_independentActions.add(action);
    }

    public void addItemDetails(CmsListItemDetails itemDetails) {
        m_itemDetails.add(itemDetails);
    }

    /** Returns a column. */
    public CmsListColumnDefinition getColumnDefinition(String columnId) {
        for (CmsListColumnDefinition column : m_columns) {
            if (column.getId().equals(columnId)) {
                return column;
            }
        }
        return null;
    }

    public List<CmsListColumnDefinition> getColumnDefinitions() {
        return m_columns;
    }

    public List<I_CmsListAction> getIndependentActions() {
        return m_independentActions;
    }

    public List<CmsListItemDetails> getItemDetails() {
        return m_itemDetails;
    }

    public CmsListSearchAction getSearchAction() {
        return m_searchAction;
    }

    public void setSearchAction(CmsListSearchAction searchAction) {
        m_searchAction = searchAction;
    }
}
