/*
 * Fills WIND.WgenRiskStatistic with a monthly health and failure series for each measurement oid
 * from the inherited getMeasurements(), running from six months back to six months ahead, and can
 * delete every row of that table. For each measurement, createValues starts failure at a random
 * value, raises it every month and sets health to its complement to 100. generate binds each row
 * to a parameterised insert and sends all rows as one batch, printing SQL errors rather than
 * rethrowing them.
 */
package com.ibm.wind.simulator.generator.reading;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class WgenRiskGenerator extends ReadingGenerator {

	public WgenRiskGenerator(Connection connection) {

		super(connection);
		this.measurementType = "WgenRisk";
	}
	static final int[]  AVG_EQUIVALENT_UTILIZATION_HOURS_BY_MONTH={6,7,7,8,9,3,1,2,3,4,5,5};
	static final double AVAILABLE_PERCENTAGE=0.9;

	@Override
	public void clear() {
		System.out.println(this.measurementType + " clear.");
		PreparedStatement pst = null;
		try {
			pst = connection
					.prepareStatement(this.sqlTemplateToClearData);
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

	private String sqlTemplateToGenerateData = "insert into WIND.WgenRiskStatistic(MEASUREMENT,Date, Health,  Failure) values(?, ?, ?, ?)"
			;

	private String sqlTemplateToClearData = "delete WIND.WgenRiskStatistic";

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
					Map<String, Object> row = (Map) readingValues.get(j);
					  // The keys "Date", "health" and "failure" must match createValues; a missing
					  // one causes a NullPointerException that the handler does not catch.
					  java.util.Date date = (java.util.Date) row.get("Date");
					  double health = ((Double) row.get("health")).doubleValue();
					  double failure = ((Double) row.get("failure")).doubleValue();
					

					pst.setInt(1, measurementOid.intValue());
					pst.setDate(2, new java.sql.Date(date.getTime()));
					pst.setDouble(3, health);
					pst.setDouble(4, failure);
					

					pst.addBatch();

				}

			}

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

	private List<Map<String, Object>> createValues() {
		double turbinePower=1.5;
		List<Map<String, Object>> result = new ArrayList();
		Calendar today = Calendar.getInstance();
		Calendar theDay = Calendar.getInstance();

		// Rows run monthly from the 1st of the month six months back, while still before a point
		// six months after now. That gives 13 rows, or 12 when run on the 1st, because theDay then
		// ends on the same day at a slightly later time than today.
		theDay.set(Calendar.DAY_OF_MONTH, 1);
		today.add(Calendar.MONTH, 6);
		theDay.add(Calendar.MONTH, -6);

		Random random1 = new Random();
		Random random2 = new Random();
		// Locale.ROOT keeps '.' as the decimal separator, so Double.valueOf can parse the
		// formatted text; "#.##" rounds to at most two decimals.
		DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
		double failureValue = 2.0 + random1.nextFloat() * 2.0F;
		failureValue = Double.valueOf(df2.format(failureValue)).doubleValue();
		while (theDay.before(today)) {
			Map<String, Object> values = new HashMap();
			
			// Health is taken before this month's increase, so health and failure in each row add
			// up to 100.
			double healthValue=100-failureValue;
		

			failureValue = Double.valueOf(df2.format(failureValue)).doubleValue();;
			
			values.put("health", Double.valueOf(healthValue));
			values.put("failure", Double.valueOf(failureValue));

			values.put("Date", theDay.getTime());
			result.add(values);
			// Failure rises by [0, 3) each month. For example, 2.5 gives health 97.5; adding 1.2
			// makes 3.7, so next month's health is 96.3. Over 13 rows, failure stays below 4 + 12
			// * 3 = 40.
			failureValue+=3.0F * random1.nextFloat();
			failureValue = Double.valueOf(df2.format(failureValue)).doubleValue();

			theDay.add(Calendar.MONTH, 1);
		}
		return result;
	}

}
