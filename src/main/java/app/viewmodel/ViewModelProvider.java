/*
 * Builds a TransfersHomePresenter for Dagger. The constructor stores thirteen Provider handles.
 * get() draws one value from each and passes them positionally to assemble, which calls the
 * presenter constructor. create mirrors the constructor as a static factory, and assemble serves
 * callers that hold the dependencies directly. No result is cached, so each get() builds a new
 * presenter, with dependency lifetimes left to the providers supplied.
 */
package app.viewmodel;

import app.util.ResourceStringProvider;

import app.emt.di.MoveMoneyViewModel;

import app.config3.FeatureFlags;

import app.bundle.OnboardingStorage;

import cards2.ImmViewModel;

import app.security.keystore.DeviceIntegrityChecker;

import app.movemoney.DepositAnalytics;

import app.movemoney.ImmBadgeStore;

import app.ui2.FreshInstallStore;

import app.events.TransferEvents;

import app.errors6.ErrorDictionary;

import app.session3.FeatureFlagSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Field names do not match their types. For example, repositoryProvider yields FeatureFlags,
 * featureFlagsProvider yields FeatureFlagSettings and presenterProvider yields
 * TransfersHomeAnalytics, so go by the generic type when editing.
 */
public final class ViewModelProvider implements Factory<TransfersHomePresenter> {
    private final Provider<FeatureFlags> repositoryProvider;

    private final Provider<OnboardingStorage> dispatcherProvider;

    private final Provider<FreshInstallStore> stringsProvider;

    private final Provider<ImmBadgeStore> eventBusProvider;

    private final Provider<ImmViewModel> stateProvider;

    private final Provider<DepositAnalytics> eventLoggerProvider;

    /**
     * TransfersHomeAnalytics is the same type that AdapterProvider in this package builds from an
     * AnalyticsTracker.
     */
    private final Provider<TransfersHomeAnalytics> presenterProvider;

    private final Provider<ErrorDictionary> mapperProvider;

    private final Provider<TransferEvents> routerProvider;

    /**
     * FeatureFlagSettings is a different type from the FeatureFlags held by repositoryProvider,
     * and the presenter receives both as separate arguments.
     */
    private final Provider<FeatureFlagSettings> featureFlagsProvider;

    private final Provider<DeviceIntegrityChecker> themeProvider;

    private final Provider<ResourceStringProvider> tracerProvider;

    private final Provider<MoveMoneyViewModel> listenerProvider;

    /**
     * Only stores the handles; no provider is invoked until get().
     */
    public ViewModelProvider(Provider<FeatureFlags> repositoryProvider,
                             Provider<OnboardingStorage> dispatcherProvider,
                             Provider<FreshInstallStore> stringsProvider,
                             Provider<ImmBadgeStore> eventBusProvider,
                             Provider<ImmViewModel> stateProvider,
                             Provider<DepositAnalytics> eventLoggerProvider,
                             Provider<TransfersHomeAnalytics> presenterProvider,
                             Provider<ErrorDictionary> mapperProvider,
                             Provider<TransferEvents> routerProvider,
                             Provider<FeatureFlagSettings> featureFlagsProvider,
                             Provider<DeviceIntegrityChecker> themeProvider,
                             Provider<ResourceStringProvider> tracerProvider,
                             Provider<MoveMoneyViewModel> listenerProvider) {
        // A null provider is stored as given and fails with a NullPointerException only when get()
        // dereferences it.
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.stringsProvider = stringsProvider;
        this.eventBusProvider = eventBusProvider;
        this.stateProvider = stateProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.presenterProvider = presenterProvider;
        this.mapperProvider = mapperProvider;
        this.routerProvider = routerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.themeProvider = themeProvider;
        this.tracerProvider = tracerProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Static factory whose parameter order matches the constructor exactly; keep the two in step
     * when the dependency list changes.
     */
    public static ViewModelProvider create(Provider<FeatureFlags> repositoryProvider,
                                           Provider<OnboardingStorage> dispatcherProvider,
                                           Provider<FreshInstallStore> stringsProvider,
                                           Provider<ImmBadgeStore> eventBusProvider,
                                           Provider<ImmViewModel> stateProvider,
                                           Provider<DepositAnalytics> eventLoggerProvider,
                                           Provider<TransfersHomeAnalytics> presenterProvider,
                                           Provider<ErrorDictionary> mapperProvider,
                                           Provider<TransferEvents> routerProvider,
                                           Provider<FeatureFlagSettings> featureFlagsProvider,
                                           Provider<DeviceIntegrityChecker> themeProvider,
                                           Provider<ResourceStringProvider> tracerProvider,
                                           Provider<MoveMoneyViewModel> listenerProvider) {
        return new ViewModelProvider(repositoryProvider, dispatcherProvider, stringsProvider, eventBusProvider, stateProvider, eventLoggerProvider, presenterProvider, mapperProvider, routerProvider, featureFlagsProvider, themeProvider, tracerProvider, listenerProvider);
    }

    /**
     * Argument order must match the TransfersHomePresenter constructor. All thirteen parameter
     * types are distinct, so a misordering fails to compile instead of silently swapping
     * dependencies.
     */
    public static TransfersHomePresenter assemble(FeatureFlags featureFlags,
                                                  OnboardingStorage onboardingStorage,
                                                  FreshInstallStore freshInstallStore,
                                                  ImmBadgeStore immBadgeStore,
                                                  ImmViewModel immViewModel,
                                                  DepositAnalytics depositAnalytics,
                                                  TransfersHomeAnalytics transfersHomeAnalytics,
                                                  ErrorDictionary errorDictionary,
                                                  TransferEvents transferEvents,
                                                  FeatureFlagSettings featureFlagSettings,
                                                  DeviceIntegrityChecker deviceIntegrityChecker,
                                                  ResourceStringProvider resourceStringProvider,
                                                  MoveMoneyViewModel moveMoneyViewModel) {
        // Passes every dependency through unchanged; nothing here checks for null.
        return new TransfersHomePresenter(featureFlags, onboardingStorage, freshInstallStore, immBadgeStore, immViewModel, depositAnalytics, transfersHomeAnalytics, errorDictionary, transferEvents, featureFlagSettings, deviceIntegrityChecker, resourceStringProvider, moveMoneyViewModel);
    }

    /**
     * Resolves each provider left to right in declaration order before constructing the presenter.
     * If any provider throws, the presenter is never built.
     */
    @Override
    public TransfersHomePresenter get() {
        return assemble(repositoryProvider.get(), dispatcherProvider.get(), stringsProvider.get(), eventBusProvider.get(), stateProvider.get(), eventLoggerProvider.get(), presenterProvider.get(), mapperProvider.get(), routerProvider.get(), featureFlagsProvider.get(), themeProvider.get(), tracerProvider.get(), listenerProvider.get());
    }
}
