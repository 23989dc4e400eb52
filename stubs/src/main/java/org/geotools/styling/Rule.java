// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import org.opengis.filter.Filter;

public class Rule {
	final java.util.List<Symbolizer> symbolizers;
	final double minScaleDenominator;
	final double maxScaleDenominator;
	Filter filter;

	Rule(Symbolizer[] symbolizers, double minScaleDenominator, double maxScaleDenominator) {
		this.symbolizers = new java.util.ArrayList<Symbolizer>(java.util.Arrays.asList(symbolizers));
		this.minScaleDenominator = minScaleDenominator;
		this.maxScaleDenominator = maxScaleDenominator;
	}

	String name;

	/** The symbolizers drawn for the features the filter accepts (changeable). */
	public java.util.List<Symbolizer> symbolizers() {
		return symbolizers;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}
}
