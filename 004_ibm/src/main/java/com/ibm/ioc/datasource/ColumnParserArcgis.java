/*
 * Reads the field list of a remote map-service REST endpoint and turns it into Column
 * descriptions. parseColumns takes the URL and optional basic-auth credentials from the Source
 * returned by getSource, fetches the JSON, then maps each entry of its "fields" array to a Column
 * by its type name, in array order. A LOCATION column is appended when no geometry field was seen,
 * so every successful read contains either a geometry column or LOCATION.
 */
package com.ibm.ioc.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column.Category;
import com.ibm.ioc.datasource.Column.Format;
import com.ibm.ioc.datasource.Column.Type;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.wink.client.ClientConfig;
import org.apache.wink.client.ClientResponse;
import org.apache.wink.client.Resource;
import org.apache.wink.client.RestClient;
import org.apache.wink.client.handlers.BasicAuthSecurityHandler;
import org.apache.wink.client.handlers.ClientHandler;

public class ColumnParserArcgis extends ColumnParser {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp.\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /** The logger
     */
    private static final ISSLogger logger = DataSourceLogger.singleton();

    /**
     * @see com.ibm.ioc.datasource.ColumnParser#parseColumns(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String)
     */
    @Override
    public List<Column> parseColumns(final ULocale locale, final Principal principal, final String tenantId)
            throws JdbcParameterException, SQLException {
        final String _methodName = "parseColumns";

        final List<Column> result = new ArrayList<Column>();

        // Every failure in this block, whether from the request, the parse, a missing fields
        // array or an unexpected value type, is logged and thrown as an SQLException, so the
        // caller gets no partial column list.
        try {
            final Source s = this.getSource();
            // The source host is used as the whole service URL and "?f=json" is appended to ask
            // for JSON, so the host must not already carry a query string.
            String url = s.host;
            url = url + "?f=json";
            final ClientConfig clientConfig = new ClientConfig();
            // Credentials are added only when the user name has non-whitespace text; a null or
            // blank user sends the request unauthenticated and the password is ignored.
            if (s.user != null && s.user.trim().length() > 0) {
                final BasicAuthSecurityHandler authHandler = new BasicAuthSecurityHandler();
                authHandler.setUserName(s.user);
                authHandler.setPassword(s.password);
                // setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
                clientConfig.handlers(new ClientHandler[] { authHandler });
            }
            final RestClient client = new RestClient(clientConfig);
            final Resource resource = client.resource(url);
            // The body is read as a string before the status is checked, so it is read for error
            // responses too, though only a 200 body is parsed.
            final ClientResponse clientResponse = resource.accept(new String[] { "application/json" }).get();
            final String output = clientResponse.getEntity(String.class);
            // Any status other than 200 returns an empty list and logs the status code.
            if (clientResponse.getStatusCode() == 200) {
                final JSONObject json = JSONObject.parse(output);
                final JSONArray fields = (JSONArray)json.get("fields");
                boolean geometryFound = false;
                for (int i = 0; i < fields.size(); i++) {
                    final JSONObject field = (JSONObject)fields.get(i);
                    final String fieldType = (String)field.get("type");
                    final String fieldName = (String)field.get("name");
                    // Every column starts from these defaults (length and scale "0", category
                    // FULL, not updatable, no flags set), and the branches below override only the
                    // type, sourceType and a few field-specific values; targetNames and label stay
                    // null.
                    final Column c = new Column();
                    c.isId = false;
                    c.scale = "0";
                    c.length = "0";
                    c.optimize = false;
                    c.metric = false;
                    c.chart = false;
                    c.enumerated = false;
                    c.hint = fieldName;
                    c.sourceName = fieldName;
                    c.updatable = false;
                    c.category = Category.FULL;
                    if ("esriFieldTypeString".equals(fieldType)) {
                        c.type = Type.VARCHAR;
                        c.sourceType = "VARCHAR";
                        // The service's "length", e.g. 50, becomes the string "50"; the cast
                        // requires the parsed value to be a Long.
                        c.length = String.valueOf((Long)field.get("length"));
                        result.add(c);
                    }
                    else if ("esriFieldTypeOID".equals(fieldType)) {
                        c.type = Type.BIGINT;
                        c.sourceType = "BIGINT";
                        c.updatable = false;
                        c.isId = true;
                        result.add(c);
                    }
                    else if ("esriFieldTypeGeometry".equals(fieldType)) {
                        geometryFound = true;
                        c.type = Type.VARCHAR;
                        c.sourceType = "VARCHAR";
                        result.add(c);
                    }
                    else if ("esriFieldTypeDouble".equals(fieldType) || "esriFieldTypeSingle".equals(fieldType)) {
                        c.type = Type.DOUBLE;
                        c.sourceType = "DOUBLE";
                        result.add(c);
                    }
                    else if ("esriFieldTypeSmallInteger".equals(fieldType) || "esriFieldTypeInteger".equals(fieldType)) {
                        c.type = Type.INTEGER;
                        c.sourceType = "INTEGER";
                        result.add(c);
                    }
                    else if ("esriFieldTypeDate".equals(fieldType)) {
                        c.format = Format.TIMESTAMP;
                        c.type = Type.TIMESTAMP;
                        c.sourceType = "STRING";
                        result.add(c);
                    }
                    else {
                        logger.trace(this, _methodName, new StringBuilder()
                                .append("fieldType: ")
                                .append(fieldType)
                                .append(" is not handled")
                                .toString());
                    }
                }
                // Example: fields OBJECTID (esriFieldTypeOID) and NAME (esriFieldTypeString,
                // length 50) give a BIGINT id column, a VARCHAR column of length "50" and then
                // this LOCATION column, three in all. Unlike the mapped columns, it sets no type
                // or format.
                if (!geometryFound) {
                    final Column c = new Column();
                    c.isId = false;
                    c.scale = "0";
                    c.length = "0";
                    c.optimize = false;
                    c.metric = false;
                    c.chart = false;
                    c.enumerated = false;
                    c.category = Category.FULL;
                    c.sourceType = "VARCHAR";
                    c.updatable = false;
                    c.hint = "LOCATION";
                    c.sourceName = "LOCATION";
                    result.add(c);
                }
            }
            else {
                logger.exception(this, _methodName, new SQLException(new StringBuilder()
                        .append("Unexpected response status: ")
                        .append(clientResponse.getStatusCode())
                        .toString()));
            }
        }
        catch (final Throwable t) {
            logger.exception(this, _methodName, t);
            // The message includes the Source's string form, and the original throwable is kept as
            // the cause.
            throw new SQLException("Could not read the fields; source=" + this.getSource(), t);
        }
        return result;
    }

}
