/*
 * Presenter for a KeplerView. It maps a KeplerState to a URL and navigates the view there with
 * session headers, shows a retry state when offline, stores the web session id, clears the session
 * and deactivates PriviTor. The URL values are copied out of EnvironmentUrls once, in the
 * constructor. The helpers that touch the view run only through ifViewAttached. Deactivation runs
 * on the io scheduler; on success it clears eligibility, then deletes the keystore keys and the
 * session's key id and trusted token.
 */
package kepler;

import android.annotation.SuppressLint;

import androidx.annotation.VisibleForTesting;

import app.alerts.PriviTorRepository;
import app.config3.FeatureFlags;
import app.contacts.support.StringExtensionsKt;
import app.network.ConnectivityChecker;
import app.twostep.TwoStepPushRepository;
import app.ui2.BasePresenter2;
import app.ui2.LifecycleObserver;
import app.webview.WebViewUtils;

import auth.oauth.OAuthStateManager;

import com.mivaria.nova.more.network.SettingsCacheClient;
import com.mivaria.nova.navigator.params.KeplerState;

import app.environment.EnvironmentUrls;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import privitor.TfaState;

import kotlin.Unit;
import app.log.Logger2;
import app.scheduler.AppSchedulers;
import app.scheduler.MainThreadScheduler;

public class SettingsPresenter extends BasePresenter2<KeplerView> {
    private OAuthStateManager session;
    private final WebViewUtils sessionRepository;
    private final SettingsCacheClient networkApi;
    private final TwoStepPushRepository keyManager;
    /**
     * basePath and the three override URLs are read once in the constructor and never re-read by
     * this instance.
     */
    private String basePath;
    private ConnectivityChecker networkMonitor;
    private FeatureFlags featureFlags;
    private PriviTorRepository priviTorService;
    private String renriRiaUrl;
    private String retailTorviDexUrl;
    private String businessTorviDexUrl;

    public SettingsPresenter(OAuthStateManager auth2Service, SettingsCacheClient settingsService, EnvironmentUrls environmentUrls,
                             ConnectivityChecker networkMonitor, FeatureFlags featureFlagsRepository, TwoStepPushRepository keyManager, PriviTorRepository priviTorService,
                             LifecycleObserver activityContext, WebViewUtils sessionRepository) {
        super(activityContext, sessionRepository);
        this.networkApi = settingsService;
        this.session = auth2Service;
        this.keyManager = keyManager;
        this.basePath = environmentUrls.getKeplerUrl();
        this.networkMonitor = networkMonitor;
        this.featureFlags = featureFlagsRepository;
        this.priviTorService = priviTorService;
        this.renriRiaUrl = environmentUrls.getRenriRiaUrl();
        this.retailTorviDexUrl = environmentUrls.getRetailOwnershipUrl();
        this.businessTorviDexUrl = environmentUrls.getBusinessOwnershipUrl();
        this.sessionRepository = sessionRepository;
    }

    /**
     * Resets PriviTor state for the user's uuid, then tries to clear the encrypted master key by
     * key id; null ids go through nullToEmptyString first. The key id and trusted token are
     * dropped from the session only when clearing succeeds, so after a failure the session keeps
     * them.
     */
    private void deleteKeystoreKeys() {
        keyManager.resetPriviTorState(StringExtensionsKt.nullToEmptyString(session.getUuid()));
        if (keyManager.clearEncryptedMasterKey(StringExtensionsKt.nullToEmptyString(session.getPriviTorKeyId()))) {
            session.setPriviTorKeyId(null);
            session.setPriviTorTrustedToken(null);
            Logger2.info("Successfully deleted keys from AndroidKeystore");
        } else {
            Logger2.d("Failed to delete keys");
        }
    }

