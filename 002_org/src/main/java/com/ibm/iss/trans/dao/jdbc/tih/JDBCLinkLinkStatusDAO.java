/*
 * Maps link status records between Java entities and SQL through JDBC. The constructor passes the
 * attribute list and four statements, wrapped in a JDBCDAO, to the superclass constructor.
 * createEntity and read call the inherited createEntity_ and read_ helpers and wrap the generic
 * Entity they return in a LinkLinkStatusEntity. Inserts, updates and deletes target
 * TIH.LINK_LINK_STATUS, while the select joins TIH.LINK with the newest TIH.LINK_STATUS row for
 * each link. OBJECT_ID is the one PrimaryKey attribute, and it is the column that picks the row in
 * the update, delete and select statements.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.LinkLinkStatusEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.LinkLinkStatusDAO;

import java.sql.Timestamp;

/**
 * Concrete JDBC form of LinkLinkStatusDAO; every column name, type and SQL text it uses is fixed
 * in the static members below.
 */
public class JDBCLinkLinkStatusDAO extends LinkLinkStatusDAO {

	/*
	 * ------------------------------------------------------------------------
	 * Constructor
	 * ------------------------------------------------------------------------
	 */

	public JDBCLinkLinkStatusDAO() throws Exception {
		// attrs is filled by the static initializer before any instance is built, so the JDBCDAO
		// always receives the array as that block left it; the four strings are compile-time
		// constants and need no initialization order.
		super ( new JDBCDAO ( attrs, CREATE_STATEMENT,	UPDATE_STATEMENT, DELETE_STATEMENT,	SELECT_STATEMENT ) );
	} // Constructor
	
	/*
	 * ------------------------------------------------------------------------
	 * Create new entity.
	 * ------------------------------------------------------------------------
	 */
	@Override
	public ObjectEntity createEntity( DBContext ctx ) throws Exception {
		// The superclass helper builds the generic Entity, and this method only gives it the typed
		// LinkLinkStatusEntity wrapper.
		Entity e = createEntity_( ctx );
		return new LinkLinkStatusEntity ( e );
	} // createEntity()
	
	/*
	 * ------------------------------------------------------------------------
	 * Read object from database.
	 * ------------------------------------------------------------------------
	 */
	@Override
	public ObjectEntity read( DBContext ctx, ObjectEntity arg ) throws Exception {
		// A null argument is rejected at once with an exception, before the read_ helper is ever
		// reached.
		if ( arg == null ) {
			throw new Exception ( "ObjectEntity.read(): bad args" );
		}
		Entity e = read_( ctx, arg );
		// A null from read_ is passed straight through as null to the caller rather than wrapped,
		// so callers must check for it.
		if ( e == null ) {
			return null;
		}
		return new LinkLinkStatusEntity ( e );
	} // read()
	
	/**
	 * Holds thirty-five attributes, one per column, in alphabetical order; CREATE_STATEMENT,
	 * UPDATE_STATEMENT and SELECT_STATEMENT list their columns in this same order, so any added,
	 * removed or renamed column has to be changed in the array and in each of those strings
	 * together.
	 */
	private static Attribute attrs[];
	
