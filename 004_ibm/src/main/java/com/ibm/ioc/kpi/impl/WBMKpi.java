package com.ibm.ioc.kpi.impl;

import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.kpi.AbstractKpi;
import com.ibm.ioc.kpi.IKpiRange;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

public class WBMKpi extends AbstractKpi {

	private static final long serialVersionUID = 3241197825950757357L;

	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of IBM\n\n" +
					"5725-D69\n\n" +
					"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static final ISSLogger logger = KpiLogger.singleton();

	private static final String KPI_MODEL_ID = "Model ID"; //$NON-NLS-1$
	private static final String KPI_VERSION = "Version"; //$NON-NLS-1$
	private static final String KPI_ID = "KPI ID"; //$NON-NLS-1$
	private static final String KPI_DISPLAY_NAME = "KPI Display Name"; //$NON-NLS-1$

	private static final String KPI_VALUE = "KPI Value"; //$NON-NLS-1$
	private static final String KPI_VALUE_ARRAY = "KPI Value Array"; //$NON-NLS-1$
	private static final String KPI_RANGE_ARRAY = "KPI Range Array"; //$NON-NLS-1$
	private static final String KPI_RANGE_START_VALUE = "KPI Range Start Value"; //$NON-NLS-1$
	private static final String KPI_RANGE_END_VALUE = "KPI Range End Value"; //$NON-NLS-1$
	private static final String KPI_RANGE_ID = "KPI Range ID"; //$NON-NLS-1$
	private static final String KPI_RANGE_DISPLAY_NAME = "KPI Range Display Name"; //$NON-NLS-1$
	private static final String KPI_RANGE_COLOR = "KPI Range Color"; //$NON-NLS-1$

	private static final String KPI_PERIOD_TIMESTAMP = "KPI Period Timestamp"; //$NON-NLS-1$

	private static final String KPI_DATA_TYPE = "KPI Data Type"; //$NON-NLS-1$
	private static final String KPI_RANGE_TYPE = "KPI Range Type";  //$NON-NLS-1$
	/**
	 * Read from the KPI object by the single-value constructor and from each history entry by the
	 * history constructor.
	 */
	private static final String KPI_RANGE_TARGET = "Target";  //$NON-NLS-1$
	private static final String KPI_RANGE_TYPE_PERCENTAGE = "percentage"; //$NON-NLS-1$
	private static final String KPI_DECIMAL_DATA_TYPE = "decimal"; //$NON-NLS-1$
	private static final String KPI_DURATION_DATA_TYPE = "duration"; //$NON-NLS-1$

	private static final String KPI_DESCRIPTION = "KPI Description"; //$NON-NLS-1$
	private static final String KPI_TIME_PERIOD_METHOD = "Time Period Method"; //$NON-NLS-1$
	private static final String KPI_REPEATING_PERIOD_DURATION = "Repeating Period Duration"; //$NON-NLS-1$
	private static final String KPI_REPEATING_PERIOD_BASIS = "Repeating Period Basis"; //$NON-NLS-1$
	private static final String KPI_ROLLING_PERIOD_DURATION = "Rolling Period Duration"; //$NON-NLS-1$
	private static final String KPI_ROLLING_PERIOD_QUANTITY = "Rolling Period Quantity"; //$NON-NLS-1$

	/**
	 * Appended to KPI period timestamps, which arrive without a zone offset.
	 */
	public final static String TIMEZONE_UTC_OFFSET = "-00:00";

