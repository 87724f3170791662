package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for blocking work (network, disk), under the names the callers use.
 */
public final class AppSchedulers {
    public static final Scheduler ioScheduler = Schedulers.io();

    private AppSchedulers() {
    }

    public static Scheduler io() { return ioScheduler; }
    public static Scheduler ioScheduler() { return ioScheduler; }
    public static Scheduler getIoScheduler() { return ioScheduler; }
    public static Scheduler get() { return ioScheduler; }
}
