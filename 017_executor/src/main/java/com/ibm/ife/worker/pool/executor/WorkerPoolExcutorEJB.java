/*
 * Creates, caches and shuts down named thread pools for the application, as a startup singleton
 * whose pools draw their threads from the container's managed thread factory. init builds the
 * "default" pool once injection is done, and getThreadPoolExecutor(String) builds any other name
 * lazily on first request. Both build from getThreadPoolConfig, which merges built-in defaults
 * with the matching entry of configString. The pool map and the public threadPoolExecutor field
 * are shared across callers; releaseResources shuts down every cached pool when the bean is
 * destroyed.
 */
package com.ibm.ife.worker.pool.executor;

import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.WorkerLogger;
import com.ibm.ife.worker.pool.executor.view.WorkerPoolExcutorEJBLocal;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.ejb.Local;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.enterprise.concurrent.ManagedThreadFactory;

@Singleton
@Local(WorkerPoolExcutorEJBLocal.class)
@TransactionManagement(TransactionManagementType.BEAN)
@Startup
public class WorkerPoolExcutorEJB implements WorkerPoolExcutorEJBLocal {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\n5725-W39\n\n"
		     + "(C) Copyright ExampleCo 2014, 2016  All Rights Reserved\n\n"
		     + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		     + "GSA ADP Schedule Contract with ExampleCo.\n\n";
		
	private static final IFELogger logger = WorkerLogger.getInstance();
	public WorkerPoolExcutorEJB(){
		final String methodName = "WorkerPoolExcutorEJB";
		logger.traceEntry(this, methodName);
		
		logger.traceExit(this, methodName);
	}
	
	/**
	 * Holds whichever pool was most recently looked up or created; every call to
	 * getThreadPoolExecutor(String) reassigns it inside the map lock.
	 */
	public ExecutorService threadPoolExecutor = null;
	/**
	 * Pools keyed by name; each access synchronizes on this map.
	 */
	private Map<String,ExecutorService> threadPoolExecutorMap = new HashMap<>();

	/**
	 * Parsed again by getThreadPoolConfig on every config lookup; only an entry whose name matches
	 * the requested pool affects it.
	 */
	String configString = "[{'name':'default','corePoolSize':5,'maxPoolSize':10,'keepAliveTime':5000,'queueSize':500}]";
	int corePoolSize = 5;
	int maxPoolSize = 10;
	long keepAliveTime = 5000;

	/**
	 * Injected before the PostConstruct callback runs, so pools built in init already have the
	 * factory.
	 */
	@Resource(name="DefaultManagedThreadFactory")
	ManagedThreadFactory factory;

	/**
	 * Delegates with the name "default", which init normally caches at startup.
	 */
	public ExecutorService getThreadPoolExecutor() {
		final String methodName = "getThreadPoolExecutor";
		try{
			logger.traceEntry(this, methodName);
			return getThreadPoolExecutor("default");
		}finally{
			logger.traceExit(this, methodName);
		}
				
	}
		
	public ExecutorService getThreadPoolExecutor(String poolName){
		final String methodName = "getThreadPoolExecutor";
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, methodName);
		}
		try{
			// Holding the lock across the check and the put keeps two callers asking for the same
			// new name from each building a pool.
			synchronized(threadPoolExecutorMap){
				threadPoolExecutor = threadPoolExecutorMap.get(poolName);
				if(threadPoolExecutor == null){
					JSONObject jsonConfig = getThreadPoolConfig(poolName);
					// Values are read through toString so both numbers from parsed JSON and the
					// built-in defaults parse the same way.
					int corePoolSize = Integer.parseInt(jsonConfig.get("corePoolSize").toString());
					int maxPoolSize  = Integer.parseInt(jsonConfig.get("maxPoolSize").toString());
					long keepAliveTime  = Long.parseLong(jsonConfig.get("keepAliveTime").toString());
					int queueSize  = Integer.parseInt(jsonConfig.get("queueSize").toString());

					// Keep-alive is taken in seconds, so the default 5000 lets idle threads above
					// the 5 core threads live 5000 seconds. The queue holds at most queueSize
					// tasks; with 500 queued and all 10 threads busy, a new task goes to the
					// default abort policy and is rejected.
					threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 
							keepAliveTime, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(queueSize),factory);

					threadPoolExecutorMap.put(poolName, threadPoolExecutor);															
				}
			}
		}finally{
			if(logger.isTraceEnabled()){
				logger.traceExit(this, methodName);	
			}
			
		}
		
		return threadPoolExecutor;
	}

	@PostConstruct
	public void init(){
		final String methodName = "init";

		try{
			
			// Any failure here is logged and swallowed, which leaves "default" uncached until the
			// first lookup builds it.
			JSONObject jsonConfig = getThreadPoolConfig("default");
			int corePoolSize = Integer.parseInt(jsonConfig.get("corePoolSize").toString());
			int maxPoolSize  = Integer.parseInt(jsonConfig.get("maxPoolSize").toString());
			long keepAliveTime  = Long.parseLong(jsonConfig.get("keepAliveTime").toString());
			int queueSize  = Integer.parseInt(jsonConfig.get("queueSize").toString());

			threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 
					keepAliveTime, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(queueSize),factory);
			synchronized(threadPoolExecutorMap){
				threadPoolExecutorMap.put("default", threadPoolExecutor);
			}

		}catch(Throwable t){
			logger.exception(this, methodName, t);
		}

	}

	private JSONObject getThreadPoolConfig(String threadPoolname){
		final String methodName = "getThreadPoolConfig";

		// Starting from defaults means a name absent from configString still gets a complete
		// config.
		JSONObject jsonConfig = new JSONObject();
		//Add the default Config 
		jsonConfig.put("name",threadPoolname);
		jsonConfig.put("corePoolSize",5);
		jsonConfig.put("maxPoolSize",10);
		jsonConfig.put("keepAliveTime",5000);
		jsonConfig.put("queueSize",500);
		
		// Override the defaults with the matching entry from the configured pools, if any
		try {
			JSONArray jsonConfigArray = JSONArray.parse(configString);
			for(Object obj: jsonConfigArray){
				String name = (String) (((JSONObject)obj).get("name"));
				if(name.equals(threadPoolname)){
					// putAll replaces only the keys the entry has, and break makes the first match
					// win; for example {'name':'x','queueSize':50} yields core 5, max 10,
					// keep-alive 5000 and queue 50.
					jsonConfig.putAll((JSONObject)obj);
					break;
				}
			}
		} catch (IOException e) {
			// On a parse failure the defaults are returned unchanged.
			logger.exception(this, methodName, e);
		}

		return jsonConfig;
	}
	
	@PreDestroy
	public void releaseResources(){
		synchronized(threadPoolExecutorMap){
			Iterator<Map.Entry<String, ExecutorService>> it = threadPoolExecutorMap.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, ExecutorService> thisEntry = it.next();
				// shutdown stops new submissions but lets queued and running tasks finish, and
				// does not wait for them.
				thisEntry.getValue().shutdown();
			}
		}
	}

}
