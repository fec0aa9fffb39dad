/* Stand-in for OpenCms (stubs/). */
package org.opencms.jsp;

import org.opencms.file.CmsObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Stand-in for OpenCms's JSP bean: the page context, request and response, and the CmsObject that the host
 * attached to the request.
 */
public class CmsJspActionElement {

    private PageContext m_context;
    private HttpServletRequest m_request;
    private HttpServletResponse m_response;

    /** Creates a bean that is not yet initialized. */
    public CmsJspActionElement() {
        // nothing to set
    }

    /** Creates the bean of a JSP. */
    public CmsJspActionElement(PageContext context, HttpServletRequest req, HttpServletResponse res) {
        m_context = context;
        m_request = req;
        m_response = res;
    }

    public CmsObject getCmsObject() {
        return (CmsObject)m_request.getAttribute(CmsObject.class.getName());
    }

    public PageContext getJspContext() {
        return m_context;
    }

    public HttpServletRequest getRequest() {
        return m_request;
    }

    public HttpServletResponse getResponse() {
        return m_response;
    }

    /** Returns the link to a VFS path: the context path and the path. */
    public String link(String target) {
        // Only the context path is prefixed here. OpenCms's link() also adds its servlet path and
        // rewrites the link for the site and for export.
        return m_request.getContextPath() + target;
    }
}
