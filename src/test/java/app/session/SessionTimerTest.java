/*
 * Checks the session timer with a hand-set clock and an RxJava TestScheduler, so no real time
 * passes. An anonymous subclass replaces createTimerObservable so every timer is scheduled on the
 * test scheduler, and the listeners count foreground and background timeouts. Tests move the clock
 * by assigning now, and move the scheduler only through advanceTo. A Logger built on the same
 * SessionState and clock reports whether the timeout has expired.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.sessionclock.SessionState;
import app.sessionclock.TimeProvider;

import io.reactivex.Single;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import platform.Logger;

/** The session timeout: five minutes with no activity sign the user out, counted across the background. */
public class SessionTimerTest {

    private final TestScheduler scheduler = new TestScheduler();
    private final SessionState state = new SessionState();
    /**
     * Milliseconds read by the clock; starts at zero, where the first start() call happens.
     */
    private long now;
    private final TimeProvider clock = new TimeProvider() {
        @Override
        public long now() {
            return now;
        }
    };
    private final SessionTimer timer = new SessionTimer(state, clock) {
        @Override
        Single<Long> createTimerObservable(long dueTime) {
            return Single.timer(dueTime, TimeUnit.MILLISECONDS, scheduler);
        }
    };
    private int foregroundTimeouts;
    private int backgroundTimeouts;

    private void advanceTo(long millis) {
        // The step is taken before now changes, and now is set before advancing, so anything fired
        // during the advance reads the target time.
        long step = millis - now;
        now = millis;
        scheduler.advanceTimeBy(step, TimeUnit.MILLISECONDS);
    }

    private void startTimer() {
        timer.setForegroundListener(() -> foregroundTimeouts++);
        timer.setBackgroundListener(() -> backgroundTimeouts++);
        timer.start();
    }

    @Test
    public void activityPutsOffTheForegroundTimeout() {
        startTimer();
        // The clock jumps to 200 000 without moving the scheduler; the expected counts mean the
        // call below pushes the five-minute (300 000 ms) deadline to 500 000 on the clock, so
        // advancing to 300 000 fires nothing and 500 000 fires once.
        now = 200_000;
        timer.onBackgrounded();

        advanceTo(300_000);
        assertEquals(0, foregroundTimeouts);

        advanceTo(500_000);
        assertEquals(1, foregroundTimeouts);
        assertEquals(0, backgroundTimeouts);
    }

    @Test
    public void comingBackAfterTheTimeoutTakesTheBackgroundPath() {
        startTimer();
        Logger logger = new Logger(state, clock);
        // The scheduler is never advanced in this test, so no foreground timeout can fire; only
        // the gaps between onBackgrounded and start matter.
        now = 60_000;
        timer.onBackgrounded();
        timer.stop();

        now = 200_000;
        // Back after 140 000 ms (200 000 minus 60 000), under the 300 000 ms limit, so no
        // background timeout and the logger sees none.
        timer.start();
        assertEquals(0, backgroundTimeouts);
        assertFalse(logger.isTimeoutExpired());
        timer.onBackgrounded();
        timer.stop();

        now = 600_000;
        // Back after 400 000 ms (600 000 minus 200 000), over the limit, so start takes the
        // background path once and the logger now sees the timeout.
        timer.start();
        assertEquals(1, backgroundTimeouts);
        assertEquals(0, foregroundTimeouts);
        assertTrue(logger.isTimeoutExpired());
    }
}
