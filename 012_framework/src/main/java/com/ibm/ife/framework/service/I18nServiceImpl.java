/*
 * Serves localized resource strings from the CFG.I18N_RESOURCE table and deletes them. doGet reads
 * the group, key and locale named parameters, falling back to the first Accept-Language tag for
 * the locale. It passes them to query, which builds the SQL and reduces the rows to one per key by
 * locale preference. doDelete either deletes a batch of rows by id inside the request's
 * UserTransaction, or checks for group and key and hands the delete to the superclass. toDB,
 * parseLanguageName, toULocale and getLocale normalize locale strings.
 */
package com.ibm.ife.framework.service;

import com.ibm.icu.util.ULocale;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

public class I18nServiceImpl extends DefaultServiceImpl {
	/**
	 * Marks fallback rows in the LOCALE column; it is also the starting locale in doGet and the
	 * literal in the SQL built by query.
	 */
	public static final String USER_DEFAULT_LANGUAGE_STRING = "default";
	/**
	 * Instance field, so it is shared by every request served by the same object; query overwrites
	 * it with the SQL text built before the locale clause.
	 */
	String sqlPrevious = null;

	public void doGet(GetRequest request, Response response) {
		Map<String, Object> namedParameters = request.getNamedParameters();
		// group is required
		String requestedGroup = (String) namedParameters.get("group");
		// An empty-string group passes this check, but hasVaue then leaves groupName null, so
		// query matches every group.
		if (requestedGroup == null) {
			throw new RuntimeException("Missing group!");
		}
		String groupName = null;
		String keyName = null;
		// Stays "default" only when there is no locale parameter and no Accept-Language header.
		String localeName = USER_DEFAULT_LANGUAGE_STRING;

		if (hasVaue(namedParameters, "group")) {
			groupName = (String) namedParameters.get("group");
		} else if (hasVaue(namedParameters, "group")) {
			groupName = (String) namedParameters.get("group");
		}

		if (hasVaue(namedParameters, "key")) {
			keyName = (String) namedParameters.get("key");
		} else if (hasVaue(namedParameters, "key")) {
			keyName = (String) namedParameters.get("key");
		}

		if (hasVaue(namedParameters, "locale")) {
			localeName = (String) namedParameters.get("locale");
			// Normalizes the locale so that parseLanguageName can split it on dashes, e.g. "en_US"
			// becomes "en-us".
			localeName = (String) toDB(localeName);
		} else if (hasVaue(namedParameters, "locale")) {
			localeName = (String) namedParameters.get("locale");
			localeName = (String) toDB(localeName);
		} else {
			String localeString = request.getHeaders().get("Accept-Language");
			if (localeString != null) {
				// Keeps only the first language tag, e.g. "en-US,en;q=0.9" gives "en-US"; the case
				// is left as is, but query compares locales ignoring case.
				localeName = localeString.split(";")[0].split(",")[0];
			}
		}
		try {
			// The rows reach the response in HashMap iteration order, not in SQL order.
			Map<String, TypedMap> list = query(request, groupName, keyName, localeName);
			for (String key : list.keySet()) {
				TypedMap row = list.get(key);
				response.addRow(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the key is present, its value is non-null and it is not the empty string.
	 */
	private boolean hasVaue(Map<String, Object> namedParameters, String key) {
		return (namedParameters.containsKey(key) && namedParameters.get(key) != null && !"".equals(namedParameters.get(key)));
	}

	/**
	 * Returns one chosen row per resource key, or one per locale and key when localeName is "*".
	 * Rows are keyed by the key column.
	 */
	public Map<String, TypedMap> query(GetRequest request, String groupName, String keyName, String localeName) throws SQLException {

		NamedParameterResultSet result = null;
		Connection connection = null;
		// Language part used by the preference rules below, e.g. "fr-ca" gives "fr".
		String parentLocale = parseLanguageName(localeName);
		try {
			connection = request.getDataSource().getConnection();

			DBUtil util = DBUtil.getInstance(connection);
			Query query = new Query(request);
			String sql = "SELECT * FROM CFG.I18N_RESOURCE ";
			// A null, empty or "*" group matches all groups; the same holds for the key below.
			if (groupName != null && !groupName.isEmpty() && !groupName.equals("*")) {
				sql += "WHERE GROUP = :group ";
			} else {
				sql += "WHERE GROUP IS NOT NULL ";
			}

			if (keyName != null && !keyName.isEmpty() && !keyName.equals("*")) {
				sql += " AND KEY = :key";
			} else {
				sql += " AND KEY IS NOT NULL ";
			}

			// With a locale, rows of every locale are fetched and the best one is chosen in Java
			// below; without one, only default rows are fetched.
			if (localeName != null && !localeName.isEmpty()) {
				sqlPrevious = new String(sql);
				sql += " AND LOCALE IS NOT NULL ";
			} else {
				sql += " AND LOCALE = '" + USER_DEFAULT_LANGUAGE_STRING + "' ";
			}

			// Both parameters are set even when the SQL has no placeholder for them.
			query.getNamedParameters().put("group", groupName);
			query.getNamedParameters().put("key", keyName);
			query.setSql(sql);
			query.setFilter(null);

			result = util.query(connection, query);
			Set<String> keys = new HashSet<String>();
			Map<String, TypedMap> keyValue = new HashMap<String, TypedMap>();

			// Wildcard mode keeps the first row seen for each locale-plus-key pair, so every
			// locale is returned.
			if (localeName.equals("*")) {
				while (result.next()) {
					TypedMap row = result.getRow();
					if (!keys.contains(((String) row.get("locale") + row.get("key")))) {
						keys.add((String) row.get("locale") + row.get("key"));
						keyValue.put(((String) row.get("locale") + row.get("key")), row);
					}
				}
			} else {
				while (result.next()) {
					TypedMap row = result.getRow();
					if (!keys.contains(((String) row.get("key")))) {
						keys.add(((String) row.get("key")));
						keyValue.put(((String) row.get("key")), row);
					} else {
						// A later row replaces the saved one in these cases. It is the parent
						// language and the saved row is default. It is default and the saved row
						// is neither the parent nor the requested locale. It is the requested
						// locale. For "fr-ca" and rows de, default, fr, fr-ca in that order, the
						// kept row goes de, default, fr, then fr-ca.
						String savedLocale = (String) keyValue.get((String) row.get("key")).get("locale");
						String localeString = (String) row.get("locale");
						// default(user locale) then parent locale
						if (savedLocale.equalsIgnoreCase(USER_DEFAULT_LANGUAGE_STRING) && localeString.equalsIgnoreCase(parentLocale)) {
							keyValue.remove(((String) row.get("key")));
							keyValue.put(((String) row.get("key")), row);
						}
						// default (parent required)
						if (localeString.equalsIgnoreCase(USER_DEFAULT_LANGUAGE_STRING) && !savedLocale.equalsIgnoreCase(parentLocale)
								&& !localeString.equalsIgnoreCase(localeName) && !savedLocale.equalsIgnoreCase(localeName)) {
							keyValue.remove(((String) row.get("key")));
							keyValue.put(((String) row.get("key")), row);
						}

						// user locale required
						if (localeString.equalsIgnoreCase(localeName)) {
							keyValue.remove(((String) row.get("key")));
							keyValue.put(((String) row.get("key")), row);
						}

					}
				}
			}

			return keyValue;

		} catch (Exception e) {
			// Every exception is wrapped in ServiceException; the finally block closes the result
			// set and then the connection.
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
	  * Lowercases the value and turns underscores into dashes; null stays null.
	  */
	 public Object toDB(Object value) {
	      if (value != null) {
	         return value.toString().toLowerCase().replaceAll("_", "-");
	      } else
	         return null;
	   }

	/**
	 * Keeps the text before the first dash, e.g. "pt-br" gives "pt".
	 */
	public String parseLanguageName(String fullLanguageName) {
		if (fullLanguageName == null) {
			return null;
		}
		if (fullLanguageName != null) {
			fullLanguageName = fullLanguageName.split("-")[0];
		}
		return fullLanguageName;
	}
	/**
	 * A null locale maps to getLocale("default").
	 */
	public ULocale toULocale(Locale locale) {
		   if (locale == null) {
		      return getLocale(USER_DEFAULT_LANGUAGE_STRING);
		   } else {
		      return ULocale.forLocale(locale);
		   }
		}
	/**
	 * Builds an ICU locale from a language tag. "en-US;q=0.8" is cut at the semicolon and split at
	 * the first dash into ULocale("en", "US"). Null becomes ULocale("default", "").
	 */
	public static ULocale getLocale(String language) {
		
		try {
			if (language == null) {
				return getLocale(USER_DEFAULT_LANGUAGE_STRING);
			} else {
				// Trim off the part of a list of languages after the ';'
				int semi;
				if ((semi = language.indexOf(';')) != -1) {
					language = language.substring(0, semi);
				}
				language = language.trim();
				ULocale loc;

				// Look for a dash that may indicate country code
				int dash;
				if ((dash = language.indexOf('-')) == -1) {
					// No country. Just return the language, with no country
					loc = new ULocale(language, "");
				} else {
					loc = new ULocale(language.substring(0, dash),
							language.substring(dash + 1));
				}
				return loc;
			}
		} finally {

		}
	}
	/**
	 * Chooses the path from the first body row only: if it has an id, every row's id is deleted in
	 * one statement; otherwise group and key are required.
	 */
	@Override
	public void doDelete(DeleteRequest request, Response response) {
		List<TypedMap> body = request.getBody();

		// try to find the record(s) associated with this resourceID
		if (body.size() > 0 && body.get(0).get("id") != null) {
			// Builds one placeholder per body row, e.g. three rows give "id = ? OR id = ? OR id =
			// ?". The ids are bound in the same order.
			String DELETE_SQL = "delete CFG.I18N_RESOURCE WHERE ";
			for (int i = 0; i < body.size(); i++) {

				if (i == 0)
					DELETE_SQL += " id = ?";
				else
					DELETE_SQL += " OR id = ?";
			}
			UserTransaction tx = request.getUserTransaction();

			Connection connection = null;
			PreparedStatement pstmt = null;
			try {
				// The update runs between begin and commit. Any failure is printed, rolled back
				// and rethrown as ServiceException.
				tx.begin();
				connection = request.getDataSource().getConnection();
				pstmt = connection.prepareStatement(DELETE_SQL);
				for (int i = 0; i < body.size(); i++) {
					pstmt.setObject(i + 1, body.get(i).get("id"));
				}
				pstmt.executeUpdate();
				tx.commit();
			} catch (Exception e) {
				e.printStackTrace();
				try {
					tx.rollback();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				throw new ServiceException(e);
			} finally {
				if (pstmt != null) {
					try {
						pstmt.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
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

		else {

			// Group and key are read from the first body row only, and the delete is then left to
			// the superclass.
			String resourceId = (String) body.get(0).get("group");
			if (resourceId == null) {
				throw new RuntimeException("Missing group!");
			}
			String resourceType = (String) body.get(0).get("key");
			if (resourceType == null) {
				throw new RuntimeException("Missing key!");
			}
			super.doDelete(request, response);
		}

	}

}
