/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml.content;

import org.opencms.file.CmsFile;
import org.opencms.file.CmsObject;
import org.opencms.xml.CmsXmlContentDefinition;
import org.opencms.xml.CmsXmlUtils;
import org.opencms.xml.I_CmsXmlDocument;
import org.opencms.xml.types.CmsXmlStringValue;
import org.opencms.xml.types.I_CmsXmlContentValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stand-in for OpenCms's XML content: a document in OpenCms's content form, a root with one node a locale that
 * holds the schema's elements.
 */
public class CmsXmlContent implements I_CmsXmlDocument {

    private final Document m_document;
    private final CmsFile m_file;
    private final CmsXmlContentDefinition m_contentDefinition;

    /** Creates the content. */
    CmsXmlContent(Document document, CmsFile file, CmsXmlContentDefinition contentDefinition) {
        m_document = document;
        m_file = file;
        m_contentDefinition = contentDefinition;
    }

    /** Adds an empty value in the locale, at its place in the schema's order. */
    public I_CmsXmlContentValue addValue(CmsObject cms, String path, Locale locale, int index) {
        List<Element> elements = CmsXmlUtils.getLocaleNode(m_document, locale).elements();
        int position = 0;
        while ((position < elements.size())
            && (m_contentDefinition.getIndex(elements.get(position).getName()) < m_contentDefinition.getIndex(path))) {
            position++;
        }
        Element value = DocumentHelper.createElement(path);
        elements.add(position + index, value);
        // In this stub, the new element is always a plain string value with no default text, and
        // nothing checks how many times the schema allows the element. OpenCms builds the value
        // from the element's type in the schema and refuses to add more values than the schema
        // permits.
        return new CmsXmlStringValue(value);
    }

    public CmsXmlContentDefinition getContentDefinition() {
        return m_contentDefinition;
    }

    public CmsFile getFile() {
        return m_file;
    }

    public String getStringValue(CmsObject cms, String path, Locale locale) {
        I_CmsXmlContentValue value = getValue(path, locale);
        return (value == null) ? null : value.getStringValue(cms);
    }

    public I_CmsXmlContentValue getValue(String path, Locale locale) {
        Element element = getElement(path, locale);
        return (element == null) ? null : new CmsXmlStringValue(element);
    }

    public List<I_CmsXmlContentValue> getValues(String path, Locale locale) {
        int slash = path.lastIndexOf('/');
        Element parent = (slash < 0)
        ? CmsXmlUtils.getLocaleNode(m_document, locale)
        : getElement(path.substring(0, slash), locale);
        List<I_CmsXmlContentValue> result = new ArrayList<I_CmsXmlContentValue>();
        if (parent != null) {
            for (Object element : parent.elements(path.substring(slash + 1))) {
                result.add(new CmsXmlStringValue((Element)element));
            }
        }
        return result;
    }

    public String toString() {
        return m_document.asXML();
    }

    /** Returns the element at the xpath, each step a name with an optional index counted from 1. */
    private Element getElement(String path, Locale locale) {
        Element element = CmsXmlUtils.getLocaleNode(m_document, locale);
        for (String step : path.split("/")) {
            if (element == null) {
                return null;
            }
            int bracket = step.indexOf('[');
            List<?> found = element.elements((bracket < 0) ? step : step.substring(0, bracket));
            int index = (bracket < 0) ? 1 : Integer.parseInt(step.substring(bracket + 1, step.length() - 1));
            element = (found.size() < index) ? null : (Element)found.get(index - 1);
        }
        return element;
    }
}
