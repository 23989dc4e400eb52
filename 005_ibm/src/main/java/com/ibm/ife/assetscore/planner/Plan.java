/*
 * Builds and solves an OPL optimization model with CPLEX from a set of ModelEntities, then copies
 * the solved output tuple sets back into those entities. A caller stores the entities with setPlan
 * and then runs Plan(DataStore) or calls generatePlan directly. Both generatePlan overloads follow
 * the same order: initializeOPL creates the factory, engine and model;
 * performOPLDataTransformation attaches the entities as the data source; executeOPLModel generates
 * and solves; the extract methods read five output tuple sets into parallel arrays; and
 * destroyOPLModel releases the ILOG objects. The factory, engine, model and transformation sit in
 * instance fields that these steps share within one run. The DataStore path writes factor scores
 * to the store in chunks of at most 50000 rows, while the other outputs stay in the entities, and
 * an unsolved model leaves all outputs untouched and ends in an exception.
 */
package com.ibm.ife.assetscore.planner;

import com.ibm.ife.ask.dataStore.FileDataStoreStub;
import com.ibm.ife.assetscore.datatransformation.AssetScoreDataTransformation;
import com.ibm.ife.assetscore.entity.Asset_Class_Score;
import com.ibm.ife.assetscore.entity.Asset_Driver_Score;
import com.ibm.ife.assetscore.entity.Asset_Factor_Score;
import com.ibm.ife.assetscore.entity.Asset_Prescription;
import com.ibm.ife.assetscore.entity.Asset_Score;
import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.datastore.DataStore;

import ilog.concert.IloException;
import ilog.concert.IloTuple;
import ilog.concert.IloTupleIterator;
import ilog.concert.IloTupleSet;
import ilog.cplex.IloCplex;
import ilog.opl.IloOplDataSource;
import ilog.opl.IloOplErrorHandler;
import ilog.opl.IloOplFactory;
import ilog.opl.IloOplModel;
import ilog.opl.IloOplModelDefinition;
import ilog.opl.IloOplModelSource;
import ilog.opl.IloOplSettings;

/**
 * This class is intended to generate plan for the given PS model entities. 
 * Class is responsible to build & run the model, using ilog apis and update back the model entities
 *
 */
public class Plan implements Planner {

	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of Acme\n\n"
			+ "5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	/**
	 * Path of the .mod file that initializeOPL loads. It is static, so setOplModel changes it for
	 * every Plan instance in the JVM, not just one.
	 */
	private static String oplModel;
	static {
		// Runs once when the class loads: the model directory from the file data store stub is
		// joined with a fixed file name, for example a directory "/models" gives
		// "/models/ARMOR_AssetHealthScoreAndPrescription.mod".
		StringBuilder mfilebsb = new StringBuilder();
		FileDataStoreStub dbs = null;
		dbs = FileDataStoreStub.getFileDataStoreStub();
		oplModel = mfilebsb.append(dbs.getModelDirectory()).append("/ARMOR_AssetHealthScoreAndPrescription.mod").toString();
	}
    /**
     * CPLEX engine created in initializeOPL; the OPL model is bound to it, so solve and end must
     * go through this same instance.
     */
    private IloCplex ilogCplex;
    /**
     * Factory that every other ILOG object in a run is created from; it is ended last in
     * destroyOPLModel because the objects made from it depend on it.
     */
    private IloOplFactory ilogOplF;
    /**
     * OPL model that receives the data source, is generated and solved, and is then queried by
     * name for the output tuple sets.
     */
    private IloOplModel ilogOplModel;
    /**
     * Data source built from the entities for the current run; it is replaced on each call to
     * performOPLDataTransformation.
     */
    private AssetScoreDataTransformation transform;
    /**
     * Entities handed in through setPlan or setMe and used by Plan(DataStore); the extract methods
     * write their outputs into the entities they are given.
     */
    private ModelEntities me;
    
    /**
     * Stores the entities that Plan(DataStore) will later solve; it must be called before that
     * method, because that method reads only this field.
     */
    @Override
	public void setPlan(ModelEntities ModelEntities) {
		me=ModelEntities;
		
	}

	/**
	 * Returns the same entities object that was stored, so after a solved run it carries the
	 * output lists the extract methods set on it.
	 */
	@Override
	public ModelEntities getPlan() {
		return me;
	}

	@Override
	public void Plan() throws Exception {
		//Does nothing; the DataStore overload below does the work
	}

	/**
	 * Solves the entities stored by setPlan and writes factor scores to the given store; any
	 * exception from the run, including "No Solution found", reaches the caller.
	 */
	public void Plan(DataStore dbs) throws Exception{
		generatePlan(me, dbs);
		
	}
	
	/**
	 * Runs the whole pipeline without a data store, so every output, factor scores included, ends
	 * up only in the entities.
	 */
	public void generatePlan(ModelEntities me) throws Exception {
        initializeOPL(); //Initialize the ILOG environment and create the model
        performOPLDataTransformation(me);  // Transform the model entities into the model's data source
        
        // A false result here can mean either that no solution was found or that solve raised an
        // IloException, since executeOPLModel prints and swallows the latter.
        boolean isSolved = executeOPLModel();
      
        // Called even when unsolved; each extractor then does nothing, so the entities keep
        // whatever output lists they had before.
        extractOPLModelResults(isSolved, me);
        
        // Releases the ILOG objects before the result is checked, so the exception below is thrown
        // only after cleanup.
        destroyOPLModel();
        
        // Reports an unsolved model to the caller as a checked exception, after the entities have
        // been left unchanged.
        if (!isSolved) {
        	throw new Exception("No Solution found");  
        }
	}
	
