package com.ibm.ife.base.factor;

import com.ibm.ife.base.util.db.DBUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Calculates all performance factors of an asset class.
 * 
 * 
 */
public class FactorCalculator {
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of Example Vendor\n\n"
		+	"5725-W39\n\n"
		+	"(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\n"
		+	"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Returns a database connection.
	 * @return java.sql.Connection
	 */
	private static Connection getConnection() throws SQLException {
		return DBUtil.getConnection();
	}

	/**
	 * Returns raw performance factors from raw data
	 * @param assetClassId  Asset class ID
	 * @param tableName     Asset table name
	 */
	public List<Asset_Factor> getRawFactor(long assetClassId, String tableName) {
		
		HashMap<Integer, String> colList = new HashMap<Integer, String>();
		List<Asset_Factor> parameters = new ArrayList<Asset_Factor>();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String containerStr = "";
		
    	try {
			conn = this.getConnection();
			String query = "select a.factor_id, a.propertycode from AHA.FACTOR a, CIM.RESOURCETYPE b " +
					"where a.assetclass=b.code and b.table=? and a.type = 'Raw'"; 
			ps = conn.prepareStatement(query);
			ps.setString(1, tableName);
			rs = ps.executeQuery();
			
			// Get all raw factors for the asset class and put it into a hashmap, ex. {128, PHASECODE}
			while(rs.next()){
				colList.put(rs.getInt("factor_id"), rs.getString("propertycode"));
			}
			
			String columnInQuery = "";
			
			if(!colList.isEmpty()) {
				// Combine those factors into a single query if there are raw factors defined for the asset class
				Iterator<Map.Entry<Integer, String>> ite = colList.entrySet().iterator();
				while(ite.hasNext()){
					Map.Entry<Integer, String> column = ite.next();
					if(columnInQuery.equals("")){
						columnInQuery = column.getValue();
					}else{
						columnInQuery = columnInQuery + " ," + column.getValue() + " ";
					}
				}
				
				if (containerStr.length() == 0) {
					query = "select a.oid, " + columnInQuery + " from " + tableName
						+ " a, CIM.RESOURCE res where a.ISACTIVE = '1' "
						+ " and a.oid = res.oid ";
				} else {
					query = "select a.oid, " + columnInQuery + " from " + tableName
						+ " a, CIM.RESOURCE res where a.ISACTIVE = '1' "
						+ " and a.oid = res.oid and res.container in ( " + containerStr + ")"; 
				}

				rs.close();
				ps.close();
				ps = conn.prepareStatement(query);
				rs = ps.executeQuery();

				/*
				 * Go through all the result to calculate the performance factors.
				 * Add them to the parameters.
				 */
				while(rs.next()){
					ite = colList.entrySet().iterator();
					while(ite.hasNext()) { 
						Asset_Factor p = new Asset_Factor();
						p.setAsset_id(rs.getLong("oid"));
						Map.Entry<Integer, String> column = ite.next();
						p.setFactor_id(column.getKey());
						if (rs.getString(column.getValue()) == null){
							p.setFactor_value("");
						} else {
							p.setFactor_value(rs.getString(column.getValue()));
						}
						p.setTime(0);
						parameters.add(p);
					}
				}
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			conn.close();
			conn = null;
			
    	} catch(SQLException e){
    		e.printStackTrace();
    	} catch(Exception e){
    		e.printStackTrace();
    	} finally{
    		try {
				if (rs != null){
					rs.close();
				}
				if (ps != null){
					ps.close();
				}
				if (conn != null){
					conn.close(); conn = null;
				}
			} catch (Exception e) {
			}
    	}
    	return parameters;
	}
	
	/**
	 * Returns all computed performance factors
	 * @param assetClassId Asset class ID
	 * @param tableName    Asset table name
	 */
	public List<Asset_Factor> getComputedFactor(long assetClassId, String tableName) {
		
		List<Asset_Factor> parameters = new ArrayList<Asset_Factor>();
		PreparedStatement ps = null;
		Connection conn = null;
		ResultSet rs = null;
		try {
			conn = this.getConnection();
			// Retrieve all computed factors
			String query = "select a.factor_id, a.name,a.impl from AHA.FACTOR a, CIM.RESOURCETYPE b " + 
			"where a.assetclass=b.code and b.table=? and a.type = 'Computed'"; 
			ps = conn.prepareStatement(query);
			ps.setString(1, tableName);
			rs = ps.executeQuery();
			
			while(rs.next()){
				String cmd = rs.getString("impl");
				int factorId = rs.getInt("factor_id");
				if(cmd != null && cmd.length()>0) {
					List<Asset_Factor> p = getComputedFactorValueFromCMD(assetClassId, factorId, cmd);
					parameters.addAll(p);
				}
			}
			
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			conn.close();
			conn = null;
			
		} catch(SQLException e){
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		} finally{
			try {
				if (rs != null){
					rs.close();
				}
				if (ps != null){
					ps.close();
				}
				if (conn != null){
					conn.close(); conn = null;
				}
			} catch (Exception e) {
			}
		}
		return parameters;
	}
	
	/**
	 * Returns all time series factors
	 * @param assetClassId Asset class ID
	 * @param tableName    Asset table name
	 */
	public List<Asset_Factor> getStatisticalFactor(long assetClassId, String tableName) {
		
		List<Asset_Factor> parameters = new ArrayList<Asset_Factor>();
		PreparedStatement ps = null;
		Connection conn = null;
		ResultSet rs = null;
		int startYear = 0, duration = 0, interval = 0;
		try {

			conn = this.getConnection();
			
			String query = "select ANALYSIS_YEAR, ANALYSIS_DURATION,TIME_BUCKET from AHA.ANALYSIS_YEAR ";
			ps = conn.prepareStatement(query);
			rs = ps.executeQuery();
			
			while(rs.next()){
				// Get start year, duration and interval from table aha.ANALYSIS_YEAR
				startYear = rs.getInt("ANALYSIS_YEAR");
				duration  = rs.getInt("ANALYSIS_DURATION");
				interval  = rs.getInt("TIME_BUCKET");
			}
			rs.close();
			ps.close();

			query = "select a.factor_id, a.name,a.impl from AHA.FACTOR a, CIM.RESOURCETYPE b " + 
			"where a.assetclass=b.code and b.table=? and a.type = 'Statistical'"; 
			ps = conn.prepareStatement(query);
			ps.setString(1, tableName);
			rs = ps.executeQuery();
			
			while(rs.next()){
				String cmd = rs.getString("impl");
				int factorId = rs.getInt("factor_id");
				if(cmd != null && cmd.length()>0) {
					List<Asset_Factor> p = getTimeSeriesFactorValueFromCMD(assetClassId, factorId, cmd, startYear, duration,interval);
					parameters.addAll(p);
				}
			}
			
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			conn.close();
			conn = null;
			
		} catch(SQLException e){
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		} finally{
			try {
				if (rs != null){
					rs.close();
				}
				if (ps != null){
					ps.close();
				}
				if (conn != null){
					conn.close(); conn = null;
				}
			} catch (Exception e) {
			}
		}
		return parameters;
	}

	public void printParameter(List<Asset_Factor> list){
		Iterator<Asset_Factor> ite = list.iterator();
		while(ite.hasNext()) { 
			Asset_Factor pp = ite.next();
			System.out.println(pp.getAsset_id() + "  " + pp.getFactor_id() + "  " + pp.getFactor_value() + "  " + pp.getTime());
		}
	}
	
	public static void main(String args[]){
		FactorCalculator fc = new FactorCalculator();
		try{
			fc.printParameter(fc.getRawFactor(7, "CIM.POLE"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Runs the command of a computed performance factor and parses its output lines.
	 */
	public static List<Asset_Factor> getComputedFactorValueFromCMD(long assetClassId, int factorId, String impl) {
		
		List<Asset_Factor> parameters = new ArrayList<Asset_Factor>();
	
		// The function should return an array of values with format ASSETOID, FACTORID, VALUE
		try {
			Process cmd = Runtime.getRuntime().exec(impl);
			InputStream inStream = cmd.getInputStream();
			InputStreamReader reader = new InputStreamReader(inStream);
			Scanner scan = new Scanner(reader);
			
			// Expect the returned factor will have the format {ASSET_ID, FACTOR_ID, VALUE}
			while(scan.hasNextLine()) {
				Asset_Factor p = new Asset_Factor();
				String strToParse = scan.nextLine();
				if(strToParse != null && strToParse.length() > 0) {
					String[] triple = strToParse.split(",");
					p.setAsset_id(Long.parseLong(triple[0].trim()));
					// Set the factor id based on the value retrieved from database
					p.setFactor_id(factorId);
					// Set the factor value
					p.setFactor_value(triple[2].trim());
					// Set time to 0 implicitly
					p.setTime(0);
					parameters.add(p);	
				}
			}
			scan.close();
			cmd.getErrorStream().close();
			cmd.getOutputStream().close();
			cmd.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return parameters;
	}
	
	/*
	 * Runs the command of a time series performance factor and parses its output lines.
	 */
	public static List<Asset_Factor> getTimeSeriesFactorValueFromCMD(long assetClassId, int factorId, String impl, int startYear,int duration,int interval) {

		List<Asset_Factor> parameters = new ArrayList<Asset_Factor>();
			
		// The function should return an array of values with format ASSETOID, FACTORID, VALUE, TIME
		// Replace <startYear>,<duration>,<interval> with actual values from database
		impl = impl.replaceAll("<startYear>", String.valueOf(startYear));
		impl = impl.replaceAll("<duration>", String.valueOf(duration));
		impl = impl.replaceAll("<interval>", String.valueOf(interval));
		
		try {
			Process cmd = Runtime.getRuntime().exec(impl);
			InputStream inStream = cmd.getInputStream();
			InputStreamReader reader = new InputStreamReader(inStream);
			Scanner scan = new Scanner(reader);

			while(scan.hasNextLine()) {
				String strToParse = scan.nextLine();
				if(strToParse != null && strToParse.length() > 0) {
					String[] triple = strToParse.split(",");
					// only include times from the start year on that fall on an interval step
					int tempTime = Integer.parseInt(triple[3].trim());
					if(interval != 0 && tempTime >= startYear && ((tempTime-startYear)%interval == 0)) {
						Asset_Factor p = new Asset_Factor();
						p.setAsset_id(Long.parseLong(triple[0].trim()));
						p.setFactor_id(factorId);
						p.setFactor_value(triple[2].trim());
						p.setTime(Integer.parseInt(triple[3].trim()));
						parameters.add(p);	
					}
				}
			}
			scan.close();
			cmd.getErrorStream().close();
			cmd.getOutputStream().close();
			cmd.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return parameters;
	}
}
