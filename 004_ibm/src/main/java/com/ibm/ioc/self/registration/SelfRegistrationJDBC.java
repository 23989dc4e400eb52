/*
 * Keeps pending self-registrations in the IOC.SelfRegistration table and later turns one into a
 * security user. resgisterTheUser inserts a row keyed by a freshly generated UUID.
 * validateAndCreateUser first asks isUIDAlreadyActivated about that UUID, then reads the row,
 * builds a User with one group and hands it to SecurityDataService, mapping its exceptions to
 * status codes. markEntryAsActivated and deleteTheEntry update or remove the row afterwards, and
 * the removeEntryFromRegistrationTable property decides which of them gives "activated" its
 * meaning. Each database method opens its own connection from the JdbcUtils data source, turns off
 * auto-commit, commits explicitly and closes in finally; the lazily created singleton holds no
 * other state.
 */
package com.ibm.ioc.self.registration;

import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SelfRegistrationLogger;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.SecurityDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.ioc.uuid.UUID;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.codec.binary.Base64;

/**
 * JDBC implementation of the SelfRegistration
 */

public class SelfRegistrationJDBC {

	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Example Corp.\n\n" +
					"5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final ISSLogger logger = SelfRegistrationLogger.singleton();
	/**
	 * The nine placeholders are filled by index 1 to 9 in this column order, and UUID comes last
	 * because the method generates it.
	 */
	private static final String SELF_REGISTRATION_SQL = "INSERT INTO IOC.SelfRegistration(FIRSTNAME,LASTNAME,CITY,COUNTRY,PREFERREDLANGUAGE,EMAIL,PASSWORD,USERNAME,UUID) VALUES (?,?,?,?,?,?,?,?,?)";
	/**
	 * Has no ACTIVATED filter, so it returns the row whether or not it was already activated;
	 * validateAndCreateUser reads these columns by name.
	 */
	private static final String SELF_REGISTRATION_QUERY_SQL = "SELECT FIRSTNAME,LASTNAME,CITY,COUNTRY,PREFERREDLANGUAGE,EMAIL,PASSWORD,USERNAME FROM IOC.SelfRegistration where UUID=?";
	private static final String SELF_REGISTRATION_DELETE_SQL = "DELETE IOC.SelfRegistration where UUID=?";
	private static final String SELF_REGISTRATION_MARK_AS_ACTIVATED_SQL = "UPDATE IOC.SelfRegistration SET ACTIVATED = 1 where UUID=?";
	/**
	 * Used when rows are kept after activation: an ID comes back only once ACTIVATED has been set
	 * to 1.
	 */
	private static final String SELF_REGISTRATION_IS_ACTIVATED_SQL = "SELECT ID FROM IOC.SelfRegistration where ACTIVATED = 1 AND UUID=?";
	/**
	 * Used when rows are removed after activation: if the row still exists, the UUID has not been
	 * consumed yet.
	 */
	private static final String SELF_REGISTRATION_IS_ACTIVATED1_SQL = "SELECT ID FROM IOC.SelfRegistration where UUID=?";
	/**
	 * volatile is what lets double-checked locking publish a fully constructed instance to other
	 * threads.
	 */
	private static volatile SelfRegistrationJDBC singleton = null;
	private static final Class<SelfRegistrationJDBC> thisClass = SelfRegistrationJDBC.class;

