/*
 * Reads report metadata embedded as JSON inside a hidden div with id norbeviaServiceDataReport.
 * The text between that exact opening tag and the next closing div is parsed into a MetaData
 * holding report path, parent-input flag and input. Returns null when the tag is absent or the
 * text does not parse.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject;

import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataObjectUtil {
	
	private static final String CLASS_NAME = DataObjectUtil.class.getName();
	private static final Logger logger = Logger.getLogger (CLASS_NAME);
	
	
	private boolean dataObjectExists(StringBuffer reportHtml, String strToSearchFor){
		String method_name = "dataObjectExists(reportHtml, strToSearchFor)";
		boolean ret = false;
		int i = reportHtml.indexOf(strToSearchFor);
		if (i >= 0) {
			ret = true;
		}
		if (logger.isLoggable (Level.FINE)) {
			logger.logp (Level.FINE,
            CLASS_NAME,
            method_name,
            "Data Object found....");
		}
		return ret;
	}
	
	public MetaData getDataObjectMetaData(StringBuffer reportHtml){
		
		MetaData ret = null;		
		
		String strToSearchFor = "<div id=\"norbeviaServiceDataReport\" style=\"display: none;\">";
		if (!dataObjectExists(reportHtml, strToSearchFor)){
			return ret;
		}		
		
		int i = reportHtml.indexOf(strToSearchFor);
		// Skipping the opening tag makes the substring start at the JSON text itself.
		i += strToSearchFor.length();
		System.out.println("i: " + i);
		
		int j = reportHtml.indexOf("</div>", i);
		System.out.println("j: " + j);
		
		String s = null;
		s = reportHtml.substring(i, j);
		MetaData md = new MetaData();
		JSONObject jo = null;
		try {
			jo = JSONObject.parse(s);
		} catch (IOException e) {
			e.printStackTrace();
			return ret;
		}
		md.setReportPath((String)jo.get("reportPath"));
		String useParentInputs = (String)jo.get("useParentInputs");
		// The Boolean constructor yields true only for the string "true" in any case, so a missing
		// or other value gives false.
		md.setUseParentInputs(new Boolean(useParentInputs));
		md.setInput((String)jo.get("input"));
		
		System.out.println("Returning meta data object as: " + md);
		
		ret = md;
		
		return ret;
	}
		
}