	/**
	 * Same pipeline as the overload above, but factor scores are streamed to the data store in
	 * chunks, and the model is released in a finally block so the ILOG objects are ended even if
	 * transformation, solve or extraction throws.
	 */
	public void generatePlan(ModelEntities me, DataStore dbs) throws Exception {
        initializeOPL(); //Initialize the ILOG environment and create the model
        boolean isSolved;
        // Everything after initialization runs inside the try, so a failure in any of these steps
        // still reaches destroyOPLModel.
        try {
        	performOPLDataTransformation(me);  // Transform the model entities into the model's data source
        	isSolved = executeOPLModel();
        	extractOPLModelResults(isSolved, me, dbs);
        } finally {
        	// Runs on both normal and exceptional exit; an exception from the try propagates after
        	// cleanup, and the isSolved check below is then never reached.
        	destroyOPLModel();
        }
        
        // Only reached when the try finished normally, which is why isSolved is certainly assigned
        // here.
        if (!isSolved) {
        	throw new Exception("No Solution found");  
        }
	}
	
    /**
     * Only drops references held by this object; ending the CPLEX engine and the factory is done
     * by destroyOPLModel, not here.
     */
    @Override
	protected void finalize() throws Throwable {
		if(me != null){me = null;} 
		if (transform != null){transform = null;}
		if (ilogOplModel != null){ilogOplModel = null;}
		if(ilogCplex != null){ ilogCplex = null;}
		if(ilogOplF != null){ ilogOplF = null;}
		super.finalize();
	}
    
   
	/**
	 * Extracts all five output sets into the entities in a fixed order, printing a progress line
	 * after each one.
	 */
	private void extractOPLModelResults(boolean isSolved, ModelEntities me) {
    	System.out.println("Extract Model Results");
    	extractAsset_Factor_Score(isSolved,me);
    	System.out.println("Extract Asset Factor Results");
    	extractAsset_Driver_Score(isSolved,me);
    	System.out.println("Extract Asset Driver Results");
    	extractAsset_Score(isSolved,me);
    	System.out.println("Extract Asset  Results");
    	extractAsset_Class_Score(isSolved,me);
    	System.out.println("Extract Asset Class Results");
    	extractAsset_Prescription(isSolved,me);
    	System.out.println("Extract Asset Prescription Results");
    }
	/**
	 * Differs from the overload above only in the first step: factor scores go to the data store
	 * in chunks, while driver, asset, class and prescription outputs are set on the entities as
	 * usual.
	 */
	private void extractOPLModelResults(boolean isSolved, ModelEntities me, DataStore dbs) throws Exception {
    	System.out.println("Extract Model Results");
    	extractAsset_Factor_Score(isSolved,me,dbs);
    	System.out.println("Extract Asset Factor Results");
    	extractAsset_Driver_Score(isSolved,me);
    	System.out.println("Extract Asset Driver Results");
    	extractAsset_Score(isSolved,me);
    	System.out.println("Extract Asset  Results");
    	extractAsset_Class_Score(isSolved,me);
    	System.out.println("Extract Asset Class Results");
    	extractAsset_Prescription(isSolved,me);
    	System.out.println("Extract Asset Prescription Results");
    }

