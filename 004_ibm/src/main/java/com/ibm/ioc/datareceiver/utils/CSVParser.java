package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Utility to parse CSV (Comma Separated Value) files
 * 
 */
public class CSVParser {

	public final static String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	
	private final static ISSLogger logger = DataReceiverLogger.singleton();
	
	String oneRes;

	/**
	 * Hand test: parses a fixed local file and prints every column.
	 */
	public static void main(String[] x) throws java.lang.Exception {
		BufferedReader br = null;
		try {
			String filename = "C:\\temp\\road2.csv"; //$NON-NLS-1$
			System.out.println("File to be parsed = " + filename); //$NON-NLS-1$
			br = new BufferedReader(new FileReader(filename));
			CSVParser csv = new CSVParser(br);
			String[] res;
			while ((res = csv.splitLine()) != null) {
				for (int i = 0; i < res.length; i++) {
					System.out.println("Column = [" + res[i] + "]"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null)
				br.close();
		}
	}

	private String line = ""; //$NON-NLS-1$
	int nbLines = 0;
	private BufferedReader reader;

	/**
	 * Constructor.
	 * 
	 * @param br
	 *            input source object
	 */
	public CSVParser(BufferedReader br) {
		reader = br;
	}

	/**
	 * Reads one field starting at p into oneRes. Returns the index of the comma that ends it, or
	 * the line length. In a quoted field, a doubled quote becomes one quote. A closing quote
	 * followed by anything but a comma or end of line throws. Example: line "a""b",c from 0 sets
	 * oneRes to a"b and returns 6.
	 */
	private int findNextComma(int p) throws Exception {
		final String method = "findNextComma" ; //$NON-NLS-1$

		logger.traceEntry(this, "findNextComma"); //$NON-NLS-1$
		oneRes = ""; //$NON-NLS-1$
		char c = line.charAt(p);
		if (c == ',') {
			oneRes = ""; //$NON-NLS-1$
			return p;
		}
		if (c != '"') {
			int i = line.indexOf(',', p); // ' look for next comma
			if (i == -1)
				i = line.length(); // ' no more comma found, return end of
									// the line
			oneRes = line.substring(p, i);
			return i;
		}
		// We have a double quote
		p++;
		StringBuffer sbRes = new StringBuffer(200);
		for (;;) {
			// May pull in the next physical line, so a quoted field can span lines and keep an
			// embedded "\n".
			c = readNextChar(p);
			p++;
			if (c != '"') {
				sbRes.append(c);
				continue;
			}
			if (p == line.length()) {
				// End of line, so it should be OK
				oneRes = sbRes.toString();
				logger.traceExit(this, "findNextComma"); //$NON-NLS-1$
				return p;
			}
			c = readNextChar(p);
			if (logger.isTraceEnabled())
				logger.trace(this, "findNextComma", new StringBuilder("c:").append(c).toString()); //$NON-NLS-1$
			p++;
			if (c == '"') {
				sbRes.append('"');
				continue;
			}
			//we should now have a comma
			if (c == ',') {
				// We should be ok
				oneRes = sbRes.toString();
				logger.traceExit(this, "findNextComma"); //$NON-NLS-1$
				return p-1;
			}
			throw new Exception("Unexpected token found"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the next csv line in the input file.
	 * 
	 * @return the next csv line or null if there is no more line
	 * @throws java.lang.Exception
	 */
	public String nextLine() throws Exception {
		// Skips blank and whitespace-only lines; returns null at end of input.
		final String method = "nextLine" ; //$NON-NLS-1$

		logger.traceEntry(this, "nextLine"); //$NON-NLS-1$
		do {
			line = reader.readLine();
			if (line == null) return null;
		} while (line.trim().equals("")); //$NON-NLS-1$
		logger.traceExit(this, "nextLine"); //$NON-NLS-1$
		return line;
	}

	/**
	 * At the end of the buffered line, appends "\n" plus the next reader line and counts it in
	 * nbLines. End of input inside an open quote throws.
	 */
	private char readNextChar(int p) throws Exception {
		final String method = "readNextChar" ; //$NON-NLS-1$

		logger.traceEntry(this, "readNextChar"); //$NON-NLS-1$
		if (p == line.length()) {
			String newLine = reader.readLine();
			if (newLine == null)
				throw new Exception("Error occured while parsing");
			line += "\n" + newLine; //$NON-NLS-1$
			nbLines++;
		}
		logger.traceExit(this, "readNextChar"); //$NON-NLS-1$
		return line.charAt(p);
	}

	/**
	 * Returns all the columns of the next csv line in the input file.
	 * 
	 * @return the columns of next csv line or null if there is no more line
	 * @throws java.lang.Exception
	 */
	public String[] splitLine() throws Exception {
		final String method = "splitLine" ; //$NON-NLS-1$

		logger.traceEntry(this, "splitLine"); //$NON-NLS-1$
		ArrayList<String> al = new ArrayList<String>();
		nbLines = 0;
		line = nextLine();
		if (line == null) return null;
		nbLines = 1;
		// The loop bound rereads line.length() because quoted fields can lengthen line. After pos
		// is set to the ending comma, pos++ steps onto the next field.
		for (int pos = 0; pos < line.length(); pos++) {
			pos = findNextComma(pos);
			al.add(oneRes);
		}
		// check if last element is a comma
		if (line.length() > 0 && line.charAt(line.length() - 1) == ',') al.add(""); //$NON-NLS-1$
		logger.traceExit(this, "splitLine"); //$NON-NLS-1$
		return al.toArray(new String[al.size()]);
	}
}
