// Stand-in for the application server's commonj TimerManager resource: timers run on a
// ScheduledExecutorService. Bound in JNDI where the code looks a TimerManager up.
package commonj.timers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ScheduledTimerManager implements TimerManager {

	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, r -> {
		Thread t = new Thread(r, "TimerManager");
		t.setDaemon(true);
		return t;
	});

	public Timer schedule(TimerListener listener, long delay) {
		return schedule(listener, delay, 0L);
	}

	public Timer schedule(TimerListener listener, long delay, long period) {
		return start(listener, delay, period, false);
	}

	public Timer scheduleAtFixedRate(TimerListener listener, long delay, long period) {
		return start(listener, delay, period, true);
	}

	private Timer start(TimerListener listener, long delay, long period, boolean fixedRate) {
		TimerImpl timer = new TimerImpl(listener, period);
		Runnable run = () -> listener.timerExpired(timer);
		if (period <= 0) timer.future = executor.schedule(run, delay, TimeUnit.MILLISECONDS);
		else if (fixedRate) timer.future = executor.scheduleAtFixedRate(run, delay, period, TimeUnit.MILLISECONDS);
		else timer.future = executor.scheduleWithFixedDelay(run, delay, period, TimeUnit.MILLISECONDS);
		return timer;
	}

	/** Cancels all timers. */
	public void stop() {
		executor.shutdownNow();
	}

	private static class TimerImpl implements Timer {
		private final TimerListener listener;
		private final long period;
		volatile ScheduledFuture<?> future;

		TimerImpl(TimerListener listener, long period) {
			this.listener = listener;
			this.period = period;
		}

		public boolean cancel() {
			return future != null && future.cancel(false);
		}

		public long getPeriod() {
			return period;
		}

		public TimerListener getTimerListener() {
			return listener;
		}
	}
}
