package com.dordabex.rss;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.opencms.file.CmsObject;
import org.opencms.file.CmsProperty;
import org.opencms.file.CmsResource;
import org.opencms.file.types.I_CmsResourceType;
import org.opencms.main.CmsException;
import org.opencms.main.OpenCms;
import org.opencms.xml.CmsXmlException;
import org.opencms.xml.CmsXmlUtils;
import org.opencms.xml.I_CmsXmlDocument;
import org.opencms.xml.content.CmsXmlContent;
import org.opencms.xml.content.CmsXmlContentFactory;
import org.opencms.xml.page.CmsXmlPage;
import org.opencms.xml.page.CmsXmlPageFactory;
import org.opencms.xml.types.I_CmsXmlContentValue;

/**
 * <h3>RSSChannelSrc</h3>
 * <p>RSS Source Helper</p>
 */

public class RssChannelSrc {
  /** Formats the dates of meta fields */
  private final DateFormat m_dateFormat = new SimpleDateFormat ("yyyy-MM-dd");

  /** The CMS Object */
  CmsObject m_cms;

  /** The content document */
  I_CmsXmlDocument m_iDoc;

  /** The base-path for this source */
  String m_basePath;


  /** Source Content type */
  private String m_sourceContentType;

  /** Source Content Location */
  private String m_sourceLocation;

  /** Source field to map to title */
  private String m_sourceTitleField;

  /** Source field to map to description */
  private String m_sourceDescField;

  /** Source field to map to Author */
  private String m_sourceAuthorField;

  /** limit the feed */
  private String m_feedLimit;

  // Constants for meta field syntax
  public static final String META_META = "meta.";
  /**
   * A mapping field name selects its source by prefix. "meta." reads a resource attribute,
   * "property." reads an OpenCms property, and "field." reads an XML content element.
   */
  public static final String META_PROPERTY = "property.";
  public static final String META_FIELD = "field.";

  /**
   * A negative limit means no limit. getFeedEntries() also treats 0 as unlimited.
   */
  public static final int DEFAULT_FEED_LIMIT = -1;


  /**
   * Constructor
   * @param cms Open CMS Object
   * @param Doc The XML Document
   * @param Path The document path to this node
   */
  public RssChannelSrc(CmsObject cms, I_CmsXmlDocument Doc, String Path) {
    m_cms = cms;
    m_iDoc = Doc;
    m_basePath = Path;

    // Every setting is read once, under this source's base path. A setting that cannot be read
    // becomes "" instead of an exception.
    m_sourceContentType = getField("SourceContentType");
    m_sourceLocation = getField("SourceLocation");

    m_sourceTitleField = getField("SourceTitleField");
    m_sourceDescField = getField("SourceDescField");
    m_sourceAuthorField = getField("SourceAuthorField");
    m_feedLimit = getField("FeedLimit");
  }

  /** Getter for content type */
  public String getSourceContentType() {
    return m_sourceContentType;
  }

  /** Getter/Setter for the source location */
  public String getSourceLocation() {
    return m_sourceLocation;
  }

  public void setSourceLocation(String Location) {
    m_sourceLocation = Location;
  }

  /**
  * @return Returns the m_sourceTitleField.
  */
  public String getSourceTitleField() {
    return m_sourceTitleField;
  }

  /**
    * @param SourceTitleField Set the Source Title field.
    */
  public void setSourceTitleField(String SourceTitleField) {
      m_sourceTitleField = SourceTitleField;
  }

  /**
   * @return Returns the m_sourceDescField.
   */
  public String getSourceDescField() {
    return m_sourceDescField;
  }

  /**
    * @param SourceDescField Set the Source Description field.
    */
  public void setSourceDescField(String SourceDescField) {
      m_sourceDescField = SourceDescField;
  }

  /**
   * @return Returns the m_sourceAuthorField.
   */
  public String getSourceAuthorField() {
    return m_sourceAuthorField;
  }

  /**
    * @param SourceAuthorField Set the Source Author field.
    */
  public void setSourceAuthorField(String SourceAuthorField) {
      m_sourceAuthorField = SourceAuthorField;
  }

  /**
   * @return Returns the calculated Source Title Field value
   */
  public String getSourceTitleFieldValue(CmsResource res) {
    return getMappedFieldValue(res, getSourceTitleField());
  }

  /**
   * @return Description field value
   */
  public String getSourceDescFieldValue(CmsResource res) {
    return getMappedFieldValue(res, getSourceDescField());
  }

