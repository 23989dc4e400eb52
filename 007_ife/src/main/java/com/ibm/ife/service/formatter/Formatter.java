/*
 * Base for formatters that read a request body into row maps and stream rows out. A static block
 * loads /service.properties and registers the class of each "formatter.<type>" entry under the
 * lower-cased type. getInstance matches a trimmed, lower-cased content type to a new instance of
 * that class, falling back to JSONFormatter for null or unknown types. Output is written by
 * calling beforeSerialize, then serialize once per row, then afterSerialize.
 */
package com.ibm.ife.service.formatter;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.datatype.DataType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public abstract class Formatter {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private static final Map<String, Class<? extends Formatter>> FORMATTERS = new HashMap<String, Class<? extends Formatter>>();

	static {
		Properties properties = new Properties();
		try {
			try (InputStream in = DataType.class.getResourceAsStream("/service.properties")) {
				properties.load(in);
			}
			// parse the properties
			for (Object key : properties.keySet()) {
				Object value = properties.get(key);
				// check if formatter entry
				if (key.toString().startsWith("formatter.")) {
					// Dropping the 10-character "formatter." prefix means "formatter.text/csv"
					// registers under "text/csv".
					String type = key.toString().substring(10);
					// register the formatter class
					@SuppressWarnings("unchecked")
					Class<? extends Formatter> clazz = (Class<? extends Formatter>) Thread.currentThread().getContextClassLoader()
							.loadClass(value.toString());
					FORMATTERS.put(type.toLowerCase(), clazz);
				}
			}
		} catch (Exception e) {
			// Any failure reading the file or loading a class fails class initialization, so the
			// error shows on the first use of Formatter.
			throw new RuntimeException(e);
		}
	
	}

	public static Formatter getInstance(String contentType) {
		if (contentType == null) {
			return new JSONFormatter();
		}
		if (FORMATTERS.containsKey(contentType.toLowerCase().trim())) {
			try {
				// Each call returns a new instance because subclasses keep per-stream state such
				// as firstRow.
				return FORMATTERS.get(contentType.toLowerCase().trim()).newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return new JSONFormatter();
	}

	public abstract List<Map<String, Object>> parser(InputStream input) throws IOException;

	public abstract void beforeSerialize(OutputStream output) throws IOException;

	public abstract void serialize(TypedMap row, OutputStream output) throws IOException;

	public abstract void afterSerialize(OutputStream output) throws IOException;

	public abstract String getContentType();
	
}
