/*
 * Dagger factory for MfaSetupPresenter. It stores Providers for the MFA setup repository,
 * MfaAnalytics, ErrorDictionary and FeatureFlags and resolves none of them until get(). get()
 * takes one value from each and passes them through newInstance to build a new presenter.
 */
package app.mfa2;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.mfasetup.MfaSetupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferProvider implements Factory<MfaSetupPresenter> {
    /**
     * The field names do not match their types. The repository, analytics, dictionary and flags go
     * to the presenter in that fixed order.
     */
    private final Provider<MfaSetupRepository> transferApiProvider;
    private final Provider<MfaAnalytics> profileProvider;
    private final Provider<ErrorDictionary> clientProvider;
    private final Provider<FeatureFlags> cacheProvider;

    public TransferProvider(Provider<MfaSetupRepository> transferApiProvider, Provider<MfaAnalytics> profileProvider, Provider<ErrorDictionary> clientProvider, Provider<FeatureFlags> cacheProvider) {
        this.transferApiProvider = transferApiProvider;
        this.profileProvider = profileProvider;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
    }

    public static TransferProvider create(Provider<MfaSetupRepository> transferApiProvider, Provider<MfaAnalytics> profileProvider, Provider<ErrorDictionary> clientProvider, Provider<FeatureFlags> cacheProvider) {
        return new TransferProvider(transferApiProvider, profileProvider, clientProvider, cacheProvider);
    }

    public static MfaSetupPresenter newInstance(MfaSetupRepository transferApiProvider, MfaAnalytics profileProvider, ErrorDictionary clientProvider, FeatureFlags cacheProvider) {
        return new MfaSetupPresenter(transferApiProvider, profileProvider, clientProvider, cacheProvider);
    }

    @Override
    public MfaSetupPresenter get() {
        // Java evaluates these arguments left to right, so the repository Provider is queried
        // first and FeatureFlags last.
        return newInstance(transferApiProvider.get(), profileProvider.get(), clientProvider.get(), cacheProvider.get());
    }
}
