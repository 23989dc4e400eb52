// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class StyleFactory {
	public FeatureTypeStyle createFeatureTypeStyle() {
		return new FeatureTypeStyle();
	}

	public Style createStyle() {
		return new Style();
	}

	public NamedLayer createNamedLayer() {
		return new NamedLayer();
	}

	public StyledLayerDescriptor createStyledLayerDescriptor() {
		return new StyledLayerDescriptor();
	}
}
