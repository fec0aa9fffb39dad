/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

import org.opencms.db.CmsResourceState;
import org.opencms.util.CmsUUID;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for OpenCms's resource: a file or folder of the VFS with its attributes. */
public class CmsResource implements Cloneable {

    /** How a resource is deleted. */
    public static final class CmsResourceDeleteMode {
        // only the constant below
    }

    /** Deletes only this sibling. */
    public static final CmsResourceDeleteMode DELETE_PRESERVE_SIBLINGS = new CmsResourceDeleteMode();

    /** The type id of folders. */
    public static final int TYPE_FOLDER = 0;

    String m_rootPath;
    int m_typeId;
    int m_flags;

    /** The state. */
    CmsResourceState m_state = CmsResourceState.STATE_NEW;

    long m_dateCreated;
    long m_dateLastModified;
    long m_dateContent;
    long m_dateReleased;
    long m_dateExpired;
    CmsUUID m_userCreated;
    CmsUUID m_userLastModified;
    /**
     * Here each resource carries its own property values, and clone gives the copy its own map of
     * them; an OpenCms resource holds no properties, which are read through CmsObject instead.
     */
    Map<String, String> m_properties = new HashMap<String, String>();

    public Object clone() {
        try {
            CmsResource copy = (CmsResource)super.clone();
            copy.m_properties = new HashMap<String, String>(m_properties);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public long getDateContent() {
        return m_dateContent;
    }

    public long getDateCreated() {
        return m_dateCreated;
    }

    public long getDateExpired() {
        return m_dateExpired;
    }

    public long getDateLastModified() {
        return m_dateLastModified;
    }

    public long getDateReleased() {
        return m_dateReleased;
    }

    public int getFlags() {
        return m_flags;
    }

    public String getName() {
        String path = m_rootPath.endsWith("/") ? m_rootPath.substring(0, m_rootPath.length() - 1) : m_rootPath;
        return m_rootPath.substring(path.lastIndexOf('/') + 1);
    }

    public String getRootPath() {
        return m_rootPath;
    }

    public CmsResourceState getState() {
        return m_state;
    }

    public int getTypeId() {
        return m_typeId;
    }

    public CmsUUID getUserCreated() {
        return m_userCreated;
    }

    public CmsUUID getUserLastModified() {
        return m_userLastModified;
    }

    public boolean isFolder() {
        return m_typeId == TYPE_FOLDER;
    }

    public void setDateExpired(long time) {
        m_dateExpired = time;
    }

    public void setDateReleased(long time) {
        m_dateReleased = time;
    }
}
