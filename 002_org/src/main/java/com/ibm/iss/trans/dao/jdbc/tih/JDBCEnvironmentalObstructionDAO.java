/*
 * Maps environmental obstruction records in the TIH.ENVIRONMENTAL_OBSTRUCTION table to
 * EnvironmentalObstructionEntity objects through a generic JDBCDAO. Fixed insert, update, delete
 * and select strings and a shared attrs array are built once and passed to that JDBCDAO, which the
 * constructor hands to the superclass. createEntity and read call the inherited createEntity_ and
 * read_ helpers and wrap the resulting generic Entity in the obstruction-specific type. Rows are
 * keyed by SITUATION_RECORD_CREATION_REFERENCE, not by OBJECT_ID, even though OBJECT_ID is also a
 * column.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.PrimaryKey;

public class JDBCEnvironmentalObstructionDAO extends com.ibm.iss.trans.dao.tih.EnvironmentalObstructionDAO

{
	/**
	 * The column list follows the same order as attrs; adding, removing or reordering a column
	 * means changing attrs and all four statements together.
	 */
	private static final String CREATE_STATEMENT = "insert into TIH.ENVIRONMENTAL_OBSTRUCTION ( CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, DEPTH, END_TIME, ENVIRONMENTALOBSTRUCTIONTYPE, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OBSTRUCTIONS, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * The key column SITUATION_RECORD_CREATION_REFERENCE is both in the SET list and the last
	 * placeholder; the (true = true) term is always true and does not narrow the match.
	 */
	private static final String UPDATE_STATEMENT = "update TIH.ENVIRONMENTAL_OBSTRUCTION set CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, CAUSE_TYPE = ?, CONFIDENTIALITY_OVERRIDE = ?, DEPTH = ?, END_TIME = ?, ENVIRONMENTALOBSTRUCTIONTYPE = ?, IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, LOCATION = ?, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE = ?, NUMBER_OF_LANES_RESTRICTED = ?, NUMBER_OF_OBSTRUCTIONS = ?, NUMBER_OF_OPERATIONAL_LANES = ?, OBJECT_ID = ?, ORIGINA_LNUMBER_OF_LANES = ?, PROBABILITY_OF_OCCURRENCE = ?, RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, SOURCE_TYPE = ?, START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ? where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	/**
	 * Deletes whatever rows carry the given creation reference; no other column is checked.
	 */
	private static final String DELETE_STATEMENT = "delete from TIH.ENVIRONMENTAL_OBSTRUCTION where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	/**
	 * Unlike the detector select, LOCATION is read back here without a text conversion, which fits
	 * its Object type in attrs.
	 */
	private static final String SELECT_STATEMENT = "select CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, DEPTH, END_TIME, ENVIRONMENTALOBSTRUCTIONTYPE, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OBSTRUCTIONS, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE from TIH.ENVIRONMENTAL_OBSTRUCTION where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Column metadata shared by all instances: each entry names a column as written in the SQL and
	 * the Java type used for its value.
	 */
	private static Attribute[] attrs;
	static {
		try {
			// SITUATION_RECORD_CREATION_REFERENCE is the only PrimaryKey entry, and it is a
			// String, matching the WHERE clause of the keyed statements.
			attrs = new Attribute [] {
			new Attribute("CAPACITY_REMAINING", java.lang.Number.class),
			new Attribute("CAUSE_DESCRIPTION", String.class),
			new Attribute("CAUSE_TYPE", String.class),
			new Attribute("CONFIDENTIALITY_OVERRIDE", String.class),
			new Attribute("DEPTH", java.lang.Number.class),
			new Attribute("END_TIME", java.sql.Timestamp.class),
			new Attribute("ENVIRONMENTALOBSTRUCTIONTYPE", String.class),
			new Attribute("IMPACT_TIMESPACE_PROFILE", String.class),
			new Attribute("LAST_UPDATE_TIME", java.sql.Timestamp.class),
			new Attribute("LOCATION", java.lang.Object.class),
			new Attribute("MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE", String.class),
			new Attribute("NUMBER_OF_LANES_RESTRICTED", java.lang.Number.class),
			new Attribute("NUMBER_OF_OBSTRUCTIONS", java.lang.Number.class),
			new Attribute("NUMBER_OF_OPERATIONAL_LANES", java.lang.Number.class),
			new Attribute("OBJECT_ID", java.lang.Number.class),
			new Attribute("ORIGINA_LNUMBER_OF_LANES", java.lang.Number.class),
			new Attribute("PROBABILITY_OF_OCCURRENCE", String.class),
			new Attribute("RELIABLE", String.class),
			new Attribute("RESIDUAL_ROAD_WIDTH", java.lang.Number.class),
			new Attribute("SEVERITY", String.class),
			new Attribute("SITUATION_CONFIDENCE_LEVEL", String.class),
			new Attribute("SITUATION_NAME", String.class),
			new Attribute("SITUATION_OVERALL_STATUS", String.class),
			new PrimaryKey("SITUATION_RECORD_CREATION_REFERENCE", String.class),
			new Attribute("SITUATION_RECORD_VERSION", java.lang.Number.class),
			new Attribute("SITUATIOND_ESCRIPTION", String.class),
			new Attribute("SOURCE_COUNTRY", String.class),
			new Attribute("SOURCE_IDENTIFICATION", String.class),
			new Attribute("SOURCE_NAME", String.class),
			new Attribute("SOURCE_TYPE", String.class),
			new Attribute("START_TIME", java.sql.Timestamp.class),
			new Attribute("TRAFFIC_CONSTRICTION_TYPE", String.class)
			};
		} catch (Exception ex) {};
	}


	/**
	 * Wraps the shared attrs and SQL in a fresh JDBCDAO for each instance and passes it to the
	 * superclass.
	 */
	public JDBCEnvironmentalObstructionDAO() throws Exception
	{
		super(
			new com.ibm.iss.trans.dao.jdbc.JDBCDAO(
				attrs,
				CREATE_STATEMENT,
				UPDATE_STATEMENT,
				DELETE_STATEMENT,
				SELECT_STATEMENT)
			);
	}


	/**
	 * Gets an empty generic entity from the inherited helper and returns it wrapped as an
	 * EnvironmentalObstructionEntity.
	 */
	@Override
	public com.ibm.iss.trans.dao.entity.ObjectEntity createEntity(
		com.ibm.iss.trans.dao.DBContext dbCtx)
			throws Exception
	{
		com.ibm.iss.trans.dao.Entity daoEntity = createEntity_(dbCtx);

		return new com.ibm.iss.trans.dao.entity.tih.EnvironmentalObstructionEntity(daoEntity);
	}

	@Override
	public com.ibm.iss.trans.dao.entity.ObjectEntity read(
		com.ibm.iss.trans.dao.DBContext dbCtx,
		com.ibm.iss.trans.dao.entity.ObjectEntity key)
		throws Exception
	{
		// A null key is rejected at once, before read_ is called, with a message that names
		// ObjectEntity.
		if (key == null)
			throw new Exception(
				"ObjectEntity.read(): bad args");

		com.ibm.iss.trans.dao.Entity daoEntity;

		// read_ returning null means no matching row; that null reaches the caller unwrapped, so
		// only a found row becomes an entity.
		if ((daoEntity = read_(dbCtx, key)) == null) return null;

		return new com.ibm.iss.trans.dao.entity.tih.EnvironmentalObstructionEntity(daoEntity);
	}

}
