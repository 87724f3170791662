/*
 * Dagger factory that supplies a ConfigResolver by asking the ProviderModule on every get call,
 * through the static proxy.
 */
package app.perf.inject;

import com.google.firebase.perf.config.ConfigResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerfConfigFactory implements Factory<ConfigResolver> {
    private final ProviderModule module;

    public PerfConfigFactory(ProviderModule module) {
        this.module = module;
    }

    public static PerfConfigFactory create(ProviderModule module) {
        return new PerfConfigFactory(module);
    }

    public static ConfigResolver proxyGetPerfConfig(ProviderModule instance) {
        // The module returns the library's getInstance result. A null would make checkNotNull
        // throw NullPointerException with this message.
        return Preconditions.checkNotNull(instance.getPerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConfigResolver get() {
        return proxyGetPerfConfig(module);
    }
}
