/*
 * Runs custom Java models. validateModel accepts a model whose file ends in .jar. The main execute
 * logs a RunInfo as Executing and asks CustomModelLoaderFactory for the model's extension object.
 * When that object is an IAskCustomJavaExtension, it is given the data and parameter files, and
 * the run is then logged as Ended with the result and the message's files. The other execute
 * overloads funnel into this one, while the URL form and the info, schema and registration methods
 * do nothing or report no result.
 */
package com.ibm.ioc.ask.analyticEngine.custom;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngine;
import com.ibm.ioc.ask.analyticEngine.IAskCustomJavaExtension;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.rest.client.entity.StateInfo;
import com.ibm.ioc.ask.state.RunInfo;
import com.ibm.ioc.ask.state.StateHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * Engine of custom Java models: the model file is a jar whose extension class (an
 * IAskCustomJavaExtension) the CustomModelLoaderFactory loads; a run hands the data and parameter
 * files to it.
 */
public class CustomJavaEngine extends AnalyticEngine {

	public static final String COPYRIGHT =  
    "\n\nLicensed Materials - Property of Northwind Works\n\n"+
    "5725-D69\n\n"+
    "(C) Copyright Northwind Works 2011, 2015  "+ "All Rights Reserved\n\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Northwind Works.\n\n";

	/** A custom model is a jar. */
	@Override
	public boolean validateModel(Message msg, Model model) {
		// The suffix test ignores case, so model.JAR passes, and a model without a file returns
		// false instead of throwing.
		return model.getFile() != null && model.getFile().getName().toLowerCase().endsWith(".jar");
	}

	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<File> dataFiles, File paramFile) {
		RunInfo runInfo = new RunInfo();
		runInfo.setExecutionId(msg.getMessageId());
		runInfo.setSequenceId(msg.getSequenceId());
		runInfo.setModelId(model.getModelId());
		runInfo.setRunDate(new Date());
		runInfo.setRunId(UUID.randomUUID().toString());
		runInfo.setInputFiles(dataFiles);
		runInfo.setParamFile(paramFile);
		runInfo.setState(StateInfo.RunStateEnum.Executing);
		// Logged before the extension is loaded, so the run is already recorded as Executing while
		// the extension works.
		StateHandler.getState().logState(runInfo);

		// Stays false when the loader returns null or an object of the wrong type. Only the
		// wrong-type case writes a log element and sets a fail status; the null case leaves the
		// message as it is.
		boolean result = false;
		Object extension = CustomModelLoaderFactory.getCustomModelLoaderFactory().loadCustomJarClassLoader(msg, model);
		if (extension instanceof IAskCustomJavaExtension) {
			result = ((IAskCustomJavaExtension) extension).execute(msg, dataFiles, paramFile);
		} else if (extension != null) {
			msg.setLogElement("Model Execution Failed - the custom class of model " + model.getModelId()
					+ " is not an IAskCustomJavaExtension");
			msg.setStatus(Message.Status.fail);
		}

		// Reached on every path that does not throw, so Ended is logged for success, the wrong
		// type and a null loader alike. An exception from the loader or the extension skips it and
		// leaves only the Executing entry.
		runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
		runInfo.setResultState(result);
		runInfo.setEndDate(new Date());
		// Output files are taken from msg, so they are whatever files the message holds after the
		// extension has run.
		runInfo.setOutputFiles(msg.getFiles());
		StateHandler.getState().logState(runInfo);
		return result;
	}

	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, File paramFile) {
		// Passes an empty list rather than null, so the main execute and the extension can iterate
		// the data files without a null check.
		return execute(msg, model, new ArrayList<File>(), paramFile);
	}

	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<File> dataFiles, File paramFile,
			Map<String, Object> paramsMap) {
		// paramsMap is dropped, so a custom extension sees only the data and parameter files.
		return execute(msg, model, dataFiles, paramFile);
	}

	@Override
	public String execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, String tmpURL, String userName,
			String passWord, String revolvedServerURL, String dataFilePath, String paramFilePath, String timeout,
			String modelPath, String powerUserName, String powerPassWord) {
		// Returns null for this URL-based form of run; no RunInfo is logged.
		return null;
	}

	@Override
	public boolean getModelInfo(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model) {
		// Reports false, and no model info is read for a custom model.
		return false;
	}

	@Override
	public void registerSchema(Message msg, Schema schema) {
	}

	@Override
	public void registerModel(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model) {
	}
}
