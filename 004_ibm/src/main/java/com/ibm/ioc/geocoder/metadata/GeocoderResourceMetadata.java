package com.ibm.ioc.geocoder.metadata;

import com.ibm.ioc.rest.DataImpl;

import java.util.ArrayList;

/**
 * Subclasses fill m_requestParameters. It starts empty and is never null.
 */
@Deprecated
public abstract class GeocoderResourceMetadata extends DataImpl {
	
	/**
	 * List of metadata regarding the requests made to the geocoder service.
	 */
	protected ArrayList<GeocoderResourceRequestParameter> m_requestParameters = new ArrayList<GeocoderResourceRequestParameter>();
}
