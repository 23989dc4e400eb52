/*
 * Reads and rewrites a tree of KPI hierarchy rows (models, kpis and rollups) kept in a relational
 * table, together with the named-area and report rows linked to each KPI by uuid. It works through
 * one lazily created shared instance. Read methods pick a query and a parameter array and hand
 * them to runQuery, which maps each row with getHierarchyDataItem; that method runs a child-count
 * query per row and, when asked, merges live values for kpi and rollup rows from a remote KPI
 * cache bean, dropping any row older than the caller's time offset. saveHierachyItemsToDb replaces
 * the whole hierarchy in one JDBC transaction, inserting each item through saveHierachyItemToDb.
 * The load* methods enrich an already read list with permissions, named areas and reports.
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.authorization.AuthorizationDataService;
import com.ibm.ioc.authorization.AuthorizationQuery;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.kpi.IKpi;
import com.ibm.ioc.kpi.KpiHierarchyItem;
import com.ibm.ioc.kpi.bean.KpiCacheRemote;
import com.ibm.ioc.kpi.utils.KpiTreeUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.service.RecordsDataService;
import com.ibm.ioc.stat.service.request.RecordsRequest;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class KpiHierarchyAccessor 

{
	/**
	 * Public license notice text; no method of this class reads it.
	 */
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of " +
					"Example Vendor\n\n" +
					"5725-D69\n\n" +
					"(C) Copyright Example Vendor 2011, 2014 " +
					" All Rights Reserved\n\n" +
					"US Government Users Restricted Rights - Use, duplication " +
					"or disclosure restricted by GSA ADP Schedule Contract with " +
					"Example Vendor\n\n";

	/**
	 * Symbolic names for the tables and columns used to assemble the SQL strings below. toString
	 * returns the SQL identifier, so appending a constant to a StringBuilder inserts that
	 * identifier; for example, kpi_name appends "name", not "kpi_name".
	 */
	public static enum DBName {
		table_kpi_hierarchy("IOC.KPI_Hierarchy"),
		id("id"),
		uuid("uuid"),
		kpi_name("name"),
		model_id("modelid"),
		kpi_id("kpiid"),
		entry_type("entrytype"),
		version("version"),
		parent_id("parentid"),
		kpi_calc_method("kpicalcmethod"),
		icon("icon"),
		table_ref_eventcategory("IOC.REF_EVENTCATEGORY"),
		eventcategoryid("EVENTCATEGORYID"),
		eventcategory("EVENTCATEGORY"),

		KPI_HIERARCHY_X_NAMEDAREA("IOC.KPI_Hierarchy_X_NAMEDAREA"),

		KPI_HIERARCHY_X_REPORT("IOC.KPI_Hierarchy_X_REPORT"),
		DATASOURCEID("DATASOURCE_ID"),
		ObjectId("Object_ID"),
		Title("Title"),
		Link("Link"),
		Parameters("Parameters"),

		KPI_UUID("KPI_UUID");

		/**
		 * The SQL identifier. getNamedAreasForKpi and getReportsForKpi read this field directly as
		 * a result set column label, which differs from what Enum.name() would give (DATASOURCEID
		 * maps to "DATASOURCE_ID").
		 */
		private String name;

		private DBName(String name)
		{
			this.name = name;
		}

		@Override
		public String toString()
		{
			return this.name;
		}
	}

	/**
	 * Values stored in the entrytype column. getHierarchyDataItem compares a row's entry type
	 * against toString case-insensitively, so "KPI" and "kpi" both count as kpi.
	 */
	public static enum EntryType {
		model("model"),
		kpi("kpi"),
		rollup("rollup");

		private String type;

		private EntryType(String type)
		{
			this.type = type;
		}

		@Override
		public String toString()
		{
			return this.type;
		}
	}

	private static final ISSLogger logger = KpiLogger.singleton();

	private static final String SQL_GET_KPI_BY_UID = "select * from IOC.Kpi_Hierarchy where uuid=?";

	private static final String SQL_GET_OWNING_ORGS = "select * from IOC.Kpi_Hierarchy where EntryType='model'";
	private static final String SQL_GET_OWNING_ORG =  "select * from IOC.Kpi_Hierarchy where EntryType='model' and UUID= ?";
	/**
	 * The first CTE picks the model row by its uuid and the second picks the kpi and rollup rows
	 * under the given parent. The join keeps only children whose modelid equals that model's
	 * modelid. Parameter order is model uuid first, then parent id.
	 */
	private static final String SQL_GET_KPIS_BY_PARENT_AND_OWNING_ORG =  "with model as(select * from IOC.KPI_Hierarchy where uuid= ?), kpi as(select * from IOC.KPI_Hierarchy where PARENTID= ? and (ENTRYTYPE='kpi' or EntryType='rollup')) select * from kpi join model on model.modelid=kpi.modelid";
	private static final String SQL_GET_KPIS_BY_PARENT = "select * from IOC.KPI_Hierarchy where PARENTID= ? and (ENTRYTYPE='kpi' or EntryType='rollup')";
	private final String SQL_GET_ALL_KPIS = "select * from IOC.Kpi_Hierarchy where EntryType='kpi' or EntryType='rollup'";

	/**
	 * Yields one row with a numChildren column counting rows whose parent is the given uuid;
	 * hasChildren parses that value.
	 */
	private final String SQL_GET_CHILD_COUNT = "select count(*) as numChildren from IOC.Kpi_Hierarchy where PARENTID= ?";
	/**
	 * Same shape as the by-parent query, but the second CTE matches one kpi or rollup by uuid. The
	 * result is empty when that KPI belongs to a different model than the given owning org.
	 */
	private static final String SQL_GET_KPI_BY_ID_AND_MODEL =  "with model as(select * from IOC.KPI_Hierarchy where uuid= ?), kpi as(select * from IOC.KPI_Hierarchy where uuid= ? and (ENTRYTYPE='kpi' or EntryType='rollup')) select * from kpi join model on model.modelid=kpi.modelid";
	private static final String SQL_GET_KPI_BY_ID = "select * from IOC.KPI_Hierarchy where uuid= ? and (ENTRYTYPE='kpi' or EntryType='rollup')";
	private static final String SQL_GET_NAMEDAREAS_BY_KPI = "select * from IOC.KPI_Hierarchy_X_NAMEDAREA where kpi_uuid= ?";
	private static final String SQL_GET_REPORTS_BY_KPI = "select * from IOC.KPI_Hierarchy_X_REPORT where kpi_uuid= ?";

	private static final Class<KpiHierarchyAccessor> thisClass = KpiHierarchyAccessor.class;
	/**
	 * volatile is needed by the double-checked locking in singleton(), so another thread never
	 * sees a reference to an object whose construction is unfinished.
	 */
	private static volatile KpiHierarchyAccessor singleton = null;

	/**
	 * Lists the hierarchy columns explicitly and orders by id, the column the insert statement
	 * leaves for the database to fill. Rows therefore come back in the order they were inserted
	 * after the last reset.
	 */
	private static final String SQL_GET_KPI_HIERARCHY_ITEMS = new StringBuilder("SELECT ")
		.append(DBName.id).append(", ").append(DBName.uuid).append(",")
		.append(DBName.kpi_name).append(",")
		.append(DBName.model_id).append(",")
		.append(DBName.kpi_id).append(",")
		.append(DBName.entry_type).append(",")
		.append(DBName.version).append(",")
		.append(DBName.parent_id).append(",")
		.append(DBName.kpi_calc_method).append(",")
		.append(DBName.icon).append(" from ")
		.append(DBName.table_kpi_hierarchy).append(" order by ")
		.append(DBName.id).toString();			

	/**
	 * Nine placeholders, bound in this column order: uuid, name, modelid, kpiid, entrytype,
	 * version, parentid, kpicalcmethod, icon. saveHierachyItemToDb builds its parameter list in
	 * exactly this order.
	 */
	private static final String SQL_ADD_KPI_HIERARCHY_ITEM = new StringBuilder("insert into ")
		.append(DBName.table_kpi_hierarchy).append(" (")
		.append(DBName.uuid).append(",")
		.append(DBName.kpi_name).append(",")
		.append(DBName.model_id).append(",")
		.append(DBName.kpi_id).append(",")
		.append(DBName.entry_type).append(",")
		.append(DBName.version).append(",")
		.append(DBName.parent_id).append(",")
		.append(DBName.kpi_calc_method).append(",")
		.append(DBName.icon).append(") VALUES  ")
		.append("(?, ?, ?, ?,?,?,?,?,?)").toString();		

	/**
	 * Placeholders are bound by addNamedAreaRef as an int datasource id, a long object id and the
	 * KPI uuid.
	 */
	private static final String SQL_ADD_KPI_HIERARCHY_NAMEDAREA = new StringBuilder("insert into ")
		.append(DBName.KPI_HIERARCHY_X_NAMEDAREA).append(" (")
		.append(DBName.DATASOURCEID).append(",")
		.append(DBName.ObjectId).append(",")		
		.append(DBName.KPI_UUID).append(") VALUES  ")
		.append("(?, ?, ?)").toString();	

	/**
	 * The Parameters column holds JSON text written by jsonMapper in addReport and parsed back in
	 * getReportsForKpi.
	 */
	private static final String SQL_ADD_KPI_HIERARCHY_REPORT = new StringBuilder("insert into ")
		.append(DBName.KPI_HIERARCHY_X_REPORT).append(" (")
		.append(DBName.Title).append(",")
		.append(DBName.Link).append(",")
		.append(DBName.Parameters).append(",")	
		.append(DBName.KPI_UUID).append(") VALUES  ")
		.append("(?, ?, ?, ?)").toString();	

	/**
	 * Restarts numbering of the generated id column. saveHierachyItemsToDb runs it after emptying
	 * the table, so the reinserted items get fresh ids from zero. Those ids become the
	 * authorization resource ids.
	 */
	private static final String SQL_RESET_COUNTER_TO_ZERO = "ALTER TABLE IOC.KPI_HIERARCHY ALTER COLUMN ID RESTART WITH 0";

	/**
	 * Deletes every row of the table; there is no where clause.
	 */
	private static final String SQL_DELETE_KPI_HIERARCHY_ITEMS = new StringBuilder("delete from ")
		.append(DBName.table_kpi_hierarchy).toString();		
	private static final String SQL_DELETE_KPI_X_NAMED_AREAS = new StringBuilder("delete from ")
		.append(DBName.KPI_HIERARCHY_X_NAMEDAREA).toString();		

	private static final String SQL_DELETE_KPI_X_REPORTS = new StringBuilder("delete from ")
		.append(DBName.KPI_HIERARCHY_X_REPORT).toString();		


	/**
	 * Built once in the constructor and used only by addReport to serialise report parameters.
	 * WRITE_NULL_MAP_VALUES is off, so map entries with null values are left out of the JSON.
	 */
	private ObjectMapper jsonMapper = null;


	private KpiHierarchyAccessor()
	{
		jsonMapper = new ObjectMapper();
		jsonMapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
	}

	/**
	 * Double-checked locking: the outer test skips the lock once the instance exists, and the
	 * inner test stops two threads that both passed the outer test from creating two instances.
	 */
	public static KpiHierarchyAccessor singleton()
	{
		final String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(thisClass, methodName);

			if (singleton == null) {
				synchronized (KpiHierarchyAccessor.class) {
					if (singleton == null) {
						singleton = new KpiHierarchyAccessor();
					}

					if (isTraceEnabled)
						logger.trace(thisClass, methodName, "create new instance");
				}
			}
			else {
				if (isTraceEnabled)
					logger.trace(thisClass, methodName, "reusing existing instance");
			}
		} finally {
			logger.traceExit(thisClass, methodName);
		}

		return singleton;
	}


	/**
	 * Uses the model-restricted join only when both owningOrg and kpi_uuid are non-null; otherwise
	 * it looks up kpi_uuid alone and ignores owningOrg. The list holds at most the matching kpi or
	 * rollup rows, minus any that getHierarchyDataItem drops as older than timeOffset.
	 */
	public List<KpiHierarchyItem> getKpi(String owningOrg, String kpi_uuid, long timeOffset) throws Exception
	{
		final String method = "getKpi";
		try
		{
			logger.traceEntry(this, method);

			List<KpiHierarchyItem> hierarchyItems = null;

			if  ((owningOrg != null) && (kpi_uuid != null) )
			{
				String [] queryParams = new String[2];
				queryParams[0] = owningOrg;
				queryParams[1] = kpi_uuid;		    	
				hierarchyItems = runQuery(SQL_GET_KPI_BY_ID_AND_MODEL, queryParams, timeOffset, true);
			}
			else
			{
				String [] queryParams = new String[1];
				queryParams[0] = kpi_uuid;		    	
				hierarchyItems = runQuery(SQL_GET_KPI_BY_ID, queryParams, timeOffset, true);		    	
			}


			return hierarchyItems;
		}
		finally
		{
			logger.traceExit(this, method);
		}
	}

	/**
	 * Passes a null owning org, which forces the uuid-only query in the three-argument overload.
	 */
	public List<KpiHierarchyItem> getKpi(String kpi_uuid, long timeOffset) throws Exception
	{
		final String method = "getKpi";
		try
		{
			logger.traceEntry(this, method);

			return getKpi(null, kpi_uuid, timeOffset);

		}
		finally
		{
			logger.traceExit(this, method);
		}
	}


	/**
	 * Passes -1 as the time offset. A cached timestamp of zero or more is never below -1, so no
	 * row is dropped for age; for example, 1000 < -1 is false and the row is kept. With
	 * includeKpiData false, no cache lookup happens, but each row still costs one child-count
	 * query.
	 */
	public List<KpiHierarchyItem> getAllKpisInHierarchy(boolean includeKpiData) throws SQLException, NamingException
	{
		final String method = "getAllKpisInHierarchy";
		try
		{
			logger.traceEntry(this, method);

			List<KpiHierarchyItem> hierarchyItems = runQuery(SQL_GET_ALL_KPIS, new String[0], -1, includeKpiData);
			return hierarchyItems;
		}
		finally
		{
			logger.traceExit(this, method);

		}
	}

	/**
	 * Defaults to merging cache data into every kpi and rollup row.
	 */
	public List<KpiHierarchyItem> getAllKpisInHierarchy() throws SQLException, NamingException
	{
		final String method = "getAllKpisInHierarchy";
		try
		{
			List<KpiHierarchyItem> hierarchyItems = getAllKpisInHierarchy(true);
			return hierarchyItems;
		}
		finally
		{
			logger.traceExit(this, method);

		}
	}


	/**
	 * Chooses between the two by-parent queries with the same rule as getKpi: the owning-org join
	 * only when both arguments are non-null.
	 */
	public List<KpiHierarchyItem> getKpisByParent(String owningOrg, String parentId, long timeOffset) throws Exception
	{
		final String method = "getKpisByParent";
		try
		{
			logger.traceEntry(this, method);

			List<KpiHierarchyItem> hierarchyItems = null;
			if  ((owningOrg != null) && (parentId != null) )
			{
				String [] queryParams = new String[2];
				queryParams[0] = owningOrg;
				queryParams[1] = parentId;		    	
				hierarchyItems = runQuery(SQL_GET_KPIS_BY_PARENT_AND_OWNING_ORG, queryParams, timeOffset, true);
			}
			else
			{
				String [] queryParams = new String[1];
				queryParams[0] = parentId;		    	
				hierarchyItems = runQuery(SQL_GET_KPIS_BY_PARENT, queryParams, timeOffset, true);		    	
			}


			return hierarchyItems;
		}
		finally
		{
			logger.traceExit(this, method);

		}
	}

	public List<KpiHierarchyItem> getKpisByParent(String parentId, long timeOffset) throws Exception
	{
		final String method = "getKpisByParent";
		try
		{
			logger.traceEntry(this, method);

			return getKpisByParent(null, parentId,  timeOffset);
		}
		finally
		{
			logger.traceExit(this, method);

		}
	}	    


	/**
	 * Returns the first model row whose uuid matches, or null when none does.
	 */
	public KpiHierarchyItem getOwningOrg(String owningOrg) throws Exception
	{
		final String method = "getOwningOrg";
		try
		{
			logger.traceEntry(this, method);

			String [] queryParams = new String[1];
			queryParams[0] = owningOrg;		    

			KpiHierarchyItem hierarchyItem = null;
			List<KpiHierarchyItem> hierarchyItems = runQuery(SQL_GET_OWNING_ORG, queryParams, -1, true);
			// An empty result leaves hierarchyItem null, which is what callers receive for an
			// unknown uuid.
			if ( hierarchyItems.size() > 0)
			{
				hierarchyItem = hierarchyItems.get(0);
			}
			return hierarchyItem;
		}
		finally
		{
			logger.traceExit(this, method);

		}
	}   	

	/**
	 * Returns every model row, with no time filtering, since -1 is passed as the offset.
	 */
	public List<KpiHierarchyItem> getOwningOrgs() throws Exception
	{
		final String method = "getOwningOrgs";

		try
		{
			logger.traceEntry(this, method);
			List<KpiHierarchyItem> hierarchyItems = runQuery(SQL_GET_OWNING_ORGS, new String[0], -1, true);

			return hierarchyItems;
		}
		finally
		{
			logger.traceExit(this, method);

		}
	}   	

	/**
	 * Borrows a pooled connection for one read and closes it in finally, even when row mapping
	 * throws.
	 */
	private List<KpiHierarchyItem>  runQuery(String query, String [] parameters, long timeOffset, boolean includeKpiData) throws SQLException, NamingException
	{		
		Connection conn = null;
		try
		{
			conn = JdbcUtils.singleton().getDataSource().getConnection();
			return runQuery(conn, query, parameters, timeOffset, includeKpiData, false);
		}
		finally
		{
			if  ((conn != null) && (!conn.isClosed()) )
			{
				conn.close();
				conn = null;
			}			
		}
	}

	/**
	 * Runs a write on the caller's connection and leaves that connection open, so all the
	 * statements in saveHierachyItemsToDb share one transaction. It returns an empty list.
	 */
	private List<KpiHierarchyItem> runUpdate(Connection conn, String query, String [] parameters, long timeOffset, boolean includeKpiData) throws SQLException, NamingException
	{
		return runQuery(conn, query, parameters, timeOffset, includeKpiData, true);
	}

	/**
	 * Binds every parameter as a string, with array index 0 filling the first placeholder. This
	 * method never closes conn: the caller owns it. Failures while closing the result set or
	 * statement are swallowed so they cannot replace an exception already thrown from the try
	 * block.
	 */
	private List<KpiHierarchyItem>  runQuery(Connection conn, String query, String [] parameters, long timeOffset, boolean includeKpiData, boolean isUpdate) throws SQLException, NamingException
	{		
		final String method = "runQuery"; 
		List<KpiHierarchyItem> hierarchyItems =  new ArrayList<KpiHierarchyItem>();

		ResultSet rs = null;
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, method);

			stmt = conn.prepareStatement(query);

			for (int i = 0; i < parameters.length; i++)
			{						
				stmt.setString(i+1, parameters[i]);
			}

			if (isUpdate)
			{
				stmt.executeUpdate();
			}
			else
			{
				rs = stmt.executeQuery();

				while (rs.next())
				{
					// A null item means the cached KPI is older than timeOffset, so only current
					// rows reach the list.
					KpiHierarchyItem item = getHierarchyDataItem(rs, timeOffset, includeKpiData);
					if (item != null)
					{
						hierarchyItems.add(item);
					}
				}
			}

			return hierarchyItems;
		}
		finally
		{
			try{ if (rs!=null) { rs.close(); rs = null;}} catch (Exception e){};
			try{ if (stmt!=null) {stmt.close(); stmt = null;}} catch (Exception e){};
			logger.traceExit(this, method);
		}
	}

	/**
	 * Opens its own connection on every call. The result is true only when the count, read as text
	 * and parsed, is above zero; a count of zero, a null value or no row at all gives false.
	 */
	private boolean hasChildren(String query, String [] parameters) throws SQLException, NamingException
	{		
		final String method = "hasChildren"; 

		Connection conn = null;		
		boolean hasChildren = false;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		try
		{
			logger.traceEntry(this, method);

			conn =JdbcUtils.singleton().getDataSource().getConnection();
			stmt = conn.prepareStatement(query);

			for (int i = 0; i < parameters.length; i++)
			{						
				stmt.setString(i+1, parameters[i]);
			}

			rs = stmt.executeQuery();
			while (rs.next())
			{						
				String numChildren = rs.getString("numChildren");
				if (numChildren != null)
				{
					hasChildren = (Integer.parseInt(numChildren) > 0);
				}
			}

			return hasChildren;
		}
		finally
		{
			try{ if (rs!=null) { rs.close(); rs = null;}} catch (Exception e){};
			try{ if (stmt!=null) {stmt.close(); stmt = null;}} catch (Exception e){};
			try{ if (conn!=null) {conn.close(); conn = null;}} catch (Exception e){};

			logger.traceExit(this, method);
		}
	}

	/**
	 * Copies the hierarchy columns by label, then asks hasChildren for the child count. For kpi
	 * and rollup rows, when includeKpiData is set, it adds value, range and period data from the
	 * cache. It returns the item without cache data when the cache has no entry, and null when the
	 * cached timestamp is older than timeStamp.
	 */
	private KpiHierarchyItem getHierarchyDataItem(ResultSet rs, long timeStamp, boolean includeKpiData) throws SQLException, NamingException
	{				
		final String method = "getHierarchyDataItem";
		try
		{
			logger.traceEntry(this, method);

			KpiHierarchyItem kpiHierarchyData = new KpiHierarchyItem();

			kpiHierarchyData.setDbId(rs.getLong("id"));	        		        
			kpiHierarchyData.setId(rs.getString("UUID"));
			kpiHierarchyData.setName(rs.getString("Name"));
			kpiHierarchyData.setEntryType(rs.getString("EntryType"));
			kpiHierarchyData.setParentId(rs.getString("ParentId"));
			kpiHierarchyData.setKpiCalcMethod(rs.getString("KpiCalcMethod"));
			kpiHierarchyData.setIcon(rs.getString("Icon"));
			kpiHierarchyData.setModelId(rs.getString("ModelId"));
			kpiHierarchyData.setKpiId(rs.getString("KpiId"));
			kpiHierarchyData.setVersionId(rs.getString("Version"));

			// The uuid of this row is the parent id that child rows carry.
			boolean hasChildren = hasChildren(SQL_GET_CHILD_COUNT, new String[] {kpiHierarchyData.getId()});

			kpiHierarchyData.setHasChildren(hasChildren);

			if  ((kpiHierarchyData.getEntryType().equalsIgnoreCase(EntryType.kpi.toString()) || 
					kpiHierarchyData.getEntryType().equalsIgnoreCase(EntryType.rollup.toString())) && 
					includeKpiData)
			{
				String model_id = kpiHierarchyData.getModelId();
				String kpi_id = kpiHierarchyData.getKpiId();
				String version_id = kpiHierarchyData.getVersionId();

				IKpi kpiObject = getKpiFromCache(model_id,version_id, kpi_id);
				if  (kpiObject == null) 
				{
					return kpiHierarchyData;
				}

				// Only the first element of each per-value array is used. For example, with
				// timeStamp 5000, a cached time of 4000 drops the row and a cached time of 6000
				// keeps it.
				long kpiTimeStamp = kpiObject.getTimestamp()[0].getTime();

				if (kpiTimeStamp < timeStamp)
				{
					return null; //this kpi is out of date
				}

				kpiHierarchyData.setKpiValue(kpiObject.getValue()[0]);        		
				kpiHierarchyData.setRangeColor(kpiObject.getRangeColor()[0]);
				kpiHierarchyData.setRangeName(kpiObject.getRangeDisplayName()[0]);
				kpiHierarchyData.setRangeType(kpiObject.getRangeType()[0]);
				kpiHierarchyData.setRangeId(kpiObject.getRangeId()[0]);
				kpiHierarchyData.setDataType(kpiObject.getDataType());
				kpiHierarchyData.setFormatAsPercentage(kpiObject.getFormatAsPercentage());			   			
				kpiHierarchyData.setDescription(kpiObject.getDescription());
				kpiHierarchyData.setTimePeriodMethod(kpiObject.getTimePeriodMethod());
				kpiHierarchyData.setRepeatingPeriodBasis(kpiObject.getRepeatingPeriodBasis());
				kpiHierarchyData.setRepeatingPeriodDuration(kpiObject.getRepeatingPeriodDuration());
				kpiHierarchyData.setRollingPeriodDuration(kpiObject.getRollingPeriodDuration());
				kpiHierarchyData.setRollingPeriodQuantity(kpiObject.getRollingPeriodQuantity());				
				kpiHierarchyData.setRangeDefinitions(kpiObject.getKpiRanges());
			}		

			return kpiHierarchyData;
		}
		finally
		{
			logger.traceExit(this, method);
		}				
	}

	/**
	 * Looks up the cache bean through JNDI on every call and narrows the result to the remote
	 * interface, as RMI-IIOP references require. A NamingException from the lookup propagates to
	 * the caller.
	 */
	private IKpi getKpiFromCache(String modelId, String versionId, String kpiId)  throws NamingException
	{
		final String methodName = "getKpiFromCache";

		IKpi kpiObject = null;

		try
		{
			logger.traceEntry(this, methodName);
			InitialContext ic = new InitialContext();

			Object o = ic.lookup("ejb/com/ibm/ioc/KpiCacheBean"); 

			KpiCacheRemote kpiCacheService = (KpiCacheRemote)PortableRemoteObject.narrow(o, KpiCacheRemote.class);

			kpiObject = kpiCacheService.getKpi(modelId, versionId, kpiId);
		}
		finally
		{
			logger.traceExit(this, methodName);
		}

		return kpiObject;
	}	


	/**
	 * Returns plain rows in id order, with no cache data and no time filter. Any exception is
	 * logged and an empty list is returned, so a caller cannot tell a failure from an empty table.
	 */
	public List<KpiHierarchyItem> getHierarchyItems()
	{
		final String methodName = "getHierarchyItems";

		logger.traceEntry(this, methodName);

		List<KpiHierarchyItem> items = new ArrayList<KpiHierarchyItem>();

		try 
		{						

			items =  runQuery(SQL_GET_KPI_HIERARCHY_ITEMS, new String[0], -1, false);
		} 
		catch (Exception e) 
		{
			logger.exception(this, methodName, e);
			return items;
		} 
		finally 
		{
			logger.traceExit(this, methodName);
		}	

		return items;		
	}


	/**
	 * Replaces the stored hierarchy with items. The steps are: read the current rows, load their
	 * permissions and delete those authorizations through AuthorizationDataService; then empty the
	 * link tables and the hierarchy table, reset the id counter, and insert each new item. The
	 * JDBC work commits only at the end; any exception triggers a rollback and is rethrown.
	 */
	public void saveHierachyItemsToDb(ULocale locale, Principal principal, String tenantId, List<KpiHierarchyItem> items) throws Exception
	{	
		final String methodName = "saveHierachyItemsToDb";
		logger.traceEntry(this, methodName);

		Connection conn = null;		

		try  
		{
			conn =JdbcUtils.singleton().getDataSource().getConnection();			
			// With auto-commit off, the deletes, the counter reset and every insert become visible
			// together at commit, or not at all.
			conn.setAutoCommit(false);

			// This read goes through runQuery on a separate pooled connection, so it sees the
			// committed rows as they stood before this method's deletes.
			List<KpiHierarchyItem> existing = runQuery(SQL_GET_KPI_HIERARCHY_ITEMS, new String[0], -1, false);
			loadPermissions(locale, principal, tenantId, existing);

			for (KpiHierarchyItem item : existing)  {
				// loadPermissions assigns permissions only to second-level nodes, so other items
				// can have none and are skipped.
				if (item.getPermissions() == null) continue;

				for (Authorization auth : item.getPermissions())  {
					AuthorizationDataService.singleton().delete(locale, principal, tenantId, auth.getId());
				}
			}

			// The report and named-area link tables are emptied before the hierarchy table whose
			// uuids they reference.
			runUpdate(conn, SQL_DELETE_KPI_X_NAMED_AREAS, new String[0], -1, false);
			runUpdate(conn, SQL_DELETE_KPI_X_REPORTS, new String[0], -1, false);
			runUpdate(conn, SQL_DELETE_KPI_HIERARCHY_ITEMS, new String[0], -1, false);
			runUpdate(conn, SQL_RESET_COUNTER_TO_ZERO, new String[0], -1, false);

			for (KpiHierarchyItem item : items)
			{
				saveHierachyItemToDb(conn, locale, principal, tenantId, item);
			}
			conn.commit();	
		} 
		catch (Exception e) {
			if (conn != null && !conn.isClosed() )
				conn.rollback();
			throw e;
		}
		finally
		{
			if  ( (conn != null) && (!conn.isClosed()) )
			{
				conn.close();
				conn = null;
			}		
			logger.traceExit(this, methodName);
		}
	}

	/*
	 * save item in db as a new item.
	 */
	public void saveHierachyItemToDb(Connection conn, ULocale locale, Principal principal, String tenantId, KpiHierarchyItem item) throws SQLException, NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, JsonGenerationException, JsonMappingException, IOException
	{				
		// Inserts one item on the caller's connection and then reads it back by uuid on that same
		// connection, which can see the uncommitted row, to learn its generated database id. That
		// id, cast to int, becomes the resource id of each saved authorization. Permissions, named
		// areas and reports are iterated directly, so all three collections must be non-null. If
		// the read-back finds nothing, the method returns without saving any of them.
		List<String> params = new ArrayList<String>();
		params.add(item.getId());
		params.add(item.getName());		
		params.add(item.getModelId());		
		params.add(item.getKpiId());		
		params.add(item.getEntryType());
		params.add(item.getVersionId());		
		params.add(item.getParentId());				
		params.add(item.getKpiCalcMethod());
		params.add(item.getIcon());		

		runUpdate(conn, SQL_ADD_KPI_HIERARCHY_ITEM, params.toArray(new String[0]), -1, false);

		// Passes timeOffset 0 with includeKpiData false, so no cache lookup or age filter applies.
		// Only the generated id is needed from this read.
		List<KpiHierarchyItem> savedItems = runQuery(conn, "select * from IOC.Kpi_Hierarchy where uuid=?", new String[] { item.getId() }, 0, false, false);
		if(savedItems.isEmpty()) return;

		KpiHierarchyItem saved = savedItems.get(0);

		for (Authorization auth : item.getPermissions())  {
			auth.setResourceId((int) saved.getDbId());
			// Every stored authorization has write access cleared, whatever value the incoming
			// object held.
			auth.setWriteAccess(false);
			AuthorizationDataService.singleton().create(locale, principal, tenantId, auth);
		}

		for (NamedAreaRef namedArea : item.getNamedAreas())  {
			addNamedAreaRef(conn, item.getId(), namedArea);
		}

		for (KpiReport report : item.getReports())  {
			addReport(conn, item.getId(), report);
		}
	}

	/**
	 * Writes one report row for the KPI uuid id. The parameter list is stored as JSON text
	 * produced by jsonMapper, so getReportsForKpi can parse it back.
	 */
	private void addReport(Connection conn, String id, KpiReport report) throws SQLException, NamingException, JsonGenerationException, JsonMappingException, IOException {

		final String method = "addReport"; 

		PreparedStatement stmt = null;

		try {
			logger.traceEntry(this, method);
			stmt = conn.prepareStatement(SQL_ADD_KPI_HIERARCHY_REPORT);

			stmt.setString(1, report.title);
			stmt.setString(2, report.link);
			stmt.setString(3, jsonMapper.writeValueAsString(report.params));
			stmt.setString(4, id);
			stmt.executeUpdate();

		} finally {
			try{ if (stmt!=null) {stmt.close(); stmt = null;}} catch (Exception e){};
			logger.traceExit(this, method);
		}		
	}

	/**
	 * Writes one link row tying the KPI uuid id to a datasource id and an object id.
	 */
	private void addNamedAreaRef(Connection conn, String id, NamedAreaRef namedArea) throws SQLException, NamingException {

		final String method = "addNamedAreaRef"; 

		PreparedStatement stmt = null;

		try {
			logger.traceEntry(this, method);
			stmt = conn.prepareStatement(SQL_ADD_KPI_HIERARCHY_NAMEDAREA);

			stmt.setInt(1, namedArea.DatasourceId);
			stmt.setLong(2,  namedArea.ObjectId);			
			stmt.setString(3, id);			
			stmt.executeUpdate();

		} finally {
			try{ if (stmt!=null) {stmt.close(); stmt = null;}} catch (Exception e){};
			logger.traceExit(this, method);
		}		
	}

	/**
	 * Loads permissions only for items that KpiTreeUtils reports as second-level nodes within
	 * items; other items keep whatever permissions they already had.
	 */
	public void loadPermissions(ULocale locale, Principal principal, String tenantId, List<KpiHierarchyItem> items) throws BadRequestException, ForbiddenException, InternalServerErrorException  {

		final String method = "loadPermissions";
		try   {  logger.traceEntry(this, method);

		for (KpiHierarchyItem item : items)
			if(KpiTreeUtils.isSecondLevelNode(item, items))
				loadPermissions(locale, principal, tenantId, item);

		} finally  { logger.traceExit(this, method); }
	}

	/**
	 * Queries authorizations of resource type "owning-org" whose resource id is the item's
	 * database id cast to int. Results are gathered in a HashSet, so entries that are equal by
	 * Authorization's equality collapse into one. Each returned IData is cast to Authorization.
	 */
	public void loadPermissions(ULocale locale, Principal principal, String tenantId, KpiHierarchyItem item) throws BadRequestException, ForbiddenException, InternalServerErrorException  {

		final String method = "loadPermissions";
		try   {  logger.traceEntry(this, method);

		AuthorizationQuery authQuery = new AuthorizationQuery();
		authQuery.setResourceType("owning-org");
		authQuery.setResourceId((int) item.getDbId());
		Set<Authorization> auths = new HashSet<Authorization>();
		List<IData> authsIData = AuthorizationDataService.singleton().get(locale, principal, tenantId, authQuery);
		for (IData authIData : authsIData)    {
			auths.add((Authorization) authIData);
		}

		item.setPermissions(auths);

		} finally  { logger.traceExit(this, method); }
	}

	/**
	 * Second-level nodes get their named areas from the database. Every other item gets an empty
	 * list, so later code that iterates named areas, such as saveHierachyItemToDb, finds a list
	 * rather than null.
	 */
	public void loadNamedAreas(ULocale locale, Principal principal, String tenantId, List<KpiHierarchyItem> items) throws SQLException, BadRequestException, InternalServerErrorException  {

		final String method = "loadNamedAreas";
		try   {  logger.traceEntry(this, method);

		for (KpiHierarchyItem item : items)  {

			if(KpiTreeUtils.isSecondLevelNode(item, items))  {

				List<NamedAreaRef> namedAreas = getNamedAreasForKpi(locale, principal, tenantId, item);
				item.setNamedAreas(namedAreas);

			} else  {	item.setNamedAreas(new ArrayList<NamedAreaRef>());  }
		}

		} finally  { logger.traceExit(this, method); }
	}

	/**
	 * Opens its own connection and turns each link row for the item's uuid into a NamedAreaRef.
	 * The display label is taken from the first record RecordsDataService returns for the
	 * datasource and object id; the label stays unset when no record comes back.
	 */
	public List<NamedAreaRef> getNamedAreasForKpi(ULocale locale, Principal principal, String tenantId, KpiHierarchyItem item) throws SQLException, BadRequestException, InternalServerErrorException  {
		final String method = "getNamedAreasForKpi";

		List<NamedAreaRef> namedAreas = new ArrayList<NamedAreaRef>();
		List<String> params = new ArrayList<String>();
		params.add(item.getId());

		Connection conn = null;		
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try   {

			logger.traceEntry(this, method);

			conn =JdbcUtils.singleton().getDataSource().getConnection();
			stmt = conn.prepareStatement(SQL_GET_NAMEDAREAS_BY_KPI);
			stmt.setString(1, item.getId());			
			rs = stmt.executeQuery();

			while (rs.next())  {

				NamedAreaRef na = new NamedAreaRef();

				na.DatasourceId = rs.getInt(DBName.DATASOURCEID.name);
				na.ObjectId = rs.getLong(DBName.ObjectId.name);
				// Prefixes the row's uid column, so uid 42 becomes "NA_42".
				na.id = new StringBuilder("NA_").append(new Long(rs.getLong("uid")).toString()).toString();

				// Get the reference label
				RecordsRequest recreq = new RecordsRequest(na.DatasourceId, na.ObjectId.intValue(), locale, TimeZone.getDefault());
				List<IData> data = RecordsDataService.singleton().get(locale, principal, tenantId, recreq);
				if (data.size() > 0)
				{
					Record r = (Record)data.get(0);
					na.i18nLabel = r.getName();
				}

				namedAreas.add(na);
			}

			return namedAreas;

		} finally  {
			try{ if (rs!=null) { rs.close(); rs = null;}} catch (Exception e){};
			try{ if (stmt!=null) {stmt.close(); stmt = null;}} catch (Exception e){};
			try{ if (conn!=null) {conn.close(); conn = null;}} catch (Exception e){ logger.exception(this, method, e); };

			logger.traceExit(this, method);
		}
	}

	/**
	 * Unlike the permission and named-area loaders, this one fetches reports for every item, not
	 * only second-level nodes.
	 */
	public void loadReports(ULocale locale, Principal principal, String tenantId, List<KpiHierarchyItem> items) throws SQLException, BadRequestException, InternalServerErrorException, IOException  {

		final String method = "loadReports";
		try   {  logger.traceEntry(this, method);

		for (KpiHierarchyItem item : items)  {

			List<KpiReport> reports = getReportsForKpi(locale, principal, tenantId, item);
			item.setReports(reports);
		}

		} finally  { logger.traceExit(this, method); }
	}

	/**
	 * Opens its own connection and builds one KpiReport per report row linked to the item's uuid.
	 * A null or empty Parameters column yields an empty parameter list. Each JSON array element
	 * must be an object whose name and value, when present, are strings; a missing key becomes an
	 * empty string.
	 */
	public List<KpiReport> getReportsForKpi(ULocale locale, Principal principal, String tenantId, KpiHierarchyItem item) throws SQLException, BadRequestException, InternalServerErrorException, IOException  {
		final String method = "getReportsForKpi";

		List<KpiReport> reports = new ArrayList<KpiReport>();
		List<String> params = new ArrayList<String>();
		params.add(item.getId());

		Connection conn = null;		
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try   
		{
			logger.traceEntry(this, method);

			conn =JdbcUtils.singleton().getDataSource().getConnection();
			stmt = conn.prepareStatement(SQL_GET_REPORTS_BY_KPI);
			stmt.setString(1, item.getId());			
			rs = stmt.executeQuery();

			while (rs.next()) 
			{
				KpiReport report = new KpiReport();
				report.title = rs.getString(DBName.Title.name);
				report.link = rs.getString(DBName.Link.name);
				// Prefixes the row's uid column, so uid 7 gives the report id "R_7".
				report.id = new StringBuilder("R_").append(new Long(rs.getLong("uid")).toString()).toString();

				String parameters = rs.getString(DBName.Parameters.name);

				report.params = new ArrayList<KpiReportParameter>();

				if(parameters != null && !parameters.isEmpty())
				{

					JSONArray ja = JSONArray.parse(parameters);

					ListIterator<?> li = ja.listIterator();
					// Counter that numbers the parameters within one report, starting at zero for
					// each report.
					long idCount = 0;
					while(li.hasNext())
					{
						JSONObject jo = (JSONObject)li.next();
						String name = "";
						String value = "";

						if(jo.containsKey("name"))
							name = (String) jo.get("name");

						if(jo.containsKey("value"))
							value = (String) jo.get("value");

						// Each parameter id is the report id plus its position; a report "R_7"
						// with two parameters yields "R_7_0" and "R_7_1".
						report.params.add(new KpiReportParameter(new StringBuilder(report.id).append("_").append(Long.toString(idCount++)).toString(), name, value));				
					}
				}

				reports.add(report);

			}

			return reports;

		} 
		finally  
		{
			try{ if (rs!=null) { rs.close(); rs = null;}} catch (Exception e){};
			try{ if (stmt!=null) {stmt.close(); stmt = null;}} catch (Exception e){};
			try{ if (conn!=null) {conn.close(); conn = null;}} catch (Exception e){ logger.exception(this, method, e); };

			logger.traceExit(this, method);
		}
	}


}
