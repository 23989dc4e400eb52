// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import java.util.ArrayList;
import java.util.List;

public class FeatureTypeStyle {
	private final List<Rule> rules = new ArrayList<Rule>();

	public List<Rule> rules() {
		return rules;
	}
}
