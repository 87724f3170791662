package emt.register;

import app.config3.FeatureFlags;

import app.di.pricing.FormValidator;

import app.emt.di.MoveMoneyViewModel;

import app.errors6.ErrorDictionary;

import app.util.ResourceStringProvider;

import com.mivaria.nova.domain.emt.EmtService;

import mp.b_2;

import uq.a_2;

/**
 * Builds EmtRegisterPresenter from seven dependencies, including an EmtRegistrationAnalytics, the
 * same type ConfigProvider builds.
 */
public final class EmtProvider implements b_2<EmtRegisterPresenter> {

    private final a_2<EmtService> emtServiceProvider;

    private final a_2<FormValidator> formValidatorProvider;

    private final a_2<EmtRegistrationAnalytics> analyticsProvider;

    private final a_2<FeatureFlags> featureFlagsProvider;

    private final a_2<ErrorDictionary> errorDictionaryProvider;

    /**
     * This field holds a provider of ResourceStringProvider. Despite its name, it is not itself
     * the string provider.
     */
    private final a_2<ResourceStringProvider> resourceStringProvider;

    private final a_2<MoveMoneyViewModel> moveMoneyViewModelProvider;

    public EmtProvider(
            a_2<EmtService> emtServiceProvider,
            a_2<FormValidator> formValidatorProvider,
            a_2<EmtRegistrationAnalytics> analyticsProvider,
            a_2<FeatureFlags> featureFlagsProvider,
            a_2<ErrorDictionary> errorDictionaryProvider,
            a_2<ResourceStringProvider> resourceStringProvider,
            a_2<MoveMoneyViewModel> moveMoneyViewModelProvider) {
        this.emtServiceProvider = emtServiceProvider;
        this.formValidatorProvider = formValidatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.resourceStringProvider = resourceStringProvider;
        this.moveMoneyViewModelProvider = moveMoneyViewModelProvider;
    }

    public static EmtProvider create(
            a_2<EmtService> emtServiceProvider,
            a_2<FormValidator> formValidatorProvider,
            a_2<EmtRegistrationAnalytics> analyticsProvider,
            a_2<FeatureFlags> featureFlagsProvider,
            a_2<ErrorDictionary> errorDictionaryProvider,
            a_2<ResourceStringProvider> resourceStringProvider,
            a_2<MoveMoneyViewModel> moveMoneyViewModelProvider) {
        return new EmtProvider(emtServiceProvider, formValidatorProvider, analyticsProvider,
                featureFlagsProvider, errorDictionaryProvider, resourceStringProvider,
                moveMoneyViewModelProvider);
    }

    /**
     * Keep parameter order in step with the presenter constructor: service, validator, analytics,
     * flags, dictionary, strings, then view model.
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

    /**
     * Every call resolves all seven providers in constructor order and returns a new presenter.
     */
    @Override
    public EmtRegisterPresenter get() {
        return newInstance(emtServiceProvider.get(), formValidatorProvider.get(),
                analyticsProvider.get(), featureFlagsProvider.get(), errorDictionaryProvider.get(),
                resourceStringProvider.get(), moveMoneyViewModelProvider.get());
    }
}
