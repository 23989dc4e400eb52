/**
 * Puts this package's JAXB types in the model namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://service.ife.ibm.com/model", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.ife.service.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
