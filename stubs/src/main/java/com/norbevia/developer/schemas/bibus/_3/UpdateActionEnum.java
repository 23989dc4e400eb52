// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** How an add treats an object that already exists at its search path. */
public enum UpdateActionEnum {
	replace, update
}
