/*
 * One timestamped entry in a run's state history, holding the state value, its creation date and
 * any log lines, all bound to XML through their fields. RunInfo creates these entries and treats
 * the last one as current.
 */
package com.ibm.ioc.ask.rest.client.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="stateinfo")
public class StateInfo {
    @XmlElement
    private Date createDate;    
    @XmlElement
    private RunStateEnum state;
    
    /**
     * RunInfo.toString reports the run's result only when the latest entry is Ended.
     */
    public static enum RunStateEnum {
        ReadyToStart,
        Executing,
        Ended
    }
    
    /**
     * Starts as an empty list, but setLog stores whatever list it is given, including null.
     */
    @XmlElement
    private List<String> log = new ArrayList<String>();


    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setState(RunStateEnum state) {
        this.state = state;
    }

    public RunStateEnum getState() {
        return state;
    }

    public List<String> getLog() {
        return log;
    }

    public void setLog(List<String> log) {
        this.log = log;
    }
    
    public String toString() {

        // Only the non-null parts are included. With state Executing and no date the result is
        // "Execution State: Executing", and with neither set the method returns null.
        String result = null;
        
        if (state != null) {
            result = "Execution State: "+ state.toString();
        }
        if (createDate != null) {
            if (result != null)
                result += " - Creation Date: "+ createDate.toString();
            else 
                result = "Creation Date: "+ createDate.toString();
        }
        return result;
    }    
}
