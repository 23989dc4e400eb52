package com.ibm.ioc.coop;

import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.CoopLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * JDBC Utilities:  Get/Insert/Update/Delete
 * 
 */
public class CoopJdbcUtils extends JdbcUtils {

  final public static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n5725-D69\n\n(C) Copyright Example Holdings 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.\n\n";
  /**
   * One logger for the whole class, fetched once at class load; every traced method calls
   * traceEntry and traceExit on it and reads isTraceEnabled once per call so that the string
   * concatenations built for trace messages are only done when tracing is on.
   */
  final private static ISSLogger logger = CoopLogger.singleton();
  /**
   * Class literal used as the trace source by the static singletonInstance, which has no instance
   * to pass as "this" the way the other methods do.
   */
  final private static Class<CoopJdbcUtils> thisClass = CoopJdbcUtils.class;
  /**
   * Lazily created in singletonInstance; volatile so that a thread which sees a non-null value in
   * the unlocked first check also sees a fully constructed object.
   */
  static private volatile CoopJdbcUtils singleton;

  /**
   * Reads every data-layer row; these ten columns are exactly the ones the three getDataLayer
   * overloads copy into a DataLayer, so AVAILABILITY, which insertDataLayer writes, is never read
   * back by this class.
   */
  final private static String DATALAYER_SQL_GET_ALL = "" +
    "SELECT ID, " +
    "ANALYSIS_DIMENSION_ID, " +
    "ASSET_CLASS, " +
    "NAME, " +
    "DESCRIPTION, " +
    "LAYER_SOURCE, " +
    "LAYER_TYPE, " +
    "DATERANGE, " +
    "RESOURCE, " +
    "CLUSTERABLE " +
    "FROM CITY_HUB.T_ANALYSIS_VIEW_FACT_TYPE" +
    "";
  /**
   * Same ten columns as DATALAYER_SQL_GET_ALL restricted to one primary key, bound as parameter 1
   * by getDataLayer(conn, int).
   */
  final private static String DATALAYER_SQL_GET_BY_ID = "" +
    "SELECT ID, " +
    "ANALYSIS_DIMENSION_ID, " +
    "ASSET_CLASS, " +
    "NAME, " +
    "DESCRIPTION, " +
    "LAYER_SOURCE, " +
    "LAYER_TYPE, " +
    "DATERANGE, " +
    "RESOURCE, " +
    "CLUSTERABLE " +
    "FROM CITY_HUB.T_ANALYSIS_VIEW_FACT_TYPE " +
    "WHERE  ID=?" +
    "";  
  /**
   * Same column list restricted by NAME; nothing in this class keeps names unique, so the by-name
   * getter may see more than one row.
   */
  final private static String DATALAYER_SQL_GET_BY_NAME = "" +
      "SELECT ID, " +
      "ANALYSIS_DIMENSION_ID, " +
      "ASSET_CLASS, " +
      "NAME, " +
      "DESCRIPTION, " +
      "LAYER_SOURCE, " +
      "LAYER_TYPE, " +
      "DATERANGE, " +
      "RESOURCE, " +
      "CLUSTERABLE " +
      "FROM CITY_HUB.T_ANALYSIS_VIEW_FACT_TYPE " +
      "WHERE  NAME=?" + 
      "";  
  /**
   * Ten placeholders in the listed column order; insertDataLayer binds them 1 to 10 with
   * AVAILABILITY ninth and CLUSTERABLE tenth, while ID is left to the database and fetched
   * afterwards as the generated key.
   */
  final private static String DATALAYER_SQL_INSERT = "" +
      "INSERT INTO CITY_HUB.T_ANALYSIS_VIEW_FACT_TYPE (" +
      "ANALYSIS_DIMENSION_ID, " +
      "ASSET_CLASS, " +
      "NAME, " +
      "DESCRIPTION, " +
      "LAYER_SOURCE, " +
      "LAYER_TYPE, " +
      "DATERANGE, " +
      "RESOURCE, " +
      "AVAILABILITY, " +
      "CLUSTERABLE" +
      ") " +
      "VALUES (?,?,?,?,?,?,?,?,?,?" +
      ")" +        
      "";
  /**
   * Nine SET placeholders followed by the WHERE ID placeholder as parameter 10; AVAILABILITY is
   * absent from the SET list, so an update keeps whatever value the insert stored.
   */
  final private static String DATALAYER_SQL_UPDATE = "" +
      "UPDATE CITY_HUB.T_ANALYSIS_VIEW_FACT_TYPE " +
      "SET ANALYSIS_DIMENSION_ID= ?, " +
      "ASSET_CLASS=?, " +
      "NAME=?, " +
      "DESCRIPTION=?, " +
      "LAYER_SOURCE= ?, " +
      "LAYER_TYPE= ?, " +
      "DATERANGE=?, " +
      "RESOURCE= ?, " +
      "CLUSTERABLE= ? " +
      "WHERE ID = ?" +
      "";
 /**
  * Removes only the layer row itself; deleteDataLayer issues the deletes for the dependent
  * symbology, attribute and dimension rows separately after this one succeeds.
  */
 final private static String DATALAYER_SQL_DELETE = "" +
      "DELETE FROM CITY_HUB.T_ANALYSIS_VIEW_FACT_TYPE " +
      "WHERE ID = ?" +
      "";
  /**
   * Filled from the data layer's own name and description whenever insertDataLayer or
   * updateDataLayer must create a new dimension; the database supplies ID, returned as the
   * generated key.
   */
  final private static String ANALYSIS_DIMENSION_SQL_INSERT = "" +
      "INSERT INTO CITY_HUB.ANALYSIS_DIMENSION (" +
      "NAME, " +
      "DESCRIPTION" +
      ") " +
      "VALUES (?,?" +
      ")" +        
      "";
  /**
   * Deletes one dimension by its key; deleteAnalysisDimension follows it with
   * ANALYSIS_REFERENCE_SQL_DELETE only when exactly one row was removed.
   */
  final private static String ANALYSIS_DIMENSION_SQL_DELETE = "" +
      "DELETE FROM CITY_HUB.ANALYSIS_DIMENSION " +
      "WHERE ID = ?" +
      "";
  /**
   * Keyed by DIMENSION_ID rather than by the reference row's own key, so one call removes every
   * reference row that points at the given dimension.
   */
  final private static String ANALYSIS_REFERENCE_SQL_DELETE = "" +
      "DELETE FROM CITY_HUB.ANALYSIS_REFERENCE " +
      "WHERE DIMENSION_ID = ?" +
      "";
  
  /**
   * Symbology rows live in the COOPT schema, separate from the CITY_HUB data layers, and point
   * back at a layer through DATA_LAYERS_FK.
   */
  final private static String SYMBOLOGY_SQL_GET_ALL = "" +
      "SELECT LAYERSYMBO_PK, " +
      "DATA_LAYERS_FK, " +
      "TYPE, " +
      "SYMBOLOGY, " +
      "LINE_COLOR, " +
      "FILL_COLOR " +
      "FROM COOPT.LAYER_SYMBOLOGY";
  /**
   * Filters on the symbology's own key LAYERSYMBO_PK, bound as parameter 1 by getSymbology(conn,
   * int).
   */
  final private static String SYMBOLOGY_SQL_GET_BY_ID = ""+
      "SELECT LAYERSYMBO_PK, " +
      "DATA_LAYERS_FK, " +
      "TYPE, " +
      "SYMBOLOGY, " +
      "LINE_COLOR, " +
      "FILL_COLOR " +
      "FROM COOPT.LAYER_SYMBOLOGY " +
      "WHERE  LAYERSYMBO_PK=?"; 
  /**
   * Filters on the owning layer; used by getSymbologyByLayerId and, through rowExists, by
   * updateSymbolgy to test whether a layer has any symbology row at all.
   */
  final private static String SYMBOLOGY_SQL_GET_BY_LAYER_ID = ""+
      "SELECT LAYERSYMBO_PK, " +
      "DATA_LAYERS_FK, " +
      "TYPE, " +
      "SYMBOLOGY, " +
      "LINE_COLOR, " +
      "FILL_COLOR " +
      "FROM COOPT.LAYER_SYMBOLOGY " +
      "WHERE DATA_LAYERS_FK =?";
  /**
   * DATA_LAYERS_FK comes first, so the symbology object must already carry its layer id when
   * insertSymbology runs; LAYERSYMBO_PK is generated by the database.
   */
  final private static String SYMBOLOGY_SQL_INSERT = ""+
      "INSERT INTO COOPT.LAYER_SYMBOLOGY (" +
      "DATA_LAYERS_FK, " +
      "TYPE, " +
      "SYMBOLOGY, " +
      "LINE_COLOR, " +
      "FILL_COLOR" +
      ") " +
      "VALUES (?,?,?,?,?" +
      ")" +        
      "";  
  /**
   * Matches on DATA_LAYERS_FK, not on LAYERSYMBO_PK, so every symbology row of the layer receives
   * the same four values and the symbol id carried by the object plays no part in choosing the
   * row.
   */
  final private static String SYMBOLOGY_SQL_UPDATE_BY_LAYER_ID = ""+
      "UPDATE COOPT.LAYER_SYMBOLOGY " +
      "SET TYPE=?, " +
      "SYMBOLOGY=?, " +
      "LINE_COLOR=?, " +
      "FILL_COLOR=? " +
      "WHERE DATA_LAYERS_FK =?" +
      "";   
  /**
   * Deletes all symbology rows of one layer; both deleteDataLayer and updateDataLayer call it
   * without first checking that any exist, and a count of zero is normal.
   */
  final private static String SYMBOLOGY_SQL_DELETE_BY_LAYER_ID = ""+
      "DELETE FROM COOPT.LAYER_SYMBOLOGY " +  
      "WHERE DATA_LAYERS_FK = ?" +      
      "";
  
