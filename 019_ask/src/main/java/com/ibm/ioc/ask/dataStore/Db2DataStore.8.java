package com.ibm.ioc.ask.dataStore;
import com.ibm.ioc.ask.client.entity.DiagnosticTestModel;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.logger.EngineLogger;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.ModelLogger;
import com.ibm.ioc.ask.logger.SchemaLogger;
import com.ibm.ioc.ask.util.connectionpool.JDCConnectionPool;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Data store over the ASK tables. Each method borrows its own connection from the pool and closes
 * it, with its statements and result sets, in a finally block. SQL errors are logged rather than
 * thrown, so callers get whatever was gathered before the failure.
 */
public class Db2DataStore extends AbstractDataStore {

	private static final ILogger engineLogger = EngineLogger.singleton();
	private static final ILogger modelLogger = ModelLogger.singleton();
	private static final ILogger schemaLogger = SchemaLogger.singleton();
	
	private JDCConnectionPool pool = null;

	/**
	 * Get list of default model ids
	 */
	private ArrayList<String> getDiagnosticModelIds() {
		
		String methodName = "getDiagnosticsModelIds";
		ArrayList<String> modelIds = new ArrayList<String>();
		PreparedStatement ps=null;
		Connection connection=null;
		ResultSet rs = null;
		try {
			connection=pool.getConnection();
			//Get information on diagnostic/model engines 
			String query="SELECT * FROM ASK.DIAGNOSTIC_ENGINE_MODEL";
			ps= connection.prepareStatement(query);

			rs = ps.executeQuery();
			while (rs.next()) {
				String modelId = rs.getString("DEFAULT_MODEL_ID");
				modelIds.add(modelId);
			}

		} catch (SQLException sqlex) {
			modelLogger.exception(this, methodName, sqlex);
		} finally {
			//Close all statements 
			try {
				if (rs != null){
					rs.close();
				}
				if (ps!=null){
					ps.close();
				}
				if (connection!=null) connection.close();
			} catch (SQLException e) {
				modelLogger.exception(this, methodName, e);
			}
			
		}
		return modelIds;
	}


	/**
	 * Create a list of Analytic Engines
	 */
	@Override
	public ArrayList<AnalyticEngine> getAnalyticalEngines() {
		String methodName = "getAnalyticalEngines";
		ArrayList<AnalyticEngine> engineList = new ArrayList<AnalyticEngine>();
		PreparedStatement ps=null;
		PreparedStatement psdiagnosticModel=null;
		PreparedStatement psdiagnosticData=null;
		Connection connection=null;
		//Variable representing rows used to create analyticEngines
		ResultSet rs = null;
		ResultSet dmrs = null;
		ResultSet drs = null;
		try {
			connection=pool.getConnection();
			//Get information on an Analytical Engine with its ID, version and subEngine
			String query="SELECT * FROM ASK.ANALYTIC_ENGINE";
			String dmodelQuery="SELECT * FROM ASK.DIAGNOSTIC_ENGINE_MODEL WHERE ENGINE_ID=?";
			String dfileQuery="SELECT * FROM ASK.DIAGNOSTIC_ENGINE_DATA WHERE ENGINE_ID=?";

			ps= connection.prepareStatement(query);
			psdiagnosticModel = connection.prepareStatement(dmodelQuery);
			psdiagnosticData = connection.prepareStatement(dfileQuery);

			rs = ps.executeQuery();
			//Create an analytical engine based on the engine with its corresponding sub-engines and version
			while (rs.next()) {
				AnalyticEngine ae = new AnalyticEngine();
				ae.setEngine(rs.getString("ENGINE"));
				ae.setEngineId(rs.getString("ENGINE_ID"));
				ae.setSubEngine(rs.getString("SUBENGINE"));
				ae.setVersion(rs.getString("VERSION"));
				ae.setEngineClass(rs.getString("ENGINECLASS"));

				DiagnosticTestModel testModel = new DiagnosticTestModel();

				// The two per-engine statements are prepared once and rebound to each engine's id,
				// rather than being re-prepared on every row.
				psdiagnosticModel.setString(1, ae.getEngineId());
				psdiagnosticData.setString(1, ae.getEngineId());

				dmrs = psdiagnosticModel.executeQuery();
				drs = psdiagnosticData.executeQuery();
				while(dmrs.next()) {
					testModel.setDefaultModelId(dmrs.getString("DEFAULT_MODEL_ID"));
					String path;
					ArrayList<File> defaultDataFiles = new ArrayList<>();

					while (drs.next()) {
						File defaultDataFile = null;
						path = drs.getString("PATH");
						// A null PATH still adds a null entry, so the list has one element per
						// data row.
						if (path != null) {
							defaultDataFile = new File(path);
						}
						defaultDataFiles.add(defaultDataFile);
					}
					testModel.setDefaultDataFiles(defaultDataFiles);

					// A null DEFAULT_PARAM_PATH leaves the param file null.
					File defaultParamFile = null;
					path = dmrs.getString("DEFAULT_PARAM_PATH");
					if (path != null) {
						defaultParamFile = new File(path);
					}
					testModel.setDefaultParamFile(defaultParamFile);
				}

				// An engine is added even when it has no diagnostic model rows. On an SQL error,
				// the engines built so far are returned.
				engineList.add(ae);
			}

		} catch (SQLException sqlex) {
			engineLogger.exception(this, methodName, sqlex);
		} finally {
			//Close all statements 
			try {
				if (rs != null){
					rs.close();
				}
				if (dmrs != null) {
					dmrs.close();
				}
				if (drs != null) {
					drs.close();
				}
				if (ps!=null){
					ps.close();
				}
				if (psdiagnosticModel != null) {
					psdiagnosticModel.close();
				}
				if (psdiagnosticData != null) {
					psdiagnosticData.close();
				}
				if (connection!=null) connection.close();
			} catch (SQLException e) {
				engineLogger.exception(this, methodName, e);
			}
		}
		return engineList;

	}
	
