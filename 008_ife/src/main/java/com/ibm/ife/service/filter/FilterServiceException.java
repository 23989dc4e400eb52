/*
 * Unchecked wrapper that the filters throw when a parameter value cannot be parsed.
 */
package com.ibm.ife.service.filter;

public class FilterServiceException extends RuntimeException {
	public FilterServiceException(String message, Throwable throwable) {
		super(message, throwable);
	}
}