    /**
     * Copies every tuple of the factor score output set into parallel arrays, so index k in each
     * array describes tuple k in iteration order; nothing happens when isSolved is false.
     */
    private void extractAsset_Factor_Score(boolean isSolved, ModelEntities me) {
    	if (isSolved) {
    		IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
    		IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
    		
    		Asset_Factor_Score objs = new Asset_Factor_Score();        		
    		
    		// Write position shared by all the arrays; it advances once per tuple.
    		int i = 0;
    		int ttime = 0;
    		// Arrays are sized to the full set size, so the loop fills every slot exactly once; an
    		// empty set gives zero-length arrays that are still stored.
    		int size = ST_Asset_Factor_Score.getSize();
    		int[] scenario_id = new int[size];
    		long[] asset_id = new long[size];
    		int[] driver_id = new int[size];
    		String[] driver_name = new String[size];
    		int[] factor_id =new int[size];
    		String[] factor_name =new String[size];
    		String[] factor_value = new String[size];
    		float[] factor_score = new float[size];
    		int[] factor_weight = new int[size];
    		float[] weighted_factor_score = new float[size];
    		String[] location_description = new String[size];
    		String[] street_name = new String[size];
    		String[] app_asset_id = new String[size];
    		int[] time = new int[size];
    		
			
			while (ST_Asset_Factor_ScoreIter.hasNext()) {
				IloTuple T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
				ttime = T_Asset_Factor_Score.getIntValue("time");
					scenario_id[i] = T_Asset_Factor_Score.getIntValue("scenario_id");
					// The value is read as an int and widened into the long array.
					asset_id[i] = T_Asset_Factor_Score.getIntValue("asset_id");
					driver_id[i] = T_Asset_Factor_Score.getIntValue("driver_id");
					driver_name[i] = T_Asset_Factor_Score.getStringValue("driver_name");
					factor_id[i] = T_Asset_Factor_Score.getIntValue("factor_id");
					factor_name[i] = T_Asset_Factor_Score.getStringValue("factor_name");
					factor_value[i] = T_Asset_Factor_Score.getStringValue("factor_value");
					// Numeric fields come back as double and are narrowed to float, so digits
					// beyond float precision are lost.
					factor_score[i] = (float) T_Asset_Factor_Score.getNumValue("factor_score");
					factor_weight[i] = T_Asset_Factor_Score.getIntValue("factor_weight");
					weighted_factor_score[i] = (float)T_Asset_Factor_Score.getNumValue("weighted_factor_score");
					location_description[i] = T_Asset_Factor_Score.getStringValue("location_description");
					street_name[i] = T_Asset_Factor_Score.getStringValue("street_name");
					app_asset_id[i] = T_Asset_Factor_Score.getStringValue("app_asset_id");
					time[i] = T_Asset_Factor_Score.getIntValue("time");
					i++;
			}
    		// Arrays are handed to the entity only after the loop ends, so the entity never sees a
    		// partly filled set.
    		objs.setScenario_id(scenario_id);
    		objs.setAsset_id(asset_id);
    		objs.setDriver_id(driver_id);
    		objs.setDriver_name(driver_name);
    		objs.setFactor_id(factor_id);
    		objs.setFactor_name(factor_name);
    		objs.setFactor_value(factor_value);
    		objs.setFactor_score(factor_score);
    		objs.setFactor_weight(factor_weight);
    		objs.setWeighted_factor_score(weighted_factor_score);
    		objs.setLocation_description(location_description);
    		objs.setStreet_name(street_name);
    		objs.setApp_asset_id(app_asset_id);
    		objs.setTime(time);
    		// Replaces any factor score list the entities held before.
    		me.setAsset_Factor_ScoreList(objs);
			
    	}
    	
    }
    /**
     * Streams the factor score output set to the data store in chunks of at most 50000 rows. Each
     * full chunk is set on the entities and stored, then fresh arrays are started. For 120000
     * tuples the chunks hold 50000, 50000 and 20000 rows. With an empty set the loop never runs
     * and nothing is stored. On return the entities hold only the last chunk written.
     */
    private void extractAsset_Factor_Score(boolean isSolved, ModelEntities me, DataStore dbs) throws Exception {
    	if (isSolved) {
    		IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
    		IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
    		
    		Asset_Factor_Score objs = new Asset_Factor_Score();        		
    		
    		int i = 0;
    		int ttime = 0;
    		// Total tuple count, used to size the first chunk and to work out how many rows remain
    		// for each later chunk.
    		int size = ST_Asset_Factor_Score.getSize();
    		int ctr = 0;
    		// Counts tuples read so far across all chunks; unlike i it is never reset.
    		int gctr = 0;
    		/*  Size of the current chunk of records */
    		int mysize = 0;
    		// Passed as true with the first store call only and as false with every later one, so
    		// the store can tell the first chunk of a run from the rest.
    		boolean delFlag = true;
    		System.out.println("Asset Factor Score - total record count: "+size);
    		// The first chunk holds either 50000 rows or, for a smaller set, the whole set.
    		if(size>50000)
    			mysize = 50000;
    		else mysize = size;
    		int[] scenario_id = new int[mysize];
    		long[] asset_id = new long[mysize];
    		int[] driver_id = new int[mysize];
    		String[] driver_name = new String[mysize];
    		int[] factor_id =new int[mysize];
    		String[] factor_name =new String[mysize];
    		String[] factor_value = new String[mysize];
    		float[] factor_score = new float[mysize];
    		int[] factor_weight = new int[mysize];
    		float[] weighted_factor_score = new float[mysize];
    		String[] location_description = new String[mysize];
    		String[] street_name = new String[mysize];
    		String[] app_asset_id = new String[mysize];
    		int[] time = new int[mysize];
			// Each tuple goes into slot i of the current chunk's arrays.
			while (ST_Asset_Factor_ScoreIter.hasNext()) {
				IloTuple T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
				ttime = T_Asset_Factor_Score.getIntValue("time");
					scenario_id[i] = T_Asset_Factor_Score.getIntValue("scenario_id");
					asset_id[i] = T_Asset_Factor_Score.getIntValue("asset_id");
					driver_id[i] = T_Asset_Factor_Score.getIntValue("driver_id");
					driver_name[i] = T_Asset_Factor_Score.getStringValue("driver_name");
					factor_id[i] = T_Asset_Factor_Score.getIntValue("factor_id");
					factor_name[i] = T_Asset_Factor_Score.getStringValue("factor_name");
					factor_value[i] = T_Asset_Factor_Score.getStringValue("factor_value");
					factor_score[i] = (float) T_Asset_Factor_Score.getNumValue("factor_score");
					factor_weight[i] = T_Asset_Factor_Score.getIntValue("factor_weight");
					weighted_factor_score[i] = (float)T_Asset_Factor_Score.getNumValue("weighted_factor_score");
					location_description[i] = T_Asset_Factor_Score.getStringValue("location_description");
					street_name[i] = T_Asset_Factor_Score.getStringValue("street_name");
					app_asset_id[i] = T_Asset_Factor_Score.getStringValue("app_asset_id");
					time[i] = T_Asset_Factor_Score.getIntValue("time");
					
					/* Store the chunk once it is full and start the next one */
					if(i==mysize-1){
						objs.setScenario_id(scenario_id);
			    		objs.setAsset_id(asset_id);
			    		objs.setDriver_id(driver_id);
			    		objs.setDriver_name(driver_name);
			    		objs.setFactor_id(factor_id);
			    		objs.setFactor_name(factor_name);
			    		objs.setFactor_value(factor_value);
			    		objs.setFactor_score(factor_score);
			    		objs.setFactor_weight(factor_weight);
			    		objs.setWeighted_factor_score(weighted_factor_score);
			    		objs.setLocation_description(location_description);
			    		objs.setStreet_name(street_name);
			    		objs.setApp_asset_id(app_asset_id);
			    		objs.setTime(time);
			    		me.setAsset_Factor_ScoreList(objs);
			    		// The store receives the entities with only the current chunk as their
			    		// factor score list.
			    		dbs.storeModelEntitiesOutputDataAssetFactorOnly(me, delFlag);
			    		// After this point every later store call for this run passes false.
			    		if(delFlag==true)
			    			delFlag=false;
						System.out.println("Asset Factor Score - gctr count is: " + gctr);
						// gctr has not yet counted the tuple just written, hence the extra minus
						// one. For 120000 tuples, after the second chunk gctr is 99999, so
						// size-gctr is 20001 and the last chunk gets 20000 slots. After the final
						// chunk the remaining count is 0 and zero-length arrays are made, which
						// the loop never writes into.
						if(size-gctr > 50000)
				    			mysize = 50000;
				    	else mysize = size-gctr-1;
			    		// Set to -1 so that the i++ below makes the next tuple land at slot 0.
			    		i=-1;
			    		// A new entity object is used for each chunk, so the object just given to
			    		// the store is not changed by later chunks.
			    		objs = new Asset_Factor_Score();
			    		scenario_id = new int[mysize];
						 asset_id = new long[mysize];
						 driver_id = new int[mysize];
						 driver_name = new String[mysize];
						 factor_id =new int[mysize];
						 factor_name =new String[mysize];
						 factor_value = new String[mysize];
						 factor_score = new float[mysize];
						 factor_weight = new int[mysize];
						 weighted_factor_score = new float[mysize];
						 location_description = new String[mysize];
						 street_name = new String[mysize];
						 app_asset_id = new String[mysize];
						 time = new int[mysize];
						 
					}
					// Both counters advance for every tuple, including the one that closed a
					// chunk.
					i++;
					gctr++;
			}
    	}
    	
    }
    /**
     * Like extractAsset_Factor_Score, but keeps only the tuples whose time equals the earliest or
     * the latest time found by the sampling helpers.
     */
    private void extractAsset_Factor_Score_min_max(boolean isSolved, ModelEntities me) {
    	if (isSolved) {
    		IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
    		IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
    		
    		Asset_Factor_Score objs = new Asset_Factor_Score();        		
    		
    		int i = 0;
    		// Both bounds come from only the first tuples of the set; see the helpers below.
    		int mintime = getAssetFactorScoreMinTime();
    		int maxtime = getAssetFactorScoreMaxTime();
    		int ttime = 0;
    		// A counting pass with the same filter sizes the arrays exactly, so every slot is
    		// filled and none is left over.
    		int size = getAssetFactorScoreSize(mintime,maxtime);
    		int[] scenario_id = new int[size];
    		long[] asset_id = new long[size];
    		int[] driver_id = new int[size];
    		String[] driver_name = new String[size];
    		int[] factor_id =new int[size];
    		String[] factor_name =new String[size];
    		String[] factor_value = new String[size];
    		float[] factor_score = new float[size];
    		int[] factor_weight = new int[size];
    		float[] weighted_factor_score = new float[size];
    		String[] location_description = new String[size];
    		String[] street_name = new String[size];
    		String[] app_asset_id = new String[size];
    		int[] time = new int[size];
    		
			
			while (ST_Asset_Factor_ScoreIter.hasNext()) {
				IloTuple T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
				ttime = T_Asset_Factor_Score.getIntValue("time");
				// For example, with a minimum of 1 and a maximum of 5, tuples at times 1 and 5 are
				// kept and those at 2 to 4 are skipped.
				if((ttime==mintime) || (ttime == maxtime)){
					scenario_id[i] = T_Asset_Factor_Score.getIntValue("scenario_id");
					asset_id[i] = T_Asset_Factor_Score.getIntValue("asset_id");
					driver_id[i] = T_Asset_Factor_Score.getIntValue("driver_id");
					driver_name[i] = T_Asset_Factor_Score.getStringValue("driver_name");
					factor_id[i] = T_Asset_Factor_Score.getIntValue("factor_id");
					factor_name[i] = T_Asset_Factor_Score.getStringValue("factor_name");
					factor_value[i] = T_Asset_Factor_Score.getStringValue("factor_value");
					factor_score[i] = (float) T_Asset_Factor_Score.getNumValue("factor_score");
					factor_weight[i] = T_Asset_Factor_Score.getIntValue("factor_weight");
					weighted_factor_score[i] = (float)T_Asset_Factor_Score.getNumValue("weighted_factor_score");
					location_description[i] = T_Asset_Factor_Score.getStringValue("location_description");
					street_name[i] = T_Asset_Factor_Score.getStringValue("street_name");
					app_asset_id[i] = T_Asset_Factor_Score.getStringValue("app_asset_id");
					time[i] = T_Asset_Factor_Score.getIntValue("time");
					i++;
				}
			}
    		objs.setScenario_id(scenario_id);
    		objs.setAsset_id(asset_id);
    		objs.setDriver_id(driver_id);
    		objs.setDriver_name(driver_name);
    		objs.setFactor_id(factor_id);
    		objs.setFactor_name(factor_name);
    		objs.setFactor_value(factor_value);
    		objs.setFactor_score(factor_score);
    		objs.setFactor_weight(factor_weight);
    		objs.setWeighted_factor_score(weighted_factor_score);
    		objs.setLocation_description(location_description);
    		objs.setStreet_name(street_name);
    		objs.setApp_asset_id(app_asset_id);
    		objs.setTime(time);
    		me.setAsset_Factor_ScoreList(objs);
			
    	}
    	
    }
    
