/*
 * Dagger factory that hands out the TransportFactory Provider held by a ProviderModule, not a
 * TransportFactory; each get reads the module again.
 */
package app.perf.inject;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransportFactoryProviderFactory implements Factory<Provider<TransportFactory>> {
    private final ProviderModule module;

    public TransportFactoryProviderFactory(ProviderModule module) {
        this.module = module;
    }

    public static TransportFactoryProviderFactory create(ProviderModule module) {
        return new TransportFactoryProviderFactory(module);
    }

    public static Provider<TransportFactory> proxyGetTransportFactoryProvider(ProviderModule instance) {
        // checkNotNull covers only the Provider reference and throws NullPointerException with
        // this message when it is null. Its own get result is not checked here.
        return Preconditions.checkNotNull(instance.getTransportFactoryProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Provider<TransportFactory> get() {
        return proxyGetTransportFactoryProvider(module);
    }
}
