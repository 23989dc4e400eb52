/*
 * Supplies a fixed column schema for a ColumnParser: parseColumns builds six Column descriptors
 * from literals and returns them in a new list on each call. Each descriptor comes from the
 * eight-argument generateColumn, reached directly or through the seven-argument overload that
 * supplies a null length. Every column here is MINIMAL and non-id, and maps one target name to one
 * source name. Both methods trace entry, result and exit through the shared static logger, and
 * each column gets its own label key from UUID.createUUID.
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
 * ColumnParserBasicGs
 *
 */
public class ColumnParserBasicGs extends ColumnParser {

	/** parse column list */
	@Override
	public List<Column> parseColumns(ULocale locale, Principal principal,
			String tenantId) throws JdbcParameterException, SQLException {
		// The trace flag is read once so the list's string form is built only when tracing is on;
		// the finally block logs exit even if building a column throws.
		final String methodName = "parseColumns";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			List<Column> list = new ArrayList<Column>();
			// Columns are added in a fixed order, timestamps first, and the caller gets them back
			// in that order.
			list.add(generateColumn("START_DATE_TIME", 
					Column.Category.MINIMAL, Column.Format.TIMESTAMP,
					"StartDateTime", "TIMESTAMP", Column.Type.TIMESTAMP,
					false));
			list.add(generateColumn("END_DATE_TIME",
					Column.Category.MINIMAL, Column.Format.TIMESTAMP, 
					"EndDateTime", "TIMESTAMP", Column.Type.TIMESTAMP,
					false));
			list.add(generateColumn("LAST_UPDATE_DATE_TIME", 
					Column.Category.MINIMAL, Column.Format.TIMESTAMP,
					"LastUpdateDateTime", "TIMESTAMP", Column.Type.TIMESTAMP,
					false));
			list.add(generateColumn("TIMEZONE_OFFSET", 
					Column.Category.MINIMAL, Column.Format.INTEGER,
					"TimeZoneOffset", "INTEGER", Column.Type.INTEGER,
					false));
			// Only the two VARCHAR columns pass a length: NAME gets "128" and LOCATION "256",
			// while the other four end up with a null length.
			list.add(generateColumn("NAME",
					Column.Category.MINIMAL, Column.Format.STRING,
					"Name", "VARCHAR", Column.Type.VARCHAR,
					false, "128"));
			list.add(generateColumn("LOCATION", 
					Column.Category.MINIMAL, Column.Format.SHAPE, 
					"Location", "VARCHAR", Column.Type.VARCHAR, 
					false, "256"));
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + list);
			return list;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/** generate a column; the target name is optional */
	private Column generateColumn(
			String targetName, Column.Category category,
			Column.Format format, String name, String source,
			Column.Type type, boolean isId) {
		// With null passed here, the ternary on length below yields null whatever isDefined
		// returns for null.
		return generateColumn(targetName, category, format,
				name, source, type, isId, null);
	}

	/** generate a column; the target name and length are optional */
	private Column generateColumn(
			String targetName, Column.Category category,
			Column.Format format, String name, String source,
			Column.Type type, boolean isId, String length) {
		final String methodName = "generateColumn";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			List<String> targetNames = new ArrayList<String>();
			// A target name is added only when StringUtils.isDefined accepts it, so the list holds
			// at most one entry.
			if (StringUtils.isDefined(targetName)) {
				targetNames.add(targetName);
			}
			Column col = new Column();
			col.category = category;
			col.format = format;
			col.isId = isId;
			// The ICU pattern quotes its outer braces, so this yields text of the form
			// {"group":"DataSourceI18n","key":"<id>"} with the UUID.createUUID value in place of
			// {0}.
			col.label = MessageFormat.format(I18N_STRING,
					new Object[] { UUID.createUUID() });
			col.length = StringUtils.isDefined(length) ? length : null;
			// The same name is stored both as hint and as source name.
			col.hint = name;
			col.sourceName = name;
			col.sourceType = source;
			col.targetNames = targetNames;
			col.type = type;
			// An id column is never updatable; isId is false in every call here, so all six come
			// out updatable.
			col.updatable = !isId;
			if (isTraceEnabled) logger.trace(this, methodName, "result=" + col);
			return col;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/** singleton logger */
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
