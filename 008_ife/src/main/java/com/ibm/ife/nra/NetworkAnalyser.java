/*
 * Runs a network analysis for one request against a grid engine and returns the distinct asset ids
 * it finds. The constructor reads the operation codes, source and via assets, degree and raw flag
 * from the request, converting asset ids to grid-engine ids through the DAO, then opens the grid
 * connection. networkAnalyser runs each operation in request order, converts results back to UI
 * ids unless raw output was asked for, and merges them in a hashtable keyed by id. It closes the
 * connection and turns the merged ids into an array that networkAnalysisResult serialises.
 */
package com.ibm.ife.nra;

import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;
import com.ibm.ife.gridclient.Client.CondStateOverride;
import com.ibm.ife.gridclient.Client.GSclient;
import com.ibm.ife.gridclient.Client.GridServiceException;
import com.ibm.ife.gridclient.Client.Thingie;
import com.ibm.ife.nra.dao.NetworkAnalysisDAO;
import com.ibm.ife.nra.model.AnalysisOperation;
import com.ibm.ife.nra.utils.ThingieHelper;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.json.java.JSONArray;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Each instance is meant to be used once, in order: construct (which opens the connection), call
 * networkAnalyser (which closes it), then read networkAnalysisResult.
 */
public class NetworkAnalyser {
	private GSclient gsClient;
	private String GridEngineHost;
	private int GridEnginePort;
	private TypedMap reqBody;
    private NetworkAnalysisDAO analysisDao;
    /**
     * Parsed from the "operations" array and kept in request order, which is the order the queries
     * run.
     */
    private AnalysisOperation[] analysisOperations;

    // received from the UI, all thingies are transformed to GRIDEngine known ones
	private Thingie[] vias; 
	/**
	 * Stays null when every requested operation is FindNeighbors, because sources are read only
	 * for the other operations.
	 */
	private Thingie[] sources; 
	/**
	 * Read only when FindNeighbors is requested; otherwise it stays at 0.
	 */
	private int degree;
	private boolean isRaw;
	private Thingie[] allCaughtAssets;
	/**
	 * Key and value are both the asset id, so ids repeated across operations collapse to one
	 * entry.
	 */
	private Hashtable<Long, Long> allHashCaughtAssets;
	private IFELogger logger = ServiceLogger.getInstance();
	
	
	// do necessary initialization required when initializing an Object
	public NetworkAnalyser(GetRequest request) throws GridServiceException {
		reqBody = request.getNamedParameters();
		analysisDao = new NetworkAnalysisDAO(request);
		// Configuration loads first, then the parameters are checked, and only then is the
		// connection opened, so a bad request fails before any grid connection exists.
		initConfiguration();
		analysisParametersInitialize();
		gridEngineInitialize();
		// Created last; only networkAnalyser fills it.
		allHashCaughtAssets = new Hashtable<Long, Long>();
	}

