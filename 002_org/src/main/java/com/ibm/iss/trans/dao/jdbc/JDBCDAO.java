/*
 * Carries out create, read, update and delete for one table shape, described by the attrs array
 * and four SQL texts, over the Connection held by a DBContext. Each operation wraps its SQL in a
 * StatementTemplate, expands any attribute value that is an Expression into the statement text,
 * prepares the result and binds the remaining values as positional parameters in attribute order.
 * Create and update bind every such value, while read, delete and the key condition of update bind
 * only primary key attributes. createEntity can also assign a generated key, taking blocks of 1024
 * values from a sequence query and handing them out from a per-instance cache guarded by the
 * instance lock. Statements and result sets are closed on success and on failure, while the
 * connection is left to whoever owns the context.
 */
package com.ibm.iss.trans.dao.jdbc;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.Expression;
import com.ibm.iss.trans.dao.GeneratedPrimaryKey;
import com.ibm.iss.trans.dao.GenericDAO;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.StatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * This is the JDBC implementation of {@link GenericDAO}, where methods provided in {@link GenericDAO} are implemented to return JDBC [ie
 * implementations]
 */
public class JDBCDAO extends GenericDAO {

	/** constants */
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725D70\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();
	
	/**
	 * Number of keys taken per sequence read: one database round trip serves this many
	 * createEntity calls.
	 */
	private static final int KEY_ALLOCATION_INTERVAL = 1024;

	/** data fields -- used by clients */

	protected String updateStatement;

	protected String createStatement;

	private String deleteStatement;

	private String selectStatement;

	private String nextValueStatement;
	
	/** data fields -- cache of generated keys */
	
	private long currentMaxKey = 0;
	
	/**
	 * Starting equal to currentMaxKey makes the cache empty, so the first createEntity that needs
	 * a key reads the sequence. Both fields are read and written only inside synchronized(this) in
	 * createEntity.
	 */
	private long currentKey = currentMaxKey;

		

	/** constructor */

	public JDBCDAO(Attribute[] attrs, String createStatement, String updateStatement, String deleteStatement, String selectStatement) throws Exception {
		// Passing null as the next-value statement means createEntity never assigns a key for DAOs
		// built this way.
		this(attrs, createStatement, updateStatement, deleteStatement, selectStatement, null);	// derived classes don't necessarily have generated keys
	}
	
	public JDBCDAO(Attribute[] attrs, String createStatement, String updateStatement, String deleteStatement, String selectStatement, String nextValueStatement) throws Exception {
		super(attrs);
		// The four statement texts are required; only nextValueStatement may be null.
		if (createStatement == null	|| updateStatement == null || deleteStatement == null || selectStatement == null) {
			throw new Exception("JDBCDAO.JDBCDAO(): bad args");
		}
		this.createStatement = createStatement;
		this.updateStatement = updateStatement;
		this.deleteStatement = deleteStatement;
		this.selectStatement = selectStatement;
		this.nextValueStatement = nextValueStatement;	// derived classes don't necessarily have generated keys

	}

	/** instance methods */

