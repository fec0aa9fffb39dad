/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

import org.opencms.util.CmsUUID;

/** Stand-in for OpenCms's file: a resource with its content. */
public class CmsFile extends CmsResource {

    private byte[] m_contents;

    /** Creates a file as the stand-in's VFS keeps it; the content date is the date of the last change. */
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

        m_rootPath = rootPath;
        m_typeId = typeId;
        m_flags = flags;
        m_userCreated = userCreated;
        m_dateCreated = dateCreated;
        m_userLastModified = userLastModified;
        m_dateLastModified = dateLastModified;
        m_dateContent = dateLastModified;
        m_dateReleased = dateReleased;
        m_dateExpired = dateExpired;
        m_contents = contents;
    }

    public byte[] getContents() {
        return m_contents;
    }

    public void setContents(byte[] value) {
        m_contents = value;
    }
}
