/*
 * JAXB wrapper that marshals a list of RunInfo as repeated "run" elements under a "runs" root,
 * with add appending them in order.
 */
package com.ibm.ioc.ask.rest.client.entity;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("restriction")
@XmlRootElement(name="runs")
public class RunList {

	@XmlElement(name="run")
	ArrayList<RunInfo> list = new ArrayList<RunInfo>();
	
	RunList() {
	
	}
	
	public void add(RunInfo r) {
		this.list.add(r);
	}

	public ArrayList<RunInfo> getList() {
		return list;
	}

}
