/*
 * Holds one definition status and moves it along DRAFT, PENDING_APPROVAL, APPROVED, starting at
 * DRAFT. setNextStatus steps forward one state, setPriorStatus steps back only from
 * PENDING_APPROVAL, and any other state is left unchanged.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

public class SopDefinitionStatus {
	public static final String COPYRIGHT="\n\nLicensed Materials - Property of ExampleCo\n\n"
            +"\n(C) Copyright ExampleCo 2011 All Rights Reserved\n\n"
            +"US Government Users Restricted Rights - Use, duplication or\n"
            +"disclosure restricted by GSA ADP Schedule Contract with\n"
            +"ExampleCo.\n\n";

	/**
	 * Ordinals matter: SopDefinitionManager binds SOP_APPROVED.ordinal(), which is 3, as a query
	 * value, so constants must keep their order.
	 */
	public enum SopDefinitionStatusEnum {
		SOP_UNKNOWN,
		SOP_DRAFT,
		SOP_PENDING_APPROVAL,
		SOP_APPROVED
	}

	private SopDefinitionStatusEnum currentStatus = SopDefinitionStatusEnum.SOP_DRAFT;
	
	public SopDefinitionStatus() {
		currentStatus = SopDefinitionStatusEnum.SOP_DRAFT;
	}
	
	public void setStatus(SopDefinitionStatusEnum status) {
		currentStatus = status;
	}
	
	public SopDefinitionStatusEnum getStatus() {
		return currentStatus;
	}

	public String getStatusString() {
		return currentStatus.toString();
	}
	
	/**
	 * APPROVED and UNKNOWN are left as they are, so DRAFT needs two calls to reach APPROVED.
	 */
	public void setNextStatus() {
		if ( currentStatus == SopDefinitionStatusEnum.SOP_DRAFT )
			currentStatus = SopDefinitionStatusEnum.SOP_PENDING_APPROVAL;
		else
			if ( currentStatus == SopDefinitionStatusEnum.SOP_PENDING_APPROVAL)
				currentStatus = SopDefinitionStatusEnum.SOP_APPROVED;
	}

	public void setPriorStatus() {
		if ( currentStatus == SopDefinitionStatusEnum.SOP_PENDING_APPROVAL)
			currentStatus = SopDefinitionStatusEnum.SOP_DRAFT;
	}
}
