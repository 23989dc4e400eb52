/*
 * Two read methods pass a fixed spName and the output port to getData with a null middle argument;
 * getStopLinks shares its spName with Point and StopPoint.
 */
package com.ibm.iss.trans.vap.dao;

import com.ibm.iss.trans.vap.db.DBOperator;

public class StopLink extends AbstractDAO {

    public StopLink(DBOperator op) {
        super(op);
    }

    public void getRouteLinks(int outPort){
        String spName = "Transmodel.getRouteLinkInStopLink";
        getData(spName, null, outPort);
    }

    public void getStopLinks(int outPort){
        String spName = "Transmodel.getStopLinks";
        getData(spName, null, outPort);
    }

}