	public static final String KPI_RANGE_UNDETERMINED = "kpi.RANGE.UNDETERMINED"; //$NON-NLS-1$
	public static final String KPI_NO_RANGE_DEFINED = "kpi.NO.RANGE.DEFINED"; //$NON-NLS-1$
	public static final String KPI_DURATION_YEARS = "kpi.DURATION.YEARS"; //$NON-NLS-1$
	public static final String KPI_DURATION_MONTHS = "kpi.DURATION.MONTHS"; //$NON-NLS-1$
	public static final String KPI_DURATION_DAYS = "kpi.DURATION.DAYS"; //$NON-NLS-1$
	public static final String KPI_DURATION_HOURS = "kpi.DURATION.HOURS"; //$NON-NLS-1$
	public static final String KPI_DURATION_MINUTES = "kpi.DURATION.MINUTES"; //$NON-NLS-1$
	public static final String KPI_DURATION_SECONDS = "kpi.DURATION.SECONDS"; //$NON-NLS-1$
	public static final String KPI_DEFAULT_COLOR = "#bbbbbb"; //$NON-NLS-1$

	public static final String KPI_FORMAT_PERCENTAGE = "Format Percentage"; //$NON-NLS-1$

	private String id;
	private String displayName;
	private String modelId;
	private String version;
	private String timeRangeStart;
	private String timeRangeEnd;
	private String icon;
	private String dataType;

	private Double value[];
	private Timestamp timeStamp[];
	private JSONArray rangeArray;
	private String rangeId[];
	private String rangeDisplayName[];
	private String rangeColor[];
	private String customRangeColor[];

	private String kpiRangeType[];
	private Double kpiRangeTarget[];

	private boolean formatPercentage = false;

	private String description;
	private String timePeriodMethod;
	private String repeatingPeriodBasis;
	private String repeatingPeriodDuration;
	private String rollingPeriodDuration;
	private Long rollingPeriodQuantity;

	private List<IKpiRange> rangeDefinitions = new ArrayList<IKpiRange>();

	@SuppressWarnings("unused")
	protected WBMKpi() {
		super();
	}

	/**
	 * Creates a KPI with only its identifying fields and icon set.
	 */
	public WBMKpi(String id, String displayName, String modelId, String icon) {
		super();
		final String methodName = "Kpi(String, String, String, String)"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, methodName);
			this.id = id;
			this.displayName = displayName;
			this.modelId = modelId;
			this.icon = icon;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@SuppressWarnings("unchecked")
	/**
	 * Creates an instance of the WBMKpi class, reading from the JSON Object.
	 * @param jo JSONObject 
	 * @throws DatatypeConfigurationException
	 */
	public WBMKpi(JSONObject jo) throws DatatypeConfigurationException {
		super();
		final String methodName = "Kpi(JSONObject)"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, methodName);
			id = (String) jo.get(KPI_ID);
			displayName = (String) jo.get(KPI_DISPLAY_NAME);
			// toString accepts a model id stored as either a string or a number. The version,
			// however, must be a Long.
			modelId = jo.get(KPI_MODEL_ID).toString();
			version = ((Long) jo.get(KPI_VERSION)).toString();
			dataType = (String) jo.get(KPI_DATA_TYPE);
			rangeArray = (JSONArray) jo.get(KPI_RANGE_ARRAY);

			// A single-value KPI keeps everything in slot 0. These arrays must exist before
			// setKpiToUndefined or the getRange results are written into them.
			value = new Double[1];
			rangeId = new String[1];
			rangeDisplayName = new String[1];
			rangeColor = new String[1];
			timeStamp = new Timestamp[1];

			// Unboxing requires this key to hold a Boolean.
			formatPercentage = (Boolean) jo.get(KPI_FORMAT_PERCENTAGE);

			kpiRangeType = new String[1];
			if (jo.get(KPI_RANGE_TYPE) != null) {
				kpiRangeType[0] = ((String) jo.get(KPI_RANGE_TYPE)).toString();
			}
			kpiRangeTarget = new Double[1];
			//Check kpiRangeTarget exists. Could return null if the range does not have any target value. 
			if (jo.get(KPI_RANGE_TARGET) != null) {
				kpiRangeTarget[0] = (Double) jo.get(KPI_RANGE_TARGET);
			}

