package com.ibm.ife.service.filter;

import com.ibm.json.java.JSONArray;

import java.io.IOException;

/**
 * The active resources (cim.resource), optionally only those in the given containers and of the
 * given resource types (asset classes). Both are JSON arrays of ids, e.g. "[12,15]".
 */
public class ResourceFilter implements Filter {

	public static String alias = "resource";
	private String containers = null;
	private String types = null;

	public ResourceFilter(String containers, String types) {
		this.containers = parseParameter(containers);
		this.types = parseParameter(types);
	}

	@Override
	public String[] getFields() {
		return new String[] { alias + ".*" };
	}

	@Override
	public String getTable() {
		return " cim.resource as " + alias + " ";
	}

	@Override
	public String getWhere() {
		StringBuffer result = new StringBuffer(alias + ".isActive=1");
		if (containers != null) {
			result.append(" and " + alias + ".container in (" + containers + ")");
		}
		if (types != null) {
			result.append(" and " + alias + ".resourceType in (" + types + ")");
		}
		return result.toString();
	}

	@Override
	public boolean avaliable() {
		return true;
	}

	/**
	 * "[12,15]" gives "12,15"; null or an empty array gives null. Each id must be a number.
	 */
	private String parseParameter(String ids) {
		if (ids == null) {
			return null;
		}
		try {
			JSONArray jsonArray = JSONArray.parse(ids);
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < jsonArray.size(); i++) {
				if (jsonArray.get(i) == null) {
					continue;
				}
				if (result.length() > 0) {
					result.append(",");
				}
				result.append(Long.valueOf(jsonArray.get(i).toString()));
			}
			return result.length() == 0 ? null : result.toString();
		} catch (IOException | NumberFormatException e) {
			throw new FilterServiceException("Invalidate ids:" + ids, e);
		}
	}
}
