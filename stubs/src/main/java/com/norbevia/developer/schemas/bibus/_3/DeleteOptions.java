// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** Options of a content store delete. */
public class DeleteOptions implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean force;
	private boolean recursive;

	public void setForce(boolean force) {
		this.force = force;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}
}
