/*
 * Validates a model by handing it to the analytic engine that the model's configuration names.
 * validate(Message, Model) finds the matching engine entry in the file data store and has the
 * factory build an engine from it. It then asks that engine to validate the model, and any failure
 * along the way becomes status fail and a false return. validate(Message, File) reports success
 * without looking at the file.
 */
package com.ibm.ioc.ask.validator;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngine;
import com.ibm.ioc.ask.analyticEngine.AnalyticEngineFactory;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Message.Status;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.dataStore.FileDataStore;
import com.ibm.ioc.ask.util.LogHandler;
import com.ibm.ioc.ask.util.Logger;

import java.io.File;
import java.util.ArrayList;

/**
* The Class ModelValidator.
*
* Validates a model through the analytic engine it is associated with.
*
*/
public class ModelValidator extends Validator {
	
   	/** The COPYRIGHT. */
   	public static final String COPYRIGHT = "\n\n" +
"Licensed Materials - Property of Example Corp\n\n" +
"5725-D69\n\n" +
"(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	/**
	 * Instantiates ModelValidator.
	 */
	public ModelValidator()
	{
		Logger.log("FrameworkHandler:FrameworkInstantiate:ModelValidator", "[Info]: Model ", 0);
		super.validate(true);
	}

	/**
	 * Validates the model with its analytic engine and records the outcome in the given message.
	 */
	public boolean validate(Message msg, Model m) {
		
	    AnalyticEngine sengine = null;
	    
	    com.ibm.ioc.ask.dataStore.entity.AnalyticEngine currEngine=null;
	    FileDataStore finst=FileDataStore.getFileDataStore();
	    ArrayList<com.ibm.ioc.ask.dataStore.entity.AnalyticEngine> engines = finst.getAnalyticalEngines();
	    String engineId=m.getAnalyticalEngineId();
	    // Stops at the first registered engine whose id equals the model's engine id; if none
	    // matches, currEngine stays null and is still passed to the factory.
	    for(com.ibm.ioc.ask.dataStore.entity.AnalyticEngine engine : engines){
	    	if (engine.getEngineId().equals(engineId)){
	    		currEngine=engine;
	    		break;
	    	}
	    }
		  		    	
	    try{
			sengine= AnalyticEngineFactory.getAnalyticEngineFactory().createAnalyticEngine(currEngine);
		    // A null engine and a false result from validateModel are both turned into exceptions,
		    // so that a single catch writes the failure into msg and returns false.
		    if (sengine==null){
		    	throw new Exception("No engine found associated with model");
		    }
			boolean isValid=sengine.validateModel(msg,m);
			if (!isValid){
				throw new Exception("Validation of Model: "+m.getModelName()+" Failed");
			}
			
	   }catch(Exception ex){
			// The exception text goes into both the log and msg, so the reason for failure reaches
			// the caller.
			LogHandler.getModelLogger().error("Model Validation Failed - Model Name: "+m.getModelName()+" - Model ID: "+m.getModelId());
			LogHandler.getModelLogger().error("Exception: "+ex.getMessage());
			msg.setLogElement("Model Validation Failed - Exception: "+ex.getMessage());
			msg.setStatus(Status.fail);
			return false;
	   }

		LogHandler.getModelLogger().info("Model Validation Successful - Model Name: "+m.getModelName()+" - Model ID: "+m.getModelId());
		msg.setLogElement("Model Validation: successful");
		msg.setStatus(Status.success);
		return true;
		
	}

	/**
	 * Records a successful model validation in the given message.
	 */
	public boolean validate(Message msg, File file) {
		
	   	// The file is not inspected; this overload returns true and status success on every call.
	   	msg.setLogElement("Model Validation: successful");
		msg.setStatus(Status.success);
		return true;
		
	}

}
