// Stand-in for GeoTools' org.geotools.filter.text.cql2.CQLException.
package org.geotools.filter.text.cql2;

public class CQLException extends Exception {
	private static final long serialVersionUID = 1L;

	public CQLException(String message) {
		super(message);
	}
}