    /**
     * Counts tuples whose time equals either bound, using the same test as the extraction loop so
     * the two passes agree on the size; if both bounds are equal, each matching tuple is still
     * counted once.
     */
    private int getAssetFactorScoreSize(int mintime, int maxtime){
    	IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
		IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
  		int ttime = 0;
  		int count = 0;
  		while (ST_Asset_Factor_ScoreIter.hasNext()) {
  			IloTuple T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
			ttime = T_Asset_Factor_Score.getIntValue("time");
			if((ttime==mintime) || (ttime == maxtime)){
				count++;
			}
  		}
  		return count;
    }

    /**
     * Returns the smallest time among the first 1001 tuples of the factor score set, since the
     * loop breaks once ctr passes 1000.
     */
    private int getAssetFactorScoreMinTime(){
    	IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
		IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
  		// Only the first records are sampled
  		int ctr =0;
  		// Starting value; it is returned unchanged when the set is empty or every sampled time is
  		// 100000 or more. With times 3, 1, 5 the result is 1.
  		int ntime = 100000;
  		int time = 100000;
  		while (ST_Asset_Factor_ScoreIter.hasNext()) {
  			IloTuple T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
			time = T_Asset_Factor_Score.getIntValue("time");
			ntime = (time<ntime)?time:ntime;
			ctr++;
			// ctr reaches 1001 on the 1001st tuple, so that many tuples are read before the break.
			if(ctr>1000)break;
  		}
		
  		return ntime;
    }
    /**
     * Returns the largest time among the first 1001 tuples of the factor score set, by the same
     * sampling as the minimum helper.
     */
    private int getAssetFactorScoreMaxTime(){
    	IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
		IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
  		// Only the first records are sampled
  		int ctr =0;
  		// Starting value; it is returned for an empty set and when every sampled time is 0 or
  		// less. With times 3, 1, 5 the result is 5.
  		int ntime = 0;
  		int time = 0;
  		while (ST_Asset_Factor_ScoreIter.hasNext()) {
  			IloTuple T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
			time = T_Asset_Factor_Score.getIntValue("time");
			ntime = (time>ntime)?time:ntime;
			ctr++;
			if(ctr>1000)break;
  		}
		
  		return ntime;
    }
    /**
     * Copies every tuple of the driver score output set into parallel arrays by iteration order
     * and sets them on the entities; nothing happens when isSolved is false.
     */
    private void extractAsset_Driver_Score(boolean isSolved, ModelEntities me) {
    	if (isSolved) {
    		IloTupleSet ST_Asset_Driver_Score = getIlogOplModel().getElement("ST_PS_Asset_Driver_Score").asTupleSet();
    		IloTupleIterator ST_Asset_Driver_ScoreIter = (IloTupleIterator) ST_Asset_Driver_Score.iterator();
    		
    		Asset_Driver_Score objs = new Asset_Driver_Score();
    		
    		int i = 0;
    		int ttime = 0;
    		// Arrays are sized to the full set, so the loop fills each slot exactly once.
    		int size = ST_Asset_Driver_Score.getSize();
    		int[] scenario_id = new int[size];
    		long[] asset_id = new long[size];
    		int[] driver_id = new int[size];
    		String[] driver_name = new String[size];
    		float[] driver_score = new float[size];
    		int[] weight = new int[size];
    		float[] weight_driver_score = new float[size];
    		String[] location_description = new String[size];
    		String[] street_name = new String[size];
    		String[] app_asset_id = new String[size];
    		int[] time = new int[size];
			
			// Each tuple goes to slot i of every array; the asset id is widened from int, and the
			// scores are narrowed from double to float.
			while (ST_Asset_Driver_ScoreIter.hasNext()) {
				IloTuple T_Asset_Driver_Score = ST_Asset_Driver_ScoreIter.next();
				ttime = T_Asset_Driver_Score.getIntValue("time");
					scenario_id[i] = T_Asset_Driver_Score.getIntValue("scenario_id");
					asset_id[i] = T_Asset_Driver_Score.getIntValue("asset_id");
					driver_id[i] = T_Asset_Driver_Score.getIntValue("driver_id");
					driver_name[i] = T_Asset_Driver_Score.getStringValue("driver_name");
					driver_score[i] = (float) T_Asset_Driver_Score.getNumValue("driver_score");
					weight[i] = T_Asset_Driver_Score.getIntValue("weight");
					weight_driver_score[i] = (float) T_Asset_Driver_Score.getNumValue("weight_driver_score");
					location_description[i] = T_Asset_Driver_Score.getStringValue("location_description");
					street_name[i] = T_Asset_Driver_Score.getStringValue("street_name");
					app_asset_id[i] = T_Asset_Driver_Score.getStringValue("app_asset_id");
					time[i] = T_Asset_Driver_Score.getIntValue("time");
					i++;
			}
    		objs.setScenario_id(scenario_id);
    		objs.setAsset_id(asset_id);
    		objs.setDriver_id(driver_id);
    		objs.setDriver_name(driver_name);
    		objs.setDriver_score(driver_score);
    		objs.setWeight(weight);
    		objs.setWeight_driver_score(weight_driver_score);
    		objs.setLocation_description(location_description);
    		objs.setStreet_name(street_name);
    		objs.setApp_asset_id(app_asset_id);
    		objs.setTime(time);
    		// Replaces any driver score list the entities held before.
    		me.setAsset_Driver_ScoreList(objs);
		}
    }
    /**
     * Filtered version of the driver score extraction: only tuples whose time equals the earliest
     * or the latest sampled time are kept.
     */
    private void extractAsset_Driver_Score_min_max(boolean isSolved, ModelEntities me) {
    	if (isSolved) {
    		IloTupleSet ST_Asset_Driver_Score = getIlogOplModel().getElement("ST_PS_Asset_Driver_Score").asTupleSet();
    		IloTupleIterator ST_Asset_Driver_ScoreIter = (IloTupleIterator) ST_Asset_Driver_Score.iterator();
    		
    		Asset_Driver_Score objs = new Asset_Driver_Score();
    		
    		int i = 0;
    		// The time bounds come from the factor score set, not the driver score set, and are
    		// then applied to driver score tuples.
    		int mintime = getAssetFactorScoreMinTime();
    		int maxtime = getAssetFactorScoreMaxTime();
    		int ttime = 0;
    		// Counting first with the same bounds makes the arrays exactly as long as the number
    		// of kept tuples.
    		int size = getAssetDriverScoreSize(mintime,maxtime);
    		int[] scenario_id = new int[size];
    		long[] asset_id = new long[size];
    		int[] driver_id = new int[size];
    		String[] driver_name = new String[size];
    		float[] driver_score = new float[size];
    		int[] weight = new int[size];
    		float[] weight_driver_score = new float[size];
    		String[] location_description = new String[size];
    		String[] street_name = new String[size];
    		String[] app_asset_id = new String[size];
    		int[] time = new int[size];
			
			while (ST_Asset_Driver_ScoreIter.hasNext()) {
				IloTuple T_Asset_Driver_Score = ST_Asset_Driver_ScoreIter.next();
				ttime = T_Asset_Driver_Score.getIntValue("time");
				if((ttime==mintime) || (ttime == maxtime)){
					scenario_id[i] = T_Asset_Driver_Score.getIntValue("scenario_id");
					asset_id[i] = T_Asset_Driver_Score.getIntValue("asset_id");
					driver_id[i] = T_Asset_Driver_Score.getIntValue("driver_id");
					driver_name[i] = T_Asset_Driver_Score.getStringValue("driver_name");
					driver_score[i] = (float) T_Asset_Driver_Score.getNumValue("driver_score");
					weight[i] = T_Asset_Driver_Score.getIntValue("weight");
					weight_driver_score[i] = (float) T_Asset_Driver_Score.getNumValue("weight_driver_score");
					location_description[i] = T_Asset_Driver_Score.getStringValue("location_description");
					street_name[i] = T_Asset_Driver_Score.getStringValue("street_name");
					app_asset_id[i] = T_Asset_Driver_Score.getStringValue("app_asset_id");
					time[i] = T_Asset_Driver_Score.getIntValue("time");
					i++;
				}
			}
    		objs.setScenario_id(scenario_id);
    		objs.setAsset_id(asset_id);
    		objs.setDriver_id(driver_id);
    		objs.setDriver_name(driver_name);
    		objs.setDriver_score(driver_score);
    		objs.setWeight(weight);
    		objs.setWeight_driver_score(weight_driver_score);
    		objs.setLocation_description(location_description);
    		objs.setStreet_name(street_name);
    		objs.setApp_asset_id(app_asset_id);
    		objs.setTime(time);
    		me.setAsset_Driver_ScoreList(objs);
		}
    }
    /**
     * Counts driver score tuples whose time equals either bound, using the same test as the
     * filtered extraction loop.
     */
    private int getAssetDriverScoreSize(int mintime, int maxtime){
    	IloTupleSet ST_Asset_Driver_Score = getIlogOplModel().getElement("ST_PS_Asset_Driver_Score").asTupleSet();
		IloTupleIterator ST_Asset_Driver_ScoreIter = (IloTupleIterator) ST_Asset_Driver_Score.iterator();
  		int ttime = 0;
  		int count = 0;
  		while (ST_Asset_Driver_ScoreIter.hasNext()) {
  			IloTuple T_Asset_Driver_Score = ST_Asset_Driver_ScoreIter.next();
			ttime = T_Asset_Driver_Score.getIntValue("time");
			if((ttime==mintime) || (ttime == maxtime)){
				count++;
			}
  		}
  		return count;
    }
    /**
     * Copies every tuple of the asset score output set into parallel arrays by iteration order and
     * sets them on the entities; nothing happens when isSolved is false.
     */
    private void extractAsset_Score(boolean isSolved, ModelEntities me) {
    	if (isSolved) {
    		IloTupleSet ST_Asset_Score = getIlogOplModel().getElement("ST_PS_Asset_Score").asTupleSet();
    		IloTupleIterator ST_Asset_ScoreIter = (IloTupleIterator) ST_Asset_Score.iterator();
    		
    		Asset_Score objs = new Asset_Score();
    		
    		int i = 0;
    		int ttime = 0;
    		// One slot per tuple; an empty set produces zero-length arrays that are still set on
    		// the entities.
    		int size = ST_Asset_Score.getSize();
    		int[] scenario_id = new int[size];
    		long[] asset_id = new long[size];
    		float[] asset_score = new float[size];
    		String[] location_description = new String[size];
    		String[] street_name = new String[size];
    		String[] app_asset_id = new String[size];
    		int[] time = new int[size];
			
			while (ST_Asset_ScoreIter.hasNext()) {
				IloTuple T_Asset_Score = ST_Asset_ScoreIter.next();
				ttime = T_Asset_Score.getIntValue("time");
					scenario_id[i] = T_Asset_Score.getIntValue("scenario_id");
					asset_id[i] = T_Asset_Score.getIntValue("asset_id");
					asset_score[i] = (float) T_Asset_Score.getNumValue("asset_score");
					location_description[i] = T_Asset_Score.getStringValue("location_description");
					street_name[i] = T_Asset_Score.getStringValue("street_name");
					app_asset_id[i] = T_Asset_Score.getStringValue("app_asset_id");
					time[i] = T_Asset_Score.getIntValue("time");
					i++;
			}
    		objs.setScenario_id(scenario_id);
    		objs.setAsset_id(asset_id);
    		objs.setAsset_score(asset_score);
    		objs.setLocation_description(location_description);
    		objs.setStreet_name(street_name);
    		objs.setApp_asset_id(app_asset_id);
    		objs.setTime(time);
    		// Replaces any asset score list the entities held before.
    		me.setAsset_ScoreList(objs);
		}
    }
    /**
     * Filtered version of the asset score extraction: only tuples at the earliest or the latest
     * sampled time are kept.
     */
    private void extractAsset_Score_min_max(boolean isSolved, ModelEntities me) {
    	if (isSolved) {
    		IloTupleSet ST_Asset_Score = getIlogOplModel().getElement("ST_PS_Asset_Score").asTupleSet();
    		IloTupleIterator ST_Asset_ScoreIter = (IloTupleIterator) ST_Asset_Score.iterator();
    		
    		Asset_Score objs = new Asset_Score();
    		
    		int i = 0;
    		// As in the driver variant, the bounds are sampled from the factor score set.
    		int mintime = getAssetFactorScoreMinTime();
    		int maxtime = getAssetFactorScoreMaxTime();
    		int ttime = 0;
    		int size = getAssetScoreSize(mintime,maxtime);
    		int[] scenario_id = new int[size];
    		long[] asset_id = new long[size];
    		float[] asset_score = new float[size];
    		String[] location_description = new String[size];
    		String[] street_name = new String[size];
    		String[] app_asset_id = new String[size];
    		int[] time = new int[size];
			
			while (ST_Asset_ScoreIter.hasNext()) {
				IloTuple T_Asset_Score = ST_Asset_ScoreIter.next();
				ttime = T_Asset_Score.getIntValue("time");
				if((ttime==mintime) || (ttime == maxtime)){
					scenario_id[i] = T_Asset_Score.getIntValue("scenario_id");
					asset_id[i] = T_Asset_Score.getIntValue("asset_id");
					asset_score[i] = (float) T_Asset_Score.getNumValue("asset_score");
					location_description[i] = T_Asset_Score.getStringValue("location_description");
					street_name[i] = T_Asset_Score.getStringValue("street_name");
					app_asset_id[i] = T_Asset_Score.getStringValue("app_asset_id");
					time[i] = T_Asset_Score.getIntValue("time");
					i++;
				}
			}
    		objs.setScenario_id(scenario_id);
    		objs.setAsset_id(asset_id);
    		objs.setAsset_score(asset_score);
    		objs.setLocation_description(location_description);
    		objs.setStreet_name(street_name);
    		objs.setApp_asset_id(app_asset_id);
    		objs.setTime(time);
    		me.setAsset_ScoreList(objs);
		}
    }
    /**
     * Counts asset score tuples whose time equals either bound, so the filtered extraction can
     * size its arrays exactly.
     */
    private int getAssetScoreSize(int mintime, int maxtime){
    	int ttime = 0;
  		int count = 0;
  		IloTupleSet ST_Asset_Score = getIlogOplModel().getElement("ST_PS_Asset_Score").asTupleSet();
		IloTupleIterator ST_Asset_ScoreIter = (IloTupleIterator) ST_Asset_Score.iterator();
		while (ST_Asset_ScoreIter.hasNext()) {
			IloTuple T_Asset_Score = ST_Asset_ScoreIter.next();
			ttime = T_Asset_Score.getIntValue("time");
			if((ttime==mintime) || (ttime == maxtime)){
				count++;
			}
		}
  		return count;
    }
    
