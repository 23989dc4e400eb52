/*
 * Maps rows of the ioc.target_view_tih_detector table, keyed by DETECTOR_ID, to and from entities
 * over JDBC. A static block builds one ordered attribute array whose order matches the column
 * order of the four SQL statements. The constructor passes that array and the statements to a
 * JDBCDAO, which is handed to the superclass. createEntity and read call the superclass helpers
 * createEntity_ and read_ and wrap each Entity they return in a TargetViewTihDetectorEntity.
 */
package com.ibm.iss.trans.dao.jdbc.ioc;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.ioc.TargetViewTihDetectorEntity;
import com.ibm.iss.trans.dao.ioc.TargetViewTihDetectorDAO;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class JDBCTargetViewTihDetectorDAO extends TargetViewTihDetectorDAO {

	/**
	 * Columns are listed in the same order as attrs, so the nth placeholder is meant to take the
	 * nth attribute's value; adding or moving a column means changing every statement and the
	 * attribute list together.
	 */
	private static final String CREATE_STATEMENT = "insert into ioc.target_view_tih_detector ( ANY, ASSESSMENTDATETIME, CONTROLLER_DESCRIPTION, DATASOURCEID, DELETEFLAG, DESCRIPTION, DETECTION_LANES, DETECTOR_ID, DETECTOR_TYPE, DEVICE_CONTROL_TYPE, DEVICE_DESCRIPTION, DEVICE_URL, ENDDATETIME, IS_DETECTOR_SPEED_TRAP, LASTUPDATEDATETIME, LINEAR_REFERENCE, LINEAR_REFERENCE_VERSION, LINK_DIRECTION, LINK_ID, LOCATION, NAME, NETWORK_ID, NODE_ID, OBJECTID, ORGANIZATION_INFORMATION, ROUTE_DESIGNATOR, SHAPE, STARTDATETIME, TIMEZONEOFFSET, TMDD_CLASSNAME, VEHICLE_CLASSIFIACTION_BIN_1, VEHICLE_CLASSIFIACTION_BIN_2, VEHICLE_CLASSIFIACTION_BIN_3, VEHICLE_CLASSIFIACTION_BIN_4 ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Every column is set, DETECTOR_ID included, and one more placeholder follows for the key in
	 * the where clause; since true = true always holds, the row is chosen by DETECTOR_ID alone.
	 */
	private static final String UPDATE_STATEMENT = "update ioc.target_view_tih_detector set ANY = ?, ASSESSMENTDATETIME = ?, CONTROLLER_DESCRIPTION = ?, DATASOURCEID = ?, DELETEFLAG = ?, DESCRIPTION = ?, DETECTION_LANES = ?, DETECTOR_ID = ?, DETECTOR_TYPE = ?, DEVICE_CONTROL_TYPE = ?, DEVICE_DESCRIPTION = ?, DEVICE_URL = ?, ENDDATETIME = ?, IS_DETECTOR_SPEED_TRAP = ?, LASTUPDATEDATETIME = ?, LINEAR_REFERENCE = ?, LINEAR_REFERENCE_VERSION = ?, LINK_DIRECTION = ?, LINK_ID = ?, LOCATION = ?, NAME = ?, NETWORK_ID = ?, NODE_ID = ?, OBJECTID = ?, ORGANIZATION_INFORMATION = ?, ROUTE_DESIGNATOR = ?, SHAPE = ?, STARTDATETIME = ?, TIMEZONEOFFSET = ?, TMDD_CLASSNAME = ?, VEHICLE_CLASSIFIACTION_BIN_1 = ?, VEHICLE_CLASSIFIACTION_BIN_2 = ?, VEHICLE_CLASSIFIACTION_BIN_3 = ?, VEHICLE_CLASSIFIACTION_BIN_4 = ? where (DETECTOR_ID = ?) and (true = true)";
	/**
	 * Deletes by DETECTOR_ID only; the true = true term never narrows the match.
	 */
	private static final String DELETE_STATEMENT = "delete from ioc.target_view_tih_detector where (DETECTOR_ID = ?) and (true = true)";
	/**
	 * LOCATION is not read raw: it is turned into text with st_astext, cast to VARCHAR(10024) and
	 * aliased back to LOCATION, so the result column keeps the attribute's name while its value
	 * comes back as text; SHAPE is selected unconverted.
	 */
	private static final String SELECT_STATEMENT = "select ANY, ASSESSMENTDATETIME, CONTROLLER_DESCRIPTION, DATASOURCEID, DELETEFLAG, DESCRIPTION, DETECTION_LANES, DETECTOR_ID, DETECTOR_TYPE, DEVICE_CONTROL_TYPE, DEVICE_DESCRIPTION, DEVICE_URL, ENDDATETIME, IS_DETECTOR_SPEED_TRAP, LASTUPDATEDATETIME, LINEAR_REFERENCE, LINEAR_REFERENCE_VERSION, LINK_DIRECTION, LINK_ID, cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION,NAME, NETWORK_ID, NODE_ID, OBJECTID, ORGANIZATION_INFORMATION, ROUTE_DESIGNATOR, SHAPE, STARTDATETIME, TIMEZONEOFFSET, TMDD_CLASSNAME, VEHICLE_CLASSIFIACTION_BIN_1, VEHICLE_CLASSIFIACTION_BIN_2, VEHICLE_CLASSIFIACTION_BIN_3, VEHICLE_CLASSIFIACTION_BIN_4 from ioc.target_view_tih_detector where (DETECTOR_ID = ?) and (true = true)";
	
				//fill the list of attributes
	private static Attribute[] attrs;
	static {
		try {
            // A list is filled first and copied into a sized array afterwards, so the array length
            // always equals the number of entries added.
            List attrList = new ArrayList();                        	
			
			attrList.add(new Attribute ("ANY", String.class));
			attrList.add(new Attribute ("ASSESSMENTDATETIME", Timestamp.class));
			attrList.add(new Attribute ("CONTROLLER_DESCRIPTION", String.class));
			attrList.add(new Attribute ("DATASOURCEID", Number.class));
			attrList.add(new Attribute ("DELETEFLAG", Number.class));
			attrList.add(new Attribute ("DESCRIPTION", String.class));
			attrList.add(new Attribute ("DETECTION_LANES", String.class));
			// DETECTOR_ID is the only PrimaryKey here, which matches the key used in the update,
			// delete and select where clauses.
			attrList.add(new PrimaryKey ("DETECTOR_ID", String.class));
			attrList.add(new Attribute ("DETECTOR_TYPE", String.class));
			attrList.add(new Attribute ("DEVICE_CONTROL_TYPE", String.class));
			attrList.add(new Attribute ("DEVICE_DESCRIPTION", String.class));
			attrList.add(new Attribute ("DEVICE_URL", String.class));
			attrList.add(new Attribute ("ENDDATETIME", Timestamp.class));
			attrList.add(new Attribute ("IS_DETECTOR_SPEED_TRAP", String.class));
			attrList.add(new Attribute ("LASTUPDATEDATETIME", Timestamp.class));
			attrList.add(new Attribute ("LINEAR_REFERENCE", String.class));
			attrList.add(new Attribute ("LINEAR_REFERENCE_VERSION", Number.class));
			attrList.add(new Attribute ("LINK_DIRECTION", String.class));
			attrList.add(new Attribute ("LINK_ID", String.class));
			// Typed as Object because the selected value is the text from st_astext rather than a
			// plain scalar column.
			attrList.add(new Attribute ("LOCATION", Object.class));
			attrList.add(new Attribute ("NAME", String.class));
			attrList.add(new Attribute ("NETWORK_ID", String.class));
			attrList.add(new Attribute ("NODE_ID", String.class));
			attrList.add(new Attribute ("OBJECTID", Number.class));
			attrList.add(new Attribute ("ORGANIZATION_INFORMATION", String.class));
			attrList.add(new Attribute ("ROUTE_DESIGNATOR", String.class));
			// SHAPE is also typed Object, but unlike LOCATION it gets no text conversion in the
			// select.
			attrList.add(new Attribute ("SHAPE", Object.class));
			attrList.add(new Attribute ("STARTDATETIME", Timestamp.class));
			attrList.add(new Attribute ("TIMEZONEOFFSET", Number.class));
			attrList.add(new Attribute ("TMDD_CLASSNAME", String.class));
			attrList.add(new Attribute ("VEHICLE_CLASSIFIACTION_BIN_1", Number.class));
			attrList.add(new Attribute ("VEHICLE_CLASSIFIACTION_BIN_2", Number.class));
			attrList.add(new Attribute ("VEHICLE_CLASSIFIACTION_BIN_3", Number.class));
			attrList.add(new Attribute ("VEHICLE_CLASSIFIACTION_BIN_4", Number.class));
			
			attrs = new Attribute[attrList.size()];
            attrList.toArray(attrs);
		}
		catch (Exception shouldntHappen) {
			// A failure here is only printed, so class loading still completes.
			shouldntHappen.printStackTrace();
		}
	}


/**
 * Initialize the TargetViewTihDetectorDAO.
 */

public JDBCTargetViewTihDetectorDAO() throws Exception {
	// Each instance gets its own JDBCDAO, built from the shared attrs array and the four
	// statements.
	super (new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
}

/**
 * @see com.ibm.iss.trans.dao.ioc.TargetViewTihDetectorDAO#createEntity(com.ibm.iss.trans.dao.DBContext)
 */
public ObjectEntity createEntity(DBContext dbContext) throws Exception {
	// The generic Entity comes from the superclass helper; this method only adds the typed
	// wrapper.
	Entity entity = createEntity_(dbContext);
	return new TargetViewTihDetectorEntity(entity);
}

/**
 * @see com.ibm.iss.trans.dao.ioc.TargetViewTihDetectorDAO#read(com.ibm.iss.trans.dao.DBContext, com.ibm.iss.trans.dao.entity.ObjectEntity)
 */
public ObjectEntity read(DBContext dbContext, ObjectEntity objectEntity) throws Exception {
	Entity entity;
	// A null argument is rejected before read_ is called, so no database work is done for it.
	if (objectEntity == null)
		throw new Exception("ObjectEntity.read(): bad args");
	entity = read_(dbContext, objectEntity);
	// A null from read_ is passed back as null rather than wrapped, so callers can tell that
	// nothing was found.
	if (entity == null)
		return null;
	return new TargetViewTihDetectorEntity(entity);
}

} /* end class */
