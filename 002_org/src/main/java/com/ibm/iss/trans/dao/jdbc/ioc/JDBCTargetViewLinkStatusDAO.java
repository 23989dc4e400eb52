/*
 * Maps the ioc.target_view_link_status table to TargetViewLinkStatusEntity objects. A static
 * initializer builds the attribute list once, and the constructor hands the SQL statements and
 * that list to a plain JDBCDAO, which it gives to the superclass. The order of attrs is the
 * contract: columns and placeholders in the insert, update set list and select all follow it, and
 * a value's position decides which column it fills. createEntity and read get a generic Entity
 * from the superclass helpers and wrap it in a TargetViewLinkStatusEntity.
 */
package com.ibm.iss.trans.dao.jdbc.ioc;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.ioc.TargetViewLinkStatusEntity;
import com.ibm.iss.trans.dao.ioc.TargetViewLinkStatusDAO;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;

public class JDBCTargetViewLinkStatusDAO extends TargetViewLinkStatusDAO
{
	/**
	 * Column list and placeholders follow attrs order exactly, so the value at attrs position i
	 * binds to the i-th placeholder. Adding or moving a column means changing this, the update and
	 * select statements, and attrs together.
	 */
	private static final String CREATE_STATEMENT =
			"insert into ioc.target_view_link_status ( "
					+ "ADVISORY_SPEED_LIMIT, "
					+ "ALTERNATE_ROUTE_DELAY, "
					+ "ANY, "
					+ "ASSESSMENTDATETIME, "
					+ "CAPACITY_EXISTING, "
					+ "DATASOURCEID, "
					+ "DELETEFLAG, "
					+ "DESCRIPTION, "
					+ "ENDDATETIME, "
					+ "EVENT_DESCRIPTION_TIME, "
					+ "LANES_NUMBER_OPEN, "
					+ "LASTUPDATEDATETIME, "
					+ "LEVEL_OF_SERVICE, "
					+ "LINK_ID, "
					+ "LINK_NAME_FILTER, "
					+ "LINK_STATUS, "
					+ "LINK_TYPE, "
					+ "LOCATION, "
					+ "NAME, "
					+ "NETWORK_ID, "
					+ "OBJECTID, "
					+ "OCCUPANCY, "
					+ "OVER_SATURATED_THRESHOLD, "
					+ "PRIORITY_TYPE, "
					+ "RESTRICTION_AXLE_COUNT, "
					+ "RESTRICTION_HEIGHT, "
					+ "RESTRICTION_LENGTH, "
					+ "RESTRICTION_UNITS, "
					+ "RESTRICTION_WEIGHT, "
					+ "RESTRICTION_WEIGHT_AXLE, "
					+ "RESTRICTION_WIDTH, "
					+ "ROUTING_CONDITION, "
					+ "SATURATION_FLAG, "
					+ "SHAPE, "
					+ "SPEED_LIMIT, "
					+ "SPEED_LIMIT_UNITS, "
					+ "SPEED_VEHICLE_ESTIMATED, "
					+ "STARTDATETIME, "
					+ "SURFACE_CONDITION, "
					+ "TIMEZONEOFFSET, "
					+ "TRAFFIC_CONCENTRATION, "
					+ "TRAFFIC_HEADWAY, "
					+ "TRAVEL_TIME, "
					+ "TRAVEL_TIME_INCREASE, "
					+ "TRUCK_SPEED_LIMIT, "
					+ "VOLUME "
					+ ") values ( "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?, "
					+ "?"
					+ ")";

