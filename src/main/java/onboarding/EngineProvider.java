/*
 * Supplies OnboardingFlowLauncher to the dependency graph. The constructor and create only store
 * five Providers. get() resolves each of them in field order and passes the values to newInstance,
 * which calls the launcher constructor. No instance is kept, so every call to get() builds a new
 * launcher.
 */
package onboarding;

import app.config3.FeatureFlags;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.factory.context.FlagChecker;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineProvider implements Factory<OnboardingFlowLauncher> {

    private final Provider<PreferenceStore> preferenceStoreProvider;

    private final Provider<FeatureFlags> featureFlagsProvider;

    private final Provider<HtmlTextFormatter> htmlTextFormatterProvider;

    private final Provider<ErrorDictionary> errorDictionaryProvider;

    private final Provider<FlagChecker> flagCheckerProvider;

    public EngineProvider(
            Provider<PreferenceStore> preferenceStoreProvider,
            Provider<FeatureFlags> featureFlagsProvider,
            Provider<HtmlTextFormatter> htmlTextFormatterProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<FlagChecker> flagCheckerProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.htmlTextFormatterProvider = htmlTextFormatterProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.flagCheckerProvider = flagCheckerProvider;
    }

    public static EngineProvider create(
            Provider<PreferenceStore> preferenceStoreProvider,
            Provider<FeatureFlags> featureFlagsProvider,
            Provider<HtmlTextFormatter> htmlTextFormatterProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<FlagChecker> flagCheckerProvider) {
        return new EngineProvider(preferenceStoreProvider, featureFlagsProvider,
                htmlTextFormatterProvider, errorDictionaryProvider, flagCheckerProvider);
    }

    /**
     * Arguments reach the launcher constructor by position: preference store, flags, HTML
     * formatter, error dictionary, flag checker. Each has its own type, so a reordering mistake
     * shows up as a compile error rather than miswiring.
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

    @Override
    public OnboardingFlowLauncher get() {
        // All five Providers are asked before construction, so an exception from any of them means
        // no launcher is returned.
        return newInstance(preferenceStoreProvider.get(), featureFlagsProvider.get(),
                htmlTextFormatterProvider.get(), errorDictionaryProvider.get(),
                flagCheckerProvider.get());
    }
}