    /**
     * Copies every tuple of the class score output set into parallel arrays and sets them on the
     * entities; nothing happens when isSolved is false.
     */
    private void extractAsset_Class_Score(boolean isSolved, ModelEntities me) {
    	if (isSolved) {
    		IloTupleSet ST_Asset_Class_Score = getIlogOplModel().getElement("ST_PS_Asset_Class_Score").asTupleSet();
    		IloTupleIterator ST_Asset_Class_ScoreIter = (IloTupleIterator) ST_Asset_Class_Score.iterator();
    		
    		Asset_Class_Score objs = new Asset_Class_Score();
    		
    		int i = 0;
    		// Each array is sized from the set's size, so all five hold one slot per tuple.
    		int[] scenario_id = new int[ST_Asset_Class_Score.getSize()];
    		long[] asset_class_id = new long[ST_Asset_Class_Score.getSize()];
    		String[] asset_class_name = new String[ST_Asset_Class_Score.getSize()];
    		float[] asset_class_score = new float[ST_Asset_Class_Score.getSize()];
    		int[] time = new int[ST_Asset_Class_Score.getSize()];
			
			while (ST_Asset_Class_ScoreIter.hasNext()) {
				IloTuple T_Asset_Class_Score = ST_Asset_Class_ScoreIter.next();
				scenario_id[i] = T_Asset_Class_Score.getIntValue("scenario_id");
				asset_class_id[i] = T_Asset_Class_Score.getIntValue("asset_class_id");
				asset_class_name[i] = T_Asset_Class_Score.getStringValue("asset_class_name");
				asset_class_score[i] = (float) T_Asset_Class_Score.getNumValue("asset_class_score");
				time[i] = T_Asset_Class_Score.getIntValue("time");
				i++;
			}
    		objs.setScenario_id(scenario_id);
    		objs.setAsset_class_id(asset_class_id);
    		objs.setAsset_class_name(asset_class_name);
    		objs.setAsset_class_score(asset_class_score);
    		objs.setTime(time);
    		me.setAsset_Class_ScoreList(objs);
		}
    }
    /**
     * Extracts the treatment/prescription details required for preparing the model output entities
     * @param isSolved
     * @param me
     */
    private void extractAsset_Prescription(boolean isSolved, ModelEntities me) {
    	// Slot k of every array comes from the k-th tuple in iteration order; the cost is narrowed
    	// from double to float and the asset id is widened from int to long.
    	if (isSolved) {
    		IloTupleSet ST_Asset_Prescription = getIlogOplModel().getElement("ST_PS_Asset_Prescription").asTupleSet();
    		IloTupleIterator ST_Asset_PrescriptionIter = (IloTupleIterator) ST_Asset_Prescription.iterator();
    		
    		Asset_Prescription objs = new Asset_Prescription();
    		
    		int i = 0;
    		int[] scenario_id = new int[ST_Asset_Prescription.getSize()];
    		long[] asset_id = new long[ST_Asset_Prescription.getSize()];
    		int[] driver_id = new int[ST_Asset_Prescription.getSize()];
    		int[] treatment_id = new int[ST_Asset_Prescription.getSize()];
    		float[] treatment_cost = new float[ST_Asset_Prescription.getSize()];
    		int[] service_life_extension = new int[ST_Asset_Prescription.getSize()];
    		int[] service_life_improvement = new int[ST_Asset_Prescription.getSize()];
    		String[] location_description = new String[ST_Asset_Prescription.getSize()];
    		int[] time = new int[ST_Asset_Prescription.getSize()];
			
			while (ST_Asset_PrescriptionIter.hasNext()) {
				IloTuple T_Asset_Prescription = ST_Asset_PrescriptionIter.next();
				scenario_id[i] = T_Asset_Prescription.getIntValue("scenario_id");
				asset_id[i] = T_Asset_Prescription.getIntValue("asset_id");
				driver_id[i] = T_Asset_Prescription.getIntValue("driver_id");
				treatment_id[i] = T_Asset_Prescription.getIntValue("treatment_id");
				treatment_cost[i] = (float)T_Asset_Prescription.getNumValue("treatment_cost");
				service_life_extension[i] = T_Asset_Prescription.getIntValue("service_life_extension");
				service_life_improvement[i] = T_Asset_Prescription.getIntValue("service_life_improvement");
				location_description[i] = T_Asset_Prescription.getStringValue("location_description");
				time[i] = T_Asset_Prescription.getIntValue("time");
				i++;
			}
    		objs.setScenario_id(scenario_id);
    		objs.setAsset_id(asset_id);
    		objs.setDriver_id(driver_id);
    		objs.setTreatment_id(treatment_id);
    		objs.setTreatment_cost(treatment_cost);
    		objs.setService_life_extension(service_life_extension);
    		objs.setService_life_improvement(service_life_improvement);
    		objs.setLocation_description(location_description);
    		objs.setTime(time);
    		me.setAsset_PrescriptionList(objs);
		}
    }
    
