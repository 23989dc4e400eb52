/*
 * A process-wide static cache of journey, stop, vehicle, property and object-id lists, read from
 * the database through a lazily created CacheDataDAO. loadCache and reloadCache fill the lists
 * under the class lock, and the two volatile flags mark loading and loaded. The lookup paths check
 * those flags: before a load completes they query the DAO directly, and afterwards they read the
 * lists and add DAO results for misses. get merges journey, stop and vehicle data for one query
 * and adds a LAST_BUS_STOP flag. Object-id lookups throw unless a load has finished or is in
 * progress.
 */
package com.ibm.iss.trans.vap.cache;

import com.ibm.iit.ita.datareceiver.StreamsDataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.trans.vap.cache.data.CacheData;
import com.ibm.iss.trans.vap.cache.data.CacheDataList;
import com.ibm.iss.trans.vap.cache.data.CacheQueryParameters;
import com.ibm.iss.trans.vap.db.ConnectionPool;

import java.util.concurrent.TimeUnit;

public class CacheDataService
{
	public final static String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM" + "\n\n"
						+ "5725D70" + "\n\n" + "(C) Copyright IBM Corp. 2014 All Rights Reserved" + "\n\n"
						+ "US Government Users Restricted Rights - Use, duplication or" + "\n" + "disclosure restricted by GSA ADP Schedule Contract with" + "\n" + "IBM Corp." + "\n\n";

	private static final ISSLogger logger = StreamsDataReceiverLogger.getInstance();
	
	/**
	 * These lists are cleared on reload and then replaced by new lists from the DAO, so getters
	 * return whichever list is current when called.
	 */
	private static CacheDataList dvj = new CacheDataList();
	private static CacheDataList stops = new CacheDataList();
	private static CacheDataList vehicles = new CacheDataList();
	private static CacheDataList properties = new CacheDataList();
	/**
	 * Not filled by a load; only getObjectIdList assigns it, and reloadCache empties it.
	 */
	private static CacheDataList objectId = new CacheDataList();
	
	/**
	 * Volatile because the lookups and the wait loop read these flags without holding the class
	 * lock that reloadCache sets them under.
	 */
	private static volatile boolean loadedCache = false;
	private static volatile boolean loadingCache = false;
	
	/**
	 * Created on the first getObjectIdList or load with the pool given then, and reused for all
	 * later calls.
	 */
	private static CacheDataDAO dao = null;


	/**
	 * Returns null when pParams is null.
	 */
	public static CacheData get(CacheQueryParameters pParams) throws CacheException
	{
		

		return getCacheData(pParams);
	}


	/**
	 * After making sure the cache is loaded, replaces the object-id list with a fresh DAO result
	 * on every call.
	 */
	public static CacheDataList getObjectIdList(ConnectionPool pConnection) throws CacheException
	{
			
		if (dao == null)
		{
			dao = createDAO(pConnection);
		}
		
		//make sure the cache is loaded
		loadCache(pConnection);
		objectId = dao.getObjectID();
		
		return objectId;
	}


	/**
	 * Before the cache is loaded, each call fetches the full property list from the DAO.
	 */
	public static CacheData getProperty(String pPropertyName) throws CacheException
	{
		
		
		if (pPropertyName == null)
		{
			throw new CacheException("Empty property name.");
		}

		return getPropertyData(pPropertyName);
	}


	public static CacheData getObjectId(String pObjectId) throws CacheException
	{
		
		
		if (pObjectId == null)
		{
			throw new CacheException("Empty Object Id.");
		}
		
		if (!loadedCache)
		{
			if (!loadingCache)
			{
				throw new CacheException("The cache was not initialized. Data have not been loaded to the cache.");
			}
			else
			{		
				// Returns once loading ends, whether or not the load succeeded, and the lookup
				// then reads the current object-id list.
				waitForLoadingCache();
			}
		}


		return getObjectData(pObjectId);
	}



