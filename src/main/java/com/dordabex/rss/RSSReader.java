package com.dordabex.rss;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;

/**
 * <h3>RSSReader</h3>
 * Wrapper for the Rome RSS Reader
 * This provide a way to read an external RSS Feed, item by item so that the
 * data can be managed by OpenCms
 *<p>
 *
 */
public class RSSReader {
  /** The feed URL */
  protected String m_strFeed;
  /** The Rome Input Builder */
  protected SyndFeedInput m_input;
  /** The Feed .. once read */
  protected SyndFeed m_feed;
  /** The List of Entries */
  protected List m_lstItems;
  /** An iterator over the entries */
  protected Iterator m_iItems;
  /** Most recent error message */
  protected String m_strError = "";

  /**
   * Constructor
   * @param Feed The name of the external RSS feed
   */
  public RSSReader(String Feed) {
    // Only the location and the parser are set here. Nothing is fetched until readAll() is called,
    // so the feed and its entry list stay null until then.
    m_strFeed = Feed;
    m_input = new SyndFeedInput();
    m_feed = null;
    m_lstItems = null;
    m_iItems = null;
  }

  /**
   * Read all of the feed
   * @return success or failure
   */
  public boolean readAll()  {
    // Each call fetches and parses the feed again and replaces the entry list. The next
    // hasMore() starts a new iterator over the new list.
    try  {
      URL Feed = new URL(m_strFeed);
      URLConnection conn = Feed.openConnection();

      // Provide a good User-Agent attribute
      conn.setRequestProperty("User-Agent", "Sample RSS Reader");
      // XmlReader works out the character encoding from the connection and the XML prolog before
      // Rome parses the document.
      XmlReader reader = new XmlReader(conn);
      try {
        m_feed = m_input.build(reader);
      }
      finally {
        reader.close();
      }
      
      m_lstItems = m_feed.getEntries();
      m_iItems = null;

      return true;
    }
    catch (IllegalArgumentException e) {
      // Every failure ends up in m_strError and in a false return, so callers must check the
      // result before they iterate.
      m_strError = e.getMessage();
    }
    catch (MalformedURLException e) {
      m_strError = e.getMessage();
    }
    catch (FeedException e) {
      m_strError = e.getMessage();
    }
    catch (IOException e) {
      m_strError = e.getMessage();
    }

    return false;
  }

  /**
   * Get most recent error
   * @return Error text
   */
  public String getError() {
    return m_strError;
  }

  /**
   * More entries available?
   */
  public boolean hasMore() {
    // Before a successful readAll() the list is null, and hasMore() reports false rather than
    // throwing.
    if (null != m_lstItems) {
      // The iterator is created lazily on first use after each successful readAll().
      if (null == m_iItems)
        m_iItems = m_lstItems.iterator();

      return m_iItems.hasNext();
    }

    return false;
  }

  /**
   * Get next entry
   * @return The item data
   */
  public SyndEntry getNext() {
    // After the last entry this returns null instead of throwing NoSuchElementException.
    if (hasMore()) {
      return (SyndEntry) m_iItems.next();
    }
    
    return null;
  }
}
