package app.inject.transfer;

import app.accounts6.MyBalancesAnalytics;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new MyBalancesSettingsPresenter. sessionProvider supplies the
 * PreferenceStore and transferProvider the analytics, queried in that order.
 */
public final class TransferFactory implements b_2<MyBalancesSettingsPresenter> {
    private final a_2<PreferenceStore> sessionProvider;
    private final a_2<MyBalancesAnalytics> transferProvider;

    public TransferFactory(a_2<PreferenceStore> provider, a_2<MyBalancesAnalytics> provider2) {
        this.sessionProvider = provider;
        this.transferProvider = provider2;
    }

    public static TransferFactory create(a_2<PreferenceStore> provider, a_2<MyBalancesAnalytics> provider2) {
        return new TransferFactory(provider, provider2);
    }

    public static MyBalancesSettingsPresenter newInstance(PreferenceStore preferenceStore, MyBalancesAnalytics myBalancesAnalytics) {
        return new MyBalancesSettingsPresenter(preferenceStore, myBalancesAnalytics);
    }

    @Override
    public MyBalancesSettingsPresenter get() {
        return newInstance(sessionProvider.get(), transferProvider.get());
    }
}
