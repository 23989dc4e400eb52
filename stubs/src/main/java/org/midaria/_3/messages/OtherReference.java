/*
 * Stand-in for the org.midaria._3.messages type OtherReference,
 * generated from the center-to-center traffic management message schema (the generated class is not part of
 * the sources). Called members only, annotated as its siblings.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OtherReference")
public class OtherReference {
}
