/*
 * Acts as the framework's entry point: each public operation fills a Message, checks input with a
 * validator, takes new ids from the registry generator, persists through the data store, runs work
 * through an analytic engine built by the engine factory, and traces the outcome with a singleton
 * logger. The data store and state store live in fields and are fetched again whenever null, which
 * is how the two configuration methods force a fresh data store after rewriting the properties
 * file. Model execution follows one chain: model, engine id, scan of configured engines, engine
 * creation, engine call; any broken link ends the call as a failure.
 */
package com.ibm.ioc.ask.handler;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngineFactory;
import com.ibm.ioc.ask.analyticEngine.cognos.properties.ReportRunnerProperties;
import com.ibm.ioc.ask.analyticEngine.custom.CustomModelLoaderFactory;
import com.ibm.ioc.ask.rest.client.entity.AskEnum.DataStoreTypeEnum;
import com.ibm.ioc.ask.rest.client.entity.AskEnum.LogFileTypeEnum;
import com.ibm.ioc.ask.rest.client.entity.AskEnum.StatusEnum;
import com.ibm.ioc.ask.rest.client.entity.AskEnum.TypeEnum;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Message.Status;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.client.entity.ModelPermission;
import com.ibm.ioc.ask.client.entity.Schema;
import com.ibm.ioc.ask.client.entity.Sequence;
import com.ibm.ioc.ask.client.entity.Solution;
import com.ibm.ioc.ask.dataStore.AbstractDataStore;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.dataStore.FileDataStore;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.logger.ExecutionLogger;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.ModelLogger;
import com.ibm.ioc.ask.logger.SchemaLogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import com.ibm.ioc.ask.logger.SolutionLogger;
import com.ibm.ioc.ask.registry.GenerateRegistry;
import com.ibm.ioc.ask.registry.ModelRegistry;
import com.ibm.ioc.ask.registry.SchemaRegistry;
import com.ibm.ioc.ask.registry.SequenceRegistry;
import com.ibm.ioc.ask.sequence.AnalyticalSequencer;
import com.ibm.ioc.ask.sequence.SequenceManager;
import com.ibm.ioc.ask.state.RunInfo;
import com.ibm.ioc.ask.state.StateHandler;
import com.ibm.ioc.ask.stateStore.AbstractStateStore;
import com.ibm.ioc.ask.stateStore.StateStoreFactory;
import com.ibm.ioc.ask.validator.AnalyticalEngineValidator;
import com.ibm.ioc.ask.validator.DataValidator;
import com.ibm.ioc.ask.validator.ModelParamValidator;
import com.ibm.ioc.ask.validator.ModelValidator;
import com.ibm.ioc.ask.validator.SchemaValidator;
import com.ibm.ioc.ask.validator.SequenceDataValidator;
import com.ibm.ioc.ask.validator.SequenceParamValidator;
import com.ibm.ioc.ask.validator.SequenceValidator;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class FrameworkHandler extends AbstractFrameworkHandler implements IFrameworkHandler {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Company\n\n5725-D69\n\n(C) Copyright Example Company 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.\n\n";
	
	/**
	 * The five loggers are singletons shared by every handler instance; most operations trace to
	 * the logger named after the entity they handle, and configuration errors go to the execution
	 * logger.
	 */
	private static final ILogger executionLogger = com.ibm.ioc.ask.logger.ExecutionLogger.singleton();
	private static final ILogger modelLogger = ModelLogger.singleton();
	private static final ILogger schemaLogger = SchemaLogger.singleton();
	private static final ILogger sequenceLogger = SequenceLogger.singleton();
	private static final ILogger solutionLogger = SolutionLogger.singleton();
	
	/**
	 * Taken from the factory when the handler is built. configureDatabase and setDatastoreType
	 * destroy and null it, and getDataStore then fetches it again, so other methods read it only
	 * through getDataStore.
	 */
	private AbstractDataStore dataStore = DataStoreFactory.getDataStore();
	
	/**
	 * Assigned in the constructor and fetched again by getStateStore if it is ever null; only the
	 * run queries use it.
	 */
	private AbstractStateStore stateStore;
	
	/**
	 * Read through getSequenceManager; executeSequence asks SequenceManager for its instance
	 * directly instead.
	 */
	private SequenceManager sequenceMgr = SequenceManager.getSequenceManager();
	
	public FrameworkHandler(){
		this.stateStore = StateStoreFactory.getStateStore();
	}
	
	/**
	 * Collects every data store model of the solution into a new list typed as client models. The
	 * plain assignment compiles because the data store entity is a subtype of the client Model, so
	 * the list holds the very objects the data store returned.
	 */
	@Override
	public final ArrayList<Model> getModels(String solutionId)
	{
		ArrayList<Model> m = new ArrayList<Model>();
		Model mc ;
		for (com.ibm.ioc.ask.dataStore.entity.Model md : getDataStore().getModels(solutionId))
		{
			mc = md;
			m.add(mc);
		}
		return m;		
	}
	
	/**
	 * Resolves the model's engine and lets that engine fill msg with the model's details. Each
	 * early stop leaves a failed msg with its reason: unregistered model, no engine id on the
	 * model, no configured engine with that id, or engine creation throwing; only the last also
	 * logs the exception.
	 */
	@Override
	public Message getModelInfo(String modelId) {
		String methodName = "getModelInfo";
		Message msg = new Message();
		
		com.ibm.ioc.ask.dataStore.entity.Model m = 
				getDataStore().getModel(modelId);
		
		if (m == null)
		{
			msg.setLogElement("Failed getting info on model " + 
					modelId + " - model is not registered");
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;
		}
		
		String engineId = m.getAnalyticalEngineId();
		
		AnalyticEngine currEngine = null;
		
		if (engineId == null)
		{
			msg.setLogElement("Failed getting info on model - no engine associated with model " + 
					m.getModelName() + " (" + m.getModelId() + ")");
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		// Every lookup of this kind scans the whole engine list and takes the first id match, so a
		// later engine with the same id is never reached.
		ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();

		for (AnalyticEngine engine : engines)
		{
			// This lookup is case-sensitive. executeNorbeviaModel, executeModel(File, ...) and
			// executeDiagnosticModel match engine ids ignoring case, so an id that differs only in
			// case resolves in some paths and not in others.
			if (engine.getEngineId().equals(engineId))
			{
				currEngine = engine;
				break;
			}
		}
		
		if (currEngine == null)
		{
			msg.setLogElement("Failed getting info on model - could not find definition for engine (" + 
					engineId + ") associated with model " + m.getModelName() + " (" +
					m.getModelId() + ")");
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine engine = null;
		
		try {
			engine = AnalyticEngineFactory
					.getAnalyticEngineFactory()
					.createAnalyticEngine(currEngine);
		} catch (Exception ex) {
			msg.setLogElement("Failed getting info on model - could not create engine (" + 
					engineId + ") associated with model " + m.getModelName() + " (" +
					m.getModelId() + ") Exception: " + ex.getMessage());
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, ex);
			return msg;
		}
		
		// The engine writes its details into the same msg; its boolean return alone decides the
		// final status and summary set below.
		if (engine.getModelInfo(msg, m))
		{
			msg.setLogElement("Retrieved model information successfully - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.success);
		}
		else
		{
			msg.setLogElement("Failed retrieving model information - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.fail);
		}
		
		modelLogger.trace(this,methodName,msg);
		
		return msg;
	}
	
	/**
	 * Delegates the check to whichever data store is current.
	 */
	@Override
	public boolean validateDataStore()
	{
		return getDataStore().validateDataStore();
	}
	
	
	/**
	 * Validates the client schema, registers it, copies it into a data store entity, fills id,
	 * flags, owner and dates, stores it, and then offers ZIP packages to a NORBEVIA engine. A
	 * failed validation returns at once with the validator's msg, and a failed store returns
	 * before any deployment.
	 */
	@Override
	public Message registerSchema(Schema s) {
		String methodName = "registerSchema";
		
		Message msg = new Message();
		boolean isvalid = false;
		SchemaValidator sv = new SchemaValidator();
		isvalid = sv.validate(msg, s);
		
		
		if (!isvalid)
		{
			modelLogger.trace(this, methodName, msg);
			return msg;
		}
		
		SchemaRegistry rs = new SchemaRegistry();
		
		rs.registerSchema(msg, s);
		
		com.ibm.ioc.ask.dataStore.entity.Schema ds = new com.ibm.ioc.ask.dataStore.entity.Schema();
		
		copyClientToStore(s, ds);
		
		// A null id marks a new schema: it gets SFX_Schema_ plus a generated registry id, written
		// back to the client object as a distinct String so the caller learns it, and equal create
		// and modified dates. An existing schema keeps the create date it carried and only gets a
		// new modified date.
		if (ds.getSchemaId() == null)
		{
			ds.setSchemaId("SFX_Schema_" + GenerateRegistry.getRegistryId());
			s.setSchemaId(new String(ds.getSchemaId()));
			ds.setEnabled(true);
            ds.setActive(true);
				
				ds.setOwner("askAdmin@company.example");
			
			Calendar c = Calendar.getInstance();
			Date date = c.getTime();
			ds.setCreateDate(date);
			ds.setModifiedDate(date);
			
		}
		else{
			Calendar c = Calendar.getInstance();
			Date date = c.getTime();
			ds.setModifiedDate(date);
			ds.setOwner("askAdmin@company.example");
		}
		
		getDataStore().storeDataSchema(msg, ds);
		// The status is checked after storing so that a store failure stops the package
		// deployment.
		if (msg.getStatus().equals(Status.fail))
		{
			schemaLogger.trace(this, methodName, msg);
			return msg;
		}	
			
		norbeviaDeployPackages(ds, msg);
		schemaLogger.trace(this, methodName,msg);
		return msg;
		
	}
	
	/**
	 * Acts only on models whose file name ends in .ZIP in any case: "sales.Zip" upper-cases to
	 * "SALES.ZIP" and goes on, while "sales.xml" returns at once; the model's file must be
	 * non-null. The first engine named NORBEVIA is created and asked to register the model. An
	 * exception while finding or creating it marks msg failed, but a failed import is turned back
	 * into success with a warning, since the model is already stored by then.
	 */
	private void norbeviaReport(com.ibm.ioc.ask.dataStore.entity.Model model, Message msg)
	{	
		String methodName = "norbeviaReport";
		
		if (model.getFile().getName().toUpperCase().endsWith(".ZIP") == false)
		{
			// not a norbevia report - do nothing
			return;
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine cogEngine = null;
		AnalyticEngine engine = null;  
		
		try
		{
			ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
			for (AnalyticEngine e : engines)
			{
				// The first engine whose engine name equals NORBEVIA, ignoring case, is used. Every
				// listed engine must have a non-null name.
				if (e.getEngine().equalsIgnoreCase("NORBEVIA"))
				{
					engine = e;
					break;
				}
			}
			
			if (engine == null)
			{
				// no Norbevia engine configured - neither warn nor fail, just return
				return;
			}
			
			cogEngine = 
				AnalyticEngineFactory.getAnalyticEngineFactory().createAnalyticEngine(engine);
		}
		catch (Exception ex)
		{
			msg.setLogElement("Failed Report Import of Norbevia Package - Model Name: " + model.getModelName() +
					" - Model ID: " + model.getModelId() + " - Exception: " + ex.getMessage());
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, ex);
			return;
		}
		
		// The engine writes its result into msg, and the check below reads the status it left
		// there.
		cogEngine.registerModel(msg, model);
		
		if (msg.getStatus().equals(Status.fail))
		{
			msg.setLogElement("Warning: even though Norbevia reports model successfully registered, " +
					"it did not import to Norbevia");
			msg.setStatus(Status.success);
			modelLogger.trace(this, methodName, msg);
		}
		
	}
	
	/**
	 * Same flow as norbeviaReport, for schemas: only a .ZIP package file is deployed, to the first
	 * engine whose name matches NORBEVIA ignoring case, and a failed deployment is reported as
	 * success with a warning because the schema is already stored. Only an exception while finding
	 * or creating the engine leaves msg failed.
	 */
	private void norbeviaDeployPackages(com.ibm.ioc.ask.dataStore.entity.Schema ds, Message msg)
	{	
		String methodName = "norbeviaDeployPackages";
		
		if (ds.getFile().getName().toUpperCase().endsWith(".ZIP") == false)
		{
			// not a norbevia package - do nothing
			return;
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine cogEngine = null;
		AnalyticEngine engine = null;  
		
		try
		{
			ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
			for (AnalyticEngine e : engines)
			{
				if (e.getEngine().equalsIgnoreCase("NORBEVIA"))
				{
					engine = e;
					break;
				}
			}
			
			if (engine == null)
			{
				// no Norbevia engine configured - neither warn nor fail, just return
				return;
			}
			
			cogEngine = 
				AnalyticEngineFactory.getAnalyticEngineFactory().createAnalyticEngine(engine);
		}
		catch (Exception ex)
		{
			msg.setLogElement("Failed Deployment of Norbevia Package - Schema Name: " + ds.getSchemaName() +
					" - Schema ID: " + ds.getSchemaId() + " - Exception: " + ex.getMessage());
			msg.setStatus(Status.fail);
			schemaLogger.trace(this, methodName, msg);
			schemaLogger.exception(this, methodName, ex);
			return;
		}
		
		cogEngine.registerSchema(msg, ds);
		
		if (msg.getStatus().equals(Status.fail))
		{
			msg.setLogElement("Warning: even though Norbevia project successfully registered, " +
					"it did not deploy to Norbevia");
			msg.setStatus(Status.success);
			schemaLogger.trace(this, methodName, msg);
		}
		
	}
	
	/**
	 * Copies the client fields one by one into the data store entity; the id may be null here,
	 * which registerSchema reads as a new schema. Owner and enabled flag are left out;
	 * registerSchema sets the owner in both branches and the enabled flag only for new schemas.
	 */
	private void copyClientToStore(Schema s, com.ibm.ioc.ask.dataStore.entity.Schema ds)
	{
		ds.setSchemaId(s.getSchemaId());
		ds.setSchemaName(s.getSchemaName());
		ds.setSchemaDescription(s.getSchemaDescription());
		ds.setSchemaPermission(s.getSchemaPermission());
		ds.setSolutionId(s.getSolutionId());
		ds.setCreateDate(s.getCreateDate());
		ds.setModifiedDate(s.getModifiedDate());
		ds.setValidation(s.getValidation());
		ds.setFile(s.getFile());
		ds.setActive(s.isActive());
	}
	

	/**
	 * The sequence manager builds a sequencer for the solution's data and parameter files, writing
	 * any setup failure into msg and returning null in that case. Otherwise runSequence is called
	 * and msg is returned as creation left it; this method adds nothing about the run itself.
	 */
	@Override
	public Message executeSequence(String solutionId, ArrayList<File> dataFiles, File paramFile) {
		Message msg = new Message();
		
		AnalyticalSequencer seq = SequenceManager.getSequenceManager().createAnalyticalSequencer(msg, solutionId, dataFiles, paramFile);
		
		if (seq == null)
		{
			return msg;
		}
		
		seq.runSequence();
		
		return msg;
	}
	
	/**
	 * Convenience overload that passes null for the report runner properties.
	 */
	public String executeNorbeviaModel(String reportId, String modelId, 
			String reportPackageId, String reportInput, String reportInputString,
			String serverURLForDrillThrough,
			String serviceURL, String reportDiv, 
			String reportType, String reportInputType) {
		return executeNorbeviaModel(reportId, modelId, reportPackageId, reportInput, 
				reportInputString, serverURLForDrillThrough, serviceURL, reportDiv,
				reportType, reportInputType, null);
	}
	
	/**
	 * Runs a registered model through its engine for a report request and returns the engine's
	 * output string. Unlike the other model methods it returns null, not a Message, on every
	 * failure: unknown model, no engine id, no matching engine, or engine creation error; the
	 * reason reaches only the model log.
	 */
	public String executeNorbeviaModel(String reportId, String modelId, 
			String reportPackageId, String reportInput, String reportInputString,
			String serverURLForDrillThrough,
			String serviceURL, String reportDiv, 
			String reportType, String reportInputType, ReportRunnerProperties reportRunnerProperties) {
		String methodName = "executeNorbeviaModel";
		
		Message msg = new Message();
		
		com.ibm.ioc.ask.dataStore.entity.Model m = 
				getDataStore().getModel(modelId);
		
		if (m == null)
		{
			msg.setLogElement("Failed executing model - unknown model: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return null;
		}
			
		String engineId = m.getAnalyticalEngineId();
		
		if (engineId == null)
		{
			msg.setLogElement("Failed executing model - unknown engine for modelId: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return null;	
		}
		
		ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
		AnalyticEngine currEngine = null;
		for (AnalyticEngine e : engines)
		{
			if (e.getEngineId().equalsIgnoreCase(engineId))
			{
				currEngine = e;
				break;
			}
		}
		
		if (currEngine == null)
		{
			msg.setLogElement("Failed executing model - coud not find engine Id " + engineId +
					" for modelId: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return null;	
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine engine = null;
		
		try {
			engine = AnalyticEngineFactory
					.getAnalyticEngineFactory()
					.createAnalyticEngine(currEngine);
		} catch (Exception ex) {
			msg.setLogElement("Failed executing model - could not create engine (" + 
					engineId + ") associated with model " + m.getModelName() + " (" +
					m.getModelId() + ") Exception: " + ex.getMessage());
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, ex);
			return null;
		}
		
		// The properties are set on the engine before execute is called, and a null from the short
		// overload is passed on as is.
		engine.setReportRunnerProperties(reportRunnerProperties);
		
		String output = engine.execute(msg, m, reportId, modelId, reportPackageId,
				reportInput, reportInputString, serverURLForDrillThrough,
				serviceURL, reportDiv, reportType, reportInputType);
		// A null output is the engine's failure signal; any non-null string, even an empty one,
		// counts as success.
		if (output != null)
		{
			msg.setLogElement("Executed the model successfully - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.success);
		}
		else
		{
			msg.setLogElement("Failed Execution of model - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.fail);
		}
		
		modelLogger.trace(this,methodName,msg);
		
		return output;
	}
	
	/**
	 * Runs an unregistered model file on a named engine. A model entity is built in memory with a
	 * freshly generated SFX_Model_ id, the name Temporary Model, full permission, active and
	 * enabled flags and the current date, and handed straight to the engine; nothing in this
	 * method stores it.
	 */
	@Override
	public Message executeModel(File modelFile, String engineId, ArrayList<File> dataFiles, File paramFile) {
		String methodName = "executeModel(modelFile, engineId, dataFiles, paramFile)";
		
		Message msg = new Message();
		
		// A null id fails before the engine list is read, and string concatenation makes the log
		// element read "unknown engine null".
		if (engineId == null)
		{
			msg.setLogElement("Failed executing model - unknown engine " + engineId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
		
		AnalyticEngine currEngine = null;
		
		for (AnalyticEngine e : engines)
		{
			if (e.getEngineId().equalsIgnoreCase(engineId))
			{
				currEngine = e;
				break;
			}
		}
		
		if (currEngine == null)
		{
			msg.setLogElement("Failed executing model - engine Id " + engineId +
					" not found");
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
	
		// create model, and set modelId, name, engineId, file, perm, active, owner, createdate
		
		com.ibm.ioc.ask.dataStore.entity.Model m = 
				new com.ibm.ioc.ask.dataStore.entity.Model();
		
		m.setModelId("SFX_Model_" + GenerateRegistry.getRegistryId());
		
		m.setEnabled(true);
		
		m.setFile(modelFile);
		
		// modelFile must be non-null, since getAbsolutePath is called on it here.
		m.setPath(modelFile.getAbsolutePath());
		
		m.setModelName("Temporary Model");
		
		m.setModelPermission(ModelPermission.ModelPermissionEnum.AllowFullPermission);
		
		m.setAnalyticalEngineId(engineId);
		
		m.setActive(true);
		
		m.setModelOwner("askAdmin@company.example");
		
		Calendar c = Calendar.getInstance();
		Date date = c.getTime();
		m.setCreateDate(date);
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine engine = null;
		
		try {
			engine = AnalyticEngineFactory
					.getAnalyticEngineFactory()
					.createAnalyticEngine(currEngine);
		} catch (Exception ex) {
			msg.setLogElement("Failed executing model - could not create engine (" + 
					engineId + ") associated with model " + m.getModelName() + " (" +
					m.getModelId() + ") Exception: " + ex.getMessage());
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, ex);
			return msg;
		}
		
		// The engine's boolean decides the status; msg also keeps whatever the engine wrote into
		// it during the run.
		if (engine.execute(msg, m, dataFiles, paramFile))
		{
			msg.setLogElement("Executed the model successfully - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.success);
		}
		else
		{
			msg.setLogElement("Failed Execution of model - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.fail);
		}
		
		modelLogger.trace(this,methodName,msg);
		
		return msg;
	}
	
	/**
	 * Registered-model variant: model and engine id come from the data store, the engine id must
	 * match exactly, and the engine runs on the given data files and parameter file. Each failure
	 * returns a failed msg, and an engine creation error also logs the exception.
	 */
	@Override
	public Message executeModel(String modelId, ArrayList<File> dataFiles, File paramFile) {
		String methodName = "executeModel(modelId, dataFiles, paramFile)";
		
		Message msg = new Message();
		
		com.ibm.ioc.ask.dataStore.entity.Model m = 
				getDataStore().getModel(modelId);
		
		if (m == null)
		{
			msg.setLogElement("Failed Execution of model - model " + 
					modelId + " is not registered");
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;
		}
			
		String engineId = m.getAnalyticalEngineId();

		AnalyticEngine currEngine = null;

		if (engineId == null)
		{
			msg.setLogElement("Failed executing model - unknown engine for modelId: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
		for (AnalyticEngine engine : engines)
		{	
			if (engine.getEngineId().equals(engineId))
			{
				currEngine = engine;
				break;
			}
		}

		if (currEngine == null)
		{
			msg.setLogElement("Failed executing model - coud not find engine Id " + engineId +
					" for modelId: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine engine = null;
		
		try {
			engine = AnalyticEngineFactory
					.getAnalyticEngineFactory()
					.createAnalyticEngine(currEngine);
		} catch (Exception ex) {
			msg.setLogElement("Failed executing model - could not create engine (" + 
					engineId + ") associated with model " + m.getModelName() + " (" +
					m.getModelId() + ") Exception: " + ex.getMessage());
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, ex);
			return msg;
		}
		
		if (engine.execute(msg, m, dataFiles, paramFile))
		{
			msg.setLogElement("Executed the model successfully - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.success);
		}
		else
		{
			msg.setLogElement("Failed executing model - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.fail);
		}

		modelLogger.trace(this,methodName,msg);
		
		return msg;
	}
	
	/**
	 * Same as the three-argument overload except that the map also goes to the engine's execute,
	 * and an engine creation error is traced without logging the exception itself.
	 */
	public Message executeModel(String modelId, ArrayList<File> dataFiles, File paramFile, Map<String, Object> map) {
		String methodName = "executeModel(modelId, dataFiles, paramFile, map)";
		
		Message msg = new Message();
		
		com.ibm.ioc.ask.dataStore.entity.Model m = 
				getDataStore().getModel(modelId);
		
		if (m == null)
		{
			msg.setLogElement("Failed Execution of model - model " + 
					modelId + " is not registered");
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;
		}
			
		String engineId = m.getAnalyticalEngineId();

		AnalyticEngine currEngine = null;

		if (engineId == null)
		{
			msg.setLogElement("Failed executing model - unknown engine for modelId: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
		for (AnalyticEngine engine : engines)
		{	
			if (engine.getEngineId().equals(engineId))
			{
				currEngine = engine;
				break;
			}
		}

		if (currEngine == null)
		{
			msg.setLogElement("Failed executing model - coud not find engine Id " + engineId +
					" for modelId: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine engine = null;
		
		try {
			engine = AnalyticEngineFactory
					.getAnalyticEngineFactory()
					.createAnalyticEngine(currEngine);
		} catch (Exception ex) {
			msg.setLogElement("Failed executing model - could not create engine (" + 
					engineId + ") associated with model " + m.getModelName() + " (" +
					m.getModelId() + ") Exception: " + ex.getMessage());
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;
		}
		
		if (engine.execute(msg, m, dataFiles, paramFile, map))
		{
			msg.setLogElement("Executed the model successfully - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.success);
		}
		else
		{
			msg.setLogElement("Failed executing model - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.fail);
		}

		modelLogger.trace(this,methodName,msg);
		
		return msg;
	}
	
	/**
	 * Single data file variant with no parameter file; lookups and failure handling match the map
	 * overload, including tracing an engine creation error without logging the exception.
	 */
	@Override
	public Message executeModel(String modelId, File dataFile) {
		String methodName = "executeModel(modelId, dataFile)";
		
		Message msg = new Message();
		
		com.ibm.ioc.ask.dataStore.entity.Model m = 
				getDataStore().getModel(modelId);
		
		if (m == null)
		{
			msg.setLogElement("Failed Execution of model - model " + 
					modelId + " is not registered");
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;
		}
			
		String engineId = m.getAnalyticalEngineId();

		AnalyticEngine currEngine = null;

		if (engineId == null)
		{
			msg.setLogElement("Failed executing model - unknown engine for modelId: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
		for (AnalyticEngine engine : engines)
		{
			if (engine.getEngineId().equals(engineId))
			{
				currEngine = engine;
				break;
			}
		}

		if (currEngine == null)
		{
			msg.setLogElement("Failed executing model - coud not find engine Id " + engineId +
					" for modelId: " + modelId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;	
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine engine = null;
		
		try {
			engine = AnalyticEngineFactory
					.getAnalyticEngineFactory()
					.createAnalyticEngine(currEngine);
		} catch (Exception ex) {
			msg.setLogElement("Failed executing model - could not create engine (" + 
					engineId + ") associated with model " + m.getModelName() + " (" +
					m.getModelId() + ") Exception: " + ex.getMessage());
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return msg;
		}
		
		if (engine.execute(msg, m, dataFile))
		{
			msg.setLogElement("Executed the model successfully - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.success);
		}
		else
		{
			msg.setLogElement("Failed executing model - Model Name: " +
					m.getModelName() + " - Model ID: " + m.getModelId());
			msg.setStatus(Status.fail);
		}

		modelLogger.trace(this,methodName,msg);
		
		return msg;
	}
	
	/**
	 * Same subtype collection as getModels, for the solution's schemas.
	 */
	@Override
	public ArrayList<Schema> getSchemas(String solutionId)
	{
		ArrayList<Schema> s = new ArrayList<Schema>();
		Schema sc ;
		for (com.ibm.ioc.ask.dataStore.entity.Schema sd : getDataStore().getSchemas(solutionId))
		{
			sc = sd;
			s.add(sc);
		}
		return s;		
	}
	
	/**
	 * Returns the held manager, asking SequenceManager for it again only when the field is null.
	 */
	private SequenceManager getSequenceManager()
	{
		if (sequenceMgr == null)
		{
			sequenceMgr = SequenceManager.getSequenceManager();
		}
		
		return sequenceMgr;
	}
	
	/**
	 * The configuration methods null the field after destroying the data store, so the next call
	 * here takes whatever data store the cleared factory now provides instead of the destroyed
	 * one.
	 */
	private AbstractDataStore getDataStore()
	{
		if (dataStore == null)
		{
			dataStore = DataStoreFactory.getDataStore();
		}
		return dataStore;
	}
	
	/**
	 * Same lazy refetch as getDataStore, for the state store used by the run queries.
	 */
	private AbstractStateStore getStateStore()
	{
		if (stateStore == null)
		{
			stateStore = StateStoreFactory.getStateStore();
		}
		return stateStore;
	}
	
	/**
	 * Copies the client model into a data store entity, gives it id, owner and dates, and
	 * registers and stores it only if its analytical engine passes validation. The custom model
	 * cache entry for the id is cleared before the status check, so it is cleared even when
	 * storing failed. A successful store is followed by the NORBEVIA import for ZIP model files.
	 */
	@Override
	public Message registerModel(Model m) {
		String methodName = "registerModel";
		Message msg = new Message();
		boolean isValid = true;
		
		com.ibm.ioc.ask.dataStore.entity.Model mds = new com.ibm.ioc.ask.dataStore.entity.Model();
		copyMClientToStore(m, mds);
		if ( isValid) {

		// A null client id marks a new model; the generated id is also written back to the
		// caller's object, and create and modified dates share one instant. An existing model
		// keeps its copied create date and gets only a new modified date; both branches set the
		// same owner.
		if (m.getModelId() == null){
			mds.setModelId("SFX_Model_" + GenerateRegistry.getRegistryId());
			m.setModelId(new String(mds.getModelId()));
			mds.setEnabled(true);
			mds.setActive(true);
				
				mds.setModelOwner("askAdmin@company.example");
			
			Calendar c = Calendar.getInstance();
			Date date = c.getTime();
			
			mds.setCreateDate(date);
			mds.setModifiedDate(date);
	
		}
		else
		{
			Calendar c = Calendar.getInstance();
			Date date = c.getTime();
			mds.setModifiedDate(date);
			
			mds.setModelOwner("askAdmin@company.example");
		}
		
			
		AnalyticalEngineValidator aev = new AnalyticalEngineValidator();
		// The model is only registered and stored when its analytical engine check passes.
		// Otherwise msg is marked as failed and returned without storage having been attempted.
		boolean isAanalyticalEngineValid = aev.validate(mds);
		
		if (isAanalyticalEngineValid) {
			ModelRegistry mr = new ModelRegistry();
			// The registry call and the store share msg, and only the status left after storing is
			// checked.
			mr.register(msg, mds);
		
			getDataStore().storeModel(msg, mds);
			
			CustomModelLoaderFactory.getCustomModelLoaderFactory().clearModel(mds.getModelId());
			
			if (msg.getStatus().equals(Status.fail))
			{
				modelLogger.trace(this, methodName,msg);
				return msg;
			}
			
			norbeviaReport(mds, msg);
		}
		else
		{
			msg.setLogElement("Failed registering model - analytical engine validation failed - Model Name: " +
					mds.getModelName() + " - Model ID: " + mds.getModelId());
			msg.setStatus(Status.fail);
		}
	}
		modelLogger.trace(this,methodName,msg);
		return msg;
		
	}
	
	/**
	 * Copies the client sequence, sets id and dates, fills a blank author with a default, and
	 * registers and stores it only if SequenceValidator accepts it. A rejected sequence returns
	 * the validator's msg without anything being stored.
	 */
	@Override
	public Message registerSequence(Sequence s) {
		String methodName = "registerSequence";
		Message msg = new Message();
		boolean isValid = true;
		com.ibm.ioc.ask.dataStore.entity.Sequence sns = new com.ibm.ioc.ask.dataStore.entity.Sequence();
		copySClientToStore(s, sns);
		if ( isValid) {

			// A new sequence gets a generated SFX_Sequence_ id and a create date on both the
			// entity and the caller's object; the caller's object also receives that date as its
			// modified date.
			if (s.getSequenceId() == null){
				sns.setSequenceId("SFX_Sequence_" + GenerateRegistry.getRegistryId());
				s.setSequenceId(new String(sns.getSequenceId()));
				
				
				Calendar c = Calendar.getInstance();
				Date date = c.getTime();
				
				sns.setCreateDate(date);
				
				s.setCreateDate(date);
				s.setModifiedDate(date);
		
			}
			else
			{
				Calendar c = Calendar.getInstance();
				Date date = c.getTime();
				sns.setModifiedDate(date);
				
				s.setModifiedDate(date);
			}
			
			// A null author or one of only whitespace, such as "  ", gets the default owner before
			// validation, so the validator always sees a non-blank author.
			if (sns.getAuthor() == null || sns.getAuthor().trim().equals(""))
			{
				sns.setAuthor("askAdmin@company.example");
			}
			SequenceValidator snv = new SequenceValidator();
			boolean isSolutionValid = snv.validate(msg, sns);
			
			if (isSolutionValid) {
				SequenceRegistry mr = new SequenceRegistry();
				mr.register(msg, sns);
			
				getDataStore().storeSequence(msg, sns);
		}
		}
		
		sequenceLogger.trace(this,methodName,msg);
		return msg;
		
	}
	
	/**
	 * Each pair of list fields falls back to the other when its own list is empty. With nodeLinks
	 * empty and linkStoreLinks [a, b], both the entity's node links and store node links become
	 * [a, b]; when both are filled each keeps its own, and when both are empty both stay empty.
	 * Nodes follow the same rule. All four client lists must be non-null, since isEmpty is called
	 * on each.
	 */
	private void copySClientToStore(Sequence s, com.ibm.ioc.ask.dataStore.entity.Sequence sns)
	{
		sns.setSequenceId(s.getSequenceId());
		sns.setAuthor(s.getAuthor());
		sns.setTitle(s.getTitle());
		sns.setDescription(s.getDescription());
		sns.setCreateDate(s.getCreateDate());
		sns.setModifiedDate(s.getModifiedDate());
		sns.setSolutionId(s.getSolutionId());
		if(s.getNodeLinks().isEmpty()){
			sns.setNodeLinks(s.getLinkStoreLinks());
		}
		else{	
			sns.setNodeLinks(s.getNodeLinks());
		}
		if(s.getNodes().isEmpty()){
			
			sns.setNodes(s.getNodesStoreNodes());
		}
		else{
			sns.setNodes(s.getNodes());
		}
		if(s.getLinkStoreLinks().isEmpty()){

		sns.setStoreNodeLinks(s.getNodeLinks());
		}
		else{
			sns.setStoreNodeLinks(s.getLinkStoreLinks());
			}
		
		if(s.getNodesStoreNodes().isEmpty()){
		sns.setStoreNodes(s.getNodes());
		}
		else{
			sns.setStoreNodes(s.getNodesStoreNodes());
			}
	}
	
	/**
	 * Copies the solution fields one by one; registerSolution then overwrites the id and dates as
	 * needed.
	 */
	private void copySolClientToStore(Solution sol, com.ibm.ioc.ask.dataStore.entity.Solution sds)
	{
		sds.setSolutionId(sol.getSolutionId());
		sds.setSolutionName(sol.getSolutionName());
		sds.setSolutionOwner(sol.getSolutionOwner());
		sds.setSolutionEmail(sol.getSolutionEmail());
		sds.setSolutionDescription(sol.getSolutionDescription());
		sds.setSolutionCreateDate(sol.getSolutionCreateDate());
		sds.setSolutionModifiedDate(sol.getSolutionModifiedDate());
	}
	
	
	/**
	 * Copies the client fields one by one; owner and enabled flag are left out, and registerModel
	 * sets the owner in both branches and the enabled flag only for new models.
	 */
	private void copyMClientToStore(Model m, com.ibm.ioc.ask.dataStore.entity.Model mds)
	{
		mds.setModelId(m.getModelId());
		mds.setFile(m.getFile());
		mds.setAuxilaryDataFiles(m.getAuxilaryDataFiles());
		mds.setModelPermission(m.getModelPermission());
		mds.setValidation(m.getValidation());
		mds.setSolutionId(m.getSolutionId());
		mds.setSchemaId(m.getSchemaId());
		mds.setModelName(m.getModelName());
		mds.setModelDescription(m.getModelDescription());
		mds.setCreateDate(m.getCreateDate());
		mds.setModifiedDate(m.getModifiedDate());
		mds.setActive(m.isActive());
		mds.setAnalyticalEngineId(m.getAnalyticalEngineId());
	}
	
	
	/**
	 * Each validator is built with the model or solution id it checks against and returns the msg
	 * it fills, so these methods return the validator's result unchanged.
	 */
	@Override
	public Message validateData(String modelId, File dataFile) {
		Message msg = new Message();
		
		DataValidator dv = new DataValidator(modelId);
		
		return dv.validate(msg, dataFile);
	}

	/**
	 * Checks the data file against the solution's sequence rather than a single model.
	 */
	@Override
	public Message validateSequenceData(String solutionId, File dataFile) {
		Message msg = new Message();
		
		SequenceDataValidator dv = new SequenceDataValidator(solutionId);
		
		return dv.validate(msg, dataFile);
	}
	
	/**
	 * Parameter file check for one model, built the same way as validateData.
	 */
	@Override
	public Message validateModelParameters(String modelId, File paramFile) {
		Message msg = new Message();
		
		ModelParamValidator pv = new ModelParamValidator(modelId);
		
		return pv.validate(msg, paramFile);
	}
	
	/**
	 * Parameter file check for a solution's sequence.
	 */
	@Override
	public Message validateSequenceParameters(String solutionId, File paramFile) {
		Message msg = new Message();
		
		SequenceParamValidator pv = new SequenceParamValidator(solutionId);
		
		return pv.validate(msg, paramFile);
	}

	/**
	 * Same subtype collection as getModels, for the solution's sequences.
	 */
	@Override
	public ArrayList<Sequence> getSequences(String solutionId) {
		ArrayList<Sequence> s = new ArrayList<Sequence>();
		Sequence sc ;
		for (com.ibm.ioc.ask.dataStore.entity.Sequence sn : getDataStore().getSequences(solutionId))
		{
			sc = sn;
			s.add(sc);
		}
		return s;		
	}
	
	/**
	 * Passes through the data store's full engine list, the same list every engine lookup in this
	 * class scans.
	 */
	@Override
	public ArrayList<AnalyticEngine> getAllAnalyticalEngines() {
		return  getDataStore().getAnalyticalEngines();
	}
	
	/**
	 * Passes through the data store's separate getAnalyticalEnginesOnly list, which the lookups in
	 * this class do not use.
	 */
	@Override
	public ArrayList<AnalyticEngine> getAnalyticalEngines() {
	    return  getDataStore().getAnalyticalEnginesOnly();
	}

	/**
	 * Finds the model by exact id in the list returned for a null solution id, then the engine by
	 * exact engine id; every listed model and engine must have a non-null id. Returns null when
	 * the model is absent, has no engine id, or no engine matches, and unlike the execute methods
	 * writes no message or log.
	 */
	@Override
	public AnalyticEngine getModelEngine(String modelId) {

			ArrayList<com.ibm.ioc.ask.dataStore.entity.Model> models = getDataStore().getModels(null);
			ArrayList<AnalyticEngine> engines = null;
			com.ibm.ioc.ask.dataStore.entity.Model currModel = null;
			AnalyticEngine currEngine = null;
			String engineId = null;
			
			
			for (com.ibm.ioc.ask.dataStore.entity.Model model : models)
			{
				if (model.getModelId().equals(modelId))
				{
					currModel = model;
					break;
				}
			}
				
			
			if (currModel != null)
			{
				engineId = currModel.getAnalyticalEngineId();
			}
			 
			
			if (engineId != null)
			{
				
				engines = getDataStore().getAnalyticalEngines();
				for (AnalyticEngine engine : engines)
				{
					if (engine.getEngineId().equals(engineId))
					{
						currEngine = engine;
						break;
					}
				}
			}
			
			return currEngine;
		}
	
	/**
	 * ModelValidator checks the file and writes its findings into msg, which is returned whatever
	 * the check's outcome.
	 */
	@Override
	public Message validateModel(String analyticalEngineId, File dataFile) {

		Message msg = new Message();
		ModelValidator mv = new ModelValidator();
		mv.validate(msg,dataFile);

		return msg;
	}

	/**
	 * Deletes the listed ids of one entity type and reports through msg, which every handled type
	 * tags with the SFX_MSG_Validation message id. Models and schemas also prune the custom model
	 * cache; an unhandled type returns a new failed Message with an empty log.
	 */
	@Override
	public Message unregister(List<String> id, TypeEnum askType) {
		Message msg = new Message();
		ArrayList<String> msgLog = new ArrayList<String>();
		
		if (askType.equals(TypeEnum.model))
		{
			// The cache entries for the ids are cleared only when deletion succeeded, so a failed
			// delete leaves the cached models in place.
			getDataStore().deleteModels(id, msg);
			if(msg.getStatus().equals(Status.success))
			{
				CustomModelLoaderFactory.getCustomModelLoaderFactory().clearModel(id);
				msg.setLogElement("Models deleted successfully");
 			}
			msg.setMessageId("SFX_MSG_Validation");
			return msg;
		}
		else if (askType.equals(TypeEnum.schema))
		{
			getDataStore().deleteSchemas(id, msg);

			// drop cached custom models that no longer exist in the data store
			Enumeration<String> modelIds = CustomModelLoaderFactory.getCustomModelLoaderFactory().getModelIds();
			// Each cached id is looked up in the data store after the schema delete, whatever
			// status the delete left; with cached ids [m1, m2] and only m1 still stored, the list
			// becomes [m2] and only m2 is cleared.
			ArrayList<String> modelsToDelete = new ArrayList<String>();
			while(modelIds.hasMoreElements()){
			String modelId = modelIds.nextElement();
			com.ibm.ioc.ask.dataStore.entity.Model model = getDataStore().getModel(modelId);
			if(model == null){
				modelsToDelete.add(modelId);
			}
			}
			CustomModelLoaderFactory.getCustomModelLoaderFactory().clearModel(modelsToDelete);
			
			if(msg.getStatus().equals(Status.success))
			{
				msg.setLogElement("Schemas deleted successfully");
			}
			msg.setMessageId("SFX_MSG_Validation");
			return msg;
		}
		else if (askType.equals(TypeEnum.sequence))
		{
			getDataStore().deleteSequences(id, msg);
			if(msg.getStatus().equals(Status.success))
			{
				msg.setLogElement("Sequences deleted successfully");
			}
			msg.setMessageId("SFX_MSG_Validation");
			return msg;
		}
		else if (askType.equals(TypeEnum.solution))
		{
			getDataStore().deleteSolutions(id, msg);
			if(msg.getStatus().equals(Status.success))
			{
				msg.setLogElement("Solutions deleted successfully");
			}
			msg.setMessageId("SFX_MSG_Validation");
			return msg;
		}
		
		else{
			return new Message("",Status.fail,msgLog);
		}
	}
	
	/**
	 * Only models and schemas have a status update; sequences, solutions and any other type get a
	 * new failed Message with an empty log.
	 */
	@Override
	public Message changeStatus(List<String> id, TypeEnum askType, StatusEnum askStatus)	{
		Message msg = new Message();
		ArrayList<String> msgLog = new ArrayList<String>();
		if (askType.equals(TypeEnum.model))
		{
			getDataStore().updtMdlStatus(id, askStatus, msg);
			if(msg.getStatus().equals(Status.success)) {
				msg.setLogElement("Model status updated successfully");
			}
			msg.setMessageId("SFX_MSG_Validation");
			return msg;
		}
		else if (askType.equals(TypeEnum.schema))
		{

			getDataStore().updtSchStatus(id, askStatus, msg);
			if(msg.getStatus().equals(Status.success)) {
				msg.setLogElement("Schema status updated successfully");
			}
			msg.setMessageId("SFX_MSG_Validation");
			return msg;
		}
		else
		{
			return new Message("",Status.fail,msgLog);

		}
		
	}

	/**
	 * Maps the log type to the data store's matching log file, which must be non-null, and
	 * attaches it to a success Message only if it exists on disk. A missing file gives a failed
	 * Message titled after that log; a type without a branch gives a failed Message naming the
	 * type. Each branch returns its own Message, so the final return is reached only from the last
	 * else.
	 */
	@Override
	public Message getLog(LogFileTypeEnum logFileType) {
		Message msg = null;
		ArrayList<String> msgLog = new ArrayList<String>();
		if (logFileType.equals(LogFileTypeEnum.solution))
		   {
			File schemaLogFile =  getDataStore().getSolutionLogFile();
			if(schemaLogFile.exists())
			{
				msgLog.add("Succesfully retrieved the Solution Log File");
				msg = new Message("",Status.success,msgLog);
				msg.setFile(schemaLogFile);
				
			}
			else{
				msgLog.add("Solution Log File does not exist");
				msg = new Message("Solution Log",Status.fail,msgLog);
				
			}
		        return msg;				
		     }
		else if (logFileType.equals(LogFileTypeEnum.schema))
		  {
			File schemaLogFile =  getDataStore().getSchemaLogFile();
			if(schemaLogFile.exists())
			{
				msgLog.add("Succesfully retrieved the Schema Log File");
				msg= new Message("",Status.success,msgLog);
				msg.setFile(schemaLogFile);
				
			}
			else{
				msgLog.add("Schema Log File does not exist");
				msg= new Message("Schema Log",Status.fail,msgLog);
				
			}
		        return msg;
		     }
		else if (logFileType.equals(LogFileTypeEnum.model))
		  {
			File modelLogFile =  getDataStore().getModelLogFile();
			if(modelLogFile.exists())
			{
				msgLog.add("Succesfully retrieved the Model Log File");
				msg= new Message("",Status.success,msgLog);
				msg.setFile(modelLogFile);
				
				
			}
			else{
				msgLog.add("Model Log File does not exist");
				msg= new Message("Model Log",Status.fail,msgLog);
				
				
			}
		        return msg;				
		     }
		else if (logFileType.equals(LogFileTypeEnum.sequence))
		  {
			File solutionLogFile =  getDataStore().getSequenceLogFile();
			if(solutionLogFile.exists())
			{
				msgLog.add("Succesfully retrieved the Sequence Log File");
				msg= new Message("",Status.success,msgLog);
				msg.setFile(solutionLogFile);
				
			}
			else{
				msgLog.add("Sequence Log File does not exist");
				msg= new Message("Sequence Log",Status.fail,msgLog);
				
			}
		        return msg;				
		     }
		else if (logFileType.equals(LogFileTypeEnum.execution))
		  {
			File execLogFile =  getDataStore().getExecLogFile();
			if(execLogFile.exists())
			{
				msgLog.add("Succesfully retrieved the Execution Log File");
				msg= new Message("",Status.success,msgLog);
				msg.setFile(execLogFile);
				
			}
			else{
				msgLog.add("Execution Log File does not exist");
				msg= new Message("Execution Log",Status.fail,msgLog);
				
			}
		        return msg;				
		     }
		else
			{
			msgLog.add(logFileType + "  does't exist");
			msg= new Message("Get Log File",Status.fail,msgLog);
			}
        return msg;
		
	}

	/**
	 * Rewrites the connection settings in asf.properties under the file data store's default path,
	 * then drops the current data store. All four arguments must be non-null, or nothing is read
	 * or written and a failed Message is returned. Existing keys are loaded first so every other
	 * setting survives the rewrite.
	 */
	@Override
	public Message configureDatabase(String driver, String url, String userName,
			String password) {
		
		String methodName = "configureDatabase";
		Message msg = null;
		ArrayList<String> msgLog = new ArrayList<String>();
		Properties p = null;
		if(driver!=null &&  url!=null && userName!=null &&  password!=null)
		{
		FileInputStream in = null;
		try {
		// A missing file makes FileInputStream throw, which ends in the failed Message below; this
		// method does not create the file.
		String path=FileDataStore.getDefaultPath()+"asf.properties";
		 p = new Properties();
		 
		 in = new FileInputStream(path);
		 
		  p.load(in);
		  p.setProperty("driver", driver);
		  p.setProperty("url", url);
		  p.setProperty("user", userName);
		  p.setProperty("password", password);
		  
		  // The file is opened for writing only after load, because opening a FileOutputStream
		  // truncates it and the settings not being changed would otherwise be lost.
		  try (FileOutputStream out = new FileOutputStream(path)) {
			  p.store(out,null);
		  }
		  // Destroying, nulling and clearing the factory, in that order, means the next
		  // getDataStore call gets a data store from the factory afresh instead of reusing the one
		  // built under the old settings.
		  if (dataStore != null) dataStore.destroy();
		  dataStore = null;
		  DataStoreFactory.clearDataStore();
		  msgLog.add("Successfully saved the database configurations");
		  msg = new Message("",Status.success,msgLog);
		  
		} catch (Exception e) {
			msgLog.add("Error saving the configurations");
			msgLog.add(e.getMessage());
			msg = new Message("",Status.fail,msgLog);
			executionLogger.exception(this, methodName, e);
		}
		finally {
			// The input stream is closed on both outcomes, and an error while closing does not
			// change the Message already built.
			try {
				if (in != null) in.close();
			} catch (Exception e) {
			}
		}
		return msg;
		
		}
		else{
			msgLog.add("One of the configuration details are missing");
			msg = new Message("",Status.fail,msgLog);
			return msg;
		}
	}
	
	/**
	 * Same read, update, write and reset sequence as configureDatabase, storing the enum's
	 * toString under the dataStoreType key; a null type fails before the file is touched.
	 */
	@Override
	public Message setDatastoreType(DataStoreTypeEnum dataStoreType) {
		
		String methodName = "setDatastoreType";
		Message msg = null;
		ArrayList<String> msgLog = new ArrayList<String>();
		Properties p = null;
		
		if(dataStoreType == null)
		{
			msgLog.add("DataStore Type is null");
			msg = new Message("",Status.fail,msgLog);
			return msg;
		}
		
		FileInputStream in = null;
		try {
			
			String path=FileDataStore.getDefaultPath()+"asf.properties";
			p = new Properties();
			
			in = new FileInputStream(path);
			p.load(in);
			p.setProperty("dataStoreType", dataStoreType.toString());
			try (FileOutputStream out = new FileOutputStream(path)) {
				p.store(out,null);
			}
			if (dataStore != null) dataStore.destroy();
			dataStore = null;
			DataStoreFactory.clearDataStore();
			msgLog.add("Successfully saved the DataStore Type to: "+dataStoreType.toString());
			msg = new Message("",Status.success,msgLog);
			
		} catch (Exception e) {
			
			msgLog.add("Error saving the configurations");
			msgLog.add(e.getMessage());
			msg = new Message("",Status.fail,msgLog);
			executionLogger.exception(this, methodName, e);
			
		} finally {
			
			try {
			
				if (in != null) in.close();
			} catch (Exception e) {
			}
		}
		
		return msg;
		
	}

	/**
	 * Listeners are added to the state object returned by StateHandler.getState(), not to this
	 * handler, and removeStateListener takes them off that same object.
	 */
	@Override
	public void registerStateListener(PropertyChangeListener l) {
		
		StateHandler.getState().addPropertyChangeListener(l);
		
	}

	@Override
	public void removeStateListener(PropertyChangeListener l) {
		StateHandler.getState().removePropertyChangeListener(l);
	}
	
	/**
	 * Ids come from the same state object the listeners watch.
	 */
	@Override
	public String generateExecutionId() {
		return StateHandler.getState().generateExecutionId();
	}
	
	/**
	 * The run queries all delegate to the current state store and return its lists as is.
	 */
	@Override
	public ArrayList<RunInfo> getRuns(){
		
		return getStateStore().getRuns();
	}
	
	@Override
	public ArrayList<RunInfo> getRuns(String executionId){
		
		return getStateStore().getRuns(executionId);
	}
	
	/**
	 * Both dates and the execution id are passed through unchanged; how nulls are treated is left
	 * to the state store.
	 */
	@Override
	public ArrayList<RunInfo> getRuns(Date startDate, Date endDate, String executionId){
		
		return getStateStore().getRuns(startDate, endDate, executionId);
	}
	
	/**
	 * The state store writes the outcome of the deletion into the caller's msg.
	 */
	@Override
	public void deleteRuns(List<String> runIdList, Message msg) {
		
		getStateStore().deleteRuns(runIdList, msg);
		
	}
	
	@Override
	public RunInfo getRun(String runId)
	{
		return getStateStore().getRun(runId);
	}

	/**
	 * Same subtype collection as getModels, for all solutions.
	 */
	@Override
	public ArrayList<Solution> getSolutions() {
		ArrayList<Solution> s = new ArrayList<Solution>();
		Solution sl ;
		for (com.ibm.ioc.ask.dataStore.entity.Solution sol : getDataStore().getSolutions())
		{
			sl = sol;
			s.add(sl);
		}
		return s;		
	}

	/**
	 * A null client id marks a new solution: it gets a generated SFX_Solution_ id, written back to
	 * the caller's object, and equal create and modified dates; otherwise only the modified date
	 * is refreshed. The data store records the outcome in msg, which is traced and returned; no
	 * validator runs first.
	 */
	@Override
	public Message registerSolution(Solution s) {
		String methodName = "registerSolution";
		Message msg = new Message();
		boolean isValid = true;
		

	  	com.ibm.ioc.ask.dataStore.entity.Solution sds = new com.ibm.ioc.ask.dataStore.entity.Solution();
		copySolClientToStore(s, sds);
		if ( isValid) {

		if (s.getSolutionId() == null)
		{
		  sds.setSolutionId("SFX_Solution_" + GenerateRegistry.getRegistryId());
	      s.setSolutionId(new String(sds.getSolutionId())); 
	      
	      Calendar c = Calendar.getInstance();
		  Date createDate = c.getTime();
		  
		  sds.setSolutionCreateDate(createDate);			
		  sds.setSolutionModifiedDate(createDate);
	     		
		}
			else
		   {
		     Calendar c = Calendar.getInstance();
		     Date modifiedDate = c.getTime();
		     sds.setSolutionModifiedDate(modifiedDate);
		   }
						
			getDataStore().storeSolution(msg, sds);
			 
		}
		solutionLogger.trace(this,methodName,msg);
		
		return msg;
		
		
		}
	
	/**
	 * Runs the diagnostic with exception logging on.
	 */
	@Override
	public boolean executeDiagnosticModel(String engineId){
		return executeDiagnosticModel(engineId,true);
	}
	
	/**
	 * Creates the matching engine and returns that engine's own diagnostic result. Every failure
	 * before that returns false after a trace; logExceptions only controls whether an engine
	 * creation exception is also logged.
	 */
	@Override
	public boolean executeDiagnosticModel(String engineId, boolean logExceptions){
		
		String methodName = "executeDiagnosticModel";
		
		Message msg = new Message();
		
		if (engineId == null)
		{
			msg.setLogElement("Failed executing model - unknown engine " + engineId);
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return false;	
		}
		
		ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
		
		AnalyticEngine currEngine = null;
		
		for (AnalyticEngine e : engines)
		{
			if (e.getEngineId().equalsIgnoreCase(engineId))
			{
				currEngine = e;
				break;
			}
		}
		
		if (currEngine == null)
		{
			msg.setLogElement("Failed executing model - engine Id " + engineId +
					" not found");
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			return false;	
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine engine = null;
		
		try {
			engine = AnalyticEngineFactory.getAnalyticEngineFactory().createAnalyticEngine(currEngine);
		} catch (Exception ex) {
			msg.setLogElement("Failed execution of Diagnostic Model Engine, could not create Engine " +
					"Name: " + currEngine.getEngine() + 
					" (Engine ID: " + currEngine.getEngineId() + ") - Exception: " +
					ex.getMessage());
			msg.setStatus(Status.fail);
			modelLogger.trace(this, methodName, msg);
			if(logExceptions){
			modelLogger.exception(this, methodName, ex);
			}
			return false;
		}
		
		// The caller's id, not the configured engine's, is passed on, so its case may differ from
		// the stored engine id.
		return engine.executeDiagnosticModel(engineId);
		
	}

}
