/*
 * Connects a data receiver to a commonj timer: each expiry runs one consumeData pass on the
 * receiver given to the constructor and traces how many milliseconds that pass took. The receiver
 * field is not reassigned after construction, so every expiry drives the same receiver.
 */
package com.ibm.ioc.datareceiver.timer;

import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;

import commonj.timers.Timer;
import commonj.timers.TimerListener;

public class DataReceiverTimerListener implements TimerListener 
{
	public static final String COPYRIGHT = "\n\n" + 
	"Licensed Materials - Property of IBM\n\n" + 
	"5725-D69\n\n" + 
	"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";


	IDataReceiver dataRec=null;

	private static final ISSLogger logger = DataReceiverLogger.singleton();
	public DataReceiverTimerListener(IDataReceiver dataReceiver)
	{
		String method = "DataReceiverTimerListener";
		logger.traceEntry(this, method);
		dataRec=dataReceiver;
		logger.traceExit(this, method);
	}
	public void timerExpired(Timer timer)
	{
		String method = "timerExpired";
		long startTime = System.currentTimeMillis();
		logger.traceEntry(this, method);
		// The measured time covers only the work consumeData does before it returns.
		dataRec.consumeData();
		long elapsedTime = System.currentTimeMillis() - startTime;
		logger.trace(this, method,"Time Consumed is :"+elapsedTime);
		logger.traceExit(this, method);
	}
}
