package com.dordabex.rss;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.opencms.main.CmsHost;

/**
 * The stand-in host of the tests, started once with the tests' content folder; each instance talks to it in
 * a session of its own.
 */
public class TestHost {

    /** The port of the started host, 0 before the start. */
    private static int s_port;

    /** The client, with the session's cookie. */
    private final HttpClient m_client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    /** Starts the host on a free port unless it runs already. */
    public TestHost() throws Exception {
        // Locks on the class so that tests made at the same time start the host only once; s_port
        // 0 means not started.
        synchronized (TestHost.class) {
            if (s_port == 0) {
                // Port 0 lets the host take a free port; the connector reports the one it took.
                s_port = CmsHost.start(0, "src/test/resources/content").getConnector().getLocalPort();
            }
        }
    }

    /** GETs a path with its query. */
    public HttpResponse<String> get(String path) throws Exception {
        return m_client.send(HttpRequest.newBuilder(uri(path)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /** POSTs a form, URL-encoded, to a path and returns the page. */
    public String post(String path, String form) throws Exception {
        return m_client.send(
            HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded").POST(
                HttpRequest.BodyPublishers.ofString(form)).build(),
            HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Returns the URI of a path on the host. */
    public URI uri(String path) {
        // The path, with its query, goes in as it is; URI.create throws IllegalArgumentException
        // on characters such as spaces.
        return URI.create("http://127.0.0.1:" + s_port + path);
    }
}
