/*
 * Workplace list dialog that shows each RSS channel file in the repository folder as one row, with
 * its source locations and source content types. getListItems builds the rows from
 * RSSFeedManager.getChannels and RssChannelDef. Single row actions dispatch on the action id: edit
 * forwards to the channel edit tool, while delete and publish call RSSFeedManager and then refresh
 * the list. The details cell is filled by fillDetails, which reads each resource again to show its
 * modification date and publish state. The channel name is both the item id and the file name
 * under the repository folder, so every action relies on it.
 */
package com.dordabex.rss.admin;

import com.dordabex.rss.RssChannelDef;
import com.dordabex.rss.RssChannelSrc;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.opencms.file.CmsResource;
import org.opencms.i18n.CmsMessageContainer;
import org.opencms.jsp.CmsJspActionElement;
import org.opencms.main.CmsException;
import org.opencms.main.CmsRuntimeException;
import org.opencms.workplace.list.A_CmsListDialog;
import org.opencms.workplace.list.CmsListColumnAlignEnum;
import org.opencms.workplace.list.CmsListColumnDefinition;
import org.opencms.workplace.list.CmsListDefaultAction;
import org.opencms.workplace.list.CmsListDirectAction;
import org.opencms.workplace.list.CmsListIndependentAction;
import org.opencms.workplace.list.CmsListItem;
import org.opencms.workplace.list.CmsListItemDetails;
import org.opencms.workplace.list.CmsListItemDetailsFormatter;
import org.opencms.workplace.list.CmsListMetadata;
import org.opencms.workplace.list.CmsListOrderEnum;
import org.opencms.workplace.list.CmsListSearchAction;

/**
 * Column and action ids are short keys the list framework uses for item columns and request
 * parameters. The default action and the edit action share LIST_ACTION_EDIT, so both reach the
 * same branch.
 */
public class RSSFeedsList extends A_CmsListDialog {

    /** The ID of this list. */
    public static final String LIST_ID = "rssfi";

    /** Column id for the feed name. */
    public static final String LIST_COLUMN_NAME = "cn";

    /** Column id for the source content types. */
    private static final String LIST_COLUMN_TYPE = "ct";

    /** Column id for the source locations. */
    private static final String LIST_COLUMN_PATH = "cp";

    /** Column id for the edit column. */
    public static final String LIST_COLUMN_EDIT = "ce";

    /** Column id for the delete column. */
    public static final String LIST_COLUMN_DELETE = "cd";
    
    /** Column id for the publish column. */
    public static final String LIST_COLUMN_PUBLISH = "cb";
	
    /** Action id for refreshing the list. */
    public static final String LIST_ACTION_REFRESH = "rf";
    
    /** Action id for the item details. */
    public static final String LIST_ACTION_DETAILS = "de";
    
    /** Action id for editing a feed. */
    public static final String LIST_ACTION_EDIT = "ae";
    
    /** Action id for deleting a feed. */
    public static final String LIST_ACTION_DELETE = "ad";
    
    /** Action id for publishing a feed. */
    public static final String LIST_ACTION_PUBLISH = "ap";

    /**
     * The list starts sorted by the name column in ascending order, and the path column is passed
     * to the base class as the searchable column.
     */
    public RSSFeedsList(
        PageContext context,
        HttpServletRequest req,
        HttpServletResponse res) {
        super(
            new CmsJspActionElement(context, req, res),
            LIST_ID,
            Messages.get().container(Messages.GUI_RSSFEEDS_LIST_DIALOG_GROUP_NAME_0),
            LIST_COLUMN_NAME,
            CmsListOrderEnum.ORDER_ASCENDING,
            LIST_COLUMN_PATH);
    }

