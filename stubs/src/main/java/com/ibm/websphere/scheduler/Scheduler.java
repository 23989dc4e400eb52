/*
 * Stand-in for the application server's scheduler service com.ibm.websphere.scheduler.Scheduler,
 * which callers only look up in JNDI and hand on (no member of it is called here).
 */
package com.ibm.websphere.scheduler;

public interface Scheduler {
}