    /**
     * Creates the factory first, because every other ILOG object comes from it. The model is bound
     * to the CPLEX instance created here, and that instance is the one that solve and end use
     * later. Errors from the OPL model are reported to standard output through the error handler.
     * An IloException is printed and rethrown as an unchecked exception.
     */
    private void initializeOPL() {
    	// The order matters: the factory must be stored before the getters below use it, and the
    	// CPLEX engine must exist before the model is created on it.
    	try {
		    // Turns on the factory's debug mode for every factory created afterwards, since this
		    // is a static call.
		    IloOplFactory.setDebugMode(true); 
		    IloOplFactory oplF = new IloOplFactory();
		    setIlogOplF(oplF);
		    
		    IloOplErrorHandler errHandler = getIlogOplF().createOplErrorHandler(System.out);
		    IloOplModelSource modelSource = getIlogOplF().createOplModelSource(getOplModel());
		    IloCplex cplex = getIlogOplF().createCplex();
		    setIlogCplex(cplex);
		    IloOplSettings settings = getIlogOplF().createOplSettings(errHandler);
		    IloOplModelDefinition def = getIlogOplF().createOplModelDefinition(modelSource, settings);
		    // Binds the model definition to the engine created above; that engine is the one that
		    // solve later runs on.
		    IloOplModel opl = getIlogOplF().createOplModel(def, getIlogCplex());
		    
		    setIlogOplModel(opl);     
		    
        } catch (IloException e) {
        	e.printStackTrace();
        	// Wrapping in an unchecked exception stops generatePlan before any later step runs on
        	// fields that were never set.
        	throw new IllegalStateException(e);
        }
    }
    
