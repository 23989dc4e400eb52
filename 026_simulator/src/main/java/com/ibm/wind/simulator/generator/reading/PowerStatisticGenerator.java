/*
 * Fills WIND.PowerStatistic with simulated daily energy figures and can empty it again. generate
 * asks the inherited getMeasurements for measurement oids, builds a fresh two-year daily series
 * for each oid with createValues, and inserts everything in one JDBC batch on the shared
 * connection. clear deletes the whole table. SQL errors are printed, not rethrown.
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

public class PowerStatisticGenerator extends ReadingGenerator {

	public static final String COPYRIGHT
		= "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";


	/**
	 * Indexed by Calendar.MONTH, so 0 is January; createValues uses each entry as the mean daily
	 * full-load hours for that month.
	 */
	static final int[] AVG_EQUIVALENT_UTILIZATION_HOURS_BY_MONTH = {6,7,7,8,9,3,1,2,3,4,5,5}; //hours 
    
	//We set the turbine available percentage equals to 0.9
	static final double AVAILABLE_PERCENTAGE = 0.9;
	
    /**
     * Placeholder order is date, net energy, weak energy, then measurement oid.
     */
    private String sqlTemplateToGenerateData = "insert into WIND.PowerStatistic(Date, NetEnergy,  WeakEnergy, MEASUREMENT) values(?, ?, ?, ?)";

    /**
     * Has no WHERE clause, so it removes the rows of every measurement.
     */
    private String sqlTemplateToClearData = "delete WIND.PowerStatistic";

    public PowerStatisticGenerator(Connection connection) {
		super(connection);
		measurementType = "WturPowerStat";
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
		System.out.println("PowerStatisticGenerater generate.");
		PreparedStatement preparedStatement = null;

		/*
		 *  Prepare the values for the measurement of each WTUR and insert them into table 
		 */
		try {
			List<Integer> measurements = getMeasurements();
			preparedStatement = connection.prepareStatement(sqlTemplateToGenerateData);
			for(int i = 0; i <measurements.size(); i++) {
				Integer measurementOid = measurements.get(i);
				// Called once per measurement, so each measurement gets its own random series over
				// the same dates.
				List<Map<String, Object>> readingValues = createValues();
				for (int j = 0; j < readingValues.size(); j++ ) {
					Map<String, Object> row = readingValues.get(j);
		           	Date date = (Date)row.get("Date");
		           	double netEnergy = (double)row.get("NetEnergy");
		           	double weakEnergy = (double)row.get("WeakEnergy");
	           		// The java.util.Date from createValues becomes a java.sql.Date with the same
	           		// millisecond value.
	           		preparedStatement.setDate(1, new java.sql.Date(date.getTime()));
	           		preparedStatement.setDouble(2, netEnergy);
	           		preparedStatement.setDouble(3, weakEnergy);
	           		preparedStatement.setInt(4, measurementOid);
	           		preparedStatement.addBatch();
				}
				
			}
			
			// One batch holds every row of every measurement, about 730 per measurement. The next
			// exception is printed too because JDBC chains further errors behind the first.
			preparedStatement.executeBatch();
	        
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
	
	/**
	 * Builds one row per day, from exactly two years ago up to the day before today, keyed Date,
	 * NetEnergy and WeakEnergy. Example: a May day has avg 9; with ramFactor 1.02 and 1.5 MW, net
	 * is 9 × 1.02 × 1.5 = 13.77 and weak is 1.377.
	 */
	private List<Map<String, Object>> createValues() {
		double turbinePower = 1.5; //1.5Mw
		List<Map<String, Object>> result =  new ArrayList<Map<String, Object>>();
		Calendar today =  Calendar.getInstance();
		Calendar theDay = Calendar.getInstance();
		theDay.add(Calendar.YEAR, -2);
		Random random = new Random();
		// today is captured before theDay, so theDay keeps a time of day no earlier than today's.
		// When theDay reaches today's date it fails before(), which ends the loop.
		while(theDay.before(today)){
			Map<String, Object> values = new HashMap<String, Object>();
			int month = theDay.get(Calendar.MONTH);
			int avgValue = AVG_EQUIVALENT_UTILIZATION_HOURS_BY_MONTH[month];
			// Uniform in [0.95, 1.05), so net stays within 5% of the monthly mean.
			double ramFactor = 1 + random.nextDouble() *0.1 -0.05;
			double netValue = avgValue* ramFactor*  turbinePower;
			double weakValue = netValue * 0.1;
			values.put("NetEnergy", netValue);
			values.put("WeakEnergy", weakValue);
			values.put("Date", theDay.getTime());
			result.add(values);
			theDay.add(Calendar.DAY_OF_MONTH, 1);
		}
		return result;
	}

}
