/*
 * Manages RSS channel definitions stored as XML content files in one VFS folder. It lists them
 * through a content collector, creates or rewrites them from an RssChannelDef, and deletes and
 * publishes them. Each instance wraps the CmsObject given at construction, so every operation runs
 * with that object's user, project and locale. Channel names become full paths by prefixing the
 * repository folder. CMS failures are caught and printed rather than thrown, and the only failure
 * a caller sees is the null list that getChannels returns.
 */
package com.dordabex.rss.admin;

import com.dordabex.rss.RssChannelDef;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.PageContext;

import org.opencms.file.CmsFile;
import org.opencms.file.CmsObject;
import org.opencms.file.CmsProperty;
import org.opencms.file.CmsPropertyDefinition;
import org.opencms.file.CmsResource;
import org.opencms.file.collectors.I_CmsResourceCollector;
import org.opencms.i18n.CmsEncoder;
import org.opencms.lock.CmsLock;
import org.opencms.main.CmsException;
import org.opencms.main.CmsIllegalArgumentException;
import org.opencms.main.OpenCms;
import org.opencms.xml.CmsXmlContentDefinition;
import org.opencms.xml.content.CmsXmlContent;
import org.opencms.xml.content.CmsXmlContentFactory;
import org.opencms.xml.types.I_CmsXmlContentValue;

public class RSSFeedManager {
	
	/**
	 * Folder that holds the channel files; getFullName appends names directly to it, so it must
	 * keep its trailing slash.
	 */
	protected static final String FEED_REPOSITORY_PATH = "/system/shared/rssfeeds/";
	/**
	 * Resource type id used both to filter collector results and to create new channel files, so
	 * listed and created files match.
	 */
	protected static final int RSS_RESOURCE_TYPE_ID = 3001;
	/**
	 * Schema from which a fresh XML document is built when the channel file does not exist yet.
	 */
	protected static final String RSS_SCHEMA = "/system/modules/com.dordabex.rss/schemas/rsschanneldef.xsd";

	/**
	 * Context for every read, write, lock, delete and publish call this manager makes.
	 */
	protected CmsObject m_cms;

	/**
	 * Builds a new manager on each call, so no state carries over between calls.
	 */
	public static RSSFeedManager getFeedManager(CmsObject cms) {
		return new RSSFeedManager(cms);
	}
	
	public RSSFeedManager (CmsObject cms) {
		m_cms = cms;
	}
	
	public static String getFeedRepositoryPath() {
		return FEED_REPOSITORY_PATH;
	}
	
	/**
	 * Plain concatenation, for example "news.xml" becomes "/system/shared/rssfeeds/news.xml"; a
	 * leading slash in the name is not removed.
	 */
	public static String getFullName(String feed) {
		return getFeedRepositoryPath()+feed;
	}
	
	/**
	 * Returns the raw CmsResource list of channel files, not parsed channel definitions.
	 */
	public List getChannels() {
	        String collectorName = "allInFolderDateReleasedDesc";
	        try {
	            I_CmsResourceCollector collector = OpenCms.getResourceManager().getContentCollector(collectorName);
	            // A missing collector becomes a CmsException, so it reaches the same catch and the
	            // method returns null.
	            if (null == collector) {
	                throw new CmsException(org.opencms.jsp.Messages.get().container(
	                    org.opencms.jsp.Messages.ERR_COLLECTOR_NOT_FOUND_1,
	                    collectorName));
	            }

	            // The collector parameter is "folder|typeId", here
	            // "/system/shared/rssfeeds/|3001".
	            List collectorResult = collector.getResults(
	                m_cms,
	                collectorName,
	                getFeedRepositoryPath()+"|"+Integer.toString(RSS_RESOURCE_TYPE_ID));
	            
	            return collectorResult;
	            
	        } catch (CmsException e) {
	        	e.printStackTrace();
	        	// Null rather than an empty list signals failure; RSSFeedsList checks for null
	        	// before it iterates.
	        	return null;
	        }
	}
	
