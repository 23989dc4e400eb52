/*
 * Names the four network analysis operations with integer codes 1 to 4, plus UnDefinedOperation at
 * -1.
 */
package com.ibm.ife.nra.model;

public enum AnalysisOperation {
	FindUpStream(1),
	FindDownStream(2),
	FindPath(3),
	FindNeighbors(4),
	UnDefinedOperation(-1);
	
	private int value;
	
	AnalysisOperation(){
	}
	
	AnalysisOperation(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	
	/**
	 * Any code other than 1 to 4, including -1, yields UnDefinedOperation.
	 */
	public static AnalysisOperation valueOf(int value){
		switch (value) {
		case 1:
			return FindUpStream;
		case 2:
			return FindDownStream;
		case 3:
			return FindPath;
		case 4:
			return FindNeighbors;
		default:
			return UnDefinedOperation;
		}
	}
}
