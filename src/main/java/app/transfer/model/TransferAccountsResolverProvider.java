/*
 * Dagger factory for TransferAccountsResolver that needs no dependencies. get and create each
 * return a new resolver, while getInstance returns one shared factory. That factory is held in a
 * holder class whose static field is initialized on the first getInstance call.
 */
package app.transfer.model;

import dagger.internal.Factory;

public final class TransferAccountsResolverProvider implements Factory<TransferAccountsResolver> {

    @Override
    public TransferAccountsResolver get() {
        return create();
    }

    public static TransferAccountsResolverProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static TransferAccountsResolver create() {
        return new TransferAccountsResolver();
    }

    private static final class SingletonHolder {

        private static final TransferAccountsResolverProvider INSTANCE =
                new TransferAccountsResolverProvider();

        static TransferAccountsResolverProvider getInstance() {
            return INSTANCE;
        }
    }
}
