/*
 * Holds one activity's status as a value of the nested enum, starting at ACT_ACTIVE, plus a
 * separate automation flag; callers read the status either as the enum or as its constant name.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

public class ActivityStatus {

	public static final String COPYRIGHT = 
	    "\n\n" +
	    "Licensed Materials - Property of IBM\n" +
	    "\n\n" + 
	    "(C) Copyright IBM Corp. 2011 All Rights Reserved\n" +
	    "\n" +
	    "US Government Users Restricted Rights - Use, duplication or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "IBM Corp.\n" +
	    "\n";
	
	/**
	 * Ordinal positions matter here: getActiveOrdinals publishes them as numbers, so inserting or
	 * reordering constants changes its output.
	 */
	public enum ActivityStatusEnum {ACT_UNKNOWN, ACT_ACTIVE, ACT_WAITING, ACT_STARTED, ACT_SKIPPED, ACT_AUTO_STARTED, ACT_AUTO_DEFINED, ACT_AUTO_EXCEPTION, ACT_AUTO_COMPLETED, ACT_COMPLETED};
	private ActivityStatusEnum currentStatus = ActivityStatusEnum.ACT_ACTIVE;
	private boolean automation = false;
	
	public ActivityStatus() {
		currentStatus = ActivityStatusEnum.ACT_ACTIVE;
	}
	
	public void setStatus(ActivityStatusEnum status) {
		currentStatus = status;
	}
	
	public ActivityStatusEnum getStatus() {
		return currentStatus;
	}
	
	public String getStatusString() {
		return currentStatus.toString();
	}
	
	/**
	 * Builds a comma-separated list of the ordinals of the six statuses treated as still in
	 * progress; with the current constant order it yields "1,6,7,5,3,2".
	 */
	public static String getActiveOrdinals() {
		return ActivityStatusEnum.ACT_ACTIVE.ordinal() + "," + ActivityStatusEnum.ACT_AUTO_DEFINED.ordinal() +
				"," + ActivityStatusEnum.ACT_AUTO_EXCEPTION.ordinal() + "," + ActivityStatusEnum.ACT_AUTO_STARTED.ordinal() +
                "," + ActivityStatusEnum.ACT_STARTED.ordinal() + "," + ActivityStatusEnum.ACT_WAITING.ordinal();
	}

	public boolean isAutomation() {
		return automation;
	}

	public void setAutomation(boolean automation) {
		this.automation = automation;
	}
}
