/* Stand-in for OpenCms (stubs/). */
package org.opencms.main;

import org.opencms.i18n.CmsMessageContainer;

/** Stand-in for OpenCms's exception of an illegal argument. */
public class CmsIllegalArgumentException extends CmsRuntimeException {

    private static final long serialVersionUID = 1L;

    /** Creates the exception. */
    public CmsIllegalArgumentException(CmsMessageContainer container) {
        super(container);
    }
}
