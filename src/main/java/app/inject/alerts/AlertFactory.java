package app.inject.alerts;

import mp.b_2;

import uq.a_2;

/**
 * Each get() wraps whatever BraraVioService the provider returns in a new
 * BraraVioRepository.
 */
public final class AlertFactory implements b_2<BraraVioRepository> {
    private final a_2<BraraVioService> formProvider;

    public AlertFactory(a_2<BraraVioService> provider) {
        this.formProvider = provider;
    }

    public static AlertFactory create(a_2<BraraVioService> provider) {
        return new AlertFactory(provider);
    }

    public static BraraVioRepository newInstance(BraraVioService braraVioService) {
        return new BraraVioRepository(braraVioService);
    }

    @Override
    public BraraVioRepository get() {
        return newInstance(formProvider.get());
    }
}
