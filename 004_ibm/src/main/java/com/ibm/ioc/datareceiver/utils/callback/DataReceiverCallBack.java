package com.ibm.ioc.datareceiver.utils.callback;

import com.ibm.ioc.datareceiver.types.IDataReceiver;

import java.util.List;
import java.util.Map;

/**
 * Implemented by the class a data receiver names as its call back: called with the rows each
 * batch inserted and updated.
 */
public interface DataReceiverCallBack {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	void processCallBack(List<Map<String, Object>> insertList, List<Map<String, Object>> updateList, IDataReceiver dataReceiver);
}
