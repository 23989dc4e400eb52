// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.rmi.RemoteException;

/** The content manager service: logon/logoff, query and delete of content store objects. */
public interface ContentManagerService_PortType {
	XmlEncodedXML logon(XmlEncodedXML credentials, SearchPathSingleObject[] roles) throws RemoteException;

	void logoff() throws RemoteException;

	BaseClass[] query(SearchPathMultipleObject search, PropEnum[] properties, Sort[] sortBy, QueryOptions options) throws RemoteException;

	int delete(BaseClass[] objects, DeleteOptions options) throws RemoteException;
	BaseClass[] add(SearchPathSingleObject parentPath, BaseClass[] objects, AddOptions options) throws RemoteException;
}
