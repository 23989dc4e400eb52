/*
 * Holds the list of segment definitions built from the segmenting JSON.
 */
package com.ibm.ife.common.utils.segments.model;

import java.util.ArrayList;

public class SegmentData {

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of IBM\n\n"
			+ "5725-W39\n\n"
			+ "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	
	/**
	 * Starts as an empty list so callers can add to getSegDefs() at once; setSegDefs replaces it
	 * with the caller's list.
	 */
	private ArrayList<SegmentDefinition> segDefs = new ArrayList<SegmentDefinition>();
	
	public ArrayList<SegmentDefinition> getSegDefs() {
		return segDefs;
	}
	public void setSegDefs(ArrayList<SegmentDefinition> segDefs) {
		this.segDefs = segDefs;
	}
		
}