	private void analysisParametersInitialize() throws GridServiceException{
		Object obj = null;
		boolean needSource = false;
		boolean needDegree = false;
		String methodName = "analysisParametersInitialize";
		try{
			if((obj = reqBody.get("operations")) == null)
				throw new GridServiceException("No operations are specified.");
			JSONArray operations = (JSONArray)obj;
			int operationNum = operations.size();
			if(operationNum == 0)
				throw new GridServiceException("No operations are specified.");
			analysisOperations = new AnalysisOperation[operationNum];
			for(int i=0; i<operationNum; i++){
				try {
					// Each element is turned to text and then to an int code, so 2 and "2" both
					// give code 2. A non-integer gets its own message here instead of the outer
					// catch's degree message.
					analysisOperations[i] = AnalysisOperation.valueOf(Integer.valueOf(operations.get(i).toString()).intValue());
				} catch (NumberFormatException e) {
					throw new GridServiceException("Invalid operation, an integer operation code should be provided");
				}
				// FindNeighbors needs only a via and a degree; every other operation also needs
				// sources.
				if (analysisOperations[i] == AnalysisOperation.FindNeighbors)
					needDegree = true;
				else 
					needSource = true;
			}
			
			if (needSource) {
				if ((obj = reqBody.get("sources")) == null)
					throw new GridServiceException("No source assets are specified, please provide the asset id in JSON array");
				JSONArray srcAssetIds = (JSONArray)obj;
				if (srcAssetIds.size() == 0)
					throw new GridServiceException("No source assets are specified, please provide the asset id in JSON array");
				Thingie[] tmpsources = ThingieHelper.JsonArrayToThingieArray(srcAssetIds);
				// UI asset ids are mapped to ids the grid engine knows before any query uses them.
				sources = analysisDao.transformToGRIDEngineKnowAssets(tmpsources);
				if(logger.isTraceEnabled())
					logger.trace(this, methodName, "Input sources : " + ThingieHelper.ThingieArrayToString(tmpsources) 
							+ ", convert to sources : " + ThingieHelper.ThingieArrayToString(sources)); 
			}

			// Vias are required whatever operations were requested.
			if ((obj = reqBody.get("vias")) == null)
				throw new GridServiceException("No via assets are specified, please provide the asset id in JSON array");
			JSONArray viaAssetIds = (JSONArray)obj;
			if (viaAssetIds.size() == 0)
				throw new GridServiceException("No via assets are specified, plsase provide the asset id in JSON array");
			Thingie[] tmpvias = ThingieHelper.JsonArrayToThingieArray(viaAssetIds);
			vias = analysisDao.transformToGRIDEngineKnowAssets(tmpvias);
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "Input vias : " + ThingieHelper.ThingieArrayToString(tmpvias) 
						+ ", convert to vias : " + ThingieHelper.ThingieArrayToString(vias)); 
				
			if(needDegree){
				if((obj = reqBody.get("degree")) == null)				
					throw new GridServiceException("No degree is specified, please provide a positive integer value");
				// Non-numeric text throws NumberFormatException, which the outer catch reports as
				// an invalid degree.
				degree = Integer.valueOf(obj.toString());
				if (degree <= 0)
					throw new GridServiceException("Invalid degree, a positive integer value should be provided");
			}
				
			// Boolean.valueOf gives true only for "true" in any letter case. Anything else, or a
			// missing key, means results are mapped back to UI ids.
			if ((obj = reqBody.get("isRaw")) != null)
				isRaw = Boolean.valueOf(obj.toString());
			else
				isRaw = false;
				
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "Analysis parameters for Grid Engine initialized sucessfully");
		}catch (NumberFormatException e) {
			throw new GridServiceException("Invalid degree, a positive integer value should be provided" );
		}catch(ServiceException e){
			// A ServiceException from the request map or the DAO is rethrown with only its
			// message.
			throw new GridServiceException(e.getMessage());
		}
	}
	
	private void gridEngineInitialize() throws GridServiceException{
		String methodName = "gridEngineInitialize";
		// Element 0 is the host and element 1 is the port as text.
		String GRIDEngineInfo[] = analysisDao.getGRIDEngineInfo();
		
		GridEngineHost = GRIDEngineInfo[0];
		GridEnginePort = Integer.valueOf(GRIDEngineInfo[1]);
		gsClient = new GSclient(GridEngineHost, GridEnginePort);
		// The connection stays open until networkAnalyser closes it in its finally block.
		gsClient.Open();
		
		if(logger.isTraceEnabled())
			logger.trace(this, methodName, "GRIDEngine provides service at " + GridEngineHost + ":" + GridEnginePort);
	}
	
	private void initConfiguration()throws GridServiceException{
		try {
			analysisDao.initConfigInfo();
		} catch (ServiceException e) {
			throw new GridServiceException("Database Error", e);
		}
	}
	
	public void networkAnalyser() throws GridServiceException {
		// Upstream, downstream and path queries get the "default" condition state with no
		// overrides; neighbour queries take neither.
		String condState = "default";
		CondStateOverride[] condStateOverride = new CondStateOverride[0];
		Thingie [] oneOperationCaughtAssets = null;
		Thingie [] tmpOneOperationCaughtAssets = null;
		String methodName = "networkAnalyser";
		
		// Operations run in request order, and their results are merged into one set. The grid
		// connection is closed when they end.
		try {
		for(int index = 0; index < analysisOperations.length; index ++){
			tmpOneOperationCaughtAssets = null; // release the memory owned
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "======== @ " + System.currentTimeMillis() 
						+ ": Do network analysis for operation(" + analysisOperations[index] 
						                                                              + "), source: " + (sources != null && sources.length > 0 ? sources[0].getId() : "null") 
						                                                              + ", via: " + (vias != null && vias.length > 0 ? vias[0].getId() : "null")
						                                                              + ", degree: " + degree
						                                                              + ", isRaw: " + isRaw);
			else
				System.out.println("======== @ " + System.currentTimeMillis() + ", " + methodName
						+ ": Do network analysis for operation(" + analysisOperations[index] 
						                                                              + "), source: " + (sources != null && sources.length > 0 ? sources[0].getId() : "null") 
						                                                              + ", via: " + (vias != null && vias.length > 0 ? vias[0].getId() : "null")
						                                                              + ", degree: " + degree
						                                                              + ", isRaw: " + isRaw);
			switch(analysisOperations[index]){
			case FindUpStream:
				tmpOneOperationCaughtAssets = gsClient.SelectUpstreamSL(sources,vias, condState, condStateOverride);
				break;
			case FindDownStream:
				tmpOneOperationCaughtAssets = gsClient.SelectDownstreamSL(sources,vias, condState, condStateOverride);
				break;
			case FindPath:
				// Path queries use only the first source and the first via.
				tmpOneOperationCaughtAssets = gsClient.SelectPathSL(sources[0], vias[0], condState, condStateOverride);
				break;
			case FindNeighbors:
				// Neighbour queries start from the first via and pass the degree from the request.
				tmpOneOperationCaughtAssets = gsClient.SelectNeighborsSL(vias[0], degree);
				break;
			}
			
			if(logger.isTraceEnabled())
				logger.trace(this, methodName, "======== @ " + System.currentTimeMillis() 
						+ ": Finish network analysis for operation(" + analysisOperations[index] 
						                                                              + "), source: " + (sources != null && sources.length > 0 ? sources[0].getId() : "null") 
						                                                              + ", via: " + (vias != null && vias.length > 0 ? vias[0].getId() : "null")
						                                                              + ", degree: " + degree
						                                                              + ", isRaw: " + isRaw);
			else
				System.out.println("======== @ " + System.currentTimeMillis() + ", " + methodName + ": Finish network analysis for operation(" + analysisOperations[index] 
						                                                              + "), source: " + (sources != null && sources.length > 0 ? sources[0].getId() : "null") 
						                                                              + ", via: " + (vias != null && vias.length > 0 ? vias[0].getId() : "null")
						                                                              + ", degree: " + degree
						                                                              + ", isRaw: " + isRaw);
			// The raw array from the grid is kept so that both sizes can be logged.
			if(!isRaw){
				/** change the GRIDENgine knew asset id to UI knew asset id ********/
				oneOperationCaughtAssets = analysisDao.transformToUIKnowAssets(tmpOneOperationCaughtAssets);
				if(logger.isTraceEnabled())
					logger.trace(this, methodName, "======== @ " + System.currentTimeMillis() + ", Finish Transform grid engine know asset id(size: " + tmpOneOperationCaughtAssets.length 
								+ ") to UI know asset id(size : " + oneOperationCaughtAssets.length + ")"); 
				else
					System.out.println("======== @ " + System.currentTimeMillis() + ", " + methodName + ": Finish Transform grid engine know asset id(size: " + tmpOneOperationCaughtAssets.length 
							+ ") to UI know asset id(size : " + oneOperationCaughtAssets.length + ")");
			}else{
				oneOperationCaughtAssets = tmpOneOperationCaughtAssets;
			}
			
			// collect the unique assets
			collectUniqueAssets(oneOperationCaughtAssets);
		}
		} finally {
			// This runs even if a query or a conversion throws, and in that case the merge below
			// is skipped.
			gsClient.Close();
		}
		
		// Reached only after every operation has succeeded.
		constructAllHashCaughtAssetsToThingieArray();		
		if(logger.isTraceEnabled())
			logger.trace(this, methodName, "======== @ " + System.currentTimeMillis() + ": Finish network analysis and result handling."); 
		else
			System.out.println("======== @ " + System.currentTimeMillis() + ", " + methodName + ": Finish network analysis and result handling.");
	}
	
	/**
	 * Hash the unique assets id and only keep the unique ones
	 * @param assets
	 */
	private void collectUniqueAssets(Thingie [] assets){
		// A null result from an operation adds nothing.
		if(assets == null)
			return;
		
		int assetNum = assets.length;
		for(int i=0; i<assetNum; i++){
			long assetId = assets[i].getId();
			// For example, upstream ids 5 and 7 followed by downstream ids 7 and 9 leave the keys
			// {5, 7, 9}.
			allHashCaughtAssets.put(Long.valueOf(assetId), Long.valueOf(assetId));
		}
	}
	
	private void constructAllHashCaughtAssetsToThingieArray(){
		// Array order follows the hashtable's key iteration, not query order. Each entry is
		// rebuilt from its id alone, so no other data from the returned assets is kept.
		allCaughtAssets = new Thingie[allHashCaughtAssets.size()];
		Iterator<Long> it = null;
		int i = 0;
		for(it = allHashCaughtAssets.keySet().iterator(); it.hasNext();){
			allCaughtAssets[i] = new Thingie(it.next().longValue());
			i++;
		}

		// The map is dropped here, so the analysis runs once per instance.
		allHashCaughtAssets = null; // release unused memory
	}
	
	public JSONArray networkAnalysisResult(){
		// Reads the array built at the end of networkAnalyser.
		return ThingieHelper.ThingieArrayToJsonArray(allCaughtAssets);
	}
}