	/**
	 * Creates a new Entity; if the DAO has a generated primary key, a key value is assigned
	 * @param dbContext - the database context referring to the underlying database
	 * @return - a new entity
	 */
	@Override
	public Entity createEntity(DBContext dbContext) throws Exception {
		ResultSet resultSet = null;
		final String methodName = "createEntity";
		logger.traceEntry(this, "createEntity");	
		logger.trace(this, "createEntity", "dbContext: " + dbContext);
		if (dbContext == null) {
			throw new Exception("JDBCDAO.createEntity(): bad args");
		}
	  		
	  	final Entity returnedEntity = new JDBCEntity(attrs);
		if (nextValueStatement == null) {
			return returnedEntity;			// this is the case where the key is bestowed upon us
		}
	  		
		// Only the first GeneratedPrimaryKey attribute receives a value, and its index i is the
		// slot set below.
		int i;	// find the generated key slot, so we can give it a value
		for (i = 0; i < attrs.length; i++) {
			if (attrs[i] instanceof GeneratedPrimaryKey) {
				break;
			}
		}
		if (i >= attrs.length) {
			return returnedEntity;			// this is the case where no key is generated.
		}

		// block-allocate keys from the database sequence, then hand them out from that block
		
		synchronized (this) {
			
			// Example: with the cache empty and the sequence returning 100, the range becomes 100
			// up to 1124. This call hands out 100 and leaves currentKey at 101, and the next 1023
			// calls hand out 101 through 1123 from the cache without touching the database. The
			// call after that reads the sequence again. Keys are stored as Long.
			if (	currentKey < currentMaxKey	) {
				
				returnedEntity.setAttributeValue(i, Long.valueOf(currentKey ++));
				logger.trace(this, "createEntity", "from cache this.currentKey: " + currentKey);
				return returnedEntity;
				
			}
				
			final StatementTemplate nextValueTemplate = new StatementTemplate(	nextValueStatement	);
			
			final Connection conn = (Connection) dbContext.getConnectionHandle();
			
			// The connection belongs to the context and is not closed here; only the statement and
			// result set are.
			final PreparedStatement statement = conn.prepareStatement(nextValueTemplate.getSelector());
			
			
			try {
				resultSet = statement.executeQuery();
				if (resultSet.next()) {
					
					currentKey = resultSet.getLong(1);
					currentMaxKey = currentKey + KEY_ALLOCATION_INTERVAL;
					
					logger.trace(this, "createEntity", "updated cache this.currentKey: " + currentKey);
					
					returnedEntity.setAttributeValue(i, Long.valueOf(currentKey++));
					return returnedEntity;
				}
				else {
					// An empty sequence result leaves the cache unchanged and fails the call.
					throw new Exception("JDBCDAO.createEntity(): bad seq");
				}
			} catch (Exception ex) {
				throw ex;
			} finally {
				// resultSet stays null when executeQuery itself throws, hence the check before
				// closing it.
				if (resultSet != null) {
					resultSet.close();
				}
				statement.close();
			}
		}	// synchronized()

		
	}

	
	@Override
	public void create(DBContext dbContext, Entity entity) throws Exception {
		final String methodName = "create";
		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "dbContext: " + dbContext);
		logger.trace(this, methodName, "entity: " + entity);
		if (dbContext == null || entity == null) {
			throw new Exception("JDBCDAO.create(): bad args");
		}
		Connection conn = (Connection) dbContext.getConnectionHandle();
		StatementTemplate createTemplate = new StatementTemplate(createStatement);
		// In this first pass, each Expression value is expanded into the statement text under a
		// marker made of the attribute name wrapped in newlines and comment dashes. Null values
		// are skipped here and bound as parameters in the second pass.
		for (int i = 0; i < attrs.length; i++) {
			Object o = entity.getAttributeValue(i);
			if (o != null) {
				if (o instanceof Expression) {	// expressions are expanded into the statement text
					createTemplate.expandVariable(	"\n-- "+attrs[i].getName() + " --\n", new StatementTemplate(o.toString()));
				}
			}
		}
		logger.trace(this, methodName, "createTemplate: " + createTemplate);

		PreparedStatement statement = conn.prepareStatement(createTemplate.getSelector());
		
		
		// bind the remaining values as parameters
		
		int j = 1;
		// The second pass binds every value that was not expanded, in attribute order starting at
		// JDBC index 1, so the create statement must hold one placeholder per non-Expression
		// attribute. Nulls are bound with setObject(j, null).
		for (int i = 0; i < attrs.length; i++) {
			Object o = entity.getAttributeValue(i);
			if (	o == null	||	!( o instanceof Expression )	) {
				statement.setObject(j++, o);
			}
		}

