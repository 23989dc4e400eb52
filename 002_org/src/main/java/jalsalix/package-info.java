/**
 * Places this package's JAXB elements, local ones included, in the LRMS-Local namespace.
 */
@XmlSchema(namespace = "http://www.LRMS-Local-02-00-00", elementFormDefault = XmlNsForm.QUALIFIED)
package jalsalix;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
