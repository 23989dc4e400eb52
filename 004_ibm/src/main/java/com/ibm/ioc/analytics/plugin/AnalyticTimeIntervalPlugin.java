/*
 * Turns the date settings of an analysis view into a series of time intervals, runs the subclass's
 * per-interval analysis on each one, and stores the combined result. execute reads the date,
 * alerting and legend tabs of the shared analysisView. It takes a start and end Calendar from a
 * relative offset, an absolute pair of ISO 8601 strings, or the current day, and splits that span
 * by the legend's timeInterval. Each interval goes to executeInterval, and the returned ranges are
 * gathered in one JSON object that is saved through analysisResultsDaoImpl. The inherited release
 * flag is checked before each interval and before saving, so a release stops the loop and skips
 * the save and the notification.
 */
package com.ibm.ioc.analytics.plugin;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.util.AnalyticsUtility;
import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.security.Principal;
import java.util.List;

public abstract class AnalyticTimeIntervalPlugin extends AnalyticBasePlugin {

	public static final String COPYRIGHT = "\n\n"
		+ "Licensed Materials - Property of Sample Vendor\n\n5725-D69\n\n"
		+ "(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Sample Vendor Inc.\n\n";

	private static final String	CLASSNAME	= AnalyticTimeIntervalPlugin.class.getName();

	@SuppressWarnings("unused")
	private JSONArtifact analysisTabLegend;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.ioc.analytics.plugin.AnalyticBasePlugin#execute(com.ibm.ioc.analytics.dto.AreaReference
	 * , java.lang.String, java.security.Principal, com.ibm.icu.util.ULocale, java.lang.String)
	 */
	@Override
	public void execute(AreaReference area, String coordinates, Principal principal, ULocale ulocale, String tenantId) throws InternalServerErrorException, BadRequestException,
		ForbiddenException, NotFoundException {

		String METHOD = "execute";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(CLASSNAME, METHOD, new Object[] { area, coordinates, principal, ulocale, tenantId });
		}

		try {

			// The casts expect the tabs map to hold JSONObjects under these keys; a missing date
			// or legend tab fails with a NullPointerException further down, which this method does
			// not catch.
			JSONObject analysisTabDate = (JSONObject) analysisView.getTabs().get("analysisTabDate");
			JSONObject analysisTabAlerting = (JSONObject) analysisView.getTabs().get("analysisTabAlerting");
			JSONObject analysisTabLegend = (JSONObject) analysisView.getTabs().get("analysisTabLegend");

			String startDate = null;
			String endDate = null;

			Calendar startTime = null;
			Calendar endTime = null;

			// The constant is on the left of equals, so a null type falls through to the
			// current-day default.
			if ("relative".equals(analysisTabDate.get("type"))) {

				// relative dates
				JSONObject relative = (JSONObject) analysisTabDate.get("relative");

				// get the starting date
				startTime = AnalyticsUtility.getRelativeStartDate(((Long) relative.get("offset")).intValue(), relative
					.get("unit").toString(), 0);

				// Both relative bounds come from the same offset (a JSON Long narrowed to int) and
				// the same unit, and both are written as ISO 8601 strings in GMT.
				startDate = ISO8601Utils.asString(startTime, "GMT");

				endTime = AnalyticsUtility.getRelativeEndDate(((Long) relative.get("offset")).intValue(), relative
					.get("unit").toString(), 0);

				endDate = ISO8601Utils.asString(endTime, "GMT");

			}
			else if ("absolute".equals(analysisTabDate.get("type"))) {

				// absolute dates
				JSONObject absolute = (JSONObject) analysisTabDate.get("absolute");

				JSONObject start = (JSONObject) absolute.get("start");

				// Both bounds are read from the "start" object of the absolute settings; a
				// malformed string makes parse throw ISO8601Exception, which is reported below as
				// a server error.
				startDate = (String) start.get("beginningDateTime");
				endDate = (String) start.get("endingDateTime");

				startTime = ISO8601Utils.parse(startDate);
				endTime = ISO8601Utils.parse(endDate);
			}
			else {
				// default to the current day
				startTime = ISO8601Utils.getCurrentAsCalendar();
				endTime = ISO8601Utils.getCurrentAsCalendar();
				// The default range for today runs from 00:00:00.000 to 23:59:59.000.
				startTime.set(Calendar.HOUR_OF_DAY, 0);
				startTime.set(Calendar.MINUTE, 0);
				startTime.set(Calendar.SECOND, 0);
				startTime.set(Calendar.MILLISECOND, 0);
				endTime.set(Calendar.HOUR_OF_DAY, 23);
				endTime.set(Calendar.MINUTE, 59);
				endTime.set(Calendar.SECOND, 59);
				endTime.set(Calendar.MILLISECOND, 0);

				startDate = ISO8601Utils.asString(startTime);
				endDate = ISO8601Utils.asString(endTime);

			}

			// Only the epoch-millisecond bounds and the interval name reach createDateIntervals;
			// each resulting list of Longs is handed unchanged to executeInterval.
			String timeInterval = (String) analysisTabLegend.get("timeInterval");
			List<List<Long>> dateIntervals = createDateIntervals(startTime.getTimeInMillis(), endTime.getTimeInMillis(), timeInterval);

			JSONObject range;

			JSONObject jsonOutput = new JSONObject();
			jsonOutput.put("id", analysisView.getDatasourceId());
			jsonOutput.put("i18nLabel", analysisView.getI18nName());

			jsonOutput.put("minDate", startTime.getTimeInMillis());
			jsonOutput.put("maxDate", endTime.getTimeInMillis());

			JSONArray ranges = new JSONArray();
			jsonOutput.put("ranges", ranges);

			// Becomes true if any interval's result asks for a notification; a result without a
			// sendNotification Boolean makes the unboxing below throw.
			boolean sendNotification = false;

			for (List<Long> interval : dateIntervals) {

				// release is checked before each interval, so after a release the intervals
				// already computed stay in ranges but are never saved.
				if (!release) {
					range = executeInterval(area, coordinates, principal, ulocale, tenantId, interval);
					sendNotification |= ((Boolean)range.get("sendNotification")).booleanValue();
					ranges.add(range);
				}
				else {
					if (logger.isTraceEnabled()) {
						logger.trace(this, METHOD, "release called stopping process of analysis");
					}
					break;
				}
			}

			// Saving happens only once the whole loop has run without a release; the notification
			// follows the save and is sent at most once, however many intervals asked for it.
			if (!release) {
				this.analysisResultsDaoImpl.saveAnalysisResult(analysisView.getId(), area, jsonOutput.serialize());
				if (sendNotification) {
					sendNotification(ulocale, principal, tenantId, area, analysisTabAlerting);
				}
			}
			else {
				if (logger.isTraceEnabled()) {
					logger.trace(this, METHOD, "release called skipping update of info");
				}
			}

		}
		catch (ISO8601Exception e) {
			throw new InternalServerErrorException(e);
		}
		catch (IOException e) {
			// IO failures from serializing or saving the result are reported the same way as date
			// errors.
			throw new InternalServerErrorException(e);
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(CLASSNAME, METHOD);
		}

	}

	/**
	 * Called once per interval, in the order createDateIntervals returned them; the returned
	 * object becomes one entry of ranges and must carry a Boolean under sendNotification.
	 */
	protected abstract JSONObject executeInterval(AreaReference area, String coordinates, Principal principal, ULocale ulocale, String tenantId, List<Long> interval) throws BadRequestException,
		InternalServerErrorException, ForbiddenException, NotFoundException;

}
