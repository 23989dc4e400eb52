// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import java.util.ArrayList;
import java.util.List;

public class NamedLayer {
	String name;
	final List<Style> styles = new ArrayList<Style>();

	public void setName(String name) {
		this.name = name;
	}

	public void addStyle(Style style) {
		styles.add(style);
	}
}
