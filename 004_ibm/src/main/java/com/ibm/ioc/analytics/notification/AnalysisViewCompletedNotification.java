/*
 * Builds a user-facing notification saying that an analysis view finished for a named area,
 * filling the inherited Notification fields from the view's configuration. The constructor does
 * all the work in one pass. It sets the sender, the headline and description text with their JSON
 * label keys and parameter arrays, and clips each of those four strings to 128 characters. It then
 * picks the recipients and attaches one publish action whose data identifies the area and analysis
 * result. The acknowledgement fields start empty and change only through their setters, and equals
 * and hashCode add them to the parent's comparison.
 */
package com.ibm.ioc.analytics.notification;

import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.logger.AnalyticsLogger;
import com.ibm.ioc.notification.Action;
import com.ibm.ioc.notification.Notification;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

public class AnalysisViewCompletedNotification extends Notification {

	private static final long serialVersionUID = 1L;
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014"
			+ "  All Rights Reserved\n\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.\n\n";

	private AnalyticsLogger logger = AnalyticsLogger.singleton();

	/**
	 * Defaults to "Analytics"; the constructor passes this same value to setType, so every
	 * instance starts with that type.
	 */
	public String type = "Analytics";
	public Timestamp acknowledgedTimestamp = null;
	public String acknowledgedBy = "";
	/**
	 * Stored length limit for each generated string; longer values keep only their first 128
	 * characters, so a headline that comes out 150 characters long keeps characters 0 to 127.
	 */
	private static final int HEADLINE_DB_COLUMN_LENGTH = 128;
	private static final int HEADLINE_PARAMS_DB_COLUMN_LENGTH = 128;
	private static final int DESCRIPTION_DB_COLUMN_LENGTH = 128;
	private static final int DESCRIPTION_PARAMS_DB_COLUMN_LENGTH = 128;


