/*
 * Holds one notification frequency option with an id exposed to JSON as notificationFrequencyId.
 * setLabel stores a lookup key instead of the raw text.
 */
package com.ibm.ioc.notification;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class NotificationFrequency implements IData, Serializable{
	private static final long serialVersionUID = 8106850122075072151L;

	@JsonProperty("notificationFrequencyId")
	public int id;
	String label;
	public String i18nLabel;
	public String value;
	
	public static enum NotificationFrequencies {
		DAILY, WEEKLY, MONTHLY, IMMEDIATE
	}
	
	public String getI18nLabel() {
		return i18nLabel;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("NotificationFrequency [id=").append( id )
				.append( ", label=" ).append( label ).append( ", " +
						"i18nLabel=" ).append( i18nLabel ).append( ", value=" ).append( value ).append( "]" ).toString();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		// setLabel("daily") stores "{'group':'NotificationSettings',
		// 'key':'messaging_type_daily'}", and getLabel returns that key. Passing null embeds the
		// text "null".
		this.label = new StringBuilder("{'group':'NotificationSettings', 'key':'messaging_type_").append(label).append("'}").toString();
	}
}
