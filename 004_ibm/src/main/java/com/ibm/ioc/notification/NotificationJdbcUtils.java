/*
 * Data access for notifications: stores and reads the Notification table together with its
 * authorization rows (groups and users) and action rows, reads the category hierarchy and the
 * per-category messaging, severity and frequency lookup tables, and answers per-user queries
 * through the user-mapping table. One shared instance is handed out by instance() or singleton().
 * Each method borrows a connection from the inherited dataSource and closes it in finally. Every
 * notification row read goes through buildNotification, which opens a second connection to load
 * that notification's authorization and action rows. addNotification merges duplicates by
 * MessageID and SecondaryID, and updateNotification guards its write with a lastUpdateDate check
 * before syncing through updateSentTo and updateActions.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.NotificationLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Implementation of the Notifications database session. 
 *
 * 
 */
class NotificationJdbcUtils extends JdbcUtils {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$ 
			"5725-D69\n\n" + //$NON-NLS-1$ 
			"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Shared trace logger. Most methods read isTraceEnabled once on entry and skip building trace
	 * strings when it is off. A few methods call the logger without that check.
	 */
	private static final ISSLogger logger = NotificationLogger.singleton();
	/**
	 * Must stay volatile for the double-checked locking in instance(). Without it, another thread
	 * could see a non-null reference before the constructor has finished.
	 */
	private static volatile NotificationJdbcUtils singleton = null;
	private static final Class<NotificationJdbcUtils> thisClass = NotificationJdbcUtils.class;
	/**
	 * Column of Notification_Authorization that holds a group. A row where this column is non-null
	 * is read as a group entry; any other row has its SecurityUser column read as a user entry.
	 */
	private static final String AUTH = "SecurityGroup";

	private static final String SQL_GET_ALL = "select * from IOC.Notification order by SentTimestamp desc";

	/**
	 * Recursive common table expression. The seed row is the category whose name is the parameter,
	 * at level 1. Each step joins the rows whose parentid equals an id already found and adds 1 to
	 * level, so the result is the named category plus all its descendants at any depth. The final
	 * ordering does not put the root first, which is why getCategory fixes up the category value
	 * after reading every row.
	 */
	private static final String SQL_GET_CATEGORY_BY_NAME = "WITH RPL (level, parentid, id, name, value, CANSUBSCRIBE, LASTUPDATEDATE) AS (" 
			+ "SELECT 1, ROOT.parentid, ROOT.id, ROOT.name, ROOT.value, ROOT.CANSUBSCRIBE, ROOT.LASTUPDATEDATE" 
			+ " FROM ioc.NOTIFICATION_CATEGORY ROOT"
			+ " WHERE ROOT.name = ?"
			+ " UNION ALL"
			+ " SELECT parent.level+1, CHILD.parentid, CHILD.id, CHILD.name, child.value, child.CANSUBSCRIBE, child.LASTUPDATEDATE " 
			+ " FROM RPL PARENT, ioc.NOTIFICATION_CATEGORY CHILD"
			+ " WHERE PARENT.id = CHILD.parentid"
			+ ") SELECT DISTINCT level, parentid, id, name,value, CANSUBSCRIBE, LASTUPDATEDATE FROM RPL ORDER BY parentid desc, id, name";

	/**
	 * Joins each notification to the user-mapping rows with the same category, subcategory and
	 * status. It keeps only mappings that are not disabled ('0' or NULL), whose ACTION equals
	 * parameter 1, and whose TIME equals the fixed literal timestamp. Parameters 2 to 4 narrow the
	 * match to one category, subcategory and status. A notification comes back once per matching
	 * mapping, with that mapping's UID alongside.
	 */
	private static final String SQL_NOTIFICATIONS_IMMEDIATE_BY_ACTION = "SELECT nf.*,  nfmap.ACTION, nfmap.UID FROM IOC.NOTIFICATION nf, IOC.NOTIFICATION_USER_MAPPING nfmap "
			+ "WHERE nfmap.CATEGORY = nf.CATEGORY AND nfmap.SUBCATEGORY = nf.SUBCATEGORY AND nfmap.STATUS = nf.STATUS "
			+ "AND (nfmap.DISABLED = '0' OR nfmap.DISABLED is NULL) AND (nfmap.ACTION = ?) AND nfmap.TIME = timestamp('1970-01-01') "
			+ "AND nfmap.CATEGORY = ? AND nfmap.SUBCATEGORY=? AND nfmap.STATUS=?";

	/**
	 * Returns only rows with a NULL parentid. getCategories reads PARENTID with getInt, which
	 * gives 0 for SQL NULL, so every row from this query is typed CATEGORY.
	 */
	private static final String SQL_GET_TOP_LEVEL_CATEGORIES = "select parentid, id, name, value, CANSUBSCRIBE, LASTUPDATEDATE "
			+ "from ioc.NOTIFICATION_CATEGORY where parentid is NULL";

	/**
	 * The three lookup tables are read whole. Each row's CATEGORY is trimmed and used as a map
	 * key, and that key is later matched against a category's Name.
	 */
	private static final String SQL_GET_ALL_MESSAGING_TYPES = "SELECT * from IOC.NOTIFICATION_MESSAGING order by CATEGORY";
	private static final String SQL_GET_ALL_SEVERITY_TYPES = "SELECT * from IOC.NOTIFICATION_SEVERITY order by CATEGORY";
	private static final String SQL_GET_ALL_NOTIFICATION_FREQUENCIES = "SELECT * from IOC.NOTIFICATION_FREQUENCY  order by CATEGORY";

	/**
	 * Prefix of a query that is assembled at run time. Because of the full outer join, a
	 * notification comes back once for each of its authorization rows, so callers deduplicate by
	 * ID. The user id is parameter 1 and the group placeholders follow from 2.
	 */
	private static final String SQL_GET_ALL_AUTH = "select * from IOC.Notification full outer join IOC.Notification_Authorization on ID = NotificationID " +
			"where (SecurityUser=? ";
	/**
	 * Optional group block. With two groups the assembled text ends "where (SecurityUser=? or
	 * (SecurityGroup=? or SecurityGroup=?)) order by SentTimestamp desc". With no groups it ends
	 * "where (SecurityUser=? ) order by SentTimestamp desc".
	 */
	private static final String SQL_GET_ALL_AUTH_G_START = "or (";
	private static final String SQL_GET_ALL_AUTH_G_END = ")";
	private static final String SQL_GET_ALL_AUTH_END = ") order by SentTimestamp desc";

	/**
	 * The bound timestamp is an inclusive lower limit on SentTimestamp. There is no join, so each
	 * notification appears once.
	 */
	private static final String SQL_GET_RECENT = "select * from IOC.Notification where SentTimestamp>=?  order by SentTimestamp desc";

	/**
	 * Parameter order: the timestamp is 1, the user id is 2, and the group placeholders start at
	 * 3.
	 */
	private static final String SQL_GET_RECENT_AUTH = "select * from IOC.Notification full outer join IOC.Notification_Authorization on ID = NotificationID " +
			"where SentTimestamp >=? and (SecurityUser=? ";
	/**
	 * Same parameter positions as SQL_GET_RECENT_AUTH, but keeps only notifications whose
	 * SUBCATEGORY is NULL.
	 */
	private static final String SQL_GET_RECENT_AUTH_NO_SUBCATEGORY = "select * from IOC.Notification full outer join IOC.Notification_Authorization on ID = NotificationID " +
			"where SentTimestamp >=? and SUBCATEGORY is null and (SecurityUser=? ";
	/**
	 * Parameter order: timestamp 1, subcategory 2, status 3, user id 4, and the group placeholders
	 * start at 5.
	 */
	private static final String SQL_GET_RECENT_AUTH_BY_SUBCATEGORY = "select * from IOC.Notification full outer join IOC.Notification_Authorization on ID = NotificationID " +
			"where SentTimestamp >=? and SUBCATEGORY=? and STATUS=? and (SecurityUser=? ";
	/**
	 * These group and closing pieces are also appended to SQL_GET_HIGH_PRIORITY_AUTH. Their text
	 * is the same as the SQL_GET_ALL_AUTH pieces.
	 */
	private static final String SQL_GET_RECENT_AUTH_G_START = "or (";
	private static final String SQL_GET_RECENT_AUTH_G_END = ")";
	private static final String SQL_GET_RECENT_AUTH_END = ") order by SentTimestamp desc";

	/**
	 * Every notification that has a MessageID, newest first. addNotification also scans this list
	 * when looking for a duplicate.
	 */
	private static final String SQL_GET_HIGH_PRIORITY = "select * from IOC.Notification where MessageID is not null order by SentTimestamp desc";
	/**
	 * The user id is parameter 1 and the group placeholders start at 2. The query is closed with
	 * SQL_GET_RECENT_AUTH_END.
	 */
	private static final String SQL_GET_HIGH_PRIORITY_AUTH = "select * from IOC.Notification full outer join IOC.Notification_Authorization on ID = NotificationID " +
			"where MessageID is not null and (SecurityUser=? ";

	private static final String SQL_GET_IDS = "select ID from IOC.Notification order by ID asc";

	private static final String SQL_GET_NOTIFICATION_BY_ID = "select * from IOC.Notification where ID=?";

