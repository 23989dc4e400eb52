// Stand-in for the portal server's com.ibm.wps.util.IOUtils stream helper.
package com.ibm.wps.util;

import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

	/** Reads the stream to its end. */
	public static byte[] toByteArray(InputStream is) throws IOException {
		return is.readAllBytes();
	}
}
