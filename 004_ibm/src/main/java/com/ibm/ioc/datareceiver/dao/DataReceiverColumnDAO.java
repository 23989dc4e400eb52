/*
 * Extends the source column bean with a sequence number and changes the ordering: compareTo here
 * compares sequnceId instead of the parent's columnIndex, so sorting a list of these puts them in
 * sequence order.
 */
package com.ibm.ioc.datareceiver.dao;

import java.io.Serializable;

public class DataReceiverColumnDAO extends DataReceiverSourceColumn implements
		Comparable, Serializable {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$
	protected int sequnceId;

	/**
	 * For example, sequence 3 against 5 gives -1 and 5 against 3 gives 1. An argument that is not
	 * a DataReceiverColumnDAO fails the cast with a ClassCastException.
	 */
	@Override
	public int compareTo(Object obj) {
		if (sequnceId == ((DataReceiverColumnDAO) obj).sequnceId)
			return 0;

		if (sequnceId > ((DataReceiverColumnDAO) obj).sequnceId)
			return 1;

		return -1;
	}

	public int getSequnceId() {
		return sequnceId;
	}

	public void setSequnceId(int sequnceId) {
		this.sequnceId = sequnceId;
	}

	/**
	 * Reads the fields directly, so it shows the stored case of the type and target name, and
	 * prints "null" where the upper-casing getters would throw.
	 */
	@Override
	public String toString() {
		StringBuilder tobeReturned = new StringBuilder("columnName ")
				.append(columnName).append("\n").append("columnDataType")
				.append(columnDataType).append("\n")
				.append("columnNameTargetName ")
				.append(columnNameTargetName).append("\n").append("category")
				.append(category).append("columnIndex")
				.append("\n").append(columnIndex).append("sequnceId")
				.append("\n").append(sequnceId);

		return tobeReturned.toString();
	}

}
