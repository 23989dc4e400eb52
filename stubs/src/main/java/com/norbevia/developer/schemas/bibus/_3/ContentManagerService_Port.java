// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The content manager service port. */
public interface ContentManagerService_Port extends ContentManagerService_PortType {
}
