/* Stand-in for OpenCms (stubs/). */
package org.opencms.file;

import java.util.Locale;

/** Stand-in for OpenCms's request context: the requested URI and the locale, en. */
public class CmsRequestContext {

    private final String m_uri;

    /** Creates the context of a request. */
    public CmsRequestContext(String uri) {
        m_uri = uri;
    }

    /**
     * Always English here, whereas OpenCms gives the request's locale.
     */
    public Locale getLocale() {
        return Locale.ENGLISH;
    }

    public String getUri() {
        return m_uri;
    }
}
