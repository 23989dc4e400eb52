package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes the rows a data receiver wrote to the sub systems (KPI, SOP, integration and
 * correlation topics): selects the object ids that qualify with the routing SQL of the target and
 * sends one message per qualifying row.
 */
public class DataRoutingUtils {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	private static volatile DataRoutingUtils dataRoutingUtils = null;

	public static DataRoutingUtils singleton() {
		DataRoutingUtils temp = dataRoutingUtils;
		if (temp == null) {
			synchronized (DataRoutingUtils.class) {
				if (dataRoutingUtils == null) dataRoutingUtils = new DataRoutingUtils();
				temp = dataRoutingUtils;
			}
		}
		return temp;
	}

	/**
	 * @param data rows written by a receiver, each with its OBJECTID
	 * @return the smallest and the largest object id of the rows, or null when no row has one
	 */
	public long[] getStartEndObjectID(List<Map<String, Object>> data) {
		long start = Long.MAX_VALUE;
		long end = Long.MIN_VALUE;
		if (data != null) {
			for (Map<String, Object> row : data) {
				Object id = row.get("OBJECTID");
				if (id == null) continue;
				long objectId = Long.parseLong(id.toString());
				start = Math.min(start, objectId);
				end = Math.max(end, objectId);
			}
		}
		return start > end ? null : new long[] { start, end };
	}

