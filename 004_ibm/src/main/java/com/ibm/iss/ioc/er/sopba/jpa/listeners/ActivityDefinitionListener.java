/*
 * JPA calls update before an ActivityDefinition is first saved and before each update. The method
 * walks the definition's related collections so that each related object points back at it: change
 * logs and properties get their single back-reference set, and role accesses and references get
 * the definition added to their lists. JPA does not keep both sides of a bidirectional association
 * in step by itself, so this runs before the write.
 */
package com.ibm.iss.ioc.er.sopba.jpa.listeners;

import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityDefinitionChangeLog;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityDefinitionProperty;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Reference;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

public class ActivityDefinitionListener {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@PreUpdate
	@PrePersist
	public void update(Object object) {
		// Any object that is not an ActivityDefinition is left untouched.
		if (object instanceof ActivityDefinition) {
			ActivityDefinition ad = (ActivityDefinition) object;

			if (ad.getActivityDefinitionChangeLogs() != null) {
				for (ActivityDefinitionChangeLog change : ad.getActivityDefinitionChangeLogs()) {
					change.setActivityDefinition(ad);
				}
			}

			if (ad.getRoleAccesses() != null) {
				for (RoleAccess ra : ad.getRoleAccesses()) {
					// A null list is replaced by a new list holding only this definition. An
					// existing list gets the definition only when contains, which relies on the
					// entity's equals, does not find it, so repeated callbacks add no duplicates.
					if (ra.getActivityDefinitions() == null) {
						List<ActivityDefinition> actds = new ArrayList<ActivityDefinition>();
						actds.add(ad);
						ra.setActivityDefinitions(actds);
					} else if (!ra.getActivityDefinitions().contains(ad)) {
						ra.getActivityDefinitions().add(ad);
					}
				}
			}

			// Each reference is linked in the same way as the role accesses above.
			if (ad.getReferences() != null) {
				for (Reference ref : ad.getReferences()) {
					if (ref.getActivityDefinitions() == null) {
						List<ActivityDefinition> actds = new ArrayList<ActivityDefinition>();
						actds.add(ad);
						ref.setActivityDefinitions(actds);
					} else if (!ref.getActivityDefinitions().contains(ad)) {
						ref.getActivityDefinitions().add(ad);
					}
				}
			}

			if (ad.getActivityDefinitionProperties() != null) {
				for (ActivityDefinitionProperty adp : ad.getActivityDefinitionProperties()) {
					adp.setActivityDefinition(ad);
				}
			}

		}
	}
}
