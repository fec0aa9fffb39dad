/* Stand-in for OpenCms (stubs/). */
package org.opencms.loader;

import org.opencms.i18n.CmsMessageContainer;
import org.opencms.main.CmsException;

/** Stand-in for OpenCms's exception of the resource loaders, such as an unknown resource type. */
public class CmsLoaderException extends CmsException {

    private static final long serialVersionUID = 1L;

    /** Creates the exception. */
    public CmsLoaderException(CmsMessageContainer container) {
        super(container);
    }
}
