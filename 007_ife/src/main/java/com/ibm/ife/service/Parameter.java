/*
 * Gathers the query options for one service call, either through setters or parsed from a servlet
 * request by init: filter expression, sort order, item range from the Range header, the other
 * query values in single- and multi-value maps, the locale and the headers. Malformed sort or
 * range text raises BadRequestException. Without input the defaults are start 0, end -1, no sort
 * and empty maps.
 */
package com.ibm.ife.service;

import com.ibm.ife.service.exceptions.BadRequestException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

public class Parameter {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	String filter;
	Locale locale;
	int start = 0;
	/**
	 * An end of -1 together with start 0 means no Range header matched.
	 */
	int end = -1;
	Sort[] sort = null;
	Map<String, Object> parameters = new HashMap<String, Object>();
	Map<String, Object[]> multiValueQueryParameters = new HashMap<String, Object[]>();
	Map<String, String> headers = new HashMap<String, String>();

	public void init(HttpServletRequest req) {
		String[] filters = req.getParameterValues("filter");
		if (filters != null) {
			if (filters.length == 1) {
				this.filter = filters[0];
			} else {
				// Several filter values are combined with AND, each in parentheses, e.g.
				// filter=a=1&filter=b=2 gives "(a=1) AND (b=2)".
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < filters.length; i++) {
					sb.append("(").append(filters[i]).append(")");
					if (i < filters.length - 1) {
						sb.append(" AND ");
					}
				}
				this.filter = sb.toString();
			}
		}

		String[] sorts = req.getParameterValues("sort");
		if (sorts != null) {
			if (sorts.length == 1) {
				this.sort = parseSort(sorts[0]);
			} else {
				// Several sort values are joined with commas before parsing, so sort=+a&sort=-b is
				// handled like sort=+a,-b.
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < sorts.length; i++) {
					sb.append(sorts[i]);
					if (i < sorts.length - 1) {
						sb.append(",");
					}
				}
				this.sort = parseSort(sb.toString());
			}
		}

		if (this.sort == null) {
			// Fall back to a sort(...) token in the raw query string
			String queryString = req.getQueryString();
			if (queryString != null && !queryString.isEmpty()) {
				// The raw query string is not URL-decoded here, and when several sort(...) tokens
				// appear the last one wins.
				String[] parts = queryString.split("&");
				for (String name : parts) {
					if (name.startsWith("sort(") && name.endsWith(")")) {
						String sort = name.substring("sort(".length(), name.length() - 1);
						this.sort = parseSort(sort);
					}
				}
			}
		}

		int[] range = parseRange(req);
		this.start = range[0];
		this.end = range[1];

		// Unlike the single-value map below, this map still contains keys of the sort(...) form.
		for (String key : req.getParameterMap().keySet()) {
			if (!"filter".equals(key) && !"sort".equals(key)) {
				this.multiValueQueryParameters.put(key, req.getParameterMap().get(key));
			}
		}

		Enumeration<String> names = req.getParameterNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			if (!"filter".equals(name) && !"sort".equals(name)
					&& (!name.startsWith("sort(") || !name.endsWith(")"))) {
				// getParameter gives only the first value of a repeated query name; all values
				// stay in the multi-value map.
				parameters.put(name, req.getParameter(name));
			}
		}

		this.locale = req.getLocale();

		Enumeration<String> heanderNames = req.getHeaderNames();
		while (heanderNames.hasMoreElements()) {
			String name = heanderNames.nextElement();
			// getHeader returns only the first value of a header sent more than once.
			String value = req.getHeader(name);
			headers.put(name, value);
		}
	}

	/**
	 * "items=0-24" gives [0, 24]; any other form leaves [0, -1]. A number beyond int range is a bad
	 * request, and end is not checked against start.
	 */
	private int[] parseRange(HttpServletRequest request) {
		int[] result = new int[2];
		result[0] = 0;
		result[1] = -1;

		String range = request.getHeader("Range");
		if (range != null) {

			// Check if the Range header matches the regular expression
			// items=\d+-\d+
			String regex = "items=\\d+-\\d+";
			// Pattern.matches needs the whole header to match, so "items=0-24,30-40" or any added
			// spaces leave the defaults.
			if (Pattern.matches(regex, range)) {
				int index = range.indexOf("-");
				// For "items=10-19" the first dash sits after the start digits, so start is "10"
				// and end is "19".
				String start = range.substring("items=".length(), index);
				String end = range.substring(index + 1, range.length());
				try {
					result[0] = Integer.valueOf(start);
					result[1] = Integer.valueOf(end);
				} catch (NumberFormatException e) {
					throw new BadRequestException("Invalidate range format:" + range);
				}
			}
		}
		return result;
	}

	private Sort[] parseSort(String sort) {
		Sort[] result = null;
		if (sort != null && !sort.isEmpty()) {
			// e.g. +last_name,-first_name for multi-column ordering; bad syntax is a bad
			// request
			String regex = "[\\s+-]?\\w+(,[\\s+-]?\\w+)*";
			if (!Pattern.matches(regex, sort)) {
				throw new BadRequestException("Invalidate sortBy format:" + sort);
			}

			String[] parts = sort.split(",");
			result = new Sort[parts.length];
			for (int i = 0; i < parts.length; i++) {
				boolean asc;
				String fieldName;
				// A '+' decoded from a query string arrives as a space, which trim removes, so "
				// name" sorts ascending like an unsigned name.
				String part = parts[i].trim();
				if (part.startsWith("+")) {
					fieldName = part.substring(1, part.length());
					asc = true;
				} else if (part.startsWith("-")) {
					// "-first_name" yields property "first_name" with asc false; each comma part
					// gives exactly one Sort in input order.
					fieldName = part.substring(1, part.length());
					asc = false;
				} else {
					fieldName = part;
					asc = true;
				}
				Sort s = new Sort();
				s.propertyName = fieldName;
				s.asc = asc;
				result[i] = s;
			}
		}
		return result;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public Sort[] getSort() {
		return sort;
	}

	public void setSort(Sort[] sort) {
		this.sort = sort;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	public Map<String, Object[]> getMultiValueQueryParameters() {
		return multiValueQueryParameters;
	}

	public void setMultiValueQueryParameters(Map<String, Object[]> multiValueQueryParameters) {
		this.multiValueQueryParameters = multiValueQueryParameters;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

}
