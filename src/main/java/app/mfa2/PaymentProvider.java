package app.mfa2;

import app.config3.FeatureFlags;

import app.mfasetup.MfaSetupRepository;

import app.storage.JsonCache;

import dagger.internal.Factory;

import uq.a_2;

/**
 * Uses the same repository, analytics and feature-flag types as TransferProvider, plus a
 * JsonCache. Each get() builds a separate MfaQuestionsPresenter.
 */
public final class PaymentProvider implements Factory<MfaQuestionsPresenter> {
    private final a_2<MfaSetupRepository> paymentApiProvider;
    private final a_2<JsonCache> validatorProvider;
    private final a_2<MfaAnalytics> profileProvider;
    private final a_2<FeatureFlags> cacheProvider;

    public PaymentProvider(a_2<MfaSetupRepository> paymentApiProvider, a_2<JsonCache> validatorProvider, a_2<MfaAnalytics> profileProvider, a_2<FeatureFlags> cacheProvider) {
        this.paymentApiProvider = paymentApiProvider;
        this.validatorProvider = validatorProvider;
        this.profileProvider = profileProvider;
        this.cacheProvider = cacheProvider;
    }

    public static PaymentProvider create(a_2<MfaSetupRepository> paymentApiProvider, a_2<JsonCache> validatorProvider, a_2<MfaAnalytics> profileProvider, a_2<FeatureFlags> cacheProvider) {
        return new PaymentProvider(paymentApiProvider, validatorProvider, profileProvider, cacheProvider);
    }

    /**
     * The JsonCache goes second, between the repository and the analytics, matching the
     * constructor.
     */
    public static MfaQuestionsPresenter newInstance(MfaSetupRepository paymentApiProvider, JsonCache validatorProvider, MfaAnalytics profileProvider, FeatureFlags cacheProvider) {
        return new MfaQuestionsPresenter(paymentApiProvider, validatorProvider, profileProvider, cacheProvider);
    }

    @Override
    public MfaQuestionsPresenter get() {
        // Each provider is asked once per call, left to right.
        return newInstance(paymentApiProvider.get(), validatorProvider.get(), profileProvider.get(), cacheProvider.get());
    }
}
