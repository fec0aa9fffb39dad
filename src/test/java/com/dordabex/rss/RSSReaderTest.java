package com.dordabex.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * RSSReader over a feed that a server of the test's own serves on 127.0.0.1.
 */
public class RSSReaderTest {

    /** The served feed. */
    private String m_feed;

    /** Returns an RSS 2.0 feed with an entry of each title. */
    private static String rss(String... titles) {
        // Titles go into the XML and the link without escaping, so they must hold no markup
        // characters or spaces.
        StringBuffer items = new StringBuffer();
        for (String title : titles) {
            items.append("<item><title>").append(title).append("</title><link>http://127.0.0.1/").append(title);
            items.append("</link></item>");
        }
        return "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>T</title><link>http://127.0.0.1/</link>"
            + "<description>D</description>" + items + "</channel></rss>";
    }

    /** The entries in order, null after the last; a second readAll gives the changed feed's entries. */
    @Test
    public void testReadAll() throws Exception {
        // Port 0 takes a free port. The handler reads m_feed on every request, so the served feed
        // can change between two reads.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed.xml", exchange -> {
            byte[] body = m_feed.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RSSReader reader = new RSSReader("http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml");
            // The feed is set after the reader is made, and each readAll fetches it again, as the
            // second read below shows.
            m_feed = rss("One", "Two");
            assertTrue(reader.readAll());
            assertEquals("One", reader.getNext().getTitle());
            assertEquals("Two", reader.getNext().getTitle());
            assertNull(reader.getNext());
            m_feed = rss("Three");
            assertTrue(reader.readAll());
            assertEquals("Three", reader.getNext().getTitle());
            assertNull(reader.getNext());
        } finally {
            // Stops at once without waiting, and frees the port even when an assertion failed.
            server.stop(0);
        }
    }

    /** A malformed URL gives false and an error text. */
    @Test
    public void testMalformedUrl() {
        RSSReader reader = new RSSReader("no url");
        assertFalse(reader.readAll());
        assertTrue(reader.getError().length() > 0);
    }
}
