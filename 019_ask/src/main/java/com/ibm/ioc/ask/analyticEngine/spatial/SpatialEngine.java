/*
 * Runs a SQL query described by a model XML file against a JDBC database and writes the returned
 * line geometries as JSON to an output file attached to the message. The execute overload taking a
 * list of data files and a parameter file does the work; the other overrides return fixed values
 * or do nothing. That overload reads querystring and dbparams from the XML, logs the run as
 * ReadyToStart, then as Executing, and hands off to query. query connects through DriverManager
 * and turns each row into JSON through multiLineJson. It writes {"items":[...]} to a file named
 * after the run UUID, then logs Ended with a success or failure result. The runInfo and uuid
 * fields are overwritten on every call.
 */
package com.ibm.ioc.ask.analyticEngine.spatial;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngine;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.dataStore.FileDataStore;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.state.RunInfo;
import com.ibm.ioc.ask.state.StateHandler;
import com.ibm.ioc.ask.rest.client.entity.StateInfo;
import com.ibm.ioc.ask.util.LogHandler;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SpatialEngine extends AnalyticEngine {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
			"5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Reused across runs; execute and query overwrite its fields and send it to StateHandler at
	 * each state change.
	 */
	private RunInfo runInfo = new RunInfo();

	/**
	 * When true, each run gets a fresh random UUID, used both as the run id and as the output file
	 * name prefix.
	 */
	private boolean useUnique=true;
	/**
	 * Length of a UUID's canonical string form: 32 hex digits plus 4 hyphens.
	 */
	private static int UUID_SIZE = 36;
	
	private UUID uuid=null;
	
	public SpatialEngine()
	{

	}

	/* (non-Javadoc)
	 * @see com.ibm.ioc.ask.analyticEngine.AnalyticEngine#validateModel(com.ibm.ioc.ask.client.entity.Message, com.ibm.ioc.ask.client.entity.Model)
	 */
	@Override
	public boolean validateModel(Message msg, Model model) {
		//nothing needed to validate
		return true;
	}

	@Override
	public boolean getModelInfo(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model) {
		return false;
	}

	/**
	 * Reads the model file reference but runs no query and always returns false.
	 */
	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, File dataFile) {
		boolean isValid = false;
		File modelFile = model.getFile();

		return isValid;
	}

	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, 
			ArrayList<File> dataFiles, File paramFile) {
		msg.setLogElement("Executing Model "+model.getModelId());

		boolean isValid = false;
		// Cleared first so an id from an earlier run on this object is not carried into the new
		// one.
		uuid = null;
		
		if(useUnique){
			// Serialises UUID generation across all SpatialEngine instances through the class
			// lock.
			synchronized (SpatialEngine.class) {
			uuid = UUID.randomUUID();		
			}
		}
		
		//** set runInfo intial Ready state logger
		runInfo.setExecutionId(msg.getMessageId());
		runInfo.setSequenceId(msg.getSequenceId());
		runInfo.setModelId(model.getModelId());
		runInfo.setRunDate(new Date());
		runInfo.setState(StateInfo.RunStateEnum.ReadyToStart);
		runInfo.setRunId(uuid.toString());
		runInfo.setInputFiles(dataFiles);
		runInfo.setParamFile(paramFile);
		// ReadyToStart is logged before the model XML is read, so a parse failure after this point
		// leaves that as the last logged state.
		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info("State: "+runInfo);

		File modelXMLFile = model.getFile();

		// read the xml file
		String queryString = null;
		Document modelDocument = SpatialDataTransformer.readXMLFile(modelXMLFile);
		Element docEle = modelDocument.getDocumentElement();
		// Only direct children of the root are scanned, plus one level inside dbparams; deeper
		// elements are ignored.
		NodeList nl = docEle.getChildNodes();
		String databaseUrl=null;
		String dbName=null;
		String driver=null;
		String username=null;
		String password=null;

		// When an element name repeats, the later one overwrites the earlier one, so with two
		// querystring elements the second is used.
		for(int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);           	
			if(n.getNodeType() == Node.ELEMENT_NODE) {

				if(n.getNodeName().equals("querystring")){
					queryString = n.getTextContent();

				}
				
				if(n.getNodeName().equals("queryparameters")){

				}
				// Unrecognised child names are skipped, and any connection setting that is missing
				// stays null.
				if(n.getNodeName().equals("dbparams")){
					NodeList nldb = n.getChildNodes();	

					for(int d = 0; d < nldb.getLength(); d++) {
						Node nd = nldb.item(d);     
						if(nd.getNodeType() == Node.ELEMENT_NODE) {

							if(nd.getNodeName().equals("databaseurl"))
							{
								databaseUrl = nd.getTextContent();
							}

							if(nd.getNodeName().equals("dbname"))
							{
								dbName = nd.getTextContent();
							}

							if(nd.getNodeName().equals("driver"))
							{
								driver = nd.getTextContent();
							}

							if(nd.getNodeName().equals("username"))
							{
								username = nd.getTextContent();
							}

							if(nd.getNodeName().equals("password"))
							{
								password = nd.getTextContent();

							}							
						}
					}
				}
			}
		}

		//** set runInfo intial executing
		runInfo.setState(StateInfo.RunStateEnum.Executing);
		// Executing is logged only after the whole XML has been scanned, just before the query
		// runs.
		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info("State: "+runInfo);

		// run the spatial query
		isValid = query(msg, model, queryString, databaseUrl, dbName, driver, username, password);

		// query has already logged the Ended state and its result by the time it returns.
		return isValid;
	}

	
	/**
	 * Returns true after a successful run; on any failure it marks the message as failed, logs
	 * Ended with a false result, and returns false.
	 */
	private boolean query(Message msg,com.ibm.ioc.ask.dataStore.entity.Model model ,String query, String url, 
			String dbName, String driver, String userName, String password)
	{
		boolean isValid = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		JSONArray jarray = new JSONArray();
		JSONObject fjo = null;

		try 
		{
			// Loads the driver class by name so DriverManager can locate it; a null or unknown
			// name throws and is handled by the outer catch.
			Class.forName(driver);
			conn = DriverManager.getConnection(url + dbName, userName, password);
			System.out.println("Connected to the database   "+ dbName);
			stmt = conn.createStatement();

			int cntr = 0;
			// The query must return columns named MULTI_LINE_STRING and ID, or getString throws.
			rs = stmt.executeQuery(query);
			while (rs.next()) 
			{	
				// A row whose MULTI_LINE_STRING is null adds a null entry, because multiLineJson
				// returns null for it.
				jarray.add(multiLineJson(rs.getString("MULTI_LINE_STRING"), rs.getString("ID")));
			}

			fjo = new JSONObject();
			fjo.put("items", jarray);

			// Produces a path of the form <output directory>/<run uuid>-<epoch milliseconds>.spl.
			String outFile = new String(FileDataStore.getOutputDataFileDirectory()) + "/" 
					+ uuid.toString() +"-"+ new Date().getTime()+".spl";

			String jsonResult = fjo.toString();
			BufferedWriter out = null;
			try {
				out =  new BufferedWriter(new FileWriter(outFile));
				out.write(jsonResult);
				out.close();
				out=null;
				// The file is appended to the message's list; on success that list is also
				// recorded as the run's output files.
				List<File> files = msg.getFiles();
				files.add(new File(outFile));
				msg.setFiles(files);
			} catch (IOException ex) {
				ex.printStackTrace();
				msg.setLogElement("IOException: "+ex.getMessage());
				msg.setStatus(Message.Status.fail);
				msg.setLogElement("Spatial execution failed");
				//** set result state of runInfo ended failed
				runInfo.setState(StateInfo.RunStateEnum.Ended,msg.getLog());
				runInfo.setResultState(false);
				runInfo.setEndDate(new Date());
				StateHandler.getState().logState(runInfo);
				LogHandler.getExecutionLogger().info("State: "+runInfo);
				LogHandler.getExecutionLogger().info("Spatial execution failed");
				return false;
			} 
			finally
			{
				// out is still non-null here only if write or close threw before it was reset.
				if (out != null)
				{
					out.close();
					out=null;
				}
			}
		} 
		catch (Exception ex)
		{
			// Covers driver loading, connecting, query and column-read failures, all recorded as
			// the failed Ended state.
			ex.printStackTrace();
			msg.setLogElement("Exception: "+ex.getMessage());
			msg.setStatus(Message.Status.fail);
			msg.setLogElement("Spatial execution failed");
			//** set result state of runInfo ended failed
			runInfo.setState(StateInfo.RunStateEnum.Ended,msg.getLog());
			runInfo.setResultState(false);
			runInfo.setEndDate(new Date());
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info("State: "+runInfo);
			LogHandler.getExecutionLogger().info("Spatial execution failed");
			return false;
		} 
		finally
		{
			// The connection is closed on every path out of the try; a failure to close is only
			// printed and does not change the result.
			try{
				if (conn != null)
				{
					conn.close();
					conn=null;
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}

		// Reached only when neither catch block returned early.
		msg.setLogElement("Spatial execution complete");
		msg.setStatus(Message.Status.success);

		//** set result state of runInfo ended success
		runInfo.setState(StateInfo.RunStateEnum.Ended,msg.getLog());
		runInfo.setResultState(true);
		runInfo.setEndDate(new Date());
		runInfo.setOutputFiles(msg.getFiles());
		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info("State: "+runInfo);
		LogHandler.getExecutionLogger().info("SPSS execution complete");
		
		return isValid;
	}


	/**
	 * Reshapes WKT-style text into "x,y;x,y" pairs. For example, "LINESTRING (1 2, 3 4)" becomes
	 * "1 2, 3 4", then "1 2; 3 4", then "1,2;,3,4", and finally "1,2;3,4". Null geometry returns
	 * null, and the ID is trimmed.
	 */
	private JSONObject multiLineJson(String multiline, String id) throws Exception {
		JSONObject jwl = null;
		String loc = null;

		if(multiline != null)
		{
			jwl = new JSONObject();
			loc = multiline;
			loc = loc.replace("LINESTRING (", "");
			loc = loc.replace(")", "");
			loc = loc.replaceAll(",", ";");
			loc = loc.replaceAll(" ", ",");
			loc = loc.replaceAll(";,", ";");
			jwl.put("multiLineString", loc);
			jwl.put("ID", id.trim());
		}
		return jwl;
	}

	/**
	 * This overload performs no work and returns false.
	 */
	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<File> dataFiles,
			File paramFile, Map<String, Object> map) {

		return false;
	}

	@Override
	public void registerSchema(Message msg, Schema ds) {

	}

	@Override
	public void registerModel(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model) {

	}

	/**
	 * Report execution is not handled by this engine; the method returns null.
	 */
	@Override
	public String execute(Message msg,
			com.ibm.ioc.ask.dataStore.entity.Model model, String reportId,
			String modelId, String reportPackageId, String reportInput,
			String reportInputString, String serverURLForDrillThrough,
			String serviceURL, String reportDiv, String reportType,String reportInputType) {
		return null;
	}

}
