/*
 * Value, time and unit triple with final fields that compares and hashes on all three parts.
 */
package app.scheduler;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

/**
 * Holder for a value with an associated timestamp value and time unit.
 *
 * @param <T> the value type held
 */
public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // The value may be null, but a null unit throws at construction, which hashCode relies on.
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    public long getTime() {
        return time;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> that = (Timed<?>) o;

            return ObjectHelper.equals(value, that.value)
                    && time == that.time
                    && ObjectHelper.equals(unit, that.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the long time into an int by XOR with itself shifted right 31 bits. For a value
        // hash of 7, time 5 and unit hash u, h is (7*31+5)*31+u, which is 222*31+u.
        int h = value != null ? value.hashCode() : 0;
        long time = this.time;
        h = h * 31 + (int) (time ^ (time >>> 31));
        h = h * 31 + unit.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
