/*
 * Holds one import error for JSON binding: the data source, the record, an error type and code,
 * and a message. The fields are private, so Jackson names the properties after the accessors.
 */
package com.ibm.ioc.datareceiver.dao;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * DataImportErrorDAO data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataImportErrorDAO {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private String dataSourceName;
	/**
	 * Both ints default to 0 when absent, so 0 cannot be told apart from a missing value.
	 */
	private int recordId;
	private int errorType;
	private String errorCode;
	/**
	 * Jackson takes the property name erroMessage from the accessors, so JSON must use that exact
	 * key.
	 */
	private String erroMessage;

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getErrorType() {
		return errorType;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErroMessage() {
		return erroMessage;
	}

	public void setErroMessage(String erroMessage) {
		this.erroMessage = erroMessage;
	}
}
