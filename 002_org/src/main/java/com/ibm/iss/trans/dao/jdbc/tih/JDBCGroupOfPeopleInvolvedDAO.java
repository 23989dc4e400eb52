/*
 * Maps rows of TIH.GROUP_OF_PEOPLE_INVOLVED to GroupOfPeopleInvolvedEntity objects, with five
 * columns and OBJECT_ID as the key. The four SQL strings and attrs name the columns in one order
 * and are handed to a new JDBCDAO for the superclass. createEntity and read wrap the raw Entity
 * returned by the inherited helpers.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.GroupOfPeopleInvolvedEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;

public class JDBCGroupOfPeopleInvolvedDAO extends com.ibm.iss.trans.dao.tih.GroupOfPeopleInvolvedDAO {
	/**
	 * Inserts all five columns, the key included, so OBJECT_ID is taken as a parameter rather than
	 * produced by this statement.
	 */
	private static final String CREATE_STATEMENT = "insert into " + "TIH" + '.' + "GROUP_OF_PEOPLE_INVOLVED" + " ( " + "CATEGORY_OF_PEOPLE_INVOLVED" + ", "
			+ "INJURY_STATUS" + ", " + "INVOLVEMENT_ROLE" + ", " + "NUMBER_OF_PEOPLE" + ", " + "OBJECT_ID" + " ) values ( ?, ?, ?, ?, ?)";

	/**
	 * Binds five set values in attrs order, then the key OBJECT_ID of the row to change for the
	 * where clause.
	 */
	private static final String UPDATE_STATEMENT = "update " + "TIH" + '.' + "GROUP_OF_PEOPLE_INVOLVED" + " set " + "CATEGORY_OF_PEOPLE_INVOLVED" + " = ?, "
			+ "INJURY_STATUS" + " = ?, " + "INVOLVEMENT_ROLE" + " = ?, " + "NUMBER_OF_PEOPLE" + " = ?, " + "OBJECT_ID" + " = ? where (" + "OBJECT_ID" + " = ?) and (" + "true" + " = " + "true" + ")";

	/**
	 * Deletes the row with the given OBJECT_ID; the (true = true) term always holds and narrows
	 * nothing.
	 */
	private static final String DELETE_STATEMENT = "delete from " + "TIH" + '.' + "GROUP_OF_PEOPLE_INVOLVED" + " where (" + "OBJECT_ID" + " = ?) and (" + "true" + " = " + "true" + ")";

	/**
	 * Returns the five columns in attrs order for one OBJECT_ID.
	 */
	private static final String SELECT_STATEMENT = "select " + "CATEGORY_OF_PEOPLE_INVOLVED" + ", " + "INJURY_STATUS" + ", " + "INVOLVEMENT_ROLE" + ", " + "NUMBER_OF_PEOPLE"
			+ ", " + "OBJECT_ID" + " from " + "TIH" + '.' + "GROUP_OF_PEOPLE_INVOLVED" + " where (" + "OBJECT_ID" + " = ?) and (" + "true" + " = " + "true" + ")";

	/**
	 * OBJECT_ID is the PrimaryKey that the update, delete and select where clauses bind.
	 */
	private static Attribute[] attrs;
	static {
		try {
			attrs = new Attribute[] { new Attribute("CATEGORY_OF_PEOPLE_INVOLVED", java.lang.String.class), new Attribute("INJURY_STATUS", java.lang.String.class),
					new Attribute("INVOLVEMENT_ROLE", java.lang.String.class), new Attribute("NUMBER_OF_PEOPLE", java.lang.Number.class),
					new PrimaryKey("OBJECT_ID", java.lang.Number.class) };
		} catch (Exception e) {
		}
	}

	/**
	 * Each instance passes the same static attrs and statement strings to its own new JDBCDAO.
	 */
	public JDBCGroupOfPeopleInvolvedDAO() throws Exception {
		super(new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
	}

	@Override
	public ObjectEntity createEntity(DBContext ctx) throws Exception {
		// Wraps the Entity from createEntity_ as a GroupOfPeopleInvolvedEntity.
		Entity entity = createEntity_(ctx);
		return new GroupOfPeopleInvolvedEntity(entity);
	}

	@Override
	public ObjectEntity read(DBContext ctx, ObjectEntity ent) throws Exception {
		// A null argument is rejected before read_ is called. A null result from read_ is passed
		// back as null, not wrapped.
		if (ent == null)
			throw new Exception("ObjectEntity.read(): bad args");
		Entity entity;
		entity = read_(ctx, ent);
		if (entity == null)
			return null;

		return new GroupOfPeopleInvolvedEntity(entity);
	}

}
