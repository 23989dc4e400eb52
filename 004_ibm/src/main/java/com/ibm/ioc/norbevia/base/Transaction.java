/*
 * Contract for a command that can be given as text or as XML.
 */
package com.ibm.ioc.norbevia.base;

import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

public interface Transaction {

	public String getCommand();
	public XmlEncodedXML toXML();
	
}
