/*
 * Reads and writes rows of the ioc.image_datasource table through one lazily created shared
 * instance. Each query method takes a connection from the inherited dataSource and maps every row
 * to an ImageDataSource, reading the whole image blob into a byte array. Each method closes the
 * result set, statement and connection in its finally block, on both success and failure. Insert
 * checks the required fields first and adds a REST message to the object it returns.
 */
package com.ibm.ioc.image.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ImageDataSourceLogger;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.wps.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.Principal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * This class contains utility methods for providing data
 * to and from JDBC.
 */
public class ImageDataSourceJdbcUtils extends JdbcUtils 
{

  public static final String COPYRIGHT ="\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.\n\n";

  private static final ISSLogger logger = ImageDataSourceLogger.singleton();
  private static final Class<ImageDataSourceJdbcUtils> thisClass = ImageDataSourceJdbcUtils.class;     
 
  /**
   * The field is volatile so that a thread reading it outside the lock sees a fully constructed
   * instance, which double-checked locking depends on.
   */
  private static volatile ImageDataSourceJdbcUtils singleton = null;
  
	
	public static ImageDataSourceJdbcUtils singletonInstance()
	{  
    final String methodName = "singleton";
    try
    {
      logger.traceEntry(thisClass, methodName);
      // The outer check skips the lock once the instance exists. The inner check stops two threads
      // that both saw null from each creating an instance.
      if (singleton == null) 
      {
        synchronized (ImageDataSourceJdbcUtils.class) 
        {
          if (singleton == null)
            singleton = new ImageDataSourceJdbcUtils();
        }
      }
      return singleton;
    }
    finally 
    {
      logger.traceExit(thisClass, methodName);
    }
   }
  
   private final static String SQL_GET_ALL =
     "select * from ioc.image_datasource" +
		   " order by filename";
   
   /**
    * The parameters are bound in this order: 1 datasourceid as int, 2 objectid as decimal, 3
    * filename as string.
    */
   private final static String SQL_GET_BY_UNQ_KEY = 
	     "select * from ioc.image_datasource " +
			   " where datasourceid=? and objectid=? and filename=?";
   
   private final static String SQL_GET_BY_NAME = 
     "select * from ioc.image_datasource " +
		   " where filename=? order by filename";
   
	 /**
	  * The placeholder positions must match the setters in insert: datasourceid, objectid, image
	  * bytes, filename, then description.
	  */
	 private final static String SQL_INSERT =
	   "insert into ioc.image_datasource " +
			   " (datasourceid, objectid, image, filename,description)" +
			   " values (?, ?, ?, ?, ?)";
		
	
	/**
	 *   Instead of instantiating JdbcUtils directly use this singleton method.
	 *   
	 *   @return singleton JdbcUtils
	 */
	
	public static JdbcUtils singleton()
	{                                                                                          
		// Returns the same shared instance as singletonInstance, typed as the JdbcUtils base
		// class.
		return singletonInstance();
	}
	
	
	/**
	 *   Get all ImageDataSources.
	 *   
		 * @throws IOException 
		 * @throws SQLException 
	 */
	
	public List<ImageDataSource> getAll() throws SQLException, IOException
	{                                                                                          
	  // Loads every row ordered by filename, holding each image fully in memory. The list is empty
	  // when the table has no rows.
	  String methodName="getAll";
	  boolean isTraceEnabled = logger.isTraceEnabled();
	  Connection conn = null;
	  Statement stmt = null;
	  ResultSet rs = null;
	  
	  try 
		{
	    logger.traceEntry(this,methodName);
	    conn = dataSource.getConnection();
      stmt = conn.createStatement();
      rs = stmt.executeQuery(SQL_GET_ALL);
	    List<ImageDataSource> result = new ArrayList<ImageDataSource>();  
	    ImageDataSource ids = null;
	    while (rs.next())  
	    {
	      ids = new ImageDataSource();
	      ids.dataSourceId = rs.getInt ("dataSourceid");   
	      // The decimal column is converted with toBigInteger, which drops any fractional part;
	      // 12.0 becomes 12.
	      ids.objectId = rs.getBigDecimal ("objectid").toBigInteger();  //objectid 
	      Blob bb = rs.getBlob("image");                            // image
	      // The blob stream is read to its end into a byte array. An IOException from that read
	      // propagates to the caller after the finally block closes the resources.
	      InputStream is = bb.getBinaryStream();
	      ids.image = IOUtils.toByteArray(is);
	      ids.fileName = rs.getString ("filename");    
	      ids.description = rs.getString ("description");    
	      result.add(ids); 
	    }                                                   
	    if (isTraceEnabled) logger.trace(this,methodName,"result="+result);
	    return result;
		}
    catch (SQLException e)
    {
      throw e;
    }
		catch (IOException e)
		{
			throw e;
		}
		finally
		{
		  // Runs whether the query succeeded or threw, so the connection goes back even when
		  // reading a blob fails.
		  close(rs,stmt,conn); 
		  logger.traceExit(this,methodName);
		}
	}
	
	/**
	 * Insert ImageDataSource into the database.
	 * 
	 * @return ImageDataSource
	 * @throws SQLException
	 * @throws JdbcInsertException 
	 * @throws JdbcParameterException
	 * @throws JdbcGeneratedKeysException
	 */
	
