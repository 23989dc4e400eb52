/*
 * Stores and reads association configurations, their column lists and the datasource associations
 * built on them, all through the JDBC data source returned by JdbcUtils. Every public read or
 * write goes through runQuery, which opens its own connection per call and returns either rows as
 * maps keyed by the requested column names or the generated keys of an update in a flat list. The
 * two converter methods turn those maps into model objects and run one more query per row to load
 * the configuration's column names. Updates use the stored lastUpdateDate as an optimistic lock,
 * so callers must pass back the timestamp they last read. Cardinality rules are checked in Java
 * before a datasource association is inserted.
 */
package com.ibm.ioc.association;

import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.AssociationLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Shared, stateless DAO obtained through singleton(); each call holds its connection only for its
 * own duration, so instances carry no per-request state.
 */
public class AssociationJdbcUtils {
	
	/**
	 * Copyright statement
	 */
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n" +
					"5725-D69\n\n" +
					"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure " +
					"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/** Store class name for logging purposes. */
	private static final Class<AssociationJdbcUtils> thisClass
	= AssociationJdbcUtils.class;
	
    /** The singleton instance. */
    private volatile static AssociationJdbcUtils singleton;
	
	/** Logger instance **/
    private volatile static ISSLogger logger = AssociationLogger.singleton();
    
	/**
	 * All statements bind values positionally, so the order of '?' here must match the order of
	 * the Object arrays built by the callers.
	 */
	private static final String SQL_DELETE_ASSOCIATION_CONFIG_BY_ID = "delete from IOC.Association_Configuration where ID=?";
	
	private static final String SQL_GET_ALL_ASSOCIATION_CONFIGS = "select * from IOC.Association_Configuration";
	private static final String SQL_GET_ASSOCIATION_BY_ID = "select * from IOC.Association_Configuration where ID=?";
	private static final String SQL_GET_ASSOCIATION_CONFIG_COLUMNS_BY_ID = "select * from IOC.Association_Configuration_Columns where ASSOCIATION_CONFIG_ID=?";
	
	private static final String SQL_CREATE_ASSOCIATION_CONFIG = "insert into IOC.Association_Configuration (Label, Cardinality, PRIMARY_DATASOURCE_ID, ASSOCIATED_DATASOURCE_ID,TYPE) VALUES(?,?,?,?,?)";
	private static final String SQL_CREATE_ASSOCIATION_CONFIG_COLUMNS = "insert into IOC.Association_Configuration_Columns (COLUMN_NAME,ASSOCIATION_CONFIG_ID) VALUES(?,?)";
	private static final String SQL_DELETE_CONFIG_COLUMNS = "delete from IOC.Association_Configuration_Columns where ASSOCIATION_CONFIG_ID=?";
	
	/**
	 * The lastUpdateDate range check is the optimistic lock: if another writer changed the row,
	 * its timestamp moves out of the range, no row matches, and runQuery throws
	 * JdbcUpdateException.
	 */
	private static final String SQL_UPDATE_ASSOCIATION_CONFIG = "update IOC.Association_Configuration set Label=?,\tCardinality=?, TYPE=? where ID=? and lastUpdateDate between ? and ?";
	
	private static final String SQL_GET_ALL_DATASOURCE_ASSOCIATIONS = "select * from IOC.Association_Datasource";
	private static final String SQL_GET_ALL_DATASOURCE_ASSOCIATIONS_BY_ID = "select * from IOC.Association_Datasource where ID=?";
	private static final String SQL_DELETE_DATASOURCE_ASSOCIATION_BY_ID = "delete from IOC.Association_Datasource where ID=?";
	private static final String SQL_CREATE_DATASOURCE_ASSOCIATION = "insert into IOC.Association_Datasource (PRIMARY_DATASOURCE_ID, PRIMARY_OBJECT_ID, ASSOCIATED_DATASOURCE_ID,ASSOCIATED_OBJECT_ID,ASSOCIATION_CONFIG_ID) VALUES(?,?,?,?,?)";
	private static final String SQL_UPDATE_DATASOURCE_ASSOCIATION = "update IOC.Association_Datasource set PRIMARY_DATASOURCE_ID=?,PRIMARY_OBJECT_ID=?,ASSOCIATED_DATASOURCE_ID=?,ASSOCIATED_OBJECT_ID=?,ASSOCIATION_CONFIG_ID=? where ID=? and lastUpdateDate between ? and ?";
	
