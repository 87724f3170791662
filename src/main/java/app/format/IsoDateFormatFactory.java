/*
 * Dagger factory that creates a fresh IsoDateFormat for every get call; getInstance returns a
 * single shared factory.
 */
package app.format;

import dagger.internal.Factory;

public final class IsoDateFormatFactory implements Factory<IsoDateFormat> {

    public static IsoDateFormatFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public IsoDateFormat get() {
        return create();
    }

    public static IsoDateFormat create() {
        return new IsoDateFormat();
    }

    /**
     * Lazily created once when getInstance first touches this class.
     */
    private static final class Holder {

        private static final IsoDateFormatFactory instance = new IsoDateFormatFactory();

        static IsoDateFormatFactory getInstance() {
            return instance;
        }
    }
}
