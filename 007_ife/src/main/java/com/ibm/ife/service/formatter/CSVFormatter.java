/*
 * Reads and writes comma-separated rows. parser takes the first line from CSVParser as column
 * names and maps each later line's values to them by position, turning empty strings into null.
 * serialize writes a header from the first row's keys, then each row's values in that same key
 * order. The header state lives on the instance, so one instance serves one output stream.
 */
package com.ibm.ife.service.formatter;

import com.ibm.ife.service.TypedMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSVFormatter extends Formatter {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	/**
	 * firstRow and keys persist across serialize calls, and keys fixes the column order for every
	 * later row; keys that only appear in later rows are not written.
	 */
	boolean firstRow = true;
	
	 Object[] keys = null;

	@Override
	public List<Map<String, Object>> parser(InputStream input)
			throws IOException {
		CSVParser parser = new CSVParser(input);
		String[] keys = parser.splitLine();
		// A null header line means there was no input, so an empty list is returned.
		if (keys == null) {
			return new ArrayList<Map<String, Object>>(0);
		}
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		String[] values = null;
		while ((values = parser.splitLine()) != null) {
			Map<String, Object> row = new HashMap<String, Object>(values.length);
			for (int i = 0; i < values.length && i < keys.length; i++) {
				String value = values[i];
				if (value != null && value.isEmpty()) {
					row.put(keys[i], null);
				} else {
					row.put(keys[i], value);
				}
			}
			result.add(row);
		}
		return result;
	}

	@Override
	public void beforeSerialize(OutputStream output) throws IOException {
	
	}

	@Override
	public void serialize(TypedMap row, OutputStream output) throws IOException {
		PrintWriter writer = new PrintWriter(output);
		if (firstRow) {
			keys = row.keySet().toArray();
			for (int i=0;i<keys.length;i++) {
				writer.print(escape(keys[i]));
				if (i<keys.length-1){
					writer.print(",");
				}
			}
			writer.println();
			firstRow = false;
		}
		for (int i=0;i<keys.length;i++ ){
			writer.print(escape(row.get(keys[i])));
			if (i<keys.length-1){
				writer.print(",");
			}

		}
		writer.println();
		// The writer is flushed rather than closed, because closing it would also close the
		// caller's output stream.
		writer.flush();
	}

	@Override
	public void afterSerialize(OutputStream output) throws IOException {
		
	}

	/**
	 * For example, null becomes an empty field, x,y becomes "x,y", and say "hi" becomes "say
	 * ""hi""".
	 */
	private String escape(Object value) {
		StringBuffer sb = new StringBuffer();
		if (value == null) {
			sb.append("");
		} else {
			String strValue = value.toString();
			// Values with commas, quotes or line breaks are wrapped in quotes, with inner quotes doubled.
			if (strValue.contains(",")) {
				sb.append("\"");
				if (strValue.contains("\"")) {
					sb.append(strValue.replaceAll("\"", "\"\""));
				} else {
					sb.append(strValue);
				}
				sb.append("\"");
			} else if (strValue.contains("\r") || strValue.contains("\n") || strValue.contains("\"")) {
				sb.append("\"");
				sb.append(strValue.replaceAll("\"", "\"\""));
				sb.append("\"");
			} else {
				sb.append(strValue);
			}
		}
		return sb.toString();
	}

	@Override
	public String getContentType() {
		return "text/csv";
	}
}
