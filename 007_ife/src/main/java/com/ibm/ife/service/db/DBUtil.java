package com.ibm.ife.service.db;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.ServiceException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.opengis.filter.Filter;

public abstract class DBUtil {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static final Map<String, DBUtil> INSTANCES = new HashMap<String, DBUtil>();

	static {
		Properties properties = new Properties();
		try {
			InputStream in = DBUtil.class.getResourceAsStream("/service.properties");
			try {
				properties.load(in);
			} finally {
				if (in != null) {
					in.close();
				}
			}
			for (Object key : properties.keySet()) {
				Object value = properties.get(key);
				if (key.toString().startsWith("DB.")) {
					String type = key.toString().substring(3);
					String clazz = value.toString();
					DBUtil obj = (DBUtil) Thread.currentThread().getContextClassLoader().loadClass(clazz).newInstance();

					INSTANCES.put(type, obj);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	public static DBUtil getInstance(Connection connection) throws SQLException {
		for (String key : INSTANCES.keySet()) {
			DBUtil inst = INSTANCES.get(key);
			if (inst.accept(connection)) {
				return inst;
			}
		}
		String productName = connection.getMetaData().getDatabaseProductName();
		throw new ServiceException("Not supported database: " + productName);
	}

	/**
	 * Can accept this connection
	 * 
	 * @param connection
	 * @return
	 * @throws SQLException
	 */
	public abstract boolean accept(Connection connection) throws SQLException;

	/**
	 * Perform count query with specified connection
	 * 
	 * @param connection
	 * @param query
	 * @return
	 * @throws SQLException
	 */
	abstract public int queryCount(Connection connection, Query query) throws SQLException;

	/**
	 * Perform query with specified connection
	 * 
	 * @param connection
	 * @param query
	 * @return
	 * @throws SQLException
	 */
	abstract public NamedParameterResultSet query(Connection connection, Query query) throws SQLException;

	/**
	 * perform insert/update/delete for a list updates
	 * 
	 * @param connection
	 * @param sql
	 * @param rows
	 * @param propertyDefintions
	 * @throws SQLException
	 */
	abstract public void update(Connection connection, String sql, List<TypedMap> rows, PropertyDefinitions propertyDefintions) throws SQLException;

	/**
	 * Read the geometry value at the specified column index
	 * 
	 * @param resultSet
	 * @param index
	 * @return
	 * @throws SQLException
	 */
	abstract public String getGeometry(ResultSet resultSet, int index) throws SQLException;

	/**
	 * Parse CQL to database specified SQL
	 * 
	 * @param f
	 * @param parameters
	 * @param batch
	 * @return
	 */
	abstract public String parseCQL(Filter f, TypedMap parameters, int batch);

}
