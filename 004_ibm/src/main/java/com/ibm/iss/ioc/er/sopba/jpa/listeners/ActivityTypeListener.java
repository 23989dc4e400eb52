/*
 * Before an ActivityType is persisted or updated, points each of its properties back at that type,
 * so that both sides of the association agree when JPA writes them.
 */
package com.ibm.iss.ioc.er.sopba.jpa.listeners;

import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityTypeProperty;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

public class ActivityTypeListener {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@PreUpdate
	@PrePersist
	public void update(Object object) {
		if (object instanceof ActivityType) {
			ActivityType activityType = (ActivityType) object;

			// A null property collection is skipped; otherwise each property present gets this
			// type as its owner.
			if (activityType.getActivityTypeProperties() != null) {
				for (ActivityTypeProperty prop : activityType.getActivityTypeProperties()) {
					prop.setActivityTypeBean(activityType);
				}
			}
		}
	}
}
