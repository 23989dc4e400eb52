package com.ibm.ioc.jdbc.utils;

import java.util.ArrayList;

/**
 * This class encapsulates information related to a prepared statement.
 * This is mainly used to build a prepared statement by gathering information as the query string is being built.
 */
public class PreparedStmtInfo {
	/**
	 * this class copyright instance
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private StringBuilder queryString = new StringBuilder();
	private ArrayList<Class<?>> types = new ArrayList<Class<?>>();
	private ArrayList<Object> values = new ArrayList<Object>();
	
	public PreparedStmtInfo() {
		//Default constructor
	}
	
	public PreparedStmtInfo(String queryString) {
		this.queryString.append(queryString);
	}
	
	public StringBuilder getQueryString() {
		return queryString;
	}
	public ArrayList<Class<?>> getTypes() {
		return types;
	}
	public ArrayList<Object> getValues() {
		return values;
	}

	public void addNewParameter(Class<?> type, Object value) {
		types.add(type);
		values.add(value);
	}
}
