/*
 * Tests static ISO 8601 parsing and formatting helpers and the locale-selection helpers; none of
 * them needs setup or shared state.
 */
package com.ibm.ioc.l10n;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

/** l10n: ISO 8601 parsing/formatting and locale choice from query parameter and Accept-Language. */
public class L10NUtilsTest {

	@Test
	public void iso8601RoundTrip() throws Exception {
		// The +01:00 offset places the instant one hour earlier in UTC, which the comparison with
		// the Z-suffixed instant at 11:13:14 checks.
		Calendar c = ISO8601Utils.parse("2009-08-27T12:13:14+01:00");
		assertEquals(2009, c.get(Calendar.YEAR));
		assertEquals(java.time.Instant.parse("2009-08-27T11:13:14Z").toEpochMilli(), c.getTimeInMillis());
		java.sql.Timestamp utc = ISO8601Utils.asTimestamp(c);
		assertEquals(java.time.Instant.parse("2009-08-27T11:13:14Z").toEpochMilli(), utc.getTime());
		// Formatting the timestamp and parsing the text back must give the same instant.
		assertEquals(java.time.Instant.parse("2009-08-27T11:13:14Z").toEpochMilli(),
				ISO8601Utils.parse(ISO8601Utils.asString(utc)).getTimeInMillis());
	}

	@Test
	public void timestampInAnOffsetZoneKeepsItsInstant() throws Exception {
		java.sql.Timestamp t = new java.sql.Timestamp(java.time.Instant.parse("2009-08-27T11:13:14Z").toEpochMilli());
		// 11:13:14 UTC plus five hours gives 16:13:14, written with the +05:00 suffix.
		assertEquals("2009-08-27T16:13:14+05:00", ISO8601Utils.asString(t, "+05:00"));
	}

	@Test
	public void localeFromParameterOrHeader() {
		assertEquals("en-GB", L10NUtils.parseAcceptLanguage("en-GB,en;q=0.5"));
		assertEquals("en", L10NUtils.parseLanguageName("en_US"));
		// An explicit "fr" parameter wins over the header. With a null parameter, the language of
		// the header's first entry is used: "de" from de-DE.
		assertEquals("fr", L10NUtils.getLocale((java.security.Principal) null, "fr", "de-DE,de;q=0.8").getLanguage());
		assertEquals("de", L10NUtils.getLocale((java.security.Principal) null, null, "de-DE,de;q=0.8").getLanguage());
		// With no locale and no parameter, the result falls back to English.
		assertEquals(ULocale.ENGLISH.getLanguage(), L10NUtils.getLocale((ULocale) null, null).getLanguage());
	}
}
