/*
 * JPA invokes update before a SopDefinition is persisted or updated. It walks the definition's
 * children and associations so that each one refers back to the definition. Activity definitions,
 * change logs and trigger parameters get their single definition reference set. Role accesses and
 * references get the definition added to their lists if it is absent. JPA does not update the
 * inverse side of such links on its own.
 */
package com.ibm.iss.ioc.er.sopba.jpa.listeners;

import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Reference;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinitionChangeLog;
import com.ibm.iss.ioc.er.sopba.jpa.entity.TriggerParameter;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

public class SopDefinitionListener {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@PreUpdate
	@PrePersist
	public void update(Object object) {
		// An object of any other class is ignored.
		if (object instanceof SopDefinition) {
			SopDefinition sopd = (SopDefinition) object;
			
			if (sopd.getActivityDefinitions() != null) {
				for (ActivityDefinition adef : sopd.getActivityDefinitions()) {
					adef.setSopDefinition(sopd);
				}
			}
			
			if (sopd.getSopDefinitionChangeLogs() != null) {
				for (SopDefinitionChangeLog change : sopd.getSopDefinitionChangeLogs()) {
					change.setSopDefinition(sopd);
				}
			}
			
			if (sopd.getTriggerParameters() != null) {
				for (TriggerParameter triggerParm : sopd.getTriggerParameters()) {
					triggerParm.setSopDefinition(sopd);
				}
			}
			
			if (sopd.getRoleAccesses() != null) {
				for (RoleAccess ra : sopd.getRoleAccesses()) {
					// A null list becomes an empty one, and the definition is then added only if
					// contains reports it missing, so running the callback twice leaves one entry.
					if (ra.getSopDefinitions() == null){
						ra.setSopDefinitions(new ArrayList<SopDefinition>());
					}
					if (!ra.getSopDefinitions().contains(sopd)) {
						ra.getSopDefinitions().add(sopd);
					}
				}
			}
			
			if (sopd.getReferences() != null) {
				for (Reference ref : sopd.getReferences()) {
					// Here a null list is replaced by a new list already holding the definition,
					// which gives the same result as the two-step form used for role accesses.
					if (ref.getSopDefinitions() == null){
						List<SopDefinition> sopds = new ArrayList<SopDefinition>();
						sopds.add(sopd);
						ref.setSopDefinitions(sopds);
					} else if (!ref.getSopDefinitions().contains(sopd)) {
						ref.getSopDefinitions().add(sopd);
					}
				}
			}
			
		}
	}
}
