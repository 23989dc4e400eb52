/*
 * Writes two fixed score rows, for WPP-01 and WPP-02, into WIND.WPPScore, and can delete every row
 * of that table, so clear followed by generate leaves exactly those two rows. Errors from either
 * statement are printed and not rethrown.
 */
package com.ibm.wind.simulator.generator.reading;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class WPPScoreGenerator extends ReadingGenerator {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public WPPScoreGenerator(Connection connection) {
		super(connection);
		this.measurementType = "WPPScore";
	}
	
	static final int[]  AVG_EQUIVALENT_UTILIZATION_HOURS_BY_MONTH={6,7,7,8,9,3,1,2,3,4,5,5};
	static final double AVAILABLE_PERCENTAGE=0.9;

	@Override
	public void clear() {
		System.out.println(this.measurementType + " clear.");
		PreparedStatement pst = null;
		try {
			pst = connection.prepareStatement(sqlTemplateToClearData);
			pst.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			if (e.getNextException() != null)
				e.getNextException().printStackTrace();
		} finally {
			try {
				if (pst != null)
					pst.close();
			} catch (SQLException se) {
				se.printStackTrace();
			}
		}

	}

	/**
	 * After MEASUREMENT, the literals fill overall, convertrate, healthscore, power and
	 * availability in that order. MEASUREMENT comes from a scalar subquery on mrid, which gives
	 * NULL when nothing matches and fails the whole insert if several rows match.
	 */
	private String sqlTemplateToGenerateData = "insert into WIND.WPPScore( MEASUREMENT,  overall, convertrate, healthscore, power, availability) values"
			+ "((select oid from CIM.measurement  where mrid='WPP-01_WPPScore'),90,88,87,91,92), "
			+ "((select oid from CIM.measurement  where mrid='WPP-02_WPPScore'),89,85,88,91,89) ";

	private String sqlTemplateToClearData = "delete WIND.WPPScore";

	@Override
	public void generate() {
		System.out.println(this.measurementType + " generate.");
		PreparedStatement pst = null;
		try {
			pst = connection.prepareStatement(sqlTemplateToGenerateData);
			// Both rows are in one statement, so they are inserted together or not at all.
			pst.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
			if (e.getNextException() != null)
				e.getNextException().printStackTrace();
		} finally {
			try {
				if (pst != null)
					pst.close();
			} catch (SQLException se) {
				se.printStackTrace();
			}
		}

	}

}
