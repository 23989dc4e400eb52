package com.ibm.ioc.ask.registry;

import com.ibm.ioc.ask.client.entity.Message;

/**
 * Records in the message that a model is being registered under its id.
 */
public class ModelRegistry {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public void register(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model) {
		msg.setLogElement("Registering model " + model.getModelId());
	}
}