		try {
			statement.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			statement.close();
		}
	}

	@Override
	public void delete(DBContext dbContext, Entity entity) throws Exception {
		final String methodName = "delete";
		logger.traceEntry(this, methodName);
		if (dbContext == null || entity == null) {
			throw new Exception("JDBCDAO.delete(): bad args");
		}
		Connection conn = (Connection) dbContext.getConnectionHandle();
		StatementTemplate deleteTemplate = new StatementTemplate(deleteStatement);
		// Delete and read look only at primary key attributes, and they expand expressions under
		// the bare attribute name rather than the commented marker used by create and update.
		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i] instanceof PrimaryKey) {
				Object o = entity.getAttributeValue(i);
				if (o instanceof Expression) {
					deleteTemplate.expandVariable(attrs[i].getName(), new StatementTemplate(o.toString()));
				}
			}
		}
		
		PreparedStatement statement = conn.prepareStatement(deleteTemplate.getSelector());
		int j = 1;
		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i] instanceof PrimaryKey) {
				Object o = entity.getAttributeValue(i);
				// A null key value is not an Expression, so it is bound as a null parameter.
				if (	!( o instanceof Expression  	)	) {		// expressions were already expanded
					statement.setObject(j++, o);
				}
			}
		}
		

		logger.trace(this, methodName, "deleteTemplate: " + deleteTemplate);
		try {
			statement.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			statement.close();
		}
	}

	@Override
	public void update(DBContext dbContext, Entity entity) throws Exception {
		final String methodName = "update";
		logger.traceEntry(this, methodName);
		if (dbContext == null || entity == null) {
			throw new Exception("JDBCDAO.update(): bad args");
		}
		Connection conn = (Connection) dbContext.getConnectionHandle();
		StatementTemplate updateTemplate = new StatementTemplate(updateStatement);
		for (int i = 0; i < attrs.length; i++) {
			Object o = entity.getAttributeValue(i);
			if (o != null) {
				if (o instanceof Expression) {
					updateTemplate.expandVariable(	"\n-- "+attrs[i].getName() + " --\n", new StatementTemplate(o.toString()));
				}
			}
		}

		logger.trace(this, methodName, "updateTemplate: " + updateTemplate);
		PreparedStatement statement = conn.prepareStatement(updateTemplate.getSelector());
		int j = 1;
		// Example: take attributes id (primary key), name and status, with values 5, "a" and an
		// Expression. The expression is expanded into the text, parameter 1 gets 5 and parameter 2
		// gets "a", and the key loop below binds 5 again as parameter 3 for the key condition.
		for (int i = 0; i < attrs.length; i++) {
			Object o = entity.getAttributeValue(i);
			if (	o == null	||	!( o instanceof Expression )	) {
				statement.setObject(j++, o);
			}
		}
		
		// primary key values for the where clause
		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i] instanceof PrimaryKey) {
				Object o = entity.getAttributeValue(i);
				if (	!( o instanceof Expression  	)	) {
					statement.setObject(j++, o);
				}
			}
		}

		
		try {
			int ret =  statement.executeUpdate();
			// Zero affected rows, such as when the key matches nothing, is reported as an
			// exception instead of passing unnoticed.
			if (ret == 0) {
				throw new Exception("No Rows updated[" + this + "]");
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			statement.close();
		}


	}

	@Override
	public Entity read(DBContext dbContext, Entity entity) throws Exception {
		ResultSet resultSet = null;
		final String methodName = "read";
		logger.traceEntry(this, "read");
		if (dbContext == null || entity == null) {
			throw new Exception("JDBCDAO.read(): bad args");
		}
		Connection conn = (Connection) dbContext.getConnectionHandle();
		StatementTemplate selectTemplate = new StatementTemplate(selectStatement);

		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i] instanceof PrimaryKey) {
				Object o = entity.getAttributeValue(i);
				if (o instanceof Expression) {
					selectTemplate.expandVariable(attrs[i].getName(), new StatementTemplate(o.toString()));
				}
			}
		}

		PreparedStatement statement = conn.prepareStatement(selectTemplate.getSelector());
		
		int j = 1;
		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i] instanceof PrimaryKey) {
				Object o = entity.getAttributeValue(i);
				if (		!( o instanceof Expression)	) {
					statement.setObject(j++, o);
				}
			}
		}
		
		try {
			resultSet = statement.executeQuery();
			// Only the first row is used, and the entity is built from it before finally closes
			// the result set. No row yields null, not an exception.
			if (resultSet.next()) {
				return new JDBCEntity(resultSet);
			} else {
				return null;
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
			statement.close();
		}
	}

	

	/** for debugging */

	@Override
	public String toString() {
		// nextValueStatement and the key cache are left out of the text.
		return new StringBuilder().append(this.getClass())
				.append("[")
				.append("updateStatement=").append(updateStatement)
				.append(", createStatement=").append(createStatement)
				.append(", deleteStatement=").append(deleteStatement)
				.append(", selectStatement= ").append(selectStatement)
				.append(super.toString())
				.append("]")
				.toString();
	}
	

}
