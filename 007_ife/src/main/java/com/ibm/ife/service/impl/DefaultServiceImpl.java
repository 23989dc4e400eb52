package com.ibm.ife.service.impl;

import com.ibm.ife.service.Logger;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ConflictException;
import com.ibm.ife.service.exceptions.DatabaseErrorException;
import com.ibm.ife.service.exceptions.NotAllowedException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Runs the SQL of the resource on its data source: the query for GET (with filter, sorts and
 * range), and the create, update and delete statements once per body row. Created and updated
 * rows are handed back to the response.
 */
public class DefaultServiceImpl implements Service {
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016 "
			+ " All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	private static final Logger logger = Logger.INSTANCE;

	public void init(Request request) {
	}

	public void doGet(GetRequest request, Response response) {
		String sql = request.getQueryStatement();
		if (sql == null || sql.isEmpty()) {
			throw new NotAllowedException("GET not allowed: " + request.getUrl());
		}
		Connection connection = null;
		NamedParameterResultSet rs = null;
		try {
			connection = request.getDataSource().getConnection();
			DBUtil dbUtil = DBUtil.getInstance(connection);
			Query query = new Query(request);
			if (request.hasRange()) {
				int count = dbUtil.queryCount(connection, query);
				response.setResponseRange(count, request.getRangeStart(), request.getRangeEnd());
			}
			rs = dbUtil.query(connection, query);
			while (rs.next()) {
				response.addRow(rs.getRow());
			}
		} catch (SQLException e) {
			throw toServiceException(e);
		} catch (Exception e) {
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new DatabaseErrorException(e.getMessage(), e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			close(connection);
		}
	}

	public void doCreate(CreateRequest request, Response response) {
		update(request, request.getCreateStatement(), request.getBody(), response);
	}

	public void doUpdate(UpdateRequest request, Response response) {
		update(request, request.getUpdateStatement(), request.getBody(), response);
	}

	public void doDelete(DeleteRequest request, Response response) {
		update(request, request.getDeleteStatement(), request.getBody(), null);
	}

	private void update(Request request, String sql, List<TypedMap> rows, Response response) {
		if (sql == null || sql.isEmpty()) {
			throw new NotAllowedException("Method not allowed: " + request.getUrl());
		}
		Connection connection = null;
		try {
			connection = request.getDataSource().getConnection();
			DBUtil.getInstance(connection).update(connection, sql, rows, request.getPropertyDefinitions());
		} catch (SQLException e) {
			throw toServiceException(e);
		} catch (Exception e) {
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new DatabaseErrorException(e.getMessage(), e);
		} finally {
			close(connection);
		}
		if (response != null) {
			for (TypedMap row : rows) {
				response.addRow(row);
			}
		}
	}

	/**
	 * A constraint violation (SQL state class 23) is a conflict; any other error a database error.
	 */
	private RuntimeException toServiceException(SQLException e) {
		logger.exception(this, "toServiceException", e);
		if (e.getSQLState() != null && e.getSQLState().startsWith("23")) {
			return new ConflictException(e.getMessage(), e);
		}
		return new DatabaseErrorException(e.getMessage(), e);
	}

	private void close(Connection connection) {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				// ignore
			}
		}
	}
}
