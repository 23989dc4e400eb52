/*
 * Filters resources on property values held in per-resource-type tables. The JSON parameter lists
 * entries with an id, a CQL expression and the property names it uses, and entries for the same id
 * are merged. getTable looks up each id's table in CIM.RESOURCETYPE and left-joins it as
 * propertyAlias_<id>. getWhere reads those aliases, so it must run after getTable; it turns each
 * CQL into DB2 SQL, qualifies the listed names with the alias and ORs the per-type conditions.
 * Literal values are also recorded in the request's named parameters.
 */
package com.ibm.ife.service.filter;

import com.ibm.ife.framework.common.utils.StringUtils;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.vividsolutions.jts.geom.Geometry;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geotools.data.db2.DB2FilterToSQL;
import org.geotools.filter.NotImpl;
import org.geotools.filter.text.cql2.CQL;
import org.opengis.filter.PropertyIsEqualTo;

public class PropertyFilter implements Filter {

	/**
	 * Resource type id to its CQL, with several entries for one id already combined with "and".
	 */
	private Map<Integer, String> cqls = null;
	private TypedMap namedParameters = null;
	private Connection connection = null;

	public static String aliasPrefix = "propertyAlias_";
	/**
	 * Filled by getTable: the table per id, and an alias for each id that has a table.
	 */
	private Map<Integer, String> tableNames = null;
	private Map<Integer, String> aliases = null;
	/**
	 * The validated property names per id, the only words getWhere prefixes with the alias.
	 */
	private Map<Integer, String[]> propertiesToReplace = null;

	/**
	 * Parameters and connection are kept only when properties is given; without it the filter is
	 * unavailable, and buildFilterSql asks it for no tables or conditions.
	 */
	public PropertyFilter(String properties, TypedMap parameters, Connection connection) {
		if (properties != null) {
			this.cqls = parseParameter(properties);
			namedParameters = parameters;
			this.connection = connection;
		}
	}

	@Override
	public String[] getFields() {
		return new String[] {};
	}

	@Override
	public String getTable() {
		tableNames = queryResourceTablesName(cqls.keySet().toArray(new Integer[0]));
		aliases = new HashMap<Integer, String>();
		// template:left join table_name alias on resource.oid = alias.oid
		StringBuffer result = new StringBuffer();
		for (Integer id : tableNames.keySet()) {
			result.append(" left join ");
			result.append(tableNames.get(id));
			String alias = aliasPrefix + id;
			aliases.put(id, alias);
			result.append(" as " + alias);
			result.append(" on " + ResourceFilter.alias + ".oid=" + alias + ".oid");
		}
		return result.toString();
	}

	@Override
	public String getWhere() {
		// template: (property table alias.property name=value) or ...
		StringBuffer result = new StringBuffer();
		for (Integer id : cqls.keySet()) {
			String cql = cqls.get(id);
			try {
				result.append("(");
				// Each id's condition also requires its joined row to exist and be active.
				result.append(aliases.get(id) + ".isActive=1 and ");
				result.append(aliases.get(id));
				result.append(".oid is not null and ");

				org.opengis.filter.Filter f = CQL.toFilter(cql);
				String[] columnNames = propertiesToReplace.get(id);
				String sql = parseCQL(f, namedParameters, id, cql);
				// Strips a leading WHERE, if the encoder emits one, so the condition fits inside
				// the parentheses.
				sql = sql.replaceFirst("^\\s*WHERE\\b", "");
				sql = prefixColumnNames(sql, columnNames, aliasPrefix + id + ".");

				result.append(sql);
				result.append(")");
				result.append(" or ");
			} catch (Exception e) {
				throw new FilterServiceException("Invalidate filter criteria.", e);
			}
		}
		// Removes the trailing " or ", so ids 3 and 7 give (…) or (…).
		if (result.length() > 0)
			result.delete(result.length() - 4, result.length());
		return result.toString();
	}

	@Override
	public boolean avaliable() {
		return cqls != null && cqls.size() > 0;
	}

