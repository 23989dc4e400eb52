package com.ibm.ioc.ask.dataStore;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import java.sql.Connection;
import java.sql.SQLException;

public class Db2DataStore extends AbstractDataStore
{
    private static final ILogger sequenceLogger = SequenceLogger.singleton();

    private Connection sharedConnection = null;

    /**
     * Commits and then releases the shared connection; when there is no shared connection, the
     * message status is left unchanged.
     */
    public void commitSharedConnection(Message msg)
    {
        String methodName = "commitSharedConnection";
        SQLException nextException = null;

        try
        {
            if (sharedConnection != null)
            {
                this.sharedConnection.commit();
                msg.setStatus(Message.Status.success);
            }
        }
        catch (SQLException e)
        {
            // Error -4228 carries the underlying cause as the next exception
            if (e.getErrorCode() == -4228)
            {
                nextException = e.getNextException();
            }
            if (this.sharedConnection != null)
            {
                // A rollback failure is only logged, so the original commit error is still
                // recorded on msg below.
                try
                {
                    this.sharedConnection.rollback();
                }
                catch (SQLException rollbackError)
                {
                    sequenceLogger.exception(this, methodName, rollbackError);
                }
            }

            msg.setLogElement("Error committing database data store information - Exception: " + e.getMessage());
            msg.setStatus(Message.Status.fail);
            sequenceLogger.trace(this, methodName, msg);
            sequenceLogger.exception(this, methodName, e);
            if (nextException != null)
            {
                sequenceLogger.exception(this, methodName, nextException);
            }
        }
        finally
        {
            try
            {
                if (this.sharedConnection != null)
                {
                    // Auto-commit is restored before closing, and the field is cleared so a later
                    // call finds no connection and does nothing.
                    this.sharedConnection.setAutoCommit(true);
                    this.sharedConnection.close();
                    this.sharedConnection = null;
                }
            }
            catch (Exception e)
            {
                // failures while releasing the connection are ignored
            }
        }
    }

}
