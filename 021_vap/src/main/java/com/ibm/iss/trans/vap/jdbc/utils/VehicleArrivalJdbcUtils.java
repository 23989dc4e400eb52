package com.ibm.iss.trans.vap.jdbc.utils;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.dao.ORMapper;
import com.ibm.iss.trans.common.dao.QueryInfo;
import com.ibm.iss.trans.common.jdbc.utils.TransJdbcUtils;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.vap.logger.VehicleArrivalLogger;
import com.ibm.iss.trans.vap.vehicle.VehicleArrival;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Class for JDBC utils to get vehicle arrival information
 */
public class VehicleArrivalJdbcUtils extends TransJdbcUtils<VehicleArrival> {
	
	// Logger
	static TransCommonLogger logger = VehicleArrivalLogger.singleton();
	
	// Class reference used for static trace logging
	private static final Class<VehicleArrivalJdbcUtils> thisClass = VehicleArrivalJdbcUtils.class;
	
	// Singleton
	private static volatile VehicleArrivalJdbcUtils singleton = null;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Two placeholders, bound in this order: the vehicle id inside the subselect, then the journey
	 * pattern names in IN (?). Rows come back in the stop's order value, ascending. The LEFT JOIN
	 * leaves scheduledtime null for stops with no target passing time row.
	 */
	static final String VEHICLE_ARRIVALS_QUERY = "SELECT cacheestdetail.estimatedarrivaltime AS estimatedtime, targetpassingtime.aimedarrivaltime AS scheduledtime, stop.name AS stopname, stop.extid AS stopnumber, transmodel.getVehicleStatus(cacheestdetail.stopref, dvehjourney.id, \tcacheestdetail.estimatedArrivaltime, cachevloc.vehicleonroute) as status FROM (SELECT cachedetail.vehicleRef, \t\tcachedetail.stopref, \t\tcachedetail.estimatedArrivaltime, \t\tcachedetail.order FROM ioc.ita_current_estimated_time cachedetail WHERE cachedetail.vehicleRef = ?) cacheestdetail INNER JOIN ioc.target_table_ita_vehicle_location cachevloc ON cachevloc.ID = cacheestdetail.vehicleRef INNER JOIN transmodel.vehicle vehicle ON vehicle.id = cachevloc.ID INNER JOIN transmodel.datedvehiclejourney dvehjourney ON dvehjourney.id = cachevloc.datedvehiclejourneyref INNER JOIN transmodel.journeypattern journeypattern ON journeypattern.id = dvehjourney.journeypatternref \tAND journeypattern.name IN (?) \tINNER JOIN transmodel.stoppoint stop ON stop.id = cacheestdetail.stopref LEFT JOIN transmodel.targetpassingtime targetpassingtime ON targetpassingtime.datedvehiclejourneyref = dvehjourney.id \t\tAND targetpassingtime.stopref = cacheestdetail.stopref ORDER BY cacheestdetail.order ASC";

	/**
	 * The leading space keeps this apart from the trailing ASC. Because it is appended after ORDER
	 * BY, the four rows are the first four stops in order.
	 */
	static final String VEHICLE_QUERY_LIMITER = " FETCH FIRST 4 ROWS ONLY";
	
    /**
     * Constructor using the given data source
     */
    private VehicleArrivalJdbcUtils(DataSource ds){
	super(ds);
	String methodName = "VehicleArrivalJdbcUtils";
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {  
	            if (isTraceEnabled) {  
	                logger.traceEntry(this, methodName);  
	            }  
	            this.dataSource = ds;
	        } catch (Exception e) {  
	            logger.exception(this, methodName, e);  
	        } finally {  
	            if (isTraceEnabled) {  
	                logger.traceExit(this, methodName);
	            }  
	        } 
    }
    
   	/**
   	 * Builds the instance without a data source argument. The InitialContext created here is not
   	 * kept.
   	 */
   	private VehicleArrivalJdbcUtils(){
   		super();
		String methodName = "VehicleArrivalJdbcUtils";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {  
		            if (isTraceEnabled) {  
		                logger.traceEntry(this, methodName);  
		            }  
		             
		            new InitialContext();  
		        } catch (Exception e) {  
		            logger.exception(this, methodName, e);  
		        } finally {  
		            if (isTraceEnabled) {  
		                logger.traceExit(this, methodName);
		            }  
		        } 
       }
    
    /**
     * Creates a new singleton instance of VehicleArrivalJdbcUtils
     * using the given data source.
     * 
     * @return VehicleArrivalJdbcUtils
     */
    static VehicleArrivalJdbcUtils singleton(DataSource ds){
    	String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {  
		            if (isTraceEnabled) {  
		                logger.traceEntry(thisClass, methodName);  
		            }  
		
					// Double-checked locking relies on the volatile field. Only the call that
					// creates the instance uses ds; later calls return the existing instance
					// whatever ds is passed.
					if (singleton == null) {
						synchronized(VehicleArrivalJdbcUtils.class) {
							if (singleton == null) {
								singleton = new VehicleArrivalJdbcUtils(ds);
							}
						}
					}
				
		        } finally {  
		            if (isTraceEnabled) {  
		                logger.traceExit(thisClass, methodName);
		            }  
		        }
            return singleton;
    }
    
    /**
     * Get the singleton, creating it if it has not been created yet.
     *
     * @return VehicleArrivalJdbcUtils
     */
    public static VehicleArrivalJdbcUtils singleton() {
    	String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {  
		            if (isTraceEnabled) {  
		                logger.traceEntry(thisClass, methodName);  
		            }  
		
    		  // Shares the field with singleton(ds), so whichever creation path runs first decides
    		  // which constructor built the instance.
    		  if (singleton == null) {
  					synchronized(VehicleArrivalJdbcUtils.class) {
  						if (singleton == null) {
  							singleton = new VehicleArrivalJdbcUtils();
  						}
  					}
  				}
  			
          } finally {  
              if (isTraceEnabled) {  
                  logger.traceExit(thisClass, methodName);
              }  
          }
        return singleton;
    }
    
