/*
 * Maps any "#RRGGBB" string onto the nearest entry of a fixed table of named colors. convert
 * splits the input into red, green and blue bytes and scans the table in order, keeping the entry
 * with the smallest weighted distance. On an exact, case-insensitive match it stops and returns
 * the input itself. The call's entry, input, result and exit are traced through the shared logger.
 */
package com.ibm.ioc.color;

import com.ibm.ioc.logger.CommonLogger;
import com.ibm.ioc.logger.ISSLogger;

/**
 * The class contains the 10x7 color palette. 
 *
 */
public class ColorPalette {

	public static final String COPYRIGHT =
				"\n\nLicensed Materials - Property of IBM\n\n"
				+ "5725-D69\n\n"
				+ "(C) Copyright IBM Corp. 2011, 2014  "
				+ "All Rights Reserved\n\n"
				+ "US Government Users Restricted Rights - "
			    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with IBM Corp.\n\n";

	
	private static final ISSLogger logger = CommonLogger.singleton();
	private static final Class<ColorPalette> thisClass = ColorPalette.class;

	// Color palette
	public static final String[][] PALETTE_10X7 = new String[][]{
		{"White", "#FFFFFF"}, {"Seashell", "#FFF5EE"},
		{"Cornsilk", "#FFF8DC"}, {"LemonChiffon", "#FFFACD"},{"LightYellow", "#FFFFE0"},{"PaleGreen", "#98FB98"},{"PaleTurquoise", "#AFEEEE"},{"LightCyan", "#E0FFFF"},{"Lavender", "#E6E6FA"},{"Plum", "#DDA0DD"},{"LightGray", "#D3D3D3"},{"Pink", "#FFC0CB"},{"Bisque", "#FFE4C4"},{"Moccasin", "#FFE4B5"},{"Khaki", "#F0E68C"},{"LightGreen", "#90EE90"},{"LightSeaGreen", "#20B2AA"},{"LightSkyBlue", "#87CEFA"},{"CornflowerBlue", "#6495ED"},{"Violet", "#EE82EE"},{"Silver", "#C0C0C0"},{"LightCoral", "#F08080"},{"SandyBrown", "#F4A460"},{"Orange", "#FFA500"},{"PaleGoldenrod", "#EEE8AA"},{"Chartreuse", "#7FFF00"},{"MediumTurquoise", "#48D1CC"},{"SkyBlue", "#87CEEB"},{"MediumSlateBlue", "#7B68EE"},{"Orchid", "#DA70D6"},{"Gray", "#808080"},{"Red", "#FF0000"},{"OrangeRed", "#FF4500"},{"DarkOrange", "#FF8C00"},{"Yellow", "#FFFF00"},{"LimeGreen", "#32CD32"},{"DarkSeaGreen", "#8FBC8F"},{"RoyalBlue", "#4169E1"},{"SlateBlue", "#6A5ACD"},{"MediumOrchid", "#BA55D3"},{"DimGray", "#696969"},{"Crimson", "#DC143C"},{"Chocolate", "#D2691E"},{"Coral", "#FF7F50"},{"Gold", "#FFD700"},{"ForestGreen", "#228B22"},{"SeaGreen", "#2E8B57"},{"Blue", "#0000FF"},{"BlueViolet", "#8A2BE2"},{"DarkOrchid", "#9932CC"},{"DarkSlateGray", "#2F4F4F"},{"Firebrick", "#B22222"},{"SaddleBrown", "#8B4513"},{"Sienna", "#A0522D"},{"Olive", "#808000"},{"Green", "#008000"},{"DarkCyan", "#008B8B"},{"MediumBlue", "#0000CD"},{"DarkSlateBlue", "#483D8B"},{"DarkMagenta", "#8B008B"},{"Black", "#000000"},{"DarkRed", "#8B0000"},{"Maroon", "#B03060"},{"Brown", "#A52A2A"},{"DarkOliveGreen", "#556B2F"},{"DarkGreen", "#006400"},{"MidnightBlue", "#191970"},{"Navy", "#000080"},{"Indigo", "#4B0082"},{"Purple", "#800080"},
	};
	
	
	/**
	 * Returns null for null input or for anything that is not exactly seven characters starting
	 * with '#'. Otherwise it returns a palette hex string, or the input unchanged when it already
	 * matches an entry. Characters outside 0-9/A-F make Integer.parseInt throw
	 * NumberFormatException, which propagates after the finally block has logged the exit.
	 */
	public static String convert(String color){
    	final String methodName = "convertColor";
    	boolean isTraceEnabled = logger.isTraceEnabled();
    	
    	try {
			logger.traceEntry(thisClass, methodName);

			if (isTraceEnabled){
    			logger.trace(thisClass, methodName, "color=" + color);
    		}
			
			String result = null;
			// The length is compared against the seven-character template, so short forms such as
			// three-digit hex are rejected and yield null.
			if ((color != null) && (color.startsWith("#")) && (color.length() == "#RRGGBB".length())){
				int r0 = Integer.parseInt(color.substring(1, 3), 16);
				int g0 = Integer.parseInt(color.substring(3, 5), 16);
				int b0 = Integer.parseInt(color.substring(5, 7), 16);
				
				// The weights sum to 1.0, so d can be at most 255, when all three channels differ
				// by 255. The start value lies above that, so the first non-matching entry always
				// becomes the current best.
				double distance = 200000;
				result = "#000000";
				for (int i = 0; i < PALETTE_10X7.length; i++){					
					// Index 1 of each {name, hex} pair is read, so every entry there must be '#'
					// plus six hex digits; the name at index 0 is not used.
					String paletteColor = PALETTE_10X7[i][1];
					
					// if such color exists return it, no need to convert
					if (paletteColor.toLowerCase().equals(color.toLowerCase())){
						// Returns the caller's string rather than the table entry, so "#ff0000"
						// comes back in lower case.
						result = color;
						break;
					}
					
					int r1 = Integer.parseInt(paletteColor.substring(1, 3), 16);
					int g1 = Integer.parseInt(paletteColor.substring(3, 5), 16);
					int b1 = Integer.parseInt(paletteColor.substring(5, 7), 16);

					int r = r1 - r0;
					int g = g1 - g0;
					int b = b1 - b0;
					
					// weighted Euclidean distance
					double d = Math.sqrt(Math.pow(r, 2) * 0.241 + Math.pow(g, 2) * 0.691 + Math.pow(b, 2) * 0.068);
					
					// Strict less-than keeps the earliest entry on ties. Example: "#FF0001"
					// differs from Red "#FF0000" only in blue, by 1, giving d = sqrt(0.068) ≈
					// 0.26; no other entry comes closer, so "#FF0000" is returned.
					if (d < distance){
						distance = d;
						result = paletteColor;
					}
				}
			}
			
			if (isTraceEnabled){
				logger.trace(thisClass, methodName, "result=" + result);
			}
    		
    		return result;
    	} finally {
    		logger.traceExit(thisClass, methodName);
    	}
    }
}
