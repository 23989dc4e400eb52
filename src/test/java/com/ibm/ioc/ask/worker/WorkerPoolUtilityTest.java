/*
 * Starts the worker pool EJB as the web application would, runs one task on the pool named
 * "reports" through WorkerPoolUtility, and waits for it. The pool is started after JNDI is bound
 * and is stopped in the finally block even if the task fails.
 */
package com.ibm.ioc.ask.worker;

import static org.junit.Assert.assertTrue;

import com.ibm.ife.worker.pool.executor.WorkerPoolExcutorEJBStart;

import java.util.concurrent.Future;

import org.junit.Test;

/** The worker pool EJB as the web application starts it, looked up and used by WorkerPoolUtility. */
public class WorkerPoolUtilityTest {

    @Test
    public void runsWorkOnTheNamedPool() throws Exception {
        suite.TestEnv.bindJndi();
        WorkerPoolExcutorEJBStart start = new WorkerPoolExcutorEJBStart();
        start.contextInitialized(null);
        try {
            StringBuffer ran = new StringBuffer();
            Future<?> f = WorkerPoolUtility.singleton().executeWork("reports", () -> ran.append(Thread.currentThread().getName()));
            // get blocks until the task has run, so the buffer is filled before the assertion
            // reads it.
            f.get();
            assertTrue(ran.length() > 0);
        } finally {
            start.contextDestroyed(null);
        }
    }
}
