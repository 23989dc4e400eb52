package com.ibm.ioc.kpi.dataservices;

/*
 * This class is meant to persist the data from BAM KPIRangeTemplates 
 * which will be made available to IOC thru this class. 
 */

public class KPIRange {

	public String icon = "";
	public String name = "";
	public String color = "";
	public String id = "";
	
	/**
	 * A null argument leaves that field as an empty string, so fields never hold null.
	 */
	public KPIRange(String id,String icon,String name,String color){
		if(icon!=null)this.icon = icon;
		if(name!=null)this.name = name;
		if(color!=null)this.color = color;
		if(id!=null)this.id = id;
	}
}
