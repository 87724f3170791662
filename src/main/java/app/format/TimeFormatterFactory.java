/*
 * Dagger factory creating a new DateFormatter on each get; getInstance shares one factory.
 */
package app.format;

import dagger.internal.Factory;

public final class TimeFormatterFactory implements Factory<DateFormatter> {

    public static TimeFormatterFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public DateFormatter get() {
        return create();
    }

    public static DateFormatter create() {
        return new DateFormatter();
    }

    /**
     * Built once, the first time getInstance runs.
     */
    private static final class Holder {

        private static final TimeFormatterFactory instance = new TimeFormatterFactory();

        static TimeFormatterFactory getInstance() {
            return instance;
        }
    }
}
