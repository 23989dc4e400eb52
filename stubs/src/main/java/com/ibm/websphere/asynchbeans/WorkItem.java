/*
 * Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans):
 * the handle of a started Work.
 */
package com.ibm.websphere.asynchbeans;

public interface WorkItem {

    /** The work this item runs. */
    Work getResult();

    /** One of the WorkEvent-style states: 1 accepted, 2 rejected, 3 started, 4 completed. */
    int getStatus();
}
