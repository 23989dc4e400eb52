/*
 * Feeds a flat list of named tuples into an OPL data handler. Tuples are grouped by name in
 * first-seen order, and each group becomes one element holding a set of tuples. Each field value
 * is typed from its text: a bracketed value becomes a possibly nested array, otherwise the value
 * is tried as int, then as double, then kept as a string. handler must be assigned before handle
 * is called.
 */
package com.ibm.ioc.ask.analyticEngine.ilog;

import com.ibm.ioc.ask.util.LogHandler;

import ilog.opl.IloOplDataHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class IlogOplTupleHandler {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-D69\n\n" +
		    "(C) Copyright IBM Corp. 2011, 2015" +
		    "  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - " +
		    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
		    "Contract with IBM Corp.\n\n";


	/**
	 * Package-visible so the data source can inject its own handler; every emit call below goes
	 * through it.
	 */
	IloOplDataHandler handler;
	
	
	void handle(ArrayList<IlogTupleObject> tuple) {
		
		// Grouping by name makes all tuples of one name land in a single set, even when the list
		// interleaves names.
		ArrayList<String> tuples = getUnqueNames(tuple);
		
		for (String tname : tuples) {

			 startElement(tname);
			 startSet();
			// Each name rescans the whole list, so k names over n tuples cost k times n checks,
			// while list order is kept inside each set.
			for (IlogTupleObject to : tuple){
	
				 String elementName = to.getTupleName();
				 if (tname.equals(elementName)) {
					addItem(to.getTupleValues());
				 }
			 }
			 endSet();
			 endElement();
		 }
	}
	
	/**
	 * Keeps the first occurrence only: names [A, B, A] give [A, B].
	 */
	private ArrayList<String> getUnqueNames(ArrayList<IlogTupleObject> tuple){
		ArrayList<String> names = new ArrayList<String>();
		for (IlogTupleObject to : tuple){
			 String name = to.getTupleName();
			 if (!names.contains(name))
			 {
				names.add(name);
			 }
		}	
		return names;
	}
	
	
	private void startElement(String elementName) {
		handler.startElement(elementName);
	}

	private void startSet() {
		handler.startSet();
	}
	
	private void startTuple() {
		handler.startTuple();
	}
	
	/**
	 * Parsing uses the trimmed value: " 7 " becomes int 7 and "2.5" fails as int, then becomes
	 * 2.5; "abc" fails both and is added untrimmed as a string.
	 */
	private void checkPrimitiveTypes(String value) {
		int intval;
		double doubleval;
		try {

			intval = Integer.parseInt(value.trim());
			handler.addIntItem(intval);
		} catch (NumberFormatException e) {

				try {
					doubleval = Double.parseDouble(value.trim());
					handler.addNumItem(doubleval);
				} catch (NumberFormatException e1) {
					handler.addStringItem(value);
				}

		}
		
	}
	
	/**
	 * Only a value that starts with "[" and ends with "]" counts as an array; "[[1,2],[2,3]]"
	 * opens an array, splits into "[1,2]" and "[2,3]", and recurses into two int arrays; "[]"
	 * yields one empty string item.
	 */
	private boolean checkArray(String value){
		boolean isArray = false;
		if (value.startsWith("[")&& value.endsWith("]")) {
			isArray = true;
			handler.startArray();
			int start = value.indexOf("[");
			int end = value.lastIndexOf("]");
			value = value.substring(start + 1, end);
			ArrayList<String> values = splitTopLevel(value);
			for (String svalue : values) {
				if (!checkArray(svalue.trim())) {
					checkPrimitiveTypes(svalue);
				}
			}
			
		handler.endArray();
		}
		return isArray;
	}

	/**
	 * Splits only on commas outside brackets: "1,[2,3],4" gives "1", "[2,3]" and "4"; the result
	 * always has at least one part.
	 */
	private ArrayList<String> splitTopLevel(String value) {
		ArrayList<String> parts = new ArrayList<String>();
		int depth = 0;
		int from = 0;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '[') {
				depth++;
			} else if (c == ']') {
				depth--;
			} else if (c == ',' && depth == 0) {
				parts.add(value.substring(from, i));
				from = i + 1;
			}
		}
		parts.add(value.substring(from));
		return parts;
	}

	/**
	 * Fields are emitted in the map's iteration order, which for a LinkedHashMap is insertion
	 * order, so OPL receives them in the XML child order.
	 */
	private void addItem(LinkedHashMap<String, String> tupleValues) {
		startTuple();
		try {
			for (Map.Entry<String, String> entry : tupleValues.entrySet()) {
				  String name = entry.getKey();
				  String value = entry.getValue();
				  //  check for var[] = [[1,2],[2,3]];
				  if (checkArray(value)) {
					  continue;
				  }
				  checkPrimitiveTypes(value);
			}
		} catch (IllegalArgumentException e) {
			LogHandler.getExecutionLogger().error(e.getStackTrace());
			e.printStackTrace();			
		}
		// endTuple sits outside the try, so the tuple is closed even after an
		// IllegalArgumentException and the handler's nesting stays balanced.
		endTuple();
	}

	private void endTuple() {
		handler.endTuple();
		
	}
	
	private void endSet() {
		handler.endSet();
	}

	private void endElement() {
		handler.endElement();
	}

}
