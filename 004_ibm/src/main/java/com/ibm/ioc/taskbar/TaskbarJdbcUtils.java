/*
 * Reads and writes taskbar groups and their buttons in the ioc.taskbar_group and
 * ioc.taskbar_button tables through one lazily created shared instance. Four read methods run the
 * same join of groups to buttons: filtered by page, by group id, by solution, page and group name,
 * or not at all. Each turns one row per button into TaskbarGroup objects holding TaskbarButton
 * objects. insertGroup writes a group row, takes its generated id and timestamp, then writes each
 * of its buttons under that id, and deleteGroup removes a group row by id. Every method takes its
 * own connection from the inherited dataSource and releases its JDBC objects in a finally block,
 * inside trace entry and exit logging.
 */
package com.ibm.ioc.taskbar;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.TaskbarLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;

/**
 * Singleton class containing JDBC utility methods for taskbar objects.
 */
class TaskbarJdbcUtils extends JdbcUtils {

   /**
    * Shared trace logger; every method logs entry and exit through it, and writes detail lines
    * only when tracing is enabled.
    */
   private final static ISSLogger logger = TaskbarLogger.singleton();
   /**
    * Class object handed to the logger by the static getSingleton, which has no instance to pass
    * as this.
    */
   private final static Class<TaskbarJdbcUtils> thisClass = TaskbarJdbcUtils.class;

   /**
    * Volatile so that a thread seeing a non-null value in the unlocked check of getSingleton also
    * sees a fully constructed instance.
    */
   private static volatile TaskbarJdbcUtils singleton;

   /**
    * Private so that instances come only from getSingleton.
    */
   private TaskbarJdbcUtils() {
   }

   /**
    * Returns the one shared instance, creating it on first call with double-checked locking: the
    * outer null test skips the lock once the instance exists, and the inner test under the class
    * lock stops two threads that both saw null from each creating one.
    */
   public static TaskbarJdbcUtils getSingleton() {
      String methodName = "singleton";
      try {
         logger.traceEntry(thisClass, methodName);
         if (singleton == null) {
            synchronized (TaskbarJdbcUtils.class) {
               if (singleton == null) {
                  singleton = new TaskbarJdbcUtils();
               }
            }
         }
         return singleton;
      } finally {
         logger.traceExit(thisClass, methodName);
      }
   }

   /**
    * Returns the same instance as getSingleton, typed as the base JdbcUtils.
    */
   public static JdbcUtils singleton() {
      return getSingleton();
   }

   /**
    * Builds the taskbar for one page: every group whose page matches, each with its buttons, in
    * group ordinal then button ordinal order. Because the join is an inner join, a group with no
    * buttons yields no rows and is left out; if nothing matches, an empty Taskbar is returned
    * rather than null.
    */
   @SuppressWarnings("resource")
   public Taskbar getTaskbar(String page) throws SQLException {
      String methodName = "getTaskbar";
      // Read once, so the trace checks below skip building message strings when tracing is off.
      boolean isTraceEnabled = logger.isTraceEnabled();
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      String sql = "select g.id as gid, g.solution as solution, g.page as page, g.group_name as group_name, g.ordinal as gordinal, g.lastupdatedate as glastupdatedate, "
            + "b.id as bid, b.taskbar_group_id as taskbar_group_id, b.button_name as button_name, b.label as label, b.path_location as path_location, b.path_name as path_name, "
            + "b.module_name as module_name, b.ordinal as bordinal, b.dark_icon as bdarkicon, b.dark_icon_rtl as bdarkiconrtl, b.grey_icon as bgreyicon, b.grey_icon_rtl as bgreyiconrtl, "
            + "b.global_name as global_name, b.authorizations as authorizations "
            + "from ioc.taskbar_group g, ioc.taskbar_button b where g.id=b.taskbar_group_id and g.page=? order by g.ordinal, b.ordinal";
      try {
         logger.traceEntry(this, methodName);
         if (isTraceEnabled) {
            logger.trace(this, methodName, "page=" + page);
         }
         conn = dataSource.getConnection();
         stmt = conn.prepareStatement(sql);
         // The page is bound as a parameter rather than spliced into the SQL text.
         stmt.setString(1, page);
         rs = stmt.executeQuery();
         Taskbar taskbar = new Taskbar();
         TaskbarGroup group = null;
         while (rs.next()) {
            // Each row is one button, with its group's columns repeated. The group is looked up by
            // id instead of being taken from the previous row, because two groups with equal
            // ordinal can have their rows interleaved by the sort.
            Integer id = rs.getInt("gid");
            group = taskbar.find(id);
            if (group == null) {
               group = new TaskbarGroup();
               group.id = id;
               group.solution = rs.getString("solution");
               group.page = rs.getString("page");
               group.groupName = rs.getString("group_name");
               group.ordinal = rs.getInt("gordinal");
               // The timestamp is kept as milliseconds since the epoch.
               group.lastUpdateDate = rs.getTimestamp("glastupdatedate").getTime();
               taskbar.addGroup(group);
            }
            // A new button is created for every row and appended, so buttons keep the b.ordinal
            // order of the query.
            TaskbarButton button = new TaskbarButton();
            button.id = rs.getInt("bid");
            button.buttonName = rs.getString("button_name");
            button.label = rs.getString("label");
            button.pathLocation = rs.getString("path_location");
            button.pathName = rs.getString("path_name");
            button.moduleName = rs.getString("module_name");
            button.globalName = rs.getString("global_name");
            // The authorizations column holds JSON text that the inherited jsonToSetString turns
            // into a set; insertGroup writes it back with setToJson.
            button.setAuthorizations(jsonToSetString(rs.getString("authorizations")));
            button.ordinal = rs.getInt("bordinal");
            button.darkIcon = rs.getString("bdarkicon");
            button.darkIconRtl = rs.getString("bdarkiconrtl");
            button.greyIcon = rs.getString("bgreyicon");
            button.greyIconRtl = rs.getString("bgreyiconrtl");
            group.addButton(button);
         }
         if (isTraceEnabled) {
            logger.trace(this, methodName, "result=" + taskbar);
         }
         return taskbar;
      } catch (SQLException e) {
         throw e;
      } finally {
         // Runs on both success and failure, releasing result set, statement and connection
         // through the inherited close.
         close(rs, stmt, conn);
         logger.traceExit(this, methodName);
      }
   }

