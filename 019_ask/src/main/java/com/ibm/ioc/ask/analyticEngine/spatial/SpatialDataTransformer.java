package com.ibm.ioc.ask.analyticEngine.spatial;

import com.ibm.ioc.ask.analyticEngine.DataTransformer;

/**
 * Data transformer of the spatial engine: its input is the model XML document itself, read with
 * readXMLFile.
 */
public abstract class SpatialDataTransformer extends DataTransformer {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

}
