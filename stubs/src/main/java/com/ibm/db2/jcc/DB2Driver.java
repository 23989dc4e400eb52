/*
 * Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc.DB2Driver), which the project loads by name for its
 * "jdbc:db2://host:port/database" URLs. There is no DB2 server here: every such URL is handed to the project's
 * one H2 database in DB2 mode (folder: system property db.dir, default ./target/db), with the user and password
 * given, which H2 checks.
 */
package com.ibm.db2.jcc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements Driver {

    static {
        try {
            DriverManager.registerDriver(new DB2Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The H2 URL that stands for every DB2 database. */
    public static String h2Url() {
        return "jdbc:h2:" + System.getProperty("db.dir", "./target/db")
                + "/suite;MODE=DB2;AUTO_SERVER=TRUE;INIT=RUNSCRIPT FROM 'classpath:sql/init.sql'";
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        return new org.h2.Driver().connect(h2Url(), info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:db2:");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 4;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
