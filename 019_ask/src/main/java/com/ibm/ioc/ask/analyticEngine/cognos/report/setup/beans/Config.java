/*
 * Keeps the single setting of the report service configuration, the folder for content, as a plain
 * bean with no checks; NorbeviaDefinition holds one Config beside its server and report lists.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans;

/**
 * Settings of the report service configuration.
 */
public class Config {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Null until setFolderForContent is called, and nothing here supplies a default.
	 */
	private String folderForContent;

	public String getFolderForContent() {
		return folderForContent;
	}

	public void setFolderForContent(String folderForContent) {
		this.folderForContent = folderForContent;
	}

}
