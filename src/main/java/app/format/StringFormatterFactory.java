/*
 * Dagger factory handing out a new TransferAccountLabels on every get; getInstance returns one
 * shared factory.
 */
package app.format;

import dagger.internal.Factory;

public final class StringFormatterFactory implements Factory<TransferAccountLabels> {

    public static StringFormatterFactory getInstance() {
        return Holder.getInstance();
    }

    @Override public TransferAccountLabels get() {
        return create();
    }

    public static TransferAccountLabels create() {
        return new TransferAccountLabels();
    }

    /**
     * The single factory is created lazily on first access to this holder.
     */
    private static final class Holder {

        private static final StringFormatterFactory instance = new StringFormatterFactory();

        static StringFormatterFactory getInstance() {
            return instance;
        }
    }
}
