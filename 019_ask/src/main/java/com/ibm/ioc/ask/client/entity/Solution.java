/*
 * Serializable data holder for one solution: identifier, name, owner, email, description, and
 * creation and modification dates. Every field starts null and changes only through its setter.
 * Getters return the stored objects directly, so a Date read back is the same object that was set.
 */
package com.ibm.ioc.ask.client.entity;

import java.io.Serializable;
import java.util.Date;

public class Solution implements Serializable {
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                    "5725-D69\n\n" +
                    "(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private String solutionId;
    private String solutionName;
    private String solutionOwner;
    private String solutionEmail;
    private String solutionDescription;
    private Date solutionCreateDate;
    private Date solutionModifiedDate;


    public String getSolutionId() {
        return solutionId;
    }

    public String getSolutionName() {
        return solutionName;
    }

    public String getSolutionOwner() {
        return solutionOwner;
    }

    public String getSolutionEmail() {
        return solutionEmail;
    }

    public String getSolutionDescription() {
        return solutionDescription;
    }

    public Date getSolutionCreateDate() {
        return solutionCreateDate;
    }

    public Date getSolutionModifiedDate() {
        return solutionModifiedDate;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public void setSolutionName(String solutionName) {
        this.solutionName = solutionName;
    }

    public void setSolutionOwner(String solutionOwner) {
        this.solutionOwner = solutionOwner;
    }

    public void setSolutionEmail(String solutionEmail) {
        this.solutionEmail = solutionEmail;
    }

    public void setSolutionDescription(String solutionDescription) {
        this.solutionDescription = solutionDescription;
    }

    /**
     * The Date is kept without copying, so later changes to the caller's object show through
     * getSolutionCreateDate; the modified date works the same way.
     */
    public void setSolutionCreateDate(Date solutionCreateDate) {
        this.solutionCreateDate = solutionCreateDate;
    }

    public void setSolutionModifiedDate(Date solutionModifiedDate) {
        this.solutionModifiedDate = solutionModifiedDate;
    }
}
