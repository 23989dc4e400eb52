package com.ibm.ioc.notification;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A class used as a bean to represent the information
 * pertaining to a severity type object.
 * 
 */
public class SeverityType implements IData, Serializable {
	private static final long serialVersionUID = 5163872765191875253L;
	
	/**
	 * Serialized to JSON as severityTypeId, not id.
	 */
	@JsonProperty("severityTypeId")
	public int id;
	
	private String label;
	
	public String i18nLabel;
	
	public String value;
	
	public int level;
	
	
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param bundle The bundle name
	 * @param key The key for this severity type
	 */
	public void setLabel(String bundle, String key) {
		// Stores a group/key descriptor built from both arguments. For example, bundle "B" and key
		// "K" give {'group':'B', 'key':'K'}.
		this.label = "{\'group\':\'"+bundle+"\', \'key\':\'"+key+ "\'}";
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "SeverityType [id=" + id + ", label=" + label
				+ ", i18nLabel=" + i18nLabel + ", value=" + value + ", level=" + level + "]";
	}

	
}
