package com.ibm.ife.service.filter;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Adds the scores of each resource (score.asset_score) at the given time (else the latest time),
 * and keeps the resources whose score of the score type (the column AHA.SCORETYPE names) is in
 * one of the ranges. The range is a JSON array of [start, end] pairs (start included, end
 * excluded, null for an open end) and an optional {"includeNull": false} that drops the resources
 * without a score. Without a score type this filter is not applied.
 */
public class ScoreFilter implements Filter {

	public static String alias = "score";
	private String scoreColumn = null;
	private Integer time = null;
	private String range = null;

	public ScoreFilter(String type, String time, String range, Connection connection) {
		if (type != null) {
			this.scoreColumn = queryScoreColumn(Integer.valueOf(type), connection);
			this.time = time == null ? null : Integer.valueOf(time);
			this.range = range;
		}
	}

	@Override
	public String[] getFields() {
		return new String[] { alias + ".health_score", alias + ".failure_score", alias + ".consequence_score",
				alias + ".risk_score", alias + ".time" };
	}

	@Override
	public String getTable() {
		String when = time != null ? String.valueOf(time) : "(select max(time) from score.asset_score)";
		return " left join (select * from score.asset_score where time = " + when
				+ ") as " + alias + " on " + ResourceFilter.alias + ".oid=" + alias + ".asset_id ";
	}

	@Override
	public String getWhere() {
		if (range == null) {
			return "";
		}
		StringBuffer result = new StringBuffer();
		boolean includeNull = true;
		try {
			JSONArray ranges = JSONArray.parse(range);
			for (Object item : ranges) {
				if (item instanceof JSONObject) {
					Object value = ((JSONObject) item).get("includeNull");
					includeNull = value == null || Boolean.parseBoolean(value.toString());
					continue;
				}
				JSONArray pair = (JSONArray) item;
				Object start = pair.size() > 0 ? pair.get(0) : null;
				Object end = pair.size() > 1 ? pair.get(1) : null;
				String column = alias + "." + scoreColumn;
				StringBuffer one = new StringBuffer();
				if (start != null) {
					one.append(column + ">=" + Double.valueOf(start.toString()));
				}
				if (end != null) {
					one.append(one.length() > 0 ? " and " : "").append(column + "<" + Double.valueOf(end.toString()));
				}
				if (one.length() == 0) {
					one.append(column + " is not null");
				}
				result.append(result.length() > 0 ? " or " : "").append("(" + one + ")");
			}
		} catch (IOException | RuntimeException e) {
			throw new FilterServiceException("Invalidate score range:" + range, e);
		}
		if (includeNull) {
			result.append(result.length() > 0 ? " or " : "").append(alias + "." + scoreColumn + " is null");
		}
		return result.toString();
	}

	@Override
	public boolean avaliable() {
		return scoreColumn != null;
	}

	private String queryScoreColumn(int type, Connection connection) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = connection.prepareStatement("SELECT SCORECOLUMN FROM AHA.SCORETYPE WHERE ID = ?");
			stmt.setInt(1, type);
			rs = stmt.executeQuery();
			if (!rs.next() || !rs.getString(1).matches("\\w+")) {
				throw new FilterServiceException("Score type " + type + " not exist in table AHA.SCORETYPE.", null);
			}
			return rs.getString(1);
		} catch (SQLException e) {
			throw new FilterServiceException("Error happend when query score type:" + type, e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
