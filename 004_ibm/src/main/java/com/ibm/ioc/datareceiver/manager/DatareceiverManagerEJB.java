package com.ibm.ioc.datareceiver.manager;

import com.ibm.iit.ita.datareceiver.StreamsDataReceiverUtil;
import com.ibm.ioc.datareceiver.timer.DataReceiverTimerListener;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.DataReceiverCacheUtils;
import com.ibm.ioc.datareceiver.utils.DataReceiverConstant;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;

import commonj.timers.Timer;
import commonj.timers.TimerManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data receiver manager bean (ejb/DatareceiverManagerEJB): builds each data receiver from its
 * JSON definition and fires it on the data receiver timer manager (java:comp/env/dataReceiverTM)
 * every refresh interval; each expiry runs the receiver's consumeData. A started receiver stands in the data receiver
 * cache (services/cache/ioc/dataReceiver) under its id as [timer, timer listener, receiver].
 */
public class DatareceiverManagerEJB implements DatareceiverManagerEJBRemote, DatareceiverManagerEJBLocal {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/** Timers of the started receivers, by receiver id. */
	private final Map<Integer, Timer> timers = new ConcurrentHashMap<Integer, Timer>();

	/**
	 * @param json the receiver definition (a DataReceiver as JSON, with its id)
	 * @return true if the receiver was built and scheduled
	 */
	public boolean startDataReceiver(String json) {
		final String method = "startDataReceiver";
		try {
			logger.traceEntry(this, method);
			IDataReceiver receiver = StreamsDataReceiverUtil.singleton().startDataReceiver(json);
			TimerManager timerManager = ServiceLocator.singleton().getTimerManager();
			if (receiver == null || timerManager == null) return false;
			DataReceiverCacheUtils.singleton().setDataLoadSatus(false, receiver.getId());
			if ("DATABASE".equalsIgnoreCase(receiver.getDataSourceType()))
				receiver.setUserNamePassword(DataReceiverUtil.singleton().getDBUserPassword(receiver.getId()));
			DataReceiverTimerListener listener = new DataReceiverTimerListener(receiver);
			Timer timer = timerManager.schedule(listener, 0, Math.max(receiver.getRefrehinterval(), 1));
			Timer previous = timers.put(receiver.getId(), timer);
			if (previous != null) previous.cancel();
			// the running receiver, by id, for the data injection (DataInjectionJdbcUtils reads index 2)
			ServiceLocator.singleton().getDistributedMap().put(receiver.getId(), new ArrayList<Object>(Arrays.asList(timer, listener, receiver)));
			return true;
		} finally {
			logger.traceExit(this, method);
		}
	}

	/**
	 * Stops the timer of a receiver.
	 *
	 * @param sourceId the receiver id
	 * @return true if the receiver was running
	 */
	public boolean deleteDataReceiver(int sourceId) {
		Timer timer = timers.remove(sourceId);
		if (timer == null) return false;
		ServiceLocator.singleton().getDistributedMap().remove(sourceId);
		timer.cancel();
		return true;
	}

	/**
	 * Starts every receiver stored in ioc.DataReceiver.
	 */
	public void initDataReceiver() {
		final String method = "initDataReceiver";
		try (Connection conn = JdbcUtils.singleton().getDataSource().getConnection();
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(DataReceiverConstant.DATA_RECEIVER_SQL_QUERY)) {
			while (rs.next()) {
				String json = rs.getString("JSON");
				try {
					startDataReceiver(json);
				} catch (RuntimeException e) {
					logger.exception(this, method, e);
				}
			}
		} catch (Exception e) {
			logger.exception(this, method, e);
		}
	}
}
