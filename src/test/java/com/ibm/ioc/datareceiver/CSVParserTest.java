/*
 * Checks CSVParser in two ways. Its main reads a fixed file path and prints each column. splitLine
 * runs on an in-memory reader, where quoted fields keep commas, line breaks and doubled quotes.
 */
package com.ibm.ioc.datareceiver;

import static org.junit.Assert.*;

import com.ibm.ioc.datareceiver.utils.CSVParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/** The CSVParser main on the file it names, and the quoting rules its data receivers rest on. */
public class CSVParserTest {

	@Test
	public void mainPrintsTheColumnsOfItsFile() throws Exception {
		Path file = Paths.get("C:\\temp\\road2.csv"); // the file name the main reads, relative on this system
		Files.writeString(file, "ROAD,\"Main St, north\",42\n");
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so the printed lines can be checked; the finally
		// block restores it and removes the file even if main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			CSVParser.main(new String[0]);
		} finally {
			System.setOut(out);
			Files.deleteIfExists(file);
		}
		String printed = buffer.toString();
		// The quoted field keeps its comma, so it prints as one column.
		assertTrue(printed, printed.contains("Column = [Main St, north]"));
		assertTrue(printed, printed.contains("Column = [42]"));
	}

	@Test
	public void quotedFieldsMaySpanLinesAndEscapeQuotes() throws Exception {
		CSVParser csv = new CSVParser(new BufferedReader(new StringReader(
				"\n\"a \"\"quoted\"\" word\",\"two\nlines\",\n   \nlast")));
		assertArrayEquals(new String[] { "a \"quoted\" word", "two\nlines", "" }, csv.splitLine());
		assertArrayEquals(new String[] { "last" }, csv.splitLine());
		assertNull(csv.splitLine());
	}

	@Test(expected = Exception.class)
	public void anUnclosedQuoteAtTheEndIsAnError() throws Exception {
		// An opening quote with no closing quote before the end of input makes splitLine throw.
		new CSVParser(new BufferedReader(new StringReader("\"open"))).splitLine();
	}
}
