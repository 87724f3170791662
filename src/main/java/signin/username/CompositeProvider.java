package signin.username;

import app.errors6.ErrorDictionary;

import environment.EnvironmentUrls;

import mp.b_2;

import uq.a_2;

/**
 * Assembles SignInUsernamePresenter from three providers. The argument order must match the
 * presenter constructor: analytics, environment URLs, then error dictionary.
 */
public final class CompositeProvider implements b_2<SignInUsernamePresenter> {

    private final a_2<SignInAnalytics> analyticsProvider;

    private final a_2<EnvironmentUrls> environmentUrlsProvider;

    private final a_2<ErrorDictionary> errorDictionaryProvider;

    public CompositeProvider(
            a_2<SignInAnalytics> analyticsProvider,
            a_2<EnvironmentUrls> environmentUrlsProvider,
            a_2<ErrorDictionary> errorDictionaryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.environmentUrlsProvider = environmentUrlsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
    }

    public static CompositeProvider create(
            a_2<SignInAnalytics> analyticsProvider,
            a_2<EnvironmentUrls> environmentUrlsProvider,
            a_2<ErrorDictionary> errorDictionaryProvider) {
        return new CompositeProvider(analyticsProvider, environmentUrlsProvider,
                errorDictionaryProvider);
    }

    /**
     * Static path for callers that already hold the three instances. It performs no checks on
     * them.
     */
    public static SignInUsernamePresenter newInstance(
            SignInAnalytics analytics,
            EnvironmentUrls environmentUrls,
            ErrorDictionary errorDictionary) {
        return new SignInUsernamePresenter(analytics, environmentUrls, errorDictionary);
    }

    /**
     * Every call pulls each dependency once, in declaration order, and returns a new presenter.
     */
    @Override
    public SignInUsernamePresenter get() {
        return newInstance(analyticsProvider.get(), environmentUrlsProvider.get(),
                errorDictionaryProvider.get());
    }
}
