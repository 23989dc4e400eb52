package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.websphere.cache.DistributedMap;

import java.util.ArrayList;

/**
 * This class will store all the useful cache methods which will be used in
 * Data receiver EJB
 */
public class DataReceiverCacheUtils {

	/**
	 * Holds the one shared instance. It is volatile so that a reference stored by one thread is
	 * seen by other threads reading the field.
	 */
	public static volatile DataReceiverCacheUtils dataReceiverCacheUtils = null;
	private static final ISSLogger logger = DataReceiverLogger.singleton();
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  "
			+ "All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.\n\n";

	boolean isDataLoadStarted = false;

	DistributedMap dmDR = null;

	public final  String prefix = "status_";

	/**
	 * Get instance of class
	 * 
	 * @return {@link DataReceiverCacheUtils}
	 */
	public static DataReceiverCacheUtils singleton() {

		// Reads the field once into a local. A new instance is created and stored only when
		// nothing has been stored yet.
		final DataReceiverCacheUtils temp = dataReceiverCacheUtils;
		if (temp == null) {
			return dataReceiverCacheUtils = new DataReceiverCacheUtils();
		}

		return dataReceiverCacheUtils;
	}

	/**
	 * This method is use to set value to cache
	 */
	public void setDataLoadSatus(boolean status, int id) {

		final String methodName = "setDataLoadSatus";

		logger.traceEntry(this, methodName);

		if (logger.isTraceEnabled()) {

			logger.trace(this, methodName, "status :" + status);
			logger.trace(this, methodName, "id :" + id);
		}

		// The status map is looked up again on every call, so each write goes to whatever map the
		// locator returns at that moment.
		dmDR = ServiceLocator.singleton()
				.getDataReceiverCache(
						DataReceiverConstant.DATA_RECEIVER_STATUS_CACHE_REFERENCE);

		// The stored value is a one-element list whose element 0 is the status. getDataLoadSatus
		// reads element 0 back, so both methods must keep this layout.
		final ArrayList<Object> dataReceiverArraySatus = new ArrayList<Object>(
				1);

		dataReceiverArraySatus.add(0, status);

		// Keys join the prefix and the id, e.g. id 7 gives "status_7".
		dmDR.put(prefix + id, dataReceiverArraySatus);

		logger.traceExit(this, methodName);
	}

	/**
	 * This method is use to retrieve value to cache
	 */
	public boolean getDataLoadSatus(int id) {

		final String methodName = "getDataLoadSatus";

		logger.traceEntry(this, methodName);

		if (logger.isTraceEnabled()) {

			logger.trace(this, methodName, "id :" + id);
		}

		ArrayList<Object> dReceiverStatus;

		boolean isDataLoadStarted = false;

		dmDR = ServiceLocator.singleton()
				.getDataReceiverCache(
						DataReceiverConstant.DATA_RECEIVER_STATUS_CACHE_REFERENCE);

		dReceiverStatus = (ArrayList<Object>) dmDR.get(prefix + id);

		try {

			// With no entry for the id, the map returns null and get(0) throws. The exception is
			// logged, and the method returns false.
			isDataLoadStarted = (boolean) dReceiverStatus.get(0);

		} catch (final Exception e) {

			logger.exception(this, methodName, e);
		}

		if (logger.isTraceEnabled()) {

			logger.trace(this, methodName, "isDataLoadStarted :"
					+ isDataLoadStarted);
		}

		logger.traceExit(this, methodName);
		return isDataLoadStarted;

	}
}
