/*
 * Runs an OPL asset-scoring model on the CPLEX engine and sends its result tuple sets to a
 * ScoreDataStore. generatePlan drives one run: initializeOPL builds a fresh factory, engine and
 * model from the .mod file path, performOPLDataTransformation attaches the input data,
 * executeOPLModel generates and solves, the extract methods read named tuple sets, and
 * destroyOPLModel releases everything. The three OPL fields are shared state that is valid only
 * between initializeOPL and destroyOPLModel. The ModelEntities must be supplied through setPlan or
 * setMe before Plan(ScoreDataStore) is called. The *_min_max and two-argument extractors copy
 * tuple fields into parallel arrays on the ModelEntities instead of writing to the store.
 */
package com.ibm.ife.assetscore.planner;

import com.ibm.ife.ask.dataStore.FileDataStoreStub;
import com.ibm.ife.assetscore.datatransformation.AssetScoreDataTransformation;
import com.ibm.ife.assetscore.entity.Asset_Driver_Score;
import com.ibm.ife.assetscore.entity.Asset_Factor_Score;
import com.ibm.ife.assetscore.entity.Asset_Score;
import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.base.util.logging.IFELogger;
import com.ibm.ife.base.util.logging.ModelLogger;
import com.ibm.ife.datastore.ScoreDataStore;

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

public class ScorePlan implements Planner{
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-W39\n\n(C) Copyright Northwind Ltd. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
  /**
   * Static, so every instance loads the same model file; the static block sets it once and
   * setOplModel replaces it for every later run, because initializeOPL reads it on each call.
   */
  private static String oplModel;

  /**
   * The engine, factory and model are non-null only from initializeOPL until destroyOPLModel ends
   * them; each run replaces them with new objects.
   */
  private IloCplex ilogCplex;
  private IloOplFactory ilogOplF;
  private IloOplModel ilogOplModel;
  private AssetScoreDataTransformation transform; 

  /**
   * Input and output entities for a run; Plan(ScoreDataStore) reads this field, so it has to be
   * set first.
   */
  private ModelEntities me;

  private IFELogger logger = ModelLogger.getInstance();

  static {
    StringBuilder builder = new StringBuilder();
    // The stub is fetched before the model directory is read; its return value is discarded.
    FileDataStoreStub.getFileDataStoreStub();
    // The model path is the store's model directory joined with a fixed .mod file name by a
    // forward slash.
    ScorePlan.oplModel = builder.append(FileDataStoreStub.getModelDirectory()).append("/AssetHealthScoreAndPrescription.mod").toString();
  }


  /**
   * Stores the entities that Plan(ScoreDataStore) will pass on to generatePlan.
   */
  @Override
  public void setPlan(ModelEntities modelEntities) {
    me = modelEntities;

  }

  @Override
  public ModelEntities getPlan() {

    return me;
  }

  /**
   * The no-argument form from the interface has an empty body; a run needs the form that takes a
   * ScoreDataStore.
   */
  @Override
  public void Plan() throws Exception {
  }

  /**
   * Uses the entities stored by setPlan or setMe; if neither was called, null goes on to the data
   * transformation.
   */
  public void Plan(ScoreDataStore dbs) throws Exception{

    generatePlan(me,dbs);
  }

  /**
   * Runs one full solve. The input has to be attached before the model is generated and solved,
   * and the results have to be read before the model is destroyed, which is why the steps come in
   * this order.
   */
  public void generatePlan(ModelEntities me, ScoreDataStore dbs) throws Exception{
    boolean isSolved = false;

    // Sits outside the try, so a failure here never reaches destroyOPLModel; initializeOPL ends
    // what it created and then throws.
    initializeOPL();

    try {
    performOPLDataTransformation(me);
    
    // A solver exception is caught inside executeOPLModel and becomes false, so a failed solve
    // still reaches the extract and destroy steps.
    isSolved =  executeOPLModel();

    // Runs even when the solve failed; each extractor checks isSolved and writes nothing in that
    // case.
    extractOPLModelResults(isSolved,me, dbs);

    } finally {
    // The finally block frees the native objects even if extraction throws, so a later run starts
    // with none left over.
    destroyOPLModel();
    }
    // Checked only after cleanup, so the caller gets a checked exception while no OPL objects are
    // still open.
    if(isSolved==false){
      throw new Exception("No Solution found");     
    }
  }
  
