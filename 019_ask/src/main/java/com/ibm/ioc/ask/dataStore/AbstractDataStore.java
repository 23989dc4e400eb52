package com.ibm.ioc.ask.dataStore;

import com.ibm.ioc.ask.rest.client.entity.AskEnum;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.dataStore.entity.Solution;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is collection of abstract DataStore implementation allows ASK framework to store:
 * <ul>
 * <li> models
 * <li> sequences
 * <li> solutions
 * <li> schemas
 * </ul>
 */
public abstract class AbstractDataStore {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	/**
	 * This is a default creator, used to initial setup of the particular data store
	 */
	public abstract void create();
	/**
	 * connect to data store
	 */
	public abstract void connect();
	
	/**
	 * Removes the data store
	 */
	public abstract void destroy();
	
	/**
	 * Reports whether the store is usable. DataStoreFactory does not call it, so callers that need
	 * the check must call it themselves.
	 */
	public abstract boolean validateDataStore();
	
	/**
	 * This method should store a solution configuration 
	 * @param message
	 * @param solution
	 */
	public abstract void storeSolution(Message message, Solution solution);
	
	/**
	 * Modify a sequence
	 * @param message
	 * @param sequence
	 */
	public abstract void storeSequence(Message message, Sequence sequence);
	
	/**
	 * Like the other store, delete and status methods, this returns nothing. Any result or error
	 * for the caller can only come back through the Message argument.
	 */
	public abstract void storeDataSchema(Message message, Schema ds);

	public abstract void storeModel(Message message, Model model);
	
	/**
	 * The list getters take a solution id to narrow the result. getDiagnosticModels and
	 * getSolutions take none and cover the whole store.
	 */
	public abstract ArrayList<Sequence> getSequences(String solutionId);
	
	public abstract ArrayList<Schema> getSchemas(String solutionId);
	
	public abstract ArrayList<Model> getModels(String solutionId);
	
	public abstract ArrayList<Model> getDiagnosticModels();
	
	public abstract ArrayList<Solution> getSolutions();
	
	public abstract ArrayList<AnalyticEngine> getAnalyticalEngines();
	
	public abstract ArrayList<AnalyticEngine> getAnalyticalEnginesOnly();
	
	/**
	 * Deletes take a list of guids, so one call can remove several entries.
	 */
	public abstract void deleteSolutions(List<String> guids, Message message);
	
	public abstract void deleteSequences(List<String> guids, Message message);
	
	public abstract void deleteModels(List<String> guids, Message message);
		
	public abstract void deleteSchemas(List<String> guids, Message message);

	public abstract Sequence getSequence(String guid);
	
	public abstract Model getModel(String guid);

	/**
	 * Sets the same status on every guid in the list; there is no per-item status.
	 */
	public abstract void updtMdlStatus(List<String> guids, AskEnum.StatusEnum status, Message message);
	
	public abstract void updtSchStatus(List<String> guids, AskEnum.StatusEnum status, Message message);
	
	/**
	 * Each entity kind has its own log file, and executions have one as well.
	 */
	public abstract File getSolutionLogFile();
	
	public abstract File getSchemaLogFile();
	
	public abstract File getModelLogFile();
	
	public abstract File getSequenceLogFile();
	
	public abstract File getExecLogFile();

	/**
	 * Migration exists for schemas, models and solutions only; sequences have no migrate
	 * counterpart.
	 */
	public abstract void migrateDataSchema(Message message, Schema ds);

	public abstract void migrateModel(Message message, Model model);

	public abstract void migrateSolution(Message message, Solution solution);
}
