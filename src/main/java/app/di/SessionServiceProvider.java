/*
 * Builds UsernamesAndCardsPresenter instances from eleven collaborators. They cover OAuth state,
 * analytics, password updates, device info, preferences, several stores and state objects, and a
 * two-step push repository. The constructor and create store one provider per input, and get()
 * resolves all of them in declaration order. get() passes the values to the static provide, which
 * calls ServiceModule.createUsernamesAndCardsPresenter and null-checks the result. Every get()
 * builds a new presenter.
 */
package app.di;

import accountmodel.BraraVioStorage;
import app.bundle.OnboardingStorage;
import app.device.DeviceInfo;
import app.inject.profile.UsernamesAndCardsAnalytics;
import app.inject.profile.UsernamesAndCardsPresenter;
import app.movemoney.ImmBadgeStore;
import app.preferences.PreferenceStore;
import app.galsavel.GalsaVelState;
import app.twostep.TwoStepPushRepository;
import auth.oauth.OAuthStateManager;
import login.profile.password.PasswordUpdateRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rdc.cheque.RdcFirstTimeInstructionState;
import javax.inject.Provider;

public final class SessionServiceProvider implements Factory<UsernamesAndCardsPresenter> {
    private final ServiceModule module;
    /**
     * Each field supplies the type in its Provider argument, whatever its name suggests.
     * detailsProvider gives the OAuthStateManager, settingsProvider the PasswordUpdateRepository,
     * balanceProvider the DeviceInfo, profileProvider the PreferenceStore and cardProvider the
     * BraraVioStorage. notificationProvider gives the ImmBadgeStore, rateProvider the
     * OnboardingStorage, featureFlagProvider the TwoStepPushRepository, sessionProvider the
     * RdcFirstTimeInstructionState and tokenProvider the GalsaVelState.
     */
    private final Provider<OAuthStateManager> detailsProvider;
    private final Provider<UsernamesAndCardsAnalytics> analyticsProvider;
    private final Provider<PasswordUpdateRepository> settingsProvider;
    private final Provider<DeviceInfo> balanceProvider;
    private final Provider<PreferenceStore> profileProvider;
    private final Provider<BraraVioStorage> cardProvider;
    private final Provider<ImmBadgeStore> notificationProvider;
    private final Provider<OnboardingStorage> rateProvider;
    private final Provider<TwoStepPushRepository> featureFlagProvider;
    private final Provider<RdcFirstTimeInstructionState> sessionProvider;
    private final Provider<GalsaVelState> tokenProvider;

    /**
     * The eleven providers are positional and follow the order of
     * createUsernamesAndCardsPresenter's parameters. All type arguments differ, so a misplaced one
     * fails to compile, but none is checked for null.
     */
    public SessionServiceProvider(ServiceModule module, Provider<OAuthStateManager> provider, Provider<UsernamesAndCardsAnalytics> provider2, Provider<PasswordUpdateRepository> provider3, Provider<DeviceInfo> provider4, Provider<PreferenceStore> provider5, Provider<BraraVioStorage> provider6, Provider<ImmBadgeStore> provider7, Provider<OnboardingStorage> provider8, Provider<TwoStepPushRepository> provider9, Provider<RdcFirstTimeInstructionState> provider10, Provider<GalsaVelState> provider11) {
        this.module = module;
        this.detailsProvider = provider;
        this.analyticsProvider = provider2;
        this.settingsProvider = provider3;
        this.balanceProvider = provider4;
        this.profileProvider = provider5;
        this.cardProvider = provider6;
        this.notificationProvider = provider7;
        this.rateProvider = provider8;
        this.featureFlagProvider = provider9;
        this.sessionProvider = provider10;
        this.tokenProvider = provider11;
    }

    public static SessionServiceProvider create(ServiceModule module, Provider<OAuthStateManager> provider, Provider<UsernamesAndCardsAnalytics> provider2, Provider<PasswordUpdateRepository> provider3, Provider<DeviceInfo> provider4, Provider<PreferenceStore> provider5, Provider<BraraVioStorage> provider6, Provider<ImmBadgeStore> provider7, Provider<OnboardingStorage> provider8, Provider<TwoStepPushRepository> provider9, Provider<RdcFirstTimeInstructionState> provider10, Provider<GalsaVelState> provider11) {
        return new SessionServiceProvider(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    public static UsernamesAndCardsPresenter provide(ServiceModule instance, OAuthStateManager details, UsernamesAndCardsAnalytics analytics, PasswordUpdateRepository settings, DeviceInfo balance, PreferenceStore profile, BraraVioStorage card, ImmBadgeStore notification, OnboardingStorage rate, TwoStepPushRepository featureFlag, RdcFirstTimeInstructionState session, GalsaVelState token) {
        // Parameters such as balance or token share the field names and carry the same types as
        // those fields. They go to the module method in the order received, and only its result is
        // checked.
        return Preconditions.checkNotNullFromProvides(instance.createUsernamesAndCardsPresenter(details, analytics, settings, balance, profile, card, notification, rate, featureFlag, session, token));
    }

    @Override
    public UsernamesAndCardsPresenter get() {
        // Providers are queried left to right, from the OAuth state to the GalsaVelState; an
        // exception from any one stops the rest, and no presenter is built.
        return provide(this.module, this.detailsProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.balanceProvider.get(), this.profileProvider.get(), this.cardProvider.get(), this.notificationProvider.get(), this.rateProvider.get(), this.featureFlagProvider.get(), this.sessionProvider.get(), this.tokenProvider.get());
    }
}
