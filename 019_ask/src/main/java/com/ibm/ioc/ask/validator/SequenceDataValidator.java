/*
 * Checks a sequence's data file against the XML Schemas of the models that the sequence's START
 * nodes link to directly, writing the outcome into the caller's Message. validate loads the
 * sequence by the id given to the constructor and collects the targets of links that leave any
 * START node. It maps those nodes to their models' schema ids without duplicates. It then
 * validates the file once per schema, each time with a fresh ValidatorErrorHandler. The first
 * schema that rejects the file ends the call with status fail; if no schema is found, the file
 * passes unchecked.
 */
package com.ibm.ioc.ask.validator;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Message.Status;
import com.ibm.ioc.ask.dataStore.AbstractDataStore;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.util.LogHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
* The Class SequenceDataValidator.
*
* Validates a sequence's data file against the schemas of the models
* that directly follow the START node of the sequence.
*
*/
public class SequenceDataValidator extends Validator {
	
   	/** The COPYRIGHT. */
   	public static final String COPYRIGHT = "\n\n" +
"Licensed Materials - Property of Example Corp\n\n" +
"5725-D69\n\n" +
"(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	/**
	 * Id of the sequence to look up; it is null when the no-argument constructor is used.
	 */
	private String sequenceId;
	
	/**
	 * Instantiates SequenceDataValidator.
	 */
	public SequenceDataValidator()
	{
		super.validate(true);
	}


	/**
	 * Instantiates SequenceDataValidator.
	 */
	public SequenceDataValidator(String sequenceId)
	{
		this.sequenceId=sequenceId;
		super.validate(true);
	}
	
