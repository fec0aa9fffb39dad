/* Stand-in for OpenCms (stubs/). */
package org.opencms.widgets;

/** Stand-in for OpenCms's VFS file widget: the path is entered as text. */
public class CmsVfsFileWidget extends CmsInputWidget {
    // a path as text
}
