/*
 * Finds which page resources the current user may read, based on the user's groups.
 * getCurrentUserAndGroup reads the user id and groups from SecurityHelper into a UserAndGroup,
 * which either lookup then takes. getAccessiblePagesFromJSON filters the loaded access-control
 * configuration, while getAccessiblePages queries CFG.ACCESS_CONTROL through the request's data
 * source. Both keep entries of resource type 1 with read access 1 and return their resource ids.
 */
package com.ibm.ife.framework.utils;

import com.ibm.ife.configuration.AccessControlConfiguration;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.security.SecurityHelper;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessControl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Builds a new instance on each call and does not cache it. Any exception during construction
	 * is rethrown wrapped in ServiceException.
	 */
	public static AccessControl getInstance()  {
		try {
			AccessControl instance = new AccessControl();

			return instance;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * The placeholder list is discarded, since the list from SecurityHelper replaces it and the
	 * UserAndGroup constructor copies its entries.
	 */
	public UserAndGroup getCurrentUserAndGroup() throws ServiceException {
		String username = SecurityHelper.getInstance().getUserId();
		List<String> groupNames = new ArrayList<String>();

		groupNames = SecurityHelper.getInstance().getGroups();

		return new UserAndGroup(username, groupNames);
	}

	public List<String> getAccessiblePagesFromJSON(UserAndGroup userAndGroup) {
		List<String> groupNames = userAndGroup.getGroupNames();
		List<String> pageList = new ArrayList<String>();
		AccessControlConfiguration acc = AccessControlConfiguration.getInstance();
		Map<String, String> filterParameters = new HashMap<String, String>();
		filterParameters.put("resource_type", "1");
		filterParameters.put("r_access", "1");
		JSONArray configuration = acc.filter(filterParameters);		
		
		JSONArray configurationByGroup = new JSONArray();
		
		// An entry is added once for each matching group name. For example, groups [users, users]
		// and one "users" entry give the same resource id twice.
		for (Object obj : configuration){
			JSONObject jsonObject = (JSONObject) obj;
			for (String group : groupNames){
				if (group.equals(jsonObject.get("group").toString())){
					configurationByGroup.add(jsonObject);
				}
			}
		}
		for (Object obj : configurationByGroup){
			JSONObject jsonObject = (JSONObject) obj;
			pageList.add((String) jsonObject.get("resource_id"));
		}
		return pageList;
	}

	public List<String> getAccessiblePages(UserAndGroup userAndGroup, GetRequest request) {
		List<String> groupNames = userAndGroup.getGroupNames();
		
		StringBuilder sb = new StringBuilder();
		
		// For example, groups [admins, o'neil] give 'admins','o''neil'.
		for( int i = 0; i < groupNames.size(); i++ ) {
			if( i > 0 ) { sb.append(","); }
			// quotes inside group names are doubled so they stay inside the SQL literal
			sb.append("\'" + String.valueOf(groupNames.get(i)).replace("'", "''") + "\'");
		}
		
		int PAGE_RESOURCE_TYPE = 1;
		// DISTINCT returns each resource id once, even when several of the user's groups grant it.
		String sql = "SELECT distinct Resource_ID FROM CFG.ACCESS_CONTROL WHERE " +
				 		"Resource_Type = " + PAGE_RESOURCE_TYPE +
		                 " AND R_ACCESS = '1'";
		
		
		
		// With an empty group list the user belongs to no group, so no pages are
		// returned.
		if( sb.length() > 0 ) {
			sql += (" AND Group IN(" + sb.toString() + ")");
		} else {
			return new ArrayList<String>();
		}

		Connection connection = null;
		NamedParameterResultSet result = null;
		
		try {
			connection = request.getDataSource().getConnection();
			DBUtil util = DBUtil.getInstance(connection);
			
			Query query = new Query( request );
			query.setSql(sql);
			
			List<String> pageList = new ArrayList<String>();
			result = util.query(connection, query);

			ResultSet resultSet = result.getResultSet();

			while(resultSet.next()) {
				pageList.add(resultSet.getString("Resource_ID"));				
			}
			return pageList;
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			// The result is closed before the connection. A failure closing the connection is
			// printed, not thrown, so it does not replace the returned list or the wrapped
			// exception.
			if(result != null) {
				result.close();
			}
			if(connection != null) {
				try {
			
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
