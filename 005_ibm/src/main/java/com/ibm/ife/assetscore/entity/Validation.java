/*
 * Holds one validation result for an asset class: the class id, the source table, an error code
 * with its description, impact and criticality, and a free-text details string. Its error fields
 * match those of Error_Info by name and type, with the asset class id and details added.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Validation implements Serializable
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * Asset_Class_Id is a long, while the other ids in these entities are ints, so copying it into
	 * an int needs an explicit cast that can drop high bits.
	 */
	private long Asset_Class_Id;
	private String  Source_Table;
	private int  Error_Code;
	private String Error_Description;
	private String  Error_Impact;
	private String  Criticality;
	private String  Details;
	public long getAsset_Class_Id() {
		return Asset_Class_Id;
	}
	public void setAsset_Class_Id(long asset_Class_Id) {
		Asset_Class_Id = asset_Class_Id;
	}
	public String getSource_Table() {
		return Source_Table;
	}
	public void setSource_Table(String source_Table) {
		Source_Table = source_Table;
	}
	public int getError_Code() {
		return Error_Code;
	}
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
	public String getDetails() {
		return Details;
	}
	public void setDetails(String details) {
		Details = details;
	}

	
}
