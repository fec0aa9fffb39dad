/* Stand-in for OpenCms (stubs/). */
package org.opencms.i18n;

import java.nio.charset.Charset;

/** Stand-in for OpenCms's encoder. */
public final class CmsEncoder {

    /** Hides the constructor. */
    private CmsEncoder() {
        // only static members
    }

    /** Escapes the XML special characters of a text. */
    public static String escapeXml(String source) {
        return (source == null) ? "" : source.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace(
            "\"",
            "&quot;").replace("'", "&#39;");
    }

    /** Returns the Java name of an encoding, or the default when the JVM does not know it. */
    public static String lookupEncoding(String encoding, String fallback) {
        return Charset.isSupported(encoding) ? Charset.forName(encoding).name() : fallback;
    }
}
