package com.ibm.ioc.ask.dataStore;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.SchemaLogger;
import com.ibm.ioc.ask.util.Utility;
import com.ibm.ioc.ask.util.connectionpool.JDCConnectionPool;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

/**
 * Schema store backed by the ASK.SCHEMA table. storeDataSchema takes a pooled connection per call
 * and commits each statement on its own; storeDataSchemaConnection runs on sharedConnection and
 * rolls the whole transaction back on any failure.
 */
public class Db2DataStore extends AbstractDataStore
{
    // ///////////////////////////////////////////
    //
    // Logger implementation
    //
    // ///////////////////////////////////////////
    private static final ILogger schemaLogger = SchemaLogger.singleton();
    
    /** Connection pool object to acquire database connections through */
    private JDCConnectionPool pool = null;

    /** Shared database connection for multiple requests **/
    private Connection sharedConnection = null;
        
    
    /**
	 * AbstractDataStore Overridable Methods
	 */
	
    /**
	 * Stores a new Schema if the SchemaID doesnt already exist, otherwise updates the old Schema with any new data
	 * 
	 * @param msg Message to log data to
	 * @param s Schema to add/update in the datastore
	 */
	@Override
	public void storeDataSchema(Message msg, Schema s) 
	{
		String methodName = "storeDataSchema";
		PreparedStatement ps = null;		
		Connection connection = null;
		ResultSet rs = null;
		boolean newSchema = true;
		FileReader is = null;
		
		try 
		{	
			connection = pool.getConnection();
			// With autocommit on, the existence check and the insert or update below are separate
			// statements, each committed on its own.
			connection.setAutoCommit(true);			

			//query to check if unique database entry
			String query = "SELECT SCHEMA_ID FROM ASK.SCHEMA";

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			// Every SCHEMA_ID is scanned and compared ignoring case, so an ID that differs only in
			// case counts as existing and takes the update path.
			while(rs.next()) 
			{
				if (rs.getString("SCHEMA_ID").equalsIgnoreCase(s.getSchemaId())) 
				{
					newSchema = false;
				}
			}

			rs.close();
			rs = null;
			ps.close();
			ps = null;

			if (newSchema) 
			{
				//insert new schema into database
				query = "INSERT INTO ASK.SCHEMA VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
				// The INSERT names no columns, so the 13 parameters must follow the table's column
				// order exactly.
				ps = connection.prepareStatement(query);

				try 
				{
					is = new FileReader(s.getFile());

					ps.setString(1, s.getSchemaId());
					ps.setString(2, s.getSchemaName());
					ps.setString(3, s.getSchemaDescription());
					ps.setString(4, s.getOwner());
					ps.setString(5, s.getSolutionId());					
					ps.setString(6, Utility.parseString(s.isEnabled()));
					ps.setString(7, Utility.parseString(s.isActive()));
					ps.setString(8, s.getValidation().toString());
					ps.setString(9, s.getSchemaPermission().toString());
					// The file is streamed as a character column; its length is cast to int
					// because this setCharacterStream overload takes an int.
					ps.setCharacterStream(10, is, (int)s.getFile().length());

					String currName = null;					
					String uuidName = null;
					String strippedName = null;
					try
					{
					    // The file name is split at its last '-'. With no '-', lastIndexOf gives
					    // -1, substring(0, -1) throws, and both parts stay null. strippedName is
					    // only set if the first substring succeeds.
					    uuidName = s.getFile().getName().substring(0, s.getFile().getName().lastIndexOf("-"));
					    strippedName = s.getFile().getName().substring(s.getFile().getName().lastIndexOf("-") + 1);
					}
					catch(IndexOutOfBoundsException ioobe)
					{
					}

					UUID uuid;
					// Serializes UUID generation across all instances of this class.
					synchronized(Db2DataStore.class)
					    {
						uuid = UUID.randomUUID();
					    }
					// FILE_NAME always gets a fresh UUID prefix, and the text before the last '-'
					// is dropped. For example, "old-report.xml" becomes "<uuid>-report.xml",
					// "my-schema.xml" becomes "<uuid>-schema.xml", and "report.xml" becomes
					// "<uuid>-report.xml".
					if (uuidName != null && strippedName != null) {
					    currName = new String(uuid.toString() + "-" + strippedName);
					}
					else {
					    currName = new String(uuid.toString() + "-" + s.getFile().getName());
					}
					ps.setString(11, currName);

                    // A missing create date defaults to now for this row only; the Schema object
                    // itself is not changed.
                    Date createDate = s.getCreateDate();
                    if (createDate == null)
                    {
                        createDate = new Date();
                        ps.setDate(12, Utility.parseDate(createDate));
                    }
                    else
                    {
                        ps.setDate(12, Utility.parseDate(s.getCreateDate()));    
                    }
					
					ps.setDate(13, null);

					int count = ps.executeUpdate();

					// Closed and nulled here so the finally block does not close them a second
					// time.
					is.close();
					is = null;
					ps.close();
					ps = null;

					// A count of 0 is reported as a failure through msg; no exception is thrown.
					if (count > 0) 
					{
						msg.setLogElement("Successfully saved schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.success);
						schemaLogger.trace(this, methodName, msg);
					}
					else 
					{
						msg.setLogElement("Error saving schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.fail);
						schemaLogger.trace(this, methodName, msg);
					}
				}
				catch (FileNotFoundException fnfe) 
				{
					msg.setLogElement("Error saving schema object: " + fnfe.getMessage());
					msg.setStatus(Message.Status.fail);
					schemaLogger.trace(this, methodName, msg);
					schemaLogger.exception(this, methodName, fnfe);
				}
				catch (IOException ioe) 
				{
					msg.setLogElement("Error saving schema object: " + ioe.getMessage());
					msg.setStatus(Message.Status.fail);
					schemaLogger.trace(this, methodName, msg);
					schemaLogger.exception(this, methodName, ioe);	
				}
			}
			else 
			{
				//update existing schema in database
				query = "UPDATE ASK.SCHEMA SET SCHEMA_NAME=?, SCHEMA_DESCRIPTION=?, SCHEMA_OWNER=?, SOLUTION_ID=?, MODIFIED_DATE=?, IS_ENABLED=?, IS_ACTIVE=?, VALIDATION=?, PERMISSION=?, FILE=?, FILE_NAME=? WHERE SCHEMA_ID=?";

				ps = connection.prepareStatement(query);

				try 
				{
					is = new FileReader(s.getFile());

					ps.setString(1, s.getSchemaName());
					ps.setString(2, s.getSchemaDescription());
					ps.setString(3, s.getOwner());
					ps.setString(4, s.getSolutionId());
					// The modified date is taken from the schema as given, with no default
					// applied.
					ps.setDate(5, Utility.parseDate(s.getModifiedDate()));
					ps.setString(6, Utility.parseString(s.isEnabled()));
					ps.setString(7, Utility.parseString(s.isActive()));
					ps.setString(8, s.getValidation().toString());
					ps.setString(9, s.getSchemaPermission().toString());
					ps.setCharacterStream(10, is, (int)s.getFile().length());

					String currName = null;
					String uuidName = null;
					String strippedName = null;
					try
					{
					    uuidName = s.getFile().getName().substring(0, s.getFile().getName().lastIndexOf("-"));
					    strippedName = s.getFile().getName().substring(s.getFile().getName().lastIndexOf("-") + 1);
					}
					catch(IndexOutOfBoundsException ioobe)
					{
					}
					UUID uuid;
					synchronized(Db2DataStore.class)
					    {
						uuid = UUID.randomUUID();
					    }
					if (uuidName != null && strippedName != null)
					    {
						currName = new String(uuid.toString() + "-" + strippedName);
					    }
					else
					    {
						currName = new String(uuid.toString() + "-" + s.getFile().getName());
					    }
					ps.setString(11, currName);
					ps.setString(12, s.getSchemaId());

					int count = ps.executeUpdate();

					is.close();
					is = null;
					ps.close();
					ps = null;

					if (count > 0)
					{
						msg.setLogElement("Succesfully updated schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.success);
						schemaLogger.trace(this, methodName, msg);
					}
					else 
					{
						msg.setLogElement("Error updating schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.fail);
						schemaLogger.trace(this, methodName, msg);
					}
				}
				catch (FileNotFoundException fnfe)
				{						
					msg.setLogElement("Error updating schema object: " + fnfe.getMessage());
					msg.setStatus(Message.Status.fail);
					schemaLogger.trace(this, methodName, msg);
					schemaLogger.exception(this, methodName, fnfe);
				}
				catch (IOException ioe) 
				{
					msg.setLogElement("Error updating schema object: " + ioe.getMessage());
					msg.setStatus(Message.Status.fail);
					schemaLogger.trace(this, methodName, msg);
					schemaLogger.exception(this, methodName, ioe);	
				}
			}
		}
		catch (SQLException sqle)
		{			
			// The schema name is added to the log text only when it is non-null.
			if (s.getSchemaName() != null) 
			{
				msg.setLogElement("Error saving schema object: " + s.getSchemaName() + " - SQLException: " + sqle.getMessage());
			}
			else 
			{
				msg.setLogElement("Error saving schema object: " + sqle.getMessage());
			}			
			msg.setStatus(Message.Status.fail);
			schemaLogger.trace(this, methodName, msg);
			schemaLogger.exception(this, methodName, sqle);
		}
		finally 
		{	
			// Runs on every path. Close errors are swallowed, and the connection taken from the
			// pool is closed here.
			try 
			{
				if (rs != null) 
				{
					rs.close();
				}
				if (ps != null)
				{
					ps.close();
				}
				if (is != null) 
				{
					is.close();
				}
				if (connection != null) 
				{					
					connection.close();
				}
			}
			catch (IOException ioe)
			{
			}
			catch (SQLException sqle)
			{				
			}
		}
	}
	
	
	/**
	 * BATCH Methods - Uses the shared connection instead of grabbing one for each request
	 */
	public void storeDataSchemaConnection(Message msg, Schema s)
	{
		// Uses sharedConnection, which must be set and open before the call. This method never
		// commits and never sets autocommit. Any failure rolls back, closes and nulls
		// sharedConnection, discarding every earlier statement of the same transaction.
		String methodName = "storeDataSchemaConnection";
		PreparedStatement ps = null;		
		ResultSet rs = null;		
		boolean newSchema = true;
		FileReader is = null;		

		try 
		{	
			//query to check if unique database entry
			String query = "SELECT SCHEMA_ID FROM ASK.SCHEMA";

			// Same case-insensitive existence check as storeDataSchema, run on the shared
			// connection.
			ps = sharedConnection.prepareStatement(query);
			rs = ps.executeQuery();

			while(rs.next()) 
			{
				if (rs.getString("SCHEMA_ID").equalsIgnoreCase(s.getSchemaId())) 
				{
					newSchema = false;
				}
			}

			rs.close();
			rs = null;
			ps.close();
			ps = null;

			if (newSchema) 
			{
				//insert new schema into database
				query = "INSERT INTO ASK.SCHEMA VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
				ps = sharedConnection.prepareStatement(query);

				try 
				{
					is = new FileReader(s.getFile());

					ps.setString(1, s.getSchemaId());
					ps.setString(2, s.getSchemaName());
					ps.setString(3, s.getSchemaDescription());
					ps.setString(4, s.getOwner());
					ps.setString(5, s.getSolutionId());					
					ps.setString(6, Utility.parseString(s.isEnabled()));
					ps.setString(7, Utility.parseString(s.isActive()));
					ps.setString(8, s.getValidation().toString());
					ps.setString(9, s.getSchemaPermission().toString());
					// Length cast to int for the int-length setCharacterStream overload, as in
					// storeDataSchema.
					ps.setCharacterStream(10, is, (int)s.getFile().length());

					String currName = null;
					String uuidName = null;
					String strippedName = null;
					try
					{
					    // Same split at the last '-' as in storeDataSchema; a name without '-'
					    // leaves both parts null and keeps the whole name.
					    uuidName = s.getFile().getName().substring(0, s.getFile().getName().lastIndexOf("-"));
					    strippedName = s.getFile().getName().substring(s.getFile().getName().lastIndexOf("-") + 1);
					}
					catch(IndexOutOfBoundsException ioobe)
					{
					}

					UUID uuid;
					synchronized(Db2DataStore.class)
					    {
						uuid = UUID.randomUUID();
					    }
					if (uuidName != null && strippedName != null) {
					    currName = new String(uuid.toString() + "-" + strippedName);
					}
					else {
					    currName = new String(uuid.toString() + "-" + s.getFile().getName());
					}
					ps.setString(11, currName);

					Date createDate = s.getCreateDate();
					if (createDate == null)
					{
					    createDate = new Date();
					    ps.setDate(12, Utility.parseDate(createDate));
					}
					else
					{
					    ps.setDate(12,  Utility.parseDate(s.getCreateDate()));
					}
                    // Column 13 is always inserted as null.
                    ps.setDate(13, null);
					
					
					int count = ps.executeUpdate();

					is.close();
					is = null;
					ps.close();
					ps = null;

					if (count > 0) 
					{
						msg.setLogElement("Succesfully saved schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.success);
						schemaLogger.trace(this, methodName, msg);
					}
					else 
					{
						// A zero update count is treated as a failure of the whole batch, not just
						// of this schema.
						msg.setLogElement("Error saving schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.fail);
						schemaLogger.trace(this, methodName, msg);
						//force rollback of entire transaction
						if (sharedConnection != null) {
							try
							{
								// Rollback comes before close so the open transaction's work is
								// discarded rather than left to the driver. After this,
								// sharedConnection is null until something assigns it again.
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection = null;
							}
							catch (SQLException sqle)
							{
								schemaLogger.exception(this, methodName, sqle);
							}
						}
					}
				}
				catch (IOException ioe) 
				{
					// FileNotFoundException is an IOException, so a missing file also lands here
					// and rolls back the batch.
					msg.setLogElement("Error saving schema object: " + ioe.getMessage());
					msg.setStatus(Message.Status.fail);
					schemaLogger.trace(this, methodName, msg);
					schemaLogger.exception(this, methodName, ioe);	
					//force rollback of entire transaction
					if (sharedConnection != null) {
						try
						{
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						}
						catch (SQLException sqle)
						{
							schemaLogger.exception(this, methodName, sqle);
						}
					}
				}
			}
			else 
			{
				//update existing schema in database
				query = "UPDATE ASK.SCHEMA SET SCHEMA_NAME=?, SCHEMA_DESCRIPTION=?, SCHEMA_OWNER=?, SOLUTION_ID=?, MODIFIED_DATE=?, IS_ENABLED=?, IS_ACTIVE=?, VALIDATION=?, PERMISSION=?, FILE=?, FILE_NAME=? WHERE SCHEMA_ID=?";

				ps = sharedConnection.prepareStatement(query);

				try 
				{
					is = new FileReader(s.getFile());

					ps.setString(1, s.getSchemaName());
					ps.setString(2, s.getSchemaDescription());
					ps.setString(3, s.getOwner());
					ps.setString(4, s.getSolutionId());
					// The modified date is taken from the schema as given, with no default
					// applied.
					ps.setDate(5, Utility.parseDate(s.getModifiedDate()));
					ps.setString(6, Utility.parseString(s.isEnabled()));
					ps.setString(7, Utility.parseString(s.isActive()));
					ps.setString(8, s.getValidation().toString());
					ps.setString(9, s.getSchemaPermission().toString());
					ps.setCharacterStream(10, is, (int)s.getFile().length());

					String currName = null;
					String uuidName = null;
					String strippedName = null;
					try
					{
					    uuidName = s.getFile().getName().substring(0, s.getFile().getName().lastIndexOf("-"));
					    strippedName = s.getFile().getName().substring(s.getFile().getName().lastIndexOf("-") + 1);
					}
					catch(IndexOutOfBoundsException ioobe)
					{
					}
					UUID uuid;
					synchronized(Db2DataStore.class)
					    {
						uuid = UUID.randomUUID();
					    }
					if (uuidName != null && strippedName != null) {
					    currName = new String(uuid.toString() + "-" + strippedName);
					}
					else {
					    currName = new String(uuid.toString() + "-" + s.getFile().getName());
					}
					ps.setString(11, currName);
					ps.setString(12, s.getSchemaId());

					int count = ps.executeUpdate();

					is.close();
					is = null;
					ps.close();
					ps = null;

					if (count > 0)
					{
						msg.setLogElement("Succesfully updated schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.success);
						schemaLogger.trace(this, methodName, msg);
					}
					else 
					{
						msg.setLogElement("Error updating schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.fail);
						schemaLogger.trace(this, methodName, msg);
						//force rollback of entire transaction
						if (sharedConnection != null) {
							try
							{
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection = null;
							}
							catch (SQLException sqle)
							{
								schemaLogger.exception(this, methodName, sqle);
							}
						}
					}
				}
				catch (IOException ioe) 
				{
					msg.setLogElement("Error updating schema object: " + ioe.getMessage());
					msg.setStatus(Message.Status.fail);
					schemaLogger.trace(this, methodName, msg);
					schemaLogger.exception(this, methodName, ioe);	
					//force rollback of entire transaction
					if (sharedConnection != null) {
						try
						{
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						}
						catch (SQLException sqle)
						{
							schemaLogger.exception(this, methodName, sqle);
						}
					}
				}
			}
		}
		catch (SQLException sqle)
		{			
			// SQL errors from the check, insert or update all end here and roll back the shared
			// transaction.
			if (s.getSchemaName() != null) 
			{
				msg.setLogElement("Error saving schema object: " + s.getSchemaName() + " - SQLException: " + sqle.getMessage());
			}
			else 
			{
				msg.setLogElement("Error saving schema object: " + sqle.getMessage());
			}			
			msg.setStatus(Message.Status.fail);
			schemaLogger.trace(this, methodName, msg);
			schemaLogger.exception(this, methodName, sqle);
			//force rollback of entire transaction
			if (sharedConnection != null) {
				try
				{
					sharedConnection.rollback();
					sharedConnection.close();
					sharedConnection = null;
				}
				catch (SQLException sqle2)
				{
					schemaLogger.exception(this, methodName, sqle2);
				}
			}
		}
		finally 
		{	
			// Only statement-level resources are closed here; sharedConnection stays open unless a
			// failure above already closed it.
			try 
			{
				if (rs != null) 
				{
					rs.close();
				}
				if (ps != null)
				{
					ps.close();
				}
				if (is != null) 
				{
					is.close();
				}
			}
			catch (IOException ioe)
			{
			}
			catch (SQLException sqle)
			{
				// Unlike storeDataSchema, SQL close errors are logged here; IO close errors are
				// still ignored.
				schemaLogger.exception(this, methodName, sqle);
			}
		}
	}
}
