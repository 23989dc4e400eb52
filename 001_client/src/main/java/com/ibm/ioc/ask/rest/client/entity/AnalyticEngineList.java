/*
 * JAXB wrapper that writes its engines as analyticEngine children of an analyticEngines root; the
 * package-private constructor, which JAXB can use, starts the list empty.
 */
package com.ibm.ioc.ask.rest.client.entity;

import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "analyticEngines")
public class AnalyticEngineList {
	
	@XmlElement(name="analyticEngine")
	ArrayList<AnalyticEngine> list;
	
	AnalyticEngineList() {
		list = new ArrayList<AnalyticEngine>();
	}
	public void add(AnalyticEngine a){
		list.add(a);
	}
	public ArrayList<AnalyticEngine> getList(){
		return list;
	}
}
