/*
 * Maps rows of the TIH.VEHICLE_OBSTRUCTION table to VehicleObstructionEntity objects. A static
 * Attribute array lists the thirty columns with their Java types. The constructor hands that
 * array, together with the insert, update, delete and select statements, to a JDBCDAO, which it
 * passes to the VehicleObstructionDAO superclass. createEntity and read call the inherited
 * createEntity_ and read_ and wrap the Entity they return in a VehicleObstructionEntity. Rows here
 * are keyed by SITUATION_RECORD_CREATION_REFERENCE, while OBJECT_ID is stored as an ordinary
 * column.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.VehicleObstructionEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.VehicleObstructionDAO;

import java.sql.Timestamp;

public class JDBCVehicleObstructionDAO extends VehicleObstructionDAO {
	// SQL statements
	private static final String CREATE_STATEMENT = "insert into TIH.VEHICLE_OBSTRUCTION ( CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OBSTRUCTIONS, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * The update binds thirty set placeholders in attribute order and a thirty-first in the where
	 * clause for SITUATION_RECORD_CREATION_REFERENCE, so the key value appears twice. A new column
	 * must go into the set list and, at the same position, into the insert and select lists and
	 * the attribute array.
	 */
	private static final String UPDATE_STATEMENT = "update TIH.VEHICLE_OBSTRUCTION set CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, CAUSE_TYPE = ?, CONFIDENTIALITY_OVERRIDE = ?, END_TIME = ?, IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, LOCATION = ?, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE = ?, NUMBER_OF_LANES_RESTRICTED = ?, NUMBER_OF_OBSTRUCTIONS = ?, NUMBER_OF_OPERATIONAL_LANES = ?, OBJECT_ID = ?, ORIGINA_LNUMBER_OF_LANES = ?, PROBABILITY_OF_OCCURRENCE = ?, RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, SOURCE_TYPE = ?, START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ? where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	private static final String DELETE_STATEMENT = "delete from TIH.VEHICLE_OBSTRUCTION where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	/**
	 * Selected columns follow the same order as the insert list and the attribute array, so index
	 * n of each refers to the same column.
	 */
	private static final String SELECT_STATEMENT = "select CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OBSTRUCTIONS, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE from TIH.VEHICLE_OBSTRUCTION where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
	// JDBCDAO is initialized with the database table attributes
	private static Attribute[] attrs;
	static {
		try {
			 // Each entry pairs a column name with its Java type: times as Timestamp, numeric
			 // values such as lane counts and SITUATION_RECORD_VERSION as Number, LOCATION as a
			 // plain Object, and the rest as String. The only PrimaryKey entry is
			 // SITUATION_RECORD_CREATION_REFERENCE at index 21, the column named in the where
			 // clauses of update, delete and select.
			 attrs = new Attribute [] {
				new Attribute("CAPACITY_REMAINING", Number.class),
				new Attribute("CAUSE_DESCRIPTION", String.class), new Attribute("CAUSE_TYPE", String.class),
				new Attribute("CONFIDENTIALITY_OVERRIDE", String.class), new Attribute("END_TIME", Timestamp.class),
				new Attribute("IMPACT_TIMESPACE_PROFILE", String.class), new Attribute("LAST_UPDATE_TIME", Timestamp.class),
				new Attribute("LOCATION", Object.class), new Attribute("MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE", String.class),
				new Attribute("NUMBER_OF_LANES_RESTRICTED", Number.class), new Attribute("NUMBER_OF_OBSTRUCTIONS", Number.class),
				new Attribute("NUMBER_OF_OPERATIONAL_LANES", Number.class), new Attribute("OBJECT_ID", Number.class),
				new Attribute("ORIGINA_LNUMBER_OF_LANES", Number.class), new Attribute("PROBABILITY_OF_OCCURRENCE", String.class),
				new Attribute("RELIABLE", String.class), new Attribute("RESIDUAL_ROAD_WIDTH", Number.class),
				new Attribute("SEVERITY", String.class), new Attribute("SITUATION_CONFIDENCE_LEVEL", String.class),
				new Attribute("SITUATION_NAME", String.class), new Attribute("SITUATION_OVERALL_STATUS", String.class),
				new PrimaryKey("SITUATION_RECORD_CREATION_REFERENCE", String.class),
				new Attribute("SITUATION_RECORD_VERSION", Number.class),
				new Attribute("SITUATIOND_ESCRIPTION", String.class), new Attribute("SOURCE_COUNTRY", String.class),
				new Attribute("SOURCE_IDENTIFICATION", String.class), new Attribute("SOURCE_NAME", String.class),
				new Attribute("SOURCE_TYPE", String.class), new Attribute("START_TIME", Timestamp.class),
				new Attribute("TRAFFIC_CONSTRICTION_TYPE", String.class) };
		} catch (Exception e) {
		}
	}
	public JDBCVehicleObstructionDAO() throws Exception {
		// Each DAO instance gets its own JDBCDAO, but all of them share the static attrs array and
		// statement strings.
		super(new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
	}
	// create the VehicleObstructionEntity
	@Override
	public ObjectEntity createEntity(DBContext dbContext) throws Exception {
		// There is no null check here, so whatever createEntity_ returns is wrapped directly.
		Entity entity = this.createEntity_(dbContext);
		return new VehicleObstructionEntity(entity);
	}
	// read the VehicleObstructionEntity
	@Override
	public ObjectEntity read(DBContext dbContext, ObjectEntity oe) throws Exception {
		// A null argument is rejected with an Exception before read_ is ever called.
		if (oe == null) {
			throw new Exception("ObjectEntity.read(): bad args");
		}
		Entity entity;
		// A null from read_ is returned as null rather than wrapped, so callers must check the
		// result before using it.
		if ((entity = this.read_(dbContext, oe)) == null) {
			return null;
		}
		return new VehicleObstructionEntity(entity);
	}
}
