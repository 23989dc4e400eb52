/*
 * Stand-in for the package annotation of the NTCIP center-to-center message administration schema:
 * header, subscription and receipt elements live in this namespace (as the dialogs' annotations name it).
 */
@XmlSchema(namespace = "http://www.ntcip.org/c2c-message-administration", elementFormDefault = XmlNsForm.QUALIFIED)
package org.ntcip.c2c_message_administration;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