	public ImageDataSource insert(ULocale locale, Principal principal, String tenantId, ImageDataSource imageDataSource)
	  throws JdbcInsertException,    
	         JdbcParameterException, 
	         JdbcGeneratedKeysException, 
	         SQLException
	{
	  String methodName="insert";
    boolean isTraceEnabled = logger.isTraceEnabled();
   	Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try
    {
	    logger.traceEntry(this,methodName);
	    if (isTraceEnabled) logger.trace(this,methodName,"ImageDataSource="+imageDataSource);
	    // Rejects a missing object, objectId, fileName or image before any connection is opened,
	    // so invalid input costs no database work.
	    if ( 
	      imageDataSource == null                || 
	      ((Integer)imageDataSource.dataSourceId) == null || 
	      imageDataSource.objectId == null || 
	      imageDataSource.fileName == null  ||
	      imageDataSource.getImage() == null          
	    )
	    {
	      throw new JdbcParameterException();
	    }
	    conn = dataSource.getConnection();
	    stmt = conn.prepareStatement(SQL_INSERT);
	    // The bind order follows SQL_INSERT's column list.
	    stmt.setInt         (1, imageDataSource.getDataSourceId());
	    // The full objectId value is bound, so it is stored as given.
	    stmt.setBigDecimal  (2, new BigDecimal(imageDataSource.getObjectId()));
	    stmt.setBytes       (3, imageDataSource.getImage());
	    stmt.setString      (4, imageDataSource.getFileName());
	    // A null description is stored as an empty string, not as SQL NULL.
	    if (imageDataSource.description != null)
	    {
	    	stmt.setString      (5, imageDataSource.getDescription());
	    }
	    else
	    {
	    	stmt.setString      (5, "");
	    }
	    int count = stmt.executeUpdate();
	    if (isTraceEnabled) logger.trace(this,methodName,"count="+count);
	    // An update count of zero means no row was written, which is reported as
	    // JdbcInsertException instead of returning the object as if it had been saved.
	    if (count == 0)
	    {
	      throw new JdbcInsertException("unable to insert Image; in ImageDataSource="+imageDataSource.toString());
	    }
	    // The success message CIYRS0000I carries the object's toString text and is attached to the
	    // returned object itself.
	    imageDataSource.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0000I", "ImageProcessDatasource", "CIYRS0000I", new Object[] { imageDataSource.toString() }));
	    
	    if (isTraceEnabled) logger.trace(this,methodName,"result="+imageDataSource);
	    return imageDataSource;
	    }
    catch (DuplicateKeyException e)
    {
      // This handler comes before the general SQLException handler. A row that already exists is
      // therefore reported as a parameter error carrying message CIYRS0071E, not as a raw SQL
      // failure.
      JdbcParameterException exc =  new JdbcParameterException(e);
      RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0071E", "ImageProcessDatasource",
              "CIYRS0071E", new Object[] { imageDataSource.toString() });
      exc.addMessage(rm);
      throw exc;
    }
	    catch (SQLException e)
	    {
	      throw e;
	    }
	    finally
	    {
	      close(rs,stmt,conn);
	      logger.traceExit(this,methodName);
	    }
	}
	
	
	/**
	 * Get a List of ImageDataSource items from the database
	 * using the parameter values that are the unique keys for the table
	 * 
	 * @param dataSourceId
	 * @param objectId
	 * @param fileName file name of the image
	 * @return List<ImageDataSource>
	 * @throws SQLException
	 * @throws IOException
	 * @throws JdbcParameterException
	 */	
	
	public List<ImageDataSource> getbyUniqueKeys(Integer dataSourceId, BigInteger objectId, String fileName) 
	  throws SQLException, 
	         IOException,
	         JdbcParameterException
	{                                                                                          
	  // Returns every row matching all three values. The list is empty when nothing matches.
	  String methodName="getbyUniqueKeys";
	  boolean isTraceEnabled = logger.isTraceEnabled();
	  Connection conn = null;
	  PreparedStatement stmt = null;
	  ResultSet rs = null;

	  try 
	  {
	    logger.traceEntry(this,methodName);
	    if (isTraceEnabled) logger.trace(this,methodName,"name="+fileName);
	    // The connection and statement are opened before the null checks. When a parameter is
	    // null, the finally block still closes them.
	    conn = dataSource.getConnection();
	    stmt = conn.prepareStatement(SQL_GET_BY_UNQ_KEY);
	    if ((dataSourceId == null)    || 
          (objectId == null)      ||
          (fileName  == null)       )
	    {
	      throw new JdbcParameterException();
	    }
	    // Unboxing dataSourceId cannot fail here because it was checked for null above.
	    stmt.setInt   (1, dataSourceId); 
	    // The full objectId value is bound, so it matches as given.
	    stmt.setBigDecimal(2, new BigDecimal(objectId));
	    stmt.setString(3, fileName);
	    rs = stmt.executeQuery();
	    List<ImageDataSource> result = new ArrayList<ImageDataSource>();
	    ImageDataSource ids = null;
	    while (rs.next())
	    {
	      // Each row is mapped the same way as in getAll, including the truncation of objectid to
	      // a BigInteger and the full read of the image blob.
	      ids = new ImageDataSource();
	      ids.dataSourceId  = rs.getInt ("dataSourceid");            
	      ids.objectId = rs.getBigDecimal ("objectid").toBigInteger();  //objectid 
	      Blob bb = rs.getBlob("image");                          
	      InputStream is = bb.getBinaryStream();
	      ids.image = IOUtils.toByteArray(is);
	      ids.fileName  = rs.getString ("filename");    
	      ids.description = rs.getString ("description"); 
	      result.add(ids); 
	    }
	    if (isTraceEnabled) logger.trace(this,methodName,"result="+result.toString());
	    return result;
	  }
	  catch (SQLException e)
	  {
	    throw e;
	  }
	  catch (IOException e)
	  {
	    throw e;
	  }
	  catch (JdbcParameterException e)
	  {
	    // The checked exceptions are rethrown unchanged. The handlers only ensure the finally
	    // block's cleanup and trace exit run first.
	    throw e;
	  }
	  finally
	  {
	    close(rs,stmt,conn);
	    logger.traceExit(this,methodName);
	  }
	}
}
