/* Stand-in for OpenCms (stubs/). */
package org.opencms.i18n;

import java.text.MessageFormat;

/**
 * Stand-in for OpenCms's message container: a key of a bundle with its arguments, resolved when asked; with no
 * bundle, the key is the text.
 */
public class CmsMessageContainer {

    private final I_CmsMessageBundle m_bundle;
    private final String m_key;
    private final Object[] m_args;

    /** Creates a message with no argument. */
    public CmsMessageContainer(I_CmsMessageBundle bundle, String key) {
        this(bundle, key, new Object[0]);
    }

    /** Creates a message. */
    public CmsMessageContainer(I_CmsMessageBundle bundle, String key, Object[] args) {
        m_bundle = bundle;
        m_key = key;
        m_args = args;
    }

    /** Returns the text of the message, its arguments filled in. */
    public String key() {
        if (m_bundle == null) {
            return m_key;
        }
        return MessageFormat.format(new CmsMessages(m_bundle.getBundleName()).key(m_key), m_args);
    }
}
