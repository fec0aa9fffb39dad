/* Stand-in for OpenCms (stubs/). */
package org.opencms.main;

import org.opencms.i18n.CmsMessageContainer;

/** Stand-in for OpenCms's unchecked exception, whose message comes from a message bundle. */
public class CmsRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private final CmsMessageContainer m_message;

    /** Creates the exception. */
    public CmsRuntimeException(CmsMessageContainer container) {
        m_message = container;
    }

    public String getMessage() {
        return m_message.key();
    }
}
