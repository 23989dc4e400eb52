package com.ibm.ife.util.connectionpool;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
  *<p> Pool of JDBC connections to one database. Connections handed out are kept in the pool's
  * list; closed ones are reaped by the ConnectionReaper thread, and stopPool closes the rest.<P>
  */
public class JDCConnectionPool 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Works\n\n5725-W39\n\n(C) Copyright Acme Works 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n"; //$NON-NLS-1$ 

	private final Vector<Connection> connections = new Vector<Connection>();
	private final String url;
	private final String user;
	private final String password;
	volatile boolean stop = false;

	public JDCConnectionPool(String driver, String url, String user, String password) throws ClassNotFoundException
	{
		Class.forName(driver);
		this.url = url;
		this.user = user;
		this.password = password;
		ConnectionReaper reaper = new ConnectionReaper(this);
		reaper.setDaemon(true);
		reaper.start();
	}

	public synchronized Connection getConnection() throws SQLException
	{
		Connection c = DriverManager.getConnection(url, user, password);
		connections.addElement(c);
		return c;
	}

	/** Drops the connections that their users have closed. */
	public synchronized void reapConnections()
	{
		Iterator<Connection> it = connections.iterator();
		while (it.hasNext())
		{
			try
			{
				if (it.next().isClosed())
				{
					it.remove();
				}
			}
			catch (SQLException e)
			{
				it.remove();
			}
		}
	}

	public synchronized void stopPool()
	{
		stop = true;
		for (Connection c : connections)
		{
			try
			{
				c.close();
			}
			catch (SQLException e)
			{
			}
		}
		connections.clear();
	}
}
