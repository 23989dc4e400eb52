/*
 * JAXB wrapper that marshals a list of Schema objects as repeated "schema" elements under a
 * "schemas" root, keeping the order in which they were added.
 */
package com.ibm.ioc.ask.rest.client.entity;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("restriction")
@XmlRootElement(name="schemas")
public class SchemaList {

	@XmlElement(name="schema")
	ArrayList<Schema> list = new ArrayList<Schema>();
	
	SchemaList() {
	
	}
	
	public void add(Schema s) {
		this.list.add(s);
	}

	public ArrayList<Schema> getList() {
		return list;
	}

}
