package com.ibm.ioc.stat.toolkit.statements;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.stat.common.AbstractQueryStatementExecutable;
import com.ibm.ioc.stat.dto.DateTime;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.exceptions.IllegalStatArgumentException;
import com.ibm.ioc.stat.exceptions.IllegalStatStateException;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.querybuilder.StatQueryBuilder;
import com.ibm.ioc.stat.toolkit.RecordToolkit;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;
import com.ibm.ioc.stat.utils.IntRange;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * SQL statement object for retieving record properties.
 *
 */
public class RecordPropertiesStmt extends AbstractQueryStatementExecutable<List<Record>> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725-D69\n\n"
			+ "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static final Class<RecordToolkit> thisClass = RecordToolkit.class;
	private static final ISSLogger logger = StatLogger.singleton();
	private static final DatasourceInfoProvider datasourceInfo = DatasourceInfoProvider.singleton();

	private int dsId;
	private final DataSource datasource;
	private final List<Column> columns;
	private final long recordId;
	private boolean nonTrusted = false;
	private List<Long> recordIds;
	private String wkt;
	private double buffer;
	private List<String> criteria;
	private IntRange range;
	private List<String> sortOptions;
	private StatQueryBuilder queryBuilder;

	private DateFormat portalTimeZoneFormatter;

	/**
	 * Creates new statement for the records search.
	 *
	 * @param locale Locale associated with the user.
	 * @param timezone Timezone associated with the user.
	 * @param principal Current user.
	 * @param tenantId Current tenant ID.
	 * @param dsId Datasource ID for the target datasource.
	 *
	 * @throws UndefinedDataSourceException if the provided datasourceId is not defined.
	 * @throws IllegalStatStateException
	 */
	public RecordPropertiesStmt(ULocale locale, TimeZone timezone, Principal principal, String tenantId, int dsId)
			throws UndefinedDataSourceException, IllegalStatStateException, IllegalStatArgumentException {
		// A record ID of -1 means no single record; with no ID list either, createStatement adds
		// no ObjectId criterion.
		this(locale, timezone, principal, tenantId, dsId, -1L);
	}

	public RecordPropertiesStmt(ULocale locale, TimeZone timezone, Principal principal, String tenantId, int dsId,
			long recordId) throws UndefinedDataSourceException, IllegalStatStateException,
			IllegalStatArgumentException {

		this.dsId = dsId;
		this.datasource = datasourceInfo.getDatasource(locale, principal, tenantId, dsId);
		this.recordId = recordId;
		this.recordIds = null;
		this.nonTrusted = this.datasource.nonTrustedSource;
		this.columns = this.datasource.columns;

		// Fail-fast try to catch it before the query execution.
		if (this.columns == null || this.columns.isEmpty()) {
			final IllegalStatStateException ise = new IllegalStatStateException(
					"The datasource has no columns defined/mapped.");
			ise.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0104E", "STAT", "CIYRS0104E", null));
			throw ise;
		}

		// The timezone is checked before the formatter below is built, because
		// Calendar.getInstance(timezone) needs it.
		if (timezone == null) {
			final IllegalStatArgumentException isae = new IllegalStatArgumentException("Timezone is required.");
			isae.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0118E", "STAT", "CIYRS0118E", null));
			throw isae;
		}

		this.queryBuilder = new StatQueryBuilder(this.datasource, this.datasource.columns);
		// Timestamps are rendered in the user's locale, MEDIUM date and time style, and in the
		// user's timezone through the calendar set next.
		this.portalTimeZoneFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale
				.toLocale());
		this.portalTimeZoneFormatter.setCalendar(Calendar.getInstance(timezone));

	}

	/**
	 * Creates new statement for the records search.
	 *
	 * @param locale Locale associated with the user.
	 * @param timezone Timezone associated with the user.
	 * @param principal Current user.
	 * @param tenantId Current tenant ID.
	 * @param dsId Datasource ID for the target datasource.
	 * @param recordIds IDs of the records to retrieve.
	 *
	 * @throws UndefinedDataSourceException if the provided datasourceId is not defined.
	 * @throws IllegalStatStateException
	 */
	public RecordPropertiesStmt(ULocale locale, TimeZone timezone, Principal principal, String tenantId, int dsId,
			List<Long> recordIds) throws UndefinedDataSourceException, IllegalStatStateException,
			IllegalStatArgumentException {

		this.dsId = dsId;
		this.datasource = datasourceInfo.getDatasource(locale, principal, tenantId, dsId);
		// There is no single record here, so the ID list is used instead. A null or empty list
		// adds no ObjectId criterion.
		this.recordId = -1L;
		this.recordIds = recordIds;
		this.columns = this.datasource.columns;
		this.nonTrusted = this.datasource.nonTrustedSource;

		// Fail-fast try to catch it before the query execution.
		if (this.columns == null || this.columns.isEmpty()) {
			final IllegalStatStateException ise = new IllegalStatStateException(
					"The datasource has no columns defined/mapped.");
			ise.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0104E", "STAT", "CIYRS0104E", null));
			throw ise;
		}

		if (timezone == null) {
			final IllegalStatArgumentException isae = new IllegalStatArgumentException("Timezone is required.");
			isae.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0118E", "STAT", "CIYRS0118E", null));
			throw isae;
		}

		this.queryBuilder = new StatQueryBuilder(this.datasource, this.datasource.columns);
		this.portalTimeZoneFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale
				.toLocale());
		this.portalTimeZoneFormatter.setCalendar(Calendar.getInstance(timezone));

	}

	/**
	 * Adds the spatial criteria to the Records search;
	 *
	 * @param wkt Spatial restriction.
	 * @param buffer Buffer distance.
	 */
	public void setBoundaries(String wkt, double buffer) {
		this.wkt = wkt;
		this.buffer = buffer;
	}

	/**
	 * Adds list of criteria.
	 *
	 * @param criteria List of criteria ready for where statement.
	 */
	public void setCriteria(List<String> criteria) {
		this.criteria = criteria;
	}

	/**
	 * Adds the query sort options.
	 *
	 * @param sortCols Column names for sorting.
	 */
	public void setSortOptions(List<String> sortCols) {
		this.sortOptions = sortCols;
	}

	/**
	 * Adds the range.
	 *
	 * @param range Statement range.
	 */
	public void setRange(IntRange range) {
		this.range = range;
	}

	@Override
	public PreparedStatement createStatement(Connection connection) throws SQLException {
		final String method = "createStatement";
		try {
			logger.traceEntry(thisClass, method);
			// A non-negative single ID takes precedence and the ID list is then ignored. Each
			// listed ID is passed as its own ObjectId criterion.
			if (this.recordId >= 0L) {
				this.queryBuilder.addCriterion("ObjectId=" + this.recordId);
			} else {
				if (this.recordIds != null && this.recordIds.size() > 0) {
					for (int i = 0; i < this.recordIds.size(); i++) {
						this.queryBuilder.addCriterion("ObjectId=" + this.recordIds.get(i));
					}
				}
			}

			// Optional filters are applied only when set. The buffer is used only together with a
			// non-empty WKT.
			if (!StringUtils.isEmptyValue(this.wkt)) {
				this.queryBuilder.setBoundariesWKT(this.wkt, this.buffer);
			}
			if (this.criteria != null && !this.criteria.isEmpty()) {
				this.queryBuilder.addAllCriteria(this.criteria);
			}
			if (this.sortOptions != null) {
				for (String sortOption : this.sortOptions) {
					this.queryBuilder.addOrderBy(sortOption);
				}
			}
			if (range != null) {
				queryBuilder.setRange(range);
			}
			return this.queryBuilder.build(connection);
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	@Override
	public List<Record> processResults(ResultSet rs) throws SQLException {
		final String method = "processResults";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass, method);
			// An empty result set yields an empty list, never null.
			final List<Record> list = new LinkedList<Record>();
			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "nonTrusted :" + nonTrusted);
			}
			while (rs.next()) {
				final Record result = new Record();
				result.setLongId(rs.getLong("ObjectId"));
				result.setAnnotationId(rs.getInt("AnnotationId"));

				result.setAssesmentDateTime(getTimestampIfNotNull(rs, "AssessmentDateTime"));

				// Values from a non-trusted datasource are HTML-escaped before they reach the
				// Record. escapeHtml returns null for a SQL NULL.
				if (nonTrusted) {
					result.setClassification(StringEscapeUtils.escapeHtml(rs.getString("Classification")));
					result.setDescription(StringEscapeUtils.escapeHtml(rs.getString("Description")));
					result.setName(StringEscapeUtils.escapeHtml(rs.getString("Name")));
				} else {
					result.setClassification(rs.getString("Classification"));
					result.setDescription(rs.getString("Description"));
					result.setName(rs.getString("Name"));
				}

				// getInt reads SQL NULL as 0, so only a stored 1 marks the record deleted.
				result.setDeleteFlag(rs.getInt("DeleteFlag") == 1);
				result.setEndDateTime(getTimestampIfNotNull(rs, "EndDateTime"));
				result.setStartDateTime(getTimestampIfNotNull(rs, "StartDateTime"));
				// TenantId and TimeZoneOffset also read SQL NULL as 0.
				result.setTenantId(rs.getInt("TenantId"));
				result.setTimeZoneOffset(rs.getInt("TimeZoneOffset"));
				final DateTime lastUpdate = getTimestampIfNotNull(rs, "LastUpdateDateTime");
				result.setLastUpdateDateTime(lastUpdate);
				if (lastUpdate != null) {
					result.setLastUpdateDate(lastUpdate.value);
				}

				result.setGeometry(rs.getString("Location"));

				result.setDatasourceId(this.dsId);

				// Only FULL and KEY columns become properties, one per target name. TIMESTAMP
				// columns use the same GMT read as the fixed fields. All others are read as
				// strings and escaped for non-trusted sources.
				for (Column column : this.columns) {
					if (Column.Category.FULL.equals(column.category) || Column.Category.KEY.equals(column.category)) {
						for (String targetName : column.targetNames) {
							if (Column.Type.TIMESTAMP.equals(column.type)) {
								result.addProperty(targetName, getTimestampIfNotNull(rs, targetName));
							} else {
								if (nonTrusted) {
									result.addProperty(targetName, StringEscapeUtils.escapeHtml(rs.getString(targetName)));
								} else {
									result.addProperty(targetName, rs.getString(targetName));
								}
							}
						}
					}
				}
				// Every entry of every row is traced, so this runs only when tracing is on.
				if (logger.isTraceEnabled()) {
					debugSetEntry(result.getFullProperties());
				}
				list.add(result);
			}

			if (isTraceEnabled) {
				logger.trace(thisClass, method, "Query Finished!!");
			}

			return list;

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Gets the timestamp object as a dto.DateTime object.
	 *
	 * @param rs Current result row.
	 * @param columnName DB column name.
	 * @return Timestamp
	 * @throws SQLException for column-lookup error.
	 */
	private DateTime getTimestampIfNotNull(ResultSet rs, String columnName) throws SQLException {
		// findColumn throws SQLException when the result set has no column of that name.
		return getTimestampIfNotNull(rs, rs.findColumn(columnName));
	}

	/**
	 * Gets the timestamp object as a dto.DateTime object.
	 *
	 * @param rs Current result row.
	 * @param colIdx DB column index.
	 * @return Timestamp
	 * @throws SQLException for column-lookup error.
	 */
	private DateTime getTimestampIfNotNull(ResultSet rs, int colIdx) throws SQLException {
		// The stored value is read as GMT, so the instant does not depend on the JVM default time
		// zone. The formatter then shows it in the user's timezone.
		final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		final Timestamp ts = rs.getTimestamp(colIdx, cal);
		if (ts != null) {
			return new DateTime(ts, this.portalTimeZoneFormatter);
		}
		// A SQL NULL maps to null rather than to a DateTime.
		return null;
	}

	/**
	 * Traces the name and value of each entry.
	 *
	 * @param set Entries to trace.
	 */
	private void debugSetEntry(Set<Record.Entry> set) {

		final String method = "debugSetEntry";

		try {
			logger.traceEntry(this, method);
			Iterator<Record.Entry> it = set.iterator();
			while (it.hasNext()) {
				Record.Entry e = it.next();
				logger.trace(this, method, "Name :" + e.name);
				logger.trace(this, method, "value :" + e.value);
			}

		} finally {

			logger.traceExit(this, method);

		}

	}

}