	private static final String SQL_GET_AUTH_BY_ID = "select * from IOC.Notification_Authorization where NotificationID=?";
	private static final String SQL_GET_ACTION_BY_ID = "select * from IOC.Notification_Actions where NotificationID=?";

	/**
	 * Eighteen placeholders, in the order of the column list. ID and lastUpdateDate are not
	 * supplied here; addNotification asks for them back as generated keys.
	 */
	private static final String SQL_INSERT_NOTIFICATION = "insert into IOC.Notification " +
			"(Category, SecondaryID, MessageID, DuplicateCount, SentTimestamp, SentFrom, SentFromLabel, SentFromParams, Headline, HeadlineLabel, HeadlineParams, Description, DescriptionLabel, DescriptionParams," +
			" SUBCATEGORY, STATUS, COLOR, STATUSLABEL) " +
			"values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Each authorization row fills only one of SecurityGroup or SecurityUser. buildNotification
	 * and updateSentTo tell the two kinds apart by which column is non-null.
	 */
	private static final String SQL_INSERT_AUTH_GROUP = "insert into IOC.Notification_Authorization (NotificationID, SecurityGroup) values (?, ?)";
	private static final String SQL_INSERT_AUTH_USER = "insert into IOC.Notification_Authorization (NotificationID, SecurityUser) values (?, ?)";
	private static final String SQL_INSERT_ACTION = "insert into IOC.Notification_Actions " +
			"(NotificationID, Action, ActionLabel, ActionLabelParams, ActionType, ActionParam, ActionData) " +
			"values " +
			"(?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Optimistic check: the row changes only while its stored lastUpdateDate lies between the
	 * value the caller read and that value plus 1 ms. A change by another writer moves it outside
	 * that range, and 0 rows are updated. Parameters 1 to 17 are content, 18 is the ID, and 19 to
	 * 20 are the bounds.
	 */
	private static final String SQL_UPDATE_NOTIFICATION = "update IOC.Notification set " +
			"Category=?, SUBCATEGORY=?, STATUS=?, SecondaryID=?, MessageID=?, DuplicateCount=?, SentFrom=?, SentFromLabel=?, SentFromParams=?, " +
			"Headline=?, HeadlineLabel=?, HeadlineParams=?, " +
			"Description=?, DescriptionLabel=?, DescriptionParams=?, COLOR=?, STATUSLABEL=?" +
			" where ID=? and lastUpdateDate between ? and ?";
	/**
	 * Uses the same lastUpdateDate range check as SQL_UPDATE_NOTIFICATION, but sets only the
	 * duplicate count and SentTimestamp.
	 */
	private static final String SQL_UPDATE_DUPLICATE_COUNT = "update IOC.Notification set " +
			"DuplicateCount=?, SentTimestamp=?" +
			" where ID=? and lastUpdateDate between ? and ?";

	/**
	 * Touches only the Notification row. This statement does not remove authorization or action
	 * rows.
	 */
	private static final String SQL_DELETE_NOTIFICATION = "delete from IOC.Notification where ID=?";
	private static final String SQL_DELETE_AUTH_GROUP = "delete from IOC.Notification_Authorization where NotificationID=? and SecurityGroup=?";
	private static final String SQL_DELETE_AUTH_USER = "delete from IOC.Notification_Authorization where NotificationID=? and SecurityUser=?";

	/**
	 * Matches on the Action name alone. Every stored action of that notification with the name is
	 * removed, even one that differs only in its other fields.
	 */
	private static final String SQL_DELETE_ACTION = "delete from IOC.Notification_Actions where NotificationID=? and Action=?";
	
	/**
	 * Joins the user's enabled SYSTEM mapping rows to notifications with the same subcategory and
	 * status. The window length in days is TIME's day offset from the fixed literal date. For
	 * example, a TIME seven days past that date keeps notifications sent on or after the current
	 * date minus 7 days.
	 */
	private static final String SQL_GET_RECENT_SYSTEM_NOTIFICATIONS_BY_USERMAPPING = "SELECT nf.* FROM IOC.Notification nf, ioc.NOTIFICATION_USER_MAPPING um "
			+ "WHERE um.ACTION = 'SYSTEM' AND nf.SentTimestamp >= (current date  - (days (um.TIME) - days (date('1970-01-01'))) DAYS) "
			+ "AND (um.DISABLED is null OR um.DISABLED = 0) AND um.UID=? AND nf.SUBCATEGORY=um.SUBCATEGORY AND nf.STATUS=um.STATUS";
	
	/**
	 * Same join and filters as the recent variant, but with no time window, so every matching
	 * notification is returned.
	 */
	private static final String SQL_GET_ALL_SYSTEM_NOTIFICATIONS_BY_USERMAPPING = "SELECT nf.* FROM IOC.Notification nf, ioc.NOTIFICATION_USER_MAPPING um "
			+ "WHERE um.ACTION = 'SYSTEM' AND (um.DISABLED is null OR um.DISABLED = 0) AND um.UID=? AND nf.SUBCATEGORY=um.SUBCATEGORY AND nf.STATUS=um.STATUS";

	/**
	 * Private so that only instance() can create the shared object.
	 */
	private NotificationJdbcUtils(){}

	/**
	 * Returns the singleton session
	 * 
	 * @return the JdbcSession singleton
	 */
	public static NotificationJdbcUtils instance() {
		final String methodName = "singleton";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) logger.traceEntry(thisClass, methodName);


