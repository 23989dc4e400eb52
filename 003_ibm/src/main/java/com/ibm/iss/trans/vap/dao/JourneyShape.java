/*
 * Reads journey shape data through the inherited methods. getStopLinks and
 * getJourneyHistoryUpdateID call getData with null. The three methods that take a Tuple pass it,
 * with the output port, to executeSimpleData.
 */
package com.ibm.iss.trans.vap.dao;

import com.ibm.iss.trans.vap.db.DBOperator;
import com.ibm.streams.operator.Tuple;

public class JourneyShape extends AbstractDAO {

    public JourneyShape(DBOperator op) {
        super(op);
    }

    public void getStopLinks(int outPort){
        String spName = "Transmodel.getStopLinkInJourneyShape";
        getData(spName, null, outPort);
    }

    public void getJourneyPointHistory(Tuple tuple, int outPort){
        String spName = "Transmodel.getVPForecastMetaData";
        executeSimpleData(spName, tuple, outPort);
    }

    public void getJourneyHistoryUpdateID(int outPort){
        String spName = "Transmodel.getVPForecastMetaDataUpdateID";
        getData(spName, null, outPort);
    }

    /**
     * Differs from getJourneyPointHistory only in its spName, which starts with query instead of
     * get.
     */
    public void queryJourneyPointHistory(Tuple tuple, int outPort){
        String spName = "Transmodel.queryVPForecastMetaData";
        executeSimpleData(spName, tuple, outPort);
    }

    public void queryJourneyHistoryUpdateID(Tuple tuple, int outPort){
        String spName = "Transmodel.queryVPForecastMetaDataUpdateID";
        executeSimpleData(spName, tuple, outPort);
    }

}
