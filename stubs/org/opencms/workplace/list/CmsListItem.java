/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for OpenCms's list item: its id and its values by column or details id. */
public class CmsListItem {

    private final String m_id;
    private final Map<String, Object> m_values = new HashMap<String, Object>();

    /** Creates an item. */
    public CmsListItem(String id) {
        m_id = id;
    }

    /** Returns a value. */
    public Object get(String columnId) {
        return m_values.get(columnId);
    }

    public String getId() {
        return m_id;
    }

    /** Sets a value. */
    public Object set(String columnId, Object value) {
        return m_values.put(columnId, value);
    }
}
