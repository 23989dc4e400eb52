// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** The session header a logon gives: it names the logged-on user. */
public class BiBusHeader implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String user;

	public BiBusHeader(String user) {
		this.user = user;
	}
}
