/*
 * Hands a batch of received insert and update rows, plus the receiver that produced them, to one
 * of two downstream paths as an asynchronous Work unit. The constructor only stores the two lists,
 * the receiver and a flag, and run chooses the path from that flag. One path publishes everything
 * to JMS; the other loads a callback class by name and calls it directly. Any exception in either
 * path is logged and swallowed, so the caller never sees a failure.
 */
package com.ibm.ioc.datareceiver.wm;

import com.ibm.ioc.datareceiver.jms.object.DataReceiverJMSObject;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.datareceiver.utils.callback.DataReceiverCallBack;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.message.publisher.Publisher;
import com.ibm.websphere.asynchbeans.Work;

import java.util.List;
import java.util.Map;

public class DataReceiverCallBackWM implements Work {

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	// DataSource data received in a list of key,value pair format
	List<Map<String, Object>> insertlist;
	List<Map<String, Object>> updatelist;

	IDataReceiver datareceiver;

	boolean publishDataLoadToJMS = false;

	/**
	 * References are stored as given with no checks, so a null receiver only shows up in run,
	 * where getUniqueName fails and the catch logs it.
	 */
	public DataReceiverCallBackWM(List<Map<String, Object>> insertlist,
			List<Map<String, Object>> updatelist, IDataReceiver datareceiver,
			boolean publishDataLoadTOJMS) {
		this.updatelist = updatelist;
		this.insertlist = insertlist;
		this.datareceiver = datareceiver;
		publishDataLoadToJMS = publishDataLoadTOJMS;
	}

	@Override
	public void release() {

	}

	public void run() {
		Class<?> dataReceiverCallBackClass;
		String methodName = "run";

		try {
			logger.traceEntry(this,methodName);
			if(publishDataLoadToJMS){
				
				// Both lists and the receiver travel together in one object message, addressed by
				// the receiver's unique name.
				DataReceiverJMSObject jmsObj = new DataReceiverJMSObject();
				jmsObj.setInsertlist(insertlist);
				jmsObj.setUpdatelist(updatelist);
				jmsObj.setDataReceiver(datareceiver);
				Publisher.publishJmsObjectMessage(jmsObj,datareceiver.getUniqueName());
				
			}else{
				// The class name is read and instantiated on every run, so each run gets a fresh
				// callback. The class needs a public no-argument constructor and must implement
				// DataReceiverCallBack, or the resulting exception is caught below.
				dataReceiverCallBackClass = Class
						.forName(DataReceiverUtil.singleton()
								.getCallBackClassName());

				DataReceiverCallBack dataReceiverCallBack = (DataReceiverCallBack) dataReceiverCallBackClass
						.newInstance();

				dataReceiverCallBack.processCallBack(insertlist, updatelist,
						datareceiver);
			}

		} catch (Exception e) {
			// The exception is logged whether tracing is on or off; run still returns normally.
			logger.exception(this, methodName, e);
		}finally{
			logger.traceExit(this, methodName);
		}
	}

}
