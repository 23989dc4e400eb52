/*
 * Accumulates, for one attribute, how many items were counted and the running sum of their numeric
 * values, along with a weight, the attribute's values, an operation and a display name. Callers
 * feed it through incrementCount() and incrementSum() and read the totals with getCount() and
 * getSum(). The weight is set directly and is not derived here.
 */
package com.ibm.ioc.analytics.dto;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class AttributeWeightDetail {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
    private int count = 0;
    private double sum = 0;
    private int weight = 0;
    /**
     * Starts as an empty list and is returned live, so callers add to this same list. setValues
     * replaces it.
     */
    private List<String> values = new ArrayList<String>();
    private AnalyticConfigRange currentCountRange;
    private String operation;
    private String displayName;

    public int getWeight() {
	return weight;
    }

    public void setWeight(int weight) {
	this.weight = weight;
    }

    @JsonIgnore
    public int getCount() {
	return count;
    }

    public void incrementCount() {
	this.count++;
    }

    @JsonIgnore
    public AnalyticConfigRange getCurrentCountRange() {
	return currentCountRange;
    }

    /**
     * Ignored on the setter too, so JSON input cannot set the current range.
     */
    @JsonIgnore
    public void setCurrentCountRange(AnalyticConfigRange currentCountRange) {
	this.currentCountRange = currentCountRange;
    }

    /**
     * Adds and never replaces: incrementSum(2.5) then incrementSum(1.5) leaves sum at 4.0.
     */
    public void incrementSum(double value) {
	this.sum += value;
    }

    @JsonIgnore
    public double getSum() {
	return sum;
    }

    public List<String> getValues() {
	return values;
    }

    public void setValues(List<String> values) {
	this.values = values;
    }

    @Override
    public String toString() {
	return "AttributeWeightDetail [count=" + count + ", sum=" + sum
		+ ", weight=" + weight + ", values=" + values
		+ ", currentCountRange=" + currentCountRange + ", operation="
		+ operation + ", displayName=" + displayName + "]";
    }

    /**
     * @return the operation
     */
    public String getOperation() {
	return operation;
    }

    /**
     * @param operation
     *            the operation to set
     */
    public void setOperation(String operation) {
	this.operation = operation;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
	return displayName;
    }

    /**
     * @param displayName
     *            the displayName to set
     */
    public void setDisplayName(String displayName) {
	this.displayName = displayName;
    }

}
