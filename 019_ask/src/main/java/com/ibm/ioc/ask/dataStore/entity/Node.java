/*
 * Extends the client Node with lists of input and output DataType entries and a parameter string,
 * and is Serializable; the data store Sequence keeps these nodes in its storeNodes list.
 */
package com.ibm.ioc.ask.dataStore.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Node extends com.ibm.ioc.ask.client.entity.Node implements
Serializable {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	/**
	 * Neither list is ever null: the constructor creates both, and each setter swaps a null
	 * argument for a new empty list.
	 */
	private ArrayList<DataType> inputData;
	private ArrayList<DataType> outputData;
	private String parameter;
	
	public Node(){
		inputData = new ArrayList<DataType>();
		outputData = new ArrayList<DataType>();
	}

	/**
	 * @return the inputData
	 */
	public ArrayList<DataType> getInputData() {
		// Returns the field itself, so changes a caller makes to the list change this node.
		return inputData;
	}

	/**
	 * @param inputData the inputData to set
	 */
	public void setInputData(ArrayList<DataType> inputData) {
		// Setting null clears the inputs instead of leaving a null field behind.
		if (inputData == null){
			this.inputData = new ArrayList<DataType>();
		} else {
			this.inputData = inputData;
		}
	}

	/**
	 * @return the outputData
	 */
	public ArrayList<DataType> getOutputData() {
		return outputData;
	}

	/**
	 * @param outputData the outputData to set
	 */
	public void setOutputData(ArrayList<DataType> outputData) {
		if (outputData == null){
			this.outputData = new ArrayList<DataType>();
		} else {
			this.outputData = outputData;
		}
	}


	/**
	 * @return the parameter
	 */
	public String getParameter() {
		return parameter;
	}


	/**
	 * @param parameter the parameter to set
	 */
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

}
