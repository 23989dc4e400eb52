/*
 * Maps rows of TIH.ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION to typed entities by handing
 * four fixed SQL statements and a matching column list to a JDBCDAO, which the inherited DAO base
 * class then uses. The statement texts and the attribute array are built once during static
 * initialization and shared by every instance. createEntity and read leave the database work to
 * inherited helpers. They only wrap the resulting generic Entity in a
 * RoadOrCarriagwayOrLaneManagementObstructionEntity. Because attrs is filled in a static block, it
 * is already set when the constructor passes it on.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.RoadOrCarriagwayOrLaneManagementObstructionEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.RoadOrCarriagwayOrLaneManagementObstructionDAO;

import java.sql.Timestamp;

/**
 * Holds no state of its own: persistence goes through the JDBCDAO given to the superclass
 * constructor, and rows are keyed by SITUATION_RECORD_CREATION_REFERENCE rather than by OBJECT_ID.
 */
public class JDBCRoadOrCarriagwayOrLaneManagementObstructionDAO extends RoadOrCarriagwayOrLaneManagementObstructionDAO {

  /**
   * Inserts one row with all 37 columns; twelve groups of three placeholders plus the final one
   * give 37, one per column in the listed order.
   */
  private static final String CREATE_STATEMENT =
          "insert into TIH.ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION " +
                  "( ACTION_ORIGIN, APPLICABLE_FOR_TRAFFIC_DIRECTION, APPLICABLE_FOR_TRAFFICTYPE, " +
                  "AUTOMATICALLY_INITIATED, CAPACITY_REMAINING, CAUSE_DESCRIPTION, " +
                  "CAUSE_TYPE, COMPLIANCE_OPTION, CONFIDENTIALITY_OVERRIDE, " +
                  "END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, " +
                  "LOCATION, MINIMUMCAROCCUPANCY, NUMBER_OF_LANES_RESTRICTED, " +
                  "NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, OPERATOR_ACTION_STATUS, " +
                  "ORIGINA_LNUMBER_OF_LANES, PLACES_AT_WHICH_APPLICABLE, " +
                  "PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, " +
                  "ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION_TYPE, " +
                  "SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, " +
                  "SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, " +
                  "SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, " +
                  "SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, " +
                  "START_TIME, TRAFFIC_CONSTRICTION_TYPE " +
                  ") values " +
                  "( ?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?, ?, ?, " +
                  "?)";

  /**
   * Writes all 37 columns, including the key column itself, and then takes the key once more in
   * the where clause, so it needs 38 parameters; the trailing true = true never filters anything
   * out.
   */
  private static final String UPDATE_STATEMENT =
          "update TIH.ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION " +
                  "set ACTION_ORIGIN = ?, APPLICABLE_FOR_TRAFFIC_DIRECTION = ?, APPLICABLE_FOR_TRAFFICTYPE = ?, " +
                  "AUTOMATICALLY_INITIATED = ?, CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, " +
                  "CAUSE_TYPE = ?, COMPLIANCE_OPTION = ?, CONFIDENTIALITY_OVERRIDE = ?, " +
                  "END_TIME = ?, IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, " +
                  "LOCATION = ?, MINIMUMCAROCCUPANCY = ?, NUMBER_OF_LANES_RESTRICTED = ?, " +
                  "NUMBER_OF_OPERATIONAL_LANES = ?, OBJECT_ID = ?, OPERATOR_ACTION_STATUS = ?, " +
                  "ORIGINA_LNUMBER_OF_LANES = ?, PLACES_AT_WHICH_APPLICABLE = ?, " +
                  "PROBABILITY_OF_OCCURRENCE = ?, RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, " +
                  "ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION_TYPE = ?, " +
                  "SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, " +
                  "SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, " +
                  "SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, " +
                  "SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, SOURCE_TYPE = ?, " +
                  "START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ? " +
                  "where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
  /**
   * Removes the rows whose SITUATION_RECORD_CREATION_REFERENCE equals the single parameter.
   */
  private static final String DELETE_STATEMENT =
          "delete from TIH.ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION " +
                  "where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
  /**
   * Reads back the same 37 columns, in the insert order, for the row that matches the key
   * parameter.
   */
  private static final String SELECT_STATEMENT =
          "select ACTION_ORIGIN, APPLICABLE_FOR_TRAFFIC_DIRECTION, APPLICABLE_FOR_TRAFFICTYPE, " +
                  "AUTOMATICALLY_INITIATED, CAPACITY_REMAINING, CAUSE_DESCRIPTION, " +
                  "CAUSE_TYPE, COMPLIANCE_OPTION, CONFIDENTIALITY_OVERRIDE, " +
                  "END_TIME, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, " +
                  "LOCATION, MINIMUMCAROCCUPANCY, NUMBER_OF_LANES_RESTRICTED, " +
                  "NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, OPERATOR_ACTION_STATUS, " +
                  "ORIGINA_LNUMBER_OF_LANES, PLACES_AT_WHICH_APPLICABLE, " +
                  "PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, " +
                  "ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION_TYPE, " +
                  "SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, " +
                  "SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, " +
                  "SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, " +
                  "SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, " +
                  "START_TIME, TRAFFIC_CONSTRICTION_TYPE " +
                  "from TIH.ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION " +
                  "where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
  /**
   * Column names with the Java type each value is handled as; all instances share it, and the
   * constructor passes it to JDBCDAO.
   */
  private static Attribute[] attrs;

