package com.ibm.ioc.session;

import com.ibm.ioc.rest.DataImpl;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/**
 * The session settings (a JSON object) a user keeps under a namespace (row of IOC.SESSION).
 */
public class SessionSettings extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String uid;
	private String namespace;
	private JSONObject settings;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public JSONObject getSettings() {
		return settings;
	}

	public void setSettings(JSONObject settings) {
		this.settings = settings;
	}

	/**
	 * @return the settings in their stored (serialized JSON) form
	 */
	public String settingsToString() {
		return settings == null ? null : settings.toString();
	}

	/**
	 * @param settings the stored (serialized JSON) form; null gives no settings
	 * @throws IllegalArgumentException when the text is not a JSON object
	 */
	public void setSettingsFromString(String settings) {
		try {
			this.settings = settings == null ? null : JSONObject.parse(settings);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String toString() {
		return "SessionSettings [id=" + id + ", uid=" + uid + ", namespace=" + namespace + ", settings=" + settings + "]";
	}
}
