/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml.page;

import org.opencms.file.CmsFile;
import org.opencms.file.CmsObject;
import org.opencms.xml.CmsXmlException;
import org.opencms.xml.CmsXmlUtils;

/** Stand-in for OpenCms's factory of XML pages. */
public final class CmsXmlPageFactory {

    /** Hides the constructor. */
    private CmsXmlPageFactory() {
        // only static members
    }

    /** Reads the page of a file. */
    public static CmsXmlPage unmarshal(CmsObject cms, CmsFile file) throws CmsXmlException {
        return new CmsXmlPage(CmsXmlUtils.unmarshalHelper(file.getContents()));
    }
}
