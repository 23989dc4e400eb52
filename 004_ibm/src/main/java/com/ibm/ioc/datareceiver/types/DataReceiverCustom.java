/*
 * Supplies a data receiver whose hooks do no processing: init and the no-argument consumeData only
 * trace entry and exit, while the injected-list and alert variants ignore their input.
 */
package com.ibm.ioc.datareceiver.types;

import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.common.cap.Alert;

import java.util.List;
import java.util.Map;

public class DataReceiverCustom extends IDataReceiver{
	private static final long serialVersionUID = 1L;
	/** The copyright statement */
	   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp"
	                                          + "\n\n5725-D69" + "\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved"
	                                          + "\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
	                                          + "\n\n";
	
       /**
        * One static logger is shared by every instance and is used here only for entry and exit
        * tracing.
        */
       private static final ISSLogger logger=DataReceiverLogger.singleton();					  
	@Override
	public  void init() {
		String method = "init";
		logger.traceEntry(this, method);
		logger.traceExit(this, method);
	}
	/**
	 * Injected rows are discarded; nothing is stored or forwarded.
	 */
	@Override
	public  void consumeDataInjectAPIData(List<Map<String,Object>> listData) {}
	
	
	@Override
	public void consumeData()
	{
		String method="consumeData";
		logger.traceEntry(this, "consumeData");
		logger.traceExit(this, "consumeData");
	}
	  /**
	   * An alert is accepted and dropped without any tracing.
	   */
	  @Override
	  public void consumeData(
	    Alert alert
	  ) 
	    {
	        
	    }

}
