/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace;

import org.opencms.file.CmsObject;
import org.opencms.i18n.CmsMessages;
import org.opencms.jsp.CmsJspActionElement;
import org.opencms.workplace.tools.CmsToolManager;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

/** Stand-in for OpenCms's base of the workplace dialogs. */
public abstract class CmsWorkplace {

    /** The folder of the admin tools. */
    public static final String PATH_ADMIN = "/system/workplace/admin";

    private final CmsJspActionElement m_jsp;
    private final CmsWorkplaceSettings m_settings;
    private final CmsMessages m_messages = new CmsMessages();
    private boolean m_forwarded;

    /** Creates the dialog of a JSP. */
    public CmsWorkplace(CmsJspActionElement jsp) {
        m_jsp = jsp;
        HttpSession session = jsp.getRequest().getSession();
        CmsWorkplaceSettings settings = (CmsWorkplaceSettings)session.getAttribute(CmsWorkplaceSettings.class.getName());
        if (settings == null) {
            settings = new CmsWorkplaceSettings();
            session.setAttribute(CmsWorkplaceSettings.class.getName(), settings);
        }
        m_settings = settings;
        initMessages();
    }

    /** Returns the end of a dialog block. */
    public String dialogBlockEnd() {
        return "</fieldset>";
    }

    /** Returns the start of a dialog block. */
    public String dialogBlockStart(String headline) {
        return "<fieldset><legend>" + headline + "</legend>";
    }

    public CmsObject getCms() {
        return m_jsp.getCmsObject();
    }

    public String getCurrentToolPath() {
        String uri = getCms().getRequestContext().getUri();
        return uri.substring(PATH_ADMIN.length(), uri.lastIndexOf('/'));
    }

    public CmsJspActionElement getJsp() {
        return m_jsp;
    }

    public CmsMessages getMessages() {
        return m_messages;
    }

    public CmsWorkplaceSettings getSettings() {
        return m_settings;
    }

    public CmsToolManager getToolManager() {
        // This stub builds a new tool manager on each call, unlike OpenCms, which returns the
        // workplace manager's one.
        return new CmsToolManager();
    }

    public boolean isForwarded() {
        return m_forwarded;
    }

    /** Keeps the dialog object of this dialog class in the settings' table of dialog objects. */
    public void setDialogObject(Object dialogObject) {
        if (!(m_settings.getDialogObject() instanceof Hashtable)) {
            m_settings.setDialogObject(new Hashtable<String, Object>());
        }
        Hashtable<String, Object> objects = (Hashtable<String, Object>)m_settings.getDialogObject();
        if (dialogObject == null) {
            objects.remove(getClass().getName());
        } else {
            objects.put(getClass().getName(), dialogObject);
        }
    }

    public void setForwarded(boolean forwarded) {
        m_forwarded = forwarded;
    }

    /** Adds a message bundle. */
    protected void addMessages(String bundleName) {
        m_messages.addBundle(bundleName);
    }

    /** Adds the dialog's message bundles; the stand-in has no workplace bundle of its own. */
    protected void initMessages() {
        // nothing to add
    }
}