    /**
     * Performs data transformation: Model Entities -> ILOG DataSource Implementation
     * @param me
     */
	public void performOPLDataTransformation(ModelEntities me) {
		// Stored in a field as well as added to the model, so the data source stays reachable for
		// the rest of the run; initializeOPL must have run first, because the factory is passed
		// in.
		transform = new AssetScoreDataTransformation(getIlogOplF(),me);
        IloOplDataSource  dataSource = transform;
        // The data source has to be attached before generate in executeOPLModel, which reads the
        // model's data from it.
        getIlogOplModel().addDataSource(dataSource);
	}
	
	/**
	 * Executes the Model
	 * @return whether the model was solved
	 */
	public boolean executeOPLModel() {
		/* Generate the model */
		
		boolean isSolved = false;
		// Builds the model from the attached data; it sits outside the try, so any unchecked
		// failure here is not caught by this method.
		getIlogOplModel().generate();
	    try {			      
	        
	        // Solves on the engine the model was bound to in initializeOPL; true means CPLEX found
	        // a solution.
	        isSolved = getIlogCplex().solve();
	        System.out.println("Is model solved: " + isSolved);
	        if (isSolved) {    
	        	// Post-processing runs only after a successful solve; the output tuple sets read
	        	// by the extract methods come from the model after this step.
	        	getIlogOplModel().postProcess();    	
			}
		} catch (IloException e) {
			// The exception is printed and not rethrown, so the caller sees only a false result
			// and reports it as "No Solution found".
			e.printStackTrace();
		}
		return isSolved;
	}
	
