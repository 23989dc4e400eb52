/*
 * Builds the navigation tree visible to the current user. doGet asks AccessControl which pages the
 * user and their groups may open. It then selects hierarchy entries that either have no page or
 * point to one of those pages, ordered by sequence, and fills in translated values for I18N string
 * properties. getAccessibleLabelsandPages then keeps entries that have a page plus all of their
 * ancestors, so an entry without a page survives only if some page sits under it. The response is
 * one row holding "pages" and "defaultPageId".
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.framework.utils.AccessControl;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.i18n.I18NHelper;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;

/**
 * PageNavigationService implementation class
 * Combines service for navigation and page
 * 
 */
public class PageNavigationServicePlusImpl extends DefaultServiceImpl {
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
	 * The left join keeps hierarchy entries without a page; their url comes back null.
	 */
	private static String SQL_PAGE = "select ph.page_hierarchy_id, ph.name, ph.description, " 
			+ "ph.parent_id, ph.sequence, ph.page_id, p.url" 
			+ "  from CFG.PAGE_HIERARCHY_PLUS ph" 
			+ " left join CFG.PAGE_PLUS p" 
			+" on ph.page_id = p.page_id ";

	public void doGet(GetRequest request, Response response) {
		Connection connection = null;
		NamedParameterResultSet result = null;
		List<TypedMap> resultList = new ArrayList<TypedMap>();

		try {
			TypedMap mapResult = new TypedMap(request.getPropertyDefinitions());
			connection = request.getDataSource().getConnection();
			DBUtil util = DBUtil.getInstance(connection);
			Query query = new Query(request);
			
			AccessControl ac = AccessControl.getInstance();
			
			// These page ids become the quoted IN list built by listToString.
			List<String> pages = ac.getAccessiblePages(ac.getCurrentUserAndGroup(), request);
					
			
			// Example: pages ["a","b"] produce "where ph.page_id is null OR ph.page_id in
			// ('a','b') order by ph.sequence asc".
			String sql = SQL_PAGE +" where ph.page_id is null OR ph.page_id in ("+ listToString(pages) + ") order by ph.sequence asc";
			query.setSql(sql);
			result = util.query(connection,query);

			JSONArray hierarchy_list = new JSONArray();
			String defaultPageId = null;
			Map<String, String> hier_pages = new HashMap<String, String>();
			while(result.next()){
				JSONObject itemMap = new JSONObject();
				try {
					TypedMap resultSet = result.getRow();

					String page_hierarchy_id = (String) resultSet.get("page_hierarchy_id");
					Object name = resultSet.get("name");
					String description = (String) resultSet.get("description");
					String parent_id = (String) resultSet.get("parent_id");
					int sequence = (Integer)resultSet.get("sequence");
					String page_id = (String) resultSet.get("page_id");
					String url=(String)resultSet.get("url");

					/* For I18N strings without a value, fill in the translated value.*/		
					if (resultSet != null) {
						// For each I18NString property whose value is a JSON object, group and key
						// are translated for the request locale. The result is stored only when
						// the object has no value of its own, so a stored value always wins.
						List<String> i18nPropertyNames =resultSet.getPropertyDefinitions().getPropertyNamesOfType("I18NString");
						if (i18nPropertyNames != null) {
							for(String namename : i18nPropertyNames) {
								Object obj = resultSet.get(namename);
								if (obj != null && obj instanceof JSONObject)
								{
									String group = (String) ((JSONObject) obj).get("group");
									String key = (String) ((JSONObject) obj).get("key");
									String defaultValue = (String) ((JSONObject) obj).get("value");
									Locale locale = request.getLocale();
									String value = I18NHelper.getInstance().translate(group, key, locale, defaultValue);
									if (value != null && defaultValue == null) ((JSONObject)obj).put("value", value);
								}
							}
						}
					}

					itemMap.put("page_hierarchy_id", page_hierarchy_id);
					itemMap.put("name", name);
					itemMap.put("description", description);
					itemMap.put("parent_id", parent_id);
					itemMap.put("sequence", sequence);
					itemMap.put("page_id", page_id);
					itemMap.put("url", url);
					hierarchy_list.add(itemMap);
					// The first entry with a page, in sequence order, becomes the default.
					// defaultPageId therefore holds a hierarchy id, not a page id, and stays null
					// when no entry has a page.
					if(defaultPageId == null && page_id != null){
						defaultPageId = page_hierarchy_id;
					}
					// Child-to-parent map that getAccessibleLabelsandPages walks to find
					// ancestors.
					hier_pages.put(page_hierarchy_id, parent_id);
					resultList.add(resultSet);
				}  catch (IOException e) {
					e.printStackTrace();
				}

			}
			
			// Filtering needs the complete parent map, so it runs only after every row has been
			// read.
			mapResult.put("pages", getAccessibleLabelsandPages(hierarchy_list,hier_pages));
			mapResult.put("defaultPageId", defaultPageId);
			response.addRow(mapResult);
		} catch (SQLException e) {
			throw new ServiceException("Database Error", e);
		} catch (NamingException e) {
			throw new ServiceException("Database Error", e);
		} finally {

			if (result != null) {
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
	}
	
	/**
	 * Builds the comma-separated, single-quoted body of the SQL IN list.
	 */
	private String listToString(List<String> list) {
		StringBuilder sb = new StringBuilder();
		// An empty list yields a single quoted item so the IN clause stays valid rather than
		// becoming "in ()".
		if(list.size() == 0){
			return sb.append("''").toString();
		}
		for (int i = 0; i < list.size(); i++) {
			// A comma goes only between items; for example ["a","o'x"] becomes 'a','o''x'.
			if (i > 0) sb.append(",");
			// escape single quotes so the id stays a literal
			sb.append("'"+String.valueOf(list.get(i)).replace("'", "''")+"'");
		}
		return sb.toString();
	}
	
	/**
	 * Returns the entries that have a page, plus every ancestor reached through hier_pages, in the
	 * input order. Example: page entry P under entry L2, which is under L1, plus an entry L3 with
	 * nothing under it. P, L2 and L1 are kept and L3 is dropped.
	 */
	private JSONArray getAccessibleLabelsandPages(JSONArray list, Map<String, String> hier_pages){
		List<String> filtered_list = new ArrayList<String>();
		JSONArray result = new JSONArray();
		for(int i=0;i<list.size();i++){
			Object page_id = ((JSONObject)list.get(i)).get("page_id");
			Object page_hierarchy_id = ((JSONObject)list.get(i)).get("page_hierarchy_id");
			if(page_id!=null){
				if(!filtered_list.contains((String)page_hierarchy_id)){
					filtered_list.add((String)page_hierarchy_id);
				}
				String parent_id = hier_pages.get((String)page_hierarchy_id);
				// The walk stops when an id has no parent or its parent is absent from the map,
				// since get returns null in both cases.
				while(parent_id!=null){
					if(!filtered_list.contains(parent_id)){
						filtered_list.add(parent_id);
					}
					parent_id = hier_pages.get(parent_id);
				}
			}
		}
		// This second pass keeps the query's sequence order instead of the order in which
		// ancestors were found.
		for(int i=0;i<list.size();i++){
			if(filtered_list.contains(((JSONObject)list.get(i)).get("page_hierarchy_id"))){
				result.add((JSONObject)list.get(i));
			}
		}
		return result;
	}
}
