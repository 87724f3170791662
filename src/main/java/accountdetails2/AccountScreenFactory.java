/*
 * Builds a ManageAccountPresenter from ten injected providers. The constructor and create only
 * store the providers, and nothing is resolved until get() is called. get() pulls one value from
 * each provider and passes them by position to newInstance, which calls the presenter constructor.
 * newInstance can also be called directly with ready-made objects, bypassing the providers
 * entirely. The fields, the constructor, create, newInstance and get all list the dependencies in
 * one order, and that order is what pairs each value with its constructor slot.
 */
package accountdetails2;

import app.util.ResourceStringProvider;

import app.autopay.AutopayTracker;

import app.config3.FeatureFlags;

import app.contacts.support.ZalbetiaManager;

import app.analytics2.CreditAccountAnalytics;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;

import app.navigation2.CardLockRepository;

import app.network.ConnectivityChecker;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is itself a javax.inject Provider, so this factory can be
 * handed to anything that expects a Provider<ManageAccountPresenter>.
 */
public final class AccountScreenFactory implements Factory<ManageAccountPresenter> {
    /**
     * Field names do not describe what the fields hold, and only the declared types do.
     * sessionProvider supplies the CurrencyFormatter, accountProvider the AccountNumberFormatter,
     * clockProvider the PreferenceStore, and featureProvider the CardLockRepository.
     */
    private final Provider<CurrencyFormatter> sessionProvider;
    private final Provider<AccountNumberFormatter> accountProvider;
    private final Provider<CreditAccountAnalytics> settingsProvider;
    private final Provider<PreferenceStore> clockProvider;
    private final Provider<FeatureFlags> configProvider;
    private final Provider<CardLockRepository> featureProvider;
    private final Provider<AutopayTracker> listenerProvider;
    private final Provider<ConnectivityChecker> storageProvider;
    private final Provider<ResourceStringProvider> resourceProvider;
    private final Provider<ZalbetiaManager> logProvider;

    /**
     * Only stores the providers and calls none of them. A null provider is therefore not noticed
     * here, and only fails when get() dereferences it.
     */
    public AccountScreenFactory(Provider<CurrencyFormatter> sessionProvider, Provider<AccountNumberFormatter> accountProvider, Provider<CreditAccountAnalytics> settingsProvider, Provider<PreferenceStore> clockProvider, Provider<FeatureFlags> configProvider, Provider<CardLockRepository> featureProvider, Provider<AutopayTracker> listenerProvider, Provider<ConnectivityChecker> storageProvider, Provider<ResourceStringProvider> resourceProvider, Provider<ZalbetiaManager> logProvider) {
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.featureProvider = featureProvider;
        this.listenerProvider = listenerProvider;
        this.storageProvider = storageProvider;
        this.resourceProvider = resourceProvider;
        this.logProvider = logProvider;
    }

    /**
     * Static equivalent of the constructor that adds no checks and no caching. Each call returns a
     * separate factory.
     */
    public static AccountScreenFactory create(Provider<CurrencyFormatter> sessionProvider, Provider<AccountNumberFormatter> accountProvider, Provider<CreditAccountAnalytics> settingsProvider, Provider<PreferenceStore> clockProvider, Provider<FeatureFlags> configProvider, Provider<CardLockRepository> featureProvider, Provider<AutopayTracker> listenerProvider, Provider<ConnectivityChecker> storageProvider, Provider<ResourceStringProvider> resourceProvider, Provider<ZalbetiaManager> logProvider) {
        return new AccountScreenFactory(sessionProvider, accountProvider, settingsProvider, clockProvider, configProvider, featureProvider, listenerProvider, storageProvider, resourceProvider, logProvider);
    }

    /**
     * The parameter named autopayStatus is the ResourceStringProvider and fills the ninth slot of
     * the presenter constructor.
     */
    public static ManageAccountPresenter newInstance(CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, CreditAccountAnalytics creditAccountAnalytics, PreferenceStore preferenceStore, FeatureFlags featureFlags, CardLockRepository cardLockRepository, AutopayTracker autopayTracker, ConnectivityChecker connectivityChecker, ResourceStringProvider autopayStatus, ZalbetiaManager zalbetiaManager){
        return new ManageAccountPresenter(currencyFormatter, accountNumberFormatter, creditAccountAnalytics, preferenceStore, featureFlags, cardLockRepository, autopayTracker, connectivityChecker, autopayStatus, zalbetiaManager);
    }

    @Override
    public ManageAccountPresenter get() {
        // Java evaluates the arguments left to right, so the providers are called in field order.
        // If one throws, the later ones are not called and no presenter is built. Every call
        // constructs a new presenter, while whether each dependency is shared or fresh depends on
        // how its provider is bound.
        return newInstance(sessionProvider.get(), accountProvider.get(), settingsProvider.get(), clockProvider.get(), configProvider.get(), featureProvider.get(), listenerProvider.get(), storageProvider.get(), resourceProvider.get(), logProvider.get());
    }
}
