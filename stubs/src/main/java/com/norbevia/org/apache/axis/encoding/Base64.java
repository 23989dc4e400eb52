// Stand-in for the BI server SDK's web service runtime (axis Base64), handing on to java.util.Base64.
package com.norbevia.org.apache.axis.encoding;

public class Base64 {
	public static byte[] decode(String data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
