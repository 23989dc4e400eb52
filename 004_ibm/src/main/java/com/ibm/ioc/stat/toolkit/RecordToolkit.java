/*
 * Reads records from data sources through statement objects run by StatementExecutor. A
 * single-record lookup goes to ArcgisFetcher when the data source type matches case-insensitively.
 * The list, count and reference-list lookups always use the database statements. The
 * reference-list lookup parses JSON references, groups them by data source and runs one
 * RecordPropertiesStmt per data source. rethrow turns caught throwables back into the declared
 * stat exceptions or an unchecked exception.
 */
package com.ibm.ioc.stat.toolkit;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.stat.common.ArcgisFetcher;
import com.ibm.ioc.stat.common.StatementExecutor;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.exceptions.IllegalStatArgumentException;
import com.ibm.ioc.stat.exceptions.IllegalStatStateException;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;
import com.ibm.ioc.stat.toolkit.statements.CountRecordsStmt;
import com.ibm.ioc.stat.toolkit.statements.RecordPropertiesStmt;
import com.ibm.ioc.stat.utils.IntRange;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class RecordToolkit {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n";
	
	private static final Class<RecordToolkit> thisClass = RecordToolkit.class;
	private static final ISSLogger logger = StatLogger.singleton();

	
	/**
	 * Gets a list of records.
	 * 
	 * @param locale
	 * @param timezone
	 * @param principal
	 * @param tenantId
	 * @param dsId
	 * @param boundaries
	 * @param buffer
	 * @param criteria
	 * @param range
	 * @param sortColumns
	 * @return
	 * @throws UndefinedDataSourceException
	 * @throws IllegalStatStateException
	 * @throws IllegalStatArgumentException
	 */
	public static List<? extends IData> getRecords( ULocale locale,
			TimeZone timezone, Principal principal, String tenantId,
			int dsId,
			String boundaries, double buffer,List<String> criteria,
			IntRange range, List<String> sortColumns)
			throws UndefinedDataSourceException, IllegalStatStateException,
			IllegalStatArgumentException {
		final String method = "getProperties";
		try {
			logger.traceEntry(thisClass, method);

			// Boundaries, criteria, range and sort options are set before execution. The statement
			// runs through a new StatementExecutor with no transaction.
			RecordPropertiesStmt stmt = new RecordPropertiesStmt(locale,
					timezone, principal, tenantId, dsId);
			stmt.setBoundaries(boundaries, buffer);
			stmt.setCriteria(criteria);
			stmt.setRange(range);
			stmt.setSortOptions(sortColumns);
			StatementExecutor dbExecutor = new StatementExecutor();
			return dbExecutor.execute(stmt);

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Gets a single record.
	 * 
	 * @param locale
	 * @param timezone
	 * @param principal
	 * @param tenantId
	 * @param dsId
	 * @param recordId
	 * @throws UndefinedDataSourceException
	 * @throws IllegalStatStateException
	 * @throws IllegalStatArgumentException
	 * @return
	 */
	public static List<? extends IData> getRecord(ULocale locale,
			TimeZone timezone, Principal principal, String tenantId,
			int dsId,
			long recordId) throws UndefinedDataSourceException, IllegalStatStateException,
			IllegalStatArgumentException {

		final String method = "getRecord";
		try {
			logger.traceEntry(thisClass, method);

			DataSource ds = DatasourceInfoProvider.singleton().getDatasource(locale, principal, tenantId, dsId);
			// The type comparison ignores case here, unlike the exact match in MapFeaturesToolkit.
			if ("esri".equalsIgnoreCase(ds.type)) 
				return new ArcgisFetcher().fetch(locale, timezone,
							principal, tenantId, dsId, recordId);
			
			StatementExecutor dbExecutor = new StatementExecutor();
			return dbExecutor.execute(new RecordPropertiesStmt(locale,
					timezone, principal, tenantId, dsId, recordId));

		} catch (Throwable t) {

			logger.exception(thisClass, method, t);
			// The declared stat exceptions and Errors are thrown from inside rethrow, so only an
			// unchecked exception comes back to be thrown here.
			throw rethrow(t);

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Counts records for a data source.
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param dsId
	 * @return
	 * @throws UndefinedDataSourceException
	 */
	public static int countRecords(ULocale locale, Principal principal,
			String tenantId, int dsId) throws UndefinedDataSourceException {

		final String method = "countRecords";
		try {
			logger.traceEntry(thisClass, method);

			StatementExecutor dbExecutor = new StatementExecutor();
			// The numeric result of CountRecordsStmt is narrowed to int with intValue.
			return dbExecutor.execute(
					new CountRecordsStmt(locale, principal, tenantId, dsId))
					.intValue();

		} finally {
			logger.traceExit(thisClass, method);
		}
	}
	
	/**
	 * Gets the records referenced by a list of JSON strings holding a
	 * datasourceId and an objectId.
	 * 
	 * @param locale
	 * @param timezone
	 * @param principal
	 * @param tenantId
	 * @param recordSet
	 * @return
	 * @throws UndefinedDataSourceException
	 * @throws IllegalStatStateException
	 * @throws IllegalStatArgumentException
	 */
	public static List<? extends IData> getRecords(ULocale locale,
			TimeZone timezone, Principal principal, String tenantId,
			List<String> recordSet) throws UndefinedDataSourceException, IllegalStatStateException,
			IllegalStatArgumentException {
		final String method = "getRecords";
		List<Record> ret = new ArrayList<Record>();
		try {
			logger.traceEntry(thisClass, method);
			
	    HashMap<Integer,List<Long>> ht = new HashMap<Integer,List<Long>>();
	    for (int i = 0; i < recordSet.size(); i++) {
	    	String record = recordSet.get(i);
	    	// Single quotes become double quotes, so an entry like
	    	// {'datasourceId':3,'objectId':42} parses as JSON. Both numbers are read as Long, and
	    	// a missing datasourceId fails with a NullPointerException that the catch below
	    	// rethrows.
	    	JSONObject jo = JSONObject.parse(record.replaceAll("'", "\""));
	    	Integer dsId = ((Long)jo.get("datasourceId")).intValue();
	    	Long objectId = (Long)jo.get("objectId");
	    	// Example: references for data source 3 with ids 42 and 43 and data source 5 with id 7
	    	// give {3=[42,43], 5=[7]}, so two statements run.
	    	if (ht.containsKey(dsId))
	    	{
	    		List<Long> objectIdList = ht.get(dsId);
	    		objectIdList.add(objectId);
	    		ht.put(dsId, objectIdList);
	    	}
	    	else
	    	{
	    		List<Long> list = new ArrayList<Long>();
	    		list.add(objectId);
	    		ht.put(dsId, list); 
	    	}
	    }
			// Results are appended in HashMap key order, not in the order of recordSet.
			Iterator<Integer> it = ht.keySet().iterator();
			while(it.hasNext())
			{
				int dsId = it.next();
				List<Long> recordIds = ht.get(dsId);
				StatementExecutor dbExecutor = new StatementExecutor();
				List<Record> returnData = dbExecutor.execute(new RecordPropertiesStmt(locale,
						timezone, principal, tenantId, dsId, recordIds));
				ret.addAll(returnData);
			}
			return ret;
		}
		catch (Exception e)
		{
		e.printStackTrace();	
		// The stack trace goes to standard error rather than the logger before the exception is
		// rethrown.
		throw rethrow(e);
		}
		finally {
			logger.traceExit(thisClass, method);
		}
	}	

	/**
	 * Returns a RuntimeException so callers can write throw rethrow(t) and satisfy the compiler.
	 * The three stat exceptions and Errors are thrown directly instead of returned, and any other
	 * checked throwable is wrapped.
	 */
	private static RuntimeException rethrow(Throwable t) throws UndefinedDataSourceException,
			IllegalStatStateException, IllegalStatArgumentException {
		if (t instanceof UndefinedDataSourceException) throw (UndefinedDataSourceException) t;
		if (t instanceof IllegalStatStateException) throw (IllegalStatStateException) t;
		if (t instanceof IllegalStatArgumentException) throw (IllegalStatArgumentException) t;
		if (t instanceof Error) throw (Error) t;
		if (t instanceof RuntimeException) return (RuntimeException) t;
		return new RuntimeException(t);
	}
}
