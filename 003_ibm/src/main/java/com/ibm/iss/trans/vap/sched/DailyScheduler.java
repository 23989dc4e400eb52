/*
 * Emits one tuple a day at a configured wall-clock time, its first attribute set to the current
 * date as yyyy-MM-dd in the configured time zone. initialize fixes today's target time.
 * allPortsReady fires at once if that time has passed, then schedules a fixed 24-hour repeat on a
 * single-thread timer. A non-daemon thread waits on a condition so the operator stays alive, and
 * shutdown signals that condition and stops the timer.
 */
package com.ibm.iss.trans.vap.sched;

import com.ibm.streams.operator.AbstractOperator;
import com.ibm.streams.operator.Logging;
import com.ibm.streams.operator.OperatorContext;
import com.ibm.streams.operator.OutputTuple;
import com.ibm.streams.operator.StreamingInput;
import com.ibm.streams.operator.StreamingOutput;
import com.ibm.streams.operator.Tuple;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DailyScheduler extends AbstractOperator {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
			+ "5725D70\n\n"
			+ "(C) Copyright IBM Corp. 2013 All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";
	
	private TimeZone _timeZone;
	private Calendar _calendar;
	/**
	 * Single-thread timer created with the operator; only the daily task runs on it.
	 */
	ScheduledExecutorService  _timer = Executors.newSingleThreadScheduledExecutor();
	/**
	 * 24 hours, or 86,400,000 ms; the repeat counts elapsed time, not calendar dates.
	 */
	private final long _period = 3600 * 1000L * 24; // in millisecond
	private final SimpleDateFormat _dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private Thread _dummyThread;
	private final Lock _lock = new ReentrantLock();
	private final Condition _shutdown = _lock.newCondition();

	@Override
	public synchronized void initialize(OperatorContext context) throws Exception {
		super.initialize(context);
		checkPorts(0, 1);
		
		List<String> timeZone = context.getParameterValues("timeZone");
		// A missing or empty timeZone uses the JVM default; an unknown ID makes
		// TimeZone.getTimeZone return GMT.
		if (timeZone.isEmpty() || timeZone.get(0).isEmpty()) {
			this._timeZone = TimeZone.getDefault();
		} else {
			this._timeZone = TimeZone.getTimeZone(timeZone.get(0));
		}
		// Sets the zone of the emitted date string, so the date matches the zone of the schedule.
		this._dateFormat.setTimeZone(this._timeZone);
		
		List<String> time = context.getParameterValues("time");
		if (!time.isEmpty()) {
			this._calendar = Calendar.getInstance(this._timeZone);
			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
			// The parser and the Date getters both use the default zone, so the fields come back
			// as written; 06:30:00 gives 6, 30 and 0, which are then set on today's date in the
			// chosen zone.
			Date t = format.parse(time.get(0));
			this._calendar.set(Calendar.HOUR_OF_DAY, t.getHours());
			this._calendar.set(Calendar.MINUTE, t.getMinutes());
			this._calendar.set(Calendar.SECOND, t.getSeconds());
			this._calendar.set(Calendar.MILLISECOND, 0);
		} else {
			// Without a time, emit daily at the time the operator starts.
			this._calendar = Calendar.getInstance(this._timeZone);
		}
		
		// Keeps the operator alive until shutdown is signalled
		this._dummyThread = getOperatorContext().getThreadFactory().newThread(new Runnable() {
			
			public void run() {
				try {
					_lock.lock();
					
					_shutdown.await();
				} catch (Exception e) {
					getLogger().logException(Logging.Level.ERROR, e);
				} finally {
					_lock.unlock();
				}
			}

		});
		this._dummyThread.setDaemon(false);
	}
	
	public synchronized void allPortsReady() throws Exception {
		Calendar rightNow = Calendar.getInstance(this._timeZone);
		// A target that has already passed today fires now and moves to tomorrow. Example: time
		// 06:00:00 and a start at 09:00 give one tuple now and a first delay of 21 hours. Without
		// a time parameter the target is the initialize instant, so a tuple is also emitted at
		// start.
		if (this._calendar.getTime().before(rightNow.getTime())) {
			SubmitTuple();
			this._calendar.add(Calendar.DATE, 1);
		}
		this._timer.scheduleAtFixedRate(
				new Runnable() {
					
					public void run() {
						SubmitTuple();
					}

				}, 
				this._calendar.getTimeInMillis() - rightNow.getTimeInMillis(), 
				this._period, 
				TimeUnit.MILLISECONDS);
		// Started last, so its wait begins once the schedule is in place.
		this._dummyThread.start();
	}
	
	private void SubmitTuple() {
		// Errors are logged rather than thrown, since an exception escaping a fixed-rate task
		// would cancel every later run.
		try {
			StreamingOutput<OutputTuple> out = getOutput(0);
			OutputTuple tuple = out.newTuple();
			tuple.setString(0, this._dateFormat.format(Calendar.getInstance(this._timeZone).getTime()));
			out.submit(tuple);
		} catch (Exception e) {
			getLogger().logException(Logging.Level.ERROR, e);
		}
	}

	@Override
	public synchronized void shutdown() throws Exception {
		try {
			this._lock.lock();
			
			// Signalling under the lock wakes the waiting thread so it can end.
			this._shutdown.signal();
		} finally {
			this._lock.unlock();
		}
		// shutdown lets no further periodic runs start.
		this._timer.shutdown();
		super.shutdown();
	}
	
	public final void process(StreamingInput<Tuple> stream, Tuple tuple) {
		// No-Op for source operator
	}

}
