/*
 * Dagger factory that builds a new LocalizedDateFormat2 through its no-argument constructor on
 * each get; getInstance always returns the same factory.
 */
package app.format;

import dagger.internal.Factory;

public final class SpacedDateFormatterFactory implements Factory<LocalizedDateFormat2> {

    public static SpacedDateFormatterFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public LocalizedDateFormat2 get() {
        return create();
    }

    public static LocalizedDateFormat2 create() {
        return new LocalizedDateFormat2();
    }

    /**
     * Initialized lazily, and only once, when getInstance first reads it.
     */
    private static final class Holder {

        private static final SpacedDateFormatterFactory instance = new SpacedDateFormatterFactory();

        static SpacedDateFormatterFactory getInstance() {
            return instance;
        }
    }
}
