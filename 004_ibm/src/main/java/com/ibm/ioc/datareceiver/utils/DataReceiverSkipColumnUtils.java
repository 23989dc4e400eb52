package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.util.Arrays;
import java.util.Map;

/**
 * A column is skipped when its index equals the integer held in the sourceName of an entry in the
 * receiver's skipped columns.
 */
public class DataReceiverSkipColumnUtils {

	public static volatile DataReceiverSkipColumnUtils dataReceiverSkipColumnUtils = null;

	private static final ISSLogger logger = DataReceiverLogger.singleton();
	
	public final static String COPYRIGHT = new StringBuffer()
			.append("\n").append("\n")
			.append("Licensed Materials - Property of Sample Vendor").append("\n")
			.append("\n").append("5725-D69").append("\n").append("\n")
			.append(
					"(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved")
			.append("\n").append("\n")
			.append(
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.")
			.append("\n").append("\n").toString();
	
	/**
	 * No lock is taken, so concurrent first calls may each build an instance; the class has no
	 * instance fields, so any of them serves.
	 */
	public static DataReceiverSkipColumnUtils singleton() {
		DataReceiverSkipColumnUtils temp = dataReceiverSkipColumnUtils;
		if (temp == null) {
			temp = new DataReceiverSkipColumnUtils();
			dataReceiverSkipColumnUtils = temp;
		}
		return dataReceiverSkipColumnUtils;
	}
	
	public int[] getSkippedColumnIndex(DataReceiver dataReceiver) {
		String method = "getSkippedColumnIndex";
		int[] skipColIndex = null;
		
		try {
			logger.traceEntry(this,method);
			
			// Check if Column element is null
			if(dataReceiver.getColumns() != null){
				int skipColSize = dataReceiver.getSkippedColumns().size();
				skipColIndex = new int[skipColSize];
				Arrays.fill(skipColIndex, -1);
				
				// Collections of Skipped Column Indexes 
				for (int i=0; i<skipColSize; i++) {					
					@SuppressWarnings("unchecked")
					Map<Object,Object> jso = (Map<Object,Object>)dataReceiver.getSkippedColumns().get(i);
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "jso map object :" +jso);
					}
					// sourceName must be a String holding a decimal integer; otherwise the loop
					// stops and unfilled slots stay -1, e.g. "2","x","5" gives {2,-1,-1}.
					skipColIndex[i] = Integer.parseInt((String)jso.get("sourceName"));				
				}				
			}
		} catch(Exception e) {
			// errors are ignored; whatever was collected so far is returned
		} finally{
			logger.traceExit(this, method);
		}
		return skipColIndex;
	}

	/**
	 * Returns false when currentColIndex is listed: with {2,5}, 5 gives false and 3 gives true. A
	 * null array throws.
	 */
	public boolean addTheCurrentElemenet(int[] skipColIndex, int currentColIndex) {
		String method = "skipTheCurrentElemenet";
				
		try{
			logger.traceEntry(this, method);
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "currentColIndex" +currentColIndex);
			}
			for (int i=0; i<skipColIndex.length; i++) {
				
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "skipColIndex[" +i+"]" +skipColIndex[i]);
				}				
				if (skipColIndex[i]==currentColIndex) {
					return false;
				} 				
			}			
			return true;
		} finally{
			logger.traceExit(this, method);
		}
	}
}
