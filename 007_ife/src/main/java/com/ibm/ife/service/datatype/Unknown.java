/*
 * Handles values as plain strings. Null or a String is valid; values are bound with setString and
 * read with getString; parse and serialize return the value cast to String. Any format argument is
 * ignored.
 */
package com.ibm.ife.service.datatype;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Unknown extends DataType<Object> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	@Override
	public boolean valid(Object value) {
		if (value == null || value instanceof String) {
			return true;
		}
		return false;

	}

	@Override
	public void persist(PreparedStatement stmt, int index, Object value) throws SQLException, IOException {
		// A non-String value fails the cast with ClassCastException, which is not converted to
		// SQLException; null binds SQL NULL.
		stmt.setString(index, (String) value);
	}

	@Override
	public Object read(ResultSet resultSet, int index) throws SQLException, IOException {
		return resultSet.getString(index);
	}

	@Override
	public Object parse(Object value, String format) throws IOException {
		// The cast throws an unchecked ClassCastException for non-String input rather than
		// IOException.
		return (String) value;
	}

	@Override
	public Object serialize(Object value, String format) throws IOException {
		return (String) value;
	}

	@Override
	public String name() {
		return "Unkown";
	}
}
