/*
 * Extends Request with a subscription name, a publication interval, and an action and type that
 * are stored unchecked. The superclass constructor runs first, so a null dialog type is reported
 * before the name or interval is examined. Construction then rejects a null name and a negative
 * interval, each by logging and throwing an ISSException wrapping InvalidArgument.
 */
package com.ibm.iss.trans.tmdd;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.text.MessageFormat;

public class Subscription extends Request {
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

	private String name;
	private String action;
	private String type;
	/**
	 * Never negative after construction; zero passes the check, while -1 is rejected.
	 */
	private long interval;

	public Subscription(String name, String dialogType, long interval, String action, String type, String arg) throws Exception {
		super(dialogType, arg);
		final TransCommonLogger logger = TransLogger.singleton();
		final String methodName = "Subscription";
		logger.traceEntry(this, methodName);

		if (name == null) {
			String detail = MessageFormat.format("Name is null", (Object[])null);
			ISSException issex = new ISSException(detail, new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		// Only the lower bound is checked, so any non-negative long, including Long.MAX_VALUE, is
		// accepted as is.
		if (interval < 0L) {
			// The message is formatted with the subscription name.
			String detail = MessageFormat.format("Specified publication interval for subscription {0} is less than zero", name);
			ISSException issex = new ISSException(detail, new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		this.name = name;
		this.interval = interval;
		this.action = action;
		this.type = type;

		logger.traceExit(this, methodName);
	}

	public String getName() {
		return name;
	}

	public long getInterval() {
		return interval;
	}

	public String getAction() {
		return action;
	}

	public String getType() {
		return type;
	}

}
