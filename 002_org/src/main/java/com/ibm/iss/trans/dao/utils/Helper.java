/*
 * Runs a prepared query through a GenericStatementDAO and turns the rows it yields into
 * ObjectEntity values with an EntityDAO. Both methods check their arguments, open a query handle,
 * read rows until readQuery returns null or one row is found, and close the handle in a finally
 * block, so the handle is released even when reading or narrowing throws.
 */
package com.ibm.iss.trans.dao.utils;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.EntityDAO;
import com.ibm.iss.trans.dao.GenericStatementDAO;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.util.ArrayList;
import java.util.List;

public class Helper {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	private static final ISSLogger logger = TransLogger.singleton();

	private Helper() {}

	/**
	 * Collects every row, so an empty result gives an empty list rather than null. The parameters
	 * array is not checked and goes to openQuery as given.
	 */
	public static List<ObjectEntity> getResults (DBContext dbContext, GenericStatementDAO statement, Object[] parameters, EntityDAO entityDAO) throws Exception {
		List<ObjectEntity> ret;
		Object handle;
		Entity entity;
		if ((dbContext == null) || (statement == null) || (entityDAO == null)) {
			throw new Exception("Helper.getResults: Bad arguments");
		}
		ret = new ArrayList<ObjectEntity>();
		handle = statement.openQuery(dbContext, parameters);
		try {
			for (entity = statement.readQuery(handle); entity != null;
			     entity = statement.readQuery(handle)) {
				ret.add(entityDAO.narrow(entity));
			}
		} finally {
			statement.closeQuery(handle);
		}
		return ret;
	}

	/**
	 * Reads only the first row and leaves any others unread; returns null when the query yields no
	 * row.
	 */
	public static ObjectEntity getResult (DBContext dbContext, GenericStatementDAO statement, Object[] parameters, EntityDAO entityDAO) throws Exception {
		ObjectEntity ret;
		Entity entity;
		Object handle;
		ret = null;
		if ((dbContext == null) || (statement == null) || (entityDAO == null)) {
			throw new Exception("Helper.getResults: Bad arguments");
		}
		handle = statement.openQuery(dbContext, parameters);
		try {
			if ((entity = statement.readQuery(handle)) != null) {
				ret = entityDAO.narrow(entity);
			}
		} finally {
			statement.closeQuery(handle);
		}
		return ret;
	}
}
