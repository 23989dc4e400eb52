/*
 * Reads and writes i18n resource rows in the ioc.i18n_resource table: queries by id, group, locale
 * and key, plus insert, optimistic update and delete. One lazily created instance is shared
 * through getSingleton or singleton. Each method borrows a connection from the inherited
 * dataSource, runs one statement, maps each row into a Resource, and closes the connection in a
 * finally block. Insert and update copy database-generated columns back into the passed Resource.
 * Update checks the lastUpdateDate read earlier to detect concurrent changes, so a Resource should
 * come from a get or insert before it is updated.
 */
package com.ibm.ioc.i18n;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.I18nLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so only classes in this package can reach it.
 */
class ResourceJdbcUtils extends JdbcUtils {

    static final public String COPYRIGHT =
        "\n" +
        "\n" +
        "Licensed Materials - Property of Example Vendor\n" +
        "\n" +
        "5725-D69\n" +
        "\n" +
        "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
        "\n";
	
    // Logger
    private static final ISSLogger logger = I18nLogger.singleton();
    
    private static final Class<ResourceJdbcUtils> thisClass = ResourceJdbcUtils.class;
    
    // Singleton
    private static volatile ResourceJdbcUtils singleton;
    
    // SQL statements
    private static final String SQL_GET_ALL = 
    	"select * from ioc.i18n_resource order by group, locale, key";
    
    /**
     * Every query selects all columns, which the row mapping reads by name: id, group, locale,
     * key, value and lastUpdateDate.
     */
    private static final String SQL_GET_BY_ID = 
    	"select * from ioc.i18n_resource where id=?";

    private static final String SQL_GET_BY_GROUP_LOCALE = 
    	"select * from ioc.i18n_resource where group=? and locale=? order by key";

    private static final String SQL_GET_BY_GROUP_KEY = 
    	"select * from ioc.i18n_resource where group=? and key=? order by locale";
    
    private static final String SQL_GET_BY_GROUP_LOCALE_KEY = 
    	"select * from ioc.i18n_resource where group=? and locale=? and key=?";
    
    /**
     * id and lastUpdateDate are not listed; the database fills them, and insert reads them back as
     * generated keys.
     */
    private static final String SQL_INSERT = 
    	"insert into ioc.i18n_resource (group, locale, key, value) values (?, ?, ?, ?)";
    
    /**
     * Optimistic-concurrency update: the row changes only if its id matches and its lastUpdateDate
     * lies inside the one-millisecond window that update binds. A row modified since it was read
     * is left alone, and the update count is then 0.
     */
    private static final String SQL_UPDATE = 
    	"update ioc.i18n_resource set group=?, locale=?, key=?, value=? where id=? and lastUpdateDate between ? and ?";
    
    private static final String SQL_DELETE = 
    	"delete from ioc.i18n_resource where id=?";
    
    private static final String SQL_DELETE_GROUP = 
    	"delete from ioc.i18n_resource where group=?";
    
    private static final String SQL_DELETE_GROUP_KEY = 
    	"delete from ioc.i18n_resource where group=? and key=?";

    /**
     * Constructor
     */
    private ResourceJdbcUtils() {
        // Private, so instances come only from getSingleton.
        super();
    }
    