   /**
    * Loads one group by id with its buttons. Returns null when no row matches, which includes a
    * group that exists but has no buttons, since the inner join then yields no rows. The id must
    * be non-null because setInt unboxes it.
    */
   @SuppressWarnings("resource")
   public TaskbarGroup getGroup(Integer id) throws SQLException {
      String methodName = "getGroup";
      boolean isTraceEnabled = logger.isTraceEnabled();
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      String sql = "select g.id as gid, g.solution as solution, g.page as page, g.group_name as group_name, g.ordinal as gordinal, g.lastupdatedate as glastupdatedate, "
            + "b.id as bid, b.taskbar_group_id as taskbar_group_id, b.button_name as button_name, b.label as label, b.path_location as path_location, b.path_name as path_name, "
            + "b.module_name as module_name, b.ordinal as bordinal, b.dark_icon as bdarkicon, b.dark_icon_rtl as bdarkiconrtl, b.grey_icon as bgreyicon, b.grey_icon_rtl as bgreyiconrtl, "
            + "b.global_name as global_name, b.authorizations as authorizations "
            + "from ioc.taskbar_group g, ioc.taskbar_button b where g.id=b.taskbar_group_id and g.id=? order by g.ordinal, b.ordinal";
      try {
         logger.traceEntry(this, methodName);
         if (isTraceEnabled) {
            logger.trace(this, methodName, "id=" + id);
         }
         conn = dataSource.getConnection();
         stmt = conn.prepareStatement(sql);
         stmt.setInt(1, id);
         rs = stmt.executeQuery();
         TaskbarGroup group = null;
         // Group columns are read from the first row only; later rows add only buttons.
         while (rs.next()) {
            if (group == null) {
               group = new TaskbarGroup();
               // Taken from the argument rather than the gid column; the where clause makes the
               // two equal.
               group.id = id;
               group.solution = rs.getString("solution");
               group.page = rs.getString("page");
               group.groupName = rs.getString("group_name");
               group.ordinal = rs.getInt("gordinal");
               group.lastUpdateDate = rs.getTimestamp("glastupdatedate").getTime();
            }
            TaskbarButton button = new TaskbarButton();
            button.id = rs.getInt("bid");
            button.buttonName = rs.getString("button_name");
            button.label = rs.getString("label");
            button.pathLocation = rs.getString("path_location");
            button.pathName = rs.getString("path_name");
            button.moduleName = rs.getString("module_name");
            button.globalName = rs.getString("global_name");
            button.setAuthorizations(jsonToSetString(rs.getString("authorizations")));
            button.ordinal = rs.getInt("bordinal");
            button.darkIcon = rs.getString("bdarkicon");
            button.darkIconRtl = rs.getString("bdarkiconrtl");
            button.greyIcon = rs.getString("bgreyicon");
            button.greyIconRtl = rs.getString("bgreyiconrtl");
            group.addButton(button);
         }
         if (isTraceEnabled) {
            logger.trace(this, methodName, "result=" + group);
         }
         return group;
      } catch (SQLException e) {
         throw e;
      } finally {
         close(rs, stmt, conn);
         logger.traceExit(this, methodName);
      }
   }

