/* Stand-in for OpenCms (stubs/). */
package org.opencms.i18n;

/** Stand-in for OpenCms's base of the message bundles. */
public abstract class A_CmsMessageBundle implements I_CmsMessageBundle {

    public CmsMessageContainer container(String key) {
        return new CmsMessageContainer(this, key);
    }

    public CmsMessageContainer container(String key, Object arg0) {
        return new CmsMessageContainer(this, key, new Object[] {arg0});
    }
}
