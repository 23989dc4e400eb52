/*
 * Maps rows of the TIH.CONSTRUCTION_WORKS table to construction-works entities. The static block
 * builds one attribute list whose order matches the column lists in all four SQL statements, and
 * the constructor hands that list and the statements to a JDBCDAO passed to the superclass.
 * createEntity and read get a generic Entity from the inherited createEntity_ and read_ methods
 * and wrap it in a ConstructionWorksEntity.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.ConstructionWorksEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.ConstructionWorksDAO;

import java.sql.Timestamp;

public class JDBCConstructionWorksDAO extends ConstructionWorksDAO {
	/**
	 * Lists 36 columns with 36 placeholders, in the same order as attrs, so each attribute's
	 * position in attrs is also its parameter position here.
	 */
	private final static String CREATE_STATEMENT = "insert into TIH.CONSTRUCTION_WORKS ( ACTION_ORIGIN, APPLICABLE_FOR_TRAFFIC_DIRECTION, APPLICABLE_FOR_TRAFFICTYPE, AUTOMATICALLY_INITIATED, CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, COMPLIANCE_OPTION, CONFIDENTIALITY_OVERRIDE, CONSTRUCTION_WORKS_TYPE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, OPERATOR_ACTION_STATUS, ORIGINA_LNUMBER_OF_LANES, PLACES_AT_WHICH_APPLICABLE, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Sets all 36 columns in attrs order, including the key column itself, then uses a 37th
	 * placeholder in the where clause for SITUATION_RECORD_CREATION_REFERENCE; the true = true
	 * term always holds and filters nothing.
	 */
	private final static String UPDATE_STATEMENT = "update TIH.CONSTRUCTION_WORKS set ACTION_ORIGIN = ?, APPLICABLE_FOR_TRAFFIC_DIRECTION = ?, APPLICABLE_FOR_TRAFFICTYPE = ?, AUTOMATICALLY_INITIATED = ?, CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, CAUSE_TYPE = ?, COMPLIANCE_OPTION = ?, CONFIDENTIALITY_OVERRIDE = ?, CONSTRUCTION_WORKS_TYPE = ?, END_TIME = ?, IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, LOCATION = ?, NUMBER_OF_LANES_RESTRICTED = ?, NUMBER_OF_OPERATIONAL_LANES = ?, OBJECT_ID = ?, OPERATOR_ACTION_STATUS = ?, ORIGINA_LNUMBER_OF_LANES = ?, PLACES_AT_WHICH_APPLICABLE = ?, PROBABILITY_OF_OCCURRENCE = ?, RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, SOURCE_TYPE = ?, START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ? where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	/**
	 * Delete and select both match on the same single key column as update. The select list
	 * returns the columns in attrs order, so a row read back lines up position by position with
	 * the attribute list.
	 */
	private final static String DELETE_STATEMENT = "delete from TIH.CONSTRUCTION_WORKS where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";	private final static String SELECT_STATEMENT = "select ACTION_ORIGIN, APPLICABLE_FOR_TRAFFIC_DIRECTION, APPLICABLE_FOR_TRAFFICTYPE, AUTOMATICALLY_INITIATED, CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, COMPLIANCE_OPTION, CONFIDENTIALITY_OVERRIDE, CONSTRUCTION_WORKS_TYPE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, OPERATOR_ACTION_STATUS, ORIGINA_LNUMBER_OF_LANES, PLACES_AT_WHICH_APPLICABLE, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE from TIH.CONSTRUCTION_WORKS where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	/**
	 * Static and shared by every instance; the array order must stay in step with the column lists
	 * in the four statements, so adding or moving a column means editing all five places together.
	 */
	private static Attribute [] attrs;
	static {
		try {
			// Java types describe each column's values: counts and versions as Number, the three
			// time columns as Timestamp, and LOCATION as plain Object.
			// SITUATION_RECORD_CREATION_REFERENCE is the one entry built as PrimaryKey, matching
			// the column every where clause uses.
			attrs = new Attribute[] {
				new Attribute("ACTION_ORIGIN", String.class), 
				new Attribute("APPLICABLE_FOR_TRAFFIC_DIRECTION", String.class), 
				new Attribute("APPLICABLE_FOR_TRAFFICTYPE", String.class), 
				new Attribute("AUTOMATICALLY_INITIATED", String.class), 
				new Attribute("CAPACITY_REMAINING", Number.class), 
				new Attribute("CAUSE_DESCRIPTION", String.class), 
				new Attribute("CAUSE_TYPE", String.class), 
				new Attribute("COMPLIANCE_OPTION", String.class), 
				new Attribute("CONFIDENTIALITY_OVERRIDE", String.class), 
				new Attribute("CONSTRUCTION_WORKS_TYPE", String.class), 
				new Attribute("END_TIME", Timestamp.class), 
				new Attribute("IMPACT_TIMESPACE_PROFILE", String.class), 
				new Attribute("LAST_UPDATE_TIME", Timestamp.class), 
				new Attribute("LOCATION", Object.class), 
				new Attribute("NUMBER_OF_LANES_RESTRICTED", Number.class), 
				new Attribute("NUMBER_OF_OPERATIONAL_LANES", Number.class), 
				new Attribute("OBJECT_ID", Number.class), 
				new Attribute("OPERATOR_ACTION_STATUS", String.class), 
				new Attribute("ORIGINA_LNUMBER_OF_LANES", Number.class), 
				new Attribute("PLACES_AT_WHICH_APPLICABLE", String.class), 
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
				new Attribute("TRAFFIC_CONSTRICTION_TYPE", String.class), 
			};
		} catch ( Exception e ) {
			;
		}
	}

	/**
	 * Each instance builds its own JDBCDAO but reuses the static attrs and statements, which the
	 * static block has already set before any constructor runs.
	 */
	public JDBCConstructionWorksDAO() throws Exception {
		super(new JDBCDAO(attrs, 
		CREATE_STATEMENT, 
		UPDATE_STATEMENT, 
		DELETE_STATEMENT, 
		SELECT_STATEMENT));
	}

	/**
	 * Takes the generic Entity built by createEntity_ for this DAO's attributes and wraps it in
	 * the table-specific ConstructionWorksEntity type that callers receive.
	 */
	public ObjectEntity createEntity(DBContext dbContext) throws Exception {
		Entity entity = createEntity_(dbContext);
		return new ConstructionWorksEntity(entity);
	}

	public ObjectEntity read(DBContext dbContext, ObjectEntity obj_entity) throws Exception {
		// A null argument is rejected here, before any database work, with a checked Exception
		// rather than a NullPointerException.
		if ( obj_entity == null ) throw new Exception("ObjectEntity.read(): bad args");
		Entity entity = null;
		// When read_ returns null, the method returns null as well and does not wrap it, so
		// callers must check for null before using the result.
		if ( (entity = read_(dbContext, obj_entity)) == null ) return(null);
		return new ConstructionWorksEntity(entity);
	}

}
