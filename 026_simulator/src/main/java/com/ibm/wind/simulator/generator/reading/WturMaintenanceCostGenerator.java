/*
 * Fills the WIND.WturMaintenanceCost table with a simulated daily cost for each measurement id
 * that the inherited getMeasurements returns. clear deletes the table's rows. generate builds one
 * independent daily series per measurement through createValues and sends all rows in a single
 * JDBC batch. Each day's cost is a random value below 0.5, rounded to two decimals.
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

public class WturMaintenanceCostGenerator extends ReadingGenerator{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n" + 
											 "5725-W39\n\n" + 
											 "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" + 
											 "US Government Users Restricted Rights - Use, duplication or disclosure " +
											 "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";	
												 
	/**
	 * The three placeholders are bound in generate as measurement id, day date and cost.
	 */
	private String sqlTemplateToGenerateData = "insert into WIND.WturMaintenanceCost(MEASUREMENT,Date, value) values(?, ?, ?)";
	private String sqlTemplateToClearData = "delete WIND.WturMaintenanceCost";
	
	public WturMaintenanceCostGenerator(Connection connection) {
		super(connection);
		
		measurementType = "WTURMainCost";
	}

	@Override
	public void clear() {
		
		System.out.println(measurementType+" clear.");
		PreparedStatement statement = null;
		
		try{
			// The delete has no WHERE clause, so it clears the table for every measurement.
			statement = connection.prepareStatement(sqlTemplateToClearData);
			statement.executeUpdate();
		}catch(SQLException e){
			e.printStackTrace();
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
			
				List<Map<String, Object>> readingValues = createValues();
				
				for(int j=0;j<readingValues.size();j++){
					
					Map<String, Object> row = readingValues.get(j);
					Date date = (Date)row.get("Date");
					// The key must be cost, as put in createValues; any other key returns null,
					// and unboxing it throws a NullPointerException.
					double value = (Double)row.get("cost");
					
					statement.setInt(1, measurementOid);
					statement.setDate(2, new java.sql.Date(date.getTime()));
					statement.setDouble(3, value);
					statement.addBatch();
				}
			}
			
			// Roughly three years of daily rows per measurement go out in this one batch, so its
			// size grows with the number of measurements.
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

		List<Map<String, Object>> result = new ArrayList<Map<String,Object>>();
		
		Calendar today = Calendar.getInstance();
		Calendar theDay = Calendar.getInstance();
		
		// Unlike the monthly generators, the start keeps the current day of month and time of day
		// and lies 36 months back.
		theDay.add(Calendar.MONTH, -36);
		
		Random random = new Random();
				
		DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
		
		// One row per day up to yesterday. The row that would fall on today has a time not before
		// today's, because theDay was created later, so it is left out. That gives about 1,095 or
		// 1,096 rows.
		while(theDay.before(today)){
			
			Map<String, Object> values = new HashMap<String, Object>();
			
			double cost = 0.5 * random.nextFloat();
			
			// Locale.ROOT keeps a dot as separator so Double.valueOf can parse the text; #.##
			// rounds to two decimals, for example 0.3149 becomes 0.31.
			cost = Double.valueOf(df2.format(cost));
			
			values.put("cost", cost);
			values.put("Date", theDay.getTime());
			
			result.add(values);
			
			theDay.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		return result;
	}

}
