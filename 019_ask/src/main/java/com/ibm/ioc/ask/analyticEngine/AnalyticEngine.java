/*
 * Abstract base for pluggable analytic engines. Subclasses supply model validation, several
 * execute overloads, model info lookup and schema and model registration. The one concrete
 * workflow, executeDiagnosticModel, finds the engine record by id in the data store and fetches
 * the default model named by its diagnostic test model. It then runs that model through the
 * abstract four-argument execute with the test model's default data files and parameter file. Each
 * instance fetches the data store once, on first use, and keeps it.
 */
package com.ibm.ioc.ask.analyticEngine;

import com.ibm.ioc.ask.analyticEngine.cognos.properties.ReportRunnerProperties;
import com.ibm.ioc.ask.client.entity.DiagnosticTestModel;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.dataStore.AbstractDataStore;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.ModelLogger;
import com.ibm.ioc.ask.util.ArgumentParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public abstract class AnalyticEngine implements IAskCustomJavaExtension {
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
					" GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static final ILogger logger = ModelLogger.singleton();

	/**
	 * Starts at -1. It is protected so subclasses can overwrite it; nothing in this class reads
	 * it.
	 */
	protected double timeLimit = -1;
	/**
	 * Stays null until the first getDataStore call fills it.
	 */
	private AbstractDataStore dataStore;
	private ReportRunnerProperties reportRunnerProperties;

	public ReportRunnerProperties getReportRunnerProperties() {
		return this.reportRunnerProperties;
	}

	public void setReportRunnerProperties(ReportRunnerProperties reportRunnerProperties) {
		this.reportRunnerProperties = reportRunnerProperties;
	}

	/**
	 * validates the model against the engine
	 */
	public abstract boolean validateModel(Message msg, Model model);

	/**
	 * Default model-less execute does no work and reports success; subclasses may override it.
	 */
	public boolean execute(Message msg, ArrayList<java.io.File> dataFiles, java.io.File paramFile) {
		return true;
	}

	/**
	 * The first call asks DataStoreFactory for a store, and every later call on this instance
	 * reuses that same object.
	 */
	private AbstractDataStore getDataStore() {
		if (this.dataStore == null) {
			this.dataStore = DataStoreFactory.getDataStore();
		}
		return this.dataStore;
	}

	/**
	 * Load the diagnostic model Id from the engine
	 * Get the model from the data store
	 * Execute the diagnostic model
	 *
	 * @param engineId: engine Id of the analytic engine plugged-in to ASK
	 * @return false if model execution has failed else return true
	 */
	public boolean executeDiagnosticModel(String engineId) {
		String methodName = "executeDiagnosticModel";
		logger.traceEntry(this, methodName, new Object[] { engineId });
		// Created here so the engine's execute can record a status on it; that status is checked
		// after the run.
		Message msg = new Message();

		if (engineId == null) {
			logger.trace(this, methodName, "Failed executing diagnostic model - unknown engine");
			logger.traceExit(this, methodName);
			return false;
		}

		// The engine list is searched linearly and case-insensitively, and the first match wins.
		// For example, "abc" finds an engine stored as "ABC".
		ArrayList<com.ibm.ioc.ask.dataStore.entity.AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
		com.ibm.ioc.ask.dataStore.entity.AnalyticEngine currEngine = null;

		for (com.ibm.ioc.ask.dataStore.entity.AnalyticEngine e : engines) {
			if (e.getEngineId().equalsIgnoreCase(engineId)) {
				currEngine = e;
				break;
			}
		}
		if (currEngine == null) {
			logger.trace(this, methodName, "Failed executing diagnostic model - engine Id " + engineId + " not found");
			logger.traceExit(this, methodName);
			return false;
		}

		// The diagnostic test model names the default model id and also supplies the default data
		// files and parameter file used below.
		DiagnosticTestModel testModel = currEngine.getDiagnosticTestModel();
		String modelId = testModel.getDefaultModelId();
		com.ibm.ioc.ask.dataStore.entity.Model model = getDataStore().getModel(modelId);

		if (model == null) {
			logger.trace(this, methodName, "Failed diagnostic executing model - engine Id " + engineId + " - model Id " + modelId + " not found");
			logger.traceExit(this, methodName);
			return false;
		}
		logger.trace(this, methodName, "Executing diagnostic model Id: " + model.getModelId() + " - model name: " + model.getModelName() + " - for engine id: "
				+ engineId);
		// Dispatches to the subclass's four-argument execute with the stored model and the test
		// model's defaults.
		boolean result = execute(msg, model, testModel.getDefaultDataFiles(), testModel.getDefaultParamFile());
		// Success needs both a true return and a non-fail message status. For example, a run that
		// returns true but sets Status.fail on msg yields false.
		if (result && msg.getStatus().equals(Message.Status.fail)) {
			result = false;
		}
		logger.traceExit(this, methodName, result);
		return result;
	}

	public abstract boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<java.io.File> dataFiles, java.io.File paramFile);

	public abstract boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, java.io.File paramFile);

	public abstract String execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, String tmpURL, String userName, String passWord, String revolvedServerURL, String dataFilePath,
								   String paramFilePath, String timeout, String modelPath, String powerUserName, String powerPassWord);

	public abstract boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<java.io.File> dataFiles, java.io.File paramFile, Map<String, Object> paramsMap);

	public abstract boolean getModelInfo(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model);

	public abstract void registerSchema(Message msg, Schema schema);

	public abstract void registerModel(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model);

	/**
	 * Only logs the entry at index 1 of ArgumentParser.fileNames and a completion line; it runs no
	 * model itself.
	 */
	public void execute() {
		String methodName = "execute";
		logger.trace(this, methodName, "Executing Model " + ArgumentParser.fileNames.get(1));
		logger.trace(this, methodName, "Model Execution Complete");
	}

	/**
	 * Adds nothing beyond delegating to Object.finalize.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
