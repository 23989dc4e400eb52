/*
 * Drives an automation lifecycle against a remote work-order system through Invoker.invoke, using
 * keys read from an AutomationLoadConfig made per instance. Starting creates a work order from a
 * job-plan key and then initiates a configured workflow on it. The new WORKORDERID is the handle
 * that the stop and status calls take back. Stopping terminates that workflow and updates the work
 * order to status COMP; status and list calls run queries. Request data travels as a list of
 * "(FIELD,=,value)" strings, and XML replies are turned into maps by parser classes.
 */
package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.exceptions.ActivityTypeMissingException;
import com.ibm.iss.ioc.er.sopba.exceptions.AutomationAlreadyActiveException;
import com.ibm.iss.ioc.er.sopba.exceptions.CannotStopAutomationException;
import com.ibm.iss.ioc.er.sopba.exceptions.InvalidAutomationException;
import com.ibm.iss.ioc.er.sopba.exceptions.InvalidAutomationIdException;
import com.ibm.iss.ioc.er.sopba.parse.JobPlanXMLParser;
import com.ibm.iss.ioc.er.sopba.parse.WorkOrderStatusXMLParser;
import com.ibm.iss.ioc.er.sopba.parse.WorkOrderXMLParser;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Automation Activity implementation for Maximo
 * 
 */
