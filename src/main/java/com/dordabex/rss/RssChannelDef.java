/*
 * Wraps an OpenCms resource that defines an RSS channel. The resource must have type id 3001; its
 * XML content is unmarshalled, and the channel's text fields are read from it in the request
 * context's locale. Each repeated ChannelSource element becomes an RssChannelSrc built over the
 * same document and CmsObject, and each source reads its own fields below its element path. Values
 * are cached at construction, and the setters change only these in-memory copies, never the
 * resource.
 */
package com.dordabex.rss;

import com.dordabex.rss.admin.Messages;

import java.util.Date;
import java.util.Locale;

import org.opencms.file.CmsFile;
import org.opencms.file.CmsObject;
import org.opencms.file.CmsResource;
import org.opencms.main.CmsException;
import org.opencms.xml.CmsXmlUtils;
import org.opencms.xml.I_CmsXmlDocument;
import org.opencms.xml.content.CmsXmlContentFactory;
import org.opencms.xml.types.I_CmsXmlContentValue;

/**
 * <h3>RSSChannelDef</h3>
 * <p>Object wrapper for an RSSChannel</p>
 */

public class RssChannelDef {
  /** Type of the Resource */
  public static final int RSSCHANNELDEF_TYPEID = 3001;

  /** Field of the Sources */
  public static final String FIELD_CHANNELSOURCE = "ChannelSource";

  /** The CMS Object */
  protected CmsObject m_cms;

  /** The Resource */
  protected CmsResource m_res;

  /** The content document */
  protected I_CmsXmlDocument m_iDoc;

  /**
   * One entry per ChannelSource element, in document order; stays null when built with the
   * CmsObject-only constructor.
   */
  private RssChannelSrc[] m_ChannelSources;

  private String m_title;
  private String m_Description;
  private String m_Copyright;
  private String m_Author;
  private String m_Image;
  private String m_ImageTitle;
  /**
   * Milliseconds since the epoch, taken from Date.getTime() or from the resource's release date.
   */
  private long m_PublishedDate;

  private String m_Filename;


  /**
   * Starts the published date at the current time; no resource or document is set, so title,
   * sources and the other fields stay null.
   */
  public RssChannelDef(CmsObject cms) {
    m_cms = cms;

    Date lDate = new Date();
    m_PublishedDate = lDate.getTime();
  }

  public RssChannelDef(CmsObject cms, CmsResource res) throws CmsException {
    initFromResource(cms, res);
  }

  /**
   * Reads the resource by path first; a CmsException from that read or from initFromResource
   * reaches the caller.
   */
  public RssChannelDef(CmsObject cms, String Path) throws CmsException {
    CmsResource res = cms.readResource(Path);
    initFromResource(cms, res);
  }

  /**
   * The type check runs before readFile, so a resource of any other type is rejected without its
   * content being read or parsed.
   */
  private void initFromResource(CmsObject cms, CmsResource res) throws CmsException {
    m_cms = cms;
    m_res = res;

    // We ARE an RSS resource- right?
    if (m_res.getTypeId() != RSSCHANNELDEF_TYPEID) {
      throw new CmsException(Messages.get().container("ERR_RESOURCE_NOT_RSS_1", res.getName()));
    }

    CmsFile rssDef = getCmsObject().readFile(m_res);

    m_iDoc = CmsXmlContentFactory.unmarshal(getCmsObject(),
                                                rssDef);

    m_title = getField("Title");
    m_Description = getField("Description");
    m_Copyright = getField("Copyright");
    m_Author = getField("Author");

    m_Image = getField("Image");
    m_ImageTitle = getField("ImageTitle");

    // The channel's published date is the resource's release date, not its last modification date.
    m_PublishedDate = m_res.getDateReleased();

    m_Filename = res.getName();

    // The Channel Sources
    int nSources = m_iDoc.getValues(FIELD_CHANNELSOURCE, getLocale()).size();

    m_ChannelSources = new RssChannelSrc[nSources];

    for (int i=0; i<nSources; i++) {
      // XPath indexes start at 1, so array slot i maps to index i+1; three ChannelSource values
      // fill slots 0 to 2 from indexes 1 to 3.
      String basePath = CmsXmlUtils.createXpath(FIELD_CHANNELSOURCE, i+1);

      m_ChannelSources[i] = new RssChannelSrc(getCmsObject(), m_iDoc,
                                              basePath);
    }
  }

  /**
   * Getter for name field
   */
  public String getName() {
    return m_res.getName();
  }

  /**
   * Getter for title field
   */
  public String getTitle() {
    return m_title;
  }

  /**
   * Setter for title field
   */
  public void setTitle(String Title) {
    m_title = Title;
  }

  /**
   * Getter for description field
   */
  public String getDescription() {
    return m_Description;
  }

  /**
   * Setter for Description field
   */
  public void setDescription(String Desc) {
    m_Description = Desc;
  }

  /**
   * Getter for copyright field
   */
  public String getCopyright() {
    return m_Copyright;
  }

  /**
   * Setter for copyright field
   */
  public void setCopyright(String Copyright) {
    m_Copyright = Copyright;
  }

  /**
   * Getter for author field
   */
   public String getAuthor()  {
    return m_Author;
  }

  /**
   * Setter for author field
   */
  public void setAuthor(String Author) {
    m_Author = Author;
  }

  /**
   * getter for PublishedDate
   */
  public long getPublishedDate() {
    return m_PublishedDate;
  }

  public void setPublishedDate(long date) {
    m_PublishedDate = date;
  }

  public String getImage()  {
    return m_Image;
  }

  public void setImage(String Image) {
    m_Image = Image;
  }

  public String getImageTitle()  {
    return m_ImageTitle;
  }

  public void setImageTitle(String ImageTitle) {
    m_ImageTitle = ImageTitle;
  }

  public String getFilename()  {
    return m_Filename;
  }

  public void setFilename(String Filename) {
    m_Filename = Filename;
  }


  public RssChannelSrc[] getChannelSources() {
    return m_ChannelSources;
  }

  public void setChannelSources(RssChannelSrc[] Sources) {
    m_ChannelSources = Sources;
  }

  /**
   * Read from the request context on each call, so the fields and the source count use the locale
   * of the request that built this object.
   */
  private Locale getLocale() {
    return getCmsObject().getRequestContext().getLocale();
  }

  private CmsObject getCmsObject() {
    return m_cms;
  }

  /**
   * Returns null when the document has no value for the field in that locale, so optional fields
   * such as Image may be null; callers test them with StringUtils.isNull.
   */
  private String getField(String FieldName) {
     I_CmsXmlContentValue xml = m_iDoc.getValue(FieldName, getLocale());
     if (xml != null)
          return xml.getStringValue(getCmsObject());
     else
          return null;
  }
}
