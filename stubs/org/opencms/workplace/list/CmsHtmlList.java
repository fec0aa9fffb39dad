/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import org.opencms.i18n.CmsMessageContainer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Stand-in for OpenCms's HTML list: the items, sorted by a column and filtered by the search. */
public class CmsHtmlList {

    private final String m_id;
    private final CmsMessageContainer m_name;
    private final CmsListMetadata m_metadata;
    private final String m_sortedColumn;
    private List<CmsListItem> m_content = new ArrayList<CmsListItem>();
    private String m_searchFilter = "";

    /** Creates a list. */
    public CmsHtmlList(String id, CmsMessageContainer name, CmsListMetadata metadata, String sortedColumn) {
        m_id = id;
        m_name = name;
        m_metadata = metadata;
        m_sortedColumn = sortedColumn;
    }

    public List<CmsListItem> getAllContent() {
        return m_content;
    }

    public List<CmsListItem> getContent() {
        List<CmsListItem> result = new ArrayList<CmsListItem>();
        for (CmsListItem item : m_content) {
            if (isSearched(item)) {
                result.add(item);
            }
        }
        result.sort(Comparator.comparing(item -> String.valueOf(item.get(m_sortedColumn))));
        return result;
    }

    /** Returns the item of the id. */
    public CmsListItem getItem(String id) {
        for (CmsListItem item : m_content) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    public CmsListMetadata getMetadata() {
        return m_metadata;
    }

    public CmsMessageContainer getName() {
        return m_name;
    }

    public String getSearchFilter() {
        return m_searchFilter;
    }

    /** Returns a new item for this list. */
    public CmsListItem newItem(String id) {
        return new CmsListItem(id);
    }

    /** Returns true when one of the search's columns of the item holds the search filter, ignoring case. */
    private boolean isSearched(CmsListItem item) {
        if (m_metadata.getSearchAction() == null) {
            return true;
        }
        for (CmsListColumnDefinition column : m_metadata.getSearchAction().getColumns()) {
            String value = String.valueOf(item.get(column.getId())).toLowerCase(Locale.ENGLISH);
            if (value.contains(m_searchFilter.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    public void setContent(List<CmsListItem> content) {
        m_content = content;
    }

    public void setSearchFilter(String searchFilter) {
        m_searchFilter = (searchFilter == null) ? "" : searchFilter;
    }
}