	static {
		try {
			// OBJECT_ID is declared as a PrimaryKey rather than a plain Attribute, matching its
			// use as the row filter in the update, delete and select statements; LINK_NAME and
			// LOCATION are typed as Object, and the select returns LOCATION as text.
			attrs = new Attribute[] {
					new Attribute ( "ADVISORY_SPEED_LIMIT", Number.class ),
					new Attribute ( "ALTERNATE_ROUTE_DELAY", Number.class ),
					new Attribute ( "ANY", String.class ),
					new Attribute ( "AVERAGE_SPEED", Number.class ),
					new Attribute ( "CAPACITY_EXISTING", Number.class ),
					new Attribute ( "EVENT_DESCRIPTION_TIME", Number.class ),
					new Attribute ( "LANES_NUMBER_OPEN", Number.class ),
					new Attribute ( "LAST_UPDATE_TIME", Timestamp.class ),
					new Attribute ( "LEVEL_OF_SERVICE", String.class ),
					new Attribute ( "LINK_ID", String.class ),
					new Attribute ( "LINK_NAME", Object.class ),
					new Attribute ( "LINK_STATUS", String.class ),
					new Attribute ( "LOCATION", Object.class ),
					new PrimaryKey ( "OBJECT_ID", Number.class ),
					new Attribute ( "OCCUPANCY", Number.class ),
					new Attribute ( "OVER_SATURATED_THRESHOLD", Number.class ),
					new Attribute ( "PRIORITY_TYPE", String.class ),
					new Attribute ( "RESTRICTION_AXLE_COUNT", Number.class ),
					new Attribute ( "RESTRICTION_HEIGHT", Number.class ),
					new Attribute ( "RESTRICTION_LENGTH", Number.class ),
					new Attribute ( "RESTRICTION_UNITS", String.class ),
					new Attribute ( "RESTRICTION_WEIGHT", Number.class ),
					new Attribute ( "RESTRICTION_WEIGHT_AXLE", Number.class ),
					new Attribute ( "RESTRICTION_WIDTH", Number.class ),
					new Attribute ( "SATURATION_FLAG", String.class ),
					new Attribute ( "SPEED_LIMIT", Number.class ),
					new Attribute ( "SPEED_LIMIT_UNITS", String.class ),
					new Attribute ( "SPEED_VEHICLE_ESTIMATED", Number.class ),
					new Attribute ( "SURFACE_CONDITION", String.class ),
					new Attribute ( "TRAFFIC_CONCENTRATION", Number.class ),
					new Attribute ( "TRAFFIC_HEADWAY", Number.class ),
					new Attribute ( "TRAVEL_TIME", Number.class ),
					new Attribute ( "TRAVEL_TIME_INCREASE", Number.class ),
					new Attribute ( "TRUCK_SPEED_LIMIT", Number.class ),					
					new Attribute ( "VOLUME", Number.class ),					
			};
		}
		catch ( Exception e ) {
		}
	};
	/**
	 * Has thirty-five columns and thirty-five placeholders, one for each entry of attrs in the
	 * same order, with OBJECT_ID in the fourteenth position.
	 */
	static private final String CREATE_STATEMENT = "insert into TIH.LINK_LINK_STATUS ( ADVISORY_SPEED_LIMIT, ALTERNATE_ROUTE_DELAY, ANY, AVERAGE_SPEED, CAPACITY_EXISTING, EVENT_DESCRIPTION_TIME, LANES_NUMBER_OPEN, LAST_UPDATE_TIME, LEVEL_OF_SERVICE, LINK_ID, LINK_NAME, LINK_STATUS, LOCATION, OBJECT_ID, OCCUPANCY, OVER_SATURATED_THRESHOLD, PRIORITY_TYPE, RESTRICTION_AXLE_COUNT, RESTRICTION_HEIGHT, RESTRICTION_LENGTH, RESTRICTION_UNITS, RESTRICTION_WEIGHT, RESTRICTION_WEIGHT_AXLE, RESTRICTION_WIDTH, SATURATION_FLAG, SPEED_LIMIT, SPEED_LIMIT_UNITS, SPEED_VEHICLE_ESTIMATED, SURFACE_CONDITION, TRAFFIC_CONCENTRATION, TRAFFIC_HEADWAY, TRAVEL_TIME, TRAVEL_TIME_INCREASE, TRUCK_SPEED_LIMIT, VOLUME ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Sets all thirty-five columns, OBJECT_ID included, so it has thirty-five placeholders in the
	 * set list and a thirty-sixth, the OBJECT_ID of the row to change, in the where clause.
	 */
	static private final String UPDATE_STATEMENT = "update TIH.LINK_LINK_STATUS set ADVISORY_SPEED_LIMIT = ?, ALTERNATE_ROUTE_DELAY = ?, ANY = ?, AVERAGE_SPEED = ?, CAPACITY_EXISTING = ?, EVENT_DESCRIPTION_TIME = ?, LANES_NUMBER_OPEN = ?, LAST_UPDATE_TIME = ?, LEVEL_OF_SERVICE = ?, LINK_ID = ?, LINK_NAME = ?, LINK_STATUS = ?, LOCATION = ?, OBJECT_ID = ?, OCCUPANCY = ?, OVER_SATURATED_THRESHOLD = ?, PRIORITY_TYPE = ?, RESTRICTION_AXLE_COUNT = ?, RESTRICTION_HEIGHT = ?, RESTRICTION_LENGTH = ?, RESTRICTION_UNITS = ?, RESTRICTION_WEIGHT = ?, RESTRICTION_WEIGHT_AXLE = ?, RESTRICTION_WIDTH = ?, SATURATION_FLAG = ?, SPEED_LIMIT = ?, SPEED_LIMIT_UNITS = ?, SPEED_VEHICLE_ESTIMATED = ?, SURFACE_CONDITION = ?, TRAFFIC_CONCENTRATION = ?, TRAFFIC_HEADWAY = ?, TRAVEL_TIME = ?, TRAVEL_TIME_INCREASE = ?, TRUCK_SPEED_LIMIT = ?, VOLUME = ? where (OBJECT_ID = ?) and (true = true)";
	/**
	 * Takes a single placeholder, the OBJECT_ID of the row to remove from TIH.LINK_LINK_STATUS.
	 */
	static private final String DELETE_STATEMENT = "delete from TIH.LINK_LINK_STATUS where (OBJECT_ID = ?) and (true = true)";
	/**
	 * Returns the link's identifying columns (LINK_ID, LINK_NAME, LOCATION, OBJECT_ID) from
	 * TIH.LINK. Every other column comes from the TIH.LINK_STATUS row with the latest
	 * LAST_UPDATE_TIME for that LINK_ID. Only rows after the date literal count. The outer join
	 * keeps links with no status row, and their status columns are null. LOCATION is returned as
	 * text through st_astext. The single placeholder, in the where clause, is OBJECT_ID.
	 */
	static private final String SELECT_STATEMENT = "select LINK_STATUS.ADVISORY_SPEED_LIMIT,LINK_STATUS.ALTERNATE_ROUTE_DELAY,LINK_STATUS.ANY, LINK_STATUS.AVERAGE_SPEED,LINK_STATUS.CAPACITY_EXISTING,LINK_STATUS.EVENT_DESCRIPTION_TIME,LINK_STATUS.LANES_NUMBER_OPEN,LINK_STATUS.LAST_UPDATE_TIME,LINK_STATUS.LEVEL_OF_SERVICE,LINK.LINK_ID,LINK.LINK_NAME,LINK_STATUS.LINK_STATUS,cast(LINK.LOCATION..st_astext() as VARCHAR(10024)) as LOCATION,LINK.OBJECT_ID,LINK_STATUS.OCCUPANCY,LINK_STATUS.OVER_SATURATED_THRESHOLD,LINK_STATUS.PRIORITY_TYPE,LINK_STATUS.RESTRICTION_AXLE_COUNT,LINK_STATUS.RESTRICTION_HEIGHT,LINK_STATUS.RESTRICTION_LENGTH,LINK_STATUS.RESTRICTION_UNITS,LINK_STATUS.RESTRICTION_WEIGHT,LINK_STATUS.RESTRICTION_WEIGHT_AXLE,LINK_STATUS.RESTRICTION_WIDTH,LINK_STATUS.SATURATION_FLAG,LINK_STATUS.SPEED_LIMIT,LINK_STATUS.SPEED_LIMIT_UNITS,LINK_STATUS.SPEED_VEHICLE_ESTIMATED,LINK_STATUS.SURFACE_CONDITION,LINK_STATUS.TRAFFIC_CONCENTRATION,LINK_STATUS.TRAFFIC_HEADWAY,LINK_STATUS.TRAVEL_TIME,LINK_STATUS.TRAVEL_TIME_INCREASE,LINK_STATUS.TRUCK_SPEED_LIMIT,LINK_STATUS.VOLUME from TIH.LINK LINK left outer join (select ALL_.* from TIH.LINK_STATUS ALL_ join (select LINK_ID,max(LAST_UPDATE_TIME) as LAST_UPDATE_TIME from TIH.LINK_STATUS where (LAST_UPDATE_TIME > \'2012-01-01\') group by LINK_ID) LATEST on ALL_.LINK_ID = LATEST.LINK_ID and ALL_.LAST_UPDATE_TIME = LATEST.LAST_UPDATE_TIME) LINK_STATUS on LINK_STATUS.LINK_ID = LINK.LINK_ID where LINK.OBJECT_ID = ?";
};