    /**
     * Returns the singleton instance of this class
     * 
     * @return 
     */
    public static ResourceJdbcUtils getSingleton() {
        
        String methodName = "singleton";
        
        try {
            logger.traceEntry(thisClass, methodName);
            
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two racing threads from both constructing one. The volatile
            // field makes the published instance visible to other threads.
            if (singleton == null) {
                synchronized (ResourceJdbcUtils.class) {
                    if (singleton == null) {
                        singleton = new ResourceJdbcUtils();
                    }
                }
            }
            
            return singleton;
            
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }
    
    /**
     * Get
     * 
     * @return
     * @throws SQLException
     */
    public List<Resource> get()
        throws SQLException {
        
        String methodName = "get";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        Resource resource = null;
        
        try {
            logger.traceEntry(this, methodName);

            // A fresh connection is taken on each call and closed in the finally block, so no
            // connection is held between calls.
            conn = dataSource.getConnection();
            
            // A plain Statement is enough here because SQL_GET_ALL has no parameters.
            Statement stmt = conn.createStatement();
            
            // Rows come back ordered by group, then locale, then key.
            ResultSet rs = stmt.executeQuery(SQL_GET_ALL);
            
            List<Resource> result = new ArrayList<Resource>();

            while (rs.next()) {
                // A new Resource is created per row, so each list entry is a separate object even
                // though the variable is reused.
                resource = new Resource();
                
                resource.id = rs.getInt("id");
                resource.group = rs.getString("group");
                resource.locale = rs.getString("locale");
                resource.key = rs.getString("key");
                resource.value = rs.getString("value");
                // Stored as epoch milliseconds via getTime; update later turns this number back
                // into a timestamp window.
                resource.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                
                result.add(resource);
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            
            // An empty table gives an empty list, not null.
            return result;
            
        } catch (SQLException e) {
            // SQL errors reach the caller unchanged; the finally block still closes the connection
            // and logs the exit.
            throw e;
        } finally {
            if (conn != null) {
                // Close failures are swallowed so they cannot replace the method's result or an
                // exception that is already propagating.
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Get
     * 
     * @param id
     * @return
     * @throws SQLException
     */
    public Resource get(int id)
        throws SQLException {
        
        String methodName = "get";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        Resource resource = null;
        
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "id=" + id);
            }
            
            conn = dataSource.getConnection();
            
            PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_ID);
            // The id is bound as the only parameter of SQL_GET_BY_ID.
            stmt.setInt(1, id);
            
            ResultSet rs = stmt.executeQuery();
            
            // Reads at most one row; when nothing matches, resource stays null and null is
            // returned.
            if (rs.next()) {
                resource = new Resource();
                
                resource.id = rs.getInt("id");
                resource.group = rs.getString("group");
                resource.locale = rs.getString("locale");
                resource.key = rs.getString("key");
                resource.value = rs.getString("value");
                resource.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + resource);
            }
            
            return resource;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Get
     * 
     * @param group
     * @param locale
     * @return
     * @throws SQLException
     */
    public List<Resource> get(String group, String locale)
        throws SQLException {
        
        String methodName = "get";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        Resource resource = null;
        
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "group=" + group);
                logger.trace(this, methodName, "locale=" + locale);
            }
            
            List<Resource> result = new ArrayList<Resource>();
            
            conn = dataSource.getConnection();
            
            // Matches group and locale exactly and orders the rows by key, e.g. every message of
            // one group in one language.
            PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_GROUP_LOCALE);
            
            // Parameters are positional: 1 is group and 2 is locale, and each is bound only when
            // its argument is non-null.
            if (group != null) {
                stmt.setString(1, group);
            }
            
            if (locale != null) {
                stmt.setString(2, locale);
            }
            
            ResultSet rs = stmt.executeQuery();
            
            while (rs.next()) {
                resource = new Resource();
                
                resource.id = rs.getInt("id");
                resource.group = rs.getString("group");
                resource.locale = rs.getString("locale");
                resource.key = rs.getString("key");
                resource.value = rs.getString("value");
                resource.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                
                result.add(resource);
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            
            return result;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Get For All Locales
     * 
     * @param group
     * @param key
     * @return
     * @throws SQLException
     */
    public List<Resource> getForAllLocales(String group, String key)
        throws SQLException {
        
        String methodName = "getForAllLocales";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        Resource resource = null;
        
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "group=" + group);
                logger.trace(this, methodName, "key=" + key);
            }
            
            List<Resource> result = new ArrayList<Resource>();
            
            conn = dataSource.getConnection();
            
