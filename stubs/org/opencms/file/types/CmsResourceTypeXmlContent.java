/* Stand-in for OpenCms (stubs/). */
package org.opencms.file.types;

/**
 * Stand-in for OpenCms's resource type classes: every type of the stand-in is one of these, its id, its name
 * and, for an XML content type, its schema.
 */
public class CmsResourceTypeXmlContent implements I_CmsResourceType {

    private final int m_typeId;
    private final String m_typeName;
    private final String m_schema;

    /** Creates a type. */
    public CmsResourceTypeXmlContent(int typeId, String typeName, String schema) {
        m_typeId = typeId;
        m_typeName = typeName;
        m_schema = schema;
    }

    public String getSchema() {
        return m_schema;
    }

    public int getTypeId() {
        return m_typeId;
    }

    public String getTypeName() {
        return m_typeName;
    }
}
