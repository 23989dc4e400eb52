/*
 * Records that a model is running by keeping rows in CFG.ANALYTICS_MODEL_EXECUTION while it runs
 * on its own thread. It inserts one row per input-data entry, then refreshes each row's HEARTBEAT
 * timestamp every updateInterval milliseconds while running stays true, and finally deletes those
 * rows. Another thread ends the loop by calling notifyTerminate. One connection, obtained through
 * a JNDI DataSource lookup, is held for the whole run, with one prepared statement open at a time.
 */
package com.ibm.ioc.ask.rest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Utility Class to manage heartbeat status for running models.
 */
public class AnalysisHeartbeatUtil implements Runnable {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	public final static String DATASOURCE_NAME="jdbc/ifedb";

	/**
	 * Milliseconds between refreshes; 30000 is 30 seconds, so after notifyTerminate the loop can
	 * take up to this long to leave its sleep.
	 */
	private int updateInterval =30000;
	
	/**
	 * All three statements bind MODEL_ID at index 1 and INPUT_DATA at index 2, so run binds
	 * modelId and each entry the same way for insert, update and delete.
	 */
	private static final String SQL_INSERT_HEARTBEAT = "INSERT INTO CFG.ANALYTICS_MODEL_EXECUTION(MODEL_ID, INPUT_DATA, HEARTBEAT) VALUES (?,?,CURRENT YEAR TO FRACTION)";
	private static final String SQL_UPDATE_HEARTBEAT = "UPDATE CFG.ANALYTICS_MODEL_EXECUTION SET HEARTBEAT=CURRENT YEAR TO FRACTION WHERE MODEL_ID=? AND INPUT_DATA=?";
	private static final String SQL_DELETE_HEARTBEAT = "DELETE FROM CFG.ANALYTICS_MODEL_EXECUTION WHERE MODEL_ID=? AND INPUT_DATA=?";

	
	private static final String CLASS_NAME = AnalysisHeartbeatUtil.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);
	
	private String modelId;
	private List<String> inputData;
	
	/**
	 * Volatile so that the write made by notifyTerminate on another thread is seen by the loop in
	 * run.
	 */
	private volatile boolean running;
	
	
	/**
	 * Keeps a reference to the caller's list rather than a copy.
	 */
	public AnalysisHeartbeatUtil(String modelId, ArrayList<String> inputData){
		this.modelId = modelId;
		this.inputData = inputData;
		// An empty list gets one empty-string entry, so at least one row is written; this entry is
		// added to the caller's list.
		if (inputData.size() == 0){
			inputData.add("");
		}
		this.running = true;
	}

	@Override
	public void run(){
		final String methodName = "run()";
		
		if(logger.isLoggable(Level.FINER)){
			logger.entering(CLASS_NAME, methodName);
		}
		System.out.println("model " + modelId + " heartbeat");
		
		if(logger.isLoggable(Level.FINE)){
			logger.logp(Level.FINE, CLASS_NAME, methodName, "Heart beat enable for Model " + modelId);
		}
		
		Connection conn=null;
		PreparedStatement stmt=null;
		boolean interrupted = false;

		try {
			conn = getDataBaseConnection();
			
			//insert Model id in the HeartBeat table.
			stmt = conn.prepareStatement(SQL_INSERT_HEARTBEAT);

			// One batched insert per entry; for entries "a" and "b" this writes rows (modelId,
			// "a") and (modelId, "b").
			for(int i=0; i<inputData.size(); i++){
				stmt.setString(1, modelId);
				stmt.setString(2, inputData.get(i));
				stmt.addBatch();
			}
			
			stmt.executeBatch();
			stmt.close();
			
			//refresh the heartbeat until termination is requested.
			stmt = conn.prepareStatement(SQL_UPDATE_HEARTBEAT);
			while (running){
				for(int i=0; i<inputData.size(); i++){
					stmt.setString(1, modelId);
					stmt.setString(2, inputData.get(i));
					stmt.addBatch();
				}
				stmt.executeBatch();
				// Empties the batch before the next pass binds the same rows again.
				stmt.clearBatch();

				try {
					// notifyTerminate does not wake this sleep; the flag is only checked when the
					// next pass begins.
					Thread.sleep(updateInterval);
				} catch (InterruptedException e) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, "Interrupted exception occurs");
					// An interrupt only leaves the loop, so the rows are still deleted below; the
					// interrupt status is restored afterwards.
					interrupted = true;
					break;
				}
				
			}
			
			stmt.close();
			
			//delete Model ID from Heart beat table.
			stmt = conn.prepareStatement(SQL_DELETE_HEARTBEAT);
			
			// Deletes exactly the rows inserted above, matched by model id and entry.
			for(int i=0; i<inputData.size(); i++){
				stmt.setString(1, modelId);
				stmt.setString(2, inputData.get(i));
				stmt.addBatch();
			}
			
			stmt.executeBatch();
			
			if(logger.isLoggable(Level.FINE)){
				logger.logp(Level.FINE, CLASS_NAME, methodName, "Heart beat exit for Model " + modelId);
			}
		} catch (SQLException e) {
			// An SQLException at any step skips the steps after it, including the delete, and is
			// only logged, not rethrown.
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, "The operations to the database could not be run.");
		} catch (NamingException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, "Unable to look up database " + DATASOURCE_NAME);
		} finally{
			// Closes whichever statement is current and the connection on every path, including
			// after errors.
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, "The operations to the database could not be run.");
				stmt=null;
				conn=null;
			}
		}

		// Restored only after the rows are deleted and the connection is closed, so the thread's
		// owner can still see the interrupt.
		if (interrupted) {
			Thread.currentThread().interrupt();
		}

		if(logger.isLoggable(Level.FINER)){
			logger.exiting(CLASS_NAME, methodName);
		}
	}

	/**
	 * Sets the flag only; run finishes its current sleep before it deletes the rows.
	 */
	public void notifyTerminate(){
		this.running = false;
	}

	/**
	 * Each call creates a new InitialContext and looks up DATASOURCE_NAME; the caller owns the
	 * returned connection and must close it.
	 */
	private Connection getDataBaseConnection() throws NamingException, SQLException {

		InitialContext ic = new InitialContext();

		DataSource datasource = (DataSource)ic.lookup(DATASOURCE_NAME);

		return datasource.getConnection();
	}
}