	/**
	 * Synchronized with reloadCache on the class lock, so concurrent first callers run one at a
	 * time: the second finds loadedCache true and returns, or retries the load if the first one
	 * failed.
	 */
	public static synchronized void loadCache(ConnectionPool pConnection) throws CacheException
	{
	    final String className = "CacheDataService";
	    final String methodName = "CacheDataService.loadCache";
	    boolean isTraceEnabled = logger.isTraceEnabled();
	    
	    if (isTraceEnabled)
	    {
	        logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.loadCache [1], variables values: "
					      + " loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
	    }

		if (loadedCache)
		{	
		    if (isTraceEnabled)
		    {
		        logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.loadCache [2], variables values: "
						      + " loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
		    }
					
			return;
		}
		
		if (loadingCache)
		{
		    if (isTraceEnabled)
		    {
		        logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.loadCache [3], variables values: "
						      + " loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
		    }

			waitForLoadingCache();
			
			return;
		}
        
	    if (isTraceEnabled)
	    {
	        logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.loadCache [4], variables values: "
					      + " loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
	    }

		
        reloadCache(pConnection);
	} 
	
	
	/**
	 * Polls every 10 seconds while a load is running and not yet complete. For a load that takes
	 * 25 seconds, the caller checks at 10, 20 and 30 seconds and returns after about 30. An
	 * interrupt ends the wait with a CacheException.
	 */
	private static void waitForLoadingCache() throws CacheException
	{
        final String className = "CacheDataService";
        final String methodName = "CacheDataService.waitForLoadingCache";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        if (isTraceEnabled)
        {
            logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.waitForLoadingCache [1], variables values: "
							+ " loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
        }

		while (!loadedCache && loadingCache)
		{	
			try
			{

				if(isTraceEnabled)
				{
					logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.waitForLoadingCache [2], variables values: "
								  + " loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
				}
				
				TimeUnit.SECONDS.sleep(10);
				
	        }
			catch (InterruptedException e)
			{
	        	throw new CacheException("Exception during inovking sleep in loadCache method. Then the cache was not initialized.");
			}
		}
	}
	
	
	/**
	 * Always reloads, even when the cache is already loaded, clearing all five lists first.
	 */
	public static synchronized void reloadCache(ConnectionPool pConnection) throws CacheException
	{
        final String className = "CacheDataService";
        final String methodName = "CacheDataService.reloadCache";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        if (isTraceEnabled)
        {
            logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.reloadCache [1], variables values: "
							+ " loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
        }

		// Flags are set before the lists are cleared, so the lookup paths see loadedCache false
		// and go to the DAO rather than reading half-empty lists.
		loadingCache = true;
		loadedCache = false;
		
        dvj.clear();
		stops.clear();
		vehicles.clear();
		properties.clear();
		objectId.clear();

		
        // If this throws, loadingCache is cleared and loadedCache stays false.
        try
        {
            readAllCacheDataFromDB(pConnection);
		
            // Set only after all four reads succeed; the finally block then clears loadingCache in
            // both outcomes.
            loadedCache = true;
        }
        finally
        {
            loadingCache = false;
        }
	}


	public static CacheDataList getDvj()
	{
		return dvj;
	}


	public static CacheDataList getStops()
	{
		return stops;
	}


	public static CacheDataList getVehicles()
	{
		return vehicles;
	}


	public static CacheDataList getProperties()
	{
		return properties;
	}


	public static CacheDataList getObjectId()
	{
		return objectId;
	}





	/**
	 * Builds one result from the journey, stop and vehicle data for the query. LAST_BUS_STOP is
	 * true only when isAtStop is TRUE, a stop was found, and its STOP_ID equals LAST_STOP_ID after
	 * trimming. For example, " 42" and "42 " match.
	 */
	private static CacheData getCacheData(CacheQueryParameters pParams) throws CacheException
	{
        final String className = "CacheDataService";
        final String methodName = "CacheDataService.getCacheData";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
		CacheData pResultData = new CacheData();
		
		if (pParams == null)
		{
			return null;
		}

		pResultData.putAll(getDvj(pParams));

		CacheData pStop = getStop(pParams);
		CacheData pVehicle = getVehicle(pParams);

		Boolean pAtStop = pParams.isAtStop();
		// Stays false when isAtStop is null or false or no stop was found.
		Boolean isTheLastStop = new Boolean(false);
		
		// Without a vehicle id in pParams getVehicle returns null, and the result holds the journey
		// and stop data only.
		String pVehicleId = pVehicle != null ? pVehicle.getValue("VEHICLE_ID") : null;

        if (isTraceEnabled)
        {
            logger.trace("", methodName, "[Data cache component] Call of : CacheDataService.getCacheData"
							 + ", variables values:  pAtStop[" + pAtStop + "], isTheLastStop[" + isTheLastStop + "], pVehicleId[" + pVehicleId + "]");
        }
		
		String pLastStopId = "";
		String pStopId = pStop != null ? pStop.getValue("STOP_ID") : null;

		if (pAtStop != null && pAtStop && pStop != null)
		{
			pStopId = pStop.getValue("STOP_ID");
			pLastStopId = pStop.getValue("LAST_STOP_ID");


	        if (isTraceEnabled)
	        {
	            logger.trace("", methodName, "[Data cache component] Call of : CacheDataService.getCacheData [2]"
							 + ", variables values:  pStopId[" + pStopId + "], pLastStopId[" + pLastStopId + "], pVehicleId[" + pVehicleId + "]");
	        }

			
			if (pLastStopId != null && pStopId != null && pStopId.trim().equals(pLastStopId.trim()))
			{
				isTheLastStop = new Boolean(true);
			}
		}


        if (isTraceEnabled)
        {
            logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.getCacheData [3]"
							+ ", variables values:  pStopId[" + pStopId + "], pLastStopId[" + pLastStopId + "], pAtStop[" + pAtStop + "], isTheLastStop[" + isTheLastStop + "], pVehicleId[" + pVehicleId + "]");
        }
		
