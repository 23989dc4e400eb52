/*
 * Splits a JSON array of integer oids into comma-separated chunks and wraps a base SELECT once per
 * chunk as select * from (base) where oid in (chunk). doGet gets one statement per chunk.
 */
package com.ibm.ife.service.filter;

import com.ibm.ife.service.impl.GetRequest;
import com.ibm.json.java.JSONArray;

import java.io.IOException;
import java.util.ArrayList;

public class OIdFilterParser {
	ArrayList<String> oids = null;
	private String basicSql = null;

	public OIdFilterParser(String basicSql, String oids, GetRequest request) {
		this.basicSql = basicSql;
		this.oids = parseParameter(oids);
	}

	private ArrayList<String> parseParameter(String oids) {
		try {
			JSONArray jsonArray = JSONArray.parse(oids);
			ArrayList<String> result = new ArrayList<String>();
			StringBuffer sb = new StringBuffer();
			int i = 0;
			for (i = 0; i < jsonArray.size(); i++) {
				Object v = jsonArray.get(i);
				// FIXME should add the exception handler
				if (v != null) {
					// A non-integer value throws NumberFormatException, which the IOException
					// handler does not catch.
					Integer value = Integer.valueOf(v.toString());
					sb.append(value);
					sb.append(",");

					// Flushes at index 1000, 2000 and so on, so the first chunk holds 1001 oids
					// and later ones 1000; 2500 oids give chunks of 1001, 1000 and 499. Null
					// entries are skipped but still advance the index.
					if (i / 1000 > 0 && i % 1000 == 0) {
						String st = sb.toString();
						if (st.endsWith(","))
							st = st.substring(0, st.length() - 1);
						result.add(st);
						sb = new StringBuffer();
					}
				}
			}
			// add the oids left over after the last full chunk
			if (sb.length() > 0) {
				String st = sb.toString();
				if (st.endsWith(","))
					st = st.substring(0, st.length() - 1);
				result.add(st);
			}
			return result;
		} catch (IOException e) {
			throw new FilterServiceException("Invalidate oids:" + oids, e);
		}
	}

	/**
	 * An empty oid array yields no statements.
	 */
	public String[] getSqls() {
		ArrayList<String> result = new ArrayList<String>();
		String template = "select * from (%1s) where oid in (%2s)";
		for (int i = 0; i < oids.size(); i++) {
			result.add(String.format(template, basicSql, oids.get(i)));
		}

		return result.toArray(new String[0]);
	}

}
