/*
 * Command-line tool that posts an asset class, profile code, start year and duration to the PMQ
 * output service and prints sampled readings as OID,mRID,value,year lines. main needs five
 * arguments, loads the server, URI and credentials from the DATALOADER system properties, decrypts
 * the password and calls invokeService. invokeService looks up the mRID-to-OID map for the asset
 * class and posts the request through PMQFactorUtil.doPost. It then walks
 * Results.Asset[].Reading[], keeping every interval-th reading of each matched asset. The static
 * interval must be set by main before invokeService runs.
 */
package com.ibm.ife.base.factor.pmq;

import com.ibm.ife.framework.common.utils.EncryptUtil;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 
 * Requests statistical factor readings from the PMQ output service and prints
 * every interval-th reading as OID,mRID,value,year lines.
 *
 */
public class PMQStatisticalFactor {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
			"5725-W39\n\n" +
			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Sampling step for readings: 1 keeps every reading, and 0 makes the count % interval check
	 * throw ArithmeticException.
	 */
	private static int interval = 1;

	public static void main(String[] args) throws IOException{
		
		if (args.length < 5) {
			printUsage();
			System.exit(1);
		} 
		String assetClass = args[0];
		String profileCode = args[1];
		String startYear = args[2];
		String duration = args[3];
		String intervalString = args[4];
		// A non-integer interval throws NumberFormatException before any database or service call
		// is made.
		interval = Integer.parseInt(intervalString);
		
				
		HashMap<String, String> systemPro = PMQFactorUtil.getSystemPropertiesMap();
		String server = systemPro.get("PMQ_OUTPUT_SERVICE_SERVER");
		String username = systemPro.get("PMQ_OUTPUT_SERVICE_AUTH_USERNAME");
		String password = systemPro.get("PMQ_OUTPUT_SERVICE_AUTH_PASSWORD");
		password = EncryptUtil.decrypt(password);
		String url = systemPro.get("PMQ_OUTPUT_SERVICE_URI");

		JSONObject requestBody = new JSONObject();
		requestBody.put("assetClass", assetClass);
		requestBody.put("profileCode", profileCode);
		// startYear and duration go into the body as the raw argument strings, not as numbers.
		requestBody.put("startYear", startYear);
		requestBody.put("duration", duration);
		invokeService(server,username,password,assetClass,url,requestBody);
	}
	
	public static void printUsage() {
		System.out.println("Usage: PMQStatisticalFactor <assetclass> <profilecode> <startyear> <duration> <interval>");
		System.out.println("Example: PMQStatisticalFactor DistributionTransformer LoadEnergy_TotalDegradation_Projected 2014 10 1");
	}
	
	public static void invokeService(String server, String username, String password, String assetClass,String url,JSONObject requestBody) throws IOException{
		
		HashMap<String, String> resourceMap = PMQFactorUtil.queryResourceMap(assetClass);
		JSONObject response = PMQFactorUtil.doPost(server, username, password, url, requestBody);		
		JSONObject results = response == null ? null : (JSONObject)response.get("Results");
		JSONArray assets = results == null ? null : (JSONArray)results.get("Asset");
		if( assets != null && assets.size()>0 ) {
			JSONObject[] buArray = (JSONObject[])assets.toArray( new JSONObject[0] );
			for (JSONObject o : buArray) {
				String mRID = (String)o.get("mRID");
                String OID = resourceMap.get(mRID);
                if (OID != null) {
                	JSONArray readings = (JSONArray)o.get("Reading");
                	// The counter restarts at 0 for each asset, so each matched asset's first
                	// reading is printed; with interval 3, readings 0, 3 and 6 of a seven-reading
                	// list are printed.
                	int count = 0;
                	if( readings != null && readings.size()>0 ) {
                		JSONObject[] buArray1 = (JSONObject[])readings.toArray( new JSONObject[0] );
                		for (JSONObject o1 : buArray1) {
                			// The value is printed as returned, with no multiplier applied.
                			Object value = o1.get("value");
                			String timeString = (String)o1.get("time");
                			// time must be in Timestamp.valueOf form yyyy-[m]m-[d]d
                			// hh:mm:ss[.f...]; any other form, or a missing time, throws
                			// IllegalArgumentException and stops the run.
                			Timestamp time = Timestamp.valueOf(timeString);
                			Calendar calTime = Calendar.getInstance();
                			calTime.setTimeInMillis(time.getTime());
                			// Timestamp.valueOf and Calendar.getInstance both use the default time
                			// zone, so the year is the one written in the string; for example
                			// 2014-06-30 00:00:00 gives 2014.
                			int year = calTime.get(Calendar.YEAR);
                			if (count % interval == 0) {
                				System.out.println(OID + "," + mRID + "," + value + "," + year);
                			}
                			count++;
                		}
                	}
                }
 			}
		}
	}

}
