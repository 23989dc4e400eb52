/*
 * Turns one token of the form "(name,operator,value)" into a single XML element. The constructors
 * store the raw token and a mode, and nothing is parsed until toXml runs. toXml calls parse to
 * split the token into name, operator and value, then writes an element named by the upper-cased
 * name. The operator becomes an attribute only in query mode, and the value is escaped unless it
 * already starts with markup.
 */
package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

public class Attribute {

    public static final String COPYRIGHT = "\n\n"
            + "Licensed Materials - Property of IBM\n\n"    
            + "5725-D69\n\n"
            + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    static ISSLogger logger = IntegrationLogger.singleton();
    private String name;
    private String operator;
    private String value;
    private String token;
    private String operation;
    private Attribute() {};
    
    /**
     * With this constructor the mode is "notquery", so isQuery is false and no operator attribute
     * is written.
     */
    public Attribute(String token) {
	this.token = token;
	this.operation = "notquery";
    }
    
    public Attribute(String token, String operation) {
	this.token = token;
	this.operation = operation;
    }
    /**
     * Generate an XML Attribute tag
     * <Attribute>value</Attribute>
     * 
     * @return the XML tag.
     */
    public String toXml() {
	final String methodName = "toXML";
	StringBuffer retvalue = new StringBuffer();
	
	logger.trace(this, methodName, "Converting Attribute to XML tags.");
	
	// name, operator and value stay null until parse fills them, so this call must come before the
	// appends below.
	parse();
	
	retvalue.append("<").append(name.toUpperCase());

	// Example: token "(status,=,OPEN)" in "query" mode gives <STATUS operator='='>OPEN</STATUS>.
	if (isQuery()) {	
	    retvalue.append(" ").append("operator='").append(escapeXml(operator)).append("'");
	}	
	// A value that is itself markup (the WORKORDERSPEC entries built from escaped Attributes) goes in as it is.
	retvalue.append(">").append(value.startsWith("<") ? value : escapeXml(value)).append("</").append(name.toUpperCase()).append(">");
	
	logger.trace(this, methodName, "Attribute.toXml result:" + retvalue.toString());
	return retvalue.toString(); 
    }

    private String parse() {
	final String methodName = "parse";
	String[] parsedValue = new String[2];
	// A limit of 3 splits only at the first two commas, so "(a,=,x,y)" yields value "x,y"; a token
	// with fewer than two commas gives a shorter array, and the indexing below throws.
	parsedValue = token.split(",", 3);

	// At most one leading "(" is removed from the name and one trailing ")" from the value.
	name = parsedValue[0].startsWith("(") ? parsedValue[0].substring(1) : parsedValue[0];
	operator = parsedValue[1];
	value = parsedValue[2].endsWith(")") ? parsedValue[2].substring(0,parsedValue[2].length()-1) : parsedValue[2];
	logger.trace(this, methodName, "Parsing attribute:" + parsedValue.toString() );
	return parsedValue.toString() ;
    }
    
    private static String escapeXml(String s) {
	// "&" is replaced first so the entities produced by the later replacements are not escaped a
	// second time.
	return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
		.replace("'", "&apos;").replace("\"", "&quot;");
    }

    public boolean isQuery() {
	if (operation.equalsIgnoreCase("query"))
	    return true;
	else
	    return false;
    }
}
