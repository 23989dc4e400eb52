package com.ibm.ioc.ask.handler;

import com.ibm.ioc.ask.rest.client.entity.AskEnum;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.client.entity.Schema;
import com.ibm.ioc.ask.client.entity.Sequence;
import com.ibm.ioc.ask.client.entity.Solution;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.state.RunInfo;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * IFrameworkHandler is the executor of all APIs used by the ASK UI.
 * The ASKFramework will offer full access to the data store configurations
 * as well as have complete access to the Analytical Engine.
 * 
 */
public interface IFrameworkHandler {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

	//////////////////////////////////////////////////////////////////
	// ID Generator
	//////////////////////////////////////////////////////////////////
	public String generateExecutionId();

	//////////////////////////////////////////////////////////////////
	// State change listener
	//////////////////////////////////////////////////////////////////
	public void registerStateListener(PropertyChangeListener listener);

	/**
	 * Counterpart of registerStateListener. State changes arrive as java.beans property change
	 * events.
	 */
	public void removeStateListener(PropertyChangeListener listener);


	//////////////////////////////////////////////////////////////////
	// Get Object raw information
	//////////////////////////////////////////////////////////////////
	public ArrayList<Schema> getSchemas(String solutionId);

	/**
	 * Takes a solution id like getSchemas and getSequences; getSolutions takes none.
	 */
	public ArrayList<Model> getModels(String solutionId);

	public ArrayList<Sequence> getSequences(String solutionId);

	public  ArrayList<Solution> getSolutions();

	public ArrayList<AnalyticEngine> getAllAnalyticalEngines();

	public ArrayList<AnalyticEngine> getAnalyticalEngines();

	/**
	 * Looks an engine up by model id, not by engine id.
	 */
	public AnalyticEngine getModelEngine(String modelId);

	//////////////////////////////////////////////////////////////////
	// Register entire Data Store structure
	//////////////////////////////////////////////////////////////////
	public Message registerSolution(Solution s);

	/**
	 * Register calls return a Message for the outcome, while validateDataStore returns only a
	 * boolean.
	 */
	public Message registerSchema(Schema ds);

	public Message registerModel(Model aem);

	public Message registerSequence(Sequence seq);

	public boolean validateDataStore();

	//////////////////////////////////////////////////////////////////
	// Get model information
	//////////////////////////////////////////////////////////////////
	public Message getModelInfo(String modelId);


	//////////////////////////////////////////////////////////////////
	// Execute Model
	//////////////////////////////////////////////////////////////////
	/**
	 * @param id
	 */
	public boolean executeDiagnosticModel(String id);
	/**
	 * shouldNotify selects whether notification happens. The one-argument form leaves that choice
	 * to the implementation.
	 */
	public boolean executeDiagnosticModel(String id, boolean shouldNotify);
	/**
	 * The executeModel overloads differ only in inputs. This one takes a model id and one
	 * parameter file. The others take a model name with input files, or a file with a sequence id.
	 */
	public Message executeModel(String modelId, File parameters);

	/**
	 * Take any number of input files, all represented as java.io.Files and a single optional parameter file
	 * Uses the pre-registered sequence information from the data store for node mapping and sequence details
	 * @param modelName
	 * @param model_input_files
	 * @param parameter_files
	 */
	public Message executeModel(String modelName, ArrayList<File> model_input_files, File parameter_files);

	/**
	 * Take any number of input files, all represented as java.io.Files and a single optional parameter file
	 * Substitute the provided input parameter type information for sequence modeling
	 */
	public Message executeModel(File f, String sequenceId, ArrayList<File> input_files, File parameter_files);

	/**
	 * Take any number of input files, all represented as java.io.Files and a single optional parameter file
	 * Uses the pre-registered sequence information from the data store for model building and sequence details
	 * @param sequenceId
	 * @param model_input_files
	 * @param parameter_files
	 */
	public Message executeSequence(String sequenceId, ArrayList<File> model_input_files, File parameter_files);

	//////////////////////////////////////////////////////////////////
	// Validate Model
	//////////////////////////////////////////////////////////////////
	public Message validateModel(String parameter, File f);
	
	/**
	 * Each validate call takes a parameter string and the file to check.
	 */
	public Message validateData(String parameter, File f);
	
	/**
	 * Validates data for a sequence rather than a model; same arguments as validateData.
	 */
	public Message validateSequenceData(String parameter, File f);

	/**
	 * 
	 * @param parameter
	 * @param f
	 */
	public Message validateModelParameters(String parameter, File f);

	/**
	 * 
	 * @param parameter
	 * @param f
	 */
	public Message validateSequenceParameters(String parameter, File f);


	//////////////////////////////////////////////////////////////////
	// Delete Entire Data Store structure
	//////////////////////////////////////////////////////////////////
	public Message unregister(List<String> guids, AskEnum.TypeEnum type);

	//////////////////////////////////////////////////////////////////
	// Update status
	//////////////////////////////////////////////////////////////////
	public Message changeStatus(List<String> guids, AskEnum.TypeEnum type, AskEnum.StatusEnum status);
	//////////////////////////////////////////////////////////////////
	// get log files
	//////////////////////////////////////////////////////////////////
	public Message getLog(AskEnum.LogFileTypeEnum type);
	//////////////////////////////////////////////////////////////////
	// Set data store type
	//////////////////////////////////////////////////////////////////
	public Message setDatastoreType(AskEnum.DataStoreTypeEnum type);

	//////////////////////////////////////////////////////////////////
	// configureDatabase
	//////////////////////////////////////////////////////////////////
	public Message configureDatabase(String host, String user, String pass, String db);

	//////////////////////////////////////////////////////////////////
	// getRuns
	//////////////////////////////////////////////////////////////////	
	public ArrayList<RunInfo> getRuns();
	/**
	 * Overloads of getRuns: all runs, runs for one run id, or runs between two dates for one
	 * engine name.
	 */
	public ArrayList<RunInfo> getRuns(String runId);
	/**
	 * Both Date bounds and the engine name narrow the result together.
	 */
	public ArrayList<RunInfo> getRuns(Date startDate, Date endDate, String analyticalEngineName);
	/**
	 * Returns one RunInfo instead of a list.
	 */
	public RunInfo getRun(String runId);
	
	/**
	 * Unlike most calls here, this returns nothing. The outcome goes into the Message passed in.
	 */
	public void deleteRuns(List<String> runIds, Message message);

}
