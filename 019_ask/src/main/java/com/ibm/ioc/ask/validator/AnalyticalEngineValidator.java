/*
 * Decides whether a model's analytical engine id matches the id of any engine the current data
 * store lists, by a linear scan over the store's engines.
 */
package com.ibm.ioc.ask.validator;

import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.dataStore.entity.Model;

/**
 * Checks that the analytic engine a model names is one of the data store's engines.
 */
public class AnalyticalEngineValidator extends Validator {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public boolean validate(Model m) {
		String engineId = m.getAnalyticalEngineId();
		for (AnalyticEngine engine : DataStoreFactory.getDataStore().getAnalyticalEngines()) {
			// Engines with a null id are skipped, so a model whose id is null never matches. The
			// first equal id ends the scan with true.
			if (engine.getEngineId() != null && engine.getEngineId().equals(engineId)) {
				return true;
			}
		}
		return false;
	}
}
