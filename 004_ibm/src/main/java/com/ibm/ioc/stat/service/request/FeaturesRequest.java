/*
 * Carries the parameters of a features request as public final fields, with one mutable set of
 * custom where-clause builders. Six constructors cover different argument combinations, and each
 * one assigns every final field. Fields a constructor does not take get fixed defaults: start and
 * count 0, dataSourceIDs null, applyStatMaxFeaturesLimit true and disableWarningMessages false.
 * The constructor that takes a set of data source IDs is the only one that fills dataSourceIDs; it
 * nulls criteria, timeZone and namedAreas and zeroes the single datasourceId and namedAreaType.
 */
package com.ibm.ioc.stat.service.request;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.stat.querybuilder.ICustomWhereClause;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class FeaturesRequest implements IData {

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
	
	/**
	 * Holds one data source ID; it is 0 when the request was built from the dataSourceIDs set, so
	 * a reader must check which of the two is populated.
	 */
	public final int datasourceId;
	public final String boundaries;
	public final double buffer;
	public final List<String> criteria;
	public final ULocale locale;
	public final TimeZone timeZone;
	public final int namedAreaType;
	/**
	 * The collections passed in are stored as the same references, not copied, so later changes by
	 * the caller show through this object.
	 */
	public final Set<Long> namedAreas;
	/**
	 * Stays 0 in every constructor that does not take start and count explicitly.
	 */
	public final int start;
	public final int count;
	public final Set<Integer> dataSourceIDs;

	/**
	 * Defaults to true unless a constructor with this flag is used.
	 */
	public final boolean applyStatMaxFeaturesLimit;

	public final boolean disableWarningMessages;

    /**
     * The reference is final but the set itself is mutable and starts empty in every constructor;
     * builders must be added after construction, since no constructor accepts them.
     */
    public final Set<ICustomWhereClause> customBuilders = new HashSet<ICustomWhereClause>();

    /**
     * Constructor
     */
	public FeaturesRequest(int datasourceId, String boundaries,
			double buffer,
			List<String> criteria, ULocale locale, TimeZone timeZone,
			int namedAreaType,
			Set<Long> namedAreas) {
		// Takes the geometry and named-area inputs only; the limit stays on and warnings stay
		// enabled.
		this.datasourceId = datasourceId;
		this.boundaries = boundaries;
		this.buffer = buffer;
		this.criteria = criteria;
		this.locale = locale;
		this.timeZone = timeZone;
		this.namedAreas = namedAreas;
		this.namedAreaType = namedAreaType;
		// Zero start and count are written out because final fields must be assigned in every
		// constructor.
		this.start = 0;
		this.count = 0;
		this.dataSourceIDs = null;
		this.applyStatMaxFeaturesLimit = true;
		this.disableWarningMessages = false;
	}

	/**
	 * Constructor
	 * 
	 * @param datasourceId
	 * @param boundaries
	 * @param buffer
	 * @param criteria
	 * @param locale
	 * @param namedAreaType
	 * @param namedAreas
	 * @param start
	 * @param count
	 */
	public FeaturesRequest(int datasourceId, String boundaries, 
			double buffer,
			List<String> criteria, ULocale locale, TimeZone timeZone,
			int namedAreaType,
			Set<Long> namedAreas,
			int start,
			int count) {
		// Same as the eight-argument form but with caller-supplied start and count.
		this.datasourceId = datasourceId;
		this.boundaries = boundaries;
		this.buffer = buffer;
		this.criteria = criteria;
		this.locale = locale;
		this.timeZone = timeZone;
		this.namedAreas = namedAreas;
		this.namedAreaType = namedAreaType;
		this.start = start;
		this.count = count;
		this.dataSourceIDs = null;
		this.applyStatMaxFeaturesLimit = true;
		this.disableWarningMessages = false;
	}

	/**
	 * Constructor
	 * 
	 * @param datasourceId
	 * @param boundaries
	 * @param buffer
	 * @param criteria
	 * @param locale
	 * @param namedAreaType
	 * @param namedAreas
	 * @param start
	 * @param count
	 * @param applyStatMaxFeaturesLimit
	 * @param disableWarningMessages
	 */
	public FeaturesRequest(int datasourceId, String boundaries, 
			double buffer, List<String> criteria, ULocale locale, TimeZone timeZone,
			int namedAreaType, 
			Set<Long> namedAreas,
			int start, 
			int count,
			boolean applyStatMaxFeaturesLimit, 
			boolean disableWarningMessages) {
		// The only constructor that sets start, count and both boolean flags from its arguments.
		this.datasourceId = datasourceId;
		this.boundaries = boundaries;
		this.buffer = buffer;
		this.criteria = criteria;
		this.locale = locale;
		this.timeZone = timeZone;
		this.namedAreas = namedAreas;
		this.namedAreaType = namedAreaType;
		this.start = start;
		this.count = count;
		this.dataSourceIDs = null;
		this.applyStatMaxFeaturesLimit = applyStatMaxFeaturesLimit;
		this.disableWarningMessages = disableWarningMessages;
	}

	/**
	 * Constructor
	 *
	 * @param dataSourceIDs
	 * @param boundaries
	 * @param buffer
	 * @param locale
	 */
	public FeaturesRequest(Set<Integer> dataSourceIDs, String boundaries, 
			double buffer,
			ULocale locale) {
		// With only boundaries, buffer and locale besides the ID set, every other field gets a
		// zero or null value, so code reading criteria, timeZone or namedAreas must handle null
		// here.
		this.datasourceId = 0;
		this.boundaries = boundaries;
		this.buffer = buffer;
		this.criteria = null;
		this.locale = locale;
		this.timeZone = null;
		this.namedAreas = null;
		this.namedAreaType = 0;
		this.start = 0;
		this.count = 0;
		this.dataSourceIDs = dataSourceIDs;
		this.applyStatMaxFeaturesLimit = true;
		this.disableWarningMessages = false;
	}

	/**
	 * Constructor
	 * 
	 * @param datasourceId
	 * @param boundaries
	 * @param buffer
	 * @param criteria
	 * @param locale
	 * @param namedAreaType
	 * @param namedAreas
	 * @param applyStatMaxFeaturesLimit
	 */
	public FeaturesRequest(int datasourceId, String boundaries, 
			double buffer, 
			List<String> criteria, ULocale locale, TimeZone timeZone,
			int namedAreaType,
			Set<Long> namedAreas,
			boolean applyStatMaxFeaturesLimit) {
		// Overloads on arity: nine arguments ending in one boolean set only
		// applyStatMaxFeaturesLimit, while disableWarningMessages stays false.
		this.datasourceId = datasourceId;
		this.boundaries = boundaries;
		this.buffer = buffer;
		this.criteria = criteria;
		this.locale = locale;
		this.timeZone = timeZone;
		this.namedAreas = namedAreas;
		this.namedAreaType = namedAreaType;
		this.start = 0;
		this.count = 0;
		this.dataSourceIDs = null;
		this.applyStatMaxFeaturesLimit = applyStatMaxFeaturesLimit;
		this.disableWarningMessages = false;
	}

	/**
	 * Constructor
	 *
	 * @param datasourceId
	 * @param boundaries
	 * @param buffer
	 * @param criteria
	 * @param locale
	 * @param namedAreaType
	 * @param namedAreas
	 * @param applyStatMaxFeaturesLimit
	 * @param disableWarningMessages
	 */
	public FeaturesRequest(int datasourceId, String boundaries, 
			double buffer, List<String> criteria, ULocale locale, TimeZone timeZone,
			int namedAreaType,
			Set<Long> namedAreas,
			boolean applyStatMaxFeaturesLimit,
			boolean disableWarningMessages) {
		// Ten-argument form without start and count; both flags come from the caller and paging
		// stays 0.
		this.datasourceId = datasourceId;
		this.boundaries = boundaries;
		this.buffer = buffer;
		this.criteria = criteria;
		this.locale = locale;
		this.timeZone = timeZone;
		this.namedAreas = namedAreas;
		this.namedAreaType = namedAreaType;
		this.start = 0;
		this.count = 0;
		this.dataSourceIDs = null;
		this.applyStatMaxFeaturesLimit = applyStatMaxFeaturesLimit;
		this.disableWarningMessages = disableWarningMessages;
	}

}
