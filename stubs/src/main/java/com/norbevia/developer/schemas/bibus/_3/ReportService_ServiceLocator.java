// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/** Gives the report service port at a dispatch URL; the port's calls go to the BiServer there. */
public class ReportService_ServiceLocator {
	public ReportService_PortType getreportService(URL dispatchUrl) throws ServiceException {
		ReportServiceStub stub = new ReportServiceStub(BiServer.at(dispatchUrl));
		stub._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, String.valueOf(dispatchUrl));
		return stub;
	}

	/** The port. A report run needs no logon (anonymous access). */
	static class ReportServiceStub extends com.norbevia.org.apache.axis.client.Stub implements ReportService_PortType {
		private final BiServer server;

		ReportServiceStub(BiServer server) {
			this.server = server;
		}

		/** As a SOAP call does: the reply's MIME attachments (the output of a run that asked for them) are the stub's attachments. */
		private AsynchReply attach(AsynchReply reply) {
			clearAttachments();
			byte[] output = server.attachment(reply.getPrimaryRequest());
			if (output != null)
				addAttachment(new org.apache.axis.attachments.AttachmentPart(new javax.activation.DataHandler(
						new javax.mail.util.ByteArrayDataSource(output, "application/octet-stream"))));
			return reply;
		}

		public AsynchReply run(SearchPathSingleObject objectPath, ParameterValue[] parameterValues, Option[] options) throws RemoteException {
			return attach(server.runReport(objectPath.get_value(), parameterValues, options));
		}

		public AsynchReply getParameters(SearchPathSingleObject objectPath, ParameterValue[] parameterValues, Option[] options) throws RemoteException {
			return server.reportParameters(objectPath.get_value(), parameterValues);
		}

		public AsynchReply wait(AsynchRequest conversation, ParameterValue[] parameterValues, Option[] options) throws RemoteException {
			return attach(server.output(conversation));
		}

		public AsynchReply getOutput(AsynchRequest conversation, ParameterValue[] parameterValues, Option[] options) throws RemoteException {
			return attach(server.output(conversation));
		}

		public AsynchReply firstPage(AsynchRequest conversation, ParameterValue[] parameterValues, Option[] options) throws RemoteException {
			return attach(server.output(conversation));
		}

		public AsynchReply nextPage(AsynchRequest conversation, ParameterValue[] parameterValues, Option[] options) throws RemoteException {
			return attach(server.output(conversation));
		}

		public AsynchReply previousPage(AsynchRequest conversation, ParameterValue[] parameterValues, Option[] options) throws RemoteException {
			return attach(server.output(conversation));
		}

		public AsynchReply lastPage(AsynchRequest conversation, ParameterValue[] parameterValues, Option[] options) throws RemoteException {
			return attach(server.output(conversation));
		}
	}
}
