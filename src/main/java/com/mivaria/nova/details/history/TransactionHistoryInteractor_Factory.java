/*
 * Dagger factory that builds TransactionHistoryInteractor from a DataSource provider. create wraps
 * the provider, get pulls a DataSource from it on each call and returns a new interactor, and the
 * static newInstance builds one directly from a given DataSource.
 */
package com.mivaria.nova.details.history;

import data.DataSource;

// Provides TransactionHistoryInteractor instances for dependency injection
public final class TransactionHistoryInteractor_Factory implements dagger.internal.Factory<TransactionHistoryInteractor> {
    private final javax.inject.Provider<DataSource> dataSourceProvider;

    public TransactionHistoryInteractor_Factory(javax.inject.Provider<DataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static TransactionHistoryInteractor_Factory create(javax.inject.Provider<DataSource> dataSourceProvider) {
        return new TransactionHistoryInteractor_Factory(dataSourceProvider);
    }

    public static TransactionHistoryInteractor newInstance(DataSource dataSource) {
        return new TransactionHistoryInteractor(dataSource);
    }

    @Override
    public TransactionHistoryInteractor get() {
        // No caching here: every call constructs a fresh interactor.
        return newInstance(dataSourceProvider.get());
    }
}
