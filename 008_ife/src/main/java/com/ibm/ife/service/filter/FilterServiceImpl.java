/*
 * Turns the request's filter parameters into one or more SELECT statements and adds their rows to
 * the response. parseParametersToSqls picks one of three modes: explicit oids, a cached sqlid, or
 * the resource, location, property and score filters. Each mode assembles Filter objects into SQL
 * through buildFilterSql. doGet runs the statements in order on one connection and closes it at
 * the end; for a ranged request it counts all statements first, so the total goes out before any
 * row, and then splits the range across them.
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
import java.util.HashMap;
import java.util.Map;

public class FilterServiceImpl extends DefaultServiceImpl {
	IFELogger logger = ServiceLogger.getInstance();

	public void doGet(GetRequest request, Response response) {
		String methodName = "doGet";
		Query query = new Query(request);
		Connection connection = null;
		try {
			connection = request.getDataSource().getConnection();
			String[] assetSqls = parseParametersToSqls(request, response, connection);
			NamedParameterResultSet result = null;
			// the range counts over the rows of all chunks, whose total goes out before the first row
			int[] counts = new int[assetSqls == null ? 0 : assetSqls.length];
			int totalCount = 0;
			// The counting runs only for ranged requests; otherwise counts stays all zero and is
			// never read.
			for (int i = 0; request.hasRange() && i < counts.length; i++) {
				query.setSql(assetSqls[i]);
				query.setFilter(null);
				counts[i] = DBUtil.getInstance(connection).queryCount(connection, query);
				totalCount += counts[i];
			}
			if (request.hasRange() && assetSqls != null)
				response.setResponseRange(totalCount, request.getRangeStart(), request.getRangeEnd());
			int before = 0;
			if (assetSqls != null) {
				for (int i = 0; i < assetSqls.length; i++) {
					String sql = assetSqls[i];
					try {
						DBUtil util = DBUtil.getInstance(connection);
						query.setSql(sql);
						query.setFilter(null);

						// Example: counts 1001 and 500 with range 1000-1099. The first statement
						// gets 1000-1099 and fetches 1100 rows, and before becomes 1001. The
						// second statement then gets 0-98 and fetches 99 rows. A range ending
						// before a statement's rows gives a negative end, and that statement is
						// skipped.
						if (request.hasRange()) {
							// this chunk's part of the range
							query.setRange(Math.max(0, request.getRangeStart() - before),
									request.getRangeEnd() < 0 ? -1 : request.getRangeEnd() - before);
							before += counts[i];
						}
						if (logger.isTraceEnabled())
							logger.trace(this, methodName, "sql=" + sql);
						// Only a bounded range adds a fetch-first clause; a negative range end
						// means open-ended, and the statement runs unlimited. The clause is
						// appended after the trace, so the logged SQL lacks it.
						if (request.hasRange() && request.getRangeEnd() >= 0) {
							if (query.getRangeEnd() < 0)
								continue;
							sql = sql + " fetch first " + (query.getRangeEnd() + 1) + " rows only";
							query.setSql(sql);
						}
						result = util.query(connection, query);

						while (result.next()) {
							TypedMap initialResult = result.getRow();
							response.addRow(initialResult);
						}
					} catch (Exception e) {
						// A failure in one statement stops the remaining ones, and the outer catch
						// wraps this ServiceException again.
						throw new ServiceException(e);
					} finally {
						if (result != null)
							result.close();
						// Reset so that a later statement whose query fails does not close this
						// result a second time.
						result = null;
					}
				}
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {

			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Default entry, in which oids, when given, take priority over every other parameter.
	 */
	protected String[] parseParametersToSqls(GetRequest request, Response response, Connection connection) {
		return parseParametersToSqls(request, response, connection, false);
	}

	/**
	 * Lowercases the keys, so parameter names are case-insensitive. Returns one SQL per oid chunk
	 * in oid mode and a single SQL otherwise. With ignoreOids set, the oid mode is skipped and the
	 * choice falls to sqlid or the regular filters.
	 */
	protected String[] parseParametersToSqls(GetRequest request, Response response, Connection connection, boolean ignoreOids) {
		TypedMap parameters = request.getNamedParameters();
		Map<String, Object> lowerCaseParameters = caseMap(parameters, false);

		String oids = (String) lowerCaseParameters.get(FilterServiceConstants.OIDS);
		String containers = (String) lowerCaseParameters.get(FilterServiceConstants.CONTAINERS);
		String resourceTypes = (String) lowerCaseParameters.get(FilterServiceConstants.ASSETCLASSES);
		String locations = (String) lowerCaseParameters.get(FilterServiceConstants.LOCATIONS);
		String properties = (String) lowerCaseParameters.get(FilterServiceConstants.PROPERTIES);
		String scoreRange = (String) lowerCaseParameters.get(FilterServiceConstants.SCORE);
		String scoreType = (String) lowerCaseParameters.get(FilterServiceConstants.SCORETYPE);
		String scoreTime = (String) lowerCaseParameters.get(FilterServiceConstants.TIME);
		String ignoreAdvanceFilter = (String) lowerCaseParameters.get(FilterServiceConstants.IGNOREADVANCEFILTER);
		String sqlid = (String) lowerCaseParameters.get(FilterServiceConstants.SQLID);

		String[] filterSqls = null;
		String filterSql = "";
		if (ignoreOids == false && oids != null) {
			// if oids has value,the left parameters will be ignored.
			Filter[] filters = { new ResourceFilter(null, null), new LocationFilter(locations), new ScoreFilter(scoreType, scoreTime, null, connection) };
			filterSql = buildFilterSql(filters);
			OIdFilterParser oidFilterParser = new OIdFilterParser(filterSql, oids, request);
			filterSqls = oidFilterParser.getSqls();

		} else if (sqlid != null) {
			// if sqlid is not null,means query in the cache and ignore the left parameters.
			CachedSqlFilter cachedSqlFilter = new CachedSqlFilter(sqlid, connection);
			Filter[] filters = null;
			if (cachedSqlFilter.isConn) {
				filters = new Filter[] { cachedSqlFilter, new ScoreFilter(scoreType, scoreTime, null, connection) };
			} else {
				filters = new Filter[] { cachedSqlFilter };
			}
			filterSql = buildFilterSql(filters);
			filterSqls = new String[1];
			filterSqls[0] = filterSql;
		} else {
			Filter[] filters = null;
			// Only the text "true", in any case, drops the location, property and score filters.
			if (ignoreAdvanceFilter != null && "true".equalsIgnoreCase(ignoreAdvanceFilter)) {
				filters = new Filter[] { new ResourceFilter(containers, resourceTypes) };
			} else {
				filters = new Filter[] { new ResourceFilter(containers, resourceTypes), new LocationFilter(locations), new PropertyFilter(properties, parameters, connection), new ScoreFilter(scoreType, scoreTime, scoreRange, connection) };
			}

			filterSql = buildFilterSql(filters);
			filterSqls = new String[1];
			filterSqls[0] = filterSql;
		}

		return filterSqls;
	}

	/**
	 * Joins the available filters in array order. Fields become a comma list, tables are
	 * concatenated with spaces, and each non-empty where is put in parentheses and joined with
	 * "and"; example: wheres a=1 and b=2 give "where (a=1) and (b=2)". A filter's getTable is
	 * always called before its getWhere, and PropertyFilter depends on that order.
	 */
	public static String buildFilterSql(Filter[] filters) {
		String result = "select %1$s from %2$s %3$s";

		StringBuffer fieldResult = new StringBuffer();
		StringBuffer tableResult = new StringBuffer();
		StringBuffer whereResult = new StringBuffer();

		for (int i = 0; i < filters.length; i++) {
			Filter filter = filters[i];
			if (filter.avaliable()) {
				String[] fields = filter.getFields();
				for (int j = 0; j < fields.length; j++) {
					fieldResult.append(fields[j]);
					fieldResult.append(",");
				}

				tableResult.append(filter.getTable());
				tableResult.append(" ");

				String where = filter.getWhere();
				if (where.length() > 0) {
					whereResult.append("(" + where + ")");
					whereResult.append(" and ");
				}
			}
		}

		// Drops the last comma. At least one available filter must supply a field, otherwise
		// deleteCharAt(-1) throws StringIndexOutOfBoundsException.
		fieldResult.deleteCharAt(fieldResult.length() - 1);
		// Five characters is the trailing " and ". An empty where leaves the statement with no
		// where clause.
		if (whereResult.length() > 5)
			whereResult.delete(whereResult.length() - 5, whereResult.length());
		if (whereResult.length() != 0)
			whereResult.insert(0, "where ");
		return String.format(result, fieldResult.toString(), tableResult.toString(), whereResult.toString());
	}

	/**
	 * Copies the map with every key upper- or lower-cased; a null map gives null. Keys that differ
	 * only in case collapse into one, and the value iterated last wins.
	 */
	protected Map<String, Object> caseMap(Map<String, Object> map, boolean uppercase) {
		Map<String, Object> result = null;
		if (map != null) {
			result = new HashMap<String, Object>();
			for (String key : map.keySet()) {
				String newKey = uppercase ? key.toUpperCase() : key.toLowerCase();
				result.put(newKey, map.get(key));
			}
		}
		return result;
	}

}
