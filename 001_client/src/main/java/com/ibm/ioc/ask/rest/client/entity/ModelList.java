/*
 * JAXB wrapper writing its Model entries as model children of a models root; the package-private
 * constructor starts the list empty.
 */
package com.ibm.ioc.ask.rest.client.entity;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "models")
public class ModelList {

	@XmlElement(name = "model")
	ArrayList<Model> list;

	ModelList(){
		list = new ArrayList<Model>();
	}

	public void add(Model m){
		list.add(m);
	}

	public ArrayList<Model> getList(){
		return list;
	}
}
