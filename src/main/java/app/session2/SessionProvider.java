/*
 * Dagger factory for ValidationErrorViewModel. Its own single instance sits in a holder class,
 * while get() and create() return a new view model on each call.
 */
package app.session2;

import dagger.internal.Factory;

public final class SessionProvider implements Factory<ValidationErrorViewModel> {
    /**
     * The holder class is initialized only on the first getInstance() call, which makes the
     * singleton lazy without any locking.
     */
    private static final class InstanceHolder {
        private static final SessionProvider INSTANCE = new SessionProvider();

        static SessionProvider getInstance() {
            return INSTANCE;
        }
    }

    public static SessionProvider getInstance() {
        return SessionProvider.InstanceHolder.getInstance();
    }

    public static ValidationErrorViewModel create() {
        return new ValidationErrorViewModel();
    }

    @Override
    public ValidationErrorViewModel get() {
        return create();
    }
}
