package com.ibm.ife.framework.common.utils;

/**
 * String helpers.
 */
public class StringUtils {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n"; //$NON-NLS-1$

	/**
	 * Joins the elements' texts with the separator, e.g. [1, 2] and "," give "1,2".
	 */
	public static String join(Object[] array, String separator) {
		return org.apache.commons.lang.StringUtils.join(array, separator);
	}
}
