/*
 * Builds an XML fragment that names the areas mapped to one data item. processAreaMapping reads
 * the item's area object ids from IOC.AREA_MAPPING. For each id it finds the data source id and
 * area name in ioc.TimeSeriesSpatialData, and the data source's unique name through
 * DataSourceDataService. Areas are then grouped by unique name into one element each, holding
 * comma-separated escaped area names, all wrapped in iocrt:AREAS. Each database lookup borrows and
 * closes its own connection from the JdbcUtils data source, and logs failures instead of throwing
 * them, so callers get 0, null or an empty array.
 */
package com.ibm.ioc.datareceiver.utils;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datareceiver.dao.AreaMapping;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.datasource.Extension;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.UserUtils;
import com.ibm.ws.security.auth.Identity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

public class AreaMappingUtils {

	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	
	/**
	 * Shared instance handed out by singleton(); it stays null until the first call creates it.
	 */
	public static volatile AreaMappingUtils areaMappingUtils = null;

	private final static ISSLogger logger = DataReceiverLogger.singleton();

	/**
	 * Reads the volatile field once into a local and creates an instance when it is null, with no
	 * lock. The class has no instance fields, so any instance it stores behaves the same.
	 */
	public static AreaMappingUtils singleton() {
		AreaMappingUtils temp = areaMappingUtils;
		if (temp == null)
			areaMappingUtils = temp = new AreaMappingUtils();
		return areaMappingUtils;
	}
	
	/**
	 * Example: ids [12, 0, 15] skip 0. If 12 and 15 both resolve to unique name ROADS with names
	 * North and South, the result is <iocrt:AREAS><iocrt:ROADS>North,
	 * South</iocrt:ROADS></iocrt:AREAS>.
	 */
	public String processAreaMapping(long objectid) {
		final String method = "processAreaMapping"; //$NON-NLS-1$
		// Opening wrapper tag; the matching close is appended only after every unique-name element
		// has been added.
		String areaMappingXML = "<iocrt:AREAS>"; //$NON-NLS-1$

		try {

			if (logger.isTraceEnabled()) 
				logger.traceEntry(this, "processAreaMapping"); //$NON-NLS-1$

			if (logger.isTraceEnabled()) 
				logger.trace(this, "processAreaMapping", new StringBuilder("objectid :").append(objectid).toString()); //$NON-NLS-1$

			// Returns null only when the lookup failed before allocating its array, and a
			// zero-length array when no mapping rows exist.
			long[] areaMappingDataItems = getAreaObjectIDForCurrentDataItem(objectid);

			// A failed lookup yields an empty string rather than an empty AREAS element.
			if (areaMappingDataItems == null)
				return ""; //$NON-NLS-1$

			int len = areaMappingDataItems.length;

			if (logger.isTraceEnabled()) 
				logger.trace(this, "processAreaMapping", new StringBuilder("len :") //$NON-NLS-1$
						.append(len).toString()); 

			List<AreaMapping> areaMappingList = new ArrayList<>();
			for (int i = 0; i < len; i++) {

				AreaMapping area = new AreaMapping();
				if (logger.isTraceEnabled()) 
					logger.trace(this, "processAreaMapping", new StringBuilder("areaMappingDataItems[ ").append(i) //$NON-NLS-1$
							.append("]") //$NON-NLS-1$
							.append(areaMappingDataItems[i]).toString()); 

				// Ids of zero or below are skipped. Zero also fills slots the lookup could not
				// convert, so those slots are skipped here as well. Each positive id costs two SQL
				// queries and one data-source service call.
				if (areaMappingDataItems[i] > 0L) {

					// The data source id must come first, because both the unique-name lookup and
					// the area-name query are keyed on it. When no row matches, it is 0.
					int datasourceid = getDataSourceID(areaMappingDataItems[i]);
					area.setUniqueName(getDataSourceUniqueName(datasourceid));
					area.setDatasourceid(datasourceid);
					area.setAreaName(getNamedAreaName(areaMappingDataItems[i], datasourceid));

					areaMappingList.add(area);

				} else {
					if (logger.isTraceEnabled()) 
						logger.trace(this, "processAreaMapping", "OBJECTID is ZERO.."); //$NON-NLS-1$ //$NON-NLS-2$

				}

			}

			// The names come from a HashSet, so the element order in the output need not follow
			// the order of the ids.
			String[] uniqueNameArray = uniqueNameArray(areaMappingList);
			for (int j = 0; j < uniqueNameArray.length; j++) {

				// A data source without a "name" extension gives a null unique name, and its areas
				// are left out of the XML entirely.
				if (uniqueNameArray[j] != null)
					areaMappingXML += buildXMLForGivenUniqueName(uniqueNameArray[j], areaMappingList);
			}

			areaMappingXML = areaMappingXML + "</iocrt:AREAS>"; //$NON-NLS-1$

			if (logger.isTraceEnabled()) 
				logger.trace(this, "processAreaMapping", new StringBuilder("areaMappingXML :") //$NON-NLS-1$
						.append(areaMappingXML).toString()); 

			// With no mapping rows the empty wrapper built above is discarded and "" is returned.
			// If every id was zero, the length is nonzero, so <iocrt:AREAS></iocrt:AREAS> is
			// returned instead.
			if (areaMappingDataItems.length == 0) {

				return ""; //$NON-NLS-1$
			} else {
				return areaMappingXML;
			}

		} finally {
			if (logger.isTraceEnabled()) 
				logger.traceExit(this, "processAreaMapping"); //$NON-NLS-1$

		}

	}

