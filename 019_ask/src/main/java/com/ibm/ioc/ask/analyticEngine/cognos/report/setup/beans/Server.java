/*
 * Describes one registered BI server: identity fields, the protocol, host and port it is reached
 * on, a context root and context port, a style sheet URL and its Security settings. All values
 * except Security are plain strings, and none is parsed, checked or defaulted here.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans;

/**
 * A BI server registered in the report service configuration (NorbeviaViewer.xml).
 */
public class Server {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String id;
	private String name;
	private String description;
	private String protocol;
	private String host;
	/**
	 * The port is a String, so a value that is not a number is accepted here and only fails where
	 * it is later used.
	 */
	private String port;
	private String norbeviaContextRoot;
	/**
	 * Separate from port; this class neither relates the two nor fills one from the other.
	 */
	private String norbeviaContextPort;
	private String norbeviaCSSURL;
	/**
	 * Null until setSecurity is called; this bean does not look inside the Security object.
	 */
	private Security security;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getNorbeviaContextRoot() {
		return norbeviaContextRoot;
	}

	public void setNorbeviaContextRoot(String norbeviaContextRoot) {
		this.norbeviaContextRoot = norbeviaContextRoot;
	}

	public String getNorbeviaContextPort() {
		return norbeviaContextPort;
	}

	public void setNorbeviaContextPort(String norbeviaContextPort) {
		this.norbeviaContextPort = norbeviaContextPort;
	}

	public String getNorbeviaCSSURL() {
		return norbeviaCSSURL;
	}

	public void setNorbeviaCSSURL(String norbeviaCSSURL) {
		this.norbeviaCSSURL = norbeviaCSSURL;
	}

	public Security getSecurity() {
		return security;
	}

	public void setSecurity(Security security) {
		this.security = security;
	}

}
