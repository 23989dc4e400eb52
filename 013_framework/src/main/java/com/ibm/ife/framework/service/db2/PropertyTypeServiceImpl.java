/*
 * Creates and deletes property type rows in CIM.PROPERTYTYPE and, with them, the matching columns
 * in each resource type's own table, all inside the request's UserTransaction. On create, each
 * body row is checked for a code that is unique per resource type, both within the batch and
 * against the database. Its property type is then validated, falling back to one derived from its
 * dataType, and the row is tagged with its table name. The rows are then inserted and the columns
 * created, and the transaction is committed. On delete, each id is resolved to its column and
 * resource type, the columns are dropped, then the rows are deleted. Both paths reorganise the
 * touched tables only after commit.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.Response;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

public class PropertyTypeServiceImpl extends DefaultServiceImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725-W39\n\n" + "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";


	/**
	 * Matched case-insensitively by validatPropertyType, so "string" passes as well as "String".
	 */
	private static String supportedPropertyType[] = {"Array", "Binary", "Boolean", "Date", "Geometry", "I18NString", "Number",
		"Object", "String", "Time", "Timestamp"};
	/**
	 * Column data type to property type, used only when a row gives no propertyType. Lookup is
	 * exact and case-sensitive: "VARCHAR" yields "String", while "varchar" or an unlisted type
	 * yields null, which then fails validation with a "null is not supported" error.
	 */
	private static Map<String, String> supportedDataTypePropertyType = new HashMap<String, String>();
	static {
		supportedDataTypePropertyType.put("VARCHAR", "String");
		supportedDataTypePropertyType.put("CHARACTER", "String");
		supportedDataTypePropertyType.put("INTEGER", "Number");
		supportedDataTypePropertyType.put("DECIMAL", "Number");
		supportedDataTypePropertyType.put("DOUBLE", "Number");
		supportedDataTypePropertyType.put("DATE", "Date");
		supportedDataTypePropertyType.put("TIME", "Time");
		supportedDataTypePropertyType.put("TIMESTAMP", "Timestamp");
		supportedDataTypePropertyType.put("CLOB", "Object");
	}
	
	private ColumnServiceUtils columnUtils = new ColumnServiceUtils();
	
	/**
	 * Validates every row before any write, so one bad row rejects the whole batch with nothing
	 * inserted. Service exceptions are rethrown after rollback; any other exception is rolled back
	 * and wrapped in a ServiceException.
	 */
	@Override
	public void doCreate(CreateRequest request, Response response) {
		String createResouceTypeRowSql = request.getCreateStatement();
		List<TypedMap> body = request.getBody();
		UserTransaction tx = request.getUserTransaction();
		Connection connection = null;
		String[] tables = null;
		// Keys look like "7:temp" (resourceType 7, code temp). This catches duplicates within the
		// request, which the database check cannot see because nothing is inserted until after the
		// loop.
		Set<String> batchCodes = new HashSet<String>();
		try {
			tx.begin();
			connection = request.getDataSource().getConnection();
			for (int i = 0; i < body.size(); i++) {
				TypedMap map = body.get(i);
				String code = (String) map.get("code");
				// The value must be a Long; a missing value or another numeric type throws here
				// and ends up wrapped by the generic catch.
				long resourceType = (Long)map.get("resourceType");
				if(!batchCodes.add(resourceType + ":" + code) || isCodeExist(code, resourceType, connection)){
			        throw new BadRequestException("Ontology_Code_Exists_Error:code already exists.");
				}
				String tableName = getTableNameByResourceType(resourceType, connection);
				// the rows share one set of definitions: the property is added once
				if (i == 0) map.getPropertyDefinitions().addProperty("tableName", "String");
				map.put("tableName", tableName);
				String propertyType = (String)map.get("propertyType");
				// fall back to the type derived from the column data type
				if(propertyType == null || propertyType.isEmpty()){
					map.put("propertyType", supportedDataTypePropertyType.get(map.get("dataType")));
					propertyType = (String)map.get("propertyType");
				}
		        boolean isSupported = validatPropertyType(propertyType);
		        if(!isSupported){
		        	throw new BadRequestException("Ontology_Property_Type_Error:" + propertyType + " is not supported property type.");
		        }
			}
			// Insert and column creation both run before commit, so an exception from either
			// reaches the rollback below.
			DBUtil util = DBUtil.getInstance(connection);
			util.update(connection, createResouceTypeRowSql, body, request.getPropertyDefinitions());
			tables = columnUtils.createColumns(body, connection);
			tx.commit();
			
			// Runs after commit, outside the transaction; if it fails, the committed rows stay and
			// the error is still rethrown.
			columnUtils.reorgTables(connection, tables);
		} catch (ServiceException e) {
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new ServiceException(e);
		} finally {
			// Runs on every path, including validation failures, so the connection is always
			// released.
			if (connection != null) {
                try {
                	connection.close();
                } catch (SQLException e) {
                	e.printStackTrace();
                }
            }
		}

	}
	
	/**
	 * Each row must carry an id; tableName and column are added to it so the column utilities and
	 * the delete statement can use them. Columns are dropped before the rows are deleted, and both
	 * happen before commit.
	 */
	@Override
	public void doDelete(DeleteRequest request, Response response) {
		String sql = request.getDeleteStatement();
		List<TypedMap> body = request.getBody();
		UserTransaction tx = request.getUserTransaction();
		Connection connection = null;
		try {
			tx.begin();
			connection = request.getDataSource().getConnection();
			for (int i = 0; i < body.size(); i++) {
				TypedMap map = body.get(i);
				if(map.get("id")==null)
					throw new BadRequestException("Id can not be null.");
				// Accepts any id type whose text is a number, e.g. Integer 5 or "5".
				long propertyId = Long.valueOf(map.get("id").toString());
				// For an unknown id the map is empty, so parsing the missing resourceType below
				// throws and the request is rolled back.
				Map<String,String> propertyInfo = getPropertyByPropertyId(propertyId,connection);
				String column = propertyInfo.get("column");
				String resourceType = propertyInfo.get("resourceType");
				String tableName = getTableNameByResourceType(Long.parseLong(resourceType), connection);
				// the rows share one set of definitions: the property is added once
				if (i == 0) map.getPropertyDefinitions().addProperty("tableName", "String");
				map.put("column", column);
				map.put("tableName", tableName);
			}
			String[] tables = columnUtils.deleteColumns(body, connection);
			DBUtil util = DBUtil.getInstance(connection);
			util.update(connection, sql, body, request.getPropertyDefinitions());
			tx.commit();
			columnUtils.reorgTables(connection, tables);
		} catch (ServiceException e) {
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new ServiceException(e);
		} finally {
			if (connection != null) {
                try {
                	connection.close();
                } catch (SQLException e) {
                	e.printStackTrace();
                }
            }
		}
	}
	
	/**
	 * Returns column and resourceType, the latter as a decimal string. With no matching row the
	 * map is empty, and if several rows match the last one wins. A query error is printed and
	 * yields null.
	 */
	private HashMap<String,String> getPropertyByPropertyId(long propertyId, Connection connection){
		HashMap<String,String> property = new HashMap<String,String>();
		String sql = "select column, resourceType, id from CIM.PROPERTYTYPE where ID=?";
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.prepareStatement(sql);
			statement.setLong(1, propertyId);
			rs = statement.executeQuery();
			while (rs.next()) {
				System.out.println("column" + rs.getString("column"));
				System.out.println("resourceType" + rs.getLong("resourceType") + "");
		    	System.out.println("ID:" + rs.getLong("id")+ "");
		    	property.put("column", rs.getString("column"));
		    	property.put("resourceType", (rs.getLong("resourceType") + ""));
		    }
			return property;
		} catch (SQLException e) {
	        e.printStackTrace();  
	        return null;
	    } finally {
	    	if (rs != null) {
                try {
                	rs.close();
                } catch (SQLException e) {
                	e.printStackTrace();
                }
            }
	    	if (statement != null) {
	                try {
	                	statement.close();
	                } catch (SQLException e) {
	                	e.printStackTrace();
	                }
	            }
		}
	}
	
	/**
	 * Returns the table of the resource type. A query error, or no matching row, throws a ServiceException.
	 */
	private String getTableNameByResourceType(long resourceTypeId, Connection connection){
		// The id is a long, so only digits are joined into the statement text.
		String sql = "select table from CIM.resourcetype where id=" + resourceTypeId;
		Statement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.createStatement();
			rs = statement.executeQuery(sql);
			rs.next();
			return rs.getString("table");
		} catch (SQLException e) {
	        e.printStackTrace();  
	        throw new ServiceException(e);
	    } finally {
	    	if (rs != null) {
                try {
                	rs.close();
                } catch (SQLException e) {
                	e.printStackTrace();
                }
            }
	    	if (statement != null) {
	                try {
	                	statement.close();
	                } catch (SQLException e) {
	                	e.printStackTrace();
	                }
	            }
		}
	}
	
	/**
	 * Linear scan over the supported list; a null type matches nothing and returns false.
	 */
	private boolean validatPropertyType(String propertyType){
		for(int i=0;i<supportedPropertyType.length;i++){
			if(supportedPropertyType[i].equalsIgnoreCase(propertyType))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Any matching row counts as a duplicate. SQL errors are passed on to doCreate, whose generic
	 * catch wraps them.
	 */
	private boolean isCodeExist(String code, long resourceType, Connection connection) throws SQLException{
		PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = connection.prepareStatement("select * from CIM.PROPERTYTYPE where CODE = ? and RESOURCETYPE = ?");
            stat.setString(1, code);
            stat.setLong(2, resourceType);
            rs = stat.executeQuery();
            if (rs.next()) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                	e.printStackTrace();
                }
            }
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                	e.printStackTrace();
                }
            }
        }
	}
	
}
