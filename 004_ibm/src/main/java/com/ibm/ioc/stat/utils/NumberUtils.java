package com.ibm.ioc.stat.utils;

import com.ibm.ioc.string.StringUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class NumberUtils
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Separator for comma-separated values
	 */
	private static final Pattern COMMA_SEP = Pattern.compile(",");

	/**
	 * Null, blank, decimal or out-of-range text all yield the fallback, since each raises
	 * NumberFormatException.
	 */
	public static int parseIntOrDefault(String value, int fallback)
	{
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException ex)
		{
			return fallback;
		}
	}

	public static long parseLongOrDefault(String value, long fallback)
	{
		try
		{
			return Long.parseLong(value);
		}
		catch (NumberFormatException ex)
		{
			return fallback;
		}
	}

	/**
	 * Checks to see if a string is an integer.
	 */
	public static boolean isNumber(String value)
	{
		// Only values in int range count, so "3.5" or a larger long gives false.
		try
		{
			Integer.parseInt(value);
			return true;
		}
		catch (NumberFormatException ex)
		{
			return false;
		}
	}

	/**
	 * Takes in a csv string and creates a set of Long. This is useful when passing in a set of identifiers.
	 */
	public static Set<Long> csvAsLongSet(String csvNums)
	{
		if (StringUtils.isEmptyValue(csvNums))
		{
			// This empty set is immutable, unlike the HashSet returned otherwise.
			return Collections.emptySet();
		}

		// Entries are trimmed, non-numbers are skipped and duplicates collapse, e.g. "1, 2,,x,2"
		// gives {1, 2}.
		String[] vals = COMMA_SEP.split(csvNums);
		Set<Long> retVal = new HashSet<Long>();
		for (String val : vals)
		{
			try
			{
				retVal.add(Long.parseLong(val.trim()));
			}
			catch (NumberFormatException nfe)
			{
				// values that aren't numbers are skipped
			}
		}

		return retVal;
	}

	/**
	 * Takes in a csv string and creates a set of numbers. This is useful when passing in a set of identifiers.
	 */
	public static Set<Integer> csvAsIntegerSet(String csvNums)
	{
		if (StringUtils.isEmptyValue(csvNums))
		{
			return Collections.emptySet();
		}

		// Same parsing as csvAsLongSet, but entries outside int range are skipped as well.
		String[] vals = COMMA_SEP.split(csvNums);
		Set<Integer> retVal = new HashSet<Integer>();

		for (String val : vals)
		{
			try
			{
				retVal.add(Integer.parseInt(val.trim()));
			}
			catch (NumberFormatException nfe)
			{
				// values that aren't numbers are skipped
			}
		}

		return retVal;
	}
}
