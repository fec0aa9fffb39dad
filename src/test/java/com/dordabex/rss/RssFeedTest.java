package com.dordabex.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;

import java.io.StringReader;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.opencms.file.CmsObject;
import org.opencms.file.CmsResource;
import org.opencms.main.CmsException;

/**
 * The feed through the started stand-in, and the rules of RssChannelSrc that it rests on.
 */
public class RssFeedTest {

    /** The channel with an article and an xmlpage source. */
    private static final String NEWS = "/system/shared/rssfeeds/news.xml";

    /** The host. */
    private static TestHost s_host;

    /** The CmsObject of the channel. */
    private static CmsObject s_cms;

    /** The channel's sources. */
    private static RssChannelSrc[] s_sources;

    /**
     * Runs once for the class: every test shares the host, s_cms and s_sources, so no test may
     * change s_sources.
     */
    @BeforeClass
    public static void start() throws Exception {
        s_host = new TestHost();
        s_cms = new CmsObject(NEWS);
        s_sources = new RssChannelDef(s_cms, NEWS).getChannelSources();
    }

    /** A GET of the channel gives its feed: the channel's data, and each source's entries, mapped, cut and limited. */
    @Test
    public void testFeed() throws Exception {
        SyndFeed feed = new SyndFeedInput().build(new StringReader(s_host.get(NEWS).body()));
        assertEquals("rss_2.0", feed.getFeedType());
        assertEquals("News", feed.getTitle());
        assertEquals("All the news", feed.getDescription());
        assertEquals("dordabex", feed.getCopyright());
        assertEquals("newsdesk", feed.getAuthor());
        assertEquals("Logo", feed.getImage().getTitle());
        assertEquals(new Date(1780833600000L), feed.getPublishedDate());
        List<SyndEntry> entries = feed.getEntries();
        // Two entries come from the article source, whose limit is 2, and then one from the
        // xmlpage source.
        assertEquals(3, entries.size());
        assertEquals("First story", entries.get(0).getTitle());
        // Equals the Text[20-] cut that testContentFieldCuts checks.
        assertEquals("The quick brown fox", entries.get(0).getDescription().getValue());
        assertEquals("editor", entries.get(0).getAuthor());
        assertEquals(s_host.uri("/news/first.xml").toString(), entries.get(0).getLink());
        assertEquals("Another story", entries.get(1).getTitle());
        assertEquals("About us", entries.get(2).getTitle());
        assertEquals("Welcome to our", entries.get(2).getDescription().getValue());
        // The same text that meta.datelastmodified gives in testMappedFieldValue.
        assertEquals("2026-06-01", entries.get(2).getAuthor());
        // fmt picks the output type; without it the feed is rss_2.0, as checked above.
        String atom = s_host.get(NEWS + "?fmt=atom_1.0").body();
        assertEquals("atom_1.0", new SyndFeedInput().build(new StringReader(atom)).getFeedType());
    }

    /** meta., property. and field. mappings, and a meta field of no known name. */
    @Test
    public void testMappedFieldValue() throws Exception {
        CmsResource about = s_cms.readResource("/pages/about.html");
        assertEquals("2026-06-01", s_sources[1].getMappedFieldValue(about, "meta.datelastmodified"));
        assertEquals("About us", s_sources[1].getMappedFieldValue(about, "property.Title"));
        assertEquals("Welcome to our company pages", s_sources[1].getMappedFieldValue(about, "field.body"));
        // A meta name that is not known gives "Unknown Field-" and the name, not null or an
        // exception.
        assertEquals("Unknown Field-nosuch", s_sources[1].getMappedFieldValue(about, "meta.nosuch"));
    }

    /** [n] cuts at n, [n-] back to a word boundary (the text's end is one), [n+] on to the end of the word. */
    @Test
    public void testContentFieldCuts() throws Exception {
        CmsResource first = s_cms.readResource("/news/first.xml");
        // "The quick brown fox" is 19 characters, so the 20th kept character is the space after
        // it.
        assertEquals("The quick brown fox ", s_sources[0].getContentField(first, "Text[20]"));
        // Goes back from 20 to the boundary at 19 and drops the space.
        assertEquals("The quick brown fox", s_sources[0].getContentField(first, "Text[20-]"));
        // The cut at 20 falls just after a space, yet [n+] still runs on to the end of the next
        // word, "jumps".
        assertEquals("The quick brown fox jumps", s_sources[0].getContentField(first, "Text[20+]"));
        // A limit of exactly the length, 7, keeps the whole text, because the text's end counts as
        // a boundary.
        assertEquals("The fox", StringUtils.trimDown("The fox", 7));
    }

    /** The limit is the FeedLimit's number, or -1 when it is missing or no number. */
    @Test
    public void testSourceItemLimit() throws Exception {
        // A fresh source, so that setFeedLimit below leaves the shared s_sources as they are.
        RssChannelSrc pages = new RssChannelDef(s_cms, NEWS).getChannelSources()[1];
        assertEquals(2, s_sources[0].getSourceItemLimit());
        assertEquals(-1, pages.getSourceItemLimit());
        pages.setFeedLimit("abc");
        // A limit that is not a number gives -1 rather than an exception.
        assertEquals(-1, pages.getSourceItemLimit());
    }

    /** A source of no known type fails the feed; a resource that is no channel is refused. */
    @Test
    public void testErrors() throws Exception {
        // An unknown source type fails the whole request with status 500, not just that source.
        assertEquals(500, s_host.get("/system/shared/rssfeeds/broken.xml").statusCode());
        try {
            new RssChannelDef(s_cms, "/news/first.xml");
            fail();
        } catch (CmsException e) {
            // The message names the resource by its name, not its path.
            assertEquals("The resource first.xml is not an RSS channel.", e.getMessage());
        }
    }
}
