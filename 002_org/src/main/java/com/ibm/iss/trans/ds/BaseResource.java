/*
 * Gives subclasses a shared DBContextFactory for building database contexts, statement DAOs and
 * entity DAOs. A caller gets a DBContext[] from createDBContext, passes it to open, runs
 * statements made by createQuery, and hands the same array to close; these methods type the array
 * as Object and check it at run time. Bad arguments are logged with the CIHIT0006E message and
 * thrown as an ISSException that wraps InvalidArgument.
 */
package com.ibm.iss.trans.ds;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.DBContextFactory;
import com.ibm.iss.trans.dao.EntityDAO;
import com.ibm.iss.trans.dao.GenericStatementDAO;
import com.ibm.iss.trans.dao.StatementTemplate;
import com.ibm.iss.trans.dao.jdbc.JDBCContextFactory;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class BaseResource {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	private static final TransLogger logger = (TransLogger) TransLogger.singleton();

	/**
	 * Every database method below delegates to this factory, which one of the constructors sets.
	 */
	private DBContextFactory contextFactory;

	/**
	 * Uses a new JDBCContextFactory; the other constructor lets a subclass supply its own factory
	 * instead.
	 */
	protected BaseResource() {
		super();
		contextFactory = new JDBCContextFactory();
	}

	protected BaseResource(DBContextFactory ctxFactory) {
		super();
		contextFactory = ctxFactory;
	}

	/**
	 * Wraps a timestamp as a map with its toString form under "text" and the Timestamp itself
	 * under "value"; a null timestamp gives null rather than an empty map.
	 */
	protected static Object createTimeFeature(Timestamp t) {
		Map<String,Object> ret;

		if (t == null)
			return null;
		ret = new HashMap<String,Object>();
		ret.put("text",t.toString());
		ret.put("value", t);
		return ret;
	}

	protected GenericStatementDAO createQuery (String sqlStatement)
	    throws Exception {return createQuery(sqlStatement,null);}


	/**
	 * A null templateElements selects the single-argument StatementTemplate, so the one-argument
	 * overload and an explicit null behave the same.
	 */
	protected GenericStatementDAO createQuery (String sqlStatement, Object[] templateElements)
	    throws Exception {
		StatementTemplate  statementTemplate;
		statementTemplate = new StatementTemplate(sqlStatement);
		if (templateElements == null)
			statementTemplate = new StatementTemplate(sqlStatement);
		else
			statementTemplate = new StatementTemplate(sqlStatement, templateElements);
		return contextFactory.createStatementDAO(statementTemplate);
	}

	protected EntityDAO getEntityDAO (String entityName) throws Exception {
		return contextFactory.getEntityDAO(entityName);
	}

	public Object close (Object conn) throws Exception {
		final String methodName="close";
		ISSException e;
		// Anything that is not an array, including null, is refused before the cast below.
		if ((conn == null) || !(conn instanceof Object[])) {
			e = new ISSException(logger.formatMessage("CIHIT0006E"), new InvalidArgument());

			logger.exception(this,methodName,e);
			throw e;
		}

		DBContext[] dbContexts = (DBContext[])conn;
		for (int i = 0; i < dbContexts.length; i++) {
			contextFactory.closeDBContext(dbContexts[i],true);
		}
		return conn;
	}
	
	protected void open(Object conn) throws Exception {
		final String methodName = "open";
		ISSException e;
				
		if ((conn == null) || (!(conn instanceof Object[]))) {
			e = new ISSException(logger.formatMessage("CIHIT0006E"), new InvalidArgument());
			logger.exception(this,methodName,e);
			throw e;
		}
		
		DBContext[] dbContexts = (DBContext[]) conn;
		for (int i=0; i<dbContexts.length; i++) {
			contextFactory.openDBContext(dbContexts[i]);
		}
		return;
	}


	/**
	 * Builds contexts for the single name "jdbc/ioc", so the result is a one-element DBContext[].
	 */
	protected Object createDBContext () throws Exception {
		final String methodName ="getConnection";
		return createDBContext("jdbc/ioc");
	}

	private Object createDBContext (Object args) throws Exception {
		final String methodName = "create";
		DBContext[] dbContexts;
		ISSException e;

		if ((args == null) || !(args instanceof String)) {
			e = new ISSException(logger.formatMessage("CIHIT0006E"), new InvalidArgument());

			logger.exception(this,methodName,e);
			throw e;
		}
		String names = (String) args;
		// Each comma-separated name gets its own context, stored under the "jndi" property; for
		// example, "jdbc/a,jdbc/b" yields a two-element array in that order.
		String[] connNames = names.split(",");
		dbContexts = new DBContext[connNames.length];
		for (int i=0; i< connNames.length; i++) {
			Properties dbProps = new Properties();
			dbProps.put("jndi",connNames[i]);
			DBContext dbContext = contextFactory.createDBContext(dbProps);
			dbContexts[i] = dbContext;
		}
		return dbContexts;
	}

}
