/*
 * Supplies a fixed column schema for a ColumnParser: parseColumns builds thirty-five Column
 * descriptors from literals and returns them in a new list on each call. Six MINIMAL columns map
 * target names such as START_DATE_TIME to source fields such as onset; seven KEY and twenty-two
 * FULL columns follow with no target name and no format. Every descriptor comes from the
 * ten-argument generateColumn, either directly or through the eight-argument overload that
 * supplies null length and value. Beyond the columns of the other parsers, each descriptor also
 * carries an enumerated flag and a list of allowed values. Both methods trace entry, result and
 * exit through the shared static logger.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.string.StringUtils;
import com.ibm.ioc.uuid.UUID;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ColumnParserCapGs
 *
 */
public class ColumnParserCapGs extends ColumnParser {

	/** parse column list */
	@Override
	public List<Column> parseColumns(ULocale locale, Principal principal,
			String tenantId) throws JdbcParameterException, SQLException {
		// The trace flag is read once so the long result string is built only when tracing is on;
		// the finally block logs exit even if a column build throws.
		final String methodName = "parseColumns";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			// Columns land in the list in the add order below, minimal first, then key, then full.
			List<Column> list = new ArrayList<Column>();
			
			// Minimum
			list.add(generateColumn("START_DATE_TIME", Column.Category.MINIMAL,
					Column.Format.TIMESTAMP, "onset", "TIMESTAMP",
					Column.Type.TIMESTAMP, false, false));
			list.add(generateColumn("END_DATE_TIME", Column.Category.MINIMAL,
					Column.Format.TIMESTAMP, "expires", "TIMESTAMP",
					Column.Type.TIMESTAMP, false, false));
			list.add(generateColumn("LAST_UPDATE_DATE_TIME", Column.Category.MINIMAL,
					Column.Format.TIMESTAMP, "last update date", "TIMESTAMP",
					Column.Type.TIMESTAMP, false, false));
			list.add(generateColumn("TIMEZONE_OFFSET", Column.Category.MINIMAL,
					Column.Format.INTEGER, "timezone offset", "INTEGER",
					Column.Type.INTEGER, false, false));
			// NAME and LOCATION pass length "30" and a null value; the four minimal columns above
			// use the shorter overload and end up with a null length.
			list.add(generateColumn("NAME", Column.Category.MINIMAL,
					Column.Format.STRING, "headline", "VARCHAR",
					Column.Type.VARCHAR, false, false, "30", null));
			list.add(generateColumn("LOCATION", Column.Category.MINIMAL,
					Column.Format.SHAPE, "location", "VARCHAR",
					Column.Type.VARCHAR, false, false, "30", null));
			
			// Key
			list.add(generateColumn(null, Column.Category.KEY,
					null, "sender", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			// Key and full columns pass null for target name and format. Where a comma-separated
			// string is given, as here for msgType, it becomes the column's values list; the
			// others pass null.
			list.add(generateColumn(null, Column.Category.KEY,
					null, "msgType", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100",
					"Alert,Update,Cancel,Ack,Error"));
			list.add(generateColumn(null, Column.Category.KEY,
					null, "category", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100",
					"Geo,Met,Safety,Security,Rescue,Fire,Health,Env," +
					"Transport,Infra,CBRNE,Other"));
			list.add(generateColumn(null, Column.Category.KEY,
					null, "event", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.KEY,
					null, "urgency", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100",
					"Immediate,Expected,Future,Past,Unknown"));
			list.add(generateColumn(null, Column.Category.KEY,
					null, "severity", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100",
					"Extreme,Severe,Moderate,Minor,Unknown"));
			list.add(generateColumn(null, Column.Category.KEY,
					null, "certainty", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100",
					"Observed,Likely,Possible,Unlikely,Unknown"));
			
			// Full
			// alert
			// This is the only column built with isId true, so it alone comes out not updatable.
			list.add(generateColumn(null, Column.Category.FULL,
					null, "identifier", "VARCHAR",
					Column.Type.VARCHAR, true, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "references", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			// Three-argument CLOB columns such as description keep "VARCHAR" as their source type
			// and carry length "1048576" as given.
			list.add(generateColumn(null, Column.Category.FULL,
					null, "description", "VARCHAR",
					Column.Type.CLOB, false, false, "1048576", null));
			// sent and effective use the shorter overload, so like the minimal timestamps they get
			// a null length and no value string.
			list.add(generateColumn(null, Column.Category.FULL,
					null, "sent", "TIMESTAMP",
					Column.Type.TIMESTAMP, false, false));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "effective", "TIMESTAMP",
					Column.Type.TIMESTAMP, false, false));
			// status, scope and the key columns urgency, severity and certainty each carry a fixed
			// set of allowed values in the same comma-separated form.
			list.add(generateColumn(null, Column.Category.FULL,
					null, "status", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100",
					"Actual,Exercise,System,Test,Draft"));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "source", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "scope", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100",
					"Public,Restricted,Private"));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "restriction", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "addresses", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "code", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "incidents", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "note", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			// info
			list.add(generateColumn(null, Column.Category.FULL,
					null, "areaDes", "VARCHAR",
					Column.Type.CLOB, false, false,"1048576", null));
			// In the info group starting at areaDes above, six of the nine columns are CLOB with
			// length "1048576"; senderName, web and contact stay VARCHAR with length "100".
			list.add(generateColumn(null, Column.Category.FULL,
					null, "senderName", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "instruction", "VARCHAR",
					Column.Type.CLOB, false, false,"1048576", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "web", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "contact", "VARCHAR",
					Column.Type.VARCHAR, false, false, "100", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "geocode", "VARCHAR",
					Column.Type.CLOB, false, false,"1048576", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "eventCode", "VARCHAR",
					Column.Type.CLOB, false, false,"1048576", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "parameters", "VARCHAR",
					Column.Type.CLOB, false, false,"1048576", null));
			list.add(generateColumn(null, Column.Category.FULL,
					null, "resource", "VARCHAR",
					Column.Type.CLOB, false, false,"1048576", null));
			// The result trace prints every column's string form, so it is guarded by the flag
			// read on entry.
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + list);
			return list;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/** generate a column; the target name is optional */
	private Column generateColumn(String targetName,
			Column.Category category, Column.Format format,
			String name, String source,
			Column.Type type, boolean isId, boolean enumerated) {
		// The nulls passed for length and value leave the column with a null length, because the
		// ternary below returns null for a null input either way.
		return generateColumn(
				targetName, category, format,
				name, source, type, isId, enumerated, null, null);
	}

