package app.sessionclock;

/**
 * The session timer's state: the session times out once SESSION_TIMEOUT passes with no activity.
 * Times are wall-clock milliseconds from TimeProvider.
 */
public class SessionState {
    static final long SESSION_TIMEOUT = 5 * 60 * 1000L;

    private boolean idle = true;
    private long backgroundedAt;
    private long remainingTime;

    public boolean isIdle() {
        return idle;
    }

    public void start(long now) {
        idle = false;
        backgroundedAt = now;
        remainingTime = SESSION_TIMEOUT;
    }

    /** The last activity (or the move to the background); the timeout counts from here. */
    public void setBackgroundedAt(long now) {
        backgroundedAt = now;
    }

    public void update(long now) {
        if (!idle) {
            remainingTime = Math.max(0, backgroundedAt + SESSION_TIMEOUT - now);
        }
    }

    public boolean hasTimeRemaining() {
        return remainingTime > 0;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public boolean isExpired() {
        return !idle && remainingTime == 0;
    }

    /** Back to idle, so the next start begins a new session. */
    public void reset() {
        idle = true;
        remainingTime = 0;
    }
}