   /**
    * Looks up a group by solution, page and group name, returning null when no row matches,
    * including a matching group without buttons. If several groups share these three values, all
    * their buttons go into the one group built from the first row, since only that row sets the
    * group fields.
    */
   @SuppressWarnings("resource")
   public TaskbarGroup getGroup(String solution, String page, String groupName) throws SQLException {
      String methodName = "getGroup";
      boolean isTraceEnabled = logger.isTraceEnabled();
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      String sql = "select g.id as gid, g.solution as solution, g.page as page, g.group_name as group_name, g.ordinal as gordinal, g.lastupdatedate as glastupdatedate, "
            + "b.id as bid, b.taskbar_group_id as taskbar_group_id, b.button_name as button_name, b.label as label, b.path_location as path_location, b.path_name as path_name, "
            + "b.module_name as module_name, b.ordinal as bordinal, b.dark_icon as bdarkicon, b.dark_icon_rtl as bdarkiconrtl, b.grey_icon as bgreyicon, b.grey_icon_rtl as bgreyiconrtl, "
            + "b.global_name as global_name, b.authorizations as authorizations "
            + "from ioc.taskbar_group g, ioc.taskbar_button b where g.id=b.taskbar_group_id and g.solution=? and g.page=? and g.group_name=? order by g.ordinal, b.ordinal";
      try {
         logger.traceEntry(this, methodName);
         if (isTraceEnabled) {
            logger.trace(this, methodName, "solution=" + solution);
            logger.trace(this, methodName, "page=" + page);
            logger.trace(this, methodName, "groupName=" + groupName);
         }
         conn = dataSource.getConnection();
         stmt = conn.prepareStatement(sql);
         stmt.setString(1, solution);
         stmt.setString(2, page);
         stmt.setString(3, groupName);
         rs = stmt.executeQuery();
         TaskbarGroup group = null;
         while (rs.next()) {
            if (group == null) {
               group = new TaskbarGroup();
               // Here the id comes from the gid column, because the caller does not supply it.
               group.id = rs.getInt("gid");
               group.solution = rs.getString("solution");
               group.page = rs.getString("page");
               group.groupName = rs.getString("group_name");
               group.ordinal = rs.getInt("gordinal");
               group.lastUpdateDate = rs.getTimestamp("glastupdatedate").getTime();
            }
            TaskbarButton button = new TaskbarButton();
            button.id = rs.getInt("bid");
            button.buttonName = rs.getString("button_name");
            button.label = rs.getString("label");
            button.pathLocation = rs.getString("path_location");
            button.pathName = rs.getString("path_name");
            button.moduleName = rs.getString("module_name");
            button.globalName = rs.getString("global_name");
            button.setAuthorizations(jsonToSetString(rs.getString("authorizations")));
            button.ordinal = rs.getInt("bordinal");
            button.darkIcon = rs.getString("bdarkicon");
            button.darkIconRtl = rs.getString("bdarkiconrtl");
            button.greyIcon = rs.getString("bgreyicon");
            button.greyIconRtl = rs.getString("bgreyiconrtl");
            group.addButton(button);
         }
         if (isTraceEnabled) {
            logger.trace(this, methodName, "result=" + group);
         }
         return group;
      } catch (SQLException e) {
         throw e;
      } finally {
         close(rs, stmt, conn);
         logger.traceExit(this, methodName);
      }
   }

