/* Stand-in for OpenCms (stubs/). */
package org.opencms.widgets;

import org.opencms.i18n.CmsEncoder;

/** Stand-in for OpenCms's display widget: shows the value and sends nothing. */
public class CmsDisplayWidget implements I_CmsWidget {

    public String getDialogWidget(String id, String value) {
        return CmsEncoder.escapeXml(value);
    }
}
