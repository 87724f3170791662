/*
 * Dagger factory that builds this package's ChequingDetailsRepository from the network-layer class
 * of the same simple name. Each get() resolves the network repository and constructs a new
 * instance around it.
 */
package app.chequing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChequingProvider implements Factory<ChequingDetailsRepository> {
    /**
     * The name is fully qualified because the simple name ChequingDetailsRepository in this file
     * refers to the class in this package.
     */
    private final Provider<com.mivaria.nova.details.chequing.network.ChequingDetailsRepository> networkProvider;

    public ChequingProvider(Provider<com.mivaria.nova.details.chequing.network.ChequingDetailsRepository> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static ChequingProvider create(Provider<com.mivaria.nova.details.chequing.network.ChequingDetailsRepository> networkProvider) {
        return new ChequingProvider(networkProvider);
    }

    public static ChequingDetailsRepository newInstance(com.mivaria.nova.details.chequing.network.ChequingDetailsRepository networkProvider) {
        return new ChequingDetailsRepository(networkProvider);
    }

    @Override
    public ChequingDetailsRepository get() {
        return newInstance(networkProvider.get());
    }
}
