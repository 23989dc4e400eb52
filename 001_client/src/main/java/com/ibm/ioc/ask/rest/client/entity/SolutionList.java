/*
 * JAXB wrapper that marshals Solution objects as repeated "solution" elements under a "solutions"
 * root, appended in order by add.
 */
package com.ibm.ioc.ask.rest.client.entity;

import com.ibm.ioc.ask.client.entity.Solution;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("restriction")
@XmlRootElement(name="solutions")
public class SolutionList {

	@XmlElement(name="solution")
	ArrayList<Solution> list = new ArrayList<Solution>();
	
	SolutionList() {
	
	}
	
	public void add(Solution s) {
		this.list.add(s);
	}

	public ArrayList<Solution> getList() {
		return list;
	}

}
