/*
 * Derives a column list from the header row of a comma-separated text file named by the inherited
 * source settings. parseColumns checks the directory and the filename, opens the file and reads
 * only the first line. Each comma-separated field becomes a VARCHAR column whose sourceName is its
 * position. Missing settings or a file that cannot be opened raise JdbcParameterException carrying
 * a REST message code, and other read errors become SQLException. The reader is closed in finally
 * whichever way the method exits.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column.Category;
import com.ibm.ioc.datasource.Column.Type;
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

public class ColumnParserCsv
    extends ColumnParser
{
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final ISSLogger logger = DataSourceLogger.singleton();

    @Override
    public List<Column> parseColumns(ULocale locale, Principal principal, String tenantId)
        throws JdbcParameterException, SQLException
    {
        String methodName = "parseColumns";
        boolean isTraceEnabled = logger.isTraceEnabled();
        // Declared outside the try so the finally block can close it; it stays null if validation
        // fails before the file is opened.
        BufferedReader CSVFile = null;

        try
        {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "Directory=" + source.directory);
                logger.trace(this, methodName, "Filrename=" + source.filename);
            }
            // The directory is checked before the filename, so when both are empty only the
            // directory error CIYRS0077E is raised.
            if (StringUtils.isEmptyValue(source.directory))
            {
                JdbcParameterException exc =
                    new JdbcParameterException("Missing directory; source.directory="
                        + source.directory);
                RestMessage rm =
                    RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0077E",
                        "DataSourceApp", "CIYRS0077E");
                exc.addMessage(rm);
                throw exc;
            }
            if (StringUtils.isEmptyValue(source.filename))
            {
                JdbcParameterException exc =
                    new JdbcParameterException("Missing filename; source.filename="
                        + source.filename);
                RestMessage rm =
                    RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0078E",
                        "DataSourceApp", "CIYRS0078E");
                exc.addMessage(rm);
                throw exc;
            }
            try
            {
                // The path is a plain concatenation, so the directory must end with a separator:
                // "/data/" and "a.csv" give "/data/a.csv", but "/data" gives "/dataa.csv".
                // FileReader decodes with the platform default charset.
                CSVFile = new BufferedReader(new FileReader(source.directory + source.filename));
            }
            catch (FileNotFoundException e)
            {
                // A missing or unopenable file is caught here, ahead of the outer IOException
                // handler, so it surfaces as a parameter error CIYRS0079E rather than an
                // SQLException.
                JdbcParameterException exc =
                    new JdbcParameterException("Could not open file; source=" + source);
                RestMessage rm =
                    RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0079E",
                        "DataSourceApp", "CIYRS0079E");
                exc.addMessage(rm);
                throw exc;
            }
            // Only the header line is read. An empty file yields null here and so an empty column
            // list.
            String dataRow = CSVFile.readLine();
            // split does no quote handling and drops trailing empty fields: "a,,b" gives three
            // columns with an empty middle hint, while "a,b,," gives two.
            String dataArray[] = dataRow == null ? new String[0] : dataRow.split(",");

            // now you have a list of all the headers in the file

            Column col = null;
            List<Column> columns = new ArrayList<Column>();

            for (int i = 0; i < dataArray.length; i++)
            {
                col = new Column();
                // sourceName is the zero-based field position, "0" for the first header, and the
                // trimmed header text becomes the hint.
                col.sourceName = String.valueOf(i);
                col.hint = dataArray[i].trim();
                col.sourceType = Type.VARCHAR.toString();
                col.type = Type.VARCHAR;
                // Every CSV column is FULL and updatable; targetNames, format and label are left
                // as a new Column has them.
                col.category = Category.FULL;
                col.updatable = true;
                columns.add(col);
            }
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result=" + columns);
            }
            return columns;
        }
        catch (IOException e)
        {
            logger.exception(this, methodName, e);
            // Read errors after the file is opened are logged and rethrown as SQLException with
            // the IOException as cause.
            throw new SQLException("Could not read file; source=" + source, e);
        }
        finally
        {
            // Closes the reader only if it was opened. An exception from close is swallowed so it
            // cannot replace the returned list or an exception already propagating.
            if (CSVFile != null)
                try
                {
                    CSVFile.close();
                }
                catch (Exception e)
                {}
            logger.traceExit(this, methodName);
        }
    }
}
