package com.ibm.ioc.analytics.util;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.SimpleTimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.analytics.plugin.internal.RemoteAnalyticPlugin;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.authorization.AuthorizationDataService;
import com.ibm.ioc.authorization.AuthorizationQuery;
import com.ibm.ioc.extension.Extension;
import com.ibm.ioc.extension.ExtensionDataService;
import com.ibm.ioc.logger.AnalyticsLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.service.MapFeaturesDataService;
import com.ibm.ioc.stat.service.request.FeaturesRequest;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Helpers of the analytic services: which analytics a user may use, the plug-in of an analysis
 * type, the coordinates of an area and relative date ranges.
 */
public class AnalyticsUtility {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final AnalyticsLogger logger = AnalyticsLogger.singleton();

	/** The resource type of the authorizations of analytics. */
	private static final String RESOURCE_TYPE = "analysis";

	/**
	 * Returns the analytics of the list the user may use under the given scopes ("private",
	 * "groups", "public"; null means all three and all the user's groups), and sets their write
	 * access from the grants found: a grant to the user admits an analytic in any scope, a grant
	 * to one of the (requested) groups in the groups scope, a public grant or no grant at all in
	 * the public scope (read only when there is no grant).
	 */
	public static List<AnalyticConfig> getAnalysisList(AnalyticJdbcUtils analysisViewDaoImpl, ULocale ulocale, Principal user, String userName,
			List<AnalyticConfig> analysisViewList, List<String> visibility, List<String> visibilityGroups)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		List<AnalyticConfig> resultList = new ArrayList<AnalyticConfig>();
		AuthorizationDataService authorizationDataService = AuthorizationDataService.singleton();

		if (visibility == null) {
			visibility = new ArrayList<String>();
			visibilityGroups = new ArrayList<String>();
			Collections.addAll(visibility, new String[] { "private", "groups", "public" });
		}

		User userObj = new User();
		userObj.uid = userName;
		List<IData> groups = new ArrayList<IData>();
		if (visibility.contains("groups")) {
			for (IData group : GroupDataService.singleton().get(ulocale, user, null, userObj)) {
				if (visibilityGroups == null || visibilityGroups.size() == 0 || visibilityGroups.contains(((Group) group).name)) {
					groups.add(group);
				}
			}
		}

		for (AnalyticConfig analysisView : analysisViewList) {
			if (analysisView == null) {
				continue;
			}
			boolean found = false;

			AuthorizationQuery query = new AuthorizationQuery();
			query.setIdentityType("U");
			query.setIdentity(userName);
			query.includeGroups = false;
			query.setResourceType(RESOURCE_TYPE);
			query.setResourceId(analysisView.getId());
			List<IData> results = authorizationDataService.get(ulocale, user, null, query);
			for (IData result : results) {
				found = true;
				if (((Authorization) result).getWriteAccess()) {
					analysisView.setWriteAccess(true);
				}
			}

			for (IData groupData : groups) {
				AuthorizationQuery groupQuery = new AuthorizationQuery();
				groupQuery.setIdentityType("G");
				groupQuery.setIdentity(((Group) groupData).name);
				groupQuery.includeGroups = false;
				groupQuery.setResourceType(RESOURCE_TYPE);
				groupQuery.setResourceId(analysisView.getId());
				for (IData result : authorizationDataService.get(ulocale, user, null, groupQuery)) {
					found = true;
					if (((Authorization) result).getWriteAccess()) {
						analysisView.setWriteAccess(true);
					}
				}
			}

			if (!found && visibility.contains("public")) {
				AuthorizationQuery globalQuery = new AuthorizationQuery();
				globalQuery.setIdentityType("P");
				globalQuery.includeGroups = false;
				globalQuery.setResourceType(RESOURCE_TYPE);
				globalQuery.setResourceId(analysisView.getId());
				if (authorizationDataService.get(ulocale, user, null, globalQuery).size() > 0) {
					found = true;
				} else {
					AuthorizationQuery anyQuery = new AuthorizationQuery();
					anyQuery.includeGroups = true;
					anyQuery.setResourceType(RESOURCE_TYPE);
					anyQuery.setResourceId(analysisView.getId());
					if (authorizationDataService.get(ulocale, user, null, anyQuery).size() == 0) {
						found = true;
						analysisView.setWriteAccess(false);
					}
				}
			}

			if (found) {
				resultList.add(analysisView);
			}
		}
		return resultList;
	}

	/**
	 * Returns the plug-in of an analysis type: the analysis type is the id of its extension
	 * (IOC.EXTENSIONS), whose module is the JNDI name of the plug-in bean. Null when the type or
	 * its bean is unknown.
	 */
	public static RemoteAnalyticPlugin getAnalyticPlugin(ULocale ulocale, Principal principal, String tenantId, int analysisType)
			throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "getAnalyticPlugin";
		try {
			Extension extension = (Extension) ExtensionDataService.singleton().get(ulocale, principal, tenantId, analysisType);
			return (RemoteAnalyticPlugin) new InitialContext().lookup(extension.getModule());
		} catch (NotFoundException e) {
			logger.exception(AnalyticsUtility.class, methodName, e);
		} catch (NamingException e) {
			logger.exception(AnalyticsUtility.class, methodName, e);
		}
		return null;
	}

	/**
	 * Returns the geometry (WKT) of an area: the feature areaId of the boundary datasource
	 * areaDatasourceId.
	 */
	public static String getAreaCoordinates(AreaReference area, ULocale ulocale, Principal principal, String tenantId)
			throws BadRequestException, InternalServerErrorException {
		List<String> criteria = new ArrayList<String>();
		criteria.add("deleteflag=0");
		criteria.add("ObjectId=" + area.getAreaId());
		String worldBoundaries = "POLYGON((-180 -90, 180 -90, 180 90, -180 90, -180 -90))";
		FeaturesRequest req = new FeaturesRequest((int) area.getAreaDatasourceId(), worldBoundaries, 0.0, criteria, ulocale, TimeZone.getDefault(), 0, null);
		FeatureCollection featureCollection = (FeatureCollection) MapFeaturesDataService.singleton().get(ulocale, principal, tenantId, req).get(0);
		return featureCollection.features.get(0).getGeometry().toWKT();
	}

	/**
	 * Returns the start of a relative range: now minus offset units (minute, hour, day, week,
	 * month or year, singular or plural), in the time zone GMT + zoneOffset milliseconds.
	 */
	public static Calendar getRelativeStartDate(int offset, String unit, int zoneOffset) {
		Calendar calendar = Calendar.getInstance(new SimpleTimeZone(zoneOffset, "GMT"));
		calendar.add(calendarField(unit), -offset);
		return calendar;
	}

	/**
	 * Returns the end of a relative range: now, in the time zone GMT + zoneOffset milliseconds.
	 */
	public static Calendar getRelativeEndDate(int offset, String unit, int zoneOffset) {
		return Calendar.getInstance(new SimpleTimeZone(zoneOffset, "GMT"));
	}

	private static int calendarField(String unit) {
		String u = unit.toLowerCase();
		if (u.endsWith("s")) {
			u = u.substring(0, u.length() - 1);
		}
		if ("minute".equals(u)) return Calendar.MINUTE;
		if ("hour".equals(u)) return Calendar.HOUR_OF_DAY;
		if ("day".equals(u)) return Calendar.DATE;
		if ("week".equals(u)) return Calendar.WEEK_OF_YEAR;
		if ("month".equals(u)) return Calendar.MONTH;
		if ("year".equals(u)) return Calendar.YEAR;
		throw new IllegalArgumentException("unit " + unit);
	}
}
