/*
 * Holds one error record as five plain fields: a numeric code, a description, an impact, a
 * criticality and a source table name. Each field is read and written through its own getter and
 * setter, with no checks.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Error_Info implements Serializable
{
	/**
	 * Because it is static, this text belongs to the class and is not written out when an instance
	 * is serialized.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private int  Error_Code;
	private String  Error_Description;
	private String  Error_Impact;
	private String  Criticality;
	private String  Source_Table;
	public int getError_Code() {
		return Error_Code;
	}
	/**
	 * The parameter differs from the field only in case, so the bare assignment reaches the field;
	 * giving both the same name would assign the parameter to itself.
	 */
	public void setError_Code(int error_Code) {
		Error_Code = error_Code;
	}
	public String getError_Description() {
		return Error_Description;
	}
	public void setError_Description(String error_Description) {
		Error_Description = error_Description;
	}
	public String getError_Impact() {
		return Error_Impact;
	}
	public void setError_Impact(String error_Impact) {
		Error_Impact = error_Impact;
	}
	public String getCriticality() {
		return Criticality;
	}
	public void setCriticality(String criticality) {
		Criticality = criticality;
	}
	public String getSource_Table() {
		return Source_Table;
	}
	public void setSource_Table(String source_Table) {
		Source_Table = source_Table;
	}
	
	
}
