package com.ibm.ife.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-thread name/value store: each thread sees only its own map, which lives until remove() is
 * called on that thread.
 */
public class Context {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * This is the thread local holder for the parameters.
	 */
	private static ThreadLocal<Map<String, Object>> THREAD_CONTEXT = new ThreadLocal<Map<String, Object>>();

	/**
	 * Gets a value from the Context.
	 * 
	 * @param name name of the parameter
	 * @return value of the parameter, may be null
	 */
	public static Object get(String name) {
		Map<String, Object> context = THREAD_CONTEXT.get();
		if (context == null) {
			context = new HashMap<String, Object>();
			THREAD_CONTEXT.set(context);
		}
		return context.get(name);
	}

	/**
	 * Puts a value into the Context.
	 * 
	 * @param name  name of the parameter
	 * @param value value of the parameter, may be null
	 */
	public static void put(String name, Object value) {
		Map<String, Object> context = THREAD_CONTEXT.get();
		if (context == null) {
			context = new HashMap<String, Object>();
			THREAD_CONTEXT.set(context);
		}
		context.put(name, value);
	}

	/**
	 * Removes all entries from the Context.
	 */
	static void remove() {
		// Drops the whole map, so the next call on this thread starts empty; JavaInterface calls
		// this after every service call.
		THREAD_CONTEXT.remove();
	}
}
