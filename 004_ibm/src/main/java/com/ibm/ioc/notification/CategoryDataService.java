/*
 * Serves notification categories as IData lists. Regular categories come from the notification
 * database through NotificationJdbcUtils and get localized labels from ResourceDataService, while
 * KPI categories are built from the KPI hierarchy. The no-query get merges both kinds and numbers
 * the KPI categories after the highest database id, so the two id ranges do not overlap, then
 * sorts the list. The query get returns only the KPI categories, one named category, or all
 * database categories. A single lazily created instance holds the two helper references.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.kpi.KpiHierarchyItem;
import com.ibm.ioc.kpi.dataservices.KPIRange;
import com.ibm.ioc.kpi.dataservices.KpiDataService;
import com.ibm.ioc.kpi.dataservices.KpiHierarchyAccessor;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.NotificationLogger;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class CategoryDataService extends DataServiceImpl 
{
	  public static final String COPYRIGHT = "\n\n"
				+ "Licensed Materials - Property of Example\n\n"
				+ "5725-D69\n\n"
				+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	  
	  private static final ISSLogger logger = NotificationLogger.singleton();
	  private static final Class<CategoryDataService> thisClass = CategoryDataService.class;
	  /**
	   * volatile makes the double-checked locking in singleton() publish a fully constructed
	   * instance to other threads.
	   */
	  private static volatile CategoryDataService singleton;
	  
	  private NotificationJdbcUtils jdbc = null;
	  
	  private ResourceDataService resourceDs = null;
	  
	  /**
	   * Private, so instances come only from singleton(); both helpers are fetched once here and
	   * reused by every call.
	   */
	  private CategoryDataService(){
		  this.jdbc = NotificationJdbcUtils.instance();
		  this.resourceDs = ResourceDataService.singleton();
	  }
	  
	  static public CategoryDataService singleton() {
		  final String methodName = "singleton";
			  try {
				logger.traceEntry(thisClass, methodName);
				
				// The outer check avoids locking once the instance exists; the inner check, made
				// under the lock, stops two threads that both saw null from each creating an
				// instance.
				if(singleton==null){
					synchronized(CategoryDataService.class){
						if(singleton==null){
							singleton = new CategoryDataService();
						}
					}
				}
				return singleton;
			} finally {
				logger.traceExit(thisClass, methodName);
			}
	  }
		  
	  @Override
	  public List<IData> get(ULocale locale, Principal principal, String tenantId) throws InternalServerErrorException
	  {
		final String methodName = "getCategories";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		try
		{
			logger.traceEntry(this, methodName);
		    // Passes true for the flag that the query variant fills from its descendants field.
		    List<Category> categories = this.jdbc.getCategories(true);
		    int maxId = 0;
		    for(Category category : categories) {
		    	// The label is a resource-key string in the NotificationSettings group, keyed by
		    	// the category value. For a value X it is {'group': 'NotificationSettings', 'key':
		    	// 'X'}, and the same string is localized for i18nLabel.
		    	String localisedName = "{'group': 'NotificationSettings', 'key': '" + category.getValue() + "'}";
		    	category.setLabel(localisedName);
		    	category.setI18nLabel(this.resourceDs.localize(locale, principal, tenantId, localisedName));
		    	// Null type lists are skipped; each notification and severity type is localized in
		    	// place, so the objects returned by the jdbc layer are mutated.
		    	if(category.getNotificationTypes()!=null) {
		    		for(NotificationType notifType : category.getNotificationTypes()) {
		    			notifType.i18nLabel = this.resourceDs.localize(locale, principal, tenantId, notifType.label);
		    		}
		    	}
		    	if(category.getSeverityTypes()!=null) {
		    		for(SeverityType sevType : category.getSeverityTypes()) {
		    			sevType.i18nLabel = this.resourceDs.localize(locale, principal, tenantId, sevType.getLabel());
		    		}
		    	}
		    	// find the maximum id in the list of notification categories already returned
		    	if ( maxId < category.getId() ){
		    		maxId = category.getId();
		    	}
		    }
		    
		    // create a list of category ids from the kpi hierarchy and add them to the list of categories to return
		    // the json data to provide a category id for both the KPI Group (all KPIs) and the individual KPIs
		    try {
				// ++maxId makes KPI ids start one past the highest database id: database ids 1 to
				// 7 give maxId 7, so KPI categories are numbered from 8. A NamingException from
				// the KPI lookup is wrapped the same way as an SQLException.
				categories.addAll(getKpiNotificationCategories(locale, principal, tenantId, ++maxId));
			} catch (NamingException e) {
				logger.exception(this, methodName, e);
				final InternalServerErrorException exc = new InternalServerErrorException(e);
				throw exc;
			}
		    
		    // Sorting relies on Category's natural order and interleaves database and KPI
		    // categories in one list.
		    Collections.sort(categories);
		    List<IData> result = new ArrayList<IData>(categories);
		    if(isTraceEnabled) {
		    	logger.trace(this, methodName, "result=" + result);
		    }
		    return(result);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			final InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	  }
	  
	  /*
	   *  method to return a given category
	   */
	  @Override
	  public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query) throws InternalServerErrorException
	  {
		final String methodName = "getCategory";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		boolean isKpis = false;
		
		try
		{
			logger.traceEntry(this, methodName);
			List<Category> categories;
			// The query must be a NotificationCategoryQuery; any other IData fails with a
			// ClassCastException, which is not caught.
			final NotificationCategoryQuery notifCategory = (NotificationCategoryQuery)query;
			if ( (notifCategory.category != null) && (!notifCategory.category.isEmpty()) ) {
				// KPI is matched ignoring case, so kpi and Kpi also take this branch; ids start at
				// 1 because there are no database ids to avoid.
				if (notifCategory.category.compareToIgnoreCase("KPI") == 0) {
					isKpis = true;
					try {
						categories = getKpiNotificationCategories(locale, principal, tenantId, 1);
					} catch (NamingException e) {
						logger.exception(this, methodName, e);
						final InternalServerErrorException exc = new InternalServerErrorException(e);
						throw exc;
					}
				} else {
					// Any other non-empty name is looked up by name; a null or empty name falls
					// through to all categories, with the descendants flag taken from the query.
					categories = this.jdbc.getCategory(notifCategory.category);
				}
			} else {
				categories = this.jdbc.getCategories(notifCategory.descendants);
			}
		    
			// KPI categories already carry localized labels from getKpiNotificationCategories, so
			// this loop runs only for database results. Unlike the no-query get, these results are
			// not sorted.
			if ( !isKpis ) {
			    for(Category category : categories) {
			    	String localisedName = "{'group': 'NotificationSettings', 'key': '" + category.getValue() + "'}";
			    	category.setLabel(localisedName);
			    	category.setI18nLabel(this.resourceDs.localize(locale, principal, tenantId, localisedName));
			    	if(category.getNotificationTypes()!=null) {
			    		for(NotificationType notifType : category.getNotificationTypes()) {
			    			notifType.i18nLabel = this.resourceDs.localize(locale, principal, tenantId, notifType.label);
			    		}
			    	}
			    	if(category.getSeverityTypes()!=null) {
			    		for(SeverityType sevType : category.getSeverityTypes()) {
			    			sevType.i18nLabel = this.resourceDs.localize(locale, principal, tenantId, sevType.getLabel());
			    		}
			    	}
			    }
			}
		    
		    List<IData> result = new ArrayList<IData>(categories);
		    if(isTraceEnabled) {
		    	logger.trace(this, methodName, "result=" + result);
		    }
		    return(result);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			final InternalServerErrorException exc = new InternalServerErrorException(e);
			throw exc;
		} finally {
			logger.traceExit(this, methodName);
		}
	  }
	  
	  /**
	   * Builds one Category per KPI in the hierarchy and one per owning organization, assigns them
	   * consecutive integer ids starting at idOffset, and resolves parent links through itemMap.
	   */
	  private List<Category> getKpiNotificationCategories(ULocale locale, Principal principal, String tenantId, int idOffset) throws SQLException, NamingException {
		String methodName = "getKpiNotificationCategories";
		final String KPI = "KPI";
		final int KPI_PARENT_ID = 1;
					
		int offset = idOffset;
		// Maps each hierarchy item's string id to the integer category id it will receive; items
		// whose parent id is the empty string get parent KPI_PARENT_ID 1.
		Map<String, Integer> itemMap = new HashMap<String, Integer>();
		
		// add entry for parent of kpi group
		itemMap.put("", KPI_PARENT_ID);
		
		List<KpiHierarchyItem> hierarchyOwningOrgs = null;
		
		// create a map of an arbitrary id to the kpi data id which can be used for an ordered traversal of the kpi hierarchy tree to return hierarchy categories in the order of their position in the hierarchy
		try {
			// Owning orgs are numbered first, then KPIs, each in list order: with idOffset 8, two
			// orgs and three KPIs, the orgs get 8 and 9 and the KPIs 10, 11 and 12. An id present
			// in both lists keeps its later, KPI number. If getOwningOrgs throws, the error is
			// only logged and the KPIs start at idOffset.
			hierarchyOwningOrgs = KpiHierarchyAccessor.singleton().getOwningOrgs();
			for(KpiHierarchyItem kpiHierarchyItem : hierarchyOwningOrgs) {
				itemMap.put(kpiHierarchyItem.getId(), offset++);
			}
		} catch(Exception e) {
			logger.exception(this, methodName, e);
		}
		// Unlike the org lookup, a failure here is not caught and leaves the method.
		List<KpiHierarchyItem> hierarchy = KpiHierarchyAccessor.singleton().getAllKpisInHierarchy(false);
		for(KpiHierarchyItem item : hierarchy) {
			itemMap.put(item.getId(), offset++);
		}

		Map<String, List<NotificationType>> types = this.jdbc.getNotificationTypes();
		// All KPI categories share this one list of KPI notification types, localized once in
		// place; if the map has no KPI entry, every category gets null.
		List<NotificationType> notifTypes = types.get(KPI);
		if(notifTypes!=null) {
			for(NotificationType notifType : notifTypes) {
				notifType.i18nLabel = this.resourceDs.localize(locale, principal, tenantId, notifType.label);
			}
		}
		
		List<SeverityType> notifSeverities = new ArrayList<SeverityType>();
		try {
			// Severity types come from the KPI ranges, with ids 1, 2, 3 and so on in range order.
			// If loading the ranges fails, the error is logged and all KPI categories share an
			// empty severity list.
			List<KPIRange> ranges = KpiDataService.singleton().getKPIRanges(locale, principal, tenantId);
			int sevId = 1;
			for(final KPIRange range : ranges) {
				final SeverityType st = new SeverityType();
				st.setLabel(KPI, range.id);
				st.value = range.id;
				st.i18nLabel = this.resourceDs.localize(locale, principal, tenantId, KPI, st.value, range.name);
				st.id = sevId++;
				notifSeverities.add(st);
			}
		} catch(Exception e) {
			logger.exception(this, methodName, e);
		}
		
		List<Category> categories = new ArrayList<Category>();
		for(KpiHierarchyItem item : hierarchy) {
			String itemParentId = item.getParentId();
			Category category = new Category();
			// A parent id missing from itemMap falls back to 1, the same value as the empty-string
			// parent entry.
			if(itemMap.containsKey(itemParentId)) {
				category.setParentId(itemMap.get(itemParentId));
			} else {
				category.setParentId(1);
			}
			category.setId(itemMap.get(item.getId()));
			category.setName(KPI);
			category.setCategory("messaging_category_kpi");
			category.setLabel("{'group': 'KPI', 'key':'" + item.getKpiId() + "'}");
			try {
				// If localization throws, the raw KPI id is used as the label.
				category.setI18nLabel(this.resourceDs.localize(locale, principal, tenantId, KPI, item.getKpiId(), item.getKpiId()));
			} catch(Exception e) {
				logger.exception(this, methodName, e);
				category.setI18nLabel(item.getKpiId());
			}
			category.setNotificationTypes(notifTypes);
			category.setSeverityTypes(notifSeverities);
			// Individual KPIs can be subscribed to; the owning-org categories added below cannot.
			category.setSubscribable(true);
			category.setValue(item.getKpiId());
			categories.add(category);
		}
		// owning orgs may be unavailable if their lookup failed above
		if(hierarchyOwningOrgs != null) {
			// Org categories are appended after all KPI categories, so callers that do not sort
			// see the KPIs first.
			for(KpiHierarchyItem item : hierarchyOwningOrgs) {
				String itemParentId = item.getParentId();
				Category category = new Category();
				if(itemMap.containsKey(itemParentId)) {
					category.setParentId(itemMap.get(itemParentId));
				} else {
					category.setParentId(1);
				}
				category.setId(itemMap.get(item.getId()));
				category.setName(KPI);
				category.setCategory("messaging_category_kpi");
				category.setLabel("{'group': 'KPI', 'key':'" + item.getKpiId() + "'}");
				try {
					category.setI18nLabel(this.resourceDs.localize(locale, principal, tenantId, KPI, item.getKpiId(), item.getKpiId()));
				} catch(Exception e) {
					logger.exception(this, methodName, e);
					category.setI18nLabel(item.getKpiId());
				}
				category.setNotificationTypes(notifTypes);
				category.setSeverityTypes(notifSeverities);
				category.setSubscribable(false);
				category.setValue(item.getKpiId());
				categories.add(category);
			}
		}
		
		return(categories);
	  }
}
