/* Stand-in for OpenCms (stubs/). */
package org.opencms.main;

import org.opencms.loader.CmsResourceManager;
import org.opencms.publish.CmsPublishManager;

/** Stand-in for OpenCms's access to its managers. */
public final class OpenCms {

    /** The resource manager. */
    private static final CmsResourceManager RESOURCE_MANAGER = new CmsResourceManager();

    /** The publish manager. */
    private static final CmsPublishManager PUBLISH_MANAGER = new CmsPublishManager();

    /** The system information. */
    private static final CmsSystemInfo SYSTEM_INFO = new CmsSystemInfo();

    /** Hides the constructor. */
    private OpenCms() {
        // only static members
    }

    /** Returns the publish manager. */
    public static CmsPublishManager getPublishManager() {
        return PUBLISH_MANAGER;
    }

    /** Returns the resource manager. */
    public static CmsResourceManager getResourceManager() {
        return RESOURCE_MANAGER;
    }

    /** Returns the system information. */
    public static CmsSystemInfo getSystemInfo() {
        return SYSTEM_INFO;
    }
}
