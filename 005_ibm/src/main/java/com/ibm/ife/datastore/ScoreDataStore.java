/*
 * Loads the inputs of an asset scoring model from relational tables into a ModelEntities bundle
 * and writes scores, prescriptions and run status back. Each instance holds one JDBC connection in
 * webconn, and all readers and writers run on it, filtered by assetClassId; left at BAD_VALUE,
 * queries widen to the classes or scenarios listed in the execution tables. getAsset_id_fromCIM
 * stores the resolved asset table in tableName, which later readers splice into their SQL, so it
 * must run first. Public entry points do their work on a second instance and close it in finally.
 */
package com.ibm.ife.datastore;

import com.ibm.ife.assetscore.entity.AssetMappings;
import com.ibm.ife.assetscore.entity.Asset_Class;
import com.ibm.ife.assetscore.entity.Asset_Class_Filter;
import com.ibm.ife.assetscore.entity.Asset_Class_Score;
import com.ibm.ife.assetscore.entity.Asset_Driver_Score;
import com.ibm.ife.assetscore.entity.Asset_Factor;
import com.ibm.ife.assetscore.entity.Asset_Factor_Score;
import com.ibm.ife.assetscore.entity.Asset_Id;
import com.ibm.ife.assetscore.entity.Asset_Performance_X_Treatment;
import com.ibm.ife.assetscore.entity.Asset_Prescription;
import com.ibm.ife.assetscore.entity.Asset_Score;
import com.ibm.ife.assetscore.entity.Asset_X_Driver;
import com.ibm.ife.assetscore.entity.Asset_X_Treatment;
import com.ibm.ife.assetscore.entity.Degradation;
import com.ibm.ife.assetscore.entity.Driver;
import com.ibm.ife.assetscore.entity.Driver_X_Factor;
import com.ibm.ife.assetscore.entity.Execution_Parameters;
import com.ibm.ife.assetscore.entity.Factor;
import com.ibm.ife.assetscore.entity.Factor_Id_Age;
import com.ibm.ife.assetscore.entity.Factor_Id_Length;
import com.ibm.ife.assetscore.entity.Factor_Index;
import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.assetscore.entity.Scenario;
import com.ibm.ife.assetscore.entity.Treatment_Filter;
import com.ibm.ife.base.factor.FactorCalculator;
import com.ibm.ife.base.scenario.ScenarioUtil;
import com.ibm.ife.base.util.logging.IFELogger;
import com.ibm.ife.base.util.logging.ModelLogger;
import com.ibm.ife.util.connectionpool.JDCConnectionPool;
import com.ibm.json.java.JSONArray;

import ilog.concert.IloTuple;
import ilog.concert.IloTupleIterator;
import ilog.concert.IloTupleSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Each instance owns its connection from construction until destroy. The entry methods, such as
 * the wrappers, storeStatus and the ModelEntities loaders, build a second instance with the same
 * assetClassId (or none), call the worker method on it and destroy it. Fields set during that
 * work, like tableName, therefore land on the second instance and not on the caller's.
 */
public class ScoreDataStore {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016"
			+ "  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.\n\n";
	
	
	/* 
	 * instance
	 * webconn - java web connection
	 * 
	 */
	private Connection webconn = null;
	/**
	 * Set only on the pooled branch of the constructors, which then takes webconn from it; on the
	 * DataSource branch it stays null.
	 */
	private JDCConnectionPool pool;
	private String jndi = null;
	/**
	 * Sentinel for no single class. Query builders that compare assetClassId with it select all
	 * classes in AHA.EXECUTION_ASSETCLASS, or all scenarios in AHA.EXECUTION_SCENARIO, on a match
	 * instead of one id.
	 */
	private static int BAD_VALUE = -1;
	/**
	 * Set only by the int constructor and otherwise BAD_VALUE. Its value is concatenated into the
	 * SQL text, and the delete and filter statements also compare it with Scenario_Id columns.
	 */
	private int assetClassId = BAD_VALUE;
	/**
	 * Asset table name resolved by getAsset_id_fromCIM or getAsset_id_fromBase; it is empty until
	 * one of them runs. getAssetMappings_fromCIM, getFactor_fromCIM, the Age and Length lookups
	 * and getAsset_Factor_fromCIM all build their work on it.
	 */
	private String tableName = "";
	/**
	 * Overwritten by getFactor_Id_Age_fromCIM with each Age factor id it reads, so after that call
	 * it holds the last one, or stays 0 when none matched.
	 */
	private int ageFactorId = 0;
	private IFELogger logger = ModelLogger.getInstance();
	/**
	 * Size of one committed chunk in the tuple-set writers. In the row-by-row path of the array
	 * writers, a commit happens once more than this many rows have run since the last commit.
	 */
	private static int BATCH_SIZE = 50000;

	
	// THESE ARE GLOBAL STATIC VARIABLES FOR HELP WITH TESTING/DEBUG
	private static boolean useTestDB = false;
	// false - retrieves all asset_class_id's from EXECUTION_ASSETCLASS
	// true - retrieves a specific scenario
	private static boolean useScenarioInput = true;
	/**
	 * Together with useTestDB, chooses how the array writers insert: both false queues rows with
	 * addBatch and runs one executeBatch, while either true runs executeUpdate per row.
	 */
	private static boolean useTestInsert = false;

	
	// Netezza
	private boolean isNetezza = false;
	/**
	 * JNDI name looked up in the InitialContext when the pooled branch is not taken.
	 */
	private String JNDI = "jdbc/ifedb";
		
