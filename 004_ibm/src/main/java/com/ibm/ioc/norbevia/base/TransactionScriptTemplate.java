/*
 * Reads a transaction script template from a URL once, then renders it by substituting context
 * placeholders and numbering #seq.idx# markers, producing a RenderedTransactionScript. The
 * template text is never modified, so one instance can be rendered many times with different
 * contexts and start numbers.
 */
package com.ibm.ioc.norbevia.base;

import com.ibm.ioc.logger.NorbeviaServiceLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class TransactionScriptTemplate {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	private static final ISSLogger logger = NorbeviaServiceLogger.singleton();
	private static final String SEQ_NUM_PLACEHOLDER = "#seq.idx#";
	
	private final URL path;
	private String document;
	
	public TransactionScriptTemplate(URL path) throws IOException {
		this.path = path;
		loadTemplate();
	}

	private void loadTemplate() throws IOException {
		final String methodName = "loadTemplate";
		
		try {
			logger.traceEntry(this, methodName);
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, 
						"Loading transaction template: " + path);
			}
			
			StringBuilder template = new StringBuilder();
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(path.openStream()));
				String line = null;
				// readLine strips line terminators and the lines are joined with no separator, so
				// the stored template is a single line.
				while ((line = reader.readLine()) != null) {
					template.append(line);
				}
			} finally {
				if (reader != null) {
					reader.close();
				}
			}
		
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, 
						"Transaction template: " + path + " was loaded sucessfully");
			}
			
			document = template.toString();
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Numbering starts at 1 when no start sequence is given.
	 */
	public RenderedTransactionScript render(Map<String, String> ctx) {
		return render(1, ctx);
	}
	
	public RenderedTransactionScript render(int startSeq, Map<String, String> ctx) {
		final String methodName = "render";
		
		try {
			logger.traceEntry(this, methodName);
			
			String renderedDoc = document;
			
			Iterator<String> placeholders = ctx.keySet().iterator();
			while (placeholders.hasNext()) {
				String placeholder = placeholders.next();
				
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, 
							"Rendering context placeholder " + placeholder + " -> " + ctx.get(placeholder));
				}
				// Every occurrence of each key is replaced literally, in the map's key order. A
				// value that contains a later key's text is replaced as well.
				renderedDoc = renderedDoc.replace(placeholder, ctx.get(placeholder));
			}
			
			// Each marker receives the next number in turn. With startSeq 5 and three markers,
			// they become 5, 6 and 7, and startSeq ends at 8.
			while (renderedDoc.contains(SEQ_NUM_PLACEHOLDER)) {
				renderedDoc = renderedDoc.replaceFirst(SEQ_NUM_PLACEHOLDER, 
						String.valueOf(startSeq++));
			}
			
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, 
						"Rendered: " + renderedDoc);
			}
			
			// startSeq - 1 is the last number assigned (7 in that example). With no markers it is
			// one less than the start, for example 0 for the default.
			return new RenderedTransactionScript(renderedDoc, startSeq - 1);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Factory that turns a read failure into an unchecked IllegalStateException carrying the
	 * IOException's stack trace.
	 */
	public static TransactionScriptTemplate Load(URL url) {
		try {
			return new TransactionScriptTemplate(url);
		} catch (IOException e) {
			IllegalStateException ise = new IllegalStateException(
					"Actions template " + url.getPath() + " was not succesfully loaded.");
			ise.setStackTrace(e.getStackTrace());
			throw ise;
		}
	}
	
}
