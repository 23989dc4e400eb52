/*
 * Queues inserts and updates as JDBC batch entries instead of running each one at once. Before
 * binding, each method turns Expression-valued attributes into SQL text inside the statement, then
 * binds only the plain values. The prepared statement comes from the JDBCBatchContext, keyed by
 * the expanded SQL text, so entities whose Expressions expand alike share one statement.
 */
package com.ibm.iss.trans.dao.jdbc.batch;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.Expression;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.StatementTemplate;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;

import java.sql.PreparedStatement;

public class JDBCBatchDAO extends JDBCDAO {
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of IBM\n\n" +
					"5725D70\n\n" +
					"(C) Copyright IBM Corp. 2012 All Rights Reserved\n\n" +
					"US Government Users Restricted Rights - Use, duplication or\n" +
					"disclosure restricted by GSA ADP Schedule Contract with\n" +
					"IBM Corp.\n\n";

	/**
	 * One logger shared by every instance; used only for trace output here.
	 */
	private static final TransCommonLogger logger = TransLogger.singleton();

	/**
	 * Same as the six-argument constructor with no next-value statement (null).
	 */
	public JDBCBatchDAO(
			Attribute[] attrs, String createStatement, String updateStatement, String deleteStatement, String selectStatement)
			throws Exception
	{
		this(attrs, createStatement, updateStatement, deleteStatement,
				selectStatement, null);
	}

	public JDBCBatchDAO(
			Attribute[] attrs, String createStatement, String updateStatement, String deleteStatement, String selectStatement, String nextValueStatement)
			throws Exception
	{
		super(attrs, createStatement, updateStatement, deleteStatement,
				selectStatement, nextValueStatement);
	}

	@Override
	public void update(DBContext dbContext, Entity entity)
			throws Exception
	{
		// The SQL text can change per entity, so a fresh template is built from updateStatement on
		// each call.
		String methodName = "update";
		if (dbContext != null && entity != null)
		{
			StatementTemplate updateTemplate = new StatementTemplate(updateStatement);
			// Each Expression value replaces the marker line "\n-- NAME --\n" in the template with
			// its own text. That attribute then gets no placeholder binding below.
			for (int i = 0; i < attrs.length; i++)
			{
				Object o;
				if ((o = entity.getAttributeValue(i)) != null && o instanceof Expression)
				{
					updateTemplate.expandVariable("\n-- "+attrs[i].getName()+" --\n", new StatementTemplate(o.toString()));
				}
			}
			logger.trace(this, methodName, "updateTemplate: "+updateTemplate);
			// Throws ClassCastException if the context is not a JDBCBatchContext; the context
			// hands back the statement for this exact SQL text.
			PreparedStatement statement = ((JDBCBatchContext)dbContext).getPreparedStatement(updateTemplate.getSelector());
			// Example: with attrs [A, KEY (primary key), B] where B holds an Expression, A binds
			// to 1 and KEY to 2 in the set part. The second loop then binds KEY again to 3 for the
			// where clause.
			int j = 1;
			for (int i = 0; i < attrs.length; i++)
			{
				Object o = entity.getAttributeValue(i);
				if (o == null || !(o instanceof Expression))
				{
					statement.setObject(j++, o);
				}
			}
			// The where-clause values follow the set values, in attrs order. A null key value is
			// still bound, since null is never an instanceof Expression.
			for (int i = 0; i < attrs.length; i++)
			{
				Object o;
				if (attrs[i] instanceof PrimaryKey && !((o = entity.getAttributeValue(i)) instanceof Expression))
				{
					statement.setObject(j++, o);
				}
			}
			// Only queues the row; nothing is sent to the database until the batch is run
			// elsewhere.
			statement.addBatch();
		}
		else
		{
			throw new Exception("JDBCDAO.update(): bad args");
		}
	}

	@Override
	public void create(DBContext dbContext, Entity entity)
			throws Exception
	{
		String methodName = "create";
		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "dbContext: "+dbContext);
		logger.trace(this, methodName, "entity: "+entity);
		if (dbContext != null && entity != null)
		{
			StatementTemplate createTemplate = new StatementTemplate(createStatement);
			for (int i = 0; i < attrs.length; i++)
			{
				Object o;
				if ((o = entity.getAttributeValue(i)) != null && o instanceof Expression)
				{
					createTemplate.expandVariable("\n-- "+attrs[i].getName()+" --\n", new StatementTemplate(o.toString()));
				}
			}
			logger.trace(this, methodName, "createTemplate: "+createTemplate);
			PreparedStatement statement = ((JDBCBatchContext)dbContext).getPreparedStatement(createTemplate.getSelector());
			// Same binding rule as in update, with no trailing key values, because the insert has
			// no where clause.
			int j = 1;
			for (int i = 0; i < attrs.length; i++)
			{
				Object o = entity.getAttributeValue(i);
				if (o == null || !(o instanceof Expression))
				{
					statement.setObject(j++, o);
				}
			}
			statement.addBatch();
		}
		else
		{
			throw new Exception("JDBCDAO.create(): bad args");
		}
	}

	@Override
	public String toString()
	{
		return getClass() + "[" + super.toString() + "]";
	}
}
