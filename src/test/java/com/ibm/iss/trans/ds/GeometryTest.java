/*
 * Captures System.out and System.err while Geometry.main parses six WKT strings, restoring both
 * streams in finally, then compares the exact text printed. Coordinates come out as doubles and
 * extra spaces are tolerated. An empty LINESTRING prints as LineString(), and the POLYGON is
 * reported on standard error.
 */
package com.ibm.iss.trans.ds;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Geometry main prints each WKT string it parses, and reports the ones it can't. */
public class GeometryTest {

    @Test
    public void printsPointsAndLinesAndReportsOtherWkt() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        PrintStream stderr = System.err;
        // Autoflush is on, so all output is in the buffers before they are read.
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            Geometry.main(new String[] {"POINT (-74.5 40.25)", "LINESTRING (1 2, 3 4)", "LINESTRING (1 2, 3 4, 5 6)",
                "LINESTRING (0 0,1 1,  2 2, 3 3)", "LINESTRING ( )", "POLYGON ((0 0, 1 1, 0 0))"});
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        // %n gives the platform line separator, matching what println writes.
        assertEquals(String.format("Point(-74.5 40.25)%nLineString(1.0 2.0, 3.0 4.0)%nLineString(1.0 2.0, 3.0 4.0, 5.0 6.0)%n"
            + "LineString(0.0 0.0, 1.0 1.0, 2.0 2.0, 3.0 3.0)%nLineString()%n"), out.toString());
        assertEquals(String.format("java.lang.Exception: Geometry.Geometry(): Unknown wkt[POLYGON ((0 0, 1 1, 0 0))]%n"), err.toString());
    }
}
