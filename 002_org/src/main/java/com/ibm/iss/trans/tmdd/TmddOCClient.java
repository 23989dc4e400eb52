/*
 * Binds a required name and a required SOAP proxy or port to an ordered list of requests, then
 * replays those requests through a TmddECClient. Callers construct the client, add requests with
 * addRequest, and then call initiateSubscriptions. That method walks the list in insertion order
 * and matches each request's dialog type against a fixed set of send method names. It calls the
 * matching TmddECClient method with this client and the request, and stores the returned value as
 * the request's result. The client keeps no state beyond the name, the proxy or port, and the
 * request list.
 */
package com.ibm.iss.trans.tmdd;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.midaria._3.dialogs.TmddOCSoapHttpServicePortProxy;
import org.midaria._3.dialogs.TmddOCSoapHttpServicePortType;

/**
 * A named TMDD center interface reached through a SOAP proxy or port, together with
 * the requests (subscriptions) to be initiated against it.
 */
public class TmddOCClient {
	/**
	 * Product Copyright.
	 */
	public static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"5725D70\n\n" +
		"(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n" ;

	private String name;
	/**
	 * Typed as Object so either constructor's argument fits; callers of getProxyOrPort must cast
	 * back to the port type or proxy class they supplied.
	 */
	private Object proxyOrPort;
	/**
	 * A Vector, so single add and get calls are synchronized; the list keeps duplicates and
	 * insertion order, which is the order initiateSubscriptions sends in.
	 */
	private List<Request> requests = new Vector<Request>();

