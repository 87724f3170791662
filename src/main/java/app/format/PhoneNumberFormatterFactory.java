/*
 * Dagger factory returning a new PhoneNumberFormatter on each get; the factory itself is a single
 * shared instance from getInstance.
 */
package app.format;

import dagger.internal.Factory;

public final class PhoneNumberFormatterFactory implements Factory<PhoneNumberFormatter> {

    public static PhoneNumberFormatterFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public PhoneNumberFormatter get() {
        return create();
    }

    public static PhoneNumberFormatter create() {
        return new PhoneNumberFormatter();
    }

    /**
     * The JVM's class initialization creates the instance once, on first use.
     */
    private static final class Holder {

        private static final PhoneNumberFormatterFactory instance = new PhoneNumberFormatterFactory();

        static PhoneNumberFormatterFactory getInstance() {
            return instance;
        }
    }
}
