/*
 * Holds one notification action as a DataImpl bean of six strings, all null until set, and Jackson
 * skips unknown JSON properties. equals and hashCode both use the same six fields, so two actions
 * match exactly when every field matches, nulls included.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.DataImpl;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An action offered with a notification (row of IOC.Notification_Actions).
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Action extends DataImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	/**
	 * Public and mutable: changing a field while the action sits in a HashSet or as a HashMap key
	 * changes its hash code, so lookups may miss it.
	 */
	public String action = null;
	public String actionLabel = null;
	public String actionLabelParams = null;
	public String type = null;
	public String params = null;
	public String data = null;

	public String getAction() { return action; }
	public void setAction(String action) { this.action = action; }
	public String getActionLabel() { return actionLabel; }
	public void setActionLabel(String actionLabel) { this.actionLabel = actionLabel; }
	public String getActionLabelParams() { return actionLabelParams; }
	public void setActionLabelParams(String actionLabelParams) { this.actionLabelParams = actionLabelParams; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getParams() { return params; }
	public void setParams(String params) { this.params = params; }
	public String getData() { return data; }
	public void setData(String data) { this.data = data; }

	public int hashCode() {
		return java.util.Objects.hash(action, actionLabel, actionLabelParams, type, params, data);
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Uses getClass rather than instanceof, so an Action subclass is never equal to a plain
		// Action even with the same fields.
		if (obj == null || getClass() != obj.getClass())
			return false;
		Action other = (Action) obj;
		return java.util.Objects.equals(action, other.action) && java.util.Objects.equals(actionLabel, other.actionLabel)
				&& java.util.Objects.equals(actionLabelParams, other.actionLabelParams) && java.util.Objects.equals(type, other.type)
				&& java.util.Objects.equals(params, other.params) && java.util.Objects.equals(data, other.data);
	}

	public String toString() {
		// ICU MessageFormat fills the six slots in order; the values go in as arguments, so braces
		// or quotes inside them are not read as pattern syntax.
		return MessageFormat.format("Action [action={0}, actionLabel={1}, actionLabelParams={2}, type={3}, params={4}, data={5}]",
				new Object[] { action, actionLabel, actionLabelParams, type, params, data });
	}
}
