/*
 * Reads and writes the location-map tables (categories, collections, maps, areas and the per-map
 * locations of areas) through plain JDBC, turning each result row into a Category, Collection, Map
 * or AreaLocation. Every public method takes its own connection from the inherited dataSource,
 * runs one fixed SQL string held in the constants below, and closes result set, statement and
 * connection in a finally block, so methods share no state except the logger and the lazily built
 * singleton. Inserts and updates read the database-set lastUpdateDate back through generated keys
 * and store it on the object. The update methods then require that value back as an optimistic
 * lock. Area handling is split: createArea writes an area row plus a location row, deleteArea
 * removes only a location row, and deleteAreaRecords later removes areas left with no location at
 * all.
 */
package com.ibm.ioc.locationmap;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.LocationMapLogger;
import com.ibm.ioc.uuid.UUID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utilities for communicating with the Location Map SQL datastore
 * 
 */
class LocationMapJdbcUtils extends JdbcUtils {
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	// the class and logger for this class
	private static final Class<LocationMapJdbcUtils> thisClass = LocationMapJdbcUtils.class;
	/**
	 * One logger shared by the static singleton accessor and every instance method. Each method
	 * samples isTraceEnabled once at entry, so a level change takes effect from the next call.
	 */
	private static ISSLogger logger = LocationMapLogger.singleton();

	// the singleton instance of the LocationMapJdbcUtils class
	private static volatile LocationMapJdbcUtils singleton;

	/**
	 * Reads every category. lastupdatedate is selected so callers can hand it back to
	 * updateCategory as the optimistic-lock value.
	 */
	private static final String SQL_CATEGORY_QUERY = "select id, label, lastupdatedate from IOC.locationmap_category";
	private static final String SQL_CATEGORY_QUERY_BY_ID = "select id, label, lastupdatedate "
			+ " from IOC.locationmap_category where id = ?";
	/**
	 * The location column is a spatial value. Casting it through ST_ASTEXT yields its text form as
	 * a CLOB of up to 50K, which getString then returns as an ordinary string. The same cast is
	 * repeated in the collection-by-id query, so a change to one should be made to both.
	 */
	private static final String SQL_COLLECTION_QUERY = "select id, label, categoryId, cast(location..ST_ASTEXT as CLOB(50K)) as location, lastupdatedate "
			+ " from IOC.locationmap_collection";
	/**
	 * Built by appending a where clause to the unfiltered query, so that query must keep ending
	 * without a where or order by of its own.
	 */
	private static final String SQL_COLLECTION_QUERY_BY_CATEGORYID = SQL_COLLECTION_QUERY
			+ " where categoryid = ? ";
	private static final String SQL_COLLECTION_QUERY_BY_ID = "select id, label, categoryId, cast(location..ST_ASTEXT as CLOB(50K)) as location, lastupdatedate"
			+ " from IOC.locationmap_collection where id = ?";

	/**
	 * Shared prefix for the by-id and by-collection queries below, which append their where
	 * clauses to it. The table alias map is what those clauses refer to.
	 */
	private static final String SQL_MAP_QUERY = "select map.id, map.label, map.backgroundimage, map.backgroundimagewidth, map.backgroundimageheight, map.collectionid, map.lastupdatedate "
			+ " from IOC.locationmap_map map";
	private static final String SQL_MAP_QUERY_BY_MAPID = SQL_MAP_QUERY
			+ " where map.id = ?";
	private static final String SQL_MAP_QUERY_BY_COLLECTIONID = SQL_MAP_QUERY
			+ " where map.collectionid = ?";
	/**
	 * Joins each area to its location rows for one map. The aliases (description, location, mapId)
	 * are the column labels getAreas reads, so renaming one here means renaming it there too.
	 */
	private static final String SQL_AREA_QUERY_BY_MAP = "select area.id id, area.name name, areaLocation.mapId, area.labelDescription description, area.parentareaid parentareaid, cast(areaLocation.location..ST_ASTEXT as CLOB(50K)) as location, area.lastupdatedate "
			+ "from IOC.locationmap_area area, "
			+ " IOC.locationmap_arealocation areaLocation where areaLocation.mapid = ? and areaLocation.areaid = area.id";
	/**
	 * Returns the area row only, with no location, map or timestamp. getAreaByAreaId fills just
	 * the fields this query supplies.
	 */
	private static final String SQL_SELECT_AREA_BY_AREA_ID = "select id, name, labelDescription description, parentareaid, lastupdatedate from ioc.locationmap_area where id = ?";

	/**
	 * Same join as the per-map query but without the map filter, so an area placed on two maps
	 * comes back as two rows, each with its own mapId and location.
	 */
	private static final String SQL_SELECT_AREAS = "select area.id id, area.name name, areaLocation.mapId, area.labelDescription description, area.parentareaid parentareaid, cast(areaLocation.location..ST_ASTEXT as CLOB(50K)) as location, area.lastupdatedate "
			+ "from IOC.locationmap_area area, "
			+ " IOC.locationmap_arealocation areaLocation where areaLocation.areaid = area.id";

	/**
	 * Recursive common table expression: the seed row is the area itself, and each step adds rows
	 * whose parentareaid matches an id already found. The outer select drops the seed id and caps
	 * the answer at 10 rows. Example: with A parent of B and B parent of C, passing A for both
	 * placeholders yields B and C.
	 */
	private static final String SQL_SELECT_CHILD_AREAS_BY_PARENT_ID = "WITH queryAreas (id, parentareaid, name) AS "
			+ " ( SELECT parent.id, parent.parentareaid,  parent.name FROM  IOC.locationmap_area parent "
			+ " WHERE (parent.id = ? ) "
			+ "  UNION ALL "
			+ " SELECT child.id, child.parentareaid, child.name  "
			+ " FROM  queryAreas parent,  "
			+ " IOC.locationmap_area child  "
			+ " WHERE child.parentareaid = parent.id  "
			+ " ) "
			+ " SELECT id FROM queryAreas where id <>  ?"
			+ "\tFETCH FIRST 10 ROWS ONLY";

