/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import org.opencms.i18n.CmsMessageContainer;

import java.util.Locale;

/** Stand-in for OpenCms's formatter of item details: a label before the details. */
public class CmsListItemDetailsFormatter implements I_CmsListFormatter {

    private final CmsMessageContainer m_infoMessage;

    /** Creates the formatter. */
    public CmsListItemDetailsFormatter(CmsMessageContainer infoMessage) {
        m_infoMessage = infoMessage;
    }

    public String format(Object data, Locale locale) {
        return "<b>" + m_infoMessage.key() + ":</b> " + ((data == null) ? "" : data);
    }
}
