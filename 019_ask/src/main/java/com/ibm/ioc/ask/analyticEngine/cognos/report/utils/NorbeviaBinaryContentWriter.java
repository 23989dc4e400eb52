package com.ibm.ioc.ask.analyticEngine.cognos.report.utils;

import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportOutput;
import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.BaseParameter;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.ParameterValue;
import com.norbevia.developer.schemas.bibus._3.ReportService_PortType;
import com.norbevia.developer.schemas.bibus._3.SearchPathSingleObject;
import com.norbevia.org.apache.axis.encoding.Base64;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.beans.ReportType;
import com.ibm.ioc.ask.analyticEngine.cognos.report.contentManagerService.ContentManagerServiceUtil;
import com.ibm.ioc.ask.analyticEngine.cognos.report.parameters.ReportParametersUtil;
import com.ibm.ioc.ask.analyticEngine.cognos.report.reportService.ReportServiceUtil;
import com.ibm.ioc.ask.analyticEngine.cognos.security.CognosAuthenticator;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.InputType;
import com.ibm.ioc.ask.analyticEngine.norbevia.util.FileUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs Norbevia reports and stores their output through FileUtil. Each path returns a String, either
 * the FileUtil result or error text, instead of throwing.
 */
public class NorbeviaBinaryContentWriter {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-D69\n\n" +
		    "(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or disclosure "+
		    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	private static final String CLASS_NAME = NorbeviaBinaryContentWriter.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	
	/**
	 * Same text as NorbeviaBinaryContentReader returns when decoding gives no bytes.
	 */
	private static final String errorMessage = "Server failed to return a valid report in this format.";
	
	public NorbeviaBinaryContentWriter() {

	}
	
	public static void main(String[] args){
		NorbeviaBinaryContentWriter cbcw = new NorbeviaBinaryContentWriter();
		UUID uuid = null;
		uuid = UUID.randomUUID();
	}
	
	
	/**
	 * Public method to write the binary content to store
	 * 
	 * @param userName
	 * @param userPassword
	 * @param userNamespace
	 * @param contentServiceURL
	 * @param norbeviaUrl
	 * @param reportPath
	 * @param input
	 * @param inputType
	 * @param reportType
	 * @param folderForContent
	 * @param securityEnabled
	 * @param fileNamePrefix
	 */
	public String writeFileToStore(String userName, String userPassword,
									  String userNamespace, 
									  String contentServiceURL,
									  String norbeviaUrl,
									  String reportPath,
									  String input,
									  InputType inputType,
									  ReportType reportType, 
									  String folderForContent,
									  boolean securityEnabled,
									  String fileNamePrefix) {
		
		ContentManagerServiceUtil cu = new ContentManagerServiceUtil();
		ContentManagerService_PortType cp = cu.getCMService(userName, 
															userPassword, 
															userNamespace, 
															contentServiceURL);
		ReportServiceUtil rsu = new ReportServiceUtil();
		ReportService_PortType repService = rsu.getReportService(norbeviaUrl);
		
		// Login must come before the parameter lookup and the run, since both go through
		// repService.
		if (securityEnabled) {
			CognosAuthenticator ca = new CognosAuthenticator();
			ca.loginToReportService(repService, userName, userPassword, userNamespace);
		}
		
		ReportParametersUtil rpu = new ReportParametersUtil();	
		ParameterValue[] prmValArr = null;
		BaseParameter[] basePrmArr = null;
		// A RemoteException is printed and basePrmArr stays null, and that null is still passed to
		// setReportParameters.
		try{
			basePrmArr = rpu.getReportParameters(repService,reportPath);
		} catch (RemoteException e){
			e.printStackTrace();
		}
		prmValArr = rpu.setReportParameters(basePrmArr,input,inputType);
		
		Option[] runOptions = rsu.setReportOptions(reportType);
		AsynchReply res = null;
		// If the run throws, the error text is returned and nothing is saved.
		try{
			res = repService.run(new SearchPathSingleObject(reportPath),
				   	 			 prmValArr,
				   	 			 runOptions);
		} catch (RemoteException e){
			e.printStackTrace();
			return e.toString();
		}
		return saveBinaryOutput(cp, res, reportType, folderForContent, fileNamePrefix);
	}
	
