/*
 * Unchecked JAX-RS exception that carries its own HTTP error response: the constructor builds a
 * response with the given status code and a JSON body holding that code and the message, and
 * getMessage returns the raw message text instead of the message derived from the response.
 */
package com.ibm.ife.framework.exception;

import com.ibm.json.java.JSONObject;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class RestException extends WebApplicationException
{

	public static final String COPYRIGHT = 
			 "\n\nLicensed Materials - Property of Acme Industries\n\n" +
			 "5725-W39\n\n" +
			 "(C) Copyright Acme Industries 2014, 2016  All Rights Reserved\n\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Industries.\n\n";

	@SuppressWarnings("compatibility")
	private static final long serialVersionUID = 1L;
	private String msg = null;

	public RestException(int httpCode, String msg) {
		super(Response.status(httpCode).entity(jsonError(httpCode,msg)).type("application/json").build());
		this.msg = msg;
	}

	@Override
	public String getMessage()
	{
		return msg;
	}

	private static final String jsonError(int httpCode, String message )
	{
		// For code 404 and message "not found" the body holds httpCode 404 and message "not
		// found"; the key order in the text is not fixed by this code.
		JSONObject jsonMsg = new JSONObject();
		jsonMsg.put( "httpCode", httpCode );
        jsonMsg.put( "message", message );
        return jsonMsg.toString();
	}
	
}
