/*
 * Supplies EmtRegisterPresenter to the dependency graph. The constructor and create only store
 * seven Providers. get() resolves all seven in field order and passes the results to newInstance,
 * which calls the presenter constructor with them. Nothing is cached, so every call to get()
 * yields a new presenter built from the values the Providers return at that moment.
 */
package emt.register;

import app.config3.FeatureFlags;

import app.di.pricing.FormValidator;

import app.emt.di.MoveMoneyViewModel;

import app.errors6.ErrorDictionary;

import app.util.ResourceStringProvider;

import com.mivaria.nova.domain.emt.EmtService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmtProvider implements Factory<EmtRegisterPresenter> {

    private final Provider<EmtService> emtServiceProvider;

    private final Provider<FormValidator> formValidatorProvider;

    /**
     * This Provider yields EmtRegistrationAnalytics, the type that ConfigProvider in this package
     * builds from an AnalyticsTracker.
     */
    private final Provider<EmtRegistrationAnalytics> analyticsProvider;

    private final Provider<FeatureFlags> featureFlagsProvider;

    private final Provider<ErrorDictionary> errorDictionaryProvider;

    private final Provider<ResourceStringProvider> resourceStringProvider;

    private final Provider<MoveMoneyViewModel> moveMoneyViewModelProvider;

    public EmtProvider(
            Provider<EmtService> emtServiceProvider,
            Provider<FormValidator> formValidatorProvider,
            Provider<EmtRegistrationAnalytics> analyticsProvider,
            Provider<FeatureFlags> featureFlagsProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<ResourceStringProvider> resourceStringProvider,
            Provider<MoveMoneyViewModel> moveMoneyViewModelProvider) {
        this.emtServiceProvider = emtServiceProvider;
        this.formValidatorProvider = formValidatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.resourceStringProvider = resourceStringProvider;
        this.moveMoneyViewModelProvider = moveMoneyViewModelProvider;
    }

    /**
     * Takes the same seven Providers in the same order as the constructor, so the graph can build
     * this factory through a static call.
     */
    public static EmtProvider create(
            Provider<EmtService> emtServiceProvider,
            Provider<FormValidator> formValidatorProvider,
            Provider<EmtRegistrationAnalytics> analyticsProvider,
            Provider<FeatureFlags> featureFlagsProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<ResourceStringProvider> resourceStringProvider,
            Provider<MoveMoneyViewModel> moveMoneyViewModelProvider) {
        return new EmtProvider(emtServiceProvider, formValidatorProvider, analyticsProvider,
                featureFlagsProvider, errorDictionaryProvider, resourceStringProvider,
                moveMoneyViewModelProvider);
    }

    /**
     * Arguments reach the presenter constructor by position: service, validator, analytics, flags,
     * error dictionary, string provider, view model. Every parameter has a distinct type, so a
     * swapped argument fails to compile rather than wiring the wrong dependency.
     */
    public static EmtRegisterPresenter newInstance(
            EmtService emtService,
            FormValidator formValidator,
            EmtRegistrationAnalytics analytics,
            FeatureFlags featureFlags,
            ErrorDictionary errorDictionary,
            ResourceStringProvider resourceStringProvider,
            MoveMoneyViewModel moveMoneyViewModel) {
        return new EmtRegisterPresenter(emtService, formValidator, analytics, featureFlags,
                errorDictionary, resourceStringProvider, moveMoneyViewModel);
    }

    @Override
    public EmtRegisterPresenter get() {
        // All seven Providers are resolved before the constructor runs, so an exception from any
        // of them stops the presenter from being built at all.
        return newInstance(emtServiceProvider.get(), formValidatorProvider.get(),
                analyticsProvider.get(), featureFlagsProvider.get(), errorDictionaryProvider.get(),
                resourceStringProvider.get(), moveMoneyViewModelProvider.get());
    }
}
