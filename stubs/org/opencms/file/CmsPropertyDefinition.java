/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

/** Stand-in for OpenCms's property definitions: the names of the properties the module sets. */
public final class CmsPropertyDefinition {

    /** The title property. */
    public static final String PROPERTY_TITLE = "Title";

    /** The description property. */
    public static final String PROPERTY_DESCRIPTION = "Description";

    /** Hides the constructor. */
    private CmsPropertyDefinition() {
        // only the constants
    }
}
