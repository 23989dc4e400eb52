/*
 * Solves an OPL model with CPLEX (IloCplex). initializeOpl creates the solver and binds an OPL
 * model built from getModelFile() to it. executeOPLModel then generates the model, applies an
 * optional time limit and solves. It prints conflict, relaxation and solution text into one
 * captured buffer that is appended to msg. A CPLEX Error status after solving turns the run into a
 * failure in msg. finalize ends the native solver.
 */
package com.ibm.ioc.ask.analyticEngine.ilog;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.state.StateHandler;
import com.ibm.ioc.ask.rest.client.entity.StateInfo;
import com.ibm.ioc.ask.util.LogHandler;

import ilog.concert.IloException;
import ilog.cplex.IloCplex;
import ilog.opl.IloOplErrorHandler;
import ilog.opl.IloOplModel;
import ilog.opl.IloOplModelDefinition;
import ilog.opl.IloOplModelSource;
import ilog.opl.IloOplSettings;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class IlogOplCplexEngine extends IlogOplEngine {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-D69\n\n" +
		    "(C) Copyright IBM Corp. 2011, 2015" +
		    "  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - " +
		    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
		    "Contract with IBM Corp.\n\n";

	/** ILOG Cplex object
	 */
	private IloCplex ilogCplex = null;
	
	/**
	 * The flag is passed to the superclass; executeOPLModel reads it as disableExecutionLogging
	 * when an IloException is caught.
	 */
	public IlogOplCplexEngine(boolean disableExecutionLogging) {
		super(disableExecutionLogging);
	}
	
	public IlogOplCplexEngine() {
		super();
	}

	/** returns ilog cplex object
	 * @return IloCplex Cplex object
	 */
	private IloCplex getIlogCplex() {
		return ilogCplex;
	}

	/** sets ilog cplex object
	 * @param ilogCplex IloCplex Cplex object
	 */
	private void setIlogCplex(IloCplex ilogCplex) {
		this.ilogCplex = ilogCplex;
	}

	/** initializes model
	 * @param msg Message object
	 */
	protected void initializeOpl(Message msg) {
		// The superclass step runs first; the lines below use getIlogOplF() and getModelFile().
		super.initializeOpl(msg);
		try {
			IloOplErrorHandler errHandler = getIlogOplF().createOplErrorHandler(System.out);
			IloOplModelSource modelSource = getIlogOplF().createOplModelSource(getModelFile());			
			// The CPLEX instance must be stored before createOplModel, which receives it via
			// getIlogCplex().
			IloCplex cplex = getIlogOplF().createCplex();
			setIlogCplex(cplex);
			IloOplSettings settings = getIlogOplF().createOplSettings(errHandler);
			IloOplModelDefinition def = getIlogOplF().createOplModelDefinition(modelSource, settings);
			IloOplModel opl = getIlogOplF().createOplModel(def, getIlogCplex());
			setIlogOplModel(opl);
			msg.setLogElement("OPL Initialization complete");
		} catch (IloException e) {
			// On an IloException the remaining creation steps are skipped; the stack trace goes to
			// the execution logger, msg and stderr.
			LogHandler.getExecutionLogger().error(e.getStackTrace());
			msg.setLogElement("OPL Initialization failed. See messages below:");
			msg.setLogElement(Arrays.toString(e.getStackTrace()));
			e.printStackTrace();
		}
	}
	
	/** finalizes, cleans up the model
	 * @throws Throwable
	 */
	protected void finalize() throws Throwable {
		// Ends the native CPLEX object and clears the field so it is ended at most once, then
		// defers to the superclass.
		if(ilogCplex !=null){
			ilogCplex.end();
			ilogCplex = null;
		}
		super.finalize();
	}

	/** executes Model  
	 * @param msg Message object
	 * @return boolean returns boolean indicating execution status (success or fail)
	 */
	public boolean executeOPLModel(Message msg) {
		boolean isSolved = false;
		// Accumulates every byte written by CPLEX and the OPL print calls as chars; toString
		// returns the whole text for one log entry.
		OutputStream output = new OutputStream(){
			private StringBuilder string = new StringBuilder();
			@Override
			public void write(int b) throws IOException {
				this.string.append((char) b );
			}
			public String toString(){
		        return this.string.toString();
		    }
		};
		try {
			getIlogCplex().setOut(output);
			getIlogCplex().setWarning(output);
			// The model is generated before the state becomes Executing, so an IloException here
			// skips the state update.
			getIlogOplModel().generate();
			runInfo.setState(StateInfo.RunStateEnum.Executing);
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info("State: " + runInfo);
			// Applied only for positive values: timeLimit 120 caps CPLEX at 120 seconds, while 0
			// leaves its default.
			if(timeLimit > 0) 
					getIlogCplex().setParam(IloCplex.DoubleParam.TiLim, timeLimit);
			isSolved = getIlogCplex().solve();
			// postProcess needs a solution, so it is skipped when solve returns false; output
			// generation and printing still run.
			if(isSolved) getIlogOplModel().postProcess();
			generateOutput(msg);
			// Conflict and relaxation text are written before the solution, all into the same
			// buffer, which becomes one log element.
			getIlogOplModel().printConflict(output);
			getIlogOplModel().printRelaxation(output);
			getIlogOplModel().printSolution(output);
			msg.setLogElement(output.toString());
			msg.setLogElement("ILOG Opl execution complete");
			// An Error status throws a plain Exception into the second catch, marking msg as
			// failed; the returned value still comes from solve() alone.
			IloCplex.Status status = getIlogCplex().getStatus();
			if(status.equals(IloCplex.Status.Error)){
				throw new Exception("ILOG Cplex execution error occurred");
			}else{
				msg.setStatus(Message.Status.success);
				LogHandler.getExecutionLogger().info("ILOG Opl execution complete");
			}
		} catch (IloException e) {
			// With logging disabled, the lines wait in executionLogEntries for a later
			// logExecutionEntries call.
			if(disableExecutionLogging){
				executionLogEntries.add("ILOG Opl execution failed");
				executionLogEntries.add("IloException: " + e.getMessage());
			}else{
				LogHandler.getExecutionLogger().error("ILOG Opl execution failed");
				LogHandler.getExecutionLogger().error("IloException: " + e.getMessage());
			}
			
			msg.setLogElement("ILOG Opl execution failed");
			msg.setLogElement(Arrays.toString(e.getStackTrace()));
			msg.setStatus(Message.Status.fail);
			e.printStackTrace();
		}catch (Exception e) {
			// This branch writes straight to the execution logger whatever disableExecutionLogging
			// says, so its lines are never buffered.
			LogHandler.getExecutionLogger().error("ILOG Opl execution failed");
			LogHandler.getExecutionLogger().error("IloException: " + e.getMessage());
			msg.setLogElement("ILOG Opl execution failed");
			msg.setLogElement(Arrays.toString(e.getStackTrace()));
			msg.setStatus(Message.Status.fail);
			e.printStackTrace();
		}
		return isSolved;
	}

	/**
	 * Validation accepts every model.
	 */
	public boolean validateModel(Message msg, Model model) {
		return true;
	}

	/**
	 * Report-style execution is not supported and returns null.
	 */
	public String execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model,
			String reportId, String modelId, String reportPackageId,
			String reportInput, String reportInputString,
			String serverURLForDrillThrough, String serviceURL,
			String reportDiv, String reportType, String reportInputType) {
		return null;
	}
	

}
