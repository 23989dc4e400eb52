/*
 * Accepts a model parameter file without reading it: validate only logs and marks the caller's
 * Message as successful, whether or not a file is given.
 */
package com.ibm.ioc.ask.validator;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Message.Status;
import com.ibm.ioc.ask.util.LogHandler;

import java.io.File;

/**
* The ModelParamValidator Class.
*
* Accepts model parameter files; their content is not checked.
*
*/
public class ModelParamValidator extends Validator {
	
   	/** The COPYRIGHT. */
   	public static final String COPYRIGHT = "\n\n" +
"Licensed Materials - Property of Example Corp\n\n" +
"5725-D69\n\n" +
"(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Used only in log lines; it is null when the no-argument constructor is used.
	 */
	private String modelId;
	
	/**
	 * Instantiates ModelParamValidator.
	 */
	public ModelParamValidator()
	{
		super.validate(true);
	}


	/**
	 * Instantiates ModelParamValidator.
	 */
	public ModelParamValidator(String modelId)
	{
		this.modelId=modelId;
		super.validate(true);
	}
	
	/**
	 * Records a successful model parameter validation in the given message.
	 */
	public Message validate(Message msg, File f) {

	    // Both branches end with status success and the same final log element; they differ only
	    // in the warning and in the log lines they write.
	    if (f==null) { 
			String omsg = "Warning: No model parameter file specified for validation";
			msg.setLogElement(omsg);
			LogHandler.getModelLogger().info(omsg);
			LogHandler.getModelLogger().info("Model Parameter Validation Successful - Model ID: "+modelId);	
			msg.setLogElement("Data Validation Successful");
			msg.setStatus(Status.success);
	    	return msg;
		}else{
	    	msg.setLogElement("Model Parameter Validation Successful");
			LogHandler.getModelLogger().info("Model Parameter Validation Successful - Data File Name: "+f.getName()+" Model ID: "+modelId);
			msg.setLogElement("Data Validation Successful");
			msg.setStatus(Status.success);
	    	return msg;
	    }
	    
		
	}

}
