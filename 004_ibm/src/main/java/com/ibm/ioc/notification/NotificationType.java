package com.ibm.ioc.notification;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A class used as a bean to represent the information
 * pertaining to a notification type object.
 * 
 */
public class NotificationType implements IData, Serializable {
	private static final long serialVersionUID = -8102185053413527064L;
	
	/**
	 * Serialized to JSON as notificationTypeId, not id.
	 */
	@JsonProperty("notificationTypeId")
	public int id;
	
	String label;
	
	public String i18nLabel;
	
	public String value;
	
	public static enum NotificationTypes {
		SYSTEM, EMAIL, SMS
	}
	/**
	 * Constructor
	 */
	public NotificationType() {
		super();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "NotificationType [id=" + id + ", label=" + label
				+ ", i18nLabel=" + i18nLabel + "]";
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param key The key for this notification type
	 */
	public void setLabel(String key) {
		// Stores a group/key descriptor, not the raw key. For example, key "sms" gives key
		// 'messaging_type_SMS'. A null key throws NullPointerException.
		this.label = "{'group':'NotificationSettings', 'key':'messaging_type_"+key.toUpperCase()+ "'}";
	}
}