	/**
	 * Accepts the service port interface. The name is checked before the proxy or port, so when
	 * both are null the name error is the one thrown, and no field is set on either failure.
	 */
	public TmddOCClient(String name, TmddOCSoapHttpServicePortType proxyOrPort) throws Exception {
		final TransCommonLogger logger = TransLogger.singleton();
		final String methodName = "TmddOCClient";
		logger.traceEntry(this, methodName);

		if (name == null) {
			String detail = MessageFormat.format("Field name is null",
					(Object[]) null);
			ISSException issex = new ISSException(detail,
					new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		if (proxyOrPort == null) {
			String detail = MessageFormat.format("Supplied SOAP proxy or port is null",
					(Object[]) null);
			ISSException issex = new ISSException(detail,
					new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		this.name = name;
		this.proxyOrPort = proxyOrPort;

		logger.traceExit(this, methodName);
	}

	/**
	 * Same checks, check order and assignments as the port-type constructor, applied to the proxy
	 * class.
	 */
	public TmddOCClient(String name, TmddOCSoapHttpServicePortProxy proxyOrPort) throws Exception {
		final TransCommonLogger logger = TransLogger.singleton();
		final String methodName = "TmddOCClient";
		logger.traceEntry(this, methodName);

		if (name == null) {
			String detail = MessageFormat.format("Field name is null",
					(Object[]) null);
			ISSException issex = new ISSException(detail,
					new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		if (proxyOrPort == null) {
			String detail = MessageFormat.format("Supplied SOAP proxy or port is null",
					(Object[]) null);
			ISSException issex = new ISSException(detail,
					new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		this.name = name;
		this.proxyOrPort = proxyOrPort;

		logger.traceExit(this, methodName);
	}

	public String getName() {
		return name;
	}

	public Object getProxyOrPort() {
		return proxyOrPort;
	}

	/**
	 * Returns the internal list itself, not a copy, so requests added through it skip the null
	 * check in addRequest and are still sent by initiateSubscriptions.
	 */
	public List<Request> getRequests() {
		return requests;
	}

	/**
	 * Rejects null by logging and throwing an ISSException wrapping InvalidArgument; otherwise it
	 * appends and returns the List.add result, which for a Vector is true.
	 */
	public boolean addRequest(Request request) throws Exception {
		final TransCommonLogger logger = TransLogger.singleton();
		final String methodName = "addRequest";
		if (request == null) {
			String nullArg = "request";
			String detail = MessageFormat.format("CIHIT0033E", nullArg);
			ISSException issex = new ISSException(detail, new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		return requests.add(request);
	}

	/**
	 * Requests are sent one at a time in list order with no exception handling, so a failure in
	 * any send call propagates at once. Later requests are then not sent and keep their earlier
	 * results, and the exit trace is not logged. A null tmddECClient is rejected before any
	 * request is examined.
	 */
	public void initiateSubscriptions(TmddECClient tmddECClient) throws Exception {
		final TransCommonLogger logger = TransLogger.singleton();
		final String methodName = "initiateSubscriptions";
		logger.traceEntry(this, methodName);

		if (tmddECClient == null) {
			String nullArg = "tmddECClient";
			String detail = MessageFormat.format("CIHIT0033E", nullArg);
			ISSException issex = new ISSException(detail, new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		// When a request's dialog type matches one of the names below it must be a Subscription,
		// because every branch casts it; a plain Request there throws ClassCastException. A dialog
		// type matching none of the names is skipped without being sent, and its result stays as
		// it was.
		Iterator<Request> it = requests.iterator();
		while (it.hasNext()) {
			Request request = it.next();
			// The literal is the receiver of equals, so the comparison is null-safe; the
			// comparisons run top to bottom and the first match wins. The link status branch
			// stores its result but logs nothing.
			if ("sendLinkStatusSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendLinkStatusSubscription(this, (Subscription) request));
			} else if ("sendLinkInventorySubscription".equals(request.getDialogType())) {
				// Logging branches write the dialog type, the subscription name in brackets and
				// the result, for example sendLinkInventorySubscription[north]: followed by the
				// returned string.
				request.setResult(tmddECClient.sendLinkInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendLinkInventorySubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendNodeInventorySubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendNodeInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendNodeInventorySubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendDetectorInventorySubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendDetectorInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendDetectorInventorySubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendDetectorDataSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendDetectorDataSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendDetectorDataSubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendDetectorStatusSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendDetectorStatusSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendDetectorStatusSubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendCenterActiveVerificationSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendCenterActiveVerificationSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendCenterActiveVerificationSubscription[" + ((Subscription)
						request).getName() + "]: " + request.getResult());
			} else if ("sendCCTVInventorySubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendCCTVInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendCCTVInventorySubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendGateInventorySubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendGateInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendGateInventorySubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendIntersectionSignalInventorySubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendIntersectionSignalInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendIntersectionSignalInventorySubscription["
						+ ((Subscription) request).getName() + "]: " + request.getResult());
			} else if ("sendCCTVStatusSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendCCTVStatusSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendCCTVStatusSubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendGateStatusSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendGateStatusSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendGateStatusSubscription[" + ((Subscription) request).getName()
						+ "]: " + request.getResult());
			} else if ("sendIntersectionSignalStatusSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendIntersectionSignalStatusSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendIntersectionSignalStatusSubscription["
						+ ((Subscription) request).getName() + "]: " + request.getResult());
			} else if ("sendOrganizationInformationSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendOrganizationInformationSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendOrganizationInformationSubscription["
						+ ((Subscription) request).getName() + "]: " + request.getResult());
			} else if ("sendFullEventUpdateSubscription".equals(request.getDialogType())) {
				// Full event update and event index subscriptions, like link status, store the
				// result without an info log.
				request.setResult(tmddECClient.sendFullEventUpdateSubscription(this, (Subscription) request));
			} else if ("sendEventIndexSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendEventIndexSubscription(this, (Subscription) request));
			} else if ("sendLCSInventorySubscription".equals(request.getDialogType())) {
				// The LCS and DMS branches log under the generic label sendSubscription rather
				// than their own dialog type names, so these four kinds share one log prefix.
				request.setResult(tmddECClient.sendLCSInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendSubscription[" + ((Subscription) request).getName() + "]: "
						+ request.getResult());
			} else if ("sendLCSStatusSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendLCSStatusSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendSubscription[" + ((Subscription) request).getName() + "]: "
						+ request.getResult());
			} else if ("sendDMSInventorySubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendDMSInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendSubscription[" + ((Subscription) request).getName() + "]: "
						+ request.getResult());
			} else if ("sendDMSStatusSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendDMSStatusSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendSubscription[" + ((Subscription) request).getName() + "]: "
						+ request.getResult());
			} else if ("sendRampMeterInventorySubscription".equals(request.getDialogType())) {
				// Ramp meter inventory and status are the final names tested; a request that gets
				// past this branch falls out of the chain unsent.
				request.setResult(tmddECClient.sendRampMeterInventorySubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendRampMeterInventorySubscription["
						+ ((Subscription) request).getName() + "]: " + request.getResult());
			} else if ("sendRampMeterStatusSubscription".equals(request.getDialogType())) {
				request.setResult(tmddECClient.sendRampMeterStatusSubscription(this, (Subscription) request));
				logger.info(getClass(), methodName, "sendRampMeterStatusSubscription["
						+ ((Subscription) request).getName() + "]: " + request.getResult());
			}
		}

		// Logged only when every matching request was sent without throwing.
		logger.traceExit(this, methodName);
	}



}
