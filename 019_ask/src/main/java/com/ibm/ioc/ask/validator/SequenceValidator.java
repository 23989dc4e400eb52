/*
 * Checks a Sequence in two stages and records the outcome on a Message. validate rejects a null
 * sequence, then isMinimumSequence requires START, END and model nodes. Only if that passes does
 * the file data store build the sequence into a DOM tree; printToStream serializes it into an
 * in-memory buffer and echoes it to standard output, and the bytes go back to the data store's
 * validateDataStore. A failure in either stage, or any exception, marks the message failed and
 * returns false; success logs the sequence title and ID.
 */
package com.ibm.ioc.ask.validator;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.FileDataStore;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.util.LogHandler;
import com.ibm.ioc.ask.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

public class SequenceValidator extends Validator {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public SequenceValidator() {
        Logger.log("FrameworkHandler:FrameworkInstantiate:SolutionValidator", "[Info]: Solution ", 0);

        super.validate(true);
    }
    
    /**
     * An IOException is logged and marks msg failed but is not rethrown. validate therefore
     * carries on and passes whatever reached out to the data store.
     */
    private void printToStream(Document dom, 
                               OutputStream out,
                               Message msg) {
        try {
            OutputFormat format = new OutputFormat(dom);
            format.setIndenting(true);

            //to generate output to console use this serializer
            XMLSerializer serializer =
                new XMLSerializer(System.out, format);

            //serializer writing to the supplied output stream
            XMLSerializer serializer1 =
                new XMLSerializer(out, format);

            // Console output comes first. If that write throws, serializer1 never runs and out
            // stays empty.
            serializer.serialize(dom);
            serializer1.serialize(dom);
        } catch (IOException ie) {
            ie.printStackTrace();
            
            String omsg = "Error: Cannot generate XML output for sequence: " + ie.toString();
    		msg.setLogElement(omsg);
    		LogHandler.getSequenceLogger().info(omsg);
    		
        	LogHandler.getSequenceLogger().info("Solution Validation Failed - Unable to output XML");
			msg.setLogElement("Sequence Validation Failed");
			
        	msg.setStatus(Message.Status.fail);
        }
    }
    
    /**
     * Passes only if the nodes include at least one START, one END and one model node of kind
     * SPSS_MODELER, ILOG, CUSTOM or NORBEVIA. Kinds match case-sensitively, and any other kind is
     * ignored. On failure the message is marked failed.
     */
    private boolean isMinimumSequence(Message msg,
    		                          Sequence s) {
    	boolean isValid = false;
    	// Store nodes take precedence, and the plain node list is used only when the store list is
    	// empty. A null list or a null model kind throws NullPointerException, which validate's
    	// catch turns into a failed message.
    	ArrayList<Node> nodes = s.getStoreNodes();
    	if (nodes.isEmpty()) {
    		nodes = s.getNodes();
    	}
    	boolean isStart = false;
    	boolean isEnd = false;
    	boolean isModel = false;
    	// Example: nodes START, ILOG, END set all three flags and pass. Nodes START, END, MODELER
    	// set only isStart and isEnd, so the check fails.
    	for (Node node : nodes) {
    	    if (node.getModelKind().equals("START")) {
    	    	isStart = true;
    	    } else if (node.getModelKind().equals("END")) {
    	    	isEnd = true;
    	    } else if (node.getModelKind().equals("SPSS_MODELER") ||
    	    		   node.getModelKind().equals("ILOG") ||
    	    		   node.getModelKind().equals("CUSTOM") ||
    	               node.getModelKind().equals("NORBEVIA")) {
    	    	isModel = true;
    	    }
    	}
    	if (isStart && isEnd && isModel) {
    		isValid = true;
    	} else {
    		String omsg = "Error: sequence requires at least a Start, End, and Model node";
    		msg.setLogElement(omsg);
    		LogHandler.getSequenceLogger().info(omsg);
    		
        	LogHandler.getSequenceLogger().info("Sequence Validation Failed - Miniumum requirements of START, END, and Model node not met for sequence");
			msg.setLogElement("Sequence Validation Failed");
			
        	msg.setStatus(Message.Status.fail);
    	}
    	return isValid;
    }
    
    public boolean validate(Message msg,
                            Sequence s) {
		boolean isValid = false;
		FileDataStore finst = FileDataStore.getFileDataStore();
		DocumentBuilderFactory dbf = null;
		ByteArrayOutputStream out = null;
		ByteArrayInputStream in = null;
		
		try {
			// No sequence provided
			if (s == null) {
				String omsg = "Error: No sequence specified for validation";
				msg.setLogElement(omsg);
				LogHandler.getSequenceLogger().info(omsg);

				LogHandler.getSequenceLogger().info("Sequence Validation Failed - No Sequence Provided");
				msg.setLogElement("Sequence Validation Failed");

				msg.setStatus(Message.Status.fail);

				// Returning here still runs the finally block, but both streams are null then, so
				// nothing is closed.
				return isValid;
			} 
			
		    //
			// Minimum sequence check
	        //
			
			isValid = isMinimumSequence(msg, 
                    					s);
		    
		    // Create the output stream and format the data to an XML file
		    if (isValid) {
		    	
				dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document dom = db.newDocument();
				out = new ByteArrayOutputStream();
		
				// The document starts empty and is filled from s. The serialized bytes, not the
				// Java object, are what validateDataStore checks.
				finst.createSequenceDOMTree(dom, 
						                    s);
				printToStream(dom, 
						      out,
						      msg);
		
		        // Convert the output stream to a byte array input stream
		        // for parsing and validation
				out.flush();
				in = new ByteArrayInputStream(out.toByteArray());
		        
		        // Validate the byte input stream
				isValid = finst.validateDataStore(msg, 
						                          in);
		    }
	    } catch (Exception ex) {
  	    	String omsg = "Error: Cannot validate sequence: " + ex.toString();
  	    	msg.setLogElement(omsg);
  	    	LogHandler.getSequenceLogger().info(omsg);

  	    	LogHandler.getSequenceLogger().info("Sequence Validation Failed - Exception during validation");
  	    	msg.setLogElement("Sequence Validation Failed");

  	    	msg.setStatus(Message.Status.fail);
  	    	// Exceptions from the node scan, DOM creation, serialization setup or data store
  	    	// validation all end here. The method returns false regardless of how far it got,
  	    	// after the finally block closes the streams.
  	    	return false;
	    } finally {
	        // Close failures are swallowed so they cannot replace the result computed above.
	        if (in != null) {
	            try {
	            	in.close();
	            }
	            catch (Exception e) {
	            	// do nothing 
	            }
	        }
	        if (out != null) {
	            try {
	            	out.close();
	            }
	            catch (Exception e) {
	            	// do nothing
	            }
	        }
		}
				    
	    // No failure text is added here when isValid is false; the minimum check and the exception
	    // branch set their own.
	    if (isValid) {
        	LogHandler.getSequenceLogger().info("Sequence Validation Successful for Sequence Title: " + s.getTitle() + " Sequence ID: " + s.getSequenceId());
			msg.setLogElement("Sequence Validation Successful");
	    } 
		    
	    return isValid;
    }
    
}
