/* Stand-in for OpenCms (stubs/). */
package org.opencms.loader;

import org.opencms.file.CmsResource;
import org.opencms.file.CmsResourceFilter;
import org.opencms.file.collectors.I_CmsResourceCollector;
import org.opencms.file.types.CmsResourceTypeXmlContent;
import org.opencms.file.types.I_CmsResourceType;
import org.opencms.i18n.CmsMessageContainer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OpenCms's resource manager: the resource types, OpenCms's own and those that imported manifests
 * declare, and the collector allInFolderDateReleasedDesc.
 */
public class CmsResourceManager {

    private final Map<Integer, I_CmsResourceType> m_typesById = new HashMap<Integer, I_CmsResourceType>();
    private final Map<String, I_CmsResourceType> m_typesByName = new HashMap<String, I_CmsResourceType>();

    /** Creates the manager with OpenCms's own types. */
    public CmsResourceManager() {
        addResourceType(new CmsResourceTypeXmlContent(CmsResource.TYPE_FOLDER, "folder", null));
        addResourceType(new CmsResourceTypeXmlContent(1, "plain", null));
        addResourceType(new CmsResourceTypeXmlContent(2, "binary", null));
        addResourceType(new CmsResourceTypeXmlContent(3, "image", null));
        addResourceType(new CmsResourceTypeXmlContent(4, "jsp", null));
        addResourceType(new CmsResourceTypeXmlContent(6, "xmlpage", null));
    }

    /** Adds a resource type. */
    public void addResourceType(I_CmsResourceType type) {
        m_typesById.put(Integer.valueOf(type.getTypeId()), type);
        m_typesByName.put(type.getTypeName(), type);
    }

    /**
     * Returns the collector of the name: allInFolderDateReleasedDesc, with the parameter "folder|type id", finds
     * the resources of the type directly in the folder, newest release date first.
     */
    public I_CmsResourceCollector getContentCollector(String collectorName) {
        // This stub knows only this one collector, so every other name gives null. OpenCms
        // configures many collectors.
        if (!"allInFolderDateReleasedDesc".equals(collectorName)) {
            return null;
        }
        return (cms, name, param) -> {
            String folder = param.substring(0, param.indexOf('|'));
            int type = Integer.parseInt(param.substring(param.indexOf('|') + 1));
            List<CmsResource> result = new ArrayList<CmsResource>();
            for (CmsResource res : cms.readResources(folder, CmsResourceFilter.DEFAULT.addRequireType(type))) {
                if (res.getRootPath().lastIndexOf('/') == (folder.length() - 1)) {
                    result.add(res);
                }
            }
            result.sort(Comparator.comparingLong(CmsResource::getDateReleased).reversed());
            return result;
        };
    }

    /** Returns the type with the id. */
    public I_CmsResourceType getResourceType(int typeId) throws CmsLoaderException {
        return found(m_typesById.get(Integer.valueOf(typeId)), String.valueOf(typeId));
    }

    /** Returns the type with the name. */
    public I_CmsResourceType getResourceType(String typeName) throws CmsLoaderException {
        return found(m_typesByName.get(typeName), typeName);
    }

    /** Returns the type, or throws when it was not found. */
    private I_CmsResourceType found(I_CmsResourceType type, String key) throws CmsLoaderException {
        if (type == null) {
            throw new CmsLoaderException(new CmsMessageContainer(null, "Unknown resource type " + key + "."));
        }
        return type;
    }
}
