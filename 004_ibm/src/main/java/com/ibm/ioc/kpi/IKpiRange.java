package com.ibm.ioc.kpi;

import java.io.Serializable;

/**
 * This represents a KPI range settings, such as range id, color, icon and start and end values.
 *
 */
public interface IKpiRange extends Serializable {

	/**
	 * Gets the color to be used with this range.
	 */
	public String getRangeColor();

	/**
	 * Ranges are mutable through these setters, and Serializable so they survive
	 * AbstractKpi.duplicate inside a KPI; AbstractKpiRange ignores every set call.
	 */
	public void setRangeColor(String rangeColor);

	/**
	 * Gets the start value for this range.
	 */
	public Double getStartValue();

	/**
	 * Nothing here requires the start value to lie below the end value.
	 */
	public void setStartValue(Double startValue);

	/**
	 * Gets the localized start value to assign with this range.
	 */
	public String getStartValueLocalized();

	public void setStartValueLocalized(String startValueLocalized);

	/**
	 * Gets the end value for this range.
	 */
	public Double getEndValue();

	public void setEndValue(Double endValue);

	/**
	 * Gets the localized end value to assign with this range.
	 */
	public String getEndValueLocalized();

	public void setEndValueLocalized(String endValueLocalized);

	/**
	 * Gets the range ID this range corresponds to.
	 */
	public String getRangeId();

	public void setRangeId(String rangeId);

	/**
	 * Gets the icon name to associate with this range.
	 */
	public String getRangeIcon();

	public void setRangeIcon(String rangeIcon);
}
