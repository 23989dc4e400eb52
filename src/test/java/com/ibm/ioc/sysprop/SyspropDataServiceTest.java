/*
 * Seeds three TEST-group system properties once for the class, then checks the data service's
 * typed reads against them: the raw string, integer, double and boolean forms, and the defaults
 * expected for a missing name or a value that is not a number.
 */
package com.ibm.ioc.sysprop;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** sysprop: typed reads of IOC.SYSPROP rows, defaults for missing or unparseable values. */
public class SyspropDataServiceTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		SyspropTestSupport.put("TEST", "test.int", "42");
		SyspropTestSupport.put("TEST", "test.bool", "true");
		// "forty" cannot parse as an integer, so the last assertion expects getAsInteger to fall
		// back to 0 for it.
		SyspropTestSupport.put("TEST", "test.bad", "forty");
	}

	@Test
	public void readsTypedValuesAndDefaults() {
		SyspropDataService ds = SyspropDataService.singleton();
		assertEquals("42", ds.get(null, null, null, "test.int").value);
		assertEquals(Integer.valueOf(42), ds.getAsInteger(null, null, null, "test.int"));
		// The same "42" row read as a double must equal 42.0.
		assertEquals(Double.valueOf(42), ds.getAsDouble(null, null, null, "test.int"));
		assertEquals(Boolean.TRUE, ds.getAsBoolean(null, null, null, "test.bool", false));
		assertEquals("dflt", ds.getAsString(null, null, null, "test.missing", "dflt"));
		assertEquals(Boolean.FALSE, ds.getAsBoolean(null, null, null, "test.missing", false));
		assertEquals(Integer.valueOf(0), ds.getAsInteger(null, null, null, "test.bad"));
	}
}