    /**
     * A null state does nothing. nova-session-id is put first, so a same-named entry from
     * getHeaders() replaces it. The map is built even when the view has detached, but navigation
     * happens only while it is attached.
     */
    private void navigateWithSession(KeplerState state) {
        if (state != null) {
            // prepare() runs before navigateTo, which is handed the headers read from sessionRepository.
            sessionRepository.setAuthCookie();
            Map<String, String> headers = new HashMap<>();
            headers.put("nova-session-id", session.getSessionId());
            headers.putAll(sessionRepository.getHeaders());

            ifViewAttached(() -> navigateTo(state, headers));
        }
    }

    private void showHome() {
        view.hideLoading();
    }

    private void showSettings() {
        view.showLoader();
    }

    /**
     * Returns Unit.INSTANCE so it can be the result of the lambda that loadData passes to
     * loadSettings.
     */
    private Unit showLaunchScreen() {
        ifViewAttached(() -> showSettings());
        return Unit.INSTANCE;
    }

    /**
     * The response is not inspected: any successful emission from deactivate() leads here. It
     * declares throws Exception so it can be called from the subscribe lambda.
     */
    private void onDeactivateResponse(Response response) throws Exception {
        // Eligibility is cleared before key deletion. A later deactivatePriviTor call therefore fails
        // the REGISTERED check even if deleting the keys failed.
        keyManager.setEligibility(null);
        deleteKeystoreKeys();
    }

    private void navigateTo(KeplerState state, Map<String, String> headers) {
        view.navigateWithParams(
                buildPath(state),
                headers
        );
    }

    private void showNoNetwork() {
        view.showRetry();
    }

    @SuppressLint("CheckResult")
    public void deactivatePriviTor() {
        // Only REGISTERED eligibility starts deactivation. Any other value, including the null
        // left by an earlier success, returns silently.
        if (keyManager.getEligibility() == TfaState.REGISTERED) {
            if (networkMonitor.isConnected()) {
                // The request runs on the io scheduler and its result is handled on the main
                // thread. Errors only go to Logger2.e, leaving eligibility and keys as they were.
                priviTorService.deactivate()
                        .subscribeOn(AppSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(response -> onDeactivateResponse(response), Logger2::e);
            } else {
                Logger2.d("Failed to deactivate Two SV due to no network connection");
            }

        }
    }

    /**
     * Each override is an identity check against a KeplerState singleton, gated by a feature flag,
     * and the retail and business URLs share isTorviDexEnabled. Otherwise the result is basePath,
     * a slash and state.getPath(): with basePath B and path p this gives B/p, and RenriRia with
     * its flag off takes the same form.
     */
    @VisibleForTesting
    String buildPath(KeplerState state) {
        if (state == KeplerState.RenriRia.INSTANCE && featureFlags.isRenriRiaEnabled()) {
            return renriRiaUrl;
        }

        if (state == KeplerState.RetailTorviDex.INSTANCE && featureFlags.isTorviDexEnabled()) {
            return retailTorviDexUrl;
        }

        if (state == KeplerState.BusinessTorviDex.INSTANCE && featureFlags.isTorviDexEnabled()) {
            return businessTorviDexUrl;
        }
        return basePath + "/" + state.getPath();
    }

    @SuppressLint("CheckResult")
    public void navigate(KeplerState state) {
        // Connectivity is checked once per call: offline shows the retry state, and online goes
        // through navigateWithSession.
        if(!networkMonitor.isConnected()) {
            ifViewAttached(() -> showNoNetwork());
        } else {
            navigateWithSession(state);
        }

    }

    public void clearSession() {
        session.logout();
        session.removeCurrentUser();
    }

    public void onSessionIdReceived(String sessionId) {
        // The session id is stored before the view hides its spinner.
        sessionRepository.storeSession(sessionId, session.getWebTrackId());
        ifViewAttached(() -> showHome());
    }

    public void loadData() {
        // loadSettings receives the settings client and a callback that shows the loader through
        // showLaunchScreen.
        loadSettings(this.networkApi, () -> showLaunchScreen());
    }
}