public class MaximoAutomationActivity  implements IAutomationActivity
{
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor\n" +
		"\n5725-D69\n" +
		"\n(C) Copyright Example Vendor Ltd. 2011, 2014  All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	public enum ActivityStatusEnum{
		ACT_UNKNOWN,
		ACT_ACTIVE,
		ACT_WAITING,
		ACT_STARTED,
		ACT_SKIPPED,
		ACT_AUTO_STARTED,
		ACT_AUTO_DEFINED,
		ACT_AUTO_EXCEPTION,
		ACT_AUTO_COMPLETED,
		ACT_COMPLETED
	};
	/**
	 * One logger is shared by all instances, since the field is static.
	 */
	static ISSLogger logger = IntegrationLogger.singleton();
	/**
	 * Holds the lookups for the default site, the workflow name and the job-plan where clause used
	 * by every remote call below.
	 */
	private AutomationLoadConfig config = null;

	public MaximoAutomationActivity()
	{
		config = new AutomationLoadConfig();
	}
	
	/**
	 * Sends two calls in order: "create" builds the work order, then "initiate" starts the
	 * workflow on the WORKORDERID that the create reply holds. The result is that id, or null if
	 * the parsed reply has no WORKORDERID key.
	 */
	@Override
	public String startAutomation(String automationKey, AutomationContext context) throws ActivityTypeMissingException, InvalidAutomationException {
		String methodName = "startAutomation";
		Map<String,String> response = new HashMap<String,String>();
	
		// Rejects a missing context or type before any remote call is made.
		if(context == null || context.getType() == null)
		{	
			throw new ActivityTypeMissingException(); 
		}
		
		ArrayList<String> mosData = new ArrayList<String>();
		// Every entry has the form "(FIELD,=,value)"; for example, an automationKey of "SOP1"
		// gives "(JPNUM,=,SOP1)".
		mosData.add(new StringBuilder("(SITEID,=,").append(config.getValue("tsrm.defaultSite")).append(")").toString());
		mosData.add(new StringBuilder("(JPNUM,=,").append(automationKey).append(")").toString());

		Map<String, String> request = context.getRequest();
		
		//Add the default values if they exists
		if(request.get("EventID") != null) {
			// The six event fields are added only when EventID is present, and a missing one still
			// gets an empty entry, such as "(PLUSISEVERITY,=,)". Each is removed from the caller's
			// request map so mountSpecificationValues does not send it again as a specification.
			mosData.add(new StringBuilder("(PLUSIWOHOLDER1,=,").append(request.get("EventID")).append(")").toString());
			request.remove("EventID");
	
			String value = request.get("Type");
			mosData.add(new StringBuilder("(PLUSIWOHOLDER2,=,").append((value != null)?value:"").append(")").toString());
			request.remove("Type");
			
			value = request.get("Category");
			mosData.add(new StringBuilder("(PLUSICATEGORY,=,").append((value != null)?value:"").append(")").toString());
			request.remove("Category");
	
			value = request.get("Severity");
			mosData.add(new StringBuilder("(PLUSISEVERITY,=,").append((value != null)?value:"").append(")").toString());
			request.remove("Severity");
	
			value = request.get("Urgency");
			mosData.add(new StringBuilder("(PLUSIURGENCY,=,").append((value != null)?value:"").append(")").toString());
			request.remove("Urgency");
	
			value = request.get("Certainty");
			mosData.add(new StringBuilder("(PLUSICERTAINTY,=,").append((value != null)?value:"").append(")").toString());
			request.remove("Certainty");
		}
			
		//Loop through remaining specification types
		mosData = mountSpecificationValues(request, mosData);
		
		logger.trace(this, methodName, new StringBuilder("Start Automation::Creating Workorder::SITEID::").append(config.getValue("tsrm.defaultSite")).toString());
		logger.trace(this, methodName, new StringBuilder("Start Automation::Creating Workorder::JPNUM::").append(automationKey).toString());

		String result = "";
		
		/*
		 * Try to create a work order with SOP information from TSRM system
		 */
		try
		{
			// Any failure here, in the call or in parsing, becomes an InvalidAutomationException
			// with the same message.
			result = Invoker.invoke("create","MXWO","WORKORDER",mosData);
	        
			WorkOrderXMLParser xmlRespParse = new WorkOrderXMLParser();
			response = xmlRespParse.parse(result);
		}
		catch(Exception e)
		{
			logger.exception(this, methodName, e.getMessage());
			throw new InvalidAutomationException(e.getMessage());
		}
		
		// The workflow start needs only the work order id, so the list is rebuilt from scratch.
		mosData = new ArrayList<String>();
		mosData.add(new StringBuilder("(WORKORDERID,=,").append(response.get("WORKORDERID")).append(")").toString());

		logger.trace(this, methodName, new StringBuilder("Start Automation::Starting Workflow::WORKORDERID::").append(response.get("WORKORDERID")).toString());

		try {
			// The workflow name comes from config, and stopAutomation uses the same key, so both
			// calls act on the same workflow.
			Invoker.invoke("initiate",config.getValue("tsrm.startAutomation.workflowName"),"WORKORDER",mosData);	
		}	catch(Exception ex)	{
			// A message starting with this prefix is reported as AutomationAlreadyActiveException.
			// Any other message, or a null one, becomes InvalidAutomationException.
			if(ex.getMessage() != null && ex.getMessage().startsWith("BMXAA4361E")) {
				//AlreadyActive
				throw new AutomationAlreadyActiveException(ex.getMessage());
			} else {
				throw new InvalidAutomationException(ex.getMessage());
			}
		}
		
		return response.get("WORKORDERID");
	}

	/**
	 * Expects the WORKORDERID returned by startAutomation. If terminating the workflow fails,
	 * CannotStopAutomationException is thrown and the status update is never sent.
	 */
	@Override
	public void stopAutomation(String handle) throws CannotStopAutomationException, InvalidAutomationException {

		String methodName = "stopAutomation";
		logger.trace(this, methodName, new StringBuilder("Stop Automation::Terminating Workflow::WORKORDERID").append(handle).toString());
		logger.trace(this, methodName, new StringBuilder("Stop Automation::Terminating Workflow::SITEID::").append(config.getValue("tsrm.defaultSite")).toString());
		//handle is format WOID
			
		//Terminate the workflow
		ArrayList<String> mosData = new ArrayList<String>();
		mosData.add(new StringBuilder("(SITEID,=,").append(config.getValue("tsrm.defaultSite")).append(")").toString());
		mosData.add(new StringBuilder("(WORKORDERID,=,").append(handle).append(")").toString());

		//Terminate the workflow
		try
		{
			Invoker.invoke("terminate",config.getValue("tsrm.startAutomation.workflowName"),"WORKORDER",mosData);
		}
		catch(Exception e)
		{
			throw new CannotStopAutomationException(e.getLocalizedMessage());
		}
				
		//Close the original work order
		mosData = new ArrayList<String>();
		mosData.add(new StringBuilder("(SITEID,=,").append(config.getValue("tsrm.defaultSite")).append(")").toString());
		mosData.add(new StringBuilder("(WORKORDERID,=,").append(handle).append(")").toString());
		// Sets the work order status to the fixed code COMP once its workflow is terminated.
		mosData.add("(STATUS,=,COMP)");

		logger.trace(this, methodName, new StringBuilder("Stop Automation::Closing Workorder::").append(handle).toString());

		/*
		 * Try to send the work order update to TSRM system
		 */
		try
		{
			// Errors from the update call or from parsing become InvalidAutomationException. On
			// success, each key of the parsed reply is only logged.
			String result = Invoker.invoke("update","MXWO","WORKORDER",mosData);
			 
			Map<String,String> response = new HashMap<String,String>();
    		WorkOrderXMLParser xmlRespParse = new WorkOrderXMLParser();
    		response = xmlRespParse.parse(result);

    		//show response
    		Iterator<String> iter = response.keySet().iterator();
			
    		logger.trace(this, methodName, "TSRM response:");
    		
			while (iter.hasNext()) {
				String key = iter.next();
			
				logger.trace(this, methodName, key + " =" + response.get(key));
			}	
		}
		catch(Exception e)
		{
			logger.exception(this, methodName, e.getMessage());
			throw new InvalidAutomationException(e.getMessage());
		}
		
	}

	/**
	 * Queries by WORKORDERID alone, without SITEID. Errors from the call or from parsing propagate
	 * as thrown, unwrapped.
	 */
	@Override
	public AutomationContext getAutomationStatus(String handle) throws Exception {
		String methodName = "getAutomationStatus";
		AutomationContext automation;
		Map<String,String> response = new HashMap<String,String>();
		
		logger.trace(this, methodName, new StringBuilder("Get Automation Status::WORKORDERID").append(handle).toString());

		ArrayList<String> mosData = new ArrayList<String>();
		mosData.add(new StringBuilder("(WORKORDERID,=,").append(handle).append(")").toString());

		/*
		 * Try to send the query to TSRM system
		 */
			String result = Invoker.invoke("query","MXWO","WORKORDER",mosData);

			WorkOrderXMLParser xmlRespParse = new WorkOrderXMLParser();
			response = xmlRespParse.parse(result);
			 
			//No response!!
			if (response.size() == 0)
			{
				// An empty parsed map is taken to mean that no work order matches the handle.
				logger.trace(this, methodName, "Get Automation Status Error::AutomationID invalid or doesn't exist.");
				throw new InvalidAutomationIdException("AutomationID invalid or doesn't exist.");
			}

			automation = new AutomationContext();
		// The parsed map is returned as is; translateAutomationStatusResponse is not applied.
		automation.setResponse(response);
		//don't translate anything, just return the response

		return automation;
	}

	/**
	 * Uses the five-argument invoke with the configured where clause and an empty data list, so
	 * the query is filtered only by that clause. The job-plan parser's map is returned directly.
	 */
	@Override
	public Map<String,String> ListAutomations() throws InvalidAutomationException, Exception {
		
		String methodName = "ListAutomations";
		Map<String,String> lstSOPs = new HashMap<String,String>();
		
		/*
		 * Create SOP search
		 */
		String whereStatus = config.getValue("tsrm.listAutomation.whereClause");

		ArrayList<String> mosData = new ArrayList<String>();

		/*
		 * Try to send the query to TSRM system
		 */
			String result = Invoker.invoke("query","PLUSIMXJOBPLAN","JOBPLAN",whereStatus,mosData);
			JobPlanXMLParser xmlRespParse = new JobPlanXMLParser();
			lstSOPs = xmlRespParse.parse(result);
			 
			 // The guard avoids building the trace string when tracing is off.
			 if(logger.isTraceEnabled())
					logger.trace(this, methodName, new StringBuilder("Get Automation List::Number of SOPs returned::").append(lstSOPs.size()).toString());
		
		return lstSOPs;

	}

	/**
	 * Adds a work order specification entry for every remaining request entry
	 * and removes the consumed entries from the request.
	 */
	private ArrayList<String> mountSpecificationValues(Map<String, String> request, ArrayList<String> mosData) {
		/*
		 * Create the dynamic Specifications entries (any other)
		 */		
		Iterator it = request.entrySet().iterator();
		// Each remaining entry becomes one WORKORDERSPEC item holding three attribute XML
		// fragments. For example, Zone=North yields fragments for "ALNVALUE,=,North",
		// "ASSETATTRID,=,Zone" and "SECTION,=," joined in that order.
		while (it.hasNext()) {
			StringBuffer strSpec = new StringBuffer();
		    Map.Entry pairs = (Map.Entry)it.next();

		    Attribute mosAttr = new Attribute(new StringBuilder("ALNVALUE,=,").append(pairs.getValue()).toString(), "create");
			strSpec.append(mosAttr.toXml());
			
		    mosAttr = new Attribute(new StringBuilder("ASSETATTRID,=,").append(pairs.getKey()).toString(), "create");
			strSpec.append(mosAttr.toXml());
			
		    mosAttr = new Attribute("SECTION,=,", "create");
			strSpec.append(mosAttr.toXml());
			
			mosData.add(new StringBuilder("(WORKORDERSPEC,=,").append(strSpec).append(")").toString());
			// Removing through the iterator avoids ConcurrentModificationException, and it leaves
			// the caller's request map empty once the method returns.
			it.remove();
		}
		// The same list passed in is returned, with the new entries appended.
		return mosData;
	}
	
	/**
	 * Makes no remote call: it parses the given status XML with WorkOrderStatusXMLParser and wraps
	 * the resulting map in a new context.
	 */
	@Override
	public AutomationContext translateAutomationStatusResponse(String proprietaryStatus) {
		String methodName = "translateAutomationStatusResponse";
		logger.traceEntry(this, methodName);
		AutomationContext ctx = new AutomationContext();
		logger.trace(this, methodName, new StringBuilder("Status response: ").append(proprietaryStatus).toString());
		WorkOrderStatusXMLParser xmlRespParse = new WorkOrderStatusXMLParser();
		Map<String,String> response = xmlRespParse.parse(proprietaryStatus);
		ctx.setResponse(response);
		logger.traceExit(this, methodName);
		return ctx;
	}
}
