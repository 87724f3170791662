package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler that runs work on the Android main thread, under the names the callers use.
 */
public final class MainThreadScheduler {
    public static final Scheduler mainThread = AndroidSchedulers.mainThread();
    public static final Scheduler mainThreadScheduler = mainThread;
    public static final Scheduler scheduler = mainThread;

    private MainThreadScheduler() {
    }

    // The names the callers use.
    public static Scheduler mainThread() { return mainThread; }
    public static Scheduler get() { return mainThread; }
    public static Scheduler scheduler() { return mainThread; }
    public static Scheduler getMainThread() { return mainThread; }
    public static Scheduler getMainThreadScheduler() { return mainThread; }
    public static Scheduler getScheduler() { return mainThread; }
}
