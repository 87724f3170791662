/*
 * Schedules a one-shot timer for the remaining session time and reports expiry to one of two
 * listeners. From idle, start begins a new session; otherwise it cancels the pending timer and
 * re-checks the session against the current time. When the timer fires, the foreground check
 * restarts the timer if time remains, or notifies the foreground listener if the session has
 * expired. SessionState holds the clock state, and timerSubscription keeps the latest timer so
 * that stop can cancel it.
 */
package app.session;

import androidx.annotation.VisibleForTesting;

import app.log.Logger2;
import app.scheduler.MainThreadScheduler;
import app.injection.Config;
import app.scheduler.AppSchedulers;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.sessionclock.SessionState;
import app.sessionclock.TimeProvider;

public class SessionTimer implements Config {
    private final SessionState sessionState;
    private TimeProvider timeProvider;
    private TimerListener backgroundListener;
    private TimerListener foregroundListener;
    private Disposable timerSubscription;

    public interface TimerListener {
        void onTimeout();
    }

    public SessionTimer(SessionState sessionState, TimeProvider timeProvider) {
        this.sessionState = sessionState;
        this.timeProvider = timeProvider;
    }

    /**
     * Updates the state with the current time before checking it, so the decision reflects time
     * spent in the background. If time remains, the timer is rescheduled. If the session has
     * expired, only the background listener is told, and a null listener makes expiry a no-op. If
     * neither check holds, nothing happens.
     */
    private void calculateBackgroundAction() {
        Logger2.log("Calculating next background session timer action");
        sessionState.update(timeProvider.now());
        if (sessionState.hasTimeRemaining()) {
            startTimer(sessionState.getRemainingTime());
        } else if (sessionState.isExpired()) {
            if (backgroundListener != null) {
                backgroundListener.onTimeout();
            }
        }
    }

    /**
     * Has the same shape as the background check, but it runs when the timer fires and notifies
     * the foreground listener instead.
     */
    private void calculateForegroundAction() {
        Logger2.log("Calculating next foreground session timer action");
        sessionState.update(timeProvider.now());
        if (sessionState.hasTimeRemaining()) {
            startTimer(sessionState.getRemainingTime());
        } else if (sessionState.isExpired()) {
            if (foregroundListener != null) {
                foregroundListener.onTimeout();
            }
        }
    }

    private void onTimerTick(Long aLong) throws Exception {
        calculateForegroundAction();
    }

    /**
     * Replaces timerSubscription with the new subscription. Timer errors go to Logger2.error, and
     * only the success path reaches onTimerTick.
     */
    private void startTimer(long dueTime) {
        timerSubscription = createTimerObservable(dueTime)
                .subscribe(aLong -> SessionTimer.this.onTimerTick(aLong),Logger2::error);
    }

    private void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    @VisibleForTesting
    Single<Long> createTimerObservable(long dueTime) {
        // Emits once after dueTime milliseconds, so a value of 300000 fires after five minutes.
        // The tick is observed on the main-thread scheduler, so onTimerTick and the listeners run
        // there. The method is package-visible so tests can substitute the Single.
        return Single.timer(dueTime, TimeUnit.MILLISECONDS).observeOn(MainThreadScheduler.get())
                .subscribeOn(AppSchedulers.getIoScheduler());
    }

    /**
     * Only records the time in SessionState; a pending timer is not cancelled.
     */
    public void onBackgrounded() {
        sessionState.setBackgroundedAt(timeProvider.now());
    }

    public void setBackgroundListener(TimerListener backgroundListener) {
        this.backgroundListener = backgroundListener;
    }

    public void setForegroundListener(TimerListener foregroundListener) {
        this.foregroundListener = foregroundListener;
    }

    public void start() {
        if (sessionState.isIdle()) {
            Logger2.log("Session timer started from idle state");
            sessionState.start(timeProvider.now());
            startTimer(sessionState.getRemainingTime());
        } else {
            Logger2.log("Session timer started from non idle state");
            // Any pending timer is disposed before recalculating, so that only the newly computed
            // remaining time is scheduled.
            cancelTimer();
            calculateBackgroundAction();
        }
    }

    /**
     * Stops the pending timer but leaves sessionState untouched, so a later start takes the
     * non-idle path.
     */
    public void stop() {
        cancelTimer();
    }

    /** A session is running: started and not yet expired. */
    public boolean isActive() {
        return !sessionState.isIdle() && !sessionState.isExpired();
    }
}
