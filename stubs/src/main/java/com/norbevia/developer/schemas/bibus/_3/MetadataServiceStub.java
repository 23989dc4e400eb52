// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import com.norbevia.org.apache.axis.AxisFault;
import com.norbevia.org.apache.axis.client.Stub;

import java.net.URL;
import java.rmi.RemoteException;

/** The metadata (modelling) service port: runs model actions in the session of its biBusHeader. */
public class MetadataServiceStub extends Stub {
	private final BiServer server;

	public MetadataServiceStub(URL dispatchUrl, MetadataService_ServiceLocator locator) throws AxisFault {
		this.server = BiServer.at(dispatchUrl);
	}

	public XmlEncodedXML updateMetadata(XmlEncodedXML action) throws RemoteException {
		return server.updateMetadata((BiBusHeader) getHeaderObject("", "biBusHeader"), action);
	}
}
