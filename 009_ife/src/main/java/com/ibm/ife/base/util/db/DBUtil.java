/*
 * Supplies database connections and JNDI resources. Settings are read once from ife.properties
 * when the class loads. getConnection probes JNDI once; if the configured datasource resolves, it
 * draws from it, and otherwise it opens a direct driver connection. JNDI lookups go through a
 * shared InitializerCoordinator, so each name is looked up at most once and a failed lookup stays
 * failed.
 */
package com.ibm.ife.base.util.db;

import com.ibm.ife.base.util.concurrent.Initializer;
import com.ibm.ife.base.util.concurrent.InitializerCoordinator;
import com.ibm.ife.common.utils.properties.PropertiesLoader;
import com.ibm.ife.framework.common.utils.EncryptUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

public class DBUtil {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private final static String IFE_PROPERTIES = "ife.properties";
    /**
     * Defaults
     */
    private static String JNDI_DATASOURCE = null;
    private static String JDBC_DRIVER_CLASS = null;
    private static String JDBC_USER = null;
    private static String JDBC_PASSWORD = null;
    private static String JDBC_CONNECTION_URL = null;

    /**
     * A null value means the environment has not been probed yet; once the probe runs, the result
     * is cached for the life of the class.
     */
    private static Boolean IS_CONTAINER = null;

    static {// initialize matching jndi name and connections
        // Static blocks run in textual order, so this runs before jndiResCoordinator is assigned
        // and must not use it.
        _initFromProerties();
    }
    private static InitializerCoordinator jndiResCoordinator;

    static {
        // Waiters for a lookup already in progress give up after 5000 ms.
        jndiResCoordinator = new InitializerCoordinator(new JNDIResourceInitializer(), 5000);
    }

    private static void _initFromProerties() {
        PropertiesLoader props = new PropertiesLoader(IFE_PROPERTIES);
        JNDI_DATASOURCE = props.getProperty("JNDI_DATASOURCE");
        JDBC_DRIVER_CLASS = props.getProperty("JDBC_DRIVER_CLASS");
        JDBC_USER = props.getProperty("JDBC_USER");
        JDBC_PASSWORD = props.getProperty("JDBC_PASSWORD");
        // The stored password is decrypted before any connection uses it.
        JDBC_PASSWORD = EncryptUtil.decrypt(JDBC_PASSWORD);// decrypt password
        JDBC_CONNECTION_URL = props.getProperty("JDBC_CONNECTION_URL");
    }

    /**
     * Get database connection with default setting
     *
     * @return
     * @throws SQLException
     */
    public static Connection getConnection() throws SQLException {
        if (isContainerEnvironment()) {
            // In a container, a datasource lookup for this name has already been attempted by the
            // probe, so the result comes from the coordinator.
            return getConnection(JNDI_DATASOURCE);
        } else {
            return _getDirectConnection();
        }
    }

    /**
     * Get a connection from the datasource bound to the given JNDI name, using read-committed isolation.
     *
     * @param jndiName
     * @return
     * @throws SQLException
     */
    public static Connection getConnection(String jndiName) throws SQLException {
        DataSource ds = getDataSource(jndiName);
        if (ds != null) {
            Connection conn = ds.getConnection();
            conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
            return conn;
        } else {
            // This also covers a lookup that failed earlier, because later coordinator calls for
            // that name return null.
            throw new SQLException("Datasource " + jndiName + " is not found");
        }
    }


    private static Connection _getDirectConnection() throws SQLException {
        try {
            // Loading the class lets DriverManager find the driver.
            Class.forName(JDBC_DRIVER_CLASS);
        } catch (ClassNotFoundException e) {
            throw new SQLException("JDBC driver class " + JDBC_DRIVER_CLASS + " is not found.");
        }
        // set properties for userName and password
        Properties props = new Properties();
        props.setProperty("user", JDBC_USER);
        props.setProperty("password", JDBC_PASSWORD);
        // Enables named markers such as :scenarioId, which QueryUtil binds by name.
        props.setProperty("enableNamedParameterMarkers", new String("1"));
        return DriverManager.getConnection(JDBC_CONNECTION_URL, props);
    }


    /************ JNDI resource part ********************************/
    private static class JNDIResourceInitializer implements Initializer {

        @Override
        public Object init(String jndiName) {
            InitialContext ic = null;
            try {
                // A fresh context is opened for each lookup and closed in the finally block;
                // errors during close are ignored.
                ic = new InitialContext();
                Object ds = ic.lookup(jndiName);
                return ds;
            } catch (Throwable e) {
                // The first caller for the name receives this exception through the coordinator's
                // get, and the name is then marked failed.
                throw new RuntimeException("JNDI resource " + jndiName + " is not found", e);
            } finally {
                if (ic != null) {
                    try {
                        ic.close();
                    } catch (Throwable e) {
                    }
                }

            }
        }
    }

    public static DataSource getDataSource(String jndiName) {
        return (DataSource) jndiResCoordinator.get(jndiName);
    }

    public static UserTransaction getUserTransaction() {
        // Resolves the name "java:comp/UserTransaction" through the same coordinator, so it too is
        // looked up at most once.
        return (UserTransaction) jndiResCoordinator.get("java:comp/" + UserTransaction.class.getSimpleName());
    }

    public static boolean isContainerEnvironment() {
        if (IS_CONTAINER == null) {
            try {
                IS_CONTAINER = DBUtil.getDataSource(JNDI_DATASOURCE) != null;
            } catch (Throwable e) {
                // Any lookup error, including the wrapped not-found exception, means the code is
                // not running in a container.
                IS_CONTAINER = false;
            }
        }
        return IS_CONTAINER;
    }
}
