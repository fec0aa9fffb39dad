/*
 * An OpenCms workplace widget dialog with two pages that creates or edits an RSS channel
 * definition. On each request defineWidgets calls getDialogData to pick the channel. It takes the
 * one stored in the settings' dialog object under this class name. Otherwise it loads one from the
 * repository when a "feed" request parameter is present and has no ".." segment, or else it starts
 * a new definition. The first page binds the channel's descriptive fields, and the second shows a
 * prompt and the file name. actionCommit saves the channel through RSSFeedManager and then clears
 * the stored state.
 */
package com.dordabex.rss.admin;

import com.dordabex.rss.RssChannelDef;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.opencms.jsp.CmsJspActionElement;
import org.opencms.main.CmsException;
import org.opencms.widgets.CmsCalendarWidget;
import org.opencms.widgets.CmsDisplayWidget;
import org.opencms.widgets.CmsInputWidget;
import org.opencms.widgets.CmsVfsFileWidget;
import org.opencms.workplace.CmsWidgetDialog;
import org.opencms.workplace.CmsWidgetDialogParameter;
import org.opencms.workplace.CmsWorkplaceSettings;

/** 
 * Allows the creation of an RSS channel within the chosen repository
 */
public class RSSNewChannelDialog extends CmsWidgetDialog {

	public static final String KEY_PREFIX = "rssadmin";
	/**
	 * Page ids in display order: index 0 holds the channel fields and index 1 holds the file name
	 * page.
	 */
	public static final String[] PAGE_ARRAY = {"channel_info", "channel_name"};
	public static final List PAGE_LIST = Arrays.asList(PAGE_ARRAY);
	String infoText;
	
	/**
	 * The channel bound to every widget; getDialogData sets it on each request and actionCommit
	 * resets it to null.
	 */
	RssChannelDef m_channel;
	
	/**
	 * @return Returns the infoText.
	 */
	public String getInfoText() {
		return infoText;
	}
	/**
	 * @param infoText The infoText to set.
	 */
	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}
	
	public RSSNewChannelDialog(PageContext context, HttpServletRequest req, HttpServletResponse res){
		super( new CmsJspActionElement(context, req, res));
	}
	
	/**
	 * @see org.opencms.workplace.CmsWidgetDialog#getPageArray()
	 */
	protected String[] getPageArray() {
		return PAGE_ARRAY;
	}
	
	/**
	 * @see org.opencms.workplace.CmsWidgetDialog#initMessages()
	 */
	protected void initMessages() {
		addMessages(Messages.get().getBundleName()); 
		super.initMessages();
	}
	
	/**
	 * @see org.opencms.workplace.CmsWidgetDialog#initWorkplaceRequestValues(org.opencms.workplace.CmsWorkplaceSettings, javax.servlet.http.HttpServletRequest)
	 */
	protected void initWorkplaceRequestValues(CmsWorkplaceSettings settings, HttpServletRequest request) {
		setKeyPrefix(KEY_PREFIX);
		super.initWorkplaceRequestValues(settings, request);
		// Stores the current channel so that getDialogData on the next request finds it instead of
		// building a new one.
		setDialogObject(m_channel);
		
	}
	
	/**
	 * @see org.opencms.workplace.CmsWidgetDialog#defineWidgets()
	 */
	protected void defineWidgets() {
		//initialisation
		getDialogData();
		
		//channel info
		addWidget(new CmsWidgetDialogParameter(m_channel, "title", PAGE_ARRAY[0], new CmsInputWidget()));
		addWidget(new CmsWidgetDialogParameter(m_channel, "description", PAGE_ARRAY[0], new CmsInputWidget()));
		// The null default and 0..1 occurrences make this field optional, while title and
		// description use the shorter constructor.
		addWidget(new CmsWidgetDialogParameter(m_channel, "copyright", null, PAGE_ARRAY[0], new CmsInputWidget(), 0, 1));
		addWidget(new CmsWidgetDialogParameter(m_channel, "author", null, PAGE_ARRAY[0], new CmsInputWidget(), 0, 1));
		addWidget(new CmsWidgetDialogParameter(m_channel, "publishedDate", null, PAGE_ARRAY[0], new CmsCalendarWidget(), 0, 1));
		addWidget(new CmsWidgetDialogParameter(m_channel, "image", null, PAGE_ARRAY[0], new CmsVfsFileWidget(), 0, 1));
		addWidget(new CmsWidgetDialogParameter(m_channel, "imageTitle", null, PAGE_ARRAY[0], new CmsInputWidget(), 0, 1));
		
		//file name
		infoText="Please enter a file name for this channel";  //TODO localize me for default locale
		// A read-only widget bound to this dialog's own infoText property, which is assigned just
		// above so the prompt always shows.
		addWidget(new CmsWidgetDialogParameter(this, "infoText", null, PAGE_ARRAY[1], new CmsDisplayWidget()));
		addWidget(new CmsWidgetDialogParameter(m_channel, "filename", null, PAGE_ARRAY[1], new CmsInputWidget()));
		
		
	}
	private boolean editChannelClicked() {
		// The feed path is relative to the repository root.
		String strFeed = getJsp().getRequest().getParameter("feed");
		// A path such as "a/../../x" fails this check, so no channel is loaded and the caller
		// creates a new one.
		if (null != strFeed && isRepositoryRelative(strFeed)) {
			try {
				// The relative path is appended with no separator added, so it must fit the
				// repository path's form.
				m_channel = new RssChannelDef(getCms(),RSSFeedManager.getFeedRepositoryPath()+strFeed);
				return true;
			}
			catch (CmsException e){
				e.printStackTrace();
				// A load failure is treated like a missing parameter, and the caller falls back to
				// a new channel.
				return false;
			}
		}
		return false;
	}
	private static boolean isRepositoryRelative(String feed) {
		// Backslashes are turned into slashes first so that "..\x" is also caught, and trim
		// catches " .. ".
		String[] segments = feed.replace('\\', '/').split("/");
		for (int i = 0; i < segments.length; i++) {
			if ("..".equals(segments[i].trim())) {
				return false;
			}
		}
		return true;
	}
	private void getDialogData(){
		Object o = this.getSettings().getDialogObject();
		
		if ( null == o ) {
			//this is the first time, therefore it is a new or edit channel
			if (!editChannelClicked())
				m_channel = new RssChannelDef(getCms());
		}
		else {
			// The dialog object is read as a Hashtable keyed by dialog class name, which lets
			// other dialogs share it.
			Object o1 = ((Hashtable)o).get(this.getClass().getName());
			if (null != o1) 
				m_channel = (RssChannelDef) o1;
			else if (!editChannelClicked())
				m_channel = new RssChannelDef(getCms());
		}
	}
	/**
	 * @see org.opencms.workplace.CmsWidgetDialog#actionCommit()
	 */
	public void actionCommit() throws IOException, ServletException {
		
		// we are here because we have committed a successful add or edit of a channel
		RSSFeedManager.getFeedManager(this.getCms()).saveOrUpdateChannel(this.getJsp().getJspContext(), this.m_channel);
		
		//remove the dialog object from the session
		this.getSettings().setDialogObject(null);
		// With both the settings entry and the field cleared, the next opening starts from the
		// request again.
		this.m_channel = null;
		
	}

}
