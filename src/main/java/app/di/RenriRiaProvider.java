/*
 * Holds nine providers and resolves them only in get(), which passes the results in field order to
 * the static provide. provide forwards them unchanged to the module method and null-checks the
 * returned object. The inputs mix two repositories, OAuth state, device and connectivity
 * information, form validation, preferences and a JSON cache; this class only wires them together.
 * Each get() creates a new presenter from freshly fetched inputs.
 */
package app.di;

import app.device.DeviceInfo;
import app.di.pricing.FormValidator;
import app.renriria.RenriRiaAnalytics;
import app.renriria.RenriRiaSettingsPresenter;
import app.network.ConnectivityChecker;
import app.preferences.PreferenceStore;
import app.storage.JsonCache;
import auth.oauth.OAuthStateManager;
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import login.profile.password.PasswordUpdateRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces RenriRiaSettingsPresenter via ServiceModule.createRenriRiaSubscription, whose
 * return value must be assignable to that type. It takes nine inputs, all of distinct types.
 */
public final class RenriRiaProvider implements Factory<RenriRiaSettingsPresenter> {
    private final ServiceModule module;
    private final Provider<RenriRiaRepository> renriRiaRepositoryProvider;
    /**
     * Supplies the OAuthStateManager, which get() passes second, right after the repository.
     */
    private final Provider<OAuthStateManager> oAuthStateProvider;
    private final Provider<RenriRiaAnalytics> renriRiaAnalyticsProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<ConnectivityChecker> connectivityCheckerProvider;
    private final Provider<FormValidator> formValidatorProvider;
    /**
     * PasswordUpdateRepository and OAuthStateManager are also inputs of SessionServiceProvider;
     * this class fetches them through its own providers.
     */
    private final Provider<PasswordUpdateRepository> passwordUpdateRepositoryProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<JsonCache> jsonCacheProvider;

    /**
     * The provider parameters are positional and follow the module method's order. The fifth is
     * named connectivityChecker rather than provider5, but it is stored and passed like the
     * others.
     */
    public RenriRiaProvider(ServiceModule module, Provider<RenriRiaRepository> provider, Provider<OAuthStateManager> provider2, Provider<RenriRiaAnalytics> provider3, Provider<DeviceInfo> provider4, Provider<ConnectivityChecker> connectivityChecker, Provider<FormValidator> provider6, Provider<PasswordUpdateRepository> provider7, Provider<PreferenceStore> provider8, Provider<JsonCache> provider9) {
        this.module = module;
        this.renriRiaRepositoryProvider = provider;
        this.oAuthStateProvider = provider2;
        this.renriRiaAnalyticsProvider = provider3;
        this.deviceInfoProvider = provider4;
        this.connectivityCheckerProvider = connectivityChecker;
        this.formValidatorProvider = provider6;
        this.passwordUpdateRepositoryProvider = provider7;
        this.preferenceStoreProvider = provider8;
        this.jsonCacheProvider = provider9;
    }

    public static RenriRiaProvider create(ServiceModule module, Provider<RenriRiaRepository> provider, Provider<OAuthStateManager> provider2, Provider<RenriRiaAnalytics> provider3, Provider<DeviceInfo> provider4, Provider<ConnectivityChecker> connectivityChecker, Provider<FormValidator> provider6, Provider<PasswordUpdateRepository> provider7, Provider<PreferenceStore> provider8, Provider<JsonCache> provider9) {
        return new RenriRiaProvider(module, provider, provider2, provider3, provider4, connectivityChecker, provider6, provider7, provider8, provider9);
    }

    public static RenriRiaSettingsPresenter provide(ServiceModule instance, RenriRiaRepository renriRiaRepository, OAuthStateManager oAuthState, RenriRiaAnalytics renriRiaAnalytics, DeviceInfo deviceInfo, ConnectivityChecker connectivity, FormValidator formValidator, PasswordUpdateRepository passwordUpdateRepository, PreferenceStore preferenceStore, JsonCache jsonCache) {
        // The nine arguments reach createRenriRiaSubscription in exactly the order received; only
        // the result is checked, so a null input goes through to the module.
        return Preconditions.checkNotNullFromProvides(instance.createRenriRiaSubscription(renriRiaRepository, oAuthState, renriRiaAnalytics, deviceInfo, connectivity, formValidator, passwordUpdateRepository, preferenceStore, jsonCache));
    }

    @Override
    public RenriRiaSettingsPresenter get() {
        // Providers are called left to right; if one throws, the later ones are skipped and no
        // presenter is created.
        return provide(this.module, this.renriRiaRepositoryProvider.get(), this.oAuthStateProvider.get(), this.renriRiaAnalyticsProvider.get(), this.deviceInfoProvider.get(), this.connectivityCheckerProvider.get(), this.formValidatorProvider.get(), this.passwordUpdateRepositoryProvider.get(), this.preferenceStoreProvider.get(), this.jsonCacheProvider.get());
    }
}
