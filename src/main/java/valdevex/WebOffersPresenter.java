/*
 * Drives a web view screen that shows campaign and offer pages served from the environment's base
 * URL. openOffers and openCampaign check connectivity, build a URL, fetch a session token on an
 * I/O thread and, back on the main thread, load the URL with bearer and channel headers, using an
 * empty token if the fetch fails. fetchPage downloads a document with the referer's cookies and
 * passes its bytes to the view. The URL checks decide whether a link belongs to this site, and the
 * remaining public methods forward events to PigeonAnalytics or queue view calls through
 * runOnView.
 */
package valdevex;

import android.annotation.SuppressLint;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.auth2.AccessTokenResponse;

import app.campaigns.CampaignRewardsRepository;

import app.environment.EnvironmentUrls;

import app.device.DeviceInfo;

import app.network.ConnectivityChecker;

import app.ui2.BasePresenter2;
import app.ui2.LifecycleObserver;

import app.webview.WebViewUtils;

import auth.SessionService;

import auth.oauth.OAuthStateManager;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class WebOffersPresenter extends BasePresenter2<WebOffersView> {
  /**
   * The base URL, its prefix and the home URL are copied from EnvironmentUrls once in the
   * constructor and never reread.
   */
  private final String baseUrl;
  private OAuthStateManager session;
  private ConnectivityChecker connectivity;
  private final SessionService api;
  private final CampaignRewardsRepository accountService;
  private DeviceInfo tracker;
  private CookieManager cookieManager;
  private String baseUrlPrefix;
  private PigeonAnalytics navigator;
  private final WebViewUtils httpClient;
  private String homeUrl;

  public WebOffersPresenter(
      EnvironmentUrls environmentUrls, OAuthStateManager session,
      ConnectivityChecker connectivity, SessionService api,
      CampaignRewardsRepository accountService, DeviceInfo tracker,
      CookieManager cookieManager, LifecycleObserver lifecycleObserver,
      PigeonAnalytics navigator, WebViewUtils httpClient) {
    super(lifecycleObserver, httpClient);
    this.baseUrl = environmentUrls.getBaseUrl();
    this.session = session;
    this.connectivity = connectivity;
    this.api = api;
    this.accountService = accountService;
    this.tracker = tracker;
    this.cookieManager = cookieManager;
    this.baseUrlPrefix = environmentUrls.getBaseUrlPrefix();
    this.navigator = navigator;
    this.httpClient = httpClient;
    this.homeUrl = environmentUrls.getHomeUrl();
  }

  // Default web headers plus the bearer token and channel identification.
  private Map<String, String> buildHeaders(boolean auth, String token) {
    // The auth cookie is set before the default headers are built; the three puts that follow
    // replace any same-named default entries, so these values always win.
    httpClient.setAuthCookie();
    Map<String, String> headers = httpClient.buildHeaders(false, auth);
    headers.put("Authorization", "Bearer " + token);
    headers.put("x-channel-id", "Mobile");
    headers.put("x-application", "N2");
    return headers;
  }

  private void hideProgress() {
    view.hideProgressView();
  }

  private void dismissDialog() {
    view.dismissDialog();
  }

  private void handleResponse(String url, Response response) throws Exception {
    handleBody(response, url);
  }

  /**
   * The action must equal a constant's name() exactly, case included, so a lower-case spelling of
   * a constant does not match.
   */
  private static boolean matchesAction(String action, OrbCampaign orbCampaign) {
    return orbCampaign.name().equals(action);
  }

  private void sendRequest(HttpUrl.Builder url, boolean fromOffers, AccessTokenResponse response) {
    view.loadUrl(url.build().toString(), buildHeaders(fromOffers, response.getAccessToken()));
  }

  private void sendRequestAsync(HttpUrl.Builder url, boolean fromOffers,
      AccessTokenResponse response) throws Exception {
    runOnView(() -> sendRequest(url, fromOffers, response));
  }

  private void sendWithoutAuth(HttpUrl.Builder url, boolean fromOffers) {
    view.loadUrl(url.build().toString(), buildHeaders(fromOffers, ""));
  }

  // Without a token the page is still loaded, just with an empty bearer.
  private void onRequestError(HttpUrl.Builder url, boolean fromOffers, Throwable error)
      throws Exception {
    Timber.e(error);
    runOnView(() -> sendWithoutAuth(url, fromOffers));
  }

  private void showEmptyStateOnError() {
    view.showEmptyState();
  }

  private void showEmptyStateOffline() {
    view.showEmptyState();
  }

  private void evaluateScript(String script, Map<String, String> data) {
    view.evaluateJs(script, data);
  }

  private void hideCampaigns() {
    view.hideCampaignList();
  }

  private void showErrorMessage() {
    view.showError();
  }

  private void showRetryPrompt() {
    view.showGenericError();
  }

  private void hideSpinner() {
    view.showError();
  }

  private void showBody(byte[] body, String url) {
    view.showContent(body, url);
  }

  private void dismissErrorView() {
    view.dismissDialog();
  }

  @SuppressLint("CheckResult")
  private void loadOffers(HttpUrl.Builder url, boolean fromOffers) {
    // The token request runs on the I/O scheduler and both callbacks run on the main thread;
    // success loads the page with the access token, failure goes to onRequestError, so the page is
    // loaded either way.
    api
        .getSessionToken(session.getSessionId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> sendRequestAsync(url, fromOffers, response),
            error -> onRequestError(url, fromOffers, error));
  }

  /**
   * Both the error view and the generic retry prompt are queued, in that order.
   */
  private void onFatalError(Throwable error) {
    Timber.e(error);
    runOnView(() -> showErrorMessage());
    runOnView(() -> showRetryPrompt());
  }

  private void handleBody(@NonNull Response<ResponseBody> response, String url) throws IOException {
    // The hideSpinner call, which calls view.showError, is queued first; the body is then read
    // fully into memory and shown with its URL, and a null body leaves only that first call.
    runOnView(() -> hideSpinner());
    ResponseBody body = response.body();
    if (body != null) {
      byte[] bytes = body.bytes();
      runOnView(() -> showBody(bytes, url));
    }
  }

  public void saveUniqueUser() {
    // Writes UniqueUser=<web track id> for the base URL; flush() pushes the cookie store to
    // persistent storage so the value outlives the process.
    cookieManager.setCookie(baseUrl, "UniqueUser=" + session.getWebTrackId());
    cookieManager.flush();
  }

  public void refreshView() {
    runOnView(() -> hideProgress());
  }

  @SuppressLint("CheckResult")
  public void fetchPage(String url, Map<String, String> headers) {
    // Referer is null when the headers have none; the cookies sent are those stored for the
    // referer, read from the global CookieManager rather than the injected one.
    String referer = headers.get("Referer");
    runOnView(() -> dismissDialog());
    accountService
        .fetchPdfDocument(url, referer, CookieManager.getInstance().getCookie(referer))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> handleResponse(url, response), error -> onFatalError(error));
  }

  @VisibleForTesting
  public boolean isInternalUrl(String url) {
    return url != null && url.startsWith(baseUrlPrefix);
  }

  @VisibleForTesting
  public boolean isSameHost(String url) {
    // Only hosts are compared, so scheme, port and path are ignored; a malformed URL, or one with
    // no host (getHost() returns null and equals throws), lands in the catch and gives false.
    try {
      URI requestUri = new URI(url);
      URI homeUri = new URI(homeUrl);
      return requestUri.getHost().equals(homeUri.getHost());
    } catch (Exception ex) {
      return false;
    }
  }

  public boolean isKnownAction(String action) {
    if (action == null) {
      return false;
    }
    return Arrays.stream(OrbCampaign.values())
        .anyMatch(orbCampaign -> matchesAction(action, orbCampaign));
  }

  public void openCampaign(String campaignId, String messageId) {
    // Offline shows only the empty state; online with a null campaign or message id does nothing
    // at all.
    if (!connectivity.isConnected()) {
      runOnView(() -> showEmptyStateOnError());
    } else if (campaignId != null && messageId != null) {
      // Gives baseUrl/campaigns/{campaignId}?message_id={messageId}; addPathSegment
      // percent-encodes the id, so a slash in it stays inside one segment, and false reaches
      // buildHeaders as its auth flag.
      HttpUrl.Builder url = HttpUrl.parse(baseUrl).newBuilder()
          .addPathSegment("campaigns")
          .addPathSegment(campaignId)
          .addQueryParameter("message_id", messageId);
      loadOffers(url, false);
    }
  }

  public void openOffers() {
    if (!connectivity.isConnected()) {
      runOnView(() -> showEmptyStateOffline());
    } else {
      // Asks for up to 100 items for the accounts page, tagged with OS version, app version and
      // device model from DeviceInfo; true reaches buildHeaders as its auth flag.
      HttpUrl.Builder url = HttpUrl.parse(baseUrl).newBuilder()
          .addPathSegment("campaigns")
          .addQueryParameter("page", "accounts")
          .addQueryParameter("container", "offers-and-programs")
          .addQueryParameter("limit", "100")
          .addQueryParameter("platform", "android")
          .addQueryParameter("application", "nova")
          .addQueryParameter("os_version", tracker.getOsVersion())
          .addQueryParameter("app_version", tracker.getAppVersion())
          .addQueryParameter("device_model", tracker.getDeviceModel());
      loadOffers(url, true);
    }
  }

  public void runScript(String script, Map<String, String> data) {
    runOnView(() -> evaluateScript(script, data));
  }

  public void hideCampaignsView() {
    runOnView(() -> hideCampaigns());
  }

  public void pauseSession() {
    // This and the tracking methods below only forward to PigeonAnalytics; the presenter keeps no
    // state for these events.
    navigator.onAppDownClose();
  }

  public void reloadContent() {
    runOnView(() -> dismissErrorView());
  }

  public void setTrackingId(@Nullable String id) {
    navigator.onRiskProfileClose(id);
  }

  public void setCampaignId(String id) {
    navigator.onSoftInterceptClose(id);
  }

  public void clearTracking() {
    navigator.onLeaveModalNoContinue();
  }

  public void resumeTracking() {
    navigator.onLeaveModalYesLeave();
  }

  public void startTracking() {
    navigator.onAppDownShown();
  }

  public void stopTracking() {
    navigator.onLeaveModalShown();
  }

  public boolean isOwnUrl(String url) {
    // The prefix test runs first, so URI parsing happens only when it fails.
    return isInternalUrl(url) || isSameHost(url);
  }

  /** The web view's data goes when the screen stops. */
  public void releaseWebView(android.webkit.WebView webView) {
    httpClient.clearWebViewData(webView);
  }

  /** A page is showing: the spinner goes. */
  public void onPageCommitted() {
    runOnView(() -> hideSpinner());
  }

  public void clearSession() {
    // The cache is cleared before the fetch is started; neither call's result is used here.
    accountService.clearCampaignCache();
    accountService.fetchCampaigns();
  }
}
