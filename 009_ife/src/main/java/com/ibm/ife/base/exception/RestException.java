package com.ibm.ife.base.exception;

import com.ibm.json.java.JSONObject;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Class to manage exceptions.<br>
 * It takes an HTTP code and an error message as input and builds a JSON 
 * response including the error HTTP code and message.
 *
 */
public class RestException extends WebApplicationException{
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of Example Vendor\n\n"
		+	"5725-W39\n\n"
		+	"(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\n"
		+	"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private static final long serialVersionUID = 1L;
	private String msg = null;

	public RestException(int httpCode, String msg) {
		super(Response.status(httpCode)
		.entity(jsonError(httpCode, msg))
		.type(MediaType.APPLICATION_JSON).build());
		this.msg = msg;
	}

	public String getMessage() {
		return msg;
	}
	
	private static final String jsonError(int httpCode, String message) {
		JSONObject jsonMsg = new JSONObject();
		jsonMsg.put("httpCode", httpCode);
		jsonMsg.put("message", message);
		return jsonMsg.toString();
	}
}
