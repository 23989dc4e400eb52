/*
 * JAXB-bound record of one execution run, holding its identifiers, start and end dates, success
 * flag, user, input, output and parameter files, and a history of StateInfo entries. The setState
 * overloads and addState append to that history, and getState and toString treat its last element
 * as the run's current state. Because the lists are handed out and stored by reference, callers
 * that change a returned list change this run's content directly.
 */
package com.ibm.ioc.ask.rest.client.entity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB read and write the annotated fields themselves, so renaming a getter or
 * setter does not change the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="runinfo")
public class RunInfo {
    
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
     * Starts false, so toString shows "Failed" unless this is set to true. It is shown only once
     * the latest state is Ended.
     */
    @XmlElement
    private boolean resultState;
    @XmlElement
    private String runId;
    @XmlElement
    private String userId;

    /**
     * Initialized to empty lists so that a freshly built or unmarshalled run can be appended to
     * without a null check.
     */
    @XmlElement
    private List<File> inputFiles = new ArrayList<File>();
    @XmlElement
    private List<File> outputFiles = new ArrayList<File>();
    @XmlElement
    private File paramFile;

    /**
     * Kept in insertion order: the last element is the current state, and earlier elements form
     * the history.
     */
    @XmlElement
    private List<StateInfo> states = new ArrayList<StateInfo>();


    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    public String getExecutionId() {
        return executionId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setRunDate(Date runDate) {
        this.runDate = runDate;
    }

    public Date getRunDate() {
        return runDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setResultState(boolean resultState) {
        this.resultState = resultState;
    }

    public boolean getResultState() {
        return resultState;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getRunId() {
        return runId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public List<File> getInputFiles() {
        return inputFiles;
    }

    /**
     * Stores the given list itself rather than a copy, so later edits by the caller show up in
     * this run.
     */
    public void setInputFiles(List<File> fileNames) {
        this.inputFiles = fileNames;
    }

    public List<File> getOutputFiles() {
        return outputFiles;
    }

    public void setOutputFiles(List<File> files) {
        this.outputFiles = files;

    }

    public File getParamFile() {
        return paramFile;
    }

    public void setParamFile(File file) {
        this.paramFile = file;

    }

    public List<StateInfo> getStates() {
        return states;
    }

    /**
     * The list must be non-null, because setState, addState, getState and toString all use it
     * without a null check.
     */
    public void setStates(List<StateInfo> states) {
        this.states = states;
    }
    
    /**
     * Appends rather than replaces, so each call adds one entry stamped with the current time and
     * the history grows.
     */
    public void setState(StateInfo.RunStateEnum stateType) {
        StateInfo si = new StateInfo();
        si.setState(stateType);
        si.setCreateDate(new Date());
        states.add(si);
    }
    
    /**
     * Same as the single-argument form, but also attaches the given log lines to the new entry,
     * storing that list itself.
     */
    public void setState(StateInfo.RunStateEnum stateType, List<String> log) {
        StateInfo si = new StateInfo();
        si.setState(stateType);
        si.setCreateDate(new Date());
        si.setLog(log);
        states.add(si);
    }
    
    /**
     * Returns the most recent entry, or null when no state has been recorded. For example, after
     * ReadyToStart and then Executing it returns the Executing entry.
     */
    public StateInfo getState() {
        StateInfo state = null;
        int statesSize = states.size();
        if (statesSize > 0) {
            state = states.get(statesSize-1);
        } 
        return state;
    }
    
    public void addState(StateInfo state)
    {
        states.add(state);
    }
    
    /**
     * StateInfo does not override equals, so this removes the first entry that is the very same
     * object, and does nothing when no entry matches.
     */
    public void removeState( StateInfo state)
    {
        states.remove(state);
    }

    @Override
    public String toString() {
        // Parts are joined with " - " only when something came before them. With just executionId
        // "e1" and runId "r1" set and no states, the result is "Execution Id: e1 - Run Id: r1". If
        // no field is set and the history is empty, the method returns null.
        String result = null;
        
        if (executionId != null) {
            result = "Execution Id: "+ executionId;
        }
        if (sequenceId != null) {
            if (result != null)
                result += " - Sequence Id: "+ sequenceId;
            else 
                result = "Sequence Id: "+ sequenceId;
        }
        if (modelId != null) {
            if (result != null)
                result += " - Model Id: "+ modelId;
            else 
                result = "Model Id: "+ modelId;
        }
        if (runId != null) {
            if (result != null)
                result += " - Run Id: "+ runId;
            else 
                result = "Run Id: "+ runId;
        }
        
        String resultVal = null;
        if (this.resultState)
            resultVal = "Succeeded";
        else
            resultVal = "Failed";
        
        int stateSize = states.size();
        // Only the latest state is consulted. The success or failure text appears only when that
        // state is Ended, and the date shown is that state's creation date, not runDate.
        if (stateSize > 0) {
            StateInfo state = states.get(stateSize-1);
            if (state.getState() == StateInfo.RunStateEnum.Ended) {
                if (result != null)
                    result += " - Execution Result: "+ resultVal;
                else 
                    result = "Execution Result: "+ resultVal;
            }
            if (state.getCreateDate() != null) {
                if (result != null)
                    result += " - Creation Date: "+ state.getCreateDate().toString();
                else 
                    result = "Creation Date: "+ state.getCreateDate().toString();
            }
        }        
        
        if (runDate != null) {
            if (result != null)
                result += " - Start: "+ runDate.toString();
            else 
                result = "Start: "+ runDate.toString();
        }
        
        if (endDate != null) {
            if (result != null)
                result += " - End: "+ endDate.toString();
            else 
                result = "End: "+ endDate.toString();
        }        
        
        if (userId != null) {
            if (result != null)
                result += " - Userid: "+ userId;
            else 
                result = "Userid: "+ userId;
        }
        
        
        return result;
    }
    
}