  /**
   * Only drops references. The native engine and factory are released by destroyOPLModel, not
   * here.
   */
  @Override
  protected void finalize() throws Throwable
  {
    if(me != null)
    {
      me = null; 
    }
    if(transform != null)
    {
      transform = null;
    }
    if(ilogOplModel != null)
    {
      ilogOplModel = null;
    }
    if(ilogCplex != null)
    {
      ilogCplex = null;
    }
    if(ilogOplF != null)
    {
      ilogOplF = null;
    }   
    super.finalize();
  }

  /**
   * Calls the six store extractors one after another in a fixed order and prints a progress line
   * after each. An exception from any store call stops the ones after it.
   */
  private void extractOPLModelResults(boolean isSolved, ModelEntities me, ScoreDataStore dbs) throws Exception{
    System.out.println("Extract Model Results");
    extractAsset_Factor_Score(isSolved, me, dbs);
    System.out.println("Extract Asset Factor Results");

    extractAsset_Driver_Score(isSolved, me, dbs);
    System.out.println("Extract Asset Driver Results");
    extractAsset_Score(isSolved, me, dbs);

    System.out.println("Extract Asset Results");

    extractAsset_Individual_Failure(isSolved, me, dbs);
    System.out.println("Extract Asset Individual Failure Results");

    extractAsset_Class_Score(isSolved, me, dbs);
    System.out.println("Extract Asset Class Results");

    extractAsset_Prescription(isSolved, me, dbs);
    System.out.println("Extract Asset Prescription Results");

  }
  
