package com.ibm.ioc.ask.dataStore;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.ModelPermission;
import com.ibm.ioc.ask.client.entity.SchemaPermission;
import com.ibm.ioc.ask.client.entity.Validation;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.dataStore.entity.Solution;
import com.ibm.ioc.ask.logger.EngineLogger;
import com.ibm.ioc.ask.logger.ExecutionLogger;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.ModelLogger;
import com.ibm.ioc.ask.logger.SchemaLogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import com.ibm.ioc.ask.logger.SolutionLogger;
import com.ibm.ioc.ask.util.PropsUtils;
import com.ibm.ife.util.connectionpool.JDCConnectionPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;
import com.ibm.ioc.ask.util.Utility;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Date;
import java.util.UUID;
import java.io.FileInputStream;
import com.ibm.ioc.ask.dataStore.entity.DataType;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import java.util.Iterator;
import com.ibm.ioc.ask.client.entity.DiagnosticTestModel;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import com.ibm.ioc.ask.rest.client.entity.AskEnum;
import java.util.Calendar;

public class Db2DataStore extends AbstractDataStore
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
	/**
	 * Loggers are class-wide singletons fetched once. Methods pass this object and their own
	 * method name, and each method mostly uses the logger for the entity it handles, so a failure
	 * is recorded in that area's log; construction and connection tests use the execution logger.
	 */
	private static final ILogger executionLogger = ExecutionLogger.singleton();
	private static final ILogger engineLogger = EngineLogger.singleton();
	private static final ILogger modelLogger = ModelLogger.singleton();
	private static final ILogger schemaLogger = SchemaLogger.singleton();
	private static final ILogger sequenceLogger = SequenceLogger.singleton();
	private static final ILogger solutionLogger = SolutionLogger.singleton();
	/**
	 * Built by either constructor from the driver, url, user and password properties. It stays
	 * null if reading the properties or creating the pool throws, and then every method that calls
	 * pool.getConnection or destroy throws NullPointerException.
	 */
	private JDCConnectionPool pool;
	/**
	 * Holds one open transaction for the batch methods. Only the boolean constructor sets it, with
	 * auto-commit off; the batch methods clear it to null after a rollback, and
	 * commitSharedConnection clears it after commit. While it is null, a batch method that
	 * prepares a statement on it throws NullPointerException, which the batch methods do not
	 * catch.
	 */
	private Connection sharedConnection = null;
	private static final boolean useUnique = true;
	/**
	 * Kept false, so getModels leaves out every model whose ID is listed as a default model in
	 * DIAGNOSTIC_ENGINE_MODEL. Changing it to true makes getModels return those models as well,
	 * each with its file copied locally.
	 */
	private static final boolean showDiagnosticModel = false;

	/**
	 * Reads the connection settings and builds the pool; no connection is opened yet. A failure is
	 * only logged and the constructor still completes, leaving pool null, so callers cannot tell
	 * from the result that the store is unusable.
	 */
	public Db2DataStore()
	{
		String methodName = "Db2DataStore()";
		try
		{
			Properties p = PropsUtils.getProperties();
			String driver = p.getProperty("driver");
			String url = p.getProperty("url");
			String user = p.getProperty("user");
			String password = p.getProperty("password");
			// The pool receives the property values as read, so a missing property arrives as null
			// and its effect depends on the pool class.
			pool = new JDCConnectionPool(driver,url,user,password);
		}
		catch (Exception e)
		{
			executionLogger.exception(this, methodName, e);
		}
	}
	
	/**
	 * Passing false gives the same object as the no-argument constructor. Passing true also takes
	 * one connection from the pool for the batch methods, so a caller that wants to write several
	 * solutions, schemas, models and sequences as one unit builds the store this way, calls the
	 * methods ending in Connection, and finishes with commitSharedConnection.
	 */
	public Db2DataStore(boolean useSharedConnection)
	{
		String methodName = "Db2DataStore(boolean)";
		try
		{
			Properties p = PropsUtils.getProperties();
			String driver = p.getProperty("driver");
			String url = p.getProperty("url");
			String user = p.getProperty("user");
			String password = p.getProperty("password");
			pool = new JDCConnectionPool(driver,url,user,password);
		}
		catch (Exception e)
		{
			executionLogger.exception(this, methodName, e);
			// Returns before the shared-connection step, since there is no pool to take a
			// connection from.
			return;
		}
		if(useSharedConnection)
		{
			try
			{
				sharedConnection = pool.getConnection();
				// With auto-commit off, every statement the batch methods run stays uncommitted
				// until commitSharedConnection, so a rollback after a later failure also undoes
				// the earlier items of the series.
				sharedConnection.setAutoCommit(false);
			}			
			catch(SQLException ex)
			{
				executionLogger.exception(this, methodName, ex);
				// only a connection that failed to set up is released here
				if(sharedConnection != null)
				{
					try
					{
						sharedConnection.close();
					}
					catch(Exception e){}
				}
				if(pool != null)
				{
					pool.stopPool();
				}
			}
		}
	}
	/*
	 * Before initializing a new data source, its connection attributes can be tested.
	 * This method does not check if all tables and stored procedures required by ASK
	 * are part of the schema.
	 */
	public void testConnection(String driver,String url,String user,String password,Message msg)
	{
		// Builds a temporary pool from the given settings instead of using this store's pool, so a
		// data source can be checked before it is configured. Opening one connection is the whole
		// test: no statement runs. Success sets only the status on msg; failure also sets a log
		// element with the driver, url and exception text and logs the exception.
		String methodName = "testConnection";		
		JDCConnectionPool newPool    = null;
		Connection connection = null;
		try
		{
			newPool = new JDCConnectionPool(driver, url, user, password);
			connection = newPool.getConnection();
			msg.setStatus(Message.Status.success);
		}
		catch (Exception ex)
		{
			msg.setLogElement("Error testing connection: "+driver+" url: "+url+" Exception: "+ex.getMessage());
			msg.setStatus(Message.Status.fail);
			executionLogger.trace(this, methodName,msg);
			executionLogger.exception(this, methodName, ex);
		}
		finally
		{
			// The connection and the temporary pool are released on every path, so repeated tests
			// leave no pool running.
			if (connection != null)
			{
				try
				{
					connection.close();
				}
				catch (Exception e)
				{
				}
			}
			if (newPool != null)
			{
				newPool.stopPool();
			}
		}
	}
    @Override
    public void connect()
    {
    }
    @Override
    public void create()
    {
    	
    }
    
    /**
     * Stops the pool built in the constructor. The shared connection is neither committed nor
     * cleared here, so pending batch work is ended with commitSharedConnection first.
     */
    @Override
    public void destroy()
    {
    	pool.stopPool();
    }
    
    @Override
    public boolean validateDataStore()
    {       
        return true;
    }

	/**
	 * Loads one model by exact MODEL_ID and copies its FILE column to a local file, setting both
	 * the File and its absolute path on the Model. Returns null when no row matches or when a SQL
	 * or I/O error occurs; those errors are only logged, so a null result does not say which case
	 * happened.
	 */
	@Override
	public Model getModel(String modelId)
	{
		String methodName = "getModel";
		Model m = null;
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;				
		InputStream fileStream = null;
		OutputStream out = null;
		try
		{
			// Each read method takes its own pooled connection and closes it in finally, so reads
			// do not touch sharedConnection or its open transaction.
			connection = pool.getConnection();
			String query = "SELECT * FROM ASK.MODEL WHERE MODEL_ID = ?";
			ps = connection.prepareStatement(query);
			// Exact, case-sensitive match through the bound parameter, unlike the existence checks
			// in the store methods, which compare IDs ignoring case.
			ps.setString(1, modelId);																								
			rs = ps.executeQuery();
			
			while(rs.next())
			{			
				m = new Model();				
				// Boolean.parseBoolean yields true only for the text "true" in any letter case;
				// any other stored value, including NULL, reads as inactive.
				m.setActive(Boolean.parseBoolean(rs.getString("IS_ACTIVE")));			
				m.setAnalyticalEngineId(rs.getString("ENGINE_ID"));
				m.setCreateDate(rs.getDate("CREATE_DATE"));
				m.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				// The binary stream belongs to the current row, so it is consumed inside the loop
				// before the cursor moves on.
				fileStream = rs.getBinaryStream("FILE");	
				File f = localFile(rs.getString("FILE_NAME"));		

				// FileOutputStream truncates an existing file of that name, so the local copy
				// holds exactly this row's bytes after the loop.
				out = new FileOutputStream(f);
				int read = 0;
				byte[] input = new byte[1024];
				// Streams the whole column to the local file, as getModels does.
				while ((read = fileStream.read(input)) != -1)
				{
					out.write(input, 0, read);
				}
				// Nulled right after closing so the finally block does not close the same stream a
				// second time; the same close-then-null pattern is used for the output stream,
				// result set and statement below.
				fileStream.close();
				fileStream = null;
					
				out.flush();
				out.close();
				out = null;
					
				m.setFile(f);
				m.setPath(f.getAbsolutePath());
				m.setModelId(rs.getString("MODEL_ID"));
				m.setModelName(rs.getString("MODEL_NAME"));
				m.setModelOwner(rs.getString("MODEL_OWNER"));
				m.setModelDescription(rs.getString("MODEL_DESCRIPTION"));
				// Enum.valueOf throws IllegalArgumentException for stored text that names no
				// constant and NullPointerException for NULL. Neither is caught here, so such a
				// row makes getModel throw instead of returning null, although the finally block
				// still releases the resources.
				m.setModelPermission(ModelPermission.ModelPermissionEnum.valueOf(rs.getString("PERMISSION")));
				m.setSchemaId(rs.getString("SCHEMA_ID"));								
				m.setValidation(Validation.ValidationEnum.valueOf(rs.getString("VALIDATION")));
				// Only the first matching row is used; the loop acts as a single-row read.
				break;									
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
		} 
		catch (SQLException e)
		{
			modelLogger.exception(this, methodName, e);
		} 
		catch (IOException e)
		{
			modelLogger.exception(this, methodName, e);
		} 
		finally
		{
			// One try wraps every close, so an exception from an earlier close skips the later
			// ones and is discarded by the empty catch.
			try
			{
				if(rs != null)
				{
					rs.close();
				}
				if(ps != null)
				{
					ps.close();
				}
				if(fileStream != null)
				{
					fileStream.close();
				}
				if(connection != null)
				{
					connection.close();
				}
				if(out != null)
				{
					out.close();
				}				
			}
			catch (Exception e)
			{
			}		
		}				
		return m;
		
	}
	/**
	 * Returns every model, or those of one solution when solutionId is not null, each with its
	 * FILE column copied to a local file. On a SQL or I/O error the models built before the
	 * failure are returned and the error is only logged.
	 */
	@Override
	public ArrayList<Model> getModels(String solutionId)
	{
		String methodName = "getModels";
		ArrayList<Model> modelList = new ArrayList<Model>();
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;
		InputStream is = null;
		OutputStream out = null;
				
		try
		{
			// Fetched first on its own pooled connection, so the IDs to hide are known before this
			// method's cursor is opened. If that lookup fails, the list is empty and no model is
			// hidden.
			ArrayList<String> modelIds = getDiagnosticModelIds();
			connection = pool.getConnection();
			// A null solutionId means no filter; it does not select rows whose SOLUTION_ID is
			// NULL.
			if(solutionId == null)
			{
				String query = "SELECT * FROM ASK.MODEL";
				ps = connection.prepareStatement(query);
			}
			else
			{
				String query = "SELECT * FROM ASK.MODEL WHERE SOLUTION_ID=?";
				ps = connection.prepareStatement(query);
				ps.setString(1, solutionId);
			}
															
			rs = ps.executeQuery();
			
			while(rs.next())
			{
				// Rows whose MODEL_ID equals one of the default diagnostic IDs are skipped before
				// their FILE column is read, so no local file is written for them. List.contains
				// compares with equals, so the match is case-sensitive.
				if(!Db2DataStore.showDiagnosticModel)
				{								
					String temp = rs.getString("MODEL_ID");
					if(modelIds.contains(temp))
					{
						continue;
					}	
				}
						
				Model m = new Model();				
				m.setActive(Boolean.parseBoolean(rs.getString("IS_ACTIVE")));			
				m.setAnalyticalEngineId(rs.getString("ENGINE_ID"));
				m.setCreateDate(rs.getDate("CREATE_DATE"));
				m.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				is = rs.getBinaryStream("FILE");	
				File f = localFile(rs.getString("FILE_NAME"));	
							
				// A row whose FILE_NAME has the same last segment as an earlier row's writes to
				// the same local file, replacing its content.
				out = new FileOutputStream(f);
			 
				int read = 0;
				byte[] bytes = new byte[1024];
			 
				while ((read = is.read(bytes)) != -1)
				{
					out.write(bytes, 0, read);
				}
									
				out.flush();	
				out.close();
				out = null;
				// Both streams are closed and nulled before the next row, so only the current
				// row's streams can be left for the finally block.
				is.close();
				is = null;
					
				m.setFile(f);
				m.setModelId(rs.getString("MODEL_ID"));
				m.setModelName(rs.getString("MODEL_NAME"));
				m.setModelOwner(rs.getString("MODEL_OWNER"));
				m.setModelDescription(rs.getString("MODEL_DESCRIPTION"));
				m.setModelPermission(ModelPermission.ModelPermissionEnum.valueOf(rs.getString("PERMISSION")));
				m.setSchemaId(rs.getString("SCHEMA_ID"));
				m.setSolutionId(rs.getString("SOLUTION_ID"));
				m.setValidation(Validation.ValidationEnum.valueOf(rs.getString("VALIDATION")));
											
				modelList.add(m);
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
		} 
		catch (SQLException e)
		{
			modelLogger.exception(this, methodName, e);
		} 
		catch (IOException e)
		{
			modelLogger.exception(this, methodName, e);
		} 
		finally
		{
			try
			{				
				if(rs != null)
				{
					rs.close();
				}
				if(ps != null)
				{
					ps.close();
				}				
			}
			catch (SQLException e)
			{
				modelLogger.exception(this, methodName, e);
			}
			try
			{
				if(connection != null)
				{
					connection.close();
				}
			}
			catch (SQLException e)
			{
				modelLogger.exception(this, methodName, e);
			}
			try
			{
				if(is != null)
				{
					is.close();
				}		
				if(out != null)
				{
					out.close();
				}
			}
			catch (IOException e) {}						
		}
		return modelList;
	}
		
	/**
	 * Reads every SOLUTION row into a Solution; no file columns are involved. On a SQL error the
	 * solutions read before it are returned and the error is logged.
	 */
	@Override
	public ArrayList<Solution> getSolutions()
	{
		String methodName = "getSolutions";
		ArrayList<Solution> solutionList = new ArrayList<Solution>();
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;
		Reader reader = null;
		Writer writer = null;
		
		try
		{
			connection = pool.getConnection();
			String query = "SELECT * FROM ASK.SOLUTION";
			ps = connection.prepareStatement(query);
																					
			rs = ps.executeQuery();
			
			while(rs.next())
			{
				Solution s = new Solution();
				
				s.setSolutionId(rs.getString("SOLUTION_ID"));
				s.setSolutionName(rs.getString("SOLUTION_NAME"));
				s.setSolutionOwner(rs.getString("SOLUTION_OWNER"));
				s.setSolutionEmail(rs.getString("SOLUTION_EMAIL"));
				s.setSolutionDescription(rs.getString("SOLUTION_DESCRIPTION"));
				s.setSolutionCreateDate(rs.getDate("SOLUTION_CREATE_DATE"));
				// Solution dates use SOLUTION_CREATE_DATE and SOLUTION_MODIFIED_DATE, while models
				// and schemas use CREATE_DATE and MODIFIED_DATE.
				s.setSolutionModifiedDate(rs.getDate("SOLUTION_MODIFIED_DATE"));
				
				solutionList.add(s);
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
		} 
		catch (SQLException e)
		{
			solutionLogger.exception(this, methodName, e);
		}
		finally
		{
			try
			{
				if(rs != null)
				{
					rs.close();
				}
				if(connection != null)
				{
					connection.close();
				}
				if(ps != null)
				{
					ps.close();
				}				
			}
			catch (SQLException e)
			{
				solutionLogger.exception(this, methodName, e);
			}	
			
			try
			{
				if(reader != null)
				{
					reader.close();
				}
				
				if(writer != null)
				{
					writer.close();
				}
			}
			catch (IOException e) {}							
		}
		return solutionList;
	}

	/**
	 * Works like getModels for schemas: returns all schemas or those of one solution, copies FILE
	 * to a local file, and on a SQL or I/O error returns the schemas built so far. No schema is
	 * filtered out, and FILE is read as character data.
	 */
	@Override
	public ArrayList<Schema> getSchemas(String solutionId)
	{
		String methodName = "getSchemas";
		ArrayList<Schema> schemaList = new ArrayList<Schema>();
		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;
		Reader reader = null;
		Writer writer = null;
	
		try
		{
			connection = pool.getConnection();
			if(solutionId == null)
			{
				String query = "SELECT * FROM ASK.SCHEMA";
				ps = connection.prepareStatement(query);
			}
			else
			{
				String query = "SELECT * FROM ASK.SCHEMA WHERE SOLUTION_ID=?";
				ps = connection.prepareStatement(query);
				ps.setString(1, solutionId);
			}																		
			rs = ps.executeQuery();
			while(rs.next())
			{
				Schema s = new Schema();
				// IS_ACTIVE and IS_ENABLED parse to true only for the text "true" in any letter
				// case, matching how getModel reads IS_ACTIVE.
				s.setActive(Boolean.parseBoolean(rs.getString("IS_ACTIVE")));
				s.setCreateDate(rs.getDate("CREATE_DATE"));
				s.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				s.setEnabled(Boolean.parseBoolean(rs.getString("IS_ENABLED")));
				
				// FILE is read as a CLOB. A NULL FILE yields a null Clob, and calling
				// getCharacterStream on it throws NullPointerException, which propagates out of
				// the method.
				reader = rs.getClob("FILE").getCharacterStream();
				File f = localFile(rs.getString("FILE_NAME"));
				
				int len;
				char[] cbuf = new char[1024]; //characters
				writer = new FileWriter(f);
				// Reader.read with a non-empty buffer waits until it can return at least one
				// character, so the loop ends at end of stream, when read returns -1.
				while ((len = reader.read(cbuf)) > 0)
				{
					writer.write(cbuf, 0, len);
				}	
					
				// The writer is closed before the Schema is given the File, so the local copy is
				// complete when the caller opens it.
				writer.close();
				writer = null;
				reader.close();
				reader = null;

				s.setFile(f);
				s.setOwner(rs.getString("SCHEMA_OWNER"));
				s.setSchemaId(rs.getString("SCHEMA_ID"));
				s.setSchemaName(rs.getString("SCHEMA_NAME"));
				s.setSchemaDescription(rs.getString("SCHEMA_DESCRIPTION"));
				s.setSolutionId(rs.getString("SOLUTION_ID"));
				// Unknown or NULL PERMISSION and VALIDATION texts throw from valueOf, as in
				// getModel; the exception is not caught here.
				s.setSchemaPermission(SchemaPermission.SchemaPermissionEnum.valueOf(rs.getString("PERMISSION")));
				s.setValidation(Validation.ValidationEnum.valueOf(rs.getString("VALIDATION")));
											
				schemaList.add(s);
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
		} 
		catch (SQLException e)
		{
			schemaLogger.exception(this, methodName, e);
		} 
		catch (IOException e)
		{
			schemaLogger.exception(this, methodName, e);
		} 
		finally
		{
			try
			{				
				if(rs != null)
				{
					rs.close();
				}
				if(ps != null)
				{
					ps.close();
				}				
			}
			catch (SQLException e)
			{
				schemaLogger.exception(this, methodName, e);
			}
			try
			{
				if(connection != null)
				{
					connection.close();
				}
			}
			catch (SQLException e)
			{
				schemaLogger.exception(this, methodName, e);
			}
			try
			{
				if(reader != null)
				{
					reader.close();
				}
				
				if(writer != null)
				{
					writer.close();
				}
			}
			catch (IOException e) {}							
		}
		return schemaList;
	}

	/**
	 * Keeps only the last path segment of the stored name and resolves it against the working
	 * directory (or the folder the system property ask.localDir names), so "models/a/x.bin" becomes
	 * "x.bin" there. Rows whose names share a base name map to the same local file.
	 */
	private static File localFile(String fileName)
	{
		// Path segments are dropped by File.getName, so "a/b/c.bin" and "c.bin" resolve to the
		// same local file. A null name makes new File throw NullPointerException, which the
		// calling read methods do not catch.
		return java.nio.file.Paths.get(System.getProperty("ask.localDir", ""), new File(fileName).getName()).toFile();
	}

    

        
    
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
		// Runs on its own pooled connection with auto-commit on, so the INSERT or UPDATE is
		// committed as soon as it executes and there is no rollback path. The schema file is
		// streamed into FILE and stored under a fresh UUID-prefixed name. SQL and I/O errors are
		// reported through msg rather than thrown.
		String methodName = "storeDataSchema";
		PreparedStatement ps = null;		
		Connection connection = null;
		ResultSet rs = null;
		// Starts true and turns false when any stored ID matches, so a schema counts as new only
		// when no existing ID equals it ignoring case.
		boolean newSchema = true;
		FileReader is = null;
		
		try 
		{	
			connection = pool.getConnection();
			connection.setAutoCommit(true);			

			//query to check if unique database entry
			String query = "SELECT SCHEMA_ID FROM ASK.SCHEMA";

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			// Scans every SCHEMA_ID instead of querying for one, comparing without regard to case:
			// a stored "Sch1" makes an incoming "sch1" take the UPDATE path. The scan reads the
			// whole table on every save.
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
				// Values are positional in table order: ID, name, description, owner, solution,
				// enabled, active, validation, permission, file content, file name, create date
				// and modified date.
				ps = connection.prepareStatement(query);

				try 
				{
					is = new FileReader(s.getFile());

					ps.setString(1, s.getSchemaId());
					ps.setString(2, s.getSchemaName());
					ps.setString(3, s.getSchemaDescription());
					ps.setString(4, s.getOwner());
					ps.setString(5, s.getSolutionId());					
					// The booleans are stored as text produced by Utility.parseString, and the
					// read methods turn IS_ENABLED and IS_ACTIVE back into booleans with
					// Boolean.parseBoolean.
					ps.setString(6, Utility.parseString(s.isEnabled()));
					ps.setString(7, Utility.parseString(s.isActive()));
					// getValidation and getSchemaPermission must not return null; calling toString
					// on null throws NullPointerException, which this method does not catch.
					ps.setString(8, s.getValidation().toString());
					ps.setString(9, s.getSchemaPermission().toString());
					// The file is streamed, not loaded into memory. The length passed is the
					// file's size in bytes as File.length reports it, narrowed to int.
					ps.setCharacterStream(10, is, (int)s.getFile().length());

					String currName = null;					
					String uuidName = null;
					String strippedName = null;
					try
					{
					    // Splits the name at its last '-': "0f3c-schema.xsd" gives the prefix
					    // "0f3c" and the rest "schema.xsd". A name without '-' makes lastIndexOf
					    // return -1, substring(0, -1) throws, and both parts stay null.
					    uuidName = s.getFile().getName().substring(0, s.getFile().getName().lastIndexOf("-"));
					    strippedName = s.getFile().getName().substring(s.getFile().getName().lastIndexOf("-") + 1);
					}
					catch(IndexOutOfBoundsException ioobe)
					{
					}

					UUID uuid;
					// The lock is on the class, so concurrent saves in any instance generate their
					// UUIDs one at a time.
					synchronized(Db2DataStore.class)
					    {
						uuid = UUID.randomUUID();
					    }
					// The stored name is a fresh UUID, a '-', and the part after the last '-':
					// "a-b-schema.xsd" becomes "<new uuid>-schema.xsd", and "schema.xsd" becomes
					// "<new uuid>-schema.xsd". Because a new UUID is drawn on every save,
					// FILE_NAME changes even when the file does not.
					if (uuidName != null && strippedName != null) {
					    currName = new String(uuid.toString() + "-" + strippedName);
					}
					else {
					    currName = new String(uuid.toString() + "-" + s.getFile().getName());
					}
					ps.setString(11, currName);

                    Date createDate = s.getCreateDate();
                    // A null create date is replaced by the current time; a date set on the Schema
                    // is stored as given, and the Schema itself is not updated.
                    if (createDate == null)
                    {
                        createDate = new Date();
                        ps.setDate(12, Utility.parseDate(createDate));
                    }
                    else
                    {
                        ps.setDate(12, Utility.parseDate(s.getCreateDate()));    
                    }
					
					// New rows start with no modified date; only the UPDATE branch writes
					// MODIFIED_DATE.
					ps.setDate(13, null);

					// A count of 0 is reported as fail without an exception; an SQLException from
					// executeUpdate is not caught by the inner handlers and reaches the outer
					// catch.
					int count = ps.executeUpdate();

					// Closed right after the write, before the message is built, so the file
					// handle is released as soon as the row is stored.
					is.close();
					is = null;
					ps.close();
					ps = null;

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

				// The update rewrites every column except SCHEMA_ID and CREATE_DATE, including the
				// file content and a newly prefixed FILE_NAME.
				ps = connection.prepareStatement(query);

				try 
				{
					is = new FileReader(s.getFile());

					ps.setString(1, s.getSchemaName());
					ps.setString(2, s.getSchemaDescription());
					ps.setString(3, s.getOwner());
					ps.setString(4, s.getSolutionId());
					// MODIFIED_DATE comes from the Schema as given; this method does not stamp the
					// current time, so the caller sets it before saving.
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
					// Same renaming rule as the insert path: the part after the last '-' is kept
					// behind a freshly generated UUID.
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
			// Handles SQL errors from the existence check, from preparing either statement and
			// from executeUpdate, since the inner catches only handle I/O errors. The message
			// names the schema when it has a name.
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
			// Failures while closing are swallowed without logging; the connection is closed last.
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
		// Same insert-or-update steps as storeDataSchema, but every statement runs on
		// sharedConnection and nothing is committed here; the row becomes permanent only when
		// commitSharedConnection runs. Requires a store built with true whose shared connection no
		// earlier failure has cleared; otherwise the first prepareStatement throws
		// NullPointerException.
		String methodName = "storeDataSchemaConnection";
		PreparedStatement ps = null;		
		ResultSet rs = null;		
		boolean newSchema = true;
		FileReader is = null;		

		try 
		{	
			//query to check if unique database entry
			String query = "SELECT SCHEMA_ID FROM ASK.SCHEMA";

			// Runs inside the open shared transaction, so it sees rows written earlier in the same
			// series: a schema saved twice in one series takes the UPDATE path the second time.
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
                    ps.setDate(13, null);
					
					
					int count = ps.executeUpdate();

					is.close();
					is = null;
					ps.close();
					ps = null;

					if (count > 0) 
					{
						// Success leaves the shared transaction open; the row is still uncommitted
						// after this message.
						msg.setLogElement("Succesfully saved schema object: " + s.getSchemaId());
						msg.setStatus(Message.Status.success);
						schemaLogger.trace(this, methodName, msg);
					}
					else 
					{
						// A count of 0 ends the whole series: everything written since the shared
						// connection was opened is rolled back, the connection is closed and the
						// field cleared, so later batch calls on this store have no connection.
						msg.setLogElement("Error saving schema object: " + s.getSchemaId());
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
					// There is no separate FileNotFoundException handler here; IOException covers
					// a missing file as well as read errors, and both discard the shared
					// transaction.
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
						// A failed update is handled like a failed insert: the message is traced,
						// then the shared transaction is rolled back and the connection dropped.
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
			// Reached by SQL errors from the existence check, from preparing statements and from
			// executeUpdate. As on the other failure paths, the whole shared transaction is
			// discarded and the field cleared.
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
			// The shared connection is not closed here; on success it stays open for later batch
			// calls and commitSharedConnection.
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
				schemaLogger.exception(this, methodName, sqle);
			}
		}
	}

    /**
     * Store the model object into the DB2 data store.
     * 
     * @param m The Model object to store.
     * @see Model
     */
    @Override
    public void storeModel(Message msg,Model m) {
        // Writes a model and its auxiliary files as one transaction on a pooled connection: the
        // model's old AUXILARY_DATA rows are deleted, the MODEL row is inserted or updated with
        // the model file as a binary stream, the auxiliary files are inserted as one batch, and
        // the transaction is committed. A failed auxiliary batch, or any SQLException outside the
        // initial delete, rolls all of it back, the model row included.
        String methodName = "storeModel";
        PreparedStatement ps = null;
        PreparedStatement psaux = null;
        Connection connection = null;
        ResultSet rs = null;
        FileInputStream is = null;
        boolean newModel = true;
        boolean modelSaved = false;
        // Four positional values: model ID, data ID, file content and file name.
        String auxSqlstmt = "INSERT INTO ASK.AUXILARY_DATA VALUES (?,?,?,?)";
        // Must not be null; the loop and the isEmpty check below dereference it.
        ArrayList<File> auxFiles = m.getAuxilaryDataFiles();
        // Keeps every opened auxiliary stream, since executeBatch reads them only when the batch
        // runs; they are closed afterwards, on every path, in the finally block.
        ArrayList<FileInputStream> isAuxList = new ArrayList<FileInputStream>();
        try {
            connection = this.pool.getConnection();
            // Auto-commit off groups the delete, the model write and the auxiliary inserts into
            // one transaction that is committed or rolled back together.
            connection.setAutoCommit(false);
            try{
                // Auxiliary rows are replaced on every save, for new models and updates alike. A
                // failure here is only logged and recorded in msg, and the save continues.
                String sqlstmt="DELETE FROM  "+"ASK"+"."+"AUXILARY_DATA"+" WHERE MODEL_ID=?";	    	
                ps = connection.prepareStatement(sqlstmt);
                ps.setString(1, m.getModelId());
                ps.executeUpdate();
            }catch (SQLException e) {
                msg.setLogElement("Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
                sequenceLogger.trace(this, methodName,"Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
                sequenceLogger.exception(this, methodName, e);
            }
            finally
            {
                if (ps != null)
                {
                    try {ps.close();}
                    catch (Exception e) {}
                }
            }

            // Case-insensitive scan of every model ID: a stored "MODEL1" makes "model1" take the
            // update path.
            String query = "SELECT MODEL_ID FROM " + "ASK" + "." + "MODEL"; // traversing resultset for exact model id match
            ps = connection.prepareStatement(query);
            rs = ps.executeQuery();
            while (rs.next()) {
                if (rs.getString("MODEL_ID").equalsIgnoreCase(m.getModelId())){
                    newModel = false;
                }
            }
            rs.close();
            rs = null;
            ps.close();
            ps = null;
            if (newModel) {
                query = "INSERT INTO " + "ASK" + "." + "MODEL" + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                ps = connection.prepareStatement(query);
                try {
                    // An empty schema ID is stored as SQL NULL instead of an empty string; the
                    // caller's Model is changed as well.
                    if (m.getSchemaId() != null && m.getSchemaId().equals("")) {
                        m.setSchemaId(null);
                    }
                    is = new FileInputStream(m.getFile());
                    // Values follow table order: ID, name, description, owner, active, validation,
                    // permission, schema, engine, solution, file content, file name, create date
                    // and modified date.
                    ps.setString(1, m.getModelId());

                    ps.setString(2, m.getModelName());
                    ps.setString(3, m.getModelDescription());
                    ps.setString(4, m.getModelOwner());
                    ps.setString(5, Utility.parseString(m.isActive()));
                    ps.setString(6, m.getValidation().toString());
                    ps.setString(7, m.getModelPermission().toString());
                    ps.setString(8, m.getSchemaId());
                    ps.setString(9, m.getAnalyticalEngineId());
                    ps.setString(10, m.getSolutionId());
                    // The model file is streamed; the stream stays open until executeUpdate has
                    // read it and is closed right after.
                    ps.setBinaryStream(11, is, (int) m.getFile().length());

                    String currName = null;
                    String uuidName =null;
                    String strippedName = null;
                    try {
                        // Same renaming as for schemas: "v2-model.bin" is stored as "<new
                        // uuid>-model.bin", and a name without '-' keeps its whole text after the
                        // new prefix.
                        uuidName = m.getFile().getName().substring(0, m.getFile().getName().lastIndexOf("-"));
                        strippedName = m.getFile().getName().substring(m.getFile().getName()
                                .lastIndexOf("-")+1);
                    }
                    catch (IndexOutOfBoundsException e){
                        //ignore
                    }
                    UUID uuid;
                    synchronized (Db2DataStore.class)
                    {
                        uuid = UUID.randomUUID();
                    }
                    // Use a valid file name
                    if (uuidName != null && strippedName != null)
                    {
                        currName = new String(uuid.toString() + "-" + strippedName);
                    }
                    else
                    {
                        currName = new String(uuid.toString() + "-" + m.getFile().getName());
                    }
                    ps.setString(12, currName);
                    // A null create date becomes the current time; the insert leaves MODIFIED_DATE
                    // null.
                    Date createDate=m.getCreateDate();
                    if (createDate == null) {
                        createDate= new Date();
                        ps.setDate(13, Utility.parseDate(createDate));
                    } else {
                        ps.setDate(13, Utility.parseDate(createDate));
                    }
                    ps.setDate(14, null);
                    int count = ps.executeUpdate();
                    is.close();
                    is = null;
                    ps.close();
                    ps = null;
                    if (count > 0) {
                        // Records that the MODEL row was written; it decides the status set after
                        // the commit.
                        modelSaved = true;

                        msg.setLogElement("Succesfully saved model object: " + m.getModelId());
                        msg.setStatus(Message.Status.success);
                        modelLogger.trace(this, methodName,msg);
                    } else {
                        msg.setLogElement("Error saving model object: " + m.getModelId());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                    }
                } catch (IOException e) {
                    msg.setLogElement("Error saving model object: " + e.getMessage());
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName,msg);
                    modelLogger.exception(this, methodName, e);
                }
            } else { // this is an update

                // The update rewrites every column except MODEL_ID and CREATE_DATE, including the
                // file content and a newly prefixed FILE_NAME; MODIFIED_DATE is taken from the
                // Model as given.
                query = "UPDATE " + "ASK" + "." + "MODEL" + " SET MODEL_NAME=?, MODEL_DESCRIPTION=?, "
                        + "MODEL_OWNER=?, IS_ACTIVE=?, VALIDATION=?, PERMISSION=?, SCHEMA_ID=?, "
                        + "ENGINE_ID=?, SOLUTION_ID=?, MODIFIED_DATE=?, FILE=?, FILE_NAME=? WHERE MODEL_ID=?";
                ps = connection.prepareStatement(query);
                // As in the insert path, an empty schema ID becomes NULL and the caller's Model is
                // changed.
                if (m.getSchemaId() != null && m.getSchemaId().equals("")) {
                    m.setSchemaId(null);
                }
                try {
                    is = new FileInputStream(m.getFile());
                    ps.setString(1, m.getModelName());
                    ps.setString(2, m.getModelDescription());
                    ps.setString(3, m.getModelOwner());
                    ps.setString(4, Utility.parseString(m.isActive()));
                    ps.setString(5, m.getValidation().toString());
                    ps.setString(6, m.getModelPermission().toString());
                    ps.setString(7, m.getSchemaId());
                    ps.setString(8, m.getAnalyticalEngineId());
                    ps.setString(9, m.getSolutionId());
                    ps.setDate(10, Utility.parseDate(m.getModifiedDate()));
                    ps.setBinaryStream(11, is, (int) m.getFile().length());

                    String currName = null;
                    String uuidName =null;
                    String strippedName = null;
                    try {
                        uuidName = m.getFile().getName().substring(0, m.getFile().getName().lastIndexOf("-"));
                        strippedName = m.getFile().getName().substring(m.getFile().getName()
                                .lastIndexOf("-")+1);
                    }
                    catch (IndexOutOfBoundsException e){
                        //ignore
                    }
                    UUID uuid;
                    synchronized (Db2DataStore.class)
                    {
                        uuid = UUID.randomUUID();
                    }
                    // Use a valid file name
                    if (uuidName != null && strippedName != null)
                    {
                        currName = new String(uuid.toString() + "-" + strippedName);
                    }
                    else
                    {
                        currName = new String(uuid.toString() + "-" + m.getFile().getName());
                    }
                    ps.setString(12, currName);
                    ps.setString(13, m.getModelId());
                    int count = ps.executeUpdate();
                    is.close();
                    is = null;
                    ps.close();
                    ps = null;
                    if (count > 0) {
                        modelSaved = true;
                        msg.setLogElement("Succesfully saved  model object: " + m.getModelId());
                        msg.setStatus(Message.Status.success);
                    } else {
                        msg.setLogElement("Error saving model object: " + m.getModelId());
                        msg.setStatus(Message.Status.fail);
                    }
                    // Traced once for both outcomes of the update.
                    modelLogger.trace(this, methodName, msg);
                } catch (IOException e) {
                    msg.setLogElement("Error saving model object: " + m.getModelId() + " - IOException: " + e.getMessage());
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName, msg);
                    modelLogger.exception(this, methodName, e);
                }
            }
            // insert the auxilary data for the model.
            // must obtain the attached resources to a Model object.
            // use the executeBatch

            psaux=connection.prepareStatement(auxSqlstmt);
            // Data IDs count files by their position in the list, incremented before each file is
            // opened: if the second of three files cannot be opened, the others are stored with
            // data IDs "1" and "3".
            int auxCounter = 0;
            for(File aux:auxFiles) {	    	    		
                auxCounter++;
                psaux.setString(1, m.getModelId());	    	    		

                String dataId  = String.valueOf(auxCounter);
                psaux.setString(2, dataId);	    	    		
                FileInputStream istream=null;
                try {
                    istream = new FileInputStream(aux);
                } catch (IOException ex) {
                    modelLogger.exception(this, methodName, ex);
                    // A file that cannot be opened is skipped with only a log entry; msg is not
                    // marked and the save continues without it.
                    continue;
                }
                isAuxList.add(istream);
                psaux.setBinaryStream(3,istream, (int) aux.length());
                String currName = aux.getName();
                psaux.setString(4, currName);
                // addBatch records the current parameter values, so the same statement is rebound
                // for each file.
                psaux.addBatch();
            }
            // only execute update if there's something to update
            if(!auxFiles.isEmpty())
            {
                // executeBatch reads every queued stream. If every file failed to open, the batch
                // is empty, the returned array has no entries and the check passes.
                int[] auxcounts = psaux.executeBatch();
                boolean isauxOK = true;
                for (int index=0;index < auxcounts.length;index++) {
                    // Only an entry of 0 counts as failure; other values, such as
                    // Statement.SUCCESS_NO_INFO (-2), count as success.
                    if (auxcounts[index] == 0) {
                        isauxOK = false;
                        break;
                    }
                }
                if (!isauxOK) {
                    if (m.getModelName() != null) {
                        msg.setLogElement("Error inserting auxilary data for model object: " + m.getModelName());
                    }
                    else {
                        msg.setLogElement("Error inserting auxilary data for model object: " + m.getModelId());
                    }
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName, msg);
                    psaux.close();
                    if (isAuxList != null) {
                        for (FileInputStream auxis : isAuxList) {
                            if (auxis != null) {
                                try{auxis.close();}
                                catch (IOException e) {modelLogger.exception(this, methodName, e);}
                            }
                        }
                    }
                    // The rollback also undoes the auxiliary delete and the model row, so the
                    // stored model is left as it was before the call.
                    connection.rollback();
                    connection.close();
                    return;
                }
            }
            // Commits whatever the model step reported. Success is set only when the model row was
            // written, so a fail status from a zero count or an IOException above is kept.
            connection.commit();
            if (modelSaved) {
                msg.setStatus(Message.Status.success);
            }
        } catch (SQLException e) {
            // For error code -4228 the chained next exception is logged; this handler logs only
            // that chained one as an exception, and the top-level exception appears only in the
            // traced message.
            SQLException nextException = null;
            if (e.getErrorCode() == -4228)
            {
                nextException = e.getNextException();
            }
            if (m.getModelName() != null) {
                msg.setLogElement("Error saving model object: " + m.getModelName() + " - SQLException: " + e.getMessage());
            }
            else {
                msg.setLogElement("Error saving model object: " + m.getModelId() + " - SQLException: " + e.getMessage());
            }
            msg.setStatus(Message.Status.fail);
            modelLogger.trace(this, methodName, msg);
            if (nextException != null)
            {
                modelLogger.exception(this, methodName, nextException);
            }
            try {
                if (connection != null) {
                    connection.rollback();
                    connection.close();
                }
                // The return inside the catch still runs the finally block, which closes the
                // streams and the statement and calls close on the connection again.
                return;
            } catch (SQLException e1) {modelLogger.exception(this, methodName, e1);}
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (is != null) {
                    is.close();
                }
                // Every opened auxiliary stream is closed here, whatever the outcome.
                if (isAuxList != null) {
                    for (FileInputStream auxis:isAuxList) {
                        if (auxis != null) {
                            try{auxis.close();}
                            catch (IOException e) {modelLogger.exception(this, methodName, e);}
                        }
                    }
                }
                if (connection != null)  {
                    connection.close();
                }
            } catch (IOException e) {
                
            } catch (SQLException e) {modelLogger.exception(this, methodName, e);}
        }
    }

	
	/**
	 * Function that store a single model in the db2 ASK data store. The code use Batch Updates for uploading the Auxiliary data
	 * files. 
	 * 
	 * @param msg Elements that will keep information about the message operation posting the model object 
	 * @param m object to be stored 
	 */
	public void storeModelConnection(Message msg, Model m) {
	
		// Same steps as storeModel, but on sharedConnection and without a commit. A zero count, an
		// unreadable model file, a failed auxiliary batch or an SQLException outside the initial
		// delete rolls back the whole shared transaction, closes the connection and clears the
		// field; the delete's own failure and unopenable auxiliary files are only logged.
		String methodName = "storeModelConnection";
		PreparedStatement ps 		= null;
		PreparedStatement psaux 	= null;
		ResultSet rs				= null;
		FileInputStream is 			= null;
		boolean newModel = true;
				
		String auxSqlstmt = "INSERT INTO ASK.AUXILARY_DATA VALUES (?,?,?,?)";
		ArrayList<File> auxFiles = m.getAuxilaryDataFiles();
		ArrayList<FileInputStream> isAuxList = new ArrayList<FileInputStream>();
		
		try {
						
			// First delete existing AUXILARY data and insert new even for update scenario
			try {
				String deleteSqlstmt = "DELETE FROM  ASK.AUXILARY_DATA WHERE MODEL_ID=?";
				// Deleting first means an update replaces the model's full set of auxiliary rows
				// instead of adding to it.
				ps 	= sharedConnection.prepareStatement(deleteSqlstmt);
				ps.setString(1, m.getModelId());
				ps.executeUpdate();

			} catch (SQLException e) {
				msg.setLogElement("Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
				modelLogger.trace(this, methodName, "Error deleting from auxilary sequence tables for sequence insert/update: " + e.getStackTrace());
				modelLogger.exception(this, methodName, e);
			} finally {
				if ( ps != null )
					try {
						ps.close();
					} catch(Exception e) {
						
					}
			}
			
			// Same case-insensitive existence check as storeModel, run on the shared connection.
			ps = sharedConnection.prepareStatement("SELECT MODEL_ID FROM ASK.MODEL");
			// Runs in the open shared transaction, so a model stored earlier in the same series is
			// found and takes the update path.
			rs = ps.executeQuery();
			while (rs.next()) {
				if (rs.getString("MODEL_ID").equalsIgnoreCase(m.getModelId())) {
					newModel = false;
				}
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;

			//if the file model already exists in the DB (model is an Update) if not (the model is a New Posting)
			if(!newModel){
				//1) if it is an update:
				/* Model structure:
				 * ( 1:modelID, 2:modelName, 3:modelDescription, 4:modelOwner, 5:isActive, 6:validation, 
				 * 7:modelPermissions, 8:schemaId, 9:analyticalEngineId, 10: solutionId, 11:file, 
				 * 12:file_name, 13: createDate, 14:modifiedDate )
				 * 
				 * a) UPDATE the model file
				 */	
				
				String query = "UPDATE ASK.MODEL SET MODEL_NAME=?, MODEL_DESCRIPTION=?, MODEL_OWNER=?, " +
						"IS_ACTIVE=?, VALIDATION=?, PERMISSION=?, SCHEMA_ID=?, ENGINE_ID=?, SOLUTION_ID=?, " + 
						"MODIFIED_DATE=?, FILE=?, FILE_NAME=? WHERE MODEL_ID=?";
				ps 	= sharedConnection.prepareStatement(query);

				if(m.getSchemaId() != null){
					if(m.getSchemaId().equals(""))
						m.setSchemaId(null);
				}
				
				
				try{
				
					is = new FileInputStream(m.getFile());
					
					ps.setString(1, m.getModelName());
					ps.setString(2, m.getModelDescription());
					ps.setString(3, m.getModelOwner());
					ps.setString(4, Utility.parseString(m.isActive()));
					ps.setString(5, m.getValidation().toString());
					ps.setString(6,  m.getModelPermission().toString());
					ps.setString(7, m.getSchemaId());
					ps.setString(8,  m.getAnalyticalEngineId());
					ps.setString(9, m.getSolutionId());		
					ps.setDate(10, Utility.parseDate(m.getModifiedDate()));
					ps.setBinaryStream(11, is, (int)m.getFile().length());
					
					// change file's name before storing
					String currName = null;
					String uuidName = null;
					String strippedName = null;
					// check if there is already a uuid prepending the file's name
					try {
						uuidName 		= m.getFile().getName().substring(0, m.getFile().getName().lastIndexOf("-"));
						strippedName	= m.getFile().getName().substring(m.getFile().getName().lastIndexOf("-")+1);				
					} catch(IndexOutOfBoundsException e) {
						// no '-' in the name: the whole name is kept
					}
					UUID uuid;
					synchronized(Db2DataStore.class){
						uuid = UUID.randomUUID();
					}
					if ( uuidName != null && strippedName != null )
						currName = new String(uuid.toString()+"-"+strippedName);
					else
						currName = new String(uuid.toString()+"-"+m.getFile().getName());
					ps.setString(12, currName);
					ps.setString(13,  m.getModelId());
					
					// executeUpdate reads the model file stream; the stream is closed right after.
					int count = ps.executeUpdate();

					is.close();
					is = null;
					ps.close();
					ps = null;
					
					if(count>0){
						msg.setLogElement("Succesfully saved  model object: " + m.getModelId());
						msg.setStatus(Message.Status.success);
					}else{
						msg.setLogElement("Error saving model object: " + m.getModelId());
						msg.setStatus(Message.Status.fail);
						// A failed model write discards the shared transaction here, so the check
						// after the model step finds sharedConnection null and returns before
						// touching auxiliary data.
						if (sharedConnection != null) {
							try {
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection = null;
							} catch (SQLException ex) {
								modelLogger.exception(this, methodName, ex);
							}
						}
					}
					modelLogger.trace(this, methodName, msg);
				}catch (IOException e) {
					//Unable to open file
					msg.setLogElement("Error saving model object: " + m.getModelId() + " - IOException: " + e.getMessage());
					msg.setStatus(Message.Status.fail);
					modelLogger.trace(this, methodName, msg);
					modelLogger.exception(this, methodName, e);
					if (sharedConnection != null) {
						try {
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						} catch (SQLException ex) {
							modelLogger.exception(this, methodName, ex);
						}
					}
				}
			}else{
				//2) if it is a new posting
				
				String query = "INSERT INTO ASK.MODEL VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				ps = sharedConnection.prepareStatement(query);
				
				/* Model structure:
				 * ( 1:modelID, 2:modelName, 3:modelDescription, 4:modelOwner, 5:isActive, 6:validation, 
				 * 7:modelPermissions, 8:schemaId, 9:analyticalEngineId, 10: solutionId, 11:file, 
				 * 12:file_name, 13: createDate, 14:modifiedDate )
				 */

				if(m.getSchemaId() != null){
					if(m.getSchemaId().equals(""))
						m.setSchemaId(null);
				}

				try{
				

					is = new FileInputStream(m.getFile());

					ps.setString(1, m.getModelId());
					ps.setString(2, m.getModelName());
					ps.setString(3, m.getModelDescription());
					ps.setString(4, m.getModelOwner());
					ps.setString(5, Utility.parseString(m.isActive()));
					ps.setString(6, m.getValidation().toString());
					ps.setString(7,  m.getModelPermission().toString());
					ps.setString(8, m.getSchemaId());
					ps.setString(9,  m.getAnalyticalEngineId());
					ps.setString(10, m.getSolutionId());
					
					ps.setBinaryStream(11, is, (int)m.getFile().length());
					
					// change file's name before storing
					String currName = null;
					String uuidName = null;
					String strippedName = null;
					// check if there is already a uuid prepending the file's name
					try {
						uuidName 		= m.getFile().getName().substring(0, m.getFile().getName().lastIndexOf("-"));
						strippedName	= m.getFile().getName().substring(m.getFile().getName().lastIndexOf("-")+1);				
					} catch(IndexOutOfBoundsException e) {
						// no '-' in the name: the whole name is kept
					}
					UUID uuid;
					synchronized(Db2DataStore.class){
						uuid = UUID.randomUUID();
					}
					if ( uuidName != null && strippedName != null )
						currName = new String(uuid.toString()+"-"+strippedName);
					else
						currName = new String(uuid.toString()+"-"+m.getFile().getName());
					// FILE_NAME gets the same fresh UUID prefix as in storeModel.
					ps.setString(12, currName);
										
					// take into account create date as set outside
					Date createDate = m.getCreateDate();
					if ( createDate == null ) {
						createDate = new Date();
						ps.setDate(13, Utility.parseDate(createDate));
					}
					else
						ps.setDate(13, Utility.parseDate(createDate));
					
					ps.setDate(14, null);
			
					int count = ps.executeUpdate();

	        		
					is.close();
					is = null;
					ps.close();
					ps = null;
					if(count>0){
						msg.setLogElement("Succesfully saved model object: " + m.getModelId());
						msg.setStatus(Message.Status.success);
					}else{
						msg.setLogElement("Error saving model object: " + m.getModelId());
						msg.setStatus(Message.Status.fail);
						if (sharedConnection != null) {
							try {
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection = null;
							} catch (SQLException ex) {
								modelLogger.exception(this, methodName, ex);
							}
						}
					}
					modelLogger.trace(this, methodName, msg);
				}catch (IOException e) {
					//Unable to open file
					msg.setLogElement("Error saving model object: " + e.getMessage());
					msg.setStatus(Message.Status.fail);
					modelLogger.trace(this, methodName, msg);
					modelLogger.exception(this, methodName, e);
					if (sharedConnection != null) {
						try {
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						} catch (SQLException ex) {
							modelLogger.exception(this, methodName, e);
						}
					}
				}
			}
			
			// the connection was rolled back and dropped after a failed model save
			if (sharedConnection == null) {
				return;
			}
			
			// Insert auxilary
			psaux 	= sharedConnection.prepareStatement(auxSqlstmt);
			
			// for each file create a batch for uploading
			int auxCounter = 0;
			// Data IDs restart at 1 for every save of a model; the old rows for that model were
			// deleted above, so the new IDs do not collide with them.
			for(File aux : auxFiles) {
				auxCounter++;
				/* Auxilary_data structure:
				 * ( 1:modelID, 2:dataId, 3:file, 4:file_name)
				 */
				psaux.setString(1, m.getModelId());
				String dataId = String.valueOf(auxCounter);
				psaux.setString(2, dataId);
				
				FileInputStream istream = null;
				try {
					// A file that cannot be opened is skipped and only logged, as in storeModel;
					// the series continues.
					istream = new FileInputStream(aux);
				} catch (IOException ex) {
					modelLogger.exception(this, methodName, ex);
					continue;
				}
				isAuxList.add(istream);
				
				psaux.setBinaryStream(3, istream, (int)aux.length());
				String currName = aux.getName();
				psaux.setString(4, currName);
				
				psaux.addBatch();
			}
			
			// the batch results are only checked when there are auxiliary files
			if ( !auxFiles.isEmpty() ) {
				// end of batch for a single model auxilary files
				int[] auxcounts = psaux.executeBatch();
				boolean isauxOK = true;
				loop1: for ( int index = 0; index < auxcounts.length; index++ ) {
					if ( auxcounts[index] == 0 ) {
						isauxOK = false;
						break loop1;
					}
				}
				if ( !isauxOK ) {
					if (m.getModelName() != null) {
						msg.setLogElement("Error inserting auxilary data for model object: " + m.getModelName());
					}
					else {
						msg.setLogElement("Error inserting auxilary data for model object: " + m.getModelId());
					}
					msg.setStatus(Message.Status.fail);
					modelLogger.trace(this, methodName, msg);
					psaux.close();
					// close all InputStreams
					if ( isAuxList != null ) {
						for ( FileInputStream auxis : isAuxList ) {
							if ( auxis != null ) {
								try {
									auxis.close();
								} catch (IOException e) {
									modelLogger.exception(this, methodName, e);
								}
							}
						}
					}
					// Rolls back every statement since the shared connection was opened, including
					// earlier models and schemas of the same series, not only this model.
					sharedConnection.rollback(); 
					sharedConnection.close();
					sharedConnection = null;
					return;
				}
			}
			
		} catch (SQLException e) {
			// Every SQLException that reaches this handler ends the series, as the other failure
			// paths do; the auxiliary delete's failure was caught earlier and does not arrive
			// here.
			if (m.getModelName() != null) {
				msg.setLogElement("Error saving model object: " + m.getModelName()+ " - SQLException: " + e.getMessage());
			}
			else {
				msg.setLogElement("Error saving model object: " + m.getModelId() + " - SQLException: " + e.getMessage());
			}
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, e);
			if (sharedConnection != null) {
				try {
					sharedConnection.rollback();
					sharedConnection.close();
					sharedConnection = null;
				} catch (SQLException ex) {
					modelLogger.exception(this, methodName, ex);
				}
			}
		} finally{
			// Only statements and streams are closed; the shared connection, when still set, stays
			// open for the next call.
			try {

				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (is != null)
					is.close();
				// close all InputStreams
				for ( FileInputStream auxis : isAuxList ) {
					if ( auxis != null ) {
						try {
							auxis.close();
						} catch (IOException e) {
							modelLogger.exception(this, methodName, e);
						}
					}
				}
			} catch (IOException e) {
	
			} catch (SQLException e) {
				modelLogger.exception(this, methodName, e);
			}
		}
		
	}
	

	

	/**
	 * Saves a sequence graph in one transaction on a pooled connection: deletes the sequence's
	 * input, output, link and node rows, inserts or updates the SEQUENCE row, re-inserts nodes,
	 * links, inputs and outputs as batches, and commits. A zero count or an SQLException outside
	 * the deletes rolls everything back.
	 */
	@Override
	public void storeSequence(Message msg, Sequence sn) {
		String methodName = "storeSequence";
		PreparedStatement ps = null;
		PreparedStatement psinput = null,psoutput=null,pslink=null;
		ResultSet rs = null;
		Connection connection = null;
		
		ArrayList<Node> nodes = null ;
		ArrayList<NodeLink> links = null;
		
		// The store lists are used when non-empty, otherwise the plain node and link lists; both
		// getters must return non-null lists, since isEmpty is called on them.
		nodes = sn.getStoreNodes();
		if(nodes.isEmpty()) nodes = sn.getNodes();
		
		links = sn.getStoreNodeLinks();
		if(links.isEmpty()) links = sn.getNodeLinks();
		
		String inputSqlstmt = "INSERT INTO ASK.INPUTDATA VALUES (?,?,?,?,?)";
		String outputSqlstmt = "INSERT INTO ASK.OUTPUTDATA VALUES (?,?,?,?,?)";
		
		boolean isinput = false,isoutput = false,islink=false;
		
		try {

			boolean newSequence = true;
			connection =  pool.getConnection();

			connection.setAutoCommit(false);

			// Child rows are removed before the NODE rows that they belong to. A failure in one
			// delete skips the remaining deletes and is only logged; the save then goes on.
			try {
				// first delete data from the auxilary corresponding tables

				// Input data

				String sqlstmt = "DELETE FROM  ASK.INPUTDATA WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				// Output data

				sqlstmt = "DELETE FROM  ASK.OUTPUTDATA WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				// Node links

				sqlstmt = "DELETE FROM ASK.LINK WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				// Nodes

				sqlstmt = "DELETE FROM ASK.NODE WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
			} catch (SQLException e) {
				msg.setLogElement("Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
				sequenceLogger.trace(this,methodName,"Error deleting from auxilary sequence tables for sequence insert/update: " + e.getStackTrace());
				sequenceLogger.exception(this, methodName, e);
			} finally {
				if (ps != null) {
					try {
						ps.close();
					} catch (Exception e) {
					}
				}
			}
			// Case-insensitive scan of every sequence ID decides between INSERT and UPDATE, as in
			// the other store methods.
			String sqlstmt = "SELECT SEQUENCE_ID FROM ASK.SEQUENCE";
	
			ps = connection.prepareStatement(sqlstmt);
			rs = ps.executeQuery();

			while (rs.next()) {
				if (rs.getString("SEQUENCE_ID").equalsIgnoreCase(sn.getSequenceId()))
					newSequence = false;
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			if (newSequence) {
				try {
					// SEQUENCE values: ID, title, description, author, solution, create date, and
					// a modified date left null for new rows.
					sqlstmt = "INSERT INTO ASK.SEQUENCE VALUES (?,?,?,?,?,?,?)";

					

					ps = connection.prepareStatement(sqlstmt);
					ps.setString(1, sn.getSequenceId());
					ps.setString(2, sn.getTitle());
					ps.setString(3, sn.getDescription());
					ps.setString(4, sn.getAuthor());
					ps.setString(5, sn.getSolutionId());
					java.util.Date createDate = sn.getCreateDate();
					if(createDate==null){
						createDate = new Date();
						ps.setDate(6,Utility.parseDate(createDate));
					}else{
						ps.setDate(6, Utility.parseDate(sn.getCreateDate()));
					}
					ps.setDate(7, null);

					int count = ps.executeUpdate();
					ps.close();
					ps = null;
					if (count <= 0) {
						msg.setLogElement("Error saving sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this,methodName,msg);
						// The rollback also undoes the child deletes, so the old node data is kept
						// when the header cannot be written.
						connection.rollback();
						connection.close();
						return;
					}else{
						msg.setLogElement("Succesfully saved sequence object "+ sn.getSequenceId());
						sequenceLogger.trace(this,methodName,msg);
					}
				} catch (SQLException e) {
					if(sn.getTitle()!=null)
						msg.setLogElement("Error inserting sequence object: "+ sn.getTitle()+ " - Exception: "+ e.getMessage());
					else
						msg.setLogElement("Error inserting sequence object: "+  e.getMessage());
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					sequenceLogger.exception(this, methodName, e);
					if(ps!=null) ps.close();
					connection.rollback();
					connection.close();
					return;
				}

			} else {
				
				// The update keeps CREATE_DATE and takes MODIFIED_DATE from the sequence as given.
				sqlstmt = "UPDATE ASK.SEQUENCE SET TITLE=?, DESCRIPTION=?, AUTHOR=?, SOLUTION_ID=?, MODIFIED_DATE=? WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);


				try {
					ps.setString(1, sn.getTitle());
					ps.setString(2, sn.getDescription());
					ps.setString(3, sn.getAuthor());
					ps.setString(4, sn.getSolutionId());
					ps.setDate(5, Utility.parseDate(sn.getModifiedDate()));
					ps.setString(6, sn.getSequenceId());
			
					int count = ps.executeUpdate();
					ps.close();
					// A count of 0 rolls back the deletes as well and ends the call with fail.
					if (count <= 0) {
						connection.rollback();
						connection.close();
						msg.setLogElement("Error updating sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						return;
					} else {
						msg.setLogElement("Succesfully updated sequence object: " + sn.getSequenceId());
						sequenceLogger.trace(this, methodName, msg);
					}
				} catch (SQLException e) {
					if(sn.getTitle()!=null)
						msg.setLogElement("Error updating sequence object: "+ sn.getTitle()+ " - Exception: "+ e.getMessage());
					else
						msg.setLogElement("Error updating sequence object: "+  e.getMessage());
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					sequenceLogger.exception(this, methodName, e);
					if(ps!=null) ps.close();
					connection.rollback();
					connection.close();
					return;
				}

			}

			// NODE values: sequence ID, node ID, label, parameter, model kind, x and y stored as
			// text, and model ID.
			sqlstmt = "INSERT INTO ASK.NODE VALUES (?,?,?,?,?,?,?,?)";
			psinput =connection.prepareStatement(inputSqlstmt);
			psoutput = connection.prepareStatement(outputSqlstmt);
			pslink = connection.prepareStatement("INSERT INTO ASK.LINK VALUES(?,?,?,?)");
			ps = connection.prepareStatement(sqlstmt);
			
			for (Node node : nodes) {
				ps.setString(1, sn.getSequenceId());
				ps.setString(2, node.getId());
				ps.setString(3, node.getLabel());
				String param = node.getParameter();
				// Blank or whitespace-only parameters become NULL; getSequence turns blank values
				// back into null when reading.
				if(param!=null && param.trim().equals("")) param=null;
				ps.setString(4, param);
				ps.setString(5, node.getModelKind());
				ps.setString(6, String.valueOf(node
						.getXpos()));
				ps.setString(7, String.valueOf(node
						.getYpos()));
				String modelId = node.getModelId();
				// Blank or "--" model IDs are stored as NULL; getSequence maps NULL back to "--",
				// so a node without a model is returned with "--".
				if(modelId!=null && modelId.trim().equals("")) modelId=null;
				else if(modelId!=null && modelId.equals("--")) modelId=null;
				ps.setString(8, modelId);
				
				ps.addBatch();
				
				// Input and output rows are queued alongside their node but executed only after
				// the node batch has succeeded.
				ArrayList<DataType> inputs = node.getInputData(),outputs = node.getOutputData();
				for(DataType input:inputs){
					// Marks that at least one input row was queued, so executeBatch is called only
					// on a non-empty input batch; isoutput plays the same role for outputs.
					if(!isinput) isinput=true;
					psinput.setString(1, sn.getSequenceId());
					psinput.setString(2, node.getId());
					psinput.setString(3, input.getId());
					psinput.setString(4, input.getFormat());
					psinput.setString(5, input.getName());
					psinput.addBatch();
				}
				
				for(DataType output:outputs){
					if(!isoutput) isoutput=true;
					psoutput.setString(1, sn.getSequenceId());
					psoutput.setString(2, node.getId());
					psoutput.setString(3, output.getId());
					psoutput.setString(4, output.getFormat());
					psoutput.setString(5, output.getName());
					psoutput.addBatch();
				}
			}
			int[] nodecounts;
			// With no nodes, no node, link, input or output rows are written and only the sequence
			// header is committed.
			if(!nodes.isEmpty()){
				nodecounts = ps.executeBatch();
				boolean isnodeOK = true;
				// Only an entry of 0 counts as a failed insert; other driver values count as
				// success.
				for (int i=0; i<nodecounts.length;i++) {
					if(nodecounts[i]==0){
						isnodeOK=false;
						break;
					}	
				}
				if(!isnodeOK){
					msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					ps.close();
					if(psinput!=null) psinput.close();
					if(psoutput!=null) psoutput.close();
					if(pslink!=null)pslink.close();
					connection.rollback();
					connection.close();
					return;
				}else{
					
					// Links are queued only after the nodes are in, and their batch runs before
					// the input and output batches.
					for(NodeLink link:links){
						if(!islink) islink=true;
						pslink.setString(1, sn.getSequenceId());
						pslink.setString(2, link.getId());
						pslink.setString(3, link.getFrom());
						pslink.setString(4, link.getTo());
						pslink.addBatch();
					}
					if(islink){
						int[] counts = pslink.executeBatch();
						boolean isOk = true;
						for(int i=0;i<counts.length;i++){
							if(counts[i]==0){
								isOk=false;
								break;
							}
						}
						if(!isOk){
							msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
							msg.setStatus(Message.Status.fail);
							sequenceLogger.trace(this, methodName, msg);
							ps.close();
							if(psinput!=null) psinput.close();
							if(psoutput!=null) psoutput.close();
							if(pslink!=null)pslink.close();
							connection.rollback();
							connection.close();
							return;
						}
					}
					
					if(isinput){
						int[] incounts = psinput.executeBatch();
						boolean isOk = true;
						for(int i=0;i<incounts.length;i++){
							if(incounts[i]==0){
								isOk=false;
								break;
							}
						}
						if(!isOk){
							msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
							msg.setStatus(Message.Status.fail);
							sequenceLogger.trace(this,methodName,msg);
							if(psinput!=null) psinput.close();
							if(psoutput!=null) psoutput.close();
							if(pslink!=null)pslink.close();
							connection.rollback();
							connection.close();
							return;
						}
						
					}
					
					if(isoutput){
						int[] outcounts = psoutput.executeBatch();
						boolean isOk = true;
						for(int i=0;i<outcounts.length;i++){
							if(outcounts[i]==0){
								isOk=false;
								break;
							}
						}
						if(!isOk){
							msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
							msg.setStatus(Message.Status.fail);
							sequenceLogger.trace(this,methodName,msg);
							if(psinput!=null) psinput.close();
							if(psoutput!=null) psoutput.close();
							if(pslink!=null)pslink.close();
							connection.rollback();
							connection.close();
							return;

						}
						
					}
					
					if(islink){
						int[] outcounts = pslink.executeBatch();
						boolean isOk = true;
						for(int i=0;i<outcounts.length;i++){
							if(outcounts[i]==0){
								isOk=false;
								break;
							}
						}
						if(!isOk){
							msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
							msg.setStatus(Message.Status.fail);
							sequenceLogger.trace(this,methodName,msg);
							if(psinput!=null) psinput.close();
							if(psoutput!=null) psoutput.close();
							if(pslink!=null)pslink.close();
							connection.rollback();
							connection.close();
							return;

						}
						
					}
					
				}
			
			}
			
			// Reached when no executed batch reported a zero count; the deletes, the header and
			// the new rows are committed together.
			connection.commit();

			msg.setStatus(Message.Status.success);

		} catch (SQLException e) {

			// For error code -4228 the chained next exception is logged after the main one.
			SQLException nextException  = null;
			if ( e.getErrorCode()== -4228 ) {
			    nextException = e.getNextException();
			}
			
			if(connection!=null) {
				try{
					connection.rollback();
				}
				catch (SQLException ex) {
					sequenceLogger.exception(this, methodName, ex);
				}
			}
			msg.setLogElement("Error saving sequence object: " + sn.getSequenceId()+ " - Message: "+e.getMessage());
			msg.setStatus(Message.Status.fail);
			sequenceLogger.trace(this, methodName, msg);
			sequenceLogger.exception(this, methodName, e);
			if(nextException!=null) sequenceLogger.exception(this, methodName, nextException);

		} finally {
			try {
				if (rs != null)  rs.close();
				if (ps != null)  ps.close();
				if (pslink != null) pslink.close();
				if(psinput!=null) psinput.close();
				if(psoutput!=null) psoutput.close();
				if (connection != null){
					// Auto-commit is restored before close, so the connection is not left with
					// auto-commit off.
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException e) {
				sequenceLogger.exception(this, methodName, e);
			}
		}

	}
	
	
	

    /**
     * Ends a series of batch calls: commits everything the methods ending in Connection wrote,
     * then restores auto-commit, closes the connection and clears the field. With no shared
     * connection it does nothing and leaves msg unchanged. A commit failure rolls back and reports
     * fail. Afterwards the store has no shared connection, so a new series needs a store built
     * with true.
     */
    public void commitSharedConnection(Message msg)
    {
        String methodName = "commitSharedConnection";
        SQLException nextException = null;

        try
        {
            if (sharedConnection != null)
            {
                this.sharedConnection.commit();
                msg.setStatus(Message.Status.success);
            }
        }
        catch (SQLException e)
        {
            // Error -4228 carries the underlying cause as the next exception
            if (e.getErrorCode() == -4228)
            {
                nextException = e.getNextException();
            }
            if (this.sharedConnection != null)
            {
                try
                {
                    this.sharedConnection.rollback();
                }
                catch (SQLException rollbackError)
                {
                    sequenceLogger.exception(this, methodName, rollbackError);
                }
            }

            msg.setLogElement("Error committing database data store information - Exception: " + e.getMessage());
            msg.setStatus(Message.Status.fail);
            sequenceLogger.trace(this, methodName, msg);
            sequenceLogger.exception(this, methodName, e);
            if (nextException != null)
            {
                sequenceLogger.exception(this, methodName, nextException);
            }
        }
        finally
        {
            try
            {
                if (this.sharedConnection != null)
                {
                    // Auto-commit is restored before close so the connection is not left in
                    // manual-commit mode.
                    this.sharedConnection.setAutoCommit(true);
                    this.sharedConnection.close();
                    this.sharedConnection = null;
                }
            }
            catch (Exception e)
            {
                // failures while releasing the connection are ignored
            }
        }
    }

	/**
	 * Same steps as storeSequence, but on sharedConnection and without a commit. A zero count or
	 * an SQLException outside the deletes rolls back the whole shared transaction, closes the
	 * connection and clears the field, which ends the series for this store.
	 */
	public void storeSequenceConnection(Message msg, Sequence sn)
	{
		String methodName = "storeSequenceConnection";

		ResultSet rs = null;
		PreparedStatement ps = null;
		PreparedStatement psinput = null;
		PreparedStatement psoutput = null;
		PreparedStatement pslink = null;

		// add all the users nodes and links to the sequenceNode
		ArrayList<Node> nodes = null;
		ArrayList<NodeLink> links = null;

		// As in storeSequence, the store lists are preferred and the plain lists used only when
		// those are empty.
		nodes = sn.getStoreNodes();
		if (nodes.isEmpty())
		{
			nodes = sn.getNodes();
		}

		links = sn.getStoreNodeLinks();
		if (links.isEmpty())
		{
			links = sn.getNodeLinks();
		}

		String sqlstmt;

		String inputSqlstmt = "INSERT INTO ASK.INPUTDATA VALUES (?,?,?,?,?)";
		String outputSqlstmt = "INSERT INTO ASK.OUTPUTDATA VALUES (?,?,?,?,?)";

		boolean isinput = false;
		boolean isoutput = false;
		boolean islink = false;

		boolean newSequence = true;

		try
		{
			// A failure in one delete skips the remaining deletes; it is logged and the save
			// continues.
			try
			{
				sqlstmt = "DELETE FROM  ASK.INPUTDATA WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				sqlstmt = "DELETE FROM  ASK.OUTPUTDATA WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				sqlstmt = "DELETE FROM ASK.LINK WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				sqlstmt = "DELETE FROM ASK.NODE WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();
			}
			catch (SQLException e)
			{
				msg.setLogElement("Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
				sequenceLogger.trace(this, methodName, msg);
				sequenceLogger.exception(this, methodName, e);
			}

			sqlstmt = "SELECT SEQUENCE_ID FROM ASK.SEQUENCE";

			// Sees uncommitted sequences written earlier in the same series, so saving a sequence
			// twice in one series updates the second time.
			ps = this.sharedConnection.prepareStatement(sqlstmt);

			rs = ps.executeQuery();
			while (rs.next())
			{
				if ((rs.getString("SEQUENCE_ID")).equalsIgnoreCase(sn.getSequenceId()))
				{
					newSequence = false;
				}
			}
			rs.close();
			rs = null;

			ps.close();
			ps = null;

			int count = -1;
			if (newSequence)
			{

				try
				{
					sqlstmt = "INSERT INTO ASK.SEQUENCE VALUES (?,?,?,?,?,?,?)";

					ps = this.sharedConnection.prepareStatement(sqlstmt);

					ps.setString(1, sn.getSequenceId());
					ps.setString(2, sn.getTitle());
					ps.setString(3, sn.getDescription());
					ps.setString(4, sn.getAuthor());
					ps.setString(5, sn.getSolutionId());

					Date createDate = sn.getCreateDate();
					if (createDate == null)
					{
						createDate = new Date();
						ps.setDate(6, Utility.parseDate(createDate));
					}
					else
					{
						ps.setDate(6, Utility.parseDate(sn.getCreateDate()));
					}

					ps.setDate(7, null);

					count = ps.executeUpdate();
					ps.close();
					if (count <= 0)
					{
						msg.setLogElement("Error saving sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						// A failed header insert discards every earlier item of the series along
						// with this sequence's deletes.
						this.sharedConnection.rollback();
						this.sharedConnection.close();
						this.sharedConnection = null;
						return;
					}
					msg.setLogElement("Succesfully saved sequence object: " + sn.getSequenceId());
					sequenceLogger.trace(this, methodName, msg);

				}
				catch (SQLException e)
				{
					if (sn.getTitle() != null)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getTitle() + " - Exception: " + e.getMessage());
					}
					else
					{
						msg.setLogElement("Error inserting sequence object: " + e.getMessage());
					}
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					sequenceLogger.exception(this, methodName, e);

					if (ps != null)
					{
						ps.close();
					}
					this.sharedConnection.rollback();
					this.sharedConnection.close();
					this.sharedConnection = null;

					return;
				}

			}
			else
			{

				sqlstmt = "UPDATE ASK.SEQUENCE SET TITLE=?, DESCRIPTION=?, AUTHOR=?, SOLUTION_ID=?, MODIFIED_DATE=? WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);

				try
				{
					ps.setString(1, sn.getTitle());
					ps.setString(2, sn.getDescription());
					ps.setString(3, sn.getAuthor());
					ps.setString(4, sn.getSolutionId());

					ps.setDate(5, Utility.parseDate(sn.getModifiedDate()));
					ps.setString(6, sn.getSequenceId());
					count = ps.executeUpdate();
					ps.close();
					ps = null;
					// A count of 0 from the update ends the series the same way as a failed
					// insert.
					if (count <= 0)
					{
						this.sharedConnection.rollback();
						this.sharedConnection.close();
						this.sharedConnection = null;

						msg.setLogElement("Error updating sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						return;
					}
					msg.setLogElement("Succesfully updated sequence object: " + sn.getSequenceId());
					sequenceLogger.trace(this, methodName, msg);

				}
				catch (SQLException e)
				{
					if (sn.getTitle() != null)
					{
						msg.setLogElement("Error updating sequence object: " + sn.getTitle() + " - Exception: " + e.getMessage());
					}
					else
					{
						msg.setLogElement("Error updating sequence object: " + e.getMessage());
					}
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					sequenceLogger.exception(this, methodName, e);

					if (ps != null)
					{
						ps.close();
					}
					this.sharedConnection.rollback();
					this.sharedConnection.close();
					this.sharedConnection = null;

					return;
				}
			}

			// Node, input, output and link values follow the same layout as in storeSequence.
			sqlstmt = "INSERT INTO ASK.NODE VALUES (?,?,?,?,?,?,?,?)";

			psinput = this.sharedConnection.prepareStatement(inputSqlstmt);
			psoutput = this.sharedConnection.prepareStatement(outputSqlstmt);
			pslink = this.sharedConnection.prepareStatement("INSERT INTO ASK.LINK VALUES(?,?,?,?)");

			ps = this.sharedConnection.prepareStatement(sqlstmt);

			for (Node node : nodes)
			{

				ps.setString(1, sn.getSequenceId());
				ps.setString(2, node.getId());
				ps.setString(3, node.getLabel());

				// blank parameters are stored as null
				String param = node.getParameter();
				// Blank parameters are stored as NULL, matching storeSequence.
				if (param != null && param.trim().equals(""))
				{
					param = null;
				}
				ps.setString(4, param);
				ps.setString(5, node.getModelKind());
				ps.setString(6, String.valueOf(node.getXpos()));
				ps.setString(7, String.valueOf(node.getYpos()));

				// check if modelId in node is
				String modelId = node.getModelId();
				// is "" or "--", if it is convert to null
				if (modelId != null && modelId.trim().equals(""))
				{
					modelId = null;
				}
				else if (modelId != null && modelId.equals("--"))
				{
					modelId = null;
				}
				ps.setString(8, modelId);

				ps.addBatch();

				ArrayList<DataType> inputs = node.getInputData();

				ArrayList<DataType> outputs = node.getOutputData();

				DataType input;

				for (Iterator<DataType> i = inputs.iterator(); i.hasNext();)
				{
					input = i.next();

					if (!isinput)
					{
						isinput = true;
					}
					psinput.setString(1, sn.getSequenceId());
					psinput.setString(2, node.getId());
					psinput.setString(3, input.getId());
					psinput.setString(4, input.getFormat());
					psinput.setString(5, input.getName());
					psinput.addBatch();
				}

				DataType output;

				for (Iterator<DataType> o = outputs.iterator(); o.hasNext();)
				{
					output = o.next();

					if (!isoutput)
					{
						isoutput = true;
					}

					psoutput.setString(1, sn.getSequenceId());
					psoutput.setString(2, node.getId());
					psoutput.setString(3, output.getId());
					psoutput.setString(4, output.getFormat());
					psoutput.setString(5, output.getName());

					psoutput.addBatch();
				}
			}
			// Links, inputs and outputs are written only inside this block, so a sequence with no
			// nodes stores just its header.
			if (!nodes.isEmpty())
			{
				int[] counts = ps.executeBatch();
				int i;
				boolean isOk = true;
				for (i = 0; i < counts.length; i++)
				{
					if (counts[i] == 0)
					{
						isOk = false;
						break;
					}
				}
				if (!isOk)
				{
					msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					ps.close();
					if (psinput != null)
					{
						psinput.close();
					}
					if (psoutput != null)
					{
						psoutput.close();
					}
					if (pslink != null)
					{
						pslink.close();
					}

					// After a failed node batch the whole series is rolled back and the field
					// cleared before returning.
					this.sharedConnection.rollback();
					this.sharedConnection.close();
					this.sharedConnection = null;
					return;
				}

				for (Iterator<NodeLink> o = links.iterator(); o.hasNext();)
				{
					NodeLink link = o.next();

					if (!islink)
					{
						islink = true;
					}
					pslink.setString(1, sn.getSequenceId());
					pslink.setString(2, link.getId());
					pslink.setString(3, link.getFrom());
					pslink.setString(4, link.getTo());
					pslink.addBatch();
				}
				if (islink)
				{
					counts = pslink.executeBatch();
					isOk = true;
					for (i = 0; i < counts.length; i++)
					{
						if (counts[i] == 0)
						{
							isOk = false;
							break;
						}
					}
					if (!isOk)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						ps.close();
						if (psinput != null)
						{
							psinput.close();
						}
						if (psoutput != null)
						{
							psoutput.close();
						}
						if (pslink != null)
						{
							pslink.close();
						}

						this.sharedConnection.rollback();
						this.sharedConnection.close();
						this.sharedConnection = null;
						return;
					}
				}
				if (isinput)
				{
					counts = psinput.executeBatch();
					isOk = true;
					for (i = 0; i < counts.length; i++)
					{
						if (counts[i] == 0)
						{
							isOk = false;
							break;
						}
					}
					if (!isOk)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						if (psinput != null)
						{
							psinput.close();
						}
						if (psoutput != null)
						{
							psoutput.close();
						}
						if (pslink != null)
						{
							pslink.close();
						}

						this.sharedConnection.rollback();
						this.sharedConnection.close();
						this.sharedConnection = null;
						return;
					}
				}
				if (isoutput)
				{
					counts = psoutput.executeBatch();
					isOk = true;
					for (i = 0; i < counts.length; i++)
					{
						if (counts[i] == 0)
						{
							isOk = false;
							break;
						}
					}
					if (!isOk)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						if (psinput != null)
						{
							psinput.close();
						}
						if (psoutput != null)
						{
							psoutput.close();
						}
						if (pslink != null)
						{
							pslink.close();
						}

						this.sharedConnection.rollback();
						this.sharedConnection.close();
						this.sharedConnection = null;
						return;
					}
				}
				if (islink)
				{
					counts = pslink.executeBatch();
					isOk = true;
					for (i = 0; i < counts.length; i++)
					{
						if (counts[i] == 0)
						{
							isOk = false;
							break;
						}
					}
					if (!isOk)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						if (psinput != null)
						{
							psinput.close();
						}
						if (psoutput != null)
						{
							psoutput.close();
						}
						if (pslink != null)
						{
							pslink.close();
						}

						this.sharedConnection.rollback();
						this.sharedConnection.close();
						this.sharedConnection = null;
						return;
					}
				}
			}
		}
		catch (SQLException e)
		{
			SQLException nextException = null;
			if (e.getErrorCode() == -4228)
			{
				// the underlying cause is chained as the next exception
				nextException = e.getNextException();
			}

			// Any SQL error lands here. The work is rolled back and the connection closed. The
			// field is cleared, as on the other failure paths.
			if (this.sharedConnection != null)
			{
				try
				{
					this.sharedConnection.rollback();
					this.sharedConnection.close();
					this.sharedConnection = null;
				}
				catch (SQLException ex)
				{
					sequenceLogger.exception(this, methodName, ex);
				}
			}

			msg.setLogElement("Error saving sequence object: " + sn.getSequenceId() + " - Message: " + e.getMessage());
			msg.setStatus(Message.Status.fail);
			sequenceLogger.trace(this, methodName, msg);
			sequenceLogger.exception(this, methodName, e);

			if (nextException != null)
			{
				sequenceLogger.exception(this, methodName, nextException);
			}
		}
		finally
		{
			// Only statements are closed; the shared connection stays open for the rest of the
			// series.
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
				if (pslink != null)
				{
					pslink.close();
				}
				if (psinput != null)
				{
					psinput.close();
				}
				if (psoutput != null)
				{
					psoutput.close();
				}
			}
			catch (SQLException e)
			{
				sequenceLogger.exception(this, methodName, e);
			}
		}
	}

	/**
	 * Get list of default model ids
	 */
	private ArrayList<String> getDiagnosticModelIds() {
		
		// Collects DEFAULT_MODEL_ID from every DIAGNOSTIC_ENGINE_MODEL row on its own pooled
		// connection. Duplicates and NULLs are kept as read, and on a SQL error the IDs read so
		// far are returned.
		String methodName = "getDiagnosticsModelIds";
		ArrayList<String> modelIds = new ArrayList<String>();
		PreparedStatement ps=null;
		Connection connection=null;
		ResultSet rs = null;
		try {
			connection=pool.getConnection();
			//Get information on diagnostic/model engines 
			String query="SELECT * FROM ASK.DIAGNOSTIC_ENGINE_MODEL";
			ps= connection.prepareStatement(query);

			rs = ps.executeQuery();
			while (rs.next()) {
				String modelId = rs.getString("DEFAULT_MODEL_ID");
				modelIds.add(modelId);
			}

		} catch (SQLException sqlex) {
			modelLogger.exception(this, methodName, sqlex);
		} finally {
			//Close all statements 
			try {
				if (rs != null){
					rs.close();
				}
				if (ps!=null){
					ps.close();
				}
				if (connection!=null) connection.close();
			} catch (SQLException e) {
				modelLogger.exception(this, methodName, e);
			}
			
		}
		return modelIds;
	}


	/**
	 * Create a list of Analytic Engines
	 */
	@Override
	public ArrayList<AnalyticEngine> getAnalyticalEngines() {
		// Reads every engine row and attaches a DiagnosticTestModel built from that engine's
		// DIAGNOSTIC_ENGINE_MODEL and DIAGNOSTIC_ENGINE_DATA rows. An engine without model rows
		// gets a test model with nothing set. On a SQL error the engines completed so far are
		// returned.
		String methodName = "getAnalyticalEngines";
		ArrayList<AnalyticEngine> engineList = new ArrayList<AnalyticEngine>();
		PreparedStatement ps=null;
		PreparedStatement psdiagnosticModel=null;
		PreparedStatement psdiagnosticData=null;
		Connection connection=null;
		//Variable representing rows used to create analyticEngines
		ResultSet rs = null;
		ResultSet dmrs = null;
		ResultSet drs = null;
		try {
			connection=pool.getConnection();
			//Get information on an Analytical Engine with its ID, version and subEngine
			String query="SELECT * FROM ASK.ANALYTIC_ENGINE";
			String dmodelQuery="SELECT * FROM ASK.DIAGNOSTIC_ENGINE_MODEL WHERE ENGINE_ID=?";
			String dfileQuery="SELECT * FROM ASK.DIAGNOSTIC_ENGINE_DATA WHERE ENGINE_ID=?";

			ps= connection.prepareStatement(query);
			// The two per-engine queries are prepared once and rebound with each engine ID.
			psdiagnosticModel = connection.prepareStatement(dmodelQuery);
			psdiagnosticData = connection.prepareStatement(dfileQuery);

			rs = ps.executeQuery();
			//Create an analytical engine based on the engine with its corresponding sub-engines and version
			while (rs.next()) {
				AnalyticEngine ae = new AnalyticEngine();
				ae.setEngine(rs.getString("ENGINE"));
				ae.setEngineId(rs.getString("ENGINE_ID"));
				ae.setSubEngine(rs.getString("SUBENGINE"));
				ae.setVersion(rs.getString("VERSION"));
				ae.setEngineClass(rs.getString("ENGINECLASS"));

				DiagnosticTestModel testModel = new DiagnosticTestModel();

				psdiagnosticModel.setString(1, ae.getEngineId());
				psdiagnosticData.setString(1, ae.getEngineId());

				// Executing a statement again closes the result set it returned before, so only
				// the latest per-engine result sets are open when finally runs.
				dmrs = psdiagnosticModel.executeQuery();
				drs = psdiagnosticData.executeQuery();
				while(dmrs.next()) {
					// When an engine has several model rows, later rows overwrite the default
					// model ID and the param file set by earlier ones.
					testModel.setDefaultModelId(dmrs.getString("DEFAULT_MODEL_ID"));
					String path;
					ArrayList<File> defaultDataFiles = new ArrayList<>();

					while (drs.next()) {
						File defaultDataFile = null;
						path = drs.getString("PATH");
						// A NULL PATH still adds an entry, a null File, so the list has one entry
						// per data row read.
						if (path != null) {
							defaultDataFile = new File(path);
						}
						defaultDataFiles.add(defaultDataFile);
					}
					testModel.setDefaultDataFiles(defaultDataFiles);

					File defaultParamFile = null;
					path = dmrs.getString("DEFAULT_PARAM_PATH");
					if (path != null) {
						defaultParamFile = new File(path);
					}
					testModel.setDefaultParamFile(defaultParamFile);
				}

				ae.setDiagnosticTestModel(testModel);
				engineList.add(ae);
			}

		} catch (SQLException sqlex) {
			engineLogger.exception(this, methodName, sqlex);
		} finally {
			//Close all statements 
			try {
				if (rs != null){
					rs.close();
				}
				if (dmrs != null) {
					dmrs.close();
				}
				if (drs != null) {
					drs.close();
				}
				if (ps!=null){
					ps.close();
				}
				if (psdiagnosticModel != null) {
					psdiagnosticModel.close();
				}
				if (psdiagnosticData != null) {
					psdiagnosticData.close();
				}
				if (connection!=null) connection.close();
			} catch (SQLException e) {
				engineLogger.exception(this, methodName, e);
			}
		}
		return engineList;

	}
	
	/**
	 * Create a list of Analytic Engines
	 */
	@Override
	public ArrayList<AnalyticEngine> getAnalyticalEnginesOnly() {
		// Reads the same engine rows as getAnalyticalEngines but does not attach diagnostic test
		// models. On a SQL error the engines read so far are returned.
		String methodName = "getAnalyticalEnginesOnly";		
		ArrayList<AnalyticEngine> engineList = new ArrayList<AnalyticEngine>();
		PreparedStatement ps=null;
		Connection connection=null;
		//Variable representing rows used to create analyticEngines
		ResultSet rs = null;
		ResultSet drs = null;
		try {
			connection=pool.getConnection();
			//Get information on an Analytical Engine with its ID, version and subEngine
			String query="SELECT * FROM ASK.ANALYTIC_ENGINE";
			ps= connection.prepareStatement(query);

			rs = ps.executeQuery();
			//Create an analytical engine based on the engine with its corresponding sub-engines and version
			while (rs.next()) {
				AnalyticEngine ae = new AnalyticEngine();
				ae.setEngine(rs.getString("ENGINE"));
				ae.setEngineId(rs.getString("ENGINE_ID"));
				ae.setSubEngine(rs.getString("SUBENGINE"));
				ae.setVersion(rs.getString("VERSION"));
				ae.setEngineClass(rs.getString("ENGINECLASS"));
				engineList.add(ae);
			}

		} catch (SQLException sqlex) {
			engineLogger.exception(this, methodName, sqlex);
		} finally {
			//Close all statements 
			try {
				if (rs != null){
					rs.close();
				}
				if (drs != null) {
					drs.close();
				}
				if (ps!=null){
					ps.close();
				}
				if (connection!=null) connection.close();
			} catch (SQLException e) {
				engineLogger.exception(this, methodName, e);
			}
		}
		return engineList;

	}

	@Override
	public void deleteModels(List<String> modelIdList, Message msg) {

		// Deletes the listed models in one transaction, but only when none of them is used by a
		// node of any sequence; one referenced model blocks the whole list. An empty list is
		// reported as fail without opening a connection.
		String methodName = "deleteModels";
		PreparedStatement ps=null;
		ResultSet rs = null;
		Connection connection=null;

		if (modelIdList.size() == 0) {
			msg.setLogElement("ModelId List to be deleted is empty");
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			return;
		}
		
		try {
			connection=pool.getConnection();
			//set autocommit to false, we'll commit on our own after the batch execution.
			connection.setAutoCommit(false);
			boolean isValid = true; 

			/*
			 * Before we can delete models, we need to check that they're not being referenced
			 * in the ASK.NODE table's MODEL_ID column. If so, then we'd fail to delete the model.
			 */
			String validateQuery="SELECT DISTINCT SEQUENCE_ID FROM ASK.NODE WHERE MODEL_ID=?";
			// Every ID is checked before any delete, so each referenced model gets its own log
			// entry listing the sequences that use it.
			ps= connection.prepareStatement(validateQuery);

			for(String modelId: modelIdList)
			{
				// Each executeQuery replaces the statement's previous result set, so only the last
				// one is left for the finally block.
				ps.setString(1, modelId);
				rs = ps.executeQuery();
				ArrayList<String> sequenceIDs = new ArrayList<String>();
				boolean modelValid = true; 
				while (rs.next()) {
					isValid = false; 
					modelValid = false; 
					String sequenceId = rs.getString("SEQUENCE_ID");
					// DISTINCT already removes repeated sequence IDs per model; contains guards
					// the list as well.
					if(!sequenceIDs.contains(sequenceId))
						sequenceIDs.add(sequenceId);
				}

				if (!modelValid)
				{
					String omsg = "Failed to delete Model - Model ID: " + modelId + " is referenced to sequence(s): " + sequenceIDs.toString();
					msg.setLogElement(omsg);
					modelLogger.trace(this, methodName, omsg);
				}
			}

			if (!isValid)
			{
				msg.setStatus(Message.Status.fail);
				modelLogger.trace(this, methodName, msg);
				// Returns before any delete, so nothing was written; the finally block restores
				// auto-commit and closes the connection.
				return;
			}

			final String query="DELETE FROM ASK.MODEL WHERE MODEL_ID=?";

	
			ps= connection.prepareStatement(query);

			for(String modelId: modelIdList)
			{
				ps.setString(1, modelId);
				ps.addBatch();
			}
			// The batch counts are not inspected, so IDs that match no MODEL row are passed over
			// and still listed as deleted in the message.
			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully deleted Model(s): " + modelIdList.toString());
			msg.setStatus(Message.Status.success);
			modelLogger.trace(this, methodName, msg);

		} catch (SQLException sqlex) {
			msg.setLogElement("Error deleting model object(s): " + modelIdList.toString()+" - SQLException: "+sqlex.getMessage());
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, sqlex);
			SQLException nextException = null;
			if (sqlex.getErrorCode() == -4228) // Need to capture message that is displayed as part of previous exception for error code -4228
				nextException = sqlex.getNextException();
			if (nextException != null)
				modelLogger.exception(this, methodName, nextException);
			if(connection != null)
				try {
					connection.rollback();
				} catch (SQLException e) {
					modelLogger.exception(this, methodName, e);
				}
		} finally {
			//Close all statements 
			try {
				if (rs != null){
					rs.close();
				}
				if (ps!=null){
					ps.close();
				}
				if (connection!=null) {
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException e) {
				modelLogger.exception(this, methodName, e);
			}
		}
	}


	/**
	 * Deletes the listed schemas and every model carrying those schema IDs, in one transaction,
	 * unless a sequence node uses any of those models; a single reference blocks the whole list.
	 * An empty list is reported as fail without opening a connection.
	 */
	@Override
	public void deleteSchemas(List<String> schemaIdList, Message msg) {
		String methodName = "deleteSchemas";
		PreparedStatement ps=null;
		PreparedStatement modelps = null;
		Connection connection=null;
		ResultSet rs = null;
		if (schemaIdList.size() == 0) {
			msg.setLogElement("SchemaId List to be deleted is empty");
			msg.setStatus(Message.Status.fail);
			schemaLogger.trace(this, methodName, msg);
			return;
		}
		try {
			connection = pool.getConnection();
			//set autocommit to false, we'll commit on our own after the batch execution.
			connection.setAutoCommit(false);
			boolean isValid = true;

			/*
			 * Before we can delete a schema, we need to check that its models aren't being referenced
			 * by the ASK.NODE table's MODEL_ID column. If so, we'd fail to delete the schema.
			 */
			String validateQuery = "SELECT DISTINCT SEQUENCE_ID, MODEL_ID FROM ASK.NODE WHERE MODEL_ID IN ( SELECT MODEL_ID FROM ASK.MODEL WHERE SCHEMA_ID=?)";
			// The subquery finds the models of the schema, and the outer query finds the nodes
			// that use them, one row per distinct sequence and model pair.
			ps = connection.prepareStatement(validateQuery);

			for (String schemaId : schemaIdList) {
				ps.setString(1, schemaId);
				rs = ps.executeQuery();
				// Groups the referencing sequences by model ID, so one log entry is written for
				// each blocked model.
				HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
				while (rs.next()) {
					isValid = false;
					String modelId = rs.getString("MODEL_ID");
					String sequenceId = rs.getString("SEQUENCE_ID");
					ArrayList<String> currList = map.get(modelId);
					if (currList == null) {
						currList = new ArrayList<String>();
					}
					if (!currList.contains(sequenceId))
						currList.add(sequenceId);
					map.put(modelId, currList);
				}
				Set<String> keySet = map.keySet();
				Iterator<String> it = keySet.iterator();
				while (it.hasNext()) {
					String modelId = it.next();
					ArrayList<String> newSequenceIDs = map.get(modelId);
					String omsg = "Failed to delete Schema: " + schemaId + " - Model ID: " + modelId
							+ " is referenced to sequence(s): " + newSequenceIDs.toString();
					msg.setLogElement(omsg);
					schemaLogger.trace(this, methodName, omsg);
				}
			}

			if (!isValid) {
				msg.setStatus(Message.Status.fail);
				schemaLogger.trace(this, methodName, msg);
				return;
			}

			final String schemaQuery = "DELETE FROM ASK.SCHEMA WHERE SCHEMA_ID=?";
			final String modelQuery = "DELETE FROM ASK.MODEL WHERE SCHEMA_ID=?";
			modelps = connection.prepareStatement(modelQuery);
			ps = connection.prepareStatement(schemaQuery);

			for (String schemaId : schemaIdList) {
				modelps.setString(1, schemaId);
				modelps.addBatch();
				ps.setString(1, schemaId);
				ps.addBatch();
			}
			// Models are deleted before their schemas; both batches are in one transaction, so a
			// failure in either rolls back both.
			modelps.executeBatch();
			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully deleted Schemas and Models with schemaId(s): " + schemaIdList.toString());
			msg.setStatus(Message.Status.success);
			schemaLogger.trace(this, methodName, msg);

		} catch (SQLException sqlex) {
			msg.setLogElement("Error deleting Schemas and Models with schemaId(s): " + schemaIdList.toString() + " - SQLException: " + sqlex.getMessage());
			msg.setStatus(Message.Status.fail);
			schemaLogger.trace(this, methodName, msg);
			schemaLogger.exception(this, methodName, sqlex);
			SQLException nextException = null;
			if (sqlex.getErrorCode() == -4228) // Need to capture message that is displayed as part of previous exception for error code -4228
				nextException = sqlex.getNextException();
			if (nextException != null)
				schemaLogger.exception(this, methodName, nextException);
			if (connection != null)
				try {
					connection.rollback();
				} catch (SQLException e) {
					schemaLogger.exception(this, methodName, e);
				}
		} finally {
			//Close all statements 
			try {
				if (rs != null) {
					rs.close();
				}
				if (modelps != null) {
					modelps.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException e) {
				schemaLogger.exception(this, methodName, e);
			}
		}

	}

	/**
	 * Enable or disable a model object.
	 * 
	 * @param askStatus
	 *            is the enable/disable status of type {@link AskEnum.StatusEnum
	 *            }
	 * @param msg
	 *            provides the message parameters that are returned.
	 * 
	 */
	@Override
	public void updtMdlStatus(List<String> modelIdList,
			AskEnum.StatusEnum askStatus, Message msg) {

		// Sets IS_ACTIVE and MODIFIED_DATE on the listed models that exist, in one transaction.
		// IDs not found are skipped, and fail is reported only when none match.
		String methodName = "updtMdlStatus";

		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		ArrayList<String> modelIds = new ArrayList<String>();

		if (modelIdList.size() == 0) {
			msg.setLogElement("ModelId List to change status is empty");
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			return;
		}

		// Any status whose text is not exactly "active" disables the models.
		boolean enabled; // true - enabled  --> active
						// false - disabled --> inactive
		if (askStatus.toString().equals("active"))
			enabled = true;
		else
			enabled = false;

		try {
			connection = pool.getConnection();

			// Check to see if any of the ModelsIDs in the list exist in the Db.
			// Compare with the complete list of ModelIDs.
			// Add to the modelIds list those models present in Db.
			String query = "SELECT MODEL_ID FROM ASK.MODEL";
			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			// Matches without regard to case and keeps the database spelling: the list ["m1",
			// "M1"] against a stored "M1" gives ["M1", "M1"], so that row is updated twice in the
			// batch.
			while (rs.next()) {
				for (String modelId : modelIdList) {
					if (rs.getString("MODEL_ID").equalsIgnoreCase(
							modelId)) {
						modelIds.add(rs.getString("MODEL_ID"));
					}
				}
			}

			rs.close();
			rs = null;
			ps.close();
			ps = null;

			if (modelIds.size() == 0) {
				msg.setLogElement("ModelIds to change status not found: "
						+ modelIdList.toString());
				msg.setStatus(Message.Status.fail);
				modelLogger.trace(this, methodName, msg);
				return;
			}

			// Auto-commit is turned off only after the lookup, so only the updates form the
			// transaction.
			connection.setAutoCommit(false);
			query = "UPDATE ASK.MODEL SET IS_ACTIVE=?, "
					+ "MODIFIED_DATE=? WHERE MODEL_ID=?";

			ps = connection.prepareStatement(query);
			// One timestamp is taken for the whole call, so every updated model gets the same
			// modified date.
			Calendar c = Calendar.getInstance();
			Date modifiedDate = c.getTime();

			for (String modelId : modelIds) {
				ps.setString(1, Utility.parseString(enabled));
				ps.setDate(2, Utility.parseDate(modifiedDate));
				ps.setString(3, modelId);
				ps.addBatch();
			}

			// Batch counts are not inspected; success is reported once executeBatch and commit
			// return without an exception.
			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully changed status of Model(s): "
					+ modelIds.toString());
			msg.setStatus(Message.Status.success);
			modelLogger.trace(this, methodName, msg);

		} catch (SQLException e) {

			msg.setLogElement("Error changing status of model object(s): "
					+ modelIdList.toString() + " - SQLException: "
					+ e.getMessage());
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, e);

			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException ex) {
					modelLogger.exception(this, methodName, ex);
				}
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException ex) {
				modelLogger.exception(this, methodName, ex);
			}
		}

	}

	/**
	 * Enable or disable a schema object.
	 * 
	 * @param askStatus
	 *            is the enable/disable status of type {@link AskEnum.StatusEnum
	 *            }
	 * @param msg
	 *            provides the message parameters that are returned.
	 * 
	 */
	@Override
	public void updtSchStatus(List<String> schemaIdList,
			AskEnum.StatusEnum askStatus, Message msg) {

		// Schema counterpart of updtMdlStatus with the same matching, timestamp and transaction
		// rules. For an empty list the message is logged but msg's status is not set.
		String methodName = "updtSchStatus";

		PreparedStatement ps = null;
		Connection connection = null;
		ArrayList<String> schemaIds = new ArrayList<String>();
		ResultSet rs = null;

		if (schemaIdList.size() == 0) {
			msg.setLogElement("SchemaId List to change status is empty");
			schemaLogger.trace(this, methodName, msg);
			return;
		}

		// enabled == true then enable else disable
		boolean enabled;
		// As for models, only the status text "active" enables; any other status disables.
		if (askStatus.toString().equals("active"))
			enabled = true;
		else
			enabled = false;

		try {
			connection = pool.getConnection();

			// Check to see if any of the SchemaIDs in the list exist in the Db.
			// Compare with the complete list of SchemaIDs
			// Add to the schemaIds list those schemas present in Db.
			String query = "SELECT SCHEMA_ID FROM ASK.SCHEMA";
			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			while (rs.next()) {

				for (String schemaId : schemaIdList) {
					if (rs.getString("SCHEMA_ID").equalsIgnoreCase(
							schemaId)) {
						schemaIds.add(rs.getString("SCHEMA_ID"));
					}
				}
			}

			rs.close();
			rs = null;
			ps.close();
			ps = null;

			if (schemaIds.size() == 0) {
				msg.setLogElement("SchemaIds to change status not found: "
						+ schemaIdList.toString());
				msg.setStatus(Message.Status.fail);
				schemaLogger.trace(this, methodName, msg);
				return;
			}

			
			// The updates run in one transaction that is committed together or rolled back in the
			// catch.
			connection.setAutoCommit(false);
			query = "UPDATE ASK.SCHEMA SET IS_ACTIVE=?, "
					+ "MODIFIED_DATE=? WHERE SCHEMA_ID=?";

			ps = connection.prepareStatement(query);
			Calendar c = Calendar.getInstance();
			Date modifiedDate = c.getTime();

			for (String schemaId : schemaIds) {
				ps.setString(1, Utility.parseString(enabled));
				ps.setDate(2, Utility.parseDate(modifiedDate));
				ps.setString(3, schemaId);
				ps.addBatch();
			}

			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully changed status of Schema(s): "
					+ schemaIds.toString());
			msg.setStatus(Message.Status.success);
			schemaLogger.trace(this, methodName, msg);

		} catch (SQLException e) {

			msg.setLogElement("Error changing status of schema object(s): "
					+ schemaIdList.toString() + " - SQLException: "
					+ e.getMessage());
			msg.setStatus(Message.Status.fail);
			schemaLogger.trace(this, methodName, msg);
			schemaLogger.exception(this, methodName, e);

			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException ex) {
					schemaLogger.exception(this, methodName, ex);
				}
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException ex) {
				schemaLogger.exception(this, methodName, ex);
			}
		}
	}

	@Override
	public Sequence getSequence(final String sequenceId) {
		// Loads one sequence with its nodes, each node's input and output data, and its links,
		// running one input query and one output query per node. Returns null when the ID matches
		// no row or a SQL error occurs.
		final String methodName = "getSequence";
		Sequence sequence = null;
		PreparedStatement ps = null;
		PreparedStatement psnode = null;
		PreparedStatement pslink = null;
		PreparedStatement psinput = null;
		PreparedStatement psoutput = null;
		Connection connection = null;
		ResultSet rs = null;
		ResultSet nrs = null;
		ResultSet lrs = null;
		ResultSet irs = null;
		ResultSet ors = null;

		try {
			connection = pool.getConnection();
			// All five statements are prepared up front and rebound for each sequence and node, so
			// the queries are not re-prepared for every node.
			psnode = connection.prepareStatement("SELECT * FROM ASK.NODE WHERE SEQUENCE_ID=?");
			pslink = connection.prepareStatement("SELECT * FROM ASK.LINK WHERE SEQUENCE_ID=?");
			ps = connection.prepareStatement("SELECT * FROM ASK.SEQUENCE WHERE SEQUENCE_ID=?");
			ps.setString(1, sequenceId);

			psinput = connection.prepareStatement("SELECT * FROM ASK.INPUTDATA WHERE SEQUENCE_ID=? AND NODE_ID=?");
			psoutput = connection.prepareStatement("SELECT * FROM ASK.OUTPUTDATA WHERE SEQUENCE_ID=? AND NODE_ID=?");

			rs = ps.executeQuery();
			// Should several rows match, the last one read is returned.
			while (rs.next()) {
				Sequence sn = new Sequence();
				sn.setSequenceId(rs.getString("SEQUENCE_ID"));
				sn.setTitle(rs.getString("TITLE"));
				sn.setDescription(rs.getString("DESCRIPTION"));
				sn.setAuthor(rs.getString("AUTHOR"));
				sn.setCreateDate(rs.getDate("CREATE_DATE"));
				sn.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				sn.setSolutionId(rs.getString("SOLUTION_ID"));
				//get nodes of the sequence
				psnode.setString(1, sn.getSequenceId());
				nrs = psnode.executeQuery();

				ArrayList<Node> nodes = new ArrayList<Node>();
				while (nrs.next()) {
					Node node = new Node();
					node.setId(nrs.getString("NODE_ID"));
					node.setLabel(nrs.getString("LABEL"));
					String parameter = nrs
							.getString("PARAMETER");
					if (parameter != null && parameter.trim().equals("")) {
						parameter = null;
					}
					node.setParameter(parameter);
					node.setModelKind(nrs.getString("MODEL_KIND"));
					// X_POS and Y_POS are stored as text; a non-numeric or NULL value makes
					// Integer.parseInt throw NumberFormatException, which is not caught here.
					node.setXpos(Integer.parseInt(nrs.getString("X_POS")));
					node.setYpos(Integer.parseInt(nrs.getString("Y_POS")));

					String modelId = nrs
							.getString("MODEL_ID");
					if (modelId != null && modelId.trim().equals("")) {
						modelId = null;
					}
					// Blank or NULL model IDs are returned as "--", the reverse of the mapping the
					// store methods apply.
					if (modelId == null) {
						modelId = "--";
					}
					node.setModelId(modelId);
					
					// Input
					psinput.setString(1, sn.getSequenceId());
					psinput.setString(2, node.getId());
					// Inputs are looked up by sequence and node ID together, so nodes of different
					// sequences that share a node ID are kept apart.
					irs = psinput.executeQuery();

					ArrayList<DataType> inputs = new ArrayList<DataType>();
					while (irs.next()) {
						DataType dt = new DataType();
						dt.setId(irs.getString("DATA_ID"));
						dt.setFormat(irs.getString("FORMAT"));
						dt.setName(irs.getString("NAME"));
						inputs.add(dt);
					}
					node.setInputData(inputs);
					
					// Output
					psoutput.setString(1, sn.getSequenceId());
					psoutput.setString(2, node.getId());
					ors = psoutput.executeQuery();

					ArrayList<DataType> outputs = new ArrayList<DataType>();
					while (ors.next()) {
						DataType dt = new DataType();
						dt.setId(ors.getString("DATA_ID"));
						dt.setFormat(ors.getString("FORMAT"));
						dt.setName(ors.getString("NAME"));
						outputs.add(dt);
					}
					node.setOutputData(outputs);

					nodes.add(node);

				}

				// Both node lists are set from the same loaded nodes, so passing the sequence back
				// to a store method saves these nodes.
				sn.setNodes(nodes);
				sn.setStoreNodes(nodes);
				
				//get links of the sequence
				pslink.setString(1, sn.getSequenceId());
				lrs = pslink.executeQuery();
				ArrayList<NodeLink> links = new ArrayList<NodeLink>();
				while (lrs.next()) {
					NodeLink link = new NodeLink();
					link.setId(lrs.getString("LINK_ID"));
					link.setFrom(lrs.getString("FROM_NODE_ID"));
					link.setTo(lrs.getString("TO_NODE_ID"));
					links.add(link);
				}
				// The links are likewise set as both the plain and the store link list.
				sn.setNodeLinks(links);
				sn.setStoreNodeLinks(links);

				sequence = sn;
				
			}
		} catch (SQLException e) {
			sequenceLogger.exception(this, methodName, e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (nrs != null) {
					nrs.close();
				}
				if (lrs != null) {
					lrs.close();
				}
				if (irs != null) {
					irs.close();
				}
				if (ors != null) {
					ors.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (psnode != null) {
					psnode.close();
				}
				if (pslink != null) {
					pslink.close();
				}
				if (psinput != null) {
					psinput.close();
				}
				if (psoutput != null) {
					psoutput.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException ex) {
				sequenceLogger.exception(this, methodName, ex);
			}
		}

		return sequence;
	}

	
	@Override
	public ArrayList<Sequence> getSequences(String solutionId) {
		// Loads every sequence, or those of one solution when solutionId is not null, in the same
		// way as getSequence. On a SQL error the sequences completed so far are returned.
		String methodName="getSequences";
		ArrayList<Sequence> sequenceList = new ArrayList<Sequence>();
		PreparedStatement ps = null, psnode=null, pslink=null, psinput=null, psoutput=null;
		Connection connection=null;
		ResultSet rs=null,nrs=null,lrs=null, irs=null, ors=null;			
		try{ 
			connection = pool.getConnection();
			//Include ModelId in the node pull.
			psnode = connection.prepareStatement("SELECT * FROM ASK.NODE WHERE SEQUENCE_ID=?");
			pslink=connection.prepareStatement("SELECT * FROM ASK.LINK WHERE SEQUENCE_ID=?");
			if(solutionId==null)
				ps = connection.prepareStatement("SELECT * FROM ASK.SEQUENCE");
			else{
				ps = connection.prepareStatement("SELECT * FROM ASK.SEQUENCE WHERE SOLUTION_ID=?");
				ps.setString(1, solutionId);
			}
			psinput=connection.prepareStatement("SELECT * FROM ASK.INPUTDATA WHERE SEQUENCE_ID=? AND NODE_ID=?");
			psoutput=connection.prepareStatement("SELECT * FROM ASK.OUTPUTDATA WHERE SEQUENCE_ID=? AND NODE_ID=?");
			rs = ps.executeQuery();
			while (rs.next()){
				Sequence sn = new Sequence();
				sn.setSequenceId(rs.getString("SEQUENCE_ID"));
				sn.setTitle(rs.getString("TITLE"));
				sn.setDescription(rs.getString("DESCRIPTION"));
				sn.setAuthor(rs.getString("AUTHOR"));
				sn.setCreateDate(rs.getDate("CREATE_DATE"));
				sn.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				sn.setSolutionId(rs.getString("SOLUTION_ID"));
				psnode.setString(1, sn.getSequenceId());
				nrs = psnode.executeQuery();
				ArrayList<Node> nodes = new ArrayList<Node>();
				while (nrs.next()){
					Node node = new Node();
					node.setId(nrs.getString("NODE_ID"));
					node.setLabel(nrs.getString("LABEL"));
					String parameter = nrs.getString("PARAMETER");
					if(parameter != null && parameter.trim().equals(""))
						parameter = null;
					node.setParameter(parameter);
					node.setModelKind(nrs.getString("MODEL_KIND"));
					node.setXpos(Integer.parseInt(nrs.getString("X_POS")));
					node.setYpos(Integer.parseInt(nrs.getString("Y_POS")));
					String modelId = nrs.getString("MODEL_ID");
					if(modelId !=null && modelId.trim().equals(""))
						modelId=null;
					if(modelId == null)
						modelId="--";
					node.setModelId(modelId);
					//default input data assigned now
					psinput.setString(1, sn.getSequenceId());
					psinput.setString(2, node.getId());
					irs=psinput.executeQuery();
					ArrayList<DataType> inputs = new ArrayList<DataType>();
					while(irs.next()){
						DataType dt = new DataType();
						dt.setId(irs.getString("DATA_ID"));
						dt.setFormat(irs.getString("FORMAT"));
						dt.setName(irs.getString("NAME"));
						inputs.add(dt);
					}
					node.setInputData(inputs);
					psoutput.setString(1, sn.getSequenceId());
					psoutput.setString(2, node.getId());
					ors=psoutput.executeQuery();
					ArrayList<DataType> outputs = new ArrayList<DataType>();
					while(ors.next()){
						DataType dt = new DataType();
						dt.setId(ors.getString("DATA_ID"));
						dt.setFormat(ors.getString("FORMAT"));
						dt.setName(ors.getString("NAME"));
						outputs.add(dt);
					}
					node.setOutputData(outputs);
					nodes.add(node);
				}
				sn.setNodes(nodes);
				sn.setStoreNodes(nodes);
				pslink.setString(1, sn.getSequenceId());
				lrs = pslink.executeQuery();
				ArrayList<NodeLink> links = new ArrayList<NodeLink>();
				while (lrs.next()){
					NodeLink link = new NodeLink();
					link.setId(lrs.getString("LINK_ID"));
					link.setFrom(lrs.getString("FROM_NODE_ID"));
					link.setTo(lrs.getString("TO_NODE_ID"));
					links.add(link);
				}
				sn.setNodeLinks(links);
				sn.setStoreNodeLinks(links);
				sequenceList.add(sn);
			}
		}	
		catch (SQLException e){
			sequenceLogger.exception(this, methodName,e);
		}
		finally{
			try {
				if (rs != null) rs.close();
				if (nrs != null) nrs.close();
				if (lrs != null) lrs.close();
				if (irs != null) irs.close();
				if (ors != null) ors.close();
				if (ps != null) ps.close();
				if (psnode != null) psnode.close();
				if (pslink != null) pslink.close();
				if (psinput != null) psinput.close();
				if (psoutput != null) psoutput.close();
				if (connection != null) connection.close();
			} catch (SQLException ex) {
				sequenceLogger.exception(this, methodName,ex);
			}
		}
		return sequenceList;
	}		
	
	@Override
	public void deleteSequences(List<String> sequenceIdList, Message msg) {
		// Deletes each listed sequence with its input, output, link and node rows in one
		// transaction. There is no reference check and the counts are not examined, so unknown IDs
		// are passed over. An empty list is reported as fail without opening a connection.
		String methodName="deleteSequences";
		PreparedStatement psinput=null, psoutput=null, pslink=null, psnode=null, ps=null;
		Connection connection =null;
		if(sequenceIdList.size()==0){
			msg.setLogElement("SequenceId List to be deleted is empty");
			msg.setStatus(Message.Status.fail);
			sequenceLogger.trace(this, methodName, msg);
			return;
		}
		try{ 
			connection=pool.getConnection();
			connection.setAutoCommit(false);
			psinput=connection.prepareStatement("DELETE FROM ASK.INPUTDATA WHERE SEQUENCE_ID=?");
			psoutput=connection.prepareStatement("DELETE FROM ASK.OUTPUTDATA WHERE SEQUENCE_ID=?");
			pslink=connection.prepareStatement("DELETE FROM ASK.LINK WHERE SEQUENCE_ID=?");
			psnode=connection.prepareStatement("DELETE FROM ASK.NODE WHERE SEQUENCE_ID=?");
			ps = connection.prepareStatement("DELETE FROM ASK.SEQUENCE WHERE SEQUENCE_ID=?");
			for(String sequenceId: sequenceIdList){
				psinput.setString(1, sequenceId);
				psoutput.setString(1, sequenceId);
				pslink.setString(1, sequenceId);
				psnode.setString(1, sequenceId);
				ps.setString(1, sequenceId);
				psinput.addBatch();
				psoutput.addBatch();
				pslink.addBatch();
				psnode.addBatch();
				ps.addBatch();
			}
			// Child tables run first and SEQUENCE last, each batch covering every listed ID.
			psinput.executeBatch();
			psoutput.executeBatch();
			pslink.executeBatch();
			psnode.executeBatch();
			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully deleted Sequence: "+sequenceIdList.toString());
			msg.setStatus(Message.Status.success);
			sequenceLogger.trace(this, methodName, msg);
		}
		catch(SQLException e){
			msg.setLogElement("Error deleting sequence object(s): "+sequenceIdList.toString()+" - SQLException: "+e.getMessage());
			msg.setStatus(Message.Status.fail);
			sequenceLogger.trace(this, methodName, msg);
			sequenceLogger.exception(this, methodName,e);
			SQLException nextException = null;
			//for a failed batch the underlying cause is in the chained exception
			if(e.getErrorCode()==-4228)
				nextException=e.getNextException();
			if(nextException!=null){
				sequenceLogger.exception(this, methodName,nextException);
			}
			if(connection!=null){
				try {
					connection.rollback();
				} catch (SQLException ex) {
					sequenceLogger.exception(this, methodName,ex);
				}
			}
		}
		finally {
			try{
				if (psinput != null) psinput.close();
				if (psoutput != null) psoutput.close();
				if (pslink != null) pslink.close();
				if (psnode != null) psnode.close();
				if (ps != null) ps.close();
				if (connection!=null) {
					connection.setAutoCommit(true);
					connection.close();
				}
			}
			catch(SQLException ex){
				sequenceLogger.exception(this, methodName,ex);
			}
		}
	}	
	
	@Override
	public File getExecLogFile(){
		// Fixed absolute paths under /ASK/SFX_Logs, one file per log area, independent of the
		// ask.localDir property used for model and schema files.
		return new File("/ASK/SFX_Logs/Executionfile.log");
	}		
	

	@Override
	public File getModelLogFile(){
		return new File("/ASK/SFX_Logs/Modelfile.log");
	}		
	
	@Override
	public File getSchemaLogFile(){
		return new File("/ASK/SFX_Logs/Schemafile.log");
	}		
	
	@Override
	public File getSolutionLogFile(){
		return new File("/ASK/SFX_Logs/Solutionfile.log");
	}		
	
	@Override
	public File getSequenceLogFile(){
		return new File("/ASK/SFX_Logs/Sequencefile.log");
	}		

	@Override
	public void migrateSolution(Message msg, Solution s) {
	}

	@Override
	public void migrateDataSchema(Message msg, Schema s) {
	}

	@Override
	public void migrateModel(Message msg, Model m) {
	}

	public void storeSolutionConnection(Message msg, Solution solution){
		// Inserts or updates one solution on sharedConnection without committing. A zero count or
		// an SQLException rolls back the whole shared transaction and clears the field, which ends
		// the series.
		String methodName="storeSolutionConnection";
		PreparedStatement ps=null;
		ResultSet rs=null;
		String query="";
		boolean newSolution=true;
		try{
			//Find The Solution ID to Determine if this is an UPDATE or new save
			query="SELECT SOLUTION_ID FROM ASK.SOLUTION";
			// Runs in the open shared transaction, so a solution saved earlier in the same series
			// is found and updated.
			ps = sharedConnection.prepareStatement(query);
			rs = ps.executeQuery();
			while(rs.next()){
				if(rs.getString("SOLUTION_ID").equalsIgnoreCase(solution.getSolutionId()))
					newSolution=false;
			}
			rs.close();
			rs=null;
			ps.close();
			ps=null;
			//SAVE SOLUTION
			if(newSolution){
				// SOLUTION values: ID, name, owner, email, description, create date and modified
				// date.
				query="INSERT INTO ASK.SOLUTION VALUES (?,?,?,?,?,?,?)";
				ps = sharedConnection.prepareStatement(query);
				try{
					//Creates a solution object in Db2 with some attributes
					ps.setString(1, solution.getSolutionId()); 
					ps.setString(2, solution.getSolutionName());
					ps.setString(3, solution.getSolutionOwner());
					ps.setString(4, solution.getSolutionEmail());
					ps.setString(5, solution.getSolutionDescription());
					Date createDate=solution.getSolutionCreateDate();
					if(createDate==null){
						createDate = new Date();
						ps.setDate(6, Utility.parseDate(createDate));
					}
					else
						ps.setDate(6,Utility.parseDate(solution.getSolutionCreateDate()));
					ps.setDate(7,null); //New Solutions have no modified date
					int count=ps.executeUpdate();
					ps.close();
					ps=null;
					if(count>0){
						msg.setLogElement("Succesfully saved solution object: "+solution.getSolutionId());
						msg.setStatus(Message.Status.success);
					}
					else{
						msg.setLogElement("Error saving solution object: "+solution.getSolutionId());
						msg.setStatus(Message.Status.fail);
						if(sharedConnection!=null){
							try{
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection=null;
							}catch(SQLException ex){
								solutionLogger.exception(this, methodName, ex);
							}
						}
					}
					solutionLogger.trace(this,methodName,msg);
				}
				catch(SQLException e){
					if(solution.getSolutionName()!=null)
						msg.setLogElement("Error updating schema object: "+solution.getSolutionName()+" - SQLException: "+e.getMessage());
					else
						msg.setLogElement("Error updating solution object: "+e.getMessage());
					msg.setStatus(Message.Status.fail);
					solutionLogger.trace(this, methodName, msg);
					solutionLogger.exception(this, methodName, e);
					if(sharedConnection!=null){
						try{
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection=null;
						}catch(SQLException ex){
							solutionLogger.exception(this, methodName, ex);
						}
					}
				}
			}
			else{
				// The update rewrites name, owner, email, description and SOLUTION_MODIFIED_DATE;
				// the ID and the create date are kept.
				query="UPDATE ASK.SOLUTION SET SOLUTION_NAME=?, SOLUTION_OWNER=?, SOLUTION_EMAIL=?, SOLUTION_DESCRIPTION=?, SOLUTION_MODIFIED_DATE=? "
						+"WHERE SOLUTION_ID=?";
				ps = sharedConnection.prepareStatement(query);
				try{
					ps.setString(1, solution.getSolutionName());
					ps.setString(2, solution.getSolutionOwner());
					ps.setString(3, solution.getSolutionEmail());
					ps.setString(4, solution.getSolutionDescription());
					ps.setDate(5, Utility.parseDate(solution.getSolutionModifiedDate()));
					ps.setString(6, solution.getSolutionId());
					int count=ps.executeUpdate();
					ps.close();
					ps=null;
					if(count>0){
						msg.setLogElement("Succesfully updated solution object: "+solution.getSolutionId());
						msg.setStatus(Message.Status.success);
					}
					else{
						msg.setLogElement("Error updating solution object: "+solution.getSolutionId());
						msg.setStatus(Message.Status.fail);
						if(sharedConnection!=null){
							try{
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection=null;
							}catch(SQLException ex){
								solutionLogger.exception(this, methodName, ex);
							}
						}
					}
					solutionLogger.trace(this,methodName,msg);
				}
				catch(SQLException e){
					if(solution.getSolutionName()!=null)
						msg.setLogElement("Error updating schema object: "+solution.getSolutionName()+" - SQLException: "+e.getMessage());
					else
						msg.setLogElement("Error updating solution object: "+e.getMessage());
					msg.setStatus(Message.Status.fail);
					solutionLogger.trace(this, methodName, msg);
					solutionLogger.exception(this, methodName, e);
					if(sharedConnection!=null){
						try{
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection=null;
						}catch(SQLException ex){
							solutionLogger.exception(this, methodName, ex);
						}
					}
				}
			}
		}
		catch(SQLException e){
			if(solution.getSolutionName()!=null)
				msg.setLogElement("Error saving schema object: "+solution.getSolutionName()+" - SQLException: "+e.getMessage());
			else
				msg.setLogElement("Error saving solution object: "+e.getMessage());
			msg.setStatus(Message.Status.fail);
			solutionLogger.trace(this, methodName, msg);
			solutionLogger.exception(this, methodName, e);
			if(sharedConnection!=null){
				try{
					sharedConnection.rollback();
					sharedConnection.close();
					sharedConnection=null;
				}catch(SQLException ex){
					solutionLogger.exception(this, methodName, ex);
				}
			}
		}
		finally{
			try{
				if(rs!=null)rs.close();
				if(ps!=null)ps.close();
			}catch(SQLException e){
				solutionLogger.exception(this, methodName, e);
			}
		}

	}

	@Override
	public void storeSolution(Message msg, Solution s) {

		// Inserts or updates one solution on a pooled connection with auto-commit on, so the row
		// is committed as soon as its statement runs; the outcome goes to msg.
		String methodName = "storeSolution";

		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;
		boolean newSchema = true;
		try {
			connection = pool.getConnection();
			connection.setAutoCommit(true);

			String query = "SELECT SOLUTION_ID FROM ASK.SOLUTION";

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			// Case-insensitive scan of every solution ID; a match takes the UPDATE path.
			while (rs.next()) {
				if (rs.getString("SOLUTION_ID").equalsIgnoreCase(s.getSolutionId())) {
					newSchema = false;
				}
			}

			rs.close();
			rs = null;
			ps.close();
			ps = null;

			if (newSchema) {
				query = "INSERT INTO ASK.SOLUTION VALUES (?,?,?,?,?,?,?)";
				ps = connection.prepareStatement(query);

				try {
					// Fill the pre-compiled sql statement parameters with the
					// appropriate values from the solution object.
					ps.setString(1, s.getSolutionId());
					ps.setString(2, s.getSolutionName());
					ps.setString(3, s.getSolutionOwner());
					ps.setString(4, s.getSolutionEmail());
					ps.setString(5, s.getSolutionDescription());
					Date createDate = s.getSolutionCreateDate();
					if (createDate == null) {
						createDate = new Date();
						ps.setDate(6, Utility.parseDate(createDate));
					} else {
						ps.setDate(6, Utility.parseDate(s.getSolutionCreateDate()));
					}
					// New solutions get no modified date; the update path sets
					// SOLUTION_MODIFIED_DATE from the Solution as given.
					ps.setDate(7, null);

					// Execute the statement and verify the insertion was
					// performed.
					
					int count = ps.executeUpdate();
					ps.close();
					ps = null;

					if (count > 0) {
						msg.setLogElement("Succesfully saved solution object: " + s.getSolutionId());
						msg.setStatus(Message.Status.success);
					} else {
						msg.setLogElement("Error saving solution object: " + s.getSolutionId());
						msg.setStatus(Message.Status.fail);

					}

					solutionLogger.trace(this, methodName, msg);
					
				} catch (SQLException e) {

					if (s.getSolutionName() != null) {
						msg.setLogElement(
								"Error inserting solution object: " + s.getSolutionName() + " - SQLException: " + e.getMessage());
					} else {
						msg.setLogElement("Error inserting solution object: " + e.getMessage());
					}
					msg.setStatus(Message.Status.fail);
					// Log message.
					solutionLogger.trace(this, methodName, msg);

					// Log exception.
					solutionLogger.exception(this, methodName, e);

					// Reset shared connection to recover for next operation.
					if (sharedConnection != null) {
						try {
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						} catch (SQLException ex) {
							solutionLogger.exception(this, methodName, ex);
						}
					}
				}

			} else {
				query = "UPDATE ASK.SOLUTION "
						+ "SET SOLUTION_NAME=?, SOLUTION_OWNER=?, SOLUTION_EMAIL=?, SOLUTION_DESCRIPTION=?, SOLUTION_MODIFIED_DATE=? "
						+ "WHERE SOLUTION_ID=?";

				ps = connection.prepareStatement(query);

				try {
					// Fill the pre-compiled sql statement parameters with the
					// appropriate values from the solution object.

					ps.setString(1, s.getSolutionName());
					ps.setString(2, s.getSolutionOwner());
					ps.setString(3, s.getSolutionEmail());
					ps.setString(4, s.getSolutionDescription());
					// The modified date is taken from the Solution; this method does not stamp the
					// current time.
					ps.setDate(5, Utility.parseDate(s.getSolutionModifiedDate()));
					ps.setString(6, s.getSolutionId());

					int count = ps.executeUpdate();
					ps.close();
					ps = null;

					if (count > 0) {
						msg.setLogElement("Succesfully updated solution object: " + s.getSolutionId());
						msg.setStatus(Message.Status.success);
					} else {
						msg.setLogElement("Error updating solution object: " + s.getSolutionId());
						msg.setStatus(Message.Status.fail);

					}

					solutionLogger.trace(this, methodName, msg);
					
				} catch (SQLException e) {

					if (s.getSolutionName() != null) {
						msg.setLogElement(
								"Error inserting solution object: " + s.getSolutionName() + " - SQLException: " + e.getMessage());
					} else {
						msg.setLogElement("Error inserting solution object: " + e.getMessage());
					}
					msg.setStatus(Message.Status.fail);
					// Log message.
					solutionLogger.trace(this, methodName, msg);

					// Log exception.
					solutionLogger.exception(this, methodName, e);

					// Reset shared connection to recover for next operation.
					if (sharedConnection != null) {
						try {
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						} catch (SQLException ex) {
							solutionLogger.exception(this, methodName, ex);
						}
					}

				}
			}

		} catch (SQLException e) {
			if (s.getSolutionName() != null) {
				msg.setLogElement(
						"Error saving solution object: " + s.getSolutionName() + " - SQLException: " + e.getMessage());
			} else {
				msg.setLogElement("Error saving solution object: " + e.getMessage());
			}
			msg.setStatus(Message.Status.fail);
			// Log message.
			solutionLogger.trace(this, methodName, msg);

			// Log exception.
			solutionLogger.exception(this, methodName, e);

		
		} finally {
			// Try to close the prepared statement and the connection.
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				solutionLogger.exception(this, methodName, e);
			}
		}
	}
	
	@Override
	public void deleteSolutions(List<String> solutionIdList, Message msg) {

		// Deletes the listed solutions in one transaction only when no sequence, schema or model
		// belongs to any of them. The three checks run in that order and each one stops the call,
		// so only the first kind of reference found is reported. An empty list is reported as fail
		// without opening a connection.
		String methodName = "deleteSolutions";

		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;

		if (solutionIdList.size() == 0) {
			msg.setLogElement("SolutionId List to be deleted is empty");
			msg.setStatus(Message.Status.fail);
			solutionLogger.trace(this, methodName, msg);
			return;
		}

		try {
			connection = pool.getConnection();
			connection.setAutoCommit(false);

			boolean isValid = true;

			// validate the list.
			String validateQuery = "SELECT DISTINCT SEQUENCE_ID FROM ASK.SEQUENCE WHERE SOLUTION_ID=?";

			ps = connection.prepareStatement(validateQuery);

			for (String solutionId : solutionIdList) {
				ps.setString(1, solutionId);
				rs = ps.executeQuery();
				ArrayList<String> sequenceIDs = new ArrayList<String>();
				boolean solutionValid = true;
				while (rs.next()) {
					isValid = false;
					solutionValid = false;
					String sequenceId = rs.getString("SEQUENCE_ID");
					if (!sequenceIDs.contains(sequenceId)) {
						sequenceIDs.add(sequenceId);
					}
				}
				if (!solutionValid) {
					String omsg = "Failed to delete Solution - Solution ID: " + solutionId + " is referenced to sequence(s): " + sequenceIDs.toString();
					msg.setLogElement(omsg);
					solutionLogger.trace(this, methodName, omsg);
				}
			}
			if (!isValid) {
				msg.setStatus(Message.Status.fail);
				solutionLogger.trace(this, methodName, msg);
				return;
			}

			// Reset before the next check; it can only be true here, since a false result has
			// already returned.
			isValid = true;
			validateQuery = "SELECT DISTINCT SCHEMA_ID FROM ASK.SCHEMA WHERE SOLUTION_ID=?";
			ps.close();
			ps = connection.prepareStatement(validateQuery);
			for (String solutionId : solutionIdList) {
				ps.setString(1, solutionId);
				rs = ps.executeQuery();
				ArrayList<String> schemaIDs = new ArrayList<String>();
				boolean solutionValid = true;
				while (rs.next()) {
					isValid = false;
					solutionValid = false;
					String schemaId = rs.getString("SCHEMA_ID");
					if (!schemaIDs.contains(schemaId)) {
						schemaIDs.add(schemaId);
					}
				}
				if (!solutionValid) {
					String omsg = "Failed to delete Solution - Solution ID: " + solutionId + " is referenced to schema(s): " + schemaIDs.toString();
					msg.setLogElement(omsg);
					solutionLogger.trace(this, methodName, omsg);
				}
			}
			if (!isValid) {
				msg.setStatus(Message.Status.fail);
				solutionLogger.trace(this, methodName, msg);
				return;
			}

			isValid = true;
			validateQuery = "SELECT DISTINCT MODEL_ID FROM ASK.MODEL WHERE SOLUTION_ID=?";
			ps.close();
			ps = connection.prepareStatement(validateQuery);
			for (String solutionId : solutionIdList) {
				ps.setString(1, solutionId);
				rs = ps.executeQuery();
				ArrayList<String> modelIDs = new ArrayList<String>();
				boolean solutionValid = true;
				while (rs.next()) {
					isValid = false;
					solutionValid = false;
					String modelId = rs.getString("MODEL_ID");
					if (!modelIDs.contains(modelId)) {
						modelIDs.add(modelId);
					}
				}
				if (!solutionValid) {
					String omsg = "Failed to delete Solution - Solution ID: " + solutionId + " is referenced to model(s): " + modelIDs.toString();
					msg.setLogElement(omsg);
					solutionLogger.trace(this, methodName, omsg);
				}
			}
			if (!isValid) {
				msg.setStatus(Message.Status.fail);
				solutionLogger.trace(this, methodName, msg);
				return;
			}
			
			// All pass -- Delete
			String query = "DELETE FROM ASK.SOLUTION WHERE SOLUTION_ID=?";
			ps.close();

			ps = connection.prepareStatement(query);

			for (String solutionId : solutionIdList) {
				ps.setString(1, solutionId);
				ps.addBatch();
			}

			// Only SOLUTION rows are deleted; the checks above, run in the same transaction, found
			// no sequences, schemas or models for these IDs.
			ps.executeBatch();

			connection.commit();
			msg.setLogElement("Succesfully deleted Solution(s): " + solutionIdList.toString());
			msg.setStatus(Message.Status.success);
			solutionLogger.trace(this, methodName, msg);

		} catch (SQLException e) {

			msg.setLogElement(
					"Error deleting solution object(s): " + solutionIdList.toString() + " - SQLException: " + e.getMessage());
			msg.setStatus(Message.Status.fail);
			solutionLogger.trace(this, methodName, msg);

			// Log exception.
			solutionLogger.exception(this, methodName, e);

			SQLException nextException = null;

			// Save next exception if any
			if (e.getErrorCode() == -4228) {
				nextException = e.getNextException();
			}
			if (nextException != null) {
				solutionLogger.exception(this, methodName, nextException);
			}

			// Roll back the transaction.

			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException ex) {
					solutionLogger.exception(this, methodName, ex);
				}

			}

		} finally {

			// Try to close the prepared statement and the connection.
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException e) {
				solutionLogger.exception(this, methodName, e);
			}
		}
	}
	  @Override
	  public ArrayList<Model> getDiagnosticModels()
	  {
	    // Loads each default diagnostic model through getModel, so every one takes its own
	    // connection and writes its file locally. Null IDs and IDs without a MODEL row are
	    // skipped, and the IDs lookup uses one more connection.
	    ArrayList<String> modelIds = getDiagnosticModelIds();
	    ArrayList<Model> models = new ArrayList<>();

	    for (String modelId : modelIds)
	    {
	      Model model = null;
	      if (modelId != null) {
	        model = getModel(modelId);
	      }

	      if (model != null) {
	        models.add(model);
	      }

	    }

	    return models;
	  }
	
}
