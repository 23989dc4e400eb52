package com.ibm.ife.service;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes URL path segments the way JavaScript's decodeURIComponent does: a "+" stays a "+".
 */
public class URIComponentUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public static String decodeURIComponent(String s) {
		if (s == null) {
			return null;
		}
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