	/**
	 * Each set column pairs with the attrs entry at the same position; the last placeholder is the
	 * key OBJECTID of the row to change. (true = true) holds for every row and narrows nothing.
	 */
	private static final String UPDATE_STATEMENT =
			"update ioc.target_view_link_status set "
					+ "ADVISORY_SPEED_LIMIT = ?, "
					+ "ALTERNATE_ROUTE_DELAY = ?, "
					+ "ANY = ?, "
					+ "ASSESSMENTDATETIME = ?, "
					+ "CAPACITY_EXISTING = ?, "
					+ "DATASOURCEID = ?, "
					+ "DELETEFLAG = ?, "
					+ "DESCRIPTION = ?, "
					+ "ENDDATETIME = ?, "
					+ "EVENT_DESCRIPTION_TIME = ?, "
					+ "LANES_NUMBER_OPEN = ?, "
					+ "LASTUPDATEDATETIME = ?, "
					+ "LEVEL_OF_SERVICE = ?, "
					+ "LINK_ID = ?, "
					+ "LINK_NAME_FILTER = ?, "
					+ "LINK_STATUS = ?, "
					+ "LINK_TYPE = ?, "
					+ "LOCATION = ?, "
					+ "NAME = ?, "
					+ "NETWORK_ID = ?, "
					+ "OBJECTID = ?, "
					+ "OCCUPANCY = ?, "
					+ "OVER_SATURATED_THRESHOLD = ?, "
					+ "PRIORITY_TYPE = ?, "
					+ "RESTRICTION_AXLE_COUNT = ?, "
					+ "RESTRICTION_HEIGHT = ?, "
					+ "RESTRICTION_LENGTH = ?, "
					+ "RESTRICTION_UNITS = ?, "
					+ "RESTRICTION_WEIGHT = ?, "
					+ "RESTRICTION_WEIGHT_AXLE = ?, "
					+ "RESTRICTION_WIDTH = ?, "
					+ "ROUTING_CONDITION = ?, "
					+ "SATURATION_FLAG = ?, "
					+ "SHAPE = ?, "
					+ "SPEED_LIMIT = ?, "
					+ "SPEED_LIMIT_UNITS = ?, "
					+ "SPEED_VEHICLE_ESTIMATED = ?, "
					+ "STARTDATETIME = ?, "
					+ "SURFACE_CONDITION = ?, "
					+ "TIMEZONEOFFSET = ?, "
					+ "TRAFFIC_CONCENTRATION = ?, "
					+ "TRAFFIC_HEADWAY = ?, "
					+ "TRAVEL_TIME = ?, "
					+ "TRAVEL_TIME_INCREASE = ?, "
					+ "TRUCK_SPEED_LIMIT = ?, "
					+ "VOLUME = ? "
					+ "where (OBJECTID = ?) and (true = true)";

	/**
	 * Deletes the row of the key OBJECTID.
	 */
	private static final String DELETE_STATEMENT =
			"delete from ioc.target_view_link_status "
					+ "where (OBJECTID = ?) and (true = true)";

	/**
	 * Selects the same columns in the same order as the insert and attrs, of the row of the key
	 * OBJECTID.
	 */
	private static final String SELECT_STATEMENT =
			"select "
					+ "ADVISORY_SPEED_LIMIT, "
					+ "ALTERNATE_ROUTE_DELAY, "
					+ "ANY, "
					+ "ASSESSMENTDATETIME, "
					+ "CAPACITY_EXISTING, "
					+ "DATASOURCEID, "
					+ "DELETEFLAG, "
					+ "DESCRIPTION, "
					+ "ENDDATETIME, "
					+ "EVENT_DESCRIPTION_TIME, "
					+ "LANES_NUMBER_OPEN, "
					+ "LASTUPDATEDATETIME, "
					+ "LEVEL_OF_SERVICE, "
					+ "LINK_ID, "
					+ "LINK_NAME_FILTER, "
					+ "LINK_STATUS, "
					+ "LINK_TYPE, "
					+ "LOCATION, "
					+ "NAME, "
					+ "NETWORK_ID, "
					+ "OBJECTID, "
					+ "OCCUPANCY, "
					+ "OVER_SATURATED_THRESHOLD, "
					+ "PRIORITY_TYPE, "
					+ "RESTRICTION_AXLE_COUNT, "
					+ "RESTRICTION_HEIGHT, "
					+ "RESTRICTION_LENGTH, "
					+ "RESTRICTION_UNITS, "
					+ "RESTRICTION_WEIGHT, "
					+ "RESTRICTION_WEIGHT_AXLE, "
					+ "RESTRICTION_WIDTH, "
					+ "ROUTING_CONDITION, "
					+ "SATURATION_FLAG, "
					+ "SHAPE, "
					+ "SPEED_LIMIT, "
					+ "SPEED_LIMIT_UNITS, "
					+ "SPEED_VEHICLE_ESTIMATED, "
					+ "STARTDATETIME, "
					+ "SURFACE_CONDITION, "
					+ "TIMEZONEOFFSET, "
					+ "TRAFFIC_CONCENTRATION, "
					+ "TRAFFIC_HEADWAY, "
					+ "TRAVEL_TIME, "
					+ "TRAVEL_TIME_INCREASE, "
					+ "TRUCK_SPEED_LIMIT, "
					+ "VOLUME "
					+ "from ioc.target_view_link_status "
					+ "where (OBJECTID = ?) and (true = true)";

	/**
	 * Forty-six entries, one per column. OBJECTID is the only PrimaryKey, the column the update,
	 * delete and select statements filter on.
	 */
	private static Attribute[] attrs;

