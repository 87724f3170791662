/*
 * Dagger factory for DefaultFeatureFlags. The flags need no dependencies, so one factory from
 * getInstance() is reused, while get() still returns a new flags object on each call.
 */
package app.session3;

import dagger.internal.Factory;

public final class DefaultProvider implements Factory<DefaultFeatureFlags> {
    public static DefaultProvider getInstance() {
        return DefaultProviderHolder.getInstance();
    }

    public static DefaultFeatureFlags newInstance() {
        return new DefaultFeatureFlags();
    }

    private static final class DefaultProviderHolder {
        private static final DefaultProvider INSTANCE = new DefaultProvider();

        static DefaultProvider getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public DefaultFeatureFlags get() {
        return newInstance();
    }
}
