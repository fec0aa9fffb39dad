/* Stand-in for OpenCms (stubs/). */
package org.opencms.i18n;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Stand-in for OpenCms's messages: the keys of one or more resource bundles, in English. */
public class CmsMessages {

    private final List<String> m_bundles = new ArrayList<String>();

    /** Creates the messages of the bundles. */
    public CmsMessages(String... bundleNames) {
        m_bundles.addAll(Arrays.asList(bundleNames));
    }

    /** Adds a bundle to search. */
    public void addBundle(String bundleName) {
        m_bundles.add(bundleName);
    }

    /** Returns the text of the key from the first bundle that has it, or the key itself. */
    public String key(String key) {
        for (String name : m_bundles) {
            try {
                return ResourceBundle.getBundle(name, Locale.ENGLISH).getString(key);
            } catch (MissingResourceException e) {
                // look in the next bundle
            }
        }
        return key;
    }
}
