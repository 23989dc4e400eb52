/*
 * Fills WIND.WPPFailureRecoveryStatistic with two years of simulated daily MTBF and MTTR values
 * for each measurement oid that the inherited getMeasurements() returns, and can empty that table.
 * generate asks createValues for a fresh random series per measurement and queues one
 * parameterised insert per day. All rows are sent in one batch. Each day's pair is the month's
 * base figure from the two twelve-entry tables, scaled by one random factor.
 */
package com.ibm.wind.simulator.generator.reading;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WPPFailureRecoveryStatistic extends ReadingGenerator {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public WPPFailureRecoveryStatistic(Connection connection) {
		super(connection);
		this.measurementType = "WPPFailureRecoveryStatistic";
	}

	static final double MTBF = 7.8;
	static final double MTTR = 2.8;
	/**
	 * Both tables are indexed by Calendar.MONTH, which is 0 for January, so each must keep exactly
	 * 12 entries.
	 */
	static final int[] AVG_MTBF_BY_MONTH = { 6, 7, 7, 8, 9, 7, 6, 5, 5, 4, 5, 5 };
	static final int[] AVG_MTTR_BY_MONTH = { 1, 1, 2, 3, 2, 1, 1, 2, 3, 3, 2, 1 };
	private String sqlTemplateToGenerateData = "insert into WIND.WPPFailureRecoveryStatistic"
			+ "(MEASUREMENT, DATE, MTBF, MTTR) values( ? , ? , ?, ?)";
	private String sqlTemplateToClearData = "delete WIND.WPPFailureRecoveryStatistic";

	@Override
	public void generate() {
		System.out.println(this.measurementType + " generate.");
		PreparedStatement pst = null;
		try {
			List<Integer> measurements = getMeasurements();
			pst = connection.prepareStatement(sqlTemplateToGenerateData);
			for (int i = 0; i < measurements.size(); i++) {
				Integer measurementOid = measurements.get(i);

				List<Map<String, Object>> readingValues = createValues();

				for (int j = 0; j < readingValues.size(); j++) {
					// The keys "date", "MTBF" and "MTTR" must match those written in createValues.
					// A missing key makes the unboxing throw a NullPointerException, which the
					// SQLException handler does not catch.
					Map<String, Object> row = (Map) readingValues.get(j);
					Date date = (Date) row.get("date");
					double MTBF = ((Double) row.get("MTBF")).doubleValue();
					double MTTR = ((Double) row.get("MTTR")).doubleValue();

					pst.setInt(1, measurementOid.intValue());
					pst.setDate(2, new java.sql.Date(date.getTime()));
					pst.setDouble(3, MTBF);
					pst.setDouble(4, MTTR);

					pst.addBatch();
				}
			}
			// One batch carries every measurement's rows, about 730 each; if it fails, the
			// exception is printed and generate returns normally.
			pst.executeBatch();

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
		} finally { // shutdown
			try {
				if (pst != null)
					pst.close();
			} catch (SQLException se) {
				se.printStackTrace();
			}
		}

	}

	private List<Map<String, Object>> createValues() {
		List<Map<String, Object>> result = new ArrayList();
		Calendar today = Calendar.getInstance();
		Calendar theDay = Calendar.getInstance();
		// Field 1 is Calendar.YEAR, so the series starts two years back at the current time of day
		// and steps daily until it reaches now.
		theDay.add(1, -2);
		Random random = new Random();
		while (theDay.before(today)) {
			Map<String, Object> values = new HashMap();

			int month = theDay.get(Calendar.MONTH);

			// The factor lies in [0.95, 1.05) and scales both values of the same day. For example,
			// in April (index 3) with factor 1.02, MTBF = 8 * 1.02 = 8.16 and MTTR = 3 * 1.02 =
			// 3.06.
			double ramFactor = 1.0D + random.nextDouble() * 0.1D - 0.05D;

			double ramMTBF = AVG_MTBF_BY_MONTH[month] * ramFactor;
			double ramMTTR = AVG_MTTR_BY_MONTH[month] * ramFactor;

			values.put("MTBF", Double.valueOf(ramMTBF));
			values.put("MTTR", Double.valueOf(ramMTTR));

			// getTime returns a new Date, so advancing theDay afterwards leaves the dates already
			// stored unchanged.
			values.put("date", theDay.getTime());
			result.add(values);

			theDay.add(Calendar.DAY_OF_MONTH, 1);
		}
		return result;

	}

}
