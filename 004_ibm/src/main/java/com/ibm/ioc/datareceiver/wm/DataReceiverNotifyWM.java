/*
 * Sends one error notification as an asynchronous Work unit, choosing between a whole-load failure
 * and a per-item retry report. A non-empty notification map marks the whole load as failed and
 * takes precedence over the failed-item list.
 */
package com.ibm.ioc.datareceiver.wm;

import com.ibm.ioc.datareceiver.dao.DataImportErrorDAO;
import com.ibm.ioc.datareceiver.utils.DataReceiverNotificationUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.websphere.asynchbeans.Work;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataReceiverNotifyWM implements Work {
	
	private static final ISSLogger logger = DataReceiverLogger.singleton();

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Both initial values are always replaced by the constructor arguments, which may be null.
	 */
	private Map<Object,Object> notificationMap = new HashMap<Object, Object>();
	private ArrayList<DataImportErrorDAO> failedItemList = new ArrayList<DataImportErrorDAO>();
	
	private boolean isCompleteLoadFailed = false;

	public void release() {

	}

	public DataReceiverNotifyWM(Map<Object,Object> notificationMap, ArrayList<DataImportErrorDAO> failedItemList) {

		this.notificationMap = notificationMap;
		// A map such as {DS_NAME, EXCEPTION} selects the complete-failure notice, while a null or
		// empty map falls through to the retry notice.
		if(this.notificationMap!=null && this.notificationMap.size()>0){
			isCompleteLoadFailed = true;
		}
		this.failedItemList = failedItemList;
	}

	public void run() {
		String methodName = "run";
		try {
			logger.traceEntry(this, methodName);
			if(isCompleteLoadFailed){
				// Values of other types throw ClassCastException, which run does not catch, so it
				// leaves run after traceExit.
				String dataSourceName = (String)this.notificationMap.get("DS_NAME");
				Exception exception = (Exception)this.notificationMap.get("EXCEPTION");
				DataReceiverNotificationUtils.singleton().sendErrorNotification(dataSourceName,exception);   
				
			}else{
				DataReceiverNotificationUtils.singleton().sendRetryErrorNotification(failedItemList);
			}
			
		} finally {
			logger.traceExit(this, methodName);
		}
	}

}
