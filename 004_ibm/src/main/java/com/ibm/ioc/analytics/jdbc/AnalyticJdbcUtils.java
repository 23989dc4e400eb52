/*
 * Reads and writes analytic view definitions in IOC.ANALYTIC_CONFIG and their per-tab JSON
 * settings in IOC.ANALYTIC_CONFIG_DATA. Each public method takes its own connection from the
 * inherited data source and runs prepared statements on it. It wraps SQLException and IOException
 * in InternalServerErrorException and closes its JDBC objects in finally. createView stores only
 * name and user, and saveView and saveDatasourceId fill in the rest. Rows read back pass through
 * buildAnalysisView, which also adds a localized name and description using the shared
 * ResourceDataService.
 */
package com.ibm.ioc.analytics.jdbc;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AnalyticJdbcUtils extends JdbcUtils {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

    /**
     * Singleton used only by buildAnalysisView to translate names and descriptions.
     */
    private ResourceDataService resourceDs = ResourceDataService.singleton();

    public void deleteView(int viewId) throws InternalServerErrorException {
	Connection connection = null;
	PreparedStatement ps = null;
	// Touches only ANALYTIC_CONFIG; the view's tab data is removed separately through
	// deleteConfigData(int). Deleting an unknown ID changes no rows and raises no error.
	String query = "DELETE FROM IOC.ANALYTIC_CONFIG where ID = ?";
	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, viewId);
	    ps.executeUpdate();
	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(ps);
	    // Closed in reverse order of opening, using close() inherited from JdbcUtils.
	    close(connection);
	}

    }

    public List<AnalyticConfig> getAllAnalysisViews(ULocale locale,
	    Principal principal, String tenantId)
	    throws InternalServerErrorException {
	Connection connection = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	List<AnalyticConfig> analysisViewList = new ArrayList<AnalyticConfig>();
	// Reads every row with no tenant or user filter. tenantId and principal only steer
	// localization.
	String query = "SELECT * FROM IOC.ANALYTIC_CONFIG";
	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    rs = ps.executeQuery();

	    // Each row becomes one AnalyticConfig, in whatever order the database returns them,
	    // because the query has no ORDER BY.
	    while (rs.next()) {
		AnalyticConfig analysisView = buildAnalysisView(locale,
			principal, tenantId, rs);
		if (analysisView != null) {
		    analysisViewList.add(analysisView);
		}
	    }

	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(rs);
	    close(ps);
	    close(connection);
	}
	return analysisViewList;
    }

    public int createView(String name, String userName)
	    throws InternalServerErrorException {

	// Returned unchanged when the driver hands back no generated key.
	int id = -1;
	Connection connection = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	String query = "INSERT INTO IOC.ANALYTIC_CONFIG (NAME,USERNAME) VALUES (?,?)";

	try {
	    connection = getDataSource().getConnection();
	    // Asks the driver to return the generated ID column, which is read back below.
	    ps = connection.prepareStatement(query, new String[] { "ID" });
	    ps.setString(1, name);
	    ps.setString(2, userName);
	    ps.executeUpdate();

	    rs = ps.getGeneratedKeys();
	    if (rs.next()) {
		id = rs.getInt(1);
	    }

	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(rs);
	    close(ps);
	    close(connection);
	}

	return id;
    }

    public void saveView(AnalyticConfig analysisView)
	    throws InternalServerErrorException {
	Connection connection = null;
	PreparedStatement ps = null;
	ResultSet rs = null;

	// Overwrites every listed column from the object, so fields left null are written as NULL;
	// USERNAME and DATASOURCE are not touched here. getLocale() must be non-null because its
	// toString() is what gets stored.
	String query = "UPDATE IOC.ANALYTIC_CONFIG SET ANALYSIS_TYPE_ID=?, NAME=?, DESCRIPTION=?, LOCALE=?, TENANT_ID=?, TIMEZONE=?, UPDATED_BY=? WHERE ID = ?";
	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, analysisView.getAnalysisType());
	    ps.setString(2, analysisView.getName());
	    ps.setString(3, analysisView.getDescription());
	    ps.setString(4, analysisView.getLocale().toString());
	    ps.setString(5, analysisView.getTenantId());
	    ps.setString(6, analysisView.getTimezone());
	    ps.setString(7, analysisView.getUpdatedBy());
	    // ID is the last parameter because it binds the WHERE clause. An unmatched ID updates
	    // nothing.
	    ps.setInt(8, analysisView.getId());
	    ps.executeUpdate();

	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(rs);
	    close(ps);
	    close(connection);
	}

    }

    public void saveDatasourceId(AnalyticConfig analysisView)
	    throws InternalServerErrorException {
	Connection connection = null;
	PreparedStatement ps = null;
	ResultSet rs = null;

	// Updates only DATASOURCE, leaving the other columns as saveView left them.
	String query = "UPDATE IOC.ANALYTIC_CONFIG SET DATASOURCE=? WHERE ID = ?";
	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, analysisView.getDatasourceId());
	    ps.setInt(2, analysisView.getId());
	    ps.executeUpdate();

	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(rs);
	    close(ps);
	    close(connection);
	}
    }

    public AnalyticConfig getAnalysisView(ULocale locale, Principal principal,
	    String tenantId, int id) throws InternalServerErrorException {
	Connection connection = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	AnalyticConfig analysisView = null;
	String query = "SELECT * FROM IOC.ANALYTIC_CONFIG WHERE ID = ?";
	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, id);
	    rs = ps.executeQuery();

	    // If the ID matched several rows, the last one would win. When no row matches, null is
	    // returned.
	    while (rs.next()) {
		analysisView = buildAnalysisView(locale, principal, tenantId,
			rs);

	    }
	    // Returning inside try still runs the finally block, so resources close before the caller
	    // gets the view.
	    return analysisView;
	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(rs);
	    close(ps);
	    close(connection);
	}
    }

    private AnalyticConfig buildAnalysisView(ULocale locale,
	    Principal principal, String tenantId, ResultSet rs)
	    throws SQLException {
	AnalyticConfig analysisView = null;
	analysisView = new AnalyticConfig();
	// getInt yields 0 for SQL NULL, so a missing type or data source reads as 0.
	analysisView.setAnalysisType(rs.getInt("ANALYSIS_TYPE_ID"));
	analysisView.setDescription(rs.getString("DESCRIPTION"));
	analysisView.setId(rs.getInt("ID"));
	analysisView.setName(rs.getString("NAME"));
	analysisView.setUserName(rs.getString("USERNAME"));
	analysisView.setLocale(rs.getString("LOCALE"));
	analysisView.setTenantId(rs.getString("TENANT_ID"));
	analysisView.setTimezone(rs.getString("TIMEZONE"));
	analysisView.setUpdatedBy(rs.getString("UPDATED_BY"));
	analysisView.setDatasourceId(rs.getInt("DATASOURCE"));

	// The stored name is passed as both lookup key and default, so an untranslated name comes back
	// unchanged.
	analysisView.setI18nName(resourceDs.localize(locale, principal,
		tenantId, analysisView.getName(), analysisView.getName()));
	String description = analysisView.getDescription();
	// A null or blank description skips the lookup and leaves the I18n description unset here.
	if ((description != null) && (description.trim().length() > 0)) {
	    analysisView.setI18nDescription(resourceDs.localize(locale,
		    principal, tenantId, description, description));
	    // the default is returned as is when no translation exists
	    if (analysisView.getI18nDescription() == analysisView
		    .getDescription()) {
		// The check above compares references, so only the very String object handed in as the
		// default counts as untranslated. An equal but distinct string is kept.
		analysisView.setI18nDescription("");
	    }
	}
	return analysisView;
    }

    public void saveConfigData(int analyticId, String tabId, JSONArtifact data)
	    throws InternalServerErrorException {
	Connection connection = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	// Replaces rather than appends: the old row for this analytic and tab is deleted first, on its
	// own connection. A failure there throws before the insert runs.
	deleteConfigData(analyticId, tabId);
	String query = "INSERT INTO IOC.ANALYTIC_CONFIG_DATA (ANALYTIC_ID,TABID,DATA) VALUES (?,?,?)";

	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, analyticId);
	    ps.setString(2, tabId);
	    // serialize() can throw IOException, which maps to the same server error as SQL failures.
	    ps.setString(3, data.serialize());
	    ps.executeUpdate();

	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} catch (IOException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(rs);
	    close(ps);
	    close(connection);
	}

    }

    public void deleteConfigData(int analyticId, String tabId)
	    throws InternalServerErrorException {
	Connection connection = null;
	PreparedStatement ps = null;

	String query = "DELETE FROM IOC.ANALYTIC_CONFIG_DATA where ANALYTIC_ID = ? AND TABID = ?";
	// Used by saveConfigData before every insert. Deleting a missing tab is not an error.
	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, analyticId);
	    ps.setString(2, tabId);
	    ps.executeUpdate();
	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(ps);
	    close(connection);
	}

    }

    public void deleteConfigData(int analyticId)
	    throws InternalServerErrorException {
	Connection connection = null;
	PreparedStatement ps = null;

	// Removes the data for every tab of the analytic; this is the data-table counterpart of
	// deleteView.
	String query = "DELETE FROM IOC.ANALYTIC_CONFIG_DATA where ANALYTIC_ID = ?";
	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, analyticId);
	    ps.executeUpdate();
	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(ps);
	    close(connection);
	}

    }

    public JSONArtifact getConfigData(int analyticId, String tabId)
	    throws InternalServerErrorException {

	Connection connection = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	JSONArtifact result = null;

	String query = "SELECT DATA FROM IOC.ANALYTIC_CONFIG_DATA where ANALYTIC_ID = ? AND TABID = ?";

	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, analyticId);
	    ps.setString(2, tabId);
	    rs = ps.executeQuery();
	    // If several rows exist for one tab, the last one parsed wins. If there are none, null is
	    // returned.
	    while (rs.next()) {
		String resultString = rs.getString("DATA");
		// indexOf finds the first occurrence, so only the leading bracket type decides how the
		// text is parsed.
		int objectIndex = resultString.indexOf('{');
		int arrayIndex = resultString.indexOf('[');

		// parse as an object when '{' comes before any '[', otherwise as an array
		if (objectIndex != -1 && arrayIndex != -1
			&& objectIndex < arrayIndex) {
		    // For {"a":[1]}, '{' is at 0 and '[' is at 5, so an object is parsed. For [{"a":1}],
		    // '[' comes first, so an array is parsed. Text with neither character falls through to
		    // JSONArray.parse.
		    result = JSONObject.parse(resultString);
		} else if (objectIndex != -1 && arrayIndex == -1) {
		    result = JSONObject.parse(resultString);
		} else {
		    result = JSONArray.parse(resultString);
		}
	    }
	    return result;
	} catch (IOException e) {
	    throw new InternalServerErrorException(e);
	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(rs);
	    close(ps);
	    close(connection);
	}
    }

    public JSONObject getAllConfigData(int analyticId)
	    throws InternalServerErrorException {

	Connection connection = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	// Starts empty, so an analytic with no data yields {} rather than null.
	JSONObject results = new JSONObject();

	String query = "SELECT DATA, TABID FROM IOC.ANALYTIC_CONFIG_DATA where ANALYTIC_ID = ?";

	try {
	    connection = getDataSource().getConnection();
	    ps = connection.prepareStatement(query);
	    ps.setInt(1, analyticId);
	    rs = ps.executeQuery();
	    while (rs.next()) {
		String resultString = rs.getString("DATA");
		String tab = rs.getString("TABID");
		int objectIndex = resultString.indexOf('{');
		int arrayIndex = resultString.indexOf('[');
		JSONArtifact result = null;

		// parse as an object when '{' comes before any '[', otherwise as an array
		if (objectIndex != -1 && arrayIndex != -1
			&& objectIndex < arrayIndex) {
		    result = JSONObject.parse(resultString);
		} else if (objectIndex != -1 && arrayIndex == -1) {
		    result = JSONObject.parse(resultString);
		} else {
		    result = JSONArray.parse(resultString);
		}
		// Keyed by TABID, and a repeated TABID replaces the earlier entry because put overwrites.
		results.put(tab, result);
	    }
	    return results;
	} catch (SQLException e) {
	    throw new InternalServerErrorException(e);
	} catch (IOException e) {
	    throw new InternalServerErrorException(e);
	} finally {
	    close(rs);
	    close(ps);
	    close(connection);
	}
    }
}
