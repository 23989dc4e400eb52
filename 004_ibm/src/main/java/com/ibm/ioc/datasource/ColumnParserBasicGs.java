/*
 * Describes a fixed set of six columns instead of reading any schema: parseColumns builds them in
 * a set order through generateColumn, so the result is the same six columns whatever locale,
 * principal or tenant is passed. Each call creates new Column objects with fresh label keys, so
 * two results do not compare equal under Column.equals.
 */
package com.ibm.ioc.datasource;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column.Category;
import com.ibm.ioc.datasource.Column.Format;
import com.ibm.ioc.datasource.Column.Type;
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
 * Column parser that returns a fixed set of columns
 */
public class ColumnParserBasicGs extends ColumnParser {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp.\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    private static final ISSLogger logger = DataSourceLogger.singleton();
    /**
     * In MessageFormat the quoted braces stay literal and {0} is replaced, so formatting with a
     * key k gives {"group":"DataSourceI18n","key":"k"}.
     */
    private static final String I18N_STRING = "'{'\"group\":\"DataSourceI18n\",\"key\":\"{0}\"'}'";

    /**
     * @see com.ibm.ioc.datasource.ColumnParser#parseColumns(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String)
     */
    @Override
    public List<Column> parseColumns(final ULocale locale, final Principal principal, final String tenantId) throws JdbcParameterException, SQLException {

        final String methodName = "parseColumns";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);

            final List<Column> columns = new ArrayList<Column>();

            // Calls without a length argument leave length null, which Column's NON_NULL
            // serialization omits; only NAME (128) and LOCATION (256) carry a length.
            columns.add(generateColumn("START_DATE_TIME",    Category.MINIMAL, Format.TIMESTAMP, "StartDateTime",    "TIMESTAMP", Type.TIMESTAMP, false));
            columns.add(generateColumn("END_DATE_TIME",      Category.MINIMAL, Format.TIMESTAMP, "EndDateTime",      "TIMESTAMP", Type.TIMESTAMP, false));
            columns.add(generateColumn("LAST_UPDATE_DATE_TIME",   Category.MINIMAL, Format.TIMESTAMP, "LastUpdateDateTime",   "TIMESTAMP", Type.TIMESTAMP, false));
            columns.add(generateColumn("TIMEZONE_OFFSET",    Category.MINIMAL, Format.INTEGER,   "TimeZoneOffset",   "INTEGER",   Type.INTEGER,   false));
            columns.add(generateColumn("NAME",               Category.MINIMAL, Format.STRING,    "Name",             "VARCHAR",   Type.VARCHAR,   false,  "128"));
            columns.add(generateColumn("LOCATION",           Category.MINIMAL, Format.SHAPE,     "Location",         "VARCHAR",   Type.VARCHAR,   false,  "256"));

            // The list's string form, built from each Column's toString, is produced only when
            // trace is enabled.
            if (isTraceEnabled) logger.trace(this, methodName, new StringBuilder("result=").append(columns).toString());

            return columns;
        }
        finally {
            logger.traceExit(this, methodName);
        }

    }

    /**
     * Shorthand for columns without a length; it passes null, which the full form stores as a null
     * length.
     */
    private Column generateColumn(final String targetName, final Category category, final Format format, final String name,
            final String source, final Type type, final boolean isId) {

        return generateColumn(targetName, category, format, name, source, type, isId, null);
    }

    private Column generateColumn(final String targetName, final Category category, final Format format, final String name,
            final String source, final Type type, final boolean isId, final String length) {

        final String methodName = "generateColumn";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);

            final List<String> targetNames = new ArrayList<String>();
            // A null or undefined target name gives an empty list rather than null, so targetNames
            // is never null on these columns.
            if (StringUtils.isDefined(targetName)) {
                targetNames.add(targetName);
            }

            final Column col = new Column();

            col.category = category;
            col.format = format;
            col.isId = isId;
            // Each call draws a new UUID as the i18n key, so a column's label differs from one
            // call to the next.
            col.label = MessageFormat.format(I18N_STRING, new Object[] { UUID.createUUID() });
            col.length = StringUtils.isDefined(length) ? length : null;
            col.hint = name;
            col.sourceName = name;
            col.sourceType = source;
            col.targetNames = targetNames;
            col.type = type;
            // Identifier columns are made non-updatable; every column here passes isId false, so
            // all six are updatable.
            col.updatable = !isId;

            if (isTraceEnabled) logger.trace(this, methodName, new StringBuilder("result=").append(col).toString());

            return col;
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

}