	//To return unique name array
	public String[] uniqueNameArray(List<AreaMapping> areaMappingList) {
		final String method = "uniqueNameArray"; //$NON-NLS-1$

		try {
			if (logger.isTraceEnabled()) 
				logger.traceEntry(this, "uniqueNameArray"); //$NON-NLS-1$

			// Duplicates collapse case-sensitively here. buildXMLForGivenUniqueName matches
			// case-insensitively, so "Roads" and "ROADS" would each produce an element holding the
			// areas of both. A null name may enter the set.
			Set<String> set = new HashSet<>();

			for (int i = 0; i < areaMappingList.size(); i++) {

				if (logger.isTraceEnabled()) 
					logger.trace(this, "uniqueNameArray", new StringBuilder("UniqueName:") //$NON-NLS-1$
							.append(areaMappingList.get(i).getUniqueName()).toString()); 

				set.add(areaMappingList.get(i).getUniqueName());
			}

			//To get unique dataName
			String[] names = new String[set.size()];

			// The array is sized to the set, so the iterator fills every slot exactly once.
			Iterator<String> itrUniqueName = set.iterator();
			int j = 0;
			while (itrUniqueName.hasNext()) {
				names[j] = itrUniqueName.next();

				if (logger.isTraceEnabled()) 
					logger.trace(this, "uniqueNameArray", new StringBuilder("names [:") //$NON-NLS-1$
							.append(j) 
							.append("]") //$NON-NLS-1$
							.append(names[j]).toString()); 

				j++;
			}

			return names;

		} finally {
			if (logger.isTraceEnabled()) 
				logger.traceExit(this, "uniqueNameArray"); //$NON-NLS-1$
		}

	}