   /**
    * A mapper used to map a result set for a vehicle arrivals query to a VehicleArrival obj. 
    * Times are read as GMT times.
    */
    private ORMapper<VehicleArrival> vehicleArrivalMapper = new ORMapper<VehicleArrival>() {
       
        @Override
        public VehicleArrival mapResultSet(ResultSet rs) throws SQLException {
            
        	  boolean isTraceEnabled = logger.isTraceEnabled(); 
			  final String methodName = "mapResultSet";
			  
			  try {
				  
			  if (isTraceEnabled) {  
		            logger.traceEntry(this, methodName);  
		         }
			  
			 // Labels match the aliases in VEHICLE_ARRIVALS_QUERY. The driver returns null for a
			 // SQL NULL, so a stop with no target passing time maps to a null scheduledTime.
			 String stopName = rs.getString("STOPNAME");
		     String stopNumber = rs.getString("STOPNUMBER");
		     String status = rs.getString("STATUS");
		     // A new GMT calendar per row makes the driver read stored timestamps as GMT rather
		     // than in the JVM default zone.
		     Calendar cal = Calendar.getInstance();
		     cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		     Timestamp scheduledTime = rs.getTimestamp("SCHEDULEDTIME",cal);
		     Timestamp estimatedTime = rs.getTimestamp("ESTIMATEDTIME",cal);
		            
            return new VehicleArrival(stopName,stopNumber,status,scheduledTime,estimatedTime);
        }
			  finally {
			         if (isTraceEnabled) {  
						logger.traceExit(this, methodName);  
					  }  
			    }	
        }
        };
    
    /**
     * @param vehicleId - vehicle id (device id) 
     * @param jpNames - names of the journey patterns in which the vehicle is predicted to be arriving
     * 
     * Gets a list of the next four vehicle arrivals for a given vehicle (device)
     * 
     * @return  List<VehicleArrival> 
     * @throws ISSException --If the call to the database fails this method will throw an ISSException  */
    public List<VehicleArrival> getVehicleArrivals(String vehicleId, List<String> jpNames) throws ISSException {
    	
    	boolean isTraceEnabled = logger.isTraceEnabled();
    	final String methodName = "getVehicleArrivals";
    	// Entry and exit are both traced before the query runs, so the trace does not cover the
    	// query time.
    	if (isTraceEnabled) {  
            logger.traceEntry(this, methodName);
            logger.traceExit(this, methodName);
    	}  
    	
    	 // The limiter must stay last, after ORDER BY.
    	 String query = VEHICLE_ARRIVALS_QUERY + VEHICLE_QUERY_LIMITER;
    	 return queryVehicleArrivals(vehicleId,jpNames,query);
    	
    }
    
    /**
     * @param vehicleId - vehicle id (device id) 
     * @param jpNames - names of the journey patterns in which the vehicle is predicted to be arriving
     * 
     * Gets a list of all vehicle arrivals for a given vehicle (device)
     * 
     * @return  List<VehicleArrival> 
     * @throws ISSException --If the call to the database fails this method will throw an ISSException 
     */
     public List<VehicleArrival> getAllVehicleArrivals(String vehicleId, List<String> jpNames) throws ISSException {

    	final String methodName = "getAllVehicleArrivals";
        boolean isTraceEnabled = logger.isTraceEnabled();
    	if (isTraceEnabled) {  
            logger.traceEntry(this, methodName);
            logger.traceExit(this, methodName);
    	}  	 
    	 
    	// No limiter, so every remaining stop in the estimated time cache for this vehicle is
    	// returned.
    	return queryVehicleArrivals(vehicleId,jpNames,VEHICLE_ARRIVALS_QUERY);
    	
    }
    
     /**
      * Queries the db to get the vehicle predicted arrivals
      * @param vehicleId - unique id for the vehicle (device id)
      * @param jpNames - list of JP's that the vehicle is passing along
      * @param query - the query to run
      * @return - list of vehicle arrival obj's
      * @throws ISSException
      */
      private List<VehicleArrival> queryVehicleArrivals(String vehicleId, List<String> jpNames, String query) throws ISSException {

    	 final String methodName = "queryVehicleArrivals";
         boolean isTraceEnabled = logger.isTraceEnabled();
         try {
         	if (isTraceEnabled) {  
                 logger.traceEntry(this, methodName);
        	  }
         
         QueryInfo queryInfo = new QueryInfo();
  	     // Replaced by the result of getResultList below.
  	     List<VehicleArrival> vehiclesArrival = new ArrayList<VehicleArrival>();
		 
  	     //Expand the query parameters for multiple jp names
  	     if(jpNames.size() > 1){
  	    	query = getQueryWithParameters(query, jpNames);
  	    }
  	     
 	     queryInfo.setQueryString(query);
         // Added first because its placeholder comes first in the query text, inside the
         // subselect.
         queryInfo.addNewParameter(String.class, vehicleId);
         
         // Names are bound in list order after the vehicle id.
         for (int i = 0; i < jpNames.size(); i++) {
         queryInfo.addNewParameter(String.class, jpNames.get(i));
         }
         
         vehiclesArrival = getResultList(queryInfo,vehicleArrivalMapper);
        
     
        return vehiclesArrival;
    } 
        finally {
               if (isTraceEnabled) {  
               logger.traceExit(this, methodName);  
           }  
         }
      }

}