	/**
	 * constructor creates a db conn with known asset id 
	 * @param assetClassId
	 * @throws Exception
	 */
	public ScoreDataStore(int assetClassId) throws Exception {
		// Records the class before opening the connection; isNetezza is declared false, so the
		// DataSource branch runs unless that field's initializer changes.
		try {
			this.assetClassId = assetClassId;
			if(this.isNetezza) {
				String driver="org.netezza.Driver";
				String url="jdbc:netezza://203.0.113.10:5480/ARMORDB";
				String user="admin";
				String password="<db-password>";
				
				// The pool builds connections from the driver class, URL and credentials above,
				// and webconn takes one of them.
				pool = new JDCConnectionPool(driver, url, user, password);	
				// Get connection from the pool 
				webconn = pool.getConnection();
				
			} else {
				// Looks up the container's DataSource under JNDI. Where no naming context is
				// configured the lookup throws, and the catch below prints and rethrows it, so the
				// caller gets no instance.
				InitialContext ctx = new InitialContext();
				DataSource ds = (DataSource) ctx.lookup(JNDI);
				webconn  = ds.getConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}
	
	/**
	 * constructor creates a db conn
	 * @throws Exception
	 */
	public ScoreDataStore() throws Exception {
		try {
			// Same connection setup as the int constructor, but assetClassId stays BAD_VALUE, so
			// readers and writers on this instance cover the classes listed in the execution
			// tables.
			if(this.isNetezza) {
				String driver="org.netezza.Driver";
				String url="jdbc:netezza://203.0.113.10:5480/ARMORDB";
				String user="admin";
				String password="<db-password>";

				pool = new JDCConnectionPool(driver, url, user, password);	
				// Get connection from the pool 
				webconn = pool.getConnection();
				
			} else {				
				InitialContext ctx = new InitialContext();
				DataSource ds = (DataSource) ctx.lookup(JNDI);
				webconn  = ds.getConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e; 
		}
	}
	
	
	
	// close import connection - has to be called
	public void destroy() {
		// Closes the connection and clears the field, so a repeated call skips the close; a close
		// failure is only printed. Readers and writers need webconn, so none of them can run on
		// this instance afterwards.
		try {
			if(webconn != null) {
				webconn.close();
				webconn = null;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		
	}
	
	// obtain CIM metadata for use in scoring
	// TODO load helper data tables with installation 
	public ModelEntities getModelEntitiesInputData_CIM() throws Exception{
		// The reads run on a new instance dbs. useScenarioInput is declared true, so dbs gets this
		// assetClassId; otherwise dbs keeps BAD_VALUE and the readers cover all listed classes.
		ModelEntities me = new ModelEntities();
		
		// which code path do we take
		ScoreDataStore dbs = null;
				
		if (!useScenarioInput) {
			dbs  = new ScoreDataStore();
		} else {
			dbs  = new ScoreDataStore(assetClassId);
	
		}

		try {
			// Order matters: getAsset_id_fromCIM below resolves dbs.tableName. The Age, Length,
			// mappings, factor and asset-factor readers after it splice that name into their SQL,
			// so moving one of them above it would run it with an empty table name.
			me.setScenarioList(dbs.getScenario());
			me.setExecution_ParametersList(dbs.getExecutionParameters());
			me.setAsset_ClassList(dbs.getAsset_Class_fromCIM());
			me.setAsset_IdList(dbs.getAsset_id_fromCIM());
			me.setFactor_Id_AgeList(dbs.getFactor_Id_Age_fromCIM());
			me.setFactor_Id_LengthList(dbs.getFactor_Id_Length_fromCIM());
			me.setAsset_Class_FilterList(new Asset_Class_Filter[0]);   // HELPER TABLE - nothing to retrieve from CIM
			me.setAssetMappingsList(dbs.getAssetMappings_fromCIM());
			me.setDriverList(dbs.getDriver());
			me.setFactorList(dbs.getFactor_fromCIM());
			me.setAsset_FactorList(dbs.getAsset_Factor_fromCIM());
			me.setAsset_X_DriverList(dbs.getAsset_X_Driver());
			me.setDriver_X_FactorList(dbs.getDriver_X_Factor());
			me.setFactor_IndexList(dbs.getFactor_Index());
			me.setDegradationList(dbs.getDegradation());
			me.setAsset_X_TreatmentList(dbs.getAsset_X_Treatment());
			me.setAsset_Performance_X_TreatmentList(dbs.getAsset_Performance_X_Treatment());
			me.setTreatment_FilterList(dbs.getTreatment_Filter());
			
		} finally {
			// Closes the connection of dbs, which did the reads, and of this instance.
			dbs.destroy();
			destroy();
		}
		// If any reader throws, the finally still closes both connections and the exception leaves
		// without a partly filled result. On success this instance is closed too, so it cannot
		// serve further calls.
		return me;	
	}

	/**
	 * Writes only the factor scores from modelEntities, through a fresh instance that the finally
	 * closes. delFlag decides whether the scenario's existing AHA.Asset_Factor_Score rows are
	 * deleted first, so a result set split over several calls can pass true on the first call and
	 * false after it.
	 */
	public void storeModelEntitiesOutputDataAssetFactorOnly(ModelEntities modelEntities, boolean delFlag) throws Exception {
		ModelEntities me = modelEntities;	
		// which code path do we take
		ScoreDataStore dbs = null;
		System.out.println("using jndi for storage: " + jndi);
		if (!useScenarioInput) {
			dbs  = new ScoreDataStore();
		} else {
			dbs  = new ScoreDataStore(assetClassId);
	
		}

		try {
			System.out.println("Start Model Results Insert");
			// On dbs, the delete and inserts commit together, unless the row-by-row test path
			// commits earlier.
			dbs.store_Asset_Factor_Score_Insert_delOnce(me.getAsset_Factor_ScoreList(), delFlag);
			System.out.println("Done Asset Factor Score Insert");		
		} finally {
			dbs.destroy();
		}		
	}

	
	/**
	 * The score lists of modelEntities are not written here. The only database work is
	 * storeUpdates on a fresh instance chosen by useTestDB (declared false, so it receives this
	 * assetClassId), which is closed in finally.
	 */
	public void storeModelEntitiesOutputData(ModelEntities modelEntities) throws Exception {
		ModelEntities me = modelEntities;	

		System.out.println("using jndi for storage: " + jndi);

		// which code path do we take
		ScoreDataStore dbs = null;
		if (useTestDB) {
			dbs  = new ScoreDataStore();
		} else {
			dbs  = new ScoreDataStore(assetClassId);
	
		}

		try {
			dbs.storeUpdates();
			
		} finally {
			dbs.destroy();
		}
		
	}

	// utility routine for count
	public int countRows(Connection conn, String query) throws SQLException {
		Statement stmt = null;
		ResultSet rs = null;
		int rowCount = -1;
		try {
			stmt = conn.createStatement();
			// Wraps the query as a derived table and returns the one count. For example, select
			// id, name from CIM.RESOURCETYPE becomes SELECT COUNT(*) FROM (select id, name from
			// CIM.RESOURCETYPE) as a. Readers use the count to size their arrays before running
			// the query again to read the rows.
			rs = stmt.executeQuery("SELECT COUNT(*) FROM (" + query + ") as a");
			System.out.println("query: SELECT COUNT(*) FROM (" + query + ") as a");
			// An aggregate without GROUP BY yields exactly one row, so next() is not checked
			// before getInt.
			rs.next();
			rowCount = rs.getInt(1);
			System.out.println("query row count: " + rowCount);
		}
		finally {
			// Closing in finally releases the statement even when the count query fails; the
			// SQLException still reaches the caller.
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}
		return rowCount;
	}

	
	/**
	 * Returns one Scenario per AHA.ANALYSIS row found, holding only its asset_class_id. These are
	 * the rows for this class, or, with BAD_VALUE, the rows of every class listed in
	 * AHA.EXECUTION_ASSETCLASS.
	 */
	public Scenario[] getScenario() throws Exception {
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;
		Scenario[] parameters = null;

		try{
			connection = webconn;

			String query = "";
			if (assetClassId != BAD_VALUE) {
				query = "select asset_class_id from AHA.ANALYSIS where ASSET_CLASS_ID = " + assetClassId;
			} else {
				query = "select asset_class_id from AHA.ANALYSIS where ASSET_CLASS_ID in (select asset_class_id from AHA.EXECUTION_ASSETCLASS)";
			}
			// Pattern shared by the readers: the count sizes the array exactly, then the rows fill
			// it in result order. The fill loop therefore depends on both queries seeing the same
			// rows; zero rows give an empty array, not null.
			int size = countRows(connection, query);						
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Scenario[size];
			int index = 0;
			while(rs.next())
			{
				Scenario p = new Scenario();
				p.setAsset_class_id(rs.getInt("asset_class_id"));
				parameters[index] = p;
				index++;
			}

			// Handles are closed and nulled on the normal path, so the finally only closes what an
			// exception left open, and errors from those closes are swallowed.
			rs.close();
			rs = null;
			ps.close();
			ps = null;
		
			 
		} catch (SQLException e) {
			// Both catch blocks print and rethrow the same object, so callers receive the original
			// exception type unchanged.
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}
	

	/**
	 * Reads every AHA.ANALYSIS_YEAR row. The two branches build identical SQL, so the result does
	 * not depend on assetClassId.
	 */
	public Execution_Parameters[] getExecutionParameters() throws Exception {
		Execution_Parameters[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;

			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select analysis_duration, time_bucket, analysis_year from AHA.ANALYSIS_YEAR";
			} else {
				query = "select analysis_duration, time_bucket, analysis_year from AHA.ANALYSIS_YEAR";
			}

			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Execution_Parameters[size];
			int index = 0;
			while(rs.next())
			{
				Execution_Parameters p = new Execution_Parameters();
				p.setAnalysis_duration(rs.getInt("analysis_duration"));
				p.setTime_bucket(rs.getInt("time_bucket"));	
				p.setAnalysis_year(rs.getInt("analysis_year"));
				parameters[index] = p;
				index++;
			}

			rs.close();
			rs = null;
			ps.close();
			ps = null;
		
			 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	
	// CIM metadata - id and name of each resource type
	public Asset_Class[] getAsset_Class_fromCIM() throws Exception {
		Asset_Class[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
			// Not filtered by class: every resource type is read, with id kept as a long.
			String query = "select id, name from CIM.RESOURCETYPE";
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Asset_Class[size];
			int index = 0;
			while(rs.next())
			{
				Asset_Class p = new Asset_Class();
				p.setAsset_class_id(rs.getLong("id"));
				p.setAsset_class_name(rs.getString("name"));
				parameters[index] = p;
				index++;
			}

			rs.close();
			rs = null;
			ps.close();
			ps = null;
		
			 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	
	// loads the asset ids from the Base Utility Entity
	public Asset_Id[] getAsset_id_fromBase() throws Exception {
		// Resolves the asset table the same way getAsset_id_fromCIM does for one class, but takes
		// the asset list from ScenarioUtil instead of reading that table.
		Asset_Id[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		// TODO - this needs to become just a long call from the UTIL class
		String assetTableName = "";

		try{
			// find the appropriate table/assetClassCode in the CIM
			connection = webconn;
			// Joins the analysis to its resource type to find the table name. The loop keeps the
			// last row's value in tableName; with no row, tableName keeps whatever it held before.
			String queryTableName = "select table from CIM.RESOURCETYPE res, AHA.ANALYSIS analysis " +
					"where analysis.ASSET_CLASS_ID = res.id and " +
					"analysis.ASSET_CLASS_ID= " + assetClassId;
			
			// The count here is only printed; the loop below reads the name.
			countRows(connection, queryTableName);						
			ps = connection.prepareStatement(queryTableName);	
			rs= ps.executeQuery();

			while(rs.next()) {
				assetTableName = rs.getString("table");
				tableName = assetTableName;
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;


		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
			
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		
		// now load entity with info
		List<com.ibm.ife.base.entity.Asset_Id> utilAssetList = ScenarioUtil.getFilteredAssets(assetClassId);
		// Each base Asset_Id from ScenarioUtil.getFilteredAssets for this class is copied field by
		// field into the assetscore Asset_Id. The array length therefore equals the list size, and
		// its order follows the list iterator.
		parameters = new Asset_Id[utilAssetList.size()];
		Iterator<com.ibm.ife.base.entity.Asset_Id> ite = utilAssetList.iterator();
		int index = 0;
		while(ite.hasNext()) {
			com.ibm.ife.base.entity.Asset_Id utilAsset = ite.next();
			Asset_Id p = new Asset_Id();
			p.setAsset_id(utilAsset.getAsset_id());
			p.setAsset_class_id(utilAsset.getAsset_class_id());
			parameters[index] = p;
			index++;
		}
		return parameters;
	}


	/*
	 * Parse string of JSON to java arrayList objects
	 * @param content (in String format) which is to be parsed
	 */
	@SuppressWarnings("unchecked")
	private static <T> ArrayList<T> extractArray(String content, Class<T> clazz) {
		// Parses content as a JSON array and casts each non-null element to T without a check, so
		// a wrong element type surfaces only where the caller uses it as T. Null content gives an
		// empty list, and null elements are skipped with their index printed. A parse failure
		// prints a message and returns the list built so far, which is empty when the parse itself
		// fails.
		ArrayList<T> result = new ArrayList<T>();
		try {
			if (content != null) {
				JSONArray jsonArray = JSONArray.parse(content);
				for (int i = 0; i < jsonArray.size(); i++) {
					Object o = jsonArray.get(i);
					if (o != null) {
						result.add((T) o);
					} else {
						System.out.println("cannot convert in index " + i);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("cannot parse to JSONArray");
		}
		return result;
	}

	// new implementation from CIM
	public Asset_Id[] getAsset_id_fromCIM() throws Exception {
		Asset_Id[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		// TODO - this needs to become just a long call from the UTIL class
		String assetTableName = "";

		try{
			// find the appropriate table/assetClassCode in the CIM
			connection = webconn;
			// Step one finds the table name for this class, or, with BAD_VALUE, for every listed
			// class. When several rows match, the loop leaves the last row's table in tableName,
			// and only that table is read below.
			String queryTableName = "select table from CIM.RESOURCETYPE res, AHA.ANALYSIS analysis " +
					   "where analysis.ASSET_CLASS_ID = res.id and " +
					   "analysis.ASSET_CLASS_ID= " + assetClassId;
			// BAD_VALUE looks up the classes listed in AHA.EXECUTION_ASSETCLASS instead.
			if (assetClassId == BAD_VALUE) {
				queryTableName = "select table from CIM.RESOURCETYPE res, AHA.ANALYSIS analysis " +
						   "where analysis.ASSET_CLASS_ID = res.id and " +
						   "analysis.ASSET_CLASS_ID in (select asset_class_id from AHA.EXECUTION_ASSETCLASS)";
			}
			
			int size = countRows(connection, queryTableName);						
			ps = connection.prepareStatement(queryTableName);	
			rs= ps.executeQuery();

			while(rs.next()) {
				assetTableName = rs.getString("table");
				tableName = assetTableName;
			}
			// The first statement and result set are closed here because ps and rs are reassigned
			// for the second query.
			rs.close();
			ps.close();
			// Step two lists the oid of each row in that table, paired with the id of the
			// RESOURCETYPE row whose TABLE holds the same name. Example: a resolved name T yields
			// select a.oid, b.id from T a, CIM.RESOURCETYPE b where b.TABLE='T'.
			String query = "select a.oid, b.id from " + assetTableName + " a, CIM.RESOURCETYPE b where b.TABLE='" + assetTableName + "'";
			size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Asset_Id[size];
			int index = 0;
			while(rs.next())
			{
				Asset_Id p = new Asset_Id();
				p.setAsset_id(rs.getInt("oid"));
				p.setAsset_class_id(rs.getInt("id"));
				parameters[index] = p;
				index++;
			}

			rs.close();
			rs = null;
			ps.close();
			ps = null;

		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}
	
	
	
	/**
	 * Reads AHA.Asset_Class_Filter rows whose scenario_id equals assetClassId, or, with BAD_VALUE,
	 * those of every scenario in AHA.EXECUTION_SCENARIO. getModelEntitiesInputData_CIM does not
	 * call it and sets an empty filter array instead.
	 */
	public Asset_Class_Filter[] getAsset_Class_Filter() throws Exception {
		Asset_Class_Filter[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;

			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select scenario_Id, factor_id, index_type, sequence_id, from_range, to_range, string_value, int_value from AHA.Asset_Class_Filter where scenario_id = " + assetClassId;
			} else {
				query = "select scenario_Id, factor_id, index_type, sequence_id, from_range, to_range, string_value, int_value from AHA.Asset_Class_Filter where scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";
			}
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Asset_Class_Filter[size];
			int index = 0;
			while(rs.next())
			{
				Asset_Class_Filter p = new Asset_Class_Filter();
				p.setScenario_id(rs.getInt("scenario_Id"));
				p.setFactor_id(rs.getInt("factor_id"));
				p.setIndex_type(rs.getString("index_type"));
				p.setSequence_id(rs.getInt("sequence_id"));
				p.setFrom_range(rs.getInt("from_range"));
				p.setTo_range(rs.getInt("to_range"));
				p.setString_value(rs.getString("string_value"));
				p.setInt_value(rs.getInt("int_value"));
				parameters[index] = p;
				index++;
			}

			rs.close();

			rs = null;
			ps.close();
			ps = null;
		 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}
	
	// CIM metadata for now
	public AssetMappings getAssetMappings_fromCIM() throws Exception{
		AssetMappings parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
            // Joins each resource to its type and location and keeps those whose oid appears in
            // the asset table named by tableName, which therefore has to be resolved first.
            // Resources without a matching location row drop out of the inner join.
            String query = "select rs.oid, restype.name, rs.mrid, rs.location, loc.locationdescription, loc.mainaddress " +    		
		               "from CIM.RESOURCE rs, CIM.RESOURCETYPE restype, CIM.LOCATION loc, " + tableName + " a " +
                       "WHERE rs.location=loc.oid AND rs.resourcetype = restype.id " +
                		"AND a.oid = rs.oid";
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new AssetMappings();
			int index = 0;
			long[] asset_id = new long[size];
			String[] asset_class_name = new String[size];
			String[] app_asset_id = new String[size];
			String[] location_id = new String[size];
			String[] location_description = new String[size];
			String[] street_name = new String[size];
			while(rs.next()) {
				asset_id[index] = rs.getLong("oid");
				asset_class_name[index] = rs.getString("name");
				app_asset_id[index] = rs.getString("mrid");
				location_id[index] = rs.getString("location");
				location_description[index] = rs.getString("locationdescription");
				street_name[index] = rs.getString("mainaddress");
	        	index++;
			}

			parameters.setAsset_id(asset_id);
			parameters.setAsset_class_name(asset_class_name);
			parameters.setLocation_id(location_id);
			parameters.setApp_asset_id(app_asset_id);
			parameters.setLocation_description(location_description);
			parameters.setStreet_name(street_name);

			rs.close();
			rs = null;
			ps.close();
			ps = null;
		
			 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}
	
	/**
	 * Reads every driver in AHA.Driver; no class filter applies.
	 */
	public Driver[] getDriver() throws Exception {
		Driver[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;

			String query = "select driver_id, driver_name, driver_description from AHA.Driver";
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Driver[size];
			int index = 0;
			while(rs.next())
			{
				Driver p = new Driver();
				p.setDriver_id(rs.getInt("driver_id"));
				p.setDriver_name(rs.getString("driver_name"));
				p.setDriver_description(rs.getString("driver_description"));
				parameters[index] = p;
				index++;
			}
			rs.close();
			
			rs = null;
			ps.close();
			ps = null;
		
			 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	
	// CIM metadata
	public Factor[] getFactor_fromCIM() throws Exception {
		Factor[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;

			// Factors are chosen through the resolved table: AHA.FACTOR.assetclass must equal the
			// code of the RESOURCETYPE row whose table is tableName, so assetClassId itself is not
			// compared.
			String query = "select a.factor_id, a.name, a.description " + 
			               "from AHA.FACTOR a, CIM.RESOURCETYPE b " +
					       "where a.assetclass=b.code and b.table='" + tableName + "'"; 

			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Factor[size];
			int index = 0;
			while(rs.next())
			{
				Factor p = new Factor();
				p.setFactor_id(rs.getInt("factor_id"));
				p.setFactor_name(rs.getString("name"));
				p.setFactor_description(rs.getString("description"));
				parameters[index] = p;
				index++;
			}
			rs.close();
			
			rs = null;
			ps.close();
			ps = null;
		
			 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	
	
	/**
	 * Builds per-asset factor values without touching webconn. FactorCalculator returns raw,
	 * computed and statistical lists for this class and tableName, which are concatenated in that
	 * order and copied into assetscore Asset_Factor objects. Example: 3 raw, 2 computed and 1
	 * statistical entries give 6 elements, with the raw ones at indexes 0 to 2 and the statistical
	 * one at 5.
	 */
	public Asset_Factor[] getAsset_Factor_fromCIM() throws Exception {
		Asset_Factor[] parameters = null;	
		
		List<com.ibm.ife.base.factor.Asset_Factor> allFactors = new ArrayList<com.ibm.ife.base.factor.Asset_Factor>();
		//TODO - this needs to be generic and based off of CIM metadata (somehow)
		// just return all the factors for this asset class
		FactorCalculator fc = new FactorCalculator();
		
		List<com.ibm.ife.base.factor.Asset_Factor> rawFactorList = fc.getRawFactor(assetClassId, tableName);
		List<com.ibm.ife.base.factor.Asset_Factor> computedFactorList = fc.getComputedFactor(assetClassId, tableName);
		List<com.ibm.ife.base.factor.Asset_Factor> statisticalFactorList = fc.getStatisticalFactor(assetClassId, tableName);
		
		//we have the resultset, stuff it in the array
		parameters = new Asset_Factor[rawFactorList.size() + computedFactorList.size() + statisticalFactorList.size()];
		allFactors.addAll(rawFactorList);
		allFactors.addAll(computedFactorList);
		allFactors.addAll(statisticalFactorList);
		
		Iterator<com.ibm.ife.base.factor.Asset_Factor> ite = allFactors.iterator();
		int index = 0;
		while(ite.hasNext()) {
			com.ibm.ife.base.factor.Asset_Factor tempAssetFactor = ite.next();
			Asset_Factor p = new Asset_Factor();
			p.setAsset_id(tempAssetFactor.getAsset_id());
			p.setFactor_id(tempAssetFactor.getFactor_id());
			p.setFactor_value(tempAssetFactor.getFactor_value());
			p.setTime(tempAssetFactor.getTime());
			parameters[index] = p;
			index++;
		}
		return parameters;
	}
	 
	
	/**
	 * Reads the driver weights of the package linked to each matching analysis. The asset class id
	 * goes into scenario_id and Driver_Weight into driver_index, so consumers find the weight
	 * under that name.
	 */
	public Asset_X_Driver[] getAsset_X_Driver() throws Exception {
		Asset_X_Driver[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Driver_Weight " + 
				        "from AHA.PACKAGE_DRIVER a inner join AHA.ANALYSIS b " + 
						"ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID = " + assetClassId; 
			} else {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Driver_Weight " + 
				        "from AHA.PACKAGE_DRIVER a inner join AHA.ANALYSIS b " + 
						"ON a.package_id = b.package_id " +	
				        "where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)"; 
			}
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs = ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Asset_X_Driver[size];
			int index = 0;
			while(rs.next()) {
				Asset_X_Driver p = new Asset_X_Driver();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setDriver_id(rs.getInt("Driver_Id"));
				p.setDriver_index(rs.getInt("Driver_Weight"));
				parameters[index] = p;
				index++;
			}

			rs.close();

			rs = null;
			ps.close();
			ps = null;
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Reads per-driver factor weights and defaults from the analysis package. Factor_Weight goes
	 * into factor_index, Default_Value stays a string, and the asset class id fills scenario_id as
	 * in the other package readers.
	 */
	public Driver_X_Factor[] getDriver_X_Factor() throws Exception    {
		Driver_X_Factor[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;

			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Factor_Id, a.Factor_Weight, a.Default_Value " + 
				        "from AHA.PACKAGE_FACTOR a inner join AHA.ANALYSIS b " + 
						"ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID = " + assetClassId; 
			} else {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Factor_Id, a.Factor_Weight, a.Default_Value " + 
				        "from AHA.PACKAGE_FACTOR a inner join AHA.ANALYSIS b " + 
						"ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)"; 
			}

			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Driver_X_Factor[size];
			int index = 0;
			while(rs.next())
			{
				Driver_X_Factor p = new Driver_X_Factor();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setDriver_id(rs.getInt("Driver_Id"));
				p.setFactor_id(rs.getInt("Factor_Id"));
				p.setFactor_index(rs.getInt("Factor_Weight"));
				p.setDefault_value(rs.getString("Default_Value"));
				parameters[index] = p;
				index++;
			}
			rs.close();

			rs = null;
			ps.close();
			ps = null;
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}
	

	/**
	 * Reads the package's index rows per driver and factor, carrying sequence, index type, range
	 * bounds, string and int values and the index value as stored; the asset class id fills
	 * scenario_id.
	 */
	public Factor_Index[] getFactor_Index() throws Exception {
		Factor_Index[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;

			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Factor_Id, a.Index_Sequence_Id, " +
				        "a.Index_Type, a.From_Range, a.To_Range, a.String_Value,  a.Int_Value, a.Index_Value "  + 
						"from AHA.PACKAGE_INDEX a inner join AHA.ANALYSIS b ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID = " + assetClassId; 
			} else {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Factor_Id, a.Index_Sequence_Id, " +
				        "a.Index_Type, a.From_Range, a.To_Range, a.String_Value,  a.Int_Value, a.Index_Value "  + 
						"from AHA.PACKAGE_INDEX a inner join AHA.ANALYSIS b ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)"; 
			}
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Factor_Index[size];
			int index = 0;
			while(rs.next())
			{
				Factor_Index p = new Factor_Index();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setDriver_id(rs.getInt("Driver_Id"));
				p.setFactor_id(rs.getInt("Factor_Id"));
				p.setIndex_sequence_id(rs.getInt("Index_Sequence_Id"));
				p.setIndex_type(rs.getString("Index_Type"));
				p.setFrom_range(rs.getInt("From_Range"));
				p.setTo_range(rs.getInt("To_Range"));
				p.setString_value(rs.getString("String_Value"));
				p.setInt_value(rs.getInt("Int_Value"));
				p.setIndex_value(rs.getInt("Index_Value"));
				parameters[index] = p;
				index++;
			}
			rs.close();

			rs = null;
			ps.close();
			ps = null;
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	
	/**
	 * Reads the package's degradation rows per factor and age, with Cumulative_Degradation read as
	 * float and the asset class id in scenario_id.
	 */
	public Degradation[] getDegradation() throws Exception {
		Degradation[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Factor_Id, a.Age, a.Description, a.Cumulative_Degradation " +
                        "from AHA.PACKAGE_DEGRADATION a inner join AHA.ANALYSIS b ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID = " + assetClassId; 
			} else {
				query = "select b.ASSET_CLASS_ID, a.Factor_Id, a.Age, a.Description, a.Cumulative_Degradation " +
                        "from AHA.PACKAGE_DEGRADATION a inner join AHA.ANALYSIS b ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)"; 
			}
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Degradation[size];
			int index = 0;
			while(rs.next())
			{
				Degradation p = new Degradation();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setFactor_id(rs.getInt("Factor_Id"));
				p.setAge(rs.getInt("Age"));
				p.setDescription(rs.getString("Description"));
				p.setCumulative_degradation(rs.getFloat("Cumulative_Degradation"));
				parameters[index] = p;
				index++;
			}
			rs.close();

			rs = null;
			ps.close();
			ps = null;
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * AHA.TREATMENT is joined through the comma list and the WHERE equality on treatment_id, while
	 * the package and analysis join uses INNER JOIN. A package treatment without a matching
	 * AHA.TREATMENT row is therefore dropped.
	 */
	public Asset_X_Treatment[] getAsset_X_Treatment() throws Exception {
		Asset_X_Treatment[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.treatment_id, a.unit, a.unit_cost, a.service_life_extension, " + 
				        "a.service_life_improvement, a.description,treatment.treatment_name,treatment.treatment_description " + 
				        "from AHA.TREATMENT treatment, AHA.PACKAGE_TREATMENT a inner join AHA.ANALYSIS b " + 
						"ON a.package_id = b.package_id " +
				        "where treatment.treatment_id = a.treatment_id and " +
						"b.ASSET_CLASS_ID = " + assetClassId; 
			} else {
				query = "select b.ASSET_CLASS_ID, a.treatment_id, a.unit, a.unit_cost, a.service_life_extension, " + 
				        "a.service_life_improvement, a.description,treatment.treatment_name,treatment.treatment_description " + 
				        "from AHA.TREATMENT treatment, AHA.PACKAGE_TREATMENT a inner join AHA.ANALYSIS b " + 
						"ON a.package_id = b.package_id " +
				        "where treatment.treatment_id = a.treatment_id and " +
				        "b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)"; 
			}
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Asset_X_Treatment[size];
			int index = 0;
			while(rs.next())
			{
				Asset_X_Treatment p = new Asset_X_Treatment();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setTreatment_id(rs.getInt("treatment_id"));
				p.setUnit(rs.getString("unit"));
				p.setUnit_cost(rs.getFloat("unit_cost"));
				p.setService_life_extension(rs.getInt("service_life_extension"));
				p.setService_life_improvement(rs.getInt("service_life_improvement"));
				p.setDescription(rs.getString("description"));
				p.setTreatment_name(rs.getString("treatment_name"));
				p.setTreatment_description(rs.getString("treatment_description"));
				parameters[index] = p;
				index++;
			}
			rs.close();

			rs = null;
			ps.close();
			ps = null;
		 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Reads PACKAGE_TREATMENT_INCLUDE rows: per treatment and driver, a from and to range as
	 * stored, tagged with the asset class id in scenario_id.
	 */
	public Asset_Performance_X_Treatment[] getAsset_Performance_X_Treatment() throws Exception {
		Asset_Performance_X_Treatment[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Treatment_Id, a.Driver_Id, a.From_Range, a.To_Range " + 
				        "from AHA.PACKAGE_TREATMENT_INCLUDE a inner join AHA.ANALYSIS b " + 
						"ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID = " + assetClassId; 
			} else {
				query = "select b.ASSET_CLASS_ID, a.Treatment_Id, a.Driver_Id, a.From_Range, a.To_Range " + 
				        "from AHA.PACKAGE_TREATMENT_INCLUDE a inner join AHA.ANALYSIS b " + 
						"ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)"; 
			}
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Asset_Performance_X_Treatment[size];
			int index = 0;
			while(rs.next())
			{
				Asset_Performance_X_Treatment p = new Asset_Performance_X_Treatment();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setTreatment_id(rs.getInt("Treatment_Id"));
				p.setDriver_id(rs.getInt("Driver_Id"));
				p.setFrom_range(rs.getInt("From_Range"));
				p.setTo_range(rs.getInt("To_Range"));
				parameters[index] = p;
				index++;
			}
			rs.close();

			rs = null;
			ps.close();
			ps = null;
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}
	
/**
 * Reads PACKAGE_TREATMENT_EXCLUDE rows, one Treatment_Filter each, with the row's own id kept as
 * filter_id and the filter name and description as text.
 */
public Treatment_Filter[] getTreatment_Filter() throws Exception {
		Treatment_Filter[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
			String query;
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.treatment_id, a.driver_id, a.factor_id, a.id, " + 
				        "a.sequence_id, a.index_type, a.from_range, a.to_range, " + 
				        "a.string_value, a.int_value, a.filter_name, a.filter_description " +
				        "from AHA.PACKAGE_TREATMENT_EXCLUDE a inner join AHA.ANALYSIS b " +
                        "ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID = " + assetClassId; 
			} else {
				query = "select b.ASSET_CLASS_ID, a.treatment_id, a.driver_id, a.factor_id, a.id, " + 
				        "a.sequence_id, a.index_type, a.from_range, a.to_range, " + 
				        "a.string_value, a.int_value, a.filter_name, a.filter_description " +
				        "from AHA.PACKAGE_TREATMENT_EXCLUDE a inner join AHA.ANALYSIS b " +
                        "ON a.package_id = b.package_id " +
				        "where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)"; 
			}
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs = ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Treatment_Filter[size];
			int index = 0;
			while(rs.next())
			{
				Treatment_Filter p = new Treatment_Filter();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setTreatment_id(rs.getInt("treatment_id"));
				p.setDriver_id(rs.getInt("driver_id"));
				p.setFactor_id(rs.getInt("factor_id"));
				p.setFilter_id(rs.getInt("id"));
				p.setSequence_id(rs.getInt("sequence_id"));
				p.setIndex_type(rs.getString("index_type"));
				p.setFrom_range(rs.getInt("from_range"));
				p.setTo_range(rs.getInt("to_range"));
				p.setString_value(rs.getString("string_value"));
				p.setInt_value(rs.getInt("int_value"));
				p.setFilter_name(rs.getString("filter_name"));
				p.setFilter_description(rs.getString("filter_description"));
				parameters[index] = p;
				index++;
			}
			rs.close();

			rs = null;
			ps.close();
			ps = null;
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}
	
	/**
	 * Finds the factor named 'Age' for the asset class whose RESOURCETYPE table equals tableName.
	 * With no match it returns an empty array, unlike the Length lookup below, and ageFactorId
	 * keeps its previous value.
	 */
	public Factor_Id_Age[] getFactor_Id_Age_fromCIM() throws Exception{
		Factor_Id_Age[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
			String query = "select af.factor_id from AHA.FACTOR af, CIM.RESOURCETYPE rt WHERE af.name = 'Age' AND af.assetclass = rt.code AND rt.table = '" + tableName + "'";
			int size = countRows(connection, query);
			ps = connection.prepareStatement(query);	
			rs= ps.executeQuery();
			//we have the resultset, stuff it in the array
			parameters = new Factor_Id_Age[size];
			int index = 0;
			while(rs.next())
			{
				// With several matches, each row overwrites ageFactorId, so the field ends on the
				// last row read.
				ageFactorId = rs.getInt("factor_id");
				Factor_Id_Age p = new Factor_Id_Age();
				p.setFactor_id(rs.getInt("factor_id"));
				parameters[index] = p;
				index++;
			}
			rs.close();

			rs = null;
			ps.close();
			ps = null;
		
			 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}

	// lookup the length factor name in the factor table
	public Factor_Id_Length[] getFactor_Id_Length_fromCIM() throws Exception {
		
		Factor_Id_Length[] parameters = null;
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try{
			connection = webconn;
			// lookup the length factor name in the factor table
			String query = "select af.factor_id from AHA.FACTOR af, CIM.RESOURCETYPE rt WHERE af.name = 'Length' AND af.assetclass = rt.code AND rt.table = '" + tableName + "'";
			int size = countRows(connection, query);
			// The Length factor is optional. When the count is zero the query is not run, and a
			// single element with factor id 0 is returned, so callers receive at least one
			// element.
			if (size > 0) {
				ps = connection.prepareStatement(query);	
				rs= ps.executeQuery();
				//we have the resultset, stuff it in the array
				parameters = new Factor_Id_Length[size];
				int index = 0;
				while(rs.next())
				{
					Factor_Id_Length p = new Factor_Id_Length();
					p.setFactor_id(rs.getInt("factor_id"));
					parameters[index] = p;
					index++;
				}
				rs.close();

				rs = null;
				ps.close();
				ps = null;
			} else {
				// no length factor found, set it to "0"
				parameters = new Factor_Id_Length[1];
				Factor_Id_Length p = new Factor_Id_Length();
				p.setFactor_id(0);
				parameters[0] = p;
			}
			
			 
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
				
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception e) {
			}
		}
		return parameters;
	}


	/**
	 * Replaces the AHA.ASSET_FACTOR_SCORE rows for the scenario with scores, a columnar entity in
	 * which index i of every getter array forms one row. Every array must be at least as long as
	 * getScenario_id(). With the test flags false, the delete and all inserts run in one
	 * transaction, so nothing is committed until the end.
	 */
	public void store_Asset_Factor_Score(Asset_Factor_Score scores) throws Exception {
		String stmt = "INSERT INTO AHA.ASSET_FACTOR_SCORE (scenario_id, asset_id, driver_id, driver_name, factor_id, factor_name, factor_value, factor_score, factor_weight, weighted_factor_score, location_description, street_name, app_asset_id, time) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		System.out.println("stmt: " + stmt);
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try {
			connection = webconn;
			// Autocommit is turned off for the connection here and is not turned back on by this
			// method.
			connection.setAutoCommit(false);
			// delete the old stuff
			try {
				String deleteStmt; 
				// Scenario_Id is compared with assetClassId, so the same number selects the
				// analysis class in the readers and the scenario rows here.
				if (assetClassId != BAD_VALUE) {
					deleteStmt = "delete from AHA.Asset_Factor_Score where Scenario_Id = " + assetClassId;
				} else {
					deleteStmt = "delete from AHA.Asset_Factor_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
				}
				// A failed delete is printed and rethrown, so no insert runs after it.
				ps = connection.prepareStatement(deleteStmt);
				ps.executeUpdate();
			} catch(SQLException e) {
				e.printStackTrace();
				throw e;
			}
			// insert the new stuff

			ps = connection.prepareStatement(stmt);
			int cnt = 0;
			// Prints one progress line per row, so an input of n rows produces n lines.
			for (int i = 0; i < scores.getScenario_id().length; i++) {
				System.out.println("loading for " + i + " of " + scores.getScenario_id().length);
				ps.setInt(1, scores.getScenario_id()[i]);
				ps.setLong(2, scores.getAsset_id()[i]);
				ps.setInt(3, scores.getDriver_id()[i]);
				ps.setString(4, scores.getDriver_name()[i]);				
				ps.setInt(5, scores.getFactor_id()[i]);
				ps.setString(6, scores.getFactor_name()[i]);
				// assuming it's a float now
				String svalue = scores.getFactor_value()[i];
				float fvalue = 0.0F;
				try {
					fvalue = Float.parseFloat(svalue);
					// The value is rounded to two decimals and written as text: "3.14159" parses,
					// times 100 rounds to 314, and 314/100 gives 3.14, written as "3.14". "7"
					// becomes 7.0 and is written as "7.0". Text that does not parse, such as
					// "High", throws NumberFormatException and is written unchanged.
					fvalue = ((float)(Math.round(fvalue*100)))/100;
					ps.setString(7, String.valueOf(fvalue));
				} catch (NumberFormatException ex) {
					ps.setString(7, scores.getFactor_value()[i]);
				}
				ps.setFloat(8, scores.getFactor_score()[i]);
				ps.setFloat(9, scores.getFactor_weight()[i]);
				ps.setFloat(10, scores.getWeighted_factor_score()[i]);
				ps.setString(11, scores.getLocation_description()[i]);
 				ps.setString(12, scores.getStreet_name()[i]);
				ps.setString(13, scores.getApp_asset_id()[i]);
				ps.setInt(14, scores.getTime()[i]);
				cnt++;
				// With both flags false (their declared values) the row is queued. Otherwise it
				// runs at once, and a count of 0 rolls back and returns without an exception.
				if (!useTestDB && !useTestInsert) {
					ps.addBatch();
				} else {
					int count = ps.executeUpdate();
					if (count == 0) {
						ps.close();
						connection.rollback();
						return;
					}					
					
					// cnt is raised before this test, so with BATCH_SIZE 50000 the first commit
					// follows row 50001, and then cnt restarts at 0.
					if (cnt > BATCH_SIZE) {
						connection.commit();
						cnt = 0;
					}
				}
			}

			// if size = 0 then we just delete
			// if we are in development then we are updating line-by-line
			if (scores.getScenario_id().length > 0 && !useTestDB && !useTestInsert) {
				// The batch returns one count per queued row, and a 0 marks a row the driver
				// reports as not written. Driver codes such as SUCCESS_NO_INFO (-2) are not 0 and
				// pass the check.
				int[] counts = ps.executeBatch();

				boolean isOK = true;
				for (int index = 0; index < counts.length; index++) {
					if (counts[index] == 0) {
						isOK = false;
						break;
					}
				}

				// A rejected batch rolls back the delete as well, leaving the old rows in place,
				// and the method returns normally without an exception.
				if (!isOK) {
					ps.close();
					connection.rollback();
					return;
				}
			}

			connection.commit();

		} catch (SQLException e) {
			SQLException nextException = null;
		    // The chained next exception is printed only for error code -4228; for other codes the
		    // rollback and rethrow still happen.
		    if(e.getErrorCode() == -4228) {
		    	nextException =	e.getNextException();
		    }
			if(nextException != null) {
				System.err.println("NextException: " + nextException.toString());
			}
			// The rollback undoes the delete and the uncommitted inserts; rows already committed
			// by the row-by-row path stay written. A rollback failure is printed, and the original
			// exception is the one thrown.
			try {	
				connection.rollback();	
			} catch (SQLException e1) {
				e1.printStackTrace();	
			}
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Uses the same row mapping, rounding, batching and rollback rules as
	 * store_Asset_Factor_Score, without the per-row print. The delete runs only when delFlag is
	 * true; with false, the new rows are added beside whatever rows the scenario already has.
	 */
	public void store_Asset_Factor_Score_Insert_delOnce(Asset_Factor_Score scores, boolean delFlag) throws Exception {
		String stmt = "INSERT INTO AHA.Asset_Factor_Score (scenario_id, asset_id, driver_id, driver_name, factor_id, factor_name, factor_value, factor_score, factor_weight, weighted_factor_score, location_description, street_name, app_asset_id, time) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		System.out.println("stmt: " + stmt);
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try {
			connection = webconn;
			connection.setAutoCommit(false);

			// delete the old stuff only when asked to
			if (delFlag == true) {
				// A delete failure is printed and rethrown from here; the outer catch then rolls
				// back and rethrows it again.
				try {
					String deleteStmt; 
					if (assetClassId != BAD_VALUE) {
						deleteStmt = "delete from AHA.Asset_Factor_Score where Scenario_Id = " + assetClassId;
					} else {
						deleteStmt = "delete from AHA.Asset_Factor_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
					}
					ps = connection.prepareStatement(deleteStmt);
					ps.executeUpdate();
				} catch(SQLException e) {
					e.printStackTrace();
					throw e;
				}
			}
			// insert the new stuff

			ps = connection.prepareStatement(stmt);
			int cnt = 0;
			// An empty scores entity with delFlag false leaves the table unchanged, and the method
			// just commits.
			for (int i = 0; i < scores.getScenario_id().length; i++) {
				ps.setInt(1, scores.getScenario_id()[i]);
				ps.setLong(2, scores.getAsset_id()[i]);
				ps.setInt(3, scores.getDriver_id()[i]);
				ps.setString(4, scores.getDriver_name()[i]);				
				ps.setInt(5, scores.getFactor_id()[i]);
				ps.setString(6, scores.getFactor_name()[i]);
				// assuming it's a float now
				String svalue = scores.getFactor_value()[i];
				float fvalue = 0.0F;
				try {
					fvalue = Float.parseFloat(svalue);
					// Same rounding as the full-replace writer: "0.125" times 100 is 12.5,
					// Math.round gives 13, and dividing by 100 writes "0.13".
					fvalue = ((float)(Math.round(fvalue*100)))/100;
					ps.setString(7, String.valueOf(fvalue));
				} catch (NumberFormatException ex) {
					ps.setString(7, scores.getFactor_value()[i]);
				}
				ps.setFloat(8, scores.getFactor_score()[i]);
				ps.setFloat(9, scores.getFactor_weight()[i]);
				ps.setFloat(10, scores.getWeighted_factor_score()[i]);
				ps.setString(11, scores.getLocation_description()[i]);
 				ps.setString(12, scores.getStreet_name()[i]);
				ps.setString(13, scores.getApp_asset_id()[i]);
				ps.setInt(14, scores.getTime()[i]);
				cnt++;
				if (!useTestDB && !useTestInsert) {
					ps.addBatch();
				} else {
					int count = ps.executeUpdate();
					if (count == 0) {
						ps.close();
						connection.rollback();
						return;
					}					
					
					if (cnt > BATCH_SIZE) {
						connection.commit();
						cnt = 0;
					}
				}
			}

			// if size = 0 then we just delete
			// if we are in development then we are updating line-by-line
			if (scores.getScenario_id().length > 0 && !useTestDB && !useTestInsert) {
				int[] counts = ps.executeBatch();

				boolean isOK = true;
				for (int index = 0; index < counts.length; index++) {
					if (counts[index] == 0) {
						isOK = false;
						break;
					}
				}

				if (!isOK) {
					ps.close();
					connection.rollback();
					return;
				}
			}

			// Reached when the batch passed its check, or in the row-by-row path after the last
			// row; commits whatever remains uncommitted.
			connection.commit();

		} catch (SQLException e) {
			SQLException nextException = null;
		    if(e.getErrorCode() == -4228) {
		    	nextException =	e.getNextException();
		    }
			if(nextException != null) {
				System.err.println("NextException: " + nextException.toString());
			}
			try {	
				connection.rollback();	
			} catch (SQLException e1) {
				e1.printStackTrace();	
			}
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	
	//  score tables
	//-----------------------
	
		public void storeAsset_Driver_Score(Asset_Driver_Score scores) throws Exception {
			// Replaces the AHA.Asset_Driver_Score rows for the scenario from parallel arrays, one
			// row per index. It follows the same delete, queue, zero-count check and single commit
			// as the factor score writer, with weight bound as int and both scores as float.
			String stmt = "INSERT INTO AHA.Asset_Driver_Score (scenario_id, asset_id, driver_id, driver_name, driver_score, weight, weight_driver_score, location_description, street_name, app_asset_id, time) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
			System.out.println("stmt: " + stmt);
			PreparedStatement ps=null;
			Connection connection = null;
			ResultSet rs=null;

			try {
				connection = webconn;
				connection.setAutoCommit(false);
				// delete the old stuff
				try {
					String deleteStmt; 
					if (assetClassId != BAD_VALUE) {
						deleteStmt = "delete from AHA.Asset_Driver_Score where Scenario_Id = " + assetClassId;
					} else {
						deleteStmt = "delete from AHA.Asset_Driver_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
					}
					ps = connection.prepareStatement(deleteStmt);
					ps.executeUpdate();					
				} catch (SQLException e) {
					e.printStackTrace();
					throw e;
				}
				
				// insert the new stuff
				int cnt = 0;
				ps = connection.prepareStatement(stmt);
				for (int i = 0; i < scores.getScenario_id().length; i++) {
					ps.setInt(1, scores.getScenario_id()[i]);
					ps.setLong(2, scores.getAsset_id()[i]);
					ps.setInt(3, scores.getDriver_id()[i]);
					ps.setString(4, scores.getDriver_name()[i]);	
					ps.setFloat(5, scores.getDriver_score()[i]);
					ps.setInt(6, scores.getWeight()[i]);
					ps.setFloat(7, scores.getWeight_driver_score()[i]);
					ps.setString(8, scores.getLocation_description()[i]);
	 				ps.setString(9, scores.getStreet_name()[i]);
					ps.setString(10, scores.getApp_asset_id()[i]);
					ps.setInt(11, scores.getTime()[i]);
					cnt++;
					if (!useTestDB && !useTestInsert) {
						ps.addBatch();
					} else {
						int count = ps.executeUpdate();
						if (count == 0) {
							ps.close();
							connection.rollback();
							return;
						}					
						
						if (cnt > BATCH_SIZE) {
							connection.commit();
							cnt = 0;
						}
					}
				}

				// if size = 0 then we just delete
				// if we are in development then we are updating line-by-line
				if (scores.getScenario_id().length > 0 && !useTestDB && !useTestInsert) {
					// A zero count anywhere among the batch results undoes the delete together
					// with all inserts.
					int[] counts = ps.executeBatch();

					boolean isOK = true;
					for (int index = 0; index < counts.length; index++) {
						if (counts[index] == 0) {
							isOK = false;
							break;
						}
					}

					if (!isOK) {
						ps.close();
						connection.rollback();
						return;
					}
				}
				connection.commit();
												
			} catch (SQLException e) {
					SQLException nextException = null;
					if(e.getErrorCode() == -4228) {
				    	nextException =	e.getNextException();
				    }
					if(nextException != null) {
						System.err.println("NextException: " + nextException.toString());
					}
					try {	
						connection.rollback();	
					} catch (SQLException e1) {
						e1.printStackTrace();	
					}
					throw e;
			} finally {
				try {
					if (rs != null)
						rs.close();
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}


			/**
			 * Replaces the AHA.Asset_Score rows for the scenario, one row per index of the
			 * parallel arrays holding score, address fields, app asset id and time. Transaction
			 * handling is the same as in the other array writers.
			 */
			public void storeAsset_Score(Asset_Score scores) throws Exception {
				String stmt = "INSERT INTO AHA.Asset_Score (scenario_id, asset_id, asset_score, location_description, street_name, app_asset_id, time) VALUES(?,?,?,?,?,?,?)";
				System.out.println("stmt: " + stmt);
				PreparedStatement ps=null;
				Connection connection = null;
				ResultSet rs=null;

				try {
					connection = webconn;
					connection.setAutoCommit(false);
					// delete the old stuff
					try {
						String deleteStmt; 
						if (assetClassId != BAD_VALUE) {
							deleteStmt = "delete from AHA.Asset_Score where Scenario_Id = " + assetClassId;
						} else {
							deleteStmt = "delete from AHA.Asset_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
						}
						ps = connection.prepareStatement(deleteStmt);
						ps.executeUpdate();
					} catch(SQLException e) {
						e.printStackTrace();
						throw e;
					}
					// insert the new stuff

					ps = connection.prepareStatement(stmt);
					int cnt = 0;
					for (int i = 0; i < scores.getScenario_id().length; i++) {
						ps.setInt(1, scores.getScenario_id()[i]);
						ps.setLong(2, scores.getAsset_id()[i]);
						ps.setFloat(3, scores.getAsset_score()[i]);
						ps.setString(4, scores.getLocation_description()[i]);
		 				ps.setString(5, scores.getStreet_name()[i]);
						ps.setString(6, scores.getApp_asset_id()[i]);
						ps.setInt(7, scores.getTime()[i]);
						cnt++;
						if (!useTestDB && !useTestInsert) {
							ps.addBatch();
						} else {
							int count = ps.executeUpdate();
							if (count == 0) {
								ps.close();
								connection.rollback();
								return;
							}					
							
							if (cnt > BATCH_SIZE) {
								connection.commit();
								cnt = 0;
							}
						}
					}

					// if size = 0 then we just delete
					// if we are in development then we are updating line-by-line
					if (scores.getScenario_id().length > 0 && !useTestDB && !useTestInsert) {
						int[] counts = ps.executeBatch();

						boolean isOK = true;
						for (int index = 0; index < counts.length; index++) {
							if (counts[index] == 0) {
								isOK = false;
								break;
							}
						}

						if (!isOK) {
							ps.close();
							connection.rollback();
							return;
						}
					}

					connection.commit();

				} catch (SQLException e) {
					SQLException nextException = null;
					if(e.getErrorCode() == -4228) {
				    	nextException =	e.getNextException();
				    }
					if(nextException != null) {
						System.err.println("NextException: " + nextException.toString());
					}
					try {	
						connection.rollback();	
					} catch (SQLException e1) {
						e1.printStackTrace();	
					}
					throw e;
				} finally {
					try {
						if (rs != null)
							rs.close();
						if (ps != null)
							ps.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				
			}
			
					/**
					 * Replaces the AHA.Asset_Class_Score rows for the scenario with one row per
					 * index: class id as long, class name, score as float, and time.
					 */
					public void storeAsset_Class_Score(Asset_Class_Score scores) throws Exception {
						String stmt = "INSERT INTO AHA.Asset_Class_Score (scenario_id, asset_class_id, asset_class_name, asset_class_score, time) VALUES(?,?,?,?,?)";
						System.out.println("stmt: " + stmt);
						PreparedStatement ps=null;
						Connection connection = null;
						ResultSet rs=null;

						try {
							connection = webconn;
							connection.setAutoCommit(false);
							// delete the old stuff
							try {
								String deleteStmt; 
								if (assetClassId != BAD_VALUE) {
									deleteStmt = "delete from AHA.Asset_Class_Score where Scenario_Id = " + assetClassId;
								} else {
									deleteStmt = "delete from AHA.Asset_Class_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
								}
								ps = connection.prepareStatement(deleteStmt);
								ps.executeUpdate();
							} catch(SQLException e) {
								e.printStackTrace();
								throw e;
							}
							// insert the new stuff

							ps = connection.prepareStatement(stmt);
							int cnt = 0;
							for (int i = 0; i < scores.getScenario_id().length; i++) {
								ps.setInt(1, scores.getScenario_id()[i]);
								ps.setLong(2, scores.getAsset_class_id()[i]);
								ps.setString(3, scores.getAsset_class_name()[i]);
								ps.setFloat(4, scores.getAsset_class_score()[i]);
								ps.setInt(5, scores.getTime()[i]);
								cnt++;
								if (!useTestDB && !useTestInsert) {
									ps.addBatch();
								} else {
									int count = ps.executeUpdate();
									if (count == 0) {
										ps.close();
										connection.rollback();
										return;
									}					
									
									if (cnt > BATCH_SIZE) {
										connection.commit();
										cnt = 0;
									}
								}
							}

							// if size = 0 then we just delete
							// if we are in development then we are updating line-by-line
							if (scores.getScenario_id().length > 0 && !useTestDB && !useTestInsert) {
								int[] counts = ps.executeBatch();

								boolean isOK = true;
								for (int index = 0; index < counts.length; index++) {
									if (counts[index] == 0) {
										isOK = false;
										break;
									}
								}

								if (!isOK) {
									ps.close();
									connection.rollback();
									return;
								}
							}

							connection.commit();

						} catch (SQLException e) {
							SQLException nextException = null;
							if(e.getErrorCode() == -4228) {
						    	nextException =	e.getNextException();
						    }
							if(nextException != null) {
								System.err.println("NextException: " + nextException.toString());
							}
							try {	
								connection.rollback();	
							} catch (SQLException e1) {
								e1.printStackTrace();	
							}
							throw e;
						} finally {
							try {
								if (rs != null)
									rs.close();
								if (ps != null)
									ps.close();
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
						
					}


	/**
	 * Replaces the AHA.Asset_Prescription rows for the scenario. Each index holds an asset,
	 * driver, treatment, cost as float, the two service life fields as int, a location description
	 * and time.
	 */
	public void storeAsset_Prescription(Asset_Prescription assets) throws Exception {
		String stmt = "INSERT INTO AHA.Asset_Prescription (scenario_id, asset_id, driver_id, treatment_id, treatment_cost, service_life_extension, service_life_improvement, location_description, time) VALUES(?,?,?,?,?,?,?,?,?)";
		System.out.println("stmt: " + stmt);
		PreparedStatement ps=null;
		Connection connection = null;
		ResultSet rs=null;

		try {
			connection = webconn;
			connection.setAutoCommit(false);
			// delete the old stuff
			try {
				String deleteStmt; 
				if (assetClassId != BAD_VALUE) {
					deleteStmt = "delete from AHA.Asset_Prescription where Scenario_Id = " + assetClassId;
				} else {
					deleteStmt = "delete from AHA.Asset_Prescription where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
				}
				ps = connection.prepareStatement(deleteStmt);
				ps.executeUpdate();				
			} catch(SQLException e) {
				e.printStackTrace();
				throw e;
			}
			// insert the new stuff
			ps = connection.prepareStatement(stmt);
			int cnt = 0;
			for (int i = 0; i < assets.getScenario_id().length; i++) {
				ps.setInt(1, assets.getScenario_id()[i]);
				ps.setLong(2, assets.getAsset_id()[i]);
				ps.setInt(3, assets.getDriver_id()[i]);
				ps.setInt(4, assets.getTreatment_id()[i]);
				ps.setFloat(5, assets.getTreatment_cost()[i]);
				ps.setInt(6, assets.getService_life_extension()[i]);
				ps.setInt(7, assets.getService_life_improvement()[i]);
				ps.setString(8, assets.getLocation_description()[i]);
				ps.setInt(9, assets.getTime()[i]);
				cnt++;
				if (!useTestDB  && !useTestInsert) {
					ps.addBatch();
				} else {
					int count = ps.executeUpdate();
					if (count == 0) {
						ps.close();
						connection.rollback();
						return;
					}					
					
					if (cnt > BATCH_SIZE) {
						connection.commit();
						cnt = 0;
					}
				}
			}

			// if size = 0 then we just delete
			// if in development then we update line by line
			if (assets.getScenario_id().length > 0 && !useTestDB && !useTestInsert) {
				int[] counts = ps.executeBatch();

				boolean isOK = true;
				for (int index = 0; index < counts.length; index++) {
					if (counts[index] == 0) {
						isOK = false;
						break;
					}
				}

				if (!isOK) {
					ps.close();
					connection.rollback();
					return;
				}
			}

			connection.commit();

		} catch (SQLException e) {
			SQLException nextException = null;
		    if(e.getErrorCode() == -4228) {
		    	nextException =	e.getNextException();
		    }
			if(nextException != null) {
				System.err.println("NextException: " + nextException.toString());
			}
			try {	
				connection.rollback();	
			} catch (SQLException e1) {
				e1.printStackTrace();	
			}
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	// store the analysis status
	public void storeStatus(String state) throws Exception {
		
		// Writes on a fresh instance; useTestDB is declared false, so it gets this assetClassId.
		// The finally closes that instance whether the update succeeds or throws.
		ScoreDataStore dbs = null;
		
		try {
			System.out.println("using jndi for storage: " + jndi);

			// which code path do we take
			if (useTestDB) {
				dbs  = new ScoreDataStore();
			} else {
				dbs  = new ScoreDataStore(assetClassId);
		
			}

			dbs.updateStatus(state);
			
		} finally {
			dbs.destroy();
		}
		
		
	}

	
	/**
	 * Sets AHA.ANALYSIS.status for this class, or, under BAD_VALUE, for every class listed in
	 * AHA.EXECUTION_ASSETCLASS. The class id is written into the SQL text, while the state string
	 * is a bound parameter.
	 */
	private void updateStatus(String state) throws Exception {
		
		// the status value is bound as a parameter
		String solstmt = null;
		if (assetClassId != BAD_VALUE) {
			solstmt = "UPDATE AHA.ANALYSIS SET status=? ";
			// start_date is stamped only when a class is set and the state equals "Started"
			// ignoring case. Example: state "started" for class 12 gives UPDATE AHA.ANALYSIS SET
			// status=? , start_date = current timestamp where ASSET_CLASS_ID = 12.
			if ("Started".equalsIgnoreCase(state)) {
				solstmt +=  ", start_date = current timestamp ";
			}
			solstmt += "where ASSET_CLASS_ID = " + assetClassId;
		} else {
			solstmt = "UPDATE AHA.ANALYSIS SET status=? " +
					  "where ASSET_CLASS_ID in " +
			          "(select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)"; 
		}
		
		Connection connection = null;
		ResultSet rs=null;
		
		PreparedStatement statement = null;
		
		try {
			connection = webconn;
			connection.setAutoCommit(false);
			statement = connection.prepareStatement(solstmt);
			statement.setString(1, state);
			
			System.out.println("updatedStatus: " + solstmt);
			
			int[] counts = null;	
			// In the default path the one update runs as a one-element batch. A count of 0,
			// meaning no analysis row matched, is printed, and the change is still committed.
			if(useTestDB) {				
					counts = new int[1];								
					counts[0] = statement.executeUpdate();					
			} else {
				statement.addBatch();
				counts = statement.executeBatch();
			}									   				

			boolean isOK = true;			
			for (int index = 0; index < counts.length; index++) {
				System.out.println("update: " + index + " count: " + counts[index]);
				if (counts[index] == 0) {
					System.out.println("update: " + index + " did not update");
				}				
			}

			if (!isOK) {
				statement.close();
				connection.rollback();
				return;
			}
			
			connection.commit();
			
		} catch (SQLException e) {
			SQLException nextException = null;
		    if(e.getErrorCode() == -4228) {
		    	nextException =	e.getNextException();
		    }
			if(nextException != null) {
				System.err.println("NextException: " + nextException.toString());
			}
			try {	
				connection.rollback();	
			} catch (SQLException e1) {
				e1.printStackTrace();	
			}
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (statement != null)
					statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
	}

	
	
	// mark the analysis as completed
	public void storeUpdates() throws Exception {
		
		String solstmt = null;
		String delparam = null;
		String paramstmt = null;
		String delperc = null;
		String percstmt = null;
		String delobj = null;
		String objstmt = null;
		
		if (assetClassId != BAD_VALUE) {
			// With a set class, the analysis is marked Completed and complete_date is stamped; the
			// BAD_VALUE form below sets only status for the listed classes.
			solstmt = "UPDATE AHA.ANALYSIS SET status='Completed', complete_date=current timestamp where asset_class_id = " + assetClassId;
			
			delparam = "delete from AHA.BUDGET_PARAMETERS where Scenario_Id = " + assetClassId;
			paramstmt = "INSERT INTO AHA.BUDGET_PARAMETERS (SCENARIO_ID, TIME, BUDGET) " +
		                "(SELECT DISTINCT SCENARIO_ID, TIME, 0 FROM AHA.ASSET_PRESCRIPTION where scenario_id = " + assetClassId + ")";

			delperc = "delete from AHA.BUDGET_PERCENTAGE_PARAMETERS where Scenario_Id = " + assetClassId;
			percstmt = "INSERT INTO AHA.BUDGET_PERCENTAGE_PARAMETERS (SCENARIO_ID, TIME, TREATMENT_ID," +
						"TREATMENT_NAME, INCLUDE_EXCLUDE) " +
			            "(SELECT DISTINCT SCENARIO_ID, TIME, A.TREATMENT_ID,B.TREATMENT_NAME, 'Y' "+
					    "FROM AHA.ASSET_PRESCRIPTION A, AHA.TREATMENT B where scenario_id = " + assetClassId + " "+
						"AND A.TREATMENT_ID = B.TREATMENT_ID)";
			
			delobj = "delete from AHA.EXECUTION_OBJECTIVE where Scenario_Id = " + assetClassId;
			objstmt = "INSERT INTO AHA.EXECUTION_OBJECTIVE VALUES (" + assetClassId + ", 1, NULL) ";

		} else {
			solstmt = "UPDATE AHA.ANALYSIS SET status='Completed' " +
					  "where asset_class_id in (select asset_class_id from AHA.EXECUTION_ASSETCLASS)"; 
			
			delparam = "delete from AHA.BUDGET_PARAMETERS where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
	        //INSERT operation on table AHA.BUDGET_PARAMETERS from table AHA.ASSET_PRESCRIPTION
			paramstmt = "INSERT INTO AHA.BUDGET_PARAMETERS (SCENARIO_ID, TIME, BUDGET) " +
		                "(SELECT DISTINCT SCENARIO_ID, TIME, 0 FROM AHA.ASSET_PRESCRIPTION where scenario_id in " +
					    "(select scenario_id from AHA.EXECUTION_SCENARIO))"; 

			delperc = "delete from AHA.BUDGET_PERCENTAGE_PARAMETERS where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";

	        //INSERT operation on table AHA.BUDGET_PERCENTAGE_PARAMETERS from table AHA.ASSET_PRESCRIPTION
			percstmt = "INSERT INTO AHA.BUDGET_PERCENTAGE_PARAMETERS (SCENARIO_ID, TIME, TREATMENT_ID," +
						"TREATMENT_NAME, INCLUDE_EXCLUDE) " +
			            "(SELECT DISTINCT SCENARIO_ID, TIME, A.TREATMENT_ID,B.TREATMENT_NAME, 'Y' "+
					    "FROM AHA.ASSET_PRESCRIPTION A, AHA.TREATMENT B where scenario_id in " +
						"(select scenario_id from AHA.EXECUTION_SCENARIO) " +
					    "AND A.TREATMENT_ID = B.TREATMENT_ID)";
			
			delobj = "delete from AHA.EXECUTION_OBJECTIVE where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
			// INSERT operation on table AHA.EXECUTION_OBJECTIVE from table AHA.EXECUTION_SCENARIO
			objstmt = "INSERT INTO AHA.EXECUTION_OBJECTIVE (SCENARIO_ID, OBJECTIVE_ID) " +
					  "(SELECT distinct scenario_id,1 from AHA.EXECUTION_SCENARIO)";
		}
	
		
			
		Connection connection = null;
		ResultSet rs=null;
		
		Statement statement = null;
		
		try {
			connection = webconn;
			connection.setAutoCommit(false);
			statement = connection.createStatement();
			
			int[] counts = null;	
			// The completion update runs either directly (test path) or as a one-statement batch.
			// Its count is printed, and the change is committed even when that count is 0.
			if(useTestDB) {				
					counts = new int[7];								
					counts[0] = statement.executeUpdate(solstmt);					
			} else {
					
					statement.addBatch(solstmt);
					counts = statement.executeBatch();
			}									   				

			boolean isOK = true;			
			for (int index = 0; index < counts.length; index++) {
				System.out.println("update: " + index + " count: " + counts[index]);
				if (counts[index] == 0) {
					System.out.println("update: " + index + " did not update");
				}				
			}

			if (!isOK) {
				statement.close();
				connection.rollback();
				return;
			}
			
			connection.commit();
			
		} catch (SQLException e) {
			SQLException nextException = null;
		    if(e.getErrorCode() == -4228) {
		    	nextException =	e.getNextException();
		    }
			if(nextException != null) {
				System.err.println("NextException: " + nextException.toString());
			}
			try {	
				connection.rollback();	
			} catch (SQLException e1) {
				e1.printStackTrace();	
			}
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (statement != null)
					statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
	}

	
	// populate Asset Factor Score
	// using IBM ILOG tuple interface
	public void storeAssetFactorScoreWrapper(IloTupleSet ST_Asset_Factor_Score) throws Exception {

		String methodName = "storeAssetFactorScoreWrapper";
		
		if (logger.isTraceEnabled()) {
			 logger.traceEntry(this, methodName);
	    }
		
		// The write runs on a fresh instance with its own connection; the finally closes it even
		// when storeAssetFactorScore throws.
		ScoreDataStore dbs = null;

		// which code path do we take
		if (useTestDB) {
			dbs  = new ScoreDataStore();
		} else {
			dbs  = new ScoreDataStore(assetClassId);
	
		}

		try {
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Start to insert Asset Factor Score");
			}
			dbs.storeAssetFactorScore(ST_Asset_Factor_Score);
			
			if (logger.isTraceEnabled()) {
                logger.trace(this, methodName, "Done Asset Factor Score Insert");
			}
		} finally {
			dbs.destroy();
		}
	 }

	 /**
	  * Writes the set's tuples into SCORE.ASSET_FACTOR_SCORE after deleteOldScores clears this
	  * class's rows, committing once per chunk of at most BATCH_SIZE tuples. Fields are read by
	  * name from each tuple. asset_class_id and asset_id arrive as strings and are parsed to long,
	  * so a non-numeric id throws NumberFormatException.
	  */
	 public void storeAssetFactorScore(IloTupleSet ST_Asset_Factor_Score) {
		
		String methodName = "storeAssetFactorScore";
		if (logger.isTraceEnabled()) {
			 logger.traceEntry(this, methodName);
	    }
		IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
	 
		int ttime=0;
		// size is the tuple count reported by the set and drives the chunk lengths below, so it
		// must match what the iterator yields.
		int size = ST_Asset_Factor_Score.getSize();
		int ctr=0;
		int gctr=0;
		int mysize=0;
		
		if (logger.isTraceEnabled()) {
			logger.trace(this, methodName, "Asset Factor Score - total record count: " + size);
		    }
		
		// mysize is the length of the current chunk, i is the position inside it, and gctr is the
		// number of tuples processed overall.
		if(size > BATCH_SIZE)
		{
			mysize=BATCH_SIZE;
		}
		else
		{
			mysize=size;
		}
		
		int i=0;
		  
			PreparedStatement ps=null;
			Connection connection = null;
			try{
			connection = webconn;
			connection.setAutoCommit(false);

			// delete the old stuff
		    deleteOldScores(connection, assetClassId, "SCORE.ASSET_FACTOR_SCORE");
	        // deleteOldScores has already committed its deletions in pieces, so a later insert
	        // failure and rollback does not bring the old rows back.
	        String stmt = "INSERT INTO SCORE.ASSET_FACTOR_SCORE (ASSET_CLASS_ID, asset_id, driver_id, driver_name, factor_id, "
		                +"factor_name, factor_value, factor_score, factor_weight, weighted_factor_score, location_description, street_name, app_asset_id, time) "
		                +"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		        if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "stmt: " + stmt);
				}
				ps = connection.prepareStatement(stmt);
	 
			// An empty set skips the loop, so only the deletions happen and nothing is inserted.
			while (ST_Asset_Factor_ScoreIter.hasNext())
			{	
	 
				IloTuple T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
				long Asset_Class_Id=Long.parseLong(T_Asset_Factor_Score.getStringValue("asset_class_id"));
				long asset_id=Long.parseLong(T_Asset_Factor_Score.getStringValue("asset_id"));
				int driver_id=T_Asset_Factor_Score.getIntValue("driver_id");
				String driver_name=T_Asset_Factor_Score.getStringValue("driver_name");
				int factor_id=T_Asset_Factor_Score.getIntValue("factor_id");
				String factor_name=T_Asset_Factor_Score.getStringValue("factor_name");
				String factor_value=T_Asset_Factor_Score.getStringValue("factor_value");
				float factor_score=(float)T_Asset_Factor_Score.getNumValue("factor_score");
				int factor_weight=T_Asset_Factor_Score.getIntValue("factor_weight");
				float weighted_factor_score=(float)T_Asset_Factor_Score.getNumValue("weighted_factor_score");
				String location_description=T_Asset_Factor_Score.getStringValue("location_description");
				String street_name=T_Asset_Factor_Score.getStringValue("street_name");
				String app_asset_id=T_Asset_Factor_Score.getStringValue("app_asset_id");
				int time=T_Asset_Factor_Score.getIntValue("time");
						
				ps.setLong(1, Asset_Class_Id);
				ps.setLong(2, asset_id);
				ps.setInt(3, driver_id);
				ps.setString(4, driver_name);
				ps.setInt(5, factor_id);
				ps.setString(6, factor_name);
				// integer first, then a plain float, otherwise the raw string
				
				String svalue = factor_value;
				float fvalue = 0.0F;
				int ivalue=0;
								
				try {
					
					// Integer text is kept as its int form: "7" stays "7" and "007" becomes "7".
					// Integer.parseInt does not trim, so " 5 " falls through to the float branch.
					ivalue = Integer.parseInt(svalue);
					ps.setString(7, String.valueOf(ivalue));
				} catch (NumberFormatException ex)
				{
					try {
						// Text ending in f or d, or starting with 0x, is sent to the raw-string
						// branch because Float.parseFloat accepts suffixed and hex forms; "1f",
						// for example, would become 1.0. Float.parseFloat does trim, so " 5 "
						// becomes 5.0 and is written as "5.0".
						if(svalue.trim().toLowerCase().endsWith("f") || svalue.trim().toLowerCase().endsWith("d")
								|| svalue.trim().toLowerCase().startsWith("0x")) {
							throw new NumberFormatException();
						}
						fvalue = Float.parseFloat(svalue);
						// Two-decimal rounding: "2.718" times 100 is 271.8, rounded to 272, and
						// divided by 100 gives 2.72, written as "2.72".
						fvalue = ((float) (Math.round(fvalue * 100))) / 100;
						ps.setString(7, String.valueOf(fvalue));
					} catch (NumberFormatException ex1)
					{
						// Anything else, such as "N/A", is written exactly as given.
						ps.setString(7, factor_value);
					}
				}
				
				ps.setFloat(8, factor_score);
				ps.setFloat(9, factor_weight);
				ps.setFloat(10, weighted_factor_score);
				ps.setString(11, location_description);
				ps.setString(12, street_name);
				ps.setString(13, app_asset_id);
				ps.setInt(14, time);

				ps.addBatch();

	 
					// The chunk is flushed when i reaches mysize-1. The queued rows run as one
					// batch; a 0 count rolls back the uncommitted chunk and returns, and otherwise
					// the chunk is committed and a fresh statement is prepared.
					if (i == mysize-1)
					{
	 
						int[] counts = ps.executeBatch();

						boolean isOK = true;
						for (int index = 0; index < counts.length; index++) {
							if (counts[index] == 0) {
								isOK = false;
								break;
							}
						}

	 
						// The rollback reaches only this chunk, since earlier chunks and the
						// deletes are already committed, and the method returns without an
						// exception.
						if (!isOK) {
							ps.close();
							connection.rollback();
							return;
						}
	 
						connection.commit();
						ps.close();
						logger.trace(this, methodName, "Asset Factor Score - gctr count is: " + gctr);

						
					// Sets the next chunk length: BATCH_SIZE while more than that remain, else
					// size-gctr-1, since gctr has not yet been raised for the tuple just added.
					// Example with size 120000: flushes come at gctr 49999 and 99999, then
					// size-gctr is 20001, giving mysize 20000, and the last flush is at gctr
					// 119999.
					if(size-gctr> BATCH_SIZE)
					{
						mysize=BATCH_SIZE;
					}
					else
					{
						mysize=size-gctr-1;
					}	
							// Set to -1 so the i++ below starts the next chunk at 0.
							i=-1;
	 
					// After the final chunk, this prepares a statement that receives no rows; the
					// finally closes it.
					ps= connection.prepareStatement(stmt);
					}
				
				i++;
				gctr++;
	 
				}	
	 
				}
				
			catch (SQLException e) {
			// An SQLException is rolled back, logged and rethrown unchecked, so the wrapper and
			// its caller see a failed write.
			SQLException nextException = null;
			if(e.getErrorCode() == -4228) {
		    	nextException =	e.getNextException();
		    }
			if(nextException != null) {
				System.err.println("NextException: " + nextException.toString());
			}
			try {	
				connection.rollback();	
			} catch (SQLException e1) {
				e1.printStackTrace();	
			}
			throw new RuntimeException(e);
		  
			} finally {
			try {
				if (ps != null)
					ps.close();
				// Autocommit is switched back on after both success and failure, since the delete
				// and inserts ran with it off.
				if (connection != null)
					connection.setAutoCommit(true);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			}
			if (logger.isTraceEnabled()) {
	            logger.traceExit(this, methodName);
			}
	 
	 }
	 // populate Asset Driver Score
	 // using IBM ILOG tuple interface
		public void storeAssetDriverScoreWrapper(IloTupleSet ST_Asset_Driver_Score) throws Exception {
			String methodName = "storeAssetDriverScoreWrapper";
			if (logger.isTraceEnabled()) {
				 logger.traceEntry(this, methodName);
		    }
			// which code path do we take
			ScoreDataStore dbs = null;
			if (useTestDB) {
				dbs  = new ScoreDataStore();
			} else {
				dbs  = new ScoreDataStore(assetClassId);
		
			}

			try {
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Start to insert Asset Driver Score");
				}
				// The chunked driver score write runs on a fresh instance that the finally closes.
				dbs.storeAssetDriverScore(ST_Asset_Driver_Score);
				if (logger.isTraceEnabled()) {
	                logger.trace(this, methodName, "Done Asset Driver Score Insert");
				}
			} finally {
				dbs.destroy();
			}
		 }
	 public void storeAssetDriverScore(IloTupleSet ST_Asset_Driver_Score) {
			String methodName = "storeAssetDriverScore";
			if (logger.isTraceEnabled()) {
				 logger.traceEntry(this, methodName);
		    }
			// Same chunked delete-then-insert as storeAssetFactorScore, into
			// SCORE.Asset_Driver_Score. Failures are rolled back, logged and rethrown.
			IloTupleIterator ST_Asset_Driver_ScoreIter = (IloTupleIterator) ST_Asset_Driver_Score.iterator();
		 
			int ttime=0;
			int size = ST_Asset_Driver_Score.getSize();
			int ctr=0;
			int gctr=0;
			int mysize=0;
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Asset Driver Score - total record count: " + size);
			    }
			
			if(size > BATCH_SIZE)
			{
				mysize=BATCH_SIZE;
			}
			else
			{
				mysize=size;
			}
			
			int i=0;
			  
				PreparedStatement ps=null;
				Connection connection = null;
				try{
				connection = webconn;
				connection.setAutoCommit(false);

				// delete the old stuff
			    deleteOldScores(connection, assetClassId, "SCORE.Asset_Driver_Score");
		        String stmt = "INSERT INTO SCORE.Asset_Driver_Score (ASSET_CLASS_ID, asset_id, driver_id, driver_name, driver_score, "
		        		    + "weight, weight_driver_score, location_description, street_name, app_asset_id, time) "
		                    + "VALUES(?,?,?,?,?,?,?,?,?,?,?)";
		        if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "stmt: " + stmt);
				}
					ps = connection.prepareStatement(stmt);

		 
				while (ST_Asset_Driver_ScoreIter.hasNext())
				{	
		 
					IloTuple T_Asset_Driver_Score = ST_Asset_Driver_ScoreIter.next();
					// asset_class_id and asset_id come as strings and are parsed to long;
					// driver_score and weight_driver_score are numbers narrowed to float, and
					// weight is an int.
					long Asset_Class_Id=Long.parseLong(T_Asset_Driver_Score.getStringValue("asset_class_id"));
					long asset_id=Long.parseLong(T_Asset_Driver_Score.getStringValue("asset_id"));
					int driver_id=T_Asset_Driver_Score.getIntValue("driver_id");
					String driver_name=T_Asset_Driver_Score.getStringValue("driver_name");
					float driver_score=(float)T_Asset_Driver_Score.getNumValue("driver_score");
					int weight=T_Asset_Driver_Score.getIntValue("weight");
					float weight_driver_score=(float)T_Asset_Driver_Score.getNumValue("weight_driver_score");
					String location_description=T_Asset_Driver_Score.getStringValue("location_description");
					String street_name=T_Asset_Driver_Score.getStringValue("street_name");
					String app_asset_id=T_Asset_Driver_Score.getStringValue("app_asset_id");
					int time=T_Asset_Driver_Score.getIntValue("time");
							
					ps.setLong(1, Asset_Class_Id);
					ps.setLong(2, asset_id);
					ps.setInt(3, driver_id);
					ps.setString(4, driver_name);
					ps.setFloat(5, driver_score);
					ps.setInt(6, weight);
					ps.setFloat(7, weight_driver_score);
					ps.setString(8, location_description);
					ps.setString(9, street_name);
					ps.setString(10, app_asset_id);
					ps.setInt(11, time);
					
					ps.addBatch();

		 
						// Flush, zero-count rollback and chunk sizing follow the same rules as in
						// storeAssetFactorScore; with BATCH_SIZE 50000 and 30000 tuples there is a
						// single flush, at i 29999.
						if (i == mysize-1)
						{
		 
							int[] counts = ps.executeBatch();

							boolean isOK = true;
							for (int index = 0; index < counts.length; index++) {
								if (counts[index] == 0) {
									isOK = false;
									break;
								}
							}

		 
							if (!isOK) {
								ps.close();
								connection.rollback();
								return;
							}
		 
							connection.commit();
							ps.close();
							if (logger.isTraceEnabled()) {
								logger.trace(this, methodName, "Asset Driver Score - gctr count is: " + gctr);
							    }
							
		 
						if(size-gctr> BATCH_SIZE)
						{
							mysize=BATCH_SIZE;
						}
						else
						{
							mysize=size-gctr-1;
						}	
								i=-1;
		 
						ps= connection.prepareStatement(stmt);
						}
					
					i++;
					gctr++;
		 
					}	
		 
					}
					
				catch (SQLException e) {
				SQLException nextException = null;
				if(e.getErrorCode() == -4228) {
			    	nextException =	e.getNextException();
			    }
				if(nextException != null) {
					System.err.println("NextException: " + nextException.toString());
				}
				try {	
					connection.rollback();	
				} catch (SQLException e1) {
					e1.printStackTrace();	
				}
				throw new RuntimeException(e);
			  
				} finally {
				try {
					if (ps != null)
						ps.close();
					if (connection != null)
						connection.setAutoCommit(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				}
				if (logger.isTraceEnabled()) {
		            logger.traceExit(this, methodName);
				}
		 
		 }
	 //end of Asset Driver Score function
	 
	 public void storeAssetScoreWrapper(IloTupleSet ST_Asset_Score) throws Exception {
			String methodName = "storeAssetScoreWrapper";
			if (logger.isTraceEnabled()) {
				 logger.traceEntry(this, methodName);
		    }

			// which code path do we take
			ScoreDataStore dbs = null;
			if (useTestDB) {
				dbs  = new ScoreDataStore();
			} else {
				dbs  = new ScoreDataStore(assetClassId);
		
			}

			try {
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Start to insert Asset Score");
				}
				dbs.storeAssetScore(ST_Asset_Score);
				
				if (logger.isTraceEnabled()) {
	                logger.trace(this, methodName, "Done Asset Score Insert");
				}
				
			} finally {
				dbs.destroy();
			}
		 }
	 /**
	  * Chunked delete-then-insert into SCORE.Asset_Score, with the same flush and rollback rules
	  * as the factor score writer.
	  */
	 public void storeAssetScore(IloTupleSet ST_Asset_Score) {
			String methodName = "storeAssetScore";
			if (logger.isTraceEnabled()) {
				 logger.traceEntry(this, methodName);
		    }
			IloTupleIterator ST_Asset_ScoreIter = (IloTupleIterator) ST_Asset_Score.iterator();
		 
			int ttime=0;
			int size = ST_Asset_Score.getSize();
			int ctr=0;
			int gctr=0;
			int mysize=0;
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Asset Score - total record count: " + size);
			    }
			
			if(size > BATCH_SIZE)
			{
				mysize=BATCH_SIZE;
			}
			else
			{
				mysize=size;
			}
			
			int i=0;
			  
				PreparedStatement ps=null;
				Connection connection = null;
				try{
				connection = webconn;
				connection.setAutoCommit(false);
				// delete the old stuff
			    deleteOldScores(connection, assetClassId, "SCORE.Asset_Score");
		        // The tuple field asset_score is written into the health_score column.
		        String stmt = "INSERT INTO SCORE.Asset_Score (ASSET_CLASS_ID, asset_id, health_score, location_description, street_name, app_asset_id, time) "
		        		    + "VALUES(?,?,?,?,?,?,?)";
		        if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "stmt: " + stmt);
				}
						ps = connection.prepareStatement(stmt);

		 
				while (ST_Asset_ScoreIter.hasNext())
				{	
		 
					IloTuple T_Asset_Score = ST_Asset_ScoreIter.next();
					long Asset_Class_Id=Long.parseLong(T_Asset_Score.getStringValue("asset_class_id"));
					long asset_id=Long.parseLong(T_Asset_Score.getStringValue("asset_id"));
					float asset_score=(float)T_Asset_Score.getNumValue("asset_score");
					String location_description=T_Asset_Score.getStringValue("location_description");
					String street_name=T_Asset_Score.getStringValue("street_name");
					String app_asset_id=T_Asset_Score.getStringValue("app_asset_id");
					int time=T_Asset_Score.getIntValue("time");
							
					ps.setLong(1, Asset_Class_Id);
					ps.setLong(2, asset_id);
					ps.setFloat(3, asset_score);
					ps.setString(4, location_description);
					ps.setString(5, street_name);
					ps.setString(6, app_asset_id);
					ps.setInt(7, time);
					ps.addBatch();

		 
						if (i == mysize-1)
						{
		 
							int[] counts = ps.executeBatch();

							boolean isOK = true;
							for (int index = 0; index < counts.length; index++) {
								if (counts[index] == 0) {
									isOK = false;
									break;
								}
							}

		 
							if (!isOK) {
								ps.close();
								connection.rollback();
								return;
							}
		 
							connection.commit();
							ps.close();
							if (logger.isTraceEnabled()) {
								logger.trace(this, methodName, "Asset Score - gctr count is: " + gctr);
							    }
							
		 
						if(size-gctr> BATCH_SIZE)
						{
							mysize=BATCH_SIZE;
						}
						else
						{
							mysize=size-gctr-1;
						}	
								i=-1;
		 
						ps= connection.prepareStatement(stmt);
						}
					
					i++;
					gctr++;
		 
					}	
		 
					}
					
				catch (SQLException e) {
				SQLException nextException = null;
				if(e.getErrorCode() == -4228) {
			    	nextException =	e.getNextException();
			    }
				if(nextException != null) {
					System.err.println("NextException: " + nextException.toString());
				}
				try {	
					connection.rollback();	
				} catch (SQLException e1) {
					e1.printStackTrace();	
				}
				throw new RuntimeException(e);
			  
				} finally {
				try {
					if (ps != null)
						ps.close();
					if (connection != null)
						connection.setAutoCommit(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				}
				if (logger.isTraceEnabled()) {
		            logger.traceExit(this, methodName);
				}
		 
		 }
	 
	 //end of Asset_Score
	 // populate Asset Individual Failure
	 // using IBM ILOG tuple interface - this is just pulling data out of Asset_score
		public void storeAssetIndividualFailureWrapper(IloTupleSet ST_Asset_Score) throws Exception {
			String methodName = "storeAssetIndividualFailureWrapper";
			if (logger.isTraceEnabled()) {
				 logger.traceEntry(this, methodName);
		    }
			// which code path do we take
			ScoreDataStore dbs = null;
			if (useTestDB) {
				dbs  = new ScoreDataStore();
			} else {
				dbs  = new ScoreDataStore(assetClassId);
		
			}

			try {
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Start to insert Individual Failure");
				}
				// Receives the same asset score set as storeAssetScoreWrapper; the worker reads
				// only class, asset, time and score from each tuple.
				dbs.storeAssetIndividualFailure(ST_Asset_Score);				
				if (logger.isTraceEnabled()) {
	                logger.trace(this, methodName, "Done Individual Failure Insert");
				}
				
			} finally {
				dbs.destroy();
			}
			
		 }
	 
	 /**
	  * Turns each asset score tuple into a failure score and writes the results in chunks into
	  * SCORE.Asset_Failure_Score. Before that, it deletes this class's old rows and reads the
	  * class's multiplier from AHA.ANALYSIS.
	  */
	 public void storeAssetIndividualFailure(IloTupleSet ST_Asset_Score) {
			String methodName = "storeAssetIndividualFailure";
			if (logger.isTraceEnabled()) {
				 logger.traceEntry(this, methodName);
		    }
			IloTupleIterator ST_Asset_ScoreIter = (IloTupleIterator) ST_Asset_Score.iterator();
		 
			int ttime=0;
			int size = ST_Asset_Score.getSize();
			int ctr=0;
			int gctr=0;
			int mysize=0;
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Asset Score - total record count: " + size);
			    }
			
			if(size > BATCH_SIZE)
			{
				mysize=BATCH_SIZE;
			}
			else
			{
				mysize=size;
			}
			
			int i=0;
			  
				PreparedStatement ps=null;
				Connection connection = null;
				try{
				connection = webconn;
				connection.setAutoCommit(false);

				// delete the old stuff
			    deleteOldScores(connection, assetClassId, "SCORE.Asset_Failure_Score");

			    // read from the health_failure_factor
				String sqlHealthFailureFactor = "select health_failure_factor from aha.analysis where asset_class_id = " + assetClassId;
				ResultSet rs2 = null;
				// The multiplier defaults to 0.05 and is replaced by health_failure_factor from
				// the first AHA.ANALYSIS row for this class; a failed lookup is printed and the
				// default kept.
				float healthFailureFactor = 0.05F;		
				try {
					// ps serves the lookup first and is closed and nulled before being prepared
					// again for the insert.
					ps = connection.prepareStatement(sqlHealthFailureFactor);
					rs2= ps.executeQuery();
				
					if(rs2.next())
					{
						healthFailureFactor = rs2.getFloat("HEALTH_FAILURE_FACTOR");
						System.out.println("Read health failure factor " + healthFailureFactor );						
					}
					
					rs2.close();
					rs2 = null;
					ps.close();
					ps = null;
										
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					if (rs2 != null)
						rs2.close();
					if (ps != null)
						ps.close();
				}
					
				
				
		        String stmt = "INSERT INTO SCORE.Asset_Failure_Score (ASSET_CLASS_ID, asset_id, time, individual_failure_score) "
		        		    + "VALUES(?,?,?,?)";
		        if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "stmt: " + stmt);
				}
						ps = connection.prepareStatement(stmt);

		 
				while (ST_Asset_ScoreIter.hasNext())
				{	
		 
					IloTuple T_Asset_Score = ST_Asset_ScoreIter.next();
					long Asset_Class_Id=Long.parseLong(T_Asset_Score.getStringValue("asset_class_id"));
					long asset_id=Long.parseLong(T_Asset_Score.getStringValue("asset_id"));
					int time=T_Asset_Score.getIntValue("time");
					float asset_score=(float)T_Asset_Score.getNumValue("asset_score");
					// individual_failure = (100 - asset_score) * multiplier. Example: score 80
					// with the default 0.05 gives 20 * 0.05 = 1.0; a score of 100 gives 0, and a
					// score above 100 gives a negative value.
					float individual_failure = (100-asset_score) * healthFailureFactor;
					
					ps.setLong(1, Asset_Class_Id);
					ps.setLong(2, asset_id);
					ps.setInt(3, time);
					ps.setFloat(4, individual_failure);
					
					ps.addBatch();

		 
						// Same chunk flush, zero-count rollback and resizing as the other tuple
						// writers.
						if (i == mysize-1)
						{
		 
							int[] counts = ps.executeBatch();

							boolean isOK = true;
							for (int index = 0; index < counts.length; index++) {
								if (counts[index] == 0) {
									isOK = false;
									break;
								}
							}

		 
							if (!isOK) {
								ps.close();
								connection.rollback();
								return;
							}
		 
							connection.commit();
							ps.close();
							if (logger.isTraceEnabled()) {
								logger.trace(this, methodName, "Individual Failure Score - gctr count is: " + gctr);
						    }
							
		 
						if(size-gctr> BATCH_SIZE)
						{
							mysize=BATCH_SIZE;
						}
						else
						{
							mysize=size-gctr-1;
						}	
								i=-1;
		 
						ps= connection.prepareStatement(stmt);
						}
					
					i++;
					gctr++;
		 
					}	
		 
					}
					
				catch (SQLException e) {
				SQLException nextException = null;
				if(e.getErrorCode() == -4228) {
			    	nextException =	e.getNextException();
			    }
				if(nextException != null) {
					System.err.println("NextException: " + nextException.toString());
				}
				try {	
					connection.rollback();	
				} catch (SQLException e1) {
					e1.printStackTrace();	
				}
				throw new RuntimeException(e);
			  
				} finally {
				try {
					if (ps != null)
						ps.close();
					if (connection != null)
						connection.setAutoCommit(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				}
				if (logger.isTraceEnabled()) {
		            logger.traceExit(this, methodName);
				}
		 
		 }
	 
	 //end of processing Asset Individual Failure Score
	 
	 public void storeAssetClassScoreWrapper(IloTupleSet ST_Asset_Class_Score) throws Exception {
			
		String methodName = "storeAssetClassScoreWrapper";
		if (logger.isTraceEnabled()) {
			 logger.traceEntry(this, methodName);
	    }
	
		// which code path do we take
		ScoreDataStore dbs = null;
		
		if (useTestDB) {
			dbs  = new ScoreDataStore();
		} else {
			dbs  = new ScoreDataStore(assetClassId);
	
		}

		try {
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Start to insert Asset Class Score");
			}
			// The class score write runs on a fresh instance closed in finally, even when it
			// throws.
			dbs.storeAssetClassScore(ST_Asset_Class_Score);
			if (logger.isTraceEnabled()) {
                logger.trace(this, methodName, "Done Asset Class Score Insert");
			}
			
		} finally {
			dbs.destroy();
		}
	 }
	 /**
	  * Chunked delete-then-insert into SCORE.Asset_Class_Score, one row per tuple with class id,
	  * name, score and time.
	  */
	 public void storeAssetClassScore(IloTupleSet ST_Asset_Class_Score) {
			String methodName = "storeAssetClassScore";
			if (logger.isTraceEnabled()) {
				 logger.traceEntry(this, methodName);
		    }
			IloTupleIterator ST_Asset_Class_ScoreIter = (IloTupleIterator) ST_Asset_Class_Score.iterator();
		 
			int ttime=0;
			int size = ST_Asset_Class_Score.getSize();
			int ctr=0;
			int gctr=0;
			int mysize=0;
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Asset Class Score - total record count: " + size);
			    }
			
			if(size > BATCH_SIZE)
			{
				mysize=BATCH_SIZE;
			}
			else
			{
				mysize=size;
			}
			
			int i=0;
			  
				PreparedStatement ps=null;
				Connection connection = null;
				try{
				connection = webconn;
				connection.setAutoCommit(false);
				 // delete the old stuff
			    deleteOldScores(connection, assetClassId, "SCORE.Asset_Class_Score");
		        String stmt = "INSERT INTO SCORE.Asset_Class_Score (ASSET_CLASS_ID, asset_class_name, asset_class_score, time) "
		        		    + "VALUES(?,?,?,?)";
		        if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "stmt: " + stmt);
				}
						ps = connection.prepareStatement(stmt);
					

		 
				while (ST_Asset_Class_ScoreIter.hasNext())
				{	
		 
					IloTuple T_Asset_Class_Score = ST_Asset_Class_ScoreIter.next();
					// Long.valueOf parses the string id and unboxes it to long. Non-numeric text
					// throws NumberFormatException, which the SQLException handler below does not
					// catch.
					long asset_class_id=Long.valueOf((T_Asset_Class_Score.getStringValue("asset_class_id")));
					float asset_class_score=(float)T_Asset_Class_Score.getNumValue("asset_class_score");
					String asset_class_name=T_Asset_Class_Score.getStringValue("asset_class_name");
					int time=T_Asset_Class_Score.getIntValue("time");
				
					ps.setLong(1, asset_class_id);
					ps.setString(2, asset_class_name);
					ps.setFloat(3, asset_class_score);
					ps.setInt(4, time);
				
					
					ps.addBatch();

		 
						if (i == mysize-1)
						{
		 
							int[] counts = ps.executeBatch();

							boolean isOK = true;
							for (int index = 0; index < counts.length; index++) {
								if (counts[index] == 0) {
									isOK = false;
									break;
								}
							}

		 
							if (!isOK) {
								ps.close();
								connection.rollback();
								return;
							}
		 
							connection.commit();
							ps.close();
							if (logger.isTraceEnabled()) {
								logger.trace(this, methodName, "Asset Class Score - gctr count is: " + gctr);
						    }
							
		 
						if(size-gctr> BATCH_SIZE)
						{
							mysize=BATCH_SIZE;
						}
						else
						{
							mysize=size-gctr-1;
						}	
								i=-1;
		 
						ps= connection.prepareStatement(stmt);
						}
					
					i++;
					gctr++;
		 
					}	
		 
					}
					
				catch (SQLException e) {
				SQLException nextException = null;
				if(e.getErrorCode() == -4228) {
			    	nextException =	e.getNextException();
			    }
				if(nextException != null) {
					System.err.println("NextException: " + nextException.toString());
				}
				try {	
					connection.rollback();	
				} catch (SQLException e1) {
					e1.printStackTrace();	
				}
				throw new RuntimeException(e);
			  
				} finally {
				try {
					if (ps != null)
						ps.close();
					if (connection != null)
						connection.setAutoCommit(true);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				}
				if (logger.isTraceEnabled()) {
		            logger.traceExit(this, methodName);
				}
		 
		 }
	 
	 //end of Asset Class Score
	 
	 
	 // populate Asset Prescription Class
	 // using IBM ILOG tuple interface
		public void storeAssetPrescriptionWrapper(IloTupleSet ST_Asset_Prescription) throws Exception {
			
			String methodName = "storeAssetPrescriptionWrapper";
			if (logger.isTraceEnabled()) {
				 logger.traceEntry(this, methodName);
		    }
		
			// which code path do we take
			ScoreDataStore dbs = null;
			if (useTestDB) {
				dbs  = new ScoreDataStore();
			} else {
				dbs  = new ScoreDataStore(assetClassId);
		
			}

			try {
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Start to insert Asset Prescription");
				}
				dbs.storeAssetPrescription(ST_Asset_Prescription);
				if (logger.isTraceEnabled()) {
	                logger.trace(this, methodName, "Done Asset Prescription Insert");
				}
			} finally {
				dbs.destroy();
			}
		 }
		 /**
		  * Chunked delete-then-insert into SCORE.Asset_Prescription, carrying the treatment name
		  * and description from the tuple alongside the cost and service life fields.
		  */
		 public void storeAssetPrescription(IloTupleSet ST_Asset_Prescription) {
				String methodName = "storeAssetPrescription";
				if (logger.isTraceEnabled()) {
					 logger.traceEntry(this, methodName);
			    }
				IloTupleIterator ST_Asset_PrescriptionIter = (IloTupleIterator) ST_Asset_Prescription.iterator();
			 
				int ttime=0;
				int size = ST_Asset_Prescription.getSize();
				int ctr=0;
				int gctr=0;
				int mysize=0;
				
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Asset Prescription - total record count: " + size);
			    }
				
				if(size > BATCH_SIZE)
				{
					mysize=BATCH_SIZE;
				}
				else
				{
					mysize=size;
				}
				
				int i=0;
				  
					PreparedStatement ps=null;
					Connection connection = null;
					try{
					connection = webconn;
					connection.setAutoCommit(false);
					 // delete the old stuff
				    deleteOldScores(connection, assetClassId, "SCORE.Asset_Prescription");
			        String stmt = "INSERT INTO SCORE.Asset_Prescription (asset_class_id, asset_id, driver_id, treatment_id, treatment_name, treatment_description, treatment_cost, "
		                     + "service_life_extension, service_life_improvement, location_description, time ) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
			        if (logger.isTraceEnabled()) {
						logger.trace(this, methodName, "stmt: " + stmt);
					}
							ps = connection.prepareStatement(stmt);
						

			 
					while (ST_Asset_PrescriptionIter.hasNext())
					{	
			 
						IloTuple T_Asset_Prescription = ST_Asset_PrescriptionIter.next();
						long asset_class_id=Long.parseLong(T_Asset_Prescription.getStringValue("asset_class_id"));
						long asset_id=Long.parseLong(T_Asset_Prescription.getStringValue("asset_id"));
						int driver_id=T_Asset_Prescription.getIntValue("driver_id");
						int treatment_id=T_Asset_Prescription.getIntValue("treatment_id");
						String treatment_name=T_Asset_Prescription.getStringValue("treatment_name");
						String treatment_description=T_Asset_Prescription.getStringValue("treatment_description");
						// treatment_cost is read as a number and narrowed to float before binding.
						float treatment_cost=(float)T_Asset_Prescription.getNumValue("treatment_cost");
						int service_life_extension=T_Asset_Prescription.getIntValue("service_life_extension");
						int service_life_improvement=T_Asset_Prescription.getIntValue("service_life_improvement");
						String location_description=T_Asset_Prescription.getStringValue("location_description");
						int time=T_Asset_Prescription.getIntValue("time");
					
						ps.setLong(1, asset_class_id);
						ps.setLong(2, asset_id);
						ps.setInt(3, driver_id);
						ps.setInt(4, treatment_id);
						ps.setString(5, treatment_name);
						ps.setString(6, treatment_description);
						ps.setFloat(7, treatment_cost);
						ps.setInt(8, service_life_extension);
						ps.setInt(9, service_life_improvement);
						ps.setString(10, location_description);
						ps.setInt(11, time);
						
						ps.addBatch();

			 
							if (i == mysize-1)
							{
			 
								int[] counts = ps.executeBatch();

								boolean isOK = true;
								for (int index = 0; index < counts.length; index++) {
									if (counts[index] == 0) {
										isOK = false;
										break;
									}
								}

			 
								if (!isOK) {
									ps.close();
									connection.rollback();
									return;
								}
			 
								connection.commit();
								ps.close();
								if (logger.isTraceEnabled()) {
									logger.trace(this, methodName, "Asset Prescription - gctr count is: " + gctr);
							    }
								
			 
							if(size-gctr> BATCH_SIZE)
							{
								mysize=BATCH_SIZE;
							}
							else
							{
								mysize=size-gctr-1;
							}	
									i=-1;
			 
							ps= connection.prepareStatement(stmt);
							}
						
						i++;
						gctr++;
			 
						}	
			 
						}
						
					catch (SQLException e) {
					SQLException nextException = null;
					if(e.getErrorCode() == -4228) {
				    	nextException =	e.getNextException();
				    }
					if(nextException != null) {
						System.err.println("NextException: " + nextException.toString());
					}
					try {	
						connection.rollback();	
					} catch (SQLException e1) {
						e1.printStackTrace();	
					}
					throw new RuntimeException(e);
				  
					} finally {
					try {
						if (ps != null)
							ps.close();
						if (connection != null)
							connection.setAutoCommit(true);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					}
					if (logger.isTraceEnabled()) {
			            logger.traceExit(this, methodName);
					}
			 
			 }
		 
		 //end of Asset Prescription Class
		
		 // deletes the old rows in chunks of 1000, committing after each chunk
		 public void deleteOldScores(Connection connection, int assetClassId, String tableName) {
			// Deletes this class's rows from the named table through a derived table limited by
			// fetch first 1000 rows only, repeating until a pass deletes nothing. Example: 2500
			// old rows take passes of 1000, 1000 and 500 and a final 0, each committed. The
			// tableName parameter is the SCORE table passed in, not the field.
			String deleteStmt = "";
			if (assetClassId != BAD_VALUE) {
				deleteStmt = "delete from (select * from " + tableName + " where ASSET_CLASS_ID = " + assetClassId + " fetch first 1000 rows only) ";
			} else {
				deleteStmt = "delete from (select * from " + tableName + " where ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS) fetch first 1000 rows only) ";
			}
			PreparedStatement ps = null;
			try {

				// Committing after each pass keeps every transaction to at most 1000 deletions. It
				// also means the deletions stay done even if the caller's inserts later roll back.
				connection.setAutoCommit(false);
				ps = connection.prepareStatement(deleteStmt);
				int deleted = 1;
				// deleted starts at 1 so the loop runs at least once; a table with no rows for the
				// class takes a single pass that deletes 0.
				while ( deleted > 0 ) {
					deleted = ps.executeUpdate();
					connection.commit();
				}
			} catch (SQLException e) {
				// A failed delete is printed and rethrown, so the caller does not insert next to
				// rows that remain.
				e.printStackTrace();
				// The SQLException is wrapped unchecked, so it leaves the tuple writers past their
				// SQLException handlers; their finally blocks still close the statement and
				// restore autocommit.
				throw new RuntimeException(e);
			} finally {
				try {
					if (ps != null)
						ps.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		
		}

	 
}
