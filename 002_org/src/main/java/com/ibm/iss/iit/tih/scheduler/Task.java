package com.ibm.iss.iit.tih.scheduler;

import com.ibm.iss.iit.tih.startup.IVADetectorLoader;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.ds.detector.data.DetectorData;
import com.ibm.iss.trans.ivadatacollector.IVADataManager;

import java.io.StringWriter;
import java.util.Collection;
import java.util.Date;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Task body called on every scheduler firing. The single instance remembers when the previous run
 * started.
 */
public class Task {
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
  
  private static Task singleton;
  
  /**
   * Set at construction, so the first run collects data from the moment the singleton was created.
   */
  private Date lastInvokeTime = new Date();
  
  // Protected constructor forces use of singleton()
  protected Task() throws Exception {
    
  }

  public static synchronized Task singleton() throws Exception 
	{ 
		if (singleton == null) 
		{ 
			singleton = new Task(); 
		} 
		
		return singleton; 
	} 

  // Logging
  final static TransCommonLogger logger = TransLogger.singleton() ;
  /*
   * Dump an XML document to string (for logging)
   * @param doc the document to dump
   * @return the doc as a string
   */
  public static String toString ( Node doc ) throws Exception {
    StringWriter stringWriter = new StringWriter();
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.transform( new DOMSource( doc ), new StreamResult( stringWriter ) );
    return( stringWriter.getBuffer().toString() );
  }

  /**
   * This is called to do the main work of the task - invoked each time task is scheduled to run.
   */
  public synchronized void process( String taskName, String taskId,  Date taskDate ) throws Exception
  {
    String methodName =  "Task.process()" ;
    
    // Save the invocation time so we can collect data from the previous run time to this run time
    Date thisInvocationTime = new Date();
    
    String message = String.format( "Processing Task [name=%s, id=%s, date=%s]", taskName, taskId, taskDate );
    logger.info( this, methodName, message );
    
    // If loading or publishing throws, lastInvokeTime is not advanced, so the next run asks again
    // from the same start time.
    IVADetectorLoader detectorLoader = IVADetectorLoader.singleton();
    logger.trace(this, methodName + "[detectorLoader]: ", detectorLoader.toString());

    Collection<DetectorData> ivaDetectors =detectorLoader.getIVADetectors();
    logger.trace(this, methodName + "[ivaDetectors]: ", ivaDetectors.toString());

    // With no detectors nothing is fetched, but lastInvokeTime still advances, so data for that
    // interval is never requested.
    if ( ivaDetectors.size() > 0 )
    {
      // Create the manager to do the work  
      IVADataManager ivaDataManager = new IVADataManager();
      logger.trace(this, methodName + "[ivaDataManager]: ", ivaDataManager.toString());
    
      // Tell the data manager to do the work....
      ivaDataManager.getAndPublishIVAData( ivaDetectors, this.lastInvokeTime );
    }  
    
    // Save invocation time
    this.lastInvokeTime = thisInvocationTime;
  }
  
}
