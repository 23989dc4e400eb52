// Stand-in for GeoTools' org.geotools.factory.Hints (factory hints; none are used here).
package org.geotools.factory;

import java.util.Collections;

public class Hints extends java.awt.RenderingHints {
	public Hints() {
		super(Collections.emptyMap());
	}
}
