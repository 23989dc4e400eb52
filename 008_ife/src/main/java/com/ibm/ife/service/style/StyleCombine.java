/*
 * Builds an SLD style document for one asset type combined with the color ranges of one score
 * type. combine reads one AHA.ASSETSTYLE row into a map and then, in argument order, opens a
 * connection to query the score ranges and looks up the score column name. It hands all three to
 * StyleParser. The score-range result set comes back unread and is drained inside the StyleParser
 * constructor, so its connection is kept in a field and closed only in combine's finally block,
 * after the SLD has been produced.
 */
package com.ibm.ife.service.style;

import com.ibm.ife.framework.exception.DataException;
import com.ibm.ife.framework.exception.IFEException;
import com.ibm.ife.framework.util.db.DBExecutor;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.impl.GetRequest;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

/**
 * StyleCombine Combine style of resource and score(heat map)
 * 
 */
public class StyleCombine {

	private GetRequest request = null;

	private Integer resourceTypeId = null;
	private Integer scoreType;

	/**
	 * Opened by queryScoreStyles and kept open so the result set it returns stays readable; closed
	 * and cleared by closeScoreConnection.
	 */
	private Connection scoreConnection = null;

	public StyleCombine(GetRequest request, int resourceTypeId, int scoreType) {
		this.request = request;
		this.resourceTypeId = resourceTypeId;
		this.scoreType = scoreType;
	}

	/**
	 * Combine style of resource and score(heat map)
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String combine() {
		
		String template = "SELECT " +
				"ASSETTYPE, GEOTYPE, SHAPE, MINSIZE, MAXSIZE, " +
				"DEVIDESCALE, MINSCALE, MAXSCALE " + 
				"FROM AHA.ASSETSTYLE %1s";
		// An id of -1 drops the filter so every style row is selected; an id of 5 gives "WHERE
		// ASSETTYPE=5". The %1s width pads an empty argument to one space.
		String sql = String.format(template,
				resourceTypeId == -1 ? "" : "WHERE ASSETTYPE=" + resourceTypeId);

		final Map<String, Object> resourceTypeStyles = new HashMap<String, Object>();
		try {
			DBExecutor.SimpleSql query = new DBExecutor.SimpleSql(request, sql, null,
					new DBExecutor.ResultSetHandler() {
						@Override
						public void handle(NamedParameterResultSet rs)
								throws SQLException, IOException {
							// Only the first row is copied; with id -1 this is whichever row the
							// database returns first.
							if (rs.next()) {
								TypedMap row = rs.getRow();
								resourceTypeStyles.put("ASSETTYPE",  row.get("ASSETTYPE"));
								resourceTypeStyles.put("GEOTYPE", row.get("GEOTYPE"));
								resourceTypeStyles.put("SHAPE", row.get("SHAPE"));
								resourceTypeStyles.put("MINSIZE", row.get("MINSIZE"));
								resourceTypeStyles.put("MAXSIZE", row.get("MAXSIZE"));
								resourceTypeStyles.put("DEVIDESCALE", row.get("DEVIDESCALE"));
								resourceTypeStyles.put("MINSCALE", row.get("MINSCALE"));
								resourceTypeStyles.put("MAXSCALE", row.get("MAXSCALE"));
							}
						}
					});
			query.execute();
			// An empty map means no style row exists; the null return is what StyleServiceImpl
			// reports as a missing style.
			if (resourceTypeStyles.isEmpty()) {
				return null;
			}
			
			return new StyleParser(resourceTypeStyles, queryScoreStyles(), queryScoreColumn()).toSLD();
		} catch (IFEException e) {
			e.printStackTrace();
			// Any IFEException from the queries or the parser is printed and rethrown as a
			// DataException naming the asset type.
			throw new DataException("The style of scenario " + resourceTypeId
					+ " can not combined");
		} finally {
			// Runs on every exit path, including the null return and a thrown exception, so the
			// score connection is never left open here.
			closeScoreConnection();
		}

	}

	/**
	 * Returns designated style(heat map)
	 * 
	 * @return
	 */
	private NamedParameterResultSet queryScoreStyles() {

		// The score type is concatenated into the SQL text rather than bound as a parameter.
		String sql = "SELECT ID, SCORETYPE, COLOR, START, END " + 
		"FROM AHA.SCORESTYLE WHERE SCORETYPE=" + scoreType;
		NamedParameterResultSet list = null;
		try {
			Query query = new Query();
			query.setSql(sql);
			// Declares the type of each selected column for the query.
			PropertyDefinitions propertyDefinitions = new PropertyDefinitions();
			propertyDefinitions.addProperty("ID", "Number");
			propertyDefinitions.addProperty("SCORETYPE",
					"Number");
			propertyDefinitions.addProperty("COLOR", "String");
			propertyDefinitions.addProperty("START", "Number");
			propertyDefinitions.addProperty("END", "Number");
			query.setPropertyDefinitions(propertyDefinitions);
			
			Connection connection = request.getDataSource().getConnection();
			// Remembered so combine can close it after StyleParser has read the rows.
			scoreConnection = connection;
			
			DBUtil dbUtil = DBUtil.getInstance(connection);
			
			list = dbUtil.query(connection, query);

		} catch (IFEException | SQLException | NamingException e) {
			e.printStackTrace();
			throw new DataException("The score styles of type " + scoreType
					+ " can not be queried");
		}
		// The result set is returned unread so that StyleParser
		// can iterate it.
		return list;
	}

	private void closeScoreConnection() {
		if (scoreConnection != null) {
			try {
				scoreConnection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			scoreConnection = null;
		}
	}

	/**
	 * Returns score column
	 * 
	 * @return
	 */
	private String queryScoreColumn() {
		String sql = "SELECT SCORECOLUMN FROM AHA.SCORETYPE WHERE ID=" + scoreType;
		// A one-element array lets the anonymous handler store the value, since it can only
		// capture effectively final locals.
		final String[] result = new String[1];
		result[0] = null;
		try {
			DBExecutor.SimpleSql query = new DBExecutor.SimpleSql(request, sql, null,
					new DBExecutor.ResultSetHandler() {

						@Override
						public void handle(NamedParameterResultSet rs)
								throws SQLException, IOException {
							if (rs.next()) {
								result[0] = (String) rs.getRow().get("SCORECOLUMN");
							}
						}
					});
			query.execute();
		} catch (IFEException e) {
			e.printStackTrace();
		}
		// Null when no AHA.SCORETYPE row matches or the query fails.
		return result[0];
	}

}