	/**
	 * The unique name becomes the element name as given, while only the area names are escaped.
	 * Example: ("ROADS", [ROADS/North, PARKS/Oak, roads/South]) gives <iocrt:ROADS>North,
	 * South</iocrt:ROADS>. The caller must not pass null, since equalsIgnoreCase is called on it.
	 */
	public String buildXMLForGivenUniqueName(String uniqueName, List<AreaMapping> areaMappingList) {
		final String method = "buildXMLForGivenUniqueName"; //$NON-NLS-1$

		try {
			if (logger.isTraceEnabled()) 
				logger.traceEntry(this, "buildXMLForGivenUniqueName"); //$NON-NLS-1$

			//<iocrt:DOW>Saturday</iocrt:DOW>
			String xml = new StringBuilder("<iocrt:").append(uniqueName).append(">").toString(); //$NON-NLS-1$ //$NON-NLS-2$

			// Tracks whether a separator is needed, so matching names are joined by ", " with none
			// before the first.
			boolean firstArea = true;
			for (int i = 0; i < areaMappingList.size(); i++) {
				// A list entry with a null unique name never matches, because equalsIgnoreCase
				// returns false for null.
				if (uniqueName.equalsIgnoreCase(areaMappingList.get(i).getUniqueName())) {
					if (firstArea) {
						// A null area name comes back from escapeXml as null and string
						// concatenation writes it as the text "null".
						xml += escapeXml(areaMappingList.get(i).getAreaName());
						firstArea = false;
					} else {
						xml += ", " + escapeXml(areaMappingList.get(i).getAreaName()); //$NON-NLS-1$
					}

				}
			}

			xml = xml + "</iocrt:" + uniqueName + ">"; //$NON-NLS-1$ //$NON-NLS-2$

			if (logger.isTraceEnabled()) 
				logger.trace(this, "buildXMLForGivenUniqueName", new StringBuilder("xml :") //$NON-NLS-1$
						.append(xml).toString()); 

			return xml;
		} finally {
			if (logger.isTraceEnabled()) 
				logger.traceExit(this, "buildXMLForGivenUniqueName"); //$NON-NLS-1$
		}

	}

