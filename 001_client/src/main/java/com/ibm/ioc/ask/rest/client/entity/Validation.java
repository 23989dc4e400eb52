package com.ibm.ioc.ask.rest.client.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/*
 * This class is a container for validation of the schema validation values allowed 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="solution")
public class Validation {
    
    /**
     * JAXB writes these lower-case names as the XML values, so renaming changes the accepted
     * input.
     */
    public static enum ValidationEnum {on, off, warn};
}
