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

	public Timer schedule(TimerListener listener, long delay, long period) {
		TimerImpl timer = new TimerImpl();
		Runnable run = () -> listener.timerExpired(timer);
		if (period <= 0) timer.future = executor.schedule(run, delay, TimeUnit.MILLISECONDS);
		else timer.future = executor.scheduleWithFixedDelay(run, delay, period, TimeUnit.MILLISECONDS);
		return timer;
	}

	private static class TimerImpl implements Timer {
		volatile ScheduledFuture<?> future;

		public boolean cancel() {
			return future != null && future.cancel(false);
		}
	}
}
