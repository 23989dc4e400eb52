// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** Options of a report run. */
public enum RunOptionEnum {
	outputEncapsulation, outputFormat, outputLocale, prompt, saveOutput, xslURL
}
