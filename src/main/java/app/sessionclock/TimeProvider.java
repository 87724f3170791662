package app.sessionclock;

/**
 * The session timer's clock: the wall-clock time in milliseconds.
 */
public class TimeProvider {

    public long now() {
        return System.currentTimeMillis();
    }
}
