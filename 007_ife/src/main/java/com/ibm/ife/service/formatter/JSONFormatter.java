/*
 * Reads a JSON array of objects as row maps and writes rows as a single JSON array: "[" before the
 * first row, ",\n" between rows and "]" at the end. firstRow records whether the opening bracket
 * has already been written.
 */
package com.ibm.ife.service.formatter;

import com.ibm.ife.service.TypedMap;
import com.ibm.json.java.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class JSONFormatter extends Formatter {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$
	
	boolean firstRow = true;
	
	@Override
	public List<Map<String, Object>> parser(InputStream input)
			throws IOException {
		    JSONArray jsonArray = JSONArray.parse(input);
			return (List<Map<String, Object>>)jsonArray;
	}

	@Override
	public void beforeSerialize(OutputStream output) throws IOException {
	}

	@Override
	public void serialize(TypedMap row, OutputStream output) throws IOException {
		if (!firstRow) {
			output.write(',');
			output.write('\n');
		} else {
			output.write('[');
			firstRow = false;
		}
		row.toJSON().serialize(output);
	}

	@Override
	public void afterSerialize(OutputStream output) throws IOException {
	    // If no row was serialized, the opening bracket is written here so the output is still
	    // "[]".
	    if (firstRow) {
	    	output.write('[');
	    }
		output.write(']');

	}

	@Override
	public String getContentType() {
		return "application/json";
	}

}
