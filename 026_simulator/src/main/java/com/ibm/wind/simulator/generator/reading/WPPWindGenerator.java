/*
 * Fills WIND.WeatherHis with fifteen days of random speed and directory values for each
 * measurement oid that the inherited getMeasurements() returns, and can delete every row of that
 * table. generate builds a new series per measurement with createValues, binds each day to a
 * parameterised insert and sends all rows in one batch. SQL errors are printed, not rethrown.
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

public class WPPWindGenerator extends ReadingGenerator {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public WPPWindGenerator(Connection connection) {
		super(connection);
		this.measurementType = "WPPHistoryWind";
	}
	    
	static final double AVAILABLE_PERCENTAGE=0.9;

	@Override
	public void clear() {
		System.out.println(this.measurementType + " clear.");
		PreparedStatement pst = null;
		try {
			pst = connection.prepareStatement(this.sqlTemplateToClearData);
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

	private String sqlTemplateToGenerateData = "insert into WIND.WeatherHis(MEASUREMENT,Date, Speed,  Directory) values(?, ?, ?, ?)";

	private String sqlTemplateToClearData = "delete WIND.WeatherHis";

	@Override
	public void generate() {
		System.out.println(this.measurementType + " generate.");
		PreparedStatement pst = null;
		try {
			List<Integer> measurements = getMeasurements();
			pst = connection.prepareStatement(this.sqlTemplateToGenerateData);
			for (int i = 0; i < measurements.size(); i++) {
				Integer measurementOid = measurements.get(i);

				List<Map<String, Object>> readingValues = createValues();

				for (int j = 0; j < readingValues.size(); j++) {
					// The keys "Date", "speed" and "directory" must match createValues exactly,
					// including the capital D. A missing key ends in a NullPointerException that
					// the SQLException handler does not catch.
					Map<String, Object> row = (Map) readingValues.get(j);
					Date date = (Date) row.get("Date");
					double speed = ((Double) row.get("speed")).doubleValue();
					double directory = ((Double) row.get("directory")).doubleValue();

					pst.setInt(1, measurementOid.intValue());
					pst.setDate(2, new java.sql.Date(date.getTime()));
					pst.setDouble(3, speed);
					pst.setDouble(4, directory);

					pst.addBatch();

				}

			}

			// One batch carries 15 rows per measurement, so n measurements give 15 * n inserts.
			pst.executeBatch();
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

	private List<Map<String, Object>> createValues() {
		List<Map<String, Object>> result = new ArrayList();
		Calendar today = Calendar.getInstance();
		Calendar theDay = Calendar.getInstance();

		// Field 5 is Calendar.DAY_OF_MONTH, so the series starts 15 days back. theDay is read
		// after today, so after 15 daily steps it is no longer before today, and the loop stops at
		// 15 rows.
		theDay.add(5, -15);

		Random random1 = new Random();
		Random random2 = new Random();
		while (theDay.before(today)) {
			Map<String, Object> values = new HashMap();

			// Each value is computed in float and then widened. Speed falls in [2, 9) and the
			// directory value in [10, 190); for example, nextFloat 0.5 gives 5.5 and 100.
			double speedValue = 2.0F + random1.nextFloat() * 7.0F;
			double directoryValue = 10.0F + random2.nextFloat() * 180.0F;

			values.put("speed", Double.valueOf(speedValue));
			values.put("directory", Double.valueOf(directoryValue));

			values.put("Date", theDay.getTime());
			result.add(values);

			theDay.add(5, 1);
		}
		return result;
	}

}
