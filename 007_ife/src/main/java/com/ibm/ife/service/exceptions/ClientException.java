/*
 * Wraps a failed Wink client response as an unchecked exception that keeps the HTTP status code
 * and tries to read the response body as a JSON object. getMessage prefers that body's "message"
 * entry over the response message, so callers see the server's explanation when one was sent.
 */
package com.ibm.ife.service.exceptions;

import com.ibm.json.java.JSONObject;

import org.apache.wink.client.ClientResponse;

public class ClientException extends RuntimeException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;
	private int status;
	private JSONObject details = null;

	public ClientException(ClientResponse response) {
		super(response.getMessage());
		this.status = response.getStatusCode();
		try {
			this.details = response.getEntity(JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getMessage() {
		if (details != null && details.get("message") != null) {
			return details.get("message").toString();
		}
		return super.getMessage();
	}

	public int getHttpCode() { 
		return status;
	}

	public JSONObject getDetails() {
		return details;
	}

}