	/**
	 * Finds areas that no longer have any row in the area-location table. select * means
	 * getAreasToDelete must read the real column names, such as labelDescription, rather than
	 * aliases. The predicate must stay identical to SQL_DELETE_AREA so that the parents cleared
	 * match the rows deleted.
	 */
	private static final String SQL_QUERY_AREAS_TO_DELETE = "select * from IOC.locationmap_area area where not exists ( select location.areaid from ioc.locationmap_arealocation location where location.areaid = area.id )";

	/**
	 * lastupdatedate is not supplied, so its value comes from the database and is read back
	 * through generated keys by createCategory.
	 */
	private static final String SQL_INSERT_CATEGORY = "insert into IOC.locationmap_category (id, label) values (?,?)";
	/**
	 * The location text is parsed into a point with spatial reference id 1. SQL_UPDATE_COLLECTION
	 * uses the same id, and the two must agree for stored points to be comparable.
	 */
	private static final String SQL_INSERT_COLLECTION = "insert into IOC.locationmap_collection (id, label, categoryid, location) values (?,?,?,  db2gse.ST_PointFromText(?,1))";
	/**
	 * Width and height are bound as strings by createLocationMap. Any conversion to the column
	 * types happens in the database.
	 */
	private static final String SQL_INSERT_MAP = "insert into IOC.locationmap_map(id, label, backgroundimage, backgroundimagewidth, backgroundimageheight, collectionid) values (?,?,?,?,?,?)";
	/**
	 * createArea binds the area name to both id and name, so an area's key is its name.
	 */
	private static final String SQL_INSERT_AREA = "insert into ioc.locationmap_area(id, name, labelDescription, parentareaid) values (?, ?, ?, ?)";
	/**
	 * Area geometry is parsed from text with spatial reference id 0, unlike collection points.
	 * Each execution adds a row, and nothing here replaces an existing location for the same area
	 * and map.
	 */
	private static final String SQL_INSERT_AREA_LOCATION = "insert into ioc.locationmap_arealocation(areaid, location, mapid) values (?, db2gse.ST_GeomFromText(?,0), ?)";

	/**
	 * Each of these three deletes removes at most the row with the given id. The caller receives
	 * the affected-row count, which is 0 for an unknown id.
	 */
	private static final String SQL_DELETE_CATEGORY = "delete from IOC.locationmap_category where id = ?";
	private static final String SQL_DELETE_COLLECTION = "delete from IOC.locationmap_collection where id = ?";
	private static final String SQL_DELETE_MAP = "delete from IOC.locationmap_map where id = ? ";

	/**
	 * Bulk delete of every area with no location rows. No parameter is taken, so one call removes
	 * all such orphans at once.
	 */
	private static final String SQL_DELETE_AREA = "delete from IOC.locationmap_area area where not exists ( select location.areaid from ioc.locationmap_arealocation location where location.areaid = area.id )";
	/**
	 * Removes only the location of one area on one map. The area row itself stays until
	 * deleteAreaRecords finds it without locations.
	 */
	private static final String SQL_DELETE_AREAS = "delete from IOC.locationmap_arealocation area where area.mapId = ? and area.areaid = ?";

	/**
	 * Optimistic concurrency: the row is changed only if its stored lastUpdateDate falls in the
	 * one-millisecond window bound by the caller. Zero affected rows means the row is missing or
	 * was changed since it was read.
	 */
	private static final String SQL_UPDATE_CATEGORY = "update IOC.locationmap_category set label = ? where id=? and lastUpdateDate between ? and ?";
	/**
	 * Updates the label, category and point in one statement, under the same timestamp check as
	 * the category update.
	 */
	private static final String SQL_UPDATE_COLLECTION = "update IOC.locationmap_collection set label = ?, categoryId = ?, location=db2gse.ST_PointFromText(?,1) where id=? and lastUpdateDate between ? and ?";
	/**
	 * Changes only the label and collection. Background image and its dimensions are set once at
	 * insert and are not changed here.
	 */
	private static final String SQL_UPDATE_MAP = "update IOC.locationmap_map set label = ?, collectionId=?  where id=? and lastUpdateDate between ? and ?";
	/**
	 * No timestamp check and no name change. Because the name is also the key, an area cannot be
	 * renamed through this statement.
	 */
	private static final String SQL_UPDATE_AREA = "update ioc.locationmap_area set labelDescription = ?, parentareaid = ? where id = ?";
	/**
	 * Detaches every direct child of the given area by nulling its parent pointer. Grandchildren
	 * keep their links to those children.
	 */
	private static final String SQL_UPDATE_PARENTAREA = "update ioc.locationmap_area set parentareaid = null where parentareaid = ?";

	/**
	 * This constructor is used to create the singleton instance of the
	 * LocationMapJdbcUtils class.
	 */
	protected LocationMapJdbcUtils() {
	} // LocationMapJdbcUtils

	/**
	 * singleton - return the singleton instance of the LocationMapJdbcUtils
	 * class. It uses a mutually exclusive code section (synchronized) to
	 * ensure that only one instance is created during runtime.
	 * 
	 * @return - LocationMapJdbcUtils instance
	 */
	public static LocationMapJdbcUtils getSingleton() {
		// the name of this method
		final String methodName = "singleton";
		// make local copy of call-able flags
		final boolean isTraceEnabled = logger.isTraceEnabled();

		// Double-checked locking: the unsynchronized null test keeps the common path lock-free,
		// and the second test inside the lock stops two racing threads from both constructing. The
		// volatile field ensures a thread that skips the lock sees a fully constructed instance.
		try {
			logger.traceEntry(thisClass, methodName);

			// attempt to create the singleton
			if (singleton == null) {
				// critical section
				synchronized (LocationMapJdbcUtils.class) {
					// check again in case of a race condition
					if (singleton == null) {
						// successfully created the singleton
						singleton = new LocationMapJdbcUtils();
					} // if

					// This message is logged by any thread that entered the lock, including one
					// that found the instance already built by a racing thread.
					if (isTraceEnabled) {
						logger.trace(thisClass, methodName,
								"create new instance");
					} // if
				} // synchronized
			} else { // return the existing instance
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"reusing existing instance");
				} // if
			} // if

