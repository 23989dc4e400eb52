// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.org.apache.axis.client;

import java.util.HashMap;
import java.util.Map;

/** A web service client port (an Axis client stub): its SOAP headers (e.g. the session header biBusHeader). */
public abstract class Stub extends org.apache.axis.client.Stub {
	private final Map<String, Object> headers = new HashMap<String, Object>();

	public Object getHeaderObject(String namespace, String name) {
		return headers.get(namespace + ":" + name);
	}

	public void setHeader(String namespace, String name, Object value) {
		headers.put(namespace + ":" + name, value);
	}
}
