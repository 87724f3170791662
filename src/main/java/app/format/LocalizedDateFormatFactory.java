/*
 * Dagger factory returning a new LocalizedDateFormat from its no-argument constructor on each get,
 * so every instance starts in UTC; getInstance shares one factory.
 */
package app.format;

import dagger.internal.Factory;

public final class LocalizedDateFormatFactory implements Factory<LocalizedDateFormat> {

    public static LocalizedDateFormatFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public LocalizedDateFormat get() {
        return create();
    }

    public static LocalizedDateFormat create() {
        return new LocalizedDateFormat();
    }

    /**
     * Built once, lazily, on the first getInstance call.
     */
    private static final class Holder {

        private static final LocalizedDateFormatFactory instance = new LocalizedDateFormatFactory();

        static LocalizedDateFormatFactory getInstance() {
            return instance;
        }
    }
}