	/**
	 * These arrays are both the labels read from each ResultSet row and the keys of the resulting
	 * maps, so the converters must look values up with exactly this spelling, for example "Label"
	 * and "Type".
	 */
	private static final String[] ASSOCIATION_CONFIG_COLUMN_NAMES = {"ID","Label","Cardinality","Type","PRIMARY_DATASOURCE_ID","ASSOCIATED_DATASOURCE_ID","LASTUPDATEDATE"};
	private static final String[] DATASOURCE_ASSOCIATION_COLUMN_NAMES = {"ID","PRIMARY_DATASOURCE_ID", "PRIMARY_OBJECT_ID", "ASSOCIATED_DATASOURCE_ID","ASSOCIATED_OBJECT_ID","ASSOCIATION_CONFIG_ID","LASTUPDATEDATE"};
	private static final String[] ASSOCIATION_COUMNS_COLUMN_NAMES = {"COLUMN_NAME"};
	
    /**
     * @return the singleton instance.
     */
    public static AssociationJdbcUtils singleton() {
    	String methodName = "singleton";
    	try{
    		logger.traceEntry(thisClass, methodName);
	        // Double-checked locking; the volatile field keeps a second thread from seeing a
	        // partly built instance.
	        if (singleton == null) {
	            synchronized (AssociationJdbcUtils.class) {
	                if (singleton == null)
	                	singleton = new AssociationJdbcUtils();
	            }
	        }
	        return singleton;
    	}finally{
    		logger.traceExit(thisClass, methodName);
    	}
    }
    
    public List<AssociationConfiguration> getAllAssociationsConfigs() throws SQLException, NamingException, JdbcUpdateException{
    	// An empty parameter array and no filter return every configuration row.
    	List<Object> result = runQuery(SQL_GET_ALL_ASSOCIATION_CONFIGS,new Object[]{},false, ASSOCIATION_CONFIG_COLUMN_NAMES, new String[] {});
    	return convertResultsToAssociationConfig(result);
    }
    
    public List<AssociationConfiguration> getAllAssociationsConfigsByDataSource(int primaryDsId, int associatedDsId) throws SQLException, NamingException, JdbcUpdateException{
    	String query = SQL_GET_ALL_ASSOCIATION_CONFIGS;
    	String filter = "";
    	List<Object> params = new ArrayList<>();
    	// Zero means "no filter" for either id. For example, primaryDsId 3 and associatedDsId 0
    	// give "... where  PRIMARY_DATASOURCE_ID=?" with params [3]; both zero leave the query
    	// unfiltered.
    	if (primaryDsId != 0){
    		filter += " PRIMARY_DATASOURCE_ID=?";
    		params.add(primaryDsId);
    	}
    	if (associatedDsId != 0){
    		if (!filter.isEmpty())
    			filter += " and ";
    		filter += " ASSOCIATED_DATASOURCE_ID=?";
    		params.add(associatedDsId);
    	}
    	if (!filter.isEmpty())
    		query += " where "+filter;
    	List<Object> result = runQuery(query,params.toArray(),false, ASSOCIATION_CONFIG_COLUMN_NAMES, new String[] {});
    	return convertResultsToAssociationConfig(result);
    }
    
