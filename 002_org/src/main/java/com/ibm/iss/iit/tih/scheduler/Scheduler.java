/*
 * Serves as the abstract base for the task scheduler. singleton() reads the concrete class name
 * from the property cache, defaulting to the quartz Scheduler, and gets that class's instance by
 * calling its static singleton() through reflection. The constructor loads the task name and cron
 * schedule from the cache with built-in defaults, and subclasses use these protected fields when
 * they create tasks.
 */
package com.ibm.iss.iit.tih.scheduler;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.common.sysprop.TransSyspropCache;

import java.lang.reflect.Method;

public abstract class Scheduler {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
	
	private final static String TASK_NAME = "iit_tih_iva_data_collector";
	private final static String CLASS_NAME = "com.ibm.iss.iit.tih.scheduler.quartz.Scheduler";

	private static final TransCommonLogger logger = TransLogger.singleton() ;
	private static Scheduler singleton;
	
	/**
	 * Quartz cron with seven fields (second, minute, hour, day of month, month, day of week,
	 * year). This one fires at second 30 of every minute.
	 */
	private static final String SCHEDULE = "30 * * * * ? *";

	protected String taskName;
	protected String taskSchedule;
	
	protected Scheduler() throws Exception 
	{
		String methodName =  "Scheduler.Scheduler()" ;
		
		TransSyspropCache cache = TransSyspropCache.singleton();

		this.taskName = (String) cache.getAsType("Transport", "iva", "scheduler-task_name", TASK_NAME);
    this.taskSchedule = (String) cache.getAsType("Transport", "iva", "scheduler-schedule", SCHEDULE);
	}
	

    /**
    * Creates the Scheduler
    * @return the Scheduler
    * @throws Exception
    */
	@SuppressWarnings("rawtypes")
	private static Scheduler createScheduler() throws Exception
	{
		String methodName =  "Scheduler.createScheduler()" ;
		TransSyspropCache cache = TransSyspropCache.singleton();
		
	  String className = (String) cache.getAsType("Transport", "iva", "scheduler-class_name", CLASS_NAME);
	  
	  Class clazz = Class.forName(className);
	  
    logger.info(Scheduler.class, methodName, clazz + "") ;
    
    // getDeclaredMethod finds only methods the named class itself declares. That class must
    // declare a static no-argument singleton() whose result is a Scheduler, or the lookup or the
    // cast fails.
    Method method = clazz.getDeclaredMethod("singleton", null);
    return (Scheduler) method.invoke(null, null);
	}

	/**
	 * Synchronized so that concurrent first calls run createScheduler only once.
	 */
	public static synchronized Scheduler singleton() throws Exception 
	{ 
		String methodName =  "Scheduler.singleton()" ;
		
		if (singleton == null) 
		{ 
			singleton = createScheduler(); 
		} 
		
		return singleton; 
	} 

  public abstract String getStatus() throws Exception ;
  
  public abstract Object createTask(Object input) throws Exception ;
  
  public abstract void pause() throws Exception ;
  
  public abstract void resume() throws Exception ;
  
  public abstract void cancelTasks(boolean arg) throws Exception ;
  
}
