/*
 * Dagger factory that returns a new AccountNumberFormatter on each get, with one shared factory
 * behind getInstance.
 */
package app.format;

import dagger.internal.Factory;

public final class AccountNumberFormatterFactory implements Factory<AccountNumberFormatter> {

    public static AccountNumberFormatterFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public AccountNumberFormatter get() {
        return create();
    }

    public static AccountNumberFormatter create() {
        return new AccountNumberFormatter();
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single factory is
     * built lazily and only once.
     */
    private static final class Holder {

        private static final AccountNumberFormatterFactory instance = new AccountNumberFormatterFactory();

        static AccountNumberFormatterFactory getInstance() {
            return instance;
        }
    }
}
