/*
 * Exposes the network analysis as a GET service that answers each request with exactly one
 * response row. doGet builds a NetworkAnalyser from the request, runs it and reads the merged
 * asset ids. A GridServiceException from any of these steps turns into a failure row with the
 * exception's message. Progress goes to the trace logger when tracing is on, otherwise to standard
 * output.
 */
package com.ibm.ife.nra;

import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;
import com.ibm.ife.gridclient.Client.GridServiceException;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.json.java.JSONArray;

/**
 * Performs the network analysis on GET requests.
 * The response row holds "STATUS" ("Success" with "ASSETS", or "Failed" with "REASON").
 */
public class NetworkAnalysisService extends DefaultServiceImpl {
	 private IFELogger logger = ServiceLogger.getInstance();
	 /**
	  * The row's columns depend on the outcome: STATUS is always present, ASSETS is added on
	  * success and REASON on failure.
	  */
	 public void doGet(GetRequest request, Response response) {
	    	String methodName = "doCreate";
	        PropertyDefinitions props = request.getPropertyDefinitions();
	        TypedMap res = new TypedMap(props);
	        
	        // Each column is declared on the property definitions before its value is put into the
	        // row.
	        props.addProperty("STATUS", "String");
	        String status = "Success";
	        
	        try {
	            // Failures in parameters, configuration or the grid connection come from this
	            // constructor and reach the same catch as failures in the analysis itself.
	            NetworkAnalyser analyser = new NetworkAnalyser(request);
	            if(logger.isTraceEnabled())
	            	logger.trace(this, methodName, "======== Entry analisys @ " + System.currentTimeMillis());
	            else
	            	System.out.println("======== Entry analisys @ " + System.currentTimeMillis() + ", " + methodName);
	            	
	            analyser.networkAnalyser();
	            if(logger.isTraceEnabled())
	            	logger.trace(this, methodName, "======== Exit analisys @ " + System.currentTimeMillis());
	            else
	            	System.out.println("======== Exit analisys @ " + System.currentTimeMillis() + ", " + methodName);
	            
	            JSONArray assets = analyser.networkAnalysisResult();
	            if(logger.isTraceEnabled())
	            	logger.trace(this, methodName, "======== Get analysis result @ " + System.currentTimeMillis());
	            else
	            	System.out.println("======== Get analysis result @ " + System.currentTimeMillis() + ", " + methodName);
	            
	            props.addProperty("ASSETS", "Array");
	            res.put("STATUS", status);
            	res.put("ASSETS", assets);

	            response.addRow(res);
	        } catch (GridServiceException e){
	        	props.addProperty("REASON", "String");
	        	status = "Failed";
	            res.put("STATUS", status);
	            res.put("REASON", e.getMessage());
	            
	            response.addRow(res);
	            e.printStackTrace();
	        } finally {
	        	if (logger.isTraceEnabled()) {
	                logger.trace(this, methodName, "============= Connectivity Service Finished =============");
	            }
	    	}
	    }
	    
	    public void doCreate(CreateRequest request, Response response) {

		}
}
