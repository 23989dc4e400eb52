/*
 * Handles create and delete requests for table columns, where each body row names a schema
 * (tbcreator), a table (tbname) and a column (name). Each handler starts the request's user
 * transaction, checks every row against the catalog through ColumnServiceUtils, and rewrites the
 * row into the keys that class reads. It then runs the batched ALTER TABLE, commits, and
 * reorganizes the touched tables. Failures roll back and surface as ServiceException, and the
 * connection from the request's data source is closed at the end.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.Response;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * This service is used to create/delete columns in tables. Internally it uses the db2-specific APIs.
 */
public class MeasurementColumnsServiceImpl extends DefaultServiceImpl {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-W39\n\n(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
	
	/**
	 * A single helper with no per-instance state, shared by both handlers.
	 */
	private ColumnServiceUtils columnUtils = new ColumnServiceUtils();
	
	/**
	 * Every row is validated and rewritten before createColumns runs, so an invalid row anywhere
	 * stops the whole request before any ALTER is sent.
	 */
	@Override
	public void doCreate(CreateRequest request, Response response) {
		List<TypedMap> body = request.getBody();
		
		UserTransaction tx = request.getUserTransaction();
		
		Connection connection = null;
		try {
			tx.begin();
			connection = request.getDataSource().getConnection();
			for(int i=0;i<body.size();i++){
				TypedMap map = body.get(i);
				String tbcreator = (String)map.get("tbcreator");
				// tbcreator is trimmed but tbname is not; e.g. ' S ' and 'T' give S.T.
				String tableName = tbcreator.trim() + "." + (String)map.get("tbname");
				//Validate schemas
				if(!columnUtils.validateTableName(tableName)){
					throw new BadRequestException("tableName "+tableName+" is invalidate.");
				}
				
				//Validate table exist
				if(!columnUtils.isTableExist(tableName,connection)){
					throw new BadRequestException("table "+tableName+" is not exist.");
				}
				
				// Only Y and N set allowNull, and createColumns needs it set to unbox it.
				String nulls = (String)map.get("nulls");
				
				// Request fields are copied under the keys createColumns reads: name to column,
				// coltype to dataType, default to defaultValue. length and scale must already be
				// in the map as Long.
				// the rows share one set of definitions: the properties are added once
				if (i == 0) {
					map.getPropertyDefinitions().addProperty("tableName", "String");
					map.getPropertyDefinitions().addProperty("column", "String");
					map.getPropertyDefinitions().addProperty("dataType", "String");
					map.getPropertyDefinitions().addProperty("allowNull", "Boolean");
					map.getPropertyDefinitions().addProperty("defaultValue", "String");
				}
				// This upper-cased qualified name is the one createColumns checks, alters and
				// returns for reorganization.
				map.put("tableName", tableName.toUpperCase());
				map.put("column", (String)map.get("name"));
				map.put("dataType", (String)map.get("coltype"));
				map.put("defaultValue", (String)map.get("default"));
				if(nulls.equals("Y")){
					map.put("allowNull", true);
				}else if(nulls.equals("N")){
					map.put("allowNull", false);
				}
			}
			
			String[] tables = columnUtils.createColumns(body,connection);
			// The commit comes before the reorg, so the ALTERs are committed first. SQL errors
			// during the reorg are printed inside reorgTables and never reach the rollback below.
			tx.commit();
			
			columnUtils.reorgTables(connection, tables);
			
		}catch(com.ibm.ife.service.exceptions.ServiceException e){
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new com.ibm.ife.service.exceptions.ServiceException(e);
		}finally{
			if(connection!=null){
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Follows the same flow as doCreate, but each row's column is also checked against the name
	 * pattern and the catalog before its drop is queued.
	 */
	@Override
	public void doDelete(DeleteRequest request, Response response) {
		List<TypedMap> body = request.getBody();
		UserTransaction tx = request.getUserTransaction();
		Connection connection = null;
		try {
			tx.begin();
			connection = request.getDataSource().getConnection();
			for(int i=0;i<body.size();i++){
				TypedMap map = body.get(i);
				String tbcreator = (String)map.get("tbcreator");
				String tableName = tbcreator.trim() + "." + (String)map.get("tbname");
				if(!columnUtils.validateTableName(tableName)){
					throw new BadRequestException("tableName "+tableName+" is invalidate.");
				}
				
				if(!columnUtils.isTableExist(tableName,connection)){
					throw new BadRequestException("table "+tableName+" is not exist.");
				}
				
				String columnName = (String)map.get("name");
				// The name is trimmed only for the pattern check; the untrimmed value goes to the
				// catalog lookup and into the DROP statement.
				if(!columnUtils.validatColumnName(columnName.trim())){
					throw new BadRequestException("Ontology_Column_Invalid_Error:invalidate column name.");
				}
				if(!columnUtils.isColumnExist(columnName,tableName,connection)){
					throw new BadRequestException("Ontology_Column_Invalid_Error:invalidate column name.");
				}
				if (i == 0) {
					map.getPropertyDefinitions().addProperty("tableName", "String");
					map.getPropertyDefinitions().addProperty("column", "String");
				}
				map.put("tableName", tableName.toUpperCase());
				map.put("column", columnName);
			}
			
			String[] tables = columnUtils.deleteColumns(body,connection);
			tx.commit();
			// The reorg runs after the commit and also closes this connection.
			columnUtils.reorgTables(connection, tables);
			
		} catch(com.ibm.ife.service.exceptions.ServiceException e){
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new com.ibm.ife.service.exceptions.ServiceException(e);
		}finally{
			if(connection!=null){
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