	/**
	 * The ampersand must be replaced first; otherwise the & inside the &lt; and &gt; produced
	 * later would be escaped again. Example: "A<B & C" becomes "A&lt;B &amp; C". Null passes
	 * through unchanged.
	 */
	private static String escapeXml(String text) {
		if (text == null)
			return null;
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	/**
	 * Parses a comma-separated list such as "3, 7,12" into [3, 7, 12]. Nothing is caught here, so
	 * a null input or a non-numeric entry throws to the caller.
	 */
	public int[] getAreaMappingIds(String areas) {

		final String method = "getAreaMappingIds"; //$NON-NLS-1$

		try {

			if (logger.isTraceEnabled()) 
				logger.traceEntry(this, "getAreaMappingIds"); //$NON-NLS-1$
			if (logger.isTraceEnabled()) 
				logger.trace(this, "getAreaMappingIds", new StringBuilder("areas :").append(areas).toString()); //$NON-NLS-1$

			// String.split drops trailing empty strings, so "3,7," yields two entries. An empty
			// input yields one empty entry, which parseInt rejects.
			String[] areasArray = areas.split(","); //$NON-NLS-1$

			int areaMapIDs[] = new int[areasArray.length];

			for (int i = 0; i < areasArray.length; i++) {
				if (logger.isTraceEnabled()) 
					logger.trace(this, "getAreaMappingIds", new StringBuilder("areasArray[").append(i) //$NON-NLS-1$
							.append("]") //$NON-NLS-1$
							.append(areasArray[i]).toString()); 

				areaMapIDs[i] = Integer.parseInt(areasArray[i].trim());
				if (logger.isTraceEnabled()) 
					logger.trace(this, "getAreaMappingIds", new StringBuilder("areaMapIDs[").append(i) //$NON-NLS-1$
							.append("]") //$NON-NLS-1$
							.append(areaMapIDs[i]).toString()); 

			}

			return areaMapIDs;
		} finally {
			if (logger.isTraceEnabled()) 
				logger.traceExit(this, "getAreaMappingIds"); //$NON-NLS-1$
		}

	}

	/**
	 * Returns the unique name of the last element only, or "" for an empty list. The loop
	 * overwrites the name on every pass.
	 */
	public String getAreaName(List<AreaMapping> list) {
		final String method = "getAreaName"; //$NON-NLS-1$

		try {

			if (logger.isTraceEnabled()) 
				logger.traceEntry(this, "getAreaName"); //$NON-NLS-1$

			String name = ""; //$NON-NLS-1$
			for (int i = 0; i < list.size(); i++) {
				AreaMapping aList = list.get(i);
				name = aList.getUniqueName();

			}

			if (logger.isTraceEnabled()) 
				logger.trace(this, "getAreaName", new StringBuilder("name ").append(name).toString()); //$NON-NLS-1$

			return name;
		} finally {
			if (logger.isTraceEnabled()) 
				logger.traceExit(this, "getAreaName"); //$NON-NLS-1$
		}

	}

	/**
	 * Joins area names in list order with ", " and no escaping. An empty list gives "", and a null
	 * name is written as "null".
	 */
	public String getAreaNames(List<AreaMapping> list) {
		final String method = "getAreaNames"; //$NON-NLS-1$

		try {
			if (logger.isTraceEnabled()) 
				logger.traceEntry(this, "getAreaNames"); //$NON-NLS-1$

			String name = ""; //$NON-NLS-1$

			for (int i = 0; i < list.size(); i++) {
				AreaMapping aList = list.get(i);
				if (i == 0) {
					name = aList.getAreaName();
				} else {
					name = name + ", " + aList.getAreaName(); //$NON-NLS-1$
				}
			}

			if (logger.isTraceEnabled()) 
				logger.trace(this, "getAreaNames", new StringBuilder("name:").append(name).toString()); //$NON-NLS-1$

			return name;
		} finally {
			if (logger.isTraceEnabled()) 
				logger.traceExit(this, "getAreaNames"); //$NON-NLS-1$
		}

	}

	/**
	 * Returns one entry per AREA_MAPPING row for the data item, or an empty array when there are
	 * none. It returns null when the query fails before the array is allocated.
	 */
	public long[] getAreaObjectIDForCurrentDataItem(long dataItemID) {

		final String method = "getAreaObjectIDForCurrentDataItem"; //$NON-NLS-1$

		if (logger.isTraceEnabled()) 
			logger.traceEntry(this, "getAreaObjectIDForCurrentDataItem"); //$NON-NLS-1$
		if (logger.isTraceEnabled()) 
			logger.trace(this, "getAreaObjectIDForCurrentDataItem", new StringBuilder("dataItemID :").append(dataItemID).toString()); //$NON-NLS-1$

		boolean isResultSetEmpty = false;

		// The data item id is bound as a parameter rather than concatenated into the SQL text.
		String sqlQuery = "select AreaObjectId from IOC.AREA_MAPPING where ObjectId =?"; //$NON-NLS-1$

		Connection connection = null;
		ResultSet rs = null;
		PreparedStatement ps = null;

		long[] areaObjectIDs = null;
		try {
			DataSource ds = JdbcUtils.singleton().getDataSource();

			connection = ds.getConnection();

			ps = connection.prepareStatement(sqlQuery);

			ps.setLong(1, dataItemID);

			rs = ps.executeQuery();

			int i = 0;
			// Rows are collected under their zero-based row index, so the copy loop below can read
			// them back in query order.
			Map<Integer, Object> objectIdMap = new HashMap<Integer, Object>();

			while (rs.next()) {

				// The flag is true once at least one row has been read, despite its name.
				isResultSetEmpty = true;

				objectIdMap.put(i, rs.getObject("AreaObjectId")); //$NON-NLS-1$

				i++;

			}

			areaObjectIDs = new long[objectIdMap.size()];

			for (int j = 0; j < objectIdMap.size(); j++) {

				// The cast needs the driver to return the column as Long, and a null value fails
				// on unboxing. Either failure is caught below, and the array already allocated is
				// returned with the remaining slots left at zero.
				areaObjectIDs[j] = (Long) objectIdMap.get(j);

				if (logger.isTraceEnabled()) 
					logger.trace(this, "getAreaObjectIDForCurrentDataItem", new StringBuilder("areaObjectIDs [").append(j) //$NON-NLS-1$
							.append("]") //$NON-NLS-1$
							.append(areaObjectIDs[j]).toString()); 

			}

			if (logger.isTraceEnabled()) 
				logger.trace(this, "getAreaObjectIDForCurrentDataItem", new StringBuilder("isResultSetEmpty ") //$NON-NLS-1$
						.append(isResultSetEmpty).toString()); 

			// Reached only when no row was read; the map was empty, so the array was already
			// zero-length.
			if (!isResultSetEmpty) {

				areaObjectIDs = new long[0];
			}

		} catch (Exception e) {

			logger.exception(this, "getAreaObjectIDForCurrentDataItem", e.getMessage()); //$NON-NLS-1$

		} finally {
			// Closing the statement also closes its result set under JDBC, which is why rs is not
			// closed separately.
			try {
				if (ps != null)
					ps.close();

				if (connection != null)
					connection.close();
			} catch (SQLException e) {

				logger.exception(this, "getAreaObjectIDForCurrentDataItem", e.getMessage()); //$NON-NLS-1$
			}

		}

		if (logger.isTraceEnabled()) 
			logger.traceExit(this, "getAreaObjectIDForCurrentDataItem"); //$NON-NLS-1$

		return areaObjectIDs;
	}

	/**
	 * Returns the DataSourceId of the last matching row, or 0 when no row matches or the query
	 * fails. The cast expects the driver to return the column as Integer.
	 */
	public int getDataSourceID(long dataItemID) {

		final String method = "getDataSourceID"; //$NON-NLS-1$

		if (logger.isTraceEnabled()) 
			logger.traceEntry(this, "getDataSourceID"); //$NON-NLS-1$

		if (logger.isTraceEnabled()) 
			logger.trace(this, "getDataSourceID", new StringBuilder("dataItemID :").append(dataItemID).toString()); //$NON-NLS-1$

		int datasourceid = 0;

		String sqlQuery = "select DataSourceId from ioc.TimeSeriesSpatialData where ObjectId =?"; //$NON-NLS-1$

		Connection connection = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			DataSource ds = JdbcUtils.singleton().getDataSource();

			connection = ds.getConnection();

			ps = connection.prepareStatement(sqlQuery);

			ps.setLong(1, dataItemID);

			rs = ps.executeQuery();

			// Every row is read and each overwrites the previous value, so with several rows the
			// last one wins.
			while (rs.next()) {

				datasourceid = (Integer) rs.getObject("DataSourceId"); //$NON-NLS-1$
				if (logger.isTraceEnabled()) 
					logger.trace(this, "getDataSourceID", new StringBuilder("datasourceid :").append(datasourceid).toString()); //$NON-NLS-1$

			}

		} catch (Exception e) {

			logger.exception(this, "getDataSourceID", e.getMessage()); //$NON-NLS-1$

		} finally {
			try {
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			} catch (SQLException e) {

				logger.exception(this, "getDataSourceID", e.getMessage()); //$NON-NLS-1$
			}

		}

		if (logger.isTraceEnabled()) 
			logger.traceExit(this, "getDataSourceID"); //$NON-NLS-1$

		return datasourceid;
	}

