package app.chequing;

import dagger.internal.Factory;

import uq.a_2;

/**
 * The app.chequing repository is built from the network repository, which has the same simple
 * name. That is why the full type name is written out.
 */
public final class ChequingProvider implements Factory<ChequingDetailsRepository> {
    private final a_2<com.mivaria.nova.details.chequing.network.ChequingDetailsRepository> networkProvider;

    public ChequingProvider(a_2<com.mivaria.nova.details.chequing.network.ChequingDetailsRepository> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static ChequingProvider create(a_2<com.mivaria.nova.details.chequing.network.ChequingDetailsRepository> networkProvider) {
        return new ChequingProvider(networkProvider);
    }

    public static ChequingDetailsRepository newInstance(com.mivaria.nova.details.chequing.network.ChequingDetailsRepository networkProvider) {
        return new ChequingDetailsRepository(networkProvider);
    }

    @Override
    public ChequingDetailsRepository get() {
        // Each call returns a new repository and asks the network repository's provider again.
        return newInstance(networkProvider.get());
    }
}