	    /**
	     * Initializes the messages for this list dialog.<p>
	     */
	    protected void initMessages() {

	        // add specific dialog resource bundle
	        addMessages(Messages.get().getBundleName());
	        // add common message bundle to prevent output of key warnings
	        super.initMessages();
	    }

    
	    /**
	     * @see org.opencms.workplace.list.A_CmsListDialog#setColumns(org.opencms.workplace.list.CmsListMetadata)
	     */
	    protected void setColumns(CmsListMetadata metadata) {

	            // The delete column is narrow, unsortable and holds one icon action per row,
	            // guarded by a confirmation with literal English text rather than a bundle key.
	            CmsListColumnDefinition deleteCol;
	            deleteCol = new CmsListColumnDefinition(LIST_COLUMN_DELETE);
	            deleteCol.setName(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_COL_DELETE_0));
	            deleteCol.setHelpText(Messages.get().container(Messages.GUI_LIST_COLS_RSSDELETE_HELP_0));
	            deleteCol.setWidth("20");
	            deleteCol.setAlign(CmsListColumnAlignEnum.ALIGN_CENTER);
	            deleteCol.setSorteable(false);

	            
				// add delete action
	            CmsListDirectAction deleteAction = new CmsListDirectAction(LIST_ACTION_DELETE);
	            deleteAction.setName(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_ACTION_DELETE_NAME_0));
	            deleteAction.setHelpText(Messages
	                .get()
	                .container(Messages.GUI_RSSFEEDS_LIST_ACTION_DELETE_HELP_0));
	            deleteAction.setConfirmationMessage(
	                new CmsMessageContainer(
	                    null,
	                    "Are you sure you want to delete the selected RSS Channel?"));
	            deleteAction.setIconPath(ICON_DELETE);
	            deleteCol.addDirectAction(deleteAction);

	            // add it to the list definition
	            metadata.addColumn(deleteCol);       
	        
	        
            // The publish column follows the same pattern. The addColumn calls set the display
            // order: delete, publish, name, path, type.
            CmsListColumnDefinition publishCol;
            publishCol = new CmsListColumnDefinition(LIST_COLUMN_PUBLISH);
            publishCol.setName(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_COL_PUBLISH_0));
            publishCol.setHelpText(Messages.get().container(Messages.GUI_LIST_COLS_RSSPUBLISH_HELP_0));
            publishCol.setWidth("20");
            publishCol.setAlign(CmsListColumnAlignEnum.ALIGN_CENTER);
            publishCol.setSorteable(false);

            // add publish action
            CmsListDirectAction publishAction = new CmsListDirectAction(LIST_ACTION_PUBLISH);
            publishAction.setName(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_ACTION_PUBLISH_NAME_0));
            publishAction.setHelpText(Messages
                .get()
                .container(Messages.GUI_RSSFEEDS_LIST_ACTION_PUBLISH_HELP_0));
            publishAction.setConfirmationMessage(
                new CmsMessageContainer(
                    null,
                    "Are you sure you want to publish the selected RSS Channel?"));
            publishAction.setIconPath("list/rightarrow.png");
            publishCol.addDirectAction(publishAction);

            // add it to the list definition
            metadata.addColumn(publishCol);       
	        
	        
            // Clicking the channel name fires the default action with id LIST_ACTION_EDIT, which
            // executeListSingleActions handles as an edit.
            CmsListColumnDefinition nameCol;
            nameCol = new CmsListColumnDefinition(LIST_COLUMN_NAME);
            nameCol.setName(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_COL_NAME_0));
            nameCol.setWidth("33%");
            nameCol.setSorteable(true);
            nameCol.setHelpText(Messages.get().container(Messages.GUI_LIST_COL_RSSEDIT_HELP_0));
            // add default action
            CmsListDefaultAction defEditAction = new CmsListDefaultAction(LIST_ACTION_EDIT);

            // add it to the name column
            nameCol.addDefaultAction(defEditAction);
            // add it to the list definition
            metadata.addColumn(nameCol);
	            
	            // edit action, not attached to any column
	            CmsListDirectAction editAction = new CmsListDirectAction(LIST_ACTION_EDIT);
	            editAction.setName(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_ACTION_EDIT_NAME_0));
	            editAction.setHelpText(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_ACTION_EDIT_HELP_0));
	            editAction.setIconPath("list/add.png");

            // The path and type columns receive the HTML strings joined in getListItems, so each
            // cell may hold several lines.
            CmsListColumnDefinition pathCol;
            pathCol = new CmsListColumnDefinition(LIST_COLUMN_PATH);
            pathCol.setName(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_COL_PATH_0));
            pathCol.setWidth("33%");
            pathCol.setSorteable(true);
            metadata.addColumn(pathCol);
	        
            CmsListColumnDefinition typeCol;
            typeCol = new CmsListColumnDefinition(LIST_COLUMN_TYPE);
            typeCol.setName(Messages.get().container(Messages.GUI_RSSFEEDS_LIST_COL_TYPE_0));
            typeCol.setWidth("33%");
            typeCol.setSorteable(true);
            metadata.addColumn(typeCol);
	        
	    }

	/*
	 *
	 * @see org.opencms.workplace.list.A_CmsListDialog#getListItems()
	 */
	protected List getListItems() throws CmsException {
	
	    // When getChannels returns null because the lookup failed, this list stays empty and the
	    // dialog shows no rows.
	    List lstItems = new ArrayList();
	    
	    List lstFeeds = RSSFeedManager.getFeedManager(getCms()).getChannels();
		if (null != lstFeeds) {
		    Iterator iFeeds = lstFeeds.iterator();
		    while (iFeeds.hasNext()) {
		        CmsResource feed = (CmsResource)iFeeds.next();
		        
		        // The channel name becomes both the item id and the name column value, and later
		        // actions use that value as the channel file name.
		        RssChannelDef channel = new RssChannelDef(getCms(), feed);			    
		        CmsListItem item = getList().newItem(channel.getName());
		        item.set(LIST_COLUMN_NAME, channel.getName());

			    RssChannelSrc[] aSources = channel.getChannelSources();
			
			    StringBuffer sbPath = new StringBuffer();
			    StringBuffer sbType = new StringBuffer();
			
			    // Each pass appends one source and stores the growing string again, so the last
			    // write holds them all. For example, sources "/news/" of type "article" and
			    // "/blog/" of type "post" give path "/news/<p>/blog/<p>" and type
			    // "article<p>post<p>". With no sources, both columns are never set.
			    for (int i=0; i < aSources.length; ++i) {
			    	sbPath.append(aSources[i].getSourceLocation());
			    	sbPath.append("<p>");
			    	item.set(LIST_COLUMN_PATH, sbPath.toString());
			    	sbType.append(aSources[i].getSourceContentType());
			    	sbType.append("<p>");
			    	item.set(LIST_COLUMN_TYPE, sbType.toString());
			    }
			
			    lstItems.add(item);
		    }
		
		}
	    return lstItems;
	}

	/*
	 *
	 * @see org.opencms.workplace.list.A_CmsListDialog#setIndependentActions(org.opencms.workplace.list.CmsListMetadata)
	 */
	protected void setIndependentActions(CmsListMetadata metadata) {

	    // create the search action
	    CmsListSearchAction searchAction = new CmsListSearchAction(metadata.getColumnDefinition(LIST_COLUMN_NAME));

	    // enable the search for all other columns
	    searchAction.addColumn(metadata.getColumnDefinition(LIST_COLUMN_PATH));
	    // The search covers the name, path and type columns together.
	    searchAction.addColumn(metadata.getColumnDefinition(LIST_COLUMN_TYPE));

	    // add the action
	    metadata.setSearchAction(searchAction);

	    // The details start hidden and sit in the name column; fillDetails fills their text under
	    // this same id.
	    CmsListItemDetails rssItemsDetails = new CmsListItemDetails(LIST_ACTION_DETAILS);
	    rssItemsDetails.setAtColumn(LIST_COLUMN_NAME);
	    rssItemsDetails.setVisible(false);
	    rssItemsDetails.setShowActionName(Messages.get().container(Messages.GUI_RSSFEEDS_SHOW_DETAIL_NAME_0));
	    rssItemsDetails.setShowActionHelpText(Messages
	        .get()
	        .container(Messages.GUI_RSSFEEDS_SHOW_DETAIL_HELP_0));
	    rssItemsDetails.setHideActionName(Messages.get().container(Messages.GUI_RSSFEEDS_HIDE_DETAIL_NAME_0));
	    rssItemsDetails.setHideActionHelpText(Messages
	        .get()
	        .container(Messages.GUI_RSSFEEDS_HIDE_DETAIL_HELP_0));
	    rssItemsDetails.setName(Messages.get().container(Messages.GUI_RSSFEEDS_DETAIL_NAME_0));
	    rssItemsDetails.setFormatter(new CmsListItemDetailsFormatter(Messages.get().container(Messages.GUI_RSSFEEDS_DETAIL_NAME_0)));
	    metadata.addItemDetails(rssItemsDetails);		
	    
        // create the refresh action
        CmsListIndependentAction refreshAction = new CmsListIndependentAction(LIST_ACTION_REFRESH);
        // The refresh action is handled in executeListIndepActions, which rebuilds the items from
        // the VFS.
        refreshAction.setName(Messages.get().container(Messages.GUI_RSSFEEDS_REFRESH_NAME_0));
        refreshAction.setHelpText(Messages.get().container(Messages.GUI_RSSFEEDS_REFRESH_HELP_0));
        refreshAction.setIconPath(ICON_MULTI_ADD);
        metadata.addIndependentAction(refreshAction);
	}

	/**
	 * @see org.opencms.workplace.list.A_CmsListDialog#setMultiActions(org.opencms.workplace.list.CmsListMetadata)
	 */
	protected void setMultiActions(CmsListMetadata metadata) {

	}

	/**
	 * @see org.opencms.workplace.list.A_CmsListDialog#executeListIndepActions()
	 */
	public void executeListIndepActions() {
	    // Refresh rebuilds the items first, and then the base class still runs its own independent
	    // actions such as search.
	    if (getParamListAction().equals(LIST_ACTION_REFRESH)) {
	        refreshList();
	    } 
	    super.executeListIndepActions();
	}

	/**
	 * @see org.opencms.workplace.list.A_CmsListDialog#executeListMultiActions()
	 */
	public void executeListMultiActions() throws IOException, ServletException, CmsRuntimeException {

	    // setMultiActions registers nothing, so any multi action request is rejected as
	    // unsupported.
	    throwListUnsupportedActionException();
	}

	/**
	 * @see org.opencms.workplace.list.A_CmsListDialog#executeListSingleActions()
	 */
	public void executeListSingleActions()

	throws IOException, ServletException, CmsRuntimeException {

	    // The selected item comes from the request's item id, and its name column gives the
	    // channel file name passed to every branch.
	    CmsListItem item = getSelectedItem();
	    String strFeed = item.get(LIST_COLUMN_NAME).toString();
	    if (getParamListAction().equals(LIST_ACTION_EDIT)) {
	        Map params = new HashMap();
	        // The edit tool gets the feed name and the action "initial" as parameters, and is
	        // forwarded under the current tool path plus "/new_rsschannel".
	        params.put("feed", strFeed);
	        params.put("action", "initial");
	
	        // forward to the channel edit page
	        getToolManager().jspForwardTool(this, getCurrentToolPath() + "/new_rsschannel", params);
		} else if (LIST_ACTION_DELETE.equals(getParamListAction())) {
	        // Refreshing after the delete removes the row, and after a publish it lets the details
	        // show the new state.
	        RSSFeedManager.getFeedManager(getCms()).deleteChannel(strFeed);
	        refreshList();

		} else if (LIST_ACTION_PUBLISH.equals(getParamListAction())) {
	        RSSFeedManager.getFeedManager(getCms()).publishChannel(strFeed);
	        refreshList();
	    } else {
	        throwListUnsupportedActionException();
	    }
	    // Saves the list state after every branch that does not throw.
	    listSave();
	}
	    
	    /**
	     * Runs over all items in the list, not only the current page, and reads each channel
	     * resource again by name. Text is built only for the details id; if a read fails, the
	     * error is printed and that item gets no details.
	     */
	    protected void fillDetails(String detailId) {
	
	    	// get content of all info cells
	        Iterator itItems = getList().getAllContent().iterator();
	        while (itItems.hasNext()) {
	            CmsListItem item = (CmsListItem)itItems.next();
	            
	            // determine the feed
	            String feedName = item.get(LIST_COLUMN_NAME).toString();
	            CmsResource feed;
				try {
					feed = getCms().readResource(RSSFeedManager.getFeedRepositoryPath()+feedName);
		            StringBuffer html = new StringBuffer(512);
		           
		            if (detailId.equals(LIST_ACTION_DETAILS)) {
			            // A new formatter is made per item, and its pattern gives an abbreviated
			            // month, then the day and the four-digit year.
			            SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy");
			            html.append("Last Updated On: ");
			            html.append(sdf.format(feed.getDateLastModified()));
			            html.append("<br>");
			            
			            // A changed but not new resource needs publishing, a new one was never
			            // published, and an unchanged one gets no note.
			            if ( feed.getState().isChanged() && ! feed.getState().isNew()) {
			            	html.append("<font color='red'>(needs publishing)</font>");
			            } else if (feed.getState().isNew()) {
			            	html.append("<font color='red'>(never published)</font>");
			            }
			            item.set(detailId, html.toString());
		            }
				} catch (CmsException e1) {
					e1.printStackTrace();
				}
	        }
	    }
	    
	    /**
	     * Writes a titled dialog block with a fixed description line above the list.
	     */
	    protected String customHtmlStart() {
	        StringBuffer result = new StringBuffer(512);

	        result.append(dialogBlockStart(getMessages().key(Messages.GUI_RSSFEEDS_LIST_DIALOG_TITLE_NAME_0)));

	        result.append("<br><center>The RSS feeds listed below are located in the VFS at /system/shared/rssfeeds</center><br>");
	        
	        result.append(dialogBlockEnd());

	        return result.toString();
	    }
}
