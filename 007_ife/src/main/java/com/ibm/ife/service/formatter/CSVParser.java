package com.ibm.ife.service.formatter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads CSV records (RFC 4180: quoted fields may hold commas, doubled quotes and line breaks).
 */
public class CSVParser {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private BufferedReader reader;

	public CSVParser(InputStream input) throws IOException {
		this.reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
	}

	/**
	 * Returns the fields of the next record, or null at the end of the input.
	 */
	public String[] splitLine() throws IOException {
		String line = reader.readLine();
		if (line == null) {
			return null;
		}
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		while (true) {
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (quoted) {
					if (c == '"') {
						if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
							field.append('"');
							i++;
						} else {
							quoted = false;
						}
					} else {
						field.append(c);
					}
				} else if (c == '"') {
					quoted = true;
				} else if (c == ',') {
					fields.add(field.toString());
					field.setLength(0);
				} else {
					field.append(c);
				}
			}
			if (!quoted) {
				break;
			}
			// a quoted field goes on over the line break
			line = reader.readLine();
			if (line == null) {
				break;
			}
			field.append('\n');
		}
		fields.add(field.toString());
		return fields.toArray(new String[fields.size()]);
	}
}
