package app.mfa2;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.mfasetup.MfaSetupRepository;

import dagger.internal.Factory;

import uq.a_2;

/**
 * Takes four dependencies, resolved per call. The factory keeps no presenter, so each get() yields
 * a separate MfaSetupPresenter.
 */
public final class TransferProvider implements Factory<MfaSetupPresenter> {
    private final a_2<MfaSetupRepository> transferApiProvider;
    private final a_2<MfaAnalytics> profileProvider;
    private final a_2<ErrorDictionary> clientProvider;
    private final a_2<FeatureFlags> cacheProvider;

    public TransferProvider(a_2<MfaSetupRepository> transferApiProvider, a_2<MfaAnalytics> profileProvider, a_2<ErrorDictionary> clientProvider, a_2<FeatureFlags> cacheProvider) {
        this.transferApiProvider = transferApiProvider;
        this.profileProvider = profileProvider;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
    }

    public static TransferProvider create(a_2<MfaSetupRepository> transferApiProvider, a_2<MfaAnalytics> profileProvider, a_2<ErrorDictionary> clientProvider, a_2<FeatureFlags> cacheProvider) {
        return new TransferProvider(transferApiProvider, profileProvider, clientProvider, cacheProvider);
    }

    /**
     * Order must match the presenter constructor: repository, analytics, error dictionary, then
     * feature flags.
     */
    public static MfaSetupPresenter newInstance(MfaSetupRepository transferApiProvider, MfaAnalytics profileProvider, ErrorDictionary clientProvider, FeatureFlags cacheProvider) {
        return new MfaSetupPresenter(transferApiProvider, profileProvider, clientProvider, cacheProvider);
    }

    @Override
    public MfaSetupPresenter get() {
        // Providers are called left to right, once each.
        return newInstance(transferApiProvider.get(), profileProvider.get(), clientProvider.get(), cacheProvider.get());
    }
}
