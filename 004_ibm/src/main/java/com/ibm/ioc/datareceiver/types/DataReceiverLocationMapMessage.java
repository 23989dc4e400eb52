package com.ibm.ioc.datareceiver.types;

import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.datareceiver.wm.DataReceiverNotifyWM;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.common.cap.Alert;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is in charge of processing a Location map message data
 */

public class DataReceiverLocationMapMessage
		extends DataReceiverMessage {

	private static final long serialVersionUID = 1L;
	/** The copyright statement */
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp"
                                          + "\n\n5725-D69" + "\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved"
                                          + "\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
                                          + "\n\n";

   private static final ISSLogger logger=DataReceiverLogger.singleton();					  
	@Override
	public void consumeData() {

	  String method = "consumeData";

	  logger.traceEntry(this, "consumeData");

	  
	  
	  logger.traceExit(this, "consumeData");
	}
  /**
   * This method is in charge of processing the data of a given alert;
   * on failure a notification work is started
   */
  @Override
  public void consumeData(
    Alert alert
  ) {
    
    String method = "consumeData";

    logger.traceEntry(this, method);
    
    try{
      // build list object from the alert
      super.buildListObjectFromAlertObject(alert);

    }
    catch(Exception e){
      // Carries the receiver's unique name and the caught exception to the notification work under
      // the keys DS_NAME and EXCEPTION.
      Map<Object,Object> notifyMap=new HashMap<Object,Object>();
      notifyMap.put("DS_NAME", getUniqueName());
      notifyMap.put("EXCEPTION", e);
     WorkManager notfiyWM=ServiceLocator.singleton().getNotificationWorkManager();
      DataReceiverNotifyWM dataReceiverNotificationWM=new DataReceiverNotifyWM(notifyMap , null);
      try {
        // The notification runs on the notification work manager, so this method returns without
        // waiting and never rethrows the failure.
        notfiyWM.startWork(dataReceiverNotificationWM);
        return;
      } catch (WorkException e1) {
        // If the notification cannot be scheduled, both the processing and scheduling failures are logged.
        logger.exception(this, method, e);
        logger.exception(this, method, e1);
        return;
      } catch (IllegalArgumentException e1) {
        logger.exception(this, method, e);
        logger.exception(this, method, e1);
        return;
      }
    }
    finally{
      // Runs on every path, including the early returns, so each entry trace has a matching exit.
      logger.traceExit(this, method);
    }
    
     
   }

}
