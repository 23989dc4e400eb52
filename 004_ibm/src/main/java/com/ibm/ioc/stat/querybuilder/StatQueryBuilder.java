/*
 * Builds a paged SQL SELECT over a data source's view, then binds its parameters into a
 * PreparedStatement. Callers first set up the builder: criteria strings such as "speed >= 10",
 * sort options such as "speed|DESC", an optional WKT boundary with a buffer, custom WHERE
 * builders, a row range and count-only mode. buildQueryStr emits "?" placeholders in a fixed
 * order: boundary, then criterion groups, then custom clauses, then range. build binds values in
 * that same order, so any change to one method's ordering must be made in the other as well.
 */
package com.ibm.ioc.stat.querybuilder;

import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.exceptions.IllegalSortOptionException;
import com.ibm.ioc.stat.exceptions.IncorrectCriterionFormatException;
import com.ibm.ioc.stat.exceptions.MissingColumnDefinition;
import com.ibm.ioc.stat.exceptions.OperatorNotAcceptedException;
import com.ibm.ioc.stat.querybuilder.CriteriaInfo.SortColumnInfo;
import com.ibm.ioc.stat.utils.DB2GSEExpressions;
import com.ibm.ioc.stat.utils.DBUtils;
import com.ibm.ioc.stat.utils.DateUtils;
import com.ibm.ioc.stat.utils.IntRange;
import com.ibm.ioc.string.StringUtils;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class StatQueryBuilder {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
	
	/**
	 * Class reference passed to the static trace entry and exit calls.
	 */
	private static final Class<StatQueryBuilder> thisClass = StatQueryBuilder.class;
	
	private static final com.ibm.ioc.logger.ISSLogger logger = StatLogger.singleton();
	
	/**
	 * Alternation of every Operator's text, for example "(>=|<=|=|>|<)", used to split a criterion
	 * into key and value.
	 */
	public static final Pattern OPERATOR_MATCHER = Pattern.compile(operatorsToRegex());
	/**
	 * Sort options take the form "column|order", split on the pipe.
	 */
	private static final Pattern SORT_OPTION_MATCHER = Pattern.compile("\\|");
	public static final String MAX_LAST_UPDATED_COL_NAME = "MAX_LAST_UPDATED";
	/**
	 * CLOB values shorter than this many characters are bound as plain strings; longer ones are
	 * bound through a Clob.
	 */
	private static final int VARCHARSizeLimit = 32704;
	public static final String SELECTIVITY = "SELECTIVITY 0.000001";
	
	/**
	 * Formats parsed timestamps in GMT for trace output only.
	 */
	private final DateFormat debugDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
	{
		debugDf.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	
	private final DataSource table;
	private final Collection<Column> queryCols;
	/**
	 * Insertion order decides the order of the criterion groups and of the placeholders inside
	 * each group.
	 */
	private final Set<CriteriaInfo> criteria = new LinkedHashSet<CriteriaInfo>();
	private final Set<ICustomWhereClause> customCriteriaBuilders = new LinkedHashSet<ICustomWhereClause>();
	//LinkedHashSet because it preserves the insertion order unlike HashSet. In some cases order matters
	private final Set<SortColumnInfo> orderBy;
	private String bboxWKT;
	private double bboxBuffer;
	private boolean skipLocation;
	private boolean countOnly = false;
	private IntRange range;
	@SuppressWarnings("unused")
	private TimeZone timeZone;

	/**
	 * Rejects a null or empty column list because the SELECT list would otherwise be empty unless
	 * count-only is set.
	 */
	public StatQueryBuilder(DataSource ds, Collection<Column> columns) {
		if (columns == null || columns.isEmpty())
			throw new IllegalArgumentException("Columns should not be empty or null.");
		this.table = ds;
		this.queryCols = columns;
		this.orderBy = new LinkedHashSet<SortColumnInfo>();
	}
	
	public boolean isCountOnly() {
		return countOnly;
	}
	
	public Set<CriteriaInfo> getCriteria() {
		// Read-only view of the live set, so later changes to the builder show through it.
		return Collections.unmodifiableSet(criteria);
	}

	public void skipLocationSelect(boolean flag) {
		skipLocation = flag;
	}

	public void setRange(IntRange range) {
		this.range = range;
	}
	
	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public void setBoundariesWKT(String wkt) {
		// Defaults the buffer to zero, which build binds as the second boundary parameter.
		setBoundariesWKT(wkt, 0.);
	}
	
	public void setBoundariesWKT(String wkt, double buffer) {
		bboxWKT = wkt;
		bboxBuffer = buffer;
	}

	public void setCountOnly(boolean countOnly) {
		this.countOnly = countOnly;
	}
	
	/**
	 * Returns false for an empty option, or when an equal sort entry is already present. Parse
	 * errors throw and leave the set unchanged.
	 */
	public boolean addOrderBy(String option) {
		final String method = "addOrderBy";
		try {
			logger.traceEntry(thisClass, method);

			if (StringUtils.isEmptyValue(option))
				return false;

			return orderBy.add(parseSortOption(option));
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Returns false for empty input or a duplicate criterion. Format, column or operator errors
	 * throw out of this method.
	 */
	public boolean addCriterion(String criterionStr) {
		final String method = "addCriterion";
		try {
			logger.traceEntry(thisClass, method);

			if (StringUtils.isEmptyValue(criterionStr))
				return false;

			return criteria.add(parseCriterion(criterionStr));
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Returns true if at least one string was added. If an entry throws, the entries before it
	 * stay added.
	 */
	public boolean addAllCriteria(List<String> criteria) {
		final String method = "addAllCriteria";
		try {
			boolean modified = false;

			for (String criterionStr : criteria) {
				if (addCriterion(criterionStr))
					modified = true;
			}

			return modified;
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * The existing criteria are cleared before parsing, so a failure part way through leaves only
	 * the entries parsed before it.
	 */
	public boolean setCriteria(List<String> criteria) {
		this.criteria.clear();
		return addAllCriteria(criteria);
	}
	
	public boolean addCustomCriteria(ICustomWhereClause custom) {
		return customCriteriaBuilders.add(custom);
	}
	
	public boolean setCustomCriteria(Set<ICustomWhereClause> customs) {
		customCriteriaBuilders.clear();
		return customCriteriaBuilders.addAll(customs);
	}

	private CriteriaInfo parseCriterion(String criteria) {
		final String method = "parseCriterion";
		try {
			logger.traceEntry(this, method);

			// Splitting needs exactly one operator match. "a = b=c" gives three parts, and "a ="
			// gives one because trailing empty strings are dropped; both throw.
			String[] parts = OPERATOR_MATCHER.split(criteria);
			if (parts == null || parts.length != 2)
				throw new IncorrectCriterionFormatException(criteria);

			String key = parts[0].trim();
			String value = parts[1];

			// Column lookup ignores case and checks every target name of every data source column.
			if (!datasourceHasColumn(this.table, key))
				throw new MissingColumnDefinition(parts[0].trim());

			// The operator is recovered by cutting off the key and value text. For "speed >= 10" the
			// parts are "speed " and " 10", which leaves " >= ", trimmed to ">=". The key is
			// trimmed but the value is bound exactly as given.
			criteria = criteria.substring(parts[0].length());
			criteria = criteria.substring(0, criteria.length() - parts[1].length());

			String operator = criteria.trim();
			// Operator.parse compares the trimmed text exactly against each operator's text.
			return new CriteriaInfo(key, Operator.parse(operator), value);
		} finally {
			logger.traceExit(this, method);
		}
	}

	private SortColumnInfo parseSortOption(String option) {
		final String method = "parseSortOption";
		try {
			logger.traceEntry(this, method);

			// "speed|DESC" splits into "speed" and "DESC". A missing pipe or a second pipe throws.
			String[] parts = SORT_OPTION_MATCHER.split(option);

			if (parts == null || parts.length != 2)
				throw new IllegalSortOptionException("Sort option string is not properly formatted.");

			String column = parts[0].trim();
			String order = parts[1].trim();

			if (!datasourceHasColumn(this.table, column))
				throw new MissingColumnDefinition(parts[0].trim());

			return new SortColumnInfo(column, SortColumnInfo.Order.parse(order));
		} finally {
			logger.traceExit(this, method);
		}
	}

	/**
	 * Each queried column can add several target names, all joined with commas. Count-only mode
	 * replaces the whole list with count(*).
	 */
	private void constructSelectClause(StringBuilder query) {
		query.append("SELECT ");

		if (!countOnly) {
			int colsAppended = 0;
			for (Column col : queryCols) {
				for (String colName : col.targetNames) {
					if (colsAppended > 0)
						query.append(", ");

					query.append(colName);
					colsAppended++;
				}
			}
			
			if (!skipLocation) {
				// Adds the geometry as text in a CLOB named Location, unless
				// skipLocationSelect(true) was called.
				query.append(", ").append("cast(").append("Location ..ST_AsText").append(" AS CLOB)").append(" AS ").append("Location");
			}
		} else {
			query.append(" count(*) ");
		}
	}

	/**
	 * The sort goes inside ROW_NUMBER() OVER(...). The ordering therefore only numbers the
	 * filtered rows as rn, and the outer query pages on rn rather than sorting.
	 */
	private void constructFromAndWhereInnerClause(StringBuilder query) {
		query.append(" FROM (SELECT ROW_NUMBER() OVER(");
		constructOrderByClause(query);
		query.append(") AS rn, rec.* FROM ").append(this.table.view).append(" rec ");
		constructWhereClause(query);
		query.append(")");
	}

	/**
	 * Groups criteria by their key text exactly as typed, so "Speed" and "speed" form separate
	 * groups. Each group keeps insertion order. Both the string and the binding paths call this on
	 * the same set, so the group order they see must match.
	 */
	private Map<String, Set<CriteriaInfo>> identifyCriteriaGroups(Set<CriteriaInfo> criteria) {
		Map<String, Set<CriteriaInfo>> criteriaGroups = new HashMap<String, Set<CriteriaInfo>>();
		for (CriteriaInfo ci : criteria) {
			if (criteriaGroups.containsKey(ci.key)) {
				criteriaGroups.get(ci.key).add(ci);
			} else {
				Set<CriteriaInfo> subset = new LinkedHashSet<CriteriaInfo>();
				subset.add(ci);
				criteriaGroups.put(ci.key, subset);
			}
		}
		return criteriaGroups;
	}
	
	private void constructWhereClause(StringBuilder query) {
		StringBuilder whereClause = new StringBuilder();
		whereClause.append(" WHERE ");
		boolean whereClauseExists = false;

		// The boundary test comes first with a selectivity hint, and build binds two values for
		// it: the WKT and then the buffer.
		if (!StringUtils.isEmptyValue(bboxWKT)) {
			whereClause.append(DB2GSEExpressions.geometryIntersects("Location", true));
			whereClause.append(" ").append(SELECTIVITY);
			whereClauseExists = true;
		}
		
		int groupsAppendedCount = 0;
		Map<String, Set<CriteriaInfo>> criteriaGroups = identifyCriteriaGroups(criteria);
		for (Set<CriteriaInfo> criteriaGroup : criteriaGroups.values()) {
			// Groups are never empty. A group gets a leading AND when it is not first, or when it
			// is first but the boundary test precedes it.
			if ((groupsAppendedCount > 0 && !criteriaGroup.isEmpty())
					|| (groupsAppendedCount == 0 && !StringUtils.isEmptyValue(bboxWKT))) {
				whereClause.append(" AND ");
			}
			// A multi-key group is parenthesised so that its internal ORs do not leak into the
			// outer ANDs.
			if (criteriaGroup.size() > 1) {
				whereClause.append("(");
			}
			int count = 0;
			for (CriteriaInfo criterion : criteriaGroup) {
				whereClauseExists = true;

				whereClause.append(criterion.key).append(" ").append(criterion.op.repr).append(" ?");
				if (criteriaGroup.size() > 1) {
					count++;
					if (count < criteriaGroup.size()) {
						// The joiner after each criterion depends on that criterion's own
						// operator. Two "status =" criteria give "(status = ? OR status = ?)".
						// "speed >=" followed by "speed <=" gives "(speed >= ? AND speed <= ?)".
						// "speed =" followed by "speed >" gives "speed = ? OR speed > ?".
						if (Operator.EQ.equals(criterion.op)) {
							whereClause.append(" OR ");
						} else {
							whereClause.append(" AND ");
						}
					}
				}
			}
			if (criteriaGroup.size() > 1) {
				whereClause.append(")");
			}
			groupsAppendedCount++;
		}
		
		// Each custom clause is wrapped in parentheses and joined by its own append type. It gets
		// no joiner when nothing precedes it.
		for (ICustomWhereClause custom : customCriteriaBuilders) {
			if (whereClauseExists)
				whereClause.append(" ").append(custom.getAppendType()).append(" ");
			
			whereClause.append("(");
			//Add additional customizations
			custom.prepare(this, whereClause);
			whereClause.append(")");
			
			whereClauseExists = true;
		}

		// With no boundary, criteria or custom clauses, no WHERE is written at all.
		if (whereClauseExists) {
			query.append(whereClause.toString());
		}
	}

	/**
	 * Entries are joined by commas in insertion order. Nothing is written when no sort option was
	 * added.
	 */
	private void constructOrderByClause(StringBuilder query) {
		if (!orderBy.isEmpty()) {
			query.append(" ORDER BY ");

			int orderByAppended = 0;
			for (SortColumnInfo col : orderBy) {
				query.append(col.column).append(" ").append(col.order);
				orderByAppended++;

				if (orderByAppended < orderBy.size())
					query.append(", ");
			}
			query.append(" ");
		}
	}

	private void constructPaginationClause(StringBuilder query) {
		// BETWEEN is inclusive, so a range from 1 to 10 keeps the first ten rows as numbered by
		// ROW_NUMBER.
		if (range != null) {
			query.append(" WHERE rn BETWEEN ? AND ?");
		}
	}

	/**
	 * The clauses are appended in this order because the parameter order that build relies on
	 * follows from it.
	 */
	public String buildQueryStr() {
		final String method = "build";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, method);

			// Query :=  Select + from + where + pagination
			StringBuilder query = new StringBuilder();

			// SELECT [Cols] FROM [Table]
			constructSelectClause(query);
			constructFromAndWhereInnerClause(query);
			constructPaginationClause(query);

			if (isTraceEnabled) //Security, don't want to log anything unless logging is in trace mode
				logger.trace(thisClass, method, new StringBuilder().append("Query: ").append(query.toString()).toString());
			
			return query.toString();
		} finally {
			logger.traceExit(this, method);
		}
	}
	
	/**
	 * The caller owns and must close the returned statement. If any binding throws, the statement
	 * is closed here before the exception leaves.
	 */
	public PreparedStatement build(Connection connection) throws SQLException {
		final String method = "build";
		PreparedStatement ps = null;
		boolean built = false;
		try {
			logger.traceEntry(this, method);

			ps = connection.prepareStatement(buildQueryStr());

			// Each bind first increments this index, so it always holds the last placeholder
			// position that was filled.
			int valueIdx = 0;

			if (!StringUtils.isEmptyValue(bboxWKT)) {
				++valueIdx;
				// The WKT is a String, so the String overload binds it with setString. The buffer
				// is boxed and goes through the Object overload.
				setValue(ps, valueIdx, java.sql.Types.VARCHAR, bboxWKT);
				++valueIdx;
				setValue(ps, valueIdx, java.sql.Types.DOUBLE, bboxBuffer);
			}

			// The criterion groups are rebuilt in the same way as in constructWhereClause, so the
			// values line up with their placeholders.
			Map<String, Set<CriteriaInfo>> criteriaGroups = identifyCriteriaGroups(criteria);
			for (Set<CriteriaInfo> criteriaGroup : criteriaGroups.values()) {
				for (CriteriaInfo criterion : criteriaGroup) {
					++valueIdx;
					// Each value is converted according to its data source column's declared type.
					// For example, an INTEGER column parses "10" with Integer.parseInt.
					int colType = getDatasourceColumnType(this.table, criterion.key);
					setValue(ps, valueIdx, colType, criterion.value);
				}
			}
			
			for (ICustomWhereClause custom : customCriteriaBuilders) {
				// A custom builder receives the first free position and must return the last
				// position it filled, because the next bind increments again.
				++valueIdx;
				valueIdx = custom.setValues(this, ps, valueIdx);
			}

			if (range != null) {
				++valueIdx;
				setValue(ps, valueIdx, java.sql.Types.INTEGER, range.getFrom());
				++valueIdx;
				setValue(ps, valueIdx, java.sql.Types.INTEGER, range.getTo());
			}

			built = true;
			return ps;
		} finally {
			if (!built && ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					// keep the exception already in flight
				}
			}
			logger.traceExit(this, method);
		}
	}
	
	/**
	 * Used for boxed values such as the boundary buffer and the range bounds. DOUBLE goes through
	 * the value's toString text, and every other type is left to setObject with the given SQL
	 * type.
	 */
	private void setValue(PreparedStatement ps, int idx, int type, Object value) throws SQLException {
		final String method = "setValue";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, method);
						
			if (isTraceEnabled) {
				logger.trace(thisClass, method, new StringBuilder().append("Setting value of type: ").append(type)
						.append(" at: ").append(idx).append(" to: ").append(value).toString());
			}

			switch (type) {
			case java.sql.Types.DOUBLE:
				ps.setDouble(idx, Double.parseDouble(value.toString()));
				break;
			default:
				ps.setObject(idx, value, type);
			}						
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Converts criterion text to the JDBC type of its column. Parse failures from the number,
	 * time, date and timestamp conversions propagate to the caller.
	 */
	private void setValue(PreparedStatement ps, int idx, int type, String value) throws SQLException {
		final String method = "setValue";
		
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, method);
			
			if (isTraceEnabled) {
				String typeTrace = new StringBuilder().append(type).toString();
				if (isTraceEnabled) {
					typeTrace = DBUtils.sqlTypeName(type);
				} 
				logger.trace(thisClass, method, new StringBuilder().append("Setting value of type: ").append(typeTrace)
							.append(" at: ").append(idx).append(" to: ").append(value).toString());
			}
			
			switch (type) {
				case java.sql.Types.VARCHAR:
					ps.setString(idx, value);
					break;
				case java.sql.Types.CHAR:
					ps.setString(idx, value);
					
					break;
				case java.sql.Types.TIME:
					// Time.valueOf expects "hh:mm:ss", and the value is read in GMT.
					ps.setTime(idx, Time.valueOf(value), Calendar.getInstance(TimeZone.getTimeZone("GMT")));
					break;
				case java.sql.Types.DATE:
					// The date is parsed with the JVM default locale's MEDIUM date style in GMT,
					// so the accepted text depends on that locale.
					DateFormat sampleDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
					sampleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
					try {
						ps.setDate(idx, new java.sql.Date(sampleDateFormat.parse(value).getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT")));
					} catch (ParseException e) {
						throw new IllegalStateException("Can't parse date string" + value + " for datasource " + this.table);
					}
					break;
				case java.sql.Types.BIGINT:
					ps.setLong(idx, Long.parseLong(value));
					break;
				case java.sql.Types.INTEGER:
					ps.setInt(idx, Integer.parseInt(value));
					break;
				case java.sql.Types.DOUBLE:
					ps.setDouble(idx, Double.parseDouble(value));
					break;
				case java.sql.Types.DECIMAL:
					ps.setObject(idx, new BigDecimal(value));  
					break;
				case java.sql.Types.TIMESTAMP:
					// The DateUtils helper parses the text, and the result is bound against a GMT
					// calendar.
					Timestamp ts = DateUtils.parseISO8601orMillis(value);
					if (isTraceEnabled) {
						logger.trace(thisClass, method, new StringBuilder().append("TimeStamp as GMT: ").
								append(this.debugDf.format(ts)).toString());
					}
					ps.setTimestamp(idx, ts, Calendar.getInstance(TimeZone.getTimeZone("GMT")));
					break;
				case java.sql.Types.BOOLEAN:
					// Any text other than "true", in any case, binds false.
					ps.setBoolean(idx, Boolean.parseBoolean(value));
					break;
				case java.sql.Types.CLOB:
					// For example, a 100-character value is bound with setString, while a
					// 40000-character value goes into a Clob created on the statement's
					// connection.
					if (value.length() < VARCHARSizeLimit) {
						ps.setString(idx, value);
					} else {
						Clob clob = ps.getConnection().createClob();
						clob.setString(1L, value);
						ps.setClob(idx, clob);
					}
					break;
				default:
					throw new IllegalStateException("Unknown datatype " + type + " for datasource " + this.table);
			}
		} finally {
			logger.traceExit(this, method);
		}
	}

	/**
	 * Case-insensitive match against every target name. Criterion keys and sort columns are
	 * checked with this when they are parsed.
	 */
	private boolean datasourceHasColumn(DataSource ds, String column) {
		for (Column col : ds.columns)
			for (String name : col.targetNames)
				if (name.equalsIgnoreCase(column))
					return true;
		return false;
	}

	/**
	 * The first column with a matching target name decides the type. No match throws, although
	 * parsing has already checked the key.
	 */
	private int getDatasourceColumnType(DataSource ds, String column) {
		for (Column col : ds.columns)
			for (String name : col.targetNames) {
				if (name.equalsIgnoreCase(column))
					return columnTypeAsSqlType(col.type);
			}
		throw new MissingColumnDefinition(column);
	}

	/**
	 * Maps the data source column types to java.sql.Types constants. Any other type throws
	 * IllegalArgumentException.
	 */
	private int columnTypeAsSqlType(com.ibm.ioc.datasource.Column.Type type) {
		switch (type) {
		case VARCHAR:
			return java.sql.Types.VARCHAR;
		case INTEGER:
			return java.sql.Types.INTEGER;
		case BIGINT:
			return java.sql.Types.BIGINT;
		case DOUBLE:
			return java.sql.Types.DOUBLE;
		case DECIMAL:
			return java.sql.Types.DECIMAL;
		case TIME:
			return java.sql.Types.TIME;
		case DATE:
			return java.sql.Types.DATE;
		case TIMESTAMP:
			return java.sql.Types.TIMESTAMP;
		case CLOB:
			return java.sql.Types.CLOB;
		default:
			throw new IllegalArgumentException("Not supported SQL data type for " + type);
		}
	}
	
	/**
	 * Joins the operator texts in enum declaration order. The "|" is added only once the string is
	 * longer than the opening "(", so there is no leading separator.
	 */
	private static String operatorsToRegex() {
		final String method = "operatorsToRegex";
		try {
			logger.traceEntry(thisClass, method);
			
			Operator[] operators = Operator.values();

			String regex = "(";

			for (Operator operator : operators) {
				if (regex.length() - 1 >= 1) {
					regex += "|";
				}
				regex += operator.repr;
			}
			regex += ")";
			
			return regex;
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * The declaration order matters: ">=" and "<=" come before ">", "<" and "=", so the regex
	 * tries the two-character forms first. Otherwise "a >= 1" would split at ">" and leave "= 1"
	 * as the value.
	 */
	static enum Operator {
		GET(">="), LET("<="), EQ("="), GT(">"), LT("<");
		
		private String repr;
		
		private Operator(String repr) {
			this.repr = repr;
		}

		/**
		 * Unknown operator text throws OperatorNotAcceptedException.
		 */
		static Operator parse(String repr) {
			for (Operator operator : values()) {
				if (operator.repr.equals(repr))
					return operator;
			}
			throw new OperatorNotAcceptedException(repr);
		}

		public String getRepr() {
			return repr;
		}		
	}
}
