/*
 * Checks a model's data file against the XML Schema registered for that model and writes the
 * outcome into the caller's Message. validate looks up the model by the id given to the
 * constructor and finds its schema entry in the data store. It then runs a JAXP validator over the
 * file, with the inner ValidatorErrorHandler adding recoverable errors to the same Message. A
 * missing file, a model without a schema id, or a schema file ending in .ddl counts as success
 * with no check. An unregistered model, an unknown schema id, or any parse or I/O problem ends
 * with status fail.
 */
package com.ibm.ioc.ask.validator;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Message.Status;
import com.ibm.ioc.ask.dataStore.AbstractDataStore;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;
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
* The Class DataValidator.
*
* Validates a model's data file against the XML schema
* registered for that model.
*
*/
public class DataValidator extends Validator {
	
   	/** The COPYRIGHT. */
   	public static final String COPYRIGHT = "\n\n" +
"Licensed Materials - Property of Example Corp\n\n" +
"5725-D69\n\n" +
"(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	/**
	 * Id of the model whose schema is used; it stays null when the no-argument constructor is
	 * used, and validate then passes null to getModel.
	 */
	private String modelId;
	
	/**
	 * Instantiates DataValidator.
	 */
	public DataValidator()
	{
		super.validate(true);
	}


	/**
	 * Instantiates DataValidator.
	 */
	public DataValidator(String modelId)
	{
		this.modelId=modelId;
		super.validate(true);
	}
	
