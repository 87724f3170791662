/*
 * Supplies CamsService to the dependency graph. Each call to get() takes the registration API,
 * authentication API, error dictionary and two-step push repository from their Providers and
 * passes them to newInstance, which builds a new service. The constructor and create only store
 * the Providers, so no dependency is resolved until get() runs.
 */
package cams;

import app.errors6.ErrorDictionary;

import app.twostep.TwoStepPushRepository;

import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi;
import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CamsApiProvider implements Factory<CamsService> {

    private final Provider<CamsRegistrationApi> registrationApiProvider;

    private final Provider<CamsAuthenticationApi> authenticationApiProvider;

    private final Provider<ErrorDictionary> errorDictionaryProvider;

    private final Provider<TwoStepPushRepository> twoStepPushRepositoryProvider;

    /**
     * Providers are kept rather than values, so each call to get() receives whatever the graph
     * supplies at that moment.
     */
    public CamsApiProvider(
            Provider<CamsRegistrationApi> registrationApiProvider,
            Provider<CamsAuthenticationApi> authenticationApiProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<TwoStepPushRepository> twoStepPushRepositoryProvider) {
        this.registrationApiProvider = registrationApiProvider;
        this.authenticationApiProvider = authenticationApiProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.twoStepPushRepositoryProvider = twoStepPushRepositoryProvider;
    }

    public static CamsApiProvider create(
            Provider<CamsRegistrationApi> registrationApiProvider,
            Provider<CamsAuthenticationApi> authenticationApiProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<TwoStepPushRepository> twoStepPushRepositoryProvider) {
        return new CamsApiProvider(registrationApiProvider, authenticationApiProvider, errorDictionaryProvider, twoStepPushRepositoryProvider);
    }

    /**
     * Arguments reach the constructor by position: registration, authentication, error dictionary,
     * push repository. The types all differ, so swapping two of them fails to compile rather than
     * wiring the wrong dependency.
     */
    public static CamsService newInstance(
            CamsRegistrationApi registrationApi,
            CamsAuthenticationApi authenticationApi,
            ErrorDictionary errorDictionary,
            TwoStepPushRepository twoStepPushRepository) {
        return new CamsService(registrationApi, authenticationApi, errorDictionary, twoStepPushRepository);
    }

    @Override
    public CamsService get() {
        // The four Providers are resolved left to right before the constructor runs, and nothing
        // is cached, so two calls give two separate services.
        return newInstance(registrationApiProvider.get(), authenticationApiProvider.get(), errorDictionaryProvider.get(), twoStepPushRepositoryProvider.get());
    }
}