			if (jo.get(KPI_DESCRIPTION) != null) {
				description = (String) jo.get(KPI_DESCRIPTION);
			}
			if (jo.get(KPI_TIME_PERIOD_METHOD) != null) {
				timePeriodMethod = (String) jo.get(KPI_TIME_PERIOD_METHOD);
			}
			if (jo.get(KPI_REPEATING_PERIOD_DURATION) != null) {
				repeatingPeriodDuration = (String) jo
						.get(KPI_REPEATING_PERIOD_DURATION);
			}
			if (jo.get(KPI_REPEATING_PERIOD_BASIS) != null) {
				repeatingPeriodBasis = (String) jo
						.get(KPI_REPEATING_PERIOD_BASIS);
			}
			if (jo.get(KPI_ROLLING_PERIOD_DURATION) != null) {
				rollingPeriodDuration = (String) jo
						.get(KPI_ROLLING_PERIOD_DURATION);
			}
			if (jo.get(KPI_ROLLING_PERIOD_QUANTITY) != null) {
				rollingPeriodQuantity = (Long) jo.get(KPI_ROLLING_PERIOD_QUANTITY);
			}

			if (rangeArray != null) {
				for (int i = 0; i < rangeArray.size(); i++) {
					JSONObject r = (JSONObject) rangeArray.get(i);
					// Ranges are also kept as objects for getKpiRanges. Range lookup still reads
					// the raw rangeArray.
					rangeDefinitions.add(new WBMKpiRange(r));
				}
			} 

			if (jo.get(KPI_VALUE) != null) {
				boolean supportedDataType = true;

				// dataType must be non-null whenever a value is present.
				if (dataType.equals(KPI_DECIMAL_DATA_TYPE)) {
					value = new Double[] { (Double) jo.get(KPI_VALUE) };

				} else if (dataType.equals(KPI_DURATION_DATA_TYPE)) {
					DatatypeFactory df = DatatypeFactory.newInstance();
					Object valueObject = jo.get(KPI_VALUE);

					if (valueObject instanceof String) {
						Duration dr = df.newDuration(valueObject.toString());
						long durationTimeMilliseconds = dr
								.getTimeInMillis(new Date(0));
						value = new Double[] { new Double(durationTimeMilliseconds) };

					} else {
						// A value that is not a string is taken as a Double as it stands, with no
						// conversion.
						value = new Double[] { (Double) valueObject };
					}
				} else {
					this.logger.trace(this, methodName,
							"UnSupported KPI dataType " + this.id + " " //$NON-NLS-1$ //$NON-NLS-2$
							+ this.dataType);
					// The KPI range cannot be calculated for an unsupported
					// data type, so the KPI is marked as undefined.
					this.logger.trace(this, methodName,
							"Setting to Undefined"); //$NON-NLS-1$
					setKpiToUndefined(0);
					supportedDataType = false;
				}

				if (supportedDataType) {
					// The range is computed here from slot 0. A later update reuses the same range
					// type and target.
					String[] range = getRange(value[0], rangeArray,
							kpiRangeType[0], kpiRangeTarget[0]);
					rangeId[0] = range[0];
					rangeDisplayName[0] = range[1];
					rangeColor[0] = range[2];
				}
			} else {
				// value is null (undefined) if KPI_VALUE is null
				setKpiToUndefined(0);
			}

			// Use the current time as the timestamp of the last update
			Timestamp ts = ISO8601Utils.getCurrentAsTimestamp();
			// This records when the object was built, not the period the value belongs to.
			timeStamp[0] = ts;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@SuppressWarnings("unchecked")
	/**
	 *  Builds the value history of the KPI.
	 *  	jo The JSONObject holding the KPI and its value history.
	 *      numHistories The number of history entries.
	 *      timerangestart The start of the time range of the history.
	 *      timerangeend The end of the time range of the history.
	 */
	public WBMKpi(JSONObject jo, int numHistories, String timerangestart,
			String timerangeend) {
		super();
		final String methodName = "Kpi(JSONObject, int, String, String)"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, methodName);

			JSONObject joHistory;
			int i = 0;

