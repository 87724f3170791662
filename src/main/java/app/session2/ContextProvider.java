/*
 * Dagger factory for ErrorNavigationHandler. Its own single instance sits in a holder class, while
 * get() and create() return a new handler on each call.
 */
package app.session2;

import dagger.internal.Factory;

public final class ContextProvider implements Factory<ErrorNavigationHandler> {
    /**
     * The holder class is initialized only on the first getInstance() call, which makes the
     * singleton lazy without any locking.
     */
    private static final class InstanceHolder {
        private static final ContextProvider INSTANCE = new ContextProvider();

        static ContextProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ContextProvider getInstance() {
        return ContextProvider.InstanceHolder.getInstance();
    }

    public static ErrorNavigationHandler create() {
        return new ErrorNavigationHandler();
    }

    @Override
    public ErrorNavigationHandler get() {
        return create();
    }
}
