/*
 * Two read methods, each passing a fixed spName and the output port to getData with null in
 * between; getStopLinks uses the same spName as StopLink and StopPoint.
 */
package com.ibm.iss.trans.vap.dao;

import com.ibm.iss.trans.vap.db.DBOperator;

public class Point extends AbstractDAO {

    public Point(DBOperator op) {
        super(op);
    }

    public void getPoints(int outPort){
        String spName = "Transmodel.getPoints";
        getData(spName, null, outPort);
    }

    public void getStopLinks(int outPort){
        String spName = "Transmodel.getStopLinks";
        getData(spName, null, outPort);
    }
}
