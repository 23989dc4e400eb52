/*
 * Maps abnormal traffic obstruction records to the TIH.ABNORMAL_TRAFFIC_OBSTRUCTION table by
 * passing four SQL statements and a column descriptor array to a JDBCDAO, which the superclass
 * receives at construction. The column lists in the insert, update and select statements follow
 * the same order as the attrs array, and SITUATION_RECORD_CREATION_REFERENCE is the key in every
 * where clause. createEntity and read get a generic Entity from the inherited helpers and wrap it
 * in an AbnormalTrafficObstructionEntity.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.AbnormalTrafficObstructionEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.AbnormalTrafficObstructionDAO;

import java.sql.Timestamp;

public class JDBCAbnormalTrafficObstructionDAO extends AbnormalTrafficObstructionDAO {

	/**
	 * Names all 33 columns with 33 placeholders, in the same order as attrs, so adding or moving a
	 * column means changing every statement and the array together.
	 */
	private static final String			CREATE_STATEMENT	= "insert into TIH.ABNORMAL_TRAFFIC_OBSTRUCTION ( ABNORMALTRAFFICTYPE, CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, NUMBEROFVEHICLESWAITING, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, QUEUELENGTH, RELATIVETRAFFICFLOW, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE, TRAFFICFLOWCHARACTERISTICS ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Has 34 placeholders: 33 for the set list, then one for the key in the where clause, which
	 * also appears in the set list so the key column is written as well.
	 */
	private static final String			UPDATE_STATEMENT	= "update TIH.ABNORMAL_TRAFFIC_OBSTRUCTION set ABNORMALTRAFFICTYPE = ?, CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, CAUSE_TYPE = ?, CONFIDENTIALITY_OVERRIDE = ?, END_TIME = ?, IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, LOCATION = ?, NUMBER_OF_LANES_RESTRICTED = ?, NUMBER_OF_OPERATIONAL_LANES = ?, NUMBEROFVEHICLESWAITING = ?, OBJECT_ID = ?, ORIGINA_LNUMBER_OF_LANES = ?, PROBABILITY_OF_OCCURRENCE = ?, QUEUELENGTH = ?, RELATIVETRAFFICFLOW = ?, RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, SOURCE_TYPE = ?, START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ?, TRAFFICFLOWCHARACTERISTICS = ? where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Deletes by key alone; the (true = true) term is always true and does not narrow the match.
	 */
	private static final String			DELETE_STATEMENT	= "delete from TIH.ABNORMAL_TRAFFIC_OBSTRUCTION where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Selects the columns in attrs order for the single row whose creation reference equals the
	 * one placeholder.
	 */
	private static final String			SELECT_STATEMENT	= "select ABNORMALTRAFFICTYPE, CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, NUMBEROFVEHICLESWAITING, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, QUEUELENGTH, RELATIVETRAFFICFLOW, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE, TRAFFICFLOWCHARACTERISTICS from TIH.ABNORMAL_TRAFFIC_OBSTRUCTION where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

	/**
	 * Shared by every instance and filled once by the static initializer before any constructor
	 * can run.
	 */
	private static Attribute[]			attrs;

	static {
		try {
			// The one PrimaryKey entry is SITUATION_RECORD_CREATION_REFERENCE, matching the key
			// used in the update, delete and select where clauses; the other columns are plain
			// Attribute entries typed as String, Number, Timestamp or, for LOCATION, Object.
			attrs = new Attribute[] { new Attribute("ABNORMALTRAFFICTYPE", String.class), new Attribute("CAPACITY_REMAINING", Number.class), new Attribute("CAUSE_DESCRIPTION", String.class), new Attribute("CAUSE_TYPE", String.class), new Attribute("CONFIDENTIALITY_OVERRIDE", String.class), new Attribute("END_TIME", Timestamp.class), new Attribute("IMPACT_TIMESPACE_PROFILE", String.class), new Attribute("LAST_UPDATE_TIME", Timestamp.class), new Attribute("LOCATION", Object.class), new Attribute("NUMBER_OF_LANES_RESTRICTED", Number.class), new Attribute("NUMBER_OF_OPERATIONAL_LANES", Number.class), new Attribute("NUMBEROFVEHICLESWAITING", Number.class), new Attribute("OBJECT_ID", Number.class), new Attribute("ORIGINA_LNUMBER_OF_LANES", Number.class), new Attribute("PROBABILITY_OF_OCCURRENCE", String.class), new Attribute("QUEUELENGTH", Number.class), new Attribute("RELATIVETRAFFICFLOW", String.class), new Attribute("RELIABLE", String.class), new Attribute("RESIDUAL_ROAD_WIDTH", Number.class), new Attribute("SEVERITY", String.class), new Attribute("SITUATION_CONFIDENCE_LEVEL", String.class), new Attribute("SITUATION_NAME", String.class), new Attribute("SITUATION_OVERALL_STATUS", String.class), new PrimaryKey("SITUATION_RECORD_CREATION_REFERENCE", String.class), new Attribute("SITUATION_RECORD_VERSION", Number.class), new Attribute("SITUATIOND_ESCRIPTION", String.class), new Attribute("SOURCE_COUNTRY", String.class), new Attribute("SOURCE_IDENTIFICATION", String.class), new Attribute("SOURCE_NAME", String.class), new Attribute("SOURCE_TYPE", String.class), new Attribute("START_TIME", Timestamp.class), new Attribute("TRAFFIC_CONSTRICTION_TYPE", String.class), new Attribute("TRAFFICFLOWCHARACTERISTICS", String.class), };
		} catch (Exception ignore) {
		}
	}

	public JDBCAbnormalTrafficObstructionDAO() throws Exception {
		// Builds the JDBC helper from the static descriptors and statements and hands it to the
		// superclass, which then owns it.
		super(new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
	}

	@Override
	public ObjectEntity createEntity(DBContext context) throws Exception {
		// The inherited helper makes the untyped Entity; this method only adds the typed wrapper
		// around it.
		Entity e = createEntity_(context);
		return new AbnormalTrafficObstructionEntity(e);
	}

	@Override
	public ObjectEntity read(DBContext context, ObjectEntity object) throws Exception {
		// A null object is rejected with an exception before any database work; a null context is
		// not checked here.
		if (object == null) {
			throw new Exception("ObjectEntity.read(): bad args");
		}

		Entity e;
		// A null result from read_ is passed straight back as null rather than as a wrapper around
		// nothing, so callers must check for null.
		if ((e = read_(context, object)) == null) {
			return null;
		}

		// Wraps the Entity returned by read_ in a new AbnormalTrafficObstructionEntity, not the
		// object passed in.
		return new AbnormalTrafficObstructionEntity(e);

	}

}
