package torbetia;

import mp.b_2;

import uq.a_2;

public final class ProviderFactory implements b_2<DataRepository> {
    private final a_2<DataSource> provider;

    public ProviderFactory(a_2<DataSource> provider) {

        this.provider = provider;
    }

    public static ProviderFactory create(a_2<DataSource> provider) {
        return new ProviderFactory(provider);
    }

    /**
     * Builds the repository directly, without going through a provider.
     */
    public static DataRepository newInstance(DataSource dataSource) {
        return new DataRepository(dataSource);
    }

    /**
     * Each call creates a new DataRepository from the provider's current value.
     */
    @Override
    public DataRepository get() {
        return newInstance(provider.get());
    }
}
