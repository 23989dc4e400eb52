/*
 * Lists the rows of CFG.I18N_RESOURCE, optionally limited to one group. doGet requires a group and
 * copies the rows from doGetList into the response. query reuses doGetList without a response, so
 * no range count is made. extractResult picks the best-matching locale entry from a JSON array of
 * values held in a row.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class I18nServiceImpl extends DefaultServiceImpl {

	/**
	 * Requires the group parameter; the locale parameter may be null and is only passed along.
	 */
	public void doGet(GetRequest request, Response response) {
		String requestedGroup = (String) request.getNamedParameters().get("group");
		if (requestedGroup == null) {
			throw new RuntimeException("Missing group!");
		}
		String requestedLocale = (String) request.getNamedParameters().get("locale");
		List<TypedMap> list = doGetList(request, response, requestedGroup, requestedLocale);

		for (TypedMap resultItem : list) {

			response.addRow(resultItem);
		}

	}

	/**
	 * Runs the select on a connection it opens and closes itself. Any failure is wrapped in
	 * ServiceException.
	 */
	public List<TypedMap> doGetList(GetRequest request, Response response, String requestedGroup, String requestedLocale) {

		List<TypedMap> resultList = new ArrayList<>();
		Connection connection = null;		
		NamedParameterResultSet result = null;
		String queryStatement = "SELECT ID,GROUP,KEY,VALUE,LOCALE,LASTUPDATEDATE from CFG.I18N_RESOURCE ";

		// A null group selects every row in the table.
		if (requestedGroup != null) {
			queryStatement += " WHERE group = :group";
		}
		try {
			connection = request.getDataSource().getConnection();

			DBUtil util = DBUtil.getInstance(connection);
			Query query = new Query(request);
			
			if (requestedGroup != null) {
				query.getNamedParameters().put("group", requestedGroup);
			}
			query.setSql(queryStatement);
			query.setFilter(null);

			// A count query runs first only when there is a response to hold the range and the
			// request asked for one.
			if (response != null && request.hasRange()) {
				int count = util.queryCount(connection, query);
				response.setResponseRange(count, request.getRangeStart(), request.getRangeEnd());
			}

			result = util.query(connection, query);
			resultList = getResult(result, requestedLocale);
			return resultList;
		} catch (Exception e) {			
			throw new ServiceException(e);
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
	 * Passing a null response skips the range count in doGetList.
	 */
	public List<TypedMap> query(GetRequest request,  String requestedGroup,  String requestedLocale) { 
		return doGetList(request, null, requestedGroup, requestedLocale);
	}

	/**
	 * Copies every row in result-set order. SQL and I/O errors are rethrown as ServiceException.
	 */
	private List<TypedMap> getResult(NamedParameterResultSet result, String requestedLocale) {

		List<TypedMap> resultList = new ArrayList<TypedMap>();
		TypedMap initialResult = null;

		try {
			while (result.next()) {
				initialResult = result.getRow();
				resultList.add(initialResult);
			}
		} catch (SQLException e) {
			throw new ServiceException(e);
		} catch (IOException e) {
			throw new ServiceException(e);
		}

		return resultList;
	}

	/**
	 * Moves the JSON array from "values" to a single "value" string, removing "values" from the
	 * row.
	 */
	private TypedMap extractResult(TypedMap initialResult, String requestedLocale) {

		String values = "";
		JSONArray localeJsonArray = null;
		values = (String) initialResult.get("values");
		initialResult.remove("values");

		try {
			localeJsonArray = JSONArray.parse(values);
			JSONObject valueObject = null;
			JSONObject selectedValueObject = null;
			String localeString = null;
			String simpleLocaleString = null;
			if (requestedLocale != null) {
				// Language part of an underscore tag, e.g. "en_US" gives "en".
				simpleLocaleString = requestedLocale.split("_")[0];
			}

			// An exact locale match stops the loop. "default" is taken only if nothing is selected
			// yet, and a language-only match overrides earlier picks. For default, en, en_US with
			// "en_US", the pick goes default, then en, then en_US.
			for (int i = 0; i < localeJsonArray.size(); i++) {

				valueObject = (JSONObject) localeJsonArray.get(i);
				localeString = (String) valueObject.get("locale");
				System.out.println(localeString);
				if (localeString.equalsIgnoreCase(requestedLocale)) {
					selectedValueObject = valueObject;
					break;
				} else if (selectedValueObject == null && localeString.equalsIgnoreCase("default")) {
					selectedValueObject = valueObject;
				} else if (localeString.equalsIgnoreCase(simpleLocaleString)) {
					selectedValueObject = valueObject;
				}
			}

			if (selectedValueObject != null) {
				initialResult.put("value", selectedValueObject.get("value").toString());
				return initialResult;
			}

			/* we didn't find any match so return null for the value */
			initialResult.put("value", null);
			return initialResult;
		} catch (IOException io) {
			return null;
		}

	}
}