	/**
	 * Prefixes each whole-word occurrence of the listed names. The first alternative matches a
	 * single-quoted literal, including '' escapes, and puts it back unchanged, so names inside
	 * strings stay as they are. The lookbehind skips names after a dot or an identifier character.
	 * Matching is case-sensitive; example: [STATUS] on STATUS = 'STATUS ok' gives
	 * propertyAlias_7.STATUS = 'STATUS ok'.
	 */
	private static String prefixColumnNames(String sql, String[] columnNames, String prefix) {
		if (columnNames.length == 0)
			return sql;
		StringBuilder names = new StringBuilder();
		for (String name : columnNames) {
			if (names.length() > 0)
				names.append("|");
			names.append(Pattern.quote(name));
		}
		Pattern pattern = Pattern.compile("'[^']*(?:''[^']*)*'|(?<![A-Za-z0-9_@#$.])(?:" + names + ")(?![A-Za-z0-9_@#$])");
		Matcher matcher = pattern.matcher(sql);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String token = matcher.group();
			String replacement = token.startsWith("'") ? token : prefix + token;
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	/**
	 * description the map contains resource type id and filter
	 */
	private Map<Integer, String> parseParameter(String properties) {
		try {
			Map<Integer, String> cqls = new HashMap<Integer, String>();
			JSONArray jsonArray = JSONArray.parse(properties);
			int size = jsonArray.size();
			propertiesToReplace = new HashMap<Integer, String[]>();
			for (int i = 0; i < size; i++) {
				JSONObject jsonObject = JSONObject.parse(jsonArray.get(i).toString());

				String cql = jsonObject.get("cql").toString();
				JSONArray propertyFilter = (JSONArray) jsonObject.get("propertyFilter");
				Integer id = Integer.valueOf(jsonObject.get("id").toString());
				String[] columnNames = new String[propertyFilter.size()];
				for (int j = 0; j < propertyFilter.size(); j++) {
					JSONObject ss = (JSONObject) propertyFilter.get(j);
					String propertyName = (String) ss.get("propertyName");
					if (!validateColumnName(propertyName))
						throw new FilterServiceException("Invalidate property name:" + propertyName, null);

					columnNames[j] = propertyName;
				}
				// Repeated ids accumulate their property names. Example: entries A then B for id 5
				// store (B) and (A), together with the names from both.
				String[] previous = propertiesToReplace.get(id);
				if (previous != null) {
					String[] combined = new String[previous.length + columnNames.length];
					System.arraycopy(previous, 0, combined, 0, previous.length);
					System.arraycopy(columnNames, 0, combined, previous.length, columnNames.length);
					columnNames = combined;
				}
				propertiesToReplace.put(id, columnNames);

				// Several filters for the same resource type are combined with 'and'.
				String value = cqls.get(id);

				if (value == null) {
					cqls.put(id, cql);
				} else {
					String meraged = "(" + cql + ") and (" + value + ")";
					cqls.put(id, meraged);
				}
			}
			return cqls;
		} catch (Exception e) {
			// Any problem, including a bad property name or a missing key, is rewrapped here with
			// the raw properties text.
			throw new FilterServiceException("Invalidate properties:" + properties, e);
		}
	}

	/**
	 * Builds an IN list from the ids and maps each id to its table name. The SQL leaves out types
	 * without a table, so those ids get no join.
	 */
	private Map<Integer, String> queryResourceTablesName(Integer[] resourcesTypeIds) {

		String ids = StringUtils.join(resourcesTypeIds, ",");
		String queryResourceTableName = "SELECT ID, TABLE FROM CIM.RESOURCETYPE WHERE TABLE IS NOT NULL AND ID IN (" + ids + ")";

		Map<Integer, String> resourceTables = new HashMap<Integer, String>();
		NamedParameterResultSet result = null;
		try {
			DBUtil util = DBUtil.getInstance(connection);
			Query query = new Query();
			query.setSql(queryResourceTableName);
			query.setFilter(null);
			PropertyDefinitions definitions = new PropertyDefinitions();
			definitions.addProperty("ID", "String");
			definitions.addProperty("TABLE", "String");
			query.setPropertyDefinitions(definitions);

			result = util.query(connection, query);
			ResultSet rs = result.getResultSet();
			while (rs.next()) {
				Integer id = rs.getInt("ID");
				if (id != null) {
					String tableName = rs.getString("TABLE");
					resourceTables.put(id, tableName);
				}
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			if (result != null)
				result.close();
		}
		return resourceTables;
	}

	/**
	 * Fills the encoder's ? placeholders one by one, in the order of its literal values. Each
	 * value is recorded in parameters under ___i, or ___<batch>_i when batch, the resource type
	 * id, is positive. Geometries become ST_GeomFromText on a named parameter and dates a named
	 * Timestamp parameter. Numbers, booleans and other values are written inline.
	 */
	public String parseCQL(org.opengis.filter.Filter f, TypedMap parameters, int batch, String cqlIn) {
		String sql = "";
		DB2FilterToSQL db2FilterToSQL = new DB2FilterToSQL(new StringWriter());
		try {
			sql = db2FilterToSQL.encodeToString(f);
		} catch (Exception e) {
			throw new ServiceException("Invalidate filter criteria.", e);
		}

		for (int i = 0; i < db2FilterToSQL.getLiteralValues().size(); i++) {

			Object obj = db2FilterToSQL.getLiteralValues().get(i);
			String propertyName = "___" + i;

			if (batch > 0) {
				propertyName = "___" + batch + "_" + i;
			}

			if (obj instanceof Geometry) {
				Geometry geometry = (Geometry) obj;
				int srid = geometry.getSRID();
				// the WKT of JTS does not include the SRID, so a default one is supplied
				if (srid <= 0) {
					srid = 1003;
				}
				String format = "db2gse.ST_GeomFromText(:%s, %d)";
				sql = sql.replaceFirst("\\?", String.format(format, propertyName, srid));
				parameters.getPropertyDefinitions().addProperty(propertyName, "String");
				parameters.put(propertyName, geometry.toString());
			} else if (obj instanceof Date) {
				sql = sql.replaceFirst("\\?", ":" + propertyName);
				parameters.getPropertyDefinitions().addProperty(propertyName, "Timestamp");
				parameters.put(propertyName, obj);
			} else if (obj instanceof Number) {
				// A number that appears quoted in the CQL text is inlined with quotes when the
				// whole filter is an equality or a negation. Example: code = '42' as a
				// PropertyIsEqualTo writes '42', not 42.
				if (cqlIn.indexOf("'" + obj.toString() + "'") != -1 && (f instanceof PropertyIsEqualTo || f instanceof NotImpl)) {
					sql = sql.replaceFirst("\\?", "'" + obj.toString() + "'");
					parameters.getPropertyDefinitions().addProperty(propertyName, "Unknown");
					parameters.put(propertyName, "'" + obj.toString() + "'");
				} else {
					sql = sql.replaceFirst("\\?", obj.toString());
					parameters.getPropertyDefinitions().addProperty(propertyName, "Number");
					parameters.put(propertyName, obj);
				}

			} else if (obj instanceof Boolean) {
				sql = sql.replaceFirst("\\?", obj.toString());
				parameters.getPropertyDefinitions().addProperty(propertyName, "Boolean");
				parameters.put(propertyName, obj);
			} else {
				// quotes in the literal are doubled so it stays a single SQL string
				sql = sql.replaceFirst("\\?", Matcher.quoteReplacement("'" + obj.toString().replace("'", "''") + "'"));
				parameters.getPropertyDefinitions().addProperty(propertyName, "Unknown");
				parameters.put(propertyName, obj);
			}
		}
		return sql;
	}

	/**
	 * Accepts 1 to 128 characters: a letter, followed by letters, digits, _, @, # or $.
	 */
	public boolean validateColumnName(String tableName) {
		String patternString = "^[a-zA-Z][a-zA-Z0-9_@#$]{0,127}$";

		Pattern pattern = Pattern.compile(patternString);
		Matcher matcher = pattern.matcher(tableName);
		return matcher.matches();

	}

}
