/*
 * Hands Runnable work to thread pools obtained from a worker-pool EJB found through a JNDI lookup.
 * singleton lazily creates the shared instance and caches the EJB reference in static volatile
 * fields; a failed lookup is only logged, which leaves the reference null. Both executeWork
 * variants read the cached EJB, fetch it again through refreshEjb if it is null, and on an
 * EJBException refresh once and retry.
 */
package com.ibm.ioc.ask.worker;

import com.ibm.ife.worker.pool.executor.view.WorkerPoolExcutorEJBLocal;
import com.ibm.ioc.ask.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.ejb.EJBException;
import javax.naming.InitialContext;

public class WorkerPoolUtility {

	public static volatile WorkerPoolUtility workerPoolUtility = null;
	public static volatile WorkerPoolExcutorEJBLocal myejb;
	public static final String JNDI = "java:global/ife_frwk_app/ife_worker_pool_ejb/WorkerPoolExcutorEJB";
	static String classname = "WorkerPoolUtility";

	public static WorkerPoolUtility singleton() {
		String methodName = "singleton";
		try {
			final WorkerPoolUtility temp;
			temp = workerPoolUtility;
			if (temp == null) {
				workerPoolUtility = new WorkerPoolUtility();
			}
			if (myejb == null) {
				InitialContext ic = new InitialContext();
				Object o = ic.lookup(JNDI);
				myejb = (WorkerPoolExcutorEJBLocal) o;

			}
		} catch (Exception e) {
			Logger.log(classname, e.getMessage());
		}

		return workerPoolUtility;

	}

	public void executeWork(Runnable work) {
		String methodName = "singleton";
		WorkerPoolExcutorEJBLocal ejb = myejb;
		if (ejb == null) {
			// If the lookup fails again, refreshEjb returns null and the next line throws
			// NullPointerException to the caller.
			ejb = refreshEjb(null);
		}
		try {

			ExecutorService excutorService = ejb.getThreadPoolExecutor();
			excutorService.execute(work);
		} catch (EJBException stoppedException) {
			// the EJB is no longer usable; look it up again and retry once
			ejb = refreshEjb(ejb);
			ExecutorService excutorService = ejb.getThreadPoolExecutor();
			excutorService.execute(work);
		}
	}
	public Future<?> executeWork(String threadPoolName,Runnable work) {
		String methodName = "singleton";
		Future<?> future=null;
		WorkerPoolExcutorEJBLocal ejb = myejb;
		if (ejb == null) {
			ejb = refreshEjb(null);
		}
		try {

			ExecutorService excutorService = ejb.getThreadPoolExecutor(threadPoolName);
			future=excutorService.submit(work);
		} catch (EJBException stoppedException) {
			// the EJB is no longer usable; look it up again and retry once
			ejb = refreshEjb(ejb);
			ExecutorService excutorService = ejb.getThreadPoolExecutor(threadPoolName);
			future=excutorService.submit(work);
		}
		return future;
	}

	/**
	 * Synchronized and keyed on the reference the caller saw. The EJB is cleared and looked up
	 * again only if myejb still equals stale, so among threads hitting the same dead EJB, only the
	 * first repeats the lookup.
	 */
	private static synchronized WorkerPoolExcutorEJBLocal refreshEjb(WorkerPoolExcutorEJBLocal stale) {
		if (myejb == stale) {
			myejb = null;
			singleton();
		}
		return myejb;
	}
	
}
