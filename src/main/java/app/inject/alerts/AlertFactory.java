/*
 * Supplies BraraVioRepository instances through Dagger's Factory interface, with static create and
 * newInstance methods for the same construction.
 */
package app.inject.alerts;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() wraps whatever BraraVioService the provider returns in a new
 * BraraVioRepository.
 */
public final class AlertFactory implements Factory<BraraVioRepository> {
    private final Provider<BraraVioService> formProvider;

    public AlertFactory(Provider<BraraVioService> provider) {
        this.formProvider = provider;
    }

    public static AlertFactory create(Provider<BraraVioService> provider) {
        return new AlertFactory(provider);
    }

    /**
     * Builds the repository straight from a BraraVioService the caller already holds, with no
     * provider involved.
     */
    public static BraraVioRepository newInstance(BraraVioService braraVioService) {
        return new BraraVioRepository(braraVioService);
    }

    @Override
    public BraraVioRepository get() {
        return newInstance(formProvider.get());
    }
}
