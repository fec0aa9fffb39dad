/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for OpenCms's list search: the columns that the search filter looks in. */
public class CmsListSearchAction {

    /** The id of the search, sent as the listaction parameter. */
    public static final String SEARCH_ACTION_ID = "search";

    private final List<CmsListColumnDefinition> m_columns = new ArrayList<CmsListColumnDefinition>();

    /** Creates the search over a column. */
    public CmsListSearchAction(CmsListColumnDefinition column) {
        addColumn(column);
    }

    public void addColumn(CmsListColumnDefinition column) {
        m_columns.add(column);
    }

    public List<CmsListColumnDefinition> getColumns() {
        return m_columns;
    }
}
