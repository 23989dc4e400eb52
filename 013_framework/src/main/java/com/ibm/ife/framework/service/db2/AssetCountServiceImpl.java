/*
 * Answers a GET with a single summed row count for one resource type, found through the "code"
 * named parameter. doGet opens one connection and resolves the code to an id. It reads the
 * reading-table names from CIM.READINGTABLE and formats them, together with fixed per-table count
 * queries, into one UNION wrapped in sum(count). The SQL is then run through DBUtil and Query, and
 * the result set and connection are closed in finally.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Counts the rows of the reading tables, measurements, terminals,
 * connectivity nodes, locations, poles and resources that belong to the
 * resource type given by the "code" parameter.
 */

public class AssetCountServiceImpl extends DefaultServiceImpl {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Materials - Property of Acme Systems" + //$NON-NLS-1$
			"\n\n" + //$NON-NLS-1$
			"5725-W39" + //$NON-NLS-1$
			"\n\n" + //$NON-NLS-1$
			"(C) Copyright Acme Systems 2014, 2016  All Rights Reserved" + //$NON-NLS-1$
			"\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." + "\n\n"; //$NON-NLS-1$
	
	/**
	 * The "code" parameter must be non-null and non-empty, otherwise BadRequestException is thrown
	 * before any connection is opened.
	 */
	public void doGet( GetRequest request, Response response ) {
		
		//No filters are applied for this query.
		Query query = new Query( request );

		Connection connection = null;
		String code = (String) request.getNamedParameters().get("code");
		if(code == null || "".equals(code)) {
			throw new BadRequestException("code can't be null!");
		}
		NamedParameterResultSet result = null;
		
		try {
			connection = request.getDataSource().getConnection();
			// An unknown code gives -1. The query still runs with resourcetype -1 and returns a
			// sum instead of failing.
			int resourceType = getResourceTypeByCode(connection, code);

			//第一步，得到所有的表，表名为READINGTABLE，并格式化需要查询的读数表的SQL语句
			String measurementTemplate = " select '%1$s' as tablename , count(*) count from %1$s  " +
											" where  measurement in ( select m.oid  from cim.measurement m " + 
											 "  left join cim.resource r on r.oid = m.resource where r.resourceType = %2$s ) ";
			ArrayList<String> readingTables = getAllReadingTable(connection);
			String deleteReadingDate = "";
			// Joins one formatted count select per reading table, with "union" only between
			// entries. For tables A and B: i=0 appends the select for A, then i=1 appends "union"
			// followed by the select for B. The template's leading and trailing spaces keep the
			// keyword separated.
			for(int i = 0; i <readingTables.size(); i++) {
				String readingTable = readingTables.get(i);
				if( i != 0 ) {
					deleteReadingDate += "union";
				}
				deleteReadingDate += String.format(measurementTemplate, readingTable, resourceType);
			}			
			
			// The "union" after %1$s is added only when reading tables exist. With none, %1$s is
			// empty and the inner query starts directly at the MEASUREMENT select. Each branch
			// carries a distinct tablename literal, so UNION does not merge any two branch rows.
			String sql=" select sum(count) count from( %1$s" +
						(readingTables.isEmpty() ? "" : " union") +
						" select 'MEASUREMENT' as tablename, count(*) count from  cim.measurement" +
				        " where resource in (select oid from cim.resource where resourcetype = %2$s ) " + 
				        " union" +
				 		" select 'TERMINAL' as tablename, count(*) count from  CIM.TERMINAL" +
				 		" where RESOURCE in (select oid from cim.resource where resourcetype = %2$s ) " + 
						" union" +
						" select 'CONNECTIVITYNODE' as tablename, count(*) count from  CIM.CONNECTIVITYNODE" +
						" where CONTAINER in (select oid from cim.resource where resourcetype = %2$s ) " + 
						" union" +
				        " select 'LOCATION' as tablename, count(*) count from  cim.LOCATION" +
				        " where OID in (select location from cim.resource where resourcetype = %2$s ) " + 
						" union" +
				 		" select 'POLE' as tablename, count(*) count from  CIM.POLE" +
						" where oid in (select oid from cim.resource where resourcetype = %2$s ) " +
						" union" +
						" select 'RESOURCE' as tablename, count(*) count from  CIM.RESOURCE" +
						" where oid in (select oid from cim.resource where resourcetype = %2$s )) ";
			// %1$s takes the reading-table union and %2$s takes the resource type id, which is
			// repeated in every subquery.
			sql = String.format(sql, deleteReadingDate, resourceType);

			DBUtil util = DBUtil.getInstance( connection );
			query.setSql( sql );
			query.setFilter( null );
			

			// When a range is requested, the count of query rows (one, because of the outer sum)
			// is set as the response range before the rows are fetched.
			if ( request.hasRange() ) {
				int count = util.queryCount( connection, query );
				response.setResponseRange( count, request.getRangeStart(), request.getRangeEnd() );
			}
			
			result = util.query( connection, query );
			while ( result.next() ) {
				TypedMap initialResult = result.getRow();
				response.addRow( initialResult );
			}
				
		} catch ( Exception e ) {
			// Every failure inside the try, including SQLException from the helpers, is wrapped in
			// ServiceException. The finally block still closes the result and the connection.
			throw new ServiceException( e );
		} finally {
			if (result != null)
				result.close();
			
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}
	}

	//查询数据库中所有的READINGTABLE表,得到表的集合
	private ArrayList<String> getAllReadingTable(Connection connection) throws SQLException{
		// Names are collected in query order. The list is empty when CIM.READINGTABLE has no rows.
		ArrayList<String> tableName = new ArrayList<String>();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement("SELECT TABLENAME FROM CIM.READINGTABLE");
			rs = stat.executeQuery();
			while(rs.next()) {
				tableName.add(rs.getString("TABLENAME"));
			}
		} catch (SQLException e) {
			// A query failure is rethrown unchanged. Close failures in finally are only printed,
			// so they cannot hide the result or the original exception.
			throw e;
		}  finally {
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(stat != null){
				try {
					stat.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}		
		return tableName;
	}
	
	//查询数据库中对应 的ResourceType ID
	private int getResourceTypeByCode(Connection connection, String code) throws SQLException{
		// Returns the id of the first row whose code matches, or -1 when none does. The code is
		// bound as a parameter.
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement("select id from cim.resourcetype where code = ?");
			stat.setString(1, code);
			rs = stat.executeQuery();
			if(rs.next()) {
				return rs.getInt("id");
			}else{
				return -1;
			}
		} catch (SQLException e) {
			throw e;
		}  finally {
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if(stat != null){
				try {
					stat.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}			
	}
}
