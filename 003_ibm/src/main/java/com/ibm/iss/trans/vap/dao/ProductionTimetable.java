/*
 * Runs timetable reads and writes on the inherited data-access methods. executeQuery sends a tuple
 * to an output port, and two methods write a tuple through persistSimpleData. createJourneyShape
 * hands a tuple and a static MasterSlaveHandler to executeComplexData; the handler names one
 * master call and three dependent calls, and gives the master result column that goes with each
 * dependent one.
 */
package com.ibm.iss.trans.vap.dao;

import com.ibm.iss.trans.vap.db.DBOperator;
import com.ibm.streams.operator.Tuple;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProductionTimetable extends AbstractDAO {
    public ProductionTimetable(DBOperator op) {
        super(op);
    }

    public void executeQuery(Tuple tuple, int outPort){
        String spName = "Transmodel.getProductionTimetable";
        executeSimpleData(spName, tuple, outPort);
    }

    public void refreshJourneyPattern(Tuple tuple){
        String spName = "Transmodel.refreshJourneyPattern";
        // Passes true as an extra argument, which updateShapeID leaves to the two-argument
        // overload.
        persistSimpleData(spName, tuple, true);
    }

    public void updateShapeID(Tuple tuple){
        String spName = "Transmodel.putDatedVehicleJourneyShape";
        persistSimpleData(spName, tuple);
    }

    /**
     * Static, so one instance serves every ProductionTimetable; it holds no fields and builds a
     * new list or map on each call.
     */
    private static MasterSlaveHandler _journeyShapeMasterSlaveHandler = new MasterSlaveHandler(){

        @Override
        public String getMasterSpName() {
            return "TRANSMODEL.putJourneyShape";
        }

        @Override
        public List<String> getMasterAttributeNames() {
            List<String> list = new LinkedList<String>();
            list.add("datedVehicleJourneyRef");
            list.add("date");
            list.add("mileAge");

            return list;
        }

        @Override
        public Map<String, Object> getMasterKeyValue(ResultSet masterRS) throws Exception {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("TRANSMODEL.putJourneyShapeDetail", masterRS.getObject(1));
            map.put("TRANSMODEL.putMilestone", masterRS.getObject(5));
            map.put("TRANSMODEL.putStopPointInJourneyShapeInJP", masterRS.getObject(5));
            return map;
        }

        @Override
        public Map<String, String> getSlaveMetadata() {
            // Keys are the same three spName strings used in getMasterKeyValue.
            Map<String, String> meta = new HashMap<String, String>();
            meta.put("TRANSMODEL.putJourneyShapeDetail", "stopLinks");
            meta.put("TRANSMODEL.putMilestone", "mileStoneOffsets");
            meta.put("TRANSMODEL.putStopPointInJourneyShapeInJP", "stops");
            return meta;
        }
        
    };

    public void createJourneyShape(Tuple tuple, int errorPort) {
        executeComplexData(tuple, _journeyShapeMasterSlaveHandler, errorPort);
    }
}
