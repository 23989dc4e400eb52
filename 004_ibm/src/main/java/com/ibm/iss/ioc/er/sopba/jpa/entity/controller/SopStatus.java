/*
 * Holds one SOP's status and steps it along ACTIVE, then STARTED, then COMPLETED, with one step
 * back from STARTED to ACTIVE. The other statuses are reached only through setStatus.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

public class SopStatus {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n\n(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    /**
     * SopManager binds SOP_ACTIVE and SOP_STARTED to its queries by ordinal, so the declaration
     * order of these constants must stay as it is.
     */
    public enum SopStatusEnum {

        SOP_UNKNOWN,
        SOP_ACTIVE,
        SOP_STARTED,
        SOP_COMPLETED,
        SOP_STOPPED,
        SOP_CANCELLED
    }

    private SopStatusEnum currentStatus = SopStatusEnum.SOP_ACTIVE;

    public SopStatus() {
        currentStatus = SopStatusEnum.SOP_ACTIVE;
    }

    public void setStatus(SopStatusEnum status) {

        currentStatus = status;

    }

    public SopStatusEnum getStatus() {

        return currentStatus;

    }

    /**
     * Returns the same text as name() for each constant; the default branch matches no declared
     * constant.
     */
    public String getStatusString() {

        switch (currentStatus) {

            case SOP_UNKNOWN:
                return "SOP_UNKNOWN";
            case SOP_ACTIVE:
                return "SOP_ACTIVE";
            case SOP_STARTED:
                return "SOP_STARTED";
            case SOP_COMPLETED:
                return "SOP_COMPLETED";
            case SOP_STOPPED:
                return "SOP_STOPPED";
            case SOP_CANCELLED:
                return "SOP_CANCELLED";

            default:
                return "SOP_UNKNOWN";
        }

    }

    /**
     * Advances at most one step. From COMPLETED, STOPPED, CANCELLED or UNKNOWN it leaves the
     * status unchanged.
     */
    public void setNextStatus() {

        if (currentStatus == SopStatusEnum.SOP_ACTIVE) {

            currentStatus = SopStatusEnum.SOP_STARTED;

        } else {

            if (currentStatus == SopStatusEnum.SOP_STARTED) {

                currentStatus = SopStatusEnum.SOP_COMPLETED;

            }

        }

    }

    /**
     * Only STARTED moves back, to ACTIVE; every other status is left as it is.
     */
    public void setPriorStatus() {

        if (currentStatus == SopStatusEnum.SOP_STARTED) {

            currentStatus = SopStatusEnum.SOP_ACTIVE;

        }

    }
}