  static {
    try {
      // Entries follow the column order of all four statements, so adding, removing or moving a
      // column means changing this array and every statement together to keep the positions
      // aligned. SITUATION_RECORD_CREATION_REFERENCE is the one PrimaryKey, matching the where
      // clauses. OBJECT_ID is an ordinary Number attribute, and LOCATION is the only entry typed
      // as Object.
      attrs = new Attribute[]{
              new Attribute("ACTION_ORIGIN", String.class),
              new Attribute("APPLICABLE_FOR_TRAFFIC_DIRECTION", String.class),
              new Attribute("APPLICABLE_FOR_TRAFFICTYPE", String.class),
              new Attribute("AUTOMATICALLY_INITIATED", String.class),
              new Attribute("CAPACITY_REMAINING", Number.class),
              new Attribute("CAUSE_DESCRIPTION", String.class),
              new Attribute("CAUSE_TYPE", String.class),
              new Attribute("COMPLIANCE_OPTION", String.class),
              new Attribute("CONFIDENTIALITY_OVERRIDE", String.class),
              new Attribute("END_TIME", Timestamp.class),
              new Attribute("IMPACT_TIMESPACE_PROFILE", String.class),
              new Attribute("LAST_UPDATE_TIME", Timestamp.class),
              new Attribute("LOCATION", Object.class),
              new Attribute("MINIMUMCAROCCUPANCY", Number.class),
              new Attribute("NUMBER_OF_LANES_RESTRICTED", Number.class),
              new Attribute("NUMBER_OF_OPERATIONAL_LANES", Number.class),
              new Attribute("OBJECT_ID", Number.class),
              new Attribute("OPERATOR_ACTION_STATUS", String.class),
              new Attribute("ORIGINA_LNUMBER_OF_LANES", Number.class),
              new Attribute("PLACES_AT_WHICH_APPLICABLE", String.class),
              new Attribute("PROBABILITY_OF_OCCURRENCE", String.class),
              new Attribute("RELIABLE", String.class),
              new Attribute("RESIDUAL_ROAD_WIDTH", Number.class),
              new Attribute("ROAD_OR_CARRIAGWAY_OR_LANE_MANAGEMENT_OBSTRUCTION_TYPE", String.class),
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
              new Attribute("TRAFFIC_CONSTRICTION_TYPE", String.class)};

    } catch (Exception e) {

    }
  }

  /**
   * Builds a new JDBCDAO for each instance; every one of them shares the same static column list
   * and statement strings.
   */
  public JDBCRoadOrCarriagwayOrLaneManagementObstructionDAO()
          throws Exception {
    super(new JDBCDAO(attrs, CREATE_STATEMENT,
            UPDATE_STATEMENT,
            DELETE_STATEMENT,
            SELECT_STATEMENT));
  }

  /**
   * Obtains a fresh generic Entity from the inherited createEntity_, passing the DBContext through
   * unchanged, and wraps it in the obstruction-specific entity type.
   */
  @Override
  public ObjectEntity createEntity(DBContext dbContext)
          throws Exception {

    Entity entity = createEntity_(dbContext);

    return new RoadOrCarriagwayOrLaneManagementObstructionEntity(entity);
  }

  /**
   * Looks up the stored row for the key carried by objectEntity through the inherited read_; a
   * missing row gives null rather than an exception.
   */
  @Override
  public ObjectEntity read(DBContext dbContext, ObjectEntity objectEntity)
          throws Exception {
    // A null argument is rejected before any database call, with a generic exception message.
    if (objectEntity == null) {
      throw new Exception("ObjectEntity.read(): bad args");
    }

    Entity entity = null;

    // The assignment inside the condition keeps the read_ result for the wrap below, and a null
    // result ends the call with null.
    if ((entity = read_(dbContext, objectEntity)) == null) {
      return null;
    }

    // Wraps the loaded Entity so callers receive the typed obstruction entity.
    return new RoadOrCarriagwayOrLaneManagementObstructionEntity(entity);
  }
}
