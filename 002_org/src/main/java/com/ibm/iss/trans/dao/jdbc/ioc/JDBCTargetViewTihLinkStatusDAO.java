/*
 * Gives the object layer create, read, update and delete access to rows of the
 * ioc.target_view_tih_link_status table. A static initializer builds the column list, and the
 * constructor passes it with four fixed SQL statements to a generic JDBCDAO that the superclass
 * wraps. createEntity and read get a generic Entity from inherited helpers and wrap it in a
 * TargetViewTihLinkStatusEntity, so callers get the typed view. The column names and their order
 * in the attribute array match the column lists of the insert, update and select statements, so
 * the three must be changed together.
 */
package com.ibm.iss.trans.dao.jdbc.ioc;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.ioc.TargetViewTihLinkStatusEntity;
import com.ibm.iss.trans.dao.ioc.TargetViewTihLinkStatusDAO;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;

/**
 * JDBC DAO for targetViewTihLinkStatus
 */
public class JDBCTargetViewTihLinkStatusDAO extends TargetViewTihLinkStatusDAO {



    /**
     * The attrs array is already built when this runs, because Java runs the static initializer
     * when the class is first loaded and before any constructor. Each instance gets its own
     * JDBCDAO built from the same shared statements and attribute array.
     */
    public JDBCTargetViewTihLinkStatusDAO() throws Exception {
        super (new JDBCDAO(attrs,
                   CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
    }

    /**
     * Delegates to the inherited createEntity_ for a new generic Entity, then wraps it so the
     * result is a TargetViewTihLinkStatusEntity, not a bare Entity.
     */
    public ObjectEntity createEntity(DBContext dbContext)  throws Exception {
                     Entity entity = this.createEntity_(dbContext);
                     return new TargetViewTihLinkStatusEntity(entity);
    }

    /**
     * Looks up one row by the key values carried in pk and returns it as a typed entity, or null
     * when no row matches.
     */
    public ObjectEntity read(DBContext dbContext, ObjectEntity pk)
                                                         throws Exception {
        // A null key is rejected here with a plain Exception before any database call is made.
        if (pk == null)
            throw new Exception(
                    "ObjectEntity.read(): bad args");

        // The inherited read_ does the lookup, and the null check below treats a null result as a
        // missing row.
        Entity entity = this.read_(dbContext, pk);
        // A missing row returns null instead of throwing, so callers must check for null before
        // using the result.
        if (entity == null) /* then doesn't exist */
            return null;

        return new TargetViewTihLinkStatusEntity(entity);
    }

    /**
     * The update, delete and select statements match one row only by OBJECTID. The "(true = true)"
     * condition is always true, so it never narrows that match. In the update statement the
     * OBJECTID placeholder in the where clause comes after every placeholder in the set list.
     */
    private static final String
    CREATE_STATEMENT = "insert into ioc.target_view_tih_link_status ( ADVISORY_SPEED_LIMIT, ALTERNATE_ROUTE_DELAY, ANY, ASSESSMENTDATETIME, AVERAGE_SPEED, CAPACITY_EXISTING, DATASOURCEID, DELETEFLAG, DESCRIPTION, ENDDATETIME, EVENT_DESCRIPTION_TIME, LANES_NUMBER_OPEN, LASTUPDATEDATETIME, LEVEL_OF_SERVICE, LINK_ID, LINK_NAME_FILTER, LINK_STATUS, LINK_TYPE, LOCATION, NAME, NETWORK_ID, OBJECTID, OCCUPANCY, OVER_SATURATED_THRESHOLD, PRIORITY_TYPE, RESTRICTION_AXLE_COUNT, RESTRICTION_HEIGHT, RESTRICTION_LENGTH, RESTRICTION_UNITS, RESTRICTION_WEIGHT, RESTRICTION_WEIGHT_AXLE, RESTRICTION_WIDTH, ROUTING_CONDITION, SATURATION_FLAG, SHAPE, SPEED_LIMIT, SPEED_LIMIT_UNITS, SPEED_VEHICLE_ESTIMATED, STARTDATETIME, SURFACE_CONDITION, TIMEZONEOFFSET, TRAFFIC_CONCENTRATION, TRAFFIC_HEADWAY, TRAVEL_TIME, TRAVEL_TIME_INCREASE, TRUCK_SPEED_LIMIT, VOLUME ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
    UPDATE_STATEMENT = "update ioc.target_view_tih_link_status set ADVISORY_SPEED_LIMIT = ?, ALTERNATE_ROUTE_DELAY = ?, ANY = ?, ASSESSMENTDATETIME = ?, AVERAGE_SPEED = ?, CAPACITY_EXISTING = ?, DATASOURCEID = ?, DELETEFLAG = ?, DESCRIPTION = ?, ENDDATETIME = ?, EVENT_DESCRIPTION_TIME = ?, LANES_NUMBER_OPEN = ?, LASTUPDATEDATETIME = ?, LEVEL_OF_SERVICE = ?, LINK_ID = ?, LINK_NAME_FILTER = ?, LINK_STATUS = ?, LINK_TYPE = ?, LOCATION = ?, NAME = ?, NETWORK_ID = ?, OBJECTID = ?, OCCUPANCY = ?, OVER_SATURATED_THRESHOLD = ?, PRIORITY_TYPE = ?, RESTRICTION_AXLE_COUNT = ?, RESTRICTION_HEIGHT = ?, RESTRICTION_LENGTH = ?, RESTRICTION_UNITS = ?, RESTRICTION_WEIGHT = ?, RESTRICTION_WEIGHT_AXLE = ?, RESTRICTION_WIDTH = ?, ROUTING_CONDITION = ?, SATURATION_FLAG = ?, SHAPE = ?, SPEED_LIMIT = ?, SPEED_LIMIT_UNITS = ?, SPEED_VEHICLE_ESTIMATED = ?, STARTDATETIME = ?, SURFACE_CONDITION = ?, TIMEZONEOFFSET = ?, TRAFFIC_CONCENTRATION = ?, TRAFFIC_HEADWAY = ?, TRAVEL_TIME = ?, TRAVEL_TIME_INCREASE = ?, TRUCK_SPEED_LIMIT = ?, VOLUME = ? where (OBJECTID = ?) and (true = true)",
    DELETE_STATEMENT = "delete from ioc.target_view_tih_link_status where (OBJECTID = ?) and (true = true)",
    SELECT_STATEMENT = "select ADVISORY_SPEED_LIMIT, ALTERNATE_ROUTE_DELAY, ANY, ASSESSMENTDATETIME, AVERAGE_SPEED, CAPACITY_EXISTING, DATASOURCEID, DELETEFLAG, DESCRIPTION, ENDDATETIME, EVENT_DESCRIPTION_TIME, LANES_NUMBER_OPEN, LASTUPDATEDATETIME, LEVEL_OF_SERVICE, LINK_ID, LINK_NAME_FILTER, LINK_STATUS, LINK_TYPE, LOCATION, NAME, NETWORK_ID, OBJECTID, OCCUPANCY, OVER_SATURATED_THRESHOLD, PRIORITY_TYPE, RESTRICTION_AXLE_COUNT, RESTRICTION_HEIGHT, RESTRICTION_LENGTH, RESTRICTION_UNITS, RESTRICTION_WEIGHT, RESTRICTION_WEIGHT_AXLE, RESTRICTION_WIDTH, ROUTING_CONDITION, SATURATION_FLAG, SHAPE, SPEED_LIMIT, SPEED_LIMIT_UNITS, SPEED_VEHICLE_ESTIMATED, STARTDATETIME, SURFACE_CONDITION, TIMEZONEOFFSET, TRAFFIC_CONCENTRATION, TRAFFIC_HEADWAY, TRAVEL_TIME, TRAVEL_TIME_INCREASE, TRUCK_SPEED_LIMIT, VOLUME from ioc.target_view_tih_link_status where (OBJECTID = ?) and (true = true)";
    
    /**
     * Column metadata in the same order as the statement column lists, paired with the Java type
     * each value is treated as: Number, String or Object.
     */
    private static Attribute[] attrs;
    
    static {
// If building the array throws, the stack trace is printed and attrs keeps its default value of
// null. Class loading still finishes in that case.
try {
    // OBJECTID is the only entry built as a PrimaryKey rather than a plain Attribute, which
    // matches the where clauses above. The date-time fields, LOCATION and SHAPE are typed as
    // Object, so their values are held without a narrower Java type.
    attrs = new Attribute[] {
		new Attribute("ADVISORY_SPEED_LIMIT",java.lang.Number.class),
		new Attribute("ALTERNATE_ROUTE_DELAY",java.lang.Number.class),
		new Attribute("ANY",java.lang.String.class),
		new Attribute("ASSESSMENTDATETIME",java.lang.Object.class),
		new Attribute("AVERAGE_SPEED",java.lang.Number.class),
		new Attribute("CAPACITY_EXISTING",java.lang.Number.class),
		new Attribute("DATASOURCEID",java.lang.Number.class),
		new Attribute("DELETEFLAG",java.lang.Number.class),
		new Attribute("DESCRIPTION",java.lang.String.class),
		new Attribute("ENDDATETIME",java.lang.Object.class),
		new Attribute("EVENT_DESCRIPTION_TIME",java.lang.Number.class),
		new Attribute("LANES_NUMBER_OPEN",java.lang.Number.class),
		new Attribute("LASTUPDATEDATETIME",java.lang.Object.class),
		new Attribute("LEVEL_OF_SERVICE",java.lang.String.class),
		new Attribute("LINK_ID",java.lang.String.class),
		new Attribute("LINK_NAME_FILTER",java.lang.String.class),
		new Attribute("LINK_STATUS",java.lang.String.class),
		new Attribute("LINK_TYPE",java.lang.String.class),
		new Attribute("LOCATION",java.lang.Object.class),
		new Attribute("NAME",java.lang.String.class),
		new Attribute("NETWORK_ID",java.lang.String.class),
		new PrimaryKey("OBJECTID",java.lang.Number.class),
		new Attribute("OCCUPANCY",java.lang.Number.class),
		new Attribute("OVER_SATURATED_THRESHOLD",java.lang.Number.class),
		new Attribute("PRIORITY_TYPE",java.lang.String.class),
		new Attribute("RESTRICTION_AXLE_COUNT",java.lang.Number.class),
		new Attribute("RESTRICTION_HEIGHT",java.lang.Number.class),
		new Attribute("RESTRICTION_LENGTH",java.lang.Number.class),
		new Attribute("RESTRICTION_UNITS",java.lang.String.class),
		new Attribute("RESTRICTION_WEIGHT",java.lang.Number.class),
		new Attribute("RESTRICTION_WEIGHT_AXLE",java.lang.Number.class),
		new Attribute("RESTRICTION_WIDTH",java.lang.Number.class),
		new Attribute("ROUTING_CONDITION",java.lang.Number.class),
		new Attribute("SATURATION_FLAG",java.lang.String.class),
		new Attribute("SHAPE",java.lang.Object.class),
		new Attribute("SPEED_LIMIT",java.lang.Number.class),
		new Attribute("SPEED_LIMIT_UNITS",java.lang.String.class),
		new Attribute("SPEED_VEHICLE_ESTIMATED",java.lang.Number.class),
		new Attribute("STARTDATETIME",java.lang.Object.class),
		new Attribute("SURFACE_CONDITION",java.lang.String.class),
		new Attribute("TIMEZONEOFFSET",java.lang.Number.class),
		new Attribute("TRAFFIC_CONCENTRATION",java.lang.Number.class),
		new Attribute("TRAFFIC_HEADWAY",java.lang.Number.class),
		new Attribute("TRAVEL_TIME",java.lang.Number.class),
		new Attribute("TRAVEL_TIME_INCREASE",java.lang.Number.class),
		new Attribute("TRUCK_SPEED_LIMIT",java.lang.Number.class),
		new Attribute("VOLUME",java.lang.Number.class),	};
} catch(Exception shouldntHappen) {shouldntHappen.printStackTrace();}	}
    
   
}
