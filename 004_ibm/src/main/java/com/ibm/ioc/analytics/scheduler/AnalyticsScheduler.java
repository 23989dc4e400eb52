/*
 * Keeps one pending task for each scheduling id on a shared executor. When a task fires it starts
 * the entry's analytic, then queues the entry's next expiry. createTimer registers the entry and
 * asks next for its first expiry. schedule stores the future, or drops the entry when no expiry is
 * left. Each task compares the registered entry with its own before and after it runs, so a cancel
 * or a replacement in between ends that chain.
 */
package com.ibm.ioc.analytics.scheduler;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.analytics.dto.AnalyticScheduling;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.analytics.plugin.internal.RemoteAnalyticPlugin;
import com.ibm.ioc.analytics.util.AnalyticsUtility;
import com.ibm.ioc.logger.AnalyticsLogger;

import java.security.Principal;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The analytics scheduler bean (ejblocal:ejb/ejb/com/ibm/ioc/analytics/scheduler/AnalyticsScheduler):
 * one timer a scheduling entry, which starts the analytic viewId as its owner at each expiry.
 * An "interval" entry fires at start, then every repeatInterval milliseconds; a "calendar" entry
 * fires at hour:minute:second (in its timezone) of each day ("daily"), of dayOfWeek (1 = Sunday) each
 * week ("weekly"), of dayOfMonth each month ("monthlyByDate"), or of the weekday and week of the
 * month of start each month ("monthlyByWeek"), from start on. No timer fires after end (0: no end).
 */
public class AnalyticsScheduler implements AnalyticsSchedulerRemote {

	public static final String	COPYRIGHT		= "\n\n"
		+ "Licensed Materials - Property of Sample Vendor\n\n5725-D69\n\n"
		+ "(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Sample Vendor Inc.\n\n";

	private static final AnalyticsLogger logger = AnalyticsLogger.singleton();

