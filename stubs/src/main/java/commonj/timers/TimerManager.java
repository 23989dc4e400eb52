// Stand-in for the commonj timer API (commonj.timers, served by the application server).
package commonj.timers;

public interface TimerManager {
	Timer schedule(TimerListener listener, long delay, long period);
}
