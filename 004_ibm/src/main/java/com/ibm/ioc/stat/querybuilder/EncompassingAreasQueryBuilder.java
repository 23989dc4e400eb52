package com.ibm.ioc.stat.querybuilder;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.utils.DB2GSEExpressions;
import com.ibm.ioc.stat.utils.DBUtils;
import com.ibm.ioc.stat.utils.DateUtils;
import com.ibm.ioc.string.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;

/**
 * Builds a query selecting the data source and object IDs of the spatial time series records of the given data
 * sources, optionally bounded by a geometry.
 */
public class EncompassingAreasQueryBuilder
{
	public static final String	COPYRIGHT	= "\n\nCopyright Example Corp. All Rights Reserved\n\n";
	private static final Class<EncompassingAreasQueryBuilder> thisClass = EncompassingAreasQueryBuilder.class;
	private static final ISSLogger	logger	= StatLogger.singleton();

	public static final String MAX_LAST_UPDATED_COL_NAME = "MAX_LAST_UPDATED"; 

	/**
	 * SimpleDateFormat is not thread-safe, so each builder keeps its own. It is used only for
	 * trace output.
	 */
	private final DateFormat debugDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

	/**
	 * The IDs of the data sources that should be included in this search.
	 */
	private final Set<Integer> dataSourceIDs;

	/**
	 * The well-known-text geospatial description of the location in which to bound this query on.
	 */
	private String bboxWKT;

	/**
	 * The buffer to pad around the bbox.
	 */
	private double bboxBuffer;

	private boolean countOnly;

	public EncompassingAreasQueryBuilder(Set<Integer> dataSourceIDs)
	{
		// GMT, so traced timestamps read in the same zone the statement binds them in.
		this.debugDf.setTimeZone(TimeZone.getTimeZone("GMT"));
		this.countOnly = false;
		this.dataSourceIDs = dataSourceIDs;
	}

	public boolean isCountOnly()
	{
		return countOnly;
	}

	/**
	 * Bounds by the geometry with no padding (buffer 0.0).
	 */
	public void setBoundariesWKT(String wkt)
	{
		setBoundariesWKT(wkt, 0.0);
	}

	/**
	 * Constructs the first portion of this query: which fields to select
	 * 
	 * @param query
	 *            The query that should have the 'select' clause constructed.
	 */
	private void constructSelectClause(StringBuilder query)
	{
		query.append("SELECT DATASOURCEID, OBJECTID ");
	}

	/**
	 * Appends the FROM clause and the WHERE clause to the query, like:
	 * <pre>
	 * FROM IOC.TIMESERIESSPATIALDATA WHERE OTHERCRITERIA
	 * </pre>
	 * 
	 * @param query
	 */
	private void constructFromAndWhereInnerClause(StringBuilder query)
	{
		query.append(" FROM IOC.TIMESERIESSPATIALDATA ");

		constructWhereClause(query);
	}

	private void constructWhereClause(StringBuilder query)
	{
		StringBuilder whereClause = new StringBuilder();

		whereClause.append(" WHERE DATASOURCEID IN ( ");

		String delimiter = "";
		// Adds one placeholder per ID, e.g. three IDs give "?, ?, ?". build binds the IDs in this
		// same iteration order.
		for (Integer dataSourceID : dataSourceIDs)
		{
			whereClause.append(delimiter).append("?");
			delimiter = ", ";
		}
		whereClause.append(" ) ");

		whereClause.append(" AND ").append(" DELETEFLAG = 0 ");
		// The spatial condition is added only when a WKT is set. build checks the same condition
		// to bind its parameters, so the two checks must stay in step.
		if (!StringUtils.isEmptyValue(bboxWKT))
		{
			whereClause.append(" AND ").append(DB2GSEExpressions.geometryIntersects("Location", true));
		}

		query.append(whereClause.toString());
	}

	/**
	 * Sets the well-known-text description of the bounding box or geo object by which to bound this query. If the WKT
	 * is empty, no bounding box condition is constructed in the search.
	 * 
	 * @param wkt
	 *            The WKT describing the geo object by which to bound the query.
	 * 
	 * @param buffer
	 *            The distance to pad the bbox by
	 */
	public void setBoundariesWKT(String wkt, double buffer)
	{
		this.bboxWKT = wkt;
		this.bboxBuffer = buffer;
	}

	/**
	 * Returns the unbound query string constructed using the parameters set on this builder.
	 * 
	 * @return The unbound query, using the parameters set on this builder.
	 */
	public String buildQueryStr()
	{
		final String method = "build";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try
		{
			logger.traceEntry(this, method);

			StringBuilder query = new StringBuilder();

			constructSelectClause(query);
			constructFromAndWhereInnerClause(query);

			if (isTraceEnabled)
			{
				logger.trace(thisClass, method, "Query: " + query.toString());
			}

			return query.toString();
		} 
		finally
		{
			logger.traceExit(this, method);
		}
	}

