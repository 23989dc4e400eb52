/*
 * Maps rows of the ioc.target_view_tih_link_link_status table to entities through JDBC. The class
 * holds SQL text for insert, update, delete and select, plus a static attribute list naming each
 * column with its Java type and marking OBJECTID as the primary key. The constructor hands these
 * to a JDBCDAO that its parent wraps. The two overrides call the parent's createEntity_ and read_
 * and wrap the returned Entity in a TargetViewTihLinkLinkStatusEntity.
 */
package com.ibm.iss.trans.dao.jdbc.ioc;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.ioc.TargetViewTihLinkLinkStatusEntity;
import com.ibm.iss.trans.dao.ioc.TargetViewTihLinkLinkStatusDAO;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;

import java.sql.Timestamp;

public class JDBCTargetViewTihLinkLinkStatusDAO  extends TargetViewTihLinkLinkStatusDAO {


	/**
	 * Columns are listed alphabetically, in the same order as attrs, so positional placeholders
	 * line up with attribute positions; adding or moving a column means editing this list, the
	 * other statements and attrs together.
	 */
	private static final String CREATE_STATEMENT = "insert into ioc.target_view_tih_link_link_status ( ADVISORY_SPEED_LIMIT, ALTERNATE_ROUTE_DELAY, ANY, ASSESSMENTDATETIME, AVERAGE_SPEED, CAPACITY_EXISTING, DATASOURCEID, DELETEFLAG, DESCRIPTION, ENDDATETIME, EVENT_DESCRIPTION_TIME, LANES_NUMBER_OPEN, LASTUPDATEDATETIME, LEVEL_OF_SERVICE, LINK_ID, LINK_NAME_FILTER, LINK_STATUS, LINK_TYPE, LOCATION, NAME, NETWORK_ID, OBJECTID, OCCUPANCY, OVER_SATURATED_THRESHOLD, PRIORITY_TYPE, RESTRICTION_AXLE_COUNT, RESTRICTION_HEIGHT, RESTRICTION_LENGTH, RESTRICTION_UNITS, RESTRICTION_WEIGHT, RESTRICTION_WEIGHT_AXLE, RESTRICTION_WIDTH, ROUTING_CONDITION, SATURATION_FLAG, SHAPE, SPEED_LIMIT, SPEED_LIMIT_UNITS, SPEED_VEHICLE_ESTIMATED, STARTDATETIME, SURFACE_CONDITION, TIMEZONEOFFSET, TRAFFIC_CONCENTRATION, TRAFFIC_HEADWAY, TRAVEL_TIME, TRAVEL_TIME_INCREASE, TRUCK_SPEED_LIMIT, VOLUME ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * The bound values follow the column order of attrs, with one extra placeholder at the end for
	 * the OBJECTID key; the (true = true) term is always true and adds no filtering.
	 */
	private static final String UPDATE_STATEMENT = "update ioc.target_view_tih_link_link_status set ADVISORY_SPEED_LIMIT = ?, ALTERNATE_ROUTE_DELAY = ?, ANY = ?, ASSESSMENTDATETIME = ?, AVERAGE_SPEED = ?, CAPACITY_EXISTING = ?, DATASOURCEID = ?, DELETEFLAG = ?, DESCRIPTION = ?, ENDDATETIME = ?, EVENT_DESCRIPTION_TIME = ?, LANES_NUMBER_OPEN = ?, LASTUPDATEDATETIME = ?, LEVEL_OF_SERVICE = ?, LINK_ID = ?, LINK_NAME_FILTER = ?, LINK_STATUS = ?, LINK_TYPE = ?, LOCATION = ?, NAME = ?, NETWORK_ID = ?, OBJECTID = ?, OCCUPANCY = ?, OVER_SATURATED_THRESHOLD = ?, PRIORITY_TYPE = ?, RESTRICTION_AXLE_COUNT = ?, RESTRICTION_HEIGHT = ?, RESTRICTION_LENGTH = ?, RESTRICTION_UNITS = ?, RESTRICTION_WEIGHT = ?, RESTRICTION_WEIGHT_AXLE = ?, RESTRICTION_WIDTH = ?, ROUTING_CONDITION = ?, SATURATION_FLAG = ?, SHAPE = ?, SPEED_LIMIT = ?, SPEED_LIMIT_UNITS = ?, SPEED_VEHICLE_ESTIMATED = ?, STARTDATETIME = ?, SURFACE_CONDITION = ?, TIMEZONEOFFSET = ?, TRAFFIC_CONCENTRATION = ?, TRAFFIC_HEADWAY = ?, TRAVEL_TIME = ?, TRAVEL_TIME_INCREASE = ?, TRUCK_SPEED_LIMIT = ?, VOLUME = ? where (OBJECTID = ?) and (true = true)";
	/**
	 * Deletes by OBJECTID only, the single column that attrs marks with PrimaryKey.
	 */
	private static final String DELETE_STATEMENT = "delete from ioc.target_view_tih_link_link_status where (OBJECTID = ?) and (true = true)";
	/**
	 * LOCATION is not read directly but converted with st_astext() and cast to VARCHAR(10024), so
	 * the column comes back as geometry text; SHAPE, though also typed Object in attrs, is
	 * selected without any conversion.
	 */
	private static final String SELECT_STATEMENT = "select ADVISORY_SPEED_LIMIT, ALTERNATE_ROUTE_DELAY, ANY, ASSESSMENTDATETIME, AVERAGE_SPEED, CAPACITY_EXISTING, DATASOURCEID, DELETEFLAG, DESCRIPTION, ENDDATETIME, EVENT_DESCRIPTION_TIME, LANES_NUMBER_OPEN, LASTUPDATEDATETIME, LEVEL_OF_SERVICE, LINK_ID, LINK_NAME_FILTER, LINK_STATUS, LINK_TYPE, cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION,NAME, NETWORK_ID, OBJECTID, OCCUPANCY, OVER_SATURATED_THRESHOLD, PRIORITY_TYPE, RESTRICTION_AXLE_COUNT, RESTRICTION_HEIGHT, RESTRICTION_LENGTH, RESTRICTION_UNITS, RESTRICTION_WEIGHT, RESTRICTION_WEIGHT_AXLE, RESTRICTION_WIDTH, ROUTING_CONDITION, SATURATION_FLAG, SHAPE, SPEED_LIMIT, SPEED_LIMIT_UNITS, SPEED_VEHICLE_ESTIMATED, STARTDATETIME, SURFACE_CONDITION, TIMEZONEOFFSET, TRAFFIC_CONCENTRATION, TRAFFIC_HEADWAY, TRAVEL_TIME, TRAVEL_TIME_INCREASE, TRUCK_SPEED_LIMIT, VOLUME from ioc.target_view_tih_link_link_status where (OBJECTID = ?) and (true = true)";
    /**
     * Built once when the class loads and shared by every instance, since the constructor passes
     * this same static array to each JDBCDAO.
     */
    private static Attribute[] attrs;

