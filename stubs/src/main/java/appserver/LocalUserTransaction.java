/*
 * Stand-in for the application server's transaction manager, bound at java:comp/UserTransaction (jetty-env.xml,
 * the tests' JNDI). The data sources here are local H2 connections that commit each statement themselves, so
 * begin, commit and rollback only keep the status that callers read.
 */
package appserver;

import javax.transaction.NotSupportedException;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

public class LocalUserTransaction implements UserTransaction {

    private final ThreadLocal<Integer> status = ThreadLocal.withInitial(() -> Status.STATUS_NO_TRANSACTION);

    public void begin() throws NotSupportedException {
        if (status.get() != Status.STATUS_NO_TRANSACTION) {
            throw new NotSupportedException("a transaction is already active on this thread");
        }
        status.set(Status.STATUS_ACTIVE);
    }

    public void commit() {
        status.set(Status.STATUS_NO_TRANSACTION);
    }

    public void rollback() {
        status.set(Status.STATUS_NO_TRANSACTION);
    }

    public void setRollbackOnly() {
        status.set(Status.STATUS_MARKED_ROLLBACK);
    }

    public int getStatus() {
        return status.get();
    }

    public void setTransactionTimeout(int seconds) {
    }
}
