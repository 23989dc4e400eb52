/*
 * Reads, inserts and deletes extension types kept in two tables: root rows in ioc.extension_types,
 * which carry a configurationExtensionId, and child rows in ioc.extension_sub_types, which point
 * to a parent through parentId. The read methods either union the two tables or query the child
 * table alone, and map each row to an ExtensionType, turning lastUpdateDate into epoch
 * milliseconds. insert picks the table by whether parentId is null, and first calls
 * checkRootExists or checkChildExists to refuse a repeated type. delete runs deleteParent and then
 * deleteChild. Each method takes its own connection from the inherited dataSource and releases it
 * in a finally block, and callers share one lazily built instance through getInstance.
 */
package com.ibm.ioc.extension.type;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ExtensionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

class ExtensionTypeJdbcUtils
extends JdbcUtils
{
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. All Rights Reserved\n\n";

    /**
     * Static because getInstance must trace before any instance exists; the instance methods pass
     * this to the same logger.
     */
    private static final ISSLogger logger = ExtensionLogger.singleton();
    /**
     * Passed to the logger by the static getInstance, which has no this to pass.
     */
    private static final Class<ExtensionTypeJdbcUtils> thisClass = ExtensionTypeJdbcUtils.class;

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check of getInstance
     * also sees the fully constructed object.
     */
    private static volatile ExtensionTypeJdbcUtils singleton;

    /**
     * Private so that the only way to get an instance is through getInstance or singleton.
     */
    private
    ExtensionTypeJdbcUtils()
    {

    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second, under the class lock, stops two threads that both passed the first test from
     * building two instances.
     */
    public static
    ExtensionTypeJdbcUtils
    getInstance()
    {
        final String methodName = "singleton";

        try
        {
            logger.traceEntry(thisClass, methodName);

            if (singleton == null)
            {
                synchronized (ExtensionTypeJdbcUtils.class)
                {
                    if (singleton == null)
                    {
                        singleton = new ExtensionTypeJdbcUtils();
                    }
                }
            }

            return singleton;
        }
        finally
        {
            logger.traceExit(thisClass, methodName);
        }
    }


    /**
     * Both halves of the union must have the same columns, so each side selects a null literal for
     * the column it lacks. Roots get a null parentId, and children get a null
     * configurationExtensionId. UNION also drops rows that match in every column, and with no
     * ORDER BY the row order is up to the database.
     */
    private static final String SQL_GET_ALL = "select id, label, type, configurationExtensionId, null parentId, lastupdatedate from ioc.extension_types union select id, label, type, null configurationExtensionId, parentID, lastupdatedate from ioc.extension_sub_types";

    public
    List<ExtensionType>
    getAll()
    throws
    SQLException
    {
        final String methodName = "getAll";
        // Read once so that the check and the trace calls below agree for the whole call.
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

            try
            {
                logger.traceEntry(this, methodName);

                conn = dataSource.getConnection();
                stmt = conn.createStatement();

                // Takes no parameters, so a plain Statement is enough here, while the filtered
                // queries below use PreparedStatement.
                rs = stmt.executeQuery(SQL_GET_ALL);

                final List<ExtensionType> result = new ArrayList<ExtensionType>();
                ExtensionType extensionType = null;
                while (rs.next())
                {
                    extensionType = new ExtensionType();
                    extensionType.setId(rs.getInt("id"));
                    extensionType.setLabel(rs.getString("label"));
                    extensionType.setType(rs.getString("type"));
                    // getInt returns 0 for SQL NULL, so a child row read here ends up with
                    // configurationExtensionId 0, not null.
                    extensionType.setConfigurationExtensionId(rs.getInt("configurationExtensionId"));
                    // Same rule: a root row, whose parentId is the null literal, gets parentId 0.
                    extensionType.setParentId( rs.getInt("parentId"));
                    // The query selects lastupdatedate, but JDBC matches column labels without
                    // regard to case, so this lookup finds it. getTime gives milliseconds since
                    // the epoch.
                    extensionType.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                    result.add(extensionType);
                }

                if (isTraceEnabled)
                {
                    logger.trace(this, methodName, "result="+result);
                }

                return result;
            }
            catch (final SQLException e)
            {
                throw e;
            }
            finally
            {
                // Runs on success and on failure, handing the result set, statement and connection
                // to the inherited close helper before tracing the exit.
                close(rs, stmt, conn);
                logger.traceExit(this, methodName);
            }
    }

	/**
	 * The id placeholder appears once in each half of the union, so getById must bind the same
	 * value twice. Both insert statements draw ids from the same IOC.EXT_TYPE_ID sequence, so rows
	 * written by insert have distinct ids across the two tables.
	 */
	private static final String SQL_GET_BY_ID = "select id, label, type, configurationExtensionId, null parentId, lastupdatedate from ioc.extension_types " +
                                                " where id = ? union select id, label, type, null configurationExtensionId, parentID, lastupdatedate from ioc.extension_sub_types " +
												"where id = ? ";

    public
    ExtensionType
    getById(
            final int id)
    throws
    SQLException
    {
        final String methodName = "getById";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "id="+id);
            }

            conn = dataSource.getConnection();
            stmt = conn.prepareStatement(SQL_GET_BY_ID);
            // Binds the root half of the union; the next line binds the child half.
            stmt.setInt(1, id);
			stmt.setInt(2, id);
            rs = stmt.executeQuery();

            ExtensionType extensionType = null;
            // Only the first row is read; when neither table has the id, the method returns null.
            if (rs.next())
            {
                extensionType = new ExtensionType();
                extensionType.setId(rs.getInt("id"));
                extensionType.setLabel(rs.getString("label"));
                extensionType.setType(rs.getString("type"));
                extensionType.setParentId( rs.getInt("parentId"));
                extensionType.setConfigurationExtensionId(rs.getInt("configurationExtensionId"));
                extensionType.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            }

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result="+extensionType);
            }

            return extensionType;
        }
        catch (final SQLException e)
        {
            throw e;
        }
        finally
        {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

	/**
	 * Like SQL_GET_BY_ID, but filters on type, so the result can mix roots and children that share
	 * a type name.
	 */
	private static final String SQL_GET_BY_TYPE = "select id, label, type, configurationExtensionId, null parentId, lastupdatedate from ioc.extension_types " +
                                                  " where type = ? union select id, label, type, null configurationExtensionId, parentID, lastupdatedate from ioc.extension_sub_types " +
												 "where type = ? ";


    public
    List<ExtensionType>
    getByType(
            final String type)
    throws
    SQLException
    {
        final String methodName = "getByType";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "type="+type);
            }

            conn = dataSource.getConnection();
            stmt = conn.prepareStatement(SQL_GET_BY_TYPE);
            // Both placeholders get the same type, one for each half of the union.
            stmt.setString(1, type);
			stmt.setString(2, type);
            rs = stmt.executeQuery();

            final List<ExtensionType> extensionTypes = new ArrayList<ExtensionType>();
            // With no match the loop does not run and an empty list is returned, never null.
            while (rs.next())
            {
                ExtensionType extensionType = new ExtensionType();
                extensionType = new ExtensionType();
                extensionType.setId(rs.getInt("id"));
                extensionType.setLabel(rs.getString("label"));
                extensionType.setType(rs.getString("type"));
                extensionType.setConfigurationExtensionId(rs.getInt("configurationExtensionId"));
                extensionType.setParentId( rs.getInt("parentId"));
                extensionType.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                extensionTypes.add(extensionType);
            }

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result="+extensionTypes);
            }

            return extensionTypes;
        }
        catch (final SQLException e)
        {
            throw e;
        }
        finally
        {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Reads the child table alone, so only children whose parentId equals the argument come back,
     * and never the parent row itself.
     */
    private static final String SQL_GET_BY_PARENT_ID = "select * from ioc.extension_sub_types where parentId=?";

    public
    List<ExtensionType>
    getByParentId(
            final int parentId)
    throws
    SQLException
    {
        final String methodName = "getByParentId";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;


        try
        {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "parentId="+parentId);
            }

            conn = dataSource.getConnection();
            stmt = conn.prepareStatement(SQL_GET_BY_PARENT_ID);
            stmt.setInt(1, parentId);
            rs = stmt.executeQuery();

            final List<ExtensionType> extensionTypes = new ArrayList<ExtensionType>();
            // Unlike the union readers, this mapping does not set configurationExtensionId,
            // because child rows have no such column here.
            while (rs.next())
            {
                ExtensionType extensionType = new ExtensionType();
                extensionType.setId(rs.getInt("id"));
                extensionType.setLabel(rs.getString("label"));
                extensionType.setType(rs.getString("type"));
                extensionType.setParentId( rs.getInt("parentId"));
                extensionType.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
                extensionTypes.add(extensionType);

            }

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result="+extensionTypes);
            }

            return extensionTypes;
        }
        catch (final SQLException e)
        {
            throw e;
        }
        finally
        {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Placeholders are ordered parentId first, then type, which is the reverse of
     * getByTypeAndParentId's argument order.
     */
    private static final String SQL_GET_BY_PARENT_ID_AND_TYPE = "select * from ioc.extension_sub_types where parentId=? and type=?";

    public
    ExtensionType
    getByTypeAndParentId(
            final String type,
            final int parentId)
    throws
    SQLException
    {
        final String methodName = "getByTypeAndParentId";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "type="+type);
                logger.trace(this, methodName, "parentId="+parentId);
            }

            conn = dataSource.getConnection();
            stmt = conn.prepareStatement(SQL_GET_BY_PARENT_ID_AND_TYPE);
            // Follows the SQL placeholder order, not the method's argument order: index 1 is
            // parentId and index 2 is type.
            stmt.setInt(1, parentId);
            stmt.setString(2, type);
            rs = stmt.executeQuery();

            ExtensionType extensionType = null;

            // Takes only the first matching child and returns null when there is none.
            if (rs.next())
            {
                extensionType = new ExtensionType();
                extensionType.setId(rs.getInt("id"));
                extensionType.setLabel(rs.getString("label"));
                extensionType.setType(rs.getString("type"));
                extensionType.setParentId( rs.getInt("parentId"));
                extensionType.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
            }

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result="+extensionType);
            }

            return extensionType;
        }
        catch (final SQLException e)
        {
            throw e;
        }
        finally
        {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * The id comes from the IOC.EXT_TYPE_ID sequence, so the caller's id is ignored.
     * lastUpdateDate is not listed, and its value is read back from the generated keys.
     */
    private static final String SQL_INSERT_WITH_PARENT =
            "insert into ioc.extension_sub_types" +
                    " (id, label, type, parentId)" +
                    " values (" +
                    "IOC.EXT_TYPE_ID.nextval, ?, ?, ?)";

    /**
     * Root rows take configurationExtensionId in the third slot in place of a parent; the id comes
     * from the same sequence as child rows.
     */
    private static final String SQL_INSERT_ROOT =
            "insert into ioc.extension_types " +
                    "(id, label, type, configurationExtensionId)" +
                    " values (" +
                    "IOC.EXT_TYPE_ID.nextval, " +
                    "?, ?, ?)";


    /**
     * Writes the given object as a root or a child, then fills in its id and lastUpdateDate from
     * the row the database created, and returns that same object. locale, principal and tenantId
     * are not used in the body. A missing object or label fails with JdbcParameterException, a
     * repeated type with JdbcParameterException that wraps the duplicate, zero rows written with
     * JdbcInsertException, and no generated key row with JdbcGeneratedKeysException.
     */
    public
    ExtensionType
    insert(
            final ULocale locale,
            final Principal principal,
            final String tenantId,
            final ExtensionType extensionType)
    throws
    JdbcInsertException,
    JdbcParameterException,
    JdbcGeneratedKeysException,
    SQLException
    {
        final String methodName = "insert";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "extensionType="+extensionType);
            }

            // Checked before a connection is taken, so bad input costs no database work.
            if ((extensionType == null) || (extensionType.getLabel() == null))
            {
                throw new JdbcParameterException();
            }

            boolean root = false;
            // Taken before the existence check, and that check opens a second connection of its
            // own, so two connections are held at once for a moment.
            conn = dataSource.getConnection();

            // A null parentId marks a root; any non-null value, including 0, is treated as a child
            // of that parent.
            if (extensionType.getParentId() == null)
            {
                // A root is refused when any root with the same type exists, whatever its label.
                // The DuplicateKeyException is caught at the end of this method and rethrown
                // wrapped.
                if (checkRootExists(extensionType))
                    throw new DuplicateKeyException("Root type already exists");

                // The column-name array asks the driver to return the new id and lastUpdateDate as
                // generated keys, so the sequence value can be read back without a second query.
                stmt = conn.prepareStatement(SQL_INSERT_ROOT, new String[] {"id", "lastUpdateDate"});
                stmt.setString(1, extensionType.getLabel());
                stmt.setString(2, extensionType.getType());
                if (extensionType.getConfigurationExtensionId() == null)
                {
                    // Binds SQL NULL when there is no configuration extension; setInt cannot take
                    // a null Integer.
                    stmt.setString(3, null);
                }
                else
                {
                    stmt.setInt(3, extensionType.getConfigurationExtensionId());
                }

                // Remembered so that the root-only step after the insert runs only on this path.
                root = true;
            }

            else
            {
                // A child is refused when its parent already has a child of the same type, so one
                // parent can hold children of different types but not two of the same type.
                if (checkChildExists(extensionType))
                    throw new DuplicateKeyException("Child already exists");

                stmt = conn.prepareStatement(SQL_INSERT_WITH_PARENT, new String[] {"id", "lastUpdateDate"});
                stmt.setString(1, extensionType.getLabel());
                stmt.setString(2, extensionType.getType());
                stmt.setInt(3, extensionType.getParentId());

            }

            final int count = stmt.executeUpdate();

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "count="+count);
            }

            // An insert with no rows written is reported as its own exception, not as a null
            // return.
            if (count == 0)
            {
                throw new JdbcInsertException("unable to insert extension; extension="+extensionType);
            }

            rs = stmt.getGeneratedKeys();
            // Fails when the driver returned no key row, so the object is never returned without
            // its id.
            if (!rs.next())
            {
                throw new JdbcGeneratedKeysException("unable to get generated extension keys; extension="+extensionType);
            }

            // Written to the field directly, since the caller's object is updated in place and
            // returned.
            extensionType.id = rs.getInt("id");

            if (root)
            {
                // For a root the returned object also gets its own new id as parentId. For
                // example, a root created with sequence value 42 comes back with id 42 and
                // parentId 42.
                extensionType.setParentId(rs.getInt("id"));
            }

            extensionType.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result="+extensionType);
            }

            return extensionType;
        }
        catch (final DuplicateKeyException e)
        {
            final JdbcParameterException exc = new JdbcParameterException(e);
            throw exc;
        }
        catch (final SQLException e)
        {
            throw e;
        }

        finally
        {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }


    /**
     * Removes the id from both tables. deleteParent and deleteChild each run on their own
     * connection, so this code does not group the two deletes into one transaction. The result is
     * 1 when either delete removed exactly one row and 0 otherwise.
     */
    public
    int
    delete(final int id)
    throws
    SQLException
    {
        final String methodName = "delete";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        try
        {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled)

            {
                logger.trace(this, methodName, "id="+id);
            }

            // Both deletes always run, even when the first one removed a row, so the id is cleared
            // from whichever table holds it.
            final int parentCount = deleteParent (id);
            final int childCount = deleteChild (id);
            int count = 0;


            // For example, parentCount 1 and childCount 0 gives 1, and 0 and 0 gives 0. A count
            // above 1 from either side does not match this test.
            if (parentCount == 1 || childCount == 1)
            {
                count = 1;
            }

            return count; }
        catch (final SQLException e)
        {
            throw e;
        }

        finally
        {
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (final Exception e)
                {
                    // Do nothing
                }
            }

            logger.traceExit(this, methodName);
        }
    }

    private static final String SQL_DELETE_PARENT = "delete from ioc.extension_types where id=?";


    /**
     * Deletes the root row with the given id and returns the number of rows the update reported, 0
     * when there is none. Child rows that name it as parent are not touched here.
     */
    public
    int
    deleteParent(
            final int id)
    throws
    SQLException
    {
        final String methodName = "deleteParent";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        try
        {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled)

            {
                logger.trace(this, methodName, "id="+id);
            }

            conn = dataSource.getConnection();
            stmt = conn.prepareStatement(SQL_DELETE_PARENT);
            stmt.setInt(1, id);
            final int count = stmt.executeUpdate();

            return count;
        }
        catch (final SQLException e)
        {
            throw e;
        }
        finally
        {
            // The statement is closed before its connection, and any close error is swallowed so
            // that it cannot replace the count being returned or the SQLException being thrown.
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (final Exception e)
                {
                    // Do nothing
                }
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (final Exception e)
                {
                    // Do nothing
                }
            }
            logger.traceExit(this, methodName);
        }
    }


    private static final String SQL_DELETE_CHILD = "delete from ioc.extension_sub_types where id=?";


    /**
     * Deletes the child row with the given id and returns the update count, 0 when no child has
     * that id. It is the counterpart of deleteParent, using its own connection.
     */
    public
    int
    deleteChild(
            final int id)
    throws
    SQLException
    {
        final String methodName = "deleteChild";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        try
        {
            logger.traceEntry(this, methodName);

            if (isTraceEnabled)

            {
                logger.trace(this, methodName, "id="+id);
            }

            conn = dataSource.getConnection();
            stmt = conn.prepareStatement(SQL_DELETE_CHILD);
            stmt.setInt(1, id);
            final int count = stmt.executeUpdate();

            return count;
        }
        catch (final SQLException e)
        {
            throw e;
        }


        finally
        {
            // Same closing order and swallowed close errors as in deleteParent.
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (final Exception e)
                {
                    // Do nothing
                }
            }
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (final Exception e)
                {
                    // Do nothing
                }
            }
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Matches on type alone, so the label and configurationExtensionId of the candidate root play
     * no part in the duplicate test.
     */
    private static final String SQL_CHECK_ROOT_EXISTS = "select * from ioc.extension_types where type =?";

    /**
     * Returns true when at least one root row has the candidate's type. insert uses it as the
     * duplicate guard for roots, and its connection is separate from the one insert holds.
     */
    public
    boolean
    checkRootExists(final ExtensionType extensionType)
    throws
    SQLException
    {
        final String methodName = "checkRootExists";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            logger.traceEntry(this, methodName);
            final String type = extensionType.getType();

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "extensionType="+type);
            }

            conn = dataSource.getConnection();
            stmt = conn.prepareStatement(SQL_CHECK_ROOT_EXISTS);
            stmt.setString(1, type);
            rs = stmt.executeQuery();

            final List<ExtensionType> extensionTypes = new ArrayList<ExtensionType>();
            boolean exists = false;
            // Only whether a first row exists matters; the rows themselves are never read.
            if (rs.next())
            {
                exists = true;
            }

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result="+extensionTypes);
            }

            return exists;
        }
        catch (final SQLException e)
        {
            throw e;
        }

        finally
        {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }
    private static final String SQL_CHECK_CHILD_EXISTS = "select * from ioc.extension_sub_types where type =? and parentId =?";

    /**
     * Returns true when the candidate's parent already has a child of the same type. insert calls
     * this only after it has found parentId non-null.
     */
    public
    boolean
    checkChildExists(final ExtensionType extensionType)
    throws
    SQLException
    {
        final String methodName = "checkChildExists";
        final boolean isTraceEnabled = logger.isTraceEnabled();

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            logger.traceEntry(this, methodName);
            final String type = extensionType.getType();
            // Unboxed into an int, so the candidate must carry a parentId; insert guarantees this
            // before calling.
            final int parentId = extensionType.getParentId();


            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "type="+type);
                logger.trace(this, methodName, "parentId="+parentId);

            }

            conn = dataSource.getConnection();
            stmt = conn.prepareStatement(SQL_CHECK_CHILD_EXISTS);
            stmt.setString(1, type);
            // The placeholders are type first, then parentId, matching SQL_CHECK_CHILD_EXISTS.
            stmt.setInt(2, parentId);
            rs = stmt.executeQuery();

            final List<ExtensionType> extensionTypes = new ArrayList<ExtensionType>();
            boolean exists = false;
            if (rs.next())
            {
                exists = true;
            }

            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "result="+extensionTypes);
            }

            return exists;
        }
        catch (final SQLException e)
        {
            throw e;
        }

        finally
        {
            close(rs, stmt, conn);
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Static accessor that returns the same shared instance as getInstance, typed as the JdbcUtils
     * base class.
     */
    public static JdbcUtils
    singleton()
    {
        return getInstance();
    }
}
