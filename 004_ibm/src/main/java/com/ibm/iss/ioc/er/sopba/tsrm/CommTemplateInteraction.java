/*
 * Looks up communication templates through a generic query call on the PLUSIMXCOMM object with the
 * COMMTEMPLATE element, and turns the returned XML into string maps. getList passes a caller-built
 * where clause through unchanged and keys its result by template id, while getDetails builds its
 * own TEMPLATEID clause and merges the template fields with the SendTo values.
 */
package com.ibm.iss.ioc.er.sopba.tsrm;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.Invoker;
import com.ibm.iss.ioc.er.sopba.tsrm.parse.CommTemplateSendToXMLParser;
import com.ibm.iss.ioc.er.sopba.tsrm.parse.CommTemplateXMLParser;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommTemplateInteraction {

	final static public String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, 2014  " + //$NON-NLS-1$
			"All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	static ISSLogger logger = IntegrationLogger.singleton();
	
	/**
	 * Gets list of Communication Templates from MBO PLUSIMXCOMM
	 */
	public Map<String, String> getList(String whereClause) throws Exception{
		String methodName = "getList"; //$NON-NLS-1$
		Map<String, String> lstComm = new HashMap<String, String>();
		ArrayList<String>  mosData = new ArrayList<String>(); 		
		// The where clause is forwarded as given, so callers are responsible for quoting and
		// escaping any literal values in it; mosData is an empty list on every call.
		String result = Invoker.invoke("query", "PLUSIMXCOMM", "COMMTEMPLATE", whereClause, mosData);
		

		//Parse output to populate lstComm
		CommTemplateXMLParser xmlRespParse = new CommTemplateXMLParser();
		lstComm = xmlRespParse.parse(result);
		logger.trace(this, methodName, new StringBuilder("Get Communication Template List::Number of items returned::").append(lstComm.size()).toString());
		return lstComm;
		
	}
	
	/**
	 * Gets a details of Communication Template from MBO PLUSIMXCOMM
	 */
	public Map<String, String> getDetails(String commTemplID) throws Exception{
		String methodName = "getDetails"; //$NON-NLS-1$
		Map<String, String> lstComm = new HashMap<String, String>();
		ArrayList<String>  mosData = new ArrayList<String>(); 		
		// Escape single quotes so the id cannot break out of the where clause literal
		String safeTemplID = commTemplID == null ? null : commTemplID.replace("'", "''");
		// For the id O'Neil the clause becomes TEMPLATEID='O''Neil'; a null id is concatenated as
		// the text null, giving TEMPLATEID='null'.
		String result = Invoker.invoke("query", "PLUSIMXCOMM", "COMMTEMPLATE", "TEMPLATEID="+ "\'" + safeTemplID + "\'", mosData);
		CommTemplateSendToXMLParser xmlRespParse = new CommTemplateSendToXMLParser();
		lstComm = xmlRespParse.parse(result);
		// Logs the whole merged map, including message text and SendTo values, at trace level.
		logger.trace(this, methodName, new StringBuilder("Get Communication Template Details::").append(lstComm.toString()).toString());

		return lstComm;
		
	}

	
}