	/**
	 * Runs once, when the class loads, before any constructor can use attrs.
	 */
	static
	{
		try
		{
			// Each type (Number, String or Object) goes with the column of the same name. OBJECTID
			// is built as a PrimaryKey, so the batch update binds its value a second time for the
			// where clause.
			attrs = new Attribute[] {
					new Attribute("ADVISORY_SPEED_LIMIT", Number.class),
					new Attribute("ALTERNATE_ROUTE_DELAY", Number.class),
					new Attribute("ANY", String.class),
					new Attribute("ASSESSMENTDATETIME", Object.class),
					new Attribute("CAPACITY_EXISTING", Number.class),
					new Attribute("DATASOURCEID", Number.class),
					new Attribute("DELETEFLAG", Number.class),
					new Attribute("DESCRIPTION", String.class),
					new Attribute("ENDDATETIME", Object.class),
					new Attribute("EVENT_DESCRIPTION_TIME", Number.class),
					new Attribute("LANES_NUMBER_OPEN", Number.class),
					new Attribute("LASTUPDATEDATETIME", Object.class),
					new Attribute("LEVEL_OF_SERVICE", String.class),
					new Attribute("LINK_ID", String.class),
					new Attribute("LINK_NAME_FILTER", String.class),
					new Attribute("LINK_STATUS", String.class),
					new Attribute("LINK_TYPE", String.class),
					new Attribute("LOCATION", Object.class),
					new Attribute("NAME", String.class),
					new Attribute("NETWORK_ID", String.class),
					new PrimaryKey("OBJECTID", Number.class),
					new Attribute("OCCUPANCY", Number.class),
					new Attribute("OVER_SATURATED_THRESHOLD", Number.class),
					new Attribute("PRIORITY_TYPE", String.class),
					new Attribute("RESTRICTION_AXLE_COUNT", Number.class),
					new Attribute("RESTRICTION_HEIGHT", Number.class),
					new Attribute("RESTRICTION_LENGTH", Number.class),
					new Attribute("RESTRICTION_UNITS", String.class),
					new Attribute("RESTRICTION_WEIGHT", Number.class),
					new Attribute("RESTRICTION_WEIGHT_AXLE", Number.class),
					new Attribute("RESTRICTION_WIDTH", Number.class),
					new Attribute("ROUTING_CONDITION", Number.class),
					new Attribute("SATURATION_FLAG", String.class),
					new Attribute("SHAPE", Object.class),
					new Attribute("SPEED_LIMIT", Number.class),
					new Attribute("SPEED_LIMIT_UNITS", String.class),
					new Attribute("SPEED_VEHICLE_ESTIMATED", Number.class),
					new Attribute("STARTDATETIME", Object.class),
					new Attribute("SURFACE_CONDITION", String.class),
					new Attribute("TIMEZONEOFFSET", Number.class),
					new Attribute("TRAFFIC_CONCENTRATION", Number.class),
					new Attribute("TRAFFIC_HEADWAY", Number.class),
					new Attribute("TRAVEL_TIME", Number.class),
					new Attribute("TRAVEL_TIME_INCREASE", Number.class),
					new Attribute("TRUCK_SPEED_LIMIT", Number.class),
					new Attribute("VOLUME", Number.class)
			};
		}
		catch (Exception shouldntHappen)
		{
			// The exception is only printed. attrs then stays null, and every later constructor
			// passes that null on to JDBCDAO.
			shouldntHappen.printStackTrace();
		}
	}

	/**
	 * Takes no arguments; every instance shares the same static statements and attrs.
	 */
	public JDBCTargetViewLinkStatusDAO()
			throws Exception
	{
		// Uses the five-argument JDBCDAO constructor, so no next-value statement is given. The
		// superclass works through this plain JDBCDAO, not the batch subclass.
		super(new JDBCDAO(
				attrs,
				CREATE_STATEMENT,
				UPDATE_STATEMENT,
				DELETE_STATEMENT,
				SELECT_STATEMENT
		));
	}

	/**
	 * Uses createEntity_ to get a generic entity shaped by attrs, then wraps it so callers get the
	 * typed link-status view.
	 */
	@Override
	public ObjectEntity createEntity(DBContext dbContext)
			throws Exception
	{
		Entity entity = createEntity_(dbContext);
		return new TargetViewLinkStatusEntity(entity);
	}

	@Override
	public ObjectEntity read(DBContext dbContext, ObjectEntity objectEntity)
			throws Exception
	{
		Entity entity;
		// A null objectEntity is rejected at once with an exception. A null dbContext is passed on
		// to read_ unchecked here.
		if (objectEntity == null)
		{
			throw new Exception("ObjectEntity.read(): bad args");
		}
		// When read_ yields null, null is returned as is and nothing is wrapped. Callers must
		// check for null before using the result.
		if ((entity=read_(dbContext, objectEntity)) == null)
		{
			return null;
		}
		return new TargetViewLinkStatusEntity(entity);
	}
}
