/*
 * Builds FeatureFlagClient instances through Dagger's Factory interface from a Context and a
 * DefaultFeatureFlags. Each is drawn from its provider when get() runs. create and newInstance are
 * static entry points to the same construction.
 */
package app.factory.context;

import android.content.Context;

import app.session3.DefaultFeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayeeAdapterFactory implements Factory<FeatureFlagClient> {
    private final Provider<Context> contextProvider;

    private final Provider<DefaultFeatureFlags> sourceProvider;

    public PayeeAdapterFactory(Provider<Context> contextProvider,
                               Provider<DefaultFeatureFlags> sourceProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public FeatureFlagClient get() {
        // Both providers are resolved on each call and a fresh FeatureFlagClient is returned every
        // time.
        return newInstance(contextProvider.get(), sourceProvider.get());
    }

    public static PayeeAdapterFactory create(Provider<Context> contextProvider,
                                             Provider<DefaultFeatureFlags> sourceProvider) {
        return new PayeeAdapterFactory(contextProvider, sourceProvider);
    }

    public static FeatureFlagClient newInstance(Context context, DefaultFeatureFlags source) {
        return new FeatureFlagClient(context, source);
    }
}
