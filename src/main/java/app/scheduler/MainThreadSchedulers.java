package app.scheduler;

import io.reactivex.Scheduler;

/**
 * The main-thread scheduler under the names some callers use; see {@link MainThreadScheduler}.
 */
public final class MainThreadSchedulers {
    private MainThreadSchedulers() {
    }

    public static Scheduler main() { return MainThreadScheduler.mainThread; }
    public static Scheduler mainThread() { return MainThreadScheduler.mainThread; }
    public static Scheduler get() { return MainThreadScheduler.mainThread; }
}
