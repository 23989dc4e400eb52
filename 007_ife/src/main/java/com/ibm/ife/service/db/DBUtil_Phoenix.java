/*
 * Runs filtered, sorted and paged queries against an Apache Phoenix connection by wrapping the
 * caller's SQL in an outer select and editing it through Phoenix's parser. Named parameters such
 * as :AGE are first renumbered to :1, :2 so SQLParser accepts them. The filter from parseCQL and
 * any sort and limit are then added to the parsed statement, and the printed SQL is renamed back
 * so NamedParameterStatement can bind values from the query's TypedMap. queryCount and query share
 * this pipeline, and query also skips rows up to the range start before handing the open result
 * set to the caller.
 */
package com.ibm.ife.service.db;

import com.ibm.ife.service.Logger;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.Sort;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.ServiceException;
import com.vividsolutions.jts.geom.Geometry;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.phoenix.compile.SubselectRewriter;
import org.apache.phoenix.parse.ColumnParseNode;
import org.apache.phoenix.parse.LimitNode;
import org.apache.phoenix.parse.OrderByNode;
import org.apache.phoenix.parse.ParseNode;
import org.apache.phoenix.parse.ParseNodeFactory;
import org.apache.phoenix.parse.SQLParser;
import org.apache.phoenix.parse.SelectStatement;
import org.geotools.data.db2.DB2FilterToSQL;
import org.opengis.filter.Filter;

/**
 * DBUtil for Apache Phoenix
 */