	/**
	 * Create a list of Analytic Engines
	 */
	@Override
	public ArrayList<AnalyticEngine> getAnalyticalEnginesOnly() {
		String methodName = "getAnalyticalEnginesOnly";		
		ArrayList<AnalyticEngine> engineList = new ArrayList<AnalyticEngine>();
		PreparedStatement ps=null;
		Connection connection=null;
		//Variable representing rows used to create analyticEngines
		ResultSet rs = null;
		ResultSet drs = null;
		try {
			connection=pool.getConnection();
			//Get information on an Analytical Engine with its ID, version and subEngine
			String query="SELECT * FROM ASK.ANALYTIC_ENGINE";
			ps= connection.prepareStatement(query);

			rs = ps.executeQuery();
			//Create an analytical engine based on the engine with its corresponding sub-engines and version
			while (rs.next()) {
				AnalyticEngine ae = new AnalyticEngine();
				ae.setEngine(rs.getString("ENGINE"));
				ae.setEngineId(rs.getString("ENGINE_ID"));
				ae.setSubEngine(rs.getString("SUBENGINE"));
				ae.setVersion(rs.getString("VERSION"));
				ae.setEngineClass(rs.getString("ENGINECLASS"));
				engineList.add(ae);
			}

		} catch (SQLException sqlex) {
			engineLogger.exception(this, methodName, sqlex);
		} finally {
			//Close all statements 
			try {
				if (rs != null){
					rs.close();
				}
				if (drs != null) {
					drs.close();
				}
				if (ps!=null){
					ps.close();
				}
				if (connection!=null) connection.close();
			} catch (SQLException e) {
				engineLogger.exception(this, methodName, e);
			}
		}
		return engineList;

	}

