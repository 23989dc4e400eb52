/*
 * Prints one line per active asset of an asset class, giving its OID, MRID and age in years, to
 * standard output. Three queries run in order on one connection: the asset class code gives the
 * asset table name and the class's default age, and then the active rows of that table are read
 * with their installation dates. An asset's age is the current year minus its installation year,
 * or the default age when the row has no date. main takes the class code from the first argument,
 * or else from one line of standard input.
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
public class AgeCalculator {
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
	public void getAgeFromInstallationDate(String assetClassCode) throws Exception{
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		String assetTableName = "";

		// The connection is opened before the try block, so a failure here skips the finally
		// block, which has nothing to close yet.
		connection = this.getConnection();
		String installationDate = "";
		
		Calendar cal 	 	= Calendar.getInstance();
	    // Comes from the default calendar, so every asset's age is measured against the year in
	    // which the program runs.
	    int currentYear 	= cal.get(Calendar.YEAR);
	    int age 			= 0;
	    int default_age     = 0;
	    String containerStr = "";
	    
	    try {
	    
			// Get the asset table name given the asset class code
			String queryTableName = "select table from CIM.RESOURCETYPE res, " +
					"AHA.ANALYSIS analysis where analysis.ASSET_CLASS_ID = res.id " +
					"and res.code= ?";
			ps = connection.prepareStatement(queryTableName);
			ps.setString(1, assetClassCode);
			rs = ps.executeQuery();
			// If several rows match, the last one's table name wins; if none match, the name stays
			// empty.
			while(rs.next()){
				assetTableName = rs.getString("table");
			}
			
			String queryDefaultAge = "select analysis.default_age from " +
					"CIM.RESOURCETYPE res, AHA.ANALYSIS analysis where analysis.ASSET_CLASS_ID = res.id " +
					"and res.code= ?";
			// The first result set and statement are closed before their variables are reused, so
			// they are not left open.
			rs.close();
			ps.close();
			ps = connection.prepareStatement(queryDefaultAge);
			ps.setString(1, assetClassCode);
			rs = ps.executeQuery();
			while(rs.next()){
				// default_age stays 0 when no analysis row matches the code.
				default_age = rs.getInt("default_age");
			}
				
			String query;
				// containerStr is empty in this method, so this branch runs and reads every active
				// asset; the other branch would keep only rows whose container is in the list.
				if (containerStr.length() == 0) {
					// DB2's USA format renders the date as mm/dd/yyyy, which puts the year after
					// the last slash.
					query = "select a.oid, b.mrid, CHAR( a.installationdate , USA) as installationdate " +
							" from " + assetTableName + " a, CIM.RESOURCE b " +
							" where a.oid = b.oid " +
							" and a.ISACTIVE = '1'";
				} else {
					query = "select a.oid, b.mrid, CHAR( a.installationdate , USA) as installationdate" +
							" from " + assetTableName + " a, CIM.RESOURCE b" +
							" where a.oid = b.oid " +
							" and a.ISACTIVE = '1' " +
							" and b.container in ( " + containerStr + ")"; 
				}
				rs.close();
				ps.close();
				ps = connection.prepareStatement(query);
				rs = ps.executeQuery();
				while(rs.next()){
					installationDate = rs.getString("installationdate");
					// A null or empty date falls back to the class's default age.
					if (installationDate == null || installationDate.length() == 0) {
						age = default_age;
					} else {
						// Example: "03/15/2009" gives 2009, so in 2016 the age is 7; text that is
						// not a number after the slash throws NumberFormatException, which the
						// catch below prints and rethrows.
						int constructtionYear = Integer.parseInt(installationDate.substring(installationDate.lastIndexOf("/")+1));
						age = currentYear - constructtionYear;
					}
					// Output the performance factors
					System.out.println(rs.getLong("oid") + " ," + rs.getString("mrid") + " ," + age);
				}
				// Setting each object to null after closing it keeps the finally block from
				// closing it a second time.
				rs.close();
				rs = null;
				ps.close();
				ps = null;
				connection.close();
				connection = null;
	    } catch(SQLException e){
	    	// The trace is printed and the exception rethrown, so main still sees the failure.
	    	e.printStackTrace();
	    	throw e;
		} catch(Exception e){
			e.printStackTrace();
			throw e;
			
		} finally{
			// Closes whatever is still open after a failure; any error raised while closing is
			// swallowed.
			try {
				if (rs != null){
					rs.close();
				}
				if (ps != null){
					ps.close();
				}
				if (connection != null){
					connection.close(); connection = null;
				}
				
			} catch (Exception e) {
			}
		}
	}
	
	public static void main(String args[]) {
		AgeCalculator ac = new AgeCalculator();
		String assetClassCode = "0";
        // If reading standard input fails, the code stays "0".
        if (args.length == 0) {
        	BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        	try {
				assetClassCode = br.readLine();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
        } else {
        	assetClassCode = args[0];
		}
		try {
			ac.getAgeFromInstallationDate(assetClassCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
