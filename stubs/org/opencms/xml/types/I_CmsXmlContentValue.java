/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml.types;

import org.opencms.file.CmsObject;

/** Stand-in for OpenCms's value of an XML content. */
public interface I_CmsXmlContentValue {

    /** Returns the value as text. */
    String getStringValue(CmsObject cms);

    /** Sets the value from text. */
    void setStringValue(CmsObject cms, String value);
}
