/*
 * Holds a rollup KPI as plain mutable fields behind the IKpi getters, with setters for the
 * identity, values, ranges and display flags. The constructor prepares one reading: single-element
 * arrays holding the current timestamp, an undetermined range id and display name, and a grey
 * colour, while the value and range type elements stay null. Because AbstractKpi builds equals and
 * hashCode from the getters, changing a field through a setter changes equality and hashing too.
 * Setters store the arrays and list they are given, and getters hand back those same references.
 */
package com.ibm.ioc.kpi;

import com.ibm.ioc.l10n.ISO8601Utils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Class representing custom KPI that consists of a roll up of other KPIs.
 *
 */
public class RollupKpi extends AbstractKpi {

	/**
	 * AbstractKpi.duplicate serializes this class, so every field type here, including the
	 * IKpiRange list elements, must be serializable.
	 */
	private static final long serialVersionUID = 2621107492207327547L;
	//variable
	private String id;
	private String displayName;
	private String modelId;
	private String version;
	private String timeRangeStart;
	private String timeRangeEnd;
	private String icon;
	private String dataType;

	// These arrays store the actual values of the KPI.
	private Double[] value;
	private Timestamp[] timeStamp;
	private String[] rangeId;
	private String[] rangeDisplayName;
	private String[] rangeColor;
	/**
	 * When non-null this takes precedence over rangeColor in getRangeColor, and hence in equals
	 * and hashCode.
	 */
	private String[] customRangeColor;
	private String[] kpiRangeType;
	private Double[] kpiRangeTarget;
	private boolean formatPercentage = false;
	private String description;

	// These fields contain the definition of how to calculate the KPI.
	private String timePeriodMethod;
	private String repeatingPeriodBasis;
	private String repeatingPeriodDuration;
	private String rollingPeriodDuration;
	private Long rollingPeriodQuantity;
	/**
	 * Starts empty, so getKpiRanges returns an empty list rather than null unless
	 * setRangeDefinitions is passed null.
	 */
	private List<IKpiRange> rangeDefinitions = new ArrayList<IKpiRange>();

	//constructor
	public RollupKpi() {

		// The timestamp is taken once, at construction, and is not refreshed by later setters.
		final Timestamp ts = ISO8601Utils.getCurrentAsTimestamp();
		// kpiRangeTarget is not allocated here, so getRangeTarget returns null until
		// setRangeTarget is called.
		timeStamp = new Timestamp[1];
		rangeId = new String[1];
		rangeDisplayName = new String[1];
		rangeColor = new String[1];
		kpiRangeType = new String[1];
		value = new Double[1];
		timeStamp[0] = ts;
		rangeId[0] = "kpi.RANGE.UNDETERMINED"; //$NON-NLS-1$
		rangeDisplayName[0] = "kpi.RANGE.UNDETERMINED";	 //$NON-NLS-1$
		rangeColor[0] = "#bbbbbb";	//$NON-NLS-1$
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	@Override
	public String getIcon() {
		return icon;
	}

	public void setIcon(final String icon) {
		this.icon = icon;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(final String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String getModelId() {
		return modelId;
	}

	public void setModelId( final String modelId) {
		this.modelId = modelId;
	}

	@Override
	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	@Override
	public String getDataType() {
		return dataType;
	}

	public void setDataType(final String dataType) {
		this.dataType = dataType;
	}

	@Override
	public String[] getRangeId() {
		return rangeId;
	}

	public void setRangeId(final String[] rangeId) {
		this.rangeId = rangeId;
	}

	@Override
	public String[] getRangeDisplayName() {
		return rangeDisplayName;
	}

	public void setRangeDisplayName(final String[] rangeDisplayName) {
		this.rangeDisplayName = rangeDisplayName;
	}

	@Override
	public String[] getRangeColor() {
		// The custom colours win whenever they are set; otherwise the default or set rangeColor
		// array is returned.
		if (customRangeColor != null) {
			return customRangeColor;
		}
		return rangeColor;
	}

	/**
	 * Only the default colour array is replaced, so a non-null customRangeColor still hides it.
	 */
	public void setRangeColor(final String[] rangeColor) {
		this.rangeColor = rangeColor;
	}

	@Override
	public Double[] getValue() {
		return value;
	}

	/**
	 * toString reads value[0], so the array given here must be non-null and have at least one
	 * element for toString to work.
	 */
	public void setValue(final Double[] value) {
		this.value = value;
	}

	@Override
	public Double[] getRangeTarget() {
		return kpiRangeTarget;
	}

	public void setRangeTarget(final Double[] kpiRangeTarget) {
		this.kpiRangeTarget = kpiRangeTarget;
	}

	@Override
	public String[] getRangeType() {
		return kpiRangeType;
	}

	public void setRangeType(final String[] kpiRangeType) {
		this.kpiRangeType = kpiRangeType;
	}

	public String getTimeRangeStart() {
		return timeRangeStart;
	}

	public String getTimeRangeEnd() {
		return timeRangeEnd;
	}

	@Override
	public Timestamp[] getTimestamp() {
		return timeStamp;
	}

	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		// The platform line separator is used, so the text differs between operating systems.
		final String NEW_LINE = System.getProperty("line.separator");//$NON-NLS-1$

		result.append(new StringBuilder("id:").append(id).append(NEW_LINE).toString());//$NON-NLS-1$
		result.append(new StringBuilder("display name:").append(displayName).append(NEW_LINE).toString());//$NON-NLS-1$
		result.append(new StringBuilder("model id:").append(modelId).append(NEW_LINE).toString());//$NON-NLS-1$
		// Only the first value is printed and no line separator follows it; for example, a value
		// of 42.0 ends the text with "value:42.0".
		result.append(new StringBuilder("value:").append(value[0]).toString());//$NON-NLS-1$
		return result.toString();
	}

	@Override
	public boolean getFormatAsPercentage() {
		return this.formatPercentage;
	}

	/**
	 * Sets the flag which indicates if the value should be formatted as a percentage figure.
	 * @param formatAsPercentage The flag.
	 */
	public void setFormatAsPercentage(final boolean formatAsPercentage) {
		this.formatPercentage = formatAsPercentage;
	}

	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * Set KPI description.
	 * @param description The description.
	 */
	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public String getTimePeriodMethod() {
		return this.timePeriodMethod;
	}

	@Override
	public String getRepeatingPeriodBasis() {
		return this.repeatingPeriodBasis;
	}

	@Override
	public String getRepeatingPeriodDuration() {
		return this.repeatingPeriodDuration;
	}

	@Override
	public String getRollingPeriodDuration() {
		return this.rollingPeriodDuration;
	}

	@Override
	public Long getRollingPeriodQuantity() {
		return this.rollingPeriodQuantity;
	}

	@Override
	public List<IKpiRange> getKpiRanges() {
		return this.rangeDefinitions;
	}

	/**
	 * Set ranges definitions for each range.
	 * @param ranges The list containing zero or more range definitions.
	 */
	public void setRangeDefinitions(final List<IKpiRange> ranges) {
		// The list is kept by reference, so later changes the caller makes to it are seen through
		// getKpiRanges.
		this.rangeDefinitions = ranges;
	}

}
