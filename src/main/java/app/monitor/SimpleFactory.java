/*
 * Factory for RefreshableScreen with no dependencies. The holder class creates the single factory
 * instance on the first getInstance() call, and every get() constructs a new screen.
 */
package app.monitor;

import dagger.internal.Factory;

public final class SimpleFactory implements Factory<RefreshableScreen> {
    public static SimpleFactory getInstance() {
        return SimpleInstanceHolder.getInstance();
    }
    private static final class SimpleInstanceHolder {
        private static final SimpleFactory INSTANCE = new SimpleFactory();

        static SimpleFactory getInstance() {
            return INSTANCE;
        }
    }

    public static RefreshableScreen create() {
        return new RefreshableScreen();
    }

    @Override public RefreshableScreen get() {
        return create();
    }
}
