// Stand-in for the CAP 1.2 (OASIS Common Alerting Protocol) alert types of com.ibm.iss.common.cap:
// the alert with its infos, areas, geocodes, parameters, event codes and resources, bound to the
// CAP 1.2 XML namespace with JAXB (JAXB.unmarshal(xml, Alert.class) reads a CAP message).
@XmlSchema(namespace = "urn:oasis:names:tc:emergency:cap:1.2", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.iss.common.cap;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
