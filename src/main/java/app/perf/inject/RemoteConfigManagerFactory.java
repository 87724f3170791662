/*
 * Dagger factory that obtains a RemoteConfigManager from the ProviderModule on each get; the
 * module returns the library's shared instance.
 */
package app.perf.inject;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
    private final ProviderModule module;

    public RemoteConfigManagerFactory(ProviderModule module) {
        this.module = module;
    }

    public static RemoteConfigManagerFactory create(ProviderModule module) {
        return new RemoteConfigManagerFactory(module);
    }

    public static RemoteConfigManager proxyGetRemoteConfigManager(ProviderModule instance) {
        // checkNotNull rejects a null from the module by throwing NullPointerException with this
        // message, so get never returns null.
        return Preconditions.checkNotNull(instance.getRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteConfigManager get() {
        return proxyGetRemoteConfigManager(module);
    }
}
