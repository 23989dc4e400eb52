/*
 * Writes one fixed set of scores per turbine into WIND.WTURScore and can remove them. Unlike the
 * other reading generators, it never calls getMeasurements: the turbines and their values are
 * hard-coded in a single multi-row INSERT, and each row's measurement oid is looked up from
 * CIM.measurement by mrid. clear deletes the whole table. SQL errors are printed and not rethrown.
 */
package com.ibm.wind.simulator.generator.reading;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class TurbineScoreGenerator extends ReadingGenerator {

	public static final String COPYRIGHT
		= "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	static final int[] AVG_EQUIVALENT_UTILIZATION_HOURS_BY_MONTH = {6,7,7,8,9,3,1,2,3,4,5,5};

	static final double AVAILABLE_PERCENTAGE = 0.9;

    /**
     * 33 rows, WTG001 to WTG033, with the columns overall, convertrate, healthscore, power and
     * availability in that order; WTG025, for instance, gets 58, 59, 58, 61, 62. Each subquery
     * must find at most one CIM.measurement row: finding none yields NULL for MEASUREMENT, and
     * finding more than one makes the whole statement fail. Because the values never change, every
     * generate call submits the same 33 rows again, so run clear first to avoid repeats.
     */
    private String sqlTemplateToGenerateData =
    		"insert into WIND.WTURScore( MEASUREMENT,  overall, convertrate, healthscore, power, availability) "
    		+ " values"
    		+ "((select oid from CIM.measurement  where mrid='WTG001_WTURScore'),90,88,87,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG002_WTURScore'),89,85,88,91,89),"
    		+ "((select oid from CIM.measurement  where mrid='WTG003_WTURScore'),89,80,88,91,76), "
    		+ "((select oid from CIM.measurement  where mrid='WTG004_WTURScore'),94,89,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG005_WTURScore'),90,89,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG006_WTURScore'),94,89,98,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG007_WTURScore'),90,79,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG008_WTURScore'),88,89,88,91,92), " 
    		+ "((select oid from CIM.measurement  where mrid='WTG009_WTURScore'),86,85,88,90,94), "
    		+ "((select oid from CIM.measurement  where mrid='WTG010_WTURScore'),90,89,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG011_WTURScore'),76,73,78,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG012_WTURScore'),84,89,78,81,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG013_WTURScore'),80,85,88,81,72), "
    		+ "((select oid from CIM.measurement  where mrid='WTG014_WTURScore'),90,89,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG015_WTURScore'),92,90,86,91,96), "
    		+ "((select oid from CIM.measurement  where mrid='WTG016_WTURScore'),91,86,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG017_WTURScore'),85,80,88,81,93), "
    		+ "((select oid from CIM.measurement  where mrid='WTG018_WTURScore'),90,89,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG019_WTURScore'),88,94,88,81,86), "
    		+ "((select oid from CIM.measurement  where mrid='WTG020_WTURScore'),92,89,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG021_WTURScore'),93,97,89,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG022_WTURScore'),95,89,88,98,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG023_WTURScore'),91,89,98,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG024_WTURScore'),93,89,94,92,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG025_WTURScore'),58,59,58,61,62), "
    		+ "((select oid from CIM.measurement  where mrid='WTG026_WTURScore'),90,89,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG027_WTURScore'),90,89,88,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG028_WTURScore'),75,79,68,81,72), "
    		+ "((select oid from CIM.measurement  where mrid='WTG029_WTURScore'),58,54,58,53,62), "
    		+ "((select oid from CIM.measurement  where mrid='WTG030_WTURScore'),91,89,89,91,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG031_WTURScore'),92,89,88,91,93), "
    		+ "((select oid from CIM.measurement  where mrid='WTG032_WTURScore'),94,90,89,94,92), "
    		+ "((select oid from CIM.measurement  where mrid='WTG033_WTURScore'),92,90,88,91,92) "
    		;

    /**
     * No WHERE clause, so every score row is removed, including any not written by generate.
     */
    private String sqlTemplateToClearData = "delete WIND.WTURScore";
    

    public TurbineScoreGenerator(Connection connection) {
		super(connection);
		// Within this class it appears only in the log lines of clear and generate.
		measurementType = "WturScore";
	}

	@Override
	public void clear() {
        System.out.println(measurementType + " clear.");
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = connection.prepareStatement(sqlTemplateToClearData);
			preparedStatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			if (e.getNextException() != null) {
				e.getNextException().printStackTrace();
			}
		} finally {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} 		
	}


	@Override
	public void generate() {

        System.out.println(measurementType + " generate.");
		PreparedStatement preparedStatement = null;

		/*
         *  Insert the fixed scores of each WTUR into table
		 */
		try {
			// The statement has no placeholders, so it is prepared and executed as is; the
			// affected-row count that executeUpdate returns is not checked.
			preparedStatement = connection.prepareStatement(sqlTemplateToGenerateData);
            preparedStatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			// JDBC chains further errors behind the first, so the next one is printed as well.
			if (e.getNextException() != null) {
				e.getNextException().printStackTrace();
			}
		} finally { 
			try {
				if (preparedStatement != null) {
					// Closed in finally so the statement is released whether the insert succeeded
					// or threw.
					preparedStatement.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} 
		
	}
	
}
