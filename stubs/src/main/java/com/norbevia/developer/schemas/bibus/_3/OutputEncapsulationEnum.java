// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** How outputs are wrapped. */
public enum OutputEncapsulationEnum {
	none, HTML, HTMLFragment
}
