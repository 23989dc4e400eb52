/*
 * Builds a fixed list of 36 Column descriptions for CAP alert data without reading any source.
 * parseColumns calls generateColumn once per field in MINIMAL, KEY and FULL groups and returns
 * them in that order. Unlike the other CAP parser, one extra KEY column, areaId, is mapped to the
 * AREA target. The eight-argument generateColumn forwards to the ten-argument one with null length
 * and value. The ten-argument one fills a new Column and labels it through I18N_STRING with a
 * UUID. Entry and exit are logged through the shared logger, and results are logged only when
 * trace is on.
 */
package com.ibm.ioc.datasource;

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
<p>JDBC Column Parser that produces a fixed set of columns for OASIS CAP alert data, including an area key column.</p>

@see ColumnParser
*/
public class ColumnParserCapLm extends ColumnParser {

    public static final String COPYRIGHT =
        "\n\n" +
        "Licensed Materials - Property of Example Vendor" + "\n\n" +
        "0000-X00" + "\n\n" +
        "(C) Copyright Example Vendor 2011, 2014  " + "All Rights Reserved" + "\n\n" +
        "Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "contract with Example Vendor." + "\n\n";

    /**
     * A single logger from DataSourceLogger.singleton(), shared by every instance.
     */
    final static private ISSLogger logger = DataSourceLogger.singleton();

    /**
     * ICU MessageFormat pattern: quoted '{' and '}' become literal braces and {0} takes the first
     * argument, so an argument k gives {"group":"DataSourceI18n","key":"k"}.
     */
    private static final String I18N_STRING = "'{'\"group\":\"DataSourceI18n\",\"key\":\"{0}\"'}'";

    public ColumnParserCapLm() {
        super();
    }

