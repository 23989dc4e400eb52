// Stand-in for GeoTools' org.geotools.data.Base64, handed on to java.util.Base64.
package org.geotools.data;

public class Base64 {
	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	/** Returns null when the text is not valid Base64. */
	public static byte[] decode(String s) {
		try {
			return java.util.Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
