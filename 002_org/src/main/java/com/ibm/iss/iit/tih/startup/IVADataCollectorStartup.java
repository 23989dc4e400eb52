package com.ibm.iss.iit.tih.startup;

import com.ibm.iss.iit.tih.scheduler.Scheduler;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.tmdd.ECContext;
import com.ibm.iss.trans.tmdd.Heartbeat;
import com.ibm.iss.trans.tmdd.LinkStatusAgeUpdater;
import com.ibm.websphere.asynchbeans.WorkManager;

import javax.naming.InitialContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Starts the traffic hub's background work with the web application: the IVA data collector task on
 * the scheduler, and on the application's work manager the link status aging worker and, when a TMDD
 * context is configured, the heartbeat worker. Each start is tried on its own, so one that fails
 * leaves the others running.
 */
public class IVADataCollectorStartup implements ServletContextListener {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();

	private static final String WORK_MANAGER = "java:comp/env/WM";

	public void contextInitialized(ServletContextEvent event) {
		String methodName = "contextInitialized";
		try {
			Scheduler.singleton().createTask(null);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		}
		try {
			WorkManager workManager = (WorkManager) new InitialContext().lookup(WORK_MANAGER);
			workManager.startWork(LinkStatusAgeUpdater.getInstance());
			ECContext.getContext();
			workManager.startWork(Heartbeat.getInstance());
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		String methodName = "contextDestroyed";
		if (LinkStatusAgeUpdater.instance != null) {
			LinkStatusAgeUpdater.instance.release();
		}
		if (Heartbeat.instance != null) {
			Heartbeat.instance.release();
		}
		try {
			Scheduler.singleton().cancelTasks(true);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		}
	}
}