			// Double-checked locking. The unsynchronized null test keeps the common path free of
			// locking. The second test inside the lock stops two threads that both saw null from
			// each creating an instance.
			if (singleton == null) {
				if(isTraceEnabled) logger.trace(thisClass, methodName, "creating a new instance");

				synchronized (NotificationJdbcUtils.class) {
					if (singleton == null) {
						singleton = new NotificationJdbcUtils();
					}
				}
			}
			else {
				if(isTraceEnabled) logger.trace(thisClass, methodName, "reusing existing instance");
			}
			return singleton;
		}
		finally {
			if (isTraceEnabled) logger.traceExit(thisClass, methodName);
		}

	} 


	/**
	 * Maps the current row of the caller's result set into a Notification without moving that
	 * cursor. It then opens its own connection to load the authorization and action rows for the
	 * row's ID. Every read method calls this once per row, so N rows cost N extra connections and
	 * 2N extra queries. The result set must carry the Notification columns by name, including
	 * lastUpdateDate.
	 */
	private Notification buildNotification(ResultSet rs) throws SQLException{
		final String methodName = "buildNotification";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		if(isTraceEnabled) logger.traceEntry(this, methodName);

		// ICU formatter that puts date and time apart with a space and adds a fraction. This is
		// the same layout addNotification builds for a missing sent time, and the layout
		// Timestamp.valueOf reads.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
		Connection conn = null;
		Notification notificationdata = null;
		ResultSet detailRs = null;

		try {
			conn = dataSource.getConnection();

			notificationdata = new Notification();
			notificationdata.id = rs.getInt("ID");
			notificationdata.setCategory(rs.getString("Category"));
			notificationdata.setSubCategory(rs.getString("SubCategory"));
			notificationdata.setStatus(rs.getString("STATUS"));
			notificationdata.setStatusLabel(rs.getString("STATUSLABEL"));
			notificationdata.setSecondaryID(rs.getString("SecondaryID"));
			notificationdata.setMessageID(rs.getString("MessageID"));
			notificationdata.setDuplicateCount(rs.getInt("DuplicateCount"));
			notificationdata.setSentTimestamp(dateFormat.format(rs.getTimestamp("SentTimestamp")));
			// The formatted sent time is just a copy of the stored text; no further formatting is
			// applied here.
			notificationdata.setFormattedSentTimestamp(notificationdata.getSentTimestamp());
			notificationdata.setSentFrom(rs.getString("SentFrom"));
			notificationdata.setSentFromLabel(rs.getString("SentFromLabel"));
			notificationdata.setSentFromParams(rs.getString("SentFromParams"));
			notificationdata.setHeadline(rs.getString("Headline"));
			notificationdata.setHeadlineLabel(rs.getString("HeadlineLabel"));
			notificationdata.setHeadlineParams(rs.getString("HeadlineParams"));
			notificationdata.setDescription(rs.getString("Description"));
			notificationdata.setDescriptionLabel(rs.getString("DescriptionLabel"));
			notificationdata.setDescriptionParams(rs.getString("DescriptionParams"));
			notificationdata.setStatusColor(rs.getString("COLOR"));

			//get lastUpdateDate, need this value for update
			notificationdata.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

			if (notificationdata != null) {

				PreparedStatement stmt = conn.prepareStatement(SQL_GET_AUTH_BY_ID);
				stmt.setInt(1, notificationdata.getId());
				detailRs = stmt.executeQuery();

				Set<String> userGroups = new HashSet<String>();
				Set<String> sentToUsers = new HashSet<String>();
				// A row with a non-null SecurityGroup goes to the groups set. Any other row adds
				// its SecurityUser to the users set, which is a null entry if both columns are
				// NULL.
				while (detailRs.next()) {
					if (detailRs.getString(AUTH) != null) {
						userGroups.add(detailRs.getString(AUTH));
					} else {
						sentToUsers.add(detailRs.getString("SecurityUser"));
					}
				}
				notificationdata.setSentToGroups(userGroups);
				notificationdata.setSentToUsers(sentToUsers);

				stmt = conn.prepareStatement(SQL_GET_ACTION_BY_ID);
				stmt.setInt(1, notificationdata.getId());
				detailRs = stmt.executeQuery();

				// Actions are gathered in a HashSet, so rows that Action.equals treats as equal
				// collapse into a single element.
				Set<Action> actions = new HashSet<Action>();
				while (detailRs.next()) {
					Action a = new Action();

					a.setAction(detailRs.getString("Action"));
					a.setActionLabel(detailRs.getString("ActionLabel"));
					a.setActionLabelParams(detailRs.getString("ActionLabelParams"));
					a.setType(detailRs.getString("ActionType"));
					a.setParams(detailRs.getString("ActionParam"));
					a.setData(detailRs.getString("ActionData"));
					actions.add(a);
				}

				notificationdata.setActions(actions);
				stmt.close();
			}

			if(isTraceEnabled) logger.trace(this, methodName, "result Notification = " + notificationdata);

			return notificationdata;

		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			// The connection is rolled back and the original exception is rethrown. If the
			// rollback itself fails, its exception is thrown in place of the original.
			try {
				conn.rollback();
			}
			catch (SQLException se1) {
				if (isTraceEnabled) logger.exception(this, methodName, se1);
				throw se1;
			}
			throw e;
		}
		finally {
			try {if (detailRs != null) {detailRs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * add a Notification data into Notification table
	 * 
	 * @param nd the Notification to add
	 * 
	 * @return the created notification which contains ID column in db table, 
	 * or the existing notification with the same MessageID and SecondaryID with its duplicate count increased.
	 * 
	 * @throws JdbcInsertException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */
	public Notification addNotification(Notification nd) throws JdbcInsertException, JdbcGeneratedKeysException, JdbcParameterException, SQLException {

		final String methodName = "addNotification";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		Notification notificationdata;
		ResultSet rs = null;

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification=" + nd);

			// The notification and its headline must both be non-null. Otherwise
			// JdbcParameterException is thrown before any connection is opened.
			if (nd != null && nd.getHeadline() != null) {

				// With no sent time given, the current time's ISO text is cut at the first '+',
				// split at 'T', and rejoined with a space. This gives the date-space-time text
				// that Timestamp.valueOf parses in both the insert and the duplicate update.
				if (nd.getSentTimestamp() == null) {

					final Timestamp sentTimestamp = ISO8601Utils.getCurrentAsTimestamp();
					String finalTimestamp = ISO8601Utils.asString(sentTimestamp);
					String[] arr = finalTimestamp.split("\\+");
					arr = arr[0].split("T");
					finalTimestamp = arr[0] + " " + arr[1];

					nd.setSentTimestamp(finalTimestamp);
				}

				conn = dataSource.getConnection();
				// Autocommit is turned off so that on the insert path the notification row and all
				// its authorization and action rows become permanent at one final commit. A
				// SQLException rolls them all back together.
				conn.setAutoCommit(false);

				//see if there's already a notification with the same MessageID and SecondaryID 
				//  if there is, update the count in that notification, 
				//else create a new notification
				PreparedStatement stmt = conn.prepareStatement(SQL_GET_HIGH_PRIORITY);

				boolean alreadyExists = false;
				int count = 0;
				int currCount = 0;
				notificationdata = null;

				rs = stmt.executeQuery();

				while (rs.next()) {
					notificationdata = buildNotification(rs);

					// Match rule: the stored MessageID equals the new one, and the SecondaryIDs
					// are equal or both null. A null new MessageID never matches. Example: a
					// stored pair M1/null matches a new M1/null but not M1/S2.
					if (notificationdata.getMessageID().equals(nd.getMessageID()) && (notificationdata.getSecondaryID() == null ? nd.getSecondaryID() == null : notificationdata.getSecondaryID().equals(nd.getSecondaryID())) ) {

						alreadyExists = true;
						currCount = notificationdata.getDuplicateCount();

						break;
					}
				}

				// On the duplicate path only the count, SentTimestamp and any missing actions
				// change. The stored content, groups and users stay as they were, and nd itself is
				// not written.
				if (alreadyExists == true) {
					if(isTraceEnabled) logger.trace(this, methodName, "the notification already exists, increment its count");
					if(isTraceEnabled) logger.trace(this, methodName, "current count is= " +currCount);

					// Example: a stored DuplicateCount of 2 becomes 3 and is written together with
					// nd's sent time.
					currCount++;
					notificationdata.setDuplicateCount(currCount);

					stmt = conn.prepareStatement(SQL_UPDATE_DUPLICATE_COUNT, new String[] {"lastUpdateDate"});

					stmt.setInt(1, currCount);
					stmt.setTimestamp(2, java.sql.Timestamp.valueOf(nd.getSentTimestamp()));
					stmt.setInt(3, notificationdata.id);
					// The bounds are the lastUpdateDate that buildNotification just read, and that
					// value plus 1 ms. If another writer changes the row in between, 0 rows are
					// updated and JdbcInsertException is raised.
					stmt.setTimestamp(4, new Timestamp(notificationdata.lastUpdateDate));
					stmt.setTimestamp(5, new Timestamp(notificationdata.lastUpdateDate + 1));

					count = stmt.executeUpdate();
					if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
					if (count == 0) {
						throw new JdbcInsertException("Unable to insert Notification; Notification = " + nd);
					}

					// The database's new lastUpdateDate is kept on the returned object, so a later
					// updateNotification with it passes the range check.
					rs = stmt.getGeneratedKeys();

					if (rs.next()) {

						notificationdata.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

						//BEFORE RETURNING notificationdata, MUST MAKE SURE ALL THE ACTIONS WERE UPDATE CORRECTLY!
						stmt = conn.prepareStatement(SQL_GET_ACTION_BY_ID);
						stmt.setInt(1, notificationdata.id);
						rs = stmt.executeQuery();

						Set<Action> oldActions = new HashSet<Action>();

						while(rs.next()) {
							Action a = new Action();

							a.setAction(rs.getString("Action"));
							a.setActionLabel(rs.getString("ActionLabel"));
							a.setActionLabelParams(rs.getString("ActionLabelParams"));
							a.setType(rs.getString("ActionType"));
							a.setParams(rs.getString("ActionParam"));
							a.setData(rs.getString("ActionData"));

							oldActions.add(a);
						}

						// Only actions in nd that are not already stored are inserted; stored
						// actions absent from nd are kept. Example: stored {a} with nd {a, b}
						// inserts only b, and nd with no actions inserts nothing.
						final Set<Action> diff;
						if(nd.getActions() != null) {
							diff = new HashSet<Action>(nd.getActions());
						} else {
							diff = new HashSet<Action>();
						}

						if(oldActions != null) {
							diff.removeAll(oldActions);
						}
						
						try {	
							if (!diff.isEmpty()) {
								for (Action a : diff) {
									stmt = conn.prepareStatement(SQL_INSERT_ACTION);

									stmt.setInt(1, notificationdata.id);
									stmt.setString(2, a.getAction());
									stmt.setString(3, a.getActionLabel());
									stmt.setString(4, a.getActionLabelParams());
									stmt.setString(5, a.getType());
									stmt.setString(6, a.getParams());
									stmt.setString(7, a.getData());

									count = stmt.executeUpdate();
									if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
									if (count == 0) {
										throw new JdbcInsertException("Unable to add new actions to notification; notificationId=" + notificationdata.id);
									}
									// Each added action is committed on its own. The commit after
									// the loop also makes the count update permanent when no
									// action was added.
									conn.commit();
								}
							}
						}
						catch (SQLException se){						
							throw se; 
						}

						conn.commit();

						if(isTraceEnabled) logger.trace(this, methodName, "Increased duplicate count for Notification = " + notificationdata);

						return notificationdata;

					} else {
						throw new JdbcGeneratedKeysException("Unable to get the generated Notification keys; Notification = " + nd);
					}
				}  

				// New row: id and lastUpdateDate are requested back as generated keys. nd's
				// DuplicateCount is stored exactly as the caller set it.
				stmt = conn.prepareStatement(SQL_INSERT_NOTIFICATION, new String[] {"id", "lastUpdateDate"});

				stmt.setString(1, nd.getCategory());
				stmt.setString(2, nd.getSecondaryID());
				stmt.setString(3, nd.getMessageID());
				stmt.setInt(4, nd.getDuplicateCount());
				stmt.setTimestamp(5, java.sql.Timestamp.valueOf(nd.getSentTimestamp()));
				stmt.setString(6, nd.getSentFrom());
				stmt.setString(7, nd.getSentFromLabel());
				stmt.setString(8, nd.getSentFromParams());
				stmt.setString(9, nd.getHeadline());
				stmt.setString(10, nd.getHeadlineLabel());
				stmt.setString(11, nd.getHeadlineParams());
				stmt.setString(12, nd.getDescription());
				stmt.setString(13, nd.getDescriptionLabel());
				stmt.setString(14, nd.getDescriptionParams());
				stmt.setString(15, nd.getSubCategory());
				stmt.setString(16, nd.getStatus());
				stmt.setString(17, nd.getStatusColor());
				stmt.setString(18, nd.getStatusLabel());

				count = stmt.executeUpdate();
				if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
				if (count == 0) {
					throw new JdbcInsertException("Unable to insert Notification; Notification = " + nd);
				}

				rs = stmt.getGeneratedKeys();

				if (rs.next()) {
					// nd itself receives the generated ID and lastUpdateDate and is returned. The
					// authorization and action inserts below rely on this ID.
					nd.id = rs.getInt("ID");
					nd.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();

					// A null set is skipped. Each element of a set becomes one row.
					if (nd.getSentToGroups() != null) {
						for (String uGroup : nd.getSentToGroups()) {
							stmt = conn.prepareStatement(SQL_INSERT_AUTH_GROUP);
							stmt.setInt(1, nd.getId());
							stmt.setString(2, uGroup);

							count = stmt.executeUpdate();
							if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
							if (count == 0) {
								throw new JdbcInsertException("Unable to insert Notification user groups; Notification = " + nd);
							}
						}
					}

					if (nd.getSentToUsers() != null) {
						for (String user : nd.getSentToUsers()) {
							stmt = conn.prepareStatement(SQL_INSERT_AUTH_USER);
							stmt.setInt(1, nd.getId());
							stmt.setString(2, user);

							count = stmt.executeUpdate();
							if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
							if (count == 0) {
								throw new JdbcInsertException("Unable to insert Notification sent to users; Notification = " + nd);
							}
						}
					}

					if (nd.getActions() != null) {
						for (Action a : nd.getActions()) {
							stmt = conn.prepareStatement(SQL_INSERT_ACTION);

							stmt.setInt(1, nd.getId());
							stmt.setString(2, a.getAction());
							stmt.setString(3, a.getActionLabel());
							stmt.setString(4, a.getActionLabelParams());
							stmt.setString(5, a.getType());
							stmt.setString(6, a.getParams());
							stmt.setString(7, a.getData());

							count = stmt.executeUpdate();
							if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
							if (count == 0) {
								throw new JdbcInsertException("Unable to insert Notification actions; Notification = " + nd);
							}
						}
					}

					conn.commit();

					if(isTraceEnabled) logger.trace(this, methodName, "Created Notification = " + nd);

					return nd;
				} else {
					throw new JdbcGeneratedKeysException("Unable to get the generated Notification keys; Notification = " + nd);
				}
			} else {
				throw new JdbcParameterException();
			}
		} catch (JdbcInsertException e) {
			// Every JdbcInsertException raised in the try ends up here and is rethrown as a new
			// one with this fixed text. That includes the count update, the main insert and any
			// child insert.
			throw new JdbcInsertException("Unable to insert sentToGroups or sentToUsers for Notification; " +
					"Notification = " + nd);
		} catch (SQLException e) {
			// On a SQLException the transaction is rolled back before rethrowing. If the rollback
			// fails, that exception is thrown instead of the original.
			if(isTraceEnabled) logger.exception(this, methodName, e);
			try {
				conn.rollback();
			}
			catch (SQLException se1) {
				if(isTraceEnabled) logger.exception(this, methodName, se1);
				throw se1;
			}
			throw e;
		}
		finally {
			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * delete a Notification data from Notification table
	 * 
	 * @param ndId the ID of the Notification to delete
	 * 
	 * @return the number of deleted rows
	 * 
	 * @throws SQLException
	 */
	public int deleteNotification(int ndId) throws SQLException {
		final String methodName = "deleteNotification";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification ID=" + ndId);

			// The connection keeps its default commit mode. The result is executeUpdate's row
			// count, which is 0 when no row has the ID.
			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_DELETE_NOTIFICATION);

			stmt.setInt(1, ndId);

			int count = stmt.executeUpdate();

			if(isTraceEnabled) logger.trace(this, methodName, "result=" + count);

			return count;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * get all the notification
	 * 
	 * @return List of Notification all the notification data
	 * 
	 * @throws SQLException
	 */
	public List<Notification> getAllNotifications() throws SQLException {

		final String methodName = "getAllNotifications";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();

			// Newest first with no join, so each notification appears once and the list keeps the
			// query order.
			String sql = SQL_GET_ALL;

			Notification notificationdata = null;
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				notificationdata = buildNotification(rs);

				notifications.add(notificationdata);
			}

			stmt.close();
			if(isTraceEnabled) logger.trace(this, methodName, "Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns the notifications whose authorization rows name uid or any of the groups. groups
	 * must be non-null because size() is called on it; an empty set adds no group clause. Results
	 * are deduplicated by ID in a HashMap, so the list follows the map's key order rather than
	 * SentTimestamp.
	 */
	public List<Notification> getAllNotifications(Set<String> groups, String uid) throws SQLException {

		final String methodName = "getAllNotifications";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification groups=" + groups);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification uid=" + uid);

			int count = 1;
			String sql_final = SQL_GET_ALL_AUTH;
			// Separator trace for groups {g1, g2}. count starts at 1; after the first term 1 != 2,
			// so " or " is added and count becomes 2. After the second term 2 == 2, so nothing is
			// added, giving "SecurityGroup=? or SecurityGroup=?".
			if (groups.size() != 0) {
				sql_final += SQL_GET_ALL_AUTH_G_START;
				for (String group : groups) {
					sql_final += "SecurityGroup=?";
					if (count != groups.size()) {
						sql_final += " or ";
						count++;
					}
				}
				sql_final += SQL_GET_ALL_AUTH_G_END;
			}
			sql_final += SQL_GET_ALL_AUTH_END;

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(sql_final);

			// The binding order must match the build order. uid goes at 1, then the groups from 2
			// in the iteration order of the same unchanged set.
			stmt.setString(1, uid);
			count = 2;
			for (String group : groups) {
				stmt.setString(count, group);
				count++;
			}

			Notification notificationdata = null;
			rs = stmt.executeQuery();

			// The outer join returns a notification once for each matching authorization row.
			// Keying by ID keeps one entry per notification, the last one built.
			final Map<Integer, Notification> nmap = new HashMap<Integer, Notification>();
			while (rs.next()) {
				notificationdata = buildNotification(rs);
				int key = notificationdata.getId();
				nmap.put(key, notificationdata);
			}

			for (int i : nmap.keySet()) {
				notifications.add(nmap.get(i));
			}

			stmt.close();
			if(isTraceEnabled) logger.trace(this, methodName, "Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}


	/**
	 * For each DeliveryOptions value, runs the immediate-mapping join for one category,
	 * subcategory and status. It lists one Notification per matching user mapping. The map has an
	 * entry for every option, holding an empty list when nothing matches.
	 */
	public Map<Notification.DeliveryOptions, List<Notification>> getImmediateNotifications(String category, String subCategory, String status) throws SQLException {
		final String methodName = "getImmediateNotifications";

		Connection conn = null;
		ResultSet rs = null;
		Map<Notification.DeliveryOptions, List<Notification>> notificationsByType = new HashMap<Notification.DeliveryOptions, List<Notification>>();

		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_NOTIFICATIONS_IMMEDIATE_BY_ACTION);

			// The single prepared statement is reused. All four parameters are bound again on each
			// pass, though only the first one changes.
			for (Notification.DeliveryOptions deliveryOption : Notification.DeliveryOptions.values()) {
				stmt.setString(1, deliveryOption.toString());
				stmt.setString(2, category);
				stmt.setString(3, subCategory);
				stmt.setString(4, status);

				List<Notification> notifications = new ArrayList<Notification>();
				Notification notificationdata = null;
				rs = stmt.executeQuery();
				while (rs.next()) {
					notificationdata = buildNotification(rs);
					String userId = rs.getString("Uid");
					notifications.add(notificationdata);
					// The users loaded by buildNotification are replaced with just this mapping's
					// UID, so each list element addresses one user. A null or empty UID leaves the
					// loaded set in place.
					if (userId != null && !userId.isEmpty()) {
						final Set<String> sentToUsers = new HashSet<String>();
						sentToUsers.add(userId);
						notificationdata.setSentToUsers(sentToUsers);
					}
				}
				notificationsByType.put(deliveryOption, notifications);
			}
			stmt.close();
			// The logged size is the number of delivery options in the map, not the number of
			// notifications.
			logger.trace(this, methodName, notificationsByType.size() + " Notifications=");
			return notificationsByType;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
			}
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
			}
			logger.traceExit(this, methodName);
		}
	}


	/**
	 * Returns every notification sent at or after tLimit, newest first, with no authorization
	 * filter.
	 */
	public List<Notification> getRecentNotifications(Timestamp tLimit) throws SQLException {

		final String methodName = "getRecentNotifications";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification tLimit=" + tLimit);

			String sql_final = SQL_GET_RECENT;

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(sql_final);
			stmt.setTimestamp(1, tLimit);
			Notification notificationdata = null;
			rs = stmt.executeQuery();

			while (rs.next()) {
				notificationdata = buildNotification(rs);

				notifications.add(notificationdata);
			}

			stmt.close();
			if(isTraceEnabled) logger.trace(this, methodName, "Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {
			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Like getRecentNotifications with groups and uid, but limited to one subcategory and status.
	 * groups must be non-null, and the result is deduplicated by ID.
	 */
	public List<Notification> getRecentNotificationsBysubCategory(Timestamp tLimit, String subCategory, String status, Set<String> groups, String uid) throws SQLException {

		final String methodName = "getRecentNotificationsBysubCategory";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification tLimit=" + tLimit);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification subCategory=" + subCategory);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification status=" + status);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification groups=" + groups);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification uid=" + uid);

			// count starts at 5, the position of the first group placeholder, and stops adding "
			// or " at size()+4, the last one. Example: groups {a, b, c} give count 5, 6, 7, so
			// separators follow only the first two terms.
			int count = 5;
			String sql_final = SQL_GET_RECENT_AUTH_BY_SUBCATEGORY;
			if (groups.size() != 0) {
				sql_final += SQL_GET_RECENT_AUTH_G_START;
				for (String group : groups) {
					sql_final += "SecurityGroup=?";
					if (count != groups.size()+4) {
						sql_final += " or ";
						count++;
					}
				}
				sql_final += SQL_GET_RECENT_AUTH_G_END;
			}
			sql_final += SQL_GET_RECENT_AUTH_END;

			if(isTraceEnabled) logger.trace(this, methodName, "sql_final=" + sql_final);

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(sql_final);
			// Binding order: timestamp, subcategory, status, uid, then the groups from 5, in the
			// same set order used while building the text.
			stmt.setTimestamp(1, tLimit);
			stmt.setString(2, subCategory);
			stmt.setString(3, status);
			stmt.setString(4, uid);
			count = 5;
			for (String group : groups) {
				stmt.setString(count, group);
				count++;
			}
			Notification notificationdata = null;
			rs = stmt.executeQuery();

			final Map<Integer, Notification> nmap = new HashMap<Integer, Notification>();
			while (rs.next()) {
				notificationdata = buildNotification(rs);
				int key = notificationdata.getId();
				nmap.put(key, notificationdata);
			}

			for (int i : nmap.keySet()) {
				notifications.add(nmap.get(i));
			}

			if(isTraceEnabled) logger.trace(this, methodName, "Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}


	/**
	 * Returns notifications sent at or after tLimit that have no subcategory and are addressed to
	 * uid or one of the groups. groups must be non-null.
	 */
	public List<Notification> getRecentNotificationsNoType(Timestamp tLimit, Set<String> groups, String uid) throws SQLException {

		final String methodName = "getRecentNotificationsNoType";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification tLimit=" + tLimit);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification groups=" + groups);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification uid=" + uid);

			// For groups {a, b}: count 3 != 4, so " or " is added and count becomes 4. Then 4 ==
			// 4, so no separator follows the last term.
			int count = 3;
			String sql_final = SQL_GET_RECENT_AUTH_NO_SUBCATEGORY;
			if (groups.size() != 0) {
				sql_final += SQL_GET_RECENT_AUTH_G_START;
				for (String group : groups) {
					sql_final += "SecurityGroup=?";
					if (count != groups.size()+2) {
						sql_final += " or ";
						count++;
					}
				}
				sql_final += SQL_GET_RECENT_AUTH_G_END;
			}
			sql_final += SQL_GET_RECENT_AUTH_END;

			if(isTraceEnabled) logger.trace(this, methodName, "sql_final=" + sql_final);

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(sql_final);
			stmt.setTimestamp(1, tLimit);
			stmt.setString(2, uid);
			count = 3;
			for (String group : groups) {
				stmt.setString(count, group);
				count++;
			}
			Notification notificationdata = null;
			rs = stmt.executeQuery();

			final Map<Integer, Notification> nmap = new HashMap<Integer, Notification>();
			while (rs.next()) {
				notificationdata = buildNotification(rs);
				int key = notificationdata.getId();
				nmap.put(key, notificationdata);
			}

			for (int i : nmap.keySet()) {
				notifications.add(nmap.get(i));
			}

			if(isTraceEnabled) logger.trace(this, methodName, "Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns notifications sent at or after tLimit that are addressed to uid or one of the
	 * groups, deduplicated by ID. groups must be non-null, and an empty set filters on uid alone.
	 */
	public List<Notification> getRecentNotifications(Timestamp tLimit, Set<String> groups, String uid) throws SQLException {

		final String methodName = "getRecentNotifications";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification tLimit=" + tLimit);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification groups=" + groups);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification uid=" + uid);

			// Same separator logic as the no-subcategory variant: group placeholders run from 3 to
			// size()+2.
			int count = 3;
			String sql_final = SQL_GET_RECENT_AUTH;
			if (groups.size() != 0) {
				sql_final += SQL_GET_RECENT_AUTH_G_START;
				for (String group : groups) {
					sql_final += "SecurityGroup=?";
					if (count != groups.size()+2) {
						sql_final += " or ";
						count++;
					}
				}
				sql_final += SQL_GET_RECENT_AUTH_G_END;
			}
			sql_final += SQL_GET_RECENT_AUTH_END;

			if(isTraceEnabled) logger.trace(this, methodName, "sql_final=" + sql_final);

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(sql_final);
			stmt.setTimestamp(1, tLimit);
			stmt.setString(2, uid);
			count = 3;
			for (String group : groups) {
				stmt.setString(count, group);
				count++;
			}
			Notification notificationdata = null;
			rs = stmt.executeQuery();

			final Map<Integer, Notification> nmap = new HashMap<Integer, Notification>();
			while (rs.next()) {
				notificationdata = buildNotification(rs);
				int key = notificationdata.getId();
				nmap.put(key, notificationdata);
			}

			for (int i : nmap.keySet()) {
				notifications.add(nmap.get(i));
			}

			if(isTraceEnabled) logger.trace(this, methodName, "Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {
			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns every notification that has a MessageID. The ID map drops any repeated rows, and the
	 * list follows the map's key order.
	 */
	public List<Notification> getHighPriorityNotifications() throws SQLException {

		final String methodName = "getHighPriorityNotifications";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);

			String sql_final = SQL_GET_HIGH_PRIORITY;
			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(sql_final);

			Notification notificationdata = null;
			rs = stmt.executeQuery();

			final Map<Integer, Notification> nmap = new HashMap<Integer, Notification>();
			while (rs.next()) {
				notificationdata = buildNotification(rs);
				int key = notificationdata.getId();
				nmap.put(key, notificationdata);
			}

			for (int i : nmap.keySet()) {
				notifications.add(nmap.get(i));
			}

			if(isTraceEnabled) logger.trace(this, methodName, "Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns notifications that have a MessageID and are addressed to uid or one of the groups.
	 * groups must be non-null.
	 */
	public List<Notification> getHighPriorityNotifications(Set<String> groups, String uid) throws SQLException {

		final String methodName = "getHighPriorityNotifications";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification groups=" + groups);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification uid=" + uid);

			// Placeholders run from 2 to size()+1. Example: groups {a, b}: 2 != 3 adds " or ",
			// then 3 == 3 stops.
			int count = 2;
			String sql_final = SQL_GET_HIGH_PRIORITY_AUTH;
			if (groups.size() != 0) {
				sql_final += SQL_GET_RECENT_AUTH_G_START;
				for (String group : groups) {
					sql_final += "SecurityGroup=?";
					if (count != groups.size()+1) {
						sql_final += " or ";
						count++;
					}
				}
				sql_final += SQL_GET_RECENT_AUTH_G_END;
			}
			sql_final += SQL_GET_RECENT_AUTH_END;

			logger.trace(this, methodName, "sql_final=" + sql_final);

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(sql_final);
			stmt.setString(1, uid);
			count = 2;
			for (String group : groups) {
				stmt.setString(count, group);
				count++;
			}
			Notification notificationdata = null;
			rs = stmt.executeQuery();

			final Map<Integer, Notification> nmap = new HashMap<Integer, Notification>();
			while (rs.next()) {
				notificationdata = buildNotification(rs);
				int key = notificationdata.getId();
				nmap.put(key, notificationdata);
			}

			for (int i : nmap.keySet()) {
				notifications.add(nmap.get(i));
			}

			if(isTraceEnabled) logger.trace(this, methodName, "Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * 
	 * @param ndId the notification ID
	 * @return the notification, or null if there is none or ndId is less than 1
	 * @throws SQLException
	 */
	public Notification getNotification(int ndId) throws SQLException {
		final String methodName = "getNotification";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification ID=" + ndId);

			// IDs below 1 return null without opening a connection.
			if (ndId < 1) {
				return null;
			}
			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_NOTIFICATION_BY_ID);

			stmt.setInt(1, ndId);

			Notification notificationdata = null;
			rs = stmt.executeQuery();

			// With no row the result stays null. If more than one row came back, the last one read
			// would be returned.
			while (rs.next()) {
				notificationdata = buildNotification(rs);
			}

			stmt.close();

			if(isTraceEnabled) logger.trace(this, methodName, "Notification=" + notificationdata);

			return notificationdata;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}

	}


	/**
	 * Returns all IDs in ascending order, read as strings. A SQLException is logged when tracing
	 * is on and answered with an empty list rather than thrown, so a failure looks the same as an
	 * empty table.
	 */
	public List<String> getNotificationIds() {
		final String methodName = "getNotificationIds";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;


		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			stmt = conn.createStatement();

			rs = stmt.executeQuery(SQL_GET_IDS);

			final List<String> result = new ArrayList<String>();
			while (rs.next()) {
				result.add(rs.getString(1));
			}

			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			return result;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			return new ArrayList<String>(0);
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}

	/**
	 * Will update notification's content and sentTo and actions by comparing to previous data
	 * Specifically, sets category, subCategory, status, secondarID, messageID, duplicateCount,
	 * sentFrom, sentFromLabel, sentFromParams, headline, headlineLabel, headlineParams,
	 * description, descriptionLabel, descriptionParams, color, statusLabel fields 

	 * @param newNotification the notification with the new data
	 * @return the updated notification, or null if the notification no longer exists
	 * @throws JdbcUpdateException
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 * @throws SQLException
	 */

	public Notification updateNotification(Notification newNotification) throws JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
		final String methodName = "updateNotification";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "New Notification=" + newNotification);

			// lastUpdateDate is required because it is the value the range check compares against.
			// A notification that never came from a read or a write of this class has none and is
			// rejected.
			if (newNotification == null || newNotification.getHeadline() == null || newNotification.lastUpdateDate == null) {
				throw new JdbcParameterException();
			}

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);

			// lastUpdateDate is requested as a generated key so the new value can be stored back
			// on the notification.
			PreparedStatement stmt = conn.prepareStatement(SQL_UPDATE_NOTIFICATION, new String[] {"lastUpdateDate"});

			stmt.setString(1, newNotification.getCategory());
			stmt.setString(2, newNotification.getSubCategory());
			stmt.setString(3, newNotification.getStatus());
			stmt.setString(4, newNotification.getSecondaryID());
			stmt.setString(5, newNotification.getMessageID());
			stmt.setInt(6, newNotification.getDuplicateCount());
			stmt.setString(7, newNotification.getSentFrom());
			stmt.setString(8, newNotification.getSentFromLabel());
		       	stmt.setString(9, newNotification.getSentFromParams());
			stmt.setString(10, newNotification.getHeadline());
			stmt.setString(11, newNotification.getHeadlineLabel());
			stmt.setString(12, newNotification.getHeadlineParams());
			stmt.setString(13, newNotification.getDescription());
			stmt.setString(14, newNotification.getDescriptionLabel());
			stmt.setString(15, newNotification.getDescriptionParams());
			stmt.setString(16, newNotification.getStatusColor());
			stmt.setString(17, newNotification.getStatusLabel());
			// The ID is bound at 18, and the bounds come next at 19 and 20.
			stmt.setInt(18, newNotification.getId());

			//set lastUpdateDate time stamps
	                stmt.setTimestamp(19, new Timestamp(newNotification.lastUpdateDate));
			stmt.setTimestamp(20, new Timestamp(newNotification.lastUpdateDate + 1));

			int count = stmt.executeUpdate();

			if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
			// Zero rows means the notification is gone or was changed since it was read.
			// getNotification, on another connection, tells the two apart. Example: the caller
			// holds 1000 but another update moved the stored value to 5000, so the range 1000 to
			// 1001 misses and the exception is thrown.
			if (count == 0) {
				Notification tNotification = getNotification(newNotification.getId());

				if (tNotification == null)
					return null;

				//if there was an update, throw the exception
				throw new JdbcUpdateException("Unable to update notification; notification=" + newNotification);
			}

			rs = stmt.getGeneratedKeys();
			if (rs.next()) {
				//get lastUpdateDate, need this value for further updates
				newNotification.lastUpdateDate = rs.getTimestamp("lastUpdateDate").getTime();
			}
			else {
				throw new JdbcGeneratedKeysException("Unable to get generated notification keys; "
						+ "notification=" + newNotification);
			}
			// SentTo is synced only when at least one set is given. A null set next to a non-null
			// one is treated by updateSentTo as empty, so its stored rows are deleted.
			if (!(newNotification.getSentToGroups() == null) || !(newNotification.getSentToUsers() == null)) {
				updateSentTo(newNotification.getId(), newNotification.getSentToGroups(), newNotification.getSentToUsers());
			}

			// Actions are always synced, and null actions delete every stored action. Both helpers
			// use their own connections and commit per row, so their changes are not covered by
			// this connection's commit or rollback.
			updateActions(newNotification.getId(), newNotification.getActions());
			conn.commit();

			// The same object is returned, now carrying the lastUpdateDate the database just
			// assigned.
			return newNotification;
		} catch (SQLException e) {
			if(isTraceEnabled) logger.exception(this, methodName, e);
			try {
				conn.rollback();
			}
			catch (SQLException se1) {
				if(isTraceEnabled) logger.exception(this, methodName, se1);
				throw se1;
			}
			throw e;
		} finally {
			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}


	/*
	 * Update notification SentTo groups and users
	 */
	private void updateSentTo(int ndId, Set<String> newGroups, Set<String> newUsers) throws JdbcUpdateException, SQLException {
		// Reads the stored groups and users for ndId, then applies set differences row by row in
		// this order: add new groups, remove dropped groups, add new users, remove dropped users.
		// Every row is committed at once, so a failure midway leaves the earlier rows in place.
		final String methodName = "updateSentTo";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification ID=" + ndId);
			if(isTraceEnabled) logger.trace(this, methodName, "New Groups=" + newGroups);
			if(isTraceEnabled) logger.trace(this, methodName, "New Users=" + newUsers);

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_AUTH_BY_ID);

			stmt.setInt(1, ndId);

			ResultSet rs = stmt.executeQuery();

			Set<String> oldGroups = new HashSet<String>();
			Set<String> oldUsers = new HashSet<String>();

			while (rs.next()) {
				if (rs.getString(AUTH) != null) {
					oldGroups.add(rs.getString(AUTH));
				} else {
					oldUsers.add(rs.getString("SecurityUser"));
				}
			}

			// When both sets are null, nothing changes after the read.
			if (newGroups == null && newUsers == null) {   
				return;
			}

			// For additions a null new set counts as empty. Example: old {A, B} and new {B, C} add
			// C here and delete A below.
			Set<String> diff = newGroups != null ? new HashSet<String>(newGroups) : new HashSet<String>();
			Set<String> diff2 = newUsers != null ? new HashSet<String>(newUsers) : new HashSet<String>();

			if(oldGroups != null) {
				diff.removeAll(oldGroups);
			}
			if(oldUsers != null)  {
				diff2.removeAll(oldUsers);
			}
			
			try {
				if(!diff.isEmpty()) {
					for (String uGroup : diff) {
						stmt = conn.prepareStatement(SQL_INSERT_AUTH_GROUP);

						stmt.setInt(1, ndId);
						stmt.setString(2, uGroup);

						int count = stmt.executeUpdate();
						if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
						if (count == 0) {
							throw new JdbcUpdateException("Unable to add new user groups to notification; notificationId=" + ndId);
						}	
						conn.commit();
					}
				}

				//remove all old notification SentToGroups that's not in new SentToGroups
				if(oldGroups != null) {
					// A null newGroups leaves the copy whole, so every stored group is deleted.
					diff = new HashSet<String>(oldGroups);
					if(newGroups != null) {
						diff.removeAll(newGroups);
					}
					
					if(!diff.isEmpty()) {
						for (String group : diff) {
							stmt = conn.prepareStatement(SQL_DELETE_AUTH_GROUP);

							stmt.setInt(1, ndId);
							stmt.setString(2, group);

							int count = stmt.executeUpdate();
							if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
							if (count == 0) {
								throw new JdbcUpdateException("Unable to remove old user groups from notification; notificationId=" + ndId);
							}
							conn.commit();
						}
					}
				}
				//add all new notification SentToUsers that's not in old SentToUsers
				if(!diff2.isEmpty()) {
					for (String user : diff2) {
						stmt = conn.prepareStatement(SQL_INSERT_AUTH_USER);

						stmt.setInt(1, ndId);
						stmt.setString(2, user);

						int count = stmt.executeUpdate();
						if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
						if (count == 0) {
							throw new JdbcUpdateException("Unable to add new users to notification; notificationId=" + ndId);
						}
						conn.commit();
					}
				}
				//remove all old notification SentToUsers that's not in new SentToUsers
				if(oldUsers != null) {
					// The same rule applies to users: a null newUsers deletes every stored user
					// row.
					diff2 = new HashSet<String>(oldUsers);
					if(newUsers != null) {
						diff2.removeAll(newUsers);
					}

					if(!diff2.isEmpty()) {
						for (String user : diff2) {
							stmt = conn.prepareStatement(SQL_DELETE_AUTH_USER);

							stmt.setInt(1, ndId);
							stmt.setString(2, user);

							int count = stmt.executeUpdate();
							if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
							if (count == 0) {
								throw new JdbcUpdateException("Unable to remove old users from notification; notificationId=" + ndId);
							}
							conn.commit();
						}
					}
				}
			}
			catch (SQLException se){
				throw se; }
		}
		finally {	
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}


	/*
	 * Update notification actions
	 */
	private void updateActions(int ndId, Set<Action> newActions) throws JdbcUpdateException, SQLException {

		// Deletes the stored actions that are not in newActions, then adds the ones in newActions
		// that are not stored. Like updateSentTo, it uses its own connection and commits after
		// each row.
		final String methodName = "updateActions";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification ID=" + ndId);
			if(isTraceEnabled) logger.trace(this, methodName, "New Actions=" + newActions);

			conn = dataSource.getConnection();
			conn.setAutoCommit(false);
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_ACTION_BY_ID);

			stmt.setInt(1, ndId);

			ResultSet rs = stmt.executeQuery();

			Set<Action> oldActions = new HashSet<Action>();

			while(rs.next()) {
				Action a = new Action();

				a.setAction(rs.getString("Action"));
				a.setActionLabel(rs.getString("ActionLabel"));
				a.setActionLabelParams(rs.getString("ActionLabelParams"));
				a.setType(rs.getString("ActionType"));
				a.setParams(rs.getString("ActionParam"));
				a.setData(rs.getString("ActionData"));

				oldActions.add(a);
			}
			// Whether two actions are the same is decided by Action's equals and hashCode. An
			// action that differs in a compared field has its stored version deleted, then is
			// inserted.
			Set<Action> diff = newActions != null ? new HashSet<Action>(newActions) : new HashSet<Action>();
			if(oldActions != null) {
				diff.removeAll(oldActions);
			}
			
			try {	
				//remove all old actions that's not in new actions
				if(oldActions != null) {
					Set<Action> removed = new HashSet<Action>(oldActions);
					if(newActions != null) {
						removed.removeAll(newActions);
					}
					if(!removed.isEmpty()) {
						for (Action a : removed) {
							stmt = conn.prepareStatement(SQL_DELETE_ACTION);

							stmt.setInt(1, ndId);
							stmt.setString(2, a.getAction());

							int count = stmt.executeUpdate();
							if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
							if (count == 0) {
								throw new JdbcUpdateException("Unable to remove old actions from notification; notificationId=" + ndId);
							}
							conn.commit();
						}
					}
				}

				if (!diff.isEmpty()) {
					for (Action a : diff) {
						stmt = conn.prepareStatement(SQL_INSERT_ACTION);

						stmt.setInt(1, ndId);
						stmt.setString(2, a.getAction());
						stmt.setString(3, a.getActionLabel());
						stmt.setString(4, a.getActionLabelParams());
						stmt.setString(5, a.getType());
						stmt.setString(6, a.getParams());
						stmt.setString(7, a.getData());

						int count = stmt.executeUpdate();
						if(isTraceEnabled) logger.trace(this, methodName, "count=" + count);
						if (count == 0) {
							throw new JdbcUpdateException("Unable to add new actions to notification; notificationId=" + ndId);
						}
						conn.commit();
					}
				}
			}
			catch (SQLException se){
				throw se; }

		}
		finally {	
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}

	}

	/**
	 * Groups the severity rows by trimmed CATEGORY into lists in query order. Each entry gets
	 * level, id and the trimmed severity text as value and label source. A NULL CATEGORY or
	 * SEVERITY throws NullPointerException at trim.
	 */
	public Map<String, List<SeverityType>> getSeverityTypes() throws SQLException {
		final String methodName = "getSeverityTypes";

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		Map<String, List<SeverityType>> subsTypesMap = new HashMap<String, List<SeverityType>>();

		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			stmt = conn.createStatement();

			rs = stmt.executeQuery(SQL_GET_ALL_SEVERITY_TYPES);

			while (rs.next()) {
				final String category = rs.getString("CATEGORY").trim();
				final String severity = rs.getString("SEVERITY").trim();
				final int level = rs.getInt("LEVEL");
				final int id = rs.getInt("ID");
				List<SeverityType> subsTypes = subsTypesMap.get(category);
				if (subsTypes == null) {
					subsTypes = new ArrayList<SeverityType>();
				}
				final SeverityType severityType = new SeverityType();
				severityType.level = level;
				severityType.id = id;
				severityType.setLabel("NotificationSettings", severity);
				severityType.value = severity;
				subsTypes.add(severityType);
				// Putting the list again on each row is harmless: the key keeps the same list
				// object.
				subsTypesMap.put(category, subsTypes);
				logger.trace(this, methodName, "severityType=" + severityType + " for category:" + category);
			}

			stmt.close();
			return subsTypesMap;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Maps each messaging row to a NotificationType whose id is the enum ordinal and whose value
	 * and label are the enum name. Rows are grouped by trimmed CATEGORY.
	 */
	public Map<String, List<NotificationType>> getNotificationTypes() throws SQLException {
		final String methodName = "getNotificationTypes";

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		Map<String, List<NotificationType>> notifTypesMap = new HashMap<String, List<NotificationType>>();


		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			stmt = conn.createStatement();

			rs = stmt.executeQuery(SQL_GET_ALL_MESSAGING_TYPES);

			while (rs.next()) {
				final String category = rs.getString("CATEGORY").trim();
				final String msgType = rs.getString("MESSAGINGTYPE").trim();
				List<NotificationType> notifTypes = notifTypesMap.get(category);
				if (notifTypes == null) {
					notifTypes = new ArrayList<NotificationType>();
				}
				final NotificationType notifType = new NotificationType();

				// Matching ignores case, so "email" matches EMAIL. Any other text adds nothing,
				// but its category is still put in the map, possibly with an empty list.
				if (msgType.compareToIgnoreCase("SYSTEM") == 0) {
					notifType.setLabel(NotificationType.NotificationTypes.SYSTEM.toString());
					notifType.value = NotificationType.NotificationTypes.SYSTEM.toString();
					notifType.id = NotificationType.NotificationTypes.SYSTEM.ordinal();
					notifTypes.add(notifType);
				} else if (msgType.compareToIgnoreCase("SMS") == 0) {
					notifType.setLabel(NotificationType.NotificationTypes.SMS.toString());
					notifType.value = NotificationType.NotificationTypes.SMS.toString();
					notifType.id = NotificationType.NotificationTypes.SMS.ordinal();
					notifTypes.add(notifType);
				} else if (msgType.compareToIgnoreCase("EMAIL") == 0) {
					notifType.setLabel(NotificationType.NotificationTypes.EMAIL.toString());
					notifType.value = NotificationType.NotificationTypes.EMAIL.toString();
					notifType.id = NotificationType.NotificationTypes.EMAIL.ordinal();
					notifTypes.add(notifType);
				}
				notifTypesMap.put(category, notifTypes);
				logger.trace(this, methodName, "Messaging=" + notifType + " for category:" + category);
			}

			stmt.close();
			return notifTypesMap;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Builds the same kind of per-category map from the frequency rows. It recognizes DAILY,
	 * WEEKLY, MONTHLY and IMMEDIATE, ignoring case; other text adds no entry.
	 */
	public Map<String, List<NotificationFrequency>> getNotificationFrequencies() throws SQLException {
		final String methodName = "getNotificationFrequencies";


		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		Map<String, List<NotificationFrequency>> notifFreqsMap = new HashMap<String, List<NotificationFrequency>>();


		try {
			logger.traceEntry(this, methodName);

			conn = dataSource.getConnection();
			stmt = conn.createStatement();

			rs = stmt.executeQuery(SQL_GET_ALL_NOTIFICATION_FREQUENCIES);

			while (rs.next()) {
				final String category = rs.getString("CATEGORY").trim();
				final String frequency = rs.getString("FREQUENCY").trim();
				List<NotificationFrequency> notifFreqs = notifFreqsMap.get(category);
				if (notifFreqs == null) {
					notifFreqs = new ArrayList<NotificationFrequency>();
				}
				final NotificationFrequency notifFreq = new NotificationFrequency();
				// The id is the enum ordinal, so reordering the enum changes the ids handed out.
				if (frequency.compareToIgnoreCase("DAILY") == 0) {
					notifFreq.setLabel(NotificationFrequency.NotificationFrequencies.DAILY.toString());
					notifFreq.id = NotificationFrequency.NotificationFrequencies.DAILY.ordinal();
					notifFreq.value =  NotificationFrequency.NotificationFrequencies.DAILY.toString();
					notifFreqs.add(notifFreq);
				} else if (frequency.compareToIgnoreCase("WEEKLY") == 0) {
					notifFreq.setLabel(NotificationFrequency.NotificationFrequencies.WEEKLY.toString());
					notifFreq.id = NotificationFrequency.NotificationFrequencies.WEEKLY.ordinal();
					notifFreq.value = NotificationFrequency.NotificationFrequencies.WEEKLY.toString();
					notifFreqs.add(notifFreq);
				} else if (frequency.compareToIgnoreCase("MONTHLY") == 0) {
					notifFreq.setLabel(NotificationFrequency.NotificationFrequencies.MONTHLY.toString());
					notifFreq.id = NotificationFrequency.NotificationFrequencies.MONTHLY.ordinal();
					notifFreq.value = NotificationFrequency.NotificationFrequencies.MONTHLY.toString();
					notifFreqs.add(notifFreq);
				} else if (frequency.compareToIgnoreCase("IMMEDIATE") == 0) {
					notifFreq.setLabel(NotificationFrequency.NotificationFrequencies.IMMEDIATE.toString());
					notifFreq.id = NotificationFrequency.NotificationFrequencies.IMMEDIATE.ordinal();
					notifFreq.value =  NotificationFrequency.NotificationFrequencies.IMMEDIATE.toString();
					notifFreqs.add(notifFreq);
				}
				notifFreqsMap.put(category, notifFreqs);
			}

			stmt.close();
			return notifFreqsMap;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns the top-level categories from notification category table
	 * with name, value, cansubscribe, messaging and severity data;
	 * with includeDescendants, each one is replaced by its whole hierarchy
	 * (the category and all its sub-categories)
	 * 
	 * @param includeDescendants whether to include the sub-categories
	 * 
	 * @return List<Category> the category data from notification category table
	 * 
	 * @throws SQLException
	 */
	public List<Category> getCategories(boolean includeDescendants) throws SQLException {
		final String methodName = "getCategories";

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		List<Category> categories = new ArrayList<Category>();

		try {
			logger.traceEntry(this, methodName);

			// Types and severities are loaded first, each on its own connection, and looked up
			// below by category Name. A name with no lookup rows gets null lists.
			final Map<String, List<NotificationType>> types = getNotificationTypes();		
			final Map<String, List<SeverityType>> subs = getSeverityTypes();	

			conn = dataSource.getConnection();
			stmt = conn.createStatement();

			rs = stmt.executeQuery(SQL_GET_TOP_LEVEL_CATEGORIES);

			while (rs.next()) {
				Category categoryData = new Category();
				categoryData.setId(rs.getInt("ID"));
				categoryData.setParentId(rs.getInt("PARENTID"));
				categoryData.setName(rs.getString("Name"));
				final String catValue = rs.getString("Value");
				categoryData.setValue(catValue);
				categoryData.setCategory(catValue);
				// PARENTID is NULL for every row of this query, and getInt turns that into 0, so
				// each row is typed CATEGORY.
				if (categoryData.getParentId() == 0) {
					categoryData.setType(Category.CategoryLevels.CATEGORY.toString());
				} else {
					categoryData.setType(Category.CategoryLevels.SUBCATEGORY.toString());
				}
				categoryData.setSubscribable(rs.getBoolean("CANSUBSCRIBE"));

				final List<NotificationType> notifTypes = types.get(categoryData.getName());
				categoryData.setNotificationTypes(notifTypes);

				final List<SeverityType> notifSubs = subs.get(categoryData.getName());
				categoryData.setSeverityTypes(notifSubs);

				categories.add(categoryData);

			}

			stmt.close();

			logger.trace(this, methodName, "size:" + categories.size() + " Categories=" + categories);
			// Without descendants the method returns here. traceExit is called explicitly because
			// the finally block does not call it.
			if (!includeDescendants) {
				logger.traceExit(this, methodName);
				return categories;
			}
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try { if (rs != null) { rs.close(); } } catch (Exception e) { }
			try { if (conn != null) { conn.close(); } } catch (Exception e) { }
		}

		// With descendants, the top-level rows are used only for their names once the connection
		// is closed. Each is replaced by getCategory(name), which returns that category and all
		// its subcategories and reloads the lookup maps on every call.
		final List<Category> categoryCopy = new ArrayList<Category>(categories);
		categories.clear();

		for (Category category : categoryCopy) {
			categories.addAll(getCategory(category.getName()));
		}

		logger.traceExit(this, methodName);
		return categories;
	}

	/**
	 * getCategory 
	 * 
	 * Takes in category, returns a list of sub-categories with id, name, and value 
	 * that is in the category's heirarchy (the category's children)
	 * Also returns the notificationTypes and severityTypes
	 * 
	 * query looks up the category's id, and all the sub-category ids, and joins them together.
	 * 
	 * @param category the category to look up
	 *
	 * @return  List<Category> id, name, and value, and children (sub-categories) for the category in this heirarchy 
	 * 
	 * @throws SQLException
	 */
	public List<Category> getCategory(String category) throws SQLException {
		final String methodName = "getCategory";

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<Category> categories = new ArrayList<Category>();

		try {
			logger.traceEntry(this, methodName);

			final Map<String, List<NotificationType>> types = getNotificationTypes();		
			final Map<String, List<SeverityType>> severities = getSeverityTypes();	

			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_CATEGORY_BY_NAME);

			stmt.setString(1, category);

			rs = stmt.executeQuery();

			// categoryValue starts empty and is taken from the root row, whose NULL parentid reads
			// as 0. If the given name is itself a subcategory, no row has parentid 0 and every
			// item ends up with an empty category value.
			String categoryValue = "";

			while (rs.next()) {
				final Category categoryData = new Category();
				categoryData.setId(rs.getInt("ID"));
				categoryData.setParentId(rs.getInt("PARENTID"));

				if (categoryData.getParentId() == 0) {
					categoryData.setType(Category.CategoryLevels.CATEGORY.toString());
					categoryValue = rs.getString("Value");
					categoryData.setValue(categoryValue);
				} else {
					categoryData.setType(Category.CategoryLevels.SUBCATEGORY.toString());
					categoryData.setValue(rs.getString("Value"));
				}
				// This sets whatever value is known so far. Rows read before the root still hold
				// the empty value until the loop after reading.
				categoryData.setCategory(categoryValue);
				categoryData.setName(rs.getString("Name"));
				categoryData.setSubscribable(rs.getBoolean("CANSUBSCRIBE"));

				final List<NotificationType> notifTypes = types.get(categoryData.getName());
				categoryData.setNotificationTypes(notifTypes);

				final List<SeverityType> notifSeverities = severities.get(categoryData.getName());

				categoryData.setSeverityTypes(notifSeverities);

				categories.add(categoryData);

			}

			// Now we read the entire response, need to set the parents for every element
			for (Category categoryItem : categories) {
				// Run after all rows are read, because the query order does not promise the root
				// first. Every item, root included, gets the root's value.
				categoryItem.setCategory(categoryValue); 
			}
			stmt.close();

			logger.trace(this, methodName, "size:" + categories.size() + " Categories=" + categories);
			return categories;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		} finally {
			try { if (rs != null) { rs.close(); } } catch (Exception e) { }
			try { if (conn != null) { conn.close(); } } catch (Exception e) { }
			logger.traceExit(this, methodName);
		}
	}
	
	
	/**
	 * Returns the SYSTEM notifications mapped to uid within each mapping's day window. A
	 * notification matched by several mappings appears once, keyed by ID.
	 */
	public Collection<Notification> getRecentNotifications(String uid) throws SQLException {
		final String methodName = "getRecentNotifications";

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "Notification uid=" + uid);

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_RECENT_SYSTEM_NOTIFICATIONS_BY_USERMAPPING);
			stmt.setString(1, uid);
			Notification notificationdata = null;
			rs = stmt.executeQuery();

			final Map<Integer, Notification> nmap = new HashMap<Integer, Notification>();
			while (rs.next()) {
				notificationdata = buildNotification(rs);
				int key = notificationdata.getId();
				nmap.put(key, notificationdata);
			}

			for (int i : nmap.keySet()) {
				notifications.add(nmap.get(i));
			}

			logger.trace(this, methodName, "size:"  + notifications.size() + " Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			logger.traceExit(this, methodName);
		}

	}

	/**
	 * Returns all SYSTEM notifications mapped to uid, with no time window, deduplicated by ID.
	 */
	public Collection<Notification> getAllNotifications(String uid)
			throws SQLException {
		final String methodName = "getAllNotifications";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		Connection conn = null;
		ResultSet rs = null;
		List<Notification> notifications = new ArrayList<Notification>();

		try {
			if(isTraceEnabled) logger.traceEntry(this, methodName);
			if(isTraceEnabled) logger.trace(this, methodName, "Notification uid=" + uid);

			conn = dataSource.getConnection();
			PreparedStatement stmt = conn.prepareStatement(SQL_GET_ALL_SYSTEM_NOTIFICATIONS_BY_USERMAPPING);
			stmt.setString(1, uid);
			Notification notificationdata = null;
			rs = stmt.executeQuery();

			final Map<Integer, Notification> nmap = new HashMap<Integer, Notification>();
			while (rs.next()) {
				notificationdata = buildNotification(rs);
				int key = notificationdata.getId();
				nmap.put(key, notificationdata);
			}

			for (int i : nmap.keySet()) {
				notifications.add(nmap.get(i));
			}

			if(isTraceEnabled) logger.trace(this, methodName, "size:"  + notifications.size() + " Notifications=" + notifications);
			return notifications;
		} catch (SQLException e) {
			if (isTraceEnabled) logger.exception(this, methodName, e);
			throw e;
		}
		finally {

			try {if (rs != null) {rs.close();}} catch (Exception e) {}
			try {if (conn != null) conn.close();} catch (Exception e) {}
			if(isTraceEnabled) logger.traceExit(this, methodName);
		}
	}


	/**
	 * Static accessor that returns the same shared instance as instance(), typed as the base
	 * JdbcUtils.
	 */
	public static JdbcUtils singleton() {
		return NotificationJdbcUtils.instance();
	}
}
