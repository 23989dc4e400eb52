/*
 * Holds one TMDD dialog request: a required dialog type, an optional argument fixed at
 * construction, and a result that stays null until setResult stores one. The constructor logs
 * entry and exit. On a null dialog type it logs and throws an ISSException wrapping
 * InvalidArgument before any field is set.
 */
package com.ibm.iss.trans.tmdd;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.text.MessageFormat;

public class Request {
	/**
	 * Product Copyright.
	 */
	public static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"5725D70\n\n" +
		"(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n" ;

	private String dialogType;
	/**
	 * This is the only mutable field; TmddOCClient.initiateSubscriptions writes here the string
	 * returned by the matching send call.
	 */
	private String result;
	private String arg;

	public Request(String dialogType, String arg) throws Exception {
		final TransCommonLogger logger = TransLogger.singleton();
		final String methodName = "Subscription";
		logger.traceEntry(this, methodName);

		if (dialogType == null) {
			String detail = MessageFormat.format("Specified TMDD dialog type is null", (Object[])null);
			ISSException issex = new ISSException(detail, new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		this.dialogType = dialogType;
		this.arg = arg;

		logger.traceExit(this, methodName);
	}

	public String getDialogType() {
		return dialogType;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}

	public String getArg() {
		return arg;
	}


}