		//Put information if a bus is currently at the last stop.
		pResultData.putValue("LAST_BUS_STOP", isTheLastStop);
		
		pResultData.putAll(pStop);

		pResultData.putAll(pVehicle);
		
		
		return pResultData;
	}

	
	/**
	 * Reads only the object-id list, which getObjectIdList fills.
	 */
	private static CacheData getObjectData(String pObjectId) throws CacheException
	{
		return objectId.get(pObjectId);
	}


	/**
	 * Loads the journeys, stops, vehicles and system properties from the database.
	 * @param pConnection connection pool used to create the DAO if needed
	 * @throws CacheException
	 */
	private static void readAllCacheDataFromDB(ConnectionPool pConnection) throws CacheException
	{
        final String className = "CacheDataService";
        final String methodName = "CacheDataService.readAllCacheDataFromDB";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        if (isTraceEnabled)
        {
            logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.readAllCacheDataFromDB [1]"
							 + ", variables values:  loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
        }
		
		if (dao == null)
		{
			dao = createDAO(pConnection);
		}
		
		// Assigns new lists in place of the ones reloadCache just cleared.
		dvj = dao.getAllDatedVehiclesJourneys();
		stops = dao.getAllStops();
		vehicles = dao.getAllVehicles();
		properties = dao.getAllSysProp();


		return;
	}
	
	
	/**
	 * Before a load this fetches the whole property list from the DAO on every call; afterwards it
	 * reads the cached list.
	 */
	private static CacheData getPropertyData(String pPropertyName) throws CacheException
	{
		
		if (pPropertyName == null)
		{
			return null;
		}
	
		if (!loadedCache)
		{
			CacheDataList allProperties = dao.getAllSysProp();
			
			return allProperties.get(pPropertyName);	
		}
	
		return properties.get(pPropertyName);
	}


	/**
	 * Keyed by the journey id. Before a load it bypasses the list; after a load a miss is fetched
	 * from the DAO and added, so the next call for the same id is served from the list.
	 */
	private static CacheData getDvj(CacheQueryParameters pParams) throws CacheException
	{
		if (pParams == null || pParams.getDvjId() == null)
		{
			return null;
		}
		
		String pDvjId = pParams.getDvjId().getId();
		
		if (!loadedCache)
		{
			return dao.getDatedVehiclesJourney(pParams);
		}
	
		CacheData pResultData = dvj.get(pDvjId);
		
		if (pResultData == null)
		{
			pResultData = dao.getDatedVehiclesJourney(pParams);

			dvj.add(pResultData);
		}
		
		return pResultData;
	}


	/**
	 * Needs both a journey id and a stop id, and looks up the list with a key generated from both.
	 */
	private static CacheData getStop(CacheQueryParameters pParams) throws CacheException
	{
		if (pParams == null || pParams.getDvjId() == null || pParams.getStopId() == null)
		{
			return null;
		}
		
		String pDvjId = pParams.getDvjId().getId();
		String pStopId = pParams.getStopId().getId();
	
		if (!loadedCache)
		{
			return dao.getStop(pParams);
		}
	
		CacheData pResultData = stops.get(CacheData.generateUniqueId(pDvjId, pStopId));
		
		if (pResultData == null)
		{
			pResultData = dao.getStop(pParams);

			stops.add(pResultData);
		}
		
		return pResultData;
	}


	/**
	 * Keyed by vehicle id, with the same pre-load bypass and fill-on-miss as the journey lookup.
	 */
	private static CacheData getVehicle(CacheQueryParameters pParams) throws CacheException
	{
		if (pParams == null || pParams.getVehicleId() == null)
		{
			return null;
		}
		
		String pVehicleId = pParams.getVehicleId().getId();
		
		if (!loadedCache)
		{
			return dao.getVehicle(pParams);
		}
	
		CacheData pResultData = vehicles.get(pVehicleId);
		
		if (pResultData == null)
		{
			pResultData = dao.getVehicle(pParams);

			vehicles.add(pResultData);
		}
		
		return pResultData;
	}

	private static CacheDataDAO createDAO(ConnectionPool pConnectionPool) throws CacheException
	{
        final String className = "CacheDataService";
        final String methodName = "CacheDataService.createDAO";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        if (isTraceEnabled)
        {
            logger.trace(className, methodName, "[Data cache component] Call of : CacheDataService.createDAO [1]"
							 + ", variables values:  loadedCache[" + loadedCache + "], loadingCache[" + loadingCache + "]");
        }

		return new CacheDataDAO(pConnectionPool);	
	}

}
