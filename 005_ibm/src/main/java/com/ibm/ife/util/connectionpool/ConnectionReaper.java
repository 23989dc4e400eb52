package com.ibm.ife.util.connectionpool;

/**
  *<p> Thread that periodically reaps idle connections from the pool
  * until the pool is stopped.<P>
  */

class ConnectionReaper extends Thread 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Works\n\n5725-W39\n\n(C) Copyright Acme Works 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n"; //$NON-NLS-1$ 

	private JDCConnectionPool pool;  
	private final long delay = 60000; // Reap all idle connections delay milliseconds

	ConnectionReaper(JDCConnectionPool pool) 
	{
		this.pool = pool;
	}

	@Override
	public void run() 
	{
		// The stop flag is checked only after each full sleep, so stopping can take up to the
		// 60000 ms delay.
		while (!pool.stop) 
		{
			try
			{
				sleep(delay);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			// An interrupt only cuts the sleep short; the reap still runs and the loop goes on
			// while stop is false.
			pool.reapConnections();
		}
	}

}
