/*
 * JAXB wrapper that marshals Sequence objects as repeated "sequence" elements under a "sequences"
 * root, appended in order by add.
 */
package com.ibm.ioc.ask.rest.client.entity;

import com.ibm.ioc.ask.client.entity.Sequence;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("restriction")
@XmlRootElement(name="sequences")
public class SequenceList {

	@XmlElement(name="sequence")
	ArrayList<Sequence> list = new ArrayList<Sequence>();
	
	SequenceList() {
	
	}
	
	public void add(Sequence s) {
		this.list.add(s);
	}

	public ArrayList<Sequence> getList() {
		return list;
	}

}