	/**
	 * Deletes the given models in one batch, but only if no ASK.NODE row references any of them.
	 * The outcome and reasons are reported through msg.
	 */
	@Override
	public void deleteModels(List<String> modelIdList, Message msg) {

		String methodName = "deleteModels";
		PreparedStatement ps=null;
		ResultSet rs = null;
		Connection connection=null;

		// An empty list is reported as a failure before any connection is taken. A null list
		// throws here.
		if (modelIdList.size() == 0) {
			msg.setLogElement("ModelId List to be deleted is empty");
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			return;
		}
		
		try {
			connection=pool.getConnection();
			//set autocommit to false, we'll commit on our own after the batch execution.
			connection.setAutoCommit(false);
			boolean isValid = true; 

			/*
			 * Before we can delete models, we need to check that they're not being referenced
			 * in the ASK.NODE table's MODEL_ID column. If so, then we'd fail to delete the model.
			 */
			String validateQuery="SELECT DISTINCT SEQUENCE_ID FROM ASK.NODE WHERE MODEL_ID=?";
			ps= connection.prepareStatement(validateQuery);

			// Every id is checked before giving up, so each referenced model is reported, not just
			// the first one.
			for(String modelId: modelIdList)
			{
				ps.setString(1, modelId);
				rs = ps.executeQuery();
				ArrayList<String> sequenceIDs = new ArrayList<String>();
				boolean modelValid = true; 
				while (rs.next()) {
					isValid = false; 
					modelValid = false; 
					String sequenceId = rs.getString("SEQUENCE_ID");
					if(!sequenceIDs.contains(sequenceId))
						sequenceIDs.add(sequenceId);
				}

				if (!modelValid)
				{
					String omsg = "Failed to delete Model - Model ID: " + modelId + " is referenced to sequence(s): " + sequenceIDs.toString();
					msg.setLogElement(omsg);
					modelLogger.trace(this, methodName, omsg);
				}
			}

			// All or nothing: if any id is still referenced, nothing is deleted. Only SELECTs have
			// run at this point, so there is nothing to roll back.
			if (!isValid)
			{
				msg.setStatus(Message.Status.fail);
				modelLogger.trace(this, methodName, msg);
				return;
			}

			final String query="DELETE FROM ASK.MODEL WHERE MODEL_ID=?";

	
			ps= connection.prepareStatement(query);

			for(String modelId: modelIdList)
			{
				ps.setString(1, modelId);
				ps.addBatch();
			}
			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully deleted Model(s): " + modelIdList.toString());
			msg.setStatus(Message.Status.success);
			modelLogger.trace(this, methodName, msg);

		} catch (SQLException sqlex) {
			msg.setLogElement("Error deleting model object(s): " + modelIdList.toString()+" - SQLException: "+sqlex.getMessage());
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, sqlex);
			SQLException nextException = null;
			// The chained exception is logged only for this error code; any other code logs just
			// the top exception.
			if (sqlex.getErrorCode() == -4228) // Need to capture message that is displayed as part of previous exception for error code -4228
				nextException = sqlex.getNextException();
			if (nextException != null)
				modelLogger.exception(this, methodName, nextException);
			// This undoes any rows the batch deleted before the failure. Nothing is committed
			// until the batch has fully succeeded.
			if(connection != null)
				try {
					connection.rollback();
				} catch (SQLException e) {
					modelLogger.exception(this, methodName, e);
				}
		} finally {
			//Close all statements 
			try {
				if (rs != null){
					rs.close();
				}
				if (ps!=null){
					ps.close();
				}
				if (connection!=null) {
					// Autocommit is restored before closing so the connection is not handed back
					// in manual-commit mode.
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException e) {
				modelLogger.exception(this, methodName, e);
			}
		}
	}


