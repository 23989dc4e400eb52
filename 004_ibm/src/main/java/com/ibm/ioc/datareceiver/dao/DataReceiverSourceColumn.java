/*
 * Describes one source column of a data receiver: its name, data type, target name, category,
 * hint, format, lookup file location, position and two flags. Instances sort by columnIndex
 * through compareTo, and the DataReceiverColumnDAO subclass changes that ordering to its sequence
 * number. The getters for data type and target name upper-case the stored value on every read,
 * while the setters store it unchanged, so what is read back can differ from what was written.
 */
package com.ibm.ioc.datareceiver.dao;

import java.io.Serializable;

public class DataReceiverSourceColumn implements Comparable, Serializable {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$
	protected String columnName;
	protected String columnDataType;
	protected String columnNameTargetName;
	protected String category;
	protected String columnNameHint;
	protected String format;
	protected String lookupFilename;
	protected String lookupDirectory;
	/**
	 * Primitive and 0 until set, so columns that were never given an index all compare as equal.
	 */
	protected int columnIndex;
	protected boolean isIDColumn;
	protected boolean isUpdateble;

	/**
	 * Orders by columnIndex: index 2 against 7 gives -1, 7 against 2 gives 1, and equal indexes
	 * give 0. An argument that is not a DataReceiverSourceColumn fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object obj) {
		if (columnIndex == ((DataReceiverSourceColumn) obj).columnIndex)
			return 0;

		if (columnIndex > ((DataReceiverSourceColumn) obj).columnIndex)
			return 1;

		return -1;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Upper-cases with the JVM default locale on each call, so a stored "varchar" reads back as
	 * "VARCHAR". If no type was ever set, the call on null throws a NullPointerException.
	 */
	public String getColumnDataType() {
		return columnDataType.toUpperCase();
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getColumnNameHint() {
		return columnNameHint;
	}

	/**
	 * Follows the same rule as getColumnDataType: upper-cased with the default locale on every
	 * read, and it throws if the target name was never set.
	 */
	public String getColumnNameTargetName() {
		return columnNameTargetName.toUpperCase();
	}

	public String getFormat() {
		return format;
	}

	public String getLookupDirectory() {
		return lookupDirectory;
	}

	public String getLookupFilename() {
		return lookupFilename;
	}

	public boolean isIDColumn() {
		return isIDColumn;
	}

	public boolean isUpdateble() {
		return isUpdateble;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setColumnDataType(String columnDataType) {
		this.columnDataType = columnDataType;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setColumnNameHint(String columnNameHint) {
		this.columnNameHint = columnNameHint;
	}

	public void setColumnNameTargetName(String columnNameTargetName) {
		this.columnNameTargetName = columnNameTargetName;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * The accessor pair isIDColumn and setIDColumn has no "is" prefix on the setter, so the bean
	 * property is named after the remainder of the getter name.
	 */
	public void setIDColumn(boolean isIDColumn) {
		this.isIDColumn = isIDColumn;
	}

	public void setLookupDirectory(String lookupDirectory) {
		this.lookupDirectory = lookupDirectory;
	}

	public void setLookupFilename(String lookupFilename) {
		this.lookupFilename = lookupFilename;
	}

	public void setUpdateble(boolean isUpdateble) {
		this.isUpdateble = isUpdateble;
	}

	/**
	 * Reads the fields directly, so unset values print as "null" and the type and target name show
	 * their stored case instead of upper case.
	 */
	@Override
	public String toString() {
		StringBuilder tobeReturned = new StringBuilder("columnName ")
				.append(columnName).append("\n").append("columnDataType")
				.append(columnDataType).append("\n")
				.append("columnNameTargetName ").append("\n")
				.append(columnNameTargetName).append("\n").append("category")
				.append(category).append("\n").append("columnIndex")
				.append(columnIndex);

		return tobeReturned.toString();
	}

}