    /**
     * Each row causes one extra column query, so N associations cost N+1 round trips.
     */
    private List<DatasourceAssociation> convertResultsToAssociation(List<Object> results) throws SQLException, NamingException, JdbcUpdateException{
        List<DatasourceAssociation> configs = new ArrayList<>();

        for (Object o : results) {
        	if (o instanceof Map) {
        		@SuppressWarnings("unchecked")
        		Map<String, Object> m = (Map<String, Object>) o;
        		DatasourceAssociation association = new DatasourceAssociation();

				// The casts expect the driver to return Integer for datasource and config ids and
				// Long for object ids; any other type throws ClassCastException.
				association.setAssociatedDataSourceId((Integer) m.get("ASSOCIATED_DATASOURCE_ID"));
				association.setPrimaryDataSourceId((Integer) m.get("PRIMARY_DATASOURCE_ID"));
				association.setAssociatedObjectId((Long) m.get("ASSOCIATED_OBJECT_ID"));
				association.setPrimaryObjectId((Long) m.get("PRIMARY_OBJECT_ID"));
				association.setAssociationConfigId((Integer) m.get("ASSOCIATION_CONFIG_ID"));
				// LASTUPDATEDATE must be non-null, or getTime() throws NullPointerException.
				association.setLastUpdateDate(((Timestamp)m.get("LASTUPDATEDATE")).getTime());
				
				// Columns are looked up by the association's configuration id, so every
				// association under the same configuration gets the same column list.
				List<Object> queryResults = runQuery(SQL_GET_ASSOCIATION_CONFIG_COLUMNS_BY_ID, new Object[]{association.getAssociationConfigId()}, false, ASSOCIATION_COUMNS_COLUMN_NAMES, new String[]{});
				association.setColumns(new ArrayList<String>());

				association.setId((Integer) m.get("ID"));
				for (Object colObj : queryResults) {
					if (colObj instanceof Map) {
						@SuppressWarnings("unchecked")
						Map<String,Object> colMap = (Map<String, Object>) colObj;
						String colName = (String) colMap.get("COLUMN_NAME");
						association.getColumns().add(colName);
					}
				}
				configs.add(association);
			}
        }
        
    	return configs;
    }
    
    /**
     * Expects maps produced by runQuery with ASSOCIATION_CONFIG_COLUMN_NAMES; rows that are not
     * maps are skipped.
     */
    private List<AssociationConfiguration> convertResultsToAssociationConfig(List<Object> results) throws SQLException, NamingException, JdbcUpdateException{
        List<AssociationConfiguration> configs = new ArrayList<>();

        for (Object o : results) {
			if (o instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, Object> m = (Map<String, Object>) o;
				AssociationConfiguration associationConfig = new AssociationConfiguration();

				associationConfig.setAssociatedDataSourceId((Integer) m.get("ASSOCIATED_DATASOURCE_ID"));
				associationConfig.setPrimaryDataSourceId((Integer) m.get("PRIMARY_DATASOURCE_ID"));
				associationConfig.setLabel((String) m.get("Label"));
				associationConfig.setId((Integer) m.get("ID"));
				associationConfig.setType((String) m.get("Type"));
				associationConfig.setLastUpdateDate(((Timestamp)m.get("LASTUPDATEDATE")).getTime());
				// The stored text must equal an enum constant name exactly, for example "OTO" or
				// "MTO", or valueOf throws IllegalArgumentException.
				associationConfig.setCardinality(AssociationConfiguration.CardinalityEnum.valueOf((String) m.get("Cardinality")));

				// getId() is set above, so the column query uses the row's own id.
				List<Object> queryResults = runQuery(SQL_GET_ASSOCIATION_CONFIG_COLUMNS_BY_ID, new Object[]{associationConfig.getId()}, false, ASSOCIATION_COUMNS_COLUMN_NAMES, new String[]{});
				associationConfig.setColumns(new ArrayList<String>());

				for (Object colObj : queryResults) {
					if (colObj instanceof Map) {
						@SuppressWarnings("unchecked")
						Map<String,Object> colMap = (Map<String, Object>) colObj;
						String colName = (String) colMap.get("COLUMN_NAME");
						associationConfig.getColumns().add(colName);
					}
				}
				configs.add(associationConfig);
			}
        }
        
    	return configs;
    }
    
    public AssociationConfiguration getAssociationConfigById(int id) throws SQLException, NamingException, JdbcUpdateException{
    	List<Object> results = runQuery(SQL_GET_ASSOCIATION_BY_ID, new Object[]{new Integer(id)}, false,  ASSOCIATION_CONFIG_COLUMN_NAMES, new String[] {});
		
		List<AssociationConfiguration> configs = convertResultsToAssociationConfig(results);
    	
    	// Returns null both when no row matches and, in principle, when more than one does.
    	if (configs.size() == 1){
    		return configs.get(0);
    	}
    	
    	return null;
    }
    
