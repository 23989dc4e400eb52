/*
 * Maps rows of the TIH.GENERAL_OBSTRUCTION table to GeneralObstructionEntity objects over JDBC.
 * Four SQL strings and a 31-entry attribute list name the columns in one order. They are handed to
 * a new JDBCDAO, which the superclass receives. SITUATION_RECORD_CREATION_REFERENCE is the key
 * column that update, delete and select match on. createEntity and read get a raw Entity from
 * inherited helpers and wrap it in the typed entity class; read returns null when no Entity comes
 * back.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.GeneralObstructionEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;

public class JDBCGeneralObstructionDAO extends com.ibm.iss.trans.dao.tih.GeneralObstructionDAO {
	/**
	 * Lists all 31 attrs columns in attrs order. The key column is among them, so its value comes
	 * in as an ordinary parameter rather than being produced by this statement.
	 */
	private static final String CREATE_STATEMENT = "insert into " + "TIH" + '.' + "GENERAL_OBSTRUCTION" + " ( " + "CAPACITY_REMAINING" + ", " + "CAUSE_DESCRIPTION" + ", " + "CAUSE_TYPE"
			+ ", " + "CONFIDENTIALITY_OVERRIDE" + ", " + "END_TIME" + ", " + "IMPACT_TIMESPACE_PROFILE" + ", " + "LAST_UPDATE_TIME" + ", " + "LOCATION" + ", "
			+ "MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE" + ", " + "NUMBER_OF_LANES_RESTRICTED" + ", " + "NUMBER_OF_OBSTRUCTIONS" + ", " + "NUMBER_OF_OPERATIONAL_LANES" + ", "
			+ "OBJECT_ID" + ", " + "OBSTRUCTION_TYPE" + ", " + "ORIGINA_LNUMBER_OF_LANES" + ", " + "PROBABILITY_OF_OCCURRENCE" + ", " + "RELIABLE" + ", " + "RESIDUAL_ROAD_WIDTH" + ", "
			+ "SEVERITY" + ", " + "SITUATION_CONFIDENCE_LEVEL" + ", " + "SITUATION_NAME" + ", " + "SITUATION_OVERALL_STATUS" + ", " + "SITUATION_RECORD_CREATION_REFERENCE" + ", "
			+ "SITUATION_RECORD_VERSION" + ", " + "SITUATIOND_ESCRIPTION" + ", " + "SOURCE_COUNTRY" + ", " + "SOURCE_IDENTIFICATION" + ", " + "SOURCE_NAME" + ", " + "SOURCE_TYPE" + ", "
			+ "START_TIME" + ", " + "TRAFFIC_CONSTRICTION_TYPE" + " ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Sets every column, the key included, and then matches the old key in the where clause. The
	 * statement therefore takes 32 parameters: the 31 set values, then the key. The (true = true)
	 * term always holds, so only the key picks the row.
	 */
	private static final String UPDATE_STATEMENT = "update " + "TIH" + '.' + "GENERAL_OBSTRUCTION" + " set " + "CAPACITY_REMAINING" + " = ?, " + "CAUSE_DESCRIPTION" + " = ?, "
			+ "CAUSE_TYPE" + " = ?, " + "CONFIDENTIALITY_OVERRIDE" + " = ?, " + "END_TIME" + " = ?, " + "IMPACT_TIMESPACE_PROFILE" + " = ?, " + "LAST_UPDATE_TIME" + " = ?, "
			+ "LOCATION" + " = ?, " + "MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE" + " = ?, " + "NUMBER_OF_LANES_RESTRICTED" + " = ?, " + "NUMBER_OF_OBSTRUCTIONS" + " = ?, "
			+ "NUMBER_OF_OPERATIONAL_LANES" + " = ?, " + "OBJECT_ID" + " = ?, " + "OBSTRUCTION_TYPE" + " = ?, " + "ORIGINA_LNUMBER_OF_LANES" + " = ?, " + "PROBABILITY_OF_OCCURRENCE"
			+ " = ?, " + "RELIABLE" + " = ?, " + "RESIDUAL_ROAD_WIDTH" + " = ?, " + "SEVERITY" + " = ?, " + "SITUATION_CONFIDENCE_LEVEL" + " = ?, " + "SITUATION_NAME" + " = ?, "
			+ "SITUATION_OVERALL_STATUS" + " = ?, " + "SITUATION_RECORD_CREATION_REFERENCE" + " = ?, " + "SITUATION_RECORD_VERSION" + " = ?, " + "SITUATIOND_ESCRIPTION" + " = ?, "
			+ "SOURCE_COUNTRY" + " = ?, " + "SOURCE_IDENTIFICATION" + " = ?, " + "SOURCE_NAME" + " = ?, " + "SOURCE_TYPE" + " = ?, " + "START_TIME" + " = ?, "
			+ "TRAFFIC_CONSTRICTION_TYPE" + " = ? where (" + "SITUATION_RECORD_CREATION_REFERENCE" + " = ?) and (" + "true" + " = " + "true" + ")";

	/**
	 * Removes the row whose SITUATION_RECORD_CREATION_REFERENCE equals the single parameter; the
	 * (true = true) term adds no condition.
	 */
	private static final String DELETE_STATEMENT = "delete from " + "TIH" + '.' + "GENERAL_OBSTRUCTION" + " where (" + "SITUATION_RECORD_CREATION_REFERENCE" + " = ?) and ("
			+ "true" + " = " + "true" + ")";

	/**
	 * Returns the same 31 columns in the same order as attrs and the insert list, for one key
	 * value.
	 */
	private static final String SELECT_STATEMENT = "select " + "CAPACITY_REMAINING" + ", " + "CAUSE_DESCRIPTION" + ", " + "CAUSE_TYPE" + ", " + "CONFIDENTIALITY_OVERRIDE" + ", "
			+ "END_TIME" + ", " + "IMPACT_TIMESPACE_PROFILE" + ", " + "LAST_UPDATE_TIME" + ", " + "LOCATION" + ", " + "MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE" + ", "
			+ "NUMBER_OF_LANES_RESTRICTED" + ", " + "NUMBER_OF_OBSTRUCTIONS" + ", " + "NUMBER_OF_OPERATIONAL_LANES" + ", " + "OBJECT_ID" + ", " + "OBSTRUCTION_TYPE" + ", "
			+ "ORIGINA_LNUMBER_OF_LANES" + ", " + "PROBABILITY_OF_OCCURRENCE" + ", " + "RELIABLE" + ", " + "RESIDUAL_ROAD_WIDTH" + ", " + "SEVERITY" + ", "
			+ "SITUATION_CONFIDENCE_LEVEL" + ", " + "SITUATION_NAME" + ", " + "SITUATION_OVERALL_STATUS" + ", " + "SITUATION_RECORD_CREATION_REFERENCE" + ", "
			+ "SITUATION_RECORD_VERSION" + ", " + "SITUATIOND_ESCRIPTION" + ", " + "SOURCE_COUNTRY" + ", " + "SOURCE_IDENTIFICATION" + ", " + "SOURCE_NAME" + ", " + "SOURCE_TYPE"
			+ ", " + "START_TIME" + ", " + "TRAFFIC_CONSTRICTION_TYPE" + " from " + "TIH" + '.' + "GENERAL_OBSTRUCTION" + " where (" + "SITUATION_RECORD_CREATION_REFERENCE"
			+ " = ?) and (" + "true" + " = " + "true" + ")";

	/**
	 * Column descriptors with their Java types. The single PrimaryKey entry,
	 * SITUATION_RECORD_CREATION_REFERENCE, is the column the where clauses use, while OBJECT_ID is
	 * a plain Number attribute in this table. LOCATION, typed as Object, is the only column not
	 * held as Number, String or Timestamp.
	 */
	private static Attribute[] attrs;
	static {
		try {
			// Numeric columns use Number rather than a fixed wrapper type, and the three time
			// columns use java.sql.Timestamp.
			attrs = new Attribute[] { new Attribute("CAPACITY_REMAINING", java.lang.Number.class), new Attribute("CAUSE_DESCRIPTION", java.lang.String.class),
					new Attribute("CAUSE_TYPE", java.lang.String.class), new Attribute("CONFIDENTIALITY_OVERRIDE", java.lang.String.class),
					new Attribute("END_TIME", java.sql.Timestamp.class), new Attribute("IMPACT_TIMESPACE_PROFILE", java.lang.String.class),
					new Attribute("LAST_UPDATE_TIME", java.sql.Timestamp.class), new Attribute("LOCATION", java.lang.Object.class),
					new Attribute("MOBILITY_OF_OBSTRUCTION_MOBILITYTYPE", java.lang.String.class), new Attribute("NUMBER_OF_LANES_RESTRICTED", java.lang.Number.class),
					new Attribute("NUMBER_OF_OBSTRUCTIONS", java.lang.Number.class), new Attribute("NUMBER_OF_OPERATIONAL_LANES", java.lang.Number.class),
					new Attribute("OBJECT_ID", java.lang.Number.class), new Attribute("OBSTRUCTION_TYPE", java.lang.String.class),
					new Attribute("ORIGINA_LNUMBER_OF_LANES", java.lang.Number.class), new Attribute("PROBABILITY_OF_OCCURRENCE", java.lang.String.class),
					new Attribute("RELIABLE", java.lang.String.class), new Attribute("RESIDUAL_ROAD_WIDTH", java.lang.Number.class),
					new Attribute("SEVERITY", java.lang.String.class), new Attribute("SITUATION_CONFIDENCE_LEVEL", java.lang.String.class),
					new Attribute("SITUATION_NAME", java.lang.String.class), new Attribute("SITUATION_OVERALL_STATUS", java.lang.String.class),
					new PrimaryKey("SITUATION_RECORD_CREATION_REFERENCE", java.lang.String.class), new Attribute("SITUATION_RECORD_VERSION", java.lang.Number.class),
					new Attribute("SITUATIOND_ESCRIPTION", java.lang.String.class), new Attribute("SOURCE_COUNTRY", java.lang.String.class),
					new Attribute("SOURCE_IDENTIFICATION", java.lang.String.class), new Attribute("SOURCE_NAME", java.lang.String.class),
					new Attribute("SOURCE_TYPE", java.lang.String.class), new Attribute("START_TIME", java.sql.Timestamp.class),
					new Attribute("TRAFFIC_CONSTRICTION_TYPE", java.lang.String.class) };
		} catch (Exception e) {
		}
	}

	/**
	 * Static initialisation fills attrs before any instance is built. Each instance passes the
	 * same static attrs and statement strings to its own new JDBCDAO.
	 */
	public JDBCGeneralObstructionDAO() throws Exception {
		super(new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
	}

	@Override
	public ObjectEntity createEntity(DBContext ctx) throws Exception {
		Entity entity = createEntity_(ctx);
		return new GeneralObstructionEntity(entity);
	}

	@Override
	public ObjectEntity read(DBContext ctx, ObjectEntity ent) throws Exception {
		// A null argument is rejected with a generic Exception before read_ is called.
		if (ent == null)
			throw new Exception("ObjectEntity.read(): bad args");
		Entity entity;
		entity = read_(ctx, ent);
		// A null from read_ is returned as null instead of being wrapped, so callers must check
		// the result before use.
		if (entity == null)
			return null;

		return new GeneralObstructionEntity(entity);
	}

}
