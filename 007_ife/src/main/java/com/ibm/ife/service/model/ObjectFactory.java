package com.ibm.ife.service.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB registry that creates the model types and the root element wrapper for Resources.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Resources }
	 * 
	 */
	public Resources createResources() {
		return new Resources();
	}

	/**
	 * Create an instance of {@link Properties }
	 * 
	 */
	public Properties createProperties() {
		return new Properties();
	}

	/**
	 * Create an instance of {@link Property }
	 * 
	 */
	public Property createProperty() {
		return new Property();
	}

	/**
	 * Create an instance of {@link Resource }
	 * 
	 */
	public Resource createResource() {
		return new Resource();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Resources }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://service.ife.ibm.com/model", name = "resources")
	public JAXBElement<Resources> createResources(Resources value) {
		return new JAXBElement<Resources>(_Resources_QNAME, Resources.class, null, value);
	}

	/**
	 * Must match the namespace in package-info.
	 */
	private final static QName _Resources_QNAME = new QName("http://service.ife.ibm.com/model", "resources");
}
