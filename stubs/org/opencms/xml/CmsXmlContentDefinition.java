/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml;

import org.opencms.file.CmsObject;
import org.opencms.file.CmsResource;
import org.opencms.i18n.CmsMessageContainer;
import org.opencms.main.CmsException;
import org.opencms.xml.content.CmsXmlContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Stand-in for OpenCms's content definition, read from an XML content schema in the VFS: the root element, the
 * element of a locale, its elements in order and the mappings of elements to resource attributes.
 */
public class CmsXmlContentDefinition {

    private final String m_schemaLocation;
    private final String m_rootName;
    private final String m_localeName;
    private final List<String> m_elements = new ArrayList<String>();
    private final List<String> m_required = new ArrayList<String>();
    private final Map<String, String> m_mappings = new LinkedHashMap<String, String>();

    /** Reads a schema. */
    private CmsXmlContentDefinition(String schemaLocation, Document schema) {
        m_schemaLocation = schemaLocation;
        Element root = schema.getRootElement();
        Element top = root.element("element");
        m_rootName = top.attributeValue("name");
        Element locale = complexType(root, top.attributeValue("type")).element("sequence").element("element");
        m_localeName = locale.attributeValue("name");
        for (Object o : complexType(root, locale.attributeValue("type")).element("sequence").elements("element")) {
            Element element = (Element)o;
            m_elements.add(element.attributeValue("name"));
            if (!"0".equals(element.attributeValue("minOccurs"))) {
                m_required.add(element.attributeValue("name"));
            }
        }
        Element annotation = root.element("annotation");
        if (annotation != null) {
            for (Object o : annotation.element("appinfo").element("mappings").elements("mapping")) {
                m_mappings.put(((Element)o).attributeValue("element"), ((Element)o).attributeValue("mapto"));
            }
        }
    }

    /** Reads the schema at the VFS path. */
    public static CmsXmlContentDefinition unmarshal(CmsObject cms, String schemaLocation) throws CmsXmlException {
        try {
            return new CmsXmlContentDefinition(
                schemaLocation,
                CmsXmlUtils.unmarshalHelper(cms.readFile(schemaLocation).getContents()));
        } catch (CmsXmlException e) {
            throw e;
        } catch (CmsException e) {
            throw new CmsXmlException(new CmsMessageContainer(null, e.getMessage()));
        }
    }

    /** Returns the complex type of the name. */
    private static Element complexType(Element root, String name) {
        for (Object type : root.elements("complexType")) {
            if (name.equals(((Element)type).attributeValue("name"))) {
                return (Element)type;
            }
        }
        throw new IllegalArgumentException("No complex type " + name);
    }

    /** Returns the position of the element in the schema's order, -1 for an unknown one. */
    public int getIndex(String elementName) {
        return m_elements.indexOf(elementName);
    }

    public String getLocaleName() {
        return m_localeName;
    }

    public List<String> getRequired() {
        return m_required;
    }

    public String getRootName() {
        return m_rootName;
    }

    public String getSchemaLocation() {
        return m_schemaLocation;
    }

    /** Sets the resource's attributes that the schema maps the content's values to. */
    public void resolveMappings(CmsObject cms, CmsXmlContent content, CmsResource res) throws CmsXmlException {
        for (Map.Entry<String, String> mapping : m_mappings.entrySet()) {
            String value = content.getStringValue(cms, mapping.getKey(), cms.getRequestContext().getLocale());
            if ((value != null) && (value.length() > 0)) {
                if ("attribute:datereleased".equals(mapping.getValue())) {
                    // Only the release and expiry attributes are set from mappings; any other
                    // target, such as a property, is skipped in this stub, while OpenCms also
                    // resolves those.
                    res.setDateReleased(Long.parseLong(value));
                } else if ("attribute:dateexpired".equals(mapping.getValue())) {
                    res.setDateExpired(Long.parseLong(value));
                }
            }
        }
    }
}
