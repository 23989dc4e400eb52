/*
 * Maps road-network nodes to TIH.NODE through a generic JDBCDAO. Inserts and updates go through
 * the stored procedures TIH.CREATE_NODE and TIH.UPDATE_NODE, while delete and select are plain SQL
 * keyed by OBJECT_ID. The attribute array lists the same 16 columns in the same order as the
 * procedure arguments and the select list. Rows returned by the inherited helpers are wrapped in
 * NodeEntity.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.NodeEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.NodeDAO;

import java.sql.Timestamp;

public class JDBCNodeDAO extends NodeDAO {
	
	/**
	 * Sixteen procedure arguments, each placeholder followed by an SQL line comment naming its
	 * column; the \n at the end of each piece ends that comment, without which the following
	 * placeholders and the closing parenthesis would be commented out.
	 */
	private static final String CREATE_STATEMENT =
    	"call TIH.CREATE_NODE("
		+ " ?,\t\t\t-- DESCRIPTOR\n"		/*1s*/
		+ "?,\t\t\t-- LAST_UPDATE_TIME\n"	/*2t*/
		+ "?,\t\t\t-- LINEAR_REFERENCE\n"	/*3s*/
		+ "?,\t\t\t-- LINEAR_REFERENCE_VERSION\n"	/*4i*/
		+ "?,\t\t\t-- LOCATION\n"			/*5*/
		+ "?,\t\t\t-- NETWORK_ID\n"		/*6s*/
		+ "?,\t\t\t-- NETWORK_NAME\n"		/*7s*/
		+ "?,\t\t\t-- NODE_DIRECTION\n"	/*8s*/
		+ "?,\t\t\t-- NODE_ID\n"			/*9s*/
		+ "?,\t\t\t-- NODE_LINKS_NUMBER\n"	/*10i*/
		+ "?,\t\t\t-- NODE_NAME\n"			/*11s*/
		+ "?,\t\t\t-- NODE_ROUTE_DESIGNATOR\n" /*12s*/
		+ "?,\t\t\t-- NODE_TYPE\n"			/*13s*/
		+ "?,\t\t\t-- OBJECT_ID\n"			/*14s*/
		+ "?,\t\t\t-- POINT_COORDINATES_LATITUDE\n" /*15d*/
		+ "?\t\t\t-- POINT_COORDINATES_LONGITUDE\n" /*16*/
	+ ")";
	
    /**
     * Same 16 arguments as the create call, plus a 17th, OBJECT_ID_PAR, after the coordinates, so
     * the procedure receives the key separately from the new OBJECT_ID value.
     */
    private static final String UPDATE_STATEMENT =
    	"call TIH.UPDATE_NODE("
		+ " ?,\t\t\t-- DESCRIPTOR\n"		/*1s*/
		+ "?,\t\t\t-- LAST_UPDATE_TIME\n"	/*2t*/
		+ "?,\t\t\t-- LINEAR_REFERENCE\n"	/*3s*/
		+ "?,\t\t\t-- LINEAR_REFERENCE_VERSION\n"	/*4i*/
		+ "?,\t\t\t-- LOCATION\n"			/*5*/
		+ "?,\t\t\t-- NETWORK_ID\n"		/*6s*/
		+ "?,\t\t\t-- NETWORK_NAME\n"		/*7s*/
		+ "?,\t\t\t-- NODE_DIRECTION\n"	/*8s*/
		+ "?,\t\t\t-- NODE_ID\n"			/*9s*/
		+ "?,\t\t\t-- NODE_LINKS_NUMBER\n"	/*10i*/
		+ "?,\t\t\t-- NODE_NAME\n"			/*11s*/
		+ "?,\t\t\t-- NODE_ROUTE_DESIGNATOR\n" /*12s*/
		+ "?,\t\t\t-- NODE_TYPE\n"			/*13s*/
		+ "?,\t\t\t-- OBJECT_ID\n"			/*14s*/
		+ "?,\t\t\t-- POINT_COORDINATES_LATITUDE\n" /*15d*/
		+ "?,\t\t\t-- POINT_COORDINATES_LONGITUDE\n" /*16*/
		+ "?\t\t\t-- OBJECT_ID_PAR\n"	/*17*/
	+ ")";
    
    /**
     * Deletes by OBJECT_ID alone; the (true = true) term is always true and does not change which
     * rows match.
     */
    private static final String DELETE_STATEMENT =
    	"delete from TIH.NODE where (OBJECT_ID = ?) and (true = true)";
    
    /**
     * LOCATION is read through st_astext() and cast to VARCHAR(10024) under the alias LOCATION_,
     * so this column comes back as text with a label that differs from the attribute name
     * LOCATION.
     */
    private static final String SELECT_STATEMENT =
	"select DESCRIPTOR, LAST_UPDATE_TIME, LINEAR_REFERENCE, " +
	    "LINEAR_REFERENCE_VERSION, " +
	    "cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION_, " +
		"NETWORK_ID, NETWORK_NAME, " +
		"NODE_DIRECTION, NODE_ID, NODE_LINKS_NUMBER, " +
		"NODE_NAME, NODE_ROUTE_DESIGNATOR, NODE_TYPE, " +
		"OBJECT_ID, POINT_COORDINATES_LATITUDE, " +
	    "POINT_COORDINATES_LONGITUDE " +
    "from TIH.NODE where (OBJECT_ID = ?) and (true = true)";
	
    /**
     * Shared column descriptors, built once by the static block and passed to every JDBCDAO this
     * class constructs.
     */
    private static Attribute[] attrs;
	
	static {
		try {
			// OBJECT_ID, the PrimaryKey, stands 14th, between NODE_TYPE and the coordinates, as in
			// the statements above.
			attrs = new Attribute[] {
				new Attribute ("DESCRIPTOR", String.class),		// +s
				new Attribute ("LAST_UPDATE_TIME", Timestamp.class),	// +t
				new Attribute ("LINEAR_REFERENCE", String.class),	// +s
				new Attribute ("LINEAR_REFERENCE_VERSION", Number.class), // +i
				new Attribute ("LOCATION", Object.class),	// +
				new Attribute ("NETWORK_ID", String.class),	// +s
				new Attribute ("NETWORK_NAME", String.class),	// +s
				new Attribute ("NODE_DIRECTION", String.class),	// +s
				new Attribute ("NODE_ID", String.class),	// +s
				new Attribute ("NODE_LINKS_NUMBER", Number.class),	// +i
				new Attribute ("NODE_NAME", String.class),		// +s
				new Attribute ("NODE_ROUTE_DESIGNATOR", String.class),	// +s
				new Attribute ("NODE_TYPE", String.class),		// +s
				new PrimaryKey ("OBJECT_ID", Number.class),
				new Attribute ("POINT_COORDINATES_LATITUDE", Number.class), // d
				new Attribute ("POINT_COORDINATES_LONGITUDE", Number.class)
			};
		} catch (Exception e) {
			// Failures while building the attribute list are ignored
		}
	}
	
	/**
	 * Each instance gets its own JDBCDAO built from the shared attributes and the four statements.
	 */
	public JDBCNodeDAO()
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
	 * Wraps the generic Entity from the inherited createEntity_ helper as a NodeEntity.
	 */
	public ObjectEntity createEntity (DBContext dbContext)
		throws Exception
	{
		Entity ent = createEntity_ (dbContext);
		return new NodeEntity (ent);
	}
	
	/**
	 * Rejects a null entity with an exception, otherwise reads the matching node via read_ and
	 * wraps it as a NodeEntity.
	 */
	public ObjectEntity read (
			DBContext dbContext,
			ObjectEntity objectEntity)
		throws Exception
	{
		if (objectEntity == null) {
			throw new Exception ("ObjectEntity.read(): bad args");
		}
		Entity ent = read_ (dbContext, objectEntity);
		// A null result from read_ is returned as null, not wrapped.
		if (ent == null) {
			return null;
		}
		return new NodeEntity (ent);
	}
}
