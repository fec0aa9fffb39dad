/*
 * Declares the message keys for the RSS feed administration screens and gives access to the
 * resource bundle that holds their texts. Callers take the single instance from get() and build
 * message containers from these key constants. RSSFeedsList registers the bundle under the name
 * from getBundleName() before it resolves any of these keys.
 */
package com.dordabex.rss.admin;

import org.opencms.i18n.A_CmsMessageBundle;
import org.opencms.i18n.I_CmsMessageBundle;

/**
 * Message bundle for the RSS feed administration tools.<p>
 */
public final class Messages extends A_CmsMessageBundle {

	  /** Name of the used resource bundle. */
	  private static final String BUNDLE_NAME = "com.dordabex.rss.admin.messages";

	  /** Static instance member. */
	  private static final I_CmsMessageBundle INSTANCE = new Messages();

    /**
     * Each constant's value is the key itself, and the bundle resolves it. By the OpenCms naming
     * convention, the trailing digit is the number of arguments the message expects, so keys
     * ending in _0 take none.
     */
    public static final String GUI_RSSFEEDS_SHOW_DETAIL_NAME_0 = "GUI_RSSFEEDS_SHOW_DETAIL_NAME_0";
    
    public static final String GUI_RSSFEEDS_SHOW_DETAIL_HELP_0 = "GUI_RSSFEEDS_SHOW_DETAIL_HELP_0";
    
    public static final String GUI_RSSFEEDS_HIDE_DETAIL_NAME_0 = "GUI_RSSFEEDS_HIDE_DETAIL_NAME_0";
    
    public static final String GUI_RSSFEEDS_HIDE_DETAIL_HELP_0 = "GUI_RSSFEEDS_HIDE_DETAIL_HELP_0";
    
    public static final String GUI_RSSFEEDS_DETAIL_NAME_0 = "GUI_RSSFEEDS_DETAIL_NAME_0";
    
    public static final String GUI_RSSFEEDS_REFRESH_NAME_0 = "GUI_RSSFEEDS_REFRESH_NAME_0";
    
    public static final String GUI_RSSFEEDS_REFRESH_HELP_0 = "GUI_RSSFEEDS_REFRESH_HELP_0";
    
    public static final String GUI_RSSFEEDS_LIST_DIALOG_TITLE_NAME_0 = "GUI_RSSFEEDS_LIST_DIALOG_TITLE_NAME_0";
    
    public static final String GUI_RSSFEEDS_LIST_DIALOG_GROUP_NAME_0 = "GUI_RSSFEEDS_LIST_DIALOG_GROUP_NAME_0";
    
    public static final String GUI_RSSFEEDS_LIST_COL_EDIT_0 = "GUI_RSSFEEDS_LIST_COL_EDIT_0";
    
    public static final String GUI_LIST_COL_RSSEDIT_HELP_0 = "GUI_LIST_COL_RSSEDIT_HELP_0";
    
    public static final String GUI_RSSFEEDS_LIST_ACTION_EDIT_NAME_0 = "GUI_RSSFEEDS_LIST_ACTION_EDIT_NAME_0";
    
    public static final String GUI_RSSFEEDS_LIST_ACTION_EDIT_HELP_0 = "GUI_RSSFEEDS_LIST_ACTION_EDIT_HELP_0";
    
    public static final String GUI_RSSFEEDS_LIST_COL_DELETE_0 = "GUI_RSSFEEDS_LIST_COL_DELETE_0";
    
    public static final String GUI_LIST_COLS_RSSDELETE_HELP_0 = "GUI_LIST_COLS_RSSDELETE_HELP_0";
    
    public static final String GUI_RSSFEEDS_LIST_ACTION_DELETE_NAME_0 = "GUI_RSSFEEDS_LIST_ACTION_DELETE_NAME_0";
    
    public static final String GUI_RSSFEEDS_LIST_ACTION_DELETE_HELP_0 = "GUI_RSSFEEDS_LIST_ACTION_DELETE_HELP_0";
    
    public static final String GUI_RSSFEEDS_LIST_COL_NAME_0 = "GUI_RSSFEEDS_LIST_COL_NAME_0";
    
    public static final String GUI_RSSFEEDS_LIST_COL_TYPE_0 = "GUI_RSSFEEDS_LIST_COL_TYPE_0";
    
    public static final String GUI_RSSFEEDS_LIST_COL_PATH_0 = "GUI_RSSFEEDS_LIST_COL_PATH_0";
    
    /**
     * These keys name the RSS tool group and the entry for creating a new channel in the
     * administration view.
     */
    public static final String GUI_GROUPS_RSS_TOOL_GROUP_0 = "GUI_GROUPS_RSS_TOOL_GROUP_0";
    
    public static final String GUI_GROUPS_RSS_TOOL_NEW_0 = "GUI_GROUPS_RSS_TOOL_NEW_0";
    
    public static final String GUI_GROUPS_RSS_TOOL_NEW_HELP_0 = "GUI_GROUPS_RSS_TOOL_NEW_HELP_0";
    
    /**
     * Error keys ending in _1 take one argument when their container is built, for example the
     * offending resource, title or file name.
     */
    public static final String ERR_RESOURCE_NOT_RSS_1 = "ERR_RESOURCE_NOT_RSS_1";
    
    public static final String ERR_BAD_TITLE_1 = "ERR_BAD_TITLE_1";
    
    public static final String ERR_BAD_FILENAME_1 = "ERR_BAD_FILENAME_1";
    
    /**
     * These publish keys are used by the publish column and its row action in RSSFeedsList.
     */
    public static final String GUI_RSSFEEDS_LIST_COL_PUBLISH_0 = "GUI_RSSFEEDS_LIST_COL_PUBLISH_0";
    
    public static final String GUI_LIST_COLS_RSSPUBLISH_HELP_0 = "GUI_LIST_COLS_RSSPUBLISH_HELP_0";
    
    public static final String GUI_RSSFEEDS_LIST_ACTION_PUBLISH_NAME_0 = "GUI_RSSFEEDS_LIST_ACTION_PUBLISH_NAME_0";
    
    public static final String GUI_RSSFEEDS_LIST_ACTION_PUBLISH_HELP_0 = "GUI_RSSFEEDS_LIST_ACTION_PUBLISH_HELP_0";

  /**
   * Hides the public constructor for this utility class.<p>
   * 
   */
  private Messages() {
    // hide the constructor
  }

  /**
   * Returns an instance of the message bundle for this class.<p>
   * 
   * @return an instance of the message bundle for this class
   */
  public static I_CmsMessageBundle get() {
    
    // Returns the one instance created when the class loads; the private constructor prevents any
    // other instance from being made.
    return INSTANCE;
  }

  /**
   * @see org.opencms.i18n.A_CmsMessageBundle#getBundleName()
   */
  public String getBundleName() {
    
    // The base class uses this name to load the bundle, and RSSFeedsList.initMessages passes it to
    // addMessages so these keys resolve in the list dialog.
    return BUNDLE_NAME;
  }

}
