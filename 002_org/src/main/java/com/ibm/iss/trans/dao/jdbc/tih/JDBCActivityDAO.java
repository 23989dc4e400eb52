/*
 * Maps rows of the TIH.ACTIVITY table to activity entities through JDBC. The SQL text for insert,
 * update, delete and select, plus a typed attribute list, is built once in static fields. The
 * constructor hands all of it to a JDBCDAO, which goes to the ActivityDAO superclass. The two
 * overridden methods take the generic Entity that the inherited createEntity_ and read_ helpers
 * return and wrap it in an ActivityEntity.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.ActivityEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.ActivityDAO;

import java.sql.Timestamp;

public class JDBCActivityDAO extends ActivityDAO {

	
	/**
	 * Inserts all 29 columns, with one placeholder per column in the same column order as attrs.
	 */
	private static final String CREATE_STATEMENT = "insert into TIH.ACTIVITY ( CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, MOBILITY_OF_OBSTRUCTION_MOBILITY_TYPE, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Sets the same 29 columns in the same order, then takes one more placeholder for the
	 * SITUATION_RECORD_CREATION_REFERENCE key in the where clause; the "(true = true)" term always
	 * holds and does not narrow the match.
	 */
	private static final String UPDATE_STATEMENT = "update TIH.ACTIVITY set CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, CAUSE_TYPE = ?, CONFIDENTIALITY_OVERRIDE = ?, END_TIME = ?, IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, LOCATION = ?, MOBILITY_OF_OBSTRUCTION_MOBILITY_TYPE = ?, NUMBER_OF_LANES_RESTRICTED = ?, NUMBER_OF_OPERATIONAL_LANES = ?, OBJECT_ID = ?, ORIGINA_LNUMBER_OF_LANES = ?, PROBABILITY_OF_OCCURRENCE = ?, RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, SOURCE_TYPE = ?, START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ? where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	/**
	 * Deletes the row whose SITUATION_RECORD_CREATION_REFERENCE equals the single bound key.
	 */
	private static final String DELETE_STATEMENT = "delete from TIH.ACTIVITY where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	/**
	 * Returns the 29 columns in attrs order for the row matching the key.
	 */
	private static final String SELECT_STATEMENT = "select CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, MOBILITY_OF_OBSTRUCTION_MOBILITY_TYPE, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE from TIH.ACTIVITY where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	/**
	 * Column names and Java types, in the same order as the column lists in the four statements,
	 * so adding or moving a column means changing all five together.
	 */
	private static Attribute[] attrs;
	static {		// set attribute list
		// Any exception here is ignored, so attrs would stay null; the PrimaryKey entry marks the
		// column the where clauses use, and LOCATION is typed only as Object.
		try {
			attrs = new Attribute[] {
new Attribute("CAPACITY_REMAINING", Number.class),
new Attribute("CAUSE_DESCRIPTION", String.class),
new Attribute("CAUSE_TYPE", String.class),
new Attribute("CONFIDENTIALITY_OVERRIDE", String.class),
new Attribute("END_TIME", Timestamp.class),
new Attribute("IMPACT_TIMESPACE_PROFILE", String.class),
new Attribute("LAST_UPDATE_TIME", Timestamp.class),
new Attribute("LOCATION", Object.class),
new Attribute("MOBILITY_OF_OBSTRUCTION_MOBILITY_TYPE", String.class),
new Attribute("NUMBER_OF_LANES_RESTRICTED", Number.class),
new Attribute("NUMBER_OF_OPERATIONAL_LANES", Number.class),
new Attribute("OBJECT_ID", Number.class),
new Attribute("ORIGINA_LNUMBER_OF_LANES", Number.class),
new Attribute("PROBABILITY_OF_OCCURRENCE", String.class),
new Attribute("RELIABLE", String.class),
new Attribute("RESIDUAL_ROAD_WIDTH", Number.class),
new Attribute("SEVERITY", String.class),
new Attribute("SITUATION_CONFIDENCE_LEVEL", String.class),
new Attribute("SITUATION_NAME", String.class),
new Attribute("SITUATION_OVERALL_STATUS", String.class),
new PrimaryKey("SITUATION_RECORD_CREATION_REFERENCE", String.class),
new Attribute("SITUATION_RECORD_VERSION", Number.class),
new Attribute("SITUATIOND_ESCRIPTION", String.class),
new Attribute("SOURCE_COUNTRY", String.class),
new Attribute("SOURCE_IDENTIFICATION", String.class),
new Attribute("SOURCE_NAME", String.class),
new Attribute("SOURCE_TYPE", String.class),
new Attribute("START_TIME", Timestamp.class),
new Attribute("TRAFFIC_CONSTRICTION_TYPE", String.class)
			};
		} catch (Exception ex) {}
	}

	/**
	 * Passes the shared attrs array and the four statements to one JDBCDAO, which becomes the
	 * superclass's data access object.
	 */
	public JDBCActivityDAO() throws Exception {
		super(	// call super with JDBCDAO
		new JDBCDAO(attrs
	, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT)
		);
	}
	
	@Override
	public ObjectEntity createEntity (DBContext dbCtx) throws Exception {
		// The inherited helper builds the generic entity, and this method wraps it in
		// ActivityEntity so callers get the table-specific type.
		Entity e = createEntity_(dbCtx);
		return new ActivityEntity(e);
	}
	@Override
	public ObjectEntity read (DBContext dbCtx, ObjectEntity obj) throws Exception {
		// A null argument fails early with a checked Exception rather than reaching read_.
		if (obj == null)
			throw new Exception("ObjectEntity.read(): bad args");
		Entity e = read_ (dbCtx, obj);
		// A null result from read_ is passed on as null instead of being wrapped.
		if (e == null)
			return null;
		return new ActivityEntity(e);
	}


}
