package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.scheduler.Scheduler;

import commonj.timers.TimerManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Every lookup result is cached in a public static field (named caches in a shared map), so all
 * instances share it and later calls return it without another lookup. Setting a field back to
 * null, or removing a map entry, forces a fresh lookup on the next call.
 */
public class ServiceLocator {

	public static WorkManager retryWorkManager;

	public static WorkManager statusWM;

	public static WorkManager notificationWM;

	public static WorkManager callBackWM;

	public static TimerManager timerManager;

	public static Scheduler schedulerMgr;

	public static WorkManager workManager;

	public static WorkManager dataInjectionWM;

	public static DistributedMap distributedMap;

	public static final Map dataReceiverCaches = Collections.synchronizedMap(new HashMap());

	public static DistributedMap distributedMapEJB2;

	public static DistributedMap distributedMapEJB2Cluster;

	public static volatile ServiceLocator serviceLocator = null;

	public final static String COPYRIGHT = new StringBuffer()
			.append("\n").append("\n")
			.append("Licensed Materials - Property of Sample Vendor").append("\n")
			.append("\n").append("5725-D69").append("\n").append("\n")
			.append(
					"(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved")
			.append("\n").append("\n")
			.append(
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.")
			.append("\n").append("\n").toString();

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/**
	 * Don't retain an reference like singleton, only use it locally in a
	 * method.
	 * 
	 * @return ServiceLocator
	 */
	public static ServiceLocator singleton() {
		// No lock is taken, so concurrent first calls may build separate instances; they all read
		// and write the same static fields.
		ServiceLocator temp = serviceLocator;
		// If the Service Locator is null, then we need to create it
		if (temp == null) {
			temp = new ServiceLocator();
			serviceLocator = temp;
		}
		return serviceLocator;
	}

	/**
	 * Gets the default WorkMananger used to inject data into the datareceiver
	 * database table.
	 * 
	 * @return WorkManager
	 */
	public WorkManager getDataInjectionWorkManager() {
		String method = "getDataInjectionWorkManager";
		logger.traceEntry(this, method);

		// On a failed lookup the exception is only logged, the field stays null and null is
		// returned; the next call tries the lookup again. The other getters follow the same rule.
		if (dataInjectionWM == null) {
			try {
				InitialContext ctx = new InitialContext();
				// java:comp/env names resolve only inside a Java EE component that declares a
				// matching resource reference; from other threads or code the lookup fails and
				// null comes back.
				String jndiName = "java:comp/env/dataInjectionWM";
				dataInjectionWM = (WorkManager) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return dataInjectionWM;
	}

	/**
	 * This method returns the db connection, or null if it fails.
	 */
	public Connection getDBConnection(String url, String[] userNamePassword,
			String className) {
		String method = "getDBConnection";
		logger.traceEntry(this, method);
		Connection conn = null;
		try {

			// Loads the driver class so that a driver registering itself in its static initializer
			// is known to DriverManager before getConnection runs.
			Class.forName(className);
			// userNamePassword needs at least two entries, user then password. A shorter or null
			// array, a null className or any connection error is logged and gives null. The caller
			// owns the returned connection and must close it.
			conn = DriverManager.getConnection(url, userNamePassword[0],
					userNamePassword[1]);

		} catch (ClassNotFoundException e) {
			logger.exception(this, method, e);
			conn = null;
		} catch (SQLException e) {
			logger.exception(this, method, e);
			conn = null;
		} catch (Exception e) {
			logger.exception(this, method, e);
			conn = null;
		} finally {
			logger.traceExit(this, method);
		}
		return conn;
	}

	/**
	 * Returns a Distributed Map from cache.
	 */
	public DistributedMap getDistributedMap() {
		String method = "getDistributedMap";
		logger.traceEntry(this, method);

		if (distributedMap == null) {
			try {
				InitialContext ctx = new InitialContext();
				String jndiName = "services/cache/ioc/dataReceiver";
				// A global JNDI name rather than a java:comp/env reference, so it resolves without
				// a resource reference in the deployment descriptor.
				distributedMap = (DistributedMap) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return distributedMap;
	}

	/**
	 * Returns a Distributed Map from cache.
	 */
	public DistributedMap getDataReceiverCache(String jndiName) {

		String method = "getDataReceiverCache";

		logger.traceEntry(this, method);
		if (logger.isTraceEnabled()) {

			logger.trace(this, method, "JNDI NAME" + jndiName);

		}

		DistributedMap cache = (DistributedMap) dataReceiverCaches.get(jndiName);
		if (cache == null) {

			try {

				InitialContext ctx = new InitialContext();

				cache = (DistributedMap) ctx.lookup(jndiName);
				dataReceiverCaches.put(jndiName, cache);

			} catch (Exception ex) {

				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);

		return cache;
	}

	/**
	 * Returns the Simple Distributed Map from cache.
	 */
	public DistributedMap getDistributedMapEJB2() {
		String method = "getDistributedMapEJB2";
		logger.traceEntry(this, method);

		if (distributedMapEJB2 == null) {
			try {
				InitialContext ctx = new InitialContext();
				String jndiName = "java:comp/env/cache/ioc/dataReceiver";
				distributedMapEJB2 = (DistributedMap) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return distributedMapEJB2;
	}

	/**
	 * Returns the Cluster Portal Simple Distributed Map from cache.
	 */
	public DistributedMap getDistributedMapEJB2Cluster() {
		String method = "getDistributedMapEJB2Cluster";
		logger.traceEntry(this, method);

		if (distributedMapEJB2Cluster == null) {
			try {
				InitialContext ctx = new InitialContext();
				// A cluster-scoped name resolved through the cell's naming tree, not this
				// component's java:comp/env.
				String jndiName = "cell/clusters/PortalCluster/cache/ioc/dataReceiver";
				distributedMapEJB2Cluster = (DistributedMap) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return distributedMapEJB2Cluster;
	}

	/**
	 * This method will return the object for Remote Interface of an EJB
	 * 
	 * @param name
	 *            String JNDI name of the EJB
	 * @param c
	 *            Class name of the EJB remote interface.
	 * @return Object
	 * @throws Exception
	 */
	public Object getEJBRemoteInterface(String name, Class c) throws Exception {
		Object home = null;
		// Cache
		Map cache = null;
		cache = new HashMap();

		String method = "getEJBRemoteInterface";
		logger.traceEntry(this, method);
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "String JNDI: " + name);
		}
		InitialContext ic = new InitialContext();
		home = cache.get(name);

		if (home == null) {
			// Unlike the other getters, naming and narrowing failures propagate to the caller
			// instead of being logged and turned into null.
			Object o = ic.lookup(name);
			// A remote EJB reference from JNDI may be an RMI-IIOP stub, so it is narrowed to the
			// class c before callers cast it.
			home = PortableRemoteObject.narrow(o, c);
			cache.put(name, home);
		}
		logger.traceExit(this, method);
		return home;
	}

	/**
	 * Returns a scheduler to schedule tasks.
	 */
	public Scheduler getScheduler() {
		String method = "getScheduler";
		logger.traceEntry(this, method);

		if (schedulerMgr == null) {
			try {
				InitialContext ctx = new InitialContext();
				// The returned Scheduler is shared through a static field, so tasks scheduled by
				// any caller go to the same scheduler.
				String jndiName = "java:comp/env/dataReceiverSchedular";
				schedulerMgr = (Scheduler) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return schedulerMgr;
	}

	/**
	 * Gets the default timer manager used to schedule the jobs for
	 * DataReceiver.
	 * 
	 * @return TimerManager
	 */
	public TimerManager getTimerManager() {
		String method = "getTimerManager";
		logger.traceEntry(this, method);

		if (timerManager == null) {
			try {
				InitialContext ctx = new InitialContext();
				String jndiName = "java:comp/env/dataReceiverTM";
				// Like the other getters, a lookup failure leaves timerManager null, so callers
				// must check for null before scheduling.
				timerManager = (TimerManager) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return timerManager;
	}

	/**
	 * Gets the DataReceiver callback work manager.
	 * 
	 * @return WorkManager
	 */
	public WorkManager getCallBackWorkManager() {
		String method = "getCallBackWorkManager";
		logger.traceEntry(this, method);

		if (callBackWM == null) {
			try {
				InitialContext ctx = new InitialContext();
				String jndiName = "java:comp/env/receiverCallBackWM";
				callBackWM = (WorkManager) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return callBackWM;
	}

	/**
	 * Gets the default WorkMananger used to retry data imports.
	 * 
	 * @return WorkManager
	 */
	public WorkManager getDataImportRetryWorkManager() {
		String method = "getDataImportReTryWorkManager";
		logger.traceEntry(this, method);

		if (retryWorkManager == null) {
			try {
				InitialContext ctx = new InitialContext();
				String jndiName = "java:comp/env/dataImportRetryWM";
				retryWorkManager = (WorkManager) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return retryWorkManager;
	}

	/**
	 * Gets the default WorkMananger used to perform any work that will be
	 * coming from DataReceiver.
	 * 
	 * @return WorkManager
	 */
	public WorkManager getWorkManager() {
		String method = "getWorkManager";
		logger.traceEntry(this, method);

		if (workManager == null) {
			try {
				InitialContext ctx = new InitialContext();
				String jndiName = "java:comp/env/dataReceiverWM";
				workManager = (WorkManager) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return workManager;
	}

	/**
	 * Gets the DataReceiver Status work manager.
	 * 
	 * @return WorkManager
	 */
	public WorkManager getStatusWorkManager() {
		String method = "getStatusWorkManager";
		logger.traceEntry(this, method);

		if (statusWM == null) {
			try {
				InitialContext ctx = new InitialContext();
				String jndiName = "java:comp/env/receiverStatusWM";
				statusWM = (WorkManager) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return statusWM;
	}

	/**
	 * Gets the DataReceiver Notification work manager.
	 * 
	 * @return WorkManager
	 */
	public WorkManager getNotificationWorkManager() {
		String method = "getNotificationWorkManager";
		logger.traceEntry(this, method);

		if (notificationWM == null) {
			try {
				InitialContext ctx = new InitialContext();
				String jndiName = "java:comp/env/receiverNotifyWM";
				notificationWM = (WorkManager) ctx.lookup(jndiName);
			} catch (Exception ex) {
				logger.exception(this, method, ex);
			}
		}

		logger.traceExit(this, method);
		return notificationWM;
	}

}
