/*
 * Carries just one int factor id behind a plain getter and setter, serializable like the other
 * entities; the id reads as 0 until set.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class Factor_Id_Length implements Serializable
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private int factor_id;

	public int getFactor_id() {
		return factor_id;
	}

	public void setFactor_id(int factor_id) {
		this.factor_id = factor_id;
	}
	
}
