/*
 * Writes vehicle arrival estimates and idle status to the database, each public method as one
 * transaction on a connection borrowed from the given pool. deleteVehicleatLastStop batches one
 * status update per listed vehicle, while save batches deletes of each distinct vehicle's current
 * estimates and then inserts, skipping repeated vehicle/stop pairs, before a single commit. An
 * SQLException is logged and rolled back rather than passed to the caller. In every path the
 * finally block restores the connection's original auto-commit, closes the statements and reclaims
 * the connection. Timestamps are bound through one shared UTC calendar.
 */
package com.ibm.iit.ita.datareceiver;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.trans.vap.db.ConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class VehicleEstimateDBStore {
	private static final ISSLogger logger = StreamsDataReceiverLogger
			.getInstance();
	/**
	 * Read once when the instance is built, so later changes to the logger level do not affect the
	 * trace guards in save; deleteVehicleatLastStop traces without this guard.
	 */
	private final boolean isTraceEnabled = logger.isTraceEnabled();
	
	/**
	 * Passed to every setTimestamp call so stored times are interpreted as UTC rather than in the
	 * JVM's default zone.
	 */
	private static Calendar _utcCalendar = null;
	
	static {
		// create a UTC calendar that can be passed for all interactions with the database
		// that involve timestamps
		TimeZone utctz = TimeZone.getTimeZone("UTC");
		_utcCalendar = Calendar.getInstance(utctz);
	}


	/**
	 * Rows are updated, not deleted: each objectId in the list gets STATUS='IDLE' in the location
	 * table, all sent as one batch and committed together.
	 */
	public void deleteVehicleatLastStop(ArrayList<Long>vehicleAtStop, ConnectionPool pool) {
		Connection conn = pool.getConnection(null, "vehicleEstimateDBStore.deleteVehicleatLastStop");
		final String methodName = "deleteVehicleatLastStop";
		PreparedStatement pstLocationTable = null;
		
		logger.trace( this, methodName, "Call of : deleteVehicleatLastStop vehicleAtStop content: " + vehicleAtStop);   
	    
		// Defaults to true so that, if getAutoCommit itself throws, the finally block still sets a
		// defined value back on the connection.
		boolean autoCommit = true;
		try{
			
			autoCommit = conn.getAutoCommit();
			// Turned off so the whole batch commits or rolls back as a unit.
			conn.setAutoCommit(false);

		  	pstLocationTable = conn.prepareStatement("UPDATE ioc.target_table_ita_vehicle_location set STATUS='IDLE' WHERE objectID = ?");

		  	for (int index = vehicleAtStop.size() - 1; index >= 0; index--)
		  	{
		  		Long objectId = vehicleAtStop.get(index);
				pstLocationTable.setLong(1, objectId);
				pstLocationTable.addBatch();
				logger.trace( this, methodName, "deleting the following objectIds[" + objectId + "] index[" + index + "]");
		  	}
		  	pstLocationTable.executeBatch();
		  	
		  	conn.commit();
		    
		  } catch (SQLException ex) {

			try {

			  	logger.exception(this, methodName, ex);

			  	// Undoes any part of the batch that the driver already applied before the failure.
			  	conn.rollback();

		  	} catch (SQLException sqlex) {

			  	logger.exception(this, methodName, sqlex);
		  	}
		} finally {
			try {
				// The connection goes back to the pool with the auto-commit it had when taken.
				conn.setAutoCommit(autoCommit);
			} catch (SQLException ex) {
				logger.exception(this, methodName, ex);
			}

			closeStatement(pstLocationTable, methodName);
			pool.reclaimConnection(conn, null);
		}

		
		
	}

	/**
	 * Replaces the stored estimates for every vehicle in the list: first one DELETE per distinct
	 * vehicleRef, then one INSERT per distinct vehicle/stop pair, all in one transaction. Both
	 * loops walk the list from the end, so when two entries share a vehicle and stop the later one
	 * wins; for [A(v1,s5), B(v1,s5)], index 1 inserts B and index 0 finds the pair taken and skips
	 * A.
	 */
	public void save(ArrayList<VehicleEstimateVO> vehicleEstimates,
			ConnectionPool pool) {

		Connection conn = pool.getConnection(null, "vehicleEstimateDBStore.save");
		final String methodName = "save";
		PreparedStatement pst = null;
		PreparedStatement pstmt = null;

		// Tracks vehicles already queued for deletion so each vehicle is deleted once; lookups
		// compare boxed Long values by equals.
		Collection<Long> vehicleRefs = new ArrayList<Long>();
		//to filter per vehicle stop pair:
		Map vehicleStopsPairMap = new HashMap();

		boolean autoCommit = true;
		try {

			autoCommit = conn.getAutoCommit();
			conn.setAutoCommit(false);
			//delete first records
			pst = conn.prepareStatement( "DELETE FROM ioc.ita_current_estimated_time WHERE vehicleRef = ?" );
			for( int index = vehicleEstimates.size()-1; index >= 0; index--){
				VehicleEstimateVO vehicleEstimate = vehicleEstimates.get( index );
				if (isTraceEnabled) {
					logger.trace(this, methodName, vehicleEstimate.toString() );
				}
				long vehicleRef = vehicleEstimate.getVehicleRef();
				if( !vehicleRefs.contains( vehicleRef ) ){
					pst.setLong( 1, vehicleRef );
					pst.addBatch();
					vehicleRefs.add( vehicleRef );
					if (isTraceEnabled) {
						logger.trace( this, methodName, "Deleted estimates in ioc.ita_current_estimated_time table for vehicle:" + vehicleRef );
					}
				}

			}		
			// The deletes run before the inserts are prepared and share the transaction, so a
			// failed insert also rolls back the deletes.
			pst.executeBatch();

			//insert estimates
			pstmt = conn.prepareStatement("INSERT INTO ioc.ita_current_estimated_time ("
					+ "vehicleRef, datedVehicleJourneyRef,  "
					+ "stopRef, order, estimatedArrivalTime, estimatedDepartureTime,"
					+ "  confidence,  recordAtTime" + ") "
					+ "VALUES(?,?,?,?,?,?,?,?)");

			for( int index = vehicleEstimates.size()-1; index >= 0; index--){
				VehicleEstimateVO vehicleEstimate = vehicleEstimates.get( index );
				long vehicleRef = vehicleEstimate.getVehicleRef();
				long stopRef = vehicleEstimate.getStopRef();
				if (isTraceEnabled) {
					logger.trace( this, methodName, "inserted estimates in ioc.ita_current_estimated_time table, check if processed. vehicle:" + vehicleRef + ", stop:" + stopRef );
				}
				// A vehicle/stop pair already queued in this call is skipped, which keeps one row
				// per pair in the batch.
				if( !processedVehicleStopsPair( vehicleStopsPairMap, vehicleRef, stopRef ) ){

					pstmt.setLong( 1, vehicleRef );  
					pstmt.setLong( 2, vehicleEstimate.getDatedVehicleJourneyRef() );  
					pstmt.setLong( 3, stopRef );   
					pstmt.setInt( 4, vehicleEstimate.getOrder() );
					pstmt.setTimestamp( 5, vehicleEstimate.getEstimatedArrivalTime(), _utcCalendar ); 
					pstmt.setTimestamp( 6, vehicleEstimate.getEstimatedDepartureTime(), _utcCalendar );  
					pstmt.setDouble( 7, vehicleEstimate.getConfidence() );  
					pstmt.setTimestamp( 8, vehicleEstimate.getRecordAtTime(), _utcCalendar );  

					pstmt.addBatch();
					// The pair is recorded only after addBatch, so only queued pairs block later
					// duplicates.
					if( vehicleStopsPairMap.containsKey( vehicleRef ) ){
						ArrayList stops = (ArrayList)vehicleStopsPairMap.get( vehicleRef );
						stops.add( stopRef );
					} else{
						ArrayList stops = new ArrayList();
						stops.add( stopRef );
						vehicleStopsPairMap.put( vehicleRef, stops );
					}
					if (isTraceEnabled) {
						logger.trace( this, methodName, "inserted estimates in ioc.ita_current_estimated_time table for vehicle:" + vehicleRef  + ", stop:" + stopRef + ", order:" + vehicleEstimate.getOrder() );
						logger.trace( this, methodName, "JK4 - vehicleEstimate.getEstimatedArrivalTime()= " + vehicleEstimate.getEstimatedArrivalTime() );
						logger.trace( this, methodName, "JK5 - vehicleEstimate.getRecordAtTime()=  " + vehicleEstimate.getRecordAtTime() );
					}
				}
			}
			pstmt.executeBatch();		

			conn.commit();

		} catch (SQLException ex) {
			try {
				logger.exception(this, methodName, ex);
				// Batch failures may carry the underlying cause as a chained SQLException, so the
				// first chained one is logged as well.
				if (ex.getNextException() != null) {
					logger.exception(this, methodName, ex.getNextException());
				}
				conn.rollback();
			} catch (SQLException sqlex) {
				logger.exception(this, methodName, sqlex);
				if (ex.getNextException() != null) {
					logger.exception(this, methodName, ex.getNextException());
				}
			}
		} finally {
			try {
				// The connection goes back to the pool with the auto-commit it had when taken.
				conn.setAutoCommit(autoCommit);
			} catch (SQLException ex) {
				logger.exception(this, methodName, ex);
			}
			closeStatement(pst, methodName);
			closeStatement(pstmt, methodName);
			pool.reclaimConnection(conn, null);
		}


	}

	/**
	 * Null-safe close that logs instead of throwing, so a failed close does not stop the second
	 * close or the connection reclaim in the callers' finally blocks.
	 */
	private void closeStatement(PreparedStatement st, String methodName) {
		if (st != null) {
			try {
				st.close();
			} catch (SQLException ex) {
				logger.exception(this, methodName, ex);
			}
		}
	}

	/**
	 * Returns true only when the vehicle has an entry and its stop list already holds stopRef. For
	 * a map {7:[3]}, (7,3) gives true, (7,4) gives false and (8,3) gives false.
	 */
	private boolean processedVehicleStopsPair(Map vehicleStopsPairMap,
			long vehicleRef, long stopRef) {
		boolean ret = true;
		if( vehicleStopsPairMap.containsKey( vehicleRef ) ){
			ArrayList stops = (ArrayList)vehicleStopsPairMap.get( vehicleRef );
			if( !stops.contains( stopRef) ){
				ret = false;
			}
		} else{
			ret = false;
		}
		return ret;
	}




}
