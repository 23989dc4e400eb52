/*
 * Writes a fixed status snapshot for turbines WTG001 to WTG033 into WIND.TurSt, and can empty that
 * table. generate sends one multi-row INSERT whose MEASUREMENT values are looked up by mrid in
 * CIM.measurement. clear deletes every row, so calling clear before generate leaves exactly the 33
 * hard-coded rows. Both methods print a log line and run one statement on the connection given to
 * the constructor. SQL errors are only printed, so callers get no signal that a write failed.
 */
package com.ibm.wind.simulator.generator.reading;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class TurbineStatusGenerator extends ReadingGenerator {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public TurbineStatusGenerator(Connection connection) {
		super(connection);
		// Sets the inherited type label, which both methods print in their log lines.
		this.measurementType = "WTURStatus";
	}
	static final int[] AVG_EQUIVALENT_UTILIZATION_HOURS_BY_MONTH = { 6, 7, 7, 8, 9, 3, 1, 2, 3, 4, 5, 5 };
	static final double AVAILABLE_PERCENTAGE = 0.9;
	
	@Override	
	public void clear() {
		System.out.println(this.measurementType + " clear.");
		PreparedStatement pst = null;
		try {
			// The delete has no filter, so it removes any rows in WIND.TurSt, including rows
			// written by other code.
			pst = connection.prepareStatement(sqlTemplateToClearData);
			pst.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			// Prints the first chained exception as well, which is where JDBC drivers often put
			// the underlying cause.
			if (e.getNextException() != null)
				e.getNextException().printStackTrace();
		} finally { // shutdown
			try {
				if (pst != null)
					pst.close();
			} catch (SQLException se) {
				se.printStackTrace();
			}
		}

	}

	/**
	 * Each tuple pairs a scalar subquery on mrid '<turbine>_WTURStatus' with a status code: 2 for
	 * every turbine except WTG025 (1), WTG028 (4) and WTG029 (3). If no mrid matches, the subquery
	 * gives NULL for MEASUREMENT; if several match, the whole INSERT fails. A new turbine needs
	 * its own tuple, with a comma between tuples but none after the last.
	 */
	private String sqlTemplateToGenerateData = "insert into WIND.TurSt( MEASUREMENT,  stVal)  values "
			+ "((select oid from CIM.measurement  where mrid='WTG001_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG002_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG003_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG004_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG005_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG006_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG007_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG008_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG009_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG010_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG011_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG012_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG013_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG014_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG015_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG016_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG017_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG018_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG019_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG020_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG021_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG022_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG023_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG024_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG025_WTURStatus'),1), "
			+ "((select oid from CIM.measurement  where mrid='WTG026_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG027_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG028_WTURStatus'),4), "
			+ "((select oid from CIM.measurement  where mrid='WTG029_WTURStatus'),3), "
			+ "((select oid from CIM.measurement  where mrid='WTG030_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG031_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG032_WTURStatus'),2), "
			+ "((select oid from CIM.measurement  where mrid='WTG033_WTURStatus'),2) ";

	private String sqlTemplateToClearData = "delete WIND.TurSt";

	@Override
	public void generate() {
		System.out.println(this.measurementType + " generate.");

		PreparedStatement pst = null;
		try {
			pst = connection.prepareStatement(sqlTemplateToGenerateData);
			// All 33 rows go in a single statement, so one failing tuple fails the whole insert
			// rather than leaving a partial set.
			pst.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
			if (e.getNextException() != null)
				e.getNextException().printStackTrace();
		} finally { // shutdown
			try {
				if (pst != null)
					pst.close();
			} catch (SQLException se) {
				se.printStackTrace();
			}
		}

	}

}