	/**
	 * Prepares the query and binds every parameter. The caller owns the returned statement and
	 * must close it.
	 */
	public PreparedStatement build(Connection connection) throws SQLException
	{
		final String method = "build";

		PreparedStatement ps = null;

		try
		{
			logger.traceEntry(this, method);

			String queryString = buildQueryStr();

			ps = connection.prepareStatement(queryString);

			// Parameters are 1-based and bound in clause order: the IDs first, then the WKT and
			// the buffer.
			int valueIdx = 0;
			for (Integer dataSourceID : dataSourceIDs)
			{
				valueIdx++;
				// dataSourceID is an Integer, so the Object overload runs and falls through to
				// setObject with INTEGER.
				setValue(ps, valueIdx, Types.INTEGER, dataSourceID);
			}

			if (!StringUtils.isEmptyValue(bboxWKT))
			{
				valueIdx++;
				// bboxWKT is a String, so this takes the VARCHAR branch of the String overload.
				setValue(ps, valueIdx, Types.VARCHAR, bboxWKT);
				valueIdx++;
				// The double is boxed to Double, so the Object overload handles it in its DOUBLE
				// case.
				setValue(ps, valueIdx, Types.DOUBLE, bboxBuffer);
			}

			return ps;
		}
		finally
		{
			logger.traceExit(this, method);
		}
	}

	/**
	 * Sets the parameter 'value' at index 'idx' to the prepared statement 'ps' converting the data type of 'value'
	 * based on the int data type constant 'type'. <br>
	 * <br>
	 * This is essentially a switch-case wrapper around some 'ps.setWhatever' based on the required data type to
	 * populate the parameter.
	 * 
	 * @param ps
	 *            The prepared statement to populate the value for.
	 * @param idx
	 *            The index of the parameter in the prepared statement that the value should be appended to.
	 * @param type
	 *            The data type of the parameter that will be appended
	 * @param value
	 *            The value to append to the parameter at SET
	 * @throws SQLException
	 *             Upon errors appending the value to the parameter.
	 */
	private void setValue(PreparedStatement ps, int idx, int type, Object value) throws SQLException
	{
		final String method = "setValue";

		final boolean isTraceEnabled = logger.isTraceEnabled();

		try
		{
			logger.traceEntry(this, method);

			if (isTraceEnabled)
			{
				logger.trace(thisClass, method, "Setting value of type: " + type + " at: " + idx + " to: " + value);
			}

			switch (type)
			{
			case java.sql.Types.DOUBLE:
				// Parsing goes through toString, so any Number or numeric text is accepted.
				ps.setDouble(idx, Double.parseDouble(value.toString()));
				break;
			default:
				// Every type other than DOUBLE is handed to the driver as given, with no
				// conversion here.
				ps.setObject(idx, value, type);
			}

		}
		finally
		{
			logger.traceExit(thisClass, method);
		}

	}

	/**
	 * Sets the value
	 * 
	 * @param ps
	 *            The prepared statement to populate the value for.
	 * @param idx
	 *            The index of the parameter in the prepared statement that the value should be appended to.
	 * @param type
	 *            The data type of the parameter that will be appended
	 * @param value
	 *            The value to append to the parameter at SET
	 * @throws SQLException
	 *             Upon errors appending the value to the parameter.
	 */
	private void setValue(PreparedStatement ps, int idx, int type, String value) throws SQLException
	{
		final String method = "setValue";

		final boolean isTraceEnabled = logger.isTraceEnabled();

		try
		{
			logger.traceEntry(this, method);

			if (isTraceEnabled)
			{
				String typeTrace = "" + type;
				if (isTraceEnabled)
				{
					typeTrace = DBUtils.sqlTypeName(type);
				}

				logger.trace(thisClass, method, "Setting value of type: " + typeTrace + " at: " + idx + " to: " + value);
			}

			// Text is parsed to the target type. Malformed numbers throw NumberFormatException.
			// BOOLEAN treats anything but "true" (in any case) as false.
			switch (type)
			{
			case java.sql.Types.BOOLEAN:
				ps.setBoolean(idx, Boolean.parseBoolean(value));
				break;
			case java.sql.Types.INTEGER:
				ps.setInt(idx, Integer.parseInt(value));
				break;
			case java.sql.Types.BIGINT:
				ps.setLong(idx, Long.parseLong(value));
				break;
			case java.sql.Types.TIMESTAMP:
				Timestamp ts = DateUtils.parseISO8601orMillis(value);
				if (isTraceEnabled)
				{
					logger.trace(thisClass, method, "TimeStamp as GMT: " + debugDf.format(ts));
				}
				// The GMT calendar makes the driver read the timestamp in GMT, whatever the JVM's
				// default zone is.
				ps.setTimestamp(idx, ts, Calendar.getInstance(TimeZone.getTimeZone("GMT")));
				break;
			case java.sql.Types.VARCHAR:
				ps.setString(idx, value);
				break;
			default:
				// Only the five listed types are accepted for text values. Any other type fails
				// before a parameter is set.
				throw new IllegalStateException("Unknown datatype " + type);
			}

		} finally
		{
			logger.traceExit(this, method);

		}
	}
}
