package com.ibm.iss.trans.tmdd;

import com.ibm.iss.trans.common.DateFormatter;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.common.sysprop.TransSyspropCache;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class is the worker for a age Link Status update triggered by a timer. 
 */


public final class LinkStatusAgeUpdater implements
	Work
{
    public static final String COPYRIGHT =
        "\n" +
        "\nLicensed Materials - Property of Acme Vendor" +
        "\n" +
        "\n5725D70" +
        "\n" +
        "\n(C) Copyright Acme Vendor 2013 All Rights Reserved" +
        "\n" +
        "\nUS Government Users Restricted Rights - Use, duplication or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with" +
        "\nAcme Vendor." +
        "\n\n";

    /**
     * Created once by getInstance from the system property cache.
     */
    public static LinkStatusAgeUpdater instance;

	private volatile boolean stop = false;
	/**
	 * By default the worker runs every 600 seconds and uses a 600 second age threshold.
	 * getInstance replaces both with the configured values.
	 */
	private int interval = 1000 * 600; //Timer task rate
	private int threshold = 600; //Age Threshold
	private DataSource dataSource;


	/**
	 * LinkStatus Age Threshold constructor
	 */

	private LinkStatusAgeUpdater() {
		interval = 1000 * 600; //Timer task rate in milliseconds
		threshold = 600; //Age Threshold in seconds
	}

	/**
	 * LinkStatus Age Threshold constructor
	 */

	private LinkStatusAgeUpdater(int interval, int threshold)
	{
		TransLogger.singleton();
		String methodName = "LinkStatusAgeUpdater";
		// The product is int arithmetic, so intervals above 2147483 seconds wrap.
		this.interval = 1000 * interval; //converting seconds to milliseconds
		this.threshold = threshold;
	}

	/**
	 * getInstance returns a singleton LinkStatusAgeUpdater instance. This will retrieve an instance if it has been used.
	 *
	 * @return a LinkStatusAgeUpdater instance
	 * @throws Exception if a failure occurs
	 */

	public synchronized static LinkStatusAgeUpdater getInstance() throws Exception
	{
		String methodName = "getInstance";
		TransCommonLogger logger = TransLogger.singleton();
		logger.traceEntry(LinkStatusAgeUpdater.class, methodName);
		
		if (LinkStatusAgeUpdater.instance == null) {
			TransSyspropCache cache = TransSyspropCache.singleton();
			// Both settings are in seconds, with 600 passed as the default for each.
			int interval = (Integer) cache.getAsType("Transport", "Link_Status_Aging", "STATUS_AGE_RATE",600);
			int threshold = (Integer) cache.getAsType("Transport", "Link_Status_Aging", "STATUS_AGE_THRESHOLD",600); 
			
	        logger.info(LinkStatusAgeUpdater.class, methodName, "interval = "+interval);
	        logger.info(LinkStatusAgeUpdater.class, methodName, "threshold = "+threshold);

			LinkStatusAgeUpdater.instance = new LinkStatusAgeUpdater(interval,threshold); 
		}
		
		logger.traceExit(LinkStatusAgeUpdater.class, methodName);
		return LinkStatusAgeUpdater.instance;
	}


	/**
	 * setStop stops the thread.
	 *
	 * @param stop  when true stop the thread from aging the link status
	 */

	public void setStop(boolean stop)
	{
		TransCommonLogger logger = TransLogger.singleton();
		String methodName = "setStop";
		
		this.stop = stop;

		logger.traceExit(LinkStatusAgeUpdater.class, methodName);
	}


	/**
	 * run is the Runnable entry point.
	 */

	public void run()
	{
		TransCommonLogger logger = TransLogger.singleton();
		String methodName = "run";
        try {
	        // The data source is looked up each time the worker starts. If the lookup fails, the
	        // worker stops without running a pass.
	        javax.naming.Context context = new InitialContext();
            dataSource = (DataSource)
            context.lookup("jdbc/trans_OP");
        }
        catch (NamingException e) {
            logger.exception(this, methodName, e);
            logger.traceExit(this, methodName);
            this.stop=true;
            return;
        }
		logger.traceEntry(this, methodName);
		// An interval of 0 disables aging, so the loop never runs.
		if (interval == 0) {
			this.stop = true;
		}
		try {
			
			// The first pass runs at once, and the sleep comes after each pass.
			while (!stop) {
								
				Connection conn = null;
				PreparedStatement sqlStatement1 = null;
				PreparedStatement sqlStatement2 = null;
				ResultSet updateCount = null;
				try {
					// Each pass takes and closes its own connection. A failed pass is logged, and
					// the next pass tries again.
					conn = dataSource.getConnection();
					
					conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
					Date localTimeDate = new Date();
					localTimeDate = DateFormatter.normalizeToUTC(localTimeDate);
					long localTimeMS = localTimeDate.getTime();
					// This int product is widened only afterwards, so the threshold must stay at
					// or below 2147483 seconds. A threshold of 600 gives 600000.
					long thresholdMS = threshold * 1000; // Converting seconds to milliseconds
					long localPlusThreshold = localTimeMS - thresholdMS;
					Date localPlusThresholdDate = new Date(localPlusThreshold);
					
					//Update sql to set status to "UNKNOWN" if last update outside of threshold.
					sqlStatement1 = conn.prepareStatement("update cache.traffic " +
							"set levelofservice = 'UNKNOWN', " +
							"lastupdatetime = ?, " +
							"averagevehiclespeed = NULL, " +
							"traveltime = NULL, " +
							"LINKSTATUS_PK = NULL, " +
							"traveltime_increase = NULL, " +
							"traveltime_levelofservice = 'UNKNOWN'" +
							"where lastupdatetime < ? "
					);
					// Binding the new update time and the age cutoff
					sqlStatement1.setTimestamp(1, new java.sql.Timestamp(localTimeDate.getTime()));
					sqlStatement1.setTimestamp(2, new java.sql.Timestamp(localPlusThresholdDate.getTime()));
					sqlStatement1.executeUpdate();
					
					logger.info(this, methodName, "completed link status aging update");
				} catch (Exception e) {
					logger.exception(this, methodName, e);
				} finally {
					try {
						if (updateCount != null) updateCount.close();
						if (sqlStatement1 != null) sqlStatement1.close();
						// Closed after the statement. A failure while closing is logged and does
						// not end the loop.
						if (conn != null) conn.close();
					} catch (SQLException e) {
						logger.exception(this, methodName, e);
					}
				}				
				// An interrupt during the sleep ends the loop and the worker.
				Thread.sleep(this.interval);
			}
		}
		catch(InterruptedException ex) {
			logger.exception(this, methodName, ex);
		}

		logger.traceExit(this, methodName);
	}


	/**
	 * release signals the worker loop to stop.
	 */

	public void release()
	{
		this.stop = true;
	}
}
