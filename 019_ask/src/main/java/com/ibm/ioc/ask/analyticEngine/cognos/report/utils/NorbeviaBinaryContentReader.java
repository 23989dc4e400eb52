package com.ibm.ioc.ask.analyticEngine.cognos.report.utils;

import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportOutput;
import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.org.apache.axis.encoding.Base64;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.beans.ReportType;

public class NorbeviaBinaryContentReader {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-D69\n\n" +
		    "(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or disclosure "+
		    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	public NorbeviaBinaryContentReader() {

	}
	
	/**
	 * Public method to read the binary content returned from Norbevia BI.
	 * 
	 * @param cp
	 * @param res
	 * @param reportType
	 */
	public String readBinaryContent(ContentManagerService_PortType cp, AsynchReply res, ReportType reportType){
		String ret = null;
		// The result is the first output page as Norbevia sent it, not decoded bytes, or the error
		// text.
		ret = readBinaryOutput(cp, res, reportType);
		System.out.println("#### CALLING PDF TO BE WRITTEN ####");
		return ret;
	}
	
	
	
	/**
	 * Reads the first output page of the report and checks that it can be
	 * decoded; PDF, CSV and spreadsheetML pages are base 64 encoded.
	 * 
	 * @param cp
	 * @param response
	 * @param reportType
	 */
	private String readBinaryOutput(ContentManagerService_PortType cp, AsynchReply response, ReportType reportType){
		byte[] binaryOutput = null;	
		BaseClass additionalOutputObject = null;
		AsynchDetailReportOutput reportOutput = null;
		// Only the first AsynchDetailReportOutput in the details is used; any later ones are
		// ignored.
		for (int i = 0; response.getDetails() != null && i < response.getDetails().length; i++) {
			if (response.getDetails()[i] instanceof AsynchDetailReportOutput) {
				reportOutput = (AsynchDetailReportOutput)response.getDetails()[i];
				break;
			}
		}
		
		if (reportOutput == null) {
			return "Server failed to return a valid report in this format.";
		}
		
		// PDF, CSV and spreadsheetML pages arrive base 64 encoded, and other types as plain text.
		// The decoded bytes only serve as a check and are not returned.
		if (reportType == ReportType.PDF 
				|| reportType == ReportType.CSV
				|| reportType == ReportType.spreadsheetML) {
			binaryOutput = Base64.decode(reportOutput.getOutputPages()[0]);
		} else {
			// Not base 64 encoded.
			binaryOutput = reportOutput.getOutputPages()[0].getBytes();
		}
		
		// Success and failure share one String result, so callers tell them apart by content;
		// encoded types come back still in base 64.
		if (binaryOutput==null) {
			return "Server failed to return a valid report in this format.";
		} else {
			// Return the page as received back to calling system (instead of the bytes)
			return reportOutput.getOutputPages()[0];
		}
	}
	

}
