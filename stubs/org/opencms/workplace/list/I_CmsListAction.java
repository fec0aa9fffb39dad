/* Stand-in for OpenCms (stubs/). */
package org.opencms.workplace.list;

import org.opencms.i18n.CmsMessageContainer;

/** Stand-in for OpenCms's list action. */
public interface I_CmsListAction {

    /** Returns the confirmation text, or null. */
    CmsMessageContainer getConfirmationMessage();

    /** Returns the help text. */
    CmsMessageContainer getHelpText();

    /** Returns the id, sent as the listaction parameter. */
    String getId();

    /** Returns the name. */
    CmsMessageContainer getName();
}
