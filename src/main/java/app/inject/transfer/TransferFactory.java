/*
 * Builds a MyBalancesSettingsPresenter from a PreferenceStore and MyBalancesAnalytics, reading
 * both providers again on every get().
 */
package app.inject.transfer;

import app.accounts6.MyBalancesAnalytics;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferFactory implements Factory<MyBalancesSettingsPresenter> {
    /**
     * sessionProvider supplies the PreferenceStore and transferProvider supplies the
     * MyBalancesAnalytics; neither name reflects its type.
     */
    private final Provider<PreferenceStore> sessionProvider;
    private final Provider<MyBalancesAnalytics> transferProvider;

    public TransferFactory(Provider<PreferenceStore> provider, Provider<MyBalancesAnalytics> provider2) {
        this.sessionProvider = provider;
        this.transferProvider = provider2;
    }

    public static TransferFactory create(Provider<PreferenceStore> provider, Provider<MyBalancesAnalytics> provider2) {
        return new TransferFactory(provider, provider2);
    }

    public static MyBalancesSettingsPresenter newInstance(PreferenceStore preferenceStore, MyBalancesAnalytics myBalancesAnalytics) {
        return new MyBalancesSettingsPresenter(preferenceStore, myBalancesAnalytics);
    }

    @Override
    public MyBalancesSettingsPresenter get() {
        // The preference store goes first, matching the presenter constructor's parameter order.
        return newInstance(sessionProvider.get(), transferProvider.get());
    }
}