	/**
	 * One static daemon thread serves every instance, so tasks run one at a time and a slow start
	 * delays later expiries; as a daemon it does not keep the JVM alive.
	 */
	private static final ScheduledExecutorService timerService = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "AnalyticsScheduler");
		t.setDaemon(true);
		return t;
	});

	/** The timers by scheduling id, with the entries they run. */
	private final Map<Integer, ScheduledFuture<?>> timers = new ConcurrentHashMap<Integer, ScheduledFuture<?>>();
	/**
	 * A task compares by identity with the entry stored here to tell whether it was cancelled or
	 * replaced.
	 */
	private final Map<Integer, AnalyticScheduling> schedulings = new ConcurrentHashMap<Integer, AnalyticScheduling>();

	public synchronized void createTimer(AnalyticScheduling scheduling) {
		// Cancelling first keeps a re-created entry from leaving its old future queued beside the
		// new one.
		cancelTimer(scheduling.getId());
		schedulings.put(scheduling.getId(), scheduling);
		schedule(scheduling, next(scheduling, System.currentTimeMillis()));
	}

	public synchronized void cancelTimer(int id) {
		schedulings.remove(id);
		ScheduledFuture<?> timer = timers.remove(id);
		if (timer != null) {
			// Passing false lets a run already in progress finish; its identity check afterwards
			// keeps it from rescheduling.
			timer.cancel(false);
		}
	}

	/**
	 * Not synchronized itself; each match goes through the synchronized cancelTimer, and the
	 * ConcurrentHashMap iterator tolerates the removals made during the walk.
	 */
	public void cancelTimerByViewId(int viewId) {
		for (Iterator<AnalyticScheduling> it = schedulings.values().iterator(); it.hasNext();) {
			AnalyticScheduling scheduling = it.next();
			if (scheduling.getViewId() == viewId) {
				cancelTimer(scheduling.getId());
			}
		}
	}

	private void schedule(final AnalyticScheduling scheduling, final long time) {
		// A time of -1 from next means no expiry is left, and an end of 0 or less means no end; in
		// either case the entry is forgotten.
		if (time < 0 || (scheduling.getEnd() > 0 && time > scheduling.getEnd())) {
			schedulings.remove(scheduling.getId());
			timers.remove(scheduling.getId());
			return;
		}
		timers.put(scheduling.getId(), timerService.schedule(new Runnable() {
			public void run() {
				if (schedulings.get(scheduling.getId()) != scheduling) {
					return;
				}
				startAnalytic(scheduling.getViewId());
				// startAnalytic runs outside the lock, so a slow start does not block createTimer
				// or cancelTimer; the entry is then checked again under the lock.
				synchronized (AnalyticsScheduler.this) {
					if (schedulings.get(scheduling.getId()) == scheduling) {
						// The extra 1000 ms asks for an expiry strictly after this one: with start
						// 0 and repeat 60000, time 60000 gives next(61000) = 120000.
						schedule(scheduling, next(scheduling, time + 1000));
					}
				}
			}
		}, Math.max(0, time - System.currentTimeMillis()), TimeUnit.MILLISECONDS));
	}

	/**
	 * @return the first expiry of the entry at or after the given time, -1 when it has none
	 */
	static long next(AnalyticScheduling s, long after) {
		if (AnalyticScheduling.INTERVAL_SCHEDULER_TYPE.equals(s.getSchedulerType())) {
			if (after <= s.getStart()) return s.getStart();
			if (s.getRepeatInterval() <= 0) return -1;
			// Rounds up: with start 1000, repeat 500 and after 1700, n = (700 + 499) / 500 = 2, so
			// the expiry is 2000.
			long n = (after - s.getStart() + s.getRepeatInterval() - 1) / s.getRepeatInterval();
			return s.getStart() + n * s.getRepeatInterval();
		}
		Calendar c = Calendar.getInstance(s.getTimezone() == null ? TimeZone.getDefault() : TimeZone.getTimeZone(s.getTimezone()));
		// The search begins on the date of the later of after and start, in the entry's timezone,
		// or the default timezone when none is set.
		c.setTimeInMillis(Math.max(after, s.getStart()));
		Calendar start = c.clone();
		start.setTimeInMillis(s.getStart());
		// Sets the time of day on the current date; if that time is still before after, the check
		// below moves on to the next day.
		c.set(Calendar.HOUR_OF_DAY, number(s.getHour()));
		c.set(Calendar.MINUTE, number(s.getMinute()));
		c.set(Calendar.SECOND, number(s.getSecond()));
		c.set(Calendar.MILLISECOND, 0);
		String frequency = s.frequency;
		// The walk looks at up to 800 days. A rule that matches no day in that span returns -1;
		// for example, an unset dayOfWeek reads as 0, which DAY_OF_WEEK (1 to 7) never equals.
		for (int i = 0; i < 800; i++) {
			boolean day = AnalyticScheduling.DAILY_INTERVAL_SCHEDULER.equals(frequency)
					|| (AnalyticScheduling.WEEKLY_INTERVAL_SCHEDULER.equals(frequency) && c.get(Calendar.DAY_OF_WEEK) == number(s.getDayOfWeek()))
					|| (AnalyticScheduling.MONTHLY_BY_DATE_SCHEDULER.equals(frequency) && c.get(Calendar.DAY_OF_MONTH) == number(s.getDayOfMonth()))
					|| (AnalyticScheduling.MONTHLY_BY_WEEK_SCHEDULER.equals(frequency) && c.get(Calendar.DAY_OF_WEEK) == start.get(Calendar.DAY_OF_WEEK)
							&& c.get(Calendar.DAY_OF_WEEK_IN_MONTH) == start.get(Calendar.DAY_OF_WEEK_IN_MONTH));
			if (day && c.getTimeInMillis() >= Math.max(after, s.getStart())) return c.getTimeInMillis();
			c.add(Calendar.DATE, 1);
		}
		return -1;
	}

	private static int number(String value) {
		// A null or blank value counts as 0, which is midnight for the time fields; a non-numeric
		// value throws NumberFormatException out of next.
		return value == null || value.trim().length() == 0 ? 0 : Integer.parseInt(value.trim());
	}

	/** Starts the analytic as its owner, in its locale and tenant. */
	private void startAnalytic(int viewId) {
		final String methodName = "startAnalytic";
		try {
			AnalyticConfig view = new AnalyticJdbcUtils().getAnalysisView(ULocale.getDefault(), null, null, viewId);
			// When the analytic no longer exists, all of its timers are cancelled so they stop
			// firing.
			if (view == null) {
				cancelTimerByViewId(viewId);
				return;
			}
			final String owner = view.getUserName();
			Principal principal = new Principal() {
				public String getName() {
					return owner;
				}
			};
			ULocale ulocale = view.getLocale() == null ? ULocale.getDefault() : new ULocale(view.getLocale());
			RemoteAnalyticPlugin plugin = AnalyticsUtility.getAnalyticPlugin(ulocale, principal, view.getTenantId(), view.getAnalysisType());
			if (plugin != null) {
				plugin.startAnalytic(ulocale, principal, view.getTenantId(), viewId);
			}
		} catch (Exception e) {
			// Failures are logged and swallowed, so the calling task still goes on to reschedule.
			logger.exception(this, methodName, e);
		}
	}
}
