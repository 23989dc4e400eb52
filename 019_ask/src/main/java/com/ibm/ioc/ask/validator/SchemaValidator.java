/*
 * Checks that a schema file compiles as a W3C XML Schema, writes the outcome into the caller's
 * Message, and returns true on success. Files ending in .ddl, and zip archives that contain an
 * entry ending in .cpf, are reported as successful without compilation. Any other file, including
 * a zip without such an entry, goes to SchemaFactory.newSchema, and a failure there yields false.
 */
package com.ibm.ioc.ask.validator;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Message.Status;
import com.ibm.ioc.ask.client.entity.Schema;
import com.ibm.ioc.ask.util.LogHandler;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
* The Class SchemaValidator.
*
* Checks that a schema file is a valid XML schema. Database DDL files
* and Norbevia packages are accepted without validation.
*
*/
public class SchemaValidator extends Validator {
	
   	/** The COPYRIGHT. */
   	public static final String COPYRIGHT = "\n\n" +
"Licensed Materials - Property of Example Corp\n\n" +
"5725-D69\n\n" +
"(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";	
	
	/**
	 * Validates the schema file and records the outcome in the given message.
	 */
	public boolean validate(Message msg, Schema s) {
		
		SchemaFactory factory=null;
		
		// Starts true and is cleared only in the catches, so each early success path returns it
		// unchanged.
		boolean isValid=true;
	    try {
	    	File schemaLocation = s.getFile();
	    	if (schemaLocation.getName().toUpperCase().endsWith(".DDL")){
				String omsg = "Warning: Database DDL is not validated for Schema Name: "+s.getSchemaName() + " Schema ID: "+s.getSchemaId();
				msg.setLogElement(omsg);
				LogHandler.getModelLogger().info(omsg);
				LogHandler.getSchemaLogger().info("Schema Validation Successful for Schema Name: "+s.getSchemaName()+" Schema ID: "+s.getSchemaId());
				msg.setLogElement("Schema Validation Successful");
				msg.setStatus(Status.success);
		    	return isValid;
	    	}
	    	
	    	// The zip is read entry by entry until a name ends in .cpf, ignoring case; with
	    	// entries model.xml then rules.CPF the loop stops on the second.
	    	if (schemaLocation.getName().toUpperCase().endsWith(".ZIP")){
	    		FileInputStream fis=null;
	    		ZipInputStream zis=null;
	    		boolean isCPF=false;
	    		try {
	    			fis = new FileInputStream(schemaLocation);
	    			zis = new ZipInputStream(fis);
	    			ZipEntry ze;
	    			while ((ze = zis.getNextEntry()) != null) {
	    				if (ze.getName().toUpperCase().endsWith(".CPF")){
	    					isCPF=true;
	    					zis.closeEntry();
	    					break;
	    				}
	    				zis.closeEntry();
	    			}
	    		}catch(Exception e){}
	    		finally {
	    			// Errors while reading or closing the archive are swallowed and leave isCPF at
	    			// whatever value it had reached, so an unreadable zip falls through to schema
	    			// compilation.
	    			try {
	    				zis.close();
	    			} catch (Exception e1) {}
	    		}
	    		// Only archives that contain a .cpf entry return here; a zip without one is
	    		// compiled as an XML Schema below and will normally fail.
	    		if (isCPF) {
	    			String omsg = "Warning: Norbevia package is not validated for Schema Name: "+s.getSchemaName()+" Schema ID: "+s.getSchemaId();
	    			msg.setLogElement(omsg);
	    			LogHandler.getModelLogger().info(omsg);
	    			LogHandler.getSchemaLogger().info("Schema Validation Successful for Schema Name: "+s.getSchemaName()+" Schema ID: "+s.getSchemaId());
	    			msg.setLogElement("Schema Validation Successful");
	    			msg.setStatus(Status.success);
	    			return isValid;
	    		}
	    			
	    	}

	    factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);		
	    // the schema file may not pull in external DTDs or entities
	    factory.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");

		// The compiled schema is discarded; only whether newSchema throws matters.
		factory.newSchema(schemaLocation);				
	    }
		catch (SAXException ex) {
			// A SAXException here means the file could not be compiled as an XML Schema.
			isValid=false;
			LogHandler.getSchemaLogger().error("Schema Validation Failed - Schema Name: "+s.getSchemaName()+" - Schema ID: "+s.getSchemaId() );
			LogHandler.getSchemaLogger().error("SAXException: "+ex.getMessage());
			msg.setLogElement("Schema Validation Failed - SAXException: "+ex.toString());
			msg.setStatus(Status.fail);
			return isValid;
		} catch(Exception xex){
			// Any other exception, such as one raised while opening the schema file, also fails
			// the schema.
			isValid=false;
			LogHandler.getSchemaLogger().error("Schema Validation Failed - Schema Name: "+s.getSchemaName()+" - Schema ID: "+s.getSchemaId() );
			LogHandler.getSchemaLogger().error("Exception: "+xex.getMessage());
			msg.setLogElement("Schema Validation Failed - Exception: "+xex.toString());
			msg.setStatus(Status.fail);
			return isValid;
		}
	    
		LogHandler.getSchemaLogger().info("Schema Validation Successful for Schema Name: "+s.getSchemaName()+" Schema ID: "+s.getSchemaId());
		msg.setLogElement("Schema Validation Successful");
		msg.setStatus(Status.success);
		return isValid;
	}
}
