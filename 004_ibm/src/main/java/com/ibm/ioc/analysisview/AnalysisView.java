/*
 * Mutable data holder for an analysis view's configuration: plain and i18n names and descriptions,
 * an analysis type, a spatial distance and a temporal distance with their display units, a set of
 * datasource ids, a hotspot display datasource and a clustering minimum. Apart from toString,
 * equals and hashCode, the methods are plain getters and setters with no checks. equals and
 * hashCode cover every field plus the superclass's own equality and hash. Changing a field changes
 * the hash code, so a view should not be mutated while it is a key in a hash-based collection.
 */
package com.ibm.ioc.analysisview;

import com.ibm.ioc.rest.DataImpl;

import java.util.HashSet;
import java.util.Set;

public class AnalysisView extends DataImpl{
    private static final long serialVersionUID = 2765020443779511641L;

	/* ********************************************************************************
     * COPYRIGHT
     **********************************************************************************/
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Vendor\n" +
        "\n5725-D69\n" +
        "\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n" +
        "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	// fields
	private String name;
	private String i18nName;
	private String description;
	private String i18nDescription;
	/**
	 * Stays null until set, and equals and hashCode allow for that null.
	 */
	private AnalysisType analysisViewType;
	/**
	 * Holds only a number; the unit it is shown in is kept separately in displayDistanceUnit.
	 */
	private double spatialDistance;
	private DisplayDistanceUnit displayDistanceUnit;
	private DisplayTimeUnit displayTimeUnit;
	/**
	 * Holds only a number; the unit it is shown in is kept separately in displayTimeUnit.
	 */
	private long temporalDistance;
	
	/**
	 * Each constant carries an explicit code of 0, 1 or 2, which getCode returns. Reordering the
	 * constants changes their ordinals but not these codes.
	 */
	public enum AnalysisType { 
		BY_DISTANCE(0), 
		BY_DATASOURCE(1), 
		BY_DATASOURCE_AND_TIME(2); 

		private int code;

		AnalysisType(int code) {
			this.code = code;
		}

		public int getCode() {
			return this.code;
		}
	}
	
	public enum DisplayDistanceUnit {
		YARD,
		METER
	}
	
	public enum DisplayTimeUnit {
		SECOND,
		MINUTE,
		HOUR,
		DAY,
		WEEK,
		MONTH,
		YEAR
	}
	
	/**
	 * Starts as an empty set rather than null, although the setter can still store null.
	 */
	private Set<Integer> analysisDatasources = new HashSet<Integer>();

	/**
	 * Defaults to 0 until set.
	 */
	private int hotspotDisplayDatasource;
	
	/**
	 * Defaults to 0 until set.
	 */
	private int minPointsForClustering;

	public AnalysisView() {	}

	

	public DisplayTimeUnit getDisplayTimeUnit() {
		return displayTimeUnit;
	}

	public void setDisplayTimeUnit(DisplayTimeUnit displayTimeUnit) {
		this.displayTimeUnit = displayTimeUnit;
	}

	public String getName() {
		return name;
	}

	
	public void setName(String name) {
		this.name = name;
	}

	
	public String getDescription() {
		return description;
	}

	
	public void setDescription(String description) {
		this.description = description;
	}

	
	public double getSpatialDistance() {
		return spatialDistance;
	}

	
	public void setSpatialDistance(double spatialDistance) {
		this.spatialDistance = spatialDistance;
	}

	
	public DisplayDistanceUnit getDisplayDistanceUnit() {
		return displayDistanceUnit;
	}

	
	public void setDisplayDistanceUnit(DisplayDistanceUnit distanceUnit) {
		this.displayDistanceUnit = distanceUnit;
	}

	
	public long getTemporalDistance() {
		return temporalDistance;
	}

	
	public void setTemporalDistance(long temporalDistance) {
		this.temporalDistance = temporalDistance;
	}


	/**
	 * Returns the live set, not a copy, so changes made through it alter this view and its hash
	 * code.
	 */
	public Set<Integer> getAnalysisDatasources() {
		return analysisDatasources;
	}

	
	/**
	 * Stores the given reference, which may be null.
	 */
	public void setAnalysisDatasources(Set<Integer> analysisDatasources) {
		this.analysisDatasources = analysisDatasources;
	}

	
	public String getI18nName() {
		return i18nName;
	}

	
	public void setI18nName(String i18nName) {
		this.i18nName = i18nName;
	}

	
	public String getI18nDescription() {
		return i18nDescription;
	}

	
	public void setI18nDescription(String i18nDescription) {
		this.i18nDescription = i18nDescription;
	}



	

	public int getHotspotDisplayDatasource() {
		return hotspotDisplayDatasource;
	}