  /**
   * Reads the whole layer-type lookup table; each row becomes one LayerType with its key and name.
   */
  final private static String LAYERTYPE_SQL_GET_ALL = "" +
      "SELECT LAYER_TYPES_PK, " +
      "TYPE_NAME " +
      "FROM COOPT.LAYER_TYPES";
  /**
   * Filter by primary key; also run through rowExists by updateLayerType to test whether the type
   * still exists.
   */
  final private static String LAYERTYPE_SQL_GET_BY_ID = ""+
      "SELECT LAYER_TYPES_PK, " +
      "TYPE_NAME " +
      "FROM COOPT.LAYER_TYPES " +
      "WHERE LAYER_TYPES_PK = ? ";  
  /**
   * Exact match on TYPE_NAME, bound with setString by getLayerTypeByName.
   */
  final private static String LAYERTYPE_SQL_GET_BY_NAME = ""+
      "SELECT LAYER_TYPES_PK, " +
      "TYPE_NAME " +
      "FROM COOPT.LAYER_TYPES " +
      "WHERE TYPE_NAME = ?"; 
  /**
   * Only TYPE_NAME is supplied; LAYER_TYPES_PK is generated and read back by insertLayerType.
   */
  final private static String LAYERTYPE_SQL_INSERT = ""+
      "INSERT INTO COOPT.LAYER_TYPES (" +
      "TYPE_NAME" +
      ") " +
      "VALUES (?" +
      ")" +        
      "";
  /**
   * TYPE_NAME is parameter 1 and the key is parameter 2, which is the binding order
   * updateLayerType uses.
   */
  final private static String LAYERTYPE_SQL_UPDATE = ""+
      "UPDATE COOPT.LAYER_TYPES " +
      "SET TYPE_NAME=? " +
      "WHERE LAYER_TYPES_PK =?" +
      "";  
  /**
   * Removes one layer type by key; no statement in this class touches data layers whose LAYER_TYPE
   * column holds that key.
   */
  final private static String LAYERTYPE_SQL_DELETE = ""+
      "DELETE FROM COOPT.LAYER_TYPES " +  
      "WHERE LAYER_TYPES_PK = ?" +
      "";  
  
  /**
   * Reads the whole layer-source lookup table; each row becomes one SourceType with its key and
   * name.
   */
  final private static String LAYERSOURCE_SQL_GET_ALL = "" +
      "SELECT LAYER_SOURCE_PK, " +
      "SOURCE_NAME " +
      "FROM COOPT.LAYER_SOURCES";
  /**
   * Filter by primary key; also run through rowExists by updateSourceType to test whether the
   * source still exists.
   */
  final private static String LAYERSOURCE_SQL_GET_BY_ID = ""+
      "SELECT LAYER_SOURCE_PK, " +
      "SOURCE_NAME " +
      "FROM COOPT.LAYER_SOURCES " +
      "WHERE LAYER_SOURCE_PK = ?";  
  /**
   * Exact match on SOURCE_NAME, bound with setString by getSourceTypeByName.
   */
  final private static String LAYERSOURCE_SQL_GET_BY_NAME = ""+
      "SELECT LAYER_SOURCE_PK, " +
      "SOURCE_NAME " +
      "FROM COOPT.LAYER_SOURCES " +
      "WHERE SOURCE_NAME = ?"; 
  /**
   * Only SOURCE_NAME is supplied; LAYER_SOURCE_PK is generated and read back by insertSourceType.
   */
  final private static String LAYERSOURCE_SQL_INSERT = ""+
      "INSERT INTO COOPT.LAYER_SOURCES (" +
      "SOURCE_NAME" +
      ") " +
      "VALUES (?" +
      ")" +        
      "";
  /**
   * SOURCE_NAME is parameter 1 and the key is parameter 2, matching the binding order in
   * updateSourceType.
   */
  final private static String LAYERSOURCE_SQL_UPDATE = ""+
      "UPDATE COOPT.LAYER_SOURCES " +
      "SET SOURCE_NAME=? " +
      "WHERE LAYER_SOURCE_PK =?" +
      "";  
  /**
   * Removes one layer source by key; no statement in this class touches data layers whose
   * LAYER_SOURCE column holds that key.
   */
  final private static String LAYERSOURCE_SQL_DELETE = ""+
      "DELETE FROM COOPT.LAYER_SOURCES " +  
      "WHERE LAYER_SOURCE_PK = ?" +
      "";  
  
  /**
   * ATTRIBUTE_DISPLAYNAME rows back the FilterAttribute objects: ALIAS_NAME becomes displayName
   * and the ENUM column is read as the boolean enumerated.
   */
  final private static String ATTRIBUTEDISPLAY_SQL_GET_ALL = "" +
      "SELECT ATTRIBUTE_ALIASNAME_PK, " +
      "DATA_LAYERS_FK, " +
      "ATTRIBUTE_NAME, " +
      "ALIAS_NAME, " +
      "ENUM " +
      "FROM COOPT.ATTRIBUTE_DISPLAYNAME";
  /**
   * Same columns as ATTRIBUTEDISPLAY_SQL_GET_ALL limited to one layer, used by
   * getAttributeDisplayByLayerId.
   */
  final private static String ATTRIBUTEDISPLAY_SQL_GET_BY_LAYERID = ""+
      "SELECT ATTRIBUTE_ALIASNAME_PK, " +
      "DATA_LAYERS_FK, " +
      "ATTRIBUTE_NAME, " +
      "ALIAS_NAME, " +
      "ENUM " +
      "FROM COOPT.ATTRIBUTE_DISPLAYNAME " +
      "WHERE DATA_LAYERS_FK = ?" ;   
  /**
   * Four placeholders in the order layer id, attribute name, alias, enum flag;
   * ATTRIBUTE_ALIASNAME_PK is generated and read back by insertFilterAttribute.
   */
  final private static String ATTRIBUTEDISPLAY_SQL_INSERT = "" +
      "INSERT INTO COOPT.ATTRIBUTE_DISPLAYNAME " +
      "(DATA_LAYERS_FK, " +
      "ATTRIBUTE_NAME, " +
      "ALIAS_NAME, " +
      "ENUM" +
      ") " +
      "VALUES (?,?,?,?" +
      ")" +      
      "";
  /**
   * Picks the row by the pair of layer id and attribute name rather than by its primary key; bound
   * as alias, enum flag, layer id, attribute name.
   */
  final private static String ATTRIBUTEDISPLAY_SQL_UPDATE_ATTRIBUTE_BY_LAYER_ID = "" +
      "UPDATE COOPT.ATTRIBUTE_DISPLAYNAME " +
      "SET ALIAS_NAME = ?, ENUM = ? " +
      "WHERE DATA_LAYERS_FK = ? AND ATTRIBUTE_NAME = ?" +
      "";
  /**
   * Removes every display-name row of one layer; updateDataLayer runs it before reinserting the
   * layer's current filter list.
   */
  final private static String ATTRIBUTEDISPLAY_SQL_DELETE_BY_LAYER_ID = "" +
      "DELETE FROM COOPT.ATTRIBUTE_DISPLAYNAME " +
      "where DATA_LAYERS_FK = ?" +
      "";  
  /**
   * Removes the display-name rows matching both layer id and attribute name, leaving the layer's
   * other attributes alone.
   */
  final private static String ATTRIBUTEDISPLAY_SQL_DELETE_ATTRIBUTE_BY_LAYER_ID = "" +
      "DELETE FROM COOPT.ATTRIBUTE_DISPLAYNAME " +
      "where DATA_LAYERS_FK = ? AND ATTRIBUTE_NAME = ?" +
      "";  
  
