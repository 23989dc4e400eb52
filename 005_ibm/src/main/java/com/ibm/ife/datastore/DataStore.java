/*
 * Loads the inputs for an asset scoring model from relational tables into entity arrays grouped in
 * a ModelEntities object, and writes the model's scores, prescriptions and status back to those
 * tables. Each instance holds one JDBC connection, opened in its constructor, and a scenarioId: a
 * real id limits every query, delete and update to that scenario, while the -1 sentinel widens
 * them to every scenario listed in AHA.EXECUTION_SCENARIO. The aggregate methods build a second
 * DataStore and call the single-table readers or writers on it in a fixed order, because some
 * readers set fields that later readers use. Readers first count rows to size their arrays, then
 * fetch. Writers delete the scenario's old rows and insert new ones in a transaction with
 * autocommit off.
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
import com.ibm.ife.util.connectionpool.JDCConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class DataStore {
    public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n\n" + "5725-W39\n\n"
            + "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /*
     * Fields
     */

    private Connection webconn = null;
    /**
     * Created only on the pooled branch of the constructors; on the JNDI branch it stays null and
     * webconn comes straight from the DataSource.
     */
    private JDCConnectionPool pool;

    private String jndi = null;
    /**
     * Sentinel for "no single scenario". Each query builder compares scenarioId with it and, on a
     * match, uses a subselect on AHA.EXECUTION_SCENARIO instead of an equality test.
     */
    private static int BAD_VALUE = -1;
    /**
     * Starts at the sentinel, so an instance built with the no-argument constructor works on all
     * scenarios listed in AHA.EXECUTION_SCENARIO.
     */
    private int scenarioId = BAD_VALUE;
    /**
     * Name of the CIM table that holds the asset rows, copied from CIM.RESOURCETYPE by
     * getAsset_id_fromCIM. getFactor_fromCIM, getAsset_Factor_fromCIM, getFactor_Id_Age_fromCIM
     * and getFactor_Id_Length_fromCIM put it into their SQL, so getAsset_id_fromCIM has to run on
     * the same instance before any of them.
     */
    private String tableName = "";
    /**
     * Property type id tagged 'Age', set by getFactor_Id_Age_fromCIM. getAsset_Factor_fromCIM
     * compares each factor id with it to choose which column is selected through CHAR(..., USA),
     * so the age reader must run first.
     */
    private int ageFactorId = 0;

    /**
     * When true, every writer runs its inserts one at a time instead of as a batch, storeUpdates
     * and updateStatus run their statements one by one, and storeModelEntitiesOutputData and
     * storeStatus build their helper with the no-argument constructor, which targets all listed
     * scenarios.
     */
    private static boolean useTestDB = false;
    /**
     * Picks the helper's constructor in getModelEntitiesInputData_CIM and
     * storeModelEntitiesOutputDataAssetFactorOnly. True passes this instance's scenarioId on.
     * False builds an all-scenarios helper.
     */
    private static boolean useScenarioInput = true;
    /**
     * Turns on row-by-row inserts in the five score and prescription writers without the other
     * effects of useTestDB.
     */
    private static boolean useTestInsert = false;
    /**
     * Read at the start of both constructors, before anything else can change it. Its initializer
     * alone therefore decides whether the connection comes from a JDCConnectionPool or from the
     * JNDI DataSource.
     */
    private boolean isNetezza = false;
    /**
     * JNDI name that the constructors look up with a fresh InitialContext when the pooled branch
     * is not taken.
     */
    private String JNDI = "jdbc/ifedb";

    /*
     * Constructors
     */

    public DataStore(int scenarioId) throws Exception {
        // Stores scenarioId before connecting, so it is set before any query can run. Any failure
        // to connect is printed and rethrown, which means no instance exists without a connection.
        try {
    	    this.scenarioId = scenarioId;
    		if (isNetezza) {
    		    // connect to Netezza data store
    			String driver = "org.netezza.Driver";
    		    String url = "jdbc:netezza://203.0.113.10:5480/ARMORDB";
    		    String user = "<db-user>";
    		    String password = "<db-password>";
    			pool = new JDCConnectionPool(driver, url, user, password);
    			webconn = pool.getConnection();
    		}
    		else {
                // connect to database source
    	        InitialContext ctx = new InitialContext();
    	        DataSource ds = (DataSource) ctx.lookup(JNDI);
                webconn = ds.getConnection();
    		}

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
 
    /**
     * Leaves scenarioId at BAD_VALUE. Every reader and writer on the new instance therefore works
     * on all scenarios listed in AHA.EXECUTION_SCENARIO. Apart from that, the connection is opened
     * the same way as in the scenario constructor.
     */
    public DataStore() throws Exception {
        try {
    		if (isNetezza) {
    		    // connect to Netezza data store
    			String driver = "org.netezza.Driver";
    		    String url = "jdbc:netezza://203.0.113.10:5480/ARMORDB";
    		    String user = "<db-user>";
    		    String password = "<db-password>";
    			pool = new JDCConnectionPool(driver, url, user, password);
    			webconn = pool.getConnection();
    		}
    		else {
                // connect to database source
    	        InitialContext ctx = new InitialContext();
    	        DataSource ds = (DataSource) ctx.lookup(JNDI);
                webconn = ds.getConnection();
    		}
            

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

  /**
   * Closes the shared connection and sets the field to null, so a second call does nothing. A
   * close failure is only printed. After this call, every reader and writer on the instance fails,
   * because each one uses webconn directly.
   */
  public void destroy() {
    try {
      if (webconn != null) {
        webconn.close();
        webconn = null;
      }
    } catch (SQLException ex) {
      ex.printStackTrace();
    }
  }

    /*
     * Accessor Methods
     */

    public ModelEntities getModelEntitiesInputData_CIM() throws Exception {

        // The ModelEntities bundle is filled through a separate helper DataStore. The readers
        // below run on that helper, so its tableName and ageFactorId are the fields they set and
        // read.
        ModelEntities me = new ModelEntities();
        DataStore dbs = null;
        // useScenarioInput decides whether the helper is limited to this instance's scenarioId or
        // covers all scenarios in AHA.EXECUTION_SCENARIO.
        if (useScenarioInput == false) {
            dbs = new DataStore();
        }
        else           
            dbs = new DataStore(scenarioId);
        
        try {
            // The order of these calls matters. getAsset_id_fromCIM sets the helper's tableName
            // before the age, length, factor and asset factor readers put it into their SQL.
            // getFactor_Id_Age_fromCIM sets ageFactorId before getAsset_Factor_fromCIM builds its
            // column list. The remaining readers depend only on scenarioId.
            me.setScenarioList(dbs.getScenario());
            me.setExecution_ParametersList(dbs.getExecutionParameters());
            me.setAsset_ClassList(dbs.getAsset_Class_fromCIM());
            me.setAsset_IdList(dbs.getAsset_id_fromCIM());
            me.setFactor_Id_AgeList(dbs.getFactor_Id_Age_fromCIM());
            me.setFactor_Id_LengthList(dbs.getFactor_Id_Length_fromCIM());
            me.setAsset_Class_FilterList(dbs.getAsset_Class_Filter());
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
            // The finally block calls destroy() on this object and releases its own connection,
            // whether or not the reads succeeded.
            destroy();
        }

        return me;
    }
    
    /**
     * Stores only the asset factor scores, through a helper DataStore picked by useScenarioInput.
     * delFlag is passed straight to the insert, so a caller that stores one ModelEntities after
     * another can let the first call clear the scenario's old rows and let later calls append to
     * them.
     */
    public void storeModelEntitiesOutputDataAssetFactorOnly(ModelEntities modelEntities, boolean delFlag)
            throws Exception {
        ModelEntities me = modelEntities;
        System.out.println("using jndi for storage: " + jndi);

        DataStore dbs = null;
        
        if (useScenarioInput == false) 
            dbs = new DataStore();
        else          
            dbs = new DataStore(scenarioId);

        try {
             System.out.println("Start Model Results Insert");           
             dbs.store_Asset_Factor_Score_Insert_delOnce(me.getAsset_Factor_ScoreList(),delFlag);
             System.out.println("Done Asset Factor Score Insert");           
            
        } finally {
            destroy();
        }

    }

    /**
     * Writes the scoring results through a helper chosen by useTestDB, not by useScenarioInput.
     * storeUpdates comes last because it builds the budget tables with SELECTs on
     * AHA.ASSET_PRESCRIPTION, so it needs the prescription rows that storeAsset_Prescription
     * writes just before it.
     */
    public void storeModelEntitiesOutputData(ModelEntities modelEntities) throws Exception {

        ModelEntities me = modelEntities;
        System.out.println("using jndi for storage: " + jndi);
        
        DataStore dbs = null;
        if (useTestDB) {
            dbs = new DataStore();
        }
        else 
            dbs = new DataStore(scenarioId);        

        try {
            dbs.storeAsset_Driver_Score(me.getAsset_Driver_ScoreList());
            System.out.println("Done Asset Driver Score Insert");
            dbs.storeAsset_Score(me.getAsset_ScoreList());
            System.out.println("Done Asset Score Insert");
            dbs.storeAsset_Class_Score(me.getAsset_Class_ScoreList());
            System.out.println("Done Asset Class Score Insert");
            dbs.storeAsset_Prescription(me.getAsset_PrescriptionList()); 
            System.out.println("Done Asset Prescription Insert");
            dbs.storeUpdates();
        } finally {
            destroy();
        }

    }

    // returns the number of rows the given query yields
    public int countRows(Connection conn, String query) throws SQLException {
        // Wraps the given query as a derived table inside SELECT COUNT(*) and returns the single
        // number. For example, a query yielding 12 rows returns 12. Every reader uses this count
        // to size its array and then runs the same query again to fill it. The fill loops assume
        // both runs see the same rows: fewer rows leave null slots at the end of the array, and
        // more rows would overflow it.
        Statement stmt = null;
        ResultSet rs = null;
        int rowCount = -1;

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery( "SELECT COUNT(*) FROM (" + query + ") as a" );
            System.out.println("query: " + "SELECT COUNT(*) FROM (" + query + ") as a");
            rs.next();
            rowCount = rs.getInt(1);

            System.out.println("query row count: " + rowCount);
        }
        finally {
            // Closes the result set and the statement even when the count fails, so statements
            // don't pile up on the shared connection.
            rs.close();
            stmt.close();
        }

        return rowCount;
    }

    /**
     * Returns one Scenario per row of IFEBASE.SCENARIO joined with its AHA.SCENARIO row on id,
     * giving the name, description and owner together with the asset class. The set is either the
     * single scenarioId or all scenarios in AHA.EXECUTION_SCENARIO. The status column is selected
     * but not copied into the entity.
     */
    public Scenario[] getScenario() throws Exception {
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;
        Scenario[] parameters = null;

        try {
            connection = webconn;

            String query;
            // A real scenarioId is put directly into the SQL text as an equality filter. The
            // sentinel switches to a subselect on AHA.EXECUTION_SCENARIO.
            if (scenarioId != BAD_VALUE)
				query = "select ifeSce.id, ahaSce.asset_class_id, ifeSce.name, ifeSce.description, ifeSce.owner, ifeSce.status from IFEBASE.SCENARIO ifeSce,  AHA.SCENARIO ahaSce where ahaSce.scenario_id = ifeSce.id and ahaSce.scenario_id = " + scenarioId;
            else
                query = "select ifeSce.id, ahaSce.asset_class_id, ifeSce.name, ifeSce.description, ifeSce.owner, ifeSce.status from IFEBASE.SCENARIO ifeSce,  AHA.SCENARIO ahaSce where ahaSce.scenario_id = ifeSce.id and ahaSce.scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";
            int size = countRows(connection, query);

            ps = connection.prepareStatement(query);
            
            rs = ps.executeQuery();

            // Sized from countRows. If the join finds no row, the method returns an empty array,
            // not null.
            parameters = new Scenario[size];
            int index = 0;
            while (rs.next()) {
                Scenario p = new Scenario();

                p.setScenario_id(rs.getInt("id"));
                p.setScenario_name(rs.getString("name"));
                p.setScenario_description(rs.getString("description"));
                p.setAsset_class_id(rs.getInt("asset_class_id"));
                p.setAnalysis_owner(rs.getString("owner"));
                parameters[index] = p;
                
                index++;
            }
            
            // Closing early and setting both handles to null keeps the finally block from closing
            // them a second time. The finally block only cleans up when an exception skipped this
            // step.
            rs.close();
            rs = null;
            ps.close();
            ps = null;
            
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Close failures are swallowed here so they cannot replace an SQLException already
            // being rethrown from the catch blocks.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) {
            }
        }
        return parameters;
    }

    /**
     * Returns the analysis duration, time bucket and analysis year rows from
     * AHA.Execution_Parameters for the selected scenarios, one entity per row. The steps are the
     * same as in getScenario: count, prepare, fetch, close.
     */
    public Execution_Parameters[] getExecutionParameters() throws Exception {
        Execution_Parameters[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;

            String query;
            if (scenarioId != BAD_VALUE)
				query = "select scenario_Id, analysis_duration, time_bucket, analysis_year from AHA.Execution_Parameters where scenario_id = " + scenarioId;
            else 
                query = "select scenario_Id, analysis_duration, time_bucket, analysis_year from AHA.Execution_Parameters where scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";
				
			int size = countRows(connection, query);
            
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            // getInt returns 0 for an SQL NULL, so a missing duration, bucket or year reaches the
            // model as 0, not as an error.
            parameters = new Execution_Parameters[size];
            int index = 0;
            while (rs.next()) {
            	Execution_Parameters p = new Execution_Parameters();
            	
            	p.setScenario_id(rs.getInt("scenario_Id"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Reads every row of CIM.RESOURCETYPE as an asset class id and name. There is no scenario
     * filter, so the result is the same for any scenarioId.
     */
    public Asset_Class[] getAsset_Class_fromCIM() throws Exception {
        Asset_Class[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;
           
            String query = "select id, name from CIM.RESOURCETYPE";

			int size = countRows(connection, query);
                
            ps = connection.prepareStatement(query);
            

            rs = ps.executeQuery();
           
            parameters = new Asset_Class[size];
            int index = 0;
            while (rs.next()) {
            	Asset_Class p = new Asset_Class();
            
                p.setAsset_class_id(rs.getInt("id"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Runs two queries. The first finds the table name of the scenario's asset class in
     * CIM.RESOURCETYPE and stores it in tableName for the other CIM readers. The second lists
     * every asset oid in that table, paired with the resource type id of that table.
     */
    public Asset_Id[] getAsset_id_fromCIM() throws Exception {
        Asset_Id[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;
        String assetTableName ="";

        try {
            connection = webconn;
            
            // Finds the asset table through the scenario's ASSET_CLASS_ID. The condition text ends
            // up as, for example, "SCENARIO_ID= 7", or as an IN subselect for the sentinel.
            String queryTableName = "select table from CIM.RESOURCETYPE res, AHA.scenario scenario where scenario.ASSET_CLASS_ID = res.id and scenario.SCENARIO_ID"
                    + (scenarioId != BAD_VALUE ? "= " + scenarioId : " in (select scenario_id from AHA.EXECUTION_SCENARIO)");
            
            int size = countRows(connection, queryTableName);
            
            ps = connection.prepareStatement(queryTableName);
            rs = ps.executeQuery();
            
            // When several scenarios are selected, this loop overwrites the name on each row, and
            // only the table from the last row returned is kept. If no row matches, assetTableName
            // stays at its initial value.
            while (rs.next()) {
            	assetTableName = rs.getString("table");
                // Copied into the field because getFactor_fromCIM, getAsset_Factor_fromCIM and the
                // age and length readers find the property types through this table name.
                tableName = assetTableName;
            }
                       
            // Joins each asset row with the single RESOURCETYPE row whose TABLE column names that
            // table. For example, 40 asset rows and one matching type give 40 Asset_Id entries,
            // each carrying the same class id.
            String query = "select a.oid, b.id from " + assetTableName + " a, CIM.RESOURCETYPE b where b.TABLE='" + assetTableName + "'";
            size = countRows(connection, query);
                
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            // getInt is used for the oid here, while getAssetMappings_fromCIM reads the same kind
            // of oid with getLong into a long array.
            parameters = new Asset_Id[size];
            int index = 0;
            while (rs.next()) {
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Returns the filter definitions for the selected scenarios from AHA.Asset_Class_Filter:
     * factor, index type, sequence, a numeric from/to range and a string or int value. One entity
     * is built per row.
     */
    public Asset_Class_Filter[] getAsset_Class_Filter() throws Exception {
        Asset_Class_Filter[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
        	connection = webconn;

        	String query;
			if (scenarioId != BAD_VALUE)
				query = "select scenario_Id, factor_id, index_type, sequence_id, from_range, to_range, string_value, int_value from AHA.Asset_Class_Filter where scenario_id = " + scenarioId;		
            else
                query = "select scenario_Id, factor_id, index_type, sequence_id, from_range, to_range, string_value, int_value from AHA.Asset_Class_Filter where scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";		
            int size = countRows(connection, query);

            ps = connection.prepareStatement(query);
            
            rs = ps.executeQuery();

            parameters = new Asset_Class_Filter[size];
            int index = 0;
            while (rs.next()) {
                Asset_Class_Filter p = new Asset_Class_Filter();

                p.setScenario_id(rs.getInt("scenario_Id"));
                p.setFactor_id(rs.getInt("factor_id"));
                p.setIndex_type(rs.getString("index_type"));
                p.setSequence_id(rs.getInt("sequence_id"));
                // A NULL range bound or int_value comes back as 0 from getInt, while a NULL
                // string_value stays null.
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

    
    /**
     * Builds one AssetMappings object that holds parallel arrays, not one entity per row. Position
     * i of every array describes the same CIM resource: its oid, type name, mrid, location id,
     * location description and main address. There is no scenario filter, so every resource that
     * has a location and an object id is included.
     */
    public AssetMappings getAssetMappings_fromCIM() throws Exception {

        AssetMappings parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;
                
        try {
            connection = webconn;

            String query = "select rs.oid, restype.name, obj.mrid, rs.location, loc.locationdescription, loc.mainaddress from CIM.RESOURCE rs, CIM.RESOURCETYPE restype, CIM.LOCATION loc, CIM.OBJECTID obj WHERE rs.location=loc.oid AND rs.resourcetype = restype.id AND rs.oid = obj.oid";

            // The count sizes all six arrays at once. Any slot the fetch does not reach stays 0 in
            // the oid array and null in the string arrays.
            int size = countRows(connection, query);
            
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            parameters = new AssetMappings();
            int index = 0;
            long[] asset_id = new long[size];
            String[] asset_class_name = new String[size];
            String[] app_asset_id = new String[size];
            String[] location_id = new String[size];
            String[] location_description = new String[size];
            String[] street_name = new String[size];
            
            while (rs.next()) {
                asset_id[index] = rs.getLong("oid");
                asset_class_name[index] = rs.getString("name");
                app_asset_id[index] = rs.getString("mrid");
                location_id[index] = rs.getString("location");
                location_description[index] = rs.getString("locationdescription");
                street_name[index] = rs.getString("mainaddress");
                index++;
            }
            
            // The same index in each array refers to the same row, so code that uses AssetMappings
            // can look up a resource's other attributes by the position of its oid.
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

    
    /**
     * Reads the whole AHA.Driver table, with no scenario filter, as id, name and description
     * entities.
     */
    public Driver[] getDriver() throws Exception {
        Driver[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;
            
            String query = "select driver_id, driver_name, driver_description from AHA.Driver";

            int size = countRows(connection, query);
           
            ps = connection.prepareStatement(query);	
            
            rs = ps.executeQuery();

            parameters = new Driver[size];
            int index = 0;
            while (rs.next()) {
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

    /**
     * Returns the CIM property types of the asset table found by getAsset_id_fromCIM as Factor
     * entities. Because the filter compares the table name in the join, getAsset_id_fromCIM must
     * already have run on this instance.
     */
    public Factor[] getFactor_fromCIM() throws Exception {
        Factor[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
        	connection = webconn;
           
            String query =  "select a.id, a.name, a.description from CIM.PROPERTYTYPE a, CIM.RESOURCETYPE b where a.resourcetype=b.id and b.table='" + tableName + "'" ;
			int size = countRows(connection, query);
                
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            parameters = new Factor[size];
            int index = 0;
            while (rs.next()) {
            	Factor p = new Factor();
            
                p.setFactor_id(rs.getInt("id"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

    /**
     * Turns the wide asset table into rows of the form asset id, factor id, value. First it maps
     * each CIM property type id of tableName to its column name. Then it selects oid plus those
     * columns from tableName and emits one Asset_Factor per asset per property, all with time 0.
     * If the table has no property types, the result is null instead of an array.
     */
    public Asset_Factor[] getAsset_Factor_fromCIM() throws Exception {

        HashMap<Integer, String> colList = new HashMap<Integer, String>();
        Asset_Factor[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;
            
            String query = "select a.id, a.name from CIM.PROPERTYTYPE a, CIM.RESOURCETYPE b WHERE a.resourcetype=b.id AND b.table='" + tableName + "'" ;

            // This count, the number of property types, becomes one factor of the final array size
            // further down.
            int size_factor = countRows(connection, query);

            ps = connection.prepareStatement(query);
            
            int index = 0;
            long[] asset_id = new long[size_factor];
            int [] factor_id = new int[size_factor];
            String [] factor_value = new String[size_factor];
            rs = ps.executeQuery();          

            // Keys are property type ids and values are column names in tableName. The same map,
            // left unchanged, later drives both the SELECT list and the read-back, so both walk
            // the entries in one order.
            while (rs.next()) {
            	colList.put(rs.getInt("id"), rs.getString("name"));
            }
          
            String columnInQuery ="";
            // With no property types, the pivot query is never built and parameters stays null.
            if(!colList.isEmpty()){
            
	            Iterator<Map.Entry<Integer, String>> ite = colList.entrySet().iterator();
	    	    while(ite.hasNext()) {
	                Map.Entry<Integer, String> column = ite.next();  	
	                if(columnInQuery.equals(""))
	                {
	                	// The age factor's column is selected as CHAR(column, USA) and aliased
	                	// back to its own name. rs.getString with that name then returns the
	                	// character form of the value instead of the raw column value.
	                	if(ageFactorId == column.getKey().intValue()) 
	                		columnInQuery = "CHAR(" + column.getValue() + " , USA) as " + column.getValue();
	                	else 
	                		columnInQuery = column.getValue();
	                }
	                else
	                {
	                	if(ageFactorId == column.getKey().intValue()) 
	                		columnInQuery = columnInQuery + " ,CHAR(" + column.getValue() + " , USA) as " + column.getValue() + " ";
	                	
	                	columnInQuery = columnInQuery + " ," + column.getValue() + " ";
	                }
	    	    }

		        // Pivot query: one row per asset, with oid first and then each property column. It
		        // reads the whole table without a scenario filter.
		        query = "select oid, " + columnInQuery +  " from " + tableName;
		
		        int size_asset = countRows(connection, query);       
		
		        // One slot per asset per factor. For example, 3 property types and 40 asset rows
		        // give 120 entries, filled row by row: asset 1's three factors, then asset 2's,
		        // and so on.
		        parameters = new Asset_Factor[size_factor*size_asset];
		        
		        asset_id = new long[size_factor*size_asset];
		        factor_id = new int[size_factor*size_asset];
		        factor_value = new String[size_factor*size_asset];
		
		        ps = connection.prepareStatement(query);
		
		        rs = ps.executeQuery();			
		
		        while (rs.next()) {           	
		                // The iterator is restarted for every asset row, so each row yields
		                // exactly one entity per map entry, read by column name in the same order
		                // the column list was built.
		                ite = colList.entrySet().iterator();
		                while(ite.hasNext()) 
		                {
		                    Asset_Factor p = new Asset_Factor();
		                    p.setAsset_id(rs.getLong("oid"));
		
		                    Map.Entry<Integer, String> column = ite.next();
		                    p.setFactor_id(column.getKey().intValue());
		                    p.setFactor_value(rs.getString(column.getValue()));
		                    p.setTime(0);
		                    parameters[index] = p;
		                    index++;		
		                }                       
		        }
            }

            rs.close();
            rs = null;
            ps.close();
            ps = null;        
           
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

    
    /**
     * Returns the driver indexes that apply to the selected scenarios. AHA.ASSET_X_DRIVER is keyed
     * by package_id, so the join with AHA.SCENARIO maps each scenario to its package's rows, and
     * each row is tagged with the scenario id.
     */
    public Asset_X_Driver[] getAsset_X_Driver() throws Exception {
        Asset_X_Driver[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;
            
            String query;
            if (scenarioId != BAD_VALUE)
     		   query = "select b.scenario_id, a.driver_id, a.driver_index from AHA.ASSET_X_DRIVER a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id = " + scenarioId;		
            else
                query = "select b.scenario_id, a.driver_id, a.driver_index from AHA.ASSET_X_DRIVER a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";		
        	int size = countRows(connection, query);

            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            // If two selected scenarios share a package, that package's rows appear once for each
            // scenario, each copy carrying its own scenario_id.
            parameters = new Asset_X_Driver[size];
            int index = 0;
            while (rs.next()) {
                Asset_X_Driver p = new Asset_X_Driver();
                	
                p.setScenario_id(rs.getInt("scenario_id"));
                p.setDriver_id(rs.getInt("driver_id"));
                p.setDriver_index(rs.getInt("driver_index"));         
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Returns, for the selected scenarios, which factors feed each driver, with each factor's
     * index and its default value as a string. Rows come from AHA.Driver_X_Factor through the same
     * package_id join with AHA.SCENARIO.
     */
    public Driver_X_Factor[] getDriver_X_Factor() throws Exception {
        Driver_X_Factor[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;
            
            String query;
            if (scenarioId != BAD_VALUE)
	     	   query = "select b.scenario_Id, a.driver_id, a.factor_id, a.factor_index, a.default_value from AHA.Driver_X_Factor a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id = " + scenarioId;	
            else
            	query = "select b.scenario_Id, a.driver_id, a.factor_id, a.factor_index, a.default_value from AHA.Driver_X_Factor a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";	
        	int size = countRows(connection, query);
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            parameters = new Driver_X_Factor[size];
            int index = 0;
            while (rs.next()) {
                Driver_X_Factor p = new Driver_X_Factor();
	                	
                p.setScenario_id(rs.getInt("scenario_id"));
                p.setDriver_id(rs.getInt("driver_id"));
                p.setFactor_id(rs.getInt("factor_id"));
                p.setFactor_index(rs.getInt("factor_index"));
                p.setDefault_value(rs.getString("default_value"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Returns the scoring index table for the selected scenarios. Each row gives a driver and
     * factor, the sequence and type of an index entry, its numeric from/to range or string/int
     * match value, and the resulting index_value. Rows are taken from the scenario's package.
     */
    public Factor_Index[] getFactor_Index() throws Exception {
        Factor_Index[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;

            
            String query;
            if (scenarioId != BAD_VALUE)
          	   query = "select b.scenario_Id, a.driver_id, a.factor_id, a.index_sequence_id, a.index_type, a.from_range, a.to_range, a.string_value, a.int_value, a.index_value from AHA.Factor_Index a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id = " + scenarioId;
            else
                query = "select b.scenario_Id, a.driver_id, a.factor_id, a.index_sequence_id, a.index_type, a.from_range, a.to_range, a.string_value, a.int_value, a.index_value from AHA.Factor_Index a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";
     		int size = countRows(connection, query);
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            parameters = new Factor_Index[size];
            int index = 0;
            while (rs.next()) {
                Factor_Index p = new Factor_Index();
                	
                p.setScenario_id(rs.getInt("scenario_id"));
                p.setDriver_id(rs.getInt("driver_id"));
                p.setFactor_id(rs.getInt("factor_id"));
                p.setIndex_sequence_id(rs.getInt("index_sequence_id"));
                p.setIndex_type(rs.getString("index_type"));
                p.setFrom_range(rs.getInt("from_range"));
                p.setTo_range(rs.getInt("to_range"));
                p.setString_value(rs.getString("string_value"));
                p.setInt_value(rs.getInt("int_value"));
                // index_value is read as an int. A NULL comes back as 0, just like the range
                // bounds.
                p.setIndex_value(rs.getInt("index_value"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Returns the cumulative degradation by age for each factor of the selected scenarios'
     * packages from AHA.Degradation, one entity per row.
     */
    public Degradation[] getDegradation() throws Exception {
        Degradation[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;         
            String query;
            if (scenarioId != BAD_VALUE)
      		   query = "select b.scenario_Id, a.factor_id, a.age, a.description, a.cumulative_degradation from AHA.Degradation a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id = " + scenarioId;	
             else
                 query = "select b.scenario_Id, a.factor_id, a.age, a.description, a.cumulative_degradation from AHA.Degradation a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";	
         	
            int size = countRows(connection, query);

            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            parameters = new Degradation[size];
            int index = 0;
            while (rs.next()) {
                Degradation p = new Degradation();
                	
                p.setScenario_id(rs.getInt("scenario_id"));
                p.setFactor_id(rs.getInt("factor_id"));
                p.setAge(rs.getInt("age"));
                p.setDescription(rs.getString("description"));
                p.setCumulative_degradation(rs.getInt("cumulative_degradation"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Returns the treatments available to the selected scenarios' packages, with each one's unit,
     * unit cost, service life extension and improvement, and description.
     */
    public Asset_X_Treatment[] getAsset_X_Treatment() throws Exception {
        Asset_X_Treatment[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;
            String query;
            if (scenarioId != BAD_VALUE)
          	   query = "select b.scenario_Id, a.treatment_id, a.unit, a.unit_cost, a.service_life_extension, a.service_life_improvement, a.description from AHA.Asset_X_Treatment a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id = " + scenarioId;
            else
                query = "select b.scenario_Id, a.treatment_id, a.unit, a.unit_cost, a.service_life_extension, a.service_life_improvement, a.description from AHA.Asset_X_Treatment a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";
      		int size = countRows(connection, query);
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            parameters = new Asset_X_Treatment[size];
            int index = 0;
            while (rs.next()) {
                Asset_X_Treatment p = new Asset_X_Treatment();
                	
                p.setScenario_id(rs.getInt("scenario_id"));
                p.setTreatment_id(rs.getInt("treatment_id"));
                p.setUnit(rs.getString("unit"));
                // unit_cost is the only reader column taken with getFloat, so fractional costs are
                // kept. The other numeric columns here are ints.
                p.setUnit_cost(rs.getFloat("unit_cost"));
                p.setService_life_extension(rs.getInt("service_life_extension"));
                p.setService_life_improvement(rs.getInt("service_life_improvement"));
                p.setDescription(rs.getString("description"));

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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Returns, for each treatment and driver in the selected scenarios' packages, the performance
     * range in which the treatment applies and the three exclusion columns, which are read as
     * strings.
     */
    public Asset_Performance_X_Treatment[] getAsset_Performance_X_Treatment() throws Exception {
        Asset_Performance_X_Treatment[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;       
            String query;
            if (scenarioId != BAD_VALUE)
          	   query =  "select b.scenario_Id, a.treatment_id, a.driver_id, a.from_range, a.to_range, a.exclusion_factor_based, a.exclusion_description, a.exclusion_location_based from AHA.Asset_Performance_X_Treatment a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id = " + scenarioId;
            else
                query = "select b.scenario_Id, a.treatment_id, a.driver_id, a.from_range, a.to_range, a.exclusion_factor_based, a.exclusion_description, a.exclusion_location_based from AHA.Asset_Performance_X_Treatment a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";
      		int size = countRows(connection, query);
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            parameters = new Asset_Performance_X_Treatment[size];
            int index = 0;
            while (rs.next()) {
                Asset_Performance_X_Treatment p = new Asset_Performance_X_Treatment();
                	
                p.setScenario_id(rs.getInt("scenario_id"));
                p.setTreatment_id(rs.getInt("treatment_id"));
                p.setDriver_id(rs.getInt("driver_id"));
                p.setFrom_range(rs.getInt("from_range"));
                p.setTo_range(rs.getInt("to_range"));
                p.setExclusion_factor_based(rs.getString("exclusion_factor_based"));
                p.setExclusion_description(rs.getString("exclusion_description"));
                p.setExclusion_location_based(rs.getString("exclusion_location_based"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Returns the filters that restrict where a treatment applies, per driver and factor, for the
     * selected scenarios' packages. Each filter has a range or value match plus a filter name and
     * description.
     */
    public Treatment_Filter[] getTreatment_Filter() throws Exception {
        Treatment_Filter[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;
          
            String query;
            if (scenarioId != BAD_VALUE)
           	   query = "select b.scenario_Id, a.treatment_id, a.driver_id, a.factor_id, a.filter_id, a.sequence_id, a.index_type, a.from_range, a.to_range, a.string_value, a.int_value, a.filter_name, a.filter_description from AHA.Treatment_Filter a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id = " + scenarioId;			
            else
                query = "select b.scenario_Id, a.treatment_id, a.driver_id, a.factor_id, a.filter_id, a.sequence_id, a.index_type, a.from_range, a.to_range, a.string_value, a.int_value, a.filter_name, a.filter_description from AHA.Treatment_Filter a inner join AHA.SCENARIO b ON a.package_id = b.package_id where b.scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO)";			
        	int size = countRows(connection, query);
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();

            parameters = new Treatment_Filter[size];
            int index = 0;
            while (rs.next()) {
                Treatment_Filter p = new Treatment_Filter();
                	
                p.setScenario_id(rs.getInt("scenario_id"));
                p.setTreatment_id(rs.getInt("treatment_id"));
                p.setDriver_id(rs.getInt("driver_id"));
                p.setFactor_id(rs.getInt("factor_id"));
                p.setFilter_id(rs.getInt("filter_id"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Finds the property type of the asset table tagged 'Age' and records its id in ageFactorId
     * for getAsset_Factor_fromCIM. It needs tableName to be set, so it must run after
     * getAsset_id_fromCIM.
     */
    public Factor_Id_Age[] getFactor_Id_Age_fromCIM() throws Exception {
        Factor_Id_Age[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;
 
            String query = "select a.id from CIM.PROPERTYTYPE a, CIM.RESOURCETYPE b WHERE a.resourcetype=b.id AND b.table='" + tableName + "' AND a.tag='Age'";
			int size = countRows(connection, query);
                
            ps = connection.prepareStatement(query);

            rs = ps.executeQuery();
           
            parameters = new Factor_Id_Age[size];
            int index = 0;
            while (rs.next()) {
            	// If several property types carry the 'Age' tag, each row overwrites the field and
            	// the last one wins. If none do, ageFactorId keeps its earlier value.
            	ageFactorId = rs.getInt("id");
            	Factor_Id_Age p = new Factor_Id_Age();
            
            	p.setFactor_id(rs.getInt("id"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

        
    /**
     * Returns the property types of the asset table tagged 'Length'. Unlike the age reader, it
     * records nothing in a field; the ids come back only in the array.
     */
    public Factor_Id_Length[] getFactor_Id_Length_fromCIM() throws Exception {
        Factor_Id_Length[] parameters = null;
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
        	connection = webconn;
            String query = "select a.id from CIM.PROPERTYTYPE a, CIM.RESOURCETYPE b WHERE a.resourcetype=b.id AND b.table='" + tableName + "' AND a.tag='Length'";
      		int size = countRows(connection, query);
            ps = connection.prepareStatement(query);
            rs = ps.executeQuery();           
            parameters = new Factor_Id_Length[size];
            int index = 0;
            
            while (rs.next()) {
            	Factor_Id_Length p = new Factor_Id_Length();
            
                p.setFactor_id(rs.getInt("id"));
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
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (Exception e) { }
        }

        return parameters;
    }

    
    /**
     * Replaces the selected scenarios' rows in AHA.ASSET_FACTOR_SCORE. It always deletes the old
     * rows first, then inserts one row per element of the column-oriented Asset_Factor_Score, and
     * commits delete and inserts together. A zero update count rolls everything back, and the
     * method returns quietly.
     */
    public void store_Asset_Factor_Score(Asset_Factor_Score scores) throws Exception {

    	String stmt = "INSERT INTO AHA.ASSET_FACTOR_SCORE " +
                "(scenario_id, asset_id, driver_id, driver_name, factor_id, factor_name, factor_value, factor_score, factor_weight, weighted_factor_score, location_description, street_name, app_asset_id, time) " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        System.out.println("stmt: " + stmt);
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;

            // With autocommit off, the delete and all inserts form one transaction. A rollback on
            // a failed insert therefore also restores the deleted rows, unless a test-mode commit
            // has already happened.
            connection.setAutoCommit(false);

            // remove old values
            try {
            	String deleteStmt;
                if (scenarioId != BAD_VALUE)
               	   deleteStmt = "delete from AHA.Asset_Factor_Score where Scenario_Id = " + scenarioId;
                 else
                     deleteStmt = "delete from AHA.Asset_Factor_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
	            ps = connection.prepareStatement(deleteStmt);
                ps.executeUpdate();
            }
            catch (SQLException e) {
                e.printStackTrace();  
            }

            ps = connection.prepareStatement(stmt);
            int cnt = 0;
            // Every getter array in scores is read at index i, so each must have at least as many
            // elements as getScenario_id. Element i of each array is one output row.
            for (int i = 0; i < scores.getScenario_id().length; i++) {
                System.out.println("loading for " + i + " of " + scores.getScenario_id().length);       
                ps.setInt(1, scores.getScenario_id()[i]);
                ps.setLong(2, scores.getAsset_id()[i]);
                ps.setInt(3, scores.getDriver_id()[i]);
                ps.setString(4, scores.getDriver_name()[i]);
                ps.setInt(5, scores.getFactor_id()[i]);
                ps.setString(6, scores.getFactor_name()[i]);
                
                // numeric factor values are stored with only 2 decimal digits
                String svalue = scores.getFactor_value()[i];
                // The text value is rounded to two decimals when it parses as a number. "3.14159"
                // becomes 314.159 and then 314 after Math.round; dividing by 100 gives 3.14, which
                // is stored as "3.14". "7" is stored as "7.0". Text that does not parse, such as
                // "High", hits NumberFormatException and is stored unchanged.
                float fvalue = 0;
                try {
                	fvalue = Float.parseFloat(svalue); 
                	fvalue = (float)Math.round(fvalue * 100) / 100;
                	ps.setString(7,String.valueOf(fvalue));
                } catch(NumberFormatException ex){
                   ps.setString(7,scores.getFactor_value()[i]);
                }
                
                ps.setFloat(8, scores.getFactor_score()[i]);
                ps.setFloat(9, scores.getFactor_weight()[i]);
                ps.setFloat(10, scores.getWeighted_factor_score()[i]);
                ps.setString(11, scores.getLocation_description()[i]);
                ps.setString(12, scores.getStreet_name()[i]);
                ps.setString(13, scores.getApp_asset_id()[i]);
                ps.setInt(14, scores.getTime()[i]);
                cnt++;
                // In test mode each row is executed at once. The counter commits once it passes
                // 1000, that is after 1001 rows. A row that reports 0 updates rolls back only the
                // rows since the last commit and ends the method without an exception.
                if (useTestDB || useTestInsert) {
                    int count = ps.executeUpdate(); // for testing DB Update individually
                    if (count==0) {
                        ps.close();
                        connection.rollback();
                        return;        
                    }
                    if (cnt>1000) {
                    	connection.commit();
                        cnt = 0;
                    }
                }
                else 
            	    ps.addBatch();
            }
          
            // Skipped for an empty input, so no empty batch is sent. Any batch entry equal to 0
            // rolls the whole batch and the delete back, and the method returns without an
            // exception. Statement.SUCCESS_NO_INFO is -2, not 0, so drivers that report it count
            // as success.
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
            // For one specific driver error code, the chained next exception is printed as well,
            // since the top-level exception may not carry the underlying cause. The transaction is
            // then rolled back and the original exception rethrown.
            SQLException s = null;
            if (e.getErrorCode() == -4228) {
                s = e.getNextException();
            }

            if (s != null) {
                System.err.println("NextException: " + s.toString());
            }
      
            try {
                connection.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw e;
        } finally {
            // Close failures here are printed but do not replace the result or the exception
            // already being thrown.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
               e.printStackTrace();                
            }           
        }
    }
    
    /**
     * Same insert path as store_Asset_Factor_Score, with the same rounding, test mode and
     * zero-count rollback. The only difference is that the old rows are deleted just when delFlag
     * is true, so a series of calls can clear once and then keep adding rows.
     */
    public void store_Asset_Factor_Score_Insert_delOnce(Asset_Factor_Score scores, boolean delFlag) throws Exception {

        String stmt = "INSERT INTO AHA.Asset_Factor_Score (scenario_id, asset_id, driver_id, driver_name, factor_id, factor_name, factor_value, factor_score, factor_weight, weighted_factor_score, location_description, street_name, app_asset_id, time) " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        System.out.println("stmt: " + stmt);
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;

            connection.setAutoCommit(false);

            // remove old values
            if (delFlag) {
            	// With delFlag false, nothing is removed, and these inserts are added next to
            	// whatever rows the scenario already has.
            	try {
            		String deleteStmt;
            		if (scenarioId != BAD_VALUE)
            			deleteStmt = "delete from AHA.Asset_Factor_Score where Scenario_Id = " + scenarioId;
            		else
            			deleteStmt = "delete from AHA.Asset_Factor_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
            		ps = connection.prepareStatement(deleteStmt);
            		ps.executeUpdate();
            	}
            	catch (SQLException e) {
            		e.printStackTrace();  
            	}
            }

            ps = connection.prepareStatement(stmt);
            int cnt = 0;
            for (int i = 0; i < scores.getScenario_id().length; i++) {
                ps.setInt(1, scores.getScenario_id()[i]);
                ps.setLong(2, scores.getAsset_id()[i]);
                ps.setInt(3, scores.getDriver_id()[i]);
                ps.setString(4, scores.getDriver_name()[i]);
                ps.setInt(5, scores.getFactor_id()[i]);
                ps.setString(6, scores.getFactor_name()[i]);
                
                // numeric factor values are stored with only 2 decimal digits
                String svalue = scores.getFactor_value()[i];
                float fvalue = 0;
                try {
                	fvalue = Float.parseFloat(svalue); 
                	fvalue = (float)Math.round(fvalue * 100) / 100;
                	ps.setString(7,String.valueOf(fvalue));
                } catch(NumberFormatException ex){
                   ps.setString(7,scores.getFactor_value()[i]);
                }
                
                ps.setFloat(8, scores.getFactor_score()[i]);
                ps.setFloat(9, scores.getFactor_weight()[i]);
                ps.setFloat(10, scores.getWeighted_factor_score()[i]);
                ps.setString(11, scores.getLocation_description()[i]);
                ps.setString(12, scores.getStreet_name()[i]);
                ps.setString(13, scores.getApp_asset_id()[i]);
                ps.setInt(14, scores.getTime()[i]);
                cnt++;
                if (useTestDB || useTestInsert) {
                    int count = ps.executeUpdate(); // for testing DB Update individually
                    if (count==0) {
                        ps.close();
                        connection.rollback();
                        return;        
                    }
                    if (cnt>1000) {
                    	connection.commit();
                        cnt = 0;
                    }
                }
                else 
            	    ps.addBatch();
            }
          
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
            SQLException s = null;
            if (e.getErrorCode() == -4228) {
                s = e.getNextException();
            }
        
            if (s != null) {
                System.err.println("NextException: " + s.toString());
            }
      
            try {
                connection.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
               e.printStackTrace();                
            }           
        }
    }
    
    /**
     * Replaces the selected scenarios' driver-level scores in AHA.Asset_Driver_Score. It deletes
     * the old rows, then inserts one row per element of the column-oriented Asset_Driver_Score, in
     * a batch or one by one in test mode. A zero update count rolls back.
     */
    public void storeAsset_Driver_Score(Asset_Driver_Score scores) throws Exception {

        String stmt = "INSERT INTO AHA.Asset_Driver_Score (scenario_id, asset_id, driver_id, driver_name, driver_score, weight, weight_driver_score, location_description, street_name, app_asset_id, time) " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?)";
        
        System.out.println("stmt: " + stmt);
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;

            connection.setAutoCommit(false);
            // remove old values
            try {
            	String deleteStmt;
                if (scenarioId != BAD_VALUE)
               	   deleteStmt = "delete from AHA.Asset_Driver_Score where Scenario_Id = " + scenarioId;
                else 
                  	deleteStmt = "delete from AHA.Asset_Driver_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
              
            	ps = connection.prepareStatement(deleteStmt);
            	ps.executeUpdate();
            }
            catch (SQLException e) {
                e.printStackTrace();  
            }
            
            int cnt = 0;            
            ps = connection.prepareStatement(stmt);
            for (int i = 0; i < scores.getScenario_id().length; i++) {
                ps.setInt(1, scores.getScenario_id()[i]);
                ps.setLong(2, scores.getAsset_id()[i]);
                ps.setInt(3, scores.getDriver_id()[i]);
                ps.setString(4, scores.getDriver_name()[i]);
                // driver_score and weight_driver_score are written as floats, while weight is
                // bound as an int. A fractional weight in the entity would not fit this binding.
                ps.setFloat(5, scores.getDriver_score()[i]);
                ps.setInt(6, scores.getWeight()[i]);
                ps.setFloat(7, scores.getWeight_driver_score()[i]);
                ps.setString(8, scores.getLocation_description()[i]);
                ps.setString(9, scores.getStreet_name()[i]);
                ps.setString(10, scores.getApp_asset_id()[i]);
                ps.setInt(11, scores.getTime()[i]);
                cnt++;
                if (useTestDB || useTestInsert) {
                    int count = ps.executeUpdate();  // to test Db update individually
                    if (count==0) {
                        ps.close();
                        connection.rollback();
                        return;        
                    }
                    if (cnt>1000) {
                    	connection.commit();
                        cnt = 0;
                    }
                }
                else 
            	    ps.addBatch();
            }
          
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
          
        } catch (SQLException e) {
            SQLException s = null;
            if (e.getErrorCode() == -4228) {
                s = e.getNextException();
            }
      
            if (s != null) {
                System.err.println("NextException: " + s.toString());
            }
      
            try {
                connection.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
               e.printStackTrace();                
            }           
        }

    }
    
    /**
     * Replaces the selected scenarios' per-asset overall scores in AHA.Asset_Score. Old rows are
     * deleted, then one row per array element is inserted with its location fields and time step.
     * The whole step commits once at the end, and the zero-count rule is the same as in the other
     * writers.
     */
    public void storeAsset_Score(Asset_Score scores) throws Exception {

        String stmt = "INSERT INTO AHA.Asset_Score (scenario_id, asset_id, asset_score, location_description, street_name, app_asset_id, time) " +
                "VALUES(?,?,?,?,?,?,?)";

        System.out.println("stmt: " + stmt);
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;

            connection.setAutoCommit(false);
            // remove old values
            try {
            	String deleteStmt;
                if (scenarioId != BAD_VALUE)
               	   deleteStmt = "delete from AHA.Asset_Score where Scenario_Id = " + scenarioId;
                else {
                	deleteStmt = "delete from AHA.Asset_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
                }
                
            	ps = connection.prepareStatement(deleteStmt);
            	ps.executeUpdate();
            }
            catch (SQLException e) {
                e.printStackTrace();  
            }
            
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
                if (useTestDB || useTestInsert) {
                    int count = ps.executeUpdate();  // to test Db update individually
                    if (count==0) {
                        ps.close();
                        connection.rollback();
                        return;        
                    }
                    if (cnt>1000) {
                    	connection.commit();
                        cnt = 0;
                    }
                }
                else 
            	    ps.addBatch();
            }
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
            SQLException s = null;
            if (e.getErrorCode() == -4228) {
                s = e.getNextException();
            }
      
            if (s != null) {
                System.err.println("NextException: " + s.toString());
            }
      
            try {
                connection.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
               e.printStackTrace();                
            }           
        }

    }
    
    /**
     * Replaces the per-class aggregate scores in AHA.Asset_Class_Score, one row per class and time
     * step, through the same delete, insert, check and commit sequence as the other writers.
     */
    public void storeAsset_Class_Score(Asset_Class_Score scores) throws Exception {

        String stmt = "INSERT INTO AHA.Asset_Class_Score (scenario_id, asset_class_id, asset_class_name, asset_class_score, time) " +
                "VALUES(?,?,?,?,?)";

        System.out.println("stmt: " + stmt);
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;

            connection.setAutoCommit(false);
            // remove old values
            try {
            	String deleteStmt;
                if (scenarioId != BAD_VALUE)
                  	deleteStmt = "delete from AHA.Asset_Class_Score where Scenario_Id = " + scenarioId;
                else {
                  	deleteStmt = "delete from AHA.Asset_Class_Score where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
                }
                	
               	ps = connection.prepareStatement(deleteStmt);
               	ps.executeUpdate();
            }
            catch (SQLException e) {
                e.printStackTrace();  
            }
            
            ps = connection.prepareStatement(stmt);
            int cnt = 0;
            for (int i = 0; i < scores.getScenario_id().length; i++) {              
                ps.setInt(1, scores.getScenario_id()[i]);
                // The class id is bound with setLong, while Asset_Class carries its id as an int
                // read with getInt.
                ps.setLong(2, scores.getAsset_class_id()[i]);
                ps.setString(3, scores.getAsset_class_name()[i]);
                ps.setFloat(4, scores.getAsset_class_score()[i]); 
                ps.setInt(5, scores.getTime()[i]);
                cnt++;
                if (useTestDB || useTestInsert) {
                    int count = ps.executeUpdate();      // to test Db update individually
                    if (count==0) {
                        ps.close();
                        connection.rollback();
                        return;        
                    }

                    if (cnt>1000) {
                    	connection.commit();
                        cnt = 0;
                    }
                }
                else 
            	    ps.addBatch();
            }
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
            SQLException s = null;
            if (e.getErrorCode() == -4228) {
                s = e.getNextException();
            }
      
            if (s != null) {
                System.err.println("NextException: " + s.toString());
            }
        
            try {
                connection.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw e;

        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
               e.printStackTrace();                
            }           
        }

    }
    /**
     * Replaces the selected scenarios' treatment recommendations in AHA.Asset_Prescription: asset,
     * driver, chosen treatment, its cost, the service life effects, location and time step.
     * storeUpdates later derives the budget tables from exactly these rows.
     */
    public void storeAsset_Prescription(Asset_Prescription assets) throws Exception {

        String stmt = "INSERT INTO AHA.Asset_Prescription (scenario_id, asset_id, driver_id, treatment_id, treatment_cost, service_life_extension, service_life_improvement, location_description, time) " +
                "VALUES(?,?,?,?,?,?,?,?,?)";
        System.out.println("stmt: " + stmt);
        PreparedStatement ps = null;
        Connection connection = null;
        ResultSet rs = null;

        try {
            connection = webconn;

            connection.setAutoCommit(false);
            // remove old values
            try {
            	String deleteStmt;
                if (scenarioId != BAD_VALUE)
               	   deleteStmt = "delete from AHA.Asset_Prescription where Scenario_Id = " + scenarioId;
                else {
                	deleteStmt = "delete from AHA.Asset_Prescription where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
                }

            	ps = connection.prepareStatement(deleteStmt);
            	ps.executeUpdate();
            }
            catch (SQLException e) {
                e.printStackTrace();
            }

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
                // Test mode here uses the same rule as the other writers: each row is executed at
                // once, a commit happens after every 1001 rows, and a zero count stops with a
                // rollback.
                if (useTestDB || useTestInsert) {  // to test Db update individually
                    int count = ps.executeUpdate();
                    if (count==0) {
                        ps.close();
                        connection.rollback();
                        return;        
                    }

                    if (cnt>1000) {
                    	connection.commit();
                        cnt = 0;
                    }
                    
                }
                else 
            	    ps.addBatch();
            }
            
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
            SQLException s = null;
            if (e.getErrorCode() == -4228) {
                s = e.getNextException();
            }
      
            if (s != null) {
                System.err.println("NextException: " + s.toString());
            }
      
            try {
                connection.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
               e.printStackTrace();                
            }           
        }

    }
    /**
     * Sets the status column of the selected scenarios through a helper DataStore chosen by
     * useTestDB. Unlike the other aggregate methods, it closes the helper's connection, not its
     * own, when done.
     */
    public void storeStatus(String state) throws Exception {
      
        DataStore dbs = null;

            try {
                System.out.println("using jndi for storage: " + jndi);
                if (useTestDB) {
                    dbs = new DataStore();
                }
                else 
                    dbs = new DataStore(scenarioId);

                dbs.updateStatus(state);
            } finally {
                dbs.destroy();
            }

    }
    
    private void updateStatus(String state) throws Exception {
      
      // quotes are doubled so the state stays inside its SQL literal
      String safeState = state == null ? null : state.replace("'", "''");
      String solstmt = null;
      // The state text goes into the SQL as a literal after its quotes have been doubled. The id
      // filter is the usual choice between a single scenario and the AHA.EXECUTION_SCENARIO
      // subselect.
      if (scenarioId != BAD_VALUE)
          solstmt = "UPDATE IFEBASE.SCENARIO SET status='" + safeState + "' " +
                  "where id = " + scenarioId;
      else 
          solstmt = "UPDATE IFEBASE.SCENARIO SET status='" + safeState + "' " +
                  "where id in (select scenario_id from AHA.EXECUTION_SCENARIO)";
    		
      Connection connection = null;
      ResultSet rs = null;
      Statement statement = null;
      try {
          connection = webconn;
          connection.setAutoCommit(false);

          statement = connection.createStatement();              
          
          System.out.println("updatedStatus: " + solstmt);

          // Both branches leave one update count in counts, either from executeUpdate in test mode
          // or from a one-statement batch.
          int[] counts = null;
          if (useTestDB) {
        	  counts = new int[1];
        	  counts[0] = statement.executeUpdate(solstmt);    // for testing DB Update individually
          }
          else {
	          statement.addBatch(solstmt);
	          // Execute Batch of Statements
	          counts = statement.executeBatch();
          }
              
          // A zero count means no scenario row matched. It is only logged; isOK stays true, and
          // the update is committed anyway.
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
        	SQLException s = null;
        	if (e.getErrorCode() == -4228) {
        		s = e.getNextException();
        	}
      
        	if (s != null) {
        		System.err.println("NextException: " + s.toString());
        	}
      
        	try {
        		connection.rollback();
        	} catch (SQLException e1) {
        		e1.printStackTrace();
        	}
        	throw e;
        } finally {
        	try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
        	} catch (SQLException e) {
        		e.printStackTrace();                
        	} 
        }
    }
    
    /**
     * Runs after the results are stored. It marks the selected scenarios Completed and rebuilds
     * three tables from the new prescriptions: BUDGET_PARAMETERS, BUDGET_PERCENTAGE_PARAMETERS and
     * EXECUTION_OBJECTIVE. Each insert comes after the delete of the same table, so a rerun
     * replaces rows instead of duplicating them. All seven statements commit together.
     */
    public void storeUpdates() throws Exception {
      
        String solstmt = null;
        String delparam = null;
        String paramstmt = null;
        String delperc = null;
        String percstmt = null;
        String delobj = null;
        String objstmt = null;

        if (scenarioId != BAD_VALUE) {
	        solstmt = "UPDATE IFEBASE.SCENARIO SET status='Completed' " +
	                  "where id = " + scenarioId;
	        delparam = "delete from AHA.BUDGET_PARAMETERS where Scenario_Id = " + scenarioId;
	        // One zero-budget row per distinct scenario and time found in the prescriptions. For
	        // example, prescriptions for scenario 5 at times 1, 1 and 2 give the rows (5,1,0) and
	        // (5,2,0).
	        paramstmt = "INSERT INTO AHA.BUDGET_PARAMETERS (SCENARIO_ID, TIME, BUDGET) " +
	        "(SELECT DISTINCT SCENARIO_ID, TIME, 0 FROM AHA.ASSET_PRESCRIPTION" +	" where scenario_id = " + scenarioId + ")";
	        delperc = "delete from AHA.BUDGET_PERCENTAGE_PARAMETERS where Scenario_Id = " + scenarioId;
	        // One row per distinct scenario, time and treatment in the prescriptions. Each row
	        // gets the treatment name from AHA.TREATMENT and an INCLUDE_EXCLUDE value of 'Y', so
	        // every prescribed treatment starts out included.
	        percstmt = "INSERT INTO AHA.BUDGET_PERCENTAGE_PARAMETERS (SCENARIO_ID, TIME, TREATMENT_ID," +
	        		"TREATMENT_NAME, INCLUDE_EXCLUDE) " +
	        "(SELECT DISTINCT SCENARIO_ID, TIME, A.TREATMENT_ID," +
	        		"B.TREATMENT_NAME, 'Y' FROM AHA.ASSET_PRESCRIPTION A, AHA.TREATMENT B" +
	        		" where scenario_id = " + scenarioId + " AND A.TREATMENT_ID = B.TREATMENT_ID)";
	        delobj = "delete from AHA.EXECUTION_OBJECTIVE where Scenario_Id = " + scenarioId;
	        // Inserts objective 1 with a NULL third value and no column list. The positional
	        // VALUES list therefore depends on the table having these three columns in this order.
	        // The all-scenarios branch below names its two columns instead.
	        objstmt = "INSERT INTO AHA.EXECUTION_OBJECTIVE VALUES (" + scenarioId + ", 1, NULL) ";          
        }
        else {
            solstmt = "UPDATE IFEBASE.SCENARIO SET status='Completed' " +
                    "where id in (select scenario_id from AHA.EXECUTION_SCENARIO)";
            delparam = "delete from AHA.BUDGET_PARAMETERS where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
      	    paramstmt = "INSERT INTO AHA.BUDGET_PARAMETERS (SCENARIO_ID, TIME, BUDGET) " +
	        "(SELECT DISTINCT SCENARIO_ID, TIME, 0 FROM AHA.ASSET_PRESCRIPTION " +	
      	    "where scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO))";
      	    delperc = "delete from AHA.BUDGET_PERCENTAGE_PARAMETERS where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
	        percstmt = "INSERT INTO AHA.BUDGET_PERCENTAGE_PARAMETERS (SCENARIO_ID, TIME, TREATMENT_ID," +
	        		"TREATMENT_NAME, INCLUDE_EXCLUDE) " +
	        "(SELECT DISTINCT SCENARIO_ID, TIME, A.TREATMENT_ID," +
	        		"B.TREATMENT_NAME, 'Y' FROM AHA.ASSET_PRESCRIPTION A, AHA.TREATMENT B" +
	        		" where scenario_id in (select scenario_id from AHA.EXECUTION_SCENARIO) AND A.TREATMENT_ID = B.TREATMENT_ID)";
	        delobj = "delete from AHA.EXECUTION_OBJECTIVE where Scenario_Id in (select Scenario_Id from AHA.EXECUTION_SCENARIO)";
	        // Adds objective 1 for each distinct scenario in AHA.EXECUTION_SCENARIO, with the same
	        // effect as the single-scenario insert, repeated for each listed scenario.
	        objstmt = "INSERT INTO AHA.EXECUTION_OBJECTIVE (SCENARIO_ID, OBJECTIVE_ID) " +
	        		"(SELECT distinct scenario_id,1 from AHA.EXECUTION_SCENARIO)";           
        }
      
        Connection connection = null;
        ResultSet rs = null;
        Statement statement = null;
        try {
        	connection = webconn;
        	connection.setAutoCommit(false);
   
            statement = connection.createStatement();              
            System.out.println("stmt 0: " + solstmt);
            System.out.println("stmt 1: " + delparam);
            System.out.println("stmt 2: " + paramstmt);
            System.out.println("stmt 3: " + delperc);
            System.out.println("stmt 4: " + percstmt);
            System.out.println("stmt 5: " + delobj);
            System.out.println("stmt 6: " + objstmt);
            
            int[] counts = null;
            // In test mode the seven statements run one by one, and counts holds their results in
            // the same order as the log lines above: status update, then each delete followed by
            // its insert.
            if (useTestDB) {
          	    counts = new int[7];
              	counts[0] = statement.executeUpdate(solstmt);     // for testing DB Update individually
          	    counts[1] = statement.executeUpdate(delparam);    // for testing DB Update individually
              	counts[2] = statement.executeUpdate(paramstmt);   // for testing DB Update individually
              	counts[3] = statement.executeUpdate(delperc);     // for testing DB Update individually
              	counts[4] = statement.executeUpdate(percstmt);    // for testing DB Update individually
              	counts[5] = statement.executeUpdate(delobj);      // for testing DB Update individually
              	counts[6] = statement.executeUpdate(objstmt);     // for testing DB Update individually
            }
            else {
	            // The batch keeps this order, so each table is cleared before it is refilled and
	            // the status update runs first. Reordering the deletes after their inserts would
	            // wipe the new rows.
	            statement.addBatch(solstmt);
	            statement.addBatch(delparam);
	            statement.addBatch(paramstmt);
	            statement.addBatch(delperc);
	            statement.addBatch(percstmt);
	            statement.addBatch(delobj);
	            statement.addBatch(objstmt);
	            counts = statement.executeBatch();
            }
            // Zero counts are only logged here and do not stop the commit. A delete that finds no
            // earlier rows is normal on a first run.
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
            // One commit covers the status change and all three table rebuilds. An SQLException
            // anywhere rolls back all of them together.
            connection.commit();
        } catch (SQLException e) {
            SQLException s = null;
            if (e.getErrorCode() == -4228) {
              	s = e.getNextException();
            }
      
            if (s != null) {
                System.err.println("NextException: " + s.toString());
            }
      
            // Rollback is attempted before the original exception is rethrown. A failure of the
            // rollback itself is only printed, so the caller still sees the first error.
            try {
                connection.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw e;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
               e.printStackTrace();                
            }           
        }
    }
        
}
