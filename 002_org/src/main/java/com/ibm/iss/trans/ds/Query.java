package com.ibm.iss.trans.ds;

import com.ibm.ioc.rest.IData;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.util.ArrayList;
import java.util.List;

public class Query implements IData {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";


	private List<String> criteria;
	private static final TransCommonLogger logger = TransLogger.singleton();

	public Query(List<String> criteria) {
		if (criteria == null)
			this.criteria = new ArrayList<String>();
		else
			this.criteria = criteria;
	}


	public String createSQLCondition() {
		String ret = "";
		boolean firstTime = true;

		final String methodName = "Query.createSQLCondition()";

		for (String criterion : criteria) {
			if (criterion.startsWith("lastUpdateDateTime")) {
				if (firstTime){
					firstTime = false;
					ret = " (LAST_UPDATE_TIME " + criterion.substring("lastUpdateDateTime".length()) + ")";
				} else {
					ret += "AND (LAST_UPDATE_TIME " + criterion.substring("lastUpdateDateTime".length()) + ")";
				}
			}
		}

		logger.info(this, methodName, ret);

		return ret;
	}

	@Override
	public String toString () {

		return "{"+criteria+"}";

	}
}
