/*
 * Dagger factory that creates a new CurrencyFormatter through its no-argument constructor on every
 * get or create call; getInstance returns one factory.
 */
package app.format;

import dagger.internal.Factory;

public final class NumericFormatterFactory implements Factory<CurrencyFormatter> {

    public static NumericFormatterFactory getInstance() {
        return NumericFormatterFactory.Holder.getInstance();
    }

    @Override public CurrencyFormatter get() {
        return create();
    }

    public static CurrencyFormatter create() {
        return new CurrencyFormatter();
    }

    /**
     * This single factory instance is built the first time getInstance loads the holder.
     */
    private static final class Holder {

        private static final NumericFormatterFactory instance = new NumericFormatterFactory();

        static NumericFormatterFactory getInstance() {
            return instance;
        }
    }
}
