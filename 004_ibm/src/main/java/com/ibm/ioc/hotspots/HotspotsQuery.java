/*
 * Carries the parameters of one hotspot request to HotspotsDataService, which reads its fields
 * directly and builds one feature request per data source from them. Every field is final, but
 * criteria, namedAreas and customBuilders are mutable collections, and the service rewrites
 * criteria in place. equals and hashCode depend on criteria, so changing that list also changes
 * the hash.
 */
package com.ibm.ioc.hotspots;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.DataImpl;
import com.ibm.ioc.stat.querybuilder.ICustomWhereClause;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class HotspotsQuery extends DataImpl{
	/**
	 * A copyright statement to embed in source code or other artifacts.
	 */
	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of Sample Vendor\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"5725-D69\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$

	
	/**
	 * Fixed serialization id; changing it stops instances serialized with the current value from
	 * being read back.
	 */
	private static final long serialVersionUID = 5554631731738536517L;

	public final int analysisId;
	public final String boundaries;
	public final int namedAreaType;
	public final Set<Long> namedAreas;	
	public final double buffer;
	/**
	 * Must be a mutable list: HotspotsDataService removes and appends entries in place, and the
	 * presence of "deleteflag=0" marks an initial request.
	 */
	public final List<String> criteria;
	/**
	 * Starts empty and the constructor does not fill it; the service adds onlyOn clauses to each
	 * FeaturesRequest's own set instead.
	 */
	public final Set<ICustomWhereClause> customBuilders = new HashSet<ICustomWhereClause>();
	public final ULocale locale;
	public final TimeZone timeZone;
	public final String onlyOn;
	/**
	 * Package-private; copied into each cluster's DatasourceId property.
	 */
	final int datasourceId;
	
	/**
	 * Create an instance of HotspotsQuery.
	 */
	public HotspotsQuery(int analysisId, String boundaries, int namedAreaType, Set<Long> namedAreas,
			double buffer, List<String> criteria, ULocale locale,
			TimeZone timeZone, String onlyOn, int datasourceId) {
		this.analysisId = analysisId;
		this.boundaries = boundaries;
		this.namedAreaType = namedAreaType;
		this.namedAreas = namedAreas;
		this.buffer = buffer;
		this.criteria = criteria;
		this.locale = locale;
		this.timeZone = timeZone;
		this.onlyOn = onlyOn;
		this.datasourceId = datasourceId;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */ 
	@Override
	public String toString() {
		// namedAreaType, namedAreas and datasourceId are left out of this text.
		return "HotspotsQuery [analysisId=" + analysisId + ", boundaries="
				+ boundaries + ", buffer="
				+ buffer + ", criteria=" + criteria + ", customBuilders="
				+ customBuilders + ", locale=" + locale + ", timeZone="
				+ timeZone + ", onlyOn=" + onlyOn + "]";
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Folds the superclass hash and then each field with multiplier 31; namedAreaType,
		// namedAreas and timeZone are excluded, as they are in equals.
		result = prime * result + analysisId;
		result = prime * result
				+ ((boundaries == null) ? 0 : boundaries.hashCode());
		long temp;
		temp = Double.doubleToLongBits(buffer);
		// Folds the 64-bit pattern into 32 bits, e.g. buffer 1.0 has bits 0x3FF0000000000000,
		// giving 0x3FF00000.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((criteria == null) ? 0 : criteria.hashCode());
		result = prime * result
				+ ((customBuilders == null) ? 0 : customBuilders.hashCode());
		result = prime * result + datasourceId;
		result = prime * result + ((locale == null) ? 0 : locale.hashCode());
		result = prime * result + ((onlyOn == null) ? 0 : onlyOn.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// DataImpl's equality is checked first, and a false result there ends the comparison
		// before any field is read.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		HotspotsQuery other = (HotspotsQuery) obj;
		if (analysisId != other.analysisId)
			return false;
		if (boundaries == null) {
			if (other.boundaries != null)
				return false;
		} else if (!boundaries.equals(other.boundaries))
			return false;
		// Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0, which matches
		// hashCode.
		if (Double.doubleToLongBits(buffer) != Double
				.doubleToLongBits(other.buffer))
			return false;
		if (criteria == null) {
			if (other.criteria != null)
				return false;
		} else if (!criteria.equals(other.criteria))
			return false;
		if (customBuilders == null) {
			if (other.customBuilders != null)
				return false;
		} else if (!customBuilders.equals(other.customBuilders))
			return false;
		if (datasourceId != other.datasourceId)
			return false;
		if (locale == null) {
			if (other.locale != null)
				return false;
		} else if (!locale.equals(other.locale))
			return false;
		if (onlyOn == null) {
			if (other.onlyOn != null)
				return false;
		} else if (!onlyOn.equals(other.onlyOn))
			return false;
		return true;
	}

}
