/*
 * Runs an OPL model through a CPLEX-backed engine first and falls back to a CP-backed engine only
 * when that attempt returns false. Each attempt writes into its own Message. On success the
 * winning attempt's log and file list are copied into the caller's msg. If both attempts fail, msg
 * gets both logs under headers, plus whichever output files either attempt produced. The remaining
 * engine operations are fixed stubs, except model info, which goes through a CPLEX engine.
 */
package com.ibm.ioc.ask.analyticEngine.ilog;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngine;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.util.LogHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IlogEngine extends AnalyticEngine {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-D69\n\n" +
		    "(C) Copyright IBM Corp. 2011, 2015" +
		    "  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - " +
		    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
		    "Contract with IBM Corp.\n\n";
	
	/**
	 * Every model passes: the result is true whatever msg or model holds.
	 */
	public boolean validateModel(Message msg, Model model) {
		return true;
	}

	/** Executes model
	 * @param model Model object
	 * @param dataFiles ArrayList of data files
	 * @param paramFile parameter file
	 */
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model,
			ArrayList<File> dataFiles, File paramFile) {
		//try CPLEX first, fall back to CP, and collect both logs on failure
		Message cplexMsg = new Message();
		// Separate Message objects keep the CPLEX and CP logs apart so they can be merged under
		// headers if both fail; the true argument goes to the superclass as
		// disableExecutionLogging.
		IlogOplCplexEngine engine = new IlogOplCplexEngine(true);
		boolean valid = engine.execute(cplexMsg, model, dataFiles, paramFile);
		// After a CPLEX success, msg takes over that attempt's log and file list and the CP engine
		// is never created.
		if(valid){
			msg.setLog(cplexMsg.getLog());
			msg.setFiles(cplexMsg.getFiles());
			msg.setStatus(Message.Status.success);
			return valid;
		}else{
			// The fallback gets the same model, data files and parameter file, so CP sees exactly
			// the input CPLEX rejected.
			Message cpMsg = new Message();
			IlogOplCpEngine cengine = new IlogOplCpEngine(true);
			valid = cengine.execute(cpMsg, model, dataFiles, paramFile);
			if(valid){
				msg.setLog(cpMsg.getLog());
				msg.setFiles(cpMsg.getFiles());
				msg.setStatus(Message.Status.success);
				return valid;
			}else{
				// Both failed, so the merged log is the CPLEX header and lines, then the CP header
				// and lines; each engine's logExecutionEntries runs right after its header reaches
				// the execution logger, keeping the same grouping there.
				msg.setLogElement("ILOG CPLEX messages: ");
				LogHandler.getExecutionLogger().error("ILOG CPLEX messages: ");
				engine.logExecutionEntries();
				List<String> cplexList = cplexMsg.getLog();
				Iterator<String> itcplex = cplexList.iterator();
				while(itcplex.hasNext()){
					msg.setLogElement(itcplex.next());
				}
				
				msg.setLogElement("ILOG CP messages: ");
				LogHandler.getExecutionLogger().error("ILOG CP messages: ");
				cengine.logExecutionEntries();
				List<String> cpList = cpMsg.getLog();
				Iterator<String> itcp = cpList.iterator();
				while(itcp.hasNext()){	
					msg.setLogElement(itcp.next());
				}
				
				// The CPLEX file list wins unless it is non-null and empty, in which case CP's
				// list is used; a null CPLEX list stays null.
				List<File> files = cplexMsg.getFiles();
				if(files != null && files.isEmpty()){
					files = cpMsg.getFiles();
				}
				msg.setFiles(files);
				// The single output file is taken from CPLEX, and from CP only when the CPLEX one
				// is null.
				msg.setFile(cplexMsg.getFile());
				if(msg.getFile() == null){
					msg.setFile(cpMsg.getFile());
				}
				msg.setStatus(Message.Status.fail);
				return false;
			}
		}
	}

	/** Executes model with a single data file
	 * @param model Model object
	 * @param dataFile data file
	 */
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, File dataFile) {
		//try CPLEX first, fall back to CP, and collect both logs on failure
		Message cplexMsg = new Message();
		// Same CPLEX-then-CP flow and failure merge as the list overload, but with one data file
		// and no parameter file.
		IlogOplCplexEngine engine = new IlogOplCplexEngine(true);
		boolean valid = engine.execute(cplexMsg, model, dataFile);
		if(valid){
			msg.setLog(cplexMsg.getLog());
			msg.setFiles(cplexMsg.getFiles());
			msg.setStatus(Message.Status.success);
			return valid;
		}else{
			Message cpMsg = new Message();
			IlogOplCpEngine cengine = new IlogOplCpEngine(true);
			valid = cengine.execute(cpMsg, model, dataFile);
			if(valid){
				msg.setLog(cpMsg.getLog());
				msg.setFiles(cpMsg.getFiles());
				msg.setStatus(Message.Status.success);
				return valid;
			}else{
				msg.setLogElement("ILOG CPLEX messages: ");
				LogHandler.getExecutionLogger().error("ILOG CPLEX messages: ");
				engine.logExecutionEntries();
				List<String> cplexList = cplexMsg.getLog();
				Iterator<String> itcplex = cplexList.iterator();
				while(itcplex.hasNext()){
					msg.setLogElement(itcplex.next());
				}
				
				msg.setLogElement("ILOG CP messages: ");
				LogHandler.getExecutionLogger().error("ILOG CP messages: ");
				cengine.logExecutionEntries();
				List<String> cpList = cpMsg.getLog();
				Iterator<String> itcp = cpList.iterator();
				while(itcp.hasNext()){	
					msg.setLogElement(itcp.next());
				}
				
				List<File> files = cplexMsg.getFiles();
				if(files != null && files.isEmpty()){
					files = cpMsg.getFiles();
				}
				msg.setFiles(files);
				msg.setFile(cplexMsg.getFile());
				if(msg.getFile() == null){
					msg.setFile(cpMsg.getFile());
				}
				msg.setStatus(Message.Status.fail);
				return false;
			}
		}
	}
	
	/**
	 * Registering a schema needs no work for this engine and leaves msg untouched.
	 */
	public void registerSchema( Message msg, Schema ds ) {
	}

	public boolean getModelInfo( Message msg, com.ibm.ioc.ask.dataStore.entity.Model model ) {
		// Uses the no-argument constructor, unlike the execute paths, which pass true.
		IlogOplCplexEngine engine = new IlogOplCplexEngine();
		return engine.getModelInfo( msg, model );
	}

	/**
	 * Model registration is likewise a no-op here.
	 */
	public void registerModel( Message msg, com.ibm.ioc.ask.dataStore.entity.Model model ) {
	}

	public String execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model,
			String reportId, String modelId, String reportPackageId,
			String reportInput, String reportInputString,
			String serverURLForDrillThrough, String serviceURL,
			String reportDiv, String reportType, String reportInputType) {
		// Report-style execution is not supported and always yields null.
		return null;
	}

	public boolean execute(Message msg,
			com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<File> dataFiles, File paramFile, Map<String, Object> map) {
		// The map overload runs nothing and reports failure, so callers treat it as an
		// unsuccessful run.
		return false;
	}

}
