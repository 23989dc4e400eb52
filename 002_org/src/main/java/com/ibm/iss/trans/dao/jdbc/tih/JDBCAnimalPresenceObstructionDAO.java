/*
 * Maps animal-presence obstruction records to the TIH.ANIMAL_PRESENCE_OBSTRUCTION table through a
 * generic JDBCDAO built from four SQL statements and one ordered list of column attributes. The
 * static block fills that attribute list when the class loads, before any constructor runs, and
 * the constructor passes it with the statements to the superclass. Creating and reading rows go
 * through the inherited createEntity_ and read_ methods, and each Entity they return is wrapped in
 * an AnimalPresenceObstructionEntity so callers get the typed object.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.AnimalPresenceObstructionEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.AnimalPresenceObstructionDAO;

public class JDBCAnimalPresenceObstructionDAO extends AnimalPresenceObstructionDAO {

	/**
	 * Names all 32 columns with 32 placeholders, in the same order as the attrs array; a column
	 * added or removed has to change this statement, the other three and attrs in step.
	 */
	private final static String CREATE_STATEMENT =
			"insert into TIH.ANIMAL_PRESENCE_OBSTRUCTION ( ALIVE, ANIMAL_PRESENCE_TYPE, CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OBSTRUCTIONS, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Sets all 32 columns, the key column SITUATION_RECORD_CREATION_REFERENCE included, and then
	 * takes a 33rd placeholder for the key in the where clause; the "true = true" term always
	 * holds, so only the key picks the row.
	 */
	private final static String UPDATE_STATEMENT =
			"update TIH.ANIMAL_PRESENCE_OBSTRUCTION set ALIVE = ?, ANIMAL_PRESENCE_TYPE = ?, CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, CAUSE_TYPE = ?, CONFIDENTIALITY_OVERRIDE = ?, END_TIME = ?, IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, LOCATION = ?, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE = ?, NUMBER_OF_LANES_RESTRICTED = ?, NUMBER_OF_OBSTRUCTIONS = ?, NUMBER_OF_OPERATIONAL_LANES = ?, OBJECT_ID = ?, ORIGINA_LNUMBER_OF_LANES = ?, PROBABILITY_OF_OCCURRENCE = ?, RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, SOURCE_TYPE = ?, START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ? where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Deletes by the same single key value used by update and select; the "true = true" term adds
	 * no filtering.
	 */
	private final static String DELETE_STATEMENT =
			"delete from TIH.ANIMAL_PRESENCE_OBSTRUCTION where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Reads back the same 32 columns in attrs order, filtered by the creation reference key.
	 */
	private final static String SELECT_STATEMENT =
			"select ALIVE, ANIMAL_PRESENCE_TYPE, CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OBSTRUCTIONS, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE from TIH.ANIMAL_PRESENCE_OBSTRUCTION where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Column name and Java type for each column, listed in the statements' column order; the one
	 * PrimaryKey entry, the 24th, is the column that update, delete and select match in their
	 * where clauses.
	 */
	private static Attribute[] attrs;

	static {
		// Any exception here is swallowed, so if building the array fails, attrs stays null and
		// the constructor passes that null to JDBCDAO.
		try {
			attrs = new Attribute[] {
					new Attribute ("ALIVE", java.lang.String.class),
					new Attribute ("ANIMAL_PRESENCE_TYPE", java.lang.String.class),
					new Attribute ("CAPACITY_REMAINING", java.lang.Number.class),
					new Attribute ("CAUSE_DESCRIPTION", java.lang.String.class),
					new Attribute ("CAUSE_TYPE", java.lang.String.class),
					new Attribute ("CONFIDENTIALITY_OVERRIDE", java.lang.String.class),
					new Attribute ("END_TIME", java.sql.Timestamp.class),
					new Attribute ("IMPACT_TIMESPACE_PROFILE", java.lang.String.class),
					new Attribute ("LAST_UPDATE_TIME", java.sql.Timestamp.class),
					new Attribute ("LOCATION", Object.class),
					new Attribute ("MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE", java.lang.String.class),
					new Attribute ("NUMBER_OF_LANES_RESTRICTED", java.lang.Number.class),
					new Attribute ("NUMBER_OF_OBSTRUCTIONS", java.lang.Number.class),
					new Attribute ("NUMBER_OF_OPERATIONAL_LANES", java.lang.Number.class),
					new Attribute ("OBJECT_ID", java.lang.Number.class),
					new Attribute ("ORIGINA_LNUMBER_OF_LANES", java.lang.Number.class),
					new Attribute ("PROBABILITY_OF_OCCURRENCE", java.lang.String.class),
					new Attribute ("RELIABLE", java.lang.String.class),
					new Attribute ("RESIDUAL_ROAD_WIDTH", java.lang.Number.class),
					new Attribute ("SEVERITY", java.lang.String.class),
					new Attribute ("SITUATION_CONFIDENCE_LEVEL", java.lang.String.class),
					new Attribute ("SITUATION_NAME", java.lang.String.class),
					new Attribute ("SITUATION_OVERALL_STATUS", java.lang.String.class),
					new PrimaryKey ("SITUATION_RECORD_CREATION_REFERENCE", java.lang.String.class),
					new Attribute ("SITUATION_RECORD_VERSION", java.lang.Number.class),
					new Attribute ("SITUATIOND_ESCRIPTION", java.lang.String.class),
					new Attribute ("SOURCE_COUNTRY", java.lang.String.class),
					new Attribute ("SOURCE_IDENTIFICATION", java.lang.String.class),
					new Attribute ("SOURCE_NAME", java.lang.String.class),
					new Attribute ("SOURCE_TYPE", java.lang.String.class),
					new Attribute ("START_TIME", java.sql.Timestamp.class),
					new Attribute ("TRAFFIC_CONSTRICTION_TYPE", java.lang.String.class)						};
		} catch (Exception e) {}
	}

	/**
	 * Declares Exception because the JDBCDAO constructor it calls is allowed to throw; the shared
	 * static attrs and statements are handed over on every instantiation.
	 */
	public JDBCAnimalPresenceObstructionDAO () throws Exception {
		super (new JDBCDAO (attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
	}

	@Override
	public ObjectEntity createEntity(DBContext dbContext) throws Exception {
		// The inherited createEntity_ builds the untyped Entity from the context; this method only
		// adds the typed wrapper.
		Entity entity = createEntity_ (dbContext);
		return (new AnimalPresenceObstructionEntity (entity));
	}

	@Override
	public ObjectEntity read (DBContext dbContext, ObjectEntity objectEntity) throws Exception {
		// Rejects a null argument up front with a checked Exception instead of handing it on to
		// read_.
		if (objectEntity == null) throw new Exception ("ObjectEntity.read(): bad args");
		Entity entity;
		// A null result from read_ is passed back to the caller as null instead of being wrapped,
		// so callers must check for null before using the returned entity.
		if ((entity = read_ (dbContext, objectEntity)) == null) return null;
		return (new AnimalPresenceObstructionEntity (entity));
	}
}
