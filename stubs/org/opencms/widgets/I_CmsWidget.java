/* Stand-in for OpenCms (stubs/). */
package org.opencms.widgets;

/** Stand-in for OpenCms's widget: the HTML of a dialog field and how its text maps to the bound value. */
public interface I_CmsWidget {

    /** Returns the HTML of the field. */
    String getDialogWidget(String id, String value);

    /** Returns the text that the field shows for a bound value. */
    default String getWidgetText(Object value) {
        return (value == null) ? "" : value.toString();
    }

    /** Returns the bound value of a text that the field sent. */
    default Object getWidgetValue(String text) {
        return text;
    }
}
