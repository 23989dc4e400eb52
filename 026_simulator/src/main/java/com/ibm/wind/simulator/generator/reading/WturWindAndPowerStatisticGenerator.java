/*
 * Builds the TRUWINDPOWERSTATISTIC table from readings already stored in WIND.WturWSPD and
 * WIND.TURPOWER, with one INSERT … SELECT run inside the database. clear deletes that table's
 * rows, and generate runs the statement once, without getMeasurements and without bound
 * parameters. For the statement to insert anything, both reading tables must already hold rows.
 */
package com.ibm.wind.simulator.generator.reading;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class WturWindAndPowerStatisticGenerator extends ReadingGenerator{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n" + 
											 "5725-W39\n\n" +
											 "(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\n" +
											 "US Government Users Restricted Rights - Use, duplication or disclosure " +
											 "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";	
												 
	/**
	 * Wind speeds are cut to one decimal, for example 7.26 rounds to 7.3 and FLOOR(73)/10 stays
	 * 7.3. Speed and power readings are paired when both the timestamp and the resource match, and
	 * each pair goes to the resource's TruWindPowerStatistic measurement. Rows are grouped by
	 * measurement, speed bin and exact power value, storing the count of pairs and their earliest
	 * and latest timestamps.
	 */
	private String sqlTemplateToGenerateData = "insert into wind.TRUWINDPOWERSTATISTIC(measurement, windspeed, count, poweravg, from, to) "
			+ "select mea.oid measurement, spd.value as speed, COUNT(PW.MEASUREMENT) AS COUN, PW.VALUE AS POWERD,MIN(SPD.TIMESTAMP) AS FROMTIME, "
			+ "MAX(SPD.TIMESTAMP) AS TOTIME from (select FLOOR(ROUND(spd.VALUE, 1)*10)/10 AS VALUE, spd.MEASUREMENT, spd.TIMESTAMP, res.oid resid "
			+ "from WIND.WturWSPD spd left join cim.measurement mea on spd.measurement=mea.oid left join cim.resource res on mea.resource=res.oid where mea.measurementtype='WturWindSpeed') spd, "
			+ "(select spd.*, res.oid resid from WIND.TURPOWER spd left join cim.measurement mea on spd.measurement=mea.oid "
			+ "left join cim.resource res on mea.resource=res.oid) pw, (select resource as resid, oid from cim.measurement where measurementtype='TruWindPowerStatistic') mea "
			+ "where spd.timestamp=pw.timestamp and spd.resid=pw.resid and pw.resid=mea.resid group by mea.oid, spd.value, pw.value";
	
	/**
	 * Without a WHERE clause, the delete removes every aggregated row before a rebuild.
	 */
	private String sqlTemplateToClearData = "delete WIND.TRUWINDPOWERSTATISTIC";
	
	public WturWindAndPowerStatisticGenerator(Connection connection) {
		super(connection);
		
		measurementType = "TruWindPowerStatistic";
	}

	@Override
	public void clear() {
		
		System.out.println(measurementType+" clear.");
		PreparedStatement statement = null;
		
		try{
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
			// The full SQL text is printed so that the statement that ran can be read in the
			// console output.
			System.out.println(sqlTemplateToGenerateData);
			
			statement = connection.prepareStatement(sqlTemplateToGenerateData);
			// executeUpdate runs the whole aggregation in one statement; a failure here is printed
			// and the method returns without rethrowing.
			statement.executeUpdate();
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

}
