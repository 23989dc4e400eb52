package com.ibm.ioc.ask.analyticEngine.cognos.report.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The style sheets a report page links to.
 */
public class CSSUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final Pattern CSS_LINK = Pattern.compile("<link[^>]*href=\"([^\"]+\\.css[^\"]*)\"", Pattern.CASE_INSENSITIVE);

	/** The URLs of the style sheets the page links, in page order. */
	public static ArrayList<String> getCSSUrlList(String html) {
		ArrayList<String> urls = new ArrayList<String>();
		Matcher m = CSS_LINK.matcher(html);
		while (m.find()) {
			urls.add(m.group(1));
		}
		return urls;
	}

	/** The file name of a style sheet URL (its last path part, without a query). */
	public static String getCssFileName(String url) {
		String path = url.replaceAll("[?#].*", "");
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
