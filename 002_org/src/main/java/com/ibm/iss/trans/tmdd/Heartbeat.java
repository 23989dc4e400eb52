package com.ibm.iss.trans.tmdd;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.websphere.asynchbeans.Work;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.CenterActiveVerificationResponse;

/**
 * This class is the worker that warns when center active verification publications from the owner centers
 * have not been received in time.
 */


public final class Heartbeat implements
	Work
{
    public static final String COPYRIGHT =
        "\n" +
        "\nLicensed Materials - Property of Acme Vendor" +
        "\n" +
        "\n5725D70" +
        "\n" +
        "\n(C) Copyright Acme Vendor 2011 All Rights Reserved" +
        "\n" +
        "\nUS Government Users Restricted Rights - Use, duplication or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with" +
        "\nAcme Vendor." +
        "\n\n";

    /**
     * Created once by getInstance, using the context's ec.heartbeat seconds.
     */
    public static Heartbeat instance;

	/**
	 * Maps each center ID to the time in milliseconds by which its next publication is due.
	 * Entries are only added or replaced, never removed. Guarded by this.
	 */
	private HashMap<String,Long> heartbeats = new HashMap<String,Long>();
	private volatile boolean stop = false;
	/**
	 * Milliseconds between checks. Stays 10000 unless the seconds constructor sets it.
	 */
	private int interval = 1000 * 10;

	/**
	 * Heartbeat constructor
	 *
	 * @param interval check interval in seconds
	 */

	private Heartbeat(int interval)
	{
		TransLogger.singleton();
		String methodName = "Heartbeat";
		// Converts seconds to milliseconds, so 10 gives 10000. The product is int arithmetic, so
		// values above 2147483 seconds wrap.
		this.interval = 1000 * interval;
	}


	/**
	 * Heartbeat constructor
	 */

	private Heartbeat()
	{
		TransLogger.singleton();
		String methodName = "Heartbeat";
	}
	

	/**
	 * getInstance returns a singleton Heartbeat instance. This will retrieve an instance if it has been used.
	 *
	 * @return a Heartbeat instance
	 * @throws Exception if a failure occurs
	 */

	public synchronized static Heartbeat getInstance() throws Exception
	{
		String methodName = "getInstance";
		TransCommonLogger logger = TransLogger.singleton();
		logger.traceEntry(Heartbeat.class, methodName);
		
		if (Heartbeat.instance == null) {
			Context context = null;
			if ((context = Context.getInstance()) == null) {
				Heartbeat.instance = new Heartbeat();
			}
			else {
				// The context always stores ec.heartbeat as an Integer, so this cast holds.
				Heartbeat.instance = new Heartbeat(((Integer)context.getProperty("ec.heartbeat")).intValue());
			}
		}
		
		logger.traceExit(Heartbeat.class, methodName);
		return Heartbeat.instance;
	}


	/**
	 * setStop stops the thread.
	 *
	 * @param stop  when true stop the thread from checking the heartbeats
	 */

	public void setStop(boolean stop)
	{
		TransCommonLogger logger = TransLogger.singleton();
		String methodName = "setStop";
		
		this.stop = stop;

		logger.traceExit(Heartbeat.class, methodName);
	}


	/**
	 * setBeat records and returns the time by which the next publication from the center must be received.
	 * 
	 * @param c2CMessagePublication the publication definition holding the subscription frequency in seconds
	 * @param centerActiveVerificationResponse the response identifying the center
	 * @return the next expected time in milliseconds
	 * @throws Exception if an argument or the subscription frequency is null
	 */

	public Long setBeat(
		C2CMessagePublication c2CMessagePublication,
		CenterActiveVerificationResponse centerActiveVerificationResponse
		) throws Exception
	{
		TransCommonLogger logger = TransLogger.singleton();
		String methodName = "setBeat";

		logger.traceEntry(Heartbeat.class, methodName);

		Long nextBeat;
		
		// A null frequency is rejected here as well, because it would otherwise be unboxed below.
		if (c2CMessagePublication == null || centerActiveVerificationResponse == null || (nextBeat = c2CMessagePublication.getSubscriptionFrequency()) == null) {
			ISSException e =
			new ISSException
			(MessageFormat.format("Supplied message publication is null", null), new InvalidArgument());
			logger.exception(this, methodName, e);
			throw e;
		}

		// The due time is now plus the frequency in seconds. A frequency of 60 at time T gives T +
		// 60000.
		nextBeat = new Long(System.currentTimeMillis() + (c2CMessagePublication.getSubscriptionFrequency().longValue() * 1000L));
		
		synchronized (this) {
			// A newer beat for the same center replaces its old due time.
			heartbeats.put(centerActiveVerificationResponse.getCenterId(), nextBeat);
		}
		
		logger.traceExit(Heartbeat.class, methodName);
		return nextBeat;
	}


	/**
	 * run is the Runnable entry point.
	 */

	public void run()
	{
		TransCommonLogger logger = TransLogger.singleton();
		String methodName = "run";
		logger.traceEntry(this, methodName);

		try {
			while (!stop) {
				long now = System.currentTimeMillis();
				
				// Check for too late publication subscription notifications
				Set<String> keys;
				synchronized (this) {
					// The keys are copied under the lock so setBeat can add centers while this
					// pass iterates, without a ConcurrentModificationException.
					keys = new HashSet<String>(heartbeats.keySet());
				}
				for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
					long nextBeat;
					String id = it.next();
					synchronized (this) {
						// Every copied key still maps to a value, because entries are never
						// removed.
						nextBeat = heartbeats.get(id).longValue();
					}
					// An overdue center is reported on every pass until setBeat records a later
					// due time.
					if (nextBeat < now) {
						logger.warning(this, methodName, MessageFormat.format(
						"TMDD Center active verification publication name {0} was not received for {1} ms. Check if the owner center is connected.", id, new Long(now-nextBeat)));
						logger.exception(this, methodName, MessageFormat.format
						("TMDD Center active verification publication name {0} was not received for {1} ms. Check if the owner center is connected.", id, new Long(now-nextBeat)));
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
