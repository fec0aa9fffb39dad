/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.tools;

import org.opencms.workplace.CmsWorkplace;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.ServletException;

/** Stand-in for OpenCms's tool manager: a tool path is its page's path below the admin folder. */
public class CmsToolManager {

    /** Forwards the dialog's request to the page of a tool path. */
    public void jspForwardTool(CmsWorkplace wp, String toolPath, Map<String, ?> params)
    throws IOException, ServletException {
        StringBuffer url = new StringBuffer(CmsWorkplace.PATH_ADMIN + toolPath);
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                url.append((url.indexOf("?") < 0) ? '?' : '&').append(param.getKey()).append('=').append(
                    URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
            }
        }
        wp.setForwarded(true);
        wp.getJsp().getJspContext().forward(url.toString());
    }
}
