package com.ibm.ife.worker.pool.executor.view;

import java.util.concurrent.ExecutorService;

/**
 * Local view of the worker pool EJB: the executor of the default pool or of a named pool.
 */
public interface WorkerPoolExcutorEJBLocal {

	public ExecutorService getThreadPoolExecutor();

	public ExecutorService getThreadPoolExecutor(String poolName);
}
