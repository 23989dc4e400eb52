/*
 * Hands out database connections by asking the data source held by the JdbcUtils singleton for a
 * new one each time. The class holds no fields of its own.
 */
package com.ibm.ioc.stat.common;

import com.ibm.ioc.jdbc.utils.JdbcUtils;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Connections from the managed IOC data source (JNDI jdbc/ioc).
 */
public class ManagableConnectionFactory implements IConnectionFactory {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Each call yields a separate connection, which the caller must close. Any SQLException raised
     * while getting it passes through without being wrapped.
     */
    public Connection createConnection() throws SQLException {
        return JdbcUtils.singleton().getDataSource().getConnection();
    }
}
