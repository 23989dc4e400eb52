// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** Properties a content store query can ask for. */
public enum PropEnum {
	searchPath, defaultName, data, dataType
}