    static {
        try {
           	// Types are declared per column: Number for numeric fields, Timestamp for the four
           	// date-time columns, Object for LOCATION and SHAPE, and PrimaryKey instead of
           	// Attribute for OBJECTID.
           	attrs = new Attribute[]{new Attribute("ADVISORY_SPEED_LIMIT", Number.class), new Attribute("ALTERNATE_ROUTE_DELAY", Number.class), new Attribute("ANY", String.class), new Attribute("ASSESSMENTDATETIME", Timestamp.class), new Attribute("AVERAGE_SPEED", Number.class), new Attribute("CAPACITY_EXISTING", Number.class), new Attribute("DATASOURCEID", Number.class), new Attribute("DELETEFLAG", Number.class), new Attribute("DESCRIPTION", String.class), new Attribute("ENDDATETIME", Timestamp.class), new Attribute("EVENT_DESCRIPTION_TIME", Number.class), new Attribute("LANES_NUMBER_OPEN", Number.class), new Attribute("LASTUPDATEDATETIME", Timestamp.class), new Attribute("LEVEL_OF_SERVICE", String.class), new Attribute("LINK_ID", String.class), new Attribute("LINK_NAME_FILTER", String.class), new Attribute("LINK_STATUS", String.class), new Attribute("LINK_TYPE", String.class), new Attribute("LOCATION", Object.class), new Attribute("NAME", String.class), new Attribute("NETWORK_ID", String.class), new PrimaryKey("OBJECTID", Number.class), new Attribute("OCCUPANCY", Number.class), new Attribute("OVER_SATURATED_THRESHOLD", Number.class), new Attribute("PRIORITY_TYPE", String.class), new Attribute("RESTRICTION_AXLE_COUNT", Number.class), new Attribute("RESTRICTION_HEIGHT", Number.class), new Attribute("RESTRICTION_LENGTH", Number.class), new Attribute("RESTRICTION_UNITS", String.class), new Attribute("RESTRICTION_WEIGHT", Number.class), new Attribute("RESTRICTION_WEIGHT_AXLE", Number.class), new Attribute("RESTRICTION_WIDTH", Number.class), new Attribute("ROUTING_CONDITION", Number.class), new Attribute("SATURATION_FLAG", String.class), new Attribute("SHAPE", Object.class), new Attribute("SPEED_LIMIT", Number.class), new Attribute("SPEED_LIMIT_UNITS", String.class), new Attribute("SPEED_VEHICLE_ESTIMATED", Number.class), new Attribute("STARTDATETIME", Timestamp.class), new Attribute("SURFACE_CONDITION", String.class), new Attribute("TIMEZONEOFFSET", Number.class), new Attribute("TRAFFIC_CONCENTRATION", Number.class), new Attribute("TRAFFIC_HEADWAY", Number.class), new Attribute("TRAVEL_TIME", Number.class), new Attribute("TRAVEL_TIME_INCREASE", Number.class), new Attribute("TRUCK_SPEED_LIMIT", Number.class), new Attribute("VOLUME", Number.class)};
        } catch (Exception shouldntHappen) {
	        // If building the array throws, the trace is printed and attrs is left null, and
	        // construction of the class still goes on.
	        shouldntHappen.printStackTrace();
        }
    }

	/**
	 * Each instance builds its own JDBCDAO from the shared attrs and the four statements; any
	 * exception from that construction is passed to the caller.
	 */
	public JDBCTargetViewTihLinkLinkStatusDAO() throws Exception {
		super(new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
	}

    /**
     * Gets a generic Entity from the parent's createEntity_ and wraps it in the view-specific
     * entity type, so callers receive an ObjectEntity rather than the bare Entity.
     */
    @Override
    public ObjectEntity createEntity(DBContext dbContext) throws Exception {
		Entity entity = createEntity_(dbContext);
		return new TargetViewTihLinkLinkStatusEntity(entity);
    }

	/**
	 * Rejects a null argument before any database work, and when read_ returns null, returns null
	 * directly instead of wrapping it.
	 */
	@Override
	public ObjectEntity read(DBContext dbContext, ObjectEntity objectEntity) throws Exception {
		if (objectEntity == null) throw new Exception("ObjectEntity.read(): bad args");
		Entity entity = null;
		if ((entity = read_(dbContext, objectEntity)) == null) return null;
		return new TargetViewTihLinkLinkStatusEntity(entity);
	}

}
