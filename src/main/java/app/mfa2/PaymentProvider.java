/*
 * Dagger factory for MfaQuestionsPresenter. It keeps Providers for the MFA setup repository, a
 * JsonCache, MfaAnalytics and FeatureFlags. get() resolves all four in that order and hands them
 * to newInstance, which constructs a new presenter.
 */
package app.mfa2;

import app.config3.FeatureFlags;

import app.mfasetup.MfaSetupRepository;

import app.storage.JsonCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentProvider implements Factory<MfaQuestionsPresenter> {
    /**
     * Names such as paymentApiProvider and validatorProvider do not describe the types they hold;
     * only its position in get() links each field to its constructor argument.
     */
    private final Provider<MfaSetupRepository> paymentApiProvider;
    private final Provider<JsonCache> validatorProvider;
    private final Provider<MfaAnalytics> profileProvider;
    private final Provider<FeatureFlags> cacheProvider;

    public PaymentProvider(Provider<MfaSetupRepository> paymentApiProvider, Provider<JsonCache> validatorProvider, Provider<MfaAnalytics> profileProvider, Provider<FeatureFlags> cacheProvider) {
        this.paymentApiProvider = paymentApiProvider;
        this.validatorProvider = validatorProvider;
        this.profileProvider = profileProvider;
        this.cacheProvider = cacheProvider;
    }

    public static PaymentProvider create(Provider<MfaSetupRepository> paymentApiProvider, Provider<JsonCache> validatorProvider, Provider<MfaAnalytics> profileProvider, Provider<FeatureFlags> cacheProvider) {
        return new PaymentProvider(paymentApiProvider, validatorProvider, profileProvider, cacheProvider);
    }

    public static MfaQuestionsPresenter newInstance(MfaSetupRepository paymentApiProvider, JsonCache validatorProvider, MfaAnalytics profileProvider, FeatureFlags cacheProvider) {
        return new MfaQuestionsPresenter(paymentApiProvider, validatorProvider, profileProvider, cacheProvider);
    }

    @Override
    public MfaQuestionsPresenter get() {
        // A new presenter is built on each call. Whether its dependencies are shared between
        // presenters depends on how each Provider is bound.
        return newInstance(paymentApiProvider.get(), validatorProvider.get(), profileProvider.get(), cacheProvider.get());
    }
}
