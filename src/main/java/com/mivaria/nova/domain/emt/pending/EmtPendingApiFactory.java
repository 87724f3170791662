/*
 * Dagger-style factory that yields an EmtPendingApi.RetrofitApiBuilder. The static create wraps a
 * provider of EnvironmentClientFactory, while newRetrofitApiBuilder builds directly from a given
 * client factory. get ties the two together by reading the provider on every call and handing the
 * result to the static method.
 */
package com.mivaria.nova.domain.emt.pending;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides {@link EmtPendingApi.RetrofitApiBuilder} instances.
 */
public final class EmtPendingApiFactory implements Factory<EmtPendingApi.RetrofitApiBuilder> {
    private final Provider<EnvironmentClientFactory> retrofitProvider;

    public EmtPendingApiFactory(Provider<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static EmtPendingApiFactory create(Provider<EnvironmentClientFactory> retrofitProvider) {
        return new EmtPendingApiFactory(retrofitProvider);
    }

    public static EmtPendingApi.RetrofitApiBuilder newRetrofitApiBuilder(
            final EnvironmentClientFactory retrofit
    ) {
        return new EmtPendingApi.RetrofitApiBuilder(retrofit);
    }

    @Override
    public EmtPendingApi.RetrofitApiBuilder get() {
        // Nothing is cached here, so each get call asks the provider again and returns a new
        // builder.
        return newRetrofitApiBuilder(retrofitProvider.get());
    }
}