	/**
	 * Deletes the given schemas and every model under them, but only if none of those models is
	 * referenced from ASK.NODE. The outcome is reported through msg.
	 */
	@Override
	public void deleteSchemas(List<String> schemaIdList, Message msg) {
		String methodName = "deleteSchemas";
		PreparedStatement ps=null;
		PreparedStatement modelps = null;
		Connection connection=null;
		ResultSet rs = null;
		// An empty list is reported as a failure before any connection is taken. A null list
		// throws here.
		if (schemaIdList.size() == 0) {
			msg.setLogElement("SchemaId List to be deleted is empty");
			msg.setStatus(Message.Status.fail);
			schemaLogger.trace(this, methodName, msg);
			return;
		}
		try {
			connection = pool.getConnection();
			//set autocommit to false, we'll commit on our own after the batch execution.
			connection.setAutoCommit(false);
			boolean isValid = true;

			/*
			 * Before we can delete a schema, we need to check that its models aren't being referenced
			 * by the ASK.NODE table's MODEL_ID column. If so, we'd fail to delete the schema.
			 */
			String validateQuery = "SELECT DISTINCT SEQUENCE_ID, MODEL_ID FROM ASK.NODE WHERE MODEL_ID IN ( SELECT MODEL_ID FROM ASK.MODEL WHERE SCHEMA_ID=?)";
			ps = connection.prepareStatement(validateQuery);

			// Every schema is checked before giving up, so each of its referenced models is
			// reported.
			for (String schemaId : schemaIdList) {
				ps.setString(1, schemaId);
				rs = ps.executeQuery();
				// The query returns distinct (SEQUENCE_ID, MODEL_ID) pairs, so a model appears
				// once per sequence. This groups them into one list per model, for example M1 ->
				// [S1, S2].
				HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
				while (rs.next()) {
					isValid = false;
					String modelId = rs.getString("MODEL_ID");
					String sequenceId = rs.getString("SEQUENCE_ID");
					ArrayList<String> currList = map.get(modelId);
					if (currList == null) {
						currList = new ArrayList<String>();
					}
					if (!currList.contains(sequenceId))
						currList.add(sequenceId);
					map.put(modelId, currList);
				}
				Set<String> keySet = map.keySet();
				Iterator<String> it = keySet.iterator();
				while (it.hasNext()) {
					String modelId = it.next();
					ArrayList<String> newSequenceIDs = map.get(modelId);
					String omsg = "Failed to delete Schema: " + schemaId + " - Model ID: " + modelId
							+ " is referenced to sequence(s): " + newSequenceIDs.toString();
					msg.setLogElement(omsg);
					schemaLogger.trace(this, methodName, omsg);
				}
			}

			if (!isValid) {
				msg.setStatus(Message.Status.fail);
				schemaLogger.trace(this, methodName, msg);
				return;
			}

			final String schemaQuery = "DELETE FROM ASK.SCHEMA WHERE SCHEMA_ID=?";
			final String modelQuery = "DELETE FROM ASK.MODEL WHERE SCHEMA_ID=?";
			modelps = connection.prepareStatement(modelQuery);
			ps = connection.prepareStatement(schemaQuery);

			for (String schemaId : schemaIdList) {
				modelps.setString(1, schemaId);
				modelps.addBatch();
				ps.setString(1, schemaId);
				ps.addBatch();
			}
			// Models are deleted before their schema. Both batches run in one transaction, so if
			// either fails the rollback leaves neither schemas nor models removed.
			modelps.executeBatch();
			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully deleted Schemas and Models with schemaId(s): " + schemaIdList.toString());
			msg.setStatus(Message.Status.success);
			schemaLogger.trace(this, methodName, msg);

		} catch (SQLException sqlex) {
			msg.setLogElement("Error deleting Schemas and Models with schemaId(s): " + schemaIdList.toString() + " - SQLException: " + sqlex.getMessage());
			msg.setStatus(Message.Status.fail);
			schemaLogger.trace(this, methodName, msg);
			schemaLogger.exception(this, methodName, sqlex);
			SQLException nextException = null;
			if (sqlex.getErrorCode() == -4228) // Need to capture message that is displayed as part of previous exception for error code -4228
				nextException = sqlex.getNextException();
			if (nextException != null)
				schemaLogger.exception(this, methodName, nextException);
			// This undoes any rows the batch deleted before the failure. Nothing is committed
			// until both batches have fully succeeded.
			if (connection != null)
				try {
					connection.rollback();
				} catch (SQLException e) {
					schemaLogger.exception(this, methodName, e);
				}
		} finally {
			//Close all statements 
			try {
				if (rs != null) {
					rs.close();
				}
				if (modelps != null) {
					modelps.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					// Autocommit is restored before closing so the connection is not handed back
					// in manual-commit mode.
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException e) {
				schemaLogger.exception(this, methodName, e);
			}
		}

	}


}
