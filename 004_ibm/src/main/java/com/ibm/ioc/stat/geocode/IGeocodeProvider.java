/*
 * Turns an address, from one street line or two crossing streets, into one Point.
 */
package com.ibm.ioc.stat.geocode;

import com.ibm.ioc.stat.dto.geometry.Point;

public interface IGeocodeProvider
{

	public Point geocodeWithFirstMatch(String address, String city, String state, String zip);

	public Point geocodeWithFirstMatch(String street1, String street2, String city, String state, String zip);
}
