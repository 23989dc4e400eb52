/*
 * Maps rows of the TIH.LINK_STATUS table to link status entities over JDBC. Four fixed SQL
 * statements and one ordered attribute table are handed to a JDBCDAO delegate, which is given to
 * the LinkStatusDAO superclass. createEntity and read get a generic Entity from the inherited
 * createEntity_ and read_ methods and wrap it in a LinkStatusEntity. Rows are keyed by the pair
 * LAST_UPDATE_TIME and LINK_ID.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.LinkStatusDAO;

public class JDBCLinkStatusDAO extends LinkStatusDAO
{
	/**
	 * Lists 38 columns in alphabetical order, the same order as the entries of attrs, so a
	 * column's position here matches its attribute's index there.
	 */
	private static final String CREATE_STATEMENT = "insert into TIH.LINK_STATUS ( ADVISORY_SPEED_LIMIT, ALTERNATE_ROUTE_DELAY, ANY, AVERAGE_SPEED, CAPACITY_EXISTING, DELAY, DETECTION_METHOD, EVENT_DESCRIPTION_TIME, LANE_NUMBERS, LANES_NUMBER_OPEN, LAST_UPDATE_TIME, LEVEL_OF_SERVICE, LINK_DATA_STORED, LINK_ID, LINK_STATUS, LINK_TRAFFIC_DATA_ALGORITHM, OCCUPANCY, OVER_SATURATED_THRESHOLD, PRIORITY_TYPE, RESTRICTION_AXLE_COUNT, RESTRICTION_HEIGHT, RESTRICTION_LENGTH, RESTRICTION_UNITS, RESTRICTION_WEIGHT, RESTRICTION_WEIGHT_AXLE, RESTRICTION_WIDTH, SATURATION_FLAG, SPEED_LIMIT, SPEED_LIMIT_UNITS, SPEED_VEHICLE_ESTIMATED, STOPS, SURFACE_CONDITION, TRAFFIC_CONCENTRATION, TRAFFIC_HEADWAY, TRAVEL_TIME, TRAVEL_TIME_INCREASE, TRUCK_SPEED_LIMIT, VOLUME ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Sets all 38 columns, including both key columns, and then filters on the two keys, so the
	 * statement has 38 set placeholders followed by 2 where placeholders, 40 in all. The trailing
	 * (true = true) always holds and does not narrow the match.
	 */
	private static final String UPDATE_STATEMENT = "update TIH.LINK_STATUS set ADVISORY_SPEED_LIMIT = ?, ALTERNATE_ROUTE_DELAY = ?, ANY = ?, AVERAGE_SPEED = ?, CAPACITY_EXISTING = ?, DELAY = ?, DETECTION_METHOD = ?, EVENT_DESCRIPTION_TIME = ?, LANE_NUMBERS = ?, LANES_NUMBER_OPEN = ?, LAST_UPDATE_TIME = ?, LEVEL_OF_SERVICE = ?, LINK_DATA_STORED = ?, LINK_ID = ?, LINK_STATUS = ?, LINK_TRAFFIC_DATA_ALGORITHM = ?, OCCUPANCY = ?, OVER_SATURATED_THRESHOLD = ?, PRIORITY_TYPE = ?, RESTRICTION_AXLE_COUNT = ?, RESTRICTION_HEIGHT = ?, RESTRICTION_LENGTH = ?, RESTRICTION_UNITS = ?, RESTRICTION_WEIGHT = ?, RESTRICTION_WEIGHT_AXLE = ?, RESTRICTION_WIDTH = ?, SATURATION_FLAG = ?, SPEED_LIMIT = ?, SPEED_LIMIT_UNITS = ?, SPEED_VEHICLE_ESTIMATED = ?, STOPS = ?, SURFACE_CONDITION = ?, TRAFFIC_CONCENTRATION = ?, TRAFFIC_HEADWAY = ?, TRAVEL_TIME = ?, TRAVEL_TIME_INCREASE = ?, TRUCK_SPEED_LIMIT = ?, VOLUME = ? where (LAST_UPDATE_TIME = ?) and (LINK_ID = ?) and (true = true)";
	/**
	 * Filters on LAST_UPDATE_TIME and then LINK_ID, the same order in which the two PrimaryKey
	 * entries appear in attrs. The select below uses the same filter.
	 */
	private static final String DELETE_STATEMENT = "delete from TIH.LINK_STATUS where (LAST_UPDATE_TIME = ?) and (LINK_ID = ?) and (true = true)";
	private static final String SELECT_STATEMENT = "select ADVISORY_SPEED_LIMIT, ALTERNATE_ROUTE_DELAY, ANY, AVERAGE_SPEED, CAPACITY_EXISTING, DELAY, DETECTION_METHOD, EVENT_DESCRIPTION_TIME, LANE_NUMBERS, LANES_NUMBER_OPEN, LAST_UPDATE_TIME, LEVEL_OF_SERVICE, LINK_DATA_STORED, LINK_ID, LINK_STATUS, LINK_TRAFFIC_DATA_ALGORITHM, OCCUPANCY, OVER_SATURATED_THRESHOLD, PRIORITY_TYPE, RESTRICTION_AXLE_COUNT, RESTRICTION_HEIGHT, RESTRICTION_LENGTH, RESTRICTION_UNITS, RESTRICTION_WEIGHT, RESTRICTION_WEIGHT_AXLE, RESTRICTION_WIDTH, SATURATION_FLAG, SPEED_LIMIT, SPEED_LIMIT_UNITS, SPEED_VEHICLE_ESTIMATED, STOPS, SURFACE_CONDITION, TRAFFIC_CONCENTRATION, TRAFFIC_HEADWAY, TRAVEL_TIME, TRAVEL_TIME_INCREASE, TRUCK_SPEED_LIMIT, VOLUME from TIH.LINK_STATUS where (LAST_UPDATE_TIME = ?) and (LINK_ID = ?) and (true = true)";
	/**
	 * Static, so every instance's JDBCDAO is built from this one array, which is filled once when
	 * the class loads.
	 */
	private static Attribute[] attrs; 
	static
	{ 
		// Any exception raised while building the array is caught and ignored, so class loading
		// goes on and attrs stays unassigned.
		try
		{
            // Each entry pairs a column name with a Java type: Number for numeric columns and
            // String for text columns. The two key columns are PrimaryKey entries:
            // LAST_UPDATE_TIME at index 10, typed java.sql.Timestamp, and LINK_ID at index 13,
            // typed String.
            attrs = new Attribute[] {
                new Attribute("ADVISORY_SPEED_LIMIT",    Number.class), 
                new Attribute("ALTERNATE_ROUTE_DELAY",   Number.class), 
                new Attribute("ANY",                     String.class), 
                new Attribute("AVERAGE_SPEED",           Number.class), 
                new Attribute("CAPACITY_EXISTING",       Number.class), 
                new Attribute("DELAY",                   Number.class), 
                new Attribute("DETECTION_METHOD",        String.class), 
                new Attribute("EVENT_DESCRIPTION_TIME",  Number.class), 
                new Attribute("LANE_NUMBERS",            String.class), 
                new Attribute("LANES_NUMBER_OPEN",       Number.class), 
                new PrimaryKey   ("LAST_UPDATE_TIME",    java.sql.Timestamp.class), 
                new Attribute("LEVEL_OF_SERVICE",        String.class), 
                new Attribute("LINK_DATA_STORED",        String.class), 
                new PrimaryKey   ("LINK_ID",             String.class), 
                new Attribute("LINK_STATUS",             String.class), 
                new Attribute("LINK_TRAFFIC_DATA_ALGORITHM",  String.class), 
                new Attribute("OCCUPANCY",               Number.class), 
                new Attribute("OVER_SATURATED_THRESHOLD",  Number.class), 
                new Attribute("PRIORITY_TYPE",           String.class), 
                new Attribute("RESTRICTION_AXLE_COUNT",  Number.class), 
                new Attribute("RESTRICTION_HEIGHT",      Number.class), 
                new Attribute("RESTRICTION_LENGTH",      Number.class), 
                new Attribute("RESTRICTION_UNITS",       String.class), 
                new Attribute("RESTRICTION_WEIGHT",      Number.class), 
                new Attribute("RESTRICTION_WEIGHT_AXLE",  Number.class), 
                new Attribute("RESTRICTION_WIDTH",       Number.class), 
                new Attribute("SATURATION_FLAG",         String.class), 
                new Attribute("SPEED_LIMIT",             Number.class), 
                new Attribute("SPEED_LIMIT_UNITS",       String.class), 
                new Attribute("SPEED_VEHICLE_ESTIMATED",  Number.class), 
                new Attribute("STOPS",                   Number.class), 
                new Attribute("SURFACE_CONDITION",       String.class), 
                new Attribute("TRAFFIC_CONCENTRATION",   Number.class), 
                new Attribute("TRAFFIC_HEADWAY",         Number.class), 
                new Attribute("TRAVEL_TIME",             Number.class), 
                new Attribute("TRAVEL_TIME_INCREASE",    Number.class), 
                new Attribute("TRUCK_SPEED_LIMIT",       Number.class), 
                new Attribute("VOLUME",                  Number.class)
            };
		}
		catch (Exception e)
		{
		}
	}

    /**
     * Each instance builds its own JDBCDAO from the shared attrs and the four statements. This
     * constructor does not catch any exception that construction throws.
     */
    public JDBCLinkStatusDAO() throws Exception
    {
		super (new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
	}

	/**
	 * Obtains a generic Entity from the inherited createEntity_ and wraps it in a
	 * LinkStatusEntity. Unlike read, this method does not test that result for null before
	 * wrapping it.
	 */
	public ObjectEntity createEntity(DBContext context) throws Exception
	{ 
		Entity entity = null;
		entity = createEntity_(context);
		return
			new com.ibm.iss.trans.dao.entity.
				tih.LinkStatusEntity(entity);
	}

	/**
	 * Throws a generic Exception when entityBean is null. It returns null when read_ yields no
	 * entity, so callers must check for null before using the result.
	 */
	public ObjectEntity read(DBContext context, ObjectEntity entityBean) throws Exception
	{ 
		if (entityBean == null)
			throw new Exception ("ObjectEntity.read(): bad args"); 
		Entity entity = null; 
		// Assigns and tests the result in one step; the wrap below runs only when a non-null
		// entity came back.
		if ((entity = read_(context, entityBean)) == null)
			return null; 
		return
			new com.ibm.iss.trans.dao.entity.
				tih.LinkStatusEntity(entity);
	}
}
