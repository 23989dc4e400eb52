package com.ibm.ioc.datareceiver.wm;

import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.Timestamp;

/**
 * Work that records the end of a load: the receiver's last consumed time (the newest source time
 * it read) and the last processed time (now), and marks the load completed.
 */
public class DataReceiverStatusWM implements Work {

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private final IDataReceiver dataReceiver;

	public DataReceiverStatusWM(IDataReceiver dataReceiver) {
		this.dataReceiver = dataReceiver;
	}

	public void release() {
	}

	public void run() {
		String methodName = "run";
		try {
			logger.traceEntry(this, methodName);
			Timestamp now = new Timestamp(System.currentTimeMillis());
			Timestamp lastConsumed = dataReceiver.getMaxTSSource() != null ? dataReceiver.getMaxTSSource() : now;
			DataReceiverUtil.singleton().updateReceiverStatus(dataReceiver.getDataSourcID(), lastConsumed, now);
			dataReceiver.setLastProcessTS(now);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
}
