/*
 * Turns one entry of a KPI's JSON range array into a typed range object; the KPI's JSON
 * constructor builds one of these for each array element. Each field is read under the key its
 * RangeEntry constant carries, and any field can be replaced later through its setter.
 */
package com.ibm.ioc.kpi.impl;

import com.ibm.ioc.kpi.AbstractKpiRange;
import com.ibm.json.java.JSONObject;

public class WBMKpiRange extends AbstractKpiRange {

	private static final long serialVersionUID = 1324135332736339423L;
	private String rangeColor;
	private Double startValue;
	private String startValueLocalized;
	private Double endValue;
	private String endValueLocalized;
	private String rangeId;
	private String rangeIcon;
	
	/**
	 * The toString override returns the JSON key rather than the constant's name, so
	 * KPI_Range_Color.toString() gives "KPI Range Color". This keeps each key's text in one place.
	 */
	public enum RangeEntry {
		KPI_Range_Color("KPI Range Color"),
		KPI_Range_Start_Value("KPI Range Start Value"),
		KPI_Range_Icon("KPI Range Icon"),
		KPI_Range_ID("KPI Range ID"),
		KPI_Range_End_Value("KPI Range End Value"),
		KPI_Range_End_Value_Localized("KPI Range End Value Localized"),
		KPI_Range_Start_Value_Localized("KPI Range Start Value Localized");

		private String name;
		RangeEntry (String name) {
			this.name = name;
		}
		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Each value is type-checked before the cast. A missing key, or a value of another type such
	 * as a Long start value, leaves that field null instead of throwing a ClassCastException.
	 */
	public WBMKpiRange(JSONObject range) {
		Object o = range.get(RangeEntry.KPI_Range_Color.toString());
		if (o != null && o instanceof String) {
			rangeColor = (String) o;
		}
		o = range.get(RangeEntry.KPI_Range_Start_Value.toString());
		if (o != null && o instanceof Double) {
			startValue = (Double) o;
		}
		o = range.get(RangeEntry.KPI_Range_Icon.toString());
		if (o != null && o instanceof String) {
			rangeIcon = (String) o;
		}
		o = range.get(RangeEntry.KPI_Range_ID.toString());
		if (o != null && o instanceof String) {
			rangeId = (String) o;
		}
		o = range.get(RangeEntry.KPI_Range_End_Value.toString());
		if (o != null && o instanceof Double) {
			endValue = (Double) o;
		}

		// The localized bounds are kept as the given strings, apart from the numeric bounds, and
		// are never derived from them here.
		o = range.get(RangeEntry.KPI_Range_End_Value_Localized.toString());
		if (o != null && o instanceof String) {
			endValueLocalized  = (String) o;
		}

		o = range.get(RangeEntry.KPI_Range_Start_Value_Localized.toString());
		if (o != null && o instanceof String) {
			startValueLocalized  = (String) o;
		}
	}

	@Override
	public String getRangeColor() {
		return rangeColor;
	}

	@Override
	public void setRangeColor(String rangeColor) {
		this.rangeColor = rangeColor;
	}

	@Override
	public Double getStartValue() {
		return startValue;
	}

	@Override
	public void setStartValue(Double startValue) {
		this.startValue = startValue;
	}

	@Override
	public String getStartValueLocalized() {
		return startValueLocalized;
	}

	@Override
	public void setStartValueLocalized(String startValueLocalized) {
		this.startValueLocalized = startValueLocalized;
	}

	@Override
	public Double getEndValue() {
		return endValue;
	}

	@Override
	public void setEndValue(Double endValue) {
		this.endValue = endValue;
	}

	@Override
	public String getEndValueLocalized() {
		return endValueLocalized;
	}

	@Override
	public void setEndValueLocalized(String endValueLocalized) {
		this.endValueLocalized  = endValueLocalized;
	}

	@Override
	public String getRangeId() {
		return rangeId;
	}

	@Override
	public void setRangeId(String rangeId) {
		this.rangeId = rangeId;
	}

	@Override
	public String getRangeIcon() {
		return rangeIcon;
	}

	@Override
	public void setRangeIcon(String rangeIcon) {
		this.rangeIcon = rangeIcon;
	}
}
