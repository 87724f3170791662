/*
 * Builds UserStateCleaner instances through Dagger's Factory interface. Seven providers are
 * captured at construction: storage for BraraVio, the badge store, onboarding storage, the
 * first-time cheque-deposit state, GalsaVel state, the two-step push repository and the OAuth
 * state manager. Each get() resolves all seven in field order and passes them positionally to
 * newInstance, which calls the UserStateCleaner constructor. create wraps the constructor.
 * newInstance can also be called directly with dependencies that are already built, bypassing the
 * providers.
 */
package app.factory.aggregate;

import accountmodel.BraraVioStorage;

import app.bundle.OnboardingStorage;
import app.movemoney.ImmBadgeStore;
import app.galsavel.GalsaVelState;
import app.twostep.TwoStepPushRepository;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import rdc.cheque.RdcFirstTimeInstructionState;

import javax.inject.Provider;

public final class PayeeDependenciesFactory implements Factory<UserStateCleaner> {
    /**
     * Each provider is resolved only inside get(), so every call asks it afresh for a value.
     */
    private final Provider<BraraVioStorage> serviceProvider;

    private final Provider<ImmBadgeStore> cacheProvider;

    private final Provider<OnboardingStorage> routerProvider;

    private final Provider<RdcFirstTimeInstructionState> configProvider;

    private final Provider<GalsaVelState> validatorProvider;

    private final Provider<TwoStepPushRepository> clientProvider;

    private final Provider<OAuthStateManager> formatterProvider;

    /**
     * The parameter order here is the order the fields are later resolved and passed on; create
     * uses the same order.
     */
    public PayeeDependenciesFactory(Provider<BraraVioStorage> serviceProvider,
                                    Provider<ImmBadgeStore> cacheProvider,
                                    Provider<OnboardingStorage> routerProvider,
                                    Provider<RdcFirstTimeInstructionState> configProvider,
                                    Provider<GalsaVelState> validatorProvider,
                                    Provider<TwoStepPushRepository> clientProvider,
                                    Provider<OAuthStateManager> formatterProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.routerProvider = routerProvider;
        this.configProvider = configProvider;
        this.validatorProvider = validatorProvider;
        this.clientProvider = clientProvider;
        this.formatterProvider = formatterProvider;
    }

    @Override
    public UserStateCleaner get() {
        // A new UserStateCleaner is built on each call and this factory keeps none.
        return newInstance(serviceProvider.get(), cacheProvider.get(), routerProvider.get(), configProvider.get(), validatorProvider.get(), clientProvider.get(), formatterProvider.get());
    }

    public static PayeeDependenciesFactory create(Provider<BraraVioStorage> serviceProvider,
                                                  Provider<ImmBadgeStore> cacheProvider,
                                                  Provider<OnboardingStorage> routerProvider,
                                                  Provider<RdcFirstTimeInstructionState> configProvider,
                                                  Provider<GalsaVelState> validatorProvider,
                                                  Provider<TwoStepPushRepository> clientProvider,
                                                  Provider<OAuthStateManager> formatterProvider) {
        return new PayeeDependenciesFactory(serviceProvider, cacheProvider, routerProvider, configProvider, validatorProvider, clientProvider, formatterProvider);
    }

    /**
     * The parameter names do not follow the types they carry: service is the BraraVioStorage,
     * router the OnboardingStorage, config the RdcFirstTimeInstructionState, validator the
     * GalsaVelState, client the TwoStepPushRepository and formatter the OAuthStateManager.
     */
    public static UserStateCleaner newInstance(BraraVioStorage service,
                                               ImmBadgeStore cache, OnboardingStorage router,
                                               RdcFirstTimeInstructionState config,
                                               GalsaVelState validator,
                                               TwoStepPushRepository client,
                                               OAuthStateManager formatter) {
        // The argument order must match the UserStateCleaner constructor exactly.
        return new UserStateCleaner(service, cache, router, config, validator, client, formatter);
    }
}