	/**
	 * Validates the data file against the schema of the model and
	 * records the outcome in the given message.
	 */
	public Message validate(Message msg, File f) {
		
		javax.xml.validation.Schema s_validate=null;
		SchemaFactory factory=null;
		javax.xml.validation.Validator validator=null;
		String schemaId=null;
		Schema s=null;
		ArrayList<Schema> schemas=null;
		
		// Declared outside the try because the check after the try reads it; every path that
		// leaves the try without returning has assigned it at the validation step.
		ValidatorErrorHandler errorHandler=null;
	    try {
	    // With no file there is nothing to check, so the call reports success; this return comes
	    // before any log line uses f.
	    if (f==null) {
			String omsg = "Warning: No data file specified for validation";
			msg.setLogElement(omsg);
			LogHandler.getModelLogger().info(omsg);
			LogHandler.getModelLogger().info("Data Validation Successful - Model ID: "+modelId);	
			msg.setLogElement("Data Validation Successful");
			msg.setStatus(Status.success);
	    	return msg;
		}
		    

	    AbstractDataStore finst=DataStoreFactory.getDataStore();
	    Model model=finst.getModel(modelId);
	    // An unknown model id is turned into an exception so that it reaches the generic catch
	    // below and the message ends with status fail.
	    if (model==null){
	    	throw new Exception("Model ID: "+modelId+" is not registered");
	    }
	    schemaId=model.getSchemaId();
	    if (schemaId==null){
			String omsg = "Warning: No Schema found for validation for Model ID: "+modelId+" Model Name: "+model.getModelName();
			msg.setLogElement(omsg);
			LogHandler.getModelLogger().info(omsg);
			LogHandler.getModelLogger().info("Data Validation Successful - Data File Name: "+f.getName());	
			msg.setLogElement("Data Validation Successful");
			msg.setStatus(Status.success);
	    	return msg;
	    }
	    
	    // The schema list is searched for the first entry whose id equals schemaId; with a schema
	    // id of S2 and entries S1, S2, S3, the search stops on the second entry.
	    schemas=finst.getSchemas(null);
	    
	    for(Schema schema : schemas){
	    	if (schema.getSchemaId().equals(schemaId)){
	    		s=schema;
	    		break;
	    	}
	    }
	    
	    
	    if (s==null){
	    	throw new Exception("Schema ID: "+schemaId+" associated with Model ID: "+modelId+" is not found");
	    }
	    
	    File schemaLocation = s.getFile();
	    // The name is upper-cased first, so the test ignores case: schema.ddl and Schema.DDL are
	    // both skipped, while schema.xsd goes on to XML Schema validation.
	    if (schemaLocation.getName().toUpperCase().endsWith(".DDL")){
			String omsg = "Warning: Database DDL is not validated for Model ID: "+modelId+" Model Name: "+model.getModelName();
			msg.setLogElement(omsg);
			LogHandler.getModelLogger().info(omsg);
			LogHandler.getModelLogger().info("Data Validation Successful - Data File Name: "+f.getName());	
			msg.setLogElement("Data Validation Successful");
			msg.setStatus(Status.success);
	    	return msg;
	    }

	    	factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);  			
			// the schema file may not pull in external DTDs or entities
			factory.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			// newSchema throws SAXException when the schema file itself is malformed, so a broken
			// schema is also reported as a data validation failure.
			s_validate = factory.newSchema(schemaLocation);
			validator = s_validate.newValidator();
			// the data file may not pull in external DTDs
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
	        Source source = new StreamSource(f);
	        errorHandler = new ValidatorErrorHandler(msg);
	        validator.setErrorHandler(errorHandler);
	        validator.validate(source);
	    }
		catch (SAXException ex) {
			// Reached when the schema cannot be compiled or when the handler rethrows a fatal
			// parse error, for example for a data file that is not well-formed XML.
			System.out.println(f.toString() + " is not valid because ");
			System.out.println(ex.getMessage());
			LogHandler.getModelLogger().error("Data Validation Failed - File Name: "+f.getName());
			LogHandler.getModelLogger().error("SAXException: "+ex.getMessage());
			msg.setLogElement("Data Validation Failed - SAXException: "+ex.toString());
			msg.setStatus(Status.fail);
			return msg;
		} catch (IOException iex){
			System.out.println(f.toString() + " is not valid because ");
			System.out.println(iex.getMessage());
			LogHandler.getModelLogger().error("Data Validation Failed - File Name: "+f.getName());
			LogHandler.getModelLogger().error("IOException: "+iex.getMessage());
			msg.setLogElement("Data Validation Failed - IOException: "+iex.toString());
			msg.setStatus(Status.fail);
			return msg;
		} catch(Exception xex){
			// Catches the exceptions thrown above for an unregistered model or an unknown schema
			// id, as well as any other unchecked failure.
			System.out.println(f.toString() + " is not valid because ");
			System.out.println(xex.getMessage());
			LogHandler.getModelLogger().error("Data Validation Failed - File Name: "+f.getName());
			LogHandler.getModelLogger().error("Exception: "+xex.getMessage());
			msg.setLogElement("Data Validation Failed - Exception: "+xex.toString());
			msg.setStatus(Status.fail);
			return msg;
		}
	    
	    // Recoverable schema errors do not throw, so validate can return normally after reporting
	    // several of them; this flag is what turns them into a failed result.
	    if(errorHandler.hasErrors()){
			LogHandler.getModelLogger().info("Data Validation Failed - Data File Name: "+f.getName());
			msg.setLogElement("Data Validation Failed");
			msg.setStatus(Status.fail);
			return msg;
	    }
	    
		LogHandler.getModelLogger().info("Data Validation Successful - Data File Name: "+f.getName());	
		msg.setLogElement("Data Validation Successful");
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
		 * Set by error and fatalError but never by warning, so warnings alone still let validation
		 * pass.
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
			System.err.println("Warning: " + ex.getMessage());
			msg.setLogElement("Warning: " + ex.getMessage());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
		 */
		public void error(SAXParseException ex) {
			// Not throwing here lets the validator continue and report every recoverable error in
			// the document instead of stopping at the first.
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
			// The rethrow sends control to the SAXException catch in validate, which fails the
			// validation by itself.
			isError=true;
			throw ex;

		}

	}
}
