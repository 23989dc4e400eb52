/*
 * Maps detector records in the TIH.DETECTOR table to DetectorEntity objects through a generic
 * JDBCDAO. The static SQL strings and the attrs array are built once and handed to that JDBCDAO in
 * the constructor, which passes it to the superclass. createEntity and read call the inherited
 * createEntity_ and read_ helpers and wrap the generic Entity they return in a DetectorEntity.
 * Every statement that targets one row selects it by DETECTOR_ID, the column declared as
 * PrimaryKey in attrs.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.PrimaryKey;

public class JDBCDetectorDAO extends com.ibm.iss.trans.dao.tih.DetectorDAO

{
	/**
	 * The column list follows the same order as attrs, so a change to one must be mirrored in the
	 * other and in the three statements below.
	 */
	private static final String CREATE_STATEMENT = "insert into TIH.DETECTOR ( ANY, CONTROLLER_DESCRIPTION, DETECTION_LANES, DETECTOR_ID, DETECTOR_TYPE, DEVICE_CONTROL_TYPE, DEVICE_DESCRIPTION, DEVICE_NAME, DEVICE_URL, IS_DETECTOR_SPEED_TRAP, LAST_UPDATE_TIME, LINEAR_REFERENCE, LINEAR_REFERENCE_VERSION, LINK_DIRECTION, LINK_ID, LOCATION, NETWORK_ID, NODE_ID, ORGANIZATION_INFORMATION, ROUTE_DESIGNATOR, TMDD_CLASSNAME, VEHICLE_CLASSIFIACTION_BIN_1, VEHICLE_CLASSIFIACTION_BIN_2, VEHICLE_CLASSIFIACTION_BIN_3, VEHICLE_CLASSIFIACTION_BIN_4 ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * DETECTOR_ID appears both in the SET list and as the trailing key placeholder; the extra
	 * (true = true) term is always true, so the key alone picks the row.
	 */
	private static final String UPDATE_STATEMENT = "update TIH.DETECTOR set ANY = ?, CONTROLLER_DESCRIPTION = ?, DETECTION_LANES = ?, DETECTOR_ID = ?, DETECTOR_TYPE = ?, DEVICE_CONTROL_TYPE = ?, DEVICE_DESCRIPTION = ?, DEVICE_NAME = ?, DEVICE_URL = ?, IS_DETECTOR_SPEED_TRAP = ?, LAST_UPDATE_TIME = ?, LINEAR_REFERENCE = ?, LINEAR_REFERENCE_VERSION = ?, LINK_DIRECTION = ?, LINK_ID = ?, LOCATION = ?, NETWORK_ID = ?, NODE_ID = ?, ORGANIZATION_INFORMATION = ?, ROUTE_DESIGNATOR = ?, TMDD_CLASSNAME = ?, VEHICLE_CLASSIFIACTION_BIN_1 = ?, VEHICLE_CLASSIFIACTION_BIN_2 = ?, VEHICLE_CLASSIFIACTION_BIN_3 = ?, VEHICLE_CLASSIFIACTION_BIN_4 = ? where (DETECTOR_ID = ?) and (true = true)";
	private static final String DELETE_STATEMENT = "delete from TIH.DETECTOR where (DETECTOR_ID = ?) and (true = true)";
	/**
	 * LOCATION is read back through st_astext() as text of at most 10024 characters under the
	 * alias LOCATION_, unlike the other columns, which are read back as they are stored.
	 */
	private static final String SELECT_STATEMENT = "select ANY, CONTROLLER_DESCRIPTION, DETECTION_LANES, DETECTOR_ID, DETECTOR_TYPE, DEVICE_CONTROL_TYPE, DEVICE_DESCRIPTION, DEVICE_NAME, DEVICE_URL, IS_DETECTOR_SPEED_TRAP, LAST_UPDATE_TIME, LINEAR_REFERENCE, LINEAR_REFERENCE_VERSION, LINK_DIRECTION, LINK_ID, cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION_, NETWORK_ID, NODE_ID, ORGANIZATION_INFORMATION, ROUTE_DESIGNATOR, TMDD_CLASSNAME, VEHICLE_CLASSIFIACTION_BIN_1, VEHICLE_CLASSIFIACTION_BIN_2, VEHICLE_CLASSIFIACTION_BIN_3, VEHICLE_CLASSIFIACTION_BIN_4 from TIH.DETECTOR where (DETECTOR_ID = ?) and (true = true)";

	/**
	 * Column metadata shared by every instance: one entry per column, named as in the SQL, with
	 * the Java type used for its value.
	 */
	private static Attribute[] attrs;
	static {
		try {
			// DETECTOR_ID is the only PrimaryKey entry, matching the WHERE clause of the update,
			// delete and select statements.
			attrs = new Attribute [] {
			new Attribute("ANY", String.class),
			new Attribute("CONTROLLER_DESCRIPTION", String.class),
			new Attribute("DETECTION_LANES", String.class),
			new PrimaryKey("DETECTOR_ID", String.class),
			new Attribute("DETECTOR_TYPE", String.class),
			new Attribute("DEVICE_CONTROL_TYPE", String.class),
			new Attribute("DEVICE_DESCRIPTION", String.class),
			new Attribute("DEVICE_NAME", String.class),
			new Attribute("DEVICE_URL", String.class),
			new Attribute("IS_DETECTOR_SPEED_TRAP", String.class),
			new Attribute("LAST_UPDATE_TIME", java.sql.Timestamp.class),
			new Attribute("LINEAR_REFERENCE", String.class),
			new Attribute("LINEAR_REFERENCE_VERSION", java.lang.Number.class),
			new Attribute("LINK_DIRECTION", String.class),
			new Attribute("LINK_ID", String.class),
			new Attribute("LOCATION", java.lang.Object.class),
			new Attribute("NETWORK_ID", String.class),
			new Attribute("NODE_ID", String.class),
			new Attribute("ORGANIZATION_INFORMATION", String.class),
			new Attribute("ROUTE_DESIGNATOR", String.class),
			new Attribute("TMDD_CLASSNAME", String.class),
			new Attribute("VEHICLE_CLASSIFIACTION_BIN_1", java.lang.Number.class),
			new Attribute("VEHICLE_CLASSIFIACTION_BIN_2", java.lang.Number.class),
			new Attribute("VEHICLE_CLASSIFIACTION_BIN_3", java.lang.Number.class),
			new Attribute("VEHICLE_CLASSIFIACTION_BIN_4", java.lang.Number.class)
			};
		} catch (Exception ex) {};
	}


	/**
	 * Each instance gets its own JDBCDAO, but all of them share the same static attrs and SQL
	 * text.
	 */
	public JDBCDetectorDAO() throws Exception
	{
		super(
			new com.ibm.iss.trans.dao.jdbc.JDBCDAO(
				attrs,
				CREATE_STATEMENT,
				UPDATE_STATEMENT,
				DELETE_STATEMENT,
				SELECT_STATEMENT)
			);
	}


	/**
	 * Builds an empty generic entity through the inherited helper and gives it the
	 * detector-specific wrapper.
	 */
	@Override
	public com.ibm.iss.trans.dao.entity.ObjectEntity createEntity(
		com.ibm.iss.trans.dao.DBContext dbCtx)
			throws Exception
	{
		com.ibm.iss.trans.dao.Entity daoEntity = createEntity_(dbCtx);

		return new com.ibm.iss.trans.dao.entity.tih.DetectorEntity(daoEntity);
	}

	@Override
	public com.ibm.iss.trans.dao.entity.ObjectEntity read(
		com.ibm.iss.trans.dao.DBContext dbCtx,
		com.ibm.iss.trans.dao.entity.ObjectEntity key)
		throws Exception
	{
		// A null key is rejected before any database access, with a message that names
		// ObjectEntity rather than this DAO.
		if (key == null)
			throw new Exception(
				"ObjectEntity.read(): bad args");

		com.ibm.iss.trans.dao.Entity daoEntity;

		// A null from read_ means no row matched, and it is passed back as null rather than
		// wrapped, so callers must test for it.
		if ((daoEntity = read_(dbCtx, key)) == null) return null;

		return new com.ibm.iss.trans.dao.entity.tih.DetectorEntity(daoEntity);
	}

}
