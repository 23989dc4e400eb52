/*
 * Reads and writes map definitions kept in IOC.MAPDEFINITIONS, together with their child rows in
 * IOC.ESRIDEFINITION and IOC.ALTERNATEDEF, over JDBC connections taken from the inherited
 * dataSource. The read methods build MapDefinition objects from the main rows and then, on the
 * same open connection, attach ESRI and alternate children chosen by map type. insert and update
 * first check the map type and the single-default-map rule. They then write the main row with
 * autocommit off and copy the generated id or timestamp back. Next they add a Google base
 * alternate layer, write the children on that same connection, and commit, so parent and children
 * succeed or fail together. delete removes the main row and both child sets, and one shared
 * instance is handed out by singleton().
 */
package com.ibm.ioc.map.definitions;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SyspropLogger;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The dataSource field and the close(rs, stmt, conn) helper used throughout come from JdbcUtils;
 * this class adds only the map-definition SQL and the row-to-object mapping.
 */
class MapDefinitionJdbcUtils extends JdbcUtils {

	
public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/*
	 * debugging support
	 */
	private static final ISSLogger logger = SyspropLogger.singleton();
	/**
	 * Passed to the static trace calls in singleton(), where no instance exists yet to identify
	 * the caller.
	 */
	@SuppressWarnings("unused")
	private static final Class<MapDefinitionJdbcUtils> thisClass = MapDefinitionJdbcUtils.class;
	
	/**
	 * volatile makes a thread that sees a non-null reference also see the fully constructed
	 * object, which the unlocked first check in singleton() relies on.
	 */
	private static volatile MapDefinitionJdbcUtils singleton = null;
	
	/*
	 * private constructor
	 * @see MapDefinitionJdbcUtils#singleton()
	 */
	@SuppressWarnings("unused")
	private MapDefinitionJdbcUtils() {
		super();
	}
	
	/**
	 * @return singleton (guaranteed non-null)
	 */
	public static MapDefinitionJdbcUtils singleton() {
		final String thisMethod = "singleton";
		try {
			logger.traceEntry(thisClass, thisMethod);
			// The first check skips the lock once the instance exists; the second check, made
			// while holding the class lock, stops two threads that both saw null from each
			// creating an instance.
			if (MapDefinitionJdbcUtils.singleton == null) {
				synchronized (MapDefinitionJdbcUtils.class) {
					if (MapDefinitionJdbcUtils.singleton == null) {
						MapDefinitionJdbcUtils.singleton = new MapDefinitionJdbcUtils();
					}
				}
			}
			return MapDefinitionJdbcUtils.singleton;
		} finally {
			logger.traceExit(thisClass, thisMethod);
		}
	}
	
