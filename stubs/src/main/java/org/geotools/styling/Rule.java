// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import org.opengis.filter.Filter;

public class Rule {
	final Symbolizer[] symbolizers;
	final double minScaleDenominator;
	final double maxScaleDenominator;
	Filter filter;

	Rule(Symbolizer[] symbolizers, double minScaleDenominator, double maxScaleDenominator) {
		this.symbolizers = symbolizers;
		this.minScaleDenominator = minScaleDenominator;
		this.maxScaleDenominator = maxScaleDenominator;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}
}
