/*
 * Maps maintenance-works situation records to the TIH.MAINTENANCE_WORKS table through a generic
 * JDBCDAO that is handed the SQL statements and a column descriptor list. The same 36 columns
 * appear in the same order in the insert, the update's set list, the select list and the attribute
 * array, so a column added or moved in one place must be added or moved in all four. Every
 * statement that targets one row identifies it by SITUATION_RECORD_CREATION_REFERENCE, the column
 * marked as primary key. Rows returned by the inherited helpers are wrapped in
 * MaintenanceWorksEntity before reaching callers.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.MaintenanceWorksEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.MaintenanceWorksDAO;

import java.sql.Timestamp;

public class JDBCMaintenanceWorksDAO extends MaintenanceWorksDAO {
	
	/**
	 * Insert with one placeholder per column: six rows of six placeholders give 36, matching the
	 * 36 column names listed before them.
	 */
	private static final String CREATE_STATEMENT =
    	"insert into TIH.MAINTENANCE_WORKS (" +
    		" ACTION_ORIGIN, APPLICABLE_FOR_TRAFFIC_DIRECTION, " + 
    		"APPLICABLE_FOR_TRAFFICTYPE, AUTOMATICALLY_INITIATED, " + 
    		"CAPACITY_REMAINING, CAUSE_DESCRIPTION, " +
    		"CAUSE_TYPE, COMPLIANCE_OPTION, " +
    		"CONFIDENTIALITY_OVERRIDE, END_TIME, " +
    		"IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, " +
    		"LOCATION, NUMBER_OF_LANES_RESTRICTED, " +
    		"NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, " +
    		"OPERATOR_ACTION_STATUS, ORIGINA_LNUMBER_OF_LANES, " +
    		"PLACES_AT_WHICH_APPLICABLE, PROBABILITY_OF_OCCURRENCE, " +
    		"RELIABLE, RESIDUAL_ROAD_WIDTH, " +
    		"ROAD_MAINTENANCE_TYPE, SEVERITY, " +
    		"SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, " +
    		"SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, " +
    		"SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, " +
    		"SOURCE_COUNTRY, SOURCE_IDENTIFICATION, " +
    		"SOURCE_NAME, SOURCE_TYPE, " +
    		"START_TIME, TRAFFIC_CONSTRICTION_TYPE " +
    	") values (" +
    		" ?, ?, ?, ?, ?, ?, " +
    		"?, ?, ?, ?, ?, ?, " +
    		"?, ?, ?, ?, ?, ?, " +
    		"?, ?, ?, ?, ?, ?, " +
    		"?, ?, ?, ?, ?, ?, " +
    		"?, ?, ?, ?, ?, ?" +
    	")";
	
    /**
     * Sets all 36 columns, including the key column itself, then takes a 37th placeholder in the
     * where clause for the key value of the row to change; the trailing (true = true) is always
     * true and does not narrow the match.
     */
    private static final String UPDATE_STATEMENT =
    	"update TIH.MAINTENANCE_WORKS set" +
    		" ACTION_ORIGIN = ?, APPLICABLE_FOR_TRAFFIC_DIRECTION = ?, " + 
    		"APPLICABLE_FOR_TRAFFICTYPE = ?, AUTOMATICALLY_INITIATED = ?, " + 
    		"CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, " +
    		"CAUSE_TYPE = ?, COMPLIANCE_OPTION = ?, " +
    		"CONFIDENTIALITY_OVERRIDE = ?, END_TIME = ?, " +
    		"IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, " +
    		"LOCATION = ?, NUMBER_OF_LANES_RESTRICTED = ?, " +
    		"NUMBER_OF_OPERATIONAL_LANES = ?, OBJECT_ID = ?, " +
    		"OPERATOR_ACTION_STATUS = ?, ORIGINA_LNUMBER_OF_LANES = ?, " +
    		"PLACES_AT_WHICH_APPLICABLE = ?, PROBABILITY_OF_OCCURRENCE = ?, " +
    		"RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, " +
    		"ROAD_MAINTENANCE_TYPE = ?, SEVERITY = ?, " +
    		"SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, " +
    		"SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, " +
    		"SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, " +
    		"SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, " +
    		"SOURCE_NAME = ?, SOURCE_TYPE = ?, " +
    		"START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ? " +
    	"where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
    
    /**
     * Deletes by the single key placeholder; as in the other statements, the (true = true) term
     * leaves the match unchanged.
     */
    private static final String DELETE_STATEMENT =
    	"delete from TIH.MAINTENANCE_WORKS where " +
    		"(SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
    	
    /**
     * Reads back the same 36 columns, in insert order, for one key value.
     */
    private static final String SELECT_STATEMENT =
	"select" +
		" ACTION_ORIGIN, APPLICABLE_FOR_TRAFFIC_DIRECTION, " + 
		"APPLICABLE_FOR_TRAFFICTYPE, AUTOMATICALLY_INITIATED, " + 
		"CAPACITY_REMAINING, CAUSE_DESCRIPTION, " +
		"CAUSE_TYPE, COMPLIANCE_OPTION, " +
		"CONFIDENTIALITY_OVERRIDE, END_TIME, " +
		"IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, " +
		"LOCATION, NUMBER_OF_LANES_RESTRICTED, " +
		"NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, " +
		"OPERATOR_ACTION_STATUS, ORIGINA_LNUMBER_OF_LANES, " +
		"PLACES_AT_WHICH_APPLICABLE, PROBABILITY_OF_OCCURRENCE, " +
		"RELIABLE, RESIDUAL_ROAD_WIDTH, " +
		"ROAD_MAINTENANCE_TYPE, SEVERITY, " +
		"SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, " +
		"SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, " +
		"SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, " +
		"SOURCE_COUNTRY, SOURCE_IDENTIFICATION, " +
		"SOURCE_NAME, SOURCE_TYPE, " +
		"START_TIME, TRAFFIC_CONSTRICTION_TYPE " +
    "from TIH.MAINTENANCE_WORKS where " +
    	"(SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";

    /**
     * Column descriptors shared by every instance; filled once in the static block below and
     * passed to each JDBCDAO the constructor builds.
     */
    private static Attribute[] attrs;
	
	static {
		try {
			// Thirty-six entries in the statements' column order; the 28th is the PrimaryKey for
			// SITUATION_RECORD_CREATION_REFERENCE, while times map to Timestamp, counts and widths
			// to Number, and LOCATION to Object.
			attrs = new Attribute[] {
				new Attribute ("ACTION_ORIGIN", String.class),
				new Attribute ("APPLICABLE_FOR_TRAFFIC_DIRECTION", String.class),
				new Attribute ("APPLICABLE_FOR_TRAFFICTYPE", String.class),
				new Attribute ("AUTOMATICALLY_INITIATED", String.class),
				new Attribute ("CAPACITY_REMAINING", Number.class),
				new Attribute ("CAUSE_DESCRIPTION", String.class),
				new Attribute ("CAUSE_TYPE", String.class),
				new Attribute ("COMPLIANCE_OPTION", String.class),
				new Attribute ("CONFIDENTIALITY_OVERRIDE", String.class),
				new Attribute ("END_TIME", Timestamp.class),
				new Attribute ("IMPACT_TIMESPACE_PROFILE", String.class),
				new Attribute ("LAST_UPDATE_TIME", Timestamp.class),
				new Attribute ("LOCATION", Object.class),
				new Attribute ("NUMBER_OF_LANES_RESTRICTED", Number.class),
				new Attribute ("NUMBER_OF_OPERATIONAL_LANES", Number.class),
				new Attribute ("OBJECT_ID", Number.class),
				new Attribute ("OPERATOR_ACTION_STATUS", String.class),
				new Attribute ("ORIGINA_LNUMBER_OF_LANES", Number.class),
				new Attribute ("PLACES_AT_WHICH_APPLICABLE", String.class),
				new Attribute ("PROBABILITY_OF_OCCURRENCE", String.class),
				new Attribute ("RELIABLE", String.class),
				new Attribute ("RESIDUAL_ROAD_WIDTH", Number.class),
				new Attribute ("ROAD_MAINTENANCE_TYPE", String.class),
				new Attribute ("SEVERITY", String.class),
				new Attribute ("SITUATION_CONFIDENCE_LEVEL", String.class),
				new Attribute ("SITUATION_NAME", String.class),
				new Attribute ("SITUATION_OVERALL_STATUS", String.class),
				new PrimaryKey ("SITUATION_RECORD_CREATION_REFERENCE", String.class),
				new Attribute ("SITUATION_RECORD_VERSION", Number.class),
				new Attribute ("SITUATIOND_ESCRIPTION", String.class),
				new Attribute ("SOURCE_COUNTRY", String.class),
				new Attribute ("SOURCE_IDENTIFICATION", String.class),
				new Attribute ("SOURCE_NAME", String.class),
				new Attribute ("SOURCE_TYPE", String.class),
				new Attribute ("START_TIME", Timestamp.class),
				new Attribute ("TRAFFIC_CONSTRICTION_TYPE", String.class)
			};
		} catch (Exception e) {
			// Failures while building the attribute list are ignored
		}
	}
	
	/**
	 * Each instance builds its own JDBCDAO from the shared attribute array and the four
	 * statements, and hands it to the superclass.
	 */
	public JDBCMaintenanceWorksDAO()
		throws Exception
	{
		super (new JDBCDAO (
			attrs,
			CREATE_STATEMENT,
			UPDATE_STATEMENT,
			DELETE_STATEMENT,
			SELECT_STATEMENT));
	}

	/**
	 * Obtains a generic Entity from the inherited createEntity_ helper and wraps it so callers
	 * receive a MaintenanceWorksEntity.
	 */
	public ObjectEntity createEntity (DBContext dbContext)
		throws Exception
	{
		Entity ent = createEntity_ (dbContext);
		return new MaintenanceWorksEntity (ent);
	}
	
	/**
	 * Looks up the row matching the given entity via the inherited read_ helper and returns it as
	 * a MaintenanceWorksEntity.
	 */
	public ObjectEntity read (
			DBContext dbContext,
			ObjectEntity objectEntity)
		throws Exception
	{
		// A null entity is rejected with an exception before any database access; the message text
		// names ObjectEntity.read() rather than this class.
		if (objectEntity == null) {
			throw new Exception ("ObjectEntity.read(): bad args");
		}
		Entity ent = read_ (dbContext, objectEntity);
		// When read_ yields null, null is passed straight through instead of a wrapper around
		// nothing, so callers must check for it.
		if (ent == null) {
			return null;
		}
		return new MaintenanceWorksEntity (ent);
	}
	
}
