package com.ibm.ife.worker.pool.executor;

import java.util.concurrent.Executors;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Does the EJB container's part for the worker pool singleton in the web application: creates it
 * at start, injects its managed thread factory, runs its @PostConstruct, binds it under the JNDI
 * name its callers look up, and runs its @PreDestroy at the end.
 */
public class WorkerPoolExcutorEJBStart implements ServletContextListener {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\n5725-W39\n\n"
		     + "(C) Copyright ExampleCo 2014, 2016  All Rights Reserved\n\n"
		     + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		     + "GSA ADP Schedule Contract with ExampleCo.\n\n";

	public static final String JNDI = "java:global/ife_frwk_app/ife_worker_pool_ejb/WorkerPoolExcutorEJB";

	private WorkerPoolExcutorEJB ejb;

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		ejb = new WorkerPoolExcutorEJB();
		ejb.factory = r -> Executors.defaultThreadFactory().newThread(r);
		ejb.init();
		try {
			Context ctx = new InitialContext();
			String[] names = JNDI.split("/");
			String name = null;
			for (int i = 0; i < names.length - 1; i++) {
				name = name == null ? names[i] : name + "/" + names[i];
				try {
					ctx.createSubcontext(name);
				} catch (NameAlreadyBoundException e) {
				}
			}
			ctx.rebind(JNDI, ejb);
		} catch (NamingException e) {
			throw new IllegalStateException("Cannot bind " + JNDI, e);
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		try {
			new InitialContext().unbind(JNDI);
		} catch (NamingException e) {
		}
		ejb.releaseResources();
	}
}
