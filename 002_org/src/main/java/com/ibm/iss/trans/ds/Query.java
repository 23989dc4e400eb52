/*
 * Turns a list of filter strings into a SQL condition on LAST_UPDATE_TIME and a matching array of
 * bind values. Only criteria starting with lastUpdateDateTime take part. Both createSQLCondition
 * and createSQLParameters walk the list in the same order and parse each criterion through
 * lastUpdateCondition, so the nth ? marker pairs with the nth parameter.
 */
package com.ibm.iss.trans.ds;

import com.ibm.ioc.rest.IData;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Query implements IData {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";


	private List<String> criteria;
	private static final TransCommonLogger logger = TransLogger.singleton();
	/** The comparisons a lastUpdateDateTime criterion may make with its quoted value. */
	private static final List<String> OPERATORS = Arrays.asList("=", "<>", "!=", "<", "<=", ">", ">=");

	/**
	 * A null list becomes an empty one; a list that is given is kept, not copied.
	 */
	public Query(List<String> criteria) {
		if (criteria == null)
			this.criteria = new ArrayList<String>();
		else
			this.criteria = criteria;
	}


	/**
	 * With no matching criterion the result is "". For example, criteria ending ">= 'a'" and then
	 * "< 'b'" give " (LAST_UPDATE_TIME >= ?)AND (LAST_UPDATE_TIME < ?)". A malformed criterion
	 * throws IllegalArgumentException.
	 */
	public String createSQLCondition() {
		String ret = "";
		boolean firstTime = true;

		final String methodName = "Query.createSQLCondition()";

		for (String criterion : criteria) {
			if (criterion.startsWith("lastUpdateDateTime")) {
				if (firstTime){
					firstTime = false;
					ret = " (LAST_UPDATE_TIME " + lastUpdateOperator(criterion) + " ?)";
				} else {
					ret += "AND (LAST_UPDATE_TIME " + lastUpdateOperator(criterion) + " ?)";
				}
			}
		}

		logger.info(this, methodName, ret);

		return ret;
	}

	/**
	 * The values of the lastUpdateDateTime criteria, in the order of the parameter markers of createSQLCondition.
	 */
	public Object[] createSQLParameters() {
		List<Object> parameters = new ArrayList<Object>();
		for (String criterion : criteria) {
			if (criterion.startsWith("lastUpdateDateTime")) {
				String condition = lastUpdateCondition(criterion);
				// Takes the text between the first quote and the final quote; for example, ">=
				// 'a'" gives "a".
				parameters.add(condition.substring(condition.indexOf('\'') + 1, condition.length() - 1));
			}
		}
		return parameters.toArray();
	}

	private static String lastUpdateOperator(String criterion) {
		String condition = lastUpdateCondition(criterion);
		return condition.substring(0, condition.indexOf('\'')).trim();
	}

	/**
	 * The operator and quoted value of a lastUpdateDateTime criterion, e.g. "lastUpdateDateTime > '2029-01-01 00:00:00'";
	 * a criterion of another form is refused.
	 */
	private static String lastUpdateCondition(String criterion) {
		// The prefix is removed by length, so "lastUpdateDateTimeX > 'a'" leaves "X > 'a'", whose
		// operator is not listed and is refused.
		String condition = criterion.substring("lastUpdateDateTime".length()).trim();
		int quote = condition.indexOf('\'');
		if (quote < 0 || quote == condition.length() - 1 || !condition.endsWith("'")
				|| !OPERATORS.contains(condition.substring(0, quote).trim())) {
			throw new IllegalArgumentException(criterion);
		}
		return condition;
	}

	@Override
	public String toString () {

		return "{"+criteria+"}";

	}
}