	public AnalysisViewCompletedNotification(AnalyticConfig analysisView, String area, AreaReference areaReference, Set<String> sentToUsers, Set<String> sentToGroups) {
		
		setType(type);
		
		setSentFrom("Analytics Service");
		setSentFromLabel("{\"group\":\"Analytics\",\"key\":\"analyticsNotificationSentFrom\"}");
		
		// Plain-text headline built from the view's localized name; the label and params set just
		// after carry a resource group/key and an argument array alongside it.
		String modifiedHeadline = "Analysis view " + analysisView.getI18nName() + " completed for area "+area+".";
		if (modifiedHeadline.length() > HEADLINE_DB_COLUMN_LENGTH) {
			modifiedHeadline = modifiedHeadline
					.substring(0, HEADLINE_DB_COLUMN_LENGTH);
		}
		setHeadline(modifiedHeadline);
		setHeadlineLabel("{\"group\":\"Analytics\",\"key\":\"analysisViewCompletedNotificationHeadline\"}");
		
		// Argument array for the headline label: the view's raw name, then a group/key object that
		// uses the area string as a key in the Analytics group.
		String modifiedHeadlineParams = "[" + analysisView.getName() + ",{\"group\":\"Analytics\",\"key\":\"" + area + "\"}]";
				
		if (modifiedHeadlineParams.length() > HEADLINE_PARAMS_DB_COLUMN_LENGTH) {
			modifiedHeadlineParams = modifiedHeadlineParams
					.substring(0, HEADLINE_PARAMS_DB_COLUMN_LENGTH);
		}
		setHeadlineParams(modifiedHeadlineParams);
		// The description text is built exactly like the headline and clipped to its own
		// 128-character limit.
		String modifiedDescription = "Analysis view " + analysisView.getI18nName() + " completed for area "+area+".";
		if (modifiedDescription.length() > DESCRIPTION_DB_COLUMN_LENGTH) {
			modifiedDescription = modifiedDescription.substring(0,
					DESCRIPTION_DB_COLUMN_LENGTH);
		}
		setDescription(modifiedDescription);
		setDescriptionLabel("{\"group\":\"Analytics\",\"key\":\"analysisViewCompletedNotificationDescription\"}");

		String modifiedDescriptionParams = "[" + analysisView.getName()
				+ ",{\"group\":\"Analytics\",\"key\":\"" + area + "\"}]";

		if (modifiedDescriptionParams.length() > DESCRIPTION_PARAMS_DB_COLUMN_LENGTH) {
			modifiedDescriptionParams = modifiedDescriptionParams.substring(0,
					DESCRIPTION_PARAMS_DB_COLUMN_LENGTH);
		}
		setDescriptionParams(modifiedDescriptionParams);
		
		// With a null group set the setter is not called at all.
		if(sentToGroups != null)
		{
			setSentToGroups(sentToGroups);;
		}
		// Without an explicit user set, the notification goes only to the user name stored on the
		// analysis view, placed in a new one-element set.
		if (sentToUsers != null) {
			setSentToUsers(sentToUsers);
		} else {
			sentToUsers = new HashSet<String>();
			sentToUsers.add(analysisView.getUserName());
			setSentToUsers(sentToUsers);
		}
		
		//add actions
		HashSet<Action> actions = new HashSet<Action>();
		// Exactly one action is attached: a publish-type action whose params hold the result
		// display path.
		Action action1 = new Action();
		action1.setAction("IcpoDisplayAnalysis");
		action1.actionLabel = "{\"group\":\"ICPOAnalyticsApp\",\"key\":\"analyticsNotificationViewAnalysis\"}";
		action1.type = "publish";
		action1.params = "/ibm/ioc/analytic/result/display";
		// Area id, area datasource id, analysis id and analysis type are concatenated unquoted, so
		// each appears in the JSON as its string form prints; areaReference must be non-null here.
		action1.setData("{\"areaId\":"+areaReference.getAreaId()+",\"areaDatasourceId\":"+areaReference.getAreaDatasourceId()+",\"analysisId\":"+analysisView.getId()+",\"analysisType\":"+analysisView.getAnalysisType()+"}");

		actions.add(action1);
		setActions(actions);
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the acknowledgedTimestamp
	 */
	public Timestamp getAcknowledgedTimestamp() {
		return acknowledgedTimestamp;
	}

	/**
	 * @param acknowledgedTimestamp the acknowledgedTimestamp to set
	 */
	public void setAcknowledgedTimestamp(Timestamp acknowledgedTimestamp) {
		this.acknowledgedTimestamp = acknowledgedTimestamp;
	}

	/**
	 * @return the acknowledgedBy
	 */
	public String getAcknowledgedBy() {
		return acknowledgedBy;
	}

	/**
	 * @param acknowledgedBy the acknowledgedBy to set
	 */
	public void setAcknowledgedBy(String acknowledgedBy) {
		this.acknowledgedBy = acknowledgedBy;
	}

	/**
	 * Starts from the parent's hash and folds in acknowledgedBy, acknowledgedTimestamp and type
	 * with multiplier 31, counting null fields as 0, which matches the fields equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((acknowledgedBy == null) ? 0 : acknowledgedBy.hashCode());
		result = prime
				* result
				+ ((acknowledgedTimestamp == null) ? 0 : acknowledgedTimestamp
						.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	/**
	 * Equal only when the parent's equals agrees, both objects have exactly this class, and the
	 * three local fields match, with null equal to null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		AnalysisViewCompletedNotification other = (AnalysisViewCompletedNotification) obj;
		if (acknowledgedBy == null) {
			if (other.acknowledgedBy != null)
				return false;
		} else if (!acknowledgedBy.equals(other.acknowledgedBy))
			return false;
		if (acknowledgedTimestamp == null) {
			if (other.acknowledgedTimestamp != null)
				return false;
		} else if (!acknowledgedTimestamp.equals(other.acknowledgedTimestamp))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}

	/**
	 * Prints the local fields and then inherited fields read directly; headlineLabel and
	 * headlineParams appear, but no description label or description params.
	 */
	@Override
	public String toString() {
		return "AnalysisViewCompletedNotification [type=" + type
				+ ", acknowledgedTimestamp=" + acknowledgedTimestamp
				+ ", acknowledgedBy=" + acknowledgedBy + ", category="
				+ category + ", sentTimestamp=" + sentTimestamp
				+ ", sentFrom=" + sentFrom + ", sentToUsers=" + sentToUsers
				+ ", headline=" + headline + ", headlineLabel=" + headlineLabel
				+ ", headlineParams=" + headlineParams + ", description="
				+ description + ", sentToGroups=" + sentToGroups
				+ ", formattedSentTimestamp=" + formattedSentTimestamp
				+ ", id=" + id + ", lastUpdateDate=" + lastUpdateDate
				+ ", messages=" + messages + "]";
	}
	
	
	
}
