package com.ibm.ife.common.utils.db;

import com.ibm.ife.common.exception.ArmorDBConfigException;
import com.ibm.ife.common.utils.properties.PropertiesLoader;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Class used for obtaining connections from a JNDI data source and closing database resources.
 */
public class DBConnection
{
	/** Indicates the copyright statement for this class file */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Ltd. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	/** Connection requested */
	private static Connection connection = null;

	/** Property key holding the JNDI name of the DataSource */
	private static String DATASOURCE_CONTEXT = "JNDI_DATASOURCE";

	/** Property file */
	private static String PROPERTY_FILE = "ife.properties";

	/**
	 * Obtains a connection from the data source named in the property file.
	 * @return Connection obtained from the data source
	 */
	public static synchronized Connection getConnection() throws ArmorDBConfigException
	{
		// Each call opens a new connection and stores it in the shared static field before
		// returning it. The caller must close it.
		getInstance();
		return connection;

	}
	
	public static synchronized Connection getConnection(String jndi) throws ArmorDBConfigException
	{
		
		
		// jndi is the JNDI name itself, not a property key.
		getInstance(jndi);
		return connection;

	}	

	/**
	 * Looks up the given data source and opens a connection from it.
	 * @param jndiValue The jndi datasource reference for this connection
	 */
	private static void getInstance( String jndiValue ) throws ArmorDBConfigException
	{
		System.out.println("getInstance: " + jndiValue);
		String JNDI = jndiValue;

		try
		{
			InitialContext ctx = new InitialContext();
			// Failures here that are not an SQLException, such as a failed lookup or failed cast,
			// are wrapped by the general catch.
			DataSource ds = ( DataSource ) ctx.lookup( JNDI );
			connection = ds.getConnection();
		}
		catch ( SQLException e )
		{
			// SQLException must be caught before Exception, since Java rejects a catch that is
			// unreachable.
			throw new ArmorDBConfigException( "DataBase get connection failed ", e );
		}
		catch ( Exception e )
		{
			throw new ArmorDBConfigException( "DataBase get connection failed - General Exception", e );
		}
	}

	/**
	 * Looks up the data source named in the property file and opens a connection from it.
	 */
	private static void getInstance() throws ArmorDBConfigException
	{
		// The property file is read on every call. The value of JNDI_DATASOURCE names the data
		// source.
		PropertiesLoader pl = new PropertiesLoader( PROPERTY_FILE );
		String JNDI = pl.getProperty( DATASOURCE_CONTEXT );

		InitialContext ctx = null;
		try
		{
			ctx = new InitialContext();
			DataSource ds = ( DataSource ) ctx.lookup( JNDI );
			connection = ds.getConnection();
		}
		catch ( SQLException e )
		{
			throw new ArmorDBConfigException( "DataBase get connection failed ", e );
		}
		catch ( Exception e )
		{
			throw new ArmorDBConfigException( "DataBase get connection failed - General Exception", e );
		}
		finally
		{
			if ( ctx != null )
			{
				try
				{
					ctx.close();
				}
				catch ( NamingException e )
				{
					// the connection or the error above stands
				}
			}
		}
	}

	/**
	 * Closes connection, resultset, statement pools
	 * @param conn Connection to be closed
	 * @param rs ResultSet to be closed
	 * @param stmt Statement to be closed
	 * @throws ArmorDBConfigException if errors closing resources
	 */
	public static void close( Connection conn, ResultSet rs, Statement stmt ) throws ArmorDBConfigException
	{
		try
		{
			// Closes in reverse order of creation: result set, statement, then connection. Null or
			// already closed resources are skipped.
			try
			{
				if ( ( rs != null ) && ( !rs.isClosed() ) )
				{
					rs.close();
				}
			}
			finally
			{
				try
				{
					if ( ( stmt != null ) && ( !stmt.isClosed() ) )
					{
						stmt.close();
					}
				}
				finally
				{
					if ( ( conn != null ) && ( !conn.isClosed() ) )
					{
						conn.close();
					}
				}
			}
		}
		catch ( SQLException e )
		{
			// An SQLException does not stop the later resources from being closed by this call.
			throw new ArmorDBConfigException( "DataBase close connection failed ", e );
		}
	}

	/**
	 * Closes connection, resultset, statement pools
	 * @param conn Connection to be closed
	 * @param rs ResultSet to be closed
	 * @param stmt Statement[] to be closed
	 * @throws ArmorDBConfigException if errors closing resources
	 */
	public static void close( Connection conn, ResultSet rs, Statement[] stmt ) throws ArmorDBConfigException
	{
		try
		{
			SQLException failure = null;
			try
			{
				if ( ( rs != null ) && ( !rs.isClosed() ) )
				{
					rs.close();
				}
			}
			catch ( SQLException e )
			{
				failure = e;
			}

			// Walks every index from 0 while count falls from the length. An empty array closes
			// nothing, and a null array throws NullPointerException.
			for ( int i = 0, count = stmt.length; ( count > 0 ); i++, count-- )
			{
				try
				{
					if ( ( stmt[i] != null ) && ( !stmt[i].isClosed() ) )
					{
						stmt[i].close();
					}
				}
				catch ( SQLException e )
				{
					if ( failure == null )
					{
						failure = e;
					}
				}
			}
			try
			{
				if ( ( conn != null ) && ( !conn.isClosed() ) )
				{
					conn.close();
				}
			}
			catch ( SQLException e )
			{
				if ( failure == null )
				{
					failure = e;
				}
			}
			if ( failure != null )
			{
				throw failure;
			}
		}
		catch ( SQLException e )
		{
			throw new ArmorDBConfigException( "DataBase close connection failed with multiple stataments failed ", e );
		}
	}
}
