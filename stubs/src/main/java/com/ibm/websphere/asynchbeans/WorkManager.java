/*
 * Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans):
 * the work manager that runs Work asynchronously.
 */
package com.ibm.websphere.asynchbeans;

public interface WorkManager {

    WorkItem startWork(Work work) throws WorkException;

    WorkItem startWork(Work work, boolean isDaemon) throws WorkException;

    WorkItem startWork(WorkWithExecutionContext work) throws WorkException;

    WorkItem startWork(WorkWithExecutionContext work, boolean isDaemon) throws WorkException;

    WorkWithExecutionContext create(Work work);
}
