/* Stand-in for OpenCms (stubs/). */
package org.opencms.jsp;

import org.opencms.i18n.A_CmsMessageBundle;
import org.opencms.i18n.I_CmsMessageBundle;

/**
 * Stand-in for the message bundle of OpenCms's JSP package; the stand-in has no texts for it, so its messages
 * show their keys.
 */
public final class Messages extends A_CmsMessageBundle {

    /** A collector of the name was not found. */
    public static final String ERR_COLLECTOR_NOT_FOUND_1 = "ERR_COLLECTOR_NOT_FOUND_1";

    /** The instance. */
    private static final I_CmsMessageBundle INSTANCE = new Messages();

    /** Hides the constructor. */
    private Messages() {
        // the instance only
    }

    /** Returns the instance. */
    public static I_CmsMessageBundle get() {
        return INSTANCE;
    }

    public String getBundleName() {
        return "org.opencms.jsp.messages";
    }
}
