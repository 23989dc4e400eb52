/*
 * Creates named objects lazily, once per name, across threads. The first caller of get for a name
 * claims it in statusMap and runs the initializer; concurrent callers spin until the status leaves
 * initiating or the timeout in milliseconds expires (zero or less means no limit). A failed name
 * then returns null on every later call.
 */
package com.ibm.ife.framework.util.concurrent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class InitializerCoordinator
{
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Acme Industries\n\n" +
			"5725-W39\n\n" +
			"(C) Copyright Acme Industries 2014, 2016  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Industries.\n\n";

	private ConcurrentMap<String,Object> objectMap = new ConcurrentHashMap<String,Object>();
	private ConcurrentMap<String,Integer> statusMap = new ConcurrentHashMap<String,Integer>();//1 : initiating, 2 : initiation Success, 3 : initiation Fail
	private Initializer initializer = null;
	private long timeout = 0;
	
	private static final Integer DS_STATUS_INITIATING = 1;
	private static final Integer DS_STATUS_SUCCESS = 2;
	private static final Integer DS_STATUS_FAIL = 3;

	public InitializerCoordinator( Initializer initializer, long timeout )
	{
		this.initializer = initializer;
		this.timeout = timeout;
	}

	public Object get( String objectName )
	{
		Integer status = statusMap.get( objectName );
		if( DS_STATUS_FAIL.equals( status ) )
		{
			return null; // returns previous failure
		}
		else if( !DS_STATUS_SUCCESS.equals( status ) )
		{
			if( statusMap.putIfAbsent( objectName, DS_STATUS_INITIATING ) == null )
			{
				_doInit(objectName);
			}
			else // waiting until success or timeout
			{
				long waitStartTime = System.currentTimeMillis();
				while( DS_STATUS_INITIATING.equals( statusMap.get( objectName ) ) &&
					( timeout <= 0 || System.currentTimeMillis() - waitStartTime < timeout ));
				// Only a name still initiating after the wait is switched to failed, so a timeout
				// counts as a failure for every later caller.
				statusMap.replace( objectName, DS_STATUS_INITIATING, DS_STATUS_FAIL );
			}
		}
		return objectMap.get( objectName );
	}

	private void _doInit( String objectName )
	{
		try
		{
			Object object = initializer.init( objectName );
			objectMap.putIfAbsent( objectName, object );
			statusMap.put( objectName, DS_STATUS_SUCCESS );
		}
		finally
		{
			// This runs on both paths: after success the status is no longer initiating, so
			// nothing changes. If init throws, or returns null (ConcurrentHashMap rejects null
			// values), the name becomes failed and the exception reaches the caller.
			statusMap.replace( objectName, DS_STATUS_INITIATING, DS_STATUS_FAIL );
		}
	}
}
