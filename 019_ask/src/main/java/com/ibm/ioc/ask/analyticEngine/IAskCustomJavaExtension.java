package com.ibm.ioc.ask.analyticEngine;

import com.ibm.ioc.ask.client.entity.Message;

import java.io.File;
import java.util.ArrayList;

/**
 * What a custom Java model (a jar registered as a model of the custom engine) implements: run on
 * the uploaded data files and parameter file, reporting through the message.
 */
public interface IAskCustomJavaExtension {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public boolean execute(Message msg, ArrayList<File> dataFiles, File paramFile);
}