	/**
	 * Returns the area name for the data item within the given data source, or null when there is
	 * no match or the query fails.
	 */
	public String getNamedAreaName(long dataItemID, int datasourceid) {

		final String method = "getNamedAreaName"; //$NON-NLS-1$

		if (logger.isTraceEnabled()) 
			logger.traceEntry(this, "getNamedAreaName"); //$NON-NLS-1$

		if (logger.isTraceEnabled()) 
			logger.trace(this, "getNamedAreaName", new StringBuilder("dataItemID :").append(dataItemID).toString()); //$NON-NLS-1$

		if (logger.isTraceEnabled()) 
			logger.trace(this, "getNamedAreaName", new StringBuilder("datasourceid :").append(datasourceid).toString()); //$NON-NLS-1$

		String areaName = null;

		// The data source id is part of the filter, so a data item stored under several data
		// sources resolves to the name for this one.
		String sqlQuery = "select name from ioc.TimeSeriesSpatialData where ObjectId =? and datasourceid=?"; //$NON-NLS-1$

		Connection connection = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			DataSource ds = JdbcUtils.singleton().getDataSource();

			connection = ds.getConnection();

			ps = connection.prepareStatement(sqlQuery);

			ps.setLong(1, dataItemID);
			ps.setInt(2, datasourceid);

			rs = ps.executeQuery();

			// JDBC column labels are case-insensitive, so "Name" reads the selected name column.
			// When several rows match, the last one is kept.
			while (rs.next()) {

				areaName = (String) rs.getObject("Name"); //$NON-NLS-1$
				if (logger.isTraceEnabled()) 
					logger.trace(this, "getNamedAreaName", new StringBuilder("areaName :").append(areaName).toString()); //$NON-NLS-1$

			}

		} catch (Exception e) {

			logger.exception(this, "getNamedAreaName", e.getMessage()); //$NON-NLS-1$

		} finally {
			try {
				if (ps != null)
					ps.close();

				if (connection != null)
					connection.close();
			} catch (SQLException e) {

				logger.exception(this, "getNamedAreaName", e.getMessage()); //$NON-NLS-1$
			}

		}

