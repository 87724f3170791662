/*
 * Dagger factory producing a new DayDateFormat on each get; getInstance returns one shared
 * factory.
 */
package app.format;

import dagger.internal.Factory;

public final class DayDateFormatFactory implements Factory<DayDateFormat> {

    public static DayDateFormatFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public DayDateFormat get() {
        return create();
    }

    public static DayDateFormat create() {
        return new DayDateFormat();
    }

    /**
     * Created on first access through class initialization, which the JVM performs once.
     */
    private static final class Holder {

        private static final DayDateFormatFactory instance = new DayDateFormatFactory();

        static DayDateFormatFactory getInstance() {
            return instance;
        }
    }
}
