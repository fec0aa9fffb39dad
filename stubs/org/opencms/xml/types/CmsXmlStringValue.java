/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml.types;

import org.opencms.file.CmsObject;

import org.dom4j.Element;

/** Stand-in for OpenCms's XML content values: every value of the stand-in is the text of its element. */
public class CmsXmlStringValue implements I_CmsXmlContentValue {

    private final Element m_element;

    /** Creates the value of an element. */
    public CmsXmlStringValue(Element element) {
        m_element = element;
    }

    public String getStringValue(CmsObject cms) {
        return m_element.getText();
    }

    public void setStringValue(CmsObject cms, String value) {
        m_element.clearContent();
        m_element.addCDATA(value);
    }
}
