/*
 * Dagger factory that hands out the remote config Provider stored in a ProviderModule, not a
 * component built from it; each get reads the module again.
 */
package app.perf.inject;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigProviderFactory implements Factory<Provider<RemoteConfigComponent>> {
    private final ProviderModule module;

    public RemoteConfigProviderFactory(ProviderModule module) {
        this.module = module;
    }

    public static RemoteConfigProviderFactory create(ProviderModule module) {
        return new RemoteConfigProviderFactory(module);
    }

    public static Provider<RemoteConfigComponent> proxyGetRemoteConfigProvider(ProviderModule instance) {
        // Only the Provider is checked for null, and a null throws NullPointerException with this
        // message. Whatever the Provider later returns is not checked here.
        return Preconditions.checkNotNull(instance.getRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Provider<RemoteConfigComponent> get() {
        return proxyGetRemoteConfigProvider(module);
    }
}