			this.id = (String) jo.get(KPI_ID);
			this.displayName = (String) jo.get(KPI_DISPLAY_NAME);
			this.modelId = jo.get(KPI_MODEL_ID).toString();
			this.version = ((Long) jo.get(KPI_VERSION)).toString();
			this.rangeArray = (JSONArray) jo.get(KPI_RANGE_ARRAY);
			this.timeRangeStart = timerangestart;
			this.timeRangeEnd = timerangeend;

			// With no history entries requested, the KPI becomes a single undefined slot.
			if (numHistories != 0) {
				this.value = new Double[numHistories];
				this.timeStamp = new Timestamp[numHistories];
				this.rangeId = new String[numHistories];
				this.rangeDisplayName = new String[numHistories];
				this.rangeColor = new String[numHistories];
				this.kpiRangeTarget = new Double[numHistories];
				this.kpiRangeType = new String[numHistories];

				JSONArray valueArray = (JSONArray) jo.get(KPI_VALUE_ARRAY);
				// i indexes arrays sized to numHistories, so the value array must hold no more
				// entries than numHistories.
				Iterator<?> it = valueArray.iterator();

				while (it.hasNext()) {
					joHistory = (JSONObject) it.next();

					if (joHistory.get(KPI_RANGE_TARGET) != null) {
						this.kpiRangeTarget[i] = (Double) joHistory
								.get(KPI_RANGE_TARGET);
					}
					// The range type comes from the outer KPI object, so every history entry
					// shares it. The target, by contrast, is read per entry.
					if (jo.get(KPI_RANGE_TYPE) != null) {
						this.kpiRangeType[i] = ((String) jo.get(KPI_RANGE_TYPE))
								.toString();
					}

					if (((Double) joHistory.get(KPI_VALUE)) != null) {
						// dataType is not read in this constructor, so every history value is
						// taken as a Double and no duration conversion happens.
						this.value[i] = (Double) joHistory.get(KPI_VALUE);
						String[] range = getRange(this.value[i], rangeArray,
								this.kpiRangeType[i], this.kpiRangeTarget[i]);
						this.rangeId[i] = range[0];
						this.rangeDisplayName[i] = range[1];
						this.rangeColor[i] = range[2];
					} else {
						// value is null (undefined) if KPI_VALUE is null
						setKpiToUndefined(i);
					}

					String kpiPeriodTimestamp = (String) joHistory
							.get(KPI_PERIOD_TIMESTAMP);
					if (kpiPeriodTimestamp != null) {

						// The period timestamp carries no zone, so appending the zero offset makes
						// it parse as UTC rather than local time.
						kpiPeriodTimestamp = kpiPeriodTimestamp
								+ this.TIMEZONE_UTC_OFFSET;
						try {
							com.ibm.icu.util.Calendar kpiPeriodTimestampAsDate = ISO8601Utils
									.parse(kpiPeriodTimestamp);
							Timestamp ts = ISO8601Utils
									.asTimestamp(kpiPeriodTimestampAsDate);
							this.timeStamp[i] = ts;

						} catch (ISO8601Exception e) {
							this.logger
									.trace(this, methodName,
											"Error trying to parse the KPI Period Timestamp value " + kpiPeriodTimestamp); //$NON-NLS-1$
							this.logger.exception(this, methodName, e);
						}
					}
					i++;
				}
			} else {
				// Only the four arrays that setKpiToUndefined writes are allocated here. timeStamp
				// and the range target and type arrays stay null.
				this.value = new Double[1];
				this.rangeId = new String[1];
				this.rangeDisplayName = new String[1];
				this.rangeColor = new String[1];
				setKpiToUndefined(0);

			}

		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getIcon() {
		return this.icon;
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	@Override
	public String getModelId() {
		return this.modelId;
	}

	@Override
	public String getVersion() {
		return this.version;
	}

	@Override
	public String getDataType() {
		return this.dataType;
	}

	@Override
	public String[] getRangeId() {
		return this.rangeId;
	}

	@Override
	public String[] getRangeDisplayName() {
		return this.rangeDisplayName;
	}

	// Custom colors, when set, take precedence over the range colors.
	@Override
	public String[] getRangeColor() {
		if (this.customRangeColor != null) {
			return this.customRangeColor;
		}
		return this.rangeColor;
	}

	/**
	 * The array is stored as given, so later changes to the caller's array show through
	 * getRangeColor. Passing null makes getRangeColor return the computed range colors again.
	 */
	public void setCustomRangeColor(String[] customRangeColor) {
		this.customRangeColor = customRangeColor;
	}

	@Override
	public Double[] getValue() {
		return this.value;
	}

	@Override
	public Double[] getRangeTarget() {
		return this.kpiRangeTarget;
	}

	@Override
	public String[] getRangeType() {
		return this.kpiRangeType;
	}

	public String getTimeRangeStart() {
		return this.timeRangeStart;
	}

	public String getTimeRangeEnd() {
		return this.timeRangeEnd;
	}

	@Override
	public Timestamp[] getTimestamp() {
		return this.timeStamp;
	}

	/**
	 * This method will update a KPI
	 * @param updatedValue - The new value for the KPI
	 */
	@Override
	public void update(Double[] updatedValue) {
		final String methodName = "update"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, methodName);
			// Null or empty input marks slot 0 undefined. Otherwise only the first element is
			// used.
			if (updatedValue == null || updatedValue.length <= 0) {
				this.logger.trace(this, methodName,
						"Setting KPI to Undefined"); //$NON-NLS-1$
				setKpiToUndefined(0);
			} else {
				value[0] = updatedValue[0];
				// The range type and target are the ones read at construction.
				String[] range = getRange(value[0], this.rangeArray,
						this.kpiRangeType[0], this.kpiRangeTarget[0]);
				rangeId[0] = range[0];
				rangeDisplayName[0] = range[1];
				rangeColor[0] = range[2];
			}

			// Use the current time as the timestamp of the last update
			Timestamp ts = ISO8601Utils.getCurrentAsTimestamp();
			// The timestamp is refreshed on both paths, including when the KPI becomes undefined.
			timeStamp[0] = ts;

		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		String NEW_LINE = System.getProperty("line.separator"); //$NON-NLS-1$

		result.append("id:" + this.id + NEW_LINE); //$NON-NLS-1$
		result.append("display name:" + this.displayName + NEW_LINE); //$NON-NLS-1$
		result.append("model id:" + this.modelId + NEW_LINE); //$NON-NLS-1$
		// Only the first value is shown, even for a history.
		result.append("value:" + this.value[0]); //$NON-NLS-1$
		return result.toString();
	}

