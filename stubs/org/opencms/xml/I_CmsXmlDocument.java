/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml;

import org.opencms.file.CmsObject;
import org.opencms.xml.types.I_CmsXmlContentValue;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for OpenCms's XML document: values found by xpath, such as ChannelSource[2]/SourceLocation, in the
 * node of a locale.
 */
public interface I_CmsXmlDocument {

    /** Returns the text of the value at the xpath. */
    String getStringValue(CmsObject cms, String path, Locale locale) throws CmsXmlException;

    /** Returns the value at the xpath. */
    I_CmsXmlContentValue getValue(String path, Locale locale);

    /** Returns all values of the last element name of the xpath. */
    List<I_CmsXmlContentValue> getValues(String path, Locale locale);
}
