/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

import org.opencms.db.CmsResourceState;
import org.opencms.file.types.CmsResourceTypeXmlContent;
import org.opencms.i18n.CmsMessageContainer;
import org.opencms.lock.CmsLock;
import org.opencms.main.CmsException;
import org.opencms.main.OpenCms;
import org.opencms.util.CmsUUID;
import org.opencms.xml.content.CmsXmlContent;
import org.opencms.xml.content.CmsXmlContentFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for OpenCms's CmsObject: the VFS of the stand-in, kept in memory, seen from one request. The stand-in
 * has no sign-in: every request acts as the user {@link #USER}.
 */
public class CmsObject {

    /** The user of every request. */
    public static final String USER = "Admin";

    /** The resources, by full path. */
    private static final Map<String, CmsFile> VFS = new TreeMap<String, CmsFile>();

    /** The lock owners, by full path. */
    private static final Map<String, String> LOCKS = new HashMap<String, String>();

    /** The users, by id. */
    private static final Map<CmsUUID, CmsUser> USERS = new HashMap<CmsUUID, CmsUser>();

    private final CmsRequestContext m_context;

    /** Creates the CmsObject of a request. */
    public CmsObject(String uri) {
        m_context = new CmsRequestContext(uri);
    }

    /** Returns the id of the user with the name, registering the user on first use. */
    public static CmsUUID getUserId(String name) {
        CmsUUID id = new CmsUUID(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString());
        USERS.put(id, new CmsUser(name));
        return id;
    }

    /** Returns the folder that holds the resource, "" for the root folder. */
    private static String getParentFolder(String path) {
        return path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1);
    }

    /** Returns an exception with the text. */
    private static CmsException error(String text) {
        return new CmsException(new CmsMessageContainer(null, text));
    }

    /** Takes over the lock of the resource. */
    public void changeLock(String resourcename) throws CmsException {
        lockResource(resourcename);
    }

    /** Creates a file, new and locked by the user, in an existing folder. */
    public CmsResource createResource(String resourcename, int type, byte[] content, List<CmsProperty> properties)
    throws CmsException {

        if (VFS.containsKey(resourcename)) {
            throw error("The resource " + resourcename + " exists already.");
        }
        stored(getParentFolder(resourcename));
        long now = System.currentTimeMillis();
        CmsUUID user = getUserId(USER);
        CmsFile file = new CmsFile(resourcename, type, 0, user, now, user, now, 0, Long.MAX_VALUE, content);
        resolveMappings(file);
        LOCKS.put(resourcename, USER);
        return importResource(file, properties);
    }

    /** Deletes a locked resource, and a folder's content with it. */
    public void deleteResource(String resourcename, CmsResource.CmsResourceDeleteMode siblingMode) throws CmsException {
        // The sibling mode is ignored here; OpenCms deletes by it.
        checkLock(resourcename);
        String root = stored(resourcename).getRootPath();
        VFS.keySet().removeIf(path -> path.startsWith(root) && (root.endsWith("/") || path.equals(root)));
        LOCKS.remove(root);
    }

    /** Returns the lock of the resource. */
    public CmsLock getLock(String resourcename) throws CmsException {
        return new CmsLock(LOCKS.get(stored(resourcename).getRootPath()));
    }

    public CmsRequestContext getRequestContext() {
        return m_context;
    }

    /** Returns the path of the resource in the site; the stand-in's one site is the root folder. */
    public String getSitePath(CmsResource resource) {
        return resource.getRootPath();
    }

    /** Puts a resource with its properties into the VFS as it is, creating its missing folders. */
    public CmsResource importResource(CmsFile file, List<CmsProperty> properties) {
        for (CmsProperty property : properties) {
            file.m_properties.put(property.getName(), property.getValue());
        }
        String parent = getParentFolder(file.getRootPath());
        if ((parent.length() > 0) && !VFS.containsKey(parent)) {
            importResource(
                new CmsFile(parent, CmsResource.TYPE_FOLDER, 0, file.m_userCreated, file.m_dateCreated,
                    file.m_userLastModified, file.m_dateLastModified, 0, Long.MAX_VALUE, new byte[0]),
                new ArrayList<CmsProperty>());
        }
        VFS.put(file.getRootPath(), file);
        return (CmsResource)file.clone();
    }

    /** Locks the resource for the user. */
    public void lockResource(String resourcename) throws CmsException {
        // This takes over any lock, while OpenCms throws when another user holds one.
        LOCKS.put(stored(resourcename).getRootPath(), USER);
    }

    /** Publishes the resource: it becomes unchanged and unlocked. */
    public void publishResource(String resourcename) throws CmsException {
        CmsFile file = stored(resourcename);
        file.m_state = CmsResourceState.STATE_UNCHANGED;
        LOCKS.remove(file.getRootPath());
    }

    /** Reads a file with its content. */
    public CmsFile readFile(CmsResource resource) throws CmsException {
        return readFile(resource.getRootPath());
    }

    /** Reads a file with its content. */
    public CmsFile readFile(String resourcename) throws CmsException {
        return (CmsFile)stored(resourcename).clone();
    }

    /** Reads a property of the resource, or when asked to search, of its nearest folder that has it. */
    public CmsProperty readPropertyObject(CmsResource resource, String property, boolean search) {
        String value = null;
        for (String path = resource.getRootPath(); (value == null) && (path.length() > 0); path = search
        ? getParentFolder(path)
        : "") {
            CmsResource res = VFS.get(path);
            value = (res == null) ? null : res.m_properties.get(property);
        }
        CmsProperty result = new CmsProperty();
        result.setName(property);
        // The type is ignored here, unlike OpenCms.
        result.setValue(value, CmsProperty.TYPE_INDIVIDUAL);
        return result;
    }

    /** Reads a resource. */
    public CmsResource readResource(String resourcename) throws CmsException {
        return (CmsResource)stored(resourcename).clone();
    }

    /** Reads the resources below a folder, in all its subfolders, that the filter takes. */
    public List<CmsResource> readResources(String resourcename, CmsResourceFilter filter) throws CmsException {
        String folder = stored(resourcename).getRootPath();
        List<CmsResource> result = new ArrayList<CmsResource>();
        for (CmsFile res : VFS.values()) {
            if (res.getRootPath().startsWith(folder) && !res.getRootPath().equals(folder) && filter.isValid(res)) {
                result.add((CmsResource)res.clone());
            }
        }
        return result;
    }

    /** Reads a user. */
    public CmsUser readUser(CmsUUID userId) throws CmsException {
        CmsUser user = USERS.get(userId);
        if (user == null) {
            throw error("There is no user with the id " + userId + ".");
        }
        return user;
    }

    /** Unlocks the resource. */
    public void unlockResource(String resourcename) throws CmsException {
        LOCKS.remove(stored(resourcename).getRootPath());
    }

    /** Writes the content of a locked file; a published file becomes changed. */
    public CmsFile writeFile(CmsFile resource) throws CmsException {
        checkLock(resource.getRootPath());
        CmsFile file = (CmsFile)stored(resource.getRootPath()).clone();
        file.setContents(resource.getContents());
        file.m_dateLastModified = file.m_dateContent = System.currentTimeMillis();
        file.m_userLastModified = getUserId(USER);
        file.m_state = file.m_state.isNew() ? CmsResourceState.STATE_NEW : CmsResourceState.STATE_CHANGED;
        resolveMappings(file);
        VFS.put(file.getRootPath(), file);
        return (CmsFile)file.clone();
    }

    /** Throws unless the user holds the lock of the resource. */
    private void checkLock(String resourcename) throws CmsException {
        if (!USER.equals(LOCKS.get(stored(resourcename).getRootPath()))) {
            throw error("The resource " + resourcename + " is not locked.");
        }
    }

    /** Sets the attributes that the schema of the file's type maps its content to. */
    private void resolveMappings(CmsFile file) throws CmsException {
        String schema = ((CmsResourceTypeXmlContent)OpenCms.getResourceManager().getResourceType(
            file.getTypeId())).getSchema();
        if (schema != null) {
            CmsXmlContent content = CmsXmlContentFactory.unmarshal(this, file);
            content.getContentDefinition().resolveMappings(this, content, file);
        }
    }

    /** Returns the resource that the VFS keeps under the path. */
    private CmsFile stored(String resourcename) throws CmsException {
        CmsFile file = VFS.containsKey(resourcename) ? VFS.get(resourcename) : VFS.get(resourcename + "/");
        if (file == null) {
            throw error("The resource " + resourcename + " does not exist.");
        }
        return file;
    }
}
