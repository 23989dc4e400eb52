/*
 * Carries four settings of a data receiver (target, implementation, receiver type and data source
 * id) as a serializable bean with plain accessors and no validation.
 */
package com.ibm.ioc.datareceiver.dao;

import java.io.Serializable;

public class DataReceiverConfigDAO implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	String target;
	String implementation;
	String dataReceiverType;
	/**
	 * Primitive, so it reads as 0 until setDataSourceId is called.
	 */
	int dataSourceId;

	public String getDataReceiverType() {
		return dataReceiverType;
	}

	public int getDataSourceId() {
		return dataSourceId;
	}

	public String getImplementation() {
		return implementation;
	}

	public String getTarget() {
		return target;
	}

	public void setDataReceiverType(String dataReceiverType) {
		this.dataReceiverType = dataReceiverType;
	}

	public void setDataSourceId(int dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public void setImplementation(String implementation) {
		this.implementation = implementation;
	}

	public void setTarget(String target) {
		this.target = target;
	}

}
