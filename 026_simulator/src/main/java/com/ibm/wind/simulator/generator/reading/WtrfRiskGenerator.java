/*
 * Fills the WIND.WtrfRiskStatistic table with simulated monthly health and failure figures, one
 * series for each measurement id that the inherited getMeasurements returns. clear deletes the
 * table's rows. generate calls createValues once per measurement and queues every row in a single
 * JDBC batch on the inherited connection. Each series starts with failure in [2, 4) and raises it
 * every month, and health is 100 minus it.
 */
package com.ibm.wind.simulator.generator.reading;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class WtrfRiskGenerator extends ReadingGenerator{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n" + 
											 "5725-W39\n\n" +
											 "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
											 "US Government Users Restricted Rights - Use, duplication or disclosure " +
											 "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";	
	
	static final int[] AVG_EQUIVALENT_UTILIZATION_HOURS_BY_MONTH = {6, 7, 7, 8, 9, 3, 1, 2, 3, 4, 5, 5};
	static final double AVAILABLE_PERCENTAGE = 0.9;
	
	/**
	 * Placeholders are bound as measurement id, month date, health and failure, in that order.
	 */
	private String sqlTemplateToGenerateData = "insert into WIND.WtrfRiskStatistic(MEASUREMENT,Date, Health,  Failure) values(?, ?, ?, ?)";
	private String sqlTemplateToClearData = "delete WIND.WtrfRiskStatistic";
	
	public WtrfRiskGenerator(Connection connection) {
		super(connection);
		
		measurementType = "WtrfRisk";
	}

	@Override
	public void clear() {
		
		System.out.println(measurementType+" clear.");
		PreparedStatement statement = null;
		
		try{
			// With no WHERE clause, the delete empties the whole table, whatever measurements it
			// holds.
			statement = connection.prepareStatement(sqlTemplateToClearData);
			statement.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
			// The chained next SQLException often holds the driver's detailed cause, so it is
			// printed after the first one.
			if(e.getNextException()!=null)e.getNextException().printStackTrace();
		}finally{
			try {
				if(statement!=null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void generate() {
		System.out.println(measurementType+" generate.");
		
		PreparedStatement statement = null; 
		
		try{
			List<Integer> measurements = getMeasurements();
			
			statement = connection.prepareStatement(sqlTemplateToGenerateData);
		
			for(int i=0;i<measurements.size();i++){
				Integer measurementOid = measurements.get(i);
			
				// A fresh series per measurement, so no two measurements share the same random
				// values.
				List<Map<String, Object>> readingValues = createValues();
				
				for(int j=0;j<readingValues.size();j++){
					
					Map<String, Object> row = readingValues.get(j);
					// The keys Date, health and failure must match createValues exactly, or the
					// null from get fails when it is unboxed to double.
					Date date = (Date)row.get("Date");
					double health = (Double)row.get("health");
					double failure = (Double)row.get("failure");
					
					statement.setInt(1, measurementOid);
					statement.setDate(2, new java.sql.Date(date.getTime()));
					statement.setDouble(3, health);
					statement.setDouble(4, failure);
					statement.addBatch();
				}
			}
			
			// One batch carries every row for every measurement; if the measurement list is empty,
			// nothing is inserted.
			statement.executeBatch();
		}catch(SQLException sql){
			sql.printStackTrace();
			if(sql.getNextException()!=null)sql.getNextException().printStackTrace();
		}finally{
			try {
				if(statement!=null)statement.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	private List<Map<String, Object>> createValues() {
		
		double turbinePower = 1.5;
		
		List<Map<String, Object>> result = new ArrayList<Map<String,Object>>();
		
		Calendar today = Calendar.getInstance();
		Calendar theDay = Calendar.getInstance();
		
		theDay.set(Calendar.DAY_OF_MONTH, 1);
		// Both calendars are moved to the first of the month before the shift, so the range runs
		// from the 1st six months back to the 1st six months ahead.
		today.set(Calendar.DAY_OF_MONTH, 1);

		today.add(Calendar.MONTH, 6);
		theDay.add(Calendar.MONTH, -6);
		
		Random random = new Random();
				
		Random randomWalk = new Random();
		
		// #.## rounds to two decimals, and Locale.ROOT keeps a dot as separator so that
		// Double.valueOf can parse the result.
		DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
		
		// The start value lies in [2, 4) and is rounded to two decimals, e.g. 2.718 becomes 2.72.
		double failureValue = 2.0+random.nextFloat()*2.0f;//2-4
		failureValue = Double.valueOf(df2.format(failureValue));
		
		// The end date is a first of month that never counts as before today, because theDay is
		// created after today, so exactly 12 rows are made: six past months, the current one and
		// five ahead.
		while(theDay.before(today)){
			
			Map<String, Object> values = new HashMap<String, Object>();
			
			// Failure is already rounded at this point, so for example 2.72 gives health 97.28, up
			// to floating-point error.
			double healthValue = 100.0 - failureValue;
			
			failureValue = Double.valueOf(df2.format(failureValue));
			
			values.put("health", healthValue);
			values.put("failure", failureValue);
			values.put("Date", theDay.getTime());
			
			result.add(values);
			
			// Failure rises by a random step in [0, 3) each month and never falls, for example
			// 2.72 plus 0.9 gives 3.62. With 11 steps from a start below 4, it stays at about 37
			// or less.
			failureValue = failureValue + 3.f*random.nextFloat();
			failureValue = Double.valueOf(df2.format(failureValue));
			
			theDay.add(Calendar.MONTH, 1);
		}
		
		return result;
	}

}
