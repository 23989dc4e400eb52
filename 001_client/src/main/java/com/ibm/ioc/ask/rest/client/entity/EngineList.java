/*
 * Same JAXB wrapper shape as AnalyticEngineList, but serialized as engine children of an engines
 * root; the package-private constructor starts the list empty.
 */
package com.ibm.ioc.ask.rest.client.entity;

import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "engines")
public class EngineList {
	
	@XmlElement(name="engine")
	ArrayList<AnalyticEngine> list;
	
	EngineList() {
		list = new ArrayList<AnalyticEngine>();
	}
	public void add(AnalyticEngine ae) {
		list.add(ae);
	}
	public ArrayList<AnalyticEngine> getList() {
		return list;
	}
}