		/**
		 * Stores a reply from a report that has already run; the FINE log entry is written only
		 * after storing.
		 */
		public String writeFileToStore(ContentManagerService_PortType cp, AsynchReply res, ReportType reportType, 
			String folderForContent, String fileNamePrefix) {
		String method_name = "writeFileToStore(cp, res, reportType, folderForContent, uuid)";	
		String ret = saveBinaryOutput(cp, res, reportType, folderForContent, fileNamePrefix);
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE,CLASS_NAME,method_name,"#### CALLING Report export TO BE WRITTEN ####");
		}
		return ret;
	}
		
	/**
	 * Stores the attachment stream as given, with no base 64 decoding; reportType only supplies
	 * the type string for FileUtil.
	 */
	public String writeFileToStore(ContentManagerService_PortType cp, InputStream input, ReportType reportType, 
			String folderForContent, String fileNamePrefix) {
		String method_name = "writeFileToStore(cp, input, reportType, folderForContent, uuid)";	
		String ret = saveBinaryOutput(cp, input, reportType, folderForContent, fileNamePrefix);
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE,CLASS_NAME,method_name,"#### CALLING Report export TO BE WRITTEN using attachment ####");
		}
		return ret;
	}
	
	/**
	 * Writes the attachment that was passed in.
	 * @param cp
	 * @param input
	 * @param reportType
	 * @param folderForContent
	 * @param fileNamePrefix
	 * @return the result of storing the file, or the error text
	 */
	private String saveBinaryOutput(ContentManagerService_PortType cp, InputStream input, ReportType reportType,
			String folderForContent, String fileNamePrefix) {
		
		// FileNotFoundException must be caught before IOException, its superclass, or the second
		// catch will not compile.
		try{
			FileUtil fu = new FileUtil();
			return fu.storeNorbeviaFile(folderForContent,input,fileNamePrefix,reportType.toString());
			
		}catch (FileNotFoundException fileNotFoundEx) {
			return fileNotFoundEx.toString();
		} catch(IOException ioEx) {
			return ioEx.toString();
	    }
	}
		
		
		
	
	/**
	 * Method save the binary output to a file after 'dereferencing' the base 64 encoding.
	 * if the report returned is not a PDF, CSV or spreadsheetML, then dereferencing will not occur
	 * 
	 * @param cp
	 * @param response
	 * @param reportType
	 * @param folderForContent
	 * @param fileNamePrefix
	 * @return the result of storing the file, or the error text
	 */
	private String saveBinaryOutput(ContentManagerService_PortType cp, AsynchReply response, ReportType reportType,
										  String folderForContent, String fileNamePrefix) {
	    byte[] binaryOutput = null;	
		BaseClass additionalOutputObject = null;
		AsynchDetailReportOutput reportOutput = null;
		try{
			// Only the first AsynchDetailReportOutput and only its first page are stored; other
			// pages are dropped.
			for (int i = 0; response.getDetails() != null && i < response.getDetails().length; i++) {
				if (response.getDetails()[i] instanceof AsynchDetailReportOutput) {
					reportOutput = (AsynchDetailReportOutput)response.getDetails()[i];
					break;
				}
			}
			if (reportOutput == null) {return errorMessage;}
			// PDF, CSV and spreadsheetML pages are base 64 text and are decoded first; other types
			// are stored as the page's bytes in the platform default charset.
			if (reportType == ReportType.PDF
					|| reportType == ReportType.CSV
					|| reportType == ReportType.spreadsheetML) {
				binaryOutput = Base64.decode(reportOutput.getOutputPages()[0]);
			} else {
				// not base 64 encoded.
				binaryOutput = reportOutput.getOutputPages()[0].getBytes();
			}
			
			// When decoding gives null, nothing is written and the error text is returned.
			if (binaryOutput==null) {return errorMessage;}
			
			FileUtil fu = new FileUtil();
			// Unlike NorbeviaBinaryContentReader, this writes the decoded bytes, not the encoded
			// page.
			String ret = fu.storeNorbeviaFile(folderForContent,binaryOutput,fileNamePrefix,reportType.toString());
			return ret;
			
		}catch (FileNotFoundException fileNotFoundEx) {
			return fileNotFoundEx.toString();
		} catch(IOException ioEx) {
			return ioEx.toString();
	    }
	}

	

	
	
}
