/* Stand-in for OpenCms (stubs/). */
package org.opencms.main;

import org.opencms.i18n.CmsMessageContainer;

/** Stand-in for OpenCms's checked exception, whose message comes from a message bundle. */
public class CmsException extends Exception {

    private static final long serialVersionUID = 1L;
    private final CmsMessageContainer m_message;

    /** Creates the exception. */
    public CmsException(CmsMessageContainer container) {
        m_message = container;
    }

    public String getMessage() {
        return m_message.key();
    }
}
