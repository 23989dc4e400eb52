/*
 * Collects the fields of one CAP alert as plain strings, plus a list of named custom parameters.
 * Nothing is checked or converted: each setter stores its value as given, so nothing here limits
 * urgency, severity or certainty to particular values. The custom parameter list starts empty and
 * is shared directly through its getter and setter.
 */
package com.ibm.iss.ioc.er.sopba;

import java.util.ArrayList;
import java.util.List;

/**
 * What a CAP 1.2 alert sent by the SOP engine says: code, source, category, type (event), urgency, severity, certainty, headline and custom parameters.
 */
public class CapEventParams {
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String code;
	private String source;
	private String category;
	private String type;
	private String urgency;
	private String severity;
	private String certainty;
	private String headline;
	/**
	 * Not null at construction, so addCapEventCustomParams works on a new object with no setter
	 * call first.
	 */
	private List<CapEventCustomParam> capEventCustomParams = new ArrayList<CapEventCustomParam>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrgency() {
		return urgency;
	}

	public void setUrgency(String urgency) {
		this.urgency = urgency;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getCertainty() {
		return certainty;
	}

	public void setCertainty(String certainty) {
		this.certainty = certainty;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public List<CapEventCustomParam> getCapEventCustomParams() {
		return capEventCustomParams;
	}

	/**
	 * Keeps the caller's list itself, so later adds through addCapEventCustomParams change that
	 * list too.
	 */
	public void setCapEventCustomParams(List<CapEventCustomParam> capEventCustomParams) {
		this.capEventCustomParams = capEventCustomParams;
	}

	/**
	 * Appends one parameter per call; the default ArrayList keeps duplicates and nulls.
	 */
	public void addCapEventCustomParams(CapEventCustomParam param) {
		capEventCustomParams.add(param);
	}

	public String toString() {
		return "CapEventParams [" + "code=" + code + ", " + "source=" + source + ", " + "category=" + category + ", " + "type=" + type + ", " + "urgency=" + urgency + ", " + "severity=" + severity + ", " + "certainty=" + certainty + ", " + "headline=" + headline + ", " + "capEventCustomParams=" + capEventCustomParams + "]";
	}
}
