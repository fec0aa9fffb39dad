/* Stand-in for OpenCms (stubs/). */
package org.opencms.publish;

import org.opencms.file.CmsObject;
import org.opencms.util.CmsUUID;

/** Stand-in for OpenCms's publish manager: publishing is done at once. */
public class CmsPublishManager {

    /** Publishes a resource. */
    public CmsUUID publishResource(CmsObject cms, String resourcename) throws Exception {
        cms.publishResource(resourcename);
        return new CmsUUID();
    }
}
