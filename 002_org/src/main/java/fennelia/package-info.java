/**
 * Sets this package's default XML namespace for JAXB, so local element names are
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.ITIS-Adopted-03-00-02", elementFormDefault = XmlNsForm.QUALIFIED)
package fennelia;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
