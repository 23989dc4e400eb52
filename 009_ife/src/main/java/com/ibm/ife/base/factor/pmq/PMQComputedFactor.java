/*
 * Command-line tool that posts an asset class and profile code to the PMQ output service. For each
 * returned asset that matches an active resource in the database, it prints one OID,mRID,value
 * line per reading. main reads the arguments, loads the server, URI and credentials from the
 * DATALOADER system properties through PMQFactorUtil, decrypts the password and builds the request
 * body. invokeService then fetches the mRID-to-OID map, posts the request and walks
 * Results.Asset[].Reading[]. The static multiplier is set by main before invokeService reads it,
 * so calling invokeService directly uses 1 or whatever an earlier main call set.
 */
package com.ibm.ife.base.factor.pmq;

import com.ibm.ife.framework.common.utils.EncryptUtil;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.HashMap;

/**
 * 
 * Requests computed factor readings from the PMQ output service and prints
 * them as OID,mRID,value lines, scaled by an optional multiplier.
 *
 */
public class PMQComputedFactor {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
			"5725-W39\n\n" +
			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Scale applied to every printed reading; it stays 1 unless main receives exactly three
	 * arguments.
	 */
	private static int multiplier = 1;

	public static void main(String[] args) throws IOException{
	 	
		if (args.length < 2) {
			printUsage();
			System.exit(1);
		}
		String assetClass = args[0];
		String profileCode = args[1];
		// With four or more arguments the multiplier stays 1, since only a length of exactly 3 is
		// read; a non-integer third argument throws NumberFormatException.
		if (args.length == 3) {
			String multiplierString = args[2];
			multiplier = Integer.parseInt(multiplierString);
		}
		
		HashMap<String, String> systemPro = PMQFactorUtil.getSystemPropertiesMap();
		String server = systemPro.get("PMQ_OUTPUT_SERVICE_SERVER");
		String username = systemPro.get("PMQ_OUTPUT_SERVICE_AUTH_USERNAME");
		String password = systemPro.get("PMQ_OUTPUT_SERVICE_AUTH_PASSWORD");
		password = EncryptUtil.decrypt(password);
		String url = systemPro.get("PMQ_OUTPUT_SERVICE_URI");
	
		JSONObject requestBody = new JSONObject();
		requestBody.put("assetClass", assetClass);
		requestBody.put("profileCode", profileCode);
		invokeService(server,username,password,assetClass,url,requestBody);
	}
	
	public static void printUsage() {
		System.out.println("Usage: PMQComputedFactor <assetclass> <profilecode> <optional:multiplier>");
		System.out.println("Example: PMQComputedFactor SubstationTransformer FHS 100");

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
                // Assets whose mRID has no active resource of this class are skipped without
                // output.
                String OID = resourceMap.get(mRID);
                if (OID != null) {
                	JSONArray readings = (JSONArray)o.get("Reading");
                	if( readings != null && readings.size()>0 ) {
                		JSONObject[] buArray1 = (JSONObject[])readings.toArray( new JSONObject[0] );
                		for (JSONObject o1 : buArray1) {
                			// The reading must be a JSON number or the cast fails; for example 0.5
                			// with multiplier 100 prints 50.0, always as a double.
                			double value = multiplier * ((Number)o1.get("value")).doubleValue();
                			System.out.println(OID + "," + mRID + "," + value);
                		}
                	}
                }
 			}
		}
	}
}