	/**
	 * Validates the data file against the schemas of the sequence's initial
	 * models and records the outcome in the given message.
	 */
	public Message validate(Message msg, File f) {
		
		SchemaFactory factory=null;
		
		ValidatorErrorHandler errorHandler=null;
	    try {
	    // A missing file counts as success, and this return happens before any log line uses f.
	    if (f==null) {
			String omsg = "Warning: No data file specified for validation";
			msg.setLogElement(omsg);
			LogHandler.getSequenceLogger().info(omsg);
			LogHandler.getSequenceLogger().info("Sequence Data Validation Successful - Sequence ID: "+sequenceId);	
			msg.setLogElement("Sequence Data Validation Successful");
			msg.setStatus(Status.success);
	    	return msg;		
		
	    }
	    
	    AbstractDataStore finst=DataStoreFactory.getDataStore();
	    Sequence sequence=finst.getSequence(sequenceId);
	    if (sequence==null){
	    	// Thrown so that the outer catch reports an unregistered sequence as a failure.
	    	throw new Exception("Sequence ID: "+sequenceId+" is not registered");
	    }

	    ArrayList<Node> nodes=sequence.getNodes();		
	    ArrayList<String> initialNodes = new ArrayList<String>();
	    
	    //get all the outgoing links of START node
	    for(Node node : nodes){
	    	// Every node whose model kind is START contributes its outgoing links, so a sequence
	    	// with two START nodes merges both sets of targets.
	    	if (node.getModelKind().equals("START")){
			    ArrayList<NodeLink> links=sequence.getNodeLinks();
			    for(NodeLink link : links){
			    	if (link.getFrom().equals(node.getId())){
			    		String toNode=link.getTo();
			    		// The contains check keeps each target only once: links START to A, START
			    		// to B and START to A again give the list [A, B].
			    		if (!initialNodes.contains(toNode)){
							initialNodes.add(toNode);
			    		}
			    	}
			    }
	    	}
	    }

	    // collect the schemas of the models behind the initial nodes
	    ArrayList<String> schemaIds = new ArrayList<String>();
	    
	    // Nodes are scanned in the sequence's node order, so schemaIds follows node order rather
	    // than link order.
	    for(Node node : nodes){
	    	for (String nodeId : initialNodes){
	    		if (node.getId().equals(nodeId)){
	    			Model model=finst.getModel(node.getModelId());
	    			// Nodes whose model is unregistered or has no schema id are skipped rather
	    			// than failing the call.
	    			if (model==null) continue;
	    			String schemaId=model.getSchemaId();
	    			if (schemaId==null) continue;
		    		// Two initial models that share a schema add it only once, so the file is
		    		// validated once for each distinct schema.
		    		if (schemaIds.contains(schemaId)){
		    			continue;
		    		}
		    		schemaIds.add(schemaId);
	    		}
	    	}
	    }
	   
	    
	    // validate the data file against each of these schemas
	    for (String schemaId : schemaIds){
		    try {
			    // The schema list is fetched again and searched for each schema id; an id with no
			    // matching entry is skipped.
			    ArrayList<Schema> schemas=finst.getSchemas(null);
			    Schema s=null;
			    for(Schema schema : schemas){
			    	if (schema.getSchemaId().equals(schemaId)){
			    		s=schema;
			    		break;
			    	}
			    }
			    // This continue also skips the hasErrors check below, so that check only sees a
			    // handler built in the same pass.
			    if (s==null) continue;
		    	factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);  			
				// the schema file may not pull in external DTDs or entities
				factory.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
				File schemaLocation = s.getFile();
				javax.xml.validation.Schema s_validate = factory.newSchema(schemaLocation);
				javax.xml.validation.Validator validator = s_validate.newValidator();
				// the data file may not pull in external DTDs
				validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		        Source source = new StreamSource(f);
		        // A new handler for each schema keeps errors found against one schema out of the
		        // result for the next.
		        errorHandler = new ValidatorErrorHandler(msg);
		        validator.setErrorHandler(errorHandler);
		        validator.validate(source);
			}
			catch (SAXException ex) {
				// These catches record a failure and return at once, so the remaining schemas
				// are not tried. A fatal parse error has already set isError before its throw.
				System.out.println(f.toString() + " is not valid because ");
				System.out.println(ex.getMessage());
				LogHandler.getSequenceLogger().error("Sequence Data Validation Failed - File Name: "+f.getName()+" Sequence ID: "+sequenceId);
				LogHandler.getSequenceLogger().error("SAXException: "+ex.getMessage());
				msg.setLogElement("Sequence Data Validation Failed - SAXException: "+ex.toString());
				msg.setStatus(Status.fail);
				return msg;
		    } catch (IOException iex){
				System.out.println(f.toString() + " is not valid because ");
				System.out.println(iex.getMessage());
				LogHandler.getSequenceLogger().error("Sequence Data Validation Failed - File Name: "+f.getName()+" Sequence ID: "+sequenceId);
				LogHandler.getSequenceLogger().error("IOException: "+iex.getMessage());
				msg.setLogElement("Sequence Data Validation Failed - IOException: "+iex.toString());
				msg.setStatus(Status.fail);
				return msg;
		    } catch(Exception xex){
				System.out.println(f.toString() + " is not valid because ");
				System.out.println(xex.getMessage());
				LogHandler.getSequenceLogger().error("Sequence Data Validation Failed - File Name: "+f.getName()+" Sequence ID: "+sequenceId);
				LogHandler.getSequenceLogger().error("Exception: "+xex.getMessage());
				msg.setLogElement("Sequence Data Validation Failed - Exception: "+xex.toString());
				msg.setStatus(Status.fail);
				return msg;
			}

		    // Recoverable errors let validate return normally, so this flag is what fails the
		    // sequence; the loop stops at the first schema that reports errors.
		    if(errorHandler.hasErrors()){
				LogHandler.getSequenceLogger().info("Sequence Data Validation Failed - Data File Name: "+f.getName()+" Sequence ID: "+sequenceId);
				msg.setLogElement("Sequence Data Validation Failed");
				msg.setStatus(Status.fail);
				return msg;
		    }
	    }
	    }catch (Exception xex){
			// Catches the exception thrown for an unregistered sequence and any other failure
			// before or around the per-schema loop.
			System.out.println(f.toString() + " is not valid because ");
			System.out.println(xex.getMessage());
			LogHandler.getSequenceLogger().error("Sequence Data Validation Failed - File Name: "+f.getName()+" Sequence ID: "+sequenceId);
			LogHandler.getSequenceLogger().error("Exception: "+xex.getMessage());
			msg.setLogElement("Sequence Data Validation Failed - Exception: "+xex.toString());
			msg.setStatus(Status.fail);
    		return msg;

		}
	    
		// Reached when every collected schema accepted the file, and also when no schema was
		// collected at all.
		LogHandler.getSequenceLogger().info("Sequence Data Validation Successful - Data File Name: "+f.getName());	
		msg.setLogElement("Sequence Data Validation Successful");
		msg.setStatus(Status.success);
		return msg;
	}
	/**
	* The ErrorHandler Class.
	*
	* Used to handle the different possible exception thrown 
	* while validating the data XML file with the XSD.
	*
	*/
	private class ValidatorErrorHandler implements ErrorHandler {

		private Message msg=null;
		/**
		 * Set only by error and fatalError, so warnings never fail validation.
		 */
		boolean isError=false;
	
		public boolean hasErrors(){
			return isError;
		}
		
		public ValidatorErrorHandler(Message msg) {
			this.msg=msg;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
		 */
		public void warning(SAXParseException ex) {
			// Warnings are printed and added to the message but leave the result unchanged.
			System.err.println("Warning: " + ex.getMessage());
			msg.setLogElement("Warning: " + ex.getMessage());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
		 */
		public void error(SAXParseException ex) {
			// Recording the error without throwing lets the validator report every recoverable
			// error in one pass.
			isError=true;
			System.err.println("Error: " + ex.getMessage());
			msg.setLogElement("Error: " + ex.getMessage());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
		 */
		public void fatalError(SAXParseException ex) throws SAXException {
			// The rethrow stops validation at once and sends control to the per-schema
			// SAXException catch.
			isError=true;
			throw ex;
		}
	}
}