  /**
   * ATTRIBUTE_INFOTEMPLATE rows back the InfoAttribute objects, with ALIAS_NAME read as
   * displayName and DISTRIBUTION_ATTRIBUTE read as the boolean distribution.
   */
  final private static String ATTRIBUTEINFO_SQL_GET_ALL = "" +
      "SELECT ATTRIBUTE_INFOTEMPLATE_PK, " +
      "DATA_LAYERS_FK, " +
      "ATTRIBUTE_NAME, " +
      "ALIAS_NAME, " +
      "DISTRIBUTION_ATTRIBUTE " +
      "FROM COOPT.ATTRIBUTE_INFOTEMPLATE";
  /**
   * Same columns as ATTRIBUTEINFO_SQL_GET_ALL limited to one layer, used by
   * getAttributeInfoByLayerId.
   */
  final private static String ATTRIBUTEINFO_SQL_GET_BY_LAYERID = ""+
      "SELECT ATTRIBUTE_INFOTEMPLATE_PK, " +
      "DATA_LAYERS_FK, " +
      "ATTRIBUTE_NAME, " +
      "ALIAS_NAME, " +
      "DISTRIBUTION_ATTRIBUTE " +
      "FROM COOPT.ATTRIBUTE_INFOTEMPLATE " +
      "WHERE DATA_LAYERS_FK = ?" ;   
  /**
   * Four placeholders in the order layer id, attribute name, alias, distribution flag;
   * ATTRIBUTE_INFOTEMPLATE_PK is generated and read back by insertInfoAttribute.
   */
  final private static String ATTRIBUTEINFO_SQL_INSERT = "" +
      "INSERT INTO COOPT.ATTRIBUTE_INFOTEMPLATE " +
      "(DATA_LAYERS_FK, " +
      "ATTRIBUTE_NAME, " +
      "ALIAS_NAME, " +
      "DISTRIBUTION_ATTRIBUTE" +
      ") " +
      "VALUES (?,?,?,?" +
      ")" +      
      "";
  /**
   * Same pair key as the display-name update; bound as alias, distribution flag, layer id,
   * attribute name.
   */
  final private static String ATTRIBUTEINFO_SQL_UPDATE_ATTRIBUTE_BY_LAYER_ID = "" +
      "UPDATE COOPT.ATTRIBUTE_INFOTEMPLATE " +
      "SET ALIAS_NAME = ?, DISTRIBUTION_ATTRIBUTE = ? " +
      "WHERE DATA_LAYERS_FK = ? AND ATTRIBUTE_NAME = ?" +
      "";
  /**
   * Removes every info-template row of one layer; updateDataLayer runs it before reinserting the
   * layer's current info list.
   */
  final private static String ATTRIBUTEINFO_SQL_DELETE_BY_LAYER_ID = "" +
      "DELETE FROM COOPT.ATTRIBUTE_INFOTEMPLATE " +
      "where DATA_LAYERS_FK = ?" +
      "";  
  /**
   * Removes the info-template rows matching both layer id and attribute name.
   */
  final private static String ATTRIBUTEINFO_SQL_DELETE_ATTRIBUTE_BY_LAYER_ID = "" +
      "DELETE FROM COOPT.ATTRIBUTE_INFOTEMPLATE " +
      "where DATA_LAYERS_FK = ? AND ATTRIBUTE_NAME = ?" +
      "";    
  /**
   *  Private constructor for Singleton
   */
  private CoopJdbcUtils() {
  }

  /**
   *  Gets singleton
   * 
   * @return the single instance
   */
  static public CoopJdbcUtils singletonInstance() {
    // Trace output for this method is recorded under the name "singleton", the same name used for
    // the instance it builds.
    final String methodName = "singleton";
     try { 
       logger.traceEntry(thisClass, methodName);
      // Double-checked locking: the unlocked test skips synchronization once the instance exists,
      // and the second test inside the lock stops two threads that both saw null from each
      // building an instance.
      if (singleton == null) {
        synchronized (CoopJdbcUtils.class) {
          if(singleton==null) {
            singleton = new CoopJdbcUtils();  }};}
      // After the first call every caller receives the same object; the finally block logs trace
      // exit even if construction throws.
      return singleton;
    } finally {
      logger.traceExit(thisClass, methodName); }}
  
  
  /**
   * Gets all datalayers
   * 
   * @param conn database connection
   * @return list of DataLayers
   * @throws SQLException as a result of a database error 
   */
  public List<DataLayer> getDataLayer(Connection conn) throws SQLException {
    // All reader methods trace under the name "get", so log lines from the overloads are told
    // apart only by the arguments and results they print.
    final String methodName = "get";
    // Read once per call; the concatenated trace strings below are only built when this is true, a
    // pattern every traced method repeats.
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Statement stmt = null;
    try {
      logger.traceEntry(this, methodName);
      // A plain Statement is enough because the query takes no parameters; it is closed in the
      // finally block, and under JDBC rules closing it also closes its ResultSet.
      stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(DATALAYER_SQL_GET_ALL);
      // An empty table yields an empty list, never null.
      List<DataLayer> result = new ArrayList<DataLayer>();
      DataLayer datalayer = null;
      // Each row builds a fresh DataLayer; getInt yields 0 for an SQL NULL in an integer column,
      // so a layer stored without a dimension reads back with dimension 0, which the update and
      // delete code treat as "no dimension".
      while (rs.next()) {
        datalayer = new DataLayer();
        datalayer.layerId = rs.getInt("ID");
        datalayer.dimension = rs.getInt("ANALYSIS_DIMENSION_ID");
        datalayer.assetClass = rs.getInt("ASSET_CLASS");
        datalayer.name = rs.getString("NAME");
        datalayer.description = rs.getString("DESCRIPTION");
        datalayer.layerSourceId = rs.getInt("LAYER_SOURCE");
        datalayer.typeId = rs.getInt("LAYER_TYPE");
        datalayer.dateRange = rs.getString("DATERANGE");
        datalayer.resource = rs.getString("RESOURCE");
        datalayer.clusterable = rs.getInt("CLUSTERABLE");
        result.add(datalayer); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + result);
      return result;
    } catch (SQLException e) {
      // Rethrowing unchanged keeps the declared SQLException type while the finally block still
      // closes the statement and logs exit.
      throw e;
    } finally {
      // The null test covers a failure in createStatement, before stmt has been assigned.
      if (stmt != null)
        stmt.close();
      logger.traceExit(this, methodName); }}

  
  /**
   * Gets datalayer by name
   * 
   * @param conn database connection
   * @param name layer name
   * @return datalayer by name
   * @throws SQLException as a result of a database error 
   */
  public DataLayer getDataLayer(Connection conn, String name) throws SQLException {
    // Looks a layer up by its NAME column and returns null when no row matches.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "name=" + name);    
      PreparedStatement stmt = conn.prepareStatement(DATALAYER_SQL_GET_BY_NAME);
      if (name != null)
        stmt.setString(1, name);
      ResultSet rs = stmt.executeQuery();
      // Stays null when no row matches; that null is how callers see "no such layer".
      DataLayer datalayer = null;
      // A loop rather than a single read, so if two rows share the name, say ids 4 and 9, each
      // overwrites the previous object and the row the driver returns last is the one handed back.
      while (rs.next()) {
        datalayer = new DataLayer();
        datalayer.layerId = rs.getInt("ID");
        datalayer.dimension = rs.getInt("ANALYSIS_DIMENSION_ID");
        datalayer.assetClass = rs.getInt("ASSET_CLASS");
        datalayer.name = rs.getString("NAME");
        datalayer.description = rs.getString("DESCRIPTION");
        datalayer.layerSourceId = rs.getInt("LAYER_SOURCE");
        datalayer.typeId = rs.getInt("LAYER_TYPE");
        datalayer.dateRange = rs.getString("DATERANGE");
        datalayer.resource = rs.getString("RESOURCE");
        datalayer.clusterable = rs.getInt("CLUSTERABLE"); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "datalayer=" + datalayer);
      return datalayer;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}

  /**
   * Gets datalayer by layerId
   * 
   * @param conn database connection
   * @param id layer id
   * @return datalayer by layerId
   * @throws SQLException as a result of a database error 
   */
  public DataLayer getDataLayer(Connection conn, int id) throws SQLException {
    // Reads one layer by primary key; updateDataLayer and deleteDataLayer both call this overload
    // and rely on its null result to detect a missing layer.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);    
      PreparedStatement stmt = conn.prepareStatement(DATALAYER_SQL_GET_BY_ID);
      stmt.setInt(1, id);
      ResultSet rs = stmt.executeQuery();
      DataLayer datalayer = null;
      // At most one row is read, since ID is the key; with no match the method returns null.
      if (rs.next()) {
        datalayer = new DataLayer();
        datalayer.layerId = rs.getInt("ID");
        datalayer.dimension = rs.getInt("ANALYSIS_DIMENSION_ID");
        datalayer.assetClass = rs.getInt("ASSET_CLASS");
        datalayer.name = rs.getString("NAME");
        datalayer.description = rs.getString("DESCRIPTION");
        datalayer.layerSourceId = rs.getInt("LAYER_SOURCE");
        datalayer.typeId = rs.getInt("LAYER_TYPE");
        datalayer.dateRange = rs.getString("DATERANGE");
        datalayer.resource = rs.getString("RESOURCE");
        datalayer.clusterable = rs.getInt("CLUSTERABLE"); }   
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + datalayer);
      return datalayer;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  

