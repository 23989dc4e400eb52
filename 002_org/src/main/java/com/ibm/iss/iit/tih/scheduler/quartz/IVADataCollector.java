/*
 * Runs as the Quartz job at each trigger firing. It passes the job key's group (the task name),
 * its name (the numeric id) and the next fire time to the shared Task singleton's process method.
 * Exceptions are caught and printed here, so none reach Quartz.
 */
package com.ibm.iss.iit.tih.scheduler.quartz;

import com.ibm.iss.iit.tih.scheduler.Task;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;

public class IVADataCollector implements Job {
  final static TransCommonLogger logger = TransLogger.singleton() ;
  @Override
  public void execute(JobExecutionContext context) {
    String methodName =  "IVADataCollector.execute()" ;
    logger.trace(IVADataCollector.class, methodName, context.toString() ) ;
    
    try {
      JobKey jobKey = context.getJobDetail().getKey();
      Task.singleton().process(  jobKey.getGroup()
                               , jobKey.getName()
                               , context.getNextFireTime() );
    } catch ( Exception e ) {
      e.printStackTrace();
    }
  }
}
