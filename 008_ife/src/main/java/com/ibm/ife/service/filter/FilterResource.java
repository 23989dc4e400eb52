/*
 * Looks up resources whose mrid matches the :mRID pattern, ignoring case, and returns them ordered
 * by mrid, capped at the row count given by the request's undefined property "top". The SQL runs
 * through the shared DBUtil helper on a connection from the request's data source. When a range is
 * requested, the number of matching rows is set on the response before any row is added.
 */
package com.ibm.ife.service.filter;

import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;

import java.sql.Connection;
import java.sql.SQLException;

public class FilterResource extends DefaultServiceImpl {
	IFELogger logger = ServiceLogger.getInstance();

	public void doGet(GetRequest request, Response response) {
		Query query = new Query(request);
		Connection connection = null;
		// A missing or non-numeric "top" makes parseInt throw NumberFormatException here, before
		// any connection is opened and outside the ServiceException wrapping.
		String tmp = (String) request.getNamedParameters().getUndefinedProperties().get("top");
		int searchNumber = Integer.parseInt(tmp);
		NamedParameterResultSet result = null;
		try {
			// Only the parsed int is spliced into the text, so the fetch clause always holds a
			// number, while the pattern stays a named placeholder.
			String sql = "select oid, mrid from cim.resource where upper(mrid) like upper( :mRID) order by mrid fetch first " + searchNumber + " rows only";
			connection = request.getDataSource().getConnection();
			DBUtil util = DBUtil.getInstance(connection);
			query.setSql(sql);
			query.setFilter(null);

			if (request.hasRange()) {
				int count = util.queryCount(connection, query);
				response.setResponseRange(count, request.getRangeStart(), request.getRangeEnd());
			}
			result = util.query(connection, query);
			while (result.next()) {
				TypedMap initialResult = result.getRow();
				response.addRow(initialResult);
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			// The result is closed before the connection it was read from.
			if (result != null)
				result.close();
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}
	}
}
