/*
 * Prints, for each active asset of an asset class, its OID, its MRID, an age and a year, for each
 * of 2014, 2015 and 2016. The asset class code is used to look up the asset table name, and the
 * table's active rows are then read with their installation dates on one connection. Age is
 * derived from the installation year and shifted to each listed year; rows with no date start from
 * 0 and add 1 per year. main takes the code and three integers from the arguments, or else only
 * the code from one line of standard input.
 */
package com.ibm.ife.base.factor;

import com.ibm.ife.base.util.db.DBUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * Age calculator
 * 
 * This class is responsible for calculating the age of 
 * an asset.
 */
public class TestStatisticalCalculator {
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
	 * Calculate the age. The age of an asset's equals to 
	 * the number of the current year minus its installation year.
	 * @param assetClassCode the code of the asset class
	 */
	public void getAgeFromInstallationDate(String assetClassCode, int startTime,int duration, int interval) throws Exception{
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		String assetTableName = "";

		connection = this.getConnection();
		String installationDate = "";
		
		Calendar cal 	 	= Calendar.getInstance();
	    int currentYear 	= cal.get(Calendar.YEAR);
	    int age 			= 0;
	   
	    
	    // Years for which the age is printed
	    int[] timeScope = {2014,2015,2016};
	    
	    // Unlike AgeCalculator, this method does not look up a default age, so a missing date
	    // gives age 0.
	    try {
	    
			// Get the asset table name given the asset class code
			String queryTableName = "select table from CIM.RESOURCETYPE res, " +
					"AHA.ANALYSIS analysis where analysis.ASSET_CLASS_ID = res.id " +
					"and res.code= ?";
			ps = connection.prepareStatement(queryTableName);
			ps.setString(1, assetClassCode);
			rs = ps.executeQuery();
			// The last matching row's table name wins; if no row matches, the name stays empty.
			while(rs.next()){
				assetTableName = rs.getString("table");
			}
			
			String query = "select a.oid, b.mrid, CHAR( a.installationdate , USA) as installationdate " +
							" from " + assetTableName + " a, CIM.RESOURCE b " +
							" where a.oid = b.oid " +
							" and a.ISACTIVE = '1'";
			
			rs.close();
			ps.close();
			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();
			while(rs.next()){
				installationDate = rs.getString("installationdate");
				if (installationDate == null || installationDate.length() == 0) {
					age = 0;
				} else {
					// Takes the year after the last slash of the mm/dd/yyyy text, so the age is
					// measured at the current year.
					int constructtionYear = Integer.parseInt(installationDate.substring(installationDate.lastIndexOf("/")+1));
					age = currentYear - constructtionYear;
				}
				// Output the performance factors
				for(int index=0;index<timeScope.length;index++){
					// For dated assets, the age at year Y is age + Y - currentYear; installed 2009
					// with a current year of 2016 prints 5, 6 and 7. Undated assets print 0, 1 and
					// 2.
					System.out.println(rs.getLong("oid") + " ," + rs.getString("mrid") + " ," + (installationDate == null || installationDate.length() == 0 ? age+index : age+timeScope[index]-currentYear) +" ,"+timeScope[index]);
				}
				
			}
			// The connection is not closed here; the finally block closes it.
			rs.close();
			rs = null;
			ps.close();
			ps = null;
	    } catch(SQLException e){
	    	e.printStackTrace();
	    	throw e;
		} catch(Exception e){
			e.printStackTrace();
			throw e;
			
		} finally{
			try {
				if (rs != null){
					rs.close();
				}
				if (ps != null){
					ps.close();
				}
				if (connection != null){
					connection.close();
				}
				
			} catch (Exception e) {
			}
		}
	}
	
	public static void main(String args[]) {
		TestStatisticalCalculator ac = new TestStatisticalCalculator();
		String assetClassCode = "0";
		int startTime = 0, duration = 0,interval = 0;
        if (args.length == 0) {
        	BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        	try {
				assetClassCode = br.readLine();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
        } else {
        	assetClassCode = args[0];
        	// With any argument given, four are required: fewer throws
        	// ArrayIndexOutOfBoundsException and non-numeric text throws NumberFormatException,
        	// both before the try. With standard input, the three integers stay 0.
        	startTime = Integer.parseInt(args[1]);
    	    duration = Integer.parseInt(args[2]);
    	    interval = Integer.parseInt(args[3]);
		}
		try {
			ac.getAgeFromInstallationDate(assetClassCode,startTime,duration,interval);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
