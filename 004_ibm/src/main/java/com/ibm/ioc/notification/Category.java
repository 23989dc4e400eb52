/*
 * Holds one entry of the notification category hierarchy as a serializable data object. The entry
 * has its own id, a parentId, naming and label fields, a subscribable flag, and the notification
 * and severity types offered for it. All state sits in public fields, and the getters and setters
 * only read and write them, so callers may use either path. Sorting relies only on compareTo,
 * which looks at nothing but id.
 */
package com.ibm.ioc.notification;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;
import java.util.List;

/**
 * A notification category or sub-category (IOC.NOTIFICATION_CATEGORY) with the messaging and
 * severity types offered for it.
 */
public class Category implements IData, Serializable, Comparable<Category> {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled,
	 * as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** Level of an entry in the category hierarchy */
	public static enum CategoryLevels {
		CATEGORY, SUBCATEGORY
	}

	public int id;
	public int parentId;
	public String name;
	public String value;
	public String category;
	public String type;
	public String label;
	public String i18nLabel;
	/**
	 * Only a setter exists for subscribable, so readers take the public field directly, as
	 * toString does.
	 */
	public boolean subscribable;
	/**
	 * The list setters store the caller's list reference as is, so later changes to that list show
	 * through this object.
	 */
	public List<NotificationType> notificationTypes;
	public List<SeverityType> severityTypes;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getParentId() { return parentId; }
	public void setParentId(int parentId) { this.parentId = parentId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getI18nLabel() { return i18nLabel; }
	public void setI18nLabel(String i18nLabel) { this.i18nLabel = i18nLabel; }
	public void setSubscribable(boolean subscribable) { this.subscribable = subscribable; }
	public List<NotificationType> getNotificationTypes() { return notificationTypes; }
	public void setNotificationTypes(List<NotificationType> notificationTypes) { this.notificationTypes = notificationTypes; }
	public List<SeverityType> getSeverityTypes() { return severityTypes; }
	public void setSeverityTypes(List<SeverityType> severityTypes) { this.severityTypes = severityTypes; }

	/** Categories are ordered by id. */
	public int compareTo(Category o) {
		// Integer.compare is used rather than subtraction, which could overflow: id =
		// Integer.MIN_VALUE against 1 would subtract to a positive number and sort the wrong way.
		// equals is not overridden, so two distinct entries with the same id compare as 0 but are
		// not equal, and a TreeSet would keep only one of them.
		return Integer.compare(id, o.id);
	}

	/**
	 * The label, i18nLabel and both type lists are left out of this text.
	 */
	public String toString() {
		return "Category [id=" + id + ", parentId=" + parentId + ", name=" + name + ", value=" + value + ", category="
				+ category + ", type=" + type + ", subscribable=" + subscribable + "]";
	}
}
