// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class ExternalGraphic {
	final String uri;
	final String format;

	ExternalGraphic(String uri, String format) {
		this.uri = uri;
		this.format = format;
	}
}
