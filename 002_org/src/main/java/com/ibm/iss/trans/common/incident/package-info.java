/**
 * Binds this package's JAXB elements to one namespace, qualifying every element.
 */
@XmlSchema(namespace = "urn:ibm:industry:solutions:iit:IOTIncident:1.6.0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.iss.trans.common.incident;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