	/**
	 * Releases the ILOG model, the CPLEX engine and the OPL factory
	 */
	private void destroyOPLModel() {
		// Model first, then engine, then factory: each object is released before the one it was
		// created from or bound to.
		getIlogOplModel().delete();
		getIlogCplex().end();
		getIlogOplF().end();
	}
	
	//Getters & Setters
	public static String getOplModel() {
		// Path used by the next initializeOPL call on any instance.
		return oplModel;
	}

	/**
	 * Changes the model path for all instances, and only for runs that initialize after this call.
	 */
	public static void setOplModel(String oplModel) {
		Plan.oplModel = oplModel;
	}

	/**
	 * Holds the engine of the most recent run; destroyOPLModel ends it, so it must not be used
	 * afterwards.
	 */
	public IloCplex getIlogCplex() {
		return ilogCplex;
	}

	public void setIlogCplex(IloCplex ilogCplex) {
		this.ilogCplex = ilogCplex;
	}

	public IloOplFactory getIlogOplF() {
		return ilogOplF;
	}

	public void setIlogOplF(IloOplFactory ilogOplF) {
		this.ilogOplF = ilogOplF;
	}

	/**
	 * Holds the model of the most recent run; the extract methods read the output tuple sets from
	 * it by name, and destroyOPLModel deletes it at the end of the run.
	 */
	public IloOplModel getIlogOplModel() {
		return ilogOplModel;
	}

	public void setIlogOplModel(IloOplModel ilogOplModel) {
		this.ilogOplModel = ilogOplModel;
	}

	public AssetScoreDataTransformation getTransform() {
		return transform;
	}

	public void setTransform(AssetScoreDataTransformation transform) {
		this.transform = transform;
	}

	/**
	 * Same field as getPlan and setPlan use.
	 */
	public ModelEntities getMe() {
		return me;
	}

	public void setMe(ModelEntities me) {
		this.me = me;
	}
}
