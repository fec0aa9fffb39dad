/* Stand-in for OpenCms (stubs/). */
package org.opencms.db;

/** Stand-in for OpenCms's state of a resource in the offline project. */
public final class CmsResourceState {

    /** Published and not changed since. */
    public static final CmsResourceState STATE_UNCHANGED = new CmsResourceState();

    /** Changed since it was last published. */
    public static final CmsResourceState STATE_CHANGED = new CmsResourceState();

    /** Never published. */
    public static final CmsResourceState STATE_NEW = new CmsResourceState();

    /** Hides the constructor. */
    private CmsResourceState() {
        // only the constants
    }

    public boolean isChanged() {
        return this == STATE_CHANGED;
    }

    public boolean isNew() {
        return this == STATE_NEW;
    }
}
