/*
 * Runs IStatementExecutable units against a JDBC connection from an IConnectionFactory, with
 * ManagableConnectionFactory as the default. The executor holds at most one connection in a field:
 * prepareConnection creates it on first use and reuses it after that, and close releases it and
 * clears the field. With auto close on, as the public constructors set it, each execute closes the
 * connection at the end, so every statement gets its own. With auto close off, as
 * TransactionExecutor uses it, statements share one connection until close is called.
 * SQLExceptions are logged and rethrown as the unchecked error built by
 * DB2SQLStates.launderSQLError.
 */
package com.ibm.ioc.stat.common;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.utils.DB2SQLStates;

import java.sql.Connection;
import java.sql.SQLException;

public class StatementExecutor
{

    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" +

    "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final ISSLogger logger = StatLogger.singleton();
    private static final Class<StatementExecutor> thisClass = StatementExecutor.class;

    private final IConnectionFactory connFactory;
    /**
     * The connection in use; null before the first statement and after close.
     */
    private Connection connection;
    /**
     * Both timing fields are updated only while tracing is enabled and are kept on the instance
     * for the trace messages.
     */
    private long connectionAcquireMS;
    private long executionMS;
    /**
     * When true, each public execute closes the connection once it finishes.
     */
    private final boolean autoClose;

    public StatementExecutor()
    {
        this(new ManagableConnectionFactory());
    }

    public StatementExecutor(IConnectionFactory connFactory)
    {
        this(connFactory, true);
    }

    /**
     * Protected, so only subclasses and same-package code can turn auto close off and keep the
     * connection across calls.
     */
    protected StatementExecutor(IConnectionFactory connFactory, boolean autoClose)
    {
        this.connFactory = connFactory;
        this.autoClose = autoClose;
    }

    /**
     * Exposes the current connection, which may be null, to subclasses such as the one
     * TransactionExecutor creates.
     */
    protected final Connection getConnection()
    {
        return connection;
    }

    /**
     * Overriders must call this first so the field is set before they touch the connection.
     */
    protected void prepareConnection() throws SQLException
    {
        // If a connection is associated already, then we're keeping that
        // one, i.e. we'll be using the same for all statements within this
        // transaction. Otherwise we acquire a new one.
        if (connection == null)
        {
            connection = connFactory.createConnection();
        }
    }

    /**
     * Execute a statement. The connection is closed afterwards when this
     * executor was created with auto close enabled.
     * 
     * @param <R>
     * @param executable
     *            The executable statement.
     * @return The result.
     */
    public <R> R execute(IStatementExecutable<R> executable)
    {
        return execute(executable, autoClose);
    }

    private <R> R execute(IStatementExecutable<R> executable, boolean cleanUp)
    {
        String methodName = "execute";
        boolean isTraceEnabled = logger.isTraceEnabled();
        long startTime = 0;

        try
        {
            if (isTraceEnabled)
            {
                logger.traceEntry(thisClass, methodName);
                logger.trace(thisClass, methodName, "Executing " + executable.getClass());
            }
            // Timing starts before prepareConnection, so connectionAcquireMS measures acquiring
            // the connection and executionMS below covers acquisition plus execution.
            startTime = System.currentTimeMillis();
            prepareConnection();

            if (isTraceEnabled)
            {
                connectionAcquireMS = System.currentTimeMillis() - startTime;
            }
            return executable.execute(connection);
        }
        catch (SQLException e)
        {
            logger.exception(thisClass, methodName, e);
            // The result of launderSQLError is thrown directly; since this method declares no
            // checked exceptions, it must be an unchecked throwable.
            throw DB2SQLStates.launderSQLError(e);
        }
        finally
        {
            if (isTraceEnabled)
            {
                executionMS = System.currentTimeMillis() - startTime;
                logger.trace(thisClass, methodName, "Connection acquired in " + connectionAcquireMS + " ms.");
                logger.trace(thisClass, methodName, "Query [" + executable.getClass()
                        + "] execution & response creation in " + executionMS + " ms.");
            }
            // Runs after both success and failure, so with auto close on, a failed statement still
            // releases its connection.
            if (cleanUp)
            {
                close();
            }
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * Returns false when no connection is held, when it is closed, or when isClosed itself throws.
     */
    public final boolean isConnectionOpen() {
        boolean result = false;
        try {
            result = getConnection() != null ? !getConnection().isClosed() : false;
        } catch (SQLException e) {
            // swallow the exception
        }
        return result;
    }

    protected final void close()
    {
        String methodName = "close";
        try
        {
            logger.traceEntry(thisClass, methodName);
            // The field is always cleared, even when close fails, so the next prepareConnection
            // acquires a fresh connection. Close failures are logged, not thrown.
            if (connection != null && connection.isClosed() == false)
            {
                connection.close();
                connection = null;
            }
        }
        catch (SQLException e)
        {
            logger.exception(thisClass, methodName, e);
        }
        finally
        {
            connection = null;
            logger.traceExit(thisClass, methodName);
        }
    }

}
