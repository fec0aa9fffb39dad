/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

import org.opencms.util.CmsUUID;

/** Stand-in for OpenCms's file: a resource with its content. */
public class CmsFile extends CmsResource {

    private byte[] m_contents;

    /** Creates a file as the stand-in's VFS keeps it. */
    public CmsFile(
        String rootPath,
        int typeId,
        int flags,
        CmsUUID userCreated,
        long dateCreated,
        CmsUUID userLastModified,
        long dateLastModified,
        long dateReleased,
        long dateExpired,
        byte[] contents) {

        super(rootPath, typeId, flags, userCreated, dateCreated, userLastModified, dateLastModified, dateReleased, dateExpired);
        m_contents = contents;
    }

    public byte[] getContents() {
        return m_contents;
    }

    public void setContents(byte[] value) {
        m_contents = value;
    }
}
