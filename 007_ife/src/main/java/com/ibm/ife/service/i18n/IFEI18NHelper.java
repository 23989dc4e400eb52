/*
 * Resolves translated strings by group, key and locale from database rows only, caching each group
 * in a map kept through Context under "i18ncache". The static initializer reads the data source
 * name and table from service.properties. translate loads a group on its first request with
 * loadGroupFromDB, then reads the cached key to (locale to value) map, falling back from full tag
 * to language to "default".
 */
package com.ibm.ife.service.i18n;

import com.ibm.ife.service.Context;
import com.ibm.ife.service.exceptions.ServiceException;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class IFEI18NHelper extends I18NHelper {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n" +
			"(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	/**
	 * Same key string that FederatedI18NHelper uses for its cache in Context.
	 */
	private static final String CONTEXT_NAME = "i18ncache";
    private static final String JNDI_DATASOURCE;
    private static final String TABLE_NAME;
    private static final String GROUP_QUERY_SQL;

    static {
        Properties properties = new Properties();

        try {
            try (InputStream in = IFEI18NHelper.class.getResourceAsStream("/service.properties")) {
                properties.load(in);
            }
            // These property names differ from the ones FederatedI18NHelper reads
            // (i18NHelper.database.*), so each helper is configured separately.
            JNDI_DATASOURCE = properties.getProperty("i18NHelper.dataSource");
            TABLE_NAME = properties.getProperty("i18NHelper.tableName");

            // Only the group is bound as a parameter; the table name is concatenated as
            // configured.
            GROUP_QUERY_SQL = "SELECT * FROM " + TABLE_NAME + " WHERE GROUP = ?";
        } catch (Exception e) {
            // Any failure, such as a missing service.properties, makes class initialization fail.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String translate(String group, String key, Locale locale, String defaultValue) {
        Map<String, Map<String, Map<String, String>>> i18nCache = (Map<String, Map<String, Map<String, String>>>) Context
                .get(CONTEXT_NAME);
        if (i18nCache == null) {
            i18nCache = new HashMap<>();
            Context.put(CONTEXT_NAME, i18nCache);
        }

        Map<String, Map<String, String>> groupCache = i18nCache.get(group);
        if (groupCache == null) {
            // An empty group is cached as an empty map and not queried again.
            groupCache = loadGroupFromDB(group);
            i18nCache.put(group, groupCache);
        }

        Map<String, String> valueCache = groupCache.get(key);

        if (valueCache == null)
            return defaultValue;

        String value = null;
        if (locale == null) {
            value = valueCache.get("default");
        } else {
            // Order for Locale fr-CA: "fr-ca", then "fr", then "default". The LOCALE column must
            // hold values in these forms to be found, and a null locale reads only "default".
            value = valueCache.get(locale.toLanguageTag().toLowerCase());

            if (value == null)
                value = valueCache.get(locale.getLanguage());
            
            if (value == null)
                value = valueCache.get("default");
        }

        if (value == null)
            return defaultValue;

        return value;
    }

    /**
     * Looks up the DataSource by JNDI on each call and groups rows by KEY, keyed inside by LOCALE
     * as stored; a duplicate KEY and LOCALE pair keeps the last row read.
     */
    private Map<String, Map<String, String>> loadGroupFromDB(String group) {
        Map<String, Map<String, String>> result = new HashMap<>();

        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            InitialContext ctx = new InitialContext();
            DataSource dataSource = (DataSource) ctx.lookup(JNDI_DATASOURCE);
            connection = dataSource.getConnection();
            stmt = connection.prepareStatement(GROUP_QUERY_SQL);
            stmt.setString(1, group);

            rs = stmt.executeQuery();

            while (rs.next()) {
                String key = rs.getString("KEY");
                String locale = rs.getString("LOCALE");
                String value = rs.getString("VALUE");

                if (!result.containsKey(key))
                    result.put(key, new HashMap<String, String>());

                result.get(key).put(locale, value);
            }
        } catch (Exception e) {
        	// Any failure becomes a ServiceException, and translate then caches nothing for the
        	// group.
        	throw new ServiceException("Error load i18n group: " + group, e);
        } finally {
            // Closed in reverse order of opening; close errors are ignored so each remaining
            // resource still gets closed.
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException e) {
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException e) {
                }
            if (connection != null)
                try {
                    connection.close();
                } catch (SQLException e) {
                }
        }

        return result;
    }
}
