/*
 * Produces a fixed column description for a data source that does not depend on the locale,
 * principal or tenant passed in. parseColumns builds every column through the ten-argument
 * generateColumn, either directly or through the eight-argument overload. That overload supplies
 * no length and no allowed values. The columns come back in a fixed order: MINIMAL first, then
 * KEY, then FULL. No state is kept between calls apart from the static logger, so the list is
 * rebuilt from scratch on each parseColumns call.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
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

public class ColumnParserCapLm
    extends ColumnParser
{
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Shared static logger; both methods bracket their work with traceEntry and traceExit on it.
     */
    private static final ISSLogger logger = DataSourceLogger.singleton();

    /**
     * ICU MessageFormat pattern for column labels: the quoted '{' and '}' come out as literal
     * braces and only {0} is substituted, so a key value K yields
     * {"group":"DataSourceI18n","key":"K"}. The double quotes are plain text to MessageFormat.
     */
    private static final String I18N_STRING = "'{'\"group\":\"DataSourceI18n\",\"key\":\"{0}\"'}'";

    /**
     * Ignores all three arguments; the result depends only on the calls below. The trace flag is
     * read once at entry, and the finally block makes traceExit run even if building a column
     * throws.
     */
    @Override
    public List<Column> parseColumns(ULocale locale, Principal principal, String tenantId)
        throws JdbcParameterException, SQLException
    {
        String methodName = "parseColumns";
        boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
            logger.traceEntry(this, methodName);

            List<Column> columns = new ArrayList<Column>();

            // The first six columns are MINIMAL, and each carries a target name and a Format, so
            // each gets one entry in targetNames. The four timestamp and integer ones use the
            // short overload and so have a null length and no values.
            columns.add(generateColumn("START_DATE_TIME", Category.MINIMAL, Format.TIMESTAMP,
                "onset", "TIMESTAMP", Type.TIMESTAMP, false, false));
            columns.add(generateColumn("END_DATE_TIME", Category.MINIMAL, Format.TIMESTAMP,
                "expires", "TIMESTAMP", Type.TIMESTAMP, false, false));
            columns.add(generateColumn("LAST_UPDATE_DATE_TIME", Category.MINIMAL,
                Format.TIMESTAMP, "last update date", "TIMESTAMP", Type.TIMESTAMP, false, false));
            columns.add(generateColumn("TIMEZONE_OFFSET", Category.MINIMAL, Format.INTEGER,
                "timezone offset", "INTEGER", Type.INTEGER, false, false));
            // NAME and LOCATION both use VARCHAR storage with length 30 but differ in Format,
            // STRING versus SHAPE.
            columns.add(generateColumn("NAME", Category.MINIMAL, Format.STRING, "headline",
                "VARCHAR", Type.VARCHAR, false, false, "30", null));
            columns.add(generateColumn("LOCATION", Category.MINIMAL, Format.SHAPE, "location",
                "VARCHAR", Type.VARCHAR, false, false, "30", null));

            // KEY columns without a target name get an empty targetNames list rather than null;
            // among the KEY columns only AREA further down is mapped to a target.
            columns.add(generateColumn(null, Category.KEY, null, "sender", "VARCHAR", Type.VARCHAR,
                false, false, "100", null));
            // The allowed codes form one comma-separated string. generateColumn splits it at the
            // commas into one entry of values each, and enumerated stays false.
            columns
                .add(generateColumn(
                    null,
                    Category.KEY,
                    null,
                    "msgType",
                    "VARCHAR",
                    Type.VARCHAR,
                    false,
                    false,
                    "100",
                    "Alert,Update,Cancel,Ack,Error"));
            columns
                .add(generateColumn(
                    null,
                    Category.KEY,
                    null,
                    "category",
                    "VARCHAR",
                    Type.VARCHAR,
                    false,
                    false,
                    "100",
                    "Geo,Met,Safety,Security,Rescue,Fire,Health,Env,Transport,Infra,CBRNE,Other"));
            columns.add(generateColumn(null, Category.KEY, null, "event", "VARCHAR", Type.VARCHAR,
                false, false, "100", null));
            columns
                .add(generateColumn(null, Category.KEY, null, "urgency", "VARCHAR", Type.VARCHAR,
                    false, false, "100", "Immediate,Expected,Future,Past,Unknown"));
            columns
                .add(generateColumn(null, Category.KEY, null, "severity", "VARCHAR", Type.VARCHAR,
                    false, false, "100", "Extreme,Severe,Moderate,Minor,Unknown"));
            columns
                .add(generateColumn(null, Category.KEY, null, "certainty", "VARCHAR", Type.VARCHAR,
                    false, false, "100", "Observed,Likely,Possible,Unlikely,Unknown"));
            columns.add(generateColumn("AREA", Category.KEY, Format.STRING, "areaId", "VARCHAR",
                Type.VARCHAR, false, false, "100", null));

            // identifier is the only column built with isId true, which also makes it the only one
            // with updatable false.
            columns.add(generateColumn(null, Category.FULL, null, "identifier", "VARCHAR",
                Type.VARCHAR, true, false, "100", null));

            columns.add(generateColumn(null, Category.FULL, null, "references", "VARCHAR",
                Type.VARCHAR, false, false, "100", null));
            // Long text columns pass Type.CLOB with length 1048576 while the source type string
            // stays VARCHAR, so sourceType and type differ for these columns.
            columns.add(generateColumn(null, Category.FULL, null, "description", "VARCHAR",
                Type.CLOB, false, false, "1048576", null));
            // sent and effective use the short overload, so like the other timestamps they end
            // with a null length and an empty values list.
            columns.add(generateColumn(null, Category.FULL, null, "sent", "TIMESTAMP",
                Type.TIMESTAMP, false, false));
            columns.add(generateColumn(null, Category.FULL, null, "effective", "TIMESTAMP",
                Type.TIMESTAMP, false, false));
            // status and scope are the only FULL columns given a list of allowed values.
            columns.add(generateColumn(null, Category.FULL, null, "status", "VARCHAR",
                Type.VARCHAR, false, false, "100", "Actual,Exercise,System,Test,Draft"));
            columns.add(generateColumn(null, Category.FULL, null, "source", "VARCHAR",
                Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Category.FULL, null, "scope", "VARCHAR",
                Type.VARCHAR, false, false, "100", "Public,Restricted,Private"));
            columns.add(generateColumn(null, Category.FULL, null, "restriction", "VARCHAR",
                Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Category.FULL, null, "addresses", "VARCHAR",
                Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Category.FULL, null, "code", "VARCHAR", Type.VARCHAR,
                false, false, "100", null));
            columns.add(generateColumn(null, Category.FULL, null, "incidents", "VARCHAR",
                Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Category.FULL, null, "note", "VARCHAR", Type.VARCHAR,
                false, false, "100", null));

            columns.add(generateColumn(null, Category.FULL, null, "areaDes", "VARCHAR", Type.CLOB,
                false, false, "1048576", null));
            columns.add(generateColumn(null, Category.FULL, null, "senderName", "VARCHAR",
                Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Category.FULL, null, "instruction", "VARCHAR", Type.CLOB,
                false, false, "1048576", null));
            columns.add(generateColumn(null, Category.FULL, null, "web", "VARCHAR", Type.VARCHAR,
                false, false, "100", null));
            columns.add(generateColumn(null, Category.FULL, null, "contact", "VARCHAR",
                Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Category.FULL, null, "geocode", "VARCHAR", Type.CLOB,
                false, false, "1048576", null));
            columns.add(generateColumn(null, Category.FULL, null, "eventCode", "VARCHAR", Type.CLOB,
                false, false, "1048576", null));
            columns.add(generateColumn(null, Category.FULL, null, "parameters", "VARCHAR",
                Type.CLOB, false, false, "1048576", null));
            columns.add(generateColumn(null, Category.FULL, null, "resource", "VARCHAR", Type.CLOB,
                false, false, "1048576", null));

            // The list is only turned into a string when tracing is on, because the concatenation
            // calls toString on every column.
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result=" + columns);
            }
            return columns;
        }
        finally
        {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Shorthand for columns with no length or allowed values: it passes null for both, so the
     * column ends with a null length and an empty values list.
     */
    private Column generateColumn(String targetName, Category category, Format format,
        String name, String source, Type type, boolean isId, boolean enumerated)
    {
        return generateColumn(targetName, category, format, name, source, type, isId, enumerated,
            null, null);
    }

    /**
     * Builds one Column from the arguments. name serves as both hint and sourceName, and updatable
     * is the inverse of isId. For example, the identifier call with isId true yields updatable
     * false, while every other call yields true.
     */
    private Column generateColumn(String targetName, Category category, Format format,
        String name, String source, Type type, boolean isId, boolean enumerated, String length,
        String value)
    {
        String methodName = "generateColumn";
        boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
            logger.traceEntry(this, methodName);

            // List of target column names which will be mapped to actual columns
            List<String> targetNames = new ArrayList<String>();
            // An undefined target name leaves the list empty, so it never holds a null entry.
            if (StringUtils.isDefined(targetName))
            {
                targetNames.add(targetName);
            }

            // List of values if the column is enumerated.
            List<String> values = new ArrayList<String>();
            // The value string is split at the commas, so "A,B" gives a two-element list.
            if (StringUtils.isDefined(value))
            {
                values.addAll(StringUtils.asList(value));
            }

            Column col = new Column();
            col.category = category;
            col.format = format;
            col.isId = isId;
            // The label is a message reference, not display text: a value from UUID.createUUID,
            // fetched once per call, becomes the key in the I18N_STRING JSON.
            col.label = MessageFormat.format(I18N_STRING, new Object[] { UUID.createUUID() });
            // Any length that isDefined rejects is stored as null, so both the short overload and
            // an explicit null end the same way.
            col.length = StringUtils.isDefined(length) ? length : null;
            col.hint = name;
            col.sourceName = name;
            col.sourceType = source;
            col.targetNames = targetNames;
            col.type = type;
            // Id columns are read-only: isId true gives updatable false.
            col.updatable = !isId;
            col.enumerated = enumerated;

            // List of values if the column is enumerated.
            col.values = values;

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result=" + col);
            }
            return col;
        }
        finally
        {
            logger.traceExit(this, methodName);
        }
    }
}
