/* Stand-in for OpenCms (stubs/). */
package org.opencms.xml;

import org.opencms.i18n.CmsMessageContainer;
import org.opencms.main.CmsException;

/** Stand-in for OpenCms's exception of XML documents. */
public class CmsXmlException extends CmsException {

    private static final long serialVersionUID = 1L;

    /** Creates the exception. */
    public CmsXmlException(CmsMessageContainer container) {
        super(container);
    }
}
