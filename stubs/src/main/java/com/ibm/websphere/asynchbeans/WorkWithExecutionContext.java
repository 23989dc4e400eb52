/*
 * Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans):
 * a Work captured with the creating thread's context, to be started later.
 */
package com.ibm.websphere.asynchbeans;

public interface WorkWithExecutionContext {

    Work getWork();
}
