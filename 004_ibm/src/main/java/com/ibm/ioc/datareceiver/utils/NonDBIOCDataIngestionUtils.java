/*
 * Loads incoming row maps into a per-data-source global temporary table IOC.TEMP_<id>, runs a
 * select against it, and returns the selected rows as maps. The two processIOCIngestion overloads
 * take different paths. One declares every column varchar(250) and binds strings. The other
 * declares and binds columns by type from a column-to-type map, including integers, longs,
 * timestamps and a geometry LOCATION column. Each path drops any existing table, builds CREATE and
 * INSERT text, batch-inserts, then reads back through selectDataFromTemporaryTable. The table,
 * insert and select builders and both insert methods prepend DATASOURCEID, so SQL column order,
 * bind positions and row keys stay aligned.
 */
package com.ibm.ioc.datareceiver.utils;

import com.ibm.icu.util.Calendar;
import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class NonDBIOCDataIngestionUtils {

	/**
	 * Shared instance handed out by singleton(); the class has no instance fields, so any instance
	 * behaves the same.
	 */
	public static volatile NonDBIOCDataIngestionUtils nonDBIOCIngestionUtils = null;

	/**
	 * One logger for all calls; most trace calls are guarded by isTraceEnabled so their message
	 * strings are only built when tracing is on.
	 */
	private final static ISSLogger logger = DataReceiverLogger.singleton();
	
	public static final String COPYRIGHT =
		    "\n\nLicensed Materials - Property of ExampleCo\n" +
		    "\n5725-D69\n" +
		    "\n(C) Copyright ExampleCo Ltd. 2011, 2014 " + //$NON-NLS-1$
		    " All Rights Reserved\n" +//$NON-NLS-1$
		    "\nUS Government Users Restricted Rights " +
		    "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
		    "Contract with ExampleCo Ltd.\n\n";

	/**
	 * Copies the field to a local, creates an instance only when it is null, then returns the
	 * field itself.
	 */
	public static NonDBIOCDataIngestionUtils singleton() {
		NonDBIOCDataIngestionUtils temp = nonDBIOCIngestionUtils;

		if (temp == null) {
			temp = new NonDBIOCDataIngestionUtils();
			nonDBIOCIngestionUtils = temp;
		}

		return nonDBIOCIngestionUtils;
	}
	
	/**
	 * Untyped pipeline: varchar table, plain-placeholder insert, string binding, then the caller's
	 * select. Returns an empty list when table creation or the insert reports false. An exception
	 * is logged only under trace and rethrown, and the connection is closed in every case.
	 */
	public List<Map<String, Object>> processIOCIngestion(List<Map<String, Object>> incomingDataList, String[] columnName, int dataSourceId, 
			String iocIngestionSQL, boolean isAssessmentColumnExist, Map<Object, Object> columnNameAndDataType) throws SQLException{

		String method = "processIOCIngestion [list, columnName, datasourceid, routing sql]";

		if(logger.isTraceEnabled()) 
			logger.traceEntry(this, method);

		/* Get data source */
		DataSource ds = JdbcUtils.singleton().getDataSource();

		Connection connection = null;

		// Both statements are built before any connection is opened; they target the all-varchar
		// table and the insert form with a plain ? for every column, matching the string binding
		// in the four-argument insert method.
		String temporaryTableSQL = createTemporaryTableSQL(columnName, dataSourceId);
		String temporaryInsertSQL = createTemporaryInsertSQL(columnName, dataSourceId, true);
		if(logger.isTraceEnabled()) {
			logger.trace(this, method, "temporaryTableSQL:" + temporaryTableSQL);
			logger.trace(this, method, "temporaryInsertSQL:" + temporaryInsertSQL);
		}

		boolean temporaryTableCreated = false;
		List<Map<String, Object>> outGoingDataList = new ArrayList<Map<String, Object>>();
		try {
			connection = ds.getConnection();
			
			// Drops a table left by an earlier call for the same id; a missing table only yields
			// false from createTemporaryQuery, and anything thrown is swallowed here.
			try {
				createTemporaryQuery("drop table IOC.TEMP_" + dataSourceId, connection, true);
			} catch(Exception e){
				//Ignore this case
			}

			// Creation result gates everything after it; false leaves outGoingDataList as the
			// empty list created above.
			temporaryTableCreated = createTemporaryQuery(temporaryTableSQL, connection, false);
			if(logger.isTraceEnabled()) {
				logger.trace(this, method, "temporaryTableCreated:" + temporaryTableCreated);
			}

			if(temporaryTableCreated) {

				boolean insertWasSucess = insertDataIntoTemporaryTable(
						incomingDataList,
						connection,
						temporaryInsertSQL,
						columnName);
				
				if(logger.isTraceEnabled()) {
					logger.trace(this, method, "insertWasSucess:" + insertWasSucess);
				}
				// The two-argument createTemporarySelectSQL, with the default size of 100, emits
				// exactly this LOCATION expression. Here LOCATION is a plain varchar column, so
				// the expression is replaced by the bare column name. A select built with any
				// other size does not match this literal and is left unchanged.
				iocIngestionSQL = iocIngestionSQL.replace("cast(location..ST_AsText AS varchar(100)) AS location","LOCATION");
				if(insertWasSucess) {
					// Passes the prepended name list because selectDataFromTemporaryTable does not
					// prepend again. columnNameAndDataType must hold a type for DATASOURCEID and
					// every column, since that method reads each type without a null check.
					outGoingDataList = selectDataFromTemporaryTable(
							incomingDataList,
							connection,
							iocIngestionSQL,
							addObjectIDAndDataSourceID(columnName),
							isAssessmentColumnExist,columnNameAndDataType);
				}
			}
			if(logger.isTraceEnabled())
				logger.trace(this, method, "dropping the TemporaryTable..");

			// This path drops the table again after reading; the typed overload below only drops
			// it before creating it.
			try {
				createTemporaryQuery("drop table IOC.TEMP_" + dataSourceId, connection, true);
			} catch(Exception e){
				//Ignore this case
			}
		} catch (Exception e) {
			if(logger.isTraceEnabled()) 
				logger.exception(this, method, e);
			// The caught Exception is effectively final, so this rethrow compiles under the
			// SQLException-only throws clause: the try body can throw only SQLException or
			// unchecked exceptions.
			throw e;
		} finally {
			// A close failure is only logged, so it neither replaces the returned list nor masks
			// an exception already being thrown.
			try
			{
				if(connection != null)
					connection.close();
			}
			catch(SQLException e)
			{
				if(logger.isTraceEnabled()) 
					logger.exception(this, method, e);
			}
		}

		if(logger.isTraceEnabled())
			logger.trace(this, method, "outGoingDataList[SIZE] " + outGoingDataList.size());

		return outGoingDataList;
	}
	
	/**
	 * Example: names {"NAME","STARTDATETIME"} and id 7 give "CREATE GLOBAL temporary table
	 * IOC.TEMP_7(DATASOURCEID varchar (250) , NAME varchar (250), STARTDATETIME varchar (250)) on
	 * commit preserve rows not logged".
	 */
	public String createTemporaryTableSQL(String[] columnNames, int dataSourceId){

		String methodName = "createTemporaryTableSQL";
		try{
			if(logger.isTraceEnabled()) 
				logger.traceEntry(this, methodName);

			/* Add data source id in columnName array..
			 * */
			columnNames = addObjectIDAndDataSourceID(columnNames);

			String createTemporaryTableSQL = "CREATE GLOBAL temporary table IOC.TEMP_" 
				+ dataSourceId
				+ "~columnNames on commit preserve rows not logged";

			String column = "(";
			for(int i = 0 ; i < columnNames.length; i++){
				if (i == 0){
					column = column + columnNames[i] + " varchar (250) ";
				}
				else{
					column = column + ", " + columnNames[i] + " varchar (250)";
				}
			}

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "column:" + column);

			// replaceFirst treats its replacement as a regex replacement, so a '$' or backslash in
			// a column name would be read as a group reference rather than copied.
			createTemporaryTableSQL = 
				createTemporaryTableSQL.replaceFirst("~columnNames", column + ")");

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "createTemporaryTable:" + createTemporaryTableSQL);

			return createTemporaryTableSQL;

		} finally {
			if(logger.isTraceEnabled()) 
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Typed table builder. LOCATION gets the geometry type whatever the map says. Other columns
	 * take the map's type: VARCHAR (200 wide here), TIMESTAMP, INTEGER, LONG or CLOB. A type
	 * outside these five appends nothing, so that column is left out of the table. A missing
	 * entry, including one for the prepended DATASOURCEID, throws NullPointerException.
	 */
	public String createTemporaryTableSQL(
			Map<Object,Object> columnNameAndDataType, String[] columnNames, int dataSourceId){

		String methodName = "createTemporaryTableSQL";

		try{

			logger.traceEntry(this, methodName);

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "columnNameAndDataType :"+columnNameAndDataType);

			columnNames = addObjectIDAndDataSourceID(columnNames);

			String createTemporaryTableSQL = "CREATE GLOBAL temporary table IOC.TEMP_" 
				+ dataSourceId
				+ "~columnNames on commit preserve rows not logged";

			String column = "(";
			for(int i = 0 ; i < columnNames.length; i++){
				// Keys are matched against the column name exactly as given, so the map's keys
				// must be Strings spelled the same way.
				String tmpColDataType = (String) columnNameAndDataType.get(columnNames[i]);
				String tmpColName = columnNames[i];
				if(logger.isTraceEnabled()) 
					logger.trace(this, methodName, "tmpColName :"+tmpColName);

				if (i == 0){
					// The LOCATION test comes before any use of tmpColDataType, so LOCATION needs
					// no entry in the map.
					if(tmpColName.equalsIgnoreCase("LOCATION")){
						column = column + columnNames[i] + " db2gse.st_geometry ";
					}else{

						if(tmpColDataType.equalsIgnoreCase("VARCHAR")) {
							column = column + columnNames[i] + " varchar (200) ";
						}else if(tmpColDataType.equalsIgnoreCase("TIMESTAMP")) {
							column = column + columnNames[i] + " TIMESTAMP ";
						}else if(tmpColDataType.equalsIgnoreCase("INTEGER")) {
							column = column + columnNames[i] + " INTEGER ";
						}else if(tmpColDataType.equalsIgnoreCase("LONG")) {
							column = column + columnNames[i] + " LONG ";
						}else if(tmpColDataType.equalsIgnoreCase("CLOB")) {
							column = column + columnNames[i] + " CLOB ";
						}
					}
				}
				else{

					if(tmpColName.equalsIgnoreCase("LOCATION")){

						column = column + ", " + columnNames[i] + " db2gse.st_geometry ";
					}else{

						if(tmpColDataType.equalsIgnoreCase("VARCHAR")) {
							column = column + ", " + columnNames[i] + " varchar (200)";
						}else if(tmpColDataType.equalsIgnoreCase("TIMESTAMP")) {
							column = column + ", " + columnNames[i] + " TIMESTAMP ";
						}else if(tmpColDataType.equalsIgnoreCase("INTEGER")) {
							column = column + ", " + columnNames[i] + " INTEGER ";
						}else if(tmpColDataType.equalsIgnoreCase("LONG")) {
							column = column + ", " + columnNames[i] + " LONG ";
						}else if(tmpColDataType.equalsIgnoreCase("CLOB")) {
							column = column + ", " + columnNames[i] + " CLOB ";
						}
					}
				}
			}

			createTemporaryTableSQL = 
				createTemporaryTableSQL.replaceFirst("~columnNames", column + ")");

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "createTemporaryTable:" + createTemporaryTableSQL);

			return createTemporaryTableSQL;

		} finally {
			if(logger.isTraceEnabled()) 
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Insert for the typed table. Names are upper-cased and null entries add neither a name nor a
	 * placeholder. Example: {"NAME","LOCATION"} with id 7 gives "INSERT INTO
	 * IOC.TEMP_7(DATASOURCEID, NAME, LOCATION) VALUES (?, ?, db2gse.ST_Geometry(CAST( ? as CLOB),
	 * 1003))", so LOCATION is bound as text and converted in SQL.
	 */
	public String createTemporaryInsertSQL(String[] columnNames, int dataSourceId){

		String methodName = "createTemporaryInsertSQL";
		if(logger.isTraceEnabled()) 
			logger.traceEntry(this, methodName);

		try{

			String temporaryInsertSQL = "INSERT INTO IOC.TEMP_" + dataSourceId;

			String name = null;
			String value = null;

			String[] newColumnName = addObjectIDAndDataSourceID(columnNames);

			for (int i = 0; i < newColumnName.length; i++)
			{
				if (newColumnName[i] != null) {
					if (i == 0){
						// After the prepend, index 0 always holds DATASOURCEID, so this branch in
						// practice only starts name and value; LOCATION is handled in the else
						// branch.
						name = newColumnName[i].toUpperCase();
						if(logger.isTraceEnabled()) 
							logger.trace(this, methodName, "name :"+name);

						if(name.equalsIgnoreCase("LOCATION")){

							value = new String("db2gse.ST_Geometry(CAST( ? as CLOB), 1003)");
						}else{

							value = new String("?");
						}
					}
					else{
						name = name + ", " + newColumnName[i].toUpperCase();
						String tempName = newColumnName[i].toUpperCase();
						if(logger.isTraceEnabled()) 
							logger.trace(this, methodName, "tempName :"+name);

						if(tempName.equalsIgnoreCase("LOCATION")){

							value = value + ", db2gse.ST_Geometry(CAST( ? as CLOB), 1003)";
						}else{

							value = value + ", ?";
						}
					}
				}
			}

			temporaryInsertSQL = 
				temporaryInsertSQL + "(" + name + ") VALUES (" + value + ")";

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "temporaryInsertSQL :" + temporaryInsertSQL);

			return temporaryInsertSQL;
		} finally {
			if(logger.isTraceEnabled()) 
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Same column list as the overload above, but with a plain ? for every column, LOCATION
	 * included, matching the all-varchar table and string binding of the untyped path.
	 */
	public String createTemporaryInsertSQL(
			String[] columnNames,
			int dataSourceId,
			boolean injection){

		String methodName = "createTemporaryInsertSQL";
		if(logger.isTraceEnabled()) 
			logger.traceEntry(this, methodName);

		try{

			String temporaryInsertSQL = "INSERT INTO IOC.TEMP_" + dataSourceId;

			String name = null;
			String value = null;

			String[] newColumnName = addObjectIDAndDataSourceID(columnNames);

			for (int i = 0; i < newColumnName.length; i++)
			{
				if (newColumnName[i] != null) {
					if (i == 0){

						name = newColumnName[i].toUpperCase();
						value = new String("?");
					}
					else{
						name = name + ", " + newColumnName[i].toUpperCase();
						value = value + ", ?";
					}
				}
			}

			temporaryInsertSQL = 
				temporaryInsertSQL + "(" + name + ") VALUES (" + value + ")";

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "temporaryInsertSQL :" + temporaryInsertSQL);

			return temporaryInsertSQL;
		} finally {
			if(logger.isTraceEnabled()) 
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Binds each row by the column's type and sends all rows as one batch. Returns true only after
	 * executeBatch completes. A missing type entry (DATASOURCEID included), a non-numeric INTEGER
	 * or LONG value, or any SQLException ends the whole call with false.
	 */
	public boolean insertDataIntoTemporaryTable(
			Map<Object,Object> columnNameAndDataType,
			List<Map<String, Object>> list, 
			Connection connection, 
			String sqlQuery,
			String[] colNameArray,
			String dateAndTime){

		String method = "insertDataIntoTemporaryTable";
		boolean sucess = false;

		if(logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "list size:" + list.size());
			logger.trace(this, method, "targetSql:" + sqlQuery);
		}

		PreparedStatement ps = null;
		try{
			// Prepending here reproduces the array the insert SQL was built from, so parameter j+1
			// lines up with column j; callers must pass names without DATASOURCEID or it would
			// appear twice.
			colNameArray = addObjectIDAndDataSourceID(colNameArray);
			ps = connection.prepareStatement(sqlQuery);
			for (int i=0; i < list.size(); i++) { 
				Map<String,Object> sourceDataMap = list.get(i);
				if(logger.isTraceEnabled()) {
					logger.trace(this, method, "sourceDataMap:" + sourceDataMap);
					logger.trace(this, method, "Array Length" + colNameArray.length);
				}
				for(int j = 0 ; j < colNameArray.length; j++) {
					if(colNameArray[j] != null) {
						// Row values are looked up by the name as passed, not the upper-cased form
						// used in the SQL, so map keys must match the caller's spelling.
						Object dataItem = sourceDataMap.get(colNameArray[j]);	
						if(logger.isTraceEnabled()) {
							logger.trace(this, method, "this.getColNameArray() [" + j + "] "
									+ colNameArray[j]);
							logger.trace(this, method, "value for " + colNameArray[j] + " is" +
									sourceDataMap.get(colNameArray[j]));
						}

						String tempCOlName = colNameArray[j];
						String dataType4Col = (String) columnNameAndDataType.get(colNameArray[j]);

						if(logger.isTraceEnabled()) {
							logger.trace(this, method, "tempCOlName "+tempCOlName);
							logger.trace(this, method, "dataType4Col  "+dataType4Col);
						}
						// LOCATION is bound as a string whatever its mapped type, because the
						// insert wraps its placeholder in a CLOB cast and geometry constructor.
						if (dataType4Col.equalsIgnoreCase("varchar") || dataType4Col.equalsIgnoreCase("clob") || 
								tempCOlName.equalsIgnoreCase("LOCATION") )
						{
							if(logger.isTraceEnabled()) {
								logger.trace(this, method, "Data Type is VARCHAR, CLOB or Column Name is Location.. ");
								logger.trace(this, method, "tempCOlName "+tempCOlName);
							}

							if(dataItem == null)
								ps.setNull(j + 1, Types.VARCHAR);
							else
								ps.setString(j + 1,sourceDataMap.get(colNameArray[j]).toString());
						}else if (dataType4Col.equalsIgnoreCase("INTEGER"))
						{
							if(dataItem == null)
								ps.setNull(j + 1, Types.INTEGER);
							else
								ps.setInt(j + 1,Integer.parseInt(sourceDataMap.get(colNameArray[j]).toString()));
						}else if (dataType4Col.equalsIgnoreCase("LONG"))
						{
							if(dataItem == null)
								ps.setNull(j + 1, Types.INTEGER);
							else
								ps.setLong(j + 1,Long.parseLong(sourceDataMap.get(colNameArray[j]).toString()));
						}else if(dataType4Col.equalsIgnoreCase("TIMESTAMP"))
						{
							if(dataItem == null)
								ps.setNull(j + 1, Types.TIMESTAMP);
							else
							{  
								// First attempt: the value is already a Timestamp. Any other type
								// throws ClassCastException and falls through to parsing.
								try{

									ps.setTimestamp(j + 1,(Timestamp)sourceDataMap.get(colNameArray[j]));
								}
								catch(Exception e){

									try{
										/* Parse the Timestamp
										 * using a custom Date Format.
										 * */
										DateFormat df = new SimpleDateFormat(dateAndTime);
										Date sDate  =df.parse((String)sourceDataMap.get(colNameArray[j]));
										Timestamp finalTimestamp = new Timestamp(sDate.getTime());
										if(logger.isTraceEnabled()) 
											logger.trace(this, method, "finalTimestamp [Before]:" + finalTimestamp);
										ps.setTimestamp(j + 1,finalTimestamp);
									} catch(Exception e1) {
										/* Last but not least, parse the Timestamp
										 * as ISO 8601.
										 * */
										try
										{
											// Last attempt uses toString(), so a non-String value
											// can still parse here if its text is ISO 8601.
											Calendar origTimestamp = ISO8601Utils.parse(sourceDataMap.get(colNameArray[j]).toString());
											Timestamp finalTimestamp = ISO8601Utils.asTimestamp(origTimestamp);
											if(logger.isTraceEnabled()) {
												logger.trace(this, method, "finalTimestamp :" + finalTimestamp); 
											}
											ps.setTimestamp(j + 1,finalTimestamp);
										}catch(ISO8601Exception e2){
											// A value that fits no format is stored as NULL
											// instead of failing the batch; an exception other
											// than ISO8601Exception still escapes to the outer
											// catch and yields false.
											logger.exception(this, method, e2);
											ps.setNull(j + 1, Types.TIMESTAMP);
										} 
									}
								}
							}
						}
					}
				}
				ps.addBatch();
			}

			ps.executeBatch();   
			sucess = true; 
		}catch(SQLException e)
		{
			logger.exception(this, method, e); 
			// Batch failures often carry their per-row driver errors as chained exceptions, so the
			// next one is logged as well.
			logger.exception(this, method, e.getNextException());
			sucess = false;
		}catch (Exception e) {
			logger.exception(this, method, e); 
			sucess = false;

		}finally{
			if (ps != null){
				try 
				{
					ps.close();
				}
				catch(SQLException e) 
				{
					logger.exception(this, method, e); 
				}
			}
		}

		logger.traceExit(this, method);
		return sucess;
	}

	/**
	 * Select for the typed table. LOCATION becomes text through ST_AsText cast to varchar(size).
	 * Example with the default size: {"NAME","LOCATION"} and id 7 give "SELECT DATASOURCEID, NAME,
	 * cast(location..ST_AsText AS varchar(100)) AS location from IOC.TEMP_7".
	 */
	public String createTemporarySelectSQL(String[] columnNames, int dataSourceId){

		String methodName = "createTemporarySelectSQL";
		if(logger.isTraceEnabled()) 
			logger.traceEntry(this, methodName);

		try{

			String[] newColumnName = addObjectIDAndDataSourceID(columnNames);

			/* Length of the Location column, read from
			 * the IOC.Sysprop table.
			 * */

			int locationColSize = 
				SyspropDataService.singleton().getAsInteger(
						null, null, null, "LocationVARCHARSize");

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "locationColSize :"+locationColSize);
			// A stored value of 0 falls back to a width of 100, which is the width the untyped
			// processIOCIngestion rewrites.
			if(locationColSize == 0) 
				locationColSize = 100;

			String temporarySelectSQL = "SELECT ~columnNames from IOC.TEMP_" + dataSourceId;

			String column = "";
			for(int i = 0 ; i < newColumnName.length; i++){
				if(logger.isTraceEnabled()) 
					logger.trace(this, methodName, "columnNames ["+i+"]" + newColumnName[i]);
				String colName = newColumnName[i];
				if (i == 0){

					if(colName.equalsIgnoreCase("LOCATION")){

						column = column + "cast(location..ST_AsText AS varchar("+locationColSize+")) AS location";
					}else{
						column = column + newColumnName[i];
					}
				}
				else{
					if(colName.equalsIgnoreCase("LOCATION")){

						column = column + ", cast(location..ST_AsText AS varchar("+locationColSize+")) AS location";
					}else{
						column = column + ", " + newColumnName[i];
					} 
				}
			}
			temporarySelectSQL = temporarySelectSQL.replaceFirst("~columnNames",column);
			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "temporarySelectSQL :" + temporarySelectSQL);

			return temporarySelectSQL;
		} finally {
			if(logger.isTraceEnabled()) 
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Lists every prepended column by name, LOCATION included, with no text conversion.
	 */
	public String createTemporarySelectSQL(
			String[] columnNames, int dataSourceId, boolean injection){

		String methodName = "createTemporarySelectSQL";
		if(logger.isTraceEnabled()) 
			logger.traceEntry(this, methodName);

		try{

			String[] newColumnName = addObjectIDAndDataSourceID(columnNames);

			/* Length of the Location column, read from
			 * the IOC.Sysprop table.
			 * */

			int locationColSize = 
				SyspropDataService.singleton().getAsInteger(
						null, null, null, "LocationVARCHARSize");

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "locationColSize :"+locationColSize);
			if(locationColSize == 0) 
				locationColSize = 100;

			String temporarySelectSQL = "SELECT ~columnNames from IOC.TEMP_" + dataSourceId;

			String column = "";
			for(int i = 0 ; i < newColumnName.length; i++){
				if(logger.isTraceEnabled()) 
					logger.trace(this, methodName, "columnNames ["+i+"]" + newColumnName[i]);
				String colName = newColumnName[i];
				if (i == 0){
					column = column + newColumnName[i];
				}
				else{
					column = column + ", " + newColumnName[i];
				}
			}
			temporarySelectSQL = temporarySelectSQL.replaceFirst("~columnNames",column);

			if(logger.isTraceEnabled()) 
				logger.trace(this, methodName, "temporarySelectSQL :" + temporarySelectSQL);

			return temporarySelectSQL;
		} finally {
			if(logger.isTraceEnabled()) 
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Runs one statement and reports whether it completed. It takes a fresh connection from the
	 * data source and assigns it over the connection argument. That connection and the statement
	 * are closed before returning. A SQLException is returned as false and logged only under
	 * trace.
	 */
	public boolean createTemporaryQuery(
			String sqlQuery, Connection connection, boolean dropTable){

		String methodName = "excuteTheTemporaryQuery";
		if(logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "sqlQuery: "+sqlQuery);
		}

		DataSource ds = JdbcUtils.singleton().getDataSource();
		PreparedStatement ps = null;
		Connection ownConnection = null;
		boolean sucess = false;
		
		try {
			connection = ownConnection = ds.getConnection();
			ps = connection.prepareStatement(sqlQuery);
			// execute() returns false for DDL because it produces no result set, so its value is
			// overwritten and success means only that no exception occurred.
			sucess = ps.execute();
			sucess = true;
		} catch (SQLException e) {
			if(logger.isTraceEnabled()) 
				logger.exception(this, methodName, e); 
			
			sucess = false;
			
		}finally {
			try {
				if(ps != null)
					ps.close();
				// Only the connection opened in this method is closed; the caller's connection
				// stays open.
				if(ownConnection != null)
					ownConnection.close();
			}
			catch(SQLException e) {
				if(logger.isTraceEnabled()) 
					logger.exception(this, methodName, e); 
			}
		}

		if(logger.isTraceEnabled()) {
			logger.trace(this, methodName, "sucess :" +sucess);
			logger.traceExit(this, methodName);
		}

		return sucess;
	}

	/**
	 * Untyped insert: every value is bound as a string, and absent or null values become VARCHAR
	 * NULL. With an empty list the flag is never set, so the method returns false even though
	 * executeBatch still runs.
	 */
	public boolean insertDataIntoTemporaryTable(
			List<Map<String, Object>> list, Connection connection, String sqlQuery,
			String[] colNameArray){

		String method = "insertDataIntoTemporaryTable";
		boolean sucess = false;

		if(logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "list size:" + list.size());
			logger.trace(this, method, "targetSql:" + sqlQuery);
		}

		PreparedStatement ps = null;

		try {

			colNameArray = addObjectIDAndDataSourceID(colNameArray);
			ps = connection.prepareStatement(sqlQuery);
			for (int i=0; i < list.size(); i++) { 
				Map<String,Object> sourceDataMap = list.get(i);
				if(logger.isTraceEnabled()) {
					logger.trace(this, method, "sourceDataMap:" + sourceDataMap);
					logger.trace(this, method, "Array Length" + colNameArray.length);
				}
				for(int j = 0 ; j < colNameArray.length; j++) {
					if(colNameArray[j] != null) {

						Object dataItem = sourceDataMap.get(colNameArray[j]);	
						if(logger.isTraceEnabled()) {
							logger.trace(this, method, "this.getColNameArray() [" + j + "] "
									+ colNameArray[j]);
							logger.trace(this, method, "value for " + colNameArray[j] + " is" +
									sourceDataMap.get(colNameArray[j]));
						}

						// toString() is used on any type, so numbers or dates are stored as their
						// text form in the varchar columns.
						if(dataItem == null)    
							ps.setNull(j + 1, Types.VARCHAR);
						else
							ps.setString(j + 1,sourceDataMap.get(colNameArray[j]).toString());
					}
				}
				ps.addBatch();
				// Set per row, but reset to false by either catch below if executeBatch or a bind
				// fails.
				sucess = true;
			}      
			ps.executeBatch(); 
		}catch(SQLException e) {
			logger.exception(this, method, e); 
			logger.exception(this, method, e.getNextException());
			sucess = false;
		}catch (Exception e) {
			logger.exception(this, method, e); 
			sucess = false;
		}finally{
			if (ps != null){
				try {
					ps.close();
				}
				catch(SQLException e) {
					logger.exception(this, method, e); 
				}
			}
		}
		logger.traceExit(this, method);
		return sucess;
	}

	/**
	 * Typed pipeline: typed table, insert with converted LOCATION placeholder, type-aware binding
	 * with the caller's date pattern, then the caller's select unchanged. The table is dropped
	 * before creation but not after reading, so it stays until the next call for the same id.
	 * Exceptions are rethrown as in the untyped overload.
	 */
	public List<Map<String, Object>> processIOCIngestion(
			Map<Object, Object> columnNameAndDataType,
			List<Map<String, Object>> incomingDataList, 
			String[] columnName, int dataSourceId,
			String iocIngestionSQL,String dateAndTime, boolean isAssessmentColumnExist) throws SQLException
	{
		String method = "processIOCIngestion";

		if(logger.isTraceEnabled()) 
			logger.traceEntry(this, method);

		/* Get data source */
		DataSource ds = JdbcUtils.singleton().getDataSource();

		Connection connection = null;

		String temporaryTableSQL = createTemporaryTableSQL(
				columnNameAndDataType, columnName, dataSourceId);
		String temporaryInsertSQL = createTemporaryInsertSQL(columnName, dataSourceId);
		if(logger.isTraceEnabled()) {
			logger.trace(this, method, "temporaryTableSQL:" + temporaryTableSQL);
			logger.trace(this, method, "temporaryInsertSQL:" + temporaryInsertSQL);
		}

		boolean temporaryTableCreated = false;
		List<Map<String, Object>> outGoingDataList = new ArrayList<Map<String, Object>>();
		try {
			connection = ds.getConnection();

			try {
				createTemporaryQuery("drop table IOC.TEMP_" + dataSourceId, connection, true);
			} catch(Exception e){
				//Ignore this case
			}

			// When creation fails, nothing is inserted or selected and an empty list is returned.
			temporaryTableCreated = createTemporaryQuery(temporaryTableSQL, connection, false);
			if(logger.isTraceEnabled()) {
				logger.trace(this, method, "temporaryTableCreated:" + temporaryTableCreated);
			}

			if(temporaryTableCreated) {

				boolean insertWasSucess = insertDataIntoTemporaryTable(
						columnNameAndDataType,
						incomingDataList,
						connection,
						temporaryInsertSQL,
						columnName,
						dateAndTime);

				if(logger.isTraceEnabled()) {
					logger.trace(this, method, "insertWasSucess:" + insertWasSucess);
				}

				if(insertWasSucess) {
					outGoingDataList = selectDataFromTemporaryTable(
							incomingDataList,
							connection,
							iocIngestionSQL,
							addObjectIDAndDataSourceID(columnName),isAssessmentColumnExist,columnNameAndDataType);
				}
			}
			if(logger.isTraceEnabled())
				logger.trace(this, method, "dropping the TemporaryTable..");
		} catch (Exception e) {
			if(logger.isTraceEnabled()) 
				logger.exception(this, method, e);
			throw e;
		} finally {
			try
			{
				if(connection != null)
					connection.close();
			}
			catch(SQLException e)
			{
				if(logger.isTraceEnabled()) 
					logger.exception(this, method, e);
			}
		}

		if(logger.isTraceEnabled())
			logger.trace(this, method, "outGoingDataList[SIZE] " + outGoingDataList.size());

		return outGoingDataList;
	}

	/**
	 * Runs the caller's SQL and turns each result row into a map keyed by the given names, which
	 * must all be column labels in the result. Returns an empty list when the query returns no
	 * rows. A SQLException is logged and rethrown after the result set and statement are closed.
	 */
	public List<Map<String, Object>> selectDataFromTemporaryTable(
			List<Map<String, Object>> incomingDataList, 
			Connection connection,
			String sqlQuery, 
			String[] columnName,
			boolean isAssessmentColumnExist,
			Map<Object, Object> columnNameAndDataType) throws SQLException{

		String method = "selectDataFromTemporaryTable";

		if(logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
			logger.trace(this, method, "targetSql:" + sqlQuery);
			logger.trace(this, method, "isAssessmentColumnExist:" + isAssessmentColumnExist);
		}

		List<Map<String, Object>> outGoingDataList = null;
		ResultSet resultSet = null;
		PreparedStatement ps = null;
		boolean sendListWithOutModification = true;

		try {
			ps = connection.prepareStatement(sqlQuery);
			resultSet = ps.executeQuery();
			outGoingDataList = new ArrayList<Map<String, Object>>();
			int len = columnName.length;

			while(resultSet.next()) {
				sendListWithOutModification = false;
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 0; i < len; i ++){	
					if(logger.isTraceEnabled()) 
						logger.trace(this, method, "columnName[" + i +"]" + columnName[i]);

					// A name without a type entry makes equalsIgnoreCase throw
					// NullPointerException; it is not caught here, but the finally block still
					// closes the result set and statement.
					String dataType = (String)columnNameAndDataType.get(columnName[i]);

					if(logger.isTraceEnabled()) 
						logger.trace(this, method, "dataType :" + dataType);

					// CLOB columns are read with getString so the map holds a String instead of a
					// driver Clob object.
					if(dataType.equalsIgnoreCase("CLOB")){
						row.put(columnName[i], resultSet.getString(columnName[i]));
					}else{
						row.put(
								columnName[i],
								resultSet.getObject(columnName[i])); 
					}
				}

				/* If there is no ASSESSMENTDATETIME column, the
				 * StartDateTime value is used as Assessment.
				 * */
				if(!isAssessmentColumnExist)
					row.put("ASSESSMENTDATETIME", row.get("STARTDATETIME"));

				if(logger.isTraceEnabled()) 
					logger.trace(this, method, "row:" + row);

				outGoingDataList.add(row);

			}
		} catch (SQLException e) {
			logger.exception(this, method, e); 
			throw e;
		} finally {
			try {
				if(resultSet != null)
					resultSet.close();
				if(ps != null)
					ps.close();
			}
			catch(SQLException e) {
				logger.exception(this, method, e);
			}
		}

		if(logger.isTraceEnabled()) {
			logger.trace(this, method, "sendListWithOutModification:" +sendListWithOutModification);
			logger.trace(this, method, "Size of Outgoing List...:" + outGoingDataList.size());
		}

		return outGoingDataList;
	}


	/**
	 * Unlike createTemporarySelectSQL, this does not prepend DATASOURCEID; columns appear exactly
	 * as passed, joined by ", ".
	 */
	public String buildSelectSQLQueryForTemporaryTable(String[] columnNames, int dataSourceId) {

		String method = "selectDataFromTemporaryTable";

		if(logger.isTraceEnabled()) 
			logger.traceEntry(this, method);
		
		String sqlQuery = "SELECT ~columnNames from IOC.TEMP_" + dataSourceId;

		String column = "";
		for(int i = 0 ; i < columnNames.length; i++){
			if(logger.isTraceEnabled()) 
				logger.trace(this, method, "columnNames ["+i+"]" + columnNames[i]);
			if (i == 0){
				column = column + columnNames[i];
			}
			else{
				column = column + ", " + columnNames[i];
			}
		}
		sqlQuery = sqlQuery.replaceFirst("~columnNames",column);
		if(logger.isTraceEnabled()) 
			logger.trace(this, method, "sqlQuery:" + sqlQuery);

		return sqlQuery;
	}


	/**
	 * Reads only the first line of the file as a header. A missing or unreadable file, or an empty
	 * one where readLine returns null, is logged and yields null, so callers must handle a null
	 * array.
	 */
	public String[] buildColumNameArray(String fileName){

		String methodName = "buildColumNameArray";

		if(logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "fileName:" + fileName);
		}

		BufferedReader CSVFile = null;
		String[] columnNameArray = (String[])null;

		try{
			CSVFile = new BufferedReader(new FileReader(fileName));
			String dataRow = CSVFile.readLine();
			// No trimming or quote handling; split also drops trailing empty fields, so "A,B,"
			// gives {"A","B"} and " C" keeps its leading space.
			columnNameArray = dataRow.split(",");
		}catch(Exception e) {
			logger.exception(this, methodName, e);
		}finally {
			if(CSVFile != null) {
				try {
					CSVFile.close();
				} catch(Exception e) {
					logger.exception(this, methodName, e);
				}
			}
		}

		if(logger.isTraceEnabled()) 
			logger.traceExit(this, methodName);

		return columnNameArray;
	}

	/**
	 * Returns a new array one longer than the input, with DATASOURCEID at index 0 and the input
	 * shifted right. For example, {"NAME","LOCATION"} becomes {"DATASOURCEID","NAME","LOCATION"}.
	 * The input array is not modified, and a null array throws NullPointerException.
	 */
	public String[] addObjectIDAndDataSourceID(String[] columnNames)
	{
		String methodName = "addObjectIDAndDataSourceID";

		try
		{
			if(logger.isTraceEnabled())
				logger.traceEntry(this, methodName);

			String[] newColumnName = new String[columnNames.length + 1];
			newColumnName[0] = "DATASOURCEID";
			for(int i = 0 ; i < columnNames.length; i ++)
			{
				newColumnName[i + 1] = columnNames[i];
			}

			return newColumnName;
		}finally
		{
			if(logger.isTraceEnabled()) 
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Parses the text with the fixed pattern shown; when parsing fails, it returns the current
	 * time instead of throwing. A null argument is not caught as ParseException.
	 */
	@SuppressWarnings("unused")
	private Timestamp processTime( String time) {

		String methodName = "processTime";
		logger.traceEntry(this, methodName);
		Timestamp timestamp = null;

		try 
		{
			String format = "yyyy-mm-dd HH:mm:ss";
			Date parsedDate = null;

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
			parsedDate = simpleDateFormat.parse(time);

			timestamp = new Timestamp(parsedDate.getTime());

			return timestamp;

	}
		catch(ParseException e) 
		{
			if(logger.isTraceEnabled()) 
				logger.exception(this, methodName, e);

			timestamp = new Timestamp(System.currentTimeMillis());

			return timestamp;

	}
		finally
		{
			logger.traceExit(this, methodName);
		}

	}
	
}
