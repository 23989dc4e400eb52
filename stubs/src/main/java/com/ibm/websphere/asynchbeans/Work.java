/*
 * Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans):
 * a unit of work that a WorkManager runs on another thread.
 */
package com.ibm.websphere.asynchbeans;

public interface Work extends Runnable {

    /** Asks the work to end soon. */
    void release();
}