	public void setHotspotDisplayDatasource(int hotspotDisplayDatasource) {
		this.hotspotDisplayDatasource = hotspotDisplayDatasource;
	}


	public AnalysisType getAnalysisViewType() {
		return analysisViewType;
	}

	
	public void setAnalysisViewType(AnalysisType analysisViewType) {
		this.analysisViewType = analysisViewType;
	}

	
	public int getMinPointsForClustering() {
		return minPointsForClustering;
	}

	
	public void setMinPointsForClustering(int minPointsForClustering) {
		this.minPointsForClustering = minPointsForClustering;
	}


	@Override
	public String toString() {
		// Builds a bracketed, space-separated list in HashSet iteration order; for example, ids 3
		// and 7 give "[ 3 7 ]", and an empty or null set gives "[ ]". The set's own form is also
		// printed under analysisDatasources, so the ids appear twice.
		String datasourcesString = "[ ";

		if (analysisDatasources != null) {
			for (Integer id : analysisDatasources) {
				datasourcesString += id.toString();
				datasourcesString += " ";
			}
		}
		
		datasourcesString += "]";

		return "AnalysisView [name=" + name + ", i18nName=" + i18nName
				+ ", description=" + description + ", i18nDescription="
				+ i18nDescription + ", analysisViewType=" + analysisViewType
				+ ", spatialDistance=" + spatialDistance
				+ ", displayDistanceUnit=" + displayDistanceUnit
				+ ", displayTimeUnit=" + displayTimeUnit
				+ ", temporalDistance=" + temporalDistance
				+ ", analysisDatasources=" + analysisDatasources
				+ ", minPointsForClustering=" + minPointsForClustering
				+ ", associatedDatasources=" + datasourcesString
				+ ", hotspotDisplayDatasource=" + hotspotDisplayDatasource
				+ "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the superclass hash so that hashCode stays consistent with equals, which
		// also calls super.equals.
		int result = super.hashCode();
		result = prime * result + ((analysisDatasources == null) ? 0 : analysisDatasources.hashCode());
		result = prime * result + ((analysisViewType == null) ? 0 : analysisViewType.hashCode());
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((displayDistanceUnit == null) ? 0 : displayDistanceUnit.hashCode());
		result = prime * result + ((displayTimeUnit == null) ? 0 : displayTimeUnit.hashCode());
		result = prime * result + hotspotDisplayDatasource;
		result = prime * result + ((i18nDescription == null) ? 0 : i18nDescription.hashCode());
		result = prime * result + ((i18nName == null) ? 0 : i18nName.hashCode());
		result = prime * result + minPointsForClustering;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		long temp;
		// The double is hashed by its bits, folding the upper 32 bits into the lower, which
		// matches the bit comparison in equals; for example, 0.0 and -0.0 give different values.
		temp = Double.doubleToLongBits(spatialDistance);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		// Folds the long's upper half into its lower half before narrowing to int, so both halves
		// affect the hash.
		result = prime * result + (int) (temporalDistance ^ (temporalDistance >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!super.equals(obj)) return false;
		// Requires the exact same class, so an instance of a subclass is never equal to a plain
		// AnalysisView.
		if (getClass() != obj.getClass()) return false;
		AnalysisView other = (AnalysisView) obj;
		if (analysisDatasources == null) {
			if (other.analysisDatasources != null) return false;
		}
		else if (!analysisDatasources.equals(other.analysisDatasources)) return false;
		// Enum constants are single instances, so comparing references is enough, and it also
		// handles null.
		if (analysisViewType != other.analysisViewType) return false;
		if (description == null) {
			if (other.description != null) return false;
		}
		else if (!description.equals(other.description)) return false;
		if (displayDistanceUnit != other.displayDistanceUnit) return false;
		if (displayTimeUnit != other.displayTimeUnit) return false;
		if (hotspotDisplayDatasource != other.hotspotDisplayDatasource) return false;
		if (i18nDescription == null) {
			if (other.i18nDescription != null) return false;
		}
		else if (!i18nDescription.equals(other.i18nDescription)) return false;
		if (i18nName == null) {
			if (other.i18nName != null) return false;
		}
		else if (!i18nName.equals(other.i18nName)) return false;
		if (minPointsForClustering != other.minPointsForClustering) return false;
		if (name == null) {
			if (other.name != null) return false;
		}
		else if (!name.equals(other.name)) return false;
		// Compares bit patterns rather than using ==, so NaN equals NaN and 0.0 does not equal
		// -0.0, matching hashCode.
		if (Double.doubleToLongBits(spatialDistance) != Double.doubleToLongBits(other.spatialDistance)) return false;
		if (temporalDistance != other.temporalDistance) return false;
		return true;
	}

}
