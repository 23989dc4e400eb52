/*
 * Provides the Quartz-backed scheduler. The constructor builds a StdSchedulerFactory from a
 * properties file whose path comes from the property cache, with a fixed default. createTask
 * registers an IVADataCollector job under a cron trigger built from the inherited schedule and
 * then starts the scheduler. pause, resume and cancelTasks map to standby, start and shutdown, and
 * getStatus reports the resulting state.
 */
package com.ibm.iss.iit.tih.scheduler.quartz;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.common.sysprop.TransSyspropCache;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.SchedulerFactory;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

public class Scheduler extends com.ibm.iss.iit.tih.scheduler.Scheduler 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
	
  static final long serialVersionUID = 3206093459760846163L;

	private static final TransCommonLogger logger = TransLogger.singleton() ;
	private static final int DELAY = 0;
	private final static String QUARTZ_PROPERTIES_FILE = "/opt/IBM/iss/intelligentTransportation/intelligentOperationsTransportation/ecserver/quartz.properties";

	private static Scheduler singleton;
	/**
	 * Shared by job and trigger names. It is incremented only after the trigger takes its
	 * identity, so each call gives both the same number: job "0" and trigger "0", then "1" and
	 * "1".
	 */
	private static int id = 0;

	private JobDetail jobDetail;
	
	private org.quartz.Scheduler scheduler;

	private Scheduler() throws Exception 
	{
		String methodName =  "Scheduler.Scheduler()" ;
		
    TransSyspropCache cache = TransSyspropCache.singleton();
    String quartzConfigFileName = (String) cache.getAsType("Transport", "iva", "quartz-file_name", QUARTZ_PROPERTIES_FILE);
    
    SchedulerFactory sf = new StdSchedulerFactory(quartzConfigFileName);
    this.scheduler = sf.getScheduler();
    logger.info(this, methodName, scheduler.toString());
	}
	
	/**
	 * Returns the base type because the base class finds this method by reflection and casts its
	 * result.
	 */
	public static synchronized com.ibm.iss.iit.tih.scheduler.Scheduler singleton() throws Exception 
	{ 
		if (singleton == null) 
		{ 
			singleton = new Scheduler(); 
		} 
		
		return singleton; 
	} 
	
	public Object createTask(Object arg) throws Exception 
	{
		String methodName =  "Scheduler.createTask()" ;
		
	  JobDetail jobDetail = JobBuilder.newJob(IVADataCollector.class)
                               .withIdentity("" + id, this.taskName)
                               .build();
    logger.info(this, methodName, jobDetail.toString());
    
	  // Create the trigger object for requested action time
	  Trigger trigger = TriggerBuilder.newTrigger()
                                    .withIdentity("" + id++, this.taskName)
	  														.withSchedule(CronScheduleBuilder.cronSchedule(this.taskSchedule))
	  														.build();
	  logger.info(this, methodName, trigger.toString());
	  
	  // Starting after each registration makes the new trigger fire, and it also brings the
	  // scheduler out of standby.
	  this.scheduler.scheduleJob(jobDetail, trigger);
	  this.scheduler.start();

	  return jobDetail;
	}
	
	public void cancelTasks(boolean arg) throws Exception
	{
		String methodName =  "Scheduler.cancelTasks()" ;

		logger.info(this, methodName, "Stopping");
		// With true, shutdown waits for running jobs to finish. A Quartz scheduler cannot be
		// started again after shutdown, so resume or createTask then fails.
		this.scheduler.shutdown(true);
	}
	
	public void resume() throws Exception
	{
	  this.scheduler.start();
	}
	
	public void pause() throws Exception
	{
	  // In standby, triggers stop firing until resume calls start again.
	  this.scheduler.standby();
	}
	
	public String getStatus() throws Exception
	{
	  // Checked before isStarted because isStarted stays true after start() even while paused. A
	  // never-started scheduler is also in standby.
	  if(this.scheduler.isShutdown() )
	  {
	    return "Stopped";
	  }
	  else if(this.scheduler.isInStandbyMode() )
	  {
	    return "Standby";
	  }
	  else if (this.scheduler.isStarted() )
	  {
	    return "Started";     
	  }
    // Reached when the scheduler is neither shut down, in standby nor started.
    return "Stopped";
	}
	
}
