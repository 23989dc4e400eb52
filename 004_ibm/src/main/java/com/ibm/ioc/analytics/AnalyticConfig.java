/*
 * Carries one analytic's settings as a bean of getters and setters over private fields, with its
 * tabs held in a JSON object. It extends DataImpl, which supplies the id field that the
 * constructor sets.
 */
package com.ibm.ioc.analytics;

import com.ibm.ioc.rest.DataImpl;
import com.ibm.json.java.JSONObject;

/**
 * An analytic configuration (a row of IOC.ANALYTIC_CONFIG) with its tabs of plug-in data, keyed by
 * tab id. An id of -1 marks an analytic that has not been saved yet.
 */
public class AnalyticConfig extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * A fixed serial version keeps serialized configs readable across recompiles while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int analysisType;
	private String name;
	private String i18nName;
	private String description;
	private String i18nDescription;
	private String userName;
	private String updatedBy;
	private String locale;
	private String tenantId;
	private String timezone;
	/**
	 * An int, so a config whose data source was never set reports 0 rather than null.
	 */
	private int datasourceId;
	/**
	 * Both flags start false until a setter changes them.
	 */
	private boolean writeAccess;
	private boolean runOnSave;
	/**
	 * Starts as an empty object, so tabs can be added through getTabs before any setTabs call.
	 */
	private JSONObject tabs = new JSONObject();

	public AnalyticConfig() {
		// The id field is inherited from DataImpl; the constructor sets it to -1 so that every new
		// config starts in the unsaved state.
		id = -1;
	}

	public int getAnalysisType() {
		return analysisType;
	}

	public void setAnalysisType(int analysisType) {
		this.analysisType = analysisType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getI18nName() {
		return i18nName;
	}

	public void setI18nName(String i18nName) {
		this.i18nName = i18nName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getI18nDescription() {
		return i18nDescription;
	}

	public void setI18nDescription(String i18nDescription) {
		this.i18nDescription = i18nDescription;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public int getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(int datasourceId) {
		this.datasourceId = datasourceId;
	}

	public boolean isWriteAccess() {
		return writeAccess;
	}

	public void setWriteAccess(boolean writeAccess) {
		this.writeAccess = writeAccess;
	}

	public boolean isRunOnSave() {
		return runOnSave;
	}

	public void setRunOnSave(boolean runOnSave) {
		this.runOnSave = runOnSave;
	}

	public JSONObject getTabs() {
		// Returns the held object itself, so tabs added or removed through it change this config
		// directly.
		return tabs;
	}

	public void setTabs(JSONObject tabs) {
		// Replaces the whole object rather than merging into it. Passing null leaves getTabs
		// returning null.
		this.tabs = tabs;
	}
}
