/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace;

import org.opencms.widgets.I_CmsWidget;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/** Stand-in for OpenCms's dialog parameter: a field of a dialog page, bound to a bean property. */
public class CmsWidgetDialogParameter {

    private final Object m_base;
    private final String m_name;
    private final String m_dialogPage;
    private final I_CmsWidget m_widget;
    private final int m_minOccurs;

    /** Creates a field that must be filled. */
    public CmsWidgetDialogParameter(Object base, String property, String dialogPage, I_CmsWidget widget) {
        this(base, property, null, dialogPage, widget, 1, 1);
    }

    /** Creates a field that must be filled. */
    public CmsWidgetDialogParameter(
        Object base,
        String property,
        String defaultValue,
        String dialogPage,
        I_CmsWidget widget) {

        this(base, property, defaultValue, dialogPage, widget, 1, 1);
    }

    /** Creates a field. */
    public CmsWidgetDialogParameter(
        Object base,
        String property,
        String defaultValue,
        String dialogPage,
        I_CmsWidget widget,
        int minOccurs,
        int maxOccurs) {

        // The default value and maxOccurs are ignored in this stub, unlike OpenCms, whose
        // parameter keeps both.
        m_base = base;
        m_name = property;
        m_dialogPage = dialogPage;
        m_widget = widget;
        m_minOccurs = minOccurs;
    }

    public String getDialogPage() {
        return m_dialogPage;
    }

    public int getMinOccurs() {
        return m_minOccurs;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        try {
            return m_widget.getWidgetText(getProperty().getReadMethod().invoke(m_base));
        } catch (ReflectiveOperationException | IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    public I_CmsWidget getWidget() {
        return m_widget;
    }

    /** Writes the field's text into the bean property. */
    public void setValue(String text) {
        try {
            getProperty().getWriteMethod().invoke(m_base, m_widget.getWidgetValue(text));
        } catch (ReflectiveOperationException | IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns the bean property of the field, as java.beans finds it. */
    private PropertyDescriptor getProperty() throws IntrospectionException {
        for (PropertyDescriptor property : Introspector.getBeanInfo(m_base.getClass()).getPropertyDescriptors()) {
            if (property.getName().equals(m_name)) {
                return property;
            }
        }
        throw new IntrospectionException("No property " + m_name + " in " + m_base.getClass().getName());
    }
}
