/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml.content;

import org.opencms.file.CmsFile;
import org.opencms.file.CmsObject;
import org.opencms.file.CmsResource;
import org.opencms.main.CmsException;
import org.opencms.xml.CmsXmlContentDefinition;
import org.opencms.xml.CmsXmlException;
import org.opencms.xml.CmsXmlUtils;

import java.util.Locale;

import javax.servlet.ServletRequest;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/** Stand-in for OpenCms's factory of XML contents. */
public final class CmsXmlContentFactory {

    /** The prefix of a schema location in the VFS. */
    private static final String SCHEMA_PREFIX = "opencms:/";

    /** Hides the constructor. */
    private CmsXmlContentFactory() {
        // only static members
    }

    /** Creates a new document of the definition with one locale, holding the elements that must occur. */
    public static CmsXmlContent createDocument(
        CmsObject cms,
        Locale locale,
        String encoding,
        CmsXmlContentDefinition contentDefinition) {

        Document document = DocumentHelper.createDocument();
        document.setXMLEncoding(encoding);
        Element root = document.addElement(contentDefinition.getRootName());
        root.addNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        root.addAttribute("xsi:noNamespaceSchemaLocation", SCHEMA_PREFIX + contentDefinition.getSchemaLocation());
        Element node = root.addElement(contentDefinition.getLocaleName()).addAttribute("language", locale.toString());
        for (String name : contentDefinition.getRequired()) {
            node.addElement(name);
        }
        return new CmsXmlContent(document, null, contentDefinition);
    }

    /** Reads the content of a file. */
    public static CmsXmlContent unmarshal(CmsObject cms, CmsFile file) throws CmsXmlException {
        Document document = CmsXmlUtils.unmarshalHelper(file.getContents());
        String schema = document.getRootElement().attributeValue("noNamespaceSchemaLocation");
        return new CmsXmlContent(document, file, (schema == null)
        ? null
        : CmsXmlContentDefinition.unmarshal(cms, schema.substring(SCHEMA_PREFIX.length())));
    }

    /** Reads the content of a resource. */
    public static CmsXmlContent unmarshal(CmsObject cms, CmsResource resource, ServletRequest req)
    throws CmsException {
        // The request is ignored in this stub, while OpenCms keeps the unmarshalled content in a
        // request attribute and reuses it on later calls.
        return unmarshal(cms, cms.readFile(resource));
    }
}
