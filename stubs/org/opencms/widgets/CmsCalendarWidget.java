/* Stand-in for OpenCms (stubs/). */
package org.opencms.widgets;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Stand-in for OpenCms's calendar widget: a date entered as yyyy-MM-dd, kept as milliseconds. */
public class CmsCalendarWidget extends CmsInputWidget {

    /** The date format. */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public String getWidgetText(Object value) {
        return (value == null) ? "" : new SimpleDateFormat(DATE_FORMAT).format(value);
    }

    /** Returns the milliseconds of the date, 0 for an empty text. */
    public Object getWidgetValue(String text) {
        try {
            return Long.valueOf((text.length() == 0) ? 0 : new SimpleDateFormat(DATE_FORMAT).parse(text).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date of the form " + DATE_FORMAT + ": " + text, e);
        }
    }
}
