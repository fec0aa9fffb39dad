/* Stand-in for OpenCms (stubs/). */
package org.opencms.main;

/** Stand-in for OpenCms's system information. */
public class CmsSystemInfo {

    public String getDefaultEncoding() {
        // This value is fixed here. OpenCms takes it from its configuration.
        return "UTF-8";
    }
}
