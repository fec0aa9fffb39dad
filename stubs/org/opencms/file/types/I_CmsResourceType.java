/* Stand-in for OpenCms (stubs/). */
package org.opencms.file.types;

/** Stand-in for OpenCms's resource type. */
public interface I_CmsResourceType {

    /** Returns the type id. */
    int getTypeId();

    /** Returns the type name. */
    String getTypeName();
}
