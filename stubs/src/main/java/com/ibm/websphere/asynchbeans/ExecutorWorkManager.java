/*
 * Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans):
 * the server's WorkManager resource: runs each Work on a thread pool. Bound in JNDI by jetty-env.xml.
 */
package com.ibm.websphere.asynchbeans;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class ExecutorWorkManager implements WorkManager {

    private final ExecutorService executor;

    public ExecutorWorkManager() {
        this(4);
    }

    public ExecutorWorkManager(int threads) {
        executor = Executors.newFixedThreadPool(threads, r -> {
            Thread t = new Thread(r, "WorkManager");
            t.setDaemon(true);
            return t;
        });
    }

    public WorkItem startWork(Work work) throws WorkException {
        final int[] status = {1};
        try {
            executor.execute(() -> {
                status[0] = 3;
                try {
                    work.run();
                } finally {
                    status[0] = 4;
                }
            });
        } catch (RejectedExecutionException e) {
            throw new WorkException("work rejected", e);
        }
        return new WorkItem() {
            public Work getResult() {
                return work;
            }

            public int getStatus() {
                return status[0];
            }
        };
    }

    /**
     * Ignores isDaemon, where the server gives daemon work its own thread, not a pooled one.
     */
    public WorkItem startWork(Work work, boolean isDaemon) throws WorkException {
        return startWork(work);
    }

    public WorkItem startWork(WorkWithExecutionContext work) throws WorkException {
        return startWork(work.getWork());
    }

    public WorkItem startWork(WorkWithExecutionContext work, boolean isDaemon) throws WorkException {
        return startWork(work.getWork());
    }

    /**
     * Captures no thread context, unlike the server's WorkManager; the work later runs without
     * one.
     */
    public WorkWithExecutionContext create(Work work) {
        return () -> work;
    }
}
