/*
 * Dagger factory returning a new IsoDateTimeFormat, still in the default zone, on each get;
 * getInstance returns one shared factory.
 */
package app.format;

import dagger.internal.Factory;

public final class IsoDateTimeFormatFactory implements Factory<IsoDateTimeFormat> {

    public static IsoDateTimeFormatFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public IsoDateTimeFormat get() {
        return create();
    }

    public static IsoDateTimeFormat create() {
        return new IsoDateTimeFormat();
    }

    /**
     * The JVM builds this instance once, the first time getInstance runs.
     */
    private static final class Holder {

        private static final IsoDateTimeFormatFactory instance = new IsoDateTimeFormatFactory();

        static IsoDateTimeFormatFactory getInstance() {
            return instance;
        }
    }
}
