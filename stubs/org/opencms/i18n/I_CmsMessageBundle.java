/* Stand-in for OpenCms (stubs/). */
package org.opencms.i18n;

/** Stand-in for OpenCms's message bundle: the keys of one resource bundle. */
public interface I_CmsMessageBundle {

    /** Returns the message of the key, with no argument. */
    CmsMessageContainer container(String key);

    /** Returns the message of the key, with one argument. */
    CmsMessageContainer container(String key, Object arg0);

    /** Returns the name of the resource bundle. */
    String getBundleName();
}
