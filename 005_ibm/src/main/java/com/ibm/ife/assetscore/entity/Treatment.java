/*
 * Holds one treatment as an int id and three strings: a name, a description and the
 * Replace_VS_Rehab value, each with a plain getter and setter.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Treatment implements Serializable
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private int Treatment_Id;
	private String Treatment_Name;
	private String Treatment_Description;
	/**
	 * Replace_VS_Rehab is a free String with no set of allowed values enforced here, so any text,
	 * or null, is stored.
	 */
	private String  Replace_VS_Rehab;
	public int getTreatment_Id() {
		return Treatment_Id;
	}
	/**
	 * Only case separates the field from the parameter, so this assignment writes the field.
	 */
	public void setTreatment_Id(int treatment_Id) {
		Treatment_Id = treatment_Id;
	}
	public String getTreatment_Name() {
		return Treatment_Name;
	}
	public void setTreatment_Name(String treatment_Name) {
		Treatment_Name = treatment_Name;
	}
	public String getTreatment_Description() {
		return Treatment_Description;
	}
	public void setTreatment_Description(String treatment_Description) {
		Treatment_Description = treatment_Description;
	}
	public String getReplace_VS_Rehab() {
		return Replace_VS_Rehab;
	}
	public void setReplace_VS_Rehab(String replace_VS_Rehab) {
		Replace_VS_Rehab = replace_VS_Rehab;
	}
	
}