    public AssociationConfiguration createAssociationConfig(AssociationConfiguration config) throws SQLException, NamingException, JdbcUpdateException{
    	
    	// The returned list is flat, one entry per requested key per generated-key row, so a
    	// single insert yields [id, lastUpdateDate] and index 0 is the id, index 1 the timestamp.
    	List<Object> configs = runQuery(SQL_CREATE_ASSOCIATION_CONFIG, new Object[] {config.getLabel(),config.getCardinality(),config.getPrimaryDataSourceId(),config.getAssociatedDataSourceId(),config.getType()}, true, null, new String[]{"id", "lastUpdateDate"});
    	if (configs.size() > 0){
    		// Unboxing requires the driver to return the id as an Integer.
    		int id = (int) configs.get(0);
			Long timeStamp = ((Timestamp) configs.get(1)).getTime();
    		config.setId(id);
    		config.setLastUpdateDate(timeStamp);

	    	// Each column insert runs in its own runQuery call and commits on its own, so a
	    	// failure partway leaves the configuration with only the earlier columns.
	    	for (String column : config.getColumns())
	    		runQuery(SQL_CREATE_ASSOCIATION_CONFIG_COLUMNS, new Object[] {column,config.getId()}, true, null, new String[]{});

			return config;
    	}
    	
    	// Reached only if the driver returns no generated keys; the config keeps its old id and
    	// its columns are not stored.
    	return config;
    }
    
    public AssociationConfiguration updateAssociationConfig(AssociationConfiguration config) throws SQLException, NamingException, JdbcUpdateException{
		// Example: a config read with lastUpdateDate 1000 binds the range 1000 to 1001 ms
		// inclusive, so the update matches only if the row still carries that timestamp. Primary
		// and associated datasource ids are not changed by this update.
		List<Object> updatedIds = runQuery(SQL_UPDATE_ASSOCIATION_CONFIG, new Object[] {config.getLabel(),config.getCardinality(), config.getType(), config.getId(), new Timestamp(config.getLastUpdateDate()), new Timestamp(config.getLastUpdateDate()+1)}, true, null, new String[]{"lastUpdateDate"});
		// The first generated value is taken as the row's new timestamp; callers need it for any
		// later update.
		Long timeStamp = ((Timestamp) updatedIds.get(0)).getTime();
		config.setLastUpdateDate(timeStamp);

		List<Object> existingConfigs = runQuery(SQL_GET_ASSOCIATION_CONFIG_COLUMNS_BY_ID, new Object[]{config.getId()}, false, ASSOCIATION_COUMNS_COLUMN_NAMES, new String[]{});
		// The delete runs only when column rows exist, because runQuery throws JdbcUpdateException
		// when an update touches zero rows.
		// The delete and the inserts share one connection and commit together.
		replaceConfigColumns(config.getId(), config.getColumns(), existingConfigs.size() > 0);

		return config;
    }
    
    /**
     * Replaces a configuration's column rows in one transaction: either the old rows are deleted
     * and all new ones inserted, or the rollback keeps the old set. An empty list with
     * deleteExisting true leaves the configuration with no columns.
     */
    private void replaceConfigColumns(int configId, List<String> columns, boolean deleteExisting) throws SQLException, NamingException, JdbcUpdateException {
    	Connection conn = null;
    	PreparedStatement stmt = null;
    	try{
    		conn = JdbcUtils.singleton().getDataSource().getConnection();
    		// Autocommit is turned off so the delete and every insert commit together at the end.
    		conn.setAutoCommit(false);
    		if (deleteExisting){
    			stmt = conn.prepareStatement(SQL_DELETE_CONFIG_COLUMNS);
    			stmt.setInt(1, configId);
    			stmt.executeUpdate();
    			stmt.close();
    			stmt = null;
    		}
    		// One prepared statement is reused for every column; only the bound values change per
    		// execution.
    		stmt = conn.prepareStatement(SQL_CREATE_ASSOCIATION_CONFIG_COLUMNS);
    		for (String column : columns){
    			stmt.setString(1, column);
    			stmt.setInt(2, configId);
    			stmt.executeUpdate();
    		}
    		conn.commit();
    	}catch(SQLException e){
    		try {
    			if (conn != null)
    				conn.rollback();
    		} catch (Exception re) {
    			logger.exception(this, "replaceConfigColumns", re);
    		}
    		// SQLState class "23" is the SQL standard integrity-constraint-violation class, such
    		// as a duplicate column name for this configuration.
    		if(e.getSQLState().startsWith("23")){
    			throw new JdbcUpdateException("Unable to update Duplicate Key :"+SQL_CREATE_ASSOCIATION_CONFIG_COLUMNS+" "+configId);
    		}else{
    			throw e;
    		}
    	}finally{
    		try {
    			if(stmt != null)
    				stmt.close();
    		} catch (Exception e) {
    			// Absorb - nowhere to go with exceptions when closing resources.
    		}
    		try{
    			if(conn != null)
    				conn.close();
    		}catch(Exception e){
    			logger.exception(this, "replaceConfigColumns", e);
    		}
    	}
    }
    
