package com.ibm.ioc.jdbc.utils;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Maps the current row of a result set to an object.
 */
public interface ResultSetMapper<T> {

	/**
	 * @param rs result set positioned on the row to map
	 * @return the object of the row
	 */
	T mapResultSet(ResultSet rs) throws SQLException;
}
