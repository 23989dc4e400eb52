/*
 * Splits a rendered script into its separate transaction elements and keeps them as
 * SimpleTransaction objects, along with the last sequence number used when rendering. Parsing
 * happens once, in the constructor, so the iterator reflects the script exactly as it was passed
 * in.
 */
package com.ibm.ioc.norbevia.base;

import com.ibm.ioc.logger.NorbeviaServiceLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class RenderedTransactionScript {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	private static final ISSLogger logger = NorbeviaServiceLogger.singleton();
	
	/**
	 * A LinkedHashSet keeps insertion order, so iteration follows the order in which the elements
	 * appear in the document.
	 */
	private final Collection<Transaction> transactions;
	private final String document;
	private final int lastSeq;
	
	public RenderedTransactionScript(String script, int lastSeq) {
		this.document = script;
		this.lastSeq = lastSeq;
		transactions = new LinkedHashSet<Transaction>();
		loadTransactions();
	}
		
	private void loadTransactions() {
		final String methodName = "loadTransactions";
		
		try {
			logger.traceEntry(this, methodName);
			
			int start = 0;
			int end = 0;
			
			String transStartTag = "<transaction ";
			String transEndTag = "</transaction>";
			
			String transTagEnding = ">";
			String transEmptyTagEnding = "/>";
			
			// Each pass resumes searching from end, which the previous pass left at that element's
			// closing marker. The loop stops when no further "<transaction " start tag is found.
			for (start = document.indexOf(transStartTag, end); start >= 0;
					start = document.indexOf(transStartTag, end)) {
				
				int endTag1 = document.indexOf(transTagEnding, start);
				int endTag2 = document.indexOf(transEmptyTagEnding, start);
				
				// The element is self-closing when the first > is the one in the first />. For
				// <transaction seq="1"/>, the > sits exactly one character after the /, so the
				// substring runs through the />.
				if (endTag1 == endTag2 + 1) {
					//empty transaction
					transactions.add(new SimpleTransaction(
							document.substring(start, endTag2 + 2)));
					end = endTag2;
				} else {
					// Otherwise the element spans up to and including the next </transaction>.
					end = document.indexOf(transEndTag, start);
					transactions.add(new SimpleTransaction(
							document.substring(start, end + transEndTag.length())));
				}
			}
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, 
						"Loaded " + transactions.size() + " transactions.");
			}
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	public int getLastSeq() {
		return lastSeq;
	}
	
	public Iterator<Transaction> transactions() {
		return transactions.iterator();
	}

}