    public boolean deleteAssociationConfig(int id) throws SQLException, NamingException, JdbcUpdateException{
    	// Returns true or throws; a missing id updates zero rows, which runQuery reports as
    	// JdbcUpdateException. Only the Association_Configuration row is addressed by this
    	// statement.
    	runQuery(SQL_DELETE_ASSOCIATION_CONFIG_BY_ID, new Object[] {new Integer(id)}, true, null, new String[]{});
    	return true;
    }

	/**
	 * @throws SQLException
	 * @throws NamingException 
	 */
    private List<Object> runQuery(String query, Object[] parameters,boolean isUpdate, String[] columns, String[] generatedKeys) throws SQLException, NamingException, JdbcUpdateException {
    	String method = "runQuery";
    	List<Object> resultItems = new ArrayList<>();
    	Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
    	try{
    		logger.traceEntry(this, method);
	        
	    	conn = JdbcUtils.singleton().getDataSource().getConnection();
	    	// Passing the generated key names here makes the driver return those columns from
	    	// getGeneratedKeys; an empty array asks for none.
	    	stmt = conn.prepareStatement(query, generatedKeys);
	    	
	    	// Parameters are bound by runtime type, with JDBC indexes starting at 1.
	    	for (int i = 0; i < parameters.length; i++) {
	    		if (parameters[i] instanceof String){
	    			stmt.setString(i+1, (String) parameters[i]);
	    		}
	    		else if (parameters[i] instanceof Long){
	    			stmt.setLong(i+1, (Long) parameters[i]);
	    		}
	    		else if (parameters[i] instanceof AssociationConfiguration.CardinalityEnum){
	    			String card = ((AssociationConfiguration.CardinalityEnum) parameters[i]).toString();
	    			stmt.setString(i+1, card);
	    		}
	    		else if (parameters[i] instanceof Timestamp){
	    			stmt.setTimestamp(i+1, (Timestamp) parameters[i]);
	    		}
	    		else{
	    			// Any other parameter is unboxed as an int, so it must be a non-null Integer;
	    			// a null or another type throws.
	    			stmt.setInt(i+1, (int) parameters[i]);
	    		}
	        }
	    	
	    	// Updates run with autocommit off and commit only after the keys are read, so the row
	    	// count check and key retrieval happen before the change is committed.
	    	if (isUpdate){
	    		conn.setAutoCommit(false);

	    		// Zero affected rows means the id did not exist or, for lock-checked updates, the
	    		// timestamp no longer matched.
	    		int updatedRows = stmt.executeUpdate();
    			if (updatedRows == 0){
    				throw new JdbcUpdateException("unable to update item "+query+" "+parameters);
    			}
    			// Keys are appended in generatedKeys order for each key row, which is why callers
    			// index the result by position.
    			rs = stmt.getGeneratedKeys();
    			while (rs.next())
    				for (String generatedKey : generatedKeys)
    					resultItems.add(rs.getObject(generatedKey));

    			conn.commit();
	    	}
	    	else{
    			// Query path: columns must name every label to read, and each row becomes a new
    			// HashMap with one entry per name.
    			rs = stmt.executeQuery();
    			while (rs.next()) {
    				HashMap<String, Object> row = new HashMap<>();
    				for (String column : columns) {
    					Object col = rs.getObject(column);
    					row.put(column,col);
    				}
    				resultItems.add(row);
    			}
	    	}
    		return resultItems;
    	}catch(SQLException e){
    		// Check if seqException is for integrity constraint violation. If so
			// throw new duplicate item exception. Otherwise just throw SQLException.
			if(e.getSQLState().startsWith("23")){
				// The message concatenates the array reference, not its contents.
				throw new JdbcUpdateException("Unable to update Duplicate Key :"+query+" "+parameters);
			}else{
				throw e;
			}
		}finally{
			//Clean up database resources.
			try {
				// Resources close in reverse order of opening, each in its own try, so one failing
				// close does not stop the others.
				if(rs != null){
					rs.close();
					rs = null;
				}
			} catch (Exception e) {
				// Absorb - nowhere to go with exceptions when closing resources.
			}
			try {
				if(stmt != null){
					stmt.close();
					stmt = null;
				}
			} catch (Exception e) {
				// Absorb - nowhere to go with exceptions when closing resources.
			}
			try{
				if(conn != null){
					conn.close();
					conn = null;
				}
			}catch(Exception e){
				logger.exception(this, method, e);
			}
			logger.traceExit(this, method);
		}
    }
    
