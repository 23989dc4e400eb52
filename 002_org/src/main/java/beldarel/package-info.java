/**
 * Places this package's JAXB elements, local ones included, in the LRMS-Adopted namespace.
 */
@XmlSchema(namespace = "http://www.LRMS-Adopted-02-00-00", elementFormDefault = XmlNsForm.QUALIFIED)
package beldarel;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
