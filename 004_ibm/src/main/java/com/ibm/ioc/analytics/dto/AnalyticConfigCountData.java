/*
 * Holds one configured comparison: a property value string and an operation name. From that value
 * it lazily derives a numeric form and a compiled regular expression. Set propertyValue first, and
 * call isNumber() before getPropertyValueAsNum(), because only isNumber() fills in the number.
 */
package com.ibm.ioc.analytics.dto;

import java.util.regex.Pattern;

import org.apache.commons.lang.math.NumberUtils;

public class AnalyticConfigCountData {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n"; 
	private String propertyValue;
	private String operation;
	/**
	 * The flag is cached only once it is true, so a false result is worked out again on every
	 * isNumber() call.
	 */
	private boolean isNumber = false;
	private double propertyValueNum;
	private Pattern propertyValueRegex = null;	
	/**
	 * @return the propertyValue
	 */
	
	public String getPropertyValue() {
		return propertyValue;
	}
	/**
	 * @param propertyValue the propertyValue to set
	 */
	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}
	/**
	 * @return the operation
	 */
	public String getOperation() {
		return operation;
	}
	/**
	 * @param operation the operation to set
	 */
	public void setOperation(String operation) {
		this.operation = operation;
	}
	
	public boolean isNumber() { 
		if (!isNumber) { 
			isNumber =  NumberUtils.isNumber(propertyValue);
			if (isNumber){
				try {
					// NumberUtils.isNumber also accepts forms that parseDouble rejects, such as
					// "10L". Those fall back to createNumber, so "10L" becomes Long 10 and then
					// 10.0.
					propertyValueNum = Double.parseDouble(propertyValue);
				} catch (NumberFormatException e) {
					propertyValueNum = NumberUtils.createNumber(propertyValue).doubleValue();
				}
			}
		}
		return isNumber;
	}
	
	public double getPropertyValueAsNum(){
		// Stays 0.0 until isNumber() has returned true.
		return propertyValueNum;
	}
	
	public boolean compareRegexp(String value){
		if (propertyValueRegex == null){
			// The pattern is compiled on first use and then reused, so it reflects propertyValue
			// as it was at that moment.
			propertyValueRegex = Pattern.compile(propertyValue);
		}
		// matches() needs the whole value to match: "ab.*" matches "abc" but not "xabc".
		return propertyValueRegex.matcher(value).matches();
	}
	
	@Override
	public String toString() {
		return "QueryAnalysisViewCountData [propertyValue=" + propertyValue
				+ ", operation=" + operation + ", isNumber=" + isNumber
				+ ", propertyValueNum=" + propertyValueNum
				+ ", propertyValueRegex=" + propertyValueRegex + "]";
	}
	
	
}