	public void deleteChannel(String channel) {

		try {
			String resName = getFullName(channel);

			// Deleting needs a lock, which getLock takes or takes over; DELETE_PRESERVE_SIBLINGS
			// removes only this resource and keeps its siblings.
			getLock(resName);
			m_cms.deleteResource(resName, CmsResource.DELETE_PRESERVE_SIBLINGS);

		} catch (CmsException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the channel to the file named by its filename: an existing file is unmarshalled and
	 * updated in place, otherwise a new document is built from the schema and created.
	 */
	public void saveOrUpdateChannel(PageContext ctx, RssChannelDef channel) {
			
			try {
				
				String resName = getFullName(channel.getFilename());
				
		        boolean bExists = false;
		        CmsXmlContent xmlContent;
		        
		        try {
		            // see if the file already exists in the VFS
		            CmsResource res = m_cms.readFile(resName);
		            bExists = true;
		            xmlContent = CmsXmlContentFactory.unmarshal(m_cms, res, ctx.getRequest());
		        } catch (CmsException e ) {	
		            // create a new resource
				    bExists = false;

		        	// Any CmsException from readFile leads here, not only a missing file, and a
		        	// new document is prepared.
		        	CmsXmlContentDefinition contentDefinition = CmsXmlContentDefinition.unmarshal(
	                    m_cms,
	                    RSS_SCHEMA);
		            
		            // The new document gets a single locale, the request's locale, and the system
		            // default encoding.
		            xmlContent = CmsXmlContentFactory.createDocument(m_cms,
		                m_cms.getRequestContext().getLocale(),
		                OpenCms.getSystemInfo().getDefaultEncoding(),
		                contentDefinition);
		        }
		        
			    // Field values go under the request locale, the same locale used when a new
			    // document is created, so both branches touch the same locale.
			    addOrUpdateFieldIfNonNull(xmlContent, "Title", channel.getTitle());
			    addOrUpdateFieldIfNonNull(xmlContent, "Description", channel.getDescription());
			    addOrUpdateFieldIfNonNull(xmlContent, "Copyright", channel.getCopyright());
			    addOrUpdateFieldIfNonNull(xmlContent, "Author", channel.getAuthor());
			    // The publish date is stored as the decimal string of the long, which is never
			    // null, so PublishDate is always written.
			    addOrUpdateFieldIfNonNull(xmlContent, "PublishDate", Long.toString(channel.getPublishedDate()));
			    addOrUpdateFieldIfNonNull(xmlContent, "Image", channel.getImage());
			    addOrUpdateFieldIfNonNull(xmlContent, "ImageTitle", channel.getImageTitle());

		        //setup the resource properties
		        List properties = new ArrayList(2);
		        // The Title and Description properties are passed only to createResource, so an
		        // existing file keeps its old properties.
		        CmsProperty prop = new CmsProperty();
            	prop.setName(CmsPropertyDefinition.PROPERTY_TITLE);
            	prop.setValue(channel.getTitle(), CmsProperty.TYPE_INDIVIDUAL);
            	properties.add(prop);
            	prop = new CmsProperty();
            	prop.setName(CmsPropertyDefinition.PROPERTY_DESCRIPTION);
            	prop.setValue(channel.getDescription(), CmsProperty.TYPE_INDIVIDUAL);
            	properties.add(prop);

				String decodedContent;
				
				// The serialised XML is encoded as UTF-8 bytes in both branches below.
				decodedContent = xmlContent.toString();

                try {
                	if (true == bExists) {
                		// The file object comes from the unmarshalled content, so it refers to the
                		// resource read above.
                		CmsFile docFile = xmlContent.getFile();

                		docFile.setContents(decodedContent.getBytes(CmsEncoder.lookupEncoding("UTF-8", "UTF-8")));

                		// writeFile requires the lock, so it is taken right before the write and
                		// released right after, also when the write fails.
                		getLock(resName);
                		try {
                			m_cms.writeFile(docFile);
                		} finally {
                			m_cms.unlockResource(resName);
                		}
               		} else {
                		// Creation needs no explicit lock here: the type id, content bytes and
                		// properties are passed in one call.
                		m_cms.createResource(resName,
                			RSS_RESOURCE_TYPE_ID,
                			decodedContent.getBytes(CmsEncoder.lookupEncoding("UTF-8", "UTF-8")), 
                			properties);                		
               		}
                   		
                       
                } catch (UnsupportedEncodingException ex) {
                        // Only getBytes can raise this; when it does, nothing is written.
                        ex.printStackTrace();
                }

			} catch (CmsIllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (CmsException e1) {
				e1.printStackTrace();
			}
	}
	
	public void publishChannel(String channel) {
		try {
			// Publishes only this one resource, by its full repository path.
			OpenCms.getPublishManager().publishResource(m_cms, getFullName(channel));
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
	}
	
	/**
	 * Despite its name, this acquires a lock. If the resource already has any lock, changeLock
	 * moves it to the current user; otherwise lockResource takes a new one.
	 */
	protected void getLock(String resName) throws CmsException {

		// lock the resource, taking over an existing lock if there is one
		CmsLock lock = m_cms.getLock(resName);
		if (!lock.isUnlocked()) {
			m_cms.changeLock(resName);
		} else {
			m_cms.lockResource(resName);
		}

	}
	
	/**
	 * When a value for the field exists in the request locale, newVal is written over it as is,
	 * even when null. When none exists and newVal is non-null, a value is added at index 0. When
	 * none exists and newVal is null, the content is left unchanged.
	 */
	protected void addOrUpdateFieldIfNonNull(CmsXmlContent iContent, String fieldName, String newVal) {
        I_CmsXmlContentValue curVal = iContent.getValue(fieldName, m_cms.getRequestContext().getLocale());
        if (null != curVal)
        	curVal.setStringValue(m_cms, newVal);
        else if (null != newVal) {
	        curVal = iContent.addValue(m_cms, fieldName, m_cms.getRequestContext().getLocale(), 0);
	        curVal.setStringValue(m_cms, newVal);
        }
	}
}
