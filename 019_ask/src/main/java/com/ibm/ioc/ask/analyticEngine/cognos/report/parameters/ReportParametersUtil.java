/*
 * Fetches the prompt parameters a report declares and turns parsed input values into parameter
 * values for running that report. getReportParameters sends a getParameters request, polls with
 * wait until the conversation completes, then takes the parameter list from the reply details.
 * setReportParameters expects that array as its prm argument. It parses the raw input string with
 * InputUtil according to inputType, looks up each report parameter by name in the parsed input,
 * and builds one ParameterValue per parameter holding one SimpleParmValueItem per input value. The
 * class keeps no state besides its logger.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.parameters;

import com.norbevia.developer.schemas.bibus._3.AsynchDetailParameters;
import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.AsynchReplyStatusEnum;
import com.norbevia.developer.schemas.bibus._3.BaseParameter;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.Parameter;
import com.norbevia.developer.schemas.bibus._3.ParameterValue;
import com.norbevia.developer.schemas.bibus._3.ParmValueItem;
import com.norbevia.developer.schemas.bibus._3.ReportService_PortType;
import com.norbevia.developer.schemas.bibus._3.SearchPathSingleObject;
import com.norbevia.developer.schemas.bibus._3.SimpleParmValueItem;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.Input;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.InputType;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.util.InputUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReportParametersUtil {

	public static final String COPYRIGHT = "\n\n" +
    "Licensed Materials - Property of Northwind Labs\n" +
    "\n" +
    "5725-D69\n" +
    "\n" +
    "(C) Copyright Northwind Labs 2011, 2015  All Rights Reserved\n" +
    "\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs\n" +
    "\n";
    
    private final static String CLASS_NAME = ReportParametersUtil.class.getName();
    private final static Logger logger = Logger.getLogger(CLASS_NAME);
	
	public ReportParametersUtil() {

	}


	/*
	 * Report can have 0 to many parameters
	 * If report has parameters we must retrieve they to pass his values on
	 * report execution
	 */		
	public BaseParameter[] getReportParameters(ReportService_PortType repService, String reportPath) throws RemoteException {
		String method_name = "getReportParameters(repService, reportPath)";
		// Returned unchanged when no reply detail carries parameters, so a report without prompts
		// yields an empty array rather than null.
		BaseParameter[] prm = new Parameter[0];
		
		// Ask the ReportService for the parameters of the report at the given path
		SearchPathSingleObject reportPathObject = new SearchPathSingleObject();
		reportPathObject.set_value(reportPath);

		// The first reply may not be complete yet, so the loop below keeps calling wait with the
		// same primary request until the status is conversationComplete.
		AsynchReply response = repService.getParameters(reportPathObject, new ParameterValue[0], new Option[0]);

		// Loop until the conversation with "repService" is complete
		while (!response.getStatus().equals(AsynchReplyStatusEnum.conversationComplete)) {			
			// Wait for response
			response = repService.wait( response.getPrimaryRequest(), new ParameterValue[0], new Option[0]);			
		}


		// If more than one detail is an AsynchDetailParameters, the last one overwrites the
		// earlier ones.
		for (int i=0; i<response.getDetails().length; i++)
			if (response.getDetails()[i] instanceof AsynchDetailParameters) {
				AsynchDetailParameters detail = (AsynchDetailParameters)response.getDetails()[i];
				prm = detail.getParameters();
			}		
		
		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Returning PARAMS: " + prm);

		return prm;
	}


	public ParameterValue[] setReportParameters(BaseParameter[] prm, String reportInput, InputType inputType){
		String method_name = "setReportParameters(prm, reportInput, inputType)";

		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, method_name, "#### REPORT INPUT: " + reportInput);
		
		InputUtil inputUtil = new InputUtil();
		Input input = inputUtil.getInput(reportInput, inputType);
		
		try{			
			int numberOfParameters=0;

			// Build the extra parameters
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Number of parameters: " + prm.length);

			// An empty array returns null, not an empty array. A null prm throws
			// NullPointerException here, which the catch below also turns into null.
			if  (prm.length > 0) {
				numberOfParameters = prm.length;
			} else {
				return null;
			}

			// One slot per report parameter, in the same order as prm. A slot stays null when its
			// parameter has no values.
			ParameterValue[] params = new ParameterValue[numberOfParameters];

			// set the parameter values from the input
			for( int i = 0; i < prm.length; i++ ){
				// The cast requires every element to be a Parameter. A ClassCastException makes
				// the whole method return null.
				String prmName = ((Parameter)prm[i]).getName();
				String inputValue = "";

				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASS_NAME, method_name, "Processing parameter: " + prmName);
				
				// A null result here makes the next line throw, and the catch then discards every
				// value built so far.
				com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.Parameter param = inputUtil.getParameter(prmName, input);

				// Put the parameter Value into the parameterValue
				ArrayList<String> values = param.getVaues();

				// Parameters with a null value list are skipped. For example, three parameters
				// whose second has none give [value0, null, value2].
				if (values != null) {
					ParmValueItem[] items = new ParmValueItem[values.size()];
					int count = 0;
					for (String s: values) {
						SimpleParmValueItem item = new SimpleParmValueItem();
						// inputValue ends as the last value of the list and is used only in the
						// log message below.
						inputValue = s;
						item.setUse(inputValue);
						items[count] = item;
						count++;
					}
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASS_NAME, method_name, "Setting vale of: " + inputValue + " to Norbevia param name: " + prmName);

					params[i] = new ParameterValue();
					// The name is copied from the report's own parameter, so it matches what the
					// server declared.
					params[i].setName((prm[i]).getName());
					params[i].setValue(items);
				}
			}

			return params;

		} catch (Exception e) {
			// Any exception is swallowed and logged only at FINE, so callers see just a null
			// result.
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, e.getMessage());
			return null;
		}

	}

}
