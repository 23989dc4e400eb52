/*
 * Stand-in for the org.ntcip.c2c_message_administration type C2CMessageReceipt, generated from the NTCIP
 * center-to-center message administration schema (the generated class is not part of the sources).
 * Called members only, annotated as the dialogs that carry it.
 */
package org.ntcip.c2c_message_administration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** The reply of every dialog: the port methods return its informationalText. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "informationalText"
})
@XmlRootElement(name = "c2cMessageReceipt")
public class C2CMessageReceipt {

    protected String informationalText;
}