   /**
    * Loads every group that has at least one button, across all pages and solutions, using a plain
    * Statement since there are no parameters. Groups are added in the order their first row
    * appears, which follows ascending group ordinal, and the groups list of the collecting Taskbar
    * is returned; it is empty when there are no rows.
    */
   @SuppressWarnings("resource")
   public List<TaskbarGroup> getAllGroups() throws SQLException {
      String methodName = "getAllGroups";
      boolean isTraceEnabled = logger.isTraceEnabled();
      Connection conn = null;
      Statement stmt = null;
      ResultSet rs = null;
      String sql = "select g.id as gid, g.solution as solution, g.page as page, g.group_name as group_name, g.ordinal as gordinal, g.lastupdatedate as glastupdatedate, "
            + "b.id as bid, b.taskbar_group_id as taskbar_group_id, b.button_name as button_name, b.label as label, b.path_location as path_location, b.path_name as path_name, "
            + "b.module_name as module_name, b.ordinal as bordinal, b.dark_icon as bdarkicon, b.dark_icon_rtl as bdarkiconrtl, b.grey_icon as bgreyicon, b.grey_icon_rtl as bgreyiconrtl, "
            + "b.global_name as global_name, b.authorizations as authorizations "
            + "from ioc.taskbar_group g, ioc.taskbar_button b where g.id=b.taskbar_group_id order by g.ordinal, b.ordinal";
      try {
         logger.traceEntry(this, methodName);
         conn = dataSource.getConnection();
         stmt = conn.createStatement();
         rs = stmt.executeQuery(sql);
         Taskbar taskbar = new Taskbar();
         TaskbarGroup group = null;
         while (rs.next()) {
            Integer id = rs.getInt("gid");
            // Looked up by id because rows of groups sharing an ordinal, even from different
            // pages, can interleave.
            group = taskbar.find(id);
            if (group == null) {
               group = new TaskbarGroup();
               group.id = id;
               group.solution = rs.getString("solution");
               group.page = rs.getString("page");
               group.groupName = rs.getString("group_name");
               group.ordinal = rs.getInt("gordinal");
               group.lastUpdateDate = rs.getTimestamp("glastupdatedate").getTime();
               taskbar.addGroup(group);
            }
            TaskbarButton button = new TaskbarButton();
            button.id = rs.getInt("bid");
            button.buttonName = rs.getString("button_name");
            button.label = rs.getString("label");
            button.pathLocation = rs.getString("path_location");
            button.pathName = rs.getString("path_name");
            button.moduleName = rs.getString("module_name");
            button.globalName = rs.getString("global_name");
            button.setAuthorizations(jsonToSetString(rs.getString("authorizations")));
            button.ordinal = rs.getInt("bordinal");
            button.darkIcon = rs.getString("bdarkicon");
            button.darkIconRtl = rs.getString("bdarkiconrtl");
            button.greyIcon = rs.getString("bgreyicon");
            button.greyIconRtl = rs.getString("bgreyiconrtl");
            group.addButton(button);
         }
         if (isTraceEnabled) {
            logger.trace(this, methodName, "result=" + taskbar.groups);
         }
         return taskbar.groups;
      } catch (SQLException e) {
         throw e;
      } finally {
         close(rs, stmt, conn);
         logger.traceExit(this, methodName);
      }
   }

