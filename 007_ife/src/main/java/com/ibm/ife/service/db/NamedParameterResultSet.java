/*
 * Wraps a JDBC result set together with the statement that produced it and turns each row into a
 * TypedMap keyed by property names. The constructor reads the column labels once and maps each to
 * a property name and data type through the property definitions. getRow, called after next()
 * returns true, reads only the columns whose type was found, and close releases both the result
 * set and the statement.
 */
package com.ibm.ife.service.db;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.datatype.DataType;
import com.ibm.ife.service.exceptions.ServiceException;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class NamedParameterResultSet {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-W39\n\n(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	NamedParameterStatement stmt;
	ResultSet resultSet;
	String productName;
	int columnCount;
	String[] columnNames;
	String[] columnTypes;
	String[] propertyNames;
	DataType<?>[] propertyTypes;
	PropertyDefinitions propertyDefinitions;

	public NamedParameterResultSet(ResultSet resultSet, NamedParameterStatement stmt, PropertyDefinitions propertyDefinitions) throws SQLException {
		this.resultSet = resultSet;
		this.stmt = stmt;
		this.propertyDefinitions = propertyDefinitions;

		productName = this.resultSet.getStatement().getConnection().getMetaData().getDatabaseProductName();

		ResultSetMetaData metadata = this.resultSet.getMetaData();
		columnCount = metadata.getColumnCount();
		columnNames = new String[columnCount];
		columnTypes = new String[columnCount];
		propertyNames = new String[columnCount];
		propertyTypes = new DataType[columnCount];

		for (int i = 0; i < columnCount; i++) {
			columnNames[i] = metadata.getColumnLabel(i + 1);
			columnTypes[i] = metadata.getColumnTypeName(i + 1);
			// Column labels are translated to property names; a column whose property has no data
			// type gets null here and is left out of every row.
			propertyNames[i] = propertyDefinitions.getPropertyName(columnNames[i]);
			propertyTypes[i] = propertyDefinitions.getDataType(propertyNames[i], false);
		}
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public NamedParameterStatement getStatement() {
	    return stmt;
	}
	
	public boolean next() throws SQLException {
		return resultSet.next();
	}

	public TypedMap getRow() throws SQLException, IOException {

		TypedMap result = new TypedMap(propertyDefinitions);
		for (int i = 0; i < columnNames.length; i++) {
			if (propertyTypes[i] != null) {
				Object value = null;
				try {
					// Each data type reads its own column at JDBC index i + 1, since JDBC columns
					// are numbered from 1; a read failure is rethrown as a ServiceException naming
					// the property and the type.
					value = propertyTypes[i].read(resultSet, i + 1);
				} catch (Exception e) {
					e.printStackTrace();
					throw new ServiceException("Can not covernt property \"" + propertyNames[i] + "\" to \""
							+ propertyTypes[i].name() + "\"", e);
				}
				result.put(propertyNames[i], value);
			}
		}

		return result;
	}

	public void close() {
		// Each close is tried separately, so a failure closing the result set is printed and the
		// statement is still closed; nothing is thrown to the caller.
		try {
			resultSet.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (stmt!=null) {
                stmt.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
