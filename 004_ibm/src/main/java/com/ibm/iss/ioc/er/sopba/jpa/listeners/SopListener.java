/*
 * Runs before a Sop is persisted or updated and makes the Sop's related objects refer back to it.
 * Role accesses and references get the Sop added to their Sop lists at most once. Events,
 * comments, change logs and activities get their single Sop reference set. Each collection is
 * visited independently, and a null collection is skipped.
 */
package com.ibm.iss.ioc.er.sopba.jpa.listeners;

import com.ibm.iss.ioc.er.sopba.jpa.entity.Activity;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Reference;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Sop;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopChangeLog;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopComment;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopXEvent;

import java.util.ArrayList;

import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

public class SopListener {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@PreUpdate
	@PrePersist
	public void update(Object object) {
		// Objects other than a Sop are not changed.
		if (object instanceof Sop) {
			Sop sop = (Sop) object;
			
			if (sop.getRoleAccesses() != null) {
				for (RoleAccess ra : sop.getRoleAccesses()) {
					// A null list is first created empty. The Sop is then added only if the list
					// does not already contain it, so repeated callbacks add no duplicates.
					if (ra.getSops() == null){
						ra.setSops(new ArrayList<Sop>());
					}
					if (!ra.getSops().contains(sop)) {
						ra.getSops().add(sop);
					}
				}
			}
			
			if (sop.getReferences() != null) {
				for (Reference ref : sop.getReferences()) {
					if (ref.getSops() == null){
						ref.setSops(new ArrayList<Sop>());
					}
					if (!ref.getSops().contains(sop)) {
						ref.getSops().add(sop);
					}
				}
			}
			
			if (sop.getSopXEvents() != null) {
				for (SopXEvent evt : sop.getSopXEvents()) {
					evt.setSop(sop);
				}
			}
			
			if (sop.getSopComments() != null) {
				for (SopComment comm : sop.getSopComments()) {
					comm.setSop(sop);
				}
			}
			
			if (sop.getSopChangeLogs() != null) {
				for (SopChangeLog change : sop.getSopChangeLogs()) {
					change.setSop(sop);
				}
			}
			
			// This gives each activity under the Sop this Sop as its owner, replacing whatever Sop
			// it referred to before.
			if (sop.getActivities() != null) {
				for (Activity act : sop.getActivities()) {
					act.setSop(sop);
				}
			}
		}
	}
}
