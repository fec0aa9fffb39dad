/* Stand-in for OpenCms (stubs/). */
package org.opencms.file.collectors;

import org.opencms.file.CmsObject;
import org.opencms.file.CmsResource;
import org.opencms.main.CmsException;

import java.util.List;

/** Stand-in for OpenCms's resource collector. */
public interface I_CmsResourceCollector {

    /** Returns the resources that the collector finds for the parameter. */
    List<CmsResource> getResults(CmsObject cms, String collectorName, String param) throws CmsException;
}
