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
import com.ibm.ioc.ask.util.connectionpool.JDCConnectionPool;

import java.io.ByteArrayOutputStream;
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

/**
 * Data store backed by tables in the ASK database schema, reached through a JDBC connection pool.
 * Models and schemas are read together with their stored file content, which is written to a local
 * file.
 */
public class Db2DataStore extends AbstractDataStore
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
	private static final ILogger executionLogger = ExecutionLogger.singleton();
	private static final ILogger engineLogger = EngineLogger.singleton();
	private static final ILogger modelLogger = ModelLogger.singleton();
	private static final ILogger schemaLogger = SchemaLogger.singleton();
	private static final ILogger sequenceLogger = SequenceLogger.singleton();
	private static final ILogger solutionLogger = SolutionLogger.singleton();
	private JDCConnectionPool pool;
	private Connection sharedConnection = null;
	private static final boolean useUnique = true;
	private static final boolean showDiagnosticModel = false;

	public Db2DataStore()
	{
		String methodName = "Db2DataStore()";
		try
		{
			// Connection settings come from the driver, url, user and password properties.
			Properties p = PropsUtils.getProperties();
			String driver = p.getProperty("driver");
			String url = p.getProperty("url");
			String user = p.getProperty("user");
			String password = p.getProperty("password");
			pool = new JDCConnectionPool(driver,url,user,password);
		}
		catch (Exception e)
		{
			// Failures are only logged, so pool stays null when the properties or the driver
			// cannot be loaded.
			executionLogger.exception(this, methodName, e);
		}
	}
	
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
			// If the pool could not be built, shared-connection setup is skipped and pool stays
			// null.
			return;
		}
		if(useSharedConnection)
		{
			try
			{
				sharedConnection = pool.getConnection();
				sharedConnection.setAutoCommit(false);
			}			
			catch(SQLException ex)
			{
				executionLogger.exception(this, methodName, ex);
			}
			finally
			{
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
		String methodName = "testConnection";		
		// A temporary pool built only for this test, separate from the store's own pool.
		JDCConnectionPool newPool    = null;
		Connection connection = null;
		try
		{
			newPool = new JDCConnectionPool(driver, url, user, password);
			connection = newPool.getConnection();
			// Success means that one connection could be obtained. Tables and procedures are not
			// checked.
			msg.setStatus(Message.Status.success);
		}
		catch (Exception ex)
		{
			// The log element carries the driver and url but never the password.
			msg.setLogElement("Error testing connection: "+driver+" url: "+url+" Exception: "+ex.getMessage());
			msg.setStatus(Message.Status.fail);
			executionLogger.trace(this, methodName,msg);
			executionLogger.exception(this, methodName, ex);
		}
		finally
		{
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
			// The temporary pool is always stopped, whether or not the connection succeeded.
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
    
    @Override
    public void destroy()
    {
    	pool.stopPool();
    }
    
    @Override
    public boolean validateDataStore()
    {       
        // Always reports success without inspecting the database.
        return true;
    }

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
			connection = pool.getConnection();
			String query = "SELECT * FROM ASK.MODEL WHERE MODEL_ID = ?";
			ps = connection.prepareStatement(query);
			ps.setString(1, modelId);																								
			rs = ps.executeQuery();
			
			while(rs.next())
			{			
				m = new Model();				
				// parseBoolean gives true only for "true" in any case. NULL and every other value
				// give false.
				m.setActive(Boolean.parseBoolean(rs.getString("IS_ACTIVE")));			
				m.setAnalyticalEngineId(rs.getString("ENGINE_ID"));
				m.setCreateDate(rs.getDate("CREATE_DATE"));
				m.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				fileStream = rs.getBinaryStream("FILE");	
				File f = localFile(rs.getString("FILE_NAME"));		

				int bytesRead = 0;
				int bytesToRead = 1024;	
				byte[] input = new byte[bytesToRead];
				// A single read may return fewer bytes than asked, so this loop accumulates up to
				// 1024 bytes and stops early at end of stream. Example: reads of 600 and then 424
				// fill the buffer.
				while(bytesRead < bytesToRead)
				{
					int result = fileStream.read(input, bytesRead, (bytesToRead-bytesRead));
					if(result == -1)
					{
						break;
					}
					bytesRead += result;
				}
				fileStream.close();
				fileStream = null;
					
				out = new ByteArrayOutputStream();
				out.write(input);			
				out.flush();
				out.close();
				out = null;
					
				m.setFile(f);
				m.setPath(f.getAbsolutePath());
				m.setModelId(rs.getString("MODEL_ID"));
				m.setModelName(rs.getString("MODEL_NAME"));
				m.setModelOwner(rs.getString("MODEL_OWNER"));
				m.setModelDescription(rs.getString("MODEL_DESCRIPTION"));
				// valueOf throws IllegalArgumentException for text that matches no constant and
				// NullPointerException for a NULL column. Neither is caught here, so the call
				// fails instead of returning null.
				m.setModelPermission(ModelPermission.ModelPermissionEnum.valueOf(rs.getString("PERMISSION")));
				m.setSchemaId(rs.getString("SCHEMA_ID"));								
				m.setValidation(Validation.ValidationEnum.valueOf(rs.getString("VALIDATION")));
				// Only the first matching row is used. If no row matches, m stays null and null is
				// returned.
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
			// Read before the query so the diagnostic ids are available to filter each row.
			ArrayList<String> modelIds = getDiagnosticModelIds();
			connection = pool.getConnection();
			// A null solutionId selects every row. Otherwise only rows of that solution are
			// returned.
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
				// The flag is a constant false, so models whose ids appear in the diagnostic list
				// are always left out of the result.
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
							
				out = new FileOutputStream(f);
			 
				int read = 0;
				byte[] bytes = new byte[1024];
			 
				// Streams the whole column to the local file in 1024-byte chunks, with no size
				// limit.
				while ((read = is.read(bytes)) != -1)
				{
					out.write(bytes, 0, read);
				}
									
				out.flush();	
				// Both streams are nulled after closing so the finally block does not close them a
				// second time.
				out.close();
				out = null;
				is.close();
				is = null;
					
				m.setFile(f);
				m.setModelId(rs.getString("MODEL_ID"));
				m.setModelName(rs.getString("MODEL_NAME"));
				m.setModelOwner(rs.getString("MODEL_OWNER"));
				m.setModelDescription(rs.getString("MODEL_DESCRIPTION"));
				// As in getModel, an unknown or NULL PERMISSION or VALIDATION value throws out of
				// this method rather than being logged.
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
		
	@Override
	public ArrayList<Solution> getSolutions()
	{
		String methodName = "getSolutions";
		// An empty list is returned when there are no rows or when the query fails. Errors are
		// only logged.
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
			// A null solutionId returns the schemas of all solutions.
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
				s.setActive(Boolean.parseBoolean(rs.getString("IS_ACTIVE")));
				s.setCreateDate(rs.getDate("CREATE_DATE"));
				s.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				s.setEnabled(Boolean.parseBoolean(rs.getString("IS_ENABLED")));
				
				// getClob returns null for a NULL column, and the NullPointerException that
				// follows is not caught here.
				reader = rs.getClob("FILE").getCharacterStream();
				File f = localFile(rs.getString("FILE_NAME"));
				
				int len;
				char[] cbuf = new char[1024]; //characters
				writer = new FileWriter(f);
				// Copies in 1024-character chunks until read returns -1 at end of stream.
				while ((len = reader.read(cbuf)) > 0)
				{
					writer.write(cbuf, 0, len);
				}	
					
				// Closed and nulled per row so the finally block only closes a stream left open by
				// a failure.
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
				// An unknown or NULL PERMISSION or VALIDATION value throws out of this method
				// uncaught.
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
	 * directory, so "models/a/x.bin" becomes "x.bin" there. Rows whose names share a base name map
	 * to the same local file.
	 */
	private static File localFile(String fileName)
	{
		return new File(new File(fileName).getName());
	}
}