	/**
	 * Runs the routing SQL of a target (its first column is the object id), restricted to the
	 * object id range when one is given.
	 *
	 * @return the distinct qualifying object ids, in query order
	 */
	public long[] getObjectIdsForRoutingTheMessage(String routingSQL, long[] startEndObjectId, boolean isUpdate) {
		final String method = "getObjectIdsForRoutingTheMessage";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "routingSQL: " + routingSQL + ", isUpdate: " + isUpdate);
		}
		Set<Long> ids = new LinkedHashSet<Long>();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			if (routingSQL == null) return new long[0];
			boolean range = startEndObjectId != null && startEndObjectId.length == 2;
			String sql = range ? "select * from (" + routingSQL + ") r where r.objectid between ? and ?" : routingSQL;
			connection = JdbcUtils.singleton().getDataSource().getConnection();
			ps = connection.prepareStatement(sql);
			if (range) {
				ps.setLong(1, startEndObjectId[0]);
				ps.setLong(2, startEndObjectId[1]);
			}
			rs = ps.executeQuery();
			while (rs.next()) ids.add(rs.getLong(1));
		} catch (SQLException e) {
			logger.exception(this, method, e);
		} finally {
			try { if (rs != null) rs.close(); } catch (SQLException ignore) { }
			try { if (ps != null) ps.close(); } catch (SQLException ignore) { }
			try { if (connection != null) connection.close(); } catch (SQLException ignore) { }
			if (isTraceEnabled) logger.traceExit(this, method);
		}
		long[] result = new long[ids.size()];
		int i = 0;
		for (Long id : ids) result[i++] = id;
		return result;
	}

	/**
	 * Sends one message to the target system for each row whose OBJECTID is among the given ids.
	 * For SOP, the rows go to the SOP definitions (sub targets) of the routing rules they match:
	 * all rules with the expression AND, any rule otherwise.
	 */
	public void routeTheMessageToSubSystem(List<Map<String, Object>> data, long[] objectIds, String capXML,
			String targetSystem, Map<Object, Object> targetAndHintColumnName, List<DataReceiverRulesDAO> sopRoutingRulesList,
			boolean areaMappingDefined, String expression, String dateFormat, String timeFormat,
			Map<Object, Object> columnNameAndDataType) {
		final String method = "routeTheMessageToSubSystem";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "targetSystem: " + targetSystem + ", dateFormat: " + dateFormat
					+ ", timeFormat: " + timeFormat + ", columnNameAndDataType: " + columnNameAndDataType);
		}
		try {
			if (data == null || objectIds == null) return;
			DataReceiverUtil util = DataReceiverUtil.singleton();
			for (long objectId : objectIds) {
				for (Map<String, Object> row : data) {
					Object id = row.get("OBJECTID");
					if (id == null || Long.parseLong(id.toString()) != objectId) continue;
					if (!"SOP".equalsIgnoreCase(targetSystem)) {
						util.sendMessage(targetSystem, row, targetAndHintColumnName, null, capXML, areaMappingDefined);
						continue;
					}
					if (sopRoutingRulesList == null || sopRoutingRulesList.isEmpty()) continue;
					List<DataReceiverRulesDAO> matched = util.matchedRules(Collections.singletonList(row), sopRoutingRulesList);
					if ("AND".equalsIgnoreCase(expression) && matched.size() < sopRoutingRulesList.size()) continue;
					Set<String> sopDefinitions = new LinkedHashSet<String>();
					for (DataReceiverRulesDAO rule : matched) sopDefinitions.add(rule.getRoutingSubTarget());
					for (String sopdVersionUID : sopDefinitions)
						util.sendMessage(targetSystem, row, targetAndHintColumnName, sopdVersionUID, capXML, areaMappingDefined);
				}
			}
		} finally {
			if (isTraceEnabled) logger.traceExit(this, method);
		}
	}

	/**
	 * @return the routing rules whose target is the given target system (KPI, SOP,
	 *         INTEGRATION_TOPIC, CORRELATION_TOPIC or IOC), in list order
	 */
	public List<DataReceiverRulesDAO> getRulesForGivenTargetName(List<DataReceiverRulesDAO> rules,
			Map<Object, Object> columnNameAndDataType, Map<Object, Object> columnMap, String targetName, boolean isCSVDataSource) {
		List<DataReceiverRulesDAO> result = new java.util.ArrayList<DataReceiverRulesDAO>();
		if (rules != null) {
			for (DataReceiverRulesDAO rule : rules) {
				if (targetName.equalsIgnoreCase(rule.getRoutingTarget())) result.add(rule);
			}
		}
		return result;
	}

	/**
	 * @return the rules' condition joined with the expression (AND / OR), as
	 *         DataReceiverUtil.getDataIngestionFilter builds it
	 */
	public String buildWhereConditionSQL(List<DataReceiverRulesDAO> rules, String expression, Map<Object, Object> columnMap) {
		return DataReceiverUtil.singleton().getDataIngestionFilter(rules, columnMap, expression == null ? "AND" : expression);
	}

	/**
	 * The condition is the rules' one on the view's columns (DataReceiverUtil.setTheDataTypeToDataReceiverRulesDAO
	 * gave the rules their target column names), built as the IOC ingestion filter is built; that builder takes
	 * rules of target IOC only, so it is given the rules as such.
	 *
	 * @return "select objectid from VIEW where datasourceid = N and (CONDITION)", which callers
	 *         narrow with " and objectid in (...)"; null when there is no rule for the target
	 */
	public String buildRoutingSQL(List<DataReceiverRulesDAO> rules, int datasourceId, String targetView, String expression,
			Map<Object, Object> columnMap, String sourceSQL, boolean isCSVDataSource, boolean isUpdate) {
		if (rules == null || rules.isEmpty()) return null;
		List<DataReceiverRulesDAO> conditions = new java.util.ArrayList<DataReceiverRulesDAO>();
		Map<Object, Object> viewColumns = new java.util.HashMap<Object, Object>();
		for (DataReceiverRulesDAO rule : rules) {
			viewColumns.put(rule.getColumnNameForRoutring().toUpperCase(), rule.getColumnNameForRoutring());
			DataReceiverRulesDAO condition = new DataReceiverRulesDAO();
			condition.setColumnNameForRoutring(rule.getColumnNameForRoutring());
			condition.setDataTypeForRoutingColumn(rule.getDataTypeForRoutingColumn());
			condition.setRoutingExpression(rule.getRoutingExpression());
			condition.setRoutingCriteria(rule.getRoutingCriteria());
			condition.setValue(rule.getValue());
			condition.setRoutingTarget("IOC");
			conditions.add(condition);
		}
		String condition = buildWhereConditionSQL(conditions, expression, viewColumns);
		return "select objectid from " + targetView + " where datasourceid = " + datasourceId
				+ (condition == null || condition.trim().isEmpty() ? "" : " and (" + condition + ")");
	}
}
