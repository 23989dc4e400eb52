/*
 * Carries one notification record for display and delivery: category, status, headline and
 * description texts with their i18n label and parameter strings, sender, recipients, possible
 * actions and delivery channels. Apart from plain accessors, it defaults delivery to SYSTEM and
 * has a field-by-field copy constructor. It stores the status color without its '#' and adds it
 * back on read, orders instances by the inherited id, and defines equals and hashCode over every
 * field plus the superclass state.
 */
package com.ibm.ioc.notification;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.DataImpl;

import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 *
 * Implements the interface INotification. Object representation of a item used for notification display.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Notification extends DataImpl implements INotification,
		Comparable<Notification> {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	private static final long serialVersionUID = 1L;

	/**
	 *
	 * Enumeration for the possible delivery options that are supported when
	 * notifying users.
	 */
	public static enum DeliveryOptions {
		/**
		 * Notifies the user in the system
		 */
		SYSTEM,
		/**
		 * Notifies the user through email
		 */
		EMAIL,
		/**
		 * Notifies the user through text message
		 */
		SMS
	}

	/**
	 * Possible notification categories.
	 */
	public static enum NotificationCategories {
		/**
		 * Values a caller may use for the category string. The category field itself is a plain
		 * String and is not checked against them.
		 */
		SYSTEM, KPI, NORBEVIA
	}
	/**
	 * The category this notification is to be displayed under.
	 */
	public String category = null;

	/**
	 * The subcategory of this notification.
	 */
	public String subCategory = null;
	/**
	 * The status of this notification.
	 */
	public String status = null;
	/**
	 * The status label for displaying the status.
	 */
	public String statusLabel = null;
	/**
	 * Used for getting developer defined IDs for finding other related
	 * notifications.
	 */
	public String secondaryID = null;
	/**
	 * The message ID of this notification.
	 */
	public String messageID = null;
	/**
	 * Number of duplicates of this notification.
	 */
	public int duplicateCount = 1;

	/**
	 * The sendTimestamp.
	 */
	public String sentTimestamp = null;
	/**
	 * Source triggering the notification.
	 */
	public String sentFrom = null;
	/**
	 * Label of the source triggering the notification.
	 */
	public String sentFromLabel = null;
	/**
	 * Params of the source triggering the notification.
	 */
	public String sentFromParams = null;
	/**
	 * The headline for the notification.
	 */
	public String headline = null;
	/**
	 * The headline label for the notification.
	 */
	public String headlineLabel = null;
	/**
	 * The headline label params.
	 */
	public String headlineParams = null;
	/**
	 * The detailed description.
	 */
	public String description = null;
	/**
	 * The i18n label for the description.
	 */
	public String descriptionLabel = null;
	/**
	 * The i18n label for the description params.
	 */
	public String descriptionParams = null;
	/**
	 * Users set to be notified
	 */
	public Set<String> sentToUsers = null;
	/**
	 * Groups set to be notified.
	 */
	public Set<String> sentToGroups = null;

	/**
	 * The formatted timestamp.
	 */
	public String formattedSentTimestamp = null;

	/*
	 * actions that the user can do with the notification
	 */
	public Set<Action> actions = null;

	/**
	 * Included in equals and hashCode like every other field, and exposed through getCanDelete
	 * rather than an is-prefixed getter.
	 */
	public boolean canDelete = false;
	/**
	 * Defaults to the system delivery option.
	 */
	public Set<DeliveryOptions> deliveryOptions;

	/**
	 * The status color, stored without a leading '#'.
	 */
	public String statusColor;

	/**
	 * Default constructor that initialize the deliveryOptions set with the
	 * system delivery types.
	 */
	public Notification() {
		// A new instance is delivered through the system channel only until setDeliveryOptions
		// replaces the set.
		deliveryOptions = new HashSet<DeliveryOptions>();
		deliveryOptions.add(DeliveryOptions.SYSTEM);
	}

	/**
	 * Copies field values from n. The set fields take the same references the getters return, so
	 * adding to sentToUsers, sentToGroups, actions or deliveryOptions on either object shows up on
	 * both. Fields held by DataImpl, such as id, are not assigned here.
	 */
	public Notification(final Notification n) {
		this.category = n.getCategory();
		this.subCategory = n.subCategory;
		this.status = n.status;
		this.statusLabel = n.statusLabel;
		this.secondaryID = n.getSecondaryID();
		this.messageID = n.getMessageID();
		this.duplicateCount = n.getDuplicateCount();
		this.sentTimestamp = n.getSentTimestamp();
		this.sentFrom = n.getSentFrom();
		this.sentFromLabel = n.getSentFromLabel();
		this.sentFromParams = n.getSentFromParams();
		this.headline = n.getHeadline();
		this.headlineLabel = n.getHeadlineLabel();
		this.headlineParams = n.getHeadlineParams();
		this.description = n.getDescription();
		this.descriptionLabel = n.getDescriptionLabel();
		this.descriptionParams = n.getDescriptionParams();
		this.sentToUsers = n.getSentToUsers();
		this.sentToGroups = n.getSentToGroups();
		this.actions = n.getActions();
		this.deliveryOptions = n.deliveryOptions;
		this.formattedSentTimestamp = n.getFormattedSentTimestamp();
		this.deliveryOptions = n.deliveryOptions ;
		// Copies the raw stored value, which has no '#', so no prefix is added or removed.
		this.statusColor = n.statusColor;
		this.canDelete = n.canDelete;
	}

	@Override
	public String toString() {
		// Uses ICU MessageFormat, so numeric arguments such as duplicateCount go through a number
		// format and a large count can print with grouping separators. The numbered placeholders
		// must stay aligned with the order of the argument array.
		return MessageFormat
				.format(
						"NotificationData [deliveryOptions={0}, sentTimestamp={1}, sentFrom={2}, sentFromLabel={3}, sentFromParams={4}, headline={5}, headlineLabel={6}, headlineParams={7}, description={8}, descriptionLabel={9}, descriptionParams={10}, sentToUsers={11}, sentToGroups={12}, formattedSentTimestamp={13}, secondaryID={14}, messageID={15}, duplicateCount={16}, actions={17}, category={18}, subCategory={19}, status={20}, statusLabel={21}]",
						new Object[] { deliveryOptions, sentTimestamp,
								sentFrom, sentFromLabel, sentFromParams,
								headline, headlineLabel, headlineParams,
								description, descriptionLabel,
								descriptionParams, sentToUsers, sentToGroups,
								formattedSentTimestamp, secondaryID, messageID,
								duplicateCount, actions, category, subCategory,
								status, statusLabel });
	}

	public boolean getCanDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public void setCategory(String category) {
		this.category = category;
	}

	@Override
	public String getSentTimestamp() {
		return sentTimestamp;
	}

	@Override
	public void setSentTimestamp(String sentTimestamp) {
		this.sentTimestamp = sentTimestamp;
	}

	@Override
	public String getSentFrom() {
		return sentFrom;
	}

	@Override
	public void setSentFrom(String sentFrom) {
		this.sentFrom = sentFrom;
	}

	@Override
	public String getSentFromLabel() {
		return sentFromLabel;
	}

	@Override
	public void setSentFromLabel(String sentFromLabel) {
		this.sentFromLabel = sentFromLabel;
	}

	@Override
	public String getSentFromParams() {
		return sentFromParams;
	}

	@Override
	public void setSentFromParams(String sentFromParams) {
		this.sentFromParams = sentFromParams;
	}

	@Override
	public String getHeadline() {
		return headline;
	}

	@Override
	public void setHeadline(String headline) {
		this.headline = headline;
	}

	@Override
	public String getHeadlineLabel() {
		return headlineLabel;
	}

	@Override
	public void setHeadlineLabel(String headlineLabel) {
		this.headlineLabel = headlineLabel;
	}

	@Override
	public String getHeadlineParams() {
		return headlineParams;
	}

	@Override
	public void setHeadlineParams(String headlineParams) {
		this.headlineParams = headlineParams;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getDescriptionLabel() {
		return descriptionLabel;
	}

	@Override
	public void setDescriptionLabel(String descriptionLabel) {
		this.descriptionLabel = descriptionLabel;
	}

	@Override
	public String getDescriptionParams() {
		return descriptionParams;
	}

	@Override
	public void setDescriptionParams(String descriptionParams) {
		this.descriptionParams = descriptionParams;
	}

	@Override
	public Set<String> getSentToUsers() {
		return sentToUsers;
	}

	@Override
	public void setSentToUsers(Set<String> sentToUsers) {
		this.sentToUsers = sentToUsers;
	}

	@Override
	public Set<String> getSentToGroups() {
		return sentToGroups;
	}

	@Override
	public void setSentToGroups(Set<String> sentToGroups) {
		this.sentToGroups = sentToGroups;
	}

	public String getFormattedSentTimestamp() {
		return formattedSentTimestamp;
	}

	public void setFormattedSentTimestamp(String formattedSentTimestamp) {
		this.formattedSentTimestamp = formattedSentTimestamp;
	}

	@Override
	public String getSecondaryID() {
		return secondaryID;
	}

	@Override
	public void setSecondaryID(String secondaryID) {
		this.secondaryID = secondaryID;
	}

	@Override
	public String getMessageID() {
		return messageID;
	}

	@Override
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	@Override
	public int getDuplicateCount() {
		return duplicateCount;
	}

	@Override
	public void setDuplicateCount(int duplicateCount) {
		this.duplicateCount = duplicateCount;
	}

	public Set<Action> getActions() {
		return actions;
	}

	public void setActions(Set<Action> actions) {
		this.actions = actions;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusLabel() {
		return statusLabel;
	}

	public void setStatusLabel(String statusLabel) {
		this.statusLabel = statusLabel;
	}

	public Set<DeliveryOptions> getDeliveryOptions() {
		return deliveryOptions;
	}

	public void setDeliveryOptions(Set<DeliveryOptions> deliveryOptions) {
		this.deliveryOptions = deliveryOptions;
	}

	public String getStatusColor() {
		// Adds '#' back on read. A stored "ff0000" is returned as "#ff0000", and null stays null.
		return statusColor == null ? null : '#' + statusColor;
	}

	public void setStatusColor(String statusColor) {
		// Strips one leading '#', so "#ff0000" and "ff0000" both store "ff0000" and compare equal
		// in equals and hashCode.
		if (statusColor != null && statusColor.startsWith("#"))
			statusColor = statusColor.substring(1);
		this.statusColor = statusColor;
	}

	@Override
	public int compareTo(Notification o) {

		// A null argument, or the same object, counts as equal. Otherwise ordering relies only on
		// the inherited id.
		if(o==null||this==null||this==o){
			return 0;
		}

		// Ascending by id: ids 7 and 3 give 4, so this notification sorts after the other.
		return this.id - o.id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the superclass hash, so inherited state counts too, as it does in equals
		// through super.equals.
		int result = super.hashCode();
		result = prime * result + ((actions == null) ? 0 : actions.hashCode());
		// 1231 and 1237 are the prime hash values Boolean.hashCode uses for true and false.
		result = prime * result + (canDelete ? 1231 : 1237);
		result = prime * result
				+ ((category == null) ? 0 : category.hashCode());
		result = prime * result
				+ ((deliveryOptions == null) ? 0 : deliveryOptions.hashCode());
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime
				* result
				+ ((descriptionLabel == null) ? 0 : descriptionLabel.hashCode());
		result = prime
				* result
				+ ((descriptionParams == null) ? 0 : descriptionParams
						.hashCode());
		// Adds the int directly, without a null check. A field left at its default of 1 adds 1
		// before the next multiply.
		result = prime * result + duplicateCount;
		result = prime
				* result
				+ ((formattedSentTimestamp == null) ? 0
						: formattedSentTimestamp.hashCode());
		result = prime * result + ((headline == null) ? 0 : headline.hashCode());
		result = prime * result
				+ ((headlineLabel == null) ? 0 : headlineLabel.hashCode());
		result = prime * result
				+ ((headlineParams == null) ? 0 : headlineParams.hashCode());
		result = prime * result
				+ ((messageID == null) ? 0 : messageID.hashCode());
		result = prime * result
				+ ((secondaryID == null) ? 0 : secondaryID.hashCode());
		result = prime * result
				+ ((sentFrom == null) ? 0 : sentFrom.hashCode());
		result = prime * result
				+ ((sentFromLabel == null) ? 0 : sentFromLabel.hashCode());
		result = prime * result
				+ ((sentFromParams == null) ? 0 : sentFromParams.hashCode());
		result = prime * result
				+ ((sentTimestamp == null) ? 0 : sentTimestamp.hashCode());
		result = prime * result
				+ ((sentToGroups == null) ? 0 : sentToGroups.hashCode());
		result = prime * result
				+ ((sentToUsers == null) ? 0 : sentToUsers.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result
				+ ((statusLabel == null) ? 0 : statusLabel.hashCode());
		// Hashes the stored form without '#', matching the comparison equals makes on the same
		// field.
		result = prime * result
				+ ((statusColor == null) ? 0 : statusColor.hashCode());
		result = prime * result
				+ ((subCategory == null) ? 0 : subCategory.hashCode());
		// Each field uses the same 31-times-plus step, so any field added to equals must also be
		// added here to keep equal objects hashing equally.
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Superclass equality is checked first, so two notifications that differ only in inherited
		// state are never equal.
		if (!super.equals(obj))
			return false;
		// Requires the exact same runtime class, so a subclass instance is never equal to a plain
		// Notification even when every field matches.
		if (getClass() != obj.getClass())
			return false;
		Notification other = (Notification) obj;
		// Each object field below follows one pattern: both null, or equal through equals. A null
		// on only one side returns false.
		if (actions == null) {
			if (other.actions != null)
				return false;
		} else if (!actions.equals(other.actions))
			return false;
		// Primitive fields are compared with != directly.
		if (canDelete != other.canDelete)
			return false;
		if (category == null) {
			if (other.category != null)
				return false;
		} else if (!category.equals(other.category))
			return false;
		if (deliveryOptions == null) {
			if (other.deliveryOptions != null)
				return false;
		} else if (!deliveryOptions.equals(other.deliveryOptions))
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (descriptionLabel == null) {
			if (other.descriptionLabel != null)
				return false;
		} else if (!descriptionLabel.equals(other.descriptionLabel))
			return false;
		if (descriptionParams == null) {
			if (other.descriptionParams != null)
				return false;
		} else if (!descriptionParams.equals(other.descriptionParams))
			return false;
		if (duplicateCount != other.duplicateCount)
			return false;
		if (formattedSentTimestamp == null) {
			if (other.formattedSentTimestamp != null)
				return false;
		} else if (!formattedSentTimestamp.equals(other.formattedSentTimestamp))
			return false;
		if (headline == null) {
			if (other.headline != null)
				return false;
		} else if (!headline.equals(other.headline))
			return false;
		if (headlineLabel == null) {
			if (other.headlineLabel != null)
				return false;
		} else if (!headlineLabel.equals(other.headlineLabel))
			return false;
		if (headlineParams == null) {
			if (other.headlineParams != null)
				return false;
		} else if (!headlineParams.equals(other.headlineParams))
			return false;
		if (messageID == null) {
			if (other.messageID != null)
				return false;
		} else if (!messageID.equals(other.messageID))
			return false;
		if (secondaryID == null) {
			if (other.secondaryID != null)
				return false;
		} else if (!secondaryID.equals(other.secondaryID))
			return false;
		if (sentFrom == null) {
			if (other.sentFrom != null)
				return false;
		} else if (!sentFrom.equals(other.sentFrom))
			return false;
		if (sentFromLabel == null) {
			if (other.sentFromLabel != null)
				return false;
		} else if (!sentFromLabel.equals(other.sentFromLabel))
			return false;
		if (sentFromParams == null) {
			if (other.sentFromParams != null)
				return false;
		} else if (!sentFromParams.equals(other.sentFromParams))
			return false;
		if (sentTimestamp == null) {
			if (other.sentTimestamp != null)
				return false;
		} else if (!sentTimestamp.equals(other.sentTimestamp))
			return false;
		// Set equality depends only on the elements, not on the Set implementation or the order of
		// insertion.
		if (sentToGroups == null) {
			if (other.sentToGroups != null)
				return false;
		} else if (!sentToGroups.equals(other.sentToGroups))
			return false;
		if (sentToUsers == null) {
			if (other.sentToUsers != null)
				return false;
		} else if (!sentToUsers.equals(other.sentToUsers))
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		if (statusLabel == null) {
			if (other.statusLabel != null)
				return false;
		} else if (!statusLabel.equals(other.statusLabel))
			return false;
		if (statusColor == null) {
			if (other.statusColor != null)
				return false;
		} else if (!statusColor.equals(other.statusColor))
			return false;
		if (subCategory == null) {
			if (other.subCategory != null)
				return false;
		} else if (!subCategory.equals(other.subCategory))
			return false;
		// Reached only when the superclass and every field listed above match.
		return true;
	}



}
