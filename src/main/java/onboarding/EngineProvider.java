package onboarding;

import app.config3.FeatureFlags;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.factory.context.FlagChecker;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

/**
 * Builds OnboardingFlowLauncher from five dependencies. The constructor, create, newInstance and
 * get all list them in the same order. Since the five types are distinct, a mismatched order fails
 * to compile rather than binding the wrong value.
 */
public final class EngineProvider implements b_2<OnboardingFlowLauncher> {

    private final a_2<PreferenceStore> preferenceStoreProvider;

    private final a_2<FeatureFlags> featureFlagsProvider;

    private final a_2<HtmlTextFormatter> htmlTextFormatterProvider;

    private final a_2<ErrorDictionary> errorDictionaryProvider;

    private final a_2<FlagChecker> flagCheckerProvider;

    public EngineProvider(
            a_2<PreferenceStore> preferenceStoreProvider,
            a_2<FeatureFlags> featureFlagsProvider,
            a_2<HtmlTextFormatter> htmlTextFormatterProvider,
            a_2<ErrorDictionary> errorDictionaryProvider,
            a_2<FlagChecker> flagCheckerProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.htmlTextFormatterProvider = htmlTextFormatterProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.flagCheckerProvider = flagCheckerProvider;
    }

    public static EngineProvider create(
            a_2<PreferenceStore> preferenceStoreProvider,
            a_2<FeatureFlags> featureFlagsProvider,
            a_2<HtmlTextFormatter> htmlTextFormatterProvider,
            a_2<ErrorDictionary> errorDictionaryProvider,
            a_2<FlagChecker> flagCheckerProvider) {
        return new EngineProvider(preferenceStoreProvider, featureFlagsProvider,
                htmlTextFormatterProvider, errorDictionaryProvider, flagCheckerProvider);
    }

    /**
     * Static builder for callers that already hold the five instances. It performs no checks on
     * them.
     */
    public static OnboardingFlowLauncher newInstance(
            PreferenceStore preferenceStore,
            FeatureFlags featureFlags,
            HtmlTextFormatter htmlTextFormatter,
            ErrorDictionary errorDictionary,
            FlagChecker flagChecker) {
        return new OnboardingFlowLauncher(preferenceStore, featureFlags, htmlTextFormatter,
                errorDictionary, flagChecker);
    }

    /**
     * Resolves all five providers on every call, in declaration order, and constructs a fresh
     * launcher each time.
     */
    @Override
    public OnboardingFlowLauncher get() {
        return newInstance(preferenceStoreProvider.get(), featureFlagsProvider.get(),
                htmlTextFormatterProvider.get(), errorDictionaryProvider.get(),
                flagCheckerProvider.get());
    }
}
