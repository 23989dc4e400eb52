/*
 * Runs a group of statements as one JDBC transaction. It wraps a StatementExecutor that has auto
 * close off and a prepareConnection that also turns auto-commit off, and passes that executor to
 * an ITransactionExecutable, so every statement the unit runs shares one connection and one
 * transaction. After the unit finishes, the finally block rolls back if it failed, then commits,
 * restores auto-commit and closes the connection.
 */
package com.ibm.ioc.stat.common;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.exceptions.SQLRuntimeException;

import java.sql.Connection;
import java.sql.SQLException;

public class TransactionExecutor
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final ISSLogger logger = StatLogger.singleton();
    private static final Class<TransactionExecutor> thisClass = TransactionExecutor.class;

    private StatementExecutor statementExecutor;
    private long executionMS;

    public TransactionExecutor()
    {
        this(new ManagableConnectionFactory());
    }

    public TransactionExecutor(IConnectionFactory connFactory)
    {
        // Auto-commit is switched off on every prepare, including when the connection is reused,
        // so no statement inside the unit commits on its own.
        statementExecutor = new StatementExecutor(connFactory, false)
        {
            @Override
            protected void prepareConnection() throws SQLException
            {
                super.prepareConnection();
                getConnection().setAutoCommit(false);
            }
        };
    }

    public <R> R execute(ITransactionExecutable<R> executable)
    {
        String methodName = "execute";
        boolean isTraceEnabled = logger.isTraceEnabled();
        long startTime = 0;
        // Starts as true and is cleared only after the unit returns, so any exception or error
        // thrown from the unit leads to a rollback.
        boolean error = true;

        try
        {
            if (isTraceEnabled)
            {
                logger.traceEntry(thisClass, methodName);
            }
            startTime = System.currentTimeMillis();
            if (isTraceEnabled)
            {
                logger.trace(thisClass, methodName, "Transaction started.");
            }
            R retVal = executable.execute(statementExecutor);
            error = false;
            return retVal;
        }
        finally
        {
            if (error)
            {
                // The rollback must come before cleanUpQuitly, whose commit would otherwise make
                // the failed changes permanent.
                rollback();
                logger.trace(thisClass, methodName, "Transaction failed, state rolled back. See errors above.");
            }
            if (isTraceEnabled)
            {
                executionMS = System.currentTimeMillis() - startTime;
                logger.trace(thisClass, methodName, "Transaction completed in " + executionMS + " ms.");
            }
            // The commit and the auto-commit reset run before close, so the connection is released
            // with auto-commit back on.
            cleanUpQuitly();
            statementExecutor.close();
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * On success this commits the transaction; after a rollback the commit has nothing left to
     * persist. Errors are logged rather than thrown, so close still runs afterwards.
     */
    private void cleanUpQuitly()
    {
        String methodName = "cleanUpQuitly";
        Connection connection = statementExecutor.getConnection();
        try
        {
            if (connection != null)
            {
                connection.commit();
                // Enable auto commit no matter what the current transaction
                // state is. This is a cleanup routine.
                connection.setAutoCommit(true);
            }
        }
        catch (SQLException e)
        {
            // swallow the exception
            logger.exception(thisClass, methodName, e);
        }
    }

    /**
     * Unlike cleanUpQuitly, this method lets a failure propagate as SQLRuntimeException out of the
     * finally block of execute.
     */
    private void rollback()
    {
        Connection connection = statementExecutor.getConnection();
        try
        {
            if (connection != null)
            {
                connection.rollback();
            }
        }
        catch (SQLException e)
        {
            throw new SQLRuntimeException(e);
        }
    }
}