public class DBUtil_Phoenix extends DBUtil {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-W39\n\n(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

    private static Logger logger = Logger.INSTANCE;

    /**
     * Return true if this accepts this database format
     */
    @Override
    public boolean accept(Connection connection) throws SQLException {
        // Connections are claimed by product-name prefix, so any driver reporting a name that
        // begins with Phoenix is handled by this class.
        String productName = connection.getMetaData().getDatabaseProductName();
        if (productName.startsWith("Phoenix")) {
            return true;
        }

        return false;
    }

    /**
     * Counts the rows the query returns once its filter is applied; sorts and range are not added
     * here. The query SQL and the filter share one parameterNames list, so the filter's numbered
     * placeholders continue after the query's own.
     */
    @Override
    public int queryCount(Connection connection, Query query) throws SQLException {
        String method = "queryCount";
        List<String> parameterNames = new ArrayList<String>();

        logger.trace(this, method, "Query Count");

        String sql = query.getSql();
        logger.trace(this, method, "Original SQL: " + sql);
        sql = rewriteNamedParameterToPhoenixFormat(sql, parameterNames);
        logger.trace(this, method, "Rewrite to Phonix SQL: " + sql);
        logger.trace(this, method, "Parameter Names: " + parameterNames);

        // 1. Use the SQL parser to build a SelectStatement object from the Query SQL
        SQLParser sqlParser = new SQLParser("select * from (" + sql + ")");
        // Wrapping the original SQL as a subquery lets the filter become an outer WHERE over its
        // result columns without editing the caller's statement.
        SelectStatement selectStatement = sqlParser.parseQuery();

        // 3. Add Filter to where clause
        if (query.getFilter() != null) {
            Filter filter = query.getFilter();
            TypedMap parameters = query.getNamedParameters();
            // parseCQL also stores each filter literal in the query's own named parameters as
            // ___0, ___1 and so on, so those values are bound later along with the caller's.
            String whereStatement = parseCQL(filter, parameters, 0);
            logger.trace(this, method, "Original Where: " + whereStatement);
            // SQL where clause looks something like: " Name = :AGE " or " Name = :AGE and (Something=:City)"
            whereStatement = rewriteNamedParameterToPhoenixFormat(whereStatement, parameterNames);
            logger.trace(this, method, "Phoenix Where: " + whereStatement);

            // Drops the six-character "WHERE " prefix of the encoded filter so that only the
            // condition is parsed, then merges it into the statement's WHERE.
            ParseNode whereNode = SQLParser.parseCondition(whereStatement.substring(6));
            selectStatement = selectStatement.combine(whereNode);
        }

        sql = selectStatement.toString();
        logger.trace(this, method, "added filter: " + sql);
        // Printing the statement yields :1, :2 placeholders again, and mapping them back by
        // position restores the names; for example :3 becomes :___0 when the query text held two
        // named parameters before the filter.
        sql = rewritePhoenixFormatToNamedParameter(sql, parameterNames);
        logger.trace(this, method, "With named parameters: " + sql);
        // 5. Build count SQL based on the Query SQL
        String sqlTemplate = "SELECT COUNT(1) AS C FROM (%1$s)";
        // A printed statement S becomes SELECT COUNT(1) AS C FROM (S), whose first column holds
        // the total.
        String countSql = String.format(sqlTemplate, sql);
        logger.trace(this, method, "Count SQL: " + countSql);
        logger.trace(this, method, "sqlTemplate: " + countSql);
        logger.trace(this, method, "namedParameter: " + query.getNamedParameters());

        // 6. Execute count SQL
        NamedParameterStatement stmt = null;
        NamedParameterResultSet rs = null;
        try {
            stmt = new NamedParameterStatement(connection, countSql, query.getPropertyDefinitions());
            stmt.setParameters(query.getNamedParameters());
            rs = stmt.executeQuery();
            // A COUNT with no GROUP BY yields exactly one row, so the cursor is moved once without
            // checking what next returns.
            rs.getResultSet().next();
            int count = rs.getResultSet().getInt(1);
            logger.trace(this, method, "Count=" + count);
            return count;
        } finally {
            // The result set and statement are closed on both the normal and the failing path,
            // because only a plain int leaves this method.
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * Builds the same wrapped and filtered statement as queryCount, then adds ORDER BY and a LIMIT
     * for the range, runs it, and returns the open result set positioned just before the first row
     * of the range. The caller owns it and must close it, which also closes the statement.
     */
    @Override
    public NamedParameterResultSet query(Connection connection, Query query) throws SQLException {
        String method = "query";
        List<String> parameterNames = new ArrayList<String>();
        logger.trace(this, method, "Query");

        // 1. Use the SQL parser to build a SelectStatement object from the Query SQL
        String sql = query.getSql();
        logger.trace(this, method, "Original SQL: " + sql);
        sql = "select * from (" + sql + ")";
        sql = rewriteNamedParameterToPhoenixFormat(sql, parameterNames);
        logger.trace(this, method, "Rewrite to Phonix SQL: " + sql);
        logger.trace(this, method, "Parameter Names: " + parameterNames);

        SQLParser sqlParser = new SQLParser(sql);
        SelectStatement selectStatement = sqlParser.parseQuery();
        // The factory builds the column, order-by and limit nodes that are added below.
        ParseNodeFactory factory = new ParseNodeFactory();

        // 3. Add Filter to where clause
        if (query.hasFilter()) {
            Filter filter = query.getFilter();
            TypedMap parameters = query.getNamedParameters();
            String whereStatement = parseCQL(filter, parameters, 0);
            logger.trace(this, method, "Original Where: " + whereStatement);
            // SQL where clause looks something like: " Name = :AGE " or " Name = :AGE and (Something=:City)"
            whereStatement = rewriteNamedParameterToPhoenixFormat(whereStatement, parameterNames);
            logger.trace(this, method, "Phoenix Where: " + whereStatement);

            ParseNode whereNode = SQLParser.parseCondition(whereStatement.substring(6));
            selectStatement = selectStatement.combine(whereNode);
        }

        // 4. Apply sort orders
        if (query.hasSort()) {
            Sort[] sorts = query.getSorts();
            List<OrderByNode> orderByNodes = new ArrayList<OrderByNode>(sorts.length);

            for (Sort sort : sorts) {
                // Each sort column is referenced by its property name with no table qualifier and
                // ordered ascending or descending by sort.asc; the nodes keep the order of the
                // sorts array.
                ColumnParseNode column = factory.column(null, sort.propertyName, null);
                OrderByNode orderByNode = factory.orderBy(column, true, sort.asc);
                orderByNodes.add(orderByNode);
            }
            logger.trace(this, method, orderByNodes.toString());
            selectStatement = SubselectRewriter.applyOrderBy(selectStatement, orderByNodes, null);
            logger.trace(this, method, "after apply order by");
            logger.trace(this, method, selectStatement.toString());
        }

        // 5. Apply range from parameter
        if (query.hasRange()) {
            // Build Limit
            int rangeEnd = query.getRangeEnd();
            // LIMIT counts from the first row, so it must also cover the rows that get skipped:
            // rangeStart 10 and rangeEnd 19 give LIMIT 20, and step 7 below skips rows 0 to 9,
            // leaving rows 10 to 19 for the caller.
            int limit = rangeEnd + 1;

            // Apply Limit only when the range has an end
            if (rangeEnd >= 0 && selectStatement.getLimit() == null) {
                // A LIMIT that is already present in the statement is left as it is.
                LimitNode limitNode = factory.limit(factory.literal(limit));
                // The statement is rebuilt with the new limit while keeping its order-by and
                // aggregate flag.
                selectStatement = SelectStatement.create(selectStatement, selectStatement.getOrderBy(), limitNode, selectStatement.isAggregate());
            }
        }

        // 6. Execute SQL
        sql = selectStatement.toString();
        logger.trace(this, method, "added filter: " + sql);
        // Numbers map back correctly only because parameterNames received the query's names before
        // the filter's, in the same order the numbers were handed out.
        String sqlTemplate = rewritePhoenixFormatToNamedParameter(sql, parameterNames);
        logger.trace(this, method, "With named parameters: " + sqlTemplate);
        logger.trace(this, method, "sqlTemplate: " + sqlTemplate);
        logger.trace(this, method, "namedParameter: " + query.getNamedParameters());

        NamedParameterStatement stmt = null;
        NamedParameterResultSet rs = null;
        // The statement is created before the try, so if creating it throws, stmt stays null and
        // the finally block has nothing to close.
        stmt = new NamedParameterStatement(connection, sqlTemplate, query.getPropertyDefinitions());
        boolean opened = false;
        try {
            stmt.setParameters(query.getNamedParameters());
            rs = stmt.executeQuery();

            // 7. Advance the cursor to the correct position
            if (query.hasRange()) {
                logger.trace(this, method, Integer.toString(query.getRangeStart()));
                // Rows before rangeStart are consumed by next() without being read; with
                // rangeStart 0 nothing is skipped.
                for (int i = 0; i < query.getRangeStart(); i++)
                    rs.next();
            }
            // opened marks success; until it is set, any exception makes the finally block release
            // what was opened.
            opened = true;
        } finally {
            if (!opened) {
                // Closing rs also closes its statement, so stmt is closed directly only when
                // execution never produced a result set.
                if (rs != null)
                    rs.close();
                else
                    stmt.close();
            }
        }

        return rs;
    }

    @Override
    public void update(Connection connection, String sql, List<TypedMap> rows, PropertyDefinitions propertyDefintions) throws SQLException {
        return;
    }

    /**
     * Loads geometry data by fetching the geometry column as a string.
     */
    @Override
    public String getGeometry(ResultSet resultSet, int index) throws SQLException {
        // Geometry values are read back as raw text; parseCQL rejects geometry in filters.
        return resultSet.getString(index);
    }

    /**
     * Converts a CQL expression into an sql where statement.
     * 
     * @param f
     *            the CQL formatted filter
     * @return an sql with parameters
     * 
     */
    @Override
    public String parseCQL(Filter f, TypedMap parameters, int batch) {

        String method = "parseCQL";
        logger.trace(this, method, f.toString());

        String sql = "";
        // DB2FilterToSQL writes each filter literal as a ? placeholder and collects the values in
        // order in getLiteralValues, which the loop below relies on to pair the i-th value with
        // the i-th ?.
        DB2FilterToSQL db2FilterToSQL = new DB2FilterToSQL(new StringWriter());
        try {
            sql = db2FilterToSQL.encodeToString(f);
        } catch (Exception e) {
            // Any encoding failure is rethrown as a ServiceException.
            throw new ServiceException("Invalidate filter criteria.", e);
        }

        logger.trace(this, method, sql);

        for (int i = 0; i < db2FilterToSQL.getLiteralValues().size(); i++) {
            Object obj = db2FilterToSQL.getLiteralValues().get(i);

            // Names start with underscores so the renaming pass reads them as identifiers; when
            // batch is above zero the batch number is added, e.g. batch 2, literal 0 gives ___2_0,
            // so literals from different batches do not collide in the shared parameter map.
            String propertyName = "___" + i;
            if (batch > 0) {
                propertyName = "___" + batch + "_" + i;
            }

            if (obj instanceof Geometry) {
                throw new ServiceException("Phoenix SQL, not supported geometry data type.");
            } else if (obj instanceof Date) {
                // replaceFirst takes the leftmost remaining ?, which is the i-th placeholder
                // because the earlier ones are already replaced; the added spaces keep the name
                // apart from neighbouring tokens.
                sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
                // The parameter map is changed in place: each literal's type is registered in its
                // property definitions and its value stored, so the statement can bind it later.
                parameters.getPropertyDefinitions().addProperty(propertyName, "Timestamp");
                parameters.put(propertyName, obj);
            } else if (obj instanceof Number) {
                // Numbers are stored as text and declared String; for example WHERE AGE > ? with
                // literal 30 becomes WHERE AGE >  :___0  and ___0 holds "30".
                sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
                parameters.getPropertyDefinitions().addProperty(propertyName, "String");
                parameters.put(propertyName, obj.toString());
            } else if (obj instanceof Boolean) {
                sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
                parameters.getPropertyDefinitions().addProperty(propertyName, "Boolean");
                parameters.put(propertyName, obj);
            } else {
                sql = sql.replaceFirst("\\?", " :" + propertyName + " ");
                parameters.getPropertyDefinitions().addProperty(propertyName, "Unknown");
                parameters.put(propertyName, obj);
            }

        }
        return sql;
    }

    /**
     * Loops through the statement detecting named parameters.
     * Replaces each named parameter with a numbered Phoenix parameter (:1, :2, ...)
     * and appends its name to parameterNames.
     * 
     * @param sqlTemplate
     * @param parameterNames
     * @return the rewritten sql
     */
    private String rewriteNamedParameterToPhoenixFormat(String sqlTemplate, List<String> parameterNames) {
        int i, j;
        int length = sqlTemplate.length();
        StringBuffer parsedQuery = new StringBuffer();
        // The quote flags stop colons inside string literals or double-quoted identifiers from
        // being read as parameters, so 'a:b' passes through unchanged.
        boolean inSingleQuote = false;
        boolean inDoubleQuote = false;

        for (i = 0; i < length; i++) {
            char c = sqlTemplate.charAt(i);
            if (inSingleQuote) {
                if (c == '\'') {
                    inSingleQuote = false;
                }
            } else if (inDoubleQuote) {
                if (c == '"') {
                    inDoubleQuote = false;
                }
            } else {
                if (c == '\'') {
                    inSingleQuote = true;
                } else if (c == '"') {
                    inDoubleQuote = true;
                } else if (c == ':' && i + 1 < length && Character.isJavaIdentifierStart(sqlTemplate.charAt(i + 1))) {
                    // a named parameter
                    for (j = i + 2; j < length && Character.isJavaIdentifierPart(sqlTemplate.charAt(j)); j++) {
                        // consume
                    }
                    // The name runs from after the colon to the first non-identifier character, so
                    // :AGE) yields AGE.
                    String name = sqlTemplate.substring(i + 1, j);
                    // Skipping the name's characters and setting c to 0 keeps the colon and the
                    // name out of the output, since the replacement is written here instead.
                    i += name.length();
                    c = 0;
                    // Numbers are positions in parameterNames, so a name used twice gets two
                    // numbers, and a list that already holds entries continues from them: with
                    // [AGE, CITY] present, :___0 becomes :3.
                    parameterNames.add(name);
                    parsedQuery.append(':');
                    parsedQuery.append(parameterNames.size());
                }
            }
            if (c != 0) {
                parsedQuery.append(c);
            }
        }
        return parsedQuery.toString();
    }

    /**
     * Reverses rewriteNamedParameterToPhoenixFormat: each :N outside quotes is replaced by entry N
     * of parameterNames, so :1 with [AGE] gives :AGE. The list must hold at least N entries, or
     * get throws IndexOutOfBoundsException.
     */
    private String rewritePhoenixFormatToNamedParameter(String sqlTemplate, List<String> parameterNames) {
        int i, j;
        int length = sqlTemplate.length();
        StringBuffer parsedQuery = new StringBuffer();
        boolean inSingleQuote = false;
        boolean inDoubleQuote = false;

        for (i = 0; i < length; i++) {
            char c = sqlTemplate.charAt(i);
            if (inSingleQuote) {
                if (c == '\'') {
                    inSingleQuote = false;
                }
            } else if (inDoubleQuote) {
                if (c == '"') {
                    inDoubleQuote = false;
                }
            } else {
                if (c == '\'') {
                    inSingleQuote = true;
                } else if (c == '"') {
                    inDoubleQuote = true;
                } else if (c == ':' && i + 1 < length && Character.isDigit(sqlTemplate.charAt(i + 1))) {
                    // a Phoenix named parameter :N
                    for (j = i + 2; j < length && Character.isDigit(sqlTemplate.charAt(j)); j++) {
                        // consume
                    }
                    // Digits are read until the first non-digit, so :12 is taken as 12 and not as
                    // 1.
                    String name = sqlTemplate.substring(i + 1, j);
                    i += name.length();
                    c = 0;

                    // Replace with the original name
                    int index = Integer.parseInt(name) - 1;
                    String parameterName = parameterNames.get(index);
                    parsedQuery.append(':');
                    parsedQuery.append(parameterName);
                }
            }
            if (c != 0) {
                parsedQuery.append(c);
            }
        }
        return parsedQuery.toString();
    }
}