            // Returns one row per locale for a group and key pair, ordered by locale, i.e. all
            // translations of one message.
            PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_GROUP_KEY);
            
            // Parameter 1 is group and parameter 2 is key; each is bound only when its argument is
            // non-null.
            if (group != null) {
                stmt.setString(1, group);
            }
            
            if (key != null) {
                stmt.setString(2, key);
            }
            
            ResultSet rs = stmt.executeQuery();
            
            while (rs.next()) {
                resource = new Resource();
                
                resource.id = rs.getInt("id");
                resource.group = rs.getString("group");
                resource.locale = rs.getString("locale");
                resource.key = rs.getString("key");
                resource.value = rs.getString("value");
                resource.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                
                result.add(resource);
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            
            return result;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Get
     * 
     * @param group
     * @param locale
     * @param key
     * @return
     * @throws SQLException
     */
    public List<Resource> get(String group, String locale, String key)
        throws SQLException {
        
        String methodName = "get";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        Resource resource = null;
        
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "group=" + group);
                logger.trace(this, methodName, "locale=" + locale);
                logger.trace(this, methodName, "key=" + key);
            }
            
            List<Resource> result = new ArrayList<Resource>();
            
            conn = dataSource.getConnection();
            
            // Matches group, locale and key together; the result is still a list, so any number of
            // matching rows, including none, is returned.
            PreparedStatement stmt = conn.prepareStatement(SQL_GET_BY_GROUP_LOCALE_KEY);
            
            // Positions follow SQL_GET_BY_GROUP_LOCALE_KEY: 1 group, 2 locale, 3 key.
            if (group != null) {
                stmt.setString(1, group);
            }
            
            if (locale != null) {
                stmt.setString(2, locale);
            }
            
            if (key != null) {
                stmt.setString(3, key);
            }
            
            ResultSet rs = stmt.executeQuery();
            
            while (rs.next()) {
                resource = new Resource();
                
                resource.id = rs.getInt("id");
                resource.group = rs.getString("group");
                resource.locale = rs.getString("locale");
                resource.key = rs.getString("key");
                resource.value = rs.getString("value");
                resource.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                
                result.add(resource);
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            
            return result;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Insert
     * 
     * @param resource
     * @return
     * @throws JdbcInsertException
     * @throws JdbcParameterException
     * @throws JdbcGeneratedKeysException
     * @throws SQLException
     */
    public Resource insert(Resource resource)
        throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {

    	String methodName = "insert";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try {
            logger.traceEntry(this, methodName);
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "resource=" + resource);
            }

            // group, locale and key are required; value alone may be null and is then stored as
            // SQL NULL.
            if (resource == null  ||
                resource.group == null  ||
                resource.locale == null  ||
                resource.key == null) {
                throw new JdbcParameterException();
            }
            
            conn = dataSource.getConnection();
            
    		// Names the database-generated columns so that getGeneratedKeys returns both the new
    		// id and the insert timestamp.
    		PreparedStatement stmt = conn.prepareStatement(SQL_INSERT, new String [ ] {"id", "lastUpdateDate"});

    		stmt.setString(1, resource.group);
    		stmt.setString(2, resource.locale);
    		stmt.setString(3, resource.key);
    		if (resource.value == null) {
    			stmt.setNull(4, Types.VARCHAR);
    		} else {
    			stmt.setString(4, resource.value);
    		}
    		
            int count = stmt.executeUpdate();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count=" + count);
            }

            // A zero count means no row was written; this is reported as JdbcInsertException
            // instead of returning the unchanged resource.
            if (count == 0) {
                throw new JdbcInsertException("unable to insert resource; resource=" + resource);
            }
            
            // The generated values are written into the caller's Resource, which is also the
            // object returned, so the argument is changed in place.
            ResultSet rs = stmt.getGeneratedKeys();
            
            if (rs.next()) {
                resource.id = rs.getInt("id");
                resource.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            } else {
                // The insert reported a row, but no generated values came back.
                throw new JdbcGeneratedKeysException("unable to get generated resource keys; resource=" + resource);
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + resource);
            }
            
            return resource;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Update
     * 
     * @param resource
     * @return
     * @throws JdbcUpdateException
     * @throws JdbcParameterException
     * @throws JdbcGeneratedKeysException
     * @throws SQLException
     */
    public Resource update(Resource resource)
        throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {

    	String methodName = "update";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try {
            logger.traceEntry(this, methodName);
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "resource=" + resource);
            }

            if (resource == null  ||
                resource.group == null  ||
                resource.locale == null  ||
                resource.key == null) {
                throw new JdbcParameterException();
            }
            
            conn = dataSource.getConnection();
            // Auto-commit is turned off so that the update and the read of its new timestamp are
            // committed together by commit() below.
            conn.setAutoCommit(false);
            
    		// Only lastUpdateDate is requested as a generated column, so the id stays as supplied.
    		PreparedStatement stmt = conn.prepareStatement(SQL_UPDATE, new String [ ] {"lastUpdateDate"});

    		stmt.setString(1, resource.group);
    		stmt.setString(2, resource.locale);
    		stmt.setString(3, resource.key);
    		if (resource.value == null) {
    			stmt.setNull(4, Types.VARCHAR);
    		} else {
    			stmt.setString(4, resource.value);
    		}
    		stmt.setInt(5, resource.id);
    		// Binds the window [t, t+1] in milliseconds. For a lastUpdateDate of 5000 it matches
    		// 5000 through 5001 inclusive, which also covers any sub-millisecond part the column
    		// holds that getTime dropped when the row was read. resource.lastUpdateDate must be
    		// set, as it is after get or insert; a null value throws NullPointerException here.
    		stmt.setTimestamp(6, new Timestamp(resource.lastUpdateDate.longValue()));
    		stmt.setTimestamp(7, new Timestamp(resource.lastUpdateDate.longValue() + 1));
    		
            int count = stmt.executeUpdate();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "count=" + count);
            }

            // A zero count has two causes. If the id no longer exists, the method answers with
            // null. If the row exists but its lastUpdateDate or id no longer matches the bound
            // values, it throws JdbcUpdateException. The check goes through get(id), which reads
            // on its own connection.
            if (count == 0) {
            	Resource tResource = get(resource.id);
            	if (tResource == null) {
                    return null;
            	} else {
            		throw new JdbcUpdateException("unable to update resource; resource=" + resource);
            	}
            }
            
            ResultSet rs = stmt.getGeneratedKeys();
            
            if (rs.next()) {
                // Replaces the timestamp the caller held with the one just written, so the same
                // Resource can be passed to update again.
                resource.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            } else {
                throw new JdbcGeneratedKeysException("unable to get generated resource keys; resource=" + resource);
            }
            
            // Commits only after the new timestamp has been copied into resource.
            conn.commit();

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + resource);
            }
            
            return resource;
            
        } catch (SQLException e) {
            if (conn != null) {
                // An SQLException during the update or the key read rolls back the uncommitted
                // change before it is rethrown.
                conn.rollback();
            }
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Delete
     * 
     * @param id
     * @return
     * @throws SQLException
     */
    public int delete(int id)
        throws SQLException {
        
        String methodName = "delete";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "id=" + id);
            }

            int result = 0;
            
            conn = dataSource.getConnection();
            
            PreparedStatement stmt = conn.prepareStatement(SQL_DELETE);
            stmt.setInt(1, id);
            
            // Returns the number of rows removed; 0 when the id does not exist.
            result = stmt.executeUpdate();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            
            return result;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Delete Group
     * 
     * @param group
     * @return
     * @throws SQLException
     */
    public int delete(String group)
        throws SQLException {
        
        String methodName = "delete";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "group=" + group);
            }

            int result = 0;
            
            conn = dataSource.getConnection();
            
            PreparedStatement stmt = conn.prepareStatement(SQL_DELETE_GROUP);
            // Removes every resource in the group, across all locales and keys, and returns the
            // row count.
            stmt.setString(1, group);
            
            result = stmt.executeUpdate();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            
            return result;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Delete Resource
     * 
     * @param group
     * @param key
     * @return
     * @throws SQLException
     */
    public int delete(String group, String key)
        throws SQLException {
        
        String methodName = "delete";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "group=" + group);
                logger.trace(this, methodName, "key=" + key);
            }

            int result = 0;
            
            conn = dataSource.getConnection();
            
            PreparedStatement stmt = conn.prepareStatement(SQL_DELETE_GROUP_KEY);
            // Removes one key in every locale of the group and returns how many rows went.
            stmt.setString(1, group);
            stmt.setString(2, key);
            
            result = stmt.executeUpdate();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            
            return result;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            if (conn != null) {
                try { conn.close(); } catch (Exception ax) { ; }
            }
            
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * singleton.
     * 
     * @return
     */
    public static JdbcUtils singleton() {
        // Returns the same instance as getSingleton, typed as the base JdbcUtils class.
        return getSingleton();
    }
}
