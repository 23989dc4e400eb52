/*
 * Fills WIND.StatusStatistic with simulated daily hours per measurement, split into running, stop
 * and error time, and can empty it again. generate takes oids from the inherited getMeasurements,
 * builds a separate three-year daily series for each with createValues, and sends every row in one
 * JDBC batch. clear deletes the whole table. SQL errors are printed and swallowed.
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

public class StatusStatisticGenerator extends ReadingGenerator {

	public static final String COPYRIGHT
		= "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	// Stop Hours  Per Day
    // Stop Hours is divided into Stop Hours and Error Hours
    // 2.4 hours for one turbine per day;
    public static double STOP_HOURS_IN_ONE_DAY = 2.4;
    
    /**
     * Unlike the power table, the measurement oid is bound first, followed by date, stop, running
     * and error.
     */
    private String sqlTemplateToGenerateData = "insert into WIND.StatusStatistic(MEASUREMENT, date, stop, running, error) values(?, ? , ? , ?, ?)";
    
   	/**
   	 * No WHERE clause, so the rows of every measurement are removed.
   	 */
   	private String sqlTemplateToClearData = "delete WIND.StatusStatistic";
   	
    public StatusStatisticGenerator(Connection connection) {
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
        System.out.println(measurementType + " generate.");

		PreparedStatement preparedStatement = null;

		/*
         *  Insert these statistics into table 
		 */
		try {
			List<Integer> measurements = getMeasurements();
			preparedStatement = connection.prepareStatement(sqlTemplateToGenerateData);
			for(int i = 0; i <measurements.size(); i++) {
				Integer measurementOid = measurements.get(i);
				List<Map<String, Object>> readingValues = createValues();
				for (int j = 0; j < readingValues.size(); j++ ) {
					Map<String, Object> row = readingValues.get(j);
		           	// These keys are lower-case and must match the ones createValues puts. A
		           	// missing key gives null, and unboxing it throws a NullPointerException that
		           	// the SQLException handler does not catch.
		           	Date date = (Date)row.get("date");
		           	double stop = (double)row.get("stop");
		           	double running = (double)row.get("running");
		           	double error = (double)row.get("error");
		           	preparedStatement.setInt(1, measurementOid);
		           	preparedStatement.setDate(2, new java.sql.Date(date.getTime()));
	           		preparedStatement.setDouble(3, stop);
	           		preparedStatement.setDouble(4, running);
	           		preparedStatement.setDouble(5, error);
	           		preparedStatement.addBatch();
				}
				
			}
			
			// Executed once, after all measurements are added; next exceptions are printed because
			// JDBC chains further batch errors behind the first.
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
	 * One row per day, from three years ago up to the day before today. Days within the last 12
	 * months take the mean unavailable hours from AVG_BY_MONTH_THIS_YEAR and older days from
	 * AVG_BY_MONTH_LAST_YEAR, both indexed by Calendar.MONTH.
	 */
	private List<Map<String, Object>> createValues() {

		List<Map<String, Object>> result =  new ArrayList<Map<String, Object>>();
		
		double [] AVG_BY_MONTH_THIS_YEAR = {2.0, 2.3, 2.2, 2.2, 2.0, 2.4, 2.5, 2.4, 2.4, 2.3, 2.4, 2.4};	
	    double [] AVG_BY_MONTH_LAST_YEAR = {2.1, 2.5, 2.3, 2.3, 2.2, 2.6, 2.8, 2.6, 2.6, 2.5, 2.5, 2.6};	
		Calendar today =  Calendar.getInstance();
		
		Calendar oneYearAgo =  Calendar.getInstance();
		oneYearAgo.add(Calendar.MONTH, -12);
		
		Calendar theDay = Calendar.getInstance();
		theDay.add(Calendar.YEAR, -3);
		Random random = new Random();
		while(theDay.before(today)){
			Map<String, Object> values = new HashMap<String, Object>();
			int month = theDay.get(Calendar.MONTH);
			double avgValue = 0;
			if (theDay.after(oneYearAgo)) {
				avgValue = AVG_BY_MONTH_THIS_YEAR[month];
			} else {
				avgValue = AVG_BY_MONTH_LAST_YEAR[month];
			}

			// Uniform in [0, 2), so unavailable hours range from 0 up to twice the monthly mean
			// and average out to that mean.
			double ramFactor = random.nextDouble()*2 ;

			// Example: a July day in the last year has mean 2.5. ramFactor 1.2 gives 3.0
			// unavailable hours and running 21.0, and a draw of 0.4 splits them into stop 1.2 and
			// error 1.8, which sum to 24 together with running.
			double inAvalableValue = avgValue * ramFactor;
			
			// The largest mean is 2.8, so running never drops below 24 − 5.6 = 18.4 hours.
			double runningValue = 24 - inAvalableValue;
			double stopValue = inAvalableValue * random.nextDouble();
			// Error is the remainder, which keeps stop + error equal to the unavailable hours.
			double errorValue = inAvalableValue - stopValue;
			
			values.put("stop", stopValue);
			values.put("running", runningValue);
			values.put("error", errorValue);
			
			values.put("date", theDay.getTime());
			result.add(values);
			theDay.add(Calendar.DAY_OF_MONTH, 1);
		}
		return result;
	}

}
