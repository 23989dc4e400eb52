/*
 * Gathers weighting results: a running total weight, per-layer and per-group detail maps keyed by
 * string, the name and weight of the highest group, and an optional list of group details. The
 * total grows through addWeight() or is overwritten by setWeight(). The two-argument
 * setHighestGroup sets the highest group's name and weight as a pair.
 */
package com.ibm.ioc.analytics.dto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightInformation {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
    private int weight = 0;
    /**
     * Both maps start empty, so the getters return a map even before any setter runs.
     */
    private Map<String, LayerWeightDetail> layerDetails = new HashMap<String, LayerWeightDetail>();
    private Map<String, GroupWeightDetail> groupDetails = new HashMap<String, GroupWeightDetail>();
    private String highestGroup;
    private int highestGroupWeight;
    /**
     * Null until setGroupDetailList is called. It is not built from groupDetails, and toString
     * leaves it out.
     */
    private List<GroupWeightDetail> groupDetailList = null;

    /**
     * Accumulates: addWeight(3) then addWeight(5) gives 8, and setWeight resets the total
     * outright.
     */
    public void addWeight(int weight) {
	this.weight += weight;
    }

    public int getWeight() {
	return weight;
    }

    public void setWeight(int weight) {
	this.weight = weight;
    }

    public Map<String, LayerWeightDetail> getLayerDetails() {
	return layerDetails;
    }

    public void setLayerDetails(Map<String, LayerWeightDetail> layerDetails) {
	this.layerDetails = layerDetails;
    }

    public Map<String, GroupWeightDetail> getGroupDetails() {
	return groupDetails;
    }

    public void setGroupDetails(Map<String, GroupWeightDetail> groupDetails) {
	this.groupDetails = groupDetails;
    }

    /**
     * Sets name and weight together, whereas the one-argument overload changes only the name and
     * keeps the old weight.
     */
    public void setHighestGroup(String highestGroup, int highestGroupWeight) {
	this.highestGroup = highestGroup;
	setHighestGroupWeight(highestGroupWeight);
    }

    public String getHighestGroup() {
	return highestGroup;
    }

    public void setHighestGroup(String highestGroup) {
	this.highestGroup = highestGroup;
    }

    public int getHighestGroupWeight() {
	return highestGroupWeight;
    }

    public void setHighestGroupWeight(int highestGroupWeight) {

	this.highestGroupWeight = highestGroupWeight;
    }

    @Override
    public String toString() {
	return "WeightInformation [weight=" + weight + ", layerDetails="
		+ layerDetails + ", groupDetails=" + groupDetails
		+ ", highestGroup=" + highestGroup + ", highestGroupWeight="
		+ highestGroupWeight + "]";
    }

    public List<GroupWeightDetail> getGroupDetailList() {
	return groupDetailList;
    }

    public void setGroupDetailList(List<GroupWeightDetail> groupDetailList) {
	this.groupDetailList = groupDetailList;
    }

}
