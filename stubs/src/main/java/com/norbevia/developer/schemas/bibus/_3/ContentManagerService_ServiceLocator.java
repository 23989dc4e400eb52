// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/** Gives the content manager service port at a dispatch URL. */
public class ContentManagerService_ServiceLocator {

	public ContentManagerService_Port getcontentManagerService(URL dispatchUrl) throws ServiceException {
		return new ContentManagerServiceStub(BiServer.at(dispatchUrl));
	}

	/** The port: calls go to the server; the logon puts the session header on this stub. */
	static class ContentManagerServiceStub extends com.norbevia.org.apache.axis.client.Stub implements ContentManagerService_Port {
		private final BiServer server;

		ContentManagerServiceStub(BiServer server) {
			this.server = server;
		}

		private void checkSession() throws RemoteException {
			if (getHeaderObject("", "biBusHeader") == null)
				throw new com.norbevia.org.apache.axis.AxisFault("CM-REQ-4159 The session is not logged on");
		}

		public XmlEncodedXML logon(XmlEncodedXML credentials, SearchPathSingleObject[] roles) throws RemoteException {
			setHeader("", "biBusHeader", server.logon(credentials));
			return new XmlEncodedXML("<response status=\"success\"/>");
		}

		public void logoff() throws RemoteException {
			setHeader("", "biBusHeader", null);
		}

		public BaseClass[] query(SearchPathMultipleObject search, PropEnum[] properties, Sort[] sortBy, QueryOptions options) throws RemoteException {
			checkSession();
			return server.query(search.get_value());
		}

		public int delete(BaseClass[] objects, DeleteOptions options) throws RemoteException {
			checkSession();
			return server.delete(objects);
		}

		/** Anonymous access: an add needs no logon. */
		public BaseClass[] add(SearchPathSingleObject parentPath, BaseClass[] objects, AddOptions options) throws RemoteException {
			return server.add(parentPath.get_value(), objects, options == null ? null : options.getUpdateAction());
		}
	}
}