  /**
   * Copies every tuple of the factor score set into parallel arrays, so index i in every array
   * describes the same tuple, and hands them to the entities instead of the store.
   */
  private void extractAsset_Factor_Score(boolean isSolved, ModelEntities me)
  {
    if (isSolved) {       
      IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
      IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();    

      Asset_Factor_Score objs= new Asset_Factor_Score(); 
      IloTuple T_Asset_Factor_Score = null;
      int i=0;
      int ttime = 0;

      // Sized to the whole set because no tuple is filtered out; i ends at exactly size.
      int size = ST_Asset_Factor_Score.getSize();     

      int[] scenario_id = new int[size];
      long[] asset_id = new long[size];
      int[] driver_id = new int[size];
      String[] driver_name = new String[size];
      int[] factor_id = new int[size];
      String[] factor_name = new String[size];
      String[] factor_value = new String[size];    
      float[] factor_score = new float[size];
      int[] factor_weight = new int[size];
      float[] weighted_factor_score = new float[size];
      String[] location_description = new String[size]; 
      String[] street_name = new String[size]; 
      String[] app_asset_id = new String[size]; 
      int[] time = new int[size];

      while (ST_Asset_Factor_ScoreIter.hasNext()){

        T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
        ttime = T_Asset_Factor_Score.getIntValue("time");
        scenario_id[i] = T_Asset_Factor_Score.getIntValue("scenario_id");
        // The id is read as an int and widened into the long array, so values are limited to the
        // int range.
        asset_id[i] = T_Asset_Factor_Score.getIntValue("asset_id");                       
        driver_id[i] = T_Asset_Factor_Score.getIntValue("driver_id");
        driver_name[i] = T_Asset_Factor_Score.getStringValue("driver_name");
        factor_id[i]=  T_Asset_Factor_Score.getIntValue("factor_id");
        factor_name[i]=  T_Asset_Factor_Score.getStringValue("factor_name");
        factor_value[i]=  T_Asset_Factor_Score.getStringValue("factor_value");
        factor_score[i]=  (float) T_Asset_Factor_Score.getNumValue("factor_score");
        factor_weight[i]=  T_Asset_Factor_Score.getIntValue("factor_weight");
        weighted_factor_score[i]=  (float) T_Asset_Factor_Score.getNumValue("weighted_factor_score");
        location_description[i]= T_Asset_Factor_Score.getStringValue("location_description");
        street_name[i]= T_Asset_Factor_Score.getStringValue("street_name");
        app_asset_id[i]= T_Asset_Factor_Score.getStringValue("app_asset_id");
        time[i]= T_Asset_Factor_Score.getIntValue("time");                 
        i = i + 1;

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

      // Replaces any factor score list already held by the entities.
      me.setAsset_Factor_ScoreList(objs);
    }
  }

  /**
   * The form used by a run: it sends the whole factor score tuple set to the store unchanged and
   * copies nothing into the entities.
   */
  private void extractAsset_Factor_Score(boolean isSolved, ModelEntities me, ScoreDataStore dbs) throws Exception
  {
    String methodName = "extractAsset_Factor_Score";
    // Entry and exit traces are written only when trace logging is on, so the method name string
    // costs nothing otherwise.
    if (logger.isTraceEnabled()) {
      logger.traceEntry(this, methodName);
    }

    if (isSolved) {       
      IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
      dbs.storeAssetFactorScoreWrapper(ST_Asset_Factor_Score);

    }

    if (logger.isTraceEnabled()) {
      logger.traceExit(this, methodName);
    }
  }
  
  /**
   * Keeps only the tuples whose time equals the earliest or the latest time found, and stores them
   * on the entities as parallel arrays.
   */
  private void extractAsset_Factor_Score_min_max(boolean isSolved, ModelEntities me)
  {
    if (isSolved) {       
      IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
      IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();    

      Asset_Factor_Score objs= new Asset_Factor_Score(); 
      IloTuple T_Asset_Factor_Score = null;

      int i=0;

      int mintime = getAssetFactorScoreMinTime();
      int maxtime = getAssetFactorScoreMaxTime();
      int ttime = 0;
      // A counting pass with the same filter sizes the arrays before the filling pass. If the two
      // filters differed, i would run past the arrays or leave unused slots at the end. For times
      // 1, 2 and 3 with two tuples at each time, min is 1, max is 3 and size is 4.
      int size = getAssetFactorScoreSize(mintime, maxtime);

      int[] scenario_id = new int[size];
      long[] asset_id = new long[size];
      int[] driver_id = new int[size];
      String[] driver_name = new String[size];
      int[] factor_id = new int[size];
      String[] factor_name = new String[size];
      String[] factor_value = new String[size];    
      float[] factor_score = new float[size];
      int[] factor_weight = new int[size];
      float[] weighted_factor_score = new float[size];
      String[] location_description = new String[size]; 
      String[] street_name = new String[size]; 
      String[] app_asset_id = new String[size]; 
      int[] time = new int[size];

      while (ST_Asset_Factor_ScoreIter.hasNext()){  

        T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
        ttime = T_Asset_Factor_Score.getIntValue("time");
        // When min equals max, every tuple with that time matches, and each is counted once.
        if(ttime == mintime || ttime == maxtime){

        // keep only tuples at the earliest or latest time
        scenario_id[i] = T_Asset_Factor_Score.getIntValue("scenario_id");
        asset_id[i] = T_Asset_Factor_Score.getIntValue("asset_id");                       
        driver_id[i] = T_Asset_Factor_Score.getIntValue("driver_id");
        driver_name[i] = T_Asset_Factor_Score.getStringValue("driver_name");
        factor_id[i]=  T_Asset_Factor_Score.getIntValue("factor_id");
        factor_name[i]=  T_Asset_Factor_Score.getStringValue("factor_name");
        factor_value[i]=  T_Asset_Factor_Score.getStringValue("factor_value");
        factor_score[i]=  (float) T_Asset_Factor_Score.getNumValue("factor_score");
        factor_weight[i]=  T_Asset_Factor_Score.getIntValue("factor_weight");
        weighted_factor_score[i]=  (float) T_Asset_Factor_Score.getNumValue("weighted_factor_score");
        location_description[i]= T_Asset_Factor_Score.getStringValue("location_description");
        street_name[i]= T_Asset_Factor_Score.getStringValue("street_name");
        app_asset_id[i]= T_Asset_Factor_Score.getStringValue("app_asset_id");
        time[i]= T_Asset_Factor_Score.getIntValue("time");                 
        i = i + 1;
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
   * Counts matching tuples with exactly the test used by the filling loop in
   * extractAsset_Factor_Score_min_max, so that loop's index stays inside the arrays.
   */
  private int getAssetFactorScoreSize(int mintime, int maxtime){  
    IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
    IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();  
    int ttime = 0;   
    IloTuple T_Asset_Factor_Score = null;

    int count = 0;

    while (ST_Asset_Factor_ScoreIter.hasNext()){  

      T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
      ttime = T_Asset_Factor_Score.getIntValue("time");
      if(ttime == mintime || ttime == maxtime){

        count++;
      }
    }
    return count;
  }

  /**
   * Returns the smallest time seen. On an empty set it returns the starting value of 100000, and
   * no tuple's time ever equals it.
   */
  private int getAssetFactorScoreMinTime(){
    IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
    IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
    IloTuple T_Asset_Factor_Score = null;

    int ctr = 0;
    // A tuple whose time is 100000 or more does not lower the result, because the comparison is a
    // strict less-than.
    int ntime = 100000; 
    int time = 100000; 

    while (ST_Asset_Factor_ScoreIter.hasNext()){  

      T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
      time = T_Asset_Factor_Score.getIntValue("time");        
      ntime = time < ntime ? time : ntime;
      // The scan stops once the counter passes 1000, so at most 1001 tuples are examined. A
      // smaller time further on in the set is not seen.
      if(++ctr>1000){        
        break;
      }
    }
    return ntime;
  }

  /**
   * Returns the largest time among the first 1001 tuples. It starts at 0, so an empty set or a set
   * whose times are all negative gives 0.
   */
  private int getAssetFactorScoreMaxTime(){
    IloTupleSet ST_Asset_Factor_Score = getIlogOplModel().getElement("ST_PS_Asset_Factor_Score").asTupleSet();
    IloTupleIterator ST_Asset_Factor_ScoreIter = (IloTupleIterator) ST_Asset_Factor_Score.iterator();
    IloTuple T_Asset_Factor_Score = null;

    int ctr = 0;
    int ntime = 0; 
    int time = 0; 

    while (ST_Asset_Factor_ScoreIter.hasNext()){  

      T_Asset_Factor_Score = ST_Asset_Factor_ScoreIter.next();
      time = T_Asset_Factor_Score.getIntValue("time");        
      ntime = time > ntime ? time : ntime;
      if(++ctr>1000){        
        break;
      }

    }
    return ntime;
  }

  /**
   * Sends the whole driver score tuple set to the store when the solve succeeded.
   */
  private void extractAsset_Driver_Score(boolean isSolved, ModelEntities me, ScoreDataStore dbs) throws Exception
  {
    String methodName = "extractAsset_Driver_Score";
    if (logger.isTraceEnabled()) {
      logger.traceEntry(this, methodName);
    }

    if (isSolved) {

      IloTupleSet ST_Asset_Driver_Score = getIlogOplModel().getElement("ST_PS_Asset_Driver_Score").asTupleSet();
      dbs.storeAssetDriverScoreWrapper(ST_Asset_Driver_Score);

    }

    if (logger.isTraceEnabled()) {
      logger.traceExit(this, methodName);
    }
  }
  
  /**
   * Filters the driver score set by time and copies the matching tuples into parallel arrays on
   * the entities.
   */
  private void extractAsset_Driver_Score_min_max(boolean isSolved, ModelEntities me)
  {
    if (isSolved) {

      IloTupleSet ST_Asset_Driver_Score = getIlogOplModel().getElement("ST_PS_Asset_Driver_Score").asTupleSet();
      IloTupleIterator ST_Asset_Driver_ScoreIter = (IloTupleIterator) ST_Asset_Driver_Score.iterator();    

      Asset_Driver_Score objs= new Asset_Driver_Score();  
      IloTuple T_Asset_Driver_Score = null;
      int i=0;

      // The bounds are read from the factor score set, not from the driver score set. Only driver
      // tuples whose time equals one of those two values are kept.
      int mintime = getAssetFactorScoreMinTime();
      int maxtime = getAssetFactorScoreMaxTime();
      int ttime = 0;
      // Counts with the same bounds and test as the loop below, so the array length matches the
      // number of tuples copied.
      int size = getAssetDriverScoreSize(mintime, maxtime);

      int[] scenario_id = new int[size];
      long[] asset_id = new long[size];
      int[] driver_id = new int[size];
      String[] driver_name = new String[size];      
      float[] driver_score= new float[size];     
      int[] weight = new int[size];
      float[] weight_driver_score= new float[size];  
      String[] location_description = new String[size]; 
      String[] street_name = new String[size]; 
      String[] app_asset_id = new String[size]; 
      int[] time = new int[size];

      while (ST_Asset_Driver_ScoreIter.hasNext()){

        T_Asset_Driver_Score = ST_Asset_Driver_ScoreIter.next();

        ttime = T_Asset_Driver_Score.getIntValue("time");

        if(ttime == mintime || ttime == maxtime){
        // keep only tuples at the earliest or latest time
        scenario_id[i] = T_Asset_Driver_Score.getIntValue("scenario_id");
        asset_id[i] = T_Asset_Driver_Score.getIntValue("asset_id");                       
        driver_id[i] = T_Asset_Driver_Score.getIntValue("driver_id");
        driver_name[i] = T_Asset_Driver_Score.getStringValue("driver_name");
        driver_score[i] = (float) T_Asset_Driver_Score.getNumValue("driver_score");
        weight[i] = T_Asset_Driver_Score.getIntValue("weight");
        weight_driver_score[i] =(float) T_Asset_Driver_Score.getNumValue("weight_driver_score");    
        location_description[i] = T_Asset_Driver_Score.getStringValue("location_description");
        street_name[i] = T_Asset_Driver_Score.getStringValue("street_name");
        app_asset_id[i] = T_Asset_Driver_Score.getStringValue("app_asset_id");
        time[i] = T_Asset_Driver_Score.getIntValue("time");  
        i = i + 1;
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
   * Counting pass over the driver score set with the filling loop's test, used only to size the
   * arrays.
   */
  private int getAssetDriverScoreSize(int mintime, int maxtime){
    IloTupleSet ST_Asset_Driver_Score = getIlogOplModel().getElement("ST_PS_Asset_Driver_Score").asTupleSet();
    IloTupleIterator ST_Asset_Driver_ScoreIter = (IloTupleIterator) ST_Asset_Driver_Score.iterator();    

    IloTuple T_Asset_Driver_Score = null;
    int ttime = 0;

    int count = 0;

    while (ST_Asset_Driver_ScoreIter.hasNext()){

      T_Asset_Driver_Score = ST_Asset_Driver_ScoreIter.next();

      ttime = T_Asset_Driver_Score.getIntValue("time");

      if(ttime == mintime || ttime == maxtime){

        count++;
      }
    }
    return count;
  }

  /**
   * Sends the asset score tuple set to the store when the solve succeeded.
   */
  private void extractAsset_Score(boolean isSolved, ModelEntities me, ScoreDataStore dbs) throws Exception
  {
    String methodName = "extractAsset_Score";
    if (logger.isTraceEnabled()) {
      logger.traceEntry(this, methodName);
    }

    if (isSolved) {

      IloTupleSet ST_Asset_Score = getIlogOplModel().getElement("ST_PS_Asset_Score").asTupleSet();
      dbs.storeAssetScoreWrapper(ST_Asset_Score);

    }    
    if (logger.isTraceEnabled()) {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Reads the same asset score tuple set as extractAsset_Score and hands it to a different store
   * method.
   */
  private void extractAsset_Individual_Failure(boolean isSolved, ModelEntities me, ScoreDataStore dbs) throws Exception
  {
    String methodName = "extractAsset_Individual_Failure";
    if (logger.isTraceEnabled()) {
      logger.traceEntry(this, methodName);
    }

    if (isSolved) {

      IloTupleSet ST_Asset_Score = getIlogOplModel().getElement("ST_PS_Asset_Score").asTupleSet();
      dbs.storeAssetIndividualFailureWrapper(ST_Asset_Score);

    }  
    if (logger.isTraceEnabled()) {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Filters the asset score set to the earliest and latest times, with bounds taken from the
   * factor score set, and stores the result on the entities.
   */
  private void extractAsset_Score_min_max(boolean isSolved, ModelEntities me) 
  {
    if (isSolved) {

      IloTupleSet ST_Asset_Score = getIlogOplModel().getElement("ST_PS_Asset_Score").asTupleSet();
      IloTupleIterator ST_Asset_ScoreIter = (IloTupleIterator) ST_Asset_Score.iterator();    
      Asset_Score objs= new Asset_Score();  
      IloTuple T_Asset_Score = null;
      int i=0;
      
      int mintime = getAssetFactorScoreMinTime();
      int maxtime = getAssetFactorScoreMaxTime();
      int ttime = 0;
      
      // Must use the same bounds and test as the loop below; the arrays are sized by this count.
      int size = getAssetScoreSize(mintime, maxtime);

      int[] scenario_id = new int[size];
      long[] asset_id = new long[size];
      float[] asset_score= new float[size]; 
      String[] location_description = new String[size]; 
      String[] street_name = new String[size]; 
      String[] app_asset_id = new String[size]; 
      int[] time = new int[size];        

      while (ST_Asset_ScoreIter.hasNext()){

        T_Asset_Score = ST_Asset_ScoreIter.next();        
        ttime = T_Asset_Score.getIntValue("time");
        
        if(ttime == mintime || ttime == maxtime){

        // keep only tuples at the earliest or latest time
        scenario_id[i] = T_Asset_Score.getIntValue("scenario_id");
        asset_id[i] = T_Asset_Score.getIntValue("asset_id");                         
        asset_score[i] =(float) T_Asset_Score.getNumValue("asset_score");   
        location_description[i] = T_Asset_Score.getStringValue("location_description");
        street_name[i] = T_Asset_Score.getStringValue("street_name");
        app_asset_id[i] = T_Asset_Score.getStringValue("app_asset_id");
        time[i] = T_Asset_Score.getIntValue("time");          

        i = i + 1;
        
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
   * Counting pass over the asset score set for one time bound pair; it looks up the set again
   * instead of reusing the caller's iterator.
   */
  private int getAssetScoreSize(int mintime, int maxtime){
    
    int ttime = 0;

    int count = 0;
    
    IloTupleSet ST_Asset_Score = getIlogOplModel().getElement("ST_PS_Asset_Score").asTupleSet();
    IloTupleIterator ST_Asset_ScoreIter = (IloTupleIterator) ST_Asset_Score.iterator();    
    IloTuple T_Asset_Score = null;

    while (ST_Asset_ScoreIter.hasNext()){

      T_Asset_Score = ST_Asset_ScoreIter.next();        
      ttime = T_Asset_Score.getIntValue("time");
      
      if(ttime == mintime || ttime == maxtime){
        
       count++;

      }
      
    }
    
    return count;
  }

  /**
   * Sends the asset class score tuple set to the store when the solve succeeded.
   */
  private void extractAsset_Class_Score(boolean isSolved, ModelEntities me, ScoreDataStore dbs) throws Exception {
    String methodName = "extractAsset_Class_Score";
    if (logger.isTraceEnabled()) {
      logger.traceEntry(this, methodName);
    }

    if (isSolved) {

      IloTupleSet ST_Asset_Class_Score = getIlogOplModel().getElement("ST_PS_Asset_Class_Score").asTupleSet();
      dbs.storeAssetClassScoreWrapper(ST_Asset_Class_Score);

    }  
    if (logger.isTraceEnabled()) {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Sends the prescription tuple set to the store when the solve succeeded.
   */
  private void extractAsset_Prescription(boolean isSolved, ModelEntities me, ScoreDataStore dbs) throws Exception {
    String methodName = "extractAsset_Prescription";
    if (logger.isTraceEnabled()) {
      logger.traceEntry(this, methodName);
    }

    if (isSolved) {

      IloTupleSet ST_Asset_Prescription = getIlogOplModel().getElement("ST_PS_Asset_Prescription").asTupleSet();
      dbs.storeAssetPrescriptionWrapper(ST_Asset_Prescription);
    }  
    if (logger.isTraceEnabled()) {
      logger.traceExit(this, methodName);
    }
  }



 
  /**
   * Builds the factory, the engine and the model. The model definition combines the .mod source
   * with settings that report errors to standard output, and the model is bound to the engine that
   * later solves it.
   */
  private void initializeOPL(){

    try {

      // Create the OPL factory
      setIlogOplF(null);
      // The fields are cleared first so that, if creation fails, the cleanup below sees only
      // objects made in this call and not ones already ended by an earlier run.
      setIlogCplex(null);
      setIlogOplModel(null);
      // Debug mode is a static setting on the factory class, so it applies from this point on for
      // the whole process.
      IloOplFactory.setDebugMode(true);
      IloOplFactory oplF = new IloOplFactory();
      setIlogOplF(oplF);
      IloOplErrorHandler errHandler = getIlogOplF().createOplErrorHandler(System.out);

      // Create the modeling source
      IloOplModelSource modelSource = getIlogOplF().createOplModelSource(getOplModel());

      // The engine is stored right away, so the catch block can end it if a later step fails.
      IloCplex cplex = getIlogOplF().createCplex();

      // Create the OPL settings object
      setIlogCplex(cplex);
      IloOplSettings settings = getIlogOplF().createOplSettings(errHandler);
      IloOplModelDefinition def = getIlogOplF().createOplModelDefinition(modelSource, settings);

      // Create the OPL model
      IloOplModel opl = getIlogOplF().createOplModel(def, getIlogCplex());
      // Stored last; this field stays null if any earlier step threw.
      setIlogOplModel(opl);
    } catch (IloException e) {
      e.printStackTrace();
      // The model field is not released here because it is stored only after every step that can
      // fail.
      if (getIlogCplex() != null) {
        getIlogCplex().end();
      }
      if (getIlogOplF() != null) {
        getIlogOplF().end();
      }
      // Rethrown unchecked, so generatePlan sees the failure without declaring IloException and
      // never enters its finally block.
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Wraps the entities in a data source built with the current factory; it must be called after
   * initializeOPL and before executeOPLModel.
   */
  public void performOPLDataTransformation(ModelEntities me) {    

    transform = new AssetScoreDataTransformation(getIlogOplF(),me);

    IloOplDataSource dataSource = transform;
    // The data source is registered here but read when generate() runs.
    getIlogOplModel().addDataSource(dataSource);
  }

  /**
   * Returns whether the engine found a solution; a solver exception is printed and reported as
   * false.
   */
  public boolean executeOPLModel(){    
    boolean isSolved= false;

    // Builds the model from the registered data sources; this call is outside the try block below.
    getIlogOplModel().generate();

    try {

      // The engine passed to createOplModel in initializeOPL is the one solved here.
      isSolved =  getIlogCplex().solve();
      System.out.println("Is model solved: " + isSolved);
      if (isSolved) {
        // Post-processing runs only after a successful solve, before the tuple sets are read by
        // the extractors.
        getIlogOplModel().postProcess();
      }
    } catch (IloException e) {
      e.printStackTrace();
      isSolved = false;
    }
    return isSolved;
  }   


  /**
   * The model is deleted before the engine and the factory that created it are ended. All three
   * fields must be non-null, which holds only after initializeOPL has completed.
   */
  private void destroyOPLModel(){   
    getIlogOplModel().delete();
    getIlogCplex().end();
    getIlogOplF().end(); 
  }

  /**
   * Shared by all instances; a new value takes effect at the next initializeOPL.
   */
  public static String getOplModel() {
    return oplModel;
  }

  public static void setOplModel(String oplModel) {
    ScorePlan.oplModel = oplModel;
  }


  /**
   * These accessors expose the live OPL objects; they are valid only inside a run.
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

  public IloOplModel getIlogOplModel() {
    return ilogOplModel;
  }

  public void setIlogOplModel(IloOplModel ilogOplModel) {
    this.ilogOplModel = ilogOplModel;
  }
  
  public  AssetScoreDataTransformation getTransform() {
    return transform;
  }

  public void setTransform( AssetScoreDataTransformation transform) {
    this.transform = transform;
  }

  /**
   * Same field as setPlan and getPlan write and read.
   */
  public ModelEntities getMe() {
    return me;
  }

  public void setMe(ModelEntities me) {
    this.me = me;
  }

}
