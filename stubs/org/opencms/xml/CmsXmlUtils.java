/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml;

import org.opencms.i18n.CmsMessageContainer;

import java.io.ByteArrayInputStream;
import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/** Stand-in for OpenCms's XML utilities. */
public final class CmsXmlUtils {

    /** Hides the constructor. */
    private CmsXmlUtils() {
        // only static members
    }

    /** Joins two xpaths with "/". */
    public static String concatXpath(String prefix, String suffix) {
        return prefix + "/" + suffix;
    }

    /** Returns the xpath of the element of the name at the index, counted from 1. */
    public static String createXpath(String path, int index) {
        return path + "[" + index + "]";
    }

    /** Returns the node of a locale: the child of the document's root whose language is the locale. */
    public static Element getLocaleNode(Document document, Locale locale) {
        for (Object node : document.getRootElement().elements()) {
            if (locale.toString().equals(((Element)node).attributeValue("language"))) {
                return (Element)node;
            }
        }
        return null;
    }

    /** Parses an XML document. */
    public static Document unmarshalHelper(byte[] xmlData) throws CmsXmlException {
        try {
            return new SAXReader().read(new ByteArrayInputStream(xmlData));
        } catch (DocumentException e) {
            throw new CmsXmlException(new CmsMessageContainer(null, "Unmarshalling XML failed: " + e.getMessage()));
        }
    }
}
