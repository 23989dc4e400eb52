/*
 * Loads the model input tables for asset-class validation from a relational database over JDBC and
 * writes the validation results back. Each instance owns one connection, taken from a JNDI data
 * source or, with isNetezza set, from DriverManager, and holds an asset class id. The value
 * BAD_VALUE widens the class-filtered queries from that one class to every class listed in
 * AHA.EXECUTION_ASSETCLASS. getModelEntitiesInputData_CIM opens a second instance, fills a
 * ModelEntities through its getters and then closes both connections; storeModelEntitiesOutputData
 * does the same around storeValidation. getFactor_fromCIM stores the asset table name in
 * tableName, which the later CIM getters and the factor calculator read, so it has to run before
 * them on the same instance.
 */
package com.ibm.ife.datastore;

import com.ibm.ife.assetscore.entity.Asset_Factor;
import com.ibm.ife.assetscore.entity.Asset_Id;
import com.ibm.ife.assetscore.entity.Asset_Performance_X_Treatment;
import com.ibm.ife.assetscore.entity.Asset_X_Driver;
import com.ibm.ife.assetscore.entity.Degradation;
import com.ibm.ife.assetscore.entity.Driver;
import com.ibm.ife.assetscore.entity.Driver_X_Factor;
import com.ibm.ife.assetscore.entity.Error_Info;
import com.ibm.ife.assetscore.entity.Execution_Scenario;
import com.ibm.ife.assetscore.entity.Factor;
import com.ibm.ife.assetscore.entity.Factor_Id_Age;
import com.ibm.ife.assetscore.entity.Factor_Id_Length;
import com.ibm.ife.assetscore.entity.Factor_Index;
import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.assetscore.entity.Scenario;
import com.ibm.ife.assetscore.entity.Treatment;
import com.ibm.ife.assetscore.entity.Validation;
import com.ibm.ife.base.factor.FactorCalculator;
import com.ibm.ife.base.scenario.ScenarioUtil;
import com.ibm.ife.util.connectionpool.JDCConnectionPool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class ValidationDataStore {

	public static final String COPYRIGHT =
	"\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"  +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.\n\n";

	/**
	 * The one connection of this instance, opened by a constructor and closed and nulled by
	 * destroy(); every SQL getter and storeValidation runs on it.
	 */
	private Connection webconn = null;
	private JDCConnectionPool pool;
	private String jndi = null;

	/**
	 * Marks that no asset class was given: the no-argument constructor leaves assetClassId at this
	 * value, and the getters then select the classes in AHA.EXECUTION_ASSETCLASS instead of one
	 * class id.
	 */
	private static int BAD_VALUE = -1;
	private int assetClassId = BAD_VALUE;
	/**
	 * Asset table name found by getFactor_fromCIM; getAsset_id_fromCIM, the Age and Length factor
	 * getters and getAsset_Factor_fromCIM build their queries or calls from it, so it has to be
	 * set before they run.
	 */
	private String tableName = "";
	/**
	 * Holds the factor id of the last 'Age' row read by getFactor_Id_Age_fromCIM, and keeps 0
	 * until then.
	 */
	private int ageFactorId = 0;
	/**
	 * Private and static, so one value is shared by all instances; when true, the helper instances
	 * use the no-argument constructor and storeValidation inserts row by row instead of in a
	 * batch.
	 */
	private static boolean useTestDB = false;
	
	// set this to true for a Netezza database
	private boolean isNetezza = false;

	// JNDI name of the data source
	private String JNDI = "jdbc/ifedb";

	/*
	 * initialize the data and setup connection
	 */
	public ValidationDataStore(int assetClassId) throws Exception {
		// Keeps the class id so the getters filter on it, then opens the connection for this
		// instance.
		try {
			this.assetClassId = assetClassId;
			// isNetezza is false as initialised, so the connection comes from the data source
			// looked up under the JNDI field unless that field is changed.
			if (isNetezza) {
				// for netezza....
				String driver = "org.netezza.Driver";
				String url = "jdbc:netezza://203.0.113.10:5480/ARMORDB";
				String user = "admin";
				String password = "<password>";
				// Loads the driver class so DriverManager can find a driver for the URL.
				Class.forName(driver).newInstance();
				webconn = DriverManager.getConnection(url, user, password);
			} else {
				InitialContext ctx = new InitialContext();
				// The lookup name comes from the JNDI field; the lowercase jndi field takes no
				// part in opening the connection.
				DataSource ds = (DataSource) ctx.lookup(JNDI);
				webconn = ds.getConnection();
			}
		} catch (Exception e) {
			// The failure is printed and rethrown, so no instance is returned when the connection
			// cannot be opened.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Leaves assetClassId at BAD_VALUE, so the getters of this instance select every class listed
	 * in AHA.EXECUTION_ASSETCLASS.
	 */
	public ValidationDataStore() throws Exception {
		try {
			if (isNetezza) {
				// for netezza....
				String driver = "org.netezza.Driver";
				String url = "jdbc:netezza://203.0.113.10:5480/ARMORDB";
				String user = "admin";
				String password = "<password>";
				Class.forName(driver).newInstance();
				webconn = DriverManager.getConnection(url, user, password);
			} else {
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
	 * Closes and nulls the connection; a second call does nothing because of the null check, and a
	 * close failure is only printed.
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
	 * get all of the input data for processing from the database (CIM)
	 */
	public ModelEntities getModelEntitiesInputData_CIM() throws Exception {
		ModelEntities me = new ModelEntities();
		// The data is read through a fresh instance with its own connection; the instance this is
		// called on only has its connection closed at the end.
		ValidationDataStore dbs = null;
		
		// With useTestDB false the helper gets this instance's class id; in test mode it gets
		// BAD_VALUE through the no-argument constructor.
		if (useTestDB) {
			dbs = new ValidationDataStore();
		} else {
			dbs = new ValidationDataStore(assetClassId);
		}
		
		try {
			// Order matters for the CIM getters: getFactor_fromCIM sets dbs.tableName, which
			// getAsset_id_fromCIM, the two factor id getters and getAsset_Factor_fromCIM read
			// afterwards on the same dbs.
			me.setExecution_ScenarioList(dbs.getExecution_Scenario());
			me.setError_InfoList(dbs.getError_Info());
			me.setDriverList(dbs.getDriver());
			me.setFactorList(dbs.getFactor_fromCIM());
			me.setTreatmentList(dbs.getTreatment());
			me.setAsset_X_DriverList(dbs.getAsset_X_Driver());
			me.setDriver_X_FactorList(dbs.getDriver_X_Factor());
			me.setFactor_IndexList(dbs.getFactor_Index());
			me.setAsset_Performance_X_TreatmentList(dbs
					.getAsset_Performance_X_Treatment());
			me.setDegradationList(dbs.getDegradation());
			me.setScenarioList(dbs.getScenario());
			me.setAsset_IdList(dbs.getAsset_id_fromCIM());
			me.setFactor_Id_AgeList(dbs.getFactor_Id_Age_fromCIM());
			me.setFactor_Id_LengthList(dbs.getFactor_Id_Length_fromCIM());
			me.setAsset_FactorList(dbs.getAsset_Factor_fromCIM());
		} finally {
			// This closes the connection of dbs and of this instance, the one destroy() is called on.
			dbs.destroy();
			destroy();
		}

		// After this returns, this instance's connection is null, so its SQL getters need a new
		// instance to run again.
		return me;
	}

	/**
	 * Counts the rows of a query by wrapping it as a derived table aliased a, for example SELECT
	 * COUNT(*) FROM (select ... from AHA.Driver) as a, and prints the wrapped query and the count
	 * to standard output.
	 */
	public int countRows(Connection conn, String query) throws SQLException {
		Statement stmt = null;
		ResultSet rs = null;
		int rowCount = -1;

		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT COUNT(*) FROM (" + query + ") as a");
			System.out.println("query: SELECT COUNT(*) FROM (" + query + ") as a");

			// COUNT(*) returns one row, so the single next() reaches it and the -1 start value is
			// overwritten on every normal return.
			rs.next();
			rowCount = rs.getInt(1);
			System.out.println("query row count: " + rowCount);
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}

		return rowCount;
	}

	/*
	 * store all of the output data to the database
	 */
	public void storeModelEntitiesOutputData(ModelEntities modelEntities) throws Exception {
		ModelEntities me = modelEntities;
		
		System.out.println("using jndi for storage: " + jndi);
		
		ValidationDataStore dbs = null;
		
		if (useTestDB) {
			dbs = new ValidationDataStore();
		} else {
			dbs = new ValidationDataStore(assetClassId);
		}
		
		try {
			// Only the validation list is written; the other lists of the ModelEntities are not
			// touched.
			dbs.storeValidation(me.getValidationList());
		} finally {
			// Closes the connection of dbs, which did the write, and of this instance.
			dbs.destroy();
			destroy();
		}

	}

	/**
	 * Returns the treatments included in the packages of the asset classes
	 */
	public Asset_Performance_X_Treatment[] getAsset_Performance_X_Treatment()
			throws Exception {
		Asset_Performance_X_Treatment[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			String query;
			
			// A real class id is appended to the SQL text as a number; BAD_VALUE instead selects
			// every class listed in AHA.EXECUTION_ASSETCLASS through a subquery.
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Treatment_Id, a.Driver_Id, a.From_Range, a.To_Range from AHA.PACKAGE_TREATMENT_INCLUDE a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID = " + assetClassId;
			} else {
				query = "select b.ASSET_CLASS_ID, a.Treatment_Id, a.Driver_Id, a.From_Range, a.To_Range from AHA.PACKAGE_TREATMENT_INCLUDE a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)";
			}

			// The array is sized from this separate count query before the real select runs. The
			// array grows if rows are added between the two, and
			// one missing row would leave a null at its end.
			int size = countRows(connection, query);

			// The same SQL text then runs as a prepared statement with no parameters.
			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Asset_Performance_X_Treatment[size];
			int index = 0;

			while (rs.next()) {
				Asset_Performance_X_Treatment p = new Asset_Performance_X_Treatment();
				// The asset class id goes into the scenario id field, the same mapping the other
				// package getters use.
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setTreatment_id(rs.getInt("Treatment_Id"));
				p.setDriver_id(rs.getInt("Driver_Id"));
				p.setFrom_range(rs.getInt("From_Range"));
				p.setTo_range(rs.getInt("To_Range"));

				if (index == parameters.length)
					parameters = Arrays.copyOf(parameters, index + 1);
				parameters[index] = p;
				index++;
			}

			// Closing and nulling here lets the finally block skip a second close on the normal
			// path.
			rs.close();
			rs = null;
			ps.close();
			ps = null;
		} catch (SQLException e) {
			// Errors are printed and rethrown unchanged; the finally block then closes whatever
			// was opened and swallows any failure of those closes.
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns the driver weights of the packages of the asset classes
	 */
	public Asset_X_Driver[] getAsset_X_Driver() throws Exception {
		Asset_X_Driver[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			String query;
			
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Driver_Weight from AHA.PACKAGE_DRIVER a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID = " + assetClassId;
			} else {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Driver_Weight from AHA.PACKAGE_DRIVER a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)";
			}			

			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			// Unlike getAsset_Performance_X_Treatment, this array does not grow, so the loop
			// relies on the select returning no more rows than countRows counted.
			parameters = new Asset_X_Driver[size];
			int index = 0;

			while (rs.next()) {
				Asset_X_Driver p = new Asset_X_Driver();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setDriver_id(rs.getInt("Driver_Id"));
				// The Driver_Weight column is stored through setDriver_index.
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
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns the degradation values of the packages of the asset classes
	 */
	public Degradation[] getDegradation() throws Exception {
		Degradation[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			String query;
			
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Factor_Id, a.Age, a.Description, a.Cumulative_Degradation from AHA.PACKAGE_DEGRADATION a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID = " + assetClassId;
			} else {
				query = "select b.ASSET_CLASS_ID, a.Factor_Id, a.Age, a.Description, a.Cumulative_Degradation from AHA.PACKAGE_DEGRADATION a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)";
			}

			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Degradation[size];
			int index = 0;

			while (rs.next()) {
				Degradation p = new Degradation();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setFactor_id(rs.getInt("Factor_Id"));
				p.setAge(rs.getInt("Age"));
				p.setDescription(rs.getString("Description"));
				// Cumulative_Degradation is read as a float; the other numeric columns of this row
				// are read as int.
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
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns the factor weights of the packages of the asset classes
	 */
	public Driver_X_Factor[] getDriver_X_Factor() throws Exception {
		Driver_X_Factor[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			String query;
			
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Factor_Id, a.Factor_Weight, a.Default_Value from AHA.PACKAGE_FACTOR a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID = " + assetClassId;
			} else {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Factor_Id, a.Factor_Weight, a.Default_Value from AHA.PACKAGE_FACTOR a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)";
			}			

			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Driver_X_Factor[size];
			int index = 0;

			while (rs.next()) {
				Driver_X_Factor p = new Driver_X_Factor();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setDriver_id(rs.getInt("Driver_Id"));
				p.setFactor_id(rs.getInt("Factor_Id"));
				// Factor_Weight is stored through setFactor_index, and Default_Value is kept as
				// the string read.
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
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns all drivers
	 */
	public Driver[] getDriver() throws Exception {
		Driver[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			// No class filter: every driver row is read whatever assetClassId holds.
			String query = "select Driver_Id, Driver_Name, Driver_Description from AHA.Driver";
			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Driver[size];
			int index = 0;

			while (rs.next()) {
				Driver p = new Driver();
				p.setDriver_id(rs.getInt("Driver_Id"));
				p.setDriver_name(rs.getString("Driver_Name"));
				p.setDriver_description(rs.getString("Driver_Description"));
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
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns all error definitions
	 */
	public Error_Info[] getError_Info() throws Exception {
		Error_Info[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			// Like the driver and treatment lists, this reads the whole table with no class
			// filter.
			String query = "select Error_Code, Error_Description, Error_Impact, Criticality, Source_Table from AHA.Error_Info";
			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Error_Info[size];
			int index = 0;

			while (rs.next()) {
				Error_Info p = new Error_Info();
				p.setError_Code(rs.getInt("Error_Code"));
				p.setError_Description(rs.getString("Error_Description"));
				p.setError_Impact(rs.getString("Error_Impact"));
				p.setCriticality(rs.getString("Criticality"));
				p.setSource_Table(rs.getString("Source_Table"));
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
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns the asset classes to execute; only the configured one if set
	 */
	public Execution_Scenario[] getExecution_Scenario() throws Exception {
		Execution_Scenario[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		// With a class id set, no query runs: the result is one entry holding that id, for example
		// assetClassId 7 gives a single Execution_Scenario with scenario id 7.
		if (assetClassId != BAD_VALUE) {
			parameters = new Execution_Scenario[1];
			Execution_Scenario p = new Execution_Scenario();
			p.setScenario_Id(assetClassId);
			parameters[0] = p;
			return parameters;
		}
		
		try {
			connection = this.webconn;
			// Reached only for BAD_VALUE; each row of AHA.Execution_ASSETCLASS becomes one entry.
			String query = "select ASSET_CLASS_ID from AHA.Execution_ASSETCLASS";
			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Execution_Scenario[size];
			int index = 0;

			while (rs.next()) {
				Execution_Scenario p = new Execution_Scenario();
				p.setScenario_Id(rs.getInt("ASSET_CLASS_ID"));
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
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns the factor index ranges of the packages of the asset classes
	 */
	public Factor_Index[] getFactor_Index() throws Exception {
		Factor_Index[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			String query;
			
			if (assetClassId != BAD_VALUE) {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Factor_Id, a.Index_Sequence_Id, a.Index_Type, a.From_Range, a.To_Range, a.String_Value,  a.Int_Value, a.Index_Value from AHA.PACKAGE_INDEX a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID = " + assetClassId;
			} else {
				query = "select b.ASSET_CLASS_ID, a.Driver_Id, a.Factor_Id, a.Index_Sequence_Id, a.Index_Type, a.From_Range, a.To_Range, a.String_Value,  a.Int_Value, a.Index_Value from AHA.PACKAGE_INDEX a inner join AHA.ANALYSIS b ON a.package_id = b.package_id where b.ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)";
			}						

			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Factor_Index[size];
			int index = 0;

			while (rs.next()) {
				Factor_Index p = new Factor_Index();
				p.setScenario_id(rs.getInt("ASSET_CLASS_ID"));
				p.setDriver_id(rs.getInt("Driver_Id"));
				p.setFactor_id(rs.getInt("Factor_Id"));
				p.setIndex_sequence_id(rs.getInt("Index_Sequence_Id"));
				// Each row is one index band of a factor: Index_Type and String_Value stay
				// strings, while the ranges, Int_Value and Index_Value are read as ints.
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
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns the list of factors for an asset class
	 */
	public Factor[] getFactor_fromCIM() throws Exception {
		Factor[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;
		String assetTableName = "";

		try {
			connection = this.webconn;
			
			// assetClassId is appended as is. With BAD_VALUE, the query looks up the classes listed in
			// AHA.EXECUTION_ASSETCLASS instead, and the table name of the last row read is kept.
			String queryTableName = "select table from CIM.RESOURCETYPE res, AHA.ANALYSIS ana where ana.ASSET_CLASS_ID = res.id and ana.ASSET_CLASS_ID= " + assetClassId;			
			if (assetClassId == BAD_VALUE) {
				queryTableName = "select table from CIM.RESOURCETYPE res, AHA.ANALYSIS ana where ana.ASSET_CLASS_ID = res.id and ana.ASSET_CLASS_ID in (select asset_class_id from AHA.EXECUTION_ASSETCLASS)";
			}
			
			int size = countRows(connection, queryTableName);

			ps = connection.prepareStatement(queryTableName);
			rs = ps.executeQuery();
			// remember the asset table name for the later queries
			while (rs.next()) {
				assetTableName = rs.getString("table");
				// Both the local and the field are set, so the field holds the last table name
				// when rows exist and keeps its earlier value when none do.
				tableName = assetTableName;
			}			
			rs.close();
			ps.close();

			// The table name is placed inside quotes in the SQL, so the list holds the factors
			// whose asset class code matches the resource type of that table.
			String query = "select a.factor_id, a.name, a.description from AHA.FACTOR a, CIM.RESOURCETYPE b where a.assetclass=b.code and b.table='"
					+ tableName + "'";
			size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Factor[size];
			int index = 0;

			while (rs.next()) {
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
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns all treatments
	 */
	public Treatment[] getTreatment() throws Exception {
		Treatment[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			// Reads all treatments, with no class filter.
			String query = "select Treatment_Id, Treatment_Name, Treatment_Description, Replace_VS_Rehab from AHA.Treatment";
			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Treatment[size];
			int index = 0;

			while (rs.next()) {
				Treatment p = new Treatment();
				p.setTreatment_Id(rs.getInt("Treatment_Id"));
				p.setTreatment_Name(rs.getString("Treatment_Name"));
				p.setTreatment_Description(rs.getString("Treatment_Description"));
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
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Returns the analysed asset classes
	 */
	public Scenario[] getScenario() throws Exception {
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		Scenario[] parameters = null;
		try {
			connection = this.webconn;
			String query;
			
			if (assetClassId != BAD_VALUE) {
				query = "select asset_class_id from AHA.ANALYSIS where ASSET_CLASS_ID = " + assetClassId;
			} else {
				query = "select asset_class_id from AHA.ANALYSIS where ASSET_CLASS_ID in (select asset_class_id from AHA.EXECUTION_ASSETCLASS)";
			}
			
			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Scenario[size];
			int index = 0;

			while (rs.next()) {
				Scenario p = new Scenario();
				// asset_class_id is read as a long here, while the other getters read the class id
				// as an int.
				p.setAsset_class_id(rs.getLong("asset_class_id"));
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
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Get a list of asset id from base
	 */
	public Asset_Id[] getAsset_id_fromBase() throws Exception {
		Asset_Id[] parameters = null;
		
		// Asset ids come from ScenarioUtil rather than this connection; each base Asset_Id is
		// copied field by field into the assetscore Asset_Id, keeping list order.
		List<com.ibm.ife.base.entity.Asset_Id> utilAssetList = ScenarioUtil.getFilteredAssets(assetClassId);
		parameters = new Asset_Id[utilAssetList.size()];
		
		Iterator<com.ibm.ife.base.entity.Asset_Id> ite = utilAssetList.iterator();
		int index = 0;

		while (ite.hasNext()) {
			com.ibm.ife.base.entity.Asset_Id utilAsset = ite.next();
			Asset_Id p = new Asset_Id();
			p.setAsset_id(utilAsset.getAsset_id());
			p.setAsset_class_id(utilAsset.getAsset_class_id());
			parameters[index] = p;
			index++;
		}
		
		return parameters;
	}
	
	/**
	 * Get a list of asset id from CIM
	 */
	public Asset_Id[] getAsset_id_fromCIM() throws Exception {
		Asset_Id[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			// tableName is used both as the FROM table and as the RESOURCETYPE filter, so each row
			// of the asset table is paired with the id of its resource type, for example 50 assets
			// and one matching resource type give 50 pairs.
			String query = "select a.oid, b.id from " + tableName +" a, CIM.RESOURCETYPE b where b.TABLE='"+ tableName +"'";
			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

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
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}
	
	/**
	 * Get a list of asset factor from CIM
	 */
	public Asset_Factor[] getAsset_Factor_fromCIM() throws Exception {
		Asset_Factor[] parameters = null;
		List<com.ibm.ife.base.factor.Asset_Factor> allFactors = new ArrayList<com.ibm.ife.base.factor.Asset_Factor>();

		// All three lists come from FactorCalculator for this class id and the table name set by
		// getFactor_fromCIM.
		FactorCalculator fc = new FactorCalculator();
		List<com.ibm.ife.base.factor.Asset_Factor> rawFactorList = fc.getRawFactor(assetClassId, tableName);
		List<com.ibm.ife.base.factor.Asset_Factor> computedFactorList = fc.getComputedFactor(assetClassId, tableName);
		List<com.ibm.ife.base.factor.Asset_Factor> statisticalFactorList = fc.getStatisticalFactor(assetClassId, tableName);
		
		// The array size is the three list sizes added up, and the lists are appended raw,
		// computed, statistical in that order: with 3 raw, 2 computed and 1 statistical factor the
		// array has 6 entries and the computed ones sit at indexes 3 and 4.
		parameters = new Asset_Factor[rawFactorList.size()+computedFactorList.size()+statisticalFactorList.size()];
		
		allFactors.addAll(rawFactorList);
		allFactors.addAll(computedFactorList);
		allFactors.addAll(statisticalFactorList);		
		
		Iterator<com.ibm.ife.base.factor.Asset_Factor> ite = allFactors.iterator();
		int index = 0;

		while (ite.hasNext()) {
			com.ibm.ife.base.factor.Asset_Factor tempAssetFactor = ite.next();
			Asset_Factor p = new Asset_Factor();
			// Only asset id, factor id, value and time are copied into each entity.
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
	 * Get a list of Age factor from CIM
	 */
	public Factor_Id_Age[] getFactor_Id_Age_fromCIM() throws Exception {
		Factor_Id_Age[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			// Finds the factors named exactly 'Age' for the resource type of tableName.
			String query = "select af.factor_id from AHA.FACTOR af, CIM.RESOURCETYPE rt WHERE af.name = 'Age' AND af.assetclass = rt.code AND rt.table = '"
					+ tableName + "'";
			int size = countRows(connection, query);

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			parameters = new Factor_Id_Age[size];
			int index = 0;

			while (rs.next()) {
				// ageFactorId ends up holding the id of the last 'Age' row read and keeps its
				// prior value when there is none.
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
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Get a list of Length factor from CIM
	 */
	public Factor_Id_Length[] getFactor_Id_Length_fromCIM() throws Exception {
		Factor_Id_Length[] parameters = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			String query = "select af.factor_id from AHA.FACTOR af, CIM.RESOURCETYPE rt WHERE af.name = 'Length' AND af.assetclass = rt.code AND rt.table = '"
					+ tableName + "'";
			int size = countRows(connection, query);

			// The select runs only when at least one 'Length' factor exists.
			if (size > 0) {
				ps = connection.prepareStatement(query);
				rs = ps.executeQuery();

				parameters = new Factor_Id_Length[size];
				int index = 0;

				while (rs.next()) {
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
				// empty Length factor
				parameters = new Factor_Id_Length[1];
				// The placeholder has factor id 0, so callers get at least one entry even with no
				// 'Length' factor.
				Factor_Id_Length p = new Factor_Id_Length();
				p.setFactor_id(0);
				parameters[0] = p;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	/**
	 * Replaces the stored validation results of the asset classes
	 */
	public void storeValidation(Validation[] objs) throws Exception {
		String stmt = "INSERT INTO AHA.Validation (ASSET_CLASS_ID, Source_Table, Error_Code, Error_Description, Error_Impact, Criticality, Details) VALUES(?,?,?,?,?,?,?)";
		System.out.println("stmt: " + stmt);
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		try {
			connection = this.webconn;
			// Turning off auto-commit makes the delete and all inserts one transaction, so a
			// rollback restores the old rows as well as dropping the new ones.
			connection.setAutoCommit(false);

			// remove the previous validation rows; a failure here rolls back the store
			try {
				String deleteStmt;
				
				// The delete uses the same class scope as the getters: one class id, or every
				// class in AHA.EXECUTION_ASSETCLASS for BAD_VALUE.
				if (assetClassId != BAD_VALUE) {
					deleteStmt = "delete from AHA.Validation where ASSET_CLASS_ID = " + assetClassId;
				} else {
					deleteStmt = "delete from AHA.Validation where ASSET_CLASS_ID in (select ASSET_CLASS_ID from AHA.EXECUTION_ASSETCLASS)";
				}
				
				ps = connection.prepareStatement(deleteStmt);
				ps.executeUpdate();
				ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
				throw e;
			}

			// The seven placeholders are filled in the column order of the INSERT for each
			// validation.
			ps = connection.prepareStatement(stmt);

			// An empty array still runs the delete and the commit below, so the old rows are
			// removed and none are added.
			for (int i = 0; i < objs.length; i++) {
				ps.setLong(1, objs[i].getAsset_Class_Id());
				ps.setString(2, objs[i].getSource_Table());
				ps.setInt(3, objs[i].getError_Code());
				ps.setString(4, objs[i].getError_Description());
				ps.setString(5, objs[i].getError_Impact());
				ps.setString(6, objs[i].getCriticality());
				ps.setString(7, objs[i].getDetails());

				// the test database inserts row by row, otherwise the rows are batched
				if (useTestDB) {
					int count = ps.executeUpdate();
					System.out.println("Validation: " + count);

					// a count of 0 means the row was not inserted
					if (count == 0) {
						ps.close();
						// Rolling back here also undoes the delete, and the method returns without
						// an exception.
						connection.rollback();
						return;
					}
				} else {
					ps.addBatch();
				}
			}

			// executeBatch runs only when rows were added to the batch, which is the non-test path
			// with a non-empty array.
			if ((objs.length > 0) && (!useTestDB)) {
				int[] counts = ps.executeBatch();
				boolean isOK = true;

				for (int index = 0; index < counts.length; index++) {
					// returns the count for each successful statement
					// +ve number indicates the number of rows processed
					// -2 statement executed with an unknown number of rows processed
					// -3 statement execution failed

					if (counts[index] == 0) {
						// Only a count of exactly 0 fails the batch; for example counts {1, 0, 1}
						// roll back all three inserts together with the delete.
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

			// Commit is reached only when the delete and each insert went through, so the replaced
			// rows appear together.
			connection.commit();
		} catch (SQLException e) {
			SQLException nextException = null;
			
			// get the real exception
			if (e.getErrorCode() == -4228) {
				// For that one error code the chained exception is fetched and printed to standard
				// error; the original exception is the one rethrown.
				nextException = e.getNextException();
			}

			if (nextException != null) {
				System.err.println("NextException: " + nextException.toString());
			}

			try {
				// The rollback undoes the delete and any inserts; a failure of the rollback itself
				// is only printed so the original exception still propagates.
				connection.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}

			throw e;
		} finally {
			try {
				// rs is never assigned a result set in this method, so only the statement is
				// closed here.
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