	/** generate a column; the target name, length and value are optional */
	private Column generateColumn(String targetName,
			Column.Category category, Column.Format format,
			String name, String source,
			Column.Type type, boolean isId, boolean enumerated,
			String length, String value) {
		final String methodName = "generateColumn";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			// A target name enters the list only when StringUtils.isDefined accepts it; key and
			// full columns pass null here.
			List<String> targetNames = new ArrayList<String>();
			if (StringUtils.isDefined(targetName)) {
				targetNames.add(targetName);
			}
			// Like targetNames, values is always a list, possibly empty, never null. A defined
			// value is split at the commas into one entry per allowed value, as a stored column
			// reads back.
			List<String> values = new ArrayList<String>();
			if (StringUtils.isDefined(value)) {
				values.addAll(StringUtils.asList(value));
			}
			Column col = new Column();
			col.category = category;
			col.format = format;
			col.isId = isId;
			// The ICU pattern quotes its outer braces, so each call yields
			// {"group":"DataSourceI18n","key":"<id>"} with a value from UUID.createUUID per
			// column.
			col.label = MessageFormat.format(I18N_STRING,
					new Object[] { UUID.createUUID() });
			col.length = StringUtils.isDefined(length) ? length : null;
			// The same name is stored both as hint and as source name, for example "headline" for
			// the NAME column.
			col.hint = name;
			col.sourceName = name;
			col.sourceType = source;
			col.targetNames = targetNames;
			col.type = type;
			// Updatable is the inverse of isId.
			col.updatable = !isId;
			// Every call in parseColumns passes false for enumerated, so the flag is false on all
			// columns, including those that carry a values list.
			col.enumerated = enumerated;
			col.values = values;
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + col);
			return col;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	// singleton logger
	private final static ISSLogger logger = DataSourceLogger.singleton();
	
	// I18N label template
	private final static String I18N_STRING =
			"'{'\"group\":\"DataSourceI18n\",\"key\":\"{0}\"'}'";

// CONSTANTS //////////////////////////////////////

	static final public String COPYRIGHT =
			"\n" +
			"\nLicensed Materials - Property of Acme\n\n5725-D69\n" +
			"\n" +
			"(C) Copyright Acme 2011, 2014 " +
			" All Rights Reserved\n" +
			"\n" +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with " +
			"Acme.\n" +
			"\n";
}