  /**
   * @return Author field value
   */
  public String getAuthorFieldValue(CmsResource res) {
      return getMappedFieldValue(res, getSourceAuthorField());
  }

  /**
   * @return The whole text of the Feed Limit Field
   */
  public String getFeedLimit() {
    return m_feedLimit;
  }

  /**
   * Setter for the Feed Limit
   */
  public void setFeedLimit(String Limit) {
      m_feedLimit = Limit;
  }

  /**
   * Get an integeral number for the feed limit
   */
  public int getSourceItemLimit() {
    String strLimit =getFeedLimit();
    // Null, empty or non-numeric text all fall back to DEFAULT_FEED_LIMIT. For example, "abc"
    // gives -1, and " 5" also gives -1 because parseInt does not trim spaces.
    if (false == StringUtils.isNull(strLimit)) {
      try {
        return Integer.parseInt(strLimit);
      }
      catch (NumberFormatException nfe) {
        // nothing to do- drop through
      }
    }

    return DEFAULT_FEED_LIMIT;
  }

  /**
   * Get the value of a field, possibly from meta data
   */
  protected String getMappedFieldValue(CmsResource res, String FieldName) {
    try {
      // Decide what to get from here
      if (0 == FieldName.indexOf(META_META)) {
          String strField = FieldName.substring(META_META.length());

          return getMetaField(res, strField);
        }
        else
        if (0 == FieldName.indexOf(META_PROPERTY)) {
          String strField = FieldName.substring(META_PROPERTY.length());

         // Passing false reads only the resource's own property and does not search parent
         // folders.
         CmsProperty prop = getCmsObject().readPropertyObject(res, strField, false);

         return prop.getValue();
        }
        else
        if (0 == FieldName.indexOf(META_FIELD)) {
          String strField = FieldName.substring(META_FIELD.length());

          return getContentField(res, strField);
        }
    } catch (CmsException e) {
      // A CMS failure is not propagated. Its message becomes the field's value and appears in the
      // feed text.
      return e.getMessage();
    }

    return "";
  }

  /**
   * Get the value of a resource meta field
   */
  protected String getMetaField(CmsResource res, String FieldSpec) throws CmsException {
      // Names are matched without regard to case. Dates come out as yyyy-MM-dd, for example
      // "2000-01-31". An unmatched name returns "Unknown Field-" followed by the name.
      if (FieldSpec.equalsIgnoreCase("datecontent")) {
          long lDate = res.getDateContent();

          return m_dateFormat.format(new Date(lDate));
      }
      else
      if (FieldSpec.equalsIgnoreCase("datecreated")) {
          long lDate = res.getDateCreated();

          return m_dateFormat.format(new Date(lDate));
      }
      else
      if (FieldSpec.equalsIgnoreCase("dateexpired")) {
          long lDate = res.getDateExpired();

          return m_dateFormat.format(new Date(lDate));
      }
      else
      if (FieldSpec.equalsIgnoreCase("datelastmodified")) {
          long lDate = res.getDateLastModified();

          return m_dateFormat.format(new Date(lDate));
      }
      else
      if (FieldSpec.equalsIgnoreCase("datereleased")) {
          long lDate = res.getDateReleased();

          return m_dateFormat.format(new Date(lDate));
      }
      else
      if (FieldSpec.equalsIgnoreCase("usercreated")) {
          // The user id stored on the resource is resolved to a login name, which costs one user
          // lookup per call.
          return getCmsObject().readUser(res.getUserCreated()).getName();
      }
      else
      if (FieldSpec.equalsIgnoreCase("userlastmodified")) {
          return getCmsObject().readUser(res.getUserLastModified()).getName();
      }

      return "Unknown Field-" + FieldSpec;
  }


