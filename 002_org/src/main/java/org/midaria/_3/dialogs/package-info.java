/**
 * Makes elements of this package's JAXB classes namespace-qualified under the dialogs namespace.
 */
@XmlSchema(namespace = "http://www.midaria.org/3/dialogs", elementFormDefault = XmlNsForm.QUALIFIED)
package org.midaria._3.dialogs;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
