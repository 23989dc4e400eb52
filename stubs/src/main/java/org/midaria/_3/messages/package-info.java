/*
 * Stand-in for the package annotation generated from the traffic management message schema (absent
 * from the sources): the namespace the dialogs' annotations give the messages, with local elements
 * qualified as the link status generator writes them (ns5:link-status-item).
 */
@XmlSchema(namespace = "http://www.midaria.org/3/messages", elementFormDefault = XmlNsForm.QUALIFIED)
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
