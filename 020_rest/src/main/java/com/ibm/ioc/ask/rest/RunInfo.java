/*
 * Holds the JAXB-mapped record of one model run: its ids, start and end dates, success flag, files
 * and state history. States are appended in order, and the last entry is treated as the current
 * state by getState and toString. toString builds a one-line summary from the fields that are set,
 * joined with " - ".
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.rest.client.entity.StateInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A class to represent the JSON data needed for a 'RunInfo'
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "runinfo")
public class RunInfo {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
    @XmlElement
    private String executionId;
    @XmlElement
    private String sequenceId;
    @XmlElement
    private String modelId;
    @XmlElement
    private Date runDate;
    @XmlElement
    private Date endDate;
    /**
     * Defaults to false, so toString reports "Failed" for an ended run unless this is set to true.
     */
    @XmlElement
    private boolean resultState;
    @XmlElement
    private String runId;
    @XmlElement
    private String userId;
    @XmlElement
    private List<File> inputFiles = new ArrayList<File>();
    @XmlElement
    private List<File> outputFiles = new ArrayList<File>();
    @XmlElement
    private File paramFile;
    /**
     * State history, oldest first. It starts empty so setState and getState work without a call to
     * setStates; setStates replaces it with the caller's list, which later setState calls then add
     * to.
     */
    @XmlElement
    private List<StateInfo> states = new ArrayList<StateInfo>();
	/**
	 * Constructor for RunInfo
	 */
	public RunInfo(){
	}
	
	public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }
	
    public String getExecutionId() {
        return this.executionId;
    }
    
    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }
	
    public String getSequenceId() {
        return this.sequenceId;
    }
    
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
    
    public String getModelId() {
        return this.modelId;
    }
    
    public void setRunDate(Date runDate) {
        this.runDate = runDate;
    }
    
    public Date getRunDate() {
        return this.runDate;
    }
    
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    
    public Date getEndDate() {
        return this.endDate;
    }
    
    public void setResultState(boolean resultState) {
        this.resultState = resultState;
    }
    
    public boolean getResultState() {
        return this.resultState;
    }
    
    public void setRunId(String runId) {
        this.runId = runId;
    }
    
    public String getRunId() {
        return this.runId;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public String getUserId() {
        return this.userId;
    }
    
 
    
    public List<File> getInputFiles() {
        return this.inputFiles;
    }
    
    public void setInputFiles(List<File> fileNames) {
        this.inputFiles = fileNames;
    }
    
    public List<File> getOutputFiles() {
        return this.outputFiles;
    }
    
    public void setOutputFiles(List<File> files) {
        this.outputFiles = files;
    }
    
    public File getParamFile() {
        return this.paramFile;
    }
    
    public void setParamFile(File file) {
        this.paramFile = file;
    }
    
    public List<StateInfo> getStates() {
        return this.states;
    }
    
    public void setStates(List<StateInfo> states) {
        this.states = states;
    }
    
    /**
     * Appends a new entry stamped with the current time instead of replacing the last one, so
     * earlier states are kept.
     */
    public void setState(StateInfo.RunStateEnum stateType) {
    	StateInfo si = new StateInfo();
    	si.setState(stateType);
    	si.setCreateDate(new Date());
    	this.states.add(si);
    }
    
    /**
     * Same as the one-argument form, but also attaches the given log lines to the new entry.
     */
    public void setState(StateInfo.RunStateEnum stateType, List<String> log) {
    	StateInfo si = new StateInfo();
    	si.setState(stateType);
    	si.setCreateDate(new Date());
    	si.setLog(log);
    	this.states.add(si);
    }
    
    /**
     * Returns the most recently appended entry, or null when no state has been recorded.
     */
    public StateInfo getState() {
    	StateInfo state = null;
    	int statesSize = states.size();
    	if(statesSize > 0)
    	{
    		state = this.states.get(statesSize-1);
    	}
    	return state;
    }
        
    public void addState(StateInfo state) {
        states.add(state);
    }
    
    /**
     * Removes the first entry that List.remove matches to the given state.
     */
    public void removeState(StateInfo state) {
        states.remove(state);
    }
    
    @Override
    public String toString() {
    	
    	// Each set field either starts the result or is appended after " - ". When no id, state,
    	// date or user is set, the method returns null. With only executionId "e1" and modelId
    	// "m1" set, the result is "Execution Id: e1 - Model Id: m1".
    	String result = null;
    	
    	if(this.executionId != null)
    	{
    		result = "Execution Id: " + this.executionId;
    	}
    	
    	if(this.sequenceId != null)
    	{
    		if(result != null)
    		{
    			result = result + " - Sequence Id: " + this.sequenceId;
    		}
    		else
    		{
    			result = "Sequence Id: " + this.sequenceId;
    		}
    	}	
    	
    	if(this.modelId != null)
    	{
    		if(result != null)
    		{
    			result = result + " - Model Id: " + this.modelId;
    		}
    		else
    		{
    			result = "Model Id: " + this.modelId;
    		}
    	}
    	
    	if(this.runId != null)
    	{
    		if(result != null)
    		{
    			result = result + " - Run Id: " + this.runId;
    		}
    		else
    		{
    			result = "Run Id: " + this.runId;
    		}
    	}
    	
		// Always computed, but printed only when the latest state is Ended.
		String resultVal = null;
		if(resultState == true)
		{
			resultVal = "Succeeded";
		}
		else
		{
			resultVal = "Failed";
		}

		
		int stateSize = states.size();
		if(stateSize > 0)
		{
			StateInfo state = this.states.get(stateSize-1);
			
			// The result is shown only when the newest entry is Ended; for example, an Ended entry
			// with resultState true adds " - Execution Result: Succeeded".
			if(state.getState() == StateInfo.RunStateEnum.Ended)
			{
				if(result != null)
				{
					result = result + " - Execution Result: " + resultVal;
				}
				else
				{
					result = "Execution Result: " + resultVal;
				}
			}
		
	    	// The latest entry's creation date is printed whether or not the run has ended.
	    	if(state.getCreateDate() != null)
	    	{
	    		if(result != null)
	    		{
	    			result = result + " - Creation Date: " + state.getCreateDate().toString();
	    		}
	    		else
	    		{
	    			result = "Creation Date: " + state.getCreateDate().toString();
	    		}
	    	}
		}
		
		// Start, End and Userid always come after the state parts, in that order.
		if(this.runDate != null)
		{
    		if(result != null)
    		{
    			result = result + " - Start: " + this.runDate.toString();
    		}
    		else
    		{
    			result = "Start: " + this.runDate.toString();
    		}
		}
		
		if(this.endDate != null)
		{
    		if(result != null)
    		{
    			result = result + " - End: " + this.endDate.toString();
    		}
    		else
    		{
    			result = "End: " + this.endDate.toString();
    		}
		}
		
		if(this.userId != null)
		{
    		if(result != null)
    		{
    			result = result + " - Userid: " + this.userId;
    		}
    		else
    		{
    			result = "Userid: " + this.userId;
    		}
		}
	
		
	    return result;
    }
}
