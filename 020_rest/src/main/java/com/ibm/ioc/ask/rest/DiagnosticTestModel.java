package com.ibm.ioc.ask.rest;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A class to represent the json data needed to pass into the diagnostictest atom
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "diagnostictestmodel")
public class DiagnosticTestModel {

    /**
     * Static, so JAXB field access does not bind it and it never appears in the JSON.
     */
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * A System Generated Model ID.
	 * 
	 */
	@XmlElement
    private String defaultModelId;
	

	
	/**
	 * ArrayList to represent the .csv data file(s)
	 */
    @XmlElement
    private ArrayList<String> defaultDataFiles;
	
    /**
     * The content parameter file(s) for the model
     */
    @XmlElement
    private String defaultParamFile;
    

	
	/**
	 * Constructor for DiagnosticTestModel
	 */
	public DiagnosticTestModel(){
		
	}
	
	/**
	 * Get the modelId
	 * 
	 * @return The modelId
	 */
	public String getDefaultModelId() {
		return defaultModelId;
	}
	
	/**
	 * Set the modelId
	 * @param defaultModelId
	 */
	public void setDefaultModelId(String defaultModelId) {
		this.defaultModelId = defaultModelId;
	}


	/**
	 * Get the data string model
	 * @return the data files
	 */
	public ArrayList<String> getDefaultDataStrings() {
		// The name differs from the field, but with field access JAXB reads defaultDataFiles
		// directly, so the JSON element keeps the field name.
		return defaultDataFiles;
	}
	
	/**
	 * Set the data string model
	 * @param files
	 */
	public void setDefaultDataFiles(ArrayList<String> files) {
		// The list is stored as given, so later changes by the caller show up here.
		this.defaultDataFiles = files;
	}
	
	/**
	 * Get the default parameter file model
	 * @return the default parameter file
	 */
	public String getDefaultParamFile() {
		return defaultParamFile;
	}
	
	/**
	 * Set the default parameter file model
	 * @param defaultParamFile
	 */
	public void setDefaultParamFile(String defaultParamFile){
		this.defaultParamFile = defaultParamFile;
	}


	
}
