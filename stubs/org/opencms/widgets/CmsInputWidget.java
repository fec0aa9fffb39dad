/* Stand-in for OpenCms (stubs/). */
package org.opencms.widgets;

import org.opencms.i18n.CmsEncoder;

/** Stand-in for OpenCms's text input widget. */
public class CmsInputWidget implements I_CmsWidget {

    public String getDialogWidget(String id, String value) {
        return "<input type=\"text\" name=\"" + id + "\" value=\"" + CmsEncoder.escapeXml(value) + "\">";
    }
}
