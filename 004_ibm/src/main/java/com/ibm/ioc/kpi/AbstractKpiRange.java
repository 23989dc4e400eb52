package com.ibm.ioc.kpi;

/**
 * KPI Range abstract class.<br>
 * An abstract class that implements the {@link com.ibm.ioc.kpi.IKpiRange IKpiRange} interface.<br>
 * See the {@link com.ibm.ioc.kpi} package javadoc for usage description.
 */
public class AbstractKpiRange implements IKpiRange {
	/**
	 * Not declared abstract, so it can be created directly; such an instance reports null for
	 * every property and discards every set call.
	 */
	private static final long serialVersionUID = -255091116337612324L;

	@Override
	public String getRangeColor() { return null; }

	@Override
	public void setRangeColor(String rangeColor) { /* Default implementation is empty. */ }

	/**
	 * A subclass that overrides only the setters still reads back null, since each getter here is
	 * an independent stub.
	 */
	@Override
	public Double getStartValue() { return null; }

	@Override
	public void setStartValue(Double startValue) { /* Default implementation is empty. */ }

	@Override
	public String getStartValueLocalized() { return null; }

	@Override
	public void setStartValueLocalized(String startValueLocalized) { /* Default implementation is empty. */ }

	@Override
	public Double getEndValue() { return null; }

	@Override
	public void setEndValue(Double endValue) { /* Default implementation is empty. */ }

	@Override
	public String getEndValueLocalized() { return null; }

	@Override
	public void setEndValueLocalized(String endValueLocalized) { /* Default implementation is empty. */ }

	@Override
	public String getRangeId() { return null; }

	@Override
	public void setRangeId(String rangeId) { /* Default implementation is empty. */ }

	@Override
	public String getRangeIcon() { return null; }

	@Override
	public void setRangeIcon(String rangeIcon) { /* Default implementation is empty. */ }

}