    /**
     * Every call returns a new list with the same layout: six MINIMAL columns, eight KEY columns
     * and 22 FULL columns.
     */
    @Override
    public List<Column> parseColumns(
        ULocale locale,
        Principal principal,
        String tenantId
    )
    throws JdbcParameterException, SQLException {
        final String METHOD_NAME = "parseColumns";
        // Checked once, so the result string is built only when tracing is on.
        final boolean TRACE = logger.isTraceEnabled();

        try {
            // Balanced by traceExit in finally, even when building a column throws.
            logger.traceEntry(this, METHOD_NAME);

            List<Column> columns = new ArrayList<Column>();

            // Add minimal columns
            columns.add(generateColumn("START_DATE_TIME", Column.Category.MINIMAL, Column.Format.TIMESTAMP, "onset", "TIMESTAMP", Column.Type.TIMESTAMP, false, false));
            // For MINIMAL columns the first argument becomes the only target name. The CAP field
            // name, here "expires", fills hint and sourceName.
            columns.add(generateColumn("END_DATE_TIME", Column.Category.MINIMAL, Column.Format.TIMESTAMP, "expires", "TIMESTAMP", Column.Type.TIMESTAMP, false, false));
            columns.add(generateColumn("LAST_UPDATE_DATE_TIME", Column.Category.MINIMAL, Column.Format.TIMESTAMP, "last update date", "TIMESTAMP", Column.Type.TIMESTAMP, false, false));
            columns.add(generateColumn("TIMEZONE_OFFSET", Column.Category.MINIMAL, Column.Format.INTEGER, "timezone offset", "INTEGER", Column.Type.INTEGER, false, false));
            // Passing "30" through the ten-argument form sets col.length, while the timestamp and
            // integer columns above get null.
            columns.add(generateColumn("NAME", Column.Category.MINIMAL, Column.Format.STRING, "headline", "VARCHAR", Column.Type.VARCHAR, false, false, "30", null));
            // The only column given the SHAPE format. It keeps a VARCHAR source with length "30".
            columns.add(generateColumn("LOCATION", Column.Category.MINIMAL, Column.Format.SHAPE, "location", "VARCHAR", Column.Type.VARCHAR, false, false, "30", null));

            // Add key columns
            columns.add(generateColumn(null, Column.Category.KEY, null, "sender", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            // The last argument is one comma-separated string. generateColumn splits it at the
            // commas into one entry of values each. enumerated stays false here.
            columns.add(generateColumn(null, Column.Category.KEY, null, "msgType", "VARCHAR", Column.Type.VARCHAR, false, false, "100", "Alert,Update,Cancel,Ack,Error"));
            // Splitting gives this column 12 allowed values, from Geo through Other.
            columns.add(generateColumn(null, Column.Category.KEY, null, "category", "VARCHAR", Column.Type.VARCHAR, false, false, "100", "Geo,Met,Safety,Security,Rescue,Fire,Health,Env,Transport,Infra,CBRNE,Other"));
            columns.add(generateColumn(null, Column.Category.KEY, null, "event", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.KEY, null, "urgency", "VARCHAR", Column.Type.VARCHAR, false, false, "100", "Immediate,Expected,Future,Past,Unknown"));
            columns.add(generateColumn(null, Column.Category.KEY, null, "severity", "VARCHAR", Column.Type.VARCHAR, false, false, "100", "Extreme,Severe,Moderate,Minor,Unknown"));
            columns.add(generateColumn(null, Column.Category.KEY, null, "certainty", "VARCHAR", Column.Type.VARCHAR, false, false, "100", "Observed,Likely,Possible,Unlikely,Unknown"));
            // The only KEY column with a target name and a format. areaId maps to AREA as a
            // STRING, with length "100" and no allowed values.
            columns.add(generateColumn("AREA", Column.Category.KEY, Column.Format.STRING, "areaId", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));

            // Add full columns
            columns.add(generateColumn(null, Column.Category.FULL, null, "identifier", "VARCHAR", Column.Type.VARCHAR, true, false, "100", null));
            // identifier is the only column passed isId=true. That also makes it the only column
            // that generateColumn marks not updatable.
            columns.add(generateColumn(null, Column.Category.FULL, null, "references", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            // sourceType is "VARCHAR" while type is CLOB. The length 1048576 equals 1024 × 1024.
            columns.add(generateColumn(null, Column.Category.FULL, null, "description", "VARCHAR", Column.Type.CLOB, false, false, "1048576", null));
            // Uses the eight-argument form, so length and value are null. Like every FULL column,
            // it has no format.
            columns.add(generateColumn(null, Column.Category.FULL, null, "sent", "TIMESTAMP", Column.Type.TIMESTAMP, false, false));
            columns.add(generateColumn(null, Column.Category.FULL, null, "effective", "TIMESTAMP", Column.Type.TIMESTAMP, false, false));
            columns.add(generateColumn(null, Column.Category.FULL, null, "status", "VARCHAR", Column.Type.VARCHAR, false, false, "100", "Actual,Exercise,System,Test,Draft"));
            columns.add(generateColumn(null, Column.Category.FULL, null, "source", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "scope", "VARCHAR", Column.Type.VARCHAR, false, false, "100", "Public,Restricted,Private"));
            columns.add(generateColumn(null, Column.Category.FULL, null, "restriction", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "addresses", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "code", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "incidents", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "note", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "areaDes", "VARCHAR", Column.Type.CLOB, false, false, "1048576", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "senderName", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "instruction", "VARCHAR", Column.Type.CLOB, false, false, "1048576", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "web", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "contact", "VARCHAR", Column.Type.VARCHAR, false, false, "100", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "geocode", "VARCHAR", Column.Type.CLOB, false, false, "1048576", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "eventCode", "VARCHAR", Column.Type.CLOB, false, false, "1048576", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "parameters", "VARCHAR", Column.Type.CLOB, false, false, "1048576", null));
            columns.add(generateColumn(null, Column.Category.FULL, null, "resource", "VARCHAR", Column.Type.CLOB, false, false, "1048576", null));

            // Concatenating the list calls toString on each Column, so this stays behind TRACE.
            if (TRACE) logger.trace(this, METHOD_NAME, "result="+columns);
            return columns;
        } finally {
            logger.traceExit(this, METHOD_NAME);
        }
    }

    /**
     * Convenience form for columns with no length and no allowed values. It passes null for both.
     */
    private Column generateColumn(
        final String targetName,
        final Column.Category category,
        final Column.Format format,
        final String name,
        final String source,
        final Column.Type type,
        final boolean isId,
        final boolean enumerated) {

        return generateColumn(targetName, category, format, name, source, type, isId, enumerated, null, null);
    }

    /**
     * Builds one Column from its arguments. name is used for both hint and sourceName, and source
     * becomes sourceType. length survives only when StringUtils.isDefined accepts it and is null
     * otherwise.
     */
    private Column generateColumn(
        final String targetName,
        final Column.Category category,
        final Column.Format format,
        final String name,
        final String source,
        final Column.Type type,
        final boolean isId,
        final boolean enumerated,
        final String length,
        final String value) {

        final String METHOD_NAME = "generateColumn";
        final boolean TRACE = logger.isTraceEnabled();

        try {
            logger.traceEntry(this, METHOD_NAME);

            // UUID.createUUID() is called for each column built, so the label key is not derived
            // from name.
            final Object[] NULL_LABEL_ARGUMENTS = { UUID.createUUID() };

            List<String> targetNames = new ArrayList<String>();
            // If isDefined rejects targetName, targetNames is left as an empty list and never
            // holds that value.
            if (StringUtils.isDefined(targetName)) {
                targetNames.add(targetName);
            }

            List<String> values = new ArrayList<String>();
            // If isDefined rejects value, values is left empty and the column is still returned.
            if (StringUtils.isDefined(value)) {
                values.addAll(StringUtils.asList(value));
            }

            Column col = new Column();
            col.category = category;
            col.format = format;
            col.isId  = isId;
            // With the UUID as {0}, the label text is {"group":"DataSourceI18n","key":"<that
            // UUID>"}.
            col.label = MessageFormat.format(I18N_STRING, NULL_LABEL_ARGUMENTS);
            col.length = (StringUtils.isDefined(length)) ? length : null;
            col.hint = name;
            col.sourceName = name;
            col.sourceType = source;
            col.targetNames = targetNames;
            col.type = type;
            col.updatable = !isId;
            col.enumerated = enumerated;
            col.values = values;

            // col.toString runs only when trace is enabled.
            if (TRACE) logger.trace(this, METHOD_NAME, "result="+col);
            return col;
        } finally {
            // Runs on return and on exception alike, matching the traceEntry above.
            logger.traceExit(this, METHOD_NAME);
        }
    }
}
