package com.ibm.ioc.string;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers.
 */
public class StringUtils {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	/**
	 * @return true if the string is not null and not blank
	 */
	public static boolean isDefined(String s) {
		return s != null && s.trim().length() > 0;
	}

	/**
	 * @return true if the string is null or blank
	 */
	public static boolean isEmptyValue(String s) {
		return !isDefined(s);
	}

	/**
	 * Replaces the characters that start markup or script in HTML by their entities.
	 */
	public static String escapeXSSCharacters(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break; //-NLS-1$
			case '<': sb.append("&lt;"); break; //-NLS-1$
			case '>': sb.append("&gt;"); break; //-NLS-1$
			case '"': sb.append("&quot;"); break; //-NLS-1$
			case '\'': sb.append("&#x27;"); break; //-NLS-1$
			case '/': sb.append("&#x2F;"); break; //-NLS-1$
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @return the comma-separated items of the string, trimmed
	 */
	public static List<String> asList(String s) {
		List<String> result = new ArrayList<String>();
		if (s == null) return result;
		for (String item : s.split(",")) result.add(item.trim()); //-NLS-1$
		return result;
	}

	/**
	 * @return the items joined by commas, or null for a null array
	 */
	public static String convertStringArrayToString(String[] values) {
		if (values == null) return null;
		return String.join(",", values); //-NLS-1$
	}

	/**
	 * @return the items joined by commas, or null for a null list
	 */
	public static String convertListToCommaSeparatedString(List<String> values) {
		if (values == null) return null;
		return String.join(",", values); //-NLS-1$
	}
}
