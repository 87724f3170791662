package cams;

import app.errors6.ErrorDictionary;

import app.twostep.TwoStepPushRepository;

import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi;
import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi;

import mp.b_2;

import uq.a_2;

/**
 * Builds CamsService from the registration API, the authentication API, the error dictionary and
 * the two-step push repository.
 */
public final class CamsApiProvider implements b_2<CamsService> {

    private final a_2<CamsRegistrationApi> registrationApiProvider;

    private final a_2<CamsAuthenticationApi> authenticationApiProvider;

    private final a_2<ErrorDictionary> errorDictionaryProvider;

    private final a_2<TwoStepPushRepository> twoStepPushRepositoryProvider;

    public CamsApiProvider(
            a_2<CamsRegistrationApi> registrationApiProvider,
            a_2<CamsAuthenticationApi> authenticationApiProvider,
            a_2<ErrorDictionary> errorDictionaryProvider,
            a_2<TwoStepPushRepository> twoStepPushRepositoryProvider) {
        this.registrationApiProvider = registrationApiProvider;
        this.authenticationApiProvider = authenticationApiProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.twoStepPushRepositoryProvider = twoStepPushRepositoryProvider;
    }

    public static CamsApiProvider create(
            a_2<CamsRegistrationApi> registrationApiProvider,
            a_2<CamsAuthenticationApi> authenticationApiProvider,
            a_2<ErrorDictionary> errorDictionaryProvider,
            a_2<TwoStepPushRepository> twoStepPushRepositoryProvider) {
        return new CamsApiProvider(registrationApiProvider, authenticationApiProvider, errorDictionaryProvider, twoStepPushRepositoryProvider);
    }

    /**
     * Static path for callers holding the four instances directly. Keep the order registration,
     * authentication, dictionary, push repository.
     */
    public static CamsService newInstance(
            CamsRegistrationApi registrationApi,
            CamsAuthenticationApi authenticationApi,
            ErrorDictionary errorDictionary,
            TwoStepPushRepository twoStepPushRepository) {
        return new CamsService(registrationApi, authenticationApi, errorDictionary, twoStepPushRepository);
    }

    /**
     * Pulls all four dependencies each time, left to right in constructor order, and returns a new
     * service. No instance is shared between calls.
     */
    @Override
    public CamsService get() {
        return newInstance(registrationApiProvider.get(), authenticationApiProvider.get(), errorDictionaryProvider.get(), twoStepPushRepositoryProvider.get());
    }
}
