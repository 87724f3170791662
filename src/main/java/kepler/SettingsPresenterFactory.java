package kepler;

import app.alerts.PriviTorRepository;
import app.config3.FeatureFlags;
import app.network.ConnectivityChecker;
import app.twostep.TwoStepPushRepository;
import app.ui2.LifecycleObserver;
import app.webview.WebViewUtils;

import auth.oauth.OAuthStateManager;

import com.mivaria.nova.more.network.SettingsCacheClient;

import environment.EnvironmentUrls;

import mp.b_2;

import uq.a_2;

/**
 * Builds SettingsPresenter from nine dependencies. The field names mislead: presenterProvider
 * holds OAuthStateManager and accountProvider holds EnvironmentUrls, so rewire by the generic
 * type.
 */
public final class SettingsPresenterFactory implements b_2<SettingsPresenter> {
    private final a_2<OAuthStateManager> presenterProvider;
    private final a_2<SettingsCacheClient> networkApiProvider;
    private final a_2<EnvironmentUrls> accountProvider;
    private final a_2<ConnectivityChecker> monitorProvider;
    private final a_2<FeatureFlags> featureFlagsProvider;
    private final a_2<TwoStepPushRepository> keyManagerProvider;
    private final a_2<PriviTorRepository> priviTorProvider;
    private final a_2<LifecycleObserver> contextProvider;
    private final a_2<WebViewUtils> sessionRepositoryProvider;

    public SettingsPresenterFactory(a_2<OAuthStateManager> provider, a_2<SettingsCacheClient> provider2, a_2<EnvironmentUrls> provider3, a_2<ConnectivityChecker> provider4, a_2<FeatureFlags> provider5, a_2<TwoStepPushRepository> provider6, a_2<PriviTorRepository> provider7, a_2<LifecycleObserver> provider8, a_2<WebViewUtils> provider9) {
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

    public static SettingsPresenterFactory create(a_2<OAuthStateManager> provider, a_2<SettingsCacheClient> provider2, a_2<EnvironmentUrls> provider3, a_2<ConnectivityChecker> provider4, a_2<FeatureFlags> provider5, a_2<TwoStepPushRepository> provider6, a_2<PriviTorRepository> provider7, a_2<LifecycleObserver> provider8, a_2<WebViewUtils> provider9) {
        return new SettingsPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Argument order must follow the SettingsPresenter constructor exactly. That constructor takes
     * environmentUrls third and activityContext and sessionRepository last. The last two go to the
     * superclass, and sessionRepository is also kept by the presenter.
     */
    public static SettingsPresenter newInstance(OAuthStateManager auth2Service, SettingsCacheClient settingsService, EnvironmentUrls environmentUrls, ConnectivityChecker networkMonitor, FeatureFlags featureFlags, TwoStepPushRepository keyManager, PriviTorRepository priviTorService, LifecycleObserver activityContext, WebViewUtils sessionRepository) {
        return new SettingsPresenter(auth2Service, settingsService, environmentUrls, networkMonitor, featureFlags, keyManager, priviTorService, activityContext, sessionRepository);
    }

    @Override
    public SettingsPresenter get() {
        // Reads all nine fields in constructor order. Every call yields a new presenter that reads
        // its URLs at construction.
        return newInstance(this.presenterProvider.get(), this.networkApiProvider.get(), this.accountProvider.get(), this.monitorProvider.get(), this.featureFlagsProvider.get(), this.keyManagerProvider.get(), this.priviTorProvider.get(), this.contextProvider.get(), this.sessionRepositoryProvider.get());
    }
}