	/**
	 * Returns every map definition with its children attached, or an empty list when the table has
	 * no rows.
	 */
	public List<MapDefinition> getAll() throws SQLException {
		final String thisMethod = "getAll";
		final boolean trace = logger.isTraceEnabled();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			// The connection is opened per call and closed in finally, after the child queries
			// below have also used it.
			conn = super.dataSource.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(SQL_GET_ALL);
			List<MapDefinition> result = new ArrayList<MapDefinition>();
			MapDefinition mapDefinition = null;
			while (rs.next()) {
				mapDefinition = new MapDefinition();
				mapDefinition.id = rs.getInt("ID");
				mapDefinition.url = rs.getString("URL");
				mapDefinition.group = rs.getString("GROUP");
				mapDefinition.name = rs.getString("NAME");
				// DEFAULTMAP is stored as an integer, and any value above 0 counts as default: 1
				// gives true, while 0 or -1 gives false.
				mapDefinition.defaultMap = rs.getInt("DEFAULTMAP") > 0 ? true : false;
				// Every row needs a non-null LASTUPDATEDATE; it is kept as epoch milliseconds.
				mapDefinition.lastUpdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime();
				mapDefinition.attribution = rs.getString("ATTRIBUTION");
				mapDefinition.lon = rs.getString("LON");
				mapDefinition.lat = rs.getString("LAT");
				mapDefinition.mapType = rs.getString("MAPTYPE");
				mapDefinition.defaultZoom = rs.getInt("DEFAULTZOOM");
				result.add(mapDefinition);
			}

			// Runs before the finally block closes conn, because the child queries borrow this
			// connection rather than opening their own.
			getAuxilaryData(result, conn);
			
			if (trace) logger.trace(this, thisMethod, "result=" + result);
			return result;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, thisMethod);
		}
	}

	/**
	 * Attaches child rows to each definition in place. ESRI and XYZ maps get an ESRI row, and OSM,
	 * GOOGLE, ESRI and XYZ maps get their alternates. Any exception from a child query is
	 * swallowed, so that definition is simply returned without the child. mapType is read outside
	 * the try blocks, so every row must carry a non-null MAPTYPE.
	 */
	private void getAuxilaryData(List<MapDefinition> rslt, Connection conn) {
		for (MapDefinition md : rslt) {
			// Type names are compared ignoring case against each enum constant's toString, so a
			// stored value differing only in case still selects the branch.
			if (md.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.ESRI.toString()) || md.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.XYZ.toString())) {
				try {
					List<ESRIDefinition> erslt = getEsriDefinition(md.id, conn);
					if (erslt != null && erslt.size() > 0) {
						md.setEsriDefinition(erslt.get(0)); // only the first one is used
					}
				} catch (Exception e) {
				}
			}

			// An ESRI or XYZ map matches both this test and the one above, so it can end up with
			// both an ESRI definition and alternates.
			if (md.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.OSM.toString()) || md.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.GOOGLE.toString()) || md.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.ESRI.toString()) || md.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.XYZ.toString())) {
				try {
					ArrayList<AlternateDefinition> orslt = getAlternateDefinition(md.id, conn);
					// An empty result leaves the definition's alternate list as it was instead of
					// setting an empty one.
					if (orslt != null && orslt.size() > 0) {
						md.setAlternateDefinition(orslt);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Lists every alternate row stored for one parent id, or an empty list if there are none. It
	 * runs on the caller's connection and closes only its own statement and result set, leaving
	 * the connection open for the caller.
	 */
	public ArrayList<AlternateDefinition> getAlternateDefinition(int mapDefinitionId, Connection conn) throws SQLException {
		final String thisMethod = "getEsriDefention";
		final boolean trace = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			stmt = conn.prepareStatement(SQL_GETAlternate_BY_ID);
			stmt.setInt(1, mapDefinitionId);
			rs = stmt.executeQuery();
			ArrayList<AlternateDefinition> result = new ArrayList<AlternateDefinition>();
			AlternateDefinition alternateDefinition = null;
			while (rs.next()) {
				alternateDefinition = new AlternateDefinition();
				alternateDefinition.id = rs.getInt("ID");
				alternateDefinition.mapDefinitionId = rs.getInt("MAPDEFINITION_ID");
				alternateDefinition.projection = rs.getString("PROJECTION");
				alternateDefinition.zoomLevels = rs.getInt("ZOOMLEVELS");
				alternateDefinition.mapType = rs.getString("MAPTYPE");
				alternateDefinition.url = rs.getString("URL");
				// As with the main table, LASTUPDATEDATE must be non-null here.
				alternateDefinition.lastUpdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime();
				result.add(alternateDefinition);
			}
			if (trace) logger.trace(this, thisMethod, "result=" + result);
			return result;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, null);
			logger.traceExit(this, thisMethod);
		}
	}

	/**
	 * Lists the ESRI rows for one parent id on the caller's connection, which it leaves open;
	 * getAuxilaryData keeps only the first element.
	 */
	public List<ESRIDefinition> getEsriDefinition(int mapDefinitionId, Connection conn) throws SQLException {
		final String thisMethod = "getEsriDefention";
		final boolean trace = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			stmt = conn.prepareStatement(SQL_GETESRI_BY_MAPDEFINTION_ID);
			stmt.setInt(1, mapDefinitionId);
			rs = stmt.executeQuery();
			List<ESRIDefinition> result = new ArrayList<ESRIDefinition>();
			ESRIDefinition esriDefinition = null;
			while (rs.next()) {
				esriDefinition = new ESRIDefinition();
				esriDefinition.id = rs.getInt("ID");
				esriDefinition.mapDefinitionId = rs.getInt("MAPDEFINITION_ID");
				esriDefinition.projection = rs.getString("PROJECTION");
				esriDefinition.esrimaptype = rs.getString("MAPTYPE");
				esriDefinition.restrictedextent = rs.getString("RESTRICTEDEXTENT");
				esriDefinition.tilesize = rs.getString("TILESIZE");
				esriDefinition.minscale = rs.getString("MINSCALE");
				esriDefinition.maxscale = rs.getString("MAXSCALE");
				esriDefinition.minextent = rs.getString("MINEXTENT");
				esriDefinition.maxextent = rs.getString("MAXEXTENT");
				esriDefinition.minresolution = rs.getString("MINRESOLUTION");
				esriDefinition.maxresolution = rs.getString("MAXRESOLUTION");
				esriDefinition.maxresolution = rs.getString("MAXRESOLUTION");
				esriDefinition.resolutions = rs.getString("RESOLUTIONS");
				esriDefinition.lastUpdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime();
				esriDefinition.url = rs.getString("URL");
				esriDefinition.tileorigin = rs.getString("TILEORIGIN");
				result.add(esriDefinition);
			}
			if (trace) logger.trace(this, thisMethod, "result=" + result);
			return result;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, null);
			logger.traceExit(this, thisMethod);
		}
	}
	
	/**
	 * Returns the definitions whose GROUP column equals namespace, with children attached; an
	 * unmatched namespace gives an empty list.
	 */
	public List<MapDefinition> getByNamespace(String namespace) throws SQLException {
		String thisMethod = "getByNamespace";
		final boolean trace = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			if (trace) logger.trace(this, thisMethod, "namespace=" + namespace);
			conn = super.dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_NAMESPACE);
			if (namespace != null) stmt.setString(1, namespace);
			rs = stmt.executeQuery();
			List<MapDefinition> result = new ArrayList<MapDefinition>();
			MapDefinition mapDefinition = null;
			while (rs.next()) {
				mapDefinition = new MapDefinition();
				mapDefinition.id = rs.getInt("ID");
				mapDefinition.url = rs.getString("URL");
				mapDefinition.group = rs.getString("GROUP");
				mapDefinition.name = rs.getString("NAME");
				mapDefinition.defaultMap = rs.getInt("DEFAULTMAP") > 0 ? true : false;
				mapDefinition.lastUpdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime();
				mapDefinition.attribution = rs.getString("ATTRIBUTION");
				mapDefinition.lon = rs.getString("LON");
				mapDefinition.lat = rs.getString("LAT");
				mapDefinition.mapType = rs.getString("MAPTYPE");
				mapDefinition.defaultZoom = rs.getInt("DEFAULTZOOM");
				result.add(mapDefinition);
			}
			getAuxilaryData(result, conn);
			if (trace) logger.trace(this, thisMethod, "result=" + result);
			return result;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, thisMethod);
		}
	}
	
	/**
	 * Get Map Definition By ID
	 * @param id
	 * @return
	 * @throws SQLException
	 */
	
	public MapDefinition getByID(int id) throws SQLException {
		String thisMethod = "getByName";
		final boolean trace = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			if (trace) logger.trace(this, thisMethod, "id=" + id);
			conn = super.dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_BY_ID);
			stmt.setInt(1, id);
			rs = stmt.executeQuery();
			List<MapDefinition> result = new ArrayList<MapDefinition>();
			MapDefinition mapDefinition = null;
			while (rs.next()) {
				mapDefinition = new MapDefinition();
				mapDefinition.id = rs.getInt("ID");
				mapDefinition.url = rs.getString("URL");
				mapDefinition.group = rs.getString("GROUP");
				mapDefinition.name = rs.getString("NAME");
				mapDefinition.defaultMap = rs.getInt("DEFAULTMAP") > 0 ? true : false;
				mapDefinition.lastUpdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime();
				mapDefinition.attribution = rs.getString("ATTRIBUTION");
				mapDefinition.lon = rs.getString("LON");
				mapDefinition.lat = rs.getString("LAT");
				mapDefinition.mapType = rs.getString("MAPTYPE");
				mapDefinition.defaultZoom = rs.getInt("DEFAULTZOOM");
				result.add(mapDefinition);
			}

			getAuxilaryData(result, conn);

			if (trace) logger.trace(this, thisMethod, "result=" + result);
			// Collects the rows into a list and returns the first, or null when no row has that
			// id.
			return (result.size() > 0) ? result.get(0) : null;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, thisMethod);
		}
	}

	/*
	 * sql to query, insert and update
	 */
	
	private static final String SQL_GET_ALL = "select * from IOC.MAPDEFINITIONS";

	/**
	 * The namespace argument of getByNamespace is matched against the GROUP column.
	 */
	private static final String SQL_GET_BY_NAMESPACE = "select * from IOC.MAPDEFINITIONS where GROUP=?";

	private static final String SQL_GET_BY_ID = "select * from IOC.MAPDEFINITIONS where ID=?";
	
	/*  ESRI Map Definition types */
	private static final String SQL_GETESRI_BY_MAPDEFINTION_ID = "select * from IOC.ESRIDEFINITION where MAPDEFINITION_ID=?";

	/**
	 * Each alternate row is tied to its parent by MAPDEFINITION_ID; update and delete further tell
	 * alternates apart by MAPTYPE.
	 */
	private static final String SQL_GETAlternate_BY_ID = "select * from IOC.ALTERNATEDEF where MAPDEFINITION_ID=? ";

	/**
	 * ID and LASTUPDATEDATE are not supplied; the database fills them in and insert reads them
	 * back through getGeneratedKeys.
	 */
	private static final String SQL_INSERT = "insert into IOC.MAPDEFINITIONS (GROUP, NAME, URL, DEFAULTMAP, ATTRIBUTION, LON, LAT, MAPTYPE, DEFAULTZOOM) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		
	/**
	 * The column order here must match the 1 to 14 parameter indexes bound in
	 * insertEsriDefinition.
	 */
	private static final String SQL_ESRIINSERT = "insert into IOC.ESRIDEFINITION (MAPDEFINITION_ID, PROJECTION, TILESIZE, MINSCALE, MAXSCALE, MAXEXTENT, MINEXTENT, MAXRESOLUTION, MINRESOLUTION, RESOLUTIONS, MAPTYPE, RESTRICTEDEXTENT, URL, TILEORIGIN) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	private static final String SQL_ALTERNATEINSERT = "insert into IOC.ALTERNATEDEF (MAPDEFINITION_ID, PROJECTION, ZOOMLEVELS, MAPTYPE, URL) values (?, ?, ?, ?, ?)";

	/**
	 * NAME is not in the SET list, so an update never changes a definition's name; parameter 9 is
	 * the WHERE id.
	 */
	private static final String SQL_UPDATE = "update IOC.MAPDEFINITIONS SET GROUP = ?, URL = ?, DEFAULTMAP = ?, ATTRIBUTION = ?, LON = ?, LAT = ?,  MAPTYPE = ?, DEFAULTZOOM = ? where ID = ?";

	/**
	 * Matches on MAPDEFINITION_ID only, so it rewrites every ESRI row of that parent, and
	 * parameter 14 is that id.
	 */
	private static final String SQL_ESRIUPDATE = "update IOC.ESRIDEFINITION " +
			"SET PROJECTION =?, TILESIZE = ?, MINSCALE = ?, MAXSCALE = ?, MAXEXTENT = ?, MINEXTENT = ?, MAXRESOLUTION = ?, MINRESOLUTION = ?, RESOLUTIONS = ?, MAPTYPE = ?, RESTRICTEDEXTENT = ?, URL = ?, TILEORIGIN = ? WHERE MAPDEFINITION_ID=?";

	/**
	 * An alternate is found by its parent id plus MAPTYPE, so two alternates of one parent with
	 * the same type cannot be told apart.
	 */
	private static final String SQL_ALTERNATEUPDATE = "update IOC.ALTERNATEDEF SET PROJECTION = ?, ZOOMLEVELS = ?, URL = ? WHERE MAPDEFINITION_ID=? AND MAPTYPE = ?";

		
	/**
	 * Insert a new map Definition
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param mapDefinition
	 * @return
	 * @throws JdbcInsertException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public MapDefinition insert(final ULocale locale, Principal principal, String tenantId,
			final MapDefinition mapDefinition) throws JdbcInsertException,
			JdbcParameterException, JdbcGeneratedKeysException, SQLException {

		// The parent row and its children are written on one connection with autocommit off, so
		// they are committed together or not at all.
		String thisMethod = "insert";
		final boolean trace = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			if (trace)
				logger.trace(this, thisMethod, "mapDefinition=" + mapDefinition);
			// Rejects a missing definition or type before anything is read or written.
			if ((mapDefinition == null) || (mapDefinition.mapType == null))
				throw new JdbcParameterException();

			/* Validate map type */
			if (!MapDefinition.MAP_TYPE.GOOGLE.toString().equalsIgnoreCase(mapDefinition.mapType) && 
				!MapDefinition.MAP_TYPE.XYZ.toString().equalsIgnoreCase(mapDefinition.mapType) && 
				!MapDefinition.MAP_TYPE.ESRI.toString().equalsIgnoreCase(mapDefinition.mapType) &&
				!MapDefinition.MAP_TYPE.OSM.toString().equalsIgnoreCase(mapDefinition.mapType)) {
				// Only GOOGLE, XYZ, ESRI and OSM are accepted, compared ignoring case, so every
				// later type branch sees one of these four.
				throw new JdbcParameterException("Invalid map type");
			}
			/* only one default map is supported, prohibit adding another one */
			if ((mapDefinition.defaultMap) && (getExistingDefaultMap() != null)) {
				throw new JdbcParameterException("Cannot have two default maps");
			}
			
			conn = super.dataSource.getConnection();
			// With autocommit off, nothing becomes visible until commit below; the finally block's
			// rollback discards partial writes on any failure.
			conn.setAutoCommit(false);
			// The column-name array asks the driver to return the generated id and timestamp for
			// this insert.
			stmt = conn.prepareStatement(SQL_INSERT,
					new String[] { "id", "lastUpdateDate" });

			// A null string field is stored as an empty string, while name (parameter 2) is bound
			// as given.
			stmt.setString(1, mapDefinition.group == null ? new String() : mapDefinition.group);
			stmt.setString(2, mapDefinition.name);
			stmt.setString(3, mapDefinition.url == null ? new String() : mapDefinition.url);
			stmt.setInt(4, mapDefinition.isDefaultMap() ? 1 : 0);
			stmt.setString(5, mapDefinition.attribution == null ? new String() : mapDefinition.attribution);
			stmt.setString(6, mapDefinition.lon == null ? new String() : mapDefinition.lon);
			stmt.setString(7, mapDefinition.lat == null ? new String() : mapDefinition.lat);
			stmt.setString(8, mapDefinition.mapType == null ? new String() : mapDefinition.mapType);
			stmt.setInt(9, mapDefinition.defaultZoom);
			
			int count = stmt.executeUpdate();
			if (trace) logger.trace(this, thisMethod, "count=" + count);
			// A zero count means no row was written, which is reported as an insert failure rather
			// than reading keys that do not exist.
			if (count == 0)
				throw new JdbcInsertException(
						"unable to insert mapDefinition; mapDefinition="
								+ mapDefinition);
			rs = stmt.getGeneratedKeys();
			if (rs.next()) {
				// Copies the generated key into the caller's object, which child inserts then use
				// as their MAPDEFINITION_ID.
				mapDefinition.id = rs.getInt("ID");
				mapDefinition.lastUpdateDate = rs.getTimestamp(
						"lastUpdateDate").getTime();
			} else {
				throw new JdbcGeneratedKeysException(
						"unable to get generated map definition keys; mapDefinition="
								+ mapDefinition);
			}

			// Runs after the id is known, so the added Google base alternate carries the new
			// parent id.
			addGoogleAlternateLayerToMapDefinition(mapDefinition);

			// Child rows go through conn, so a failure here throws before commit and the parent
			// row is rolled back with them.
			insertAuxilaryData(locale, principal, tenantId, mapDefinition, conn);
			conn.commit();
			
			// The success message is attached only after the commit has succeeded.
			mapDefinition.addMessage(RestUtils.createRestMessage(locale,
					principal, tenantId, "CIYRS0210I",
					"MapDefinitions",
					"CIYRS0210I", new Object[] { mapDefinition.name }));
			if (trace)
				logger.trace(this, thisMethod, "result=" + mapDefinition);
			return mapDefinition;
		} catch (DuplicateKeyException e) {
			JdbcParameterException exc = new JdbcParameterException(e);
			RestMessage rm = RestUtils.createRestMessage(locale, principal,
					tenantId, "CIYRS0210E",
					"MapDefinitions", "CIYRS0210E",
					new Object[] { mapDefinition.name });
			exc.addMessage(rm);
			throw exc;
		} catch (SQLException e) {
			throw e;
		} finally {
			// After a successful commit this rollback has nothing left to undo; on any thrown
			// exception it discards the uncommitted parent and child rows. Errors from the
			// rollback itself are ignored so the original exception still propagates.
			if (conn != null)
				try {
					conn.rollback();
				} catch (Exception e2) {
				}
			close(rs, stmt, conn);
			logger.traceExit(this, thisMethod);
		}
	}

	/**
	 * For a GOOGLE definition with googleMapType set, adds an alternate whose mapType is that
	 * value, creating the list if it is null. If googleMapType is T and no alternate with mapType
	 * T exists, one entry is appended. A second call with T appends nothing, so repeated inserts
	 * or updates keep a single base layer.
	 */
	private void addGoogleAlternateLayerToMapDefinition(final MapDefinition mapDefinition) {
		/*
		 * check for google map and add google base layer to alternate definitions
		 */
		if (mapDefinition.getMapType().equalsIgnoreCase(MapDefinition.MAP_TYPE.GOOGLE.toString())  && mapDefinition.googleMapType != null) {
			AlternateDefinition baseAlternateDefinition = new AlternateDefinition();
			baseAlternateDefinition.mapDefinitionId = mapDefinition.getId();
			baseAlternateDefinition.mapType = mapDefinition.googleMapType;
			
			if (mapDefinition.alternateDefinition == null) mapDefinition.alternateDefinition = new ArrayList<AlternateDefinition>();
			if (!isAlternateDefintionExists(baseAlternateDefinition, mapDefinition.alternateDefinition)) {
				mapDefinition.alternateDefinition.add(baseAlternateDefinition);
			}
		}
	}

	/**
	 * Writes child rows for a just-inserted parent on the caller's connection without committing.
	 * An ESRI row is written only when an ESRI definition is present. Alternates are written only
	 * when the list is non-empty.
	 */
	private void insertAuxilaryData(final ULocale locale,
			Principal principal, String tenantId, final MapDefinition mapDefinition, Connection conn)
			throws JdbcInsertException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {
		if ((mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.ESRI.toString()) || mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.XYZ.toString())) && mapDefinition.getEsriDefinition() != null) {
			insertEsriDefinition(locale, principal, tenantId, mapDefinition, conn);
		}
		// insert has already limited mapType to the four types listed here, so on that path the
		// list check is what decides.
		if ((mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.OSM.toString()) || mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.GOOGLE.toString()) 
		|| mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.ESRI.toString()) || mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.XYZ.toString())) && (mapDefinition.getAlternateDefinition()!=null && mapDefinition.getAlternateDefinition().size() > 0)) { 
			insertAlternateDefinitions(locale, principal, tenantId, mapDefinition, conn);
		}
	}

	/**
	 * Unlike insertAuxilaryData, the alternate step runs even when the list is null or empty. That
	 * lets updateAlternateDefinition delete stored alternates that are no longer present.
	 */
	private void updateAuxilaryData(MapDefinition mapDefinition, Connection conn)
			throws JdbcUpdateException, JdbcInsertException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {
		if ((mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.ESRI.toString()) || mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.XYZ.toString())) && mapDefinition.getEsriDefinition() != null) {
			updateEsriDefinition(mapDefinition, conn);
		}
		if (mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.OSM.toString()) || mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.GOOGLE.toString()) 
				|| mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.ESRI.toString()) || mapDefinition.mapType.equalsIgnoreCase(MapDefinition.MAP_TYPE.XYZ.toString()) ) { 
			updateAlternateDefinition(mapDefinition, conn);
		}
	}



	/**
	 * Inserts one ESRI row for the parent on the caller's connection without committing. The
	 * parent id must already be set, and getEsriDefinition() must be non-null, which
	 * insertAuxilaryData and updateAuxilaryData check before calling.
	 */
	public MapDefinition insertEsriDefinition(final ULocale locale, Principal principal, String tenantId,
			final MapDefinition mapDefinition, Connection conn) throws JdbcInsertException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {

		String thisMethod = "insertEsriDefinition";
		final boolean trace = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			if (trace) logger.trace(this, thisMethod, "mapDefinition=" + mapDefinition);
			if ((mapDefinition == null) || (mapDefinition.mapType == null)) throw new JdbcParameterException();

			/*
			 * insert esri defn
			 */
			ESRIDefinition esriDefinition = mapDefinition.getEsriDefinition();	
			// Writes the parent id into the child object so the in-memory definition matches the
			// row being stored.
			esriDefinition.setMapDefinitionId(mapDefinition.getId());

			stmt = conn.prepareStatement(SQL_ESRIINSERT,
					new String[] { "id", "lastUpdateDate" });

			stmt.setInt(1, mapDefinition.getId());
			// Projection is bound as given and may be null, while the other text fields fall back
			// to an empty string.
			stmt.setString(2, esriDefinition.getProjection());
			stmt.setString(3, esriDefinition.getTilesize() == null ? new String() : esriDefinition.getTilesize());
			
			stmt.setString(4, esriDefinition.getMinscale() == null ? new String() : esriDefinition.getMinscale());
			stmt.setString(5, esriDefinition.getMaxscale() == null ? new String() : esriDefinition.getMaxscale());
			stmt.setString(6, esriDefinition.getMaxextent() == null ? new String() : esriDefinition.getMaxextent());
			stmt.setString(7, esriDefinition.getMinextent() == null ? new String() : esriDefinition.getMinextent());
			stmt.setString(8, esriDefinition.getMaxresolution() == null ? new String() : esriDefinition.getMaxresolution());
			stmt.setString(9, esriDefinition.getMinresolution() == null ? new String() : esriDefinition.getMinresolution());
			stmt.setString(10, esriDefinition.getResolutions() == null ? new String() : esriDefinition.getResolutions());
			stmt.setString(11, esriDefinition.getMaptype() == null ? new String() : esriDefinition.getMaptype());
			stmt.setString(12, esriDefinition.getRestrictedextent() == null ? new String() : esriDefinition.getRestrictedextent());
			stmt.setString(13, esriDefinition.getUrl() == null ? new String() : esriDefinition.getUrl());
			stmt.setString(14, esriDefinition.getTileOrigin() == null ? new String() : esriDefinition.getTileOrigin());
			
		
			int count = stmt.executeUpdate();
			if (trace) logger.trace(this, thisMethod, "count=" + count);
			if (count == 0)
				throw new JdbcInsertException(
						"unable to insert ESRIDefinition; ESRIDefinition="
								+ esriDefinition);
			rs = stmt.getGeneratedKeys();
			if (rs.next()) {
				// The ESRI object, not the map definition, receives the generated id and
				// timestamp; the method returns the unchanged parent.
				esriDefinition.id = rs.getInt("ID");
				esriDefinition.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
				} else {
				throw new JdbcGeneratedKeysException(
						"unable to get generated ESRIDefinition keys; ESRIDefinition="
								+ esriDefinition);
			}
			if (trace)
				logger.trace(this, thisMethod, "result=" + mapDefinition);
			return mapDefinition;
		} catch (DuplicateKeyException e) {
			JdbcParameterException exc = new JdbcParameterException(e);
			RestMessage rm = RestUtils.createRestMessage(locale, principal,
					tenantId, "CIYRS0210E",
					"MapDefinitions", "CIYRS0210E",
					new Object[] { mapDefinition.name });
			exc.addMessage(rm);
			throw exc;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs, stmt, null);
			logger.traceExit(this, thisMethod);
		}
	}
	
