/*
 * Parses well-known-text POINT or LINESTRING input into a type name and a coordinate list, and
 * prints it back in a compact form. The constructor tries the point pattern, then the line
 * pattern, then the empty-line pattern, and throws for any other text. main parses each
 * command-line argument and prints either the result or the error.
 */
package com.ibm.iss.trans.ds;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Geometry {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";


	private static TransCommonLogger logger = TransLogger.singleton();

	/**
	 * find() is used with these patterns, so the shape may appear anywhere in the string. The line
	 * pattern needs a comma, so it matches only two or more points.
	 */
	private static Pattern pointSpec = Pattern.compile("POINT *\\((\\S+) +(\\S+)\\)");
	private static Pattern lineSpec = Pattern.compile("LINESTRING *\\((\\S+) +(\\S+) *, *(.*)\\)");
	private static Pattern emptyLineSpec = Pattern.compile("LINESTRING *\\( *\\)");

	private String type;
	private ArrayList<Object> coordinates;

	public Geometry (String wkt) throws Exception {
		Matcher matcher;
		ArrayList<Double> point;
		String match;
		String[] coords;

		if (wkt == null)
			throw new Exception("Geometry.Geometry(): Bad args");

		matcher = pointSpec.matcher(wkt);
		if (matcher.find()) {
			type = "Point";
			coordinates = new ArrayList<Object>();
			// groupCount is 2, so a Point's coordinates are the two Doubles x then y; for example,
			// "POINT (1 2)" gives [1.0, 2.0].
			for (int i = 1; i <= matcher.groupCount(); i++) {
				coordinates.add(new Double(matcher.group(i)));
			}
			return;
		}

		matcher = lineSpec.matcher(wkt);
		if (matcher.find()) {
			type = "LineString";
			coordinates = new ArrayList<Object>();
			point = new ArrayList<Double>();
			point.add(new Double(matcher.group(1)));
			point.add(new Double(matcher.group(2)));
			coordinates.add(point);
			if ((match = matcher.group(3)) != null) {
				// Traced: "LINESTRING(0 0, 1 1, 2 3)" gives group 1 "0", group 2 "0" and group 3
				// "1 1, 2 3", which splits into two more points. A part without exactly one
				// space-separated pair throws, and non-numeric text throws from the Double
				// constructor.
				coords = match.split(" *, *");
				for (int i=0; i<coords.length; i++) {
					String[] coord = coords[i].split(" +");
					if (coord.length != 2)
						throw new Exception("Geometry.Geometry(): Unknown wkt["+wkt+"]"); 
					point = new ArrayList<Double>();
					point.add(new Double(coord[0]));
					point.add(new Double(coord[1]));
					coordinates.add(point);
				}
			}
			return;
		}
		matcher = emptyLineSpec.matcher(wkt);
		if (matcher.find()) {
			type = "LineString";
			coordinates = new ArrayList<Object>();
			return;
		}
		throw new Exception("Geometry.Geometry(): Unknown wkt["+wkt+"]"); 
	}

	public String getType (){
		return type;
	}

	public ArrayList<Object> getCoordinates () {
		return coordinates;
	}

	@Override
	public String toString () {
		String ret;
		int i;

		ret = type+"(";
		if ("Point".equals(type)) {
			ret+= coordinates.get(0)+" "+coordinates.get(1);
		}
		else {
			// a line holds one [x, y] list per point
			for (i = 0; i < coordinates.size(); i++) {
				ArrayList<?> point = (ArrayList<?>) coordinates.get(i);
				ret+= (i > 0 ? ", " : "")+point.get(0)+" "+point.get(1);
			}
		}
		ret += ")";
		return ret;
	}

	public static void main (String[] args) {

		Geometry geom;
		for (int i=0; i< args.length; i++) {
			try {
				geom = new Geometry(args[i]);
				System.out.println(geom);
			}
			catch (Exception ex) {
				System.err.println(ex);
			}
		}
	}
}
