// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** Locator of the metadata service (the stub takes the dispatch URL itself). */
public class MetadataService_ServiceLocator {
}