    public DatasourceAssociation getDataSourceAssociationById(int id) throws SQLException, NamingException, JdbcUpdateException{
    	String query = SQL_GET_ALL_DATASOURCE_ASSOCIATIONS_BY_ID;
    	List<Object> params = new ArrayList<>();
    	params.add(id);
    	List<Object> result = runQuery(query,params.toArray(),false, DATASOURCE_ASSOCIATION_COLUMN_NAMES, new String[] {});
    	// Only the first converted association is returned; an empty result gives null.
    	if (result.size() > 0)
    		return convertResultsToAssociation(result).get(0);
    	
    	return null;
    }
    
    /**
     * Each argument equal to zero is left out of the filter. For example, (2, 0, 5, 77) yields "
     * PRIMARY_DATASOURCE_ID=? and  ASSOCIATED_DATASOURCE_ID=? and  ASSOCIATED_OBJECT_ID=?" with
     * params [2, 5, 77]; the long ids bind through setLong.
     */
    public List<DatasourceAssociation> getAllDataSourceAssociations(int primaryDsId, long primaryObjectId, int associatedDsId, long secondaryObjectId) throws SQLException, NamingException, JdbcUpdateException{
    	String query = SQL_GET_ALL_DATASOURCE_ASSOCIATIONS;
    	String filter = "";
    	List<Object> params = new ArrayList<>();
    	if (primaryDsId != 0){
    		filter += " PRIMARY_DATASOURCE_ID=?";
    		params.add(primaryDsId);
    	}
    	if (associatedDsId != 0){
    		if (!filter.isEmpty())
    			filter += " and ";
    		filter += " ASSOCIATED_DATASOURCE_ID=?";
    		params.add(associatedDsId);
    	}
    	if (primaryObjectId != 0){
    		if (!filter.isEmpty())
    			filter += " and ";
    		filter += " PRIMARY_OBJECT_ID=?";
    		params.add(primaryObjectId);
    	}
    	if (secondaryObjectId != 0){
    		if (!filter.isEmpty())
    			filter += " and ";
    		filter += " ASSOCIATED_OBJECT_ID=?";
    		params.add(secondaryObjectId);
    	}
		if (!filter.isEmpty())
			query += " where "+filter;
    	List<Object> result = runQuery(query,params.toArray(),false, DATASOURCE_ASSOCIATION_COLUMN_NAMES, new String[] {});
    	return convertResultsToAssociation(result);
    }
    
    /**
     * Returns true or throws JdbcUpdateException when no association has this id.
     */
    public boolean deleteDataSourceAssociationById(int id) throws JdbcUpdateException, SQLException, NamingException {
    	runQuery(SQL_DELETE_DATASOURCE_ASSOCIATION_BY_ID, new Object[] {new Integer(id)}, true, null, new String[]{});
    	return true;
    }