   /**
    * Writes the group and then each of its buttons, fills the generated ids and the group's
    * lastUpdateDate into the objects passed in, and returns the same group. A null group throws
    * JdbcParameterException before any connection is taken. Any id or lastUpdateDate already on
    * the group is ignored, since the database supplies both.
    */
   @SuppressWarnings("resource")
   public TaskbarGroup insertGroup(TaskbarGroup group) throws JdbcInsertException,
         JdbcParameterException, JdbcGeneratedKeysException, SQLException {
      String methodName = "insertGroup";
      boolean isTraceEnabled = logger.isTraceEnabled();
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try {
         logger.traceEntry(this, methodName);
         if (isTraceEnabled) {
            logger.trace(this, methodName, "group=" + group);
         }
         if (group == null) {
            throw new JdbcParameterException();
         }
         conn = dataSource.getConnection();
         String sql = "insert into ioc.taskbar_group (solution, page, group_name, ordinal) values (?, ?, ?, ?)";
         // The column-name array asks the driver to return the new row's generated id and
         // last-update date, which getGeneratedKeys reads below.
         stmt = conn.prepareStatement(sql,
               new String[] { "id", "lastUpdateDate" });
         stmt.setString(1, group.solution);
         stmt.setString(2, group.page);
         stmt.setString(3, group.groupName);
         stmt.setInt(4, group.ordinal);
         int count = stmt.executeUpdate();
         if (isTraceEnabled) {
            logger.trace(this, methodName, "creating taskbar group " + group.groupName);
            logger.trace(this, methodName, "count=" + count);
         }
         // Zero affected rows is reported as JdbcInsertException instead of going on to read keys.
         if (count == 0) {
            throw new JdbcInsertException("unable to insert taskbar group; group=" + group);
         }
         rs = stmt.getGeneratedKeys();
         if (rs.next()) {
            group.id = rs.getInt("id");
            group.lastUpdateDate = rs.getTimestamp("lastupdatedate").getTime();
            // The group's key result set and statement are closed here because stmt and rs are
            // reassigned for the buttons, and the finally block only sees the last ones.
            close(rs);
            close(stmt);
            sql = "insert into ioc.taskbar_button (taskbar_group_id, button_name, label, path_location, path_name, module_name, ordinal, dark_icon, dark_icon_rtl, grey_icon, grey_icon_rtl, global_name, authorizations) "
            + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            // One prepared statement serves every button; each pass sets all thirteen parameters,
            // so no value carries over from the previous button.
            stmt = conn.prepareStatement(sql, new String[] { "id" });
            for (TaskbarButton button : group.buttons) {
               // Each button row points at its group through the id generated just above.
               stmt.setInt(1, group.id);
               stmt.setString(2, button.buttonName);
               stmt.setString(3, button.label);
               stmt.setString(4, button.pathLocation);
               stmt.setString(5, button.pathName);
               stmt.setString(6, button.moduleName);
               stmt.setInt(7, button.ordinal);
               // Optional columns get an explicit VARCHAR null when the field is null.
               if (button.darkIcon == null) {
                  stmt.setNull(8, Types.VARCHAR);
               } else {
                  stmt.setString(8, button.darkIcon);
               }
               if (button.darkIconRtl == null) {
                  stmt.setNull(9, Types.VARCHAR);
               } else {
                  stmt.setString(9, button.darkIconRtl);
               }
               if (button.greyIcon == null) {
                  stmt.setNull(10, Types.VARCHAR);
               } else {
                  stmt.setString(10, button.greyIcon);
               }
               if (button.greyIconRtl == null) {
                  stmt.setNull(11, Types.VARCHAR);
               } else {
                  stmt.setString(11, button.greyIconRtl);
               }
               if (button.globalName == null) {
                  stmt.setNull(12, Types.VARCHAR);
               } else {
                  stmt.setString(12, button.globalName);
               }
               // An empty authorization set is stored as null, the same as a missing one.
               if (button.authorizations == null || button.authorizations.isEmpty()) {
                  stmt.setNull(13, Types.VARCHAR);
               } else {
                  stmt.setString(13, setToJson(button.authorizations));
               }
               count = stmt.executeUpdate();
               if (isTraceEnabled) {
                  logger.trace(this, methodName, "creating taskbar button " + button.buttonName);
                  logger.trace(this, methodName, "count=" + count);
               }
               if (count == 0) {
                  throw new JdbcInsertException("unable to insert taskbar button; button=" + button);
               }
               // The generated id is written back onto the button; a missing key stops the loop
               // with JdbcGeneratedKeysException, and this method removes none of the rows it
               // already wrote.
               rs = stmt.getGeneratedKeys();
               if (rs.next()) {
                  button.id = rs.getInt("id");
               } else {
                  throw new JdbcGeneratedKeysException("unable to get generated taskbar button keys; button=" + button);
               }
               // Closed on every pass because the next pass replaces rs.
               close(rs);
            }
            close(stmt);
         } else {
            // Reached when the group insert reported a row but returned no keys, so no buttons are
            // written.
            throw new JdbcGeneratedKeysException("unable to get generated taskbar group keys; group=" + group);
         }
         if (isTraceEnabled) {
            logger.trace(this, methodName, "result=" + group);
         }
         return group;
      } catch (SQLException e) {
         throw e;
      } finally {
         close(rs, stmt, conn);
         logger.traceExit(this, methodName);
      }
   }

   /**
    * Deletes the group row with the given id and returns the number of rows removed, 0 when no
    * such id exists. Only ioc.taskbar_group is named in the statement; what happens to that
    * group's button rows depends on the database.
    */
   @SuppressWarnings("resource")
   public int deleteGroup(int id) throws SQLException {
      String methodName = "deleteGroup";
      boolean isTraceEnabled = logger.isTraceEnabled();
      Connection conn = null;
      PreparedStatement stmt = null;
      try {
         logger.traceEntry(this, methodName);
         if (isTraceEnabled) {
            logger.trace(this, methodName, "id=" + id);
         }
         conn = dataSource.getConnection();
         stmt = conn.prepareStatement("delete from ioc.taskbar_group where id=?");
         stmt.setInt(1, id);
         int count = stmt.executeUpdate();
         if (isTraceEnabled) {
            logger.trace(this, methodName, "result=" + count);
         }
         return count;
      } catch (SQLException e) {
         throw e;
      } finally {
         // There is no result set here, so null is passed in its place.
         close(null, stmt, conn);
         logger.traceExit(this, methodName);
      }
   }
}
