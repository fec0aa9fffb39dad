/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import java.util.Locale;

/** Stand-in for OpenCms's list formatter. */
public interface I_CmsListFormatter {

    /** Formats a value. */
    String format(Object data, Locale locale);
}
