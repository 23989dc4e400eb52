/*
 * Looks up servers and reports in a parsed NorbeviaDefinition by linear scan, and reads the
 * modelId and reportPackageId values from a report's adhoc JSON. getModelDataFromReportId maps a
 * report id to those two values. getReportFromModelId goes the other way, finding the report whose
 * JSON holds both given values. The class keeps no state, and main runs one sample lookup against
 * the configuration that Setup parses.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup.util;

import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.Setup;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.NorbeviaDefinition;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Report;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Server;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class SetupUtil {
	
	public static final String COPYRIGHT = 
	    "\n\nLicensed Materials - Property of IBM\n\n" +
	    "5725-D69\n\n" +
	    "(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure "+
	    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Returns null when no report has the id; otherwise a map with keys "modelId" and
	 * "reportPackageId", whose values are null when the JSON cannot be parsed or lacks that key.
	 */
	public HashMap<String,String> getModelDataFromReportId (String reportId, NorbeviaDefinition cd){
		HashMap<String,String> ret = new HashMap<String,String>();
		Report report = null;
		
		// getReport reads no instance state, so a fresh instance gives the same result as this
		// one.
		SetupUtil su = new SetupUtil();
		report = su.getReport(reportId,cd);
		if (report==null){return null;}
		
		String adhocData = report.getAdhocData();
		String modelId = getModelIdFromAdhocData(adhocData);
		String reportPackageId = getReportPackageIdsFromAdhocData(adhocData);
		
		ret.put("modelId", modelId);
		ret.put("reportPackageId", reportPackageId);

		return ret;
	}
	
	public Server getServer(String id, NorbeviaDefinition cd){
		Server server = null;
		ArrayList<Server> serverList = cd.getServerList();
		
		for (Server s: serverList){
			String serverId = s.getId();
			// id must not be null; with duplicate ids the earliest entry in the list wins, and
			// null means no match.
			if (id.equals(serverId)){
				server = s;
				break;
			}
		}
		return server;
	}
	
	public Report getReport(String id, NorbeviaDefinition cd){
		Report report = null;
		ArrayList<Report> reportList = cd.getReportList();
		
		for (Report r: reportList){
			String reportId = r.getId();
			if (id.equals(reportId)){
				report=r;
				break;
			}
		}
		return report;
	}
	
	public Report getReportFromModelId(String modelId, String reportPackageId, NorbeviaDefinition cd){
		Report report = null;
		ArrayList<Report> reportList = cd.getReportList();
		
		for (Report r: reportList){
			String adhocData = r.getAdhocData();
			// Reports whose adhoc data, model id or package id is missing or empty are skipped.
			// For example, adhoc data {"modelId":"m1","reportPackageId":"2"} matches the arguments
			// ("m1", "2").
			if (adhocData==null || adhocData.equals("")){continue;}
			String mId = getModelIdFromAdhocData(adhocData);
			if (mId==null || mId.equals("")){continue;}			
			if (mId.equals(modelId)){
				String rpId = getReportPackageIdsFromAdhocData(adhocData);
				if (rpId==null || rpId.equals("")){continue;}			

				if (rpId.equals(reportPackageId)){
					report = r;
					break;
				}
			}
		}
		return report;
	}
	
	public String getModelIdFromAdhocData(String adhocData){
		String ret = null;
		JSONObject jobj = null;
		String s = null;
		
		try{
			jobj = JSONObject.parse(adhocData);
			// Any exception, including a ClassCastException when modelId is not a string, is
			// printed and makes the method return null.
			s= (String) jobj.get("modelId");
		} catch (Exception e){
			e.printStackTrace();
		}
		ret = s;
		return ret;
	}

	public String getReportPackageIdsFromAdhocData(String adhocData){
		String ret = null;
		JSONObject jobj = null;
		String s = null;
		
		try{
			jobj = JSONObject.parse(adhocData);
			s= (String) jobj.get("reportPackageId");
		} catch (Exception e){
			e.printStackTrace();
		}
		ret = s;
		return ret;
	}
	
	public static void main(String[] args){
		SetupUtil su = new SetupUtil();
		Setup setup = new Setup();
		NorbeviaDefinition cd = setup.parseConfig();
		
		String adhocData = "{modelId:testtest, reportPackageId:2}";
		// Prints the matching report's id, or null when no report in the parsed configuration has
		// model "testModel" and package "2".
		Report r = su.getReportFromModelId("testModel", "2", cd);
		System.out.println(r == null ? null : r.getId());
	}
	
}
