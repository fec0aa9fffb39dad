package com.dordabex.rss;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.feed.synd.SyndImage;
import com.sun.syndication.feed.synd.SyndImageImpl;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.opencms.file.CmsResource;
import org.opencms.file.CmsResourceFilter;
import org.opencms.jsp.CmsJspActionElement;
import org.opencms.loader.CmsLoaderException;
import org.opencms.main.CmsException;
import org.opencms.main.OpenCms;

/**
 * <h3>RSSFeedBean</h3>
 * <p>JSP Bean for the page jsp</p>
 */

public class RssFeedBean extends CmsJspActionElement {

    /** The name of the feed format parameter, "fmt" */
    public static final String PARAM_FEED_FORMAT = "fmt";

    protected String m_strChannel;
    protected RssChannelDef m_rssChannelDef;

    /** Default format, if none specified by the browser request */
    protected String m_strFormat = "rss_2.0";

   /**
    * Constructor
    */
   public RssFeedBean() {
        super();
   }

   /**
    * Constructor
    * @param context  The page context
    * @param req      The client request
    * @param res      The client response
    */
    public RssFeedBean(PageContext context, HttpServletRequest req, HttpServletResponse res) {
        // The request URI is taken as the channel definition's path, so this bean expects to run
        // on the channel resource itself.
        super(context, req, res);

        // Get the Channel name out of the URI
        m_strChannel = getCmsObject().getRequestContext().getUri();

        // See if we're to override the format from the client
        String strFormat = req.getParameter(PARAM_FEED_FORMAT);
        // Any non-empty fmt value is passed to Rome as the feed type. An empty value keeps
        // "rss_2.0".
        if (false == StringUtils.isNull(strFormat))
            m_strFormat = strFormat;
    }


    /**
     * Get the RSS Feed
     */
    public void getFeed()
        throws JspException
    {
      try {
          // Get the channel data
          m_rssChannelDef = new RssChannelDef(getCmsObject(), m_strChannel);

          SyndFeed rssFeed = new SyndFeedImpl();

          // The feed type must be set before output, because SyndFeedOutput picks its generator
          // from it.
          rssFeed.setFeedType(m_strFormat);

          rssFeed.setTitle(m_rssChannelDef.getTitle());

          // Link back to this channel in the requested format
          String strLink = m_strChannel + "?"  + PARAM_FEED_FORMAT + "=" + m_strFormat;
          rssFeed.setLink(link(strLink));


          rssFeed.setDescription(m_rssChannelDef.getDescription());
          rssFeed.setPublishedDate(new Date(m_rssChannelDef.getPublishedDate()));

          rssFeed.setLanguage(getLocale().toString());


          // Add an Image child if defined
          String strVal = m_rssChannelDef.getImage();
          // The image element is added only when an image path is set. Its link points back to the
          // channel, just as the feed link does.
          if (StringUtils.isNull(strVal) == false) {
              SyndImage img = new SyndImageImpl();
              img.setUrl(link(strVal));
              img.setLink(link(strLink));

              // Getting the title is optional
              strVal  = m_rssChannelDef.getImageTitle();
              if (StringUtils.isNull(strVal) == false) {
                  img.setTitle(strVal);
              }

              rssFeed.setImage(img);
          }

          // See if we've got a copyright
          strVal = m_rssChannelDef.getCopyright();
          if (StringUtils.isNull(strVal) == false) {
              rssFeed.setCopyright(strVal);
          }

          // and an Author?
          // Optional
          strVal = m_rssChannelDef.getAuthor();
          if (StringUtils.isNull(strVal) == false) {
              rssFeed.setAuthor(strVal);
          }

          // Get the entries
          rssFeed.setEntries(getFeedEntries());

          try  {
            SyndFeedOutput feedOutput = new SyndFeedOutput();

            // Now, output the feed on the Writer
            feedOutput.output(rssFeed, getResponse().getWriter());
          }
          catch (IOException e) {
            throw new JspException(e);
          }
          catch (FeedException e) {
            throw new JspException(e);
          }

      }
      catch (CmsException e) {
        throw new JspException(e);
      }
    }

    /**
     * Assemble the items that supply the entries in the feed
     */
    protected List getFeedEntries() throws CmsLoaderException {
        List<SyndEntry> entries = new ArrayList<SyndEntry>();

         RssChannelSrc[] sources = m_rssChannelDef.getChannelSources();
            for (int i=0; i<sources.length; i++) {
                // Get resource type ID for the RSS source
                String strType = sources[i].getSourceContentType();
                // The source content type is looked up by name. A type that is not configured
                // throws CmsLoaderException, which ends the whole entry build.
                int nResType = OpenCms.getResourceManager().getResourceType(strType).getTypeId();

                // Filter out this type of resource
                CmsResourceFilter filter = CmsResourceFilter.DEFAULT.addRequireType(nResType);

                // Exclude temporary files
                filter = filter.addExcludeFlags(CmsResource.FLAG_TEMPFILE);

                // Get all of the items in the folder to use as RSS items
                 String strPath = sources[i].getSourceLocation();
                 try {
                    int nLimit = sources[i].getSourceItemLimit();
                    
                    List lstRssItems = getCmsObject().readResources(strPath, filter);
                    Iterator iterRss = lstRssItems.iterator();
                    // ++nItem runs only while more items remain and a limit is set. With limit 3,
                    // the counter reaches 1, 2 and 3, then 4 fails the test, so three entries are
                    // added. A limit of 0 or less takes every item.
                    for (int nItem=0; iterRss.hasNext() && (nLimit <= 0 || ++nItem <=nLimit);)
                    {
                          CmsResource res = (CmsResource) iterRss.next();

                         // Items keep the order returned by readResources, and sources are
                         // processed in their order within the channel.
                         entries.add(getEntryFromResource(sources[i],res));
                    }
                 }
                 catch (CmsException e) {
                    e.printStackTrace();
                 }
            }

        return entries;
    }

    protected SyndEntry getEntryFromResource(RssChannelSrc src, CmsResource res) {
        SyndEntry entry = new SyndEntryImpl();

        entry.setTitle(src.getSourceTitleFieldValue(res));

        // The link is the resource path
        entry.setLink(link(getCmsObject().getSitePath(res)));

        // Every entry carries the channel's release date as its published date. The resource's own
        // content date goes into the updated date.
        entry.setPublishedDate(
            new Date(m_rssChannelDef.getPublishedDate()));
        entry.setUpdatedDate(
           new Date(res.getDateContent()));


        // Set an RSS feed content item
        SyndContent description = new SyndContentImpl();
          // Descriptions are declared as plain text, so Rome escapes any markup in the mapped
          // value.
          description.setType("text/plain");
          description.setValue(src.getSourceDescFieldValue(res));

        entry.setDescription(description);

        entry.setAuthor(src.getAuthorFieldValue(res));

        return entry;
    }

    /**
     * Build an absolute link including scheme, server and port
     */
    @Override
    public String link(String target) {
      String strLink = super.link(target);

      return getRequest().getScheme() + "://" +
        getRequest().getServerName() + ":" + getRequest().getServerPort() +
        strLink;
    }


    public Locale getLocale() {
        return getCmsObject().getRequestContext().getLocale();
    }

}
