// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.org.apache.axis;

import java.rmi.RemoteException;

/** A fault answered by a web service. */
public class AxisFault extends RemoteException {
	private static final long serialVersionUID = 1L;

	public AxisFault(String message) {
		super(message);
	}
}
