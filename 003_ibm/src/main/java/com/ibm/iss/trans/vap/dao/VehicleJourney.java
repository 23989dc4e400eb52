/*
 * Writes vehicle observations and forecasts through the inherited persist methods. Four methods
 * each send a tuple to one fixed spName via persistSimpleData. persistForecast and
 * persistForecastCache go through persistComplexData with a pair of static handlers. Each pair
 * names an init call, the four attribute names it takes and how a key is read from its result,
 * then a master call with three attributes and one detail call, each paired with the value taken
 * from the master row. The cache pair differs from the forecast pair by using two-column values
 * held in Object arrays.
 */
package com.ibm.iss.trans.vap.dao;

import com.ibm.iss.trans.vap.db.DBOperator;
import com.ibm.streams.operator.Tuple;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VehicleJourney extends AbstractDAO {

    public VehicleJourney(DBOperator op) {
        super(op);
    }

    public void persistVehicleActivity(Tuple tuple){
        String spName = "TRANSMODEL.PutVehicleDetecting";
        persistSimpleData(spName, tuple);
    }

    public void persistProjectedVehicleActivity(Tuple tuple) {
        String spName = "TRANSMODEL.PutObservedPassingTime";
        persistSimpleData(spName, tuple);
    }

    public void persistProjectedVehicleActivityCache(Tuple tuple) {
        String spName = "TRANSMODEL.PutVPCachedVehicleLocation";
        persistSimpleData(spName, tuple);
    }

    /**
     * Shared by all instances; getMasterKeyValue pairs the single detail spName with column 1 of
     * the master row, read without advancing the cursor.
     */
    private static MasterSlaveHandler _forecastMasterSlaveHandler = new MasterSlaveHandler(){

        @Override
        public String getMasterSpName() {
            return "TRANSMODEL.PutEstimatedPassingTime";
        }

        @Override
        public List<String> getMasterAttributeNames() {
            List<String> list = new LinkedList<String>();
            list.add("offset");
            list.add("time");
            list.add("forecastTime");

            return list;
        }

        @Override
        public Map<String, Object> getMasterKeyValue(ResultSet masterRS) throws Exception {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("TRANSMODEL.PutEstimatedPassingTimeDetail", masterRS.getObject(1));
            return map;
        }

        @Override
        public Map<String, String> getSlaveMetadata() {
            Map<String, String> meta = new HashMap<String, String>();
            meta.put("TRANSMODEL.PutEstimatedPassingTimeDetail", "eta");
            return meta;
        }
        
    };
    
    private static InitHandler _forecastInitHandler = new InitHandler(){

        @Override
        public String getInitSpName() {
            return "TRANSMODEL.GetMonitoredVehicleJourney";
        }

        @Override
        public List<String> getInitAttributeNames() {
            List<String> list = new LinkedList<String>();
            list.add("datedVehicleJourneyRef");
            list.add("dataFrameRef");
            list.add("vehicle");
            list.add("offset");
            return list;
        }

        @Override
        public Object getInitKeyValue(ResultSet initRS) throws Exception {
            // Moves to the first row and returns its column 1, ignoring any later rows; a null
            // result set or one with no rows throws a checked Exception with the message below.
            if(initRS != null &&initRS.next()){
                return initRS.getObject(1);
            }else{
                // Exception, the key not satisfy our requirement.
                throw new Exception("Requried monitoredVehicleJourneyRef is missing!");
            }
        }
        
    };
    /**
     * A null operator or a false _persist flag sends null in place of the master handler; the init
     * handler is passed in both branches.
     */
    public void persistForecast(Tuple tuple){
        // Checking getOperator() for null first keeps the flag read from throwing a
        // NullPointerException.
        if(getOperator() != null && getOperator()._persist){
            persistComplexData(tuple, _forecastMasterSlaveHandler, _forecastInitHandler);
        }else{
            persistComplexData(tuple, null, _forecastInitHandler);
        }
    }

    /**
     * Uses the same master attributes as the forecast handler, but the value for the detail call
     * is an Object array of columns 1 and 2 of the master row.
     */
    private static MasterSlaveHandler _forecastCacheMasterSlaveHandler = new MasterSlaveHandler(){

        @Override
        public String getMasterSpName() {
            return "TRANSMODEL.PutVPCachedEstimatedPassingTime";
        }

        @Override
        public List<String> getMasterAttributeNames() {
            List<String> list = new LinkedList<String>();
            list.add("offset");
            list.add("time");
            list.add("forecastTime");

            return list;
        }

        @Override
        public Map<String, Object> getMasterKeyValue(ResultSet masterRS) throws Exception {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("TRANSMODEL.PutVPCachedEstimatedPassingTimeDetail", new Object[]{masterRS.getObject(1), masterRS.getObject(2)});
            return map;
        }

        @Override
        public Map<String, String> getSlaveMetadata() {
            Map<String, String> meta = new HashMap<String, String>();
            meta.put("TRANSMODEL.PutVPCachedEstimatedPassingTimeDetail", "eta");
            return meta;
        }
        
    };
    /**
     * Takes the same four init attributes as the forecast init handler; it differs in spName and
     * in returning two columns.
     */
    private static InitHandler _forecastCacheInitHandler = new InitHandler(){

        @Override
        public String getInitSpName() {
            return "TRANSMODEL.InitVPCachedEstimatedPassingTime";
        }

        @Override
        public List<String> getInitAttributeNames() {
            List<String> list = new LinkedList<String>();
            list.add("datedVehicleJourneyRef");
            list.add("dataFrameRef");
            list.add("vehicle");
            list.add("offset");
            return list;
        }

        @Override
        public Object getInitKeyValue(ResultSet initRS) throws Exception {
            // Reads only the first row, and a null or empty result set throws. Example: a first
            // row holding A and B yields {A, B}.
            if(initRS != null &&initRS.next()){
                return new Object[]{initRS.getObject(1), initRS.getObject(2)};
            }else{
                // Exception, the key not satisfy our requirement.
                throw new Exception("Requried datedVehicleJourneyInternalRef and vehicleInternalRef are missing!");
            }
        }
        
    };
    /**
     * Unlike persistForecast, there is no _persist check here, so both handlers are always passed.
     */
    public void persistForecastCache(Tuple tuple){
        persistComplexData(tuple, _forecastCacheMasterSlaveHandler, _forecastCacheInitHandler);
    }

    public void persistVehicleSpeed(Tuple tuple){
        String spName = "TRANSMODEL.PutVehicleSpeed";
        persistSimpleData(spName, tuple);
    }
}
