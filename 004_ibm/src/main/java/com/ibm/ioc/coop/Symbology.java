/*
 * Holds how a layer is drawn for JSON binding: a type code, a data string and fill and line
 * colours, tied to its layer by layerId. Jackson skips unknown properties.
 */
package com.ibm.ioc.coop;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Symbology data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Symbology extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Has a getter but no setter, so incoming JSON fills it through the public field.
	 */
	public Integer symbolId;
	public Integer layerId;
	/**
	 * Boxed, so an unset type stays null.
	 */
	public Integer type;
	public String data;
	/**
	 * Has a setter but no getter, so Jackson serializes it from the public field.
	 */
	public String fillColor;
	public String lineColor;

	public Integer getSymbolId() {
		return symbolId;
	}

	public Integer getLayerId() {
		return layerId;
	}

	public void setLayerId(Integer layerId) {
		this.layerId = layerId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}

	public String getLineColor() {
		return lineColor;
	}

	public void setLineColor(String lineColor) {
		this.lineColor = lineColor;
	}
}
