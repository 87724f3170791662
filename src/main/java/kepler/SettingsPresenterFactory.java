/*
 * Builds a SettingsPresenter, as a Dagger factory. create or the constructor stores nine
 * providers, and each get() call resolves them all and passes the values through newInstance in
 * constructor order. The EnvironmentUrls resolved here fixes the presenter's base and override
 * URLs for its whole life, because the presenter copies them in its constructor. The
 * LifecycleObserver and WebViewUtils are the last two arguments, and the presenter forwards both
 * to BasePresenter2.
 */
package kepler;

import app.alerts.PriviTorRepository;
import app.config3.FeatureFlags;
import app.network.ConnectivityChecker;
import app.twostep.TwoStepPushRepository;
import app.ui2.LifecycleObserver;
import app.webview.WebViewUtils;

import auth.oauth.OAuthStateManager;

import com.mivaria.nova.more.network.SettingsCacheClient;

import app.environment.EnvironmentUrls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
    /**
     * presenterProvider supplies the OAuthStateManager, not a presenter; it becomes the
     * presenter's session.
     */
    private final Provider<OAuthStateManager> presenterProvider;
    private final Provider<SettingsCacheClient> networkApiProvider;
    /**
     * accountProvider holds the EnvironmentUrls and contextProvider the LifecycleObserver, so
     * match these by type, not by name.
     */
    private final Provider<EnvironmentUrls> accountProvider;
    private final Provider<ConnectivityChecker> monitorProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<TwoStepPushRepository> keyManagerProvider;
    private final Provider<PriviTorRepository> priviTorProvider;
    private final Provider<LifecycleObserver> contextProvider;
    /**
     * The presenter uses this WebViewUtils in its superclass and also for the auth cookie, the
     * extra headers and storing the session id.
     */
    private final Provider<WebViewUtils> sessionRepositoryProvider;

    public SettingsPresenterFactory(Provider<OAuthStateManager> provider, Provider<SettingsCacheClient> provider2, Provider<EnvironmentUrls> provider3, Provider<ConnectivityChecker> provider4, Provider<FeatureFlags> provider5, Provider<TwoStepPushRepository> provider6, Provider<PriviTorRepository> provider7, Provider<LifecycleObserver> provider8, Provider<WebViewUtils> provider9) {
        this.presenterProvider = provider;
        this.networkApiProvider = provider2;
        this.accountProvider = provider3;
        this.monitorProvider = provider4;
        this.featureFlagsProvider = provider5;
        this.keyManagerProvider = provider6;
        this.priviTorProvider = provider7;
        this.contextProvider = provider8;
        this.sessionRepositoryProvider = provider9;
    }

    public static SettingsPresenterFactory create(Provider<OAuthStateManager> provider, Provider<SettingsCacheClient> provider2, Provider<EnvironmentUrls> provider3, Provider<ConnectivityChecker> provider4, Provider<FeatureFlags> provider5, Provider<TwoStepPushRepository> provider6, Provider<PriviTorRepository> provider7, Provider<LifecycleObserver> provider8, Provider<WebViewUtils> provider9) {
        return new SettingsPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static SettingsPresenter newInstance(OAuthStateManager auth2Service, SettingsCacheClient settingsService, EnvironmentUrls environmentUrls, ConnectivityChecker networkMonitor, FeatureFlags featureFlags, TwoStepPushRepository keyManager, PriviTorRepository priviTorService, LifecycleObserver activityContext, WebViewUtils sessionRepository) {
        return new SettingsPresenter(auth2Service, settingsService, environmentUrls, networkMonitor, featureFlags, keyManager, priviTorService, activityContext, sessionRepository);
    }

    @Override
    public SettingsPresenter get() {
        // Field order here must line up with the newInstance parameters, so compare each of the
        // nine slots by type. Each call builds a new presenter with its own copied URLs.
        return newInstance(this.presenterProvider.get(), this.networkApiProvider.get(), this.accountProvider.get(), this.monitorProvider.get(), this.featureFlagsProvider.get(), this.keyManagerProvider.get(), this.priviTorProvider.get(), this.contextProvider.get(), this.sessionRepositoryProvider.get());
    }
}
