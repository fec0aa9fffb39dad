/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml.page;

import org.opencms.file.CmsObject;
import org.opencms.xml.CmsXmlUtils;

import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.Element;

/** Stand-in for OpenCms's XML page: named elements of HTML in one page node a locale. */
public class CmsXmlPage {

    private final Document m_document;

    /** Creates the page. */
    CmsXmlPage(Document document) {
        m_document = document;
    }

    /** Returns the content of the named element in the locale. */
    public String getStringValue(CmsObject cms, String path, Locale locale) {
        Element page = CmsXmlUtils.getLocaleNode(m_document, locale);
        if (page != null) {
            for (Object element : page.elements("element")) {
                if (path.equals(((Element)element).attributeValue("name"))) {
                    return ((Element)element).elementText("content");
                }
            }
        }
        return null;
    }
}
