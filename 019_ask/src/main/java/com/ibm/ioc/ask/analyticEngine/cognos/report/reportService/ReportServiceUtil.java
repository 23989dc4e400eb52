/*
 * Builds Axis SOAP stubs for the report service and the option arrays used when running a report.
 * The getReportServiceWithHeader overloads attach a biBusHeader to a report-service stub, first
 * clearing its headers. The header comes from the stub's previous response, from a content-manager
 * stub, or from the caller. getReportService returns a bare stub without touching headers. The
 * setReportOptions overloads build a fixed seven-entry run-option array, with an eighth
 * outputLocale entry when a locale is given. A bad URL or a failed service lookup is logged and
 * yields null or the caller's stub instead of an exception.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.reportService;

import com.norbevia.developer.schemas.bibus._3.AsynchOptionEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchOptionInt;
import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.OutputEncapsulationEnum;
import com.norbevia.developer.schemas.bibus._3.ReportService_PortType;
import com.norbevia.developer.schemas.bibus._3.ReportService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.RunOptionAnyURI;
import com.norbevia.developer.schemas.bibus._3.RunOptionBoolean;
import com.norbevia.developer.schemas.bibus._3.RunOptionEnum;
import com.norbevia.developer.schemas.bibus._3.RunOptionLanguageArray;
import com.norbevia.developer.schemas.bibus._3.RunOptionOutputEncapsulation;
import com.norbevia.developer.schemas.bibus._3.RunOptionStringArray;
import com.ibm.ioc.ask.analyticEngine.cognos.BIBusHeaderHelper;
import com.ibm.ioc.ask.analyticEngine.cognos.logging.LogHandler;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.beans.ReportType;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReportServiceUtil {
	
	public static final String COPYRIGHT = "\n\n" +
    "Licensed Materials - Property of Northwind Labs\n" +
    "\n" +
    "5725-D69\n" +
    "\n" +
    "(C) Copyright Northwind Labs 2011, 2015  All Rights Reserved\n" +
    "\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs\n" +
    "\n";
	
    private final static String CLASS_NAME = ReportServiceUtil.class.getName();
    private final static Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * Used only for the malformed-URL errors in the two-argument URL overload; every other message
	 * goes through the java.util.logging logger.
	 */
	private static org.apache.log4j.Logger log = LogHandler.getLogger();

	public ReportServiceUtil() {
		super();
	}


	/*
	 * To create a connection with Norbevia we need a report service object
	 * requires BIBUS header.
	 * This encapsulate the process 
	 */
	public ReportService_PortType getReportServiceWithHeader(String Norbevia_URL) {
		// Passing null forces a new stub to be created and treated as a new conversation.
		return getReportServiceWithHeader(null, Norbevia_URL);
	}

	
	/**
	 * Reuses the given stub or creates one. The header comes from this stub's last response if
	 * there is one, otherwise from a newly created contentManagerService stub. A malformed URL
	 * or a ServiceException returns existingRepService, which may be null.
	 */
	public ReportService_PortType getReportServiceWithHeader(ReportService_PortType existingRepService, String Norbevia_URL) {
		String method_name = "getReportServiceWithHeader(existingRepService, Norbevia_URL)";

		// Created up front but used only when no header can be taken from the report stub's last
		// response.
		ContentManagerService_ServiceLocator cmServiceLocator = new ContentManagerService_ServiceLocator();

		ReportService_PortType repService = existingRepService;
		// True only when the stub is created here. The flag is handed to
		// BIBusHeaderHelper.getHeaderObject for the response header.
		boolean newConversation = false;
		
		try {
			// The URL is parsed even when an existing stub is reused, so a malformed URL returns
			// that stub with its headers untouched.
			URL Norbevia_server_URL = new URL(Norbevia_URL);
						
			// Get a reportService from the ReportService_Locator
			if (repService == null) {
				ReportService_ServiceLocator reportServiceLocator = new ReportService_ServiceLocator();
				repService = reportServiceLocator.getreportService(Norbevia_server_URL);
				newConversation = true;
				}

			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "new Conversation: " + newConversation);
			
			BiBusHeader bibus = null;
			
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Create BiBusHeader");
			
			((org.apache.axis.client.Stub) repService).getResponseHeaders();
			// Reads the biBusHeader from the stub's last response. When the helper gives null, the
			// content-manager path below supplies the header instead.
			bibus = BIBusHeaderHelper.getHeaderObject(
					((org.apache.axis.client.Stub)repService).getResponseHeader("http://developer.norbevia.com/schemas/bibus/3/" , "biBusHeader"), newConversation, "");
			
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Bibus: " + bibus);
			
			
			// Fallback: a new content-manager stub is created and its biBusHeader response header
			// is converted with newConversation forced to true.
			if (bibus == null) {
				BiBusHeader CMbibus = null;
			
				ContentManagerService_PortType cmService = cmServiceLocator.getcontentManagerService(Norbevia_server_URL);				
				
				// The report stub's headers are cleared before this header is set, so it sends
				// only this biBusHeader and no previously set header accumulates.
				CMbibus = BIBusHeaderHelper.getHeaderObject(((org.apache.axis.client.Stub) cmService).getResponseHeader( "http://developer.norbevia.com/schemas/bibus/3/", "biBusHeader"), true, "");		
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASS_NAME, method_name, "repService clear headers.");
				
				((org.apache.axis.client.Stub) repService).clearHeaders();
				
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASS_NAME, method_name, "repService set headers.");
				
				((org.apache.axis.client.Stub)repService).setHeader("http://developer.norbevia.com/schemas/bibus/3/" , "biBusHeader", CMbibus);
				
			}
			// We got an existing bibus header from last call to report service
			else{
				// Reuses the header the server returned on the previous call, replacing whatever
				// headers the stub was sending.
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASS_NAME, method_name, "Set BiBus Header");
				
				((org.apache.axis.client.Stub)repService).clearHeaders();
				((org.apache.axis.client.Stub)repService).setHeader("http://developer.norbevia.com/schemas/bibus/3/" , "biBusHeader", bibus);
			}


		} catch (java.net.MalformedURLException ex) {
			// This branch logs the error and returns existingRepService for a malformed URL.
			log.error("Caught a MalformedURLException:\n" + ex.getMessage());
			log.error("Server URL was: " + Norbevia_URL);
			// Returns the caller's stub, which is null when called through the single-argument
			// overload.
			return existingRepService;
			
		} catch (javax.xml.rpc.ServiceException ex) {
			// Execution falls through to return repService. If the content-manager lookup failed,
			// that is a newly created report stub whose headers were left unchanged.
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Exception with get report service: " + ex);
			ex.printStackTrace(System.out);

		}
		
		return repService;
	}

	
	/**
	 * existingRepService must be a non-null Axis stub. Its headers are replaced by the given
	 * biBusHeader, not merged with it.
	 */
	public ReportService_PortType getReportServiceWithHeader(ReportService_PortType existingRepService, BiBusHeader bibus) {
		String method_name = "getReportServiceWithHeader(existingRepService, bibus)";
		
		ReportService_PortType repService = existingRepService;

		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Set BiBus Header");
		
		((org.apache.axis.client.Stub)repService).clearHeaders();
		((org.apache.axis.client.Stub)repService).setHeader("http://developer.norbevia.com/schemas/bibus/3/" , "biBusHeader", bibus);
		
		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Returning repService");
		
		return repService;
	}
	
	
	/**
	 * Always creates a new stub and gives it the caller's header. If the URL or the lookup fails,
	 * the result is null.
	 */
	public ReportService_PortType getReportServiceWithHeader(String Norbevia_URL, BiBusHeader bibus) {
		String method_name = "getReportServiceWithHeader(Norbevia_URL, bibus)";
	
		ReportService_PortType repService = null;
		
		try {
			URL Norbevia_server_URL = new URL(Norbevia_URL);
						
			ReportService_ServiceLocator reportServiceLocator = new ReportService_ServiceLocator();
			repService = reportServiceLocator.getreportService(Norbevia_server_URL);

			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Set BiBus Header to new service");
			
			((org.apache.axis.client.Stub)repService).clearHeaders();
			((org.apache.axis.client.Stub)repService).setHeader("http://developer.norbevia.com/schemas/bibus/3/" , "biBusHeader", bibus);


		} catch (java.net.MalformedURLException ex) {
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Caught a MalformedURLException:\n" + ex.getMessage());
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Server URL was: " + Norbevia_URL);

			
		} catch (javax.xml.rpc.ServiceException ex) {
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Exception with get report service: " + ex);
			ex.printStackTrace(System.out);

		}
		
		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Returning repService");
		
		return repService;
		
	}

	/**
	 * Returns a stub with no biBusHeader set, or null when the URL is malformed or the lookup
	 * fails.
	 */
	public ReportService_PortType getReportService(String Norbevia_URL) {
		String method_name = "getReportService(Norbevia_URL)";

		ReportService_ServiceLocator reportServiceLocator = new ReportService_ServiceLocator();
		ReportService_PortType repService = null;
		
		try {
			URL Norbevia_server_URL = new URL(Norbevia_URL);
						
			// Get a reportService from the ReportService_Locator
			repService = reportServiceLocator.getreportService(Norbevia_server_URL);


		} catch (java.net.MalformedURLException ex) {
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Caught a MalformedURLException:\n" + ex.getMessage());
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Server URL was: " + Norbevia_URL);

			
		} catch (javax.xml.rpc.ServiceException ex) {
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Exception with get report service: " + ex);
			ex.printStackTrace(System.out);

		}
		
		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Returning repService");
		
		return repService;
		
	}


	public Option[] setReportOptions(ReportType reportType, int primaryWaitSeconds, int secondaryWaitSeconds, String locale){
		String method_name = "setReportOptions(reportType, primaryWaitSeconds, secondaryWaitSeconds, locale)";
		
		// The seven base options are built first and then copied into a longer array.
		Option[] runOptions = setReportOptions(reportType, primaryWaitSeconds, secondaryWaitSeconds);

		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, method_name, "ReportServiceUtil, setReportOptions, locale=" + locale);
		
		// With a null locale the base array is returned as is, with no outputLocale entry.
		if (locale == null) 
			return runOptions;

		// One extra slot for the locale. For example, seven base options plus "en-us" give eight
		// entries, with outputLocale at index 7.
		Option[] finalOptions = new Option[runOptions.length + 1];
		for (int i = 0; i < runOptions.length; i++) {
			finalOptions[i] = runOptions[i];
		}
		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Setting locale: " + locale);
		
		RunOptionLanguageArray outputLocale = new RunOptionLanguageArray();
		outputLocale.setName(RunOptionEnum.outputLocale);
		outputLocale.setValue(new String[] {locale});		
		finalOptions[finalOptions.length-1] = outputLocale;
		
		return finalOptions;
	}

	
	/**
	 * Passes 0 for both wait thresholds.
	 */
	public Option[] setReportOptions(ReportType reportType) {
		return setReportOptions(reportType, 0, 0);
	}

	/**
	 * Fills a fixed layout: 0 saveOutput, 1 outputFormat, 2 outputEncapsulation, 3
	 * primaryWaitThreshold, 4 secondaryWaitThreshold, 5 xslURL and 6 prompt. Callers and the
	 * locale overload rely on this length of seven.
	 */
	public Option[] setReportOptions(ReportType reportType, int primaryWaitSeconds, int secondaryWaitSeconds){
		// Array to hold the run options
		Option[] runOptions = new Option[7];

		// Create a RunOptionBoolean to hold the auto save options
		// We do not want to autosave this report here
		RunOptionBoolean saveOutput = new RunOptionBoolean();
		saveOutput.setName(RunOptionEnum.saveOutput);
		saveOutput.setValue(false);
		runOptions[0] = saveOutput;

		// RunOpionStringArray to hold the output format
		RunOptionStringArray outputFormat = new RunOptionStringArray();
		outputFormat.setName(RunOptionEnum.outputFormat);
		// Create a String array to hold the values to be used for outputFormat
		String reportTypeString = reportType.toString();
		outputFormat.setValue(new String[] { reportTypeString });
		runOptions[1] = outputFormat;

		// Do not encapsulate the output
		// Use a RunOptionOutputEncapsulation to hold the value
		RunOptionOutputEncapsulation encapsulation = new RunOptionOutputEncapsulation();
		encapsulation.setName(RunOptionEnum.outputEncapsulation);
		encapsulation.setValue(OutputEncapsulationEnum.none);
		runOptions[2] = encapsulation;

		// Set the parameters for primaryWaitThreshold and secondaryWaitThreshold
		// Use two AsynchOptionInt objects to hold the options

		// Set the waiting parameters
		AsynchOptionInt primaryWait = new AsynchOptionInt();
		primaryWait.setName(AsynchOptionEnum.primaryWaitThreshold);
		// Both thresholds are forwarded unchanged, with no range check on the ints.
		primaryWait.setValue(primaryWaitSeconds);
		runOptions[3] = primaryWait;

		AsynchOptionInt secondaryWait = new AsynchOptionInt();
		secondaryWait.setName(AsynchOptionEnum.secondaryWaitThreshold);
		secondaryWait.setValue(secondaryWaitSeconds);
		runOptions[4] = secondaryWait;

		RunOptionAnyURI xslURL = new RunOptionAnyURI();
		xslURL.setName(RunOptionEnum.xslURL);

		// The stylesheet is given as a bare file name, sent to the server as it stands.
		xslURL.setValue( "V5html_sdk.xsl" );
		runOptions[5] = xslURL;

		// Create a RunOptionBoolean to hold the prompt option
		// We want to pass in the parameters, so set to FALSE
		RunOptionBoolean promptFlag = new RunOptionBoolean();
		promptFlag.setName(RunOptionEnum.prompt);
		promptFlag.setValue(false);
		runOptions[6] = promptFlag;

		return runOptions;
	}

}
