package com.dordabex.rss.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordabex.rss.RssChannelDef;
import com.dordabex.rss.TestHost;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;

import java.io.StringReader;
import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.opencms.file.CmsObject;
import org.opencms.main.CmsException;

/**
 * The admin tool's actions through the started stand-in and the module's pages, each in a session of its own.
 */
public class RSSFeedsListTest {

    /** The list page. */
    private static final String LIST = "/system/workplace/admin/rssfeeds/";

    /** An action on a row of the list, the item's id to follow. */
    private static final String ROW = LIST + "?action=listsingleaction&selitems=";

    /** The channel dialog. */
    private static final String DIALOG = LIST + "new_rsschannel";

    /** The host, in this test's session. */
    private TestHost m_host;

    @Before
    public void start() throws Exception {
        // A new TestHost per test gives every test its own cookie session, so no dialog or list
        // state carries over between tests.
        m_host = new TestHost();
    }

    /** Returns the details row that follows the row of the channel. */
    private static String details(String page, String channel) {
        // Throws StringIndexOutOfBoundsException when the channel is not on the page.
        String row = page.substring(page.indexOf("selitems=" + channel));
        // Takes the first colspan cell after the channel's row, up to the closing tag of that row.
        return row.substring(row.indexOf("colspan"), row.indexOf("</tr>", row.indexOf("colspan")));
    }

    /** The list shows every channel with its sources' paths and types. */
    @Test
    public void testList() throws Exception {
        String page = m_host.get(LIST).body();
        assertTrue(page.contains(">news.xml</a>"));
        // Paths and types each end in <p>, in the same order as the sources.
        assertTrue(page.contains("<td>/news/<p>/pages/<p></td><td>article<p>xmlpage<p></td>"));
        assertTrue(page.contains(">sports.xml</a>"));
    }

    /** The search keeps the channels that hold the text in a searched column. */
    @Test
    public void testSearch() throws Exception {
        // The search ignores case: XMLPAGE finds the source type xmlpage.
        String page = m_host.get(LIST + "?action=listindependentaction&listaction=search&searchfilter=XMLPAGE").body();
        assertTrue(page.contains(">news.xml</a>"));
        assertFalse(page.contains(">sports.xml</a>"));
    }

    /** Delete removes the channel. */
    @Test(expected = CmsException.class)
    public void testDelete() throws Exception {
        // Loads the list into this session before the row action on it.
        m_host.get(LIST);
        assertFalse(m_host.get(ROW + "old.xml&listaction=ad").body().contains("old.xml"));
        // The expected CmsException has to come from this read of the deleted channel.
        new CmsObject("/").readResource("/system/shared/rssfeeds/old.xml");
    }

    /** Publish takes the channel's "never published" marker away. */
    @Test
    public void testPublish() throws Exception {
        // Shows the details rows, which hold the publish state.
        String page = m_host.get(LIST + "?action=listindependentaction&listaction=de").body();
        assertTrue(details(page, "broken.xml").contains("(never published)"));
        page = m_host.get(ROW + "broken.xml&listaction=ap").body();
        assertTrue(details(page, "broken.xml").contains("Last Updated On"));
        // No marker that ends in "published)" may be left.
        assertFalse(details(page, "broken.xml").contains("published)"));
    }

    /** Both pages of the dialog create a channel, whose feed has the title and date entered. */
    @Test
    public void testCreate() throws Exception {
        // Starts a fresh dialog; both posts that follow go on in it through the session cookie.
        m_host.get(DIALOG);
        m_host.post(DIALOG, "page=channel_info&action=continue&title=Created&description=New&publishedDate=2026-06-01");
        assertTrue(m_host.post(DIALOG, "page=channel_name&action=finish&filename=created.xml").contains("created.xml"));
        String path = "/system/shared/rssfeeds/created.xml";
        assertEquals(3001, new CmsObject("/").readResource(path).getTypeId());
        SyndFeed feed = new SyndFeedInput().build(new StringReader(m_host.get(path).body()));
        assertEquals("Created", feed.getTitle());
        // Parsed in the default time zone, like the date entered in the form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-06-01"), feed.getPublishedDate());
    }

    /** Clicking a channel's name edits it; a changed field is saved and the sources stay. */
    @Test
    public void testEdit() throws Exception {
        m_host.get(LIST);
        assertTrue(m_host.get(ROW + "sports.xml&listaction=ae").body().contains("value=\"Sports\""));
        // Only the description is posted; the title and the sources stay as they were loaded.
        m_host.post(DIALOG, "page=channel_info&action=continue&description=Changed");
        // Gives no filename, because an edited channel keeps its name.
        m_host.post(DIALOG, "page=channel_name&action=finish");
        RssChannelDef channel = new RssChannelDef(new CmsObject("/"), "/system/shared/rssfeeds/sports.xml");
        assertEquals("Changed", channel.getDescription());
        assertEquals("/sports/", channel.getChannelSources()[0].getSourceLocation());
    }

    /** The dialog refuses to finish with an empty title. */
    @Test
    public void testEmptyTitle() throws Exception {
        m_host.get(DIALOG);
        m_host.post(DIALOG, "page=channel_info&action=continue&title=&description=New");
        // The empty title passes the first page and is refused only on finish.
        assertTrue(m_host.post(DIALOG, "page=channel_name&action=finish&filename=x.xml").contains(
            "Please enter a value for title."));
    }
}
