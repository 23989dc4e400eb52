package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.sysprop.SyspropDataService;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class DataReceiverUtil {
	
	private static final ISSLogger logger = DataReceiverLogger.singleton();
	

	/**
	 * This method will get the property
	 * "WaitTimeForDataImport" from sysprop
	 * and calculate the sleepTime 
	 * in milli seconds.
	 * 
	 * @return Sleep time in between importing data
	 * 
	 */
	public long getSleepTimeInBetweenDataImport(){
	
		final String method = "getSleepTimeInBetweenDataImport";
	
		try {
			if(logger.isTraceEnabled()){
				logger.traceEntry(this, method);
			}
			
			long waitTime = 0;
			
			// The sysprop value is taken as seconds. For example, 30 becomes a sleep of 30000 ms.
			waitTime = SyspropDataService.singleton().getAsInteger(null, null, null, "WaitTimeForDataImport").intValue();
			
			// Zero or a negative value is returned as it is, without scaling.
			if(waitTime > 0) {
				waitTime = waitTime*1000L;
			}
			
			if(logger.isTraceEnabled()){
				logger.trace(this, method, "waitTime: "+waitTime);
			}
			return waitTime;
			
		} finally {
		
			if(logger.isTraceEnabled()){
				logger.traceExit(this, method);
			}
		}
	}
	
    /**
     * Builds a SQL filter fragment from the routing rules, joining the rules in list order with
     * filterExpression. For example, the rules "A <= 5" (INTEGER) and "B = x" (VARCHAR) joined
     * with "AND" give "A <= 5 AND B = 'x'". An operator that a data type does not handle adds
     * nothing for that rule.
     */
    public String getDataIngestionFilter(List<DataReceiverRulesDAO> list, Map<Object,Object> sourceAndTargetColumnMap, String filterExpression) {
	    final String method = "getDataIngestionFilter";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if(isTraceEnabled){
			  logger.traceEntry(this, method);
			  logger.trace(this, method, "list:"+list);
			  logger.trace(this, method, "sourceAndTargetColumnMap:"+sourceAndTargetColumnMap);
			  logger.trace(this, method, "filterExpression:"+filterExpression);
		  }
		String dataIngestionStr = null;
		DataReceiverRulesDAO rulesDAOObj = null;
		
		for(int i=0; i<list.size(); i++){
			rulesDAOObj = list.get(i);
			String tragetName = rulesDAOObj.getRoutingTarget();
			if(isTraceEnabled){
				logger.trace(this, method, "targetName :"+tragetName);
				logger.trace(this, method, "RoutingCriteria :"+rulesDAOObj.getRoutingCriteria());
				logger.trace(this, method, "Column Name :"+rulesDAOObj.getColumnNameForRoutring());
				logger.trace(this, method, "Data Type :"+rulesDAOObj.getDataTypeForRoutingColumn());
			}
			if(rulesDAOObj!= null){
			// A single rule whose target is not "IOC" makes the whole method return null, and any
			// fragment built from earlier rules is dropped.
			if(!tragetName.equalsIgnoreCase("IOC")){
				return null;
			}else{
				
				// The map is keyed by the upper-cased routing column name, so the map keys must be
				// upper case for the lookup to find a column.
				String columnName = (String)sourceAndTargetColumnMap.get(rulesDAOObj.getColumnNameForRoutring().toUpperCase());
				if(isTraceEnabled){
					logger.trace(this, method, "columnName :"+columnName);
				}
				
				if(rulesDAOObj.getDataTypeForRoutingColumn().equalsIgnoreCase("INTEGER")){
					// A numeric criteria value goes in unquoted. Any other value is quoted and
					// escaped, so the comparison stays a literal.
					String criteria = toNumericLiteral(rulesDAOObj.getRoutingCriteria());
						
					if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")){
						// The index decides whether to start the fragment or append with
						// filterExpression, so the first rule in the list must produce a fragment.
						if(i==0){
							dataIngestionStr = columnName + " <= " + criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " <= " + criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " >= " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " >= " +criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN")){
						if(i==0){
							dataIngestionStr = columnName + " < " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " < " +criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN")){
						if(i==0){
							dataIngestionStr = columnName + " > " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " > " +criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " <> " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " <> " +criteria;
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " = " +criteria;
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " = " +criteria;
						}
					}
				}else if(rulesDAOObj.getDataTypeForRoutingColumn().equalsIgnoreCase("VARCHAR")){
					// VARCHAR only supports equality and inequality. The ordering operators add
					// nothing and are only traced.
					if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO") ||
							rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN") ||
									rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN") ||
											rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")){
						if(isTraceEnabled){
							logger.trace(this, method, "Routing is not supported for the the give datatype");
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO")){
						if(i==0){
							// Single quotes inside the criteria are doubled so the value cannot
							// close the SQL string literal early.
							dataIngestionStr = columnName + " <> '" +escapeLiteral(rulesDAOObj.getRoutingCriteria())+"'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " <> '" +escapeLiteral(rulesDAOObj.getRoutingCriteria())+"'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + " = '" +escapeLiteral(rulesDAOObj.getRoutingCriteria())+"'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " " + columnName + " = '" +escapeLiteral(rulesDAOObj.getRoutingCriteria())+"'";
						}
					}
				}else if(rulesDAOObj.getDataTypeForRoutingColumn().equalsIgnoreCase("TIMESTAMP")){
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date parsedDate = null;
					Date parsedDate1 = null;
					Timestamp timestamp = null;
					Timestamp timestamp1 = null;
							try {
								parsedDate = dateFormat.parse(rulesDAOObj.getValue());
								timestamp = new Timestamp(parsedDate.getTime());
								parsedDate1 = dateFormat.parse(rulesDAOObj.getRoutingCriteria());
								timestamp1 = new java.sql.Timestamp(parsedDate1.getTime());
							} catch (ParseException e) {
								logger.exception(this, method, e);
							}
				
					String criteria = escapeLiteral(rulesDAOObj.getRoutingCriteria());
					if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + "' <= '" + criteria + "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " '" +columnName + "' <= '" + criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + "' >= '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " '" +columnName+ "' >= '" +criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("LESS_THAN")){
						if(i==0){
							dataIngestionStr = columnName + "' < '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " '" +columnName+ "' < '" +criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("GREATER_THAN")){
						if(i==0){
							dataIngestionStr = columnName + "' > '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " '" +columnName+ "' > '" +criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("NOT_EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + "' <> '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " '" +columnName+ "' <> '" +criteria+ "'";
						}
					}else if(rulesDAOObj.getRoutingExpression().equalsIgnoreCase("EQUAL_TO")){
						if(i==0){
							dataIngestionStr = columnName + "' = '" +criteria+ "'";
						}else{
							dataIngestionStr = dataIngestionStr + " " +filterExpression+ " '" +columnName+ "' = '" +criteria+ "'";
						}
					}
				}
			}
			}
			if(isTraceEnabled){
				  logger.traceExit(this, method);
				  logger.trace(this, method, "dataIngestionStr :"+dataIngestionStr);
			  }
		}
		return dataIngestionStr;
	}
	
	/**
	 * Doubles each single quote, so O'Neil becomes O''Neil. A null value becomes the text "null".
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Returns the trimmed value when it parses as a BigDecimal, so " 42 " gives 42. Otherwise it
	 * returns a quoted and escaped literal, so abc gives 'abc'.
	 */
	private static String toNumericLiteral(String value) {
		if (value != null) {
			try {
				// The parsed number is discarded. The parse only checks that the value is numeric.
				new BigDecimal(value.trim());
				return value.trim();
			} catch (NumberFormatException e) {
				// not a number, compared as a quoted literal below
			}
		}
		// A null value also ends up here and becomes the quoted text 'null'.
		return "'" + escapeLiteral(value) + "'";
	}
	
	/**
	 * Returns the loadCompleted value for the data source, or 0 when no row matches or the query
	 * fails.
	 */
	public int getDataLoadStatus(int datasourceID) {
	    	final String method = "getDataLoadStatus";
			int loadCompletedStaus =0;
			PreparedStatement ps = null;
			ResultSet objectIDRS = null;
			Connection connection=null;
			try {
			  if(logger.isTraceEnabled()){
				  logger.traceEntry(this, method);
				  logger.trace(this, method ,"datasourceID :"+datasourceID);
			  }
			  DataSource ds = JdbcUtils.singleton().getDataSource();
			  String sql = "select loadCompleted from ioc.datareceiver where datasourceid ="+datasourceID;
			  if(logger.isTraceEnabled()){
				  logger.trace(this, method ,"sql : :"+sql);
			  }
			  connection =  ds.getConnection();
			  ps = connection.prepareStatement(sql);
			  objectIDRS = ps.executeQuery();
			  // When several rows match, the last row read wins.
			  while(objectIDRS.next()) {
				  loadCompletedStaus =  objectIDRS.getInt(1);
			  }
			}catch (SQLException e) {
				logger.exception(this, method, e);
				// A database error is reported as 0, the same result as when no row is found.
				loadCompletedStaus = 0;
			}finally{
				try {
					// Closing the statement also closes its result set under JDBC, so the result
					// set is not closed on its own.
					if(ps != null){
						ps.close();
					}
					if(connection != null){
						connection.close();
					}
				} catch (SQLException e) {
					logger.exception(this, method, e);
				}
			  logger.traceExit(this, method);
		    }
			return loadCompletedStaus;
		}
	/**
	 * This method accept a datasource id and 
	 * return the data receiver_id associated with
	 * the data_source_id.
	 * @param dataSourceid the data source id
	 * @return the data receiver id, or 0 if none is found
	 */
	public int getDataReceiverId(int dataSourceid){
		final String methodName = "getDataReceiverId";
	
		if(logger.isTraceEnabled()){
			logger.traceEntry(this,methodName);
			logger.trace(this, methodName, "dataSourceid: "+dataSourceid);
		}
	
		int dataReceiverId = 0;
	
		// The id is an int, so putting it straight into the SQL text can only insert digits.
		String sql = "select id from ioc.datareceiver where datasourceid=~dsid";
	
		//Get data source
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		Statement stmt = null;
		ResultSet rs = null;
	
		try {
			sql = sql.replaceFirst("~dsid", Integer.toString(dataSourceid));
		
			connection = ds.getConnection();
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sql);
		
			// When several receivers share the data source id, the last row read wins. The result
			// stays 0 when no row matches or on error.
			while(rs.next()) {
				dataReceiverId = rs.getInt("ID");
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
		} finally {
			try {
				if(stmt != null){
					stmt.close();
				}
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
			
			try{
				if(connection != null){
					connection.close();
				}
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
		}
		
		if(logger.isTraceEnabled()) {
			logger.trace(this, methodName, "dataReceiverId:"+dataReceiverId);
			logger.traceExit(this,methodName);
		}
		
		return dataReceiverId;
	}
	
	/**
	 * This method accept a datasource Name and 
	 * return the data receiver_id associated with
	 * the dataSourceName
	 * @param dataSourceName the data source name
	 * @return the data receiver id, or 0 if none is found
	 */
	public int getDataReceiverIdFromDSName(String dataSourceName){
		final String methodName = "getDataReceiverIdFromDSName";

		if(logger.isTraceEnabled()){
			logger.traceEntry(this,methodName);
			logger.trace(this, methodName, "dataSourceName: "+dataSourceName);
		}

		int dataReceiverId = 0;

		String sql = "select id from ioc.datareceiver where ds_name=?";

		//Get data source
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			if(logger.isTraceEnabled()){
				logger.trace(this, methodName, "sql: "+sql);
			}
			connection = ds.getConnection();
			stmt = connection.prepareStatement(sql);
			// The name is bound as a parameter, so quotes in it need no escaping.
			stmt.setString(1, dataSourceName);
			rs = stmt.executeQuery();

			// When several rows share the name, the last row read wins. The result stays 0 when no
			// row matches or on error.
			while(rs.next()) {
				dataReceiverId = rs.getInt("ID");
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
		} finally {
			try {
				if(stmt != null){
					stmt.close();
				}
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}

			try{
				if(connection != null){
					connection.close();
				}
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
		}

		if(logger.isTraceEnabled()) {
			logger.trace(this, methodName, "dataReceiverId:"+dataReceiverId);
			logger.traceExit(this,methodName);
		}

		return dataReceiverId;
	}
   }
