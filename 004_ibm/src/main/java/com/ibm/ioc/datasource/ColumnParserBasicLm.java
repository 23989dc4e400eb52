/*
 * Describes a fixed set of seven columns without reading any schema: the same six time, name and
 * location columns that ColumnParserBasicGs returns, plus an AREA key column. parseColumns builds
 * them in a set order through generateColumn and ignores the locale, principal and tenant. Every
 * call yields new Column objects whose labels carry fresh UUID keys, so results from two calls are
 * not equal under Column.equals.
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
public class ColumnParserBasicLm extends ColumnParser {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp.\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    private static final ISSLogger logger = DataSourceLogger.singleton();
    /**
     * The single quotes keep the outer braces literal in MessageFormat, so key k formats as
     * {"group":"DataSourceI18n","key":"k"}.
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

            // Columns without a length argument keep a null length, which is left out when a
            // Column is serialized; NAME, LOCATION and AREA pass "128", "256" and "128".
            columns.add(generateColumn("START_DATE_TIME",    Category.MINIMAL, Format.TIMESTAMP, "StartDateTime",    "TIMESTAMP", Type.TIMESTAMP, false));
            columns.add(generateColumn("END_DATE_TIME",      Category.MINIMAL, Format.TIMESTAMP, "EndDateTime",      "TIMESTAMP", Type.TIMESTAMP, false));
            columns.add(generateColumn("LAST_UPDATE_DATE_TIME",   Category.MINIMAL, Format.TIMESTAMP, "LastUpdateDateTime",   "TIMESTAMP", Type.TIMESTAMP, false));
            columns.add(generateColumn("TIMEZONE_OFFSET",    Category.MINIMAL, Format.INTEGER,   "TimeZoneOffset",   "INTEGER",   Type.INTEGER,   false));
            columns.add(generateColumn("NAME",               Category.MINIMAL, Format.STRING,    "Name",             "VARCHAR",   Type.VARCHAR,   false,  "128"));
            columns.add(generateColumn("LOCATION",           Category.MINIMAL, Format.SHAPE,     "Location",         "VARCHAR",   Type.VARCHAR,   false,  "256"));

            // AREA is the only column with category KEY; the rest are MINIMAL. Its source name
            // "AreaName" also becomes its hint.
            columns.add(generateColumn("AREA",               Category.KEY,     Format.STRING,    "AreaName",         "VARCHAR",   Type.VARCHAR,   false,  "128"));

            // The string form of all seven columns is built only when tracing is on, avoiding that
            // work otherwise.
            if (isTraceEnabled) logger.trace(this, methodName, new StringBuilder("result=").append(columns).toString());

            return columns;
        }
        finally {
            logger.traceExit(this, methodName);
        }

    }

    /**
     * Delegates with a null length, which the full form keeps as null.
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
            // An undefined target name leaves the list empty, not null.
            if (StringUtils.isDefined(targetName)) {
                targetNames.add(targetName);
            }

            final Column col = new Column();

            col.category = category;
            col.format = format;
            col.isId = isId;
            // A fresh UUID per call means the same column gets a different label key each time
            // parseColumns runs.
            col.label = MessageFormat.format(I18N_STRING, new Object[] { UUID.createUUID() });
            col.length = StringUtils.isDefined(length) ? length : null;
            col.hint = name;
            col.sourceName = name;
            col.sourceType = source;
            col.targetNames = targetNames;
            col.type = type;
            // Only identifier columns are locked; every call here passes false, so all seven are
            // updatable.
            col.updatable = !isId;

            if (isTraceEnabled) logger.trace(this, methodName, new StringBuilder("result=").append(col).toString());

            return col;
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

}
