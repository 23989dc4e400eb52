/*
 * Data access for rows of the TIH.LINK table over JDBC. The class defines a static attribute table
 * of 29 columns and four SQL strings: create and update call stored procedures, while delete and
 * select filter on OBJECT_ID. The constructor hands these to a JDBCDAO, which it passes to the
 * LinkDAO superclass. createEntity and read call the superclass helpers and wrap each non-null
 * generic Entity in a LinkEntity.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.ForeignKey;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.LinkEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.LinkDAO;

import java.sql.Timestamp;

public class JDBCLinkDAO extends LinkDAO {
	/**
	 * The procedure call has one placeholder per column, in the same alphabetical order as attrs.
	 * Each inline SQL "--" comment runs only to its newline, so the placeholder on the next line
	 * still counts. Keep this list, UPDATE_STATEMENT and attrs in step when adding or removing a
	 * column.
	 */
	private static final String CREATE_STATEMENT
		= "call tih.create_link( ?,\t\t\t-- ALTERNATE_LINK_NAME\n"
		+ "?,\t\t\t-- FROM_NODE\n"
		+ "?,\t\t\t-- IMPORTANCE\n"
		+ "?,\t\t\t-- LANE_SEPARATOR\n"
		+ "?,\t\t\t-- LAST_UPDATE_TIME\n"
		+ "?,\t\t\t-- LEFT_SHOULDER_WIDTH\n"
		+ "?,\t\t\t-- LINEAR_REFERENCE\n"
		+ "?,\t\t\t-- LINEAR_REFERENCE_VERSION\n"
		+ "?,\t\t\t-- LINK_CAPACITY\n"
		+ "?,\t\t\t-- LINK_DESCRIPTOR\n"
		+ "?,\t\t\t-- LINK_DIRECTION\n"
		+ "?,\t\t\t-- LINK_ID\n"
		+ "?,\t\t\t-- LINK_JURISDICTION\n"
		+ "?,\t\t\t-- LINK_LENGTH\n"
		+ "?,\t\t\t-- LINK_NAME\n"
		+ "?,\t\t\t-- LINK_OWNER\n"
		+ "?,\t\t\t-- LINK_ROUTE_DESIGNATOR\n"
		+ "?,\t\t\t-- LINK_SPEEDLIMIT\n"
		+ "?,\t\t\t-- LINK_SPEEDLIMIT_TRUCK\n"
		+ "?,\t\t\t-- LINK_SPEEDLIMIT_UNITS\n"
		+ "?,\t\t\t-- LINK_TYPE\n"
		+ "?,\t\t\t-- LOCATION\n"
		+ "?,\t\t\t-- MIDPOINT\n"
		+ "?,\t\t\t-- NETWORK_ID\n"
		+ "?,\t\t\t-- NETWORK_NAME\n"
		+ "?,\t\t\t-- OBJECT_ID\n"
		+ "?,\t\t\t-- RIGHT_SHOULDER_WIDTH\n"
		+ "?,\t\t\t-- SECONDARY_LINK_ROUTE_DESIGNATOR\n"
		+ "?\t\t\t-- TO_NODE\n"
 + " )";
	
	/**
	 * The update call takes the same 29 column placeholders as the create call. It then adds a
	 * 30th placeholder after TO_NODE, labelled as the OBJECT_ID selector.
	 */
	private static final String UPDATE_STATEMENT
		= "call tih.update_link( ?,\t\t\t-- ALTERNATE_LINK_NAME\n"
		+ "?,\t\t\t-- FROM_NODE\n"
		+ "?,\t\t\t-- IMPORTANCE\n"
		+ "?,\t\t\t-- LANE_SEPARATOR\n"
		+ "?,\t\t\t-- LAST_UPDATE_TIME\n"
		+ "?,\t\t\t-- LEFT_SHOULDER_WIDTH\n"
		+ "?,\t\t\t-- LINEAR_REFERENCE\n"
		+ "?,\t\t\t-- LINEAR_REFERENCE_VERSION\n"
		+ "?,\t\t\t-- LINK_CAPACITY\n"
		+ "?,\t\t\t-- LINK_DESCRIPTOR\n"
		+ "?,\t\t\t-- LINK_DIRECTION\n"
		+ "?,\t\t\t-- LINK_ID\n"
		+ "?,\t\t\t-- LINK_JURISDICTION\n"
		+ "?,\t\t\t-- LINK_LENGTH\n"
		+ "?,\t\t\t-- LINK_NAME\n"
		+ "?,\t\t\t-- LINK_OWNER\n"
		+ "?,\t\t\t-- LINK_ROUTE_DESIGNATOR\n"
		+ "?,\t\t\t-- LINK_SPEEDLIMIT\n"
		+ "?,\t\t\t-- LINK_SPEEDLIMIT_TRUCK\n"
		+ "?,\t\t\t-- LINK_SPEEDLIMIT_UNITS\n"
		+ "?,\t\t\t-- LINK_TYPE\n"
		+ "?,\t\t\t-- LOCATION\n"
		+ "?,\t\t\t-- MIDPOINT\n"
		+ "?,\t\t\t-- NETWORK_ID\n"
		+ "?,\t\t\t-- NETWORK_NAME\n"
		+ "?,\t\t\t-- OBJECT_ID\n"
		+ "?,\t\t\t-- RIGHT_SHOULDER_WIDTH\n"
		+ "?,\t\t\t-- SECONDARY_LINK_ROUTE_DESIGNATOR\n"
		+ "?,\t\t\t-- TO_NODE\n"
		+ " ?\t\t\t-- OBJECT_ID_PAR_SELECTOR\n"
 + ")";

	/**
	 * Removes the row whose OBJECT_ID equals the single bound value. The "true = true" term is
	 * always true, so it narrows nothing.
	 */
	private static final String DELETE_STATEMENT
		= "delete from TIH.LINK where (OBJECT_ID = ?) and (true = true)";

	/**
	 * Reads back the same columns as attrs for one OBJECT_ID. The spatial LOCATION column is
	 * turned into text by st_astext(), cast to VARCHAR(10024) and returned under the alias
	 * LOCATION_.
	 */
	private static final String SELECT_STATEMENT
		= "select ALTERNATE_LINK_NAME, FROM_NODE, IMPORTANCE, LANE_SEPARATOR, LAST_UPDATE_TIME, LEFT_SHOULDER_WIDTH, LINEAR_REFERENCE, LINEAR_REFERENCE_VERSION, LINK_CAPACITY, LINK_DESCRIPTOR, LINK_DIRECTION, LINK_ID, LINK_JURISDICTION, LINK_LENGTH, LINK_NAME, LINK_OWNER, LINK_ROUTE_DESIGNATOR, LINK_SPEED_LIMIT, LINK_SPEED_LIMIT_TRUCK, LINK_SPEED_LIMIT_UNITS, LINK_TYPE, cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION_, MIDPOINT, NETWORK_ID, NETWORK_NAME, OBJECT_ID, RIGHT_SHOULDER_WIDTH, SECONDARY_LINK_ROUTE_DESIGNATOR, TO_NODE from TIH.LINK where (OBJECT_ID = ?) and (true = true)";

	/**
	 * Column metadata shared by every instance, each entry pairing a column name with its Java
	 * type. FROM_NODE and TO_NODE are foreign keys to TIH.NODE.NODE_ID, and OBJECT_ID is the
	 * primary key.
	 */
	private static Attribute[] attrs;
    
	static {
		try {
			attrs = new Attribute[] {
				new Attribute("ALTERNATE_LINK_NAME", String.class)
				, new ForeignKey("FROM_NODE", String.class, null, "TIH.NODE.NODE_ID")
				, new Attribute("IMPORTANCE", Number.class)
				, new Attribute("LANE_SEPARATOR", String.class)
				, new Attribute("LAST_UPDATE_TIME", Timestamp.class)
				, new Attribute("LEFT_SHOULDER_WIDTH", Number.class)
				, new Attribute("LINEAR_REFERENCE", String.class)
				, new Attribute("LINEAR_REFERENCE_VERSION", Number.class)
				, new Attribute("LINK_CAPACITY", Number.class)
				, new Attribute("LINK_DESCRIPTOR", String.class)
				, new Attribute("LINK_DIRECTION", String.class)
				, new Attribute("LINK_ID", String.class)
				, new Attribute("LINK_JURISDICTION", String.class)
				, new Attribute("LINK_LENGTH", Number.class)
				, new Attribute("LINK_NAME", String.class)
				, new Attribute("LINK_OWNER", String.class)
				, new Attribute("LINK_ROUTE_DESIGNATOR", String.class)
				, new Attribute("LINK_SPEED_LIMIT", Number.class)
				, new Attribute("LINK_SPEED_LIMIT_TRUCK", Number.class)
				, new Attribute("LINK_SPEED_LIMIT_UNITS", String.class)
				, new Attribute("LINK_TYPE", String.class)
				, new Attribute("LOCATION", Object.class)
				, new Attribute("MIDPOINT", String.class)
				, new Attribute("NETWORK_ID", String.class)
				, new Attribute("NETWORK_NAME", String.class)
				, new PrimaryKey("OBJECT_ID", Number.class)
				, new Attribute("RIGHT_SHOULDER_WIDTH", Number.class)
				, new Attribute("SECONDARY_LINK_ROUTE_DESIGNATOR", String.class)
				, new ForeignKey("TO_NODE", String.class, null, "TIH.NODE.NODE_ID")
			
			};
		} catch (Exception e) { /* static init -- exceptions are swallowed */ } 
	}

	
	/**
	 * The four statements go to JDBCDAO in the order create, update, delete, select, after the
	 * attribute table built in the static block.
	 */
	public JDBCLinkDAO() throws Exception {
		super(new JDBCDAO(attrs,
				CREATE_STATEMENT, // create stmt
				UPDATE_STATEMENT, // update stmt
				DELETE_STATEMENT, // delete stmt
				SELECT_STATEMENT  // select stmt
				));
	}

	@Override
	public ObjectEntity createEntity(DBContext dbContext) throws Exception {
		// The superclass builds the generic entity from the shared attribute table. This override
		// only wraps it in the link-specific type.
		Entity entity = super.createEntity_(dbContext);
		return new LinkEntity(entity);
	}

	@Override
	public ObjectEntity read(DBContext context, ObjectEntity proto) throws Exception {
		// A null prototype is rejected before any database work is attempted.
		if (proto == null) throw new Exception("ObjectEntity.read(): bad args");
		
		Entity entity;
		
		// A null result from read_ passes straight through as null and is never wrapped in a
		// LinkEntity.
		if ((entity = super.read_(context, proto)) == null) return null;

		return new LinkEntity(entity);
	}
}
