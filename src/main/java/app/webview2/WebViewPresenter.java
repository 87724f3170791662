/*
 * Presenter for a web view screen. When offline, onNavigate has the view reload; otherwise it sets
 * the auth cookie and loads a URL with headers. An empty URL falls back to one built from the
 * environment base URL, a SHA-256 hex of the session id and the locale. The other public methods
 * forward page events and form posts to the view through runOnView, or end the login session.
 */
package app.webview2;

import android.annotation.SuppressLint;

import app.config3.FeatureFlags;
import app.environment.EnvironmentUrls;
import app.more.MoreAnalytics;
import app.network.ConnectivityChecker;
import app.ui2.BasePresenter2;
import app.ui2.LifecycleObserver;
import app.webview.WebViewUtils;

import auth.oauth.OAuthStateManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

public class WebViewPresenter extends BasePresenter2<WebViewContract>  {

    private final String baseUrl;
    private OAuthStateManager settings;
    private ConnectivityChecker connectivity;
    private FeatureFlags tracker;
    private final WebViewUtils resources;
    private final MoreAnalytics cookies;

    public WebViewPresenter(OAuthStateManager settings, EnvironmentUrls environmentUrls, ConnectivityChecker connectivity, FeatureFlags tracker, WebViewUtils resources, MoreAnalytics cookies, LifecycleObserver loader) {
        super(loader, resources);
        this.settings = settings;
        baseUrl = environmentUrls.getPossibleNowUrl();
        this.connectivity = connectivity;
        this.tracker = tracker;
        this.cookies = cookies;
        this.resources = resources;
    }

    private String sessionHash() {
        return sha256Hex(settings.getSessionId());
    }

    private String localeId() {
        Locale currentLocale = Locale.getDefault();
        // Any tag containing fr-CA maps to fr_CA, and everything else maps to en_CA: fr-CA gives
        // fr_CA, while fr-FR and en-US both give en_CA.
        return currentLocale.toLanguageTag().contains("fr-CA") ? "fr_CA" : "en_CA";
    }

    private void openUrl(String url) {
        resources.setAuthCookie();
        runOnView(() -> showUrl(url));
    }

    private void refresh() {
        view.refresh();
    }

    private void showUrl(String url) {
        url = url == null || url.isEmpty() ? buildUrl() : url;
        view.loadUrlWithHeaders(url, resources.getHeaders());
    }

    private void showLoading() {
        view.close();
    }

    private void showError() {
        view.reload();
    }

    private void postData(String url, Map params) {
        view.loadUrl(url, params);
    }

    private String buildUrl() {
        // The session hash is the Event_ID value and the locale code is appended last; if hashing
        // returns null, string concatenation inserts the text null in its place.
        return baseUrl + "pgcd=PCCust_BNSR&Event_ID=" + sessionHash() + "&Launch_Src=examplebank://app.example/close&SOURCE_APP_ID=N2&SOURCE_CHANNEL_ID=Mobile&SOURCE_ID=Digital_UI&SOURCE_TRANSIT=0000&locale_id=" + localeId();
    }

    // Returns null when the digest cannot be computed.
    public static String sha256Hex(String base) {
        try{
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            digest.reset();
            // getBytes() uses the platform default charset, so the hash of a non-ASCII session id
            // depends on it. A null base throws here, and the outer catch turns that into a null
            // result.
            byte[] hash = digest.digest(base.getBytes());
            return toHex(hash);
        }
        catch(Exception ex){
           return null;
        }
    }

    private static String toHex(byte [] hash) {
        StringBuilder hexString = new StringBuilder(2 * hash.length);
        for (byte aHash : hash) {
            // Masking with 0xFF stops negative bytes from sign extending, and %02x pads to two
            // digits: byte -1 becomes ff and byte 10 becomes 0a, so a 32-byte SHA-256 digest
            // yields 64 characters.
            String hex = String.format("%02x", 0xFF & aHash);
            hexString.append(hex);
        }
        return hexString.toString();
    }

  @SuppressLint("CheckResult")
  public void onNavigate(String url) {
      if(!connectivity.isConnected()){
          runOnView(() -> showError());
      }else{
          openUrl(url);
      }
  }

  public void postUrl(String url, Map<String, String> params) {
    runOnView(() -> postData(url, params));
  }

  public void clearSession() {
    settings.logout();
    settings.removeCurrentUser();
  }

  public void clearCookies() {
    cookies.trackEmailPreferencesError();
  }

  public void onPageLoaded() {
    runOnView(() -> showLoading());
  }

  public void onLoad() {
    runOnView(() -> refresh());
  }
}
