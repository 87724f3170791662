/*
 * Supplies SignInUsernamePresenter. The constructor and create store three Providers; get()
 * resolves them in field order and passes the results to newInstance, which builds a new presenter
 * on every call. SignInAnalytics is the type that DelegateProvider in this package builds.
 */
package signin.username;

import app.errors6.ErrorDictionary;

import app.environment.EnvironmentUrls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeProvider implements Factory<SignInUsernamePresenter> {

    private final Provider<SignInAnalytics> analyticsProvider;

    private final Provider<EnvironmentUrls> environmentUrlsProvider;

    private final Provider<ErrorDictionary> errorDictionaryProvider;

    public CompositeProvider(
            Provider<SignInAnalytics> analyticsProvider,
            Provider<EnvironmentUrls> environmentUrlsProvider,
            Provider<ErrorDictionary> errorDictionaryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.environmentUrlsProvider = environmentUrlsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
    }

    public static CompositeProvider create(
            Provider<SignInAnalytics> analyticsProvider,
            Provider<EnvironmentUrls> environmentUrlsProvider,
            Provider<ErrorDictionary> errorDictionaryProvider) {
        return new CompositeProvider(analyticsProvider, environmentUrlsProvider,
                errorDictionaryProvider);
    }

    /**
     * Arguments reach the constructor by position: analytics, URLs, error dictionary. Their types
     * differ, so a swap fails to compile.
     */
    public static SignInUsernamePresenter newInstance(
            SignInAnalytics analytics,
            EnvironmentUrls environmentUrls,
            ErrorDictionary errorDictionary) {
        return new SignInUsernamePresenter(analytics, environmentUrls, errorDictionary);
    }

    @Override
    public SignInUsernamePresenter get() {
        // Nothing is cached, so each call resolves all three Providers again.
        return newInstance(analyticsProvider.get(), environmentUrlsProvider.get(),
                errorDictionaryProvider.get());
    }
}
