/*
 * Reads and writes custom profile attributes kept in two tables: PROFILE_ATTRIBUTES_ALL holds one
 * definition row per attribute, and PROFILE_ATTRIBUTES_PER_USER holds a value per profile id and
 * attribute id. Callers get the shared instance through getSingleton or singleton, which use the
 * inherited dataSource, and each method opens its own connection and releases it through the
 * inherited close. getAttributesByName lists every definition and, through buildCustomAttribute,
 * fills in one profile's stored value. updateCustomAttributes replaces values in one transaction.
 * createCustomAttribute registers unknown attribute names through addCustomAttributeForAll before
 * inserting the per-user values.
 */
package com.ibm.ioc.security;

import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SyspropLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ProfileManagementJdbcUtils extends JdbcUtils
{

	public static final String	COPYRIGHT		= "\n\nLicensed Materials - Property of Contoso Inc.\n\n5725-D69\n\n" +
			"(C) Copyright Contoso Inc. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Inc.\n\n";

	private static final ISSLogger	logger			= SyspropLogger.singleton();
	private static final Class<ProfileManagementJdbcUtils>	thisClass		= ProfileManagementJdbcUtils.class;

	/**
	 * Volatile so the double-checked locking in getSingleton hands other threads a fully
	 * constructed instance.
	 */
	private static volatile ProfileManagementJdbcUtils	singleton;
	/**
	 * Parameter 1 is the profile id; the query returns every stored value for that profile, and
	 * buildCustomAttribute scans these rows once per definition row.
	 */
	private static final String		SQL_GET_ATTRIBUTES_BY_PROFILEID						= "SELECT ATTRIBUTE_ID, PROFILE_ID, ATTRIBUTE_VALUE FROM IOC.PROFILE_ATTRIBUTES_PER_USER AS PROFILE_ATTRIBUTES_PER_USER where PROFILE_ID=?";
	private static final String		SQL_GET_ALL_ATTRIBUTES								= "SELECT PID, NAME, I18NKEY_DESCRIPTION, I18NKEY_LABEL, I18NKEY_CONTEXTUAL_HELP, I18NKEY_VALIDATION_MESSAGE, REQUIRED, DATATYPE, PROFILE_PANE, CUSTOM, DEFAULT_VALUE FROM IOC.PROFILE_ATTRIBUTES_ALL As PROFILE_ATTRIBUTES_ALL";	
	private static final String		DELETE_ATTRIBUTE_BY_PROFILE_ID_AND_ATTRIBUTE_ID		= "delete from IOC.PROFILE_ATTRIBUTES_PER_USER where PROFILE_ID=? AND ATTRIBUTE_ID=?";
	private static final String		DELETE_ATTRIBUTE_BY_PROFILE_ID						= "delete from IOC.PROFILE_ATTRIBUTES_PER_USER where PROFILE_ID=?";
	/**
	 * Column order is value, attribute id, profile id, matching the parameter indexes 1 to 3 set
	 * by both the update and the create paths.
	 */
	private static final String		SQL_INSERT_ATTRIBUTE_BY_PROFILEID					= "insert into IOC.PROFILE_ATTRIBUTES_PER_USER (ATTRIBUTE_VALUE, ATTRIBUTE_ID, PROFILE_ID) VALUES (?,?,?)";
	/**
	 * PID is not listed, so the database generates it, and addCustomAttributeForAll reads it back
	 * as a generated key.
	 */
	private static final String		SQL_INSERT_ATTRIBUTE_FOR_ALL_USERS					= "INSERT INTO IOC.PROFILE_ATTRIBUTES_ALL (NAME, I18NKEY_DESCRIPTION, I18NKEY_LABEL, I18NKEY_CONTEXTUAL_HELP, I18NKEY_VALIDATION_MESSAGE, REQUIRED, DATATYPE, PROFILE_PANE, CUSTOM, DEFAULT_VALUE) VALUES (?,?,?,?,?,?,?,?,?,?)";


	/**
	 * Private so instances come only from getSingleton.
	 */
	private ProfileManagementJdbcUtils() {
		super();
	}


	/**
	 * Creates the instance lazily; the second null check inside the class lock stops two threads
	 * that both saw null from each building one.
	 */
	public static ProfileManagementJdbcUtils getSingleton() {
		String methodName = "singleton";
		try
		{
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				synchronized(ProfileManagementJdbcUtils.class) {
					if (singleton == null) {
						singleton = new ProfileManagementJdbcUtils();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}


	/**
	 * Returns one CustomAttribute per PROFILE_ATTRIBUTES_ALL row, in the order the query yields
	 * them. wpUserId is the profile id whose stored values are merged in, and a null wpUserId
	 * leaves every value as the empty string. An empty definition table gives an empty list.
	 * SQLExceptions are logged and rethrown, and the finally block closes the result set,
	 * statement and connection in every case.
	 */
	public List<CustomAttribute> getAttributesByName(String wpUserId) throws SQLException {
		String methodName = "getAttributesByName";
		boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmtAllAttributes = null;
		ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "wpUserId=" + wpUserId);
			}
			CustomAttribute customAttribute = null;
			conn = dataSource.getConnection();
			stmtAllAttributes = conn.prepareStatement(SQL_GET_ALL_ATTRIBUTES);
			List<CustomAttribute> customAttributeList = new ArrayList<CustomAttribute>();
			rs = stmtAllAttributes.executeQuery();
			while(rs.next()) {
				// buildCustomAttribute reads the current row of rs, so it has to run before
				// rs.next() moves the cursor on.
				customAttribute = buildCustomAttribute(rs, wpUserId);
				customAttributeList.add(customAttribute);
			}
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + customAttributeList);
			}
			return customAttributeList;
		} catch(SQLException e) {
			logger.exception(thisClass, methodName, e);
			throw e;
		} finally {
			close(rs,stmtAllAttributes,conn);
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Maps the current definition row of rs to a CustomAttribute and, for a non-null wpUserId,
	 * opens a second connection to look up that profile's stored values. The value starts as the
	 * empty string. The per-user rows are scanned until one has ATTRIBUTE_ID equal to PID, which
	 * sets the stored value and stops the scan, and each non-matching row seen before that sets
	 * DEFAULT_VALUE. Example: PID 7 with user rows 3 then 7 gives row 7's value, rows 3 and 5 give
	 * DEFAULT_VALUE, and no rows leave the empty string.
	 */
	private CustomAttribute buildCustomAttribute(ResultSet rs, String wpUserId) throws SQLException {
		String methodName = "buildCustomAtttribute";
		boolean isTraceEnabled = logger.isTraceEnabled();
		Connection connAttributes = null;
		PreparedStatement stmtAttributes = null;
		ResultSet attributeRs = null;

		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "wpUserId=" + wpUserId);
			}
			CustomAttribute customAttribute  = new CustomAttribute();

			customAttribute.setId(rs.getInt("PID"));
			customAttribute.setName(rs.getString("NAME"));
			customAttribute.setI18nDescription(rs.getString("I18NKEY_DESCRIPTION"));
			customAttribute.setI18nLabel(rs.getString("I18NKEY_LABEL"));
			customAttribute.setI18nContextualHelp(rs.getString("I18NKEY_CONTEXTUAL_HELP"));
			customAttribute.setI18nValidationMessage(rs.getString("I18NKEY_VALIDATION_MESSAGE"));
			customAttribute.setRequired(rs.getInt("REQUIRED"));
			customAttribute.setDataType(rs.getString("DATATYPE"));
			customAttribute.setDisplayPane(rs.getString("PROFILE_PANE"));
			customAttribute.setValue("");
			customAttribute.setDefaultValue(rs.getString("DEFAULT_VALUE"));

			if (wpUserId != null)
			{
				connAttributes = dataSource.getConnection();
				stmtAttributes = connAttributes.prepareStatement(SQL_GET_ATTRIBUTES_BY_PROFILEID);
				stmtAttributes.setString(1, wpUserId);
				attributeRs = stmtAttributes.executeQuery();
				while(attributeRs.next()) {
					if (attributeRs.getInt("ATTRIBUTE_ID") == rs.getInt("PID")) {
						customAttribute.setValue(attributeRs.getString("ATTRIBUTE_VALUE"));
						break;
					} else {
						customAttribute.setValue(rs.getString("DEFAULT_VALUE"));
					}
				}
			}
			return customAttribute;
		}catch(SQLException e) {
			logger.exception(thisClass, methodName, e);
			throw e;
		}finally {
			// Only the per-user lookup resources are closed here; rs belongs to the caller and
			// stays open for its loop.
			close(attributeRs,stmtAttributes,connAttributes);
			logger.traceExit(this, methodName);
		}
	}


	/**
	 * For each listed attribute, deletes the profile's existing row for that attribute id and
	 * inserts the new value. A null list changes nothing, but the commit still runs. Any exception
	 * leaves committed false, and the finally block then rolls back, so a partial set of deletes
	 * and inserts is not kept.
	 */
	public void updateCustomAttributes(String uid, List<CustomAttribute> customAttributes) throws JdbcInsertException, SQLException {
		String methodName = "updateCustomAttributes";
		boolean isTraceEnabled = logger.isTraceEnabled();
		Connection connUpdate = null;
		PreparedStatement stmtDelAttributes = null;
		PreparedStatement stmtUpdateAttributes = null;
		ResultSet rs = null;
		String profileId;
		boolean committed = false;

		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "uid=" + uid);
			}

			connUpdate = dataSource.getConnection();
			// Auto-commit is off so every delete and insert for the list lands in the single
			// commit at the end of the try block. It is switched back on before the connection is closed.
			connUpdate.setAutoCommit(false);
			// uid is used directly as the PROFILE_ID column value.
			profileId = uid;
			if (customAttributes != null) {
				for (CustomAttribute customAttribute : customAttributes) {
					// The delete runs before the insert, so an attribute id repeated in the list
					// ends with only its last value inside the same transaction.
					stmtDelAttributes = connUpdate.prepareStatement(DELETE_ATTRIBUTE_BY_PROFILE_ID_AND_ATTRIBUTE_ID);
					stmtDelAttributes.setString(1, profileId);
					stmtDelAttributes.setInt(2, customAttribute.getId());
					stmtDelAttributes.executeUpdate();
					stmtDelAttributes.close();
					String value = customAttribute.getValue();
					int attributeId = customAttribute.getId();
					stmtUpdateAttributes = connUpdate.prepareStatement(SQL_INSERT_ATTRIBUTE_BY_PROFILEID);
					stmtUpdateAttributes.setString(1, value);
					stmtUpdateAttributes.setInt(2, attributeId);
					stmtUpdateAttributes.setString(3, profileId);
					stmtUpdateAttributes.executeUpdate();
					stmtUpdateAttributes.close();
				}
			}
			connUpdate.commit();
			committed = true;
		}finally {
			if (connUpdate != null) {
				if (!committed) {
					connUpdate.rollback();
				}
				// Auto-commit is restored before the connection goes through close, whether the
				// transaction committed or rolled back.
				connUpdate.setAutoCommit(true);
			}
			// The last statement of each kind was already closed inside the loop; JDBC defines
			// closing a closed statement as having no effect.
			close(null, stmtDelAttributes, null);
			close(rs, stmtUpdateAttributes ,connUpdate);
			logger.traceExit(this, methodName);
		}
	}


	/**
	 * Removes every per-user attribute row for profileId in one statement; the definitions in
	 * PROFILE_ATTRIBUTES_ALL are untouched, and zero matching rows is not treated as an error.
	 */
	public void deleteCustomAttributes(String profileId) throws JdbcInsertException, SQLException {
		String methodName = "deleteCustomAttributes";
		boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmtDelAttributes = null;
		ResultSet rs = null;

		try
		{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "profileId=" + profileId);
			}
			conn = dataSource.getConnection();
			stmtDelAttributes = conn.prepareStatement(DELETE_ATTRIBUTE_BY_PROFILE_ID);
			stmtDelAttributes.setString(1, profileId);
			stmtDelAttributes.executeUpdate();
		}finally {
			close(rs, stmtDelAttributes ,conn);
			logger.traceExit(this, methodName);
		}
	}


	/**
	 * Inserts a per-user value row under profile uid for each given attribute. The full definition
	 * list is loaded first, with a null user id so that no per-user lookup runs. Each incoming
	 * attribute takes the id of a definition whose name matches ignoring case; with several
	 * matches the last one wins. Attributes still left with a null or -1 id are first created in
	 * PROFILE_ATTRIBUTES_ALL and take the generated PID. No delete runs, so existing rows for the
	 * same attribute are not replaced here.
	 */
	public void createCustomAttribute(String uid, List<CustomAttribute> customProfileAttributes) throws JdbcInsertException, SQLException {
		String methodName = "createCustomAttributes";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);
			conn = dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_GET_ALL_ATTRIBUTES);
			rs = stmt.executeQuery();
			List<CustomAttribute> existingAttributeNames = new ArrayList<CustomAttribute>();
			while(rs.next()) {
				existingAttributeNames.add(buildCustomAttribute(rs,null));
			}						
			
			for(CustomAttribute ca: customProfileAttributes)
			{
				for (CustomAttribute existing: existingAttributeNames)
				{
					if (existing.name.equalsIgnoreCase(ca.name))
					{
						ca.id=existing.id;
					}
				}
				
				if(ca.id == null || ca.id == -1)
				{
					// attribute doesn't exist in PROFILE_ATTRIBUTES_ALL yet, so add it
					ca.id = addCustomAttributeForAll(ca);				
				}
								
				// Closes the statement from the previous step before preparing the next insert;
				// the definitions were already copied into existingAttributeNames.
				stmt.close();
				stmt = conn.prepareStatement(SQL_INSERT_ATTRIBUTE_BY_PROFILEID);
				stmt.setString(1, ca.getValue());
				stmt.setInt(2, ca.getId());
				stmt.setString(3, uid);
				stmt.execute();			
			}
		}finally {
			close(rs,stmt,conn);
			logger.traceExit(this, methodName);
		}
	}


	/**
	 * Inserts a new definition row built from ca on its own connection and returns the
	 * database-generated PID. CUSTOM is written as 0 whatever ca holds. An insert that affects
	 * zero rows raises JdbcInsertException.
	 */
	private int addCustomAttributeForAll(CustomAttribute ca) throws SQLException, JdbcInsertException {
		String methodName = "addCustomAttributeForAll";
		Connection conn = dataSource.getConnection();
		PreparedStatement stmt = conn.prepareStatement(SQL_INSERT_ATTRIBUTE_FOR_ALL_USERS, Statement.RETURN_GENERATED_KEYS);
		ResultSet rs = null;
		try
		{
			logger.traceEntry(this, methodName);			

			stmt.setString(1, ca.getName());
			stmt.setString(2, ca.getI18nDescription());
			stmt.setString(3, ca.getI18nLabel());
			stmt.setString(4, ca.getI18nContextualHelp());
			stmt.setString(5, ca.getI18nValidationMessage());
			stmt.setInt(6, ca.getRequired());
			stmt.setString(7, ca.getDataType());
			stmt.setString(8, ca.getDisplayPane());
			stmt.setInt(9, 0);
			stmt.setString(10, ca.getDefaultValue());
			if (0 == stmt.executeUpdate()) {
				logger.trace(thisClass, methodName, "Custom attribute " + ca.getName() + " not inserted into PROFILE_ATTRIBUTES_ALL");
				throw new JdbcInsertException("Custom attribute " + ca.getName() + " not inserted into PROFILE_ATTRIBUTES_ALL");
			}
			rs = stmt.getGeneratedKeys();
			rs.next();
			// Reads the key by the column name PID from the single generated-keys row of this
			// one-row insert.
			return rs.getInt("PID");
		} finally {
			close(rs,stmt,conn);
			logger.traceExit(this, methodName);
		}			
	}

	/**
	 * Returns the same instance as getSingleton, typed as the JdbcUtils base class.
	 */
	public static JdbcUtils singleton() {
		return getSingleton();
	}
	
}
