// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import java.util.ArrayList;
import java.util.List;

public class Style {
	String name;
	private final List<FeatureTypeStyle> featureTypeStyles = new ArrayList<FeatureTypeStyle>();

	public void setName(String name) {
		this.name = name;
	}

	public List<FeatureTypeStyle> featureTypeStyles() {
		return featureTypeStyles;
	}
}
