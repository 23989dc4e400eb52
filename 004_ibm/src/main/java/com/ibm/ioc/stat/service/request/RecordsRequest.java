package com.ibm.ioc.stat.service.request;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.stat.utils.IntRange;

import java.util.List;
import java.util.TimeZone;

/**
 * Parameters for a records query. Every constructor delegates to the full one, so all fields are
 * assigned in one place.
 */
public class RecordsRequest  implements IData {

    public static final String COPYRIGHT = "\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "5725-D69\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" //$NON-NLS-1$
    + "\n"; //$NON-NLS-1$

	public final int dsId;
	/**
	 * Holds -1 when the request is not for a single record.
	 */
	public final long recordId;
	public final String boundaries;
	public final double buffer;
	public final List<String> criteria;
    public final List<String> sortColumns;
    public final ULocale locale;
    public final IntRange range;
    public final List<String> recordSet;

    public final TimeZone timezone;
	
	/**
	 * @param datasourceId
	 * @param recordId
	 * @param locale
	 */
	public RecordsRequest(int datasourceId, long recordId, ULocale locale, TimeZone timezone) {
		// Single-record lookup. No area, filter, range, sort or record set is given, and the
		// buffer is 0.
		this(datasourceId, recordId, null, 0, null, null, null, null, locale, timezone);
	}
	
	/**
	 * @param recordSet
	 * @param locale
	 */
	public RecordsRequest(List<String> recordSet, ULocale locale, TimeZone timezone) {
		// Both IDs are -1 here, so only the record set decides what is returned.
		this(-1, -1, null, 0, null, null, null, recordSet, locale, timezone);
	}
	
	/**
	 * @param datasourceId
	 * @param boundaries
	 * @param buffer
	 * @param criteria
	 * @param range
	 * @param sortColumns
	 * @param recordSet
	 * @param locale
	 */
	public RecordsRequest(int datasourceId, 
			String boundaries,
			double buffer,
			List<String> criteria,
			IntRange range,
			List<String> sortColumns,
            List<String> recordSet,
            ULocale locale,
            TimeZone timezone) {
		// recordId -1 marks this as a query rather than a single-record lookup.
		this(datasourceId, -1, boundaries, buffer, criteria, range, sortColumns,
				recordSet, locale, timezone);
	}
	
	/**
	 * @param datasourceId
	 * @param recordId
	 * @param boundaries
	 * @param buffer
	 * @param criteria
	 * @param range
	 * @param sortColumns
	 * @param recordSet
	 * @param locale
	 */
	public RecordsRequest(int datasourceId,
			long recordId,
			String boundaries,
			double buffer,
			List<String> criteria,
			IntRange range,
			List<String> sortColumns,
			List<String> recordSet,
			ULocale locale,
            TimeZone timezone) {
		this.dsId = datasourceId;
		this.boundaries = boundaries;
		this.buffer = buffer;
		this.criteria = criteria;
		this.range = range;
		this.sortColumns = sortColumns;
		this.locale = locale;
		this.recordSet = recordSet;
		this.recordId = recordId;
		this.timezone = timezone;
	}

}
