/*
 * Reads network-analysis settings from a sysprop service and a database, then translates asset id
 * lists between the form the UI uses and the form a grid engine uses. initConfigInfo must run
 * first: it fills the host/port pair, turns the two comma-separated conversion settings into
 * quoted SQL lists, and resolves the response list into resource type IDs kept in typeString.
 * transformToGRIDEngineKnowAssets uses the request list to replace a container asset by its
 * containees, and transformToUIKnowAssets uses typeString to map containees back to their
 * containers. Each method opens and closes its own connection from the request's data source.
 */
package com.ibm.ife.nra.dao;

import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;
import com.ibm.ife.gridclient.Client.Thingie;
import com.ibm.ife.service.JavaInterface;
import com.ibm.ife.service.Parameter;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.GetRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetworkAnalysisDAO {

	private GetRequest request;
	private final static String reqConvertKey = "connectivityFilter.request.convert";
	private final static String respConvertKey = "connectivityFilter.response.convert";
	private final static String GridEngineHostKey = "GridEngineHost";
	private final static String GRIDEnginePortKey = "GRIDEnginePort";
	private final static String reqConversionName = "reqConversion";
	private final static String respConversionName = "respConversion";
	private final static String cfgGroup = "NRA";
	private final static String cfgGroupName = "cfgGroup";
	private String reqConversion;
	private String respConversion;
	/**
	 * Host at index 0 and port at index 1; both stay null until initConfigInfo fills them.
	 */
	private String[] GRIDEngineInfo;
	private PropertyDefinitions props;
	/**
	 * Comma-separated resource type IDs such as "12,34", built by initConfigInfo; it is null
	 * before that call, and transformToUIKnowAssets depends on it.
	 */
	private String typeString;
	/**
	 * Rows per JDBC batch when loading ids into the temporary table.
	 */
	private int batchsize = 1000;

	private IFELogger logger = ServiceLogger.getInstance();

	public NetworkAnalysisDAO(final GetRequest request) {
		this.request = request;
		this.props = request.getPropertyDefinitions();
		this.reqConversion = "''";
		this.respConversion = "''";
		this.GRIDEngineInfo = new String[2];

		// Registers three String properties on the request's property definitions.
		this.props.addProperty("reqConversion", "String");
		this.props.addProperty("respConversion", "String");
		this.props.addProperty("cfgGroup", "String");
	}

	public String[] getGRIDEngineInfo() {
		return GRIDEngineInfo;
	}

	/**
	 * Asks the sysprop service for entries in the NRA group with this name, then scans the
	 * returned rows for an exact name match and returns its value; if no row matches, defaultValue
	 * is returned.
	 */
	private String getSysprop(String name, String defaultValue) {
		JavaInterface dataService = new JavaInterface();
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("group", cfgGroup);
		parameters.put("name", name);
		Parameter param = new Parameter();
		param.setParameters(parameters);
		List<TypedMap> resultSet = dataService.get("/ibm/ife/api/sysprop-service/sysprop", param);
		for (int i = 0; i < resultSet.size(); i++) {
			String itemName = (String) resultSet.get(i).get("name");
			if (itemName.equals(name))
				return (String) resultSet.get(i).get("value");
		}
		return defaultValue;
	}

	public void initConfigInfo() throws ServiceException {
		final String methodName = "initConfigInfo";

		GRIDEngineInfo[0] = getSysprop(GridEngineHostKey, "");
		GRIDEngineInfo[1] = getSysprop(GRIDEnginePortKey, "");
		reqConversion = getSysprop(reqConvertKey, "''");
		respConversion = getSysprop(respConvertKey, "''");

		// turn "a,b" into the SQL list "'a','b'"
		if (reqConversion != null && !reqConversion.equals("")) {
			// Example: "A,B" becomes "A','B" and then "'A','B'", usable inside IN (...) and
			// searchable for a quoted code.
			reqConversion = reqConversion.replaceAll(",", "','");
			reqConversion = "'" + reqConversion + "'";
		} else {
			reqConversion = "''";
		}
		if (respConversion != null && !respConversion.equals("")) {
			respConversion = respConversion.replaceAll(",", "','");
			respConversion = "'" + respConversion + "'";
		} else {
			respConversion = "''";
		}

		// A missing host or port aborts here, before any database access.
		if (GRIDEngineInfo[0] == null || GRIDEngineInfo[0].equals("") || GRIDEngineInfo[1] == null
				|| GRIDEngineInfo[1].equals("")) {
			throw new ServiceException("Data Error: miss GRID Engine Host/IP or Port");
		}

		if (logger.isTraceEnabled()) {
			logger.trace(this, methodName, "Grid Engine: " + GRIDEngineInfo[0] + ":" + GRIDEngineInfo[1]);
			logger.trace(this, methodName,
					"User Configuration: convert " + reqConversion + " to its containee, and convert " + respConversion
							+ " to its container");
		}

		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet typeRes = null;
		try {
			connection = request.getDataSource().getConnection();
			// Resolves the response conversion codes to their numeric type IDs.
			String typeQuery = "SELECT ID FROM CIM.RESOURCETYPE WHERE CODE IN (" + respConversion + ")";
			stmt = connection.prepareStatement(typeQuery);
			typeRes = stmt.executeQuery();
			StringBuilder typeStr = new StringBuilder();
			while (typeRes.next()) {
				typeStr.append(typeRes.getLong("ID") + ",");
			}
			// Drops the trailing comma, so "12,34," becomes "12,34". With no matching rows the
			// builder is empty, lastIndexOf gives -1 and deleteCharAt throws, which the catch
			// reports as a ServiceException.
			typeStr.deleteCharAt(typeStr.lastIndexOf(","));
			typeString = typeStr.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException("Database Error: " + e.getMessage());
		} finally {
			if (typeRes != null)
				try {
					typeRes.close();
				} catch (SQLException e) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
				}
		}
	}

	/**
	 * Only assets[0] is examined; further elements are ignored. Returns null for null or empty
	 * input, otherwise either the containees of the first asset or a one-element array holding it.
	 */
	public Thingie[] transformToGRIDEngineKnowAssets(final Thingie[] assets) throws ServiceException {
		final String methodName = "transformToGRIDEngineKnowAssets";

		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet codeRes = null;
		ResultSet containeeRes = null;
		Thingie[] resultAssets = null;
		ArrayList<Thingie> assetList = null;

		if (assets == null || assets.length == 0) {
			if (logger.isTraceEnabled())
				logger.trace(this, methodName, "No GRID Engine know assets found.");
			return null;
		} else {
			String codeQuery = "SELECT B.CODE FROM CIM.RESOURCE A LEFT JOIN CIM.RESOURCETYPE B ON A.RESOURCETYPE = B.ID WHERE A.OID = ?";
			String containeeQuery = "SELECT OID FROM CIM.RESOURCE WHERE CONTAINER = ?";
			try {
				connection = request.getDataSource().getConnection();
				stmt = connection.prepareStatement(codeQuery);
				stmt.setLong(1, assets[0].getId());
				codeRes = stmt.executeQuery();
				String code = null;
				// If several rows come back the last CODE wins; no row or a null CODE throws
				// below.
				while (codeRes.next()) {
					code = codeRes.getString("CODE");
				}
				if (code == null) {
					throw new ServiceException("Can't find CODE(ResourceType) for OID: " + assets[0].getId() + " in database.");
				}
				// configured container types are replaced by their containees
				if (reqConversion.contains("'" + code + "'")) {
					assetList = new ArrayList<Thingie>();
					// The code statement is closed before the variable is reused, so the finally
					// block only has to close the second one.
					stmt.close();
					stmt = connection.prepareStatement(containeeQuery);
					stmt.setLong(1, assets[0].getId());
					containeeRes = stmt.executeQuery();
					while (containeeRes.next()) {
						assetList.add(new Thingie(containeeRes.getLong("OID")));
					}
					// A container with no containees yields an empty array.
					resultAssets = new Thingie[assetList.size()];
					assetList.toArray(resultAssets);
				} else {
					resultAssets = new Thingie[1];
					resultAssets[0] = assets[0];
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new ServiceException("Database Error: " + e.getMessage());
			} finally {
				if (codeRes != null)
					try {
						codeRes.close();
					} catch (SQLException e) {
					}
				if (containeeRes != null)
					try {
						containeeRes.close();
					} catch (SQLException e) {
					}
				if (stmt != null)
					try {
						stmt.close();
					} catch (SQLException e) {
					}
				if (connection != null)
					try {
						connection.close();
					} catch (SQLException e) {
					}
			}
			return resultAssets;
		}
	}

	/**
	 * Returns an empty array for null or empty input. Otherwise loads every id into a session
	 * temporary table, then selects, for each id, its container when its resource type is in
	 * typeString and the id itself otherwise, returning the distinct results in no set order.
	 */
	public Thingie[] transformToUIKnowAssets(final Thingie[] assets) {
		final String methodName = "transformToUIKnowAssets";

		Thingie[] resultAssets = null;
		Set<Thingie> assetList = null;

		if (assets == null || assets.length == 0) {
			if (logger.isTraceEnabled())
				logger.trace(this, methodName, "No GRID Engine know assets found.");
			return new Thingie[0];
		} else {
			// ON COMMIT PRESERVE ROWS keeps inserted rows across the per-batch commits; WITH
			// REPLACE replaces a table of that name already declared in the session.
			String defTempTable = "DECLARE GLOBAL TEMPORARY TABLE SESSION.GRIDENGINE_RESULT(OID BIGINT NOT NULL) ON COMMIT PRESERVE ROWS WITH REPLACE";
			String insertStmt = "INSERT INTO SESSION.GRIDENGINE_RESULT VALUES(?)";
			// One ? per type ID: "12,34" becomes "?,?", bound in order below from the same string
			// split on commas.
			String resultStmt = "SELECT CASE WHEN B.RESOURCETYPE IN (" + typeString.replaceAll("[^,]+", "?") + ") THEN B.CONTAINER ELSE B.OID END AS OID FROM SESSION.GRIDENGINE_RESULT A LEFT JOIN CIM.RESOURCE B ON A.OID = B.OID";
			String dropStmt = "DROP TABLE SESSION.GRIDENGINE_RESULT";
			Connection connection = null;
			PreparedStatement stmt = null;
			ResultSet typeRes = null;
			ResultSet assetsRes = null;
			try {
				connection = request.getDataSource().getConnection();
				stmt = connection.prepareStatement(defTempTable);
				stmt.execute();
				// Autocommit is turned off so each batch is committed explicitly, then restored to
				// its earlier value.
				boolean defaultAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
				stmt.close();
				stmt = connection.prepareStatement(insertStmt);
				// insert the ids in batches of batchsize rows
				int _size = 0;
				// Example with 2500 ids: rows 0–999 fill the first batch; at i=1000 it is executed
				// and committed and the counter restarts at 1, the same happens at i=2000, and the
				// last 500 are flushed after the loop.
				for (int i = 0; i < assets.length; i++) {
					if (_size < batchsize) {
						stmt.setLong(1, assets[i].getId());
						stmt.addBatch();
						_size++;
					} else {
						stmt.executeBatch();
						connection.commit();
						stmt.setLong(1, assets[i].getId());
						stmt.addBatch();
						_size = 1;
					}
				}
				stmt.executeBatch();
				connection.commit();
				connection.setAutoCommit(defaultAutoCommit);
				stmt.close();
				stmt = connection.prepareStatement(resultStmt);
				String[] typeIds = typeString.split(",");
				for (int i = 0; i < typeIds.length; i++)
					stmt.setLong(i + 1, Long.parseLong(typeIds[i]));
				assetsRes = stmt.executeQuery();
				Thingie thingie = null;
				// The HashSet removes duplicates as far as Thingie's equality allows, e.g. two
				// containees of one container give one result; an id with no CIM.RESOURCE row
				// gives SQL NULL, which getLong reads as 0.
				assetList = new HashSet<Thingie>();
				while (assetsRes.next()) {
					thingie = new Thingie(assetsRes.getLong("OID"));
					assetList.add(thingie);
				}
				resultAssets = new Thingie[assetList.size()];
				assetList.toArray(resultAssets);
				stmt.close();
				// This drop runs only on success; after a failure it is skipped.
				stmt = connection.prepareStatement(dropStmt);
				stmt.execute();
			} catch (Exception e) {
				e.printStackTrace();
				throw new ServiceException("Database Error: " + e.getMessage());
			} finally {
				if (typeRes != null)
					try {
						typeRes.close();
					} catch (SQLException e) {
					}
				if (assetsRes != null)
					try {
						assetsRes.close();
					} catch (SQLException e) {
					}
				if (stmt != null)
					try {
						stmt.close();
					} catch (SQLException e) {
					}
				if (connection != null)
					try {
						connection.close();
					} catch (SQLException e) {
					}
			}
			return resultAssets;
		}
	}
}
