package com.ibm.ioc.rest;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.ioc.logger.ISSLogger;

import java.util.List;

import javax.ws.rs.core.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * <p>Base class for all resources requiring specific json serialization/deserialization 
 */
public abstract class RestResource {

	/** Copyright. */
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
					"5725-D69\n\n" + //$NON-NLS-1$
					"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	/**
	 * <p>Implements a common exception handler for the rest resources.</p>
	 * 
	 * @param logger the logger.
	 * @param methodName String.
	 * @param e Exception.
	 * @param httpStatus int.
	 * @return Response
	 */
	public Response handleException (ISSLogger logger, String methodName, Exception e, int httpStatus) {
		ExceptionMessages dms = new ExceptionMessages();
		List<RestMessage> messages = null;

		if (logger != null) {
			// Trace information
			if (logger.isTraceEnabled())
				logger.trace(this, methodName, "httpStatus=" + httpStatus); //$NON-NLS-1$
			// A ForbiddenException is recorded only at trace level, by class name and without a
			// stack trace. Every other exception is logged in full.
			if (e instanceof ForbiddenException) {
				if (logger.isTraceEnabled())
					logger.trace(this, methodName, "exception=" + e.getClass().getName()); //$NON-NLS-1$
			}
			else logger.exception(this, methodName, e);
		}

		// The exception messages are utilized to populate the response body;
		// the first non-empty message list in the cause chain is used
		if (e instanceof ISSException) {
			ISSException cause = (ISSException)e;
			boolean found = false;
			// Walks the ISSException cause chain and stops at the first non-empty message list or
			// at a cause that is not an ISSException. If nothing is found, the last list checked
			// is used, which may be empty or null.
			do {
				messages = (cause != null) ? cause.getMessages() : null;
				found = (messages != null) ? !messages.isEmpty() : false;
				Throwable t = cause.getCause();
				if (t instanceof ISSException) cause = (ISSException)t;
				else cause = null;
			} while( (cause != null) && !found);

			dms.messages  = messages;
			if (logger != null && logger.isTraceEnabled())
				logger.trace(this, methodName, "messages=" + messages); //$NON-NLS-1$
		}

		Response response = null;

		// A non-ISSException produces a response with the status and no body.
		if (e instanceof ISSException) {
			try {
				String json = jsonMapper.writeValueAsString(dms);
				response = Response.status(httpStatus).entity(json).build();
			} catch (Exception ex) {
				response = Response.status(httpStatus).build();
			}
		} else response = Response.status(httpStatus).build();

		return response;
	}

	/** The json mapper. */
	protected ObjectMapper jsonMapper = null;

	/**
	 * <p>Construct a resource base class instance.</p>
	 */
	public RestResource() {
		super();

		jsonMapper = new ObjectMapper();
		// Null map values are left out of the JSON body.
		jsonMapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
	}
}
