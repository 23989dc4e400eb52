/*
 * Describes a view: a numeric id, a name, a description and a flag that says whether reports
 * already in the session are overwritten. All four fields start null.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.view;

/**
 * A view of reports shown together in a session.
 */
public class View {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * An Integer rather than an int, so a view whose id was never set has null, not 0.
	 */
	private Integer id;
	private String name;
	private String description;
	/**
	 * Null until set, so a caller that tests it as a boolean must handle null, because unboxing
	 * null throws NullPointerException.
	 */
	private Boolean overwriteExistingReportsInSession;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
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

	public Boolean getOverwriteExistingReportsInSession() {
		return overwriteExistingReportsInSession;
	}

	public void setOverwriteExistingReportsInSession(Boolean overwriteExistingReportsInSession) {
		this.overwriteExistingReportsInSession = overwriteExistingReportsInSession;
	}

}