  /**
   * Inserts datalayer
   * 
   * @param conn database connection
   * @param datalayer (you do <b>NOT</b> need to set the id)
   * @return datalayer (with id)
   * @throws JdbcInsertException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException 
   * @throws SQLException as a result of a database error
   */
  public DataLayer insertDataLayer(Connection conn, DataLayer datalayer) throws 
        JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, 
        SQLException {
    // Inserts the layer row, then its optional symbology, filter list and info list, each child
    // linked through the newly generated layer id; the whole sequence runs inside the caller's
    // transaction.
    final String methodName = "insert";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    PreparedStatement stmt = null;
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "datalayer=" + datalayer);
      // The null check comes before any statement is prepared, so nothing is written for a null
      // argument.
      if (datalayer == null)
        throw new JdbcParameterException();
      // A dimension value of 1 asks for a new analysis dimension: for a layer named "Roads", an
      // ANALYSIS_DIMENSION row with that name and description is inserted, and if the database
      // generates key 42 the layer row below is written with dimension 42. Any other value is
      // written as given.
      if (datalayer.dimension == 1) {
        datalayer.dimension = insertAnalysisDimension(conn, datalayer.name, datalayer.description);} 
      // Passing the column name asks the driver to return the generated ID column, which
      // getGeneratedKeys reads after the insert.
      stmt = conn.prepareStatement(DATALAYER_SQL_INSERT, new String[] { "ID" }); 
      stmt.setInt(1, datalayer.dimension);
      stmt.setInt(2, datalayer.assetClass);
      stmt.setString(3, datalayer.name);
      stmt.setString(4, datalayer.description);
      stmt.setInt(5, datalayer.layerSourceId);
      stmt.setInt(6, datalayer.typeId);
      stmt.setString(7, datalayer.dateRange);
      stmt.setString(8, datalayer.resource);
      // AVAILABILITY is written only here; neither the update statement nor any select in this
      // class includes it.
      stmt.setInt(9, datalayer.availability);
      stmt.setInt(10, datalayer.clusterable);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // A zero count is reported as JdbcInsertException; a dimension row created above already
      // exists at this point and stays unless the caller rolls back the connection.
      if (count == 0)
        throw new JdbcInsertException("unable to insert datalayer; datalayer=" + datalayer);
      // The key has to be known before any child row is written, because each child stores it as
      // DATA_LAYERS_FK.
      ResultSet rs = stmt.getGeneratedKeys();
      if (rs.next()) 
        datalayer.layerId = rs.getInt("ID");     // obtain the generated key
      else
        throw new JdbcGeneratedKeysException("unable to get generated datalayer keys; layerId=" + datalayer);
      // The symbology's layerId is overwritten with the new key before insertion, so whatever the
      // caller put there is ignored; insertSymbology also stores the generated symbol id into the
      // same object.
      if (datalayer.getSymbology() != null) {
        datalayer.getSymbology().setLayerId(datalayer.layerId);
        insertSymbology(conn, datalayer.getSymbology());}
      // Each filter gets the new layer id and is inserted one at a time; if the third of five
      // filters fails, the first two are already written and the exception leaves commit or
      // rollback to whoever owns the connection.
      if (datalayer.getFilters() != null) {
        List<FilterAttribute> filters = datalayer.getFilters();  
        for (int i = 0; i < filters.size(); i++) {
          FilterAttribute filter = filters.get(i);
          filter.setLayerId(datalayer.layerId);
          insertFilterAttribute(conn, filter);}
      }
      // Info attributes follow the same pattern as filters, and a null list simply skips this
      // step.
      if (datalayer.getInformations() != null) {
        List<InfoAttribute> informations = datalayer.getInformations();  
          for (int i = 0; i < informations.size(); i++) {
            InfoAttribute information = informations.get(i);
            information.setLayerId(datalayer.layerId);
            insertInfoAttribute(conn, information);}
      }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + datalayer);
      // The returned object is the argument itself, now carrying layerId, a possibly replaced
      // dimension, and generated ids inside its children.
      return datalayer;
    } catch (SQLException e) {
      throw e;
    } finally {
      // Only the layer insert statement is closed here; stmt is null if prepareStatement failed.
      if (stmt != null)
        stmt.close();
      logger.traceExit(this, methodName); }} 

  
  /**
   * Updates DataLayer.  If the datalayer dimension is 1, an existing dimension id of the stored
   * layer is reused, otherwise a new analysis dimension is inserted.  For any other dimension, 
   * an existing analysis dimension of the stored layer other than the given one is deleted.
   * @param conn database connection
   * @param datalayer
   * @return datalayer
   * @throws JdbcUpdateException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException
   */
  public DataLayer updateDataLayer(Connection conn, DataLayer datalayer) throws 
      JdbcUpdateException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
    // Rewrites one layer row and then replaces its symbology, filters and infos, after settling
    // which analysis dimension the layer should own.
    String methodName = "update";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "datalayer=" + datalayer);
      // Unlike insertDataLayer, a null name is rejected too, since a newly inserted dimension
      // takes its name from the layer.
      if (datalayer == null || datalayer.name == null)
        throw new JdbcParameterException();
      // The stored row is read before any write so its dimension can be compared with the new one;
      // it is null when no layer has this id.
      DataLayer existedDatalayer = this.getDataLayer(conn, datalayer.layerId);           
      // Worked cases: stored 7 and given 1 writes 7 with no new dimension; no stored row or stored
      // 0 and given 1 inserts a dimension, say key 15, and writes 15; given 3 with stored 7
      // deletes dimension 7 and writes 3; given 7 with stored 7 deletes nothing.
      if (datalayer.dimension == 1) {
        // update to dimension 1. Need to check if already had dimension id from DB
        if (existedDatalayer != null && existedDatalayer.dimension > 0)
          datalayer.dimension = existedDatalayer.dimension;
        else
          datalayer.dimension = insertAnalysisDimension(conn, datalayer.name, datalayer.description);}
      else {
        // Any value other than 1 or the stored dimension means the layer no longer owns that
        // dimension. Such a positive stored dimension is deleted together with its
        // ANALYSIS_REFERENCE rows, and datalayer.dimension is then written as given.
        if (existedDatalayer != null && existedDatalayer.dimension > 0
            && existedDatalayer.dimension != datalayer.dimension)
          deleteAnalysisDimension(conn, existedDatalayer.dimension);
      }
          
      String sql = DATALAYER_SQL_UPDATE;
      // An empty column-name array: no generated keys are needed for an update.
      PreparedStatement stmt = conn.prepareStatement(sql, new String[0]);  
      stmt.setInt(1, datalayer.dimension);
      stmt.setInt(2, datalayer.assetClass);
      stmt.setString(3, datalayer.name);
      stmt.setString(4, datalayer.description);
      stmt.setInt(5, datalayer.layerSourceId);
      stmt.setInt(6, datalayer.typeId);
      stmt.setString(7, datalayer.dateRange);
      stmt.setString(8, datalayer.resource);
      stmt.setInt(9, datalayer.clusterable);
      // The layer's own id is the WHERE parameter, so it must be the key of an existing row.
      stmt.setInt(10, datalayer.layerId);
      int count = stmt.executeUpdate();     
      if (isTraceEnabled) 
        logger.trace(this, methodName, "count=" + count);
      // Zero updated rows is split in two: if the layer no longer exists the method returns null,
      // otherwise it throws JdbcUpdateException, which the catch below logs and rethrows. Any
      // dimension insert or delete done above has already run on the connection by then.
      if (count == 0) {
        DataLayer tDataLayer = this.getDataLayer(conn, datalayer.layerId);
        if (tDataLayer == null)
          return null;
        throw new JdbcUpdateException("unable to update datalayer; datalayer=" + datalayer); }   
      // update the layer symbology table
      if (datalayer.getSymbology() == null || datalayer.getSymbology().getSymbolId() == null)
        deleteSymbologyByLayerId(conn, datalayer.getLayerId());
      // With a symbol id the existing rows are updated through updateSymbolgy, which matches on
      // the symbology's own layerId; without one, the rows deleted just above are replaced by an
      // insert. No symbology at all leaves the layer with none. This method does not copy the
      // layer id into the symbology, so callers must set it.
      if (datalayer.getSymbology() != null) {
        if (datalayer.getSymbology().getSymbolId() != null)
          updateSymbolgy(conn, datalayer.getSymbology());
        else
          insertSymbology(conn, datalayer.getSymbology());}
      // update filters
      deleteFilterAttributesByLayerId(conn, datalayer.getLayerId());
      // Filters are replaced wholesale: the layer's rows were deleted just above and each given
      // filter is inserted with a fresh generated id, so ids from an earlier read are not kept.
      // Each filter's layerId must already be set by the caller, since it is not copied from the
      // layer here.
      if (datalayer.getFilters() != null) {
        List<FilterAttribute> filters = datalayer.getFilters();  
        for (int i = 0; i < filters.size(); i++) {
          FilterAttribute filter = filters.get(i);
          insertFilterAttribute(conn, filter);}
      }
      // update infos
      deleteInfoAttributesByLayerId(conn, datalayer.getLayerId());
      // Info attributes are replaced the same way as filters, and a null list leaves the layer
      // with no info rows.
      if (datalayer.getInformations() != null) {
        List<InfoAttribute> informations = datalayer.getInformations();  
          for (int i = 0; i < informations.size(); i++) {
            InfoAttribute information = informations.get(i);
            insertInfoAttribute(conn, information);}
      }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + datalayer);
    } catch (SQLException se) {
      // SQLException passes through untouched and unlogged, unlike every other exception below.
      throw se;
    } catch (Exception e) {
      // Any other exception is logged first; the three declared checked types are then rethrown as
      // they are.
      logger.exception(this, methodName, e);
      if (e instanceof JdbcUpdateException)
        throw (JdbcUpdateException) e;
      if (e instanceof JdbcParameterException)
        throw (JdbcParameterException) e;
      if (e instanceof JdbcGeneratedKeysException)
        throw (JdbcGeneratedKeysException) e;
      // An exception of any other type is wrapped in a JdbcUpdateException with the original
      // attached through initCause, so callers see only the declared types.
      JdbcUpdateException ue = new JdbcUpdateException("unable to update datalayer; datalayer=" + datalayer);
      ue.initCause(e);
      throw ue;
    } finally {
      logger.traceExit(this, methodName); }
    // Reached only on success; the early null return and the exceptions above leave before this
    // point, with trace exit logged by the finally block either way.
    return datalayer; }     
  
  /**
   * Deletes DataLayer 
   * 
   * @param conn database connection
   * @param id datalayer id
   * @return number of rows deleted
   * @throws SQLException as a result of a database error
   */
  public int deleteDataLayer(Connection conn, int id) throws SQLException {
    // Deletes one layer and, when it was really removed, its symbology, filters, infos and
    // analysis dimension; returns the number of layer rows deleted.
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);
      int count = 0;
      // The layer is read first for two reasons: a missing id returns 0 without running any
      // delete, and the stored dimension is still needed after the row is gone.
      DataLayer datalayer = getDataLayer(conn, id);
      if (datalayer != null) {
        PreparedStatement stmt = conn.prepareStatement(DATALAYER_SQL_DELETE);
        stmt.setInt(1, id);
        count = stmt.executeUpdate();
        // Dependent rows are removed only when exactly one layer row went. For layer 5 with
        // dimension 42, the symbology, filter and info rows with DATA_LAYERS_FK 5 are deleted,
        // then dimension 42 and its reference rows.
        if (count == 1) {
          // delete symbology, filters, informations whether it is existed or not.
          deleteSymbologyByLayerId(conn, id);
          deleteFilterAttributesByLayerId(conn, id);
          deleteInfoAttributesByLayerId(conn, id);
          // A dimension of 0 means the layer owns none, so nothing further is deleted.
          if (datalayer.dimension > 0)
            deleteAnalysisDimension(conn, datalayer.dimension);
        }
      }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      // The count covers only the layer table; rows removed from the dependent tables are not
      // added to it.
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
        
  /**
   * Get all symbology
   * @param conn database connection
   * @return symbologies
   * @throws SQLException as a result of a database error
   */
  public List<Symbology> getSymbology(Connection conn) throws SQLException {
    // Returns every symbology row as its own object, or an empty list when the table is empty.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(SYMBOLOGY_SQL_GET_ALL);
      List<Symbology> result = new ArrayList<Symbology>();
      // TYPE is read as an int and SYMBOLOGY as a string; insertSymbology writes the same two
      // columns with matching types.
      while (rs.next()) {
        Symbology symbology = new Symbology();
        symbology.symbolId = rs.getInt("LAYERSYMBO_PK");
        symbology.layerId = rs.getInt("DATA_LAYERS_FK");
        symbology.data = rs.getString("SYMBOLOGY");
        symbology.type = rs.getInt("TYPE");
        symbology.lineColor = rs.getString("LINE_COLOR");
        symbology.fillColor = rs.getString("FILL_COLOR");
        result.add(symbology); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + result);
      return result;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Get Symbology by ID
   * @param conn database connection
   * @param id symbol id
   * @return symbolgy
   * @throws SQLException as a result of a database error
   */
  public Symbology getSymbology(Connection conn, int id) throws SQLException {
    // Reads one symbology by its own key LAYERSYMBO_PK.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);    
      PreparedStatement stmt = conn.prepareStatement(SYMBOLOGY_SQL_GET_BY_ID);
      stmt.setInt(1, id);
      ResultSet rs = stmt.executeQuery();
      // Created before the query, so an unknown id returns a Symbology holding only default field
      // values rather than null; callers cannot detect a miss through a null check.
      Symbology symbology = new Symbology();
      if (rs.next()) {
        symbology.symbolId = rs.getInt("LAYERSYMBO_PK");
        symbology.layerId = rs.getInt("DATA_LAYERS_FK");
        symbology.data = rs.getString("SYMBOLOGY");
        symbology.type = rs.getInt("TYPE");
        symbology.lineColor = rs.getString("LINE_COLOR");
        symbology.fillColor = rs.getString("FILL_COLOR");}   
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + symbology);
      return symbology;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Get Symbology by layerID
   * @param conn database connection
   * @param layerId
   * @return symbology
   * @throws SQLException as a result of a database error
   */
  public Symbology getSymbologyByLayerId(Connection conn, int layerId) throws SQLException {
    // Reads the symbology of one layer; like the by-id getter it never returns null.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerId=" + layerId);    
      PreparedStatement stmt = conn.prepareStatement(SYMBOLOGY_SQL_GET_BY_LAYER_ID);
      stmt.setInt(1, layerId);
      ResultSet rs = stmt.executeQuery();
      Symbology symbology = new Symbology();
      // A loop over all rows of the layer: when a layer has several symbology rows, each
      // overwrites the fields and the last row returned wins.
      while (rs.next()) {
        symbology.symbolId = rs.getInt("LAYERSYMBO_PK");
        symbology.layerId = rs.getInt("DATA_LAYERS_FK");
        symbology.data = rs.getString("SYMBOLOGY");
        symbology.type = rs.getInt("TYPE");
        symbology.lineColor = rs.getString("LINE_COLOR");
        symbology.fillColor = rs.getString("FILL_COLOR"); }   
      if (isTraceEnabled)
        logger.trace(this, methodName, "symbology=" + symbology);
      return symbology;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Insert the symbology.
   * @param conn database connection
   * @param symbology
   * @return symbology
   * @throws JdbcInsertException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error
   */
  public Symbology insertSymbology(Connection conn, Symbology symbology) throws JdbcInsertException, JdbcParameterException,
      JdbcGeneratedKeysException, SQLException {
    // Inserts one symbology row and stores the generated LAYERSYMBO_PK into the same object before
    // returning it.
    final String methodName = "insert";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "symbology=" + symbology);
      if (symbology == null)
        throw new JdbcParameterException();
    
      PreparedStatement stmt = conn.prepareStatement(SYMBOLOGY_SQL_INSERT , new String[] { "LAYERSYMBO_PK" }); 
      // The foreign key comes from the object as given; insertDataLayer sets it before calling,
      // other callers must set it themselves.
      stmt.setInt(1, symbology.layerId);
      stmt.setInt(2, symbology.type);
      stmt.setString(3, symbology.data); 
      stmt.setString(4, symbology.lineColor);
      stmt.setString(5, symbology.fillColor);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // A zero count becomes JdbcInsertException before any attempt to read generated keys.
      if (count == 0)
        throw new JdbcInsertException("unable to insert symbology; symbology=" + symbology);
      ResultSet rs = stmt.getGeneratedKeys();
      if (rs.next()) 
    	  symbology.symbolId = rs.getInt("LAYERSYMBO_PK");      // obtain the generated key
      else
        throw new JdbcGeneratedKeysException("unable to get generated symbology keys; symbology=" + symbology);
      
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + symbology);
      return symbology;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }} 
  
  /**
   * Update symbolgy 
   * @param conn database connection
   * @param symbology
   * @return symbology 
   * @throws JdbcUpdateException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error
   */
  public Symbology updateSymbolgy(Connection conn, Symbology symbology) throws JdbcUpdateException, JdbcParameterException,
      JdbcGeneratedKeysException, SQLException {
    // Rewrites every symbology row belonging to the object's layerId and returns the object, or
    // null when the layer has no symbology row.
    final String methodName = "update";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "symbology=" + symbology);
      if (symbology == null)
        throw new JdbcParameterException();
      // Binding order follows SYMBOLOGY_SQL_UPDATE_BY_LAYER_ID: type, data, line colour, fill
      // colour, then the layer id in the WHERE clause.
      PreparedStatement stmt = conn.prepareStatement(SYMBOLOGY_SQL_UPDATE_BY_LAYER_ID, new String[0]); 
      stmt.setInt(1, symbology.type); 
      stmt.setString(2, symbology.data);
      stmt.setString(3, symbology.lineColor); 
      stmt.setString(4, symbology.fillColor);
      stmt.setInt(5, symbology.layerId);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // Zero rows changed triggers a second look to learn why.
      if (count == 0) {
        Symbology tSymbology = this.getSymbologyByLayerId(conn, symbology.layerId);
        // getSymbologyByLayerId returns an object even when nothing matches, so the rowExists
        // query decides: no symbology row for the layer returns null, while an existing row that
        // was still not updated throws JdbcUpdateException.
        if (tSymbology == null || !rowExists(conn, SYMBOLOGY_SQL_GET_BY_LAYER_ID, symbology.layerId))
          return null;
        throw new JdbcUpdateException("unable to update symbology; symbology=" + symbology);}    
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + symbology);
      return symbology;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}

  /**
   * Delete Symbology by layerID
   * @param conn database connection
   * @param layerId
   * @return number of rows deleted
   * @throws SQLException as a result of a database error
   */
  public int deleteSymbologyByLayerId(Connection conn, int layerId) throws SQLException {
    // Removes every symbology row of one layer and returns how many went, which may be zero.
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerId=" + layerId);
      PreparedStatement stmt = conn.prepareStatement(SYMBOLOGY_SQL_DELETE_BY_LAYER_ID);
      stmt.setInt(1, layerId);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Get all layer types
   * 
   * @param conn database connection
   * @return types
   * @throws SQLException as a result of a database error
   */
  public List<LayerType> getLayerType(Connection conn) throws SQLException {
    // Returns every layer type as a LayerType, or an empty list when the table is empty.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      PreparedStatement stmt = conn.prepareStatement(LAYERTYPE_SQL_GET_ALL);

      ResultSet rs = stmt.executeQuery();
      List<LayerType> result = new ArrayList<LayerType>();
      while (rs.next()) {
        LayerType layerType = new LayerType();
        layerType.typeId = rs.getInt("LAYER_TYPES_PK");
        layerType.typeName = rs.getString("TYPE_NAME");
        result.add(layerType); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + result);
      return result;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Get LayerType by layerType ID
   * 
   * @param conn database connection
   * @param id layerType Id
   * @return layer type
   * @throws SQLException as a result of a database error 
   */
  public LayerType getLayerTypeById(Connection conn, int id) throws SQLException {
    // Reads one layer type by key; like the other lookup getters it never returns null.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);    
      PreparedStatement stmt = conn.prepareStatement(LAYERTYPE_SQL_GET_BY_ID);
      stmt.setInt(1, id);
      ResultSet rs = stmt.executeQuery();
      // Created before the query, so an unknown id returns a LayerType with default field values;
      // updateLayerType therefore cannot rely on a null result from this method.
      LayerType layerType = new LayerType();
      while (rs.next()) {
        layerType.typeId = rs.getInt("LAYER_TYPES_PK");
        layerType.typeName = rs.getString("TYPE_NAME"); }   
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerType=" + layerType);
      return layerType;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Get LayerType by Name
   * 
   * @param conn database connection
   * @param name
   * @return layerType
   * @throws SQLException as a result of a database error 
   */
  public LayerType getLayerTypeByName(Connection conn, String name) throws SQLException {
    // Reads one layer type by exact name; with several rows of the same name the last row returned
    // wins.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "name=" + name);    
      PreparedStatement stmt = conn.prepareStatement(LAYERTYPE_SQL_GET_BY_NAME);
      stmt.setString(1, name);
      ResultSet rs = stmt.executeQuery();
      LayerType layerType = new LayerType();
      while (rs.next()) {
        layerType.typeId = rs.getInt("LAYER_TYPES_PK");
        layerType.typeName = rs.getString("TYPE_NAME"); }   
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerType=" + layerType);
      return layerType;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Insert layerType
   * 
   * @param conn database connection
   * @param layerType
   * @return layerType
   * @throws JdbcInsertException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error
   */
  public LayerType insertLayerType(Connection conn, LayerType layerType) throws JdbcInsertException, JdbcParameterException,
      JdbcGeneratedKeysException, SQLException {
    // Inserts one layer type and stores the generated LAYER_TYPES_PK into the same object before
    // returning it.
    final String methodName = "insert";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerType=" + layerType);
      if (layerType == null)
        throw new JdbcParameterException();
    
      PreparedStatement stmt = conn.prepareStatement(LAYERTYPE_SQL_INSERT , new String[] { "LAYER_TYPES_PK" }); 
      stmt.setString(1, layerType.typeName);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // A zero count becomes JdbcInsertException before any attempt to read generated keys.
      if (count == 0)
        throw new JdbcInsertException("unable to insert layerType; layerType=" + layerType);
      ResultSet rs = stmt.getGeneratedKeys();
      if (rs.next()) 
        layerType.typeId = rs.getInt("LAYER_TYPES_PK");      // obtain the generated key
      else
        throw new JdbcGeneratedKeysException("unable to get generated layerType keys; layerType=" + layerType);
      
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + layerType);
      return layerType;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }} 
  
  /**
   * Update layerType 
   * 
   * @param conn database connection
   * @param layerType
   * @return layerType
   * @throws JdbcUpdateException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error
   */
  public LayerType updateLayerType(Connection conn, LayerType layerType) throws JdbcUpdateException, JdbcParameterException,
      JdbcGeneratedKeysException, SQLException {
    // Renames one layer type by key; returns the object, or null when the key does not exist.
    final String methodName = "update";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerType=" + layerType);
      if (layerType == null)
        throw new JdbcParameterException();
      PreparedStatement stmt = conn.prepareStatement(LAYERTYPE_SQL_UPDATE, new String[0]); 
      stmt.setString(1, layerType.typeName);
      stmt.setInt(2, layerType.typeId);
      int count = stmt.executeUpdate();      
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // Zero rows changed: for typeId 99 with no such row the method returns null, while an
      // existing row 99 that was not updated throws JdbcUpdateException.
      if (count == 0) {
        LayerType tLayerType = this.getLayerTypeById(conn, layerType.typeId);
        // getLayerTypeById never yields null, so the rowExists query is what actually separates
        // the two outcomes.
        if (tLayerType == null || !rowExists(conn, LAYERTYPE_SQL_GET_BY_ID, layerType.typeId))
          return null;
        throw new JdbcUpdateException("unable to update layerType; layerType=" + layerType);}    
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + layerType);
      return layerType;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Delete layerType by layerType ID
   * 
   * @param conn database connection
   * @param id layerType ID
   * @return number of rows deleted
   * @throws SQLException as a result of a database error
   */
  public int deleteLayerType(Connection conn, int id) throws SQLException {
    // Deletes one layer type by key and returns the deleted-row count, 0 when the key is unknown.
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);
      PreparedStatement stmt = conn.prepareStatement(LAYERTYPE_SQL_DELETE);
      stmt.setInt(1, id);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
    
  /**
   * Get all layer sources
   * 
   * @param conn database connection
   * @return LayerSources
   * @throws SQLException as a result of a database error
   */
  public List<SourceType> getSourceType(Connection conn) throws SQLException {
    // Returns every layer source as a SourceType, or an empty list when the table is empty.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      PreparedStatement stmt = conn.prepareStatement(LAYERSOURCE_SQL_GET_ALL);

      ResultSet rs = stmt.executeQuery();
      List<SourceType> result = new ArrayList<SourceType>();
      while (rs.next()) {
        SourceType layerSource = new SourceType();
        layerSource.sourceId = rs.getInt("LAYER_SOURCE_PK");
        layerSource.sourceName = rs.getString("SOURCE_NAME");
        result.add(layerSource); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + result);
      return result;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Get SourceType By Id
   *
   * @param conn database connection
   * @param id
   * @return SourceType
   * @throws SQLException as a result of a database error 
   */
  public SourceType getSourceTypeById(Connection conn, int id) throws SQLException {
    // Reads one source by key; with no match it returns a SourceType holding default field values,
    // never null.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);    
      PreparedStatement stmt = conn.prepareStatement(LAYERSOURCE_SQL_GET_BY_ID);
      stmt.setInt(1, id);
      ResultSet rs = stmt.executeQuery();
      SourceType layerSource = new SourceType();
      while (rs.next()) {
        layerSource.sourceId = rs.getInt("LAYER_SOURCE_PK");
        layerSource.sourceName = rs.getString("SOURCE_NAME"); }   
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerSource=" + layerSource);
      return layerSource;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Get SourceType By Name
   * 
   * @param conn database connection
   * @param name
   * @return SourceType
   * @throws SQLException as a result of a database error 
   */
  public SourceType getSourceTypeByName(Connection conn, String name) throws SQLException {
    // Reads one source by exact name; with several rows of the same name the last row returned
    // wins, and with none the result holds default values.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "name=" + name);    
      PreparedStatement stmt = conn.prepareStatement(LAYERSOURCE_SQL_GET_BY_NAME);
      stmt.setString(1, name);
      ResultSet rs = stmt.executeQuery();
      SourceType layerSource = new SourceType();
      while (rs.next()) {
        layerSource.sourceId = rs.getInt("LAYER_SOURCE_PK");
        layerSource.sourceName = rs.getString("SOURCE_NAME"); }   
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerSource=" + layerSource);
      return layerSource;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  /**
   * Insert SourceType
   * 
   * @param conn database connection
   * @param sourceType
   * @return sourceType
   * @throws JdbcInsertException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error
   */
  public SourceType insertSourceType(Connection conn, SourceType sourceType) throws JdbcInsertException, JdbcParameterException,
      JdbcGeneratedKeysException, SQLException {
    // Inserts one source and stores the generated LAYER_SOURCE_PK into the same object before
    // returning it.
    final String methodName = "insert";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "sourceType=" + sourceType);
      if (sourceType == null)
        throw new JdbcParameterException();
    
      PreparedStatement stmt = conn.prepareStatement(LAYERSOURCE_SQL_INSERT , new String[] { "LAYER_SOURCE_PK" }); 
      stmt.setString(1, sourceType.sourceName);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // A zero count becomes JdbcInsertException before any attempt to read generated keys.
      if (count == 0)
        throw new JdbcInsertException("unable to insert layerType; sourceType=" + sourceType);
      ResultSet rs = stmt.getGeneratedKeys();
      if (rs.next()) 
        sourceType.sourceId = rs.getInt("LAYER_SOURCE_PK");      // obtain the generated key
      else
        throw new JdbcGeneratedKeysException("unable to get generated sourceType keys; sourceType=" + sourceType);
      
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + sourceType);
      return sourceType;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }} 
  
  /**
   * Update SourceType
   * 
   * @param conn database connection
   * @param sourceType
   * @return SourceType
   * @throws JdbcUpdateException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error
   */
  public SourceType updateSourceType(Connection conn, SourceType sourceType) throws JdbcUpdateException, JdbcParameterException,
      JdbcGeneratedKeysException, SQLException {
    // Renames one source by key; returns the object, or null when the key does not exist.
    final String methodName = "update";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "sourceType=" + sourceType);
      if (sourceType == null)
        throw new JdbcParameterException();
      PreparedStatement stmt = conn.prepareStatement(LAYERSOURCE_SQL_UPDATE, new String[0]); 
      stmt.setString(1, sourceType.sourceName);
      stmt.setInt(2, sourceType.sourceId);
      int count = stmt.executeUpdate();      
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // As with layer types, getSourceTypeById never yields null, so rowExists decides between the
      // null return for a missing row and the exception for a row that exists but was not updated.
      if (count == 0) {
        SourceType tSourceType = this.getSourceTypeById(conn, sourceType.sourceId);
        if (tSourceType == null || !rowExists(conn, LAYERSOURCE_SQL_GET_BY_ID, sourceType.sourceId))
          return null;
        throw new JdbcUpdateException("unable to update sourceType; sourceType=" + sourceType);}    
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + sourceType);
      return sourceType;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Delete SourceType by sourceId
   * 
   * @param conn
   * @param id
   * @return number of rows deleted
   * @throws SQLException
   */
  public int deleteSourceType(Connection conn, int id) throws SQLException {
    // Deletes one source by key and returns the deleted-row count, 0 when the key is unknown.
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);
      PreparedStatement stmt = conn.prepareStatement(LAYERSOURCE_SQL_DELETE);
      stmt.setInt(1, id);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}

  /**
   * Get All Attribute Display Name
   * 
   * @param conn
   * @return attributeDisplayNames
   * @throws SQLException as a result of a database error 
   */
  public List<FilterAttribute> getAttributeDisplay(Connection conn) throws SQLException {
    // Returns the display-name rows of every layer as FilterAttribute objects, or an empty list.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEDISPLAY_SQL_GET_ALL);
      ResultSet rs = stmt.executeQuery();
      List<FilterAttribute> result = new ArrayList<FilterAttribute>();
      while (rs.next()) {
        FilterAttribute filterAttribute = new FilterAttribute();
        filterAttribute.id = rs.getInt("ATTRIBUTE_ALIASNAME_PK");
        filterAttribute.layerId = rs.getInt("DATA_LAYERS_FK");
        filterAttribute.attributeName = rs.getString("ATTRIBUTE_NAME");
        filterAttribute.displayName = rs.getString("ALIAS_NAME");
        // getBoolean maps the ENUM column to the object's enumerated flag; insertFilterAttribute
        // writes it back with setBoolean.
        filterAttribute.enumerated = rs.getBoolean("ENUM");
        result.add(filterAttribute); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + result);
      return result;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Get All Attribute Info
   * 
   * @param  conn database connection
   * @return infoAttributes
   * @throws SQLException as a result of a database error 
   */
  public List<InfoAttribute> getAttributeInfo(Connection conn) throws SQLException {
    // Returns the info-template rows of every layer as InfoAttribute objects, or an empty list.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEINFO_SQL_GET_ALL);
      
      ResultSet rs = stmt.executeQuery();
      List<InfoAttribute> result = new ArrayList<InfoAttribute>();
      while (rs.next()) {
        InfoAttribute infoAttribute = new InfoAttribute();
        infoAttribute.id = rs.getInt("ATTRIBUTE_INFOTEMPLATE_PK");
        infoAttribute.layerId = rs.getInt("DATA_LAYERS_FK");
        infoAttribute.attributeName = rs.getString("ATTRIBUTE_NAME");
        infoAttribute.displayName = rs.getString("ALIAS_NAME");
        infoAttribute.distribution = rs.getBoolean("DISTRIBUTION_ATTRIBUTE");
        result.add(infoAttribute); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + result);
      return result;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}

  /**
   * Insert Filter Attribute
   * 
   * @param conn database connection
   * @param filterAttribute
   * @return FilterAttribute
   * @throws JdbcInsertException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error 
   */
  public FilterAttribute insertFilterAttribute(Connection conn, FilterAttribute filterAttribute) throws JdbcInsertException,
    JdbcParameterException, JdbcGeneratedKeysException, SQLException {
    // Inserts one display-name row and stores the generated ATTRIBUTE_ALIASNAME_PK into the same
    // object before returning it.
    final String methodName = "insert";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "filterAttribute=" + filterAttribute);
      if (filterAttribute == null)
        throw new JdbcParameterException();
    
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEDISPLAY_SQL_INSERT , new String[] { "ATTRIBUTE_ALIASNAME_PK" }); 
      // The layer id comes from the object as given; insertDataLayer sets it, while
      // updateDataLayer expects the caller to have done so.
      stmt.setInt(1, filterAttribute.layerId);
      stmt.setString(2, filterAttribute.attributeName);
      stmt.setString(3, filterAttribute.displayName);
      stmt.setBoolean(4, filterAttribute.enumerated);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // A zero count becomes JdbcInsertException before any attempt to read generated keys.
      if (count == 0)
        throw new JdbcInsertException("unable to insert infoAttribute; filterAttribute=" + filterAttribute);
      ResultSet rs = stmt.getGeneratedKeys();
      if (rs.next()) 
        filterAttribute.id = rs.getInt("ATTRIBUTE_ALIASNAME_PK");     // obtain the generated key
      else
        throw new JdbcGeneratedKeysException("unable to get generated datalayer keys; filterAttribute=" + filterAttribute);
      
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + filterAttribute);
      return filterAttribute;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }} 
  
  /**
   * Insert InfoAttribute
   * 
   * @param conn database connection
   * @param infoAttribute
   * @return InfoAttribute
   * @throws JdbcInsertException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error
   */
  public InfoAttribute insertInfoAttribute(Connection conn, InfoAttribute infoAttribute) throws JdbcInsertException,
    JdbcParameterException, JdbcGeneratedKeysException, SQLException {
    // Inserts one info-template row and stores the generated ATTRIBUTE_INFOTEMPLATE_PK into the
    // same object before returning it.
    final String methodName = "insert";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "infoAttribute=" + infoAttribute);
      if (infoAttribute == null)
        throw new JdbcParameterException();
    
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEINFO_SQL_INSERT , new String[] { "ATTRIBUTE_INFOTEMPLATE_PK" }); 
      stmt.setInt(1, infoAttribute.layerId);
      stmt.setString(2, infoAttribute.attributeName);
      stmt.setString(3, infoAttribute.displayName);
      // The distribution flag is written with setBoolean, matching the getBoolean read in the info
      // getters.
      stmt.setBoolean(4, infoAttribute.distribution);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      if (count == 0)
        throw new JdbcInsertException("unable to insert infoAttribute; infoAttribute=" + infoAttribute);
      ResultSet rs = stmt.getGeneratedKeys();
      if (rs.next()) 
        infoAttribute.id = rs.getInt("ATTRIBUTE_INFOTEMPLATE_PK");     // obtain the generated key
      else
        throw new JdbcGeneratedKeysException("unable to get generated datalayer keys; infoAttribute=" + infoAttribute);
      
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + infoAttribute);
      return infoAttribute;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}  
  
  /**
   * Delete the filter attributes by layer id.
   * @param conn
   * @param layerId
   * @return number of rows deleted
   * @throws SQLException as a result of a database error
   */
  public int deleteFilterAttributesByLayerId(Connection conn, int layerId) throws SQLException {
    // Removes every display-name row of one layer; deleteDataLayer and updateDataLayer both rely
    // on this, and zero rows is not an error.
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerId=" + layerId);
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEDISPLAY_SQL_DELETE_BY_LAYER_ID);
      stmt.setInt(1, layerId);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Delete the information attributes by layer id.
   * @param conn database connection
   * @param layerId
   * @return number of rows deleted
   * @throws SQLException as a result of a database error
   */
  public int deleteInfoAttributesByLayerId(Connection conn, int layerId) throws SQLException {
    // Removes every info-template row of one layer; zero rows is not an error.
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerId=" + layerId);
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEINFO_SQL_DELETE_BY_LAYER_ID);
      stmt.setInt(1, layerId);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  /**
   * Delete the filterAttribute by layerId and attributeName
   * @param conn database connection
   * @param layerId
   * @param attributeName
   * @return number of rows deleted
   * @throws SQLException as a result of a database error
   */
  public int deleteFilterAttributeByLayerId(Connection conn, int layerId, String attributeName) throws SQLException {
    // Removes one named attribute of a layer; only the layer id is traced, not the attribute name.
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerId=" + layerId);
      // Binding order matches the pair key: layer id first, attribute name second.
      PreparedStatement stmt = conn.prepareStatement(CoopJdbcUtils.ATTRIBUTEDISPLAY_SQL_DELETE_ATTRIBUTE_BY_LAYER_ID);
      stmt.setInt(1, layerId);
      stmt.setString(2, attributeName);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  /**
   * Delete the infoAttribute by layerId and attributeName
   * @param conn
   * @param layerId
   * @param attributeName
   * @return number of rows deleted
   * @throws SQLException
   */
  public int deleteInfoAttributeByLayerId(Connection conn, int layerId, String attributeName) throws SQLException {
    // Removes one named info attribute of a layer; returns the deleted-row count, which may be
    // zero.
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerId=" + layerId);
      PreparedStatement stmt = conn.prepareStatement(CoopJdbcUtils.ATTRIBUTEINFO_SQL_DELETE_ATTRIBUTE_BY_LAYER_ID);
      stmt.setInt(1, layerId);
      stmt.setString(2, attributeName);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Update Filter Attribute.
   * 
   * @param conn database connection
   * @param filterAttribute
   * @return filterAttribute
   * @throws JdbcUpdateException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error
   */
  public FilterAttribute updateFilterAttribute(Connection conn, FilterAttribute filterAttribute) throws JdbcUpdateException, JdbcParameterException, 
    JdbcGeneratedKeysException,SQLException {
    // Changes the alias and enum flag of the display-name row found by layer id and attribute
    // name, then commits the connection at once.
    final String methodName = "update";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "filterAttribute=" + filterAttribute);
      if (filterAttribute == null)
        throw new JdbcParameterException();
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEDISPLAY_SQL_UPDATE_ATTRIBUTE_BY_LAYER_ID, new String[0]);
      stmt.setString(1, filterAttribute.displayName);
      stmt.setBoolean(2, filterAttribute.enumerated);
      stmt.setInt(3, filterAttribute.layerId);
      stmt.setString(4, filterAttribute.attributeName);
      // A count of zero is traced but not reported, so a missing row still returns the argument
      // unchanged.
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // The commit covers everything pending on this connection, including writes the caller made
      // before this call; it needs auto-commit off, since JDBC's commit raises SQLException in
      // auto-commit mode.
      conn.commit();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + filterAttribute);
      return filterAttribute;
    } catch (SQLException e) {
      // Rollback likewise discards all uncommitted work on the connection, not only this update,
      // before the SQLException is rethrown.
      conn.rollback();
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  /**
   * Update information Attribute
   * 
   * @param conn database connection
   * @param infoAttribute
   * @return infoAttribute
   * @throws JdbcUpdateException
   * @throws JdbcParameterException
   * @throws JdbcGeneratedKeysException
   * @throws SQLException as a result of a database error 
   */
  public InfoAttribute updateInfoAttribute(Connection conn, InfoAttribute infoAttribute) throws JdbcUpdateException, JdbcParameterException,
    JdbcGeneratedKeysException, SQLException {
    // Changes the alias and distribution flag of the info-template row found by layer id and
    // attribute name, then commits the connection at once.
    final String methodName = "update";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "infoAttribute=" + infoAttribute);
      if (infoAttribute == null)
        throw new JdbcParameterException();
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEINFO_SQL_UPDATE_ATTRIBUTE_BY_LAYER_ID, new String[0]);
      stmt.setString(1, infoAttribute.displayName);
      stmt.setBoolean(2, infoAttribute.distribution);
      stmt.setInt(3, infoAttribute.layerId);
      stmt.setString(4, infoAttribute.attributeName);
      // As with filters, a zero count is only traced and the argument is returned regardless.
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      // Commits every pending change on the connection, including the caller's earlier uncommitted
      // work.
      conn.commit(); // commit immediately
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + infoAttribute);
      return infoAttribute;
    } catch (SQLException e) {
      // Rolls back all uncommitted work on the connection before rethrowing.
      conn.rollback();
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}

  /**
   * Get all filter attributes by layer id.
   * @param conn database connection
   * @param layerId
   * @return list of filter attributes.
   * @throws SQLException
   */
  public List<FilterAttribute> getAttributeDisplayByLayerId(Connection conn, int layerId) throws SQLException {
    // Returns the display-name rows of one layer, an empty list when it has none.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerId=" + layerId);    
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEDISPLAY_SQL_GET_BY_LAYERID);
      stmt.setInt(1, layerId);
      ResultSet rs = stmt.executeQuery();
      List<FilterAttribute> result = new ArrayList<FilterAttribute>();
      while (rs.next()) {
        FilterAttribute filterAttribute = new FilterAttribute();
        filterAttribute.id = rs.getInt("ATTRIBUTE_ALIASNAME_PK");
        filterAttribute.layerId = rs.getInt("DATA_LAYERS_FK");
        filterAttribute.attributeName = rs.getString("ATTRIBUTE_NAME");
        filterAttribute.displayName = rs.getString("ALIAS_NAME");
        filterAttribute.enumerated = rs.getBoolean("ENUM");
        result.add(filterAttribute); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + result);
      return result;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}

  /**
   * Get all information attributes by layer id
   * @param conn database connection
   * @param layerId
   * @return list of information attributes
   * @throws SQLException
   */
  public List<InfoAttribute> getAttributeInfoByLayerId(Connection conn, int layerId) throws SQLException {
    // Returns the info-template rows of one layer, an empty list when it has none.
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "layerId=" + layerId);    
      PreparedStatement stmt = conn.prepareStatement(ATTRIBUTEINFO_SQL_GET_BY_LAYERID);
      stmt.setInt(1, layerId);
      ResultSet rs = stmt.executeQuery();
      List<InfoAttribute> result = new ArrayList<InfoAttribute>();
      while (rs.next()) {
        InfoAttribute infoAttribute = new InfoAttribute();
        infoAttribute.id = rs.getInt("ATTRIBUTE_INFOTEMPLATE_PK");
        infoAttribute.layerId = rs.getInt("DATA_LAYERS_FK");
        infoAttribute.attributeName = rs.getString("ATTRIBUTE_NAME");
        infoAttribute.displayName = rs.getString("ALIAS_NAME");
        infoAttribute.distribution = rs.getBoolean("DISTRIBUTION_ATTRIBUTE");
        result.add(infoAttribute); }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + result);
      return result;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}

  /**
   * Inserts an ANALYSIS_DIMENSION row from a name and description and returns its generated ID;
   * insertDataLayer and updateDataLayer call it when a layer's dimension is given as 1. A null
   * name raises JdbcParameterException before any statement runs, and a null description is passed
   * to the driver as given.
   */
  public int insertAnalysisDimension(Connection conn, String name, String description) throws 
    JdbcInsertException, JdbcParameterException, JdbcGeneratedKeysException, SQLException {
    final String methodName = "insert";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    // Starts at 0 and only leaves the method once replaced by the generated key, since a missing
    // key throws instead of returning.
    int dimension_id = 0;
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled){
        logger.trace(this, methodName, "analysis dimension name=" + name);
        logger.trace(this, methodName, "analysis dimension name=" + description);}
      if (name == null)
        throw new JdbcParameterException();
    
      PreparedStatement stmt = conn.prepareStatement(ANALYSIS_DIMENSION_SQL_INSERT , new String[] { "ID" }); 
      stmt.setString(1, name);
      stmt.setString(2,  description);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "count=" + count);
      if (count == 0)
        throw new JdbcInsertException("unable to insert analysis dimension; name=" + name);
      ResultSet rs = stmt.getGeneratedKeys();
      if (rs.next()) 
        dimension_id = rs.getInt("ID");     // obtain the generated key
      else
        throw new JdbcGeneratedKeysException("unable to get generated datalayer keys");
      
      if (isTraceEnabled)
        logger.trace(this, methodName, "result dimension id =" + dimension_id);
      return dimension_id;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Deletes one analysis dimension by key and then its reference rows, returning the dimension
   * rows deleted.
   */
  public int deleteAnalysisDimension(Connection conn, int id) throws SQLException {
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);
      PreparedStatement stmt = conn.prepareStatement(ANALYSIS_DIMENSION_SQL_DELETE);
      stmt.setInt(1, id);
      int count = stmt.executeUpdate();
      // References are removed only when exactly one dimension row went, so a call with an unknown
      // id, such as 0, deletes nothing from either table.
      if (count == 1) {
        // also delete the references to the deleted dimension
        deleteAnalysisReference(conn, id);
      }
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Deletes every ANALYSIS_REFERENCE row whose DIMENSION_ID equals id and returns how many went.
   */
  public int deleteAnalysisReference(Connection conn, int id) throws SQLException {
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
        logger.trace(this, methodName, "id=" + id);
      PreparedStatement stmt = conn.prepareStatement(ANALYSIS_REFERENCE_SQL_DELETE);
      stmt.setInt(1, id);
      int count = stmt.executeUpdate();
      if (isTraceEnabled)
        logger.trace(this, methodName, "result=" + count);
      return count;
    } catch (SQLException e) {
      throw e;
    } finally {
      logger.traceExit(this, methodName); }}
  
  /**
   * Gets singleton
   * 
   * @return the single instance
   */  
  static public JdbcUtils singleton() {
    // Returns the same instance as singletonInstance, typed as the base class for callers that
    // work through JdbcUtils.
    return singletonInstance();
  }

  /**
   * Tells whether a query taking one int parameter finds at least one row.
   */
  private boolean rowExists(Connection conn, String sql, int id) throws SQLException {
    // Runs any single-int-parameter query and reports whether it produced a row; the statement is
    // closed in the finally block, which also closes its result set.
    PreparedStatement stmt = conn.prepareStatement(sql);
    try {
      stmt.setInt(1, id);
      // next() on a fresh result set is true exactly when at least one row matched.
      return stmt.executeQuery().next();
    } finally {
      stmt.close(); }}

}
