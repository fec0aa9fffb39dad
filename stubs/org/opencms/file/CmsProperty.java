/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

/** Stand-in for OpenCms's property: a name and its value, null when the property is not set. */
public class CmsProperty {

    /** The value kind of a property of the resource itself. */
    public static final String TYPE_INDIVIDUAL = "individual";

    private String m_name;
    private String m_value;

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    public void setName(String name) {
        m_name = name;
    }

    /** Sets the value. */
    public void setValue(String value, String type) {
        m_value = value;
    }
}