	public static SelfRegistrationJDBC singleton() {
		final String methodName = "singleton";

		try {
			logger.traceEntry(thisClass, methodName);

			// The outer check skips the lock once the instance exists, and the inner check stops
			// two threads that both saw null from each creating one.
			if (singleton == null) {
				synchronized (SelfRegistrationJDBC.class) {
					if (singleton == null)
						singleton = new SelfRegistrationJDBC();
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/** 
	 * param SelfRegistration object
	 * return the SelfRegistration object with its uniqueid set,
	 * or null in case of fail to store in DB
	 */
	public SelfRegistration resgisterTheUser(SelfRegistration srObj) {
		final String methodName = "resgisterTheUser";

		Connection connection = null;
		DataSource ds = null;
		PreparedStatement ps = null;

		boolean sucess = false;
		try {
			logger.traceEntry(this, methodName);
			ds = JdbcUtils.singleton().getDataSource();
			connection = ds.getConnection();
			// With auto-commit off, the insert becomes visible only at the commit after execute.
			if (connection != null)
				connection.setAutoCommit(false);

			ps = connection.prepareStatement(SELF_REGISTRATION_SQL);
			ps.setString(1,srObj.getFirstName()); 
			ps.setString(2, srObj.getLastName());
			ps.setString(3, srObj.getCity());
			ps.setString(4,srObj.getCountry()); 
			ps.setString(5, srObj.getPreferredLanguage());
			ps.setString(6, srObj.getEmail());
			// The stored password is the Base64 text from encodeDBPassword, and a null password
			// stays null.
			ps.setString(7, encodeDBPassword(srObj.getPassword()));
			ps.setString(8, srObj.getUsername());
			// This UUID is the key every other method looks rows up by. It is set on srObj only
			// after the commit succeeds, so after a failure the object is left unchanged.
			String uniqueID = UUID.createUUID();
			ps.setString(9,uniqueID);
			ps.execute();
			connection.commit();
			srObj.setUniqueid(uniqueID);
			sucess=true;

			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "sucess "+sucess);
		} catch (SQLException e) {
			if(logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			// Any SQLException makes the method return null; finally still closes the statement
			// and connection, and runtime exceptions propagate.
			return null;
		}finally {
			// Close errors are swallowed so they cannot replace the method's result.
			try {
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			}catch(SQLException e) {}

			logger.traceExit(this, methodName);
		}
		return srObj;
	}

	/** 
	 * param UniqueId Registered with
	 * return void
	 * 
	 */
	public void deleteTheEntry(String uuid) {
		final String methodName = "deleteTheEntry";

		Connection connection = null;
		DataSource ds = null;
		PreparedStatement ps = null;

		try {
			logger.traceEntry(this, methodName);
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "uuid:"+uuid);
			ds = JdbcUtils.singleton().getDataSource();
			connection = ds.getConnection();
			if (connection != null)
				connection.setAutoCommit(false);
			ps = connection.prepareStatement(SELF_REGISTRATION_DELETE_SQL);						
			ps.setString(1,uuid);
			// The update count is ignored and failures are only logged when tracing is on, so
			// callers cannot tell whether a row was removed.
			ps.executeUpdate();
			connection.commit();
		} catch (SQLException e) {
			if(logger.isTraceEnabled())
				logger.exception(this, methodName, e);
		}finally {
			try {
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			}catch(SQLException e) {}

			logger.traceExit(this, methodName);
		} 
	}

	public void markEntryAsActivated(String uuid) {
		final String methodName = "markEntryAsActivated";

		Connection connection = null;
		DataSource ds = null;
		PreparedStatement ps = null;

		try {
			logger.traceEntry(this, methodName);
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "uuid:"+uuid);

			ds = JdbcUtils.singleton().getDataSource();
			connection = ds.getConnection();
			if (connection != null)
				connection.setAutoCommit(false);

			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "SQL Query +"+SELF_REGISTRATION_MARK_AS_ACTIVATED_SQL);

			ps = connection.prepareStatement(SELF_REGISTRATION_MARK_AS_ACTIVATED_SQL);						
			ps.setString(1,uuid);
			// An unknown UUID updates zero rows and gives no signal to the caller.
			ps.executeUpdate();
			connection.commit();
		} catch (SQLException e) {
			if(logger.isTraceEnabled())
				logger.exception(this, methodName, e);
		}finally {
			try {
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			}catch(SQLException e) {}

			logger.traceExit(this, methodName);
		} 

	}
	/**
	 * param UUID
	 * return boolean indicating if the uid is already activated.
	 *  TRUE if already activated
	 *  FALSE if not yet activated
	 */
	public boolean isUIDAlreadyActivated(String uuid) {
		final String methodName = "isUIDAlreadyActivated";

		Connection connection = null;
		DataSource ds = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		boolean isActivated=false;
		try {
			logger.traceEntry(this, methodName);
			if(logger.isTraceEnabled()) {
				logger.trace(this, methodName, "uuid:"+uuid);
				logger.trace(this, methodName, "SQL Query :"+SELF_REGISTRATION_IS_ACTIVATED_SQL);
			}	
			ds = JdbcUtils.singleton().getDataSource();

			connection = ds.getConnection();
			if (connection != null)
				connection.setAutoCommit(false);
			// The property defaults to true and decides whether the presence of a row means
			// pending or activated.
			boolean removeEntryFromRegistrationTable = SyspropDataService.singleton().getAsBoolean(null, null, null, "removeEntryFromRegistrationTable", true);
			if(removeEntryFromRegistrationTable) {
				if(logger.isTraceEnabled())
					logger.trace(this, methodName, "Remove Entry from Table is TRUE ");
				ps = connection.prepareStatement(SELF_REGISTRATION_IS_ACTIVATED1_SQL);

			}else ps = connection.prepareStatement(SELF_REGISTRATION_IS_ACTIVATED_SQL);

			ps.setString(1,uuid);
			rs = ps.executeQuery();
			// id stays 0 when no row matches, so real rows are taken to have a positive ID.
			int id=0;
			if (rs.next()) {
				id = rs.getInt("ID");
			}
			// Worked cases: in remove mode, no row gives id 0, which is reported as activated. In
			// keep mode, a row with ACTIVATED=1 and ID 42 is reported as activated, while a row
			// not yet flagged matches nothing and is reported as not activated.
			if(removeEntryFromRegistrationTable) {
				if(id==0) {
					isActivated=true;
				}

			}else if(id > 0) {
				isActivated=true;
			}
			// The commit ends the read-only transaction before the connection is closed.
			connection.commit();

			if(logger.isTraceEnabled()) {
				logger.trace(this, methodName, "isActivated :"+isActivated);
				logger.trace(this, methodName, "ID :"+id);
			}

		} catch (SQLException e) {
			if(logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			// A database error is reported as activated, so validateAndCreateUser returns 3 rather
			// than creating a user.
			isActivated=true;
		}finally {

			try {
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			}catch(SQLException e) {}

			logger.traceExit(this, methodName);
		}

		return isActivated;
	}

	/** Param uuid
	 * Validate the uuid and Create user in the security service
	 * return int status  
	 * 1 if registration is successful 
	 * 2 if user already exist
	 * 3 if the uuid is already activated
	 * 4 if not authorized to create a user
	 * 5 if there are internal errors
	 */
	public int validateAndCreateUser(String uuid) {
		final String methodName = "validateAndCreateUser";

		Connection connection = null;
		DataSource ds = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		User user = new User();
		boolean devMode = false;
		try {
			logger.traceEntry(this, methodName);
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "uuid:"+uuid);
			ds = JdbcUtils.singleton().getDataSource();
			/* Obtaining a Connection object */
			connection = ds.getConnection();
			if (connection != null)
				connection.setAutoCommit(false);
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "SELF_REGISTRATION_QUERY_SQL :"+SELF_REGISTRATION_QUERY_SQL);
			ps = connection.prepareStatement(SELF_REGISTRATION_QUERY_SQL);						
			ps.setString(1,uuid);

			// isUIDAlreadyActivated opens a second connection while this one is open. Returning
			// here still runs finally, which closes ps and the connection.
			if(isUIDAlreadyActivated(uuid)) {
				return 3;
			}

			//Executing the query to get the user details.
			rs = ps.executeQuery();
			// A missing row also yields 3, the same code as an already activated UUID.
			if (rs.next()) {
				user.uid = rs.getString("USERNAME");

				if(logger.isTraceEnabled())
					logger.trace(this, methodName, "password:****");
				String pass = rs.getString("PASSWORD");
				if(logger.isTraceEnabled())
					logger.trace(this, methodName, "pass:****");
				user.password = (pass);
				// The password handed to createUser is the stored Base64 text exactly as read,
				// with no decoding here.
				user.password = rs.getString("PASSWORD");

				//devMode is a variable to check whether you want to create test user or actual user.
				//if the flag devMode is true a user will be created without email id and 
				//if it is false a user will get created with email id
				devMode = SyspropDataService.singleton().getAsBoolean(null, null, null, "srDevMode", false);
				if(logger.isTraceEnabled())
					logger.trace(this, methodName, "devMode:"+devMode);

				// srDevMode defaults to false, so EMAIL is copied unless the property is set.
				if (devMode == false) {
					user.email = rs.getString("EMAIL");
				}

				user.preferredLanguage = rs.getString("PREFERREDLANGUAGE");
				user.firstName = rs.getString("FIRSTNAME");
				user.lastName = rs.getString("LASTNAME");
				// Example: "Ana" and "Lee" give "Ana Lee"; a null name part becomes the text
				// "null" through string concatenation.
				user.commonName = rs.getString("FIRSTNAME") +" "+rs.getString("LASTNAME");

				//Group name is read from the selfRegistrationGroupName system property
				List <IData> groups = new ArrayList <IData>();
				Group group = new Group();
				// Exactly one group is assigned, and "CityWideExecutive" is used when the property
				// is unset.
				group.name = SyspropDataService.singleton().getAsString(null, null, null, "selfRegistrationGroupName", "CityWideExecutive");
				groups.add(group);
				user.setGroups(groups);
			} else {
				return 3;
			}
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "user obj :"+user.toString());
			// The row is neither marked nor deleted here, so markEntryAsActivated or
			// deleteTheEntry must be called separately. Exceptions thrown by createUser map to the
			// codes below.
			SecurityDataService.singleton().createUser(user);
		} catch (SQLException e) {
			if(logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			return 5;
		}catch (InternalServerErrorException e) {
			if(logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			return 5;
		}catch (ForbiddenException e) {
			if(logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			return 4;
		}catch (ConflictException e) {
			if(logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			return 2;
		}finally {
			//Finally block is executed to close the PreparedStatement and the Connection
			try {
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			}catch(SQLException e) {
				if(logger.isTraceEnabled())
					logger.exception(this, methodName, e);
			}
			logger.traceExit(this, methodName);
		}
		// Reached only when createUser returns normally.
		return 1;
	}

	/**
	 * Password Encoder
	 * @param password
	 * @return the Base64 encoded password, null if password is null
	 */
	private String encodeDBPassword(String password) {
		String method = "encodeDBPassword";

		try {
			logger.traceEntry(this, method);
			if (password == null) {
				return null;
			}

			// getBytes uses the platform default charset, so the bytes of non-ASCII passwords
			// depend on the JVM. Base64 output is ASCII, so reading it back as ISO-8859-1 loses
			// nothing; for example "abc" becomes "YWJj".
			byte[] bytes = password.getBytes();
			String encryptedValue = "[xor]".concat(new String(Base64.encodeBase64(bytes), "8859_1"));
			encryptedValue = new String(Base64.encodeBase64(bytes), "8859_1");
			return encryptedValue;
		}
		catch (UnsupportedEncodingException e) {
			// "8859_1" is a standard charset alias on the Java platform; if it were rejected, the
			// unencoded password would be returned.
			logger.exception(this, method, e);
			// return original
			return password;
		}
		finally {
			logger.traceExit(this, method);
		}
	}


}
