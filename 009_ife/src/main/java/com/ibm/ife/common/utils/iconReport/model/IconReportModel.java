/*
 * Plain data holder for an icon report: two column titles, two string lists and a string-to-string
 * map. Each field is set and read through its own getter and setter with no checks or defaults, so
 * any field stays null until it is set.
 */
package com.ibm.ife.common.utils.iconReport.model;

import java.util.ArrayList;
import java.util.HashMap;

public class IconReportModel {

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of IBM\n\n"
			+ "5725-W39\n\n"
			+ "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	
	
	private String idColumnTitle;
	private String urlColumnTitle;
	private ArrayList<String> idList;
	private ArrayList<String> urlList;
	private HashMap<String, String> iconReportDataMap;
	
	
	public HashMap<String, String> getIconReportDataMap() {
		return iconReportDataMap;
	}
	public void setIconReportDataMap(HashMap<String, String> iconReportDataMap) {
		this.iconReportDataMap = iconReportDataMap;
	}
	public String getIdColumnTitle() {
		return idColumnTitle;
	}
	public void setIdColumnTitle(String idColumnTitle) {
		this.idColumnTitle = idColumnTitle;
	}
	public String getUrlColumnTitle() {
		return urlColumnTitle;
	}
	public void setUrlColumnTitle(String urlColumnTitle) {
		this.urlColumnTitle = urlColumnTitle;
	}
	public ArrayList<String> getIdList() {
		return idList;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through getIdList; the other setters behave the same way.
	 */
	public void setIdList(ArrayList<String> idList) {
		this.idList = idList;
	}
	public ArrayList<String> getUrlList() {
		return urlList;
	}
	public void setUrlList(ArrayList<String> urlList) {
		this.urlList = urlList;
	}

	@Override
	public String toString(){
		// Builds a four-line dump of the two titles and two lists, one per line; iconReportDataMap
		// is left out, and a null field prints as "null" through string concatenation.
		StringBuffer buffy = new StringBuffer();
		buffy.append("idColumnTitle: " + idColumnTitle);
		buffy.append("\n");
		buffy.append("urlColumnTitle: " + urlColumnTitle);
		buffy.append("\n");
		buffy.append("idList: " + idList);
		buffy.append("\n");
		buffy.append("urlList: " + urlList);
		return buffy.toString();
	}
	
}
