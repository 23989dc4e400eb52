package com.ibm.ioc.ask.analyticEngine.spatial;

import com.ibm.ioc.ask.analyticEngine.DataTransformer;

import java.io.File;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * Data transformer of the spatial engine: its input is the model XML document itself.
 */
public class SpatialDataTransformer extends DataTransformer {

	public static final String COPYRIGHT = "\\n\\nLicensed Materials - Property of Example Corp\\n\\n5725-D69\\n\\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\\n\\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\\n\\n";

	private Document document;

	public Document getDocument() {
		return document;
	}

	@Override
	public void transform(File paramDataFile) {
		document = readXMLFile(paramDataFile);
	}

	@Override
	public void transform(Map<String, Object> map) {
	}
}