  /**
   * Get the value of a field from its content XML
   * FieldSpec can have a trailing size spec in the form 'fieldname[nnn]'
   * in which case the value is cut to nnn characters.
   * If a trailing '+' appears, the cut is extended to the end of the word at nnn
   * If a trailing '-' appears, the cut is moved back to the word boundary before nnn
   */
  protected String getContentField(CmsResource res, String FieldSpec) throws CmsXmlException, CmsException {
      String strFieldname;
      int nMaxSize = -1;


      // Decode the fieldname syntax
      strFieldname = FieldSpec;
      int nTrimDirection = 0;
      int nDelimStart = strFieldname.indexOf("[");
      if (nDelimStart != -1) {
        // Only the first '[' and the first ']' are considered. Everything from '[' onward is
        // dropped from the field name.
        int nDelimEnd = strFieldname.indexOf("]");

          if (nDelimEnd == -1) {
            // No openCms field has a "[" or a "]" char in it
            strFieldname = strFieldname.substring(0, nDelimStart);
          }
          else {
            // For example, "Text[20-]" gives the size spec "20" with direction -1, and "Text[20+]"
            // gives "20" with direction 1.
            String strSizeSpec = strFieldname.substring(nDelimStart+1, nDelimEnd);

            if (strSizeSpec.endsWith("-")) {
              // Cut back to a word boundary
              strSizeSpec = strSizeSpec.substring(0, strSizeSpec.length()-1);

              nTrimDirection = -1;
            }
            else
            if (strSizeSpec.endsWith("+")) {
              // Extend to the end of a word
              strSizeSpec = strSizeSpec.substring(0, strSizeSpec.length()-1);

              nTrimDirection = 1;
            }

              try {
                 // A spec that is not numeric leaves the size at -1, so the whole value is
                 // returned untrimmed.
                 nMaxSize = Integer.parseInt(strSizeSpec);
              }
              catch (NumberFormatException nfe) {
                  // Default is allow all
                  nMaxSize = -1;
            }

            // Now, strip out the spec
            strFieldname = strFieldname.substring(0, nDelimStart);
          }
      }

       I_CmsResourceType iTyp = OpenCms.getResourceManager().getResourceType(res.getTypeId());
        // xmlpage resources use the page API, and every other type is read as structured XML
        // content. Both are read in the request locale.
        if (iTyp.getTypeName().equals("xmlpage")) {
            CmsXmlPage page = CmsXmlPageFactory.unmarshal(getCmsObject(),
                                                          getCmsObject().readFile(res));
            String strField =  page.getStringValue(getCmsObject(),
                                                          strFieldname,
                                                          getCmsObject().getRequestContext().getLocale());

            return trimString(strField, nMaxSize, nTrimDirection);
        }
        else {
            CmsXmlContent content = CmsXmlContentFactory.unmarshal(getCmsObject(),
                                                                  getCmsObject().readFile(res));
            I_CmsXmlContentValue iVal =  content.getValue(strFieldname,
                                                          getCmsObject().getRequestContext().getLocale());
            // A missing element produces visible text in the feed rather than an empty value or an
            // exception.
            if (null == iVal) 
                return "Unknown Field-" + strFieldname;

            return trimString(iVal.getStringValue(getCmsObject()), nMaxSize, nTrimDirection);
        }
  }

  /**
   * Trim the string to the appropriate length, optionally on a word boundary
   */
  private String trimString(String Value, int Max, int TrimDirection) {
    // A null value comes back as "", so feed entries never receive null from here.
    if (null != Value) {
        // If Max length set, honor it, otherwise just return the whole string
        if (Max < 0)
            return Value;


        // 1 or -1 means trim on word boundries
        switch (TrimDirection) {
            // For example, "hello world" with Max 8 starts at index 8, the 'r', and steps back to
            // the space at index 5, giving "hello".
            case -1:
                // Cut back to a word boundary
                if (Max >= Value.length())
                    return Value;

                return StringUtils.trimDown(Value, Max);

            // For example, "hello world" with Max 8 extends forward past 'r', 'l' and 'd' to the
            // end of the text, giving "hello world".
            case 1:
                // Extend to the end of a word
                if (Max > Value.length())
                    return Value;

                return StringUtils.trimUp(Value, Max);

            // A plain cut can split a word. For example, "hello world" with Max 8 gives "hello
            // wo".
            default: {
                // Nope- just chop it
                if (Max > Value.length())
                    return Value;

                return Value.substring(0, Max);
            }
        }
    }

    return "";
  }


  private Locale getLocale() {
    return getCmsObject().getRequestContext().getLocale();
  }

  private CmsObject getCmsObject() {
    return m_cms;
  }

  private String getField(String FieldName) {
      try {
       // The field path is built relative to this source's base path, for example
       // ChannelSource[2]/SourceLocation.
       return m_iDoc.getStringValue(m_cms,
                                        CmsXmlUtils.concatXpath(m_basePath, FieldName),
                                        getLocale());
      }
      catch(CmsXmlException e) {
          return "";
      }
  }
}