			// return the singleton
			return singleton;

		} finally {
			// Placed in finally so entry and exit traces stay paired even if construction throws.
			logger.traceExit(thisClass, methodName);
		} // try
	} // singleton

	/**
	 * Returns the categories found in the SQL datastore
	 * 
	 * @return
	 */
	public List<Category> getCategories() throws SQLException {
		// Returns one Category per table row, in whatever order the database yields them. An empty
		// table gives an empty list, never null.
		final String methodName = "getCategories";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			List<Category> categories = new ArrayList<Category>();
			String sql = SQL_CATEGORY_QUERY;

			// A fresh connection per call from the inherited dataSource. It is closed in finally,
			// so no connection outlives the method.
			conn = dataSource.getConnection();

			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				Category category = new Category();
				category.setId(rs.getString("id"));
				category.setLabel(rs.getString("label"));
				// The timestamp is stored as epoch milliseconds, the form the update methods turn
				// back into a Timestamp. A NULL lastUpdateDate column would make getTimestamp
				// return null and the read would stop with a NullPointerException.
				category.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				categories.add(category);
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"Adding Category: " + category.toString());
				} // if
			} // while

			return categories;
		} catch (SQLException e) {
			// SQL failures are logged and then rethrown unchanged, so callers see the driver's own
			// exception.
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			// Resources close in reverse order of opening: result set, statement, then connection.
			// Each close has its own try, so a failure in one does not skip the rest or mask the
			// method's result or exception.
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Returns an individual category
	 * 
	 * @param id
	 * @return
	 */
	public Category getCategory(String id) throws SQLException {
		// Looks up one category by id and returns null when no row matches.
		final String methodName = "getCategory";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			String sql = SQL_CATEGORY_QUERY_BY_ID;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id);
			rs = stmt.executeQuery();
			Category category = null;
			// The loop keeps only the last row read. With a unique id, at most one row is
			// expected, and zero rows leaves category null.
			while (rs.next()) {
				category = new Category();
				category.setId(rs.getString("id"));
				category.setLabel(rs.getString("label"));
				category.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"Category: " + category.toString());
				} // if
			} // while

			return category;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Returns a list of collections
	 * 
	 * @return
	 */
	public List<Collection> getCollections() throws SQLException {
		// Returns every collection with its location as text and its owning categoryId. An empty
		// table gives an empty list.
		final String methodName = "getCollections";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			List<Collection> collections = new ArrayList<Collection>();

			String sql = SQL_COLLECTION_QUERY;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				Collection collection = new Collection();
				collection.setId(rs.getString("id"));
				collection.setLabel(rs.getString("label"));
				collection.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				// The location arrives already converted to text by the cast in the query, so no
				// spatial type reaches the Java side.
				collection.setLocation(rs.getString("location"));
				collection.setCategoryId(rs.getString("categoryId"));
				collections.add(collection);
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"Adding Collection: " + collection.toString());
				} // if
			} // while

			return collections;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Returns the collections for a given category
	 * 
	 * @param categoryId
	 * @return
	 */
	public List<Collection> getCollectionsByCategoryId(String categoryId)
			throws SQLException {
		// Same row mapping as getCollections, filtered by category. An unknown or unused
		// categoryId gives an empty list rather than an error.
		final String methodName = "getCategory";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			List<Collection> collections = new ArrayList<Collection>();
			String sql = SQL_COLLECTION_QUERY_BY_CATEGORYID;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			stmt.setString(1, categoryId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				Collection collection = new Collection();
				collection.setId(rs.getString("id"));
				collection.setLabel(rs.getString("label"));
				collection.setLocation(rs.getString("location"));
				collection.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				collection.setCategoryId(rs.getString("categoryId"));
				collections.add(collection);
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"Adding Map: " + collection.toString());
				} // if
			} // while
			return collections;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Returns the individual collection
	 * 
	 * @param collectionId
	 * @return
	 */
	public Collection getCollection(String collectionId) throws SQLException {
		// Returns the collection with the given id, or null when none matches. If several rows
		// matched, the last one read would win.
		final String methodName = "getCollection";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			Collection collection = null;
			String sql = SQL_COLLECTION_QUERY_BY_ID;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			stmt.setString(1, collectionId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				collection = new Collection();
				collection.setId(rs.getString("id"));
				collection.setLabel(rs.getString("label"));
				collection.setLocation(rs.getString("location"));
				collection.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				collection.setCategoryId(rs.getString("categoryId"));
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"Adding Map: " + collection.toString());
				} // if
			} // while

			return collection;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Returns a list of all the maps
	 * 
	 * @return
	 */
	public List<Map> getLocationMaps() throws SQLException {
		// Returns every map with its background image reference, dimensions and owning collection.
		// An empty table gives an empty list.
		final String methodName = "getLocationMaps";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			List<Map> maps = new ArrayList<Map>();

			String sql = SQL_MAP_QUERY;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				Map map = new Map();
				map.setId(rs.getString("id"));
				map.setLabel(rs.getString("label"));
				map.setBackgroundImage(rs.getString("backgroundimage"));
				// Width and height are read with getString and kept as strings, matching how
				// createLocationMap binds them.
				map.setBackgroundImageWidth(rs
						.getString("backgroundimagewidth"));
				map.setBackgroundImageHeight(rs
						.getString("backgroundimageheight"));
				map.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				map.setCollectionId(rs.getString("collectionId"));
				maps.add(map);
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"Map: " + map.toString());
				} // if
			} // while

			return maps;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Maps belonging to one collection. The row mapping is identical to getLocationMaps, so a new
	 * column must be added to all three map readers.
	 */
	public List<Map> getLocationMapsByCollectionId(String collectionId)
			throws SQLException {
		final String methodName = "getLocationMapsByCollectionId";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			List<Map> maps = new ArrayList<Map>();
			String sql = SQL_MAP_QUERY_BY_COLLECTIONID;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			stmt.setString(1, collectionId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				Map map = new Map();
				map.setId(rs.getString("id"));
				map.setLabel(rs.getString("label"));
				map.setBackgroundImage(rs.getString("backgroundimage"));
				map.setBackgroundImageWidth(rs
						.getString("backgroundimagewidth"));
				map.setBackgroundImageHeight(rs
						.getString("backgroundimageheight"));
				map.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				map.setCollectionId(rs.getString("collectionId"));
				maps.add(map);
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName, "Map: " + map.toString());
				} // if
			} // while
			return maps;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Returns a single location map
	 * 
	 * @param mapId
	 * @return
	 * @throws SQLException
	 */
	public Map getLocationMap(String mapId) throws SQLException {
		// Returns the map with the given id, or null when no row matches.
		final String methodName = "getLocationMap";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			Map map = null;
			String sql = SQL_MAP_QUERY_BY_MAPID;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			stmt.setString(1, mapId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				map = new Map();
				map.setId(rs.getString("id"));
				map.setLabel(rs.getString("label"));
				map.setBackgroundImage(rs.getString("backgroundimage"));
				map.setBackgroundImageWidth(rs
						.getString("backgroundimagewidth"));
				map.setBackgroundImageHeight(rs
						.getString("backgroundimageheight"));
				map.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());

				map.setCollectionId(rs.getString("collectionId"));
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName, "Map: " + map.toString());
				} // if
			} // while

			return map;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Returns a list of the areas for a given map.
	 * 
	 * @param mapId
	 * @return
	 */
	public Set<AreaLocation> getAreas(String mapId) throws SQLException {
		// Builds the areas placed on one map, each with its location text, its parent id and the
		// ids of its descendants. No match gives an empty set.
		final String methodName = "getAreas";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			// A HashSet, so rows that AreaLocation's equals and hashCode consider equal collapse
			// into one entry.
			Set<AreaLocation> areas = new HashSet<AreaLocation>();
			String sql = SQL_AREA_QUERY_BY_MAP;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			stmt.setString(1, mapId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				AreaLocation area = new AreaLocation();
				area.setId(rs.getString("id"));
				area.setName(rs.getString("name"));
				area.setParentAreaId(rs.getString("parentareaid"));
				area.setLocation(rs.getString("location"));
				area.setLabelDescription(rs.getString("description"));
				area.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				// getChildAreas opens its own connection while this method's connection and result
				// set are still open. A map with N areas therefore costs N+1 queries and briefly
				// holds two connections.
				area.setChildren(getChildAreas(area.getId()));
				area.setMapId(rs.getString("mapId"));
				areas.add(area);
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"Area: " + area.toString());
				} // if
			} // while
			return areas;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * get Areas - returns a List of all the AreaLocations with a location
	 * indicated in a Location Map.
	 * 
	 * 
	 * @return list all areas that have locations associated with them
	 */
	public List<AreaLocation> getAreas() throws SQLException {
		// Returns one entry per area-location row across all maps. Unlike the per-map overload,
		// this is a list, so an area on two maps appears twice.
		final String methodName = "getAreas";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			List<AreaLocation> areas = new ArrayList<AreaLocation>();
			String sql = SQL_SELECT_AREAS;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				AreaLocation area = new AreaLocation();
				area.setId(rs.getString("id"));
				area.setName(rs.getString("name"));
				area.setParentAreaId(rs.getString("parentareaid"));
				area.setLocation(rs.getString("location"));
				area.setLabelDescription(rs.getString("description"));
				area.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				area.setChildren(getChildAreas(area.getId()));
				area.setMapId(rs.getString("mapId"));
				areas.add(area);
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName, "Area: " + area);
				} // if
			} // while
			return areas;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * getChildAreas - uses a common table expression to find the child locations
	 * of a given Area Id
	 * 
	 * @param areaId
	 * @return
	 */
	public Set<String> getChildAreas(String areaId) throws SQLException {
		// Collects the ids of all descendants of an area, not just its direct children, but never
		// more than 10 and never the area itself. A leaf or unknown id gives an empty set.
		final String methodName = "getChildAreas";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			Set<String> areas = new HashSet<String>();
			String sql = SQL_SELECT_CHILD_AREAS_BY_PARENT_ID;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			// The same id fills both placeholders: the first seeds the recursion and the second
			// removes the seed from the output.
			stmt.setString(1, areaId);
			stmt.setString(2, areaId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				areas.add(rs.getString("id"));
			} // while

			return areas;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} // try
		finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}


	/**
	 * createCategory - inserts a new category into the datastore
	 * 
	 * @param category
	 * @throws JdbcInsertException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Category createCategory(Category category)
			throws JdbcInsertException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {
		// Inserts a new category under a freshly generated id and returns the same object, updated
		// with that id and the database timestamp. Only a null category is rejected up front, so a
		// null label is passed on to the database.
		final String methodName = "createCategory";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);

			if (category == null) {
				throw new JdbcParameterException();
			} // if

			conn = dataSource.getConnection();

			// create category
			String sql = SQL_INSERT_CATEGORY;
			// Naming lastUpdateDate here makes the driver return that column after the insert, so
			// the value set by the database can be read without a second query.
			stmt = conn.prepareStatement(sql,
					new String[] { "lastUpdateDate" });
			// Any id the caller set is overwritten, so this method cannot be used to insert a row
			// with a chosen id.
			category.setId(UUID.createUUID());
			stmt.setString(1, category.getId());
			stmt.setString(2, category.getLabel());
			if (isTraceEnabled) {
				logger.trace(this, methodName, "sql=" + sql);
			} // if
			int result = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			} // if
			// An insert that affects no rows is reported as JdbcInsertException rather than
			// returning the object unchanged.
			if (result == 0) {
				throw new JdbcInsertException(
						"unable to insert category; category=" + category);
			} // if
			// The generated-keys result carries the lastUpdateDate column requested when the
			// statement was prepared. An empty result is treated as a failure even though the row
			// was already inserted.
			rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException(
						"unable to get generated category keys; category="
								+ category);
			} // if
			category.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
					.getTime());
			return category;
		} // try
		catch (SQLException e) {
			throw e;
		} // catch
		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(this, methodName);
		} // try
	} // createCategory

	/**
	 * createCollection - inserts a new collection into the SQL datastore
	 * 
	 * @param collection
	 * @throws JdbcInsertException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Collection createCollection(Collection collection)
			throws JdbcInsertException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {
		// Inserts a collection under a new id and fills in the database timestamp. categoryId,
		// label and location must all be non-null, otherwise JdbcParameterException is thrown
		// before any connection is taken.
		final String methodName = "createCollection";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);

			// check parameters
			if (collection.getCategoryId() == null
					|| collection.getLabel() == null
					|| collection.getLocation() == null) {
				throw new JdbcParameterException();
			} // if

			conn = dataSource.getConnection();

			// create collection
			String sql = SQL_INSERT_COLLECTION;
			stmt = conn.prepareStatement(sql,
					new String[] { "lastUpdateDate" });
			collection.setId(UUID.createUUID());
			stmt.setString(1, collection.getId());
			stmt.setString(2, collection.getLabel());
			stmt.setString(3, collection.getCategoryId());
			// The location must be point text that the database's point parser accepts. A parse
			// failure surfaces as an SQLException from executeUpdate.
			stmt.setString(4, collection.getLocation());
			if (isTraceEnabled) {
				logger.trace(this, methodName, "sql=" + sql);
			} // if
			int result = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			} // if
			if (result == 0) {
				throw new JdbcInsertException(
						"unable to insert collection; collection="
								+ collection);
			} // if
			rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException(
						"unable to get generated collection keys; collection="
								+ collection);
			} // if
			collection.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
					.getTime());
			return collection;
		} // try
		catch (SQLException e) {
			throw e;
		} // catch
		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(this, methodName);
		} // try
	} // createCollection

	/**
	 * createLocationMap - creates a location map in the SQL datastore
	 * 
	 * @param map
	 * @return
	 * @throws JdbcInsertException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Map createLocationMap(Map map) throws JdbcInsertException,
			JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		// Inserts a map under a new id. The collection, label, background image and both
		// dimensions are required, and any null one raises JdbcParameterException before the
		// database is touched.
		final String methodName = "createLocationMap";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);

			if (map.getCollectionId() == null || map.getLabel() == null
					|| map.getBackgroundImage() == null
					|| map.getBackgroundImageWidth() == null
					|| map.getBackgroundImageHeight() == null) {
				throw new JdbcParameterException();
			} // if

			// The id is assigned before the connection is taken, so the caller's object carries
			// the new id even if the insert later fails.
			map.setId(UUID.createUUID());
			// create the map
			conn = dataSource.getConnection();
			String sql = SQL_INSERT_MAP;
			stmt = conn.prepareStatement(sql,
					new String[] { "lastUpdateDate" });
			stmt.setString(1, map.getId());
			stmt.setString(2, map.getLabel());
			stmt.setString(3, map.getBackgroundImage());
			stmt.setString(4, map.getBackgroundImageWidth());
			stmt.setString(5, map.getBackgroundImageHeight());
			stmt.setString(6, map.getCollectionId());
			if (isTraceEnabled) {
				logger.trace(this, methodName, "sql=" + sql);
			} // if

			int result = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			} // if
			if (result == 0) {
				throw new JdbcInsertException("unable to insert map; map="
						+ map);
			} // if
			rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException(
						"unable to get generated map keys; map=" + map);
			} // if
			map.setLastUpdateDate(rs.getTimestamp("lastUpdateDate").getTime());
			return map;
		} // try
		catch (SQLException e) {
			throw e;
		} // catch
		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(this, methodName);
		} // try
	} // createLocationMap

	/**
	 * CreateAreas - inserts a record into the locationmap_area and
	 * locationmap_arealocation tables with an associated polygon of a location
	 * 
	 * @param area
	 * @return
	 * @throws JdbcInsertException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public AreaLocation createArea(AreaLocation area) throws JdbcInsertException,
			JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		// Upserts the area keyed by its name, then always adds a location row for it on the given
		// map. Name, label description, location and mapId are required. On success the caller's
		// object has its id set to its name and its lastUpdateDate set from the new location row.
		final String methodName = "CreateAreas";
		boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			String sql = SQL_INSERT_AREA;
			String sqlLocation = SQL_INSERT_AREA_LOCATION;
			int result = 0;
			// mapId is captured before validation, but it is only used after the null checks below
			// have passed.
			String mapId = area.getMapId();

			if (area.getName() == null || area.getLabelDescription() == null
					|| area.getLocation() == null || area.getMapId() == null) {
				throw new JdbcParameterException();
			} // if

			// temp is the caller's object, not a copy, so setting its id to the name changes the
			// object the caller holds.
			AreaLocation temp = area;
			temp.setId(area.getName());
			// The existence check runs on a separate connection from getAreaByAreaId, with no
			// transaction spanning it and the insert that follows.
			AreaLocation lookupArea = getAreaByAreaId(temp.getId());

			if (lookupArea == null) {
				if (isTraceEnabled) {
					logger.trace(this, methodName,
							"no existing area with the same name");
				} // if

				// New area: the name is bound as both id and name, followed by the description and
				// a parent id that may be null.
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, temp.getName());
				stmt.setString(2, temp.getName());
				stmt.setString(3, temp.getLabelDescription());
				stmt.setString(4, temp.getParentAreaId());
				if (isTraceEnabled) {
					logger.trace(this, methodName, "sql=" + sql);
				} // if

				result = stmt.executeUpdate();

				if (result == 0) {
					throw new JdbcInsertException(
							"unable to insert area; area=" + temp);
				} // if

				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				} // if

				stmt.close();
			} // if
			else {
				if (isTraceEnabled) {
					logger.trace(this, methodName, "existing area");
				} // if

				// Existing area: only the description and parent are overwritten. The trace below
				// logs the insert SQL text, not this update.
				stmt = conn.prepareStatement(SQL_UPDATE_AREA);
				stmt.setString(1, temp.getLabelDescription());
				stmt.setString(2, temp.getParentAreaId());
				stmt.setString(3, temp.getId());
				if (isTraceEnabled) {
					logger.trace(this, methodName, "sql=" + sql);
				} // if

				result = stmt.executeUpdate();

				if (result == 0) {
					throw new JdbcInsertException(
							"unable to update area; area=" + temp);
				} // if

				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				} // if
				stmt.close();
			} // else

			// Runs after either branch, so every call adds a location row even when this area
			// already has one on this map. The lastUpdateDate returned comes from this location
			// row, not from the area row.
			stmt = conn.prepareStatement(sqlLocation,
					new String[] { "lastUpdateDate" });
			stmt.setString(1, temp.getId());
			stmt.setString(2, temp.getLocation());
			stmt.setString(3, mapId);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "sql=" + sqlLocation);
			} // if

			result = stmt.executeUpdate();
			if (result == 0) {
				throw new JdbcInsertException("unable to insert area; area="
						+ temp);
			} // if

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			} // if

			rs = stmt.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException(
						"unable to get generated area keys; area=" + area);
			} // if

			// This statement is already closed here, and the finally block closes it again,
			// ignoring any error from the second close.
			area.setLastUpdateDate(rs.getTimestamp("lastUpdateDate").getTime());
			stmt.close();
			return area;

		} // try
		catch (SQLException e) {
			throw e;
		} // catch

		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(this, methodName);
		} // try
	} // CreateAreas

	/**
	 * deleteCategory - removes a record from the locationmap_category table
	 * 
	 * @param id
	 * @return
	 * @throws SQLException
	 */
	public int deleteCategory(String id) throws SQLException {
		// Deletes a category by id and returns the affected-row count: 1 for a match, 0 for an
		// unknown id. Failures are rethrown without logging.
		final String methodName = "deleteCategory";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			String sql = SQL_DELETE_CATEGORY;
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "sql=" + sql);
			} // if

			int result = stmt.executeUpdate();

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			} // if

			return result;

		} // try
		catch (SQLException e) {
			throw e;
		} // catch

		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(this, methodName);
		} // try
	} // deleteCategory

	/**
	 * deleteCollection - removes a record from the locationmap_collection table
	 * 
	 * @param id
	 * @return
	 * @throws SQLException
	 */
	public int deleteCollection(String id) throws SQLException {
		// Deletes a collection by id, with the same return and error behaviour as deleteCategory.
		final String methodName = "deleteCollection";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();

			String sql = SQL_DELETE_COLLECTION;
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "sql=" + sql);
			} // if

			int result = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			} // if

			return result;
		} // try
		catch (SQLException e) {
			throw e;
		} // catch

		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(this, methodName);
		} // try
	} // deleteCollection

	/**
	 * deleteLocationMap - removes a location map from the SQL datastore
	 * 
	 * @param mapid
	 * @return
	 * @throws SQLException
	 */
	public int deleteLocationMap(String mapid) throws SQLException {
		// Deletes a map by id and returns the affected-row count. Location rows that refer to the
		// map are not touched by this statement.
		final String methodName = "deleteLocationMap";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();

			String sql = SQL_DELETE_MAP;
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, mapid);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "sql=" + sql);
			} // if

			int result = stmt.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			} // if

			return result;
		} // try
		catch (SQLException e) {
			throw e;
		} // catch

		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(this, methodName);
		} // try
	} // deleteLocationMap

	/**
	 * deleteAreas - removes the location record of an area on a map from the
	 * locationmap_arealocation table
	 * 
	 * @param mapId
	 * @param id
	 * @return
	 * @throws SQLException
	 */
	public int deleteArea(String mapId, String id) throws SQLException {
		// Removes the location of one area on one map and returns the number of rows deleted.
		// Every failure, SQL or parameter, is logged and reported as 0 instead of being thrown.
		final String methodName = "deleteAreas";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		int result = 0;
		try {
			logger.traceEntry(this, methodName);

			// A null area id raises JdbcParameterException, which the catch below turns into a
			// return of 0 with no database call. A null mapId is not checked and simply matches no
			// rows.
			if (id == null) {
				throw new JdbcParameterException();
			} // if

			conn = dataSource.getConnection();

			String sql = SQL_DELETE_AREAS;
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, mapId);
			stmt.setString(2, id);

			result = stmt.executeUpdate();

			stmt.close();
			return result;
		} // try
		catch (Exception e) {
			// Catching Exception means a return of 0 cannot tell "nothing matched" apart from "the
			// delete failed". Only the log distinguishes them.
			logger.exception(this, methodName, e);
			return 0;
		} // catch

		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // if
		} // try
	} // deleteAreas

	/**
	 * removeParentRelationship - removes references to a deleted parent area
	 * from parentareaid columns in the locationmap_area database
	 * 
	 * @param id
	 * @return
	 * @throws SQLException
	 */
	public int removeParentRelationship(String id) throws SQLException {
		// Clears the parent pointer of every area whose parent is the given id and returns how
		// many were changed. A leaf area gives 0.
		final String methodName = "removeParentRelationship";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		int result = 0;
		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_UPDATE_PARENTAREA);
			stmt.setString(1, id);

			result = stmt.executeUpdate();

			stmt.close();
			return result;
		} // try
		catch (SQLException e) {
			// Failures are logged and rethrown to the caller.
			logger.exception(this, methodName, e);
			throw e;
		} // catch

		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // if
		} // try
	} // removeParentRelationship

	/**
	 * getAreaByAreaId - find a specific Area/Incident by its area ID
	 * 
	 * @param areaId
	 * @return Area corresponding area id
	 * @throws SQLException
	 */
	public AreaLocation getAreaByAreaId(String areaId) throws SQLException {

		// Loads one area's row plus its descendant ids. A null or empty id returns null without
		// opening a connection, and an unknown id also returns null.
		final String methodName = "getAreaByAreaId";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {

			// log entry
			logger.traceEntry(this, methodName);

			// trace
			if (isTraceEnabled) {
				logger.trace(this, methodName, "areaId=" + areaId);
			} // if

			if (areaId == null || areaId.equals("")) {
				if (isTraceEnabled) {
					logger.trace(this, methodName,
							"area Id cannot be null; returning null");
				} // if
				return null;
			} // if

			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_SELECT_AREA_BY_AREA_ID);
			stmt.setString(1, areaId);
			rs = stmt.executeQuery();
			AreaLocation area = null;

			// Only id, name, description, parent and children are filled. Location, mapId and
			// lastUpdateDate stay unset because the query does not select them.
			while (rs.next()) {
				area = new AreaLocation();
				area.setId(rs.getString("id"));
				area.setName(rs.getString("name"));
				area.setLabelDescription(rs.getString("description"));
				area.setParentAreaId(rs.getString("parentareaid"));
				// get the children of this area
				area.setChildren(getChildAreas(area.getId()));
			} // while
			return area;
		} // try
		catch (SQLException e) {
			throw e;
		} // catch
		finally {

			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // if
		} // try
	} // getAreaByAreaId

	/**
	 * updates the category
	 * 
	 * @param category
	 * @return
	 * @throws JdbcUpdateException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Category updateCategory(Category category)
			throws JdbcUpdateException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {
		// Changes a category's label, guarded by the timestamp the caller last read. On success
		// the object receives the new timestamp, which must be used for any later update. A stale
		// timestamp makes the update match no row.
		final String methodName = "updateCategory";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "category=" + category);
			} // if

			// lastUpdateDate is required because it is the lock value. The id is not checked, and
			// a null id simply matches no row.
			if (category == null || category.getLabel() == null
					|| category.getLastUpdateDate() == null) {
				throw new JdbcParameterException();
			} // if

			conn = dataSource.getConnection();
			// Autocommit is off so that the update becomes visible only after the new timestamp
			// has been read back and commit is called.
			conn.setAutoCommit(false);

			// update category
			PreparedStatement stmts = conn.prepareStatement(
					SQL_UPDATE_CATEGORY, new String[] { "lastUpdateDate" });
			stmts.setString(1, category.getLabel());
			stmts.setString(2, category.getId());
			// The window is [t, t+1] in milliseconds. Example: a category read with lastUpdateDate
			// 5000 is bound as 5000 and 5001, so it matches only while the stored value is still
			// 5000 or 5001.
			stmts.setTimestamp(3,
					new Timestamp(category.getLastUpdateDate().longValue()));
			stmts.setTimestamp(4, new Timestamp(category.getLastUpdateDate()
					.longValue() + 1));

			int count = stmts.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "count=" + count);
			} // if

			// Zero rows means the id is unknown or another writer changed the row after it was
			// read. The caller should reload before retrying.
			if (count == 0) {
				throw new JdbcUpdateException(
						"unable to update category; category=" + category);
			} // if

			rs = stmts.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException(
						"unable to get generated category keys; category="
								+ category);
			} // if

			category.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
					.getTime());
			// Commit comes last, after the timestamp is copied into the object, so the caller
			// never gets a timestamp for an update that was not committed.
			conn.commit();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + category);
			} // if
			return category;
		} // try
		catch (SQLException e) {
			// Any SQLException rolls back the open transaction before being rethrown, so a partly
			// done update is never committed.
			if (conn != null) {
				conn.rollback();
			} // if
			throw e;
		} // catch
		finally {
			if (conn != null) {
				try {
					conn.close();
				} // try
				catch (Exception ignore) {
				} // catch
			} // if

			logger.traceExit(this, methodName);
		} // finally
	} // updateCategory

	/**
	 * updates a collection
	 * 
	 * @param collection
	 * @return
	 * @throws JdbcUpdateException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Collection updateCollection(Collection collection)
			throws JdbcUpdateException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {
		// Same optimistic update as updateCategory, covering label, category and point location.
		// Every field used, including id and lastUpdateDate, must be non-null.
		final String methodName = "updateCollection";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "collection=" + collection);
			} // if

			if (collection == null || collection.getLabel() == null
					|| collection.getLocation() == null
					|| collection.getId() == null
					|| collection.getLastUpdateDate() == null
					|| collection.getCategoryId() == null) {
				throw new JdbcParameterException();
			} // if

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			PreparedStatement stmts = conn.prepareStatement(
					SQL_UPDATE_COLLECTION, new String[] { "lastUpdateDate" });
			stmts.setString(1, collection.getLabel());
			stmts.setString(2, collection.getCategoryId());
			// The location text is reparsed with the same spatial reference id used at insert.
			stmts.setString(3, collection.getLocation());
			stmts.setString(4, collection.getId());
			stmts.setTimestamp(5,
					new Timestamp(collection.getLastUpdateDate().longValue()));
			stmts.setTimestamp(6, new Timestamp(collection.getLastUpdateDate()
					.longValue() + 1));
			int count = stmts.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "count=" + count);
			} // if
			if (count == 0) {
				throw new JdbcUpdateException(
						"unable to update collection; collection="
								+ collection);
			} // if
			rs = stmts.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException(
						"unable to get generated collection keys; collection="
								+ collection);
			} // if
			collection.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
					.getTime());
			conn.commit();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + collection);
			} // if
			return collection;
		} // try
		catch (SQLException e) {
			if (conn != null) {
				conn.rollback();
			} // if
			throw e;
		} // catch
		finally {
			if (conn != null) {
				try {
					conn.close();
				} // try
				catch (Exception ignore) {
				} // catch
			} // if

			logger.traceExit(this, methodName);
		} // finally
	} // updateCollection

	/**
	 * updates a location map
	 * 
	 * @param map
	 * @return
	 * @throws JdbcUpdateException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Map updateLocationMap(Map map) throws JdbcUpdateException,
			JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		// Same optimistic update as updateCategory, for a map's label and collection. Background
		// image fields are left as stored.
		final String methodName = "updateLocationMap";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "map=" + map);
			} // if

			if (map == null || map.getLabel() == null || map.getId() == null
					|| map.getCollectionId() == null
					|| map.getLastUpdateDate() == null) {
				throw new JdbcParameterException();
			} // if

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			PreparedStatement stmts = conn.prepareStatement(SQL_UPDATE_MAP,
					new String[] { "lastUpdateDate" });
			stmts.setString(1, map.getLabel());
			stmts.setString(2, map.getCollectionId());
			stmts.setString(3, map.getId());
			stmts.setTimestamp(4,
					new Timestamp(map.getLastUpdateDate().longValue()));
			stmts.setTimestamp(5, new Timestamp(map.getLastUpdateDate()
					.longValue() + 1));
			int count = stmts.executeUpdate();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "count=" + count);
			} // if
			if (count == 0) {
				throw new JdbcUpdateException("unable to update map; map="
						+ map);
			} // if
			rs = stmts.getGeneratedKeys();
			if (!rs.next()) {
				throw new JdbcGeneratedKeysException(
						"unable to get generated map keys; map=" + map);
			} // if
			map.setLastUpdateDate(rs.getTimestamp("lastUpdateDate").getTime());
			conn.commit();
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + map);
			} // if
			return map;
		} // try
		catch (SQLException e) {
			if (conn != null) {
				conn.rollback();
			} // if
			throw e;
		} // catch
		finally {
			if (conn != null) {
				try {
					conn.close();
				} // try
				catch (Exception ignore) {
				} // catch
			} // if

			logger.traceExit(this, methodName);
		} // finally
	} // updateLocationMap

	/**
	 * Removes every area that has no location left. It first clears the parent pointers that refer
	 * to those areas, then deletes them all in one statement, and returns the number deleted. Any
	 * failure is logged and reported as 0.
	 */
	public int deleteAreaRecords() {
		final String methodName = "cleanupAreaRecords";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		int result = 0;
		try {
			logger.traceEntry(this, methodName);

			// The orphan set is read before the delete, on its own connection. An area that gains
			// or loses a location in between can make the cleared parents and the deleted rows
			// differ.
			Set<AreaLocation> areas = getAreasToDelete();
			int res = 0;
			// Each orphan's children are detached one statement at a time. Only the count from the
			// last call survives in res.
			for (AreaLocation area : areas) {
				res = removeParentRelationship(area.getId());
			} // for

			// The delete runs under autocommit on its own connection, so the parent clearing above
			// is already committed even if this step fails.
			conn = dataSource.getConnection();
			// delete areas from database that are not related to a location
			// object
			String sql = SQL_DELETE_AREA;
			stmt = conn.prepareStatement(sql);

			result = stmt.executeUpdate();

			return result;
		} // try
		catch (Exception e) {
			logger.exception(this, methodName, e);
			return 0;
		} // catch

		finally {
			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			} // if
		} // try
	}

	/**
	 * Returns the areas that have no location row, as a set, with timestamps but no children or
	 * location. An empty set means there is nothing to clean up.
	 */
	public Set<AreaLocation> getAreasToDelete() throws SQLException {
		final String methodName = "getAreas";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(thisClass, methodName);

			Set<AreaLocation> areas = new HashSet<AreaLocation>();
			String sql = SQL_QUERY_AREAS_TO_DELETE;

			conn = dataSource.getConnection();

			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				AreaLocation area = new AreaLocation();
				area.setId(rs.getString("id"));
				area.setName(rs.getString("name"));
				area.setParentAreaId(rs.getString("parentareaid"));
				// Read under the real column name because the query is select *. The alias
				// description used by other area queries does not exist here.
				area.setLabelDescription(rs.getString("labelDescription"));
				area.setLastUpdateDate(rs.getTimestamp("lastUpdateDate")
						.getTime());
				areas.add(area);
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName,
							"Area: " + area.toString());
				} // if
			} // while
			return areas;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (stmt != null) {
					stmt.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			try {
				if (conn != null) {
					conn.close();
				} // if
			} // try
			catch (Exception ignore) {
			} // catch

			logger.traceExit(thisClass, methodName);
		} // try
	}

	/**
	 * Static accessor typed as the base JdbcUtils. It returns the same instance as getSingleton.
	 */
	public static JdbcUtils singleton() {
		return LocationMapJdbcUtils.getSingleton();
	} // singleton

}
