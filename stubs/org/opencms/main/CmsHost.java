/* Stand-in for OpenCms (stubs/). */
package org.opencms.main;

import org.opencms.file.CmsFile;
import org.opencms.file.CmsObject;
import org.opencms.file.CmsProperty;
import org.opencms.file.CmsResource;
import org.opencms.file.CmsResourceFilter;
import org.opencms.file.types.CmsResourceTypeXmlContent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.descriptor.web.FilterDef;
import org.apache.tomcat.util.descriptor.web.FilterMap;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * The stand-in's host: imports the module's manifest and content folders in OpenCms's import format into the
 * VFS, and serves the VFS on an embedded Tomcat whose document base is the module's VFS folder, so that the
 * module's JSPs run for real. Its filter does OpenCms's part of each request: it finds the resource at the path
 * (404 when there is none, a folder's index.jsp for a folder), attaches a CmsObject whose URI is that path, and
 * runs the resource when it is a JSP, else the JSP named by its template-elements property, else sends its
 * content. Start: <code>CmsHost port [content folder ...]</code>, from the project's folder.
 */
public final class CmsHost implements Filter {

    /** The module's VFS folder, with its manifest.xml. */
    public static final String MODULE_FOLDER = "src/main/vfs";

    /** The request attribute of a resource sent to its template. */
    private static final String ATTR_TEMPLATE = CmsHost.class.getName() + ".template";

    /** Starts the host and waits until it is stopped. */
    public static void main(String[] args) throws Exception {
        Tomcat tomcat = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Serving on http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/");
        tomcat.getServer().await();
    }

    /** Imports the module's manifest and the content folders, then starts Tomcat on 127.0.0.1. */
    public static Tomcat start(int port, String... contentFolders) throws Exception {
        importFolder(new File(MODULE_FOLDER));
        for (String folder : contentFolders) {
            importFolder(new File(folder));
        }
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        tomcat.getConnector().setPort(port);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context context = tomcat.addWebapp("", new File(MODULE_FOLDER).getAbsolutePath());
        context.setParentClassLoader(CmsHost.class.getClassLoader());
        FilterDef filter = new FilterDef();
        filter.setFilterName("opencms");
        filter.setFilter(new CmsHost());
        context.addFilterDef(filter);
        FilterMap mapping = new FilterMap();
        mapping.setFilterName("opencms");
        mapping.addURLPattern("/*");
        mapping.setDispatcher("REQUEST");
        mapping.setDispatcher("FORWARD");
        context.addFilterMap(mapping);
        tomcat.start();
        // a JSP of the VFS runs under its own name, whatever its file name ends with
        int jsp = OpenCms.getResourceManager().getResourceType("jsp").getTypeId();
        for (CmsResource res : new CmsObject("/").readResources("/", CmsResourceFilter.DEFAULT.addRequireType(jsp))) {
            context.addServletMappingDecoded(res.getRootPath(), "jsp");
        }
        return tomcat;
    }

    /** Returns a date of a file of the manifest. */
    private static long date(Element file, String name, long fallback) {
        String date = file.elementTextTrim(name);
        return ((date == null) || (date.length() == 0))
        ? fallback
        : ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
    }

    /**
     * Imports a folder in OpenCms's import format: the resource types of its module, and its files with their
     * types, dates, users, flags and properties, the content read from their source.
     */
    private static void importFolder(File folder) throws Exception {
        Element manifest = new SAXReader().read(new File(folder, "manifest.xml")).getRootElement();
        Element module = manifest.element("module");
        if (module != null) {
            for (Object o : module.element("resourcetypes").elements("type")) {
                Element type = (Element)o;
                String schema = null;
                for (Object param : type.elements("param")) {
                    if ("schema".equals(((Element)param).attributeValue("name"))) {
                        schema = ((Element)param).getTextTrim();
                    }
                }
                OpenCms.getResourceManager().addResourceType(
                    new CmsResourceTypeXmlContent(Integer.parseInt(type.attributeValue("id")), type.attributeValue(
                        "name"), schema));
            }
        }
        CmsObject cms = new CmsObject("/");
        long now = System.currentTimeMillis();
        // Unlike OpenCms's import, this reads no structure or resource ids and no access control
        // entries of the manifest.
        for (Object o : manifest.element("files").elements("file")) {
            Element file = (Element)o;
            int type = OpenCms.getResourceManager().getResourceType(file.elementTextTrim("type")).getTypeId();
            String path = "/" + file.elementTextTrim("destination") + ((type == CmsResource.TYPE_FOLDER) ? "/" : "");
            String source = file.elementTextTrim("source");
            String flags = file.elementTextTrim("flags");
            List<CmsProperty> properties = new ArrayList<CmsProperty>();
            if (file.element("properties") != null) {
                for (Object p : file.element("properties").elements("property")) {
                    CmsProperty property = new CmsProperty();
                    property.setName(((Element)p).elementTextTrim("name"));
                    property.setValue(((Element)p).elementTextTrim("value"), CmsProperty.TYPE_INDIVIDUAL);
                    properties.add(property);
                }
            }
            cms.importResource(new CmsFile(
                path,
                type,
                (flags == null) ? 0 : Integer.parseInt(flags),
                CmsObject.getUserId(user(file, "usercreated")),
                date(file, "datecreated", now),
                CmsObject.getUserId(user(file, "userlastmodified")),
                date(file, "datelastmodified", now),
                date(file, "datereleased", 0),
                date(file, "dateexpired", Long.MAX_VALUE),
                (source == null) ? new byte[0] : Files.readAllBytes(new File(folder, source).toPath())), properties);
        }
    }

    /** Returns a user of a file of the manifest. */
    private static String user(Element file, String name) {
        String user = file.elementTextTrim(name);
        return ((user == null) || (user.length() == 0)) ? CmsObject.USER : user;
    }

    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
    throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest)req;
        HttpServletResponse response = (HttpServletResponse)res;
        if (request.getAttribute(ATTR_TEMPLATE) != null) {
            // the template of a resource: the resource's CmsObject stays
            request.removeAttribute(ATTR_TEMPLATE);
            chain.doFilter(req, res);
            return;
        }
        String path = request.getServletPath() + ((request.getPathInfo() == null) ? "" : request.getPathInfo());
        CmsObject cms = new CmsObject(path);
        try {
            CmsResource resource = cms.readResource(path);
            if (resource.isFolder()) {
                // A folder here always goes to its index.jsp. OpenCms first reads the folder's
                // default-file property, then its configured default file names.
                request.getRequestDispatcher(resource.getRootPath() + "index.jsp").forward(req, res);
                return;
            }
            request.setAttribute(CmsObject.class.getName(), cms);
            String template = cms.readPropertyObject(resource, "template-elements", true).getValue();
            if (resource.getTypeId() == OpenCms.getResourceManager().getResourceType("jsp").getTypeId()) {
                chain.doFilter(req, res);
            } else if (template != null) {
                request.setAttribute(ATTR_TEMPLATE, path);
                request.getRequestDispatcher(template).forward(req, res);
            } else {
                // The MIME type comes from the servlet container here, not from the MIME types
                // that OpenCms configures.
                response.setContentType(request.getServletContext().getMimeType(path));
                response.getOutputStream().write(cms.readFile(resource).getContents());
            }
        } catch (CmsException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, e.getMessage());
        }
    }
}
