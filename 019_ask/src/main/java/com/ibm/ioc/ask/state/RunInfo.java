/*
 * Holds the record of one run: its identifiers, start and end dates, a success flag, input, output
 * and parameter files, and an ordered history of StateInfo entries. setState and addState append
 * to that history and getState reads its last entry, so the tail of the list is the current state.
 * toString joins the non-null identifiers, the latest state's result and creation date, the start
 * and end dates and the user id with " - " between them.
 */
package com.ibm.ioc.ask.state;

import com.ibm.ioc.ask.rest.client.entity.StateInfo;

import java.io.File;
import java.util.Date;

public class RunInfo {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

	private String executionId;
	private String sequenceId;
	private String modelId;
	private java.util.Date runDate;
	private java.util.Date endDate;
	/**
	 * Defaults to false, so toString reports "Failed" once the latest state is Ended, unless
	 * setResultState(true) was called.
	 */
	private boolean resultState;
	private String runId;
	private String userId;
	/**
	 * These lists start empty, but the setters replace them with the caller's list as given. After
	 * setStates(null), setState, addState, getState and toString throw NullPointerException.
	 */
	private java.util.List<File> inputFiles = new java.util.ArrayList<File>();
	private java.util.List<File> outputFiles = new java.util.ArrayList<File>();
	private File paramFile;
	private java.util.List<StateInfo> states = new java.util.ArrayList<StateInfo>();

	public RunInfo() {
		super();
	}
	public void setExecutionId( String value ) {
		executionId = value;
	}
	public String getExecutionId() {
		return executionId;
	}
	public void setSequenceId(String newSequenceId) {
		sequenceId = newSequenceId;
	}
	public String getSequenceId() {
		return sequenceId;
	}
	public void setModelId(String newModelId) {
		modelId = newModelId;
	}
	public String getModelId() {
		return modelId;
	}
	public void setRunDate(java.util.Date date) {
		runDate = date;
	}
	public java.util.Date getRunDate() {
		return runDate;
	}
	public void setEndDate(java.util.Date date) {
		endDate = date;
	}
	public java.util.Date getEndDate() { return endDate; }
	public void setResultState(boolean resultState) {
		this.resultState = resultState;
	}
	public boolean getResultState() {
		return resultState;
	}
	public void setRunId(String newRunId) {
		runId = newRunId;
	}
	public String getRunId() {
		return runId;
	}
	public void setUserId(String newUserId) {
		userId = newUserId;
	}
	public String getUserId() {
		return userId;
	}
	 
	public java.util.List<File> getInputFiles() {
		return inputFiles;
	}
	public void setInputFiles(java.util.List<File> fileNames) {
		inputFiles	 = fileNames;
	}
	public java.util.List<File> getOutputFiles() {
		return outputFiles;
	}
	public void setOutputFiles(java.util.List<File> files) {
		outputFiles = files;
	}
	public File getParamFile() {
		return paramFile;
	}
	public void setParamFile(File file) {
		this.paramFile = file;
	}
	public java.util.List<StateInfo> getStates() {
		return states;
	}
	public void setStates(java.util.List<StateInfo> states) {
		this.states = states;
	}
	
	/**
	 * Each call appends one new entry stamped with the current time and never replaces an earlier
	 * one, so two calls in a row leave two entries.
	 */
	public void setState(StateInfo.RunStateEnum stateType) {
		StateInfo si = new StateInfo();
		si.setState(stateType);
		si.setCreateDate(new Date());
		states.add(si);
	}
	
	public void setState(StateInfo.RunStateEnum stateType, java.util.List<String> log) {
		StateInfo si = new StateInfo();
		si.setState(stateType);
		si.setCreateDate(new Date());
		si.setLog(log);
		states.add(si);
	}
	
	/**
	 * Returns the most recently appended entry, whether it came from setState or addState, or null
	 * when the history is empty.
	 */
	public StateInfo getState() {
		int statesSize = states.size();
		StateInfo state = null;
		if (statesSize > 0){
			state = states.get(statesSize-1);
		}
		return state;
	}
	
	public void addState(StateInfo state) {
		states.add(state);
	}
	
	/**
	 * List.remove drops the first element equal to the argument. If that was the last entry,
	 * getState falls back to the entry before it.
	 */
	public void removeState(StateInfo state) {
		states.remove(state);
	}
	
	public String toString() {
		// result stays null until the first non-null part, so each part either starts the text or
		// is appended after " - ". With every field null and no states, the method returns null,
		// not "". Example: executionId "E1" and runId "R9" only give "Execution Id: E1 - Run Id:
		// R9".
		String result = null;
		
		if (executionId != null) {
			result = "Execution Id: " + executionId;
		}
		
		if (sequenceId != null) {
			if (result != null) {
				result += " - Sequence Id: " + sequenceId;
			} else {
				result = "Sequence Id: " + sequenceId;				
			}
		}
		
		if (modelId != null) {
			if (result != null) {
				result += " - Model Id: " + modelId;
			} else {
				result = "Model Id: " + modelId;
			}
		}
		
		if (runId != null) {
			if (result != null) {
				result += " - Run Id: " + runId;
			} else {
				result = "Run Id: " + runId;
			}
		}
		
		String resultVal = null;
		if (resultState == true) {
			resultVal = "Succeeded";
		} else {
			resultVal = "Failed";
		}
		
		
		// The result text appears only when the latest state is Ended. For example, resultState
		// false with a last state of Ended adds "Execution Result: Failed". The creation date
		// below is added for any state type.
		int stateSize = states.size();
		if (stateSize > 0) {
			StateInfo state = states.get(stateSize-1);
			if (state.getState() == StateInfo.RunStateEnum.Ended){
				if (result != null) {
					result += " - Execution Result: " + resultVal;
				} else {
					result = "Execution Result: " + resultVal;
				}						
			}
			
			if (state.getCreateDate() != null) {
				if (result != null) {
					result += " - Creation Date: " + state.getCreateDate().toString();
				} else {
					result = "Creation Date: " + state.getCreateDate().toString();
				}
			}
		}
			
		if (runDate != null) {
			if (result != null) {
				result += " - Start: " + runDate.toString();
			} else {
				result = "Start: " + runDate.toString();
			}
		}
		
		if (endDate != null) {
			if (result != null) {
				result += " - End: " + endDate.toString();
			} else {
				result = "End: " + endDate.toString();
			}
		}
		
		if (userId != null) {
			if (result != null) {
				result += " - Userid: " + userId;
			} else {
				result = "Userid: " + userId;
			}
		}
		
		return result;
	}
}
