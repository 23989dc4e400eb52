/*
 * Fills in the sequence of page hierarchy entries before the inherited create and update run, and
 * touches the parent entry before a delete. Create sets a missing sequence to 0. Update reads the
 * stored sequence by page_hierarchy_id, so an update that omits the sequence keeps the value
 * already stored. Delete first runs a no-op update on the parent row of the entry named in the
 * body, then calls the inherited delete. Update and delete each open and close their own
 * connections before they delegate.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.impl.UpdateRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * PageHierarchy Service implementation class
 * 
 */
public class PageHierarchyServicePlusImpl extends DefaultServiceImpl {
	public static final String COPYRIGHT = "\n" +
			"\n" +
			"Licensed Materials - Property of Exampleco\n" +
			"\n" +
			"5725-W39\n" +
			"\n" +
			"(C) Copyright Exampleco 2014, 2016  All Rights Reserved\n" +
			"\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleco.\n" +
	"\n";
	/**
	 * @see com.ibm.ife.service.impl.DefaultServiceImpl#doCreate(com.ibm.ife.service.impl.CreateRequest, com.ibm.ife.service.impl.Response)
	 */
	@Override
	public void doCreate(CreateRequest request, Response response) {
		List<TypedMap> createitems = request.getBody();
		// Items are changed in place in the request body, so the inherited create sees the
		// defaults.
		for (int i=0;i<createitems.size();i++) {
			TypedMap createitem = createitems.get(i);
			
			if (createitem.get("sequence")==null) {
				// Only a null sequence is replaced; an explicit 0 or any other number is kept.
				createitem.put("sequence", 0);
			}
		}
		super.doCreate(request, response);
	}

	/**
	 * @see com.ibm.ife.service.impl.DefaultServiceImpl#doUpdate(com.ibm.ife.service.impl.UpdateRequest, com.ibm.ife.service.impl.Response)
	 */
	@Override
	@SuppressWarnings("resource")
	public void doUpdate(UpdateRequest request, Response response) {
		List<TypedMap> updateitems = request.getBody();
		Connection connection = null;
		NamedParameterResultSet result = null;
		ResultSet resultSet = null;
		for (int i=0;i<updateitems.size();i++) {
			TypedMap updateitem = updateitems.get(i);
			// Items that already carry a sequence skip the lookup and keep their own value.
			if (updateitem.get("sequence")==null) {
				// Stays 0 when no stored row matches the id, so an update for an unknown entry
				// gets sequence 0.
				int oldSequence=0;
				try{
					String getSequence = "select sequence from cfg.page_hierarchy_plus where page_hierarchy_id = :page_hierarchy_id";
					connection = request.getDataSource().getConnection();
					DBUtil util = DBUtil.getInstance(connection);
					Query query = new Query();
					// The whole item is the source of named parameters, so its page_hierarchy_id
					// fills :page_hierarchy_id.
					query.setNamedParameters(updateitem);
					query.setPropertyDefinitions(request.getPropertyDefinitions());
					query.setSql(getSequence);
					query.setFilter(null);
					result = util.query(connection,query);
					resultSet = result.getResultSet();
					// Only the first matching row is read.
					if(resultSet.next()){
						oldSequence = (Integer) resultSet.getInt("sequence");
					}
				} catch (SQLException e) {
					// Lookup errors are logged and stop the update.
					e.printStackTrace();
					throw new ServiceException(e);
				} catch (NamingException e) {
					e.printStackTrace();
					throw new ServiceException(e);
				} finally{
					// A new connection is opened for each item that lacks a sequence, so this
					// finally block closes the result set, its wrapper and the connection once per
					// such item.
					if(resultSet != null){
						try {
							resultSet.close();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
					if(result != null){
						result.close();
					}
					if (connection != null) {
						try {
							connection.close();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}			
				// Written back into the body so the inherited update stores the same sequence it
				// read.
				updateitem.put("sequence",oldSequence);
			}	
		}
		super.doUpdate(request, response);
	}
	
	/**
	 * @see com.ibm.ife.service.impl.DefaultServiceImpl#doDelete(com.ibm.ife.service.impl.DeleteRequest, com.ibm.ife.service.impl.Response)
	 */
	@Override
	public void doDelete(DeleteRequest request, Response response) {
		Connection connection = null;
		try {
			connection = request.getDataSource().getConnection();
			DBUtil util = DBUtil.getInstance(connection);
			// touch the parent row of the entry before deleting the entry
			String sql = "update cfg.page_hierarchy_plus set description = description where page_hierarchy_id in (select parent_id from cfg.page_hierarchy_plus where page_hierarchy_id = :page_hierarchy_id )";
			// Setting description to itself changes no data but still updates the parent row; the
			// body supplies :page_hierarchy_id. An entry whose parent_id is null matches no row in
			// the IN clause, so nothing is touched for it.
			util.update(connection,sql,request.getBody(),request.getPropertyDefinitions());
		} catch (Exception e) {
			// Any failure here stops the request before the inherited delete runs.
			e.printStackTrace();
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
		// Runs only after the parent update succeeded and its connection was closed.
		super.doDelete(request, response);
	}

}