    public DatasourceAssociation createDatasourceAssociation(DatasourceAssociation assoc) throws SQLException, NamingException, JdbcUpdateException{
    	AssociationConfiguration config = getAssociationConfigById(assoc.getAssociationConfigId());
    	// The association must name an existing configuration whose primary and associated
    	// datasource ids both match its own; otherwise the method throws below. Null ids on either
    	// object throw NullPointerException on intValue().
    	if (config != null && config.getAssociatedDataSourceId().intValue() == assoc.getAssociatedDataSourceId().intValue() && config.getPrimaryDataSourceId().intValue() == assoc.getPrimaryDataSourceId().intValue()){
    		
    		if (config.getCardinality() == AssociationConfiguration.CardinalityEnum.OTO){ // Enforce one to one
    			// The first query finds any association that already uses this associated object
    			// for the datasource pair, whatever the primary object is.
    			List<DatasourceAssociation> existingAssociationsFromAssocToPrim = getAllDataSourceAssociations(assoc.getPrimaryDataSourceId(), 0, assoc.getAssociatedDataSourceId(), assoc.getAssociatedObjectId());
    			// The second query finds any association that already uses this primary object for
    			// the datasource pair. Either hit rejects the insert, so each object may take part
    			// in at most one pair.
    			List<DatasourceAssociation> existingAssociationsFromPrimToAssoc = getAllDataSourceAssociations(assoc.getPrimaryDataSourceId(), assoc.getPrimaryObjectId(), assoc.getAssociatedDataSourceId(),0);
    			if (existingAssociationsFromAssocToPrim.size() != 0 || existingAssociationsFromPrimToAssoc.size() != 0)
    				throw new JdbcUpdateException("One-To-One Cardinality does not allow for more than one association for the specified datasource");
    		}
    		else if (config.getCardinality() == AssociationConfiguration.CardinalityEnum.MTO) // Enforce m to one
    			{
    			// Only the associated object is checked here: if it already appears for this
    			// datasource pair the insert is refused, while the primary object may repeat.
    			// Cardinalities other than OTO and MTO are not checked.
    			List<DatasourceAssociation> existingAssociations = getAllDataSourceAssociations(assoc.getPrimaryDataSourceId(), 0, assoc.getAssociatedDataSourceId(), assoc.getAssociatedObjectId()); 
    			if (existingAssociations.size() > 0)
    				throw new JdbcUpdateException("Many-To-One Cardinality does not allow for more than one association for the specified datasource");			
    			}
    		
    		// The checks and the insert use separate connections, so two concurrent creates can
    		// both pass the checks before either inserts.
    		List<Object> configs = runQuery(SQL_CREATE_DATASOURCE_ASSOCIATION, new Object[] {assoc.getPrimaryDataSourceId(),assoc.getPrimaryObjectId(),assoc.getAssociatedDataSourceId(),assoc.getAssociatedObjectId(),assoc.getAssociationConfigId()}, true, null, new String[]{"id", "lastUpdateDate"});
	    	// As with configurations, index 0 of the generated keys is the new id and index 1 its
	    	// timestamp.
	    	if (configs.size() > 0){
	    		int id = (int) configs.get(0);
				Long timeStamp = ((Timestamp) configs.get(1)).getTime();
	    		assoc.setId(id);
	    		assoc.setLastUpdateDate(timeStamp);
	    	}
	    	
	    	return assoc;
    	}
    	
    	throw new JdbcUpdateException("The supplied configuration does not match the association data");
    }

    public DatasourceAssociation updateDatasourceAssociation(DatasourceAssociation config) throws SQLException, NamingException, JdbcUpdateException{
		// Uses the same timestamp range lock as updateAssociationConfig; the configuration match
		// and cardinality checks in createDatasourceAssociation are not applied to the new values.
		List<Object> updatedIds = runQuery(SQL_UPDATE_DATASOURCE_ASSOCIATION, new Object[] {config.getPrimaryDataSourceId(),config.getPrimaryObjectId(), config.getAssociatedDataSourceId(), config.getAssociatedObjectId(), config.getAssociationConfigId(), config.getId(), new Timestamp(config.getLastUpdateDate()),new Timestamp(config.getLastUpdateDate()+1)}, true, null, new String[]{"lastUpdateDate"});
		Long timeStamp = ((Timestamp) updatedIds.get(0)).getTime();
		config.setLastUpdateDate(timeStamp);
		
		return config;
    }
}
