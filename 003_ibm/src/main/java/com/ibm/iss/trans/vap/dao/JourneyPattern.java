/*
 * Each method passes one fixed spName string and the caller's output port to the inherited
 * getData, always with null as the middle argument. None of these methods takes a tuple, and they
 * share no state beyond the DBOperator given to the constructor.
 */
package com.ibm.iss.trans.vap.dao;

import com.ibm.iss.trans.vap.db.DBOperator;

public class JourneyPattern extends AbstractDAO {

    public JourneyPattern(DBOperator op) {
        super(op);
    }

    public void getJourneyInfo(int outPort){
        String spName = "Transmodel.getJourneyPatterns";
        getData(spName, null, outPort);
    }

    public void getJourneyPoints(int outPort){
        String spName = "Transmodel.getJourneyShape";
        getData(spName, null, outPort);
    }
    
    public void getJourneyMilestones(int outPort){
        String spName = "Transmodel.getMilestoneInJourneyPattern";
        getData(spName, null, outPort);
    }    

    public void getJourneyStops(int outPort){
        String spName = "Transmodel.getStopPointInJourneyPattern";
        getData(spName, null, outPort);
    }

    /**
     * Uses the same spName as JourneyShape.getJourneyPointHistory, but calls getData with null
     * instead of calling executeSimpleData with a tuple.
     */
    public void getJourneyPointHistory(int outPort){
        String spName = "Transmodel.getVPForecastMetaData";
        getData(spName, null, outPort);
    }

    public void getShapes(int outPort){
        String spName = "Transmodel.getJourneyShapeInJourneyPattern";
        getData(spName, null, outPort);
    }

    public void getAssignedStopLinks(int outPort){
        String spName = "Transmodel.getStopLinkWithJourneyPattern";
        getData(spName, null, outPort);
    }
}
