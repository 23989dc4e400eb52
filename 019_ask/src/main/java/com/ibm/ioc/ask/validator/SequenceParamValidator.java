/*
 * Reports sequence-parameter validation as passed. validate logs through the sequence logger and
 * sets success on the message whether or not a data file is given; the file is used only for its
 * name in the log line.
 */
package com.ibm.ioc.ask.validator;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.util.LogHandler;

import java.io.File;

public class SequenceParamValidator extends Validator {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Used only in log text. It stays null with the no-argument constructor, so the logs then read
     * "Sequence ID: null".
     */
    private String sequenceId = null;
    
    public SequenceParamValidator() {
        super.validate(true);
    }
    
    public SequenceParamValidator(String sequenceId) {
        this.sequenceId = sequenceId;
        super.validate(true);
    }
    
    public Message validate(Message msg, File dataFile) {
    	
    	// A missing file is treated as a warning, not a failure: the method still reports success
    	// and returns the same message object it was given.
    	if (dataFile == null) {
    		String omsg = "Warning: No sequence parameter file specified for validation";
    		msg.setLogElement(omsg);
    		LogHandler.getSequenceLogger().info(omsg);
    		
    		LogHandler.getSequenceLogger().info("Sequence Parameter Validation Successful - Sequence ID: " + sequenceId );
        	msg.setLogElement("Sequence Data Validation Successful");        	
            msg.setStatus(Message.Status.success);
            
    		return msg;
    	}
    	
        // The status is success on every path, so callers cannot rely on this method to reject a
        // file.
        msg.setLogElement("Sequence Parameter Validation Successful");
        LogHandler.getSequenceLogger().info("Sequence Parameter Validation Successful - Data File Name: " + dataFile.getName() + " Sequence ID: " + sequenceId );
    	msg.setLogElement("Sequence Data Validation Successful");    	
        msg.setStatus(Message.Status.success);
        
        return msg;
    }
}
