/*
 * Exposes the current row of a live JDBC ResultSet as an Entity without copying it, so reads and
 * writes go straight to the cursor and the values change as the ResultSet advances. Column
 * metadata is fetched once in the constructor. Values are reached either by zero-based index,
 * shifted to JDBC's one-based columns, or by the attribute's column name.
 */
package com.ibm.iss.trans.dao.jdbc;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.Entity;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * This implementation of Entity wraps JDBC ResultSet
 *
 */

public class JDBCResultSet implements Entity {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725D70\n\n" +
		"(C) Copyright Northwind Ltd. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights " +
		"- Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n" +
		"Northwind Ltd.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();

	private ResultSet resultSet;
	private ResultSetMetaData metaData;

	/**
	 * Keeps a reference to the caller's ResultSet, so whoever advances or closes it controls what
	 * this entity sees.
	 */
	protected JDBCResultSet(ResultSet resultSet) throws Exception {
		if (resultSet == null)
			throw new Exception("JDBCResultSet.JDBCResultSet(): resultSet is null");

		this.resultSet = resultSet;

		metaData = this.resultSet.getMetaData();
	}

	@Override
	public Attribute[] getAttributes() {
		try {
			// Each call builds new Attribute objects, so two calls return distinct instances;
			// metadata column i+1 becomes element i.
			Attribute[] ret = new Attribute[metaData.getColumnCount()];
			for (int i=0; i < ret.length; i++) {
				ret[i] = new Attribute(
					metaData.getColumnName(i+1),
					Class.forName(metaData.getColumnClassName(i+1))
				);
			}
			return ret;
		} catch (Exception shouldntHappen) {
			return null;
		}
	}
	/**
	 * @param i zero-based index
	 * @throws Exception
	 */
	@Override
	public Object getAttributeValue(int i) throws Exception {
		// Index 0 maps to JDBC column 1, and there is no range check here, so the driver reports a
		// bad index.
		return resultSet.getObject(i+1);
	}


	@Override
	public Object getAttributeValue(Attribute attribute) throws Exception {
		if (attribute == null) {
			throw new Exception("JDBCResultSet.getAttribute(): attrbute is null"); //$NON-NLS-1$
		}
		String name = attribute.getName();
		// Lookup uses the column name, not attribute identity, so any Attribute with a matching
		// name works.
		return resultSet.getObject(name);
	}


	@Override
	public void setAttributeValue(Attribute attribute, Object value) throws Exception {
		if (attribute == null) {
			throw new Exception("JDBCResultSet.getAttribute(): attrbute is null"); //$NON-NLS-1$
		}

		String name = attribute.getName();
		// Under JDBC, updateObject changes only the result set's row until updateRow is called,
		// and a read-only result set rejects it.
		resultSet.updateObject(name, value);
	}


	@Override
	public void setAttributeValue(int i, Object value) throws Exception {
		resultSet.updateObject(i+1, value);
	}

}
