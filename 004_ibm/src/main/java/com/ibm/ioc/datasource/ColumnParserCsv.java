/*
 * Derives columns from the header line of a CSV file located by source.directory and
 * source.filename. parseColumns checks that both are non-empty, opens the file, reads only the
 * first line and splits it at commas. It makes one VARCHAR, FULL, updatable Column per field,
 * named by its zero-based index and hinted by the trimmed text. Missing settings or a file that
 * cannot be opened raise JdbcParameterException carrying a localized RestMessage, and read errors
 * become SQLException. The reader is closed in finally whenever it was opened.
 */
package com.ibm.ioc.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.string.StringUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
<p>Concrete implementation of {@link ColumnParser} specialized for CSV files. The values of the first line
are used as column hints; columns are named by their index.</p>

@see ColumnParser
*/
public class ColumnParserCsv extends ColumnParser {

    public static final String COPYRIGHT =
        "\n\n" +
        "Licensed Materials - Property of Example Vendor" + "\n\n" +
        "0000-X00" + "\n\n" +
        "(C) Copyright Example Vendor 2011, 2014  " + "All Rights Reserved" + "\n\n" +
        "Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "contract with Example Vendor." + "\n\n";

    final static private ISSLogger logger = DataSourceLogger.singleton();

    public ColumnParserCsv () {
        super();
    }

    @Override
    public List<Column> parseColumns (
        ULocale locale,
        Principal principal,
        String tenantId
    )
    throws JdbcParameterException, SQLException
   {
        final String METHOD_NAME = "parseColumns";
        final boolean TRACE = logger.isTraceEnabled();
        // Declared outside the try so finally can close it. It stays null when opening fails, and
        // close is then skipped.
        BufferedReader CSVFile = null;
        try {
            logger.traceEntry(this, METHOD_NAME);

            if (TRACE) logger.trace(this, METHOD_NAME, "Directory="+source.directory);
            if (TRACE) logger.trace(this, METHOD_NAME, "Filrename="+source.filename);

            // Checked before filename, so when both are empty only CIYRS0077E is reported.
            if (StringUtils.isEmptyValue(source.directory)) {
                JdbcParameterException exc = new JdbcParameterException("Missing directory; source.directory="+source.directory);
                RestMessage rm = RestUtils.createRestMessage(
                    locale,
                    principal,
                    tenantId,
                    "CIYRS0077E",
                    "DataSourceApp",
                    "CIYRS0077E"
                );
               exc.addMessage(rm);
               throw exc;
           }

            if (StringUtils.isEmptyValue(source.filename)) {
                JdbcParameterException exc = new JdbcParameterException("Missing filename; source.filename="+source.filename);
                RestMessage rm = RestUtils.createRestMessage(
                    locale,
                    principal,
                    tenantId,
                    "CIYRS0078E",
                    "DataSourceApp",
                    "CIYRS0078E"
                );
               exc.addMessage(rm);
               throw exc;
           }

            // FileNotFoundException is an IOException. Without this inner catch, the outer catch
            // would report a missing file as a read failure instead of CIYRS0079E.
            try {
                // The path is plain concatenation with no separator added: "/data/" and "a.csv"
                // give "/data/a.csv", but "/data" would give "/dataa.csv".
                CSVFile = new BufferedReader(new FileReader(source.directory + source.filename));
            } catch (FileNotFoundException e) {
                JdbcParameterException exc = new JdbcParameterException("Could not open file; source="+source);
                RestMessage rm = RestUtils.createRestMessage(
                    locale,
                    principal,
                    tenantId,
                    "CIYRS0079E",
                    "DataSourceApp",
                    "CIYRS0079E"
                );
               exc.addMessage(rm);
               throw exc;
           }

            // Only this first line is read. The rest of the file plays no part in the result.
            String dataRow = CSVFile.readLine(); // Read first line.

            // An empty file yields no columns
            String[] dataArray = (dataRow == null) ? new String[0] : dataRow.split(",");
            Column col = null;
            List<Column> columns = new ArrayList<Column>();
            // For example, header "Name, Age" splits into "Name" and " Age", giving column "0"
            // hinted "Name" and column "1" hinted "Age". String.split drops trailing empty fields,
            // so "a,b,," gives two columns, while an empty first line gives one column with an
            // empty hint.
            for (int i=0; i < dataArray.length; i++){
                col = new Column();
                col.sourceName = String.valueOf(i);
                col.hint = dataArray[i].trim();
                col.sourceType = Column.Type.VARCHAR.toString();
                col.type = Column.Type.VARCHAR;
                col.category = Column.Category.FULL;
                col.updatable = true;
                columns.add(col);
            }
            if (TRACE) logger.trace(this, METHOD_NAME, "result="+columns);
            return columns;

        } catch (IOException e) {
            logger.exception(this, METHOD_NAME, e);
           // Read failures from readLine become SQLException, with the IOException kept as the
           // cause.
           throw new SQLException("Could not read file; source="+source, e);
        } finally {
            if (CSVFile != null) {
                try {
                    // Any failure while closing is ignored, so it cannot replace the returned list
                    // or an exception already on its way out.
                    CSVFile.close();
                } catch (Exception ex) {

                }
            }

            logger.traceExit(this, METHOD_NAME);
        }
   }
}
