/*
 * Runs as a JPA callback before an Activity is persisted or updated and links the activity's
 * related objects back to it. Comments, change logs and properties have their single activity
 * reference set. Role accesses and references have the activity added to their activity lists, at
 * most once each. The bidirectional links are then consistent in memory when the entity is
 * written.
 */
package com.ibm.iss.ioc.er.sopba.jpa.listeners;

import com.ibm.iss.ioc.er.sopba.jpa.entity.Activity;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityChangeLog;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityComment;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityProperty;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Reference;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;

import java.util.ArrayList;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

public class ActivityListener {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@PreUpdate
	@PrePersist
	public void update(Object object) {
		// An object of any other type passes through with no change.
		if (object instanceof Activity) {
			Activity activity = (Activity) object;

			if (activity.getActivityComments() != null) {
				for (ActivityComment comm : activity.getActivityComments()) {
						comm.setActivity(activity);
				}
			}
			
			if (activity.getActivityChangeLogs() != null) {
				for (ActivityChangeLog change : activity.getActivityChangeLogs()) {
					change.setActivity(activity);
				}
			}
			
			if (activity.getRoleAccesses() != null) {
				for (RoleAccess ra : activity.getRoleAccesses()) {
					// A missing list is created empty first, so the contains check that follows
					// always has a list to test. The activity is then added only if not already
					// present, which keeps repeated persist or update callbacks from adding it
					// again.
					if (ra.getActivities() == null){
						ra.setActivities(new ArrayList<Activity>());
					}
					if (!ra.getActivities().contains(activity)) {
						ra.getActivities().add(activity);
					}
				}
			}
			
			if (activity.getReferences() != null) {
				for (Reference ref : activity.getReferences()) {
					if (ref.getActivities() == null){
						ref.setActivities(new ArrayList<Activity>());
					}
					if (!ref.getActivities().contains(activity)) {
						ref.getActivities().add(activity);
					}
				}
			}
			
			// A null property collection is skipped, as are the other null collections above.
			if (activity.getActivityProperties() != null) {
				for (ActivityProperty ap : activity.getActivityProperties()) {
					ap.setActivity(activity);
				}
			}
			
		}
	}
}