	/**
	 * Marks one slot as having no value: a null value, KPI_RANGE_UNDETERMINED as the range id and
	 * name, and the default color. index must fall within the current arrays.
	 */
	public void setKpiToUndefined(int index) {
		final String methodName = "setKpiToUndefined"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, methodName);
			this.value[index] = null;
			this.rangeId[index] = KPI_RANGE_UNDETERMINED;
			this.rangeDisplayName[index] = KPI_RANGE_UNDETERMINED;
			this.rangeColor[index] = KPI_DEFAULT_COLOR;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/*
	 * prerequisites - array must define the ranges in increasing order based on
	 * field named: KPI Range Start Value
	 */

	@SuppressWarnings("unchecked")
	private String[] getRange(Double value, JSONArray ja, String valueType,
			Double target) {

		// Maps a value to [range id, display name, color] using ranges sorted in ascending order
		// of start value. Each range includes its start and excludes its end, so with ranges 0–50
		// and 50–100 a value of 50 falls in the second. A value below the first start gets the
		// first range. Any other value that matches no range, including one at or above the last
		// end, gets the last range. An empty array yields KPI_NO_RANGE_DEFINED with the default
		// color, and a percentage range type without a target KPI_RANGE_UNDETERMINED.
		final String methodName = "getRange"; //$NON-NLS-1$

		try {
			logger.traceEntry(this, methodName);

			// convert the kpi value to a percentage based on the target
			if (KPI_RANGE_TYPE_PERCENTAGE.equals(valueType)) {
				// For percentage ranges the value is matched as a share of the target: a value of
				// 45 with a target of 60 becomes 75. Only this local copy changes, so the caller's
				// stored value keeps the raw number. With no target the range is undetermined.
				if (target == null) {
					return new String[] { KPI_RANGE_UNDETERMINED, KPI_RANGE_UNDETERMINED, KPI_DEFAULT_COLOR };
				}
				value = (value / target) * 100;
			}
			String[] range = new String[3];
			JSONObject jo = null;

			if (ja != null && ja.size() != 0) {

				Iterator<?> it = ja.iterator();
				while (it.hasNext()) {
					jo = (JSONObject) it.next();
					Double startValue = (Double) jo
							.get(KPI_RANGE_START_VALUE);
					Double endValue = (Double) jo
							.get(KPI_RANGE_END_VALUE);

					if (value >= startValue && value < endValue) {
						range[0] = (String) jo.get(KPI_RANGE_ID);
						range[1] = (String) jo
								.get(KPI_RANGE_DISPLAY_NAME);
						range[2] = (String) jo.get(KPI_RANGE_COLOR);
						logger.traceExit(this, methodName);
						return range;
					}
				}
				// check first range
				JSONObject firstRange = (JSONObject) ja.get(0);
				Double firstRangeStartValue = (Double) firstRange
						.get(KPI_RANGE_START_VALUE);
				if (value < firstRangeStartValue) {
					range[0] = (String) firstRange.get(KPI_RANGE_ID);
					range[1] = (String) firstRange
							.get(KPI_RANGE_DISPLAY_NAME);
					range[2] = (String) firstRange.get(KPI_RANGE_COLOR);
					return range;
				}

				// return last range
				range[0] = (String) jo.get(KPI_RANGE_ID);
				range[1] = (String) jo.get(KPI_RANGE_DISPLAY_NAME);
				range[2] = (String) jo.get(KPI_RANGE_COLOR);
			} else {
				range[0] = KPI_NO_RANGE_DEFINED;
				range[1] = KPI_NO_RANGE_DEFINED;
				range[2] = KPI_DEFAULT_COLOR;
			}

			return range;

		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public boolean getFormatAsPercentage() {
		return this.formatPercentage;
	}

	/**
	 * Gets the Description
	 * @return description - String value
	 */
	@Override
	public String getDescription() {
		return this.description;
	}

	/**
	 * Gets the Time Period Method
	 * @return timePeriodMethod - String value
	 */
	@Override
	public String getTimePeriodMethod() {
		return this.timePeriodMethod;
	}

	/**
	 * Gets the Repeating Period Basis
	 * @return repeatingPeriodBasis - String value
	 */
	@Override
	public String getRepeatingPeriodBasis() {
		return this.repeatingPeriodBasis;
	}

	/**
	 * Gets the Repeating Period Duration
	 * @return repeatingPeriodDuration - String value
	 */
	@Override
	public String getRepeatingPeriodDuration() {
		return this.repeatingPeriodDuration;
	}

	/**
	 * Gets the Rolling Period Duration
	 * @return rollingPeriodDuration - String value
	 */
	@Override
	public String getRollingPeriodDuration() {
		return this.rollingPeriodDuration;
	}

	/**
	 * Gets the Rolling Period Quantity
	 * @return rollingPeriodQuantity - Long value
	 */
	@Override
	public Long getRollingPeriodQuantity() {
		return this.rollingPeriodQuantity;
	}

	/**
	 * Gets KPI Ranges
	 * @return rangeDefinitions - return result
	 */
	@Override
	public List<IKpiRange> getKpiRanges() {
		return this.rangeDefinitions;
	}
}
