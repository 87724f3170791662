/*
 * A Dagger factory that builds a DataRepository from the DataSource supplied by its Provider.
 * get() asks the provider again on each call, so each call returns a new repository.
 */
package torbetia;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<DataRepository> {
    private final Provider<DataSource> provider;

    public ProviderFactory(Provider<DataSource> provider) {

        this.provider = provider;
    }

    public static ProviderFactory create(Provider<DataSource> provider) {
        return new ProviderFactory(provider);
    }

    public static DataRepository newInstance(DataSource dataSource) {
        return new DataRepository(dataSource);
    }

    @Override
    public DataRepository get() {
        return newInstance(provider.get());
    }
}