		if (logger.isTraceEnabled()) 
			logger.traceExit(this, "getNamedAreaName"); //$NON-NLS-1$

		return areaName;
	}

	/**
	 * Looks up the data source with a fixed identity and English locale, then takes the associated
	 * value of its extension named "name". Returns null when no such extension exists or one of
	 * the four REST exceptions is raised; those are logged, and other exceptions propagate after
	 * logout.
	 */
	public String getDataSourceUniqueName(int datasourceid) {

		final String method = "getDataSourceUniqueName"; //$NON-NLS-1$

		try {
			if (logger.isTraceEnabled()) 
				logger.traceEntry(this, "getDataSourceUniqueName"); //$NON-NLS-1$

			if (logger.isTraceEnabled()) 
				logger.trace(this, "getDataSourceUniqueName", new StringBuilder("datasourceid :").append(datasourceid).toString()); //$NON-NLS-1$

			String dataSourceUniqueName = null;

			// The identity passed to the data-source service is fixed and does not depend on the
			// caller.
			Identity identity = new Identity("wpsadmin"); //$NON-NLS-1$

			ULocale locale = ULocale.ENGLISH;

			// Login must happen before the service call; the finally block logs out on every exit
			// path, including failures.
			UserUtils.singleton().login(UserUtils.singleton().getLoginContext());

			DataSourceDataService dsService = DataSourceDataService.singleton();

			try {

				com.ibm.ioc.datasource.DataSource dataSource = (com.ibm.ioc.datasource.DataSource) dsService.get(locale, identity, null, datasourceid);

				List<Extension> dsExt = dataSource.extensions;

				// Every extension is scanned, so if several are named "name", the last one
				// supplies the unique name.
				for (int i = 0; i < dsExt.size(); i++) {

					if (("name").equals(dsExt.get(i).name)) { //$NON-NLS-1$
						dataSourceUniqueName = dsExt.get(i).associated;
					}
				}

			} catch (BadRequestException e) {
				logger.exception(this, "getDataSourceUniqueName", e.getMessage()); //$NON-NLS-1$
			} catch (ForbiddenException e) {
				logger.exception(this, "getDataSourceUniqueName", e.getMessage()); //$NON-NLS-1$
			} catch (InternalServerErrorException e) {
				logger.exception(this, "getDataSourceUniqueName", e.getMessage()); //$NON-NLS-1$
			} catch (NotFoundException e) {
				logger.exception(this, "getDataSourceUniqueName", e.getMessage()); //$NON-NLS-1$
			}

			if (logger.isTraceEnabled()) 
				logger.trace(this, "getDataSourceUniqueName", new StringBuilder("dataSourceUniqueName :") //$NON-NLS-1$
						.append(dataSourceUniqueName).toString()); 

			return dataSourceUniqueName;
		} finally {
			// Logout runs even after an exception, including one thrown by the login itself.
			UserUtils.singleton().logout(UserUtils.singleton().getLoginContext());

			if (logger.isTraceEnabled()) 
				logger.traceExit(this, "getDataSourceUniqueName"); //$NON-NLS-1$
		}

	}

}
