/*
 * Maps rows of the TIH.ACCIDENT table to AccidentEntity objects. Four fixed SQL statements and a
 * column descriptor array are handed to a JDBCDAO, which is passed to the AccidentDAO superclass.
 * createEntity and read call superclass helpers and wrap the generic Entity they return in an
 * AccidentEntity. Rows are matched by SITUATION_RECORD_CREATION_REFERENCE, the only column
 * declared as a PrimaryKey. The statements list the same 32 columns in the same order as attrs, so
 * a column added to or moved in one must be changed in all of them.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.AccidentEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.AccidentDAO;

import java.sql.Timestamp;

/**
 * JDBC DAO for AccidentEntity.
 */
public class JDBCAccidentDAO extends AccidentDAO {

	/**
	 * Names all 32 columns in attrs order and has 32 placeholders: 20 on the first row and 12 on
	 * the second.
	 */
	private static final String CREATE_STATEMENT = "insert into TIH.ACCIDENT ( "
			+ "ACCIDENT_CAUSE, ACCIDENT_TYPE, CAPACITY_REMAINING, CAUSE_DESCRIPTION, "
			+ "CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, "
			+ "LAST_UPDATE_TIME, LOCATION, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, "
			+ "OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, "
			+ "RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, "
			+ "SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, "
			+ "SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, "
			+ "START_TIME, TOTAL_NUMBER_OF_PEOPLE_INVOLVED, TOTAL_NUMBER_OF_VEHICLES_INVOLVED, TRAFFIC_CONSTRICTION_TYPE ) values ( "
			+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
			+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Sets all 32 columns, the key column included, and then takes a 33rd parameter for the key in
	 * the where clause, so an update binds the key value twice. The (true = true) term does not
	 * narrow the match.
	 */
	private static final String UPDATE_STATEMENT = "update TIH.ACCIDENT set "
			+ "ACCIDENT_CAUSE = ?, ACCIDENT_TYPE = ?, CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, "
			+ "CAUSE_TYPE = ?, CONFIDENTIALITY_OVERRIDE = ?, END_TIME = ?, IMPACT_TIMESPACE_PROFILE = ?, "
			+ "LAST_UPDATE_TIME = ?, LOCATION = ?, NUMBER_OF_LANES_RESTRICTED = ?, NUMBER_OF_OPERATIONAL_LANES = ?, "
			+ "OBJECT_ID = ?, ORIGINA_LNUMBER_OF_LANES = ?, PROBABILITY_OF_OCCURRENCE = ?, RELIABLE = ?, "
			+ "RESIDUAL_ROAD_WIDTH = ?, SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, "
			+ "SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, SITUATION_RECORD_VERSION = ?, "
			+ "SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, "
			+ "SOURCE_TYPE = ?, START_TIME = ?, TOTAL_NUMBER_OF_PEOPLE_INVOLVED = ?, TOTAL_NUMBER_OF_VEHICLES_INVOLVED = ?, "
			+ "TRAFFIC_CONSTRICTION_TYPE = ? where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Takes one parameter, the key, and removes the matching rows.
	 */
	private static final String DELETE_STATEMENT = "delete from TIH.ACCIDENT where "
			+ "(SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Returns the columns in attrs order, so a result row can be read by position against attrs;
	 * its one parameter is the key.
	 */
	private static final String SELECT_STATEMENT = "select ACCIDENT_CAUSE, ACCIDENT_TYPE, "
			+ "CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, "
			+ "END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, "
			+ "NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, "
			+ "PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, "
			+ "SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, "
			+ "SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, "
			+ "SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, "
			+ "TOTAL_NUMBER_OF_PEOPLE_INVOLVED, TOTAL_NUMBER_OF_VEHICLES_INVOLVED, TRAFFIC_CONSTRICTION_TYPE "
			+ "from TIH.ACCIDENT where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Gives each column's name and Java type in statement order and marks the key with PrimaryKey.
	 * It is static, so every instance shares the same array.
	 */
	private static Attribute[] attrs = null;

	static {
		try {
			attrs = new Attribute[] 
			{
				new Attribute("ACCIDENT_CAUSE",String.class),
				new Attribute("ACCIDENT_TYPE",String.class),
				new Attribute("CAPACITY_REMAINING",Number.class),
				new Attribute("CAUSE_DESCRIPTION",String.class),
				new Attribute("CAUSE_TYPE",String.class),
				new Attribute("CONFIDENTIALITY_OVERRIDE",String.class),
				new Attribute("END_TIME",Timestamp.class),
				new Attribute("IMPACT_TIMESPACE_PROFILE",String.class),
				new Attribute("LAST_UPDATE_TIME",Timestamp.class),
				new Attribute("LOCATION",Object.class),
				new Attribute("NUMBER_OF_LANES_RESTRICTED",Number.class),
				new Attribute("NUMBER_OF_OPERATIONAL_LANES",Number.class),
				new Attribute("OBJECT_ID",Number.class),
				new Attribute("ORIGINA_LNUMBER_OF_LANES",Number.class),
				new Attribute("PROBABILITY_OF_OCCURRENCE",String.class),
				new Attribute("RELIABLE",String.class),
				new Attribute("RESIDUAL_ROAD_WIDTH",Number.class),
				new Attribute("SEVERITY",String.class),
				new Attribute("SITUATION_CONFIDENCE_LEVEL",String.class),
				new Attribute("SITUATION_NAME",String.class),
				new Attribute("SITUATION_OVERALL_STATUS",String.class),
				new PrimaryKey("SITUATION_RECORD_CREATION_REFERENCE",String.class),
				new Attribute("SITUATION_RECORD_VERSION",Number.class),
				new Attribute("SITUATIOND_ESCRIPTION",String.class),
				new Attribute("SOURCE_COUNTRY",String.class),
				new Attribute("SOURCE_IDENTIFICATION",String.class),
				new Attribute("SOURCE_NAME",String.class),
				new Attribute("SOURCE_TYPE",String.class),
				new Attribute("START_TIME",Timestamp.class),
				new Attribute("TOTAL_NUMBER_OF_PEOPLE_INVOLVED",Number.class),
				new Attribute("TOTAL_NUMBER_OF_VEHICLES_INVOLVED",Number.class),
				new Attribute("TRAFFIC_CONSTRICTION_TYPE",String.class)
			};

		} catch (Exception e) {
		}
	}

	/**
	 * Each instance builds its own JDBCDAO from the shared static statements and attrs. Any
	 * exception from that constructor or from the superclass reaches the caller.
	 */
	public JDBCAccidentDAO() throws Exception {
		super(new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT,
				DELETE_STATEMENT, SELECT_STATEMENT));
	}

	@Override
	public ObjectEntity createEntity(DBContext dbContext) throws Exception {
		// The superclass helper builds a generic Entity, and this method wraps it in the
		// accident-specific type.
		Entity entity = super.createEntity_(dbContext);
		return new AccidentEntity(entity);
	}

	@Override
	public ObjectEntity read(DBContext dbContext, ObjectEntity objectEntity) throws Exception {
		Entity entity;

		// A null argument is rejected with an exception before read_ is called.
		if (objectEntity == null)
			throw new Exception("ObjectEntity.read(): bad args");

		// When read_ returns null, the caller gets null back instead of a wrapper around a null
		// entity.
		if ((entity = super.read_(dbContext, objectEntity)) == null)
			return null;

		return new AccidentEntity(entity);
	}

}
