/*
 * Reads the analytic configuration panel rows from IOC.ANALYTIC_CFG_PANEL and turns each row into
 * a JSON object keyed tabId, analysisType, transition, moveTo, viewClass and orderIndex. Both
 * methods borrow a connection from the inherited data source and run one prepared query sorted by
 * ORDERINDEX. They release the result set, statement and connection in a finally block through the
 * inherited close helpers. One overload returns every panel row and the other only the rows of one
 * analytic type. Any SQLException is rethrown wrapped in InternalServerErrorException.
 */
package com.ibm.ioc.analytics.jdbc;

import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AnalyticPluginJdbcUtils extends JdbcUtils {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 
	
	
	/**
	 * Returns an empty array, not null, when the table has no rows.
	 */
	public JSONArray getAnalysisConfigTabs() throws InternalServerErrorException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		JSONArray resultList = new JSONArray();
		
		Connection connection = null;
		String query = "SELECT * FROM IOC.ANALYTIC_CFG_PANEL ORDER BY ORDERINDEX";
		try {
			connection = getDataSource().getConnection();

			ps = connection.prepareStatement(query);

			rs = ps.executeQuery();
			while (rs.next()) {
				JSONObject result = new JSONObject();
				// The object is added before its fields are filled. This works because the array
				// holds the same reference that the following puts modify.
				resultList.add(result);
				
				result.put("tabId", rs.getString("TABID"));
				// getInt yields 0 for an SQL NULL, so a missing type or order index appears as 0
				// in the JSON rather than as null.
				result.put("analysisType", rs.getInt("ANALYTICTYPE"));
				result.put("transition", rs.getString("TRANSITION"));
				result.put("moveTo", rs.getString("MOVETO"));
				result.put("viewClass", rs.getString("VIEWCLASS"));
				result.put("orderIndex", rs.getInt("ORDERINDEX"));
			}
			return resultList;
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			// Resources are closed in the reverse of the order they were opened: result set, then
			// statement, then connection.
			close(rs);
			close(ps);
			close(connection);
		}
	}
	
	/**
	 * Same mapping as the no-argument overload, restricted to one type. For example, analysisType
	 * 2 returns only rows whose ANALYTICTYPE is 2, still in ORDERINDEX order, and an empty array
	 * when none match.
	 */
	public JSONArray getAnalysisConfigTabs(int analysisType) throws InternalServerErrorException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		JSONArray resultList = new JSONArray();
		
		Connection connection = null;
		String query = "SELECT * FROM IOC.ANALYTIC_CFG_PANEL WHERE ANALYTICTYPE = ? ORDER BY ORDERINDEX";
		try {
			connection = getDataSource().getConnection();

			ps = connection.prepareStatement(query);
			ps.setInt(1, analysisType);
			rs = ps.executeQuery();
			while (rs.next()) {
				JSONObject result = new JSONObject();
				resultList.add(result);
				
				result.put("tabId", rs.getString("TABID"));
				result.put("analysisType", rs.getInt("ANALYTICTYPE"));
				result.put("transition", rs.getString("TRANSITION"));
				result.put("moveTo", rs.getString("MOVETO"));
				result.put("viewClass", rs.getString("VIEWCLASS"));
				result.put("orderIndex", rs.getInt("ORDERINDEX"));
			}
			return resultList;
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
	}

}
