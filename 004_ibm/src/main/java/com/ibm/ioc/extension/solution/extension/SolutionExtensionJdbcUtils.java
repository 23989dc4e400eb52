/*
 * Reads and writes the links between extension definitions and the records they are attached to,
 * through one shared instance of this JdbcUtils subclass. Every query joins IOC.Extensions with
 * IOC.Solution_Extensions on the extension id and copies each row, column by column, into a new
 * SolutionExtension, so each result holds a link row plus its definition's fields. Insert and both
 * deletes touch only the link table; the definitions themselves are only read. Each data method
 * opens its own connection from the inherited dataSource, runs one statement and closes everything
 * in a finally block, so no connection or statement outlives a call. Callers obtain the instance
 * through getSingleton or singleton before using any data method.
 */
package com.ibm.ioc.extension.solution.extension;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ExtensionLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.websphere.ce.cm.DuplicateKeyException;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

class SolutionExtensionJdbcUtils extends JdbcUtils
  {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"

    ;
    /**
     * One logger shared by all methods; each method brackets its work with traceEntry and
     * traceExit, so trace output shows entry and exit even when an exception escapes.
     */
    private static final ISSLogger logger = ExtensionLogger.singleton();
    /**
     * Used as the trace source in the static getSingleton, where there is no instance to pass as
     * this.
     */
    private static final Class<SolutionExtensionJdbcUtils> thisClass = SolutionExtensionJdbcUtils.class;
    /**
     * Written once under the class lock in getSingleton; volatile so a thread that sees it
     * non-null also sees a fully constructed object, which the unlocked first check relies on.
     */
    private static volatile SolutionExtensionJdbcUtils singleton;

    /**
     * ext.id is aliased to extensionId so it does not clash with the link row's own id, which
     * comes back under the label id; every mapping loop reads both values by these two labels.
     */
    private static final String SQL_GET_ALL = "select ext.id extensionId, solutionext.id, solutionext.associatedId, ext.solutionType, ext.Name, ext.Label, ext.Description, ext.TypeId, ext.Default, ext.ReadOnly,  ext.Multiple, ext.Write, ext.PathLocation, ext.PathName, ext.Module from IOC.Extensions ext, IOC.Solution_Extensions solutionext where ext.id = solutionext.extensionid";
    /**
     * Filters on the link row's id, so one row comes back when that id is unique.
     */
    private static final String SQL_GET_BY_ID = "select ext.id extensionId, solutionext.id, solutionext.associatedId, ext.solutionType, ext.Name, ext.Label, ext.Description, ext.TypeId, ext.Default, ext.ReadOnly, ext.Multiple, ext.Write, ext.PathLocation, ext.PathName, ext.Module from IOC.Extensions ext, IOC.Solution_Extensions solutionext where ext.id = solutionext.extensionid and solutionext.id=?";
    /**
     * Filters on the definition's id, so a definition linked to several records yields several
     * rows.
     */
    private static final String SQL_GET_BY_EXTENSIONID = "select solutionext.id, ext.id extensionId, solutionext.associatedId, ext.solutionType, ext.Name, ext.Label, ext.Description, ext.TypeId, ext.Default, ext.ReadOnly, ext.Multiple, ext.Write, ext.PathLocation, ext.PathName, ext.Module from IOC.Extensions ext, IOC.Solution_Extensions solutionext where ext.id = solutionext.extensionid and ext.id=?";
    /**
     * Filters on the definition's type id; any number of rows can match.
     */
    private static final String SQL_GET_BY_EXTENSIONTYPE = "select solutionext.id, ext.id extensionId, solutionext.associatedId, ext.solutionType, ext.Name, ext.Label, ext.Description, ext.TypeId, ext.Default, ext.ReadOnly,  ext.Multiple, ext.Write, ext.PathLocation, ext.PathName, ext.Module from IOC.Extensions ext, IOC.Solution_Extensions solutionext where ext.id = solutionext.extensionid and ext.typeId=?";
    private static final String SQL_GET_BY_SOLUTIONTYPE = "select solutionext.id, ext.id extensionId, solutionext.associatedId, ext.solutiontype, ext.Name, ext.Label, ext.Description, ext.TypeId, ext.Default, ext.ReadOnly,  ext.Multiple, ext.Write, ext.PathLocation, ext.PathName, ext.Module from IOC.Extensions ext, IOC.Solution_Extensions solutionext where ext.id = solutionext.extensionid and ext.solutiontype=?";
    /**
     * Both conditions must hold: the definition's solution type and the link's associated id.
     */
    private static final String SQL_GET_BY_SOLUTIONTYPE_ASSOCIATEDID = "select solutionext.id, ext.id extensionId, solutionext.associatedId,ext.solutionType, ext.Name, ext.Label, ext.Description, ext.TypeId, ext.Default, ext.ReadOnly, ext.Multiple, ext.Write, ext.PathLocation, ext.PathName, ext.Module  from IOC.Extensions ext, IOC.Solution_Extensions solutionext where ext.id = solutionext.extensionid and ext.solutiontype=? and solutionext.associatedid=?";
    private static final String SQL_DELETE_BY_ID = "delete from IOC.Solution_Extensions where id = ?";
    /**
     * The inner select finds the link row for a solution type, extension type and associated id,
     * and the outer delete removes that id. If the inner select finds nothing, id = NULL matches
     * no row and nothing is deleted. The comparison with = expects at most one matching link row;
     * under standard SQL a scalar subquery returning several rows makes the database raise an
     * error, which reaches the caller as an SQLException.
     */
    private static final String SQL_DELETE_BY_SOLUTIONTYPE_ASSOCIATEDID_EXTTYPE = "delete from ioc.solution_extensions where id = (select solutionext.id  from IOC.Extensions ext, IOC.Solution_Extensions solutionext where ext.id = solutionext.extensionid and ext.solutiontype=? and ext.typeId=? and solutionext.associatedid=?)";
    /**
     * Only the two foreign values are supplied; the row's id is produced by the database and read
     * back in insert.
     */
    private static final String SQL_INSERT = "insert into IOC.Solution_extensions (extensionid, associatedid) values (?, ?)";

    /**
     * Private, so the only instance is the one getSingleton creates.
     */
    private SolutionExtensionJdbcUtils() {
    }

    /**
     * Lazily creates the single instance with double-checked locking and returns the same object
     * on every later call.
     */
    public static SolutionExtensionJdbcUtils getSingleton() {
      String methodName = "singleton";
      try {
        logger.traceEntry(thisClass, methodName);
        // The unlocked check lets every call after the first return without taking the class lock.
        if (SolutionExtensionJdbcUtils.singleton == null)
          synchronized (SolutionExtensionJdbcUtils.class) {
            // Checked again under the lock because two threads can both pass the first check; only
            // the first to enter creates the instance, and the second finds it set.
            if (SolutionExtensionJdbcUtils.singleton == null)
              SolutionExtensionJdbcUtils.singleton = new SolutionExtensionJdbcUtils();
          }
        return SolutionExtensionJdbcUtils.singleton;
      } finally {
        logger.traceExit(thisClass, methodName);
      }
    }

    /**
     * Returns every link row joined with its definition, in whatever order the database yields;
     * the list is empty, not null, when there are no links.
     */
    public List<SolutionExtension> getAll() throws SQLException {
      String methodName = "getAll";
      // Read once per call so the trace strings, built by concatenation, are only assembled when
      // tracing is on.
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      Statement stmt = null;
      ResultSet rs = null;
      
      try {
      
        logger.traceEntry(this, methodName);

        // dataSource is inherited from JdbcUtils; the connection obtained here is released in the
        // finally block on both the normal and the exception path.
        conn = dataSource.getConnection();
        stmt = conn.createStatement();
        rs = stmt.executeQuery(SQL_GET_ALL);

        List<SolutionExtension> result = new ArrayList<SolutionExtension>();
        SolutionExtension solutionExtension = null;
        // Each row becomes a new object. By JDBC rules getInt returns 0 for an SQL NULL and
        // getString returns null, so a missing associatedId or typeId appears as 0. Column labels
        // are matched without regard to case, so "name" finds ext.Name.
        while (rs.next()) {
          solutionExtension = new SolutionExtension();
          solutionExtension.setId(rs.getInt("id"));
          solutionExtension.setExtensionId(rs.getInt("extensionId"));
          solutionExtension.setName(rs.getString("name"));
          solutionExtension.setLabel(rs.getString("label"));
          solutionExtension.setDescription(rs.getString("description"));
          solutionExtension.setTypeId(rs.getInt("typeId"));
          solutionExtension.setDefaultExtension(rs.getInt("default"));
          solutionExtension.setReadOnly(rs.getInt("readOnly"));
          solutionExtension.setMultiple(rs.getInt("multiple"));
          solutionExtension.setWrite(rs.getInt("write"));
          solutionExtension.setPathLocation(rs.getString("pathLocation"));
          solutionExtension.setPathName(rs.getString("pathName"));
          solutionExtension.setModule(rs.getString("module"));
          solutionExtension.setAssociatedId(rs.getInt("associatedId"));
          solutionExtension.setSolutionType(rs.getString("solutionType"));
          result.add(solutionExtension);
        }
        
        if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);

        return result;
      } catch (SQLException e) {
        // The exception is rethrown unchanged; the handler adds nothing, but the finally block
        // still closes the resources and traces the exit.
        throw e;
      } finally {
        // Runs on every path out of the try, so a failed query still releases the result set,
        // statement and connection.
        close(rs, stmt, conn);
        logger.traceExit(this, methodName);
      }
    }

    /**
     * Returns the link row with the given id joined with its definition, or null when no row
     * matches, because the variable starts as null and is only set inside the loop.
     */
    public SolutionExtension getById(int id) throws SQLException {
      String methodName = "getById";
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        logger.traceEntry(this, methodName);

        conn = dataSource.getConnection();
        stmt = conn.prepareStatement(SQL_GET_BY_ID);
        stmt.setInt(1, id);
        rs = stmt.executeQuery();

        SolutionExtension solutionExtension = null;
        // Each row overwrites the previous object, so if several rows ever matched, the last one
        // read would be returned.
        while (rs.next()) {
          solutionExtension = new SolutionExtension();
          solutionExtension.setId(rs.getInt("id"));
          solutionExtension.setExtensionId(rs.getInt("extensionId"));
          solutionExtension.setName(rs.getString("name"));
          solutionExtension.setLabel(rs.getString("label"));
          solutionExtension.setDescription(rs.getString("description"));
          solutionExtension.setTypeId(rs.getInt("typeId"));
          solutionExtension.setDefaultExtension(rs.getInt("default"));
          solutionExtension.setReadOnly(rs.getInt("readOnly"));
          solutionExtension.setMultiple(rs.getInt("multiple"));
          solutionExtension.setWrite(rs.getInt("write"));
          solutionExtension.setPathLocation(rs.getString("pathLocation"));
          solutionExtension.setPathName(rs.getString("pathName"));
          solutionExtension.setModule(rs.getString("module"));
          solutionExtension.setAssociatedId(rs.getInt("associatedId"));
          solutionExtension.setSolutionType(rs.getString("solutionType"));
        }
        
        if (isTraceEnabled) logger.trace(this, methodName, "result=" + solutionExtension);

        return solutionExtension;
      } catch (SQLException e) {
        throw e;
      } finally {
        close(rs, stmt, conn);
        logger.traceExit(this, methodName);
      }
    }
    
    /**
     * Lists every link row of one extension definition; the list is empty when the definition has
     * no links or the id is unknown.
     */
    public List<SolutionExtension> getByExtensionId(int id) throws SQLException {
      String methodName = "getByExtensionId";
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        logger.traceEntry(this, methodName);

        if (isTraceEnabled) logger.trace(this, methodName, "id=" + id);
        
        conn = dataSource.getConnection();
        stmt = conn.prepareStatement(SQL_GET_BY_EXTENSIONID);
        // The parameter is compared with ext.id, the definition's id, not with the link row's id
        // that getById uses.
        stmt.setInt(1, id);
        rs = stmt.executeQuery();

        List<SolutionExtension> result = new ArrayList<SolutionExtension>();
        SolutionExtension solutionExtension = null;
        // Reads every matching row, so the returned list holds one element per link row sharing
        // the extension id.
        while (rs.next()) {
          solutionExtension = new SolutionExtension();
          solutionExtension.setId(rs.getInt("id"));
          solutionExtension.setExtensionId(rs.getInt("extensionId"));
          solutionExtension.setName(rs.getString("name"));
          solutionExtension.setLabel(rs.getString("label"));
          solutionExtension.setDescription(rs.getString("description"));
          solutionExtension.setTypeId(rs.getInt("typeId"));
          solutionExtension.setDefaultExtension(rs.getInt("default"));
          solutionExtension.setReadOnly(rs.getInt("readOnly"));
          solutionExtension.setMultiple(rs.getInt("multiple"));
          solutionExtension.setPathLocation(rs.getString("pathLocation"));
          solutionExtension.setPathName(rs.getString("pathName"));
          solutionExtension.setModule(rs.getString("module"));
          solutionExtension.setWrite(rs.getInt("write"));
          solutionExtension.setAssociatedId(rs.getInt("associatedId"));
          solutionExtension.setSolutionType(rs.getString("solutionType"));
          result.add(solutionExtension);
        }
        
        if (isTraceEnabled) logger.trace(this, methodName, "result=" + solutionExtension);

        return result;
      } catch (SQLException e) {
        throw e;
      } finally {
        close(rs, stmt, conn);
        logger.traceExit(this, methodName);
      }
    }
    
    /**
     * Lists every link row whose definition has the given type id; the list is empty when none
     * match.
     */
    public List<SolutionExtension> getByExtensionType(Integer typeId) throws SQLException {
      String methodName = "getByExtensionType";
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {

        logger.traceEntry(this, methodName);

        if (isTraceEnabled) logger.trace(this, methodName, "typeId=" + typeId);
        
        conn = dataSource.getConnection();
        stmt = conn.prepareStatement(SQL_GET_BY_EXTENSIONTYPE);
        // typeId is unboxed here, so a null argument throws NullPointerException after the
        // connection has been opened; the finally block still closes it.
        stmt.setInt(1, typeId);
        rs = stmt.executeQuery();

        List<SolutionExtension> result = new ArrayList<SolutionExtension>();
        SolutionExtension solutionExtension = null;
        while (rs.next()) {
          solutionExtension = new SolutionExtension();
          solutionExtension.setId(rs.getInt("id"));
          solutionExtension.setExtensionId(rs.getInt("extensionId"));
          solutionExtension.setName(rs.getString("name"));
          solutionExtension.setLabel(rs.getString("label"));
          solutionExtension.setDescription(rs.getString("description"));
          solutionExtension.setTypeId(rs.getInt("typeId"));
          solutionExtension.setDefaultExtension(rs.getInt("default"));
          solutionExtension.setReadOnly(rs.getInt("readOnly"));
          solutionExtension.setMultiple(rs.getInt("multiple"));
          solutionExtension.setPathLocation(rs.getString("pathLocation"));
          solutionExtension.setPathName(rs.getString("pathName"));
          solutionExtension.setModule(rs.getString("module"));
          solutionExtension.setWrite(rs.getInt("write"));
          solutionExtension.setAssociatedId(rs.getInt("associatedId"));
          solutionExtension.setSolutionType(rs.getString("solutionType"));
          result.add(solutionExtension);
        }
        
        if (isTraceEnabled) logger.trace(this, methodName, "result=" + solutionExtension);

        return result;
      } catch (SQLException e) {
        throw e;
      } finally {
        close(rs, stmt, conn);
        logger.traceExit(this, methodName);
      }
    }
    
    /**
     * Lists every link row whose definition belongs to the given solution type; the list is empty
     * when none match.
     */
    public List<SolutionExtension> getBySolutionType(String solutionType) throws SQLException {
      String methodName = "getBySolutionType";
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      
      try {
      
        logger.traceEntry(this, methodName);

        if (isTraceEnabled) logger.trace(this, methodName, "solutionType=" + solutionType);

        conn = dataSource.getConnection();
        stmt = conn.prepareStatement(SQL_GET_BY_SOLUTIONTYPE);
        // The value is bound as a parameter, so it is compared as data and never spliced into the
        // SQL text.
        stmt.setString(1, solutionType);
        rs = stmt.executeQuery();

        List<SolutionExtension> result = new ArrayList<SolutionExtension>();
        SolutionExtension solutionExtension = null;
        while (rs.next()) {
          solutionExtension = new SolutionExtension();
          solutionExtension.setId(rs.getInt("id"));
          solutionExtension.setExtensionId(rs.getInt("extensionId"));
          solutionExtension.setName(rs.getString("name"));
          solutionExtension.setLabel(rs.getString("label"));
          solutionExtension.setDescription(rs.getString("description"));
          solutionExtension.setTypeId(rs.getInt("typeId"));
          solutionExtension.setDefaultExtension(rs.getInt("default"));
          solutionExtension.setReadOnly(rs.getInt("readOnly"));
          solutionExtension.setMultiple(rs.getInt("multiple"));
          solutionExtension.setWrite(rs.getInt("write"));
          solutionExtension.setPathLocation(rs.getString("pathLocation"));
          solutionExtension.setPathName(rs.getString("pathName"));
          solutionExtension.setModule(rs.getString("module"));
          solutionExtension.setAssociatedId(rs.getInt("associatedId"));
          solutionExtension.setSolutionType(rs.getString("solutionType"));
          result.add(solutionExtension);
        }
        
        if (isTraceEnabled) logger.trace(this, methodName, "result=" + solutionExtension);
        
        return result;
      } catch (SQLException e) {
        throw e;
      } finally {
        close(rs, stmt, conn);
        logger.traceExit(this, methodName);
      }
    }
    
    /**
     * Narrows getBySolutionType to the links attached to one associated record; for example,
     * solution type "A" and associated id 7 return only rows matching both.
     */
    public List<SolutionExtension> getBySolutionTypeAssociatedId(String solutionType, Integer associatedId) throws SQLException {
      String methodName = "getBySolutionTypeAssociatedId";
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      
      try {
      
        logger.traceEntry(this, methodName);

        if (isTraceEnabled) {
          logger.trace(this, methodName, "solutionType=" + solutionType);
          logger.trace(this, methodName, "associatedId=" + associatedId);
        }
        
        conn = dataSource.getConnection();
        stmt = conn.prepareStatement(SQL_GET_BY_SOLUTIONTYPE_ASSOCIATEDID);
        stmt.setString(1, solutionType);
        // associatedId is unboxed here, so a null argument throws NullPointerException before the
        // query runs; the connection is still closed in the finally block.
        stmt.setInt(2, associatedId);
        rs = stmt.executeQuery();

        List<SolutionExtension> result = new ArrayList<SolutionExtension>();
        SolutionExtension solutionExtension = null;
        while (rs.next()) {
          solutionExtension = new SolutionExtension();
          solutionExtension.setId(rs.getInt("id"));
          solutionExtension.setExtensionId(rs.getInt("extensionId"));
          solutionExtension.setName(rs.getString("name"));
          solutionExtension.setLabel(rs.getString("label"));
          solutionExtension.setDescription(rs.getString("description"));
          solutionExtension.setTypeId(rs.getInt("typeId"));
          solutionExtension.setDefaultExtension(rs.getInt("default"));
          solutionExtension.setReadOnly(rs.getInt("readOnly"));
          solutionExtension.setMultiple(rs.getInt("multiple"));
          solutionExtension.setWrite(rs.getInt("write"));
          solutionExtension.setPathLocation(rs.getString("pathLocation"));
          solutionExtension.setPathName(rs.getString("pathName"));
          solutionExtension.setModule(rs.getString("module"));
          solutionExtension.setAssociatedId(rs.getInt("associatedId"));
          solutionExtension.setSolutionType(rs.getString("solutionType"));
          result.add(solutionExtension);
        }

        if (isTraceEnabled) logger.trace(this, methodName, "result=" + solutionExtension);

        return result;
      } catch (SQLException e) {
        throw e;
      } finally {
        close(rs, stmt, conn);
        logger.traceExit(this, methodName);
      }
    }


    /**
     * Creates one link row from the extension id and associated id of the given object, stores the
     * generated id back into that same object, attaches a success message built for the caller's
     * locale, principal and tenant, and returns the same instance. locale, principal and tenantId
     * are used only to build messages.
     */
    public SolutionExtension insert(ULocale locale, Principal principal, String tenantId, SolutionExtension solutionExtension) throws JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
      String methodName = "insert";
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
      
        logger.traceEntry(this, methodName);

        if (isTraceEnabled) logger.trace(this, methodName, "solutionExtension=" + solutionExtension);

        // Checked before any connection is opened. The null checks also guard the setInt calls
        // below, which unbox both getter results and would otherwise throw NullPointerException.
        if (solutionExtension == null || solutionExtension.getAssociatedId() == null || solutionExtension.getExtensionId() == null) throw new JdbcParameterException();

        conn = dataSource.getConnection();
        // Passing the column name asks the driver to return the generated id value after the
        // insert.
        stmt = conn.prepareStatement(SQL_INSERT, new String[] { "id" });
        
        // The order must match the column list in SQL_INSERT: extension id first, associated id
        // second.
        stmt.setInt(1, solutionExtension.getExtensionId());
        stmt.setInt(2, solutionExtension.getAssociatedId());

        int count = stmt.executeUpdate();
        if (isTraceEnabled) logger.trace(this, methodName, "count=" + count);
        // A count of 0 means no row was written, and that is reported as an insert failure rather
        // than returned as success.
        if (count == 0) 
          throw new JdbcInsertException("unable to insert solution extension; solutionExtension=" + solutionExtension);
        
        // A one-row insert should yield one key row; an empty key result is reported as its own
        // exception even though the row was inserted.
        rs = stmt.getGeneratedKeys();
        if (!rs.next())
          throw new JdbcGeneratedKeysException("unable to get generated extension keys; extension=" + solutionExtension);
        
        // Assigned only after both the insert and the key read succeed, so on any failure the
        // object's id is left as it was.
        solutionExtension.id = rs.getInt("id");
        // The message is built from the caller's locale, principal and tenant, so its text follows
        // the requester rather than the server.
        solutionExtension.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0206I", "Extension", "CIYRS0206I"));
        
        if (isTraceEnabled) logger.trace(this, methodName, "result=" + solutionExtension);

        return solutionExtension;
      } catch (DuplicateKeyException e) {
        JdbcParameterException exc = new JdbcParameterException(e);
        RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0206E", "Extension", "CIYRS0206E");
        exc.addMessage(rm);
        throw exc;
      } catch (SQLException e) {
        throw e;
      } finally {
        // rs is still null if the insert failed before the keys were read; the same close call
        // covers every path.
        close(rs, stmt, conn);
        logger.traceExit(this, methodName);
      }
    }
    
    
    /**
     * Removes the link between a record and the extension of a given solution type and type id,
     * and returns the number of rows deleted, 0 when no link matches.
     */
    public int delete(String solutionType, int typeId, int associatedId) throws SQLException {
      String methodName = "delete";
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      PreparedStatement stmt = null;

      try {
      
        logger.traceEntry(this, methodName);

        if (isTraceEnabled) logger.trace(this, methodName, "Solution type=" + solutionType);
        if (isTraceEnabled) logger.trace(this, methodName, "Type Id=" + typeId);
        if (isTraceEnabled) logger.trace(this, methodName, "Associated Id=" + associatedId);
        
        conn = dataSource.getConnection();
        stmt = conn.prepareStatement(SQL_DELETE_BY_SOLUTIONTYPE_ASSOCIATEDID_EXTTYPE);
        // The binding order must follow the placeholders in the subquery: solution type, then
        // extension type id, then associated id.
        stmt.setString(1, solutionType);
        stmt.setInt(2, typeId);
        stmt.setInt(3, associatedId);
        int count = stmt.executeUpdate();

        if (isTraceEnabled) logger.trace(this, methodName, "result=" + count);

        return count;
      } catch (SQLException e) {
        throw e;
      } finally {
        // No result set is opened here, so the inherited close is not used. The statement and
        // connection are closed one by one, and each close exception is swallowed so it cannot
        // replace the returned count or the SQLException already being thrown.
        if (stmt != null) try {
          stmt.close();
        } catch (Exception e) {
          // ignore
        }
        if (conn != null) try {
          conn.close();
        } catch (Exception e) {
          // ignore
        }
        logger.traceExit(this, methodName);
      }
    }
    
    /**
     * Removes the single link row with the given id and returns the number of rows deleted, 0 when
     * the id is unknown. The definition row in IOC.Extensions is left untouched.
     */
    public int delete(int id) throws SQLException {
      String methodName = "delete";
      boolean isTraceEnabled = logger.isTraceEnabled();

      Connection conn = null;
      PreparedStatement stmt = null;

      try {
      
        logger.traceEntry(this, methodName);

        if (isTraceEnabled) logger.trace(this, methodName, "id=" + id);
        
        conn = dataSource.getConnection();
        stmt = conn.prepareStatement(SQL_DELETE_BY_ID);
        stmt.setInt(1, id);
        // The count comes straight from executeUpdate, so callers can tell a real deletion (1)
        // from a missing id (0) without a separate lookup.
        int count = stmt.executeUpdate();

        if (isTraceEnabled) logger.trace(this, methodName, "result=" + count);

        return count;
      } catch (SQLException e) {
        throw e;
      } finally {
        if (stmt != null) try {
          stmt.close();
        } catch (Exception e) {
          // ignore
        }
        if (conn != null) try {
          conn.close();
        } catch (Exception e) {
          // ignore
        }
        logger.traceExit(this, methodName);
      }
    }

    // Shared instance typed as the base class
    public static JdbcUtils singleton() {
      // Delegates to getSingleton, so both accessors hand out the same lazily created instance.
      return getSingleton();
    }
}
