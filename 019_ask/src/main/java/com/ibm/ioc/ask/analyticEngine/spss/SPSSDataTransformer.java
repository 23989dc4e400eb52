/*
 * Applies settings from an XML data file, or from a map, to a processor stream held since
 * construction. transform(File) reads the root's element children in order. A stream element adds
 * name/value pairs to streamParameters. Any other element picks one processor by nodeId, collects
 * the values meant for it in a map, and sets them on that processor once the element has been
 * read; a runNodeId element sets runNode. setDBCredentials copies the credentials found at
 * construction onto every database import and export processor, and transform(Map) sets stream
 * parameters directly.
 */
package com.ibm.ioc.ask.analyticEngine.spss;

import com.ibm.ioc.ask.analyticEngine.DataTransformer;
import com.ibm.ioc.ask.analyticEngine.properties.EncodeString;
import com.ibm.ioc.ask.rest.client.AskCredentials;
import com.ibm.ioc.ask.rest.client.AskCredentialsUtil;
import com.spss.psapi.core.ObjectLockedException;
import com.spss.psapi.transform.Processor;
import com.spss.psapi.transform.ProcessorStream;
import com.spss.psapi.transform.ProcessorType;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SPSSDataTransformer extends DataTransformer {
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                    "5725-D69\n\n" +
                    "(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    private static final String CLASS_NAME = SPSSDataTransformer.class.getName();
    
    private static final Logger logger = Logger.getLogger(CLASS_NAME);

    /**
     * The stream that all transform calls and setDBCredentials read processors from and write
     * properties and parameters to; it is fixed at construction.
     */
    private ProcessorStream stream = null;
    /**
     * Set only by transform(File) from the last runNodeId element read. It stays null if no such
     * element was read or the ID matched no processor.
     */
    private Processor runNode = null;
    /**
     * Filled from parameter elements under a stream element. Entries build up across
     * transform(File) calls, and a later entry replaces an earlier one of the same name.
     */
    private HashMap<String, String> streamParameters = new HashMap<String, String>();
    private AskCredentials dbCredentials = null;

    public SPSSDataTransformer(ProcessorStream stream)
    {
        this.stream = stream;
        // The credentials are looked up once, here, under the alias dbinstanceuser, and may be
        // null. setDBCredentials then leaves the database nodes' credentials as they are.
        dbCredentials = AskCredentialsUtil.getInstance().getCredentials("dbinstanceuser");
        if (logger.isLoggable(Level.FINE))
        {
        	if (dbCredentials != null)
        		logger.logp(Level.FINE, CLASS_NAME, "ctor", "Retrieved db instance credentials from alias dbinstanceuser");
        	else
        		logger.logp(Level.WARNING, CLASS_NAME, "ctor", "Failed retrieving db instance password from alias dbinstanceuser");
        }
    }
    
    public Processor getRunNode()
    {
    	return runNode;
    }
    
    public HashMap<String, String> getStreamParameters()
    {
    	// Returns the live map, not a copy, so callers see what later transform calls add, and
    	// their changes reach this object.
    	return streamParameters;
    }
    
    
    /**
     * Sets db connection info on db export and db import nodes.
     * 
     */
    public void setDBCredentials()
    {
        String method_name = "setDBCredentials";
        if (logger.isLoggable(Level.FINE))
            logger.entering(CLASS_NAME, method_name);
        
        // Every processor in the stream is visited, but only database import and export processors
        // are changed, and only when credentials were found at construction. With null credentials
        // the method changes nothing.
        Iterator stit = stream.processorIterator();
        while(stit.hasNext())
        {
            Processor proc = (Processor)stit.next();
            if (proc.getProcessorType().equals(ProcessorType.IMPORT_DATABASE) ||
                    proc.getProcessorType().equals(ProcessorType.EXPORT_DATABASE))
            {
                if (dbCredentials != null)
                {
                    // Username is set before password, and each goes through updateProcInfo, so a
                    // failure on one is swallowed and the other is still tried.
                    updateProcInfo(proc, "username", dbCredentials.getUserid());
                    updateProcInfo(proc, "password", dbCredentials.getPassword());
                }
            }
        }
        if (logger.isLoggable(Level.FINE))
            logger.exiting(CLASS_NAME, method_name);
    }
    
    
    
    /**
     * Sets a property on the processor; password values are masked in the log.
     * 
     */
    private void updateProcInfo(Processor proc, 
    		String name,
            String value)
    {
        String method_name = "updateProcInfo";
        try
        {
            if (logger.isLoggable(Level.FINE))
            {
            	// The match ignores case and looks for "password" anywhere in the name, so both
            	// "password" and "DB_Password" are logged as asterisks instead of their value.
            	if (name.toLowerCase().indexOf("password") == -1)
            		logger.logp(Level.FINE, CLASS_NAME, method_name, proc.getLabel() + "[" + proc.getID() + "]: " + name + " = \"" + value + "\"");
            	else
            		logger.logp(Level.FINE, CLASS_NAME, method_name, proc.getLabel() + "[" + proc.getID() + "]: " + name + " = \"********\"");
            }
            
            proc.setPropertyValue(name, value);
        
        } catch (Exception ex)
        {
            // Any exception from setting the property is swallowed, so callers carry on with the
            // next property. The stack trace is printed only when FINE logging is on.
            if (logger.isLoggable(Level.FINE))
                ex.printStackTrace();
        }
        
    }
    
        
    @Override
    public void transform(File paramDataFile)
    {
        String method_name = "transform";
        
        Document dataDoc = DataTransformer.readXMLFile(paramDataFile);
        Element docEle = dataDoc.getDocumentElement();
        NodeList nl = docEle.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++)
        {
            Node n = nl.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE)
            {
                NodeList ncl = nl.item(i).getChildNodes();
                // Reset for each element under the root, so a nodeId only affects the element it
                // appears in.
                Processor currProc = null;
                
                // properties to set on the current processor
                HashMap<String,String> map = new HashMap<String, String>();
                
                // read the stream parameters if available
                if (n.getNodeName().equals("stream"))
                {
                	// Unlike properties, parameters are not nodes but stream level attributes
                	for (int j = 0; j < ncl.getLength(); j++)
                    {
                        Node nc = ncl.item(j);
                        if (nc.getNodeType() == Node.ELEMENT_NODE)
                        {
                            if (nc.getNodeName().equals("parameter"))
                            {
                            	String name = null;
                                String value = null;
                                
                                NodeList cnl = nc.getChildNodes();
                                for (int v = 0; v < cnl.getLength(); v++)
                                {
                                    Node nc2 = cnl.item(v);
                                    if (nc2.getNodeType() == Node.ELEMENT_NODE)
                                    {
                                        if (nc2.getNodeName().equals("name"))
                                            name = nc2.getTextContent();
                                        else if (nc2.getNodeName().equals("value"))
                                            value = nc2.getTextContent();
                                    }
                                }
                                // A parameter with no name element is dropped; one with no value
                                // element is stored with a null value. For example, name "region"
                                // and value "north" add the entry region=north.
                                if (name != null)
                                    streamParameters.put(name, value);
                            }
                        }
                    }                
                }
                else
                {
                    for (int j = 0; j < ncl.getLength(); j++)
                    {
                        Node nc = ncl.item(j);
                        if (nc.getNodeType() == Node.ELEMENT_NODE)
                        {
                            if (nc.getNodeName().equals("property"))
                            {
                                String name = null;
                                String value = null;
                                
                                NodeList cnl = nc.getChildNodes();
                                for (int v = 0; v < cnl.getLength(); v++)
                                {
                                    Node nc2 = cnl.item(v);
                                    if (nc2.getNodeType() == Node.ELEMENT_NODE)
                                    {
                                        if (nc2.getNodeName().equals("name"))
                                            name = nc2.getTextContent();
                                        else if (nc2.getNodeName().equals("value"))
                                            value = nc2.getTextContent();
                                    }
                                }
                                
                                // Property elements are kept whether or not a nodeId has been seen
                                // yet, because the map is only applied after the loop. A later
                                // entry with the same key overwrites an earlier one, including the
                                // fixed keys such as password written by a later password element.
                                map.put(name, value);
                            }                            
                            else if (nc.getNodeName().equals("nodeId"))
                            {
                                String id = nc.getTextContent();
                                
                                Processor proc = stream.findProcessorForID(id);
                                // If the ID yields no processor, currProc stays null and
                                // everything collected for this element is discarded after the
                                // loop.
                                currProc = proc;
                            }
                            else if (nc.getNodeName().equals("fileName"))
                            {
                                String fileName = nc.getTextContent();
                                
                                // The fileName, password, databaseName, userid, tableName and
                                // query values are kept only when a nodeId with a processor came
                                // earlier in the same element. For example, nodeId n1 followed by
                                // fileName /data/a.csv sets full_filename to /data/a.csv on
                                // processor n1, while the reverse order drops the file name.
                                if (currProc != null)
                                    map.put("full_filename", fileName);
                            }
                            else if (nc.getNodeName().equals("password"))
                            {
                                // The text is decoded with EncodeString before it is stored, and
                                // it is decoded even when no processor has been found and the
                                // value is dropped.
                                String password = EncodeString.decodeString(nc.getTextContent());
                                
                                if (currProc != null)
                                    map.put("password", password);
                            }
                            else if (nc.getNodeName().equals("databaseName"))
                            {
                                String databaseName = nc.getTextContent();
                                
                                if (currProc != null)
                                    map.put("datasource", databaseName);
                            }
                            else if (nc.getNodeName().equals("userid"))
                            {
                                String userid = nc.getTextContent();
                                
                                if (currProc != null)
                                    map.put("username", userid);
                            }
                            else if (nc.getNodeName().equals("tableName"))
                            {
                                String tableName = nc.getTextContent();
                                
                                if (currProc != null)
                                    map.put("tablename", tableName);
                            }
                            else if (nc.getNodeName().equals("query"))
                            {
                                String query = nc.getTextContent();
                                
                                if (currProc != null)
                                    map.put("query", query);
                            }
                            else if (nc.getNodeName().equals("timeLimit"))
                            {
                            	String limit = nc.getTextContent();
                            	try
                            	{
                            		// timeLimit is inherited from DataTransformer. Text that does
                            		// not parse as a double prints the stack trace and leaves the
                            		// previous timeLimit in place.
                            		timeLimit = Double.parseDouble(limit);
                            	} catch (NumberFormatException ex)
                            	{
                            		ex.printStackTrace();
                            	}
                            }
                            else if (nc.getNodeName().equals("runNodeId"))
                            {
                                String id = nc.getTextContent();
                                if (logger.isLoggable(Level.FINE))
                                {
                                	logger.logp(Level.FINE, CLASS_NAME, method_name, "found runNodeId");
                                	logger.logp(Level.FINE, CLASS_NAME, method_name, "run node Id: " + id);
                                }
                                // Replaces any run node found earlier, so the last runNodeId read
                                // in any element under the root wins.
                                runNode = stream.findProcessorForID(id);
                                if (logger.isLoggable(Level.FINE))
                                {
                                	if (runNode != null)
                                		logger.logp(Level.FINE, CLASS_NAME, method_name, "run node found in stream");
                                	else
                                		logger.logp(Level.FINE, CLASS_NAME, method_name, "run node not found in stream");
                                }
                            }
                        }
                    }                    
                }
                
                if (currProc != null)
                {
                    // HashMap iteration order is unspecified, so no property may rely on another
                    // being set before it.
                    Set<String> keys = map.keySet();
                    Iterator<String> it = keys.iterator();
                    while(it.hasNext())
                    {
                        String key = it.next();
                        String value = map.get(key);
                        
                        updateProcInfo(currProc, key, value);
                    }
                }
                
            }
        }      
    }

    /**
     * Each entry becomes a stream parameter of the same name. Every value must be a String or the
     * cast throws ClassCastException. A locked parameter prints its stack trace and the loop goes
     * on with the remaining keys.
     */
    @Override
    public void transform(Map<String, Object> map) {
        
        Set<String> keys = map.keySet();
        Iterator<String> keyit = keys.iterator();
        while(keyit.hasNext())
        {
            String key = keyit.next();
            String value = (String)map.get(key);
            
            try {
                stream.setParameterValue(key, value);
            }
            catch (ObjectLockedException e) {
                e.printStackTrace();
            }
        }        
    }


}
