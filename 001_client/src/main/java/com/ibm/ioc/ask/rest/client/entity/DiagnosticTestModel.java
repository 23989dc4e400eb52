/*
 * JAXB entity under the root diagnostictestmodel, holding a default model id, a list of data file
 * names and a parameter file name. These mirror the three inputs MainClass passes to executeModel.
 * Field access maps the three private fields straight to elements named after them. The setters
 * keep the given references, and every field is null until set.
 */
package com.ibm.ioc.ask.rest.client.entity;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD) 
@XmlRootElement(name="diagnostictestmodel")
public class DiagnosticTestModel {
	
	@XmlElement
	private String defaultModelId;
	@XmlElement
	private ArrayList<String> defaultDataFiles;
	@XmlElement
	private String defaultParamFile;
	
	public String getDefaultModelId() {
		return defaultModelId;
	}
	public void setDefaultModelId(String defaultModelId) {
		this.defaultModelId = defaultModelId;
	}
	public ArrayList<String> getDefaultDataFiles() {
		return defaultDataFiles;
	}
	public void setDefaultDataFiles(ArrayList<String> defaultDataFiles) {
		this.defaultDataFiles = defaultDataFiles;
	}
	public String getDefaultParamFile() {
		return defaultParamFile;
	}
	public void setDefaultParamFile(String defaultParamFile) {
		this.defaultParamFile = defaultParamFile;
	}
	
	
	

}
