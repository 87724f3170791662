package app.di.pricing;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads the provider again and wraps the result in a new EmtTitlePresenter. Nothing is
 * cached here.
 */
public final class QuoteFactory implements Factory<EmtTitlePresenter> {

    private final Provider<ResourceStringProvider> gatewayProvider;

    public QuoteFactory(Provider<ResourceStringProvider> gatewayProvider) {
        this.gatewayProvider = gatewayProvider;
    }

    public static QuoteFactory create(Provider<ResourceStringProvider> gatewayProvider) {
        return new QuoteFactory(gatewayProvider);
    }

    public static EmtTitlePresenter newInstance(ResourceStringProvider resourceProvider) {
        return new EmtTitlePresenter(resourceProvider);
    }

    @Override
    public EmtTitlePresenter get() {
        return newInstance(gatewayProvider.get());
    }
}
