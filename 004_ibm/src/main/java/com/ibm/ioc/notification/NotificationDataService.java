/*
 * Serves notification records to a REST layer. It reads them through the JDBC helper, filters them
 * by who may see them, and translates their texts in place into the caller's locale before
 * returning them. Creating a notification stores it and then sends email or SMS to its recipients,
 * resolving group members and each user's contact details and preferred locale through a shared
 * cache that is cleared after sending. Reading one notification, updating and deleting all check
 * recipients the same way: a notification with no recipient users or groups is open to everyone;
 * otherwise the caller must be a listed user or belong to a listed group. List reads drop any
 * notification whose data-source headline parameters did not resolve, and the instance is a lazily
 * built singleton.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.constants.Constants;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.l10n.L10NUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.NotificationLogger;
import com.ibm.ioc.notification.Notification.DeliveryOptions;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.security.UserDataService;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class NotificationDataService extends DataServiceImpl{
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example\n\n" +
	        "5725-D69\n\n" + 
		"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	private static final ISSLogger logger = NotificationLogger.singleton();
	private static final Class<NotificationDataService> thisClass = NotificationDataService.class;
	/**
	 * Declared volatile so the double-checked locking in singleton() cannot hand another thread a
	 * non-null reference to an instance whose constructor has not finished.
	 */
	private static volatile NotificationDataService singleton;
	/**
	 * Collaborators are assigned once in the private constructor and are not reassigned
	 * afterwards.
	 */
	private NotificationJdbcUtils jdbc = null;
	private ResourceDataService resourceDs = null;
	private UserMappingDataService userMappingDs = null;
	//uid, contactDetails, a cache of the users and their information so emails and sms messages know who to where to go and in what locale to assemble the message
	private static Map<String, ContactDetails> contactDetailsCache;
	/**
	 * Equals 86,400,000 ms. The 1000L literal makes the product long, so scaling by a day count
	 * cannot overflow int; for example 30 days is 2,592,000,000, which is above Integer.MAX_VALUE
	 * (2,147,483,647).
	 */
	private final static long ONE_DAY_MSECS = 1000L * 60 * 60 * 24; 
	/**
	 * Used both as the resource key for the email subject and as the fallback text when that key
	 * cannot be localized.
	 */
	public static final String DEFAULT_SUBJECT = "IOC_Notifications_Update";

	/**
	 * Returns the shared instance and builds it on first use; the trace entry and exit calls wrap
	 * the lookup in try/finally so the exit is logged on every path.
	 */
	public static NotificationDataService singleton()
	{
	  String methodName = "singleton";
	  boolean isTraceEnabled = logger.isTraceEnabled();
	  try{
		  if (isTraceEnabled)
		  {
		    logger.traceEntry(thisClass, "singleton");
		  }
		
		  // The first check avoids taking the lock once the instance exists. The second check,
		  // inside the lock, stops two threads that both saw null from each building an instance.
		  if (singleton == null)
		  {
			  synchronized(NotificationDataService.class){
		      if (singleton == null)
		        singleton = new NotificationDataService();
			  }
		  }
		  return singleton;
	  }
	  finally{
	    if(isTraceEnabled){
	    	logger.traceExit(thisClass, "singleton");
	    }
	  }
	}
	/**
	 * Only singleton() calls this constructor. It resets the static contact cache to an empty map
	 * wrapped by Collections.synchronizedMap, so each individual get, put, containsKey or clear
	 * call synchronizes on the map.
	 */
	private NotificationDataService(){
	  super();
	  this.jdbc = NotificationJdbcUtils.instance();
	  this.resourceDs = ResourceDataService.singleton();
	  this.userMappingDs = UserMappingDataService.singleton();
	  this.contactDetailsCache = Collections.synchronizedMap(new HashMap<String, ContactDetails>());
	}
	
	/**
	 * Holds the per-user data that the email and SMS sending needs: destination address, mobile
	 * number, locale for translating the message, and uid.
	 */
	private class ContactDetails{
		String email;
		String MSISDN;
		ULocale locale;
		String uid;
		public ContactDetails(String email, String msisdn, ULocale ulocale, String uid){
			super();
			this.email = email;
			this.MSISDN = msisdn;
			// The locale falls back to ULocale.US, so a ContactDetails always carries a non-null
			// locale for the translation calls in handleNotificationSending.
			if (ulocale == null){
				ulocale = ULocale.US;
			}
			this.locale = ulocale;
			this.uid = uid;
		}
		public String toString(){
			return "ContactDetails [email=" + email + ", MSISDN=" + MSISDN + ", locale="+locale+ ", uid="+uid+ "]"; 
		}
		
	}

	/*
     * Get all of the notifications in the database
     */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId)
		throws BadRequestException,	ForbiddenException, InternalServerErrorException
	{
	    // Loads every stored notification with no recipient or time filter, translates each into
	    // the caller's locale, and returns only those whose translation succeeded.
	    String methodName = "get";
	    boolean isTraceEnabled = logger.isTraceEnabled();
	    try{
	      if (isTraceEnabled)
	      {
	        logger.traceEntry(this, "get");
	        logger.trace(this, "get", "locale= " + locale);
	        logger.trace(this, "get", "principal= " + principal);
	        logger.trace(this, "get", "tenantId= " + tenantId);
	      }
	      try
	      {
	    	  List<Notification> notifications = this.jdbc.getAllNotifications();
	    	  
	    	  // Failed notifications are collected first and removed after the loop, because
	    	  // removing from the list inside the for-each loop would throw
	    	  // ConcurrentModificationException.
	    	  Set<Notification> removeSet = new HashSet<Notification>();
	    	  for ( Notification n: notifications ) {
	    		  boolean translatedSuccessfully = this.translateNotification(n, principal, tenantId, locale);
	    		  if ( !translatedSuccessfully ) {
	    			  removeSet.add(n);
	    		  }
	    	  }
	
	    	  for ( Notification rn: removeSet )
	    	  {
	    		  logger.trace(this, "get", "Remove untranslated notification:" + rn);
	    		  // List.remove(Object) matches by equals and removes only the first occurrence.
	    		  notifications.remove(rn);  
	    	  }
		    	
			    List<IData> result = new ArrayList<IData>(notifications);
			    if (isTraceEnabled)
			    {
			      logger.trace(this, "get", "result=" + result);
			    }
			    return result;//return a list of iData objects..

	      }
	      catch (SQLException e)
	      {
	        // Database failures surface to the REST caller as internal server errors.
	        throw new InternalServerErrorException(e);
	      }
	    }
	    finally
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceExit(this, "get");
	      }
	    }
	}

	
	/*
	 * get the notifications, within a certain range, that are sent to a certain user or one of his/her groups 
	 *
	 * @param ULocale locale  
	 * @param Principal principal 
	 * @param String tenantId
	 * @param IData query -- contains the time zone and the user's groups
	 * @return List<IData> notification list
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query) 
			throws BadRequestException, ForbiddenException, InternalServerErrorException 
	{
		// Builds the caller's notification list from several queries. If the query has a time
		// zone, it merges the per-subcategory windows from the caller's SYSTEM user mappings, the
		// untyped notifications, the recent notifications that have recipients, and the caller's
		// own notifications, then marks which ones may be deleted; otherwise it merges all
		// notifications for the caller's groups and uid. Each result is then translated and
		// unresolved ones are dropped.
		String methodName = "get";
	    boolean isTraceEnabled = logger.isTraceEnabled();	  
	    try
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceEntry(this, "get");
	        logger.trace(this, "get", "locale= " + locale);
	        logger.trace(this, "get", "principal= " + principal);
	        logger.trace(this, "get", "tenantId= " + tenantId);
	        logger.trace(this, "get", "query=" + query);
	      }
	
	      try
	      {
	    	  // A TreeSet with no comparator orders by Notification's natural ordering and merges
	    	  // entries whose compareTo returns 0, so a notification returned by several of the
	    	  // queries below appears once; Notification must therefore be Comparable.
	    	  Set<Notification> notifications = new TreeSet<Notification>();
	    	  // The query must be a NotificationQuery; any other IData fails here with
	    	  // ClassCastException.
	    	  TimeZone timeZone = ((NotificationQuery) query).getTimezone();
	    	  Set<String> groups = ((NotificationQuery) query).getSentToGroups();
	    	  
	    	  String uid = principal.getName();
	
	    	  boolean canDelete = false; //users in an admin group can delete high priority messages.
	    	  // Membership in either of the two hard-coded admin group names sets canDelete; the
	    	  // loop stops at the first match.
	    	  for (String g: groups){
	    		  if ("wpsadmins".equals(g)
	    				  || "CityWideAdmin".equals(g)
	    				  ){
	    			  canDelete = true;
	    			  break;
	    		  }
	    	  }
	    	  
	    	  //if the request did not specify a time zone, return the whole list of notifications and do not map the system to a certain time
	    	  if (timeZone != null)
	    	  {
				  // The current time is taken in the requested time zone, and every window below
				  // is measured back from it.
				  Timestamp currentTime = ISO8601Utils.getCurrentAsTimestamp(timeZone);
				  // The default window reaches back USER_DEFAULT_NOTIFICATIONS_DISPLAY_LIMIT days,
				  // that many multiples of ONE_DAY_MSECS.
				  Timestamp timeLimit = new Timestamp(currentTime.getTime() - ONE_DAY_MSECS * Constants.USER_DEFAULT_NOTIFICATIONS_DISPLAY_LIMIT);
				  
				  // get the 'system' user mappings
				  UserMapping uq = new UserMapping();
				  // The probe object asks the user-mapping service for this uid's mappings whose
				  // action is SYSTEM.
				  uq.uid=uid;
				  uq.action=Notification.DeliveryOptions.SYSTEM.toString();
				  List<IData> usermappings = this.userMappingDs.get(locale, principal, tenantId, uq);
				  
		    	  if ( !usermappings.isEmpty() ) {
		    		  for ( IData um: usermappings ) {
		    			  UserMapping u = (UserMapping)um;
		    			  // Disabled mappings are skipped, and the action is compared again so
		    			  // that only SYSTEM mappings set a window.
		    			  if ( !u.disabled && u.action.equals(Notification.DeliveryOptions.SYSTEM.toString()) ) {
		    				  // offset with the time
		    				  timeLimit.setTime(currentTime.getTime() - (ONE_DAY_MSECS * Integer.parseInt(u.time)) );
		    				  // timeLimit has just been moved back u.time days for this mapping;
		    				  // for example, time "3" gives the current time minus 259,200,000 ms.
		    				  // Integer.parseInt throws NumberFormatException for a non-numeric
		    				  // time, and this method does not catch it.
		    				  List<Notification> currList = this.jdbc.getRecentNotificationsBysubCategory(timeLimit, u.subCategory, u.status, groups, uid);
		    				  notifications.addAll( currList ); // add the notifications for that subcategory/status
		    			  }
		    		  }
		    	  }
				  
				  // also include the notifications that have no type
				  timeLimit = new Timestamp(currentTime.getTime() - ONE_DAY_MSECS * Constants.USER_DEFAULT_NOTIFICATIONS_DISPLAY_LIMIT);
				  // timeLimit is rebuilt at the default window first, because the mapping loop
				  // moved the same Timestamp with setTime; otherwise these queries would use the
				  // last mapping's window.
				  notifications.addAll( this.jdbc.getRecentNotificationsNoType(timeLimit, groups, uid) );
				  
	    		  List<Notification> allNotifications = this.jdbc.getRecentNotifications(timeLimit, groups, uid);
				  // add only messages that have recipients
	    		  for (Notification notification : allNotifications)
	    		  {
					  // Because && binds tighter than ||, a notification is kept when either its
					  // user set or its group set is non-null and non-empty.
					  if (notification.sentToUsers != null && !notification.sentToUsers.isEmpty()
							  || notification.sentToGroups != null && !notification.sentToGroups.isEmpty()){
						  notifications.add(notification);
					  }
	    		  }
	    		  
	    		  // Adds the notifications addressed to this uid; the TreeSet merges any that
	    		  // earlier queries already returned.
	    		  notifications.addAll(this.jdbc.getRecentNotifications(uid));
				  
	    		  // Notifications without a messageID are always marked deletable. Those with one
	    		  // are marked deletable only for admin-group members; otherwise they keep the
	    		  // canDelete value they were loaded with.
	    		  for(Notification n:notifications){
	    			  if(n.messageID != null){
	    				  if (canDelete){
	    					  n.setCanDelete(canDelete);
	    				  }
	    			  }else{
	    				  n.setCanDelete(true);
	    			  }
	    		  }
	    	  }
	    	  else
	    	  {	  
				  // With no time zone, no window or user mappings apply: the full group-scoped
				  // list and the uid-scoped list are merged.
				  notifications.addAll(this.jdbc.getAllNotifications(groups, uid));
	    		  notifications.addAll(this.jdbc.getAllNotifications(uid));
	    	  }
	
	    	  // now, walk the nofications and check if they would break the resourceDS / i18n localization features. If this is the case, mark it and remove it from the list.
	    	  Set<Notification> removeSet = new HashSet<Notification>();
	    	  // Translation changes each notification in place, so the returned objects already
	    	  // carry localized text.
	    	  for ( Notification n: notifications ) {
	    		  boolean translatedSuccessfully = this.translateNotification(n, principal, tenantId, locale);
	    		  if ( !translatedSuccessfully ) {
	    			  removeSet.add(n);
	    		  }
	    	  }
	
	    	  for ( Notification rn: removeSet )
	    	  {
	    		  logger.trace(this, "get", "Remove untranslated notification:" + rn);
	    		  notifications.remove(rn);  
	    	  }
		    	  
	    	  // The result list follows the TreeSet's ordering.
	    	  List<IData> result = new ArrayList<IData>(notifications);
	    	  if (isTraceEnabled)
	    	  {
	    		  logger.trace(this, "get", "result=" + result);
	    	  }
	    	  return result;//return a list of iData objects..

	      }
	      catch (SQLException e)
	      {
	        throw new InternalServerErrorException(e);
	      }
	    }
	    finally
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceExit(this, "get");
	      }
	    }
	}
	
	/*
	 * get the notifications, from a given time on, that are sent to a certain user or one of his/her groups.
	 *
	 * @param ULocale locale  
	 * @param Principal principal 
	 * @param String tenantId
	 * @param IData query
	 * @return List<IData> notification list
	 */
	public List<IData> getRecent(ULocale locale, Principal principal, String tenantId, IData query) 
			throws BadRequestException, ForbiddenException, InternalServerErrorException 
	{
		// Returns the caller's notifications from the query's timestamp on, translated and with
		// unresolved ones dropped. It logs under the name "get", like the other read methods.
		String methodName = "get";
	    boolean isTraceEnabled = logger.isTraceEnabled();	  
	    try
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceEntry(this, "get");
	        logger.trace(this, "get", "locale= " + locale);
	        logger.trace(this, "get", "principal= " + principal);
	        logger.trace(this, "get", "tenantId= " + tenantId);
	        logger.trace(this, "get", "query=" + query);
	      }
	
	      try
	      {
	    	  Set<Notification> notifications = new TreeSet<Notification>();
	    	  Timestamp timeLimit = ((NotificationQuery) query).getNltTimestamp();
	    	  
	    	  // The timestamp is required; without it the request is rejected with a 400 before
	    	  // any query runs.
	    	  if (timeLimit == null) {
	    		  throw new BadRequestException();
	    	  }
	    	  
	    	  Set<String> groups = ((NotificationQuery) query).getSentToGroups();
	    	  
	    	  String uid = principal.getName();
	
	    	  //Grab the recent notifications from the provided time and beyond.
	    	  notifications.addAll(this.jdbc.getRecentNotifications(timeLimit, groups, uid));
	    	  // The uid-scoped query takes no time limit; its rows are merged with the windowed
	    	  // ones through the TreeSet, so an overlap appears once.
	    	  notifications.addAll(this.jdbc.getAllNotifications(uid));
	    	  
	    	  // now, walk the nofications and check if they would break the resourceDS / i18n localization features. If this is the case, mark it and remove it from the list.
	    	  Set<Notification> removeSet = new HashSet<Notification>();
	    	  for ( Notification n: notifications ) {
	    		  boolean translatedSuccessfully = this.translateNotification(n, principal, tenantId, locale);
	    		  if ( !translatedSuccessfully ) {
	    			  removeSet.add(n);
	    		  }
	    	  }
	
	    	  for ( Notification rn: removeSet )
	    	  {
	    		  logger.trace(this, "get", "Remove untranslated notification:" + rn);
	    		  notifications.remove(rn);  
	    	  }
		    	  
	    	  List<IData> result = new ArrayList<IData>(notifications);
	    	  if (isTraceEnabled)
	    	  {
	    		  logger.trace(this, "get", "result=" + result);
	    	  }
	    	  return result;//return a list of iData objects..

	      }
	      catch (SQLException e)
	      {
	        throw new InternalServerErrorException(e);
	      }
	    }
	    finally
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceExit(this, "get");
	      }
	    }
	}
	
	
	
	/*
	 * get the notifications, that are sent to a certain user and only with high priority or ( messageID not equal null ) 
	 * 
	 * @param ULocale locale  
	 * @param Principal principal 
	 * @param String tenantId
	 * @param IData query -- contains user groups
	 * @return List<IData> notification list
	 */
	public List<IData> getHighPriority(ULocale locale, Principal principal, String tenantId, IData query) 
			throws BadRequestException, ForbiddenException, InternalServerErrorException 
	{
		// Returns the high-priority notifications visible to the caller's uid and groups,
		// translated into the caller's locale. The JDBC result is a List, so no TreeSet merging or
		// reordering happens here.
		String methodName = "get";
	    boolean isTraceEnabled = logger.isTraceEnabled();	  
	    try
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceEntry(this, "get");
	        logger.trace(this, "get", "locale= " + locale);
	        logger.trace(this, "get", "principal= " + principal);
	        logger.trace(this, "get", "tenantId= " + tenantId);
	        logger.trace(this, "get", "query=" + query);
	      }
	
	      try
	      {
	    	  // Only the group set is read from the query; a query of another IData type fails
	    	  // with ClassCastException.
	    	  Set<String> groups = ((NotificationQuery) query).getSentToGroups();
	    	  
	    	  String uid = principal.getName();
	
	    	  //Grab the high priority notiifcations
	    	  List<Notification> notifications = this.jdbc.getHighPriorityNotifications(groups, uid);
	    	  
	    	  // now, walk the nofications and check if they would break the resourceDS / i18n localization features. If this is the case, mark it and remove it from the list.
	    	  Set<Notification> removeSet = new HashSet<Notification>();
	    	  for ( Notification n: notifications ) {
	    		  boolean translatedSuccessfully = this.translateNotification(n, principal, tenantId, locale);
	    		  if ( !translatedSuccessfully ) {
	    			  removeSet.add(n);
	    		  }
	    	  }
	
	    	  for ( Notification rn: removeSet )
	    	  {
	    		  logger.trace(this, "get", "Remove untranslated notification:" + rn);
	    		  // Removal goes through List.remove, which uses equals, after the iteration over
	    		  // the same list has finished.
	    		  notifications.remove(rn);  
	    	  }
		    	  
	    	  List<IData> result = new ArrayList<IData>(notifications);
	    	  if (isTraceEnabled)
	    	  {
	    		  logger.trace(this, "get", "result=" + result);
	    	  }
	    	  return result;//return a list of iData objects..

	      }
	      catch (SQLException e)
	      {
	        throw new InternalServerErrorException(e);
	      }
	    }
	    finally
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceExit(this, "get");
	      }
	    }
	}
	
	
	/*
	 * no principal so get all the high priority notifications 
	 * 
	 * @param ULocale locale  
	 * @param Principal principal 
	 * @param String tenantId
	 * @return List<IData> notification list
	 */
	public List<IData> getHighPriority(ULocale locale, Principal principal, String tenantId) 
			throws BadRequestException, ForbiddenException, InternalServerErrorException 
	{
		// Returns every high-priority notification with no recipient filter; the principal is used
		// only to localize texts.
		String methodName = "get";
	    boolean isTraceEnabled = logger.isTraceEnabled();	  
	    try
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceEntry(this, "get");
	        logger.trace(this, "get", "locale= " + locale);
	        logger.trace(this, "get", "principal= " + principal);
	        logger.trace(this, "get", "tenantId= " + tenantId);
	      }
	
	      try
	      {
	    	  
	    	  //Grab the high priority notiifcations
	    	  List<Notification> notifications = this.jdbc.getHighPriorityNotifications();
	    	  
	    	  // now, walk the nofications and check if they would break the resourceDS / i18n localization features. If this is the case, mark it and remove it from the list.
	    	  Set<Notification> removeSet = new HashSet<Notification>();
	    	  for ( Notification n: notifications ) {
	    		  boolean translatedSuccessfully = this.translateNotification(n, principal, tenantId, locale);
	    		  if ( !translatedSuccessfully ) {
	    			  removeSet.add(n);
	    		  }
	    	  }
	
	    	  for ( Notification rn: removeSet )
	    	  {
	    		  logger.trace(this, "get", "Remove untranslated notification:" + rn);
	    		  notifications.remove(rn);  
	    	  }
		    	  
	    	  List<IData> result = new ArrayList<IData>(notifications);
	    	  if (isTraceEnabled)
	    	  {
	    		  logger.trace(this, "get", "result=" + result);
	    	  }
	    	  return result;//return a list of iData objects..

	      }
	      catch (SQLException e)
	      {
	        throw new InternalServerErrorException(e);
	      }
	    }
	    finally
	    {
	      if (isTraceEnabled)
	      {
	        logger.traceExit(this, "get");
	      }
	    }
	}

	
    /*
	 * Get specific notification
	 * 
	 * @param Principal principal currently logged in principal
	 * @param int id -- notification id to search for
	 * 
	 * @return IData obj Notification 
	 */

	@Override
	public IData get(ULocale locale, Principal principal, String tenantId, int id)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		// Returns one notification after checking the caller may see it: the stored notification
		// must exist (404 otherwise), and it must be open, address the caller or one of the
		// caller's groups, or carry a messageID (403 otherwise).
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled)
			{
				logger.traceEntry(this, "get");
				logger.trace(this, "get", "locale= " + locale);
				logger.trace(this, "get", "principal= " + principal);
				logger.trace(this, "get", "tenantId= " + tenantId);
				logger.trace(this, "get", "id=" + id);
			}
			try
			{

			  Notification notification = null;
			  // The caller's group names are fetched from the group service with a probe User that
			  // holds only the uid.
			  GroupDataService gds = GroupDataService.singleton();
			  User user = new User();
			  user.uid = principal.getName();
			  List<IData> groups = gds.get(locale, principal, tenantId, user);
			  Set<String> userGroups = new HashSet<String>();
			  for (IData group : groups)
			  {
				  userGroups.add(((Group)group).name());
			  }
			  Notification n = this.jdbc.getNotification(id);
			  if (n==null) throw new NotFoundException();
			  boolean isValid=false;
			  // A notification with neither recipient groups nor recipient users is visible to
			  // everyone.
			  if((n.getSentToGroups() == null ||  n.getSentToGroups().size() == 0 ) && (n.getSentToUsers() == null || n.getSentToUsers().size()==0 ))
			  {
				 isValid = true;
			  }
			  else
			  {
				if (n.getSentToGroups() != null)
				{
				// The labeled break leaves both loops at the first group shared by the caller and
				// the notification.
				outerloop: for (String g: userGroups)
				  {
						for (String g2: n.getSentToGroups())
						{
							if (g2.equals(g))
							{
								isValid = true;
								break outerloop;
							}
						}
				  }
				}
				 // The user list is checked only when no group matched; a match needs exact,
				 // case-sensitive equality with the principal name.
				 if (!isValid && n.getSentToUsers() != null)
				 {
					 for (String u: n.getSentToUsers())
						{
							if (principal.getName().equals(u))
							{
								isValid = true;
								break;
							}
						}
				 }
			  }
			  // A non-null messageID marks a high-priority notification, and such notifications
			  // are readable whatever their recipients.
			  if (!isValid && n.getMessageID()!=null) isValid = true;
			  if (isValid)
			  {
				  notification = n;
				  // The translation result is not checked here, so a notification with an
				  // unresolved parameter is still returned, unlike in the list reads.
				  this.translateNotification(notification, principal, tenantId, locale);
				  if (isTraceEnabled)
				  {
					  logger.trace(this, "get", "result=" + notification);
				  }
				  return notification;//return a iData object
			  }
			  else 
			  {
				  	// An existing notification the caller may not see gives 403.
				  	throw new ForbiddenException();
			  }
			}
			catch (SQLException e)
			{
				throw new InternalServerErrorException(e);
			}
		}
		finally
		{
			if (isTraceEnabled)
			{
				logger.traceExit(this, "get");
			}
		}
	}
	
	
	/*
	 * Create a notification
	 *
	 * @param ULocale locale
	 * @param Principal principal
	 * @param String tenantId
	 * @param IData obj Notification
	 *
	 * @return IData notification 
	 */
	/*
	 * As notifications are created, emails and/or mobile SMS are sent out if the delivery options of the
	 * notification or the immediate user mappings ask for it.
	 */
	@Override
	public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
		throws BadRequestException, ForbiddenException, InternalServerErrorException 
	{
    
		// Stores a notification and sends it out. Direct delivery options (EMAIL, SMS) on a
		// notification with recipients trigger one send pass per option; then the
		// immediate-delivery lookup by category, subcategory and status can trigger further passes
		// for the same new notification.
		String methodName = "create";
	    
		boolean isTraceEnabled = logger.isTraceEnabled();	  
	    try
	    {
	    	if (isTraceEnabled)
	    	{
	    		logger.traceEntry(this, "create");
	    		logger.trace(this, "create", "locale= principal= " + principal + "tenantId= " + tenantId);
	    		logger.trace(this, "create", "obj=" + obj);
	    	}
	      
	    	// A null body or a headline that is null or blank after trim (for example "   ") is
	    	// rejected with 400 before anything is stored.
	    	if (obj != null)
	    	{
	    		Notification n = (Notification) obj;
	    		String headline = n.getHeadline();
	    		if (headline != null && headline.trim().length() > 0)
	    		{
	    			try
	    			{
	    				boolean mustClearContactDetailsCache = false;
	    	    		// The insert happens before any sending. The returned object carries the
	    	    		// generated id that the immediate-delivery pass below matches against.
	    	    		Notification result = this.jdbc.addNotification(n);
	    	    		Set<DeliveryOptions> delivOptions  = result.deliveryOptions;
	    	    		// go through sentToUsers and sentToGroups to find users' contact prefs
	    	    		if((result.sentToUsers != null && !result.sentToUsers.isEmpty()) || (result.sentToGroups != null && !result.sentToGroups.isEmpty()) ){
		    	    		// Both early returns leave the method before the immediate-delivery
		    	    		// lookup and before the cache is cleared.
		    	    		if ( delivOptions == null || delivOptions.isEmpty()) {
		    	    			// no delivery options set on the notification: system only
			    		    	logger.trace(this, "create", "no delivery options");
			    		    	return result;
		    	    		} else if ( delivOptions.size() == 1 && delivOptions.contains(Notification.DeliveryOptions.SYSTEM) ){
			    		    	logger.trace(this, "create", "SYSTEM delivery option");
			    		    	// explicitly assigned to the system only
			    		    	return result;
		    	    		} else {
		    	    			Set<String> users = new HashSet<String>();
		    	    			
		    	    			if(result.sentToUsers != null && !result.sentToUsers.isEmpty()) // do users
		    	    				users.addAll(result.sentToUsers);
		    	    			
		    	    			// Each EMAIL or SMS option starts a full pass over all recipients;
		    	    			// for example, options {EMAIL, SMS} send each recipient one email
		    	    			// and one text. SYSTEM and any other option are skipped.
		    	    			for(DeliveryOptions notificationDeliveryOption : delivOptions) {
		    	    				
		    	    				logger.trace(this, "create", "handling sentToUsers delivery option " + notificationDeliveryOption);
		    	    				
		    	    				if(notificationDeliveryOption == DeliveryOptions.SYSTEM)
		    	    					continue;
		    	    				else if(notificationDeliveryOption != DeliveryOptions.EMAIL && notificationDeliveryOption != DeliveryOptions.SMS)
		    	    					continue;
		    	    				
		    	    				this.handleNotificationSending(locale, principal, tenantId, notificationDeliveryOption, result, result.sentToUsers, result.sentToGroups);

		    	    				//the contact details cache must be cleared afterwards
		    	    				mustClearContactDetailsCache = true;
		    	    			}
		    	    		}
		    	    		
	    	    		}
	    	    		
	    				//now, perform IMEDIATE sending to the users
	    				// grab any notifications that can be sent immediately
		    	    	Map<DeliveryOptions, List<Notification>> notifications = jdbc.getImmediateNotifications(n.getCategory(), n.getSubCategory(), n.getStatus());
		    	    	
		    	    	// The map groups candidate notifications by delivery option. Only the
		    	    	// entry whose id equals the new notification's id is sent, so other stored
		    	    	// notifications with the same category are not resent.
		    	    	if(notifications != null && !notifications.isEmpty()){
		    	    		 for (DeliveryOptions deliveryOption : notifications.keySet()) {
		    	    			 for (Notification notification : notifications.get(deliveryOption)){
		    	    				 // only the notification just created is sent out
		    	    				 if(notification.id == result.id) {
		    	    					logger.trace(this, "create", "handling immediate delivery option " + deliveryOption);
		    	    					
		    	    					// Only EMAIL and SMS options lead to a send; other keys in
		    	    					// the map are ignored.
		    	    					if(deliveryOption == DeliveryOptions.EMAIL || deliveryOption == DeliveryOptions.SMS)
		    	    					{
			    	    					// The recipients come from the notification the lookup
			    	    					// returned, not from the request body.
			    	    					this.handleNotificationSending(locale, principal, tenantId, deliveryOption, notification, notification.getSentToUsers(), notification.getSentToGroups());

		    	    						//the contact details cache must be cleared afterwards
		    	    						mustClearContactDetailsCache = true;
		    	    					}
		    	    				 }
		    	    			 }
		    	    		 }
		    	    	}
		    	    	
		    	    	// The cache is emptied after any send, so a later create looks up contact
		    	    	// details and preferred languages again.
		    	    	if (mustClearContactDetailsCache) 
		    	    	{
		    	    		contactDetailsCache.clear();
		    	    	}
	    	    		
	
	    	    		logger.trace(this, "create", "result=" + result);
	    	    		return result;
	    			}
	    			catch (JdbcParameterException e)
	    			{
	    				// Bad parameters map to 400; key generation, insert and other SQL failures
	    				// map to 500.
	    				throw new BadRequestException(e);
	    			}
	    			catch (JdbcGeneratedKeysException e)
	    			{
	    				throw new InternalServerErrorException(e);
	    			}
	    			catch (JdbcInsertException e)
	    			{
	    				throw new InternalServerErrorException(e);
	    			}
	    			catch (SQLException e)
	    			{
	    				throw new InternalServerErrorException(e);
	    			}
	    		}
	    		else
	    		{
	    			throw new BadRequestException();
	    		}
	    	}
	    	else
	    	{
	    		throw new BadRequestException();
	    	}
	    }
	    finally{
	    	if (isTraceEnabled){
	    		logger.traceExit(this, "create");
	    	}
	    }
	    
	}
	
	
	/**
	 * Sends one notification over one channel (EMAIL or SMS) to the union of the direct users and
	 * the members of each group. Contact details come from the shared cache, and a failure for one
	 * user or group is logged without stopping the others.
	 */
	private void handleNotificationSending(ULocale locale, Principal principal, String tenantId, DeliveryOptions notifOption, Notification notification, Set<String> sentToUsers, Set<String> sentToGroups) {
		
		String methodName = "handleNotificationSending";

		// The set removes duplicates, so a user listed directly and also in a recipient group gets
		// one message per call.
		Set<String> users = new HashSet<String>();
		
		if(sentToUsers != null && !sentToUsers.isEmpty())
			users.addAll(sentToUsers);
		if(sentToGroups != null && !sentToGroups.isEmpty()){
			for(String group : sentToGroups){
				
				List<IData> groupUsers = null;
				 try {
					// A failed group lookup is logged and that group contributes no users; the
					// other groups are still processed.
					groupUsers = GroupDataService.singleton().getUsersForGroup(group);
				} catch (Exception e) {
					logger.exception(thisClass, methodName, e);
				}
				 if(groupUsers != null && !groupUsers.isEmpty()){
					 for(IData idataObj : groupUsers){
						 User userObj = (User)idataObj;
						 users.add(userObj.uid);

						
						 // since we are going over the users, store contact details
						 if(!this.contactDetailsCache.containsKey(userObj.uid) )
						 {
							 // Contact details are loaded while the group members are walked.
							 // getContactDetails can return null, and that null is cached as well.
							 this.contactDetailsCache.put(userObj.uid, this.getContactDetails(userObj.uid) );
						 }
							 
					 }
				 }
			}
		}
		
		// at this point, we have the users that will be processed
		for(String user : users)
		{
			ContactDetails contactDetail = null;
			// containsKey, rather than a null check on get, tells a user not yet looked up from
			// one already looked up and found unknown, so a cached null is reused without another
			// user lookup.
			if(!this.contactDetailsCache.containsKey(user) )
			{
				contactDetail = this.getContactDetails(user);
				this.contactDetailsCache.put(user, contactDetail);
			}
			else
			{
				contactDetail = this.contactDetailsCache.get(user);
			}

			// Users with no contact details or an empty email address are skipped.
			if(notifOption == DeliveryOptions.EMAIL)
			{						
				// if there is no email for this user, do not try to send him that message.
				
				if(contactDetail == null || contactDetail.email == null || contactDetail.email.isEmpty())
				{
					logger.trace(this, methodName, " no email address available for uid:" + user);
					continue;
				}
					// generate email from notification object
					String emailBody = this.getTranslatedNotificationEmail(notification, principal, tenantId, contactDetail.locale );
					
					// get the email subject
					String emailSubject = "";
					try {
						// The subject is localized in the recipient's locale. An exception, or a
						// null or empty result, falls back to DEFAULT_SUBJECT.
						emailSubject = ResourceDataService.singleton().localize(contactDetail.locale, null, null, "NotificationSettings", NotificationDataService.DEFAULT_SUBJECT, NotificationDataService.DEFAULT_SUBJECT );
					} catch (Exception e) {
						logger.exception(thisClass, methodName, e);
						emailSubject = NotificationDataService.DEFAULT_SUBJECT;
					}
					if ( emailSubject == null || emailSubject.isEmpty())
						emailSubject = NotificationDataService.DEFAULT_SUBJECT;
					
					List<String> destinations = new ArrayList<String>();
					destinations.add(contactDetail.email);
					try {
						// Each email goes to a single address, and a send failure for one user is
						// logged before the loop moves on.
						IOCMessengerFactory.singleton().sendEmailMessge(destinations, emailBody, emailSubject);
					} catch (InternalServerErrorException e) {
						// failed to send email to user
						logger.exception(thisClass, methodName, e);
					}
			}
			else if (notifOption == DeliveryOptions.SMS)
			{
				// Users with no contact details or no mobile number are only traced; no text is
				// sent.
				if(contactDetail == null || contactDetail.MSISDN == null || contactDetail.MSISDN.isEmpty())
				{
					logger.trace(this, methodName, " no SMS mobile number available for uid:" + user);
				}
				else
				{
					// sending an sms message with a notification specific title. translated in the context of the user.
					String smsText = this.getTranslatedNotificationSMS(notification, principal, tenantId, contactDetail.locale);
					
					List<String> destinations = new ArrayList<String>();
					destinations.add(contactDetail.MSISDN);
					try {
						// A failed SMS is logged and the remaining users are still processed.
						IOCMessengerFactory.singleton().sendTextMessge(destinations, smsText);
					} catch (InternalServerErrorException e) {
						// failed to send SMS to user
						logger.exception(thisClass, methodName, e);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the headline alone, localized for one recipient, without changing the notification.
	 * It follows the same three cases as translateNotification (raw text, label only, label with
	 * parameters) but skips the unresolved-key check.
	 */
	private String getTranslatedNotificationSMS(Notification notification, Principal principal, String tenantId, ULocale locale) {
		String methodName = "getTranslatedNotificationSMS";
		logger.traceEntry(thisClass, methodName);
		String translatedText = "";
		//handle the headline
		if (notification.getHeadlineLabel() == null || notification.getHeadlineLabel().equals("")){
			translatedText = this.resourceDs.localize(locale, principal, tenantId, notification.headline);
		} else {
			if (notification.getHeadlineParams() == null || notification.getHeadlineParams().equals("")){
				translatedText = this.resourceDs.localize(locale, principal, tenantId, notification.headlineLabel);
			} else {
				//headline_label = MessageKey.DESCRIPTION_MESSAGE_WITH_PARAMS
				//headline_params = { "parameter": "indexOfExistingParameter", "title": "DataSourceTitle" }
				String hLabel = this.resourceDs.localize(locale, principal, tenantId, notification.headlineLabel);
				// The first and last characters of the parameter string are dropped; for example
				// [{"a":"x"},{"b":"y"}] becomes {"a":"x"},{"b":"y"}.
				String temp = notification.headlineParams.substring(1, notification.headlineParams.length()-1);
				// The regex splits at each comma followed by an opening brace, which removes that
				// brace; the example gives {"a":"x"} and "b":"y"}.
				String[] params = temp.split(",\\{");
				String[] translatedParams = new String[params.length];
				
				for (int i = 0; i < params.length; i++){
					if (i>=1){ 
						// Every piece after the first gets its leading brace back, so "b":"y"}
						// becomes {"b":"y"} and each piece is again a whole object text for
						// localize.
						params[i]="{"+params[i];
					}
					translatedParams[i] = this.resourceDs.localize(locale, principal, tenantId, params[i]);
				}
				
				// ICU MessageFormat replaces {0}, {1}, … in the localized label with the
				// translated parameters in order; a label "Source {0} changed" with the first
				// example yields the localization of {"a":"x"} in place of {0}.
				MessageFormat mf = new MessageFormat(hLabel);
				translatedText = mf.format(translatedParams);
			}
		} 
	
		logger.traceExit(this, methodName);
		return translatedText;
	}
	
	
	/**
	 * Translates the notification in place.
	 * @param notification
	 * @param principal
	 * @param tenantId
	 * @param locale
	 * 
	 * @return boolean false if a DataSourceI18n headline parameter was not resolved (its key came back unchanged)
	 */
	private boolean translateNotification(Notification notification, Principal principal, String tenantId, ULocale locale) {
		
		// Localizes the headline, description, sentFrom, status and action texts of the
		// notification in place for one locale. Only the headline parameters affect the returned
		// flag.
		String methodName = "translateNotification";
		logger.traceEntry(thisClass, methodName);
		
		// The flag starts true and becomes false only in the DataSourceI18n check on headline
		// parameters.
		boolean translated = true;
		
		//handle the headline
		if (notification.getHeadlineLabel() == null || notification.getHeadlineLabel().equals("")){
			notification.headline = this.resourceDs.localize(locale, principal, tenantId, notification.headline);
		} else {
			if (notification.getHeadlineParams() == null || notification.getHeadlineParams().equals("")){
				notification.headline = this.resourceDs.localize(locale, principal, tenantId, notification.headlineLabel);
			} else {
				//headline_label = MessageKey.DESCRIPTION_MESSAGE_WITH_PARAMS
				//headline_params = { "parameter": "indexOfExistingParameter", "title": "DataSourceTitle" }
				String hLabel = this.resourceDs.localize(locale, principal, tenantId, notification.headlineLabel);
				String temp = notification.headlineParams.substring(1, notification.headlineParams.length()-1);
				String[] params = temp.split(",\\{");
				String[] translatedParams = new String[params.length];
				
				for (int i = 0; i < params.length; i++){
					if (i>=1){ 
						params[i]="{"+params[i];
					}
					JSONObject obj = null;
					try{
						// A piece that does not parse as JSON leaves obj null, which skips the key
						// check below for that parameter while still localizing it.
						obj = JSONObject.parse( params[i] );
					} catch (Exception e2) {}; // do nothing
					
					// The raw JSON text of each parameter is handed to localize, which resolves
					// the key it describes.
					translatedParams[i] = this.resourceDs.localize(locale, principal, tenantId, params[i]);

					
					// A DataSourceI18n parameter that comes back equal to its own key did not
					// resolve, so the notification is reported untranslated and list reads drop
					// it.
					if(obj != null && "DataSourceI18n".equals( obj.get("group") ) && translatedParams[i].equals(obj.get("key")))
					{
						// result did not resolve properly, it is the key
						logger.trace(this, methodName, "Translated param matches i18n key:" + translatedParams[i]);
						translated = false;
					}
				}
				
				MessageFormat mf = new MessageFormat(hLabel);
				// The headline is overwritten with the formatted text, so translating the same
				// object twice would feed an already translated headline back into localize.
				notification.headline = mf.format(translatedParams);
			}
		} 
		//handle the description
		if (notification.getDescriptionLabel() == null || notification.getDescriptionLabel().equals("")){
			// Description follows the headline's scheme: no label localizes the raw text, a label
			// with no parameters localizes the label, and a label with parameters is formatted
			// from translated parameters.
			notification.description = this.resourceDs.localize(locale, principal, tenantId, notification.description);
		} else {
			if (notification.getDescriptionParams() == null || notification.getDescriptionParams().equals("")){
				notification.description = this.resourceDs.localize(locale, principal, tenantId, notification.descriptionLabel);
			} else {
				String dLabel = this.resourceDs.localize(locale, principal, tenantId, notification.descriptionLabel);
				String temp = notification.descriptionParams.substring(1, notification.descriptionParams.length()-1);
				String[] params = temp.split(",\\{");
				String[] translatedParams = new String[params.length];
				
				for (int i = 0; i < params.length; i++){
					if (i>=1){ 
						params[i]="{"+params[i];
					}
					translatedParams[i] = this.resourceDs.localize(locale, principal, tenantId, params[i]);
				}
				
				MessageFormat mf = new MessageFormat(dLabel);
				notification.description = mf.format(translatedParams);
			}
		}
		//handle the sentFrom
		if (notification.getSentFromLabel() == null || notification.getSentFromLabel().equals("")){
			// sentFrom follows the same three cases as the description.
			notification.sentFrom = this.resourceDs.localize(locale, principal, tenantId, notification.sentFrom);
		} else {
			if (notification.getSentFromParams() == null || notification.getSentFromParams().equals("")){
				notification.sentFrom = this.resourceDs.localize(locale, principal, tenantId, notification.sentFromLabel);
			} else {
				String dLabel = this.resourceDs.localize(locale, principal, tenantId, notification.sentFromLabel);
				String temp = notification.sentFromParams.substring(1, notification.sentFromParams.length()-1);
				String[] params = temp.split(",\\{");
				String[] translatedParams = new String[params.length];
				
				for (int i = 0; i < params.length; i++){
					if (i>=1){ 
						params[i]="{"+params[i];
					}
					translatedParams[i] = this.resourceDs.localize(locale, principal, tenantId, params[i]);
				}
				
				MessageFormat mf = new MessageFormat(dLabel);
				notification.sentFrom = mf.format(translatedParams);
			}
		}
		//handle the status
		if (notification.getStatusLabel() == null || notification.getStatusLabel().equals("")){
			// Status has no parameters: a non-empty status label takes precedence over the raw
			// status.
			notification.status = this.resourceDs.localize(locale, principal, tenantId, notification.status);
		} else {
			notification.status = this.resourceDs.localize(locale, principal, tenantId, notification.statusLabel);
		}

		// Actions are collected into a new HashSet and set back. When getActions() is null, the
		// notification ends up with an empty set instead of null.
		Set<Action> actions = new HashSet<Action>();
		if (notification.getActions()!=null){
			//handle the actions
			for (Action action : notification.getActions()){
				// Each action uses the same three cases as the description, writing the result
				// back into action.action on the same Action object.
				if (action.getActionLabel() == null || action.getActionLabel().equals("")){
					action.action = this.resourceDs.localize(locale, principal, tenantId, action.action);
				} else {
					if (action.getActionLabelParams() == null || action.getActionLabelParams().equals("")){
						action.action = this.resourceDs.localize(locale, principal, tenantId, action.actionLabel);
					} else {
						String dLabel = this.resourceDs.localize(locale, principal, tenantId, action.actionLabel);
						String temp = action.actionLabelParams.substring(1, action.actionLabelParams.length()-1);
						String[] params = temp.split(",\\{");
						String[] translatedParams = new String[params.length];
						
						for (int i = 0; i < params.length; i++){
							if (i>=1){ 
								params[i]="{"+params[i];
							}
							translatedParams[i] = this.resourceDs.localize(locale, principal, tenantId, params[i]);
						}
						
						MessageFormat mf = new MessageFormat(dLabel);
						action.action = mf.format(translatedParams);
					}
				}
				actions.add(action);
			}
		}
		notification.setActions(actions);
		logger.traceExit(this, methodName);
		return translated;
	}
	
	private String getTranslatedNotificationEmail(Notification notification, Principal principal, String tenantId, ULocale locale) {
		// Builds a plain-text email body for one recipient's locale. It translates the
		// notification in place to read the texts, then puts back the original values, because
		// handleNotificationSending passes the same object for every recipient and a second
		// translation would start from text that was already translated.
		String methodName = "getTranslatedNotificationEmail";
		logger.traceEntry(thisClass, methodName);
		
		StringBuilder emailBody = new StringBuilder();

		//translate the notification, keeping the original values to put back afterwards
		String origHeadline = notification.headline;
		String origDescription = notification.description;
		String origSentFrom = notification.sentFrom;
		String origStatus = notification.status;
		// Whether actions were null is recorded because translateNotification replaces a null
		// action set with an empty one.
		boolean hadActions = notification.getActions() != null;
		List<Action> actionList = new ArrayList<Action>();
		List<String> actionTexts = new ArrayList<String>();
		// The action texts are saved per Action object, since translation overwrites action.action
		// on those same objects.
		if (hadActions) {
			for (Action a : notification.getActions()) {
				actionList.add(a);
				actionTexts.add(a.action);
			}
		}
		// The return flag is ignored here, so an email is built even when a parameter stayed
		// untranslated.
		translateNotification(notification, principal, tenantId, locale);
		// Null texts become empty strings so the body never contains the word null.
		if (notification.headline == null)
		{
			notification.headline = "";
		}
		// The body takes the form "headline:H", blank line, "description:D", blank line,
		// "sentFrom:S", blank line; the status is translated but not included.
		emailBody.append("headline:" + notification.headline + "\n\n");
		
		if (notification.description == null)
		{
			notification.description = "";
		}
		emailBody.append("description:" + notification.description + "\n\n");

		if (notification.sentFrom == null)
		{
			notification.sentFrom = "";
		}
		emailBody.append("sentFrom:" + notification.sentFrom + "\n\n");

		// The original field values are put back in the same order they were saved.
		notification.headline = origHeadline;
		notification.description = origDescription;
		notification.sentFrom = origSentFrom;
		notification.status = origStatus;
		for (int i = 0; i < actionList.size(); i++) {
			actionList.get(i).action = actionTexts.get(i);
		}
		// The restored Action objects are wrapped in a new set, or the action set goes back to
		// null when there was none at the start.
		notification.setActions(hadActions ? new HashSet<Action>(actionList) : null);

		logger.traceExit(this, methodName);
		return emailBody.toString();
	}
	
	
	private ContactDetails getContactDetails(String uid)
	{
		// Loads a user's email, mobile number and locale by uid. Every checked lookup failure is
		// logged and yields null, which callers treat as no contact details.
		String methodName = "getContactDetails";
		logger.traceEntry(thisClass, methodName);
		
		User user = null;
		
		try {
			// The lookup passes ULocale.US and null for principal and tenant, so it does not
			// depend on the request's caller.
			user = UserDataService.singleton().getByUid(ULocale.US,null,null,uid,false);
		} catch (BadRequestException e) {
			logger.exception(thisClass, methodName, e);
		} catch (InternalServerErrorException e) {
			logger.exception(thisClass, methodName, e);
		} catch (NotFoundException e) {
			logger.exception(thisClass, methodName, e);
		} catch (ForbiddenException e) {
			logger.exception(thisClass, methodName, e);
		} catch (ConflictException e) {
			logger.exception(thisClass, methodName, e);
		}

		if (user == null) {
			// no contact details for an unknown user
			logger.traceExit(thisClass, methodName);
			return null;
		}

		String lingo = user.getPreferredLanguage();
		ULocale locale = null;
		// A preferred language is turned into a locale by L10NUtils; without one the locale is
		// ULocale.US, and the ContactDetails constructor also replaces a null locale with
		// ULocale.US.
		if ( lingo != null) { 
			locale  = L10NUtils.getLocale(lingo);
		} else {
			locale = ULocale.US;
		}
		ContactDetails cd = new ContactDetails(user.email, user.mobile, locale, user.uid);
		
		logger.traceExit(thisClass, methodName);
		return cd;
	}
	
	
	/*
	 * Update a notification
	 * 
	 * @param Principal principal currently logged in principal
	 * @param IData obj -- the notification to update
	 * 
	 * @return IData obj Notification 
	 */
	@Override
	public IData update(ULocale locale, Principal principal, String tenantId, IData obj)
			throws BadRequestException, ConflictException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		// Updates a notification after the same recipient check as get by id, made against the
		// stored copy. Unlike get by id, a messageID alone does not grant access here.
		String methodName = "update";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled)
			{
				logger.traceEntry(this, "update");
				logger.trace(this, "update", "locale= " + locale);
				logger.trace(this, "update", "principal= " + principal);
				logger.trace(this, "update", "tenantId= " + tenantId);
				logger.trace(this, "update", "obj=" + obj);
			}
			// A null body is rejected with 400 before any lookup.
			if (obj == null)
			{
				throw new BadRequestException();
			}
			try
			{
			  Notification result = null;
			  GroupDataService gds = GroupDataService.singleton();
			  User user = new User();
			  user.uid = principal.getName();
			  List<IData> groups = gds.get(locale, principal, tenantId, user);
			  Set<String> userGroups = new HashSet<String>();
			  for (IData group : groups)
			  {
				  userGroups.add(((Group)group).name());
			  }
			  // Access is decided from the stored notification's recipients, not from the
			  // recipients in the request body; a missing id gives 404.
			  Notification stored = this.jdbc.getNotification(((Notification)obj).id);
			  if (stored == null) throw new NotFoundException();
			  boolean isValid=false;
			  if((stored.getSentToGroups() == null ||  stored.getSentToGroups().size() == 0 ) && (stored.getSentToUsers() == null || stored.getSentToUsers().size()==0 ))
			  {
				 isValid = true;
			  }
			  else
			  {
				if (stored.getSentToGroups() != null)
				{
				outerloop: for (String g: userGroups)
				  {
						for (String g2: stored.getSentToGroups())
						{
							if (g2.equals(g))
							{
								isValid = true;
								break outerloop;
							}
						}
				  }
				}
				 if (!isValid && stored.getSentToUsers() != null)
				 {
					 for (String u: stored.getSentToUsers())
						{
							if (principal.getName().equals(u))
							{
								isValid = true;
								break;
							}
						}
				 }
			  }
			  if (isValid)
			  {
				  // The incoming object is written as a whole, and the result comes back without
				  // translation.
				  result = this.jdbc.updateNotification((Notification)obj);
				  if (isTraceEnabled)
				  {
					  logger.trace(this, "update", "result=" + result);
				  }
				  return result;//return a iData object
			  }
			  else 
			  {
				  
				  	throw new ForbiddenException();
				  
			  }
			}
			catch (JdbcUpdateException e)
			{
				// An update failure maps to 409 Conflict; parameter errors map to 400 and other
				// database errors to 500.
				throw new ConflictException(e);
			}
			catch (JdbcGeneratedKeysException e)
			{
				throw new InternalServerErrorException(e);
			}
			catch (JdbcParameterException e)
			{
				throw new BadRequestException(e);
			}
			catch (SQLException e)
			{
				throw new InternalServerErrorException(e);
			}
		}
		finally
		{
			if (isTraceEnabled)
			{
				logger.traceExit(this, "update");
			}
		}
	}

	@Override
	public void delete(ULocale locale, Principal principal, String tenantId,
			int id) throws ForbiddenException, InternalServerErrorException {
		// Deletes a notification in two stages. this.get first applies the read check (throwing
		// 403 when it fails); then a notification with a messageID needs admin-group membership,
		// and any other notification must again be open or address the caller or one of the
		// caller's groups.
		String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled)
			{
				logger.traceEntry(this, "delete");
				logger.trace(this, "delete", "locale= " + locale);
				logger.trace(this, "delete", "principal= " + principal);
				logger.trace(this, "delete", "tenantId= " + tenantId);
				logger.trace(this, "delete", "id=" + id);
			}
			try
			{
			  int result = -1;	
			  boolean isHighPriority = false;
			  // This call also translates n in place, which does not affect the checks below
			  // because they read only messageID and recipients.
			  Notification n = (Notification)this.get(locale, principal, tenantId, id);
			  if (isTraceEnabled)
			  {
				  logger.trace(this, "delete", "Notificiation n="+n);
			  }
			  // A non-null messageID is what marks a notification as high priority.
			  if (n.getMessageID()!=null) isHighPriority = true;
			  GroupDataService gds = GroupDataService.singleton();
			  User user = new User();
			  user.uid = principal.getName();
			  List<IData> groups = gds.get(locale, principal, tenantId, user);
			  Set<String> userGroups = new HashSet<String>();
			  for (IData group : groups)
			  {
				  userGroups.add(((Group)group).name());
			  }
			  if (isHighPriority)
				{
					if (isTraceEnabled)
					{
						logger.trace(this, "delete", "Notification is high priority.");
					}
					boolean isAdmin = false;
					// The same two hard-coded admin group names used for canDelete in the list
					// read decide whether a high-priority notification may be removed.
					for (String g: userGroups)
					{
						if ("wpsadmins".equals(g)
								|| "CityWideAdmin".equals(g)
								)
						{
							isAdmin = true;
							break;
						}
					}
					if (isAdmin) 
					{
						result = this.jdbc.deleteNotification(id);
					}
					else 
					{
						throw new ForbiddenException();
					}
				} 
			  else 
			  {
				  if (isTraceEnabled)
					{
						logger.trace(this, "delete", "Notification is not high priority.");
					}
				  // The non-high-priority check repeats get by id's recipient rules without the
				  // messageID exemption, which cannot apply on this branch.
				  boolean isValid=false;
				  if((n.getSentToGroups() == null ||  n.getSentToGroups().size() == 0 ) && (n.getSentToUsers() == null || n.getSentToUsers().size()==0 ))
				  {
					 if (isTraceEnabled)
					 {
						logger.trace(this, "delete", "No sentToUsers or sentToGroups specified.");
					 } 
					 isValid = true;
				  }
				  else
				  {
					  if (isTraceEnabled)
						{
							logger.trace(this, "delete", "sentToUsers/sentToGroups exist, verify user.");
						}
					if (n.getSentToGroups() != null)
					{
					outerloop: for (String g: userGroups)
					  {
							for (String g2: n.getSentToGroups())
							{
								if (g2.equals(g))
								{
									isValid = true;
									break outerloop;
								}
							}
					  }
					}
					 if (!isValid && n.getSentToUsers() != null)
					 {
						 for (String u: n.getSentToUsers())
							{
								if (principal.getName().equals(u))
								{
									isValid = true;
									break;
								}
							}
					 }
				  }
				  if (isValid)
				  {
					  result = this.jdbc.deleteNotification(id);
				  }
				  else
				  {
					  throw new ForbiddenException();
				  }
			  }
			  if (isTraceEnabled)
			  {
				  logger.trace(this, "delete", "result=" + result);
			  }
			}
			catch (SQLException e)
			{
				throw new InternalServerErrorException(e);
			}
			catch (BadRequestException e) 
			{
				// A BadRequestException from the read or group lookup ends the method normally; it
				// is logged only when tracing is on.
				if (isTraceEnabled)
				{
					logger.exception(this, "delete", e);
				}
			} 
			catch (NotFoundException e) 
			{
				// a notification that does not exist is treated as already deleted
			}
		}
		finally
		{
			if (isTraceEnabled)
			{
				logger.traceExit(this, "delete");
			}
		}
	}

}