/**
 * Rewrites the parent's ESRI row on the caller's connection, falling back to an insert when no row
 * exists, and does not commit.
 */
public MapDefinition updateEsriDefinition(final MapDefinition mapDefinition, Connection conn)
		throws JdbcUpdateException, JdbcParameterException,
		JdbcGeneratedKeysException, SQLException {

	final String thisMethod = "update";
	final boolean trace = logger.isTraceEnabled();
	PreparedStatement stmt = null;
	ResultSet rs = null;
	try {
		logger.traceEntry(this, thisMethod);
		if (trace) logger.trace(this, thisMethod, "mapDefinition =" + mapDefinition);
		if ((mapDefinition == null) || (mapDefinition.mapType == null)) throw new JdbcParameterException();
		// conn is the caller's: the update and its key read commit or roll back with the caller's
		// transaction.
		/*
		 * update esri defn
		 */
		ESRIDefinition esriDefinition = mapDefinition.getEsriDefinition();	

		// A count of 0 means no ESRI row exists for this map definition id, so one is inserted
		// instead.
		stmt = conn.prepareStatement(SQL_ESRIUPDATE,
				new String[] {"lastUpdateDate" });
		stmt.setString(1, esriDefinition.getProjection());
		stmt.setString(2, esriDefinition.getTilesize() == null ? new String() : esriDefinition.getTilesize());
		
		stmt.setString(3, esriDefinition.getMinscale() == null ? new String() : esriDefinition.getMinscale());
		stmt.setString(4, esriDefinition.getMaxscale() == null ? new String() : esriDefinition.getMaxscale());
		stmt.setString(5, esriDefinition.getMaxextent() == null ? new String() : esriDefinition.getMaxextent());
		stmt.setString(6, esriDefinition.getMinextent() == null ? new String() : esriDefinition.getMinextent());
		stmt.setString(7, esriDefinition.getMaxresolution() == null ? new String() : esriDefinition.getMaxresolution());
		stmt.setString(8, esriDefinition.getMinresolution() == null ? new String() : esriDefinition.getMinresolution());
		stmt.setString(9, esriDefinition.getResolutions() == null ? new String() : esriDefinition.getResolutions());
		stmt.setString(10, esriDefinition.getMaptype() == null ? new String() : esriDefinition.getMaptype());
		stmt.setString(11, esriDefinition.getRestrictedextent() == null ? new String() : esriDefinition.getRestrictedextent());
		stmt.setString(12, esriDefinition.getUrl() == null ? new String() : esriDefinition.getUrl());
		stmt.setString(13, esriDefinition.getTileOrigin() == null ? new String() : esriDefinition.getTileOrigin());
		// The parent id is the WHERE value, bound last to match the placeholder order.
		stmt.setInt(14, mapDefinition.getId());
		
		int count = stmt.executeUpdate();
		if (trace) logger.trace(this, thisMethod, "count=" + count);
		if (count == 0) {
			try {
				// Only a JdbcInsertException from the fallback is turned into an update failure;
				// other exceptions from the insert propagate unchanged.
				insertEsriDefinition(null, null, null, mapDefinition, conn);
			} catch (JdbcInsertException e) {
				throw new JdbcUpdateException(
						"unable to update ESRIDefinition; ESRIDefinition="
								+ esriDefinition);
			}
			// Returns here because the insert has already written back the new id and timestamp,
			// so no keys are read from this update statement.
			return mapDefinition;
		}
		rs = stmt.getGeneratedKeys();
		if (rs.next()) {
			esriDefinition.lastUpdateDate = rs.getTimestamp(
					"lastUpdateDate").getTime();
		} else {
			throw new JdbcGeneratedKeysException(
					"unable to get generated ESRIDefinition keys; ESRIDefinition="
							+ esriDefinition);
		}
		if (trace) logger.trace(this, thisMethod,"result=" + mapDefinition);
		return mapDefinition;
	} catch (SQLException e) {
		// This rolls back the caller's whole transaction on conn, including the parent row already
		// updated by update, before rethrowing.
		try {
			conn.rollback();
		} catch (Exception e2) {
		}
		throw e;
	} finally {
		close(rs, stmt, null);
		logger.traceExit(this,	thisMethod);
	}
}
	 
	/**
	 * This requires mapDefinition's id to be set already. The alternate gets its generated id and
	 * timestamp written back, and the generated-key result set is returned already closed.
	 */
	private ResultSet insertAlternateDefinition(final MapDefinition mapDefinition, AlternateDefinition alternateDefinition, Connection conn) throws SQLException, JdbcInsertException, JdbcGeneratedKeysException {
		final String thisMethod = "insertAlternateDefinition";
		final boolean trace = logger.isTraceEnabled();
		/*
		 * insert alternate definition type
		 */

		logger.traceEntry(this, thisMethod);
		// Keeps the child object's parent id in step with the value bound as parameter 1.
		alternateDefinition.setMapDefinitionId(mapDefinition.getId());
		// The statement is prepared before the try, so a failure to prepare leaves nothing for the
		// finally block to close.
		PreparedStatement stmt = conn.prepareStatement(SQL_ALTERNATEINSERT,
				new String[] { "id", "lastUpdateDate" });
		ResultSet rs = null;
		try {

		stmt.setInt(1, mapDefinition.getId());
		stmt.setString(2, alternateDefinition.getProjection());
		// zoomLevels is bound as an int, so an unset value is stored as whatever the getter
		// returns rather than NULL.
		stmt.setInt(3, alternateDefinition.getZoomLevels());
		// A null mapType is stored as an empty string; isAlternateDefintionExists never matches a
		// null type, so such an entry is inserted again on every update.
		stmt.setString(4, alternateDefinition.getMapType() == null ? new String() : alternateDefinition.getMapType());
		stmt.setString(5, alternateDefinition.getUrl() == null ? new String() : alternateDefinition.getUrl());
		
		int count = stmt.executeUpdate();
		if (trace) logger.trace(this, thisMethod, "count=" + count);
		// A zero count means nothing was written; it is reported before any attempt to read
		// generated keys.
		if (count == 0)
			throw new JdbcInsertException(
					"unable to insert AlternateDefinition; AlternateDefinition="
							+ alternateDefinition);
		rs = stmt.getGeneratedKeys();
		if (rs.next()) {
			alternateDefinition.id = rs.getInt("ID");
			alternateDefinition.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			} else {
			throw new JdbcGeneratedKeysException(
					"unable to get generated AlternateDefinition keys; AlternateDefinition="
							+ alternateDefinition);
		}

		logger.traceExit(this, thisMethod);
		return rs;
		} finally {
			close(rs, stmt, null);
		}
	}
	 

	/**
	 * Inserts every alternate of the parent in list order on the caller's connection. The first
	 * failure stops the loop, and rows already inserted stay in the uncommitted transaction for
	 * the caller to roll back. The list must be non-null, which insertAuxilaryData checks.
	 */
	public MapDefinition insertAlternateDefinitions(final ULocale locale, Principal principal, String tenantId,
			final MapDefinition mapDefinition, Connection conn) throws JdbcInsertException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {

		final String thisMethod = "insertAlternateDefinition";
		final boolean trace = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, thisMethod);
			if (trace) logger.trace(this, thisMethod, "mapDefinition=" + mapDefinition);
			if ((mapDefinition == null) || (mapDefinition.mapType == null)) throw new JdbcParameterException();

			for (AlternateDefinition alternateDefinition : mapDefinition.getAlternateDefinition())	
				insertAlternateDefinition(mapDefinition, alternateDefinition, conn);
			
			if (trace) logger.trace(this, thisMethod, "result=" + mapDefinition);
			return mapDefinition;
		} catch (DuplicateKeyException e) {
			JdbcParameterException exc = new JdbcParameterException(e);
			RestMessage rm = RestUtils.createRestMessage(locale, principal,
					tenantId, "CIYRS0210E", "MapDefinitions", "CIYRS0210E",
					new Object[] { mapDefinition.name });
			exc.addMessage(rm);
			throw exc;
		} catch (SQLException e) {
			throw e;
		} finally {
			logger.traceExit(this, thisMethod);
		}
	}



	/**
	 * Matches on mapType alone, with case-sensitive equals; a null type on either side never
	 * matches. Current [road] against stored [ROAD] finds no match, so the update path would
	 * insert a new row rather than update. The list argument must be non-null.
	 */
	private boolean isAlternateDefintionExists(AlternateDefinition alternateDefinition,
			List<AlternateDefinition> existingAlternateDefinitions) {
		AlternateDefinition existingAlternateDefinition;
		boolean result = false;
		for (int i=0; i < existingAlternateDefinitions.size(); i++) {
			existingAlternateDefinition = existingAlternateDefinitions.get(i);
			if (alternateDefinition.mapType != null && existingAlternateDefinition.mapType != null && alternateDefinition.mapType.equals(existingAlternateDefinition.mapType)) {
				result = true;
				break;
			}
		}
		return result;
	}
	 
	/**
	 * Brings the stored alternates of one parent in line with the definition's list in three
	 * steps. It loads the stored rows, updates those whose mapType matches and inserts the rest,
	 * then deletes stored rows whose mapType is no longer listed. Stored {A, B} against current
	 * {B, C} updates B, inserts C and deletes A. It runs on the caller's connection and does not
	 * commit.
	 */
	public MapDefinition updateAlternateDefinition(final MapDefinition mapDefinition, Connection conn)
			throws JdbcUpdateException, JdbcInsertException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {

		final String thisMethod = "update";
		final boolean trace = logger.isTraceEnabled();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			if (trace) logger.trace(this, thisMethod, "mapDefinition =" + mapDefinition);
			if ((mapDefinition == null) || (mapDefinition.mapType == null)) throw new JdbcParameterException();
			/*
			 * Get existing alternate definition types
			 */
			List<AlternateDefinition> existingAlternateDefinitions = getAlternateDefinition(mapDefinition.id, conn);
				/*
				 * update
				 */
			List<AlternateDefinition> currentAlternateDefinitions = mapDefinition.getAlternateDefinition();
			
			if (currentAlternateDefinitions != null) {
				for (AlternateDefinition ad : currentAlternateDefinitions) {
					// Stamps the parent id on every current alternate so objects supplied without
					// one match the rows written for this parent.
					ad.setMapDefinitionId (mapDefinition.getId());
				}
			}
			 
			if (currentAlternateDefinitions != null && currentAlternateDefinitions.size() > 0) {
				for (AlternateDefinition alternateDefinition : currentAlternateDefinitions) {
					if (isAlternateDefintionExists(alternateDefinition, existingAlternateDefinitions)) {
						// The statement and result set from the previous loop pass are closed
						// before the variables are reused, so only one statement is open at a
						// time.
						close(rs, stmt, null);
						stmt = conn.prepareStatement(SQL_ALTERNATEUPDATE,
								new String[] {"lastUpdateDate" });
						stmt.setString(1, alternateDefinition.getProjection());
						stmt.setInt(2, alternateDefinition.getZoomLevels());
						stmt.setString(3, alternateDefinition.getUrl() == null ? new String() : alternateDefinition.getUrl());
						// The WHERE clause uses parent id plus mapType, matching how
						// isAlternateDefintionExists identified the row as existing.
						stmt.setInt(4, mapDefinition.getId());
						stmt.setString(5, alternateDefinition.getMapType() == null ? new String() : alternateDefinition.getMapType());
						
						int count = stmt.executeUpdate();
						if (trace) logger.trace(this, thisMethod, "count=" + count);
						if (count == 0)
							throw new JdbcUpdateException(
									"unable to update AlternateDefinition; AlternateDefinition="
											+ alternateDefinition);
						rs = stmt.getGeneratedKeys();
						if (rs.next()) {
							alternateDefinition.lastUpdateDate = rs.getTimestamp(
									"lastUpdateDate").getTime();
						} else {
							throw new JdbcGeneratedKeysException(
									"unable to get generated alternate definition keys; AlternateDefinition="
											+ alternateDefinition);
						}
					} else {
						// An alternate whose mapType has no stored match is inserted as a new row
						// under this parent.
						insertAlternateDefinition(mapDefinition, alternateDefinition, conn);
					}
				}
			} 
			/*
			 * delete stored alternate definitions that are no longer present
			 */
			if (existingAlternateDefinitions != null && existingAlternateDefinitions.size() > 0) {
				AlternateDefinition existingAlternateDefinition;
				for (int i=0; i < existingAlternateDefinitions.size(); i++) {
					existingAlternateDefinition = existingAlternateDefinitions.get(i);
					// A null current list removes every stored alternate; otherwise only stored
					// types absent from the current list are removed.
					if (currentAlternateDefinitions == null || !isAlternateDefintionExists(existingAlternateDefinition, currentAlternateDefinitions)) {
						close(rs, stmt, null);
						stmt = conn.prepareStatement(SQL_ALTERNATEDELETE);
						stmt.setInt(1, mapDefinition.id);
						stmt.setString(2, existingAlternateDefinition.mapType);
						int count = stmt.executeUpdate();
						if (trace) logger.trace(this, thisMethod, "result=" + count);
					}
				}
			}
		
			if (trace) logger.trace(this, thisMethod,"result=" + mapDefinition);
			return mapDefinition;
		} catch (SQLException e) {
			// An SQL failure rolls back the caller's transaction on conn, discarding the parent
			// update as well, before rethrowing.
			try {
				conn.rollback();
			} catch (Exception e2) {
			}
			throw e;
		} finally {
			close(rs, stmt, null);
			logger.traceExit(this, thisMethod);
		}
	}

	/**
	 * Replaces the stored fields of an existing definition and synchronizes its children in one
	 * transaction. It returns null when no row has that id, and throws on an invalid type or a
	 * second default map.
	 */
	public MapDefinition update(final MapDefinition mapDefinition)
			throws JdbcUpdateException, JdbcInsertException, JdbcParameterException,
			JdbcGeneratedKeysException, SQLException {

		final String thisMethod = "update";
		final boolean trace = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, thisMethod);
			if (trace) logger.trace(this, thisMethod, "mapDefinition =" + mapDefinition);
			if ((mapDefinition == null) || (mapDefinition.mapType == null)) throw new JdbcParameterException();
			
			/* Validate map type */
			if (!MapDefinition.MAP_TYPE.GOOGLE.toString().equalsIgnoreCase(mapDefinition.mapType) && 
				!MapDefinition.MAP_TYPE.XYZ.toString().equalsIgnoreCase(mapDefinition.mapType) && 
				!MapDefinition.MAP_TYPE.ESRI.toString().equalsIgnoreCase(mapDefinition.mapType) &&
				!MapDefinition.MAP_TYPE.OSM.toString().equalsIgnoreCase(mapDefinition.mapType)) {
				throw new JdbcParameterException("Invalid map type");
			}
			/* only one default map is supported, prohibit adding another one */
			MapDefinition existingDefaultMap = getExistingDefaultMap();
			if ((mapDefinition.defaultMap) && (existingDefaultMap != null && !existingDefaultMap.id.equals(mapDefinition.id))) {
				throw new JdbcParameterException("Cannot have two default maps");
			}
			
			conn = super.dataSource.getConnection();
			conn.setAutoCommit(false);

			// getByID opens its own connection, so existence is checked against committed data
			// outside this transaction.
			MapDefinition existingMapDefinition = getByID(mapDefinition.getId());
			// A missing id returns null; finally still closes the connection, and nothing has been
			// written yet.
			if (existingMapDefinition == null) return null;
			
			stmt = conn.prepareStatement(SQL_UPDATE,
					new String[] {"lastUpdateDate" });

			// Null text fields are stored as empty strings, the same as in insert.
			stmt.setString(1, mapDefinition.group == null ? new String() : mapDefinition.group);
			stmt.setString(2, mapDefinition.url == null ? new String() : mapDefinition.url);
			stmt.setInt(3, mapDefinition.isDefaultMap() ? 1 : 0);
			stmt.setString(4, mapDefinition.attribution == null ? new String() : mapDefinition.attribution);
			stmt.setString(5, mapDefinition.lon == null ? new String() : mapDefinition.lon);
			stmt.setString(6, mapDefinition.lat == null ? new String() : mapDefinition.lat);
			stmt.setString(7, mapDefinition.mapType == null ? new String() : mapDefinition.mapType);
			stmt.setInt(8, mapDefinition.defaultZoom);
			stmt.setInt(9, mapDefinition.id);
			
			int count = stmt.executeUpdate();
			if (trace) logger.trace(this, thisMethod, "count=" + count);
			// A zero count after the existence check means the row was removed in the meantime,
			// and this is reported as an update failure.
			if (count == 0)
				throw new JdbcUpdateException(
						"unable to update mapDefinition; mapDefinition="
								+ mapDefinition);
			rs = stmt.getGeneratedKeys();
			if (rs.next()) {
				mapDefinition.lastUpdateDate = rs.getTimestamp(
						"lastUpdateDate").getTime();
			} else {
				throw new JdbcGeneratedKeysException(
						"unable to get generated map definition keys; mapDefinition="
								+ mapDefinition);
			}

			// Runs before the child update so a newly set googleMapType is stored as an alternate,
			// and an existing one is kept out of the delete step.
			addGoogleAlternateLayerToMapDefinition(mapDefinition);
			// The auxiliary updates run on conn, so they commit or roll back with the main row.
			updateAuxilaryData(mapDefinition, conn);
			// Commits the parent row and all ESRI and alternate changes made on conn together.
			conn.commit();
			if (trace)
				logger.trace(this, thisMethod, "result=" + mapDefinition);
			return mapDefinition;
		} catch (SQLException e) {
			// If the connection was never obtained, the rollback attempt fails and is ignored, and
			// the original SQLException is rethrown.
			try {
				conn.rollback();
			} catch (Exception e2) {
			}
			throw e;
		} finally {
			close(rs, stmt, conn);
			logger.traceExit(this, thisMethod);
		}
	}

	/*
	 * returns the first map definition flagged as default, or null
	 */
	private MapDefinition getExistingDefaultMap() throws SQLException {
		// Reads every definition, including its child rows, through getAll on a separate
		// connection.
		List<MapDefinition> existingMapDefinitions = getAll();
		MapDefinition result = null;
		for (MapDefinition existingMapDefinition : existingMapDefinitions) {
			if (existingMapDefinition.defaultMap) {
				result = existingMapDefinition;
				break;
			}
		}
		return result;
	}

	/*
	 * sql to delete
	 */
	
	private static final String SQL_DELETE = "delete from IOC.MAPDEFINITIONS where ID=?";
	
	/**
	 * Removes every ESRI row of the parent, matching how SQL_ESRIUPDATE addresses them.
	 */
	private static final String SQL_ESRIDELETE = "delete from IOC.ESRIDEFINITION where MAPDEFINITION_ID=?";
	
	/**
	 * Removes all alternates of a parent, used when the parent itself is deleted.
	 */
	private static final String SQL_ALTERNATEDELETE_ALL= "delete from IOC.ALTERNATEDEF where MAPDEFINITION_ID=?";

	/**
	 * Removes one alternate by parent id and mapType, used by updateAlternateDefinition's delete
	 * step.
	 */
	private static final String SQL_ALTERNATEDELETE = "delete from IOC.ALTERNATEDEF where MAPDEFINITION_ID=? AND MAPTYPE=?";

	/**
	 * Deletes the main row, then its ESRI rows, then its alternates. It returns the number of main
	 * rows removed, 0 when the id is unknown, and the child deletes run either way. Autocommit is
	 * not changed here, and each statement is closed before the next is prepared.
	 */
	public int delete(int id) throws SQLException {
		String thisMethod = "delete";
		final boolean trace = logger.isTraceEnabled();
		Connection conn = null;
		try {
			logger.traceEntry(this, thisMethod);
			if (trace) logger.trace(this, thisMethod, "row id=" + id);
			conn = super.dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_DELETE);
			stmt.setInt(1, id);
			// Only this count is returned; the counts of child rows removed are not reported.
			int count = stmt.executeUpdate();
			
			// delete esri defn
			stmt.close();
			stmt = conn.prepareStatement(SQL_ESRIDELETE);
			stmt.setInt(1, id);
			stmt.executeUpdate();

			//delete alternate definitions
			stmt.close();
			stmt = conn.prepareStatement(SQL_ALTERNATEDELETE_ALL);
			stmt.setInt(1, id);
			stmt.executeUpdate();
			stmt.close();

			if (trace) logger.trace(this, thisMethod, "result=" + count);
			return count;
		} catch (SQLException e) {
			throw e;
		} finally {
			// Only the connection is closed here; a failure between prepare and close leaves that
			// statement to be released with the connection.
			if (conn != null)
				try {
					conn.close();
				} catch (Exception e) {
				}
			logger.traceExit(this, thisMethod);
		}
	}
	
}
