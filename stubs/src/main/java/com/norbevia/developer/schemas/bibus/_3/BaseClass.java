// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** An object of the content store (e.g. a package), with the properties a query asked for. */
public class BaseClass implements Serializable {
	private static final long serialVersionUID = 1L;
	private TokenProp defaultName;
	private StringProp searchPath;

	public TokenProp getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(TokenProp defaultName) {
		this.defaultName = defaultName;
	}

	public StringProp getSearchPath() {
		return searchPath;
	}

	public void setSearchPath(StringProp searchPath) {
		this.searchPath = searchPath;
	}
}
