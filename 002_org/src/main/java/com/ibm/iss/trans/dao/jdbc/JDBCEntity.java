package com.ibm.iss.trans.dao.jdbc;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.Expression;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * This implementation of Entity holds attribute values, optionally copied from a JDBC ResultSet row
 */
public class JDBCEntity implements Entity {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725D70\n\n"
			+ "(C) Copyright Northwind Ltd. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights "
			+ "- Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Northwind Ltd.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();
	private Attribute[] attrs;
	private Object[] vals;

	/**
	 * This constructor copies the current row of the result set
	 * 
	 * @param resultSet
	 * @throws Exception
	 */
	protected JDBCEntity(ResultSet resultSet) throws Exception {
		if (resultSet == null) {
			throw new Exception("JDBCEntity.JDBCEntity(): resultSet is null");
		}

		// Copies the row under the cursor, so the caller must have moved it there with next()
		// first. The entity stays usable after the cursor moves or closes. JDBC columns are
		// 1-based, hence i + 1.
		ResultSetMetaData metaData = resultSet.getMetaData();
		attrs = new Attribute[metaData.getColumnCount()];
		vals = new Object[metaData.getColumnCount()];
		for (int i = 0; i < attrs.length; i++) {

			// clob columns are typed as Object

			Class clazz;
			// Clob columns get type Object so any value passes the setters' type check. The value
			// itself is still stored as getObject returned it. Class.forName throws if the driver
			// reports a class name that cannot be loaded.
			if ((clazz = Class.forName(metaData.getColumnClassName(i + 1))) == Clob.class) {
				attrs[i] = new Attribute(metaData.getColumnName(i + 1), Object.class);

			} else {
				attrs[i] = new Attribute(metaData.getColumnName(i + 1), clazz);
			}
			vals[i] = resultSet.getObject(i + 1);
		}
	}

	/**
	 * This constuctor creates an entity with empty values
	 * 
	 * @param attrs
	 * @throws Exception
	 */
	protected JDBCEntity(Attribute[] attrs) throws Exception {
		this(attrs, null);
	}

	/**
	 * This constuctor creates an entity with populated values
	 * 
	 * @param attrs
	 *            this the attribute array
	 * @param vals
	 *            this is the value array, the i-th element of which matches the i-th element of the attribute
	 *            array
	 * @throws Exception
	 */
	protected JDBCEntity(Attribute[] attrs, Object[] vals) throws Exception {

		if (attrs == null)
			throw new Exception("JDBCEntity.JDBCEntity(): attrs is null");
		// The caller's array is kept, not copied, so later changes to it are seen here.
		// getAttributes hands out a copy instead.
		this.attrs = attrs;
		this.vals = new Object[attrs.length];

		// A null vals array leaves every value null.
		if (vals == null) {
			return;
		}

		// copy over all values

		for (int i = 0; i < attrs.length; i++) {
			// A shorter vals array leaves the remaining values null. Extra elements are ignored.
			if (vals.length <= i)
				return;

			if (vals[i] != null) {
				// Unlike the setters, this rejects an Expression unless it matches the attribute
				// type.
				if (!attrs[i].getType().isInstance(vals[i]))
					throw new Exception("JDBCEntity.JDBCEntity(): " + vals[i] + " is not of type " + attrs[i].getType()); //$NON-NLS-1$ //$NON-NLS-2$
				this.vals[i] = vals[i];
			}

		}

	}

	@Override
	public Attribute[] getAttributes() {
		// The array is copied but the Attribute objects are shared, which the identity lookup in
		// getAttributeValue relies on.
		Attribute[] ret = new Attribute[attrs.length];
		System.arraycopy(attrs, 0, ret, 0, attrs.length);
		return ret;
	}

	@Override
	public Object getAttributeValue(int i) throws Exception {
		TransCommonLogger logger = TransLogger.singleton();
		String methodName = "getAttributeValue"; //$NON-NLS-1$

		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "i: " + i);
		logger.trace(this, methodName, "this.attrs.length: " + attrs.length);
		logger.trace(this, methodName, "this.vals[i]: " + vals[i]);

		if ((i < 0) || (i >= attrs.length))
			throw new Exception("JDBCEntity.getAttribute(): index out of bounds"); //$NON-NLS-1$
		return vals[i];
	}

	@Override
	public Object getAttributeValue(Attribute attribute) throws Exception {
		TransCommonLogger logger = TransLogger.singleton();
		String methodName = "getAttributeValue"; //$NON-NLS-1$

		logger.traceEntry(this, methodName);
		if (attribute == null) {
			throw new Exception("JDBCEntity.getAttribute(): attrbute is null"); //$NON-NLS-1$
		}

		for (int i = 0; i < attrs.length; i++) {
			// Lookup is by identity. An Attribute with the same name but a different instance is
			// reported as unknown.
			if (attrs[i] == attribute) {
				return vals[i];
			}
		}
		throw new Exception("JDBCEntity.getAttribute(): attrbute " + attribute + " is unknown"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void setAttributeValue(Attribute attribute, Object value) throws Exception {
		if (attribute == null) {
			throw new Exception("JDBCEntity.getAttribute(): attrbute is null"); //$NON-NLS-1$
		}

		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i] == attribute) {
				// Null and any Expression are accepted whatever the attribute type. Other values
				// must be instances of it.
				if (value == null || attrs[i].getType().isInstance(value) || (value instanceof Expression)) {
					vals[i] = value;
					return;
				}
				throw new Exception("JDBCEntity.JDBCEntity(): " + value + " is not of type " + attrs[i].getType()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		throw new Exception("JDBCEntity.setAttribute(): attrbute " + attribute + " is unknown"); //$NON-NLS-1$ //$NON-NLS-2$

	}

	@Override
	public void setAttributeValue(int i, Object value) throws Exception {
		if ((i < 0) || (i >= attrs.length))
			throw new Exception("JDBCEntity.setAttribute(): index out of bounds"); //$NON-NLS-1$

		if (value == null || attrs[i].getType().isInstance(value) || (value instanceof Expression)) {
			vals[i] = value;
			return;
		}
		throw new Exception("JDBCEntity.JDBCEntity(): " + value + " is not of type " + attrs[i].getType()); //$NON-NLS-1$ //$NON-NLS-2$

	}

	@Override
	public String toString() {
		String ret = "JBBCEntity.class["; //$NON-NLS-1$
		for (int i = 0; i < (attrs.length - 1); i++)
			ret += attrs[i] + ": " + vals[i] + ", "; //$NON-NLS-1$ //$NON-NLS-2$
		ret += attrs[attrs.length - 1] + ": " + vals[attrs.length - 1] + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		return ret;
	}
}
