/*
 * Two read methods pass a fixed spName and output port to getData with null between them;
 * getStopLinks shares its spName with Point and StopLink.
 */
package com.ibm.iss.trans.vap.dao;

import com.ibm.iss.trans.vap.db.DBOperator;

public class StopPoint extends AbstractDAO {

    public StopPoint(DBOperator op) {
        super(op);
    }

    public void getStopPoints(int outPort){
        String spName = "Transmodel.getStopPoints";
        getData(spName, null, outPort);
    }

    public void getStopLinks(int outPort){
        String spName = "Transmodel.getStopLinks";
        getData(spName, null, outPort);
    }
}
