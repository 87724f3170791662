/*
 * Exposes methods to JavaScript running in a TalviraWebView and forwards each call to a
 * BridgeListener. Incoming JSON is parsed here, and malformed input is logged rather than reported
 * back to the page. talviraEvent and sessionEnded switch to the activity's UI thread before
 * calling the listener. navigateToPage, sendRequestToPServer and sessionError call the listener on
 * the thread that delivered the JavaScript call. The constructor also makes the web view's
 * background transparent.
 */
package app.webbridge;

import android.graphics.Color;
import android.webkit.JavascriptInterface;

import app.log.Logger2;
import app.webview.TalviraWebView;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridge {

    private TalviraWebView webView;
    private BridgeListener listener;
    private Logger2.LogSink logger = Logger2.forClass(WebBridge.class);

    public WebBridge(TalviraWebView webView, BridgeListener listener) {
        this.webView = webView;
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        this.listener = listener;
    }

    @JavascriptInterface
    public void navigateToPage(String navigateData) {
        // Malformed JSON is logged, and the listener is not called.
        try {
            JSONObject data = new JSONObject(navigateData);
            listener.onNavigate(data);
        } catch (JSONException e) {
            String errorMessage = "Could not parse malformed JSON:" + navigateData;
            logger.error(errorMessage, e);
        }
    }

    @JavascriptInterface
    public void talviraEvent(String jsonEvent) {

        final HashMap<String, Object> values = new HashMap();
        try {
            final JSONObject event = new JSONObject(jsonEvent);
            // Requires a data object. A missing or non-object data field throws JSONException, and
            // nothing is dispatched.
            final JSONObject data = event.getJSONObject("data");
            Iterator<String> it = data.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Every value is stored in its toString() form, so numbers and nested objects
                // reach onTeaserClick as strings.
                values.put(key, data.get(key).toString());
            }

            // If data has no eventType, get returns null and toString() throws
            // NullPointerException. The Throwable branch below logs it.
            final String eventType = values.get("eventType").toString();
            webView.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Unlisted event types are ignored. teaserClick receives the flattened string
                    // map, while the four data events receive the whole parsed event, data wrapper
                    // included.
                    switch (eventType) {
                        case "teaserClick":
                            listener.onTeaserClick(values); break;
                        case "userInformation-accountSelector":
                        case "reporting":
                        case "refreshBudgets":
                        case "refreshInsights":
                            listener.onDataEvent(event); break;
                    }
                }
            });
        } catch (JSONException e) {
            String errorMessage = "Could not parse malformed JSON:" + jsonEvent;
            logger.error(errorMessage, e);
        } catch (Throwable t) {
            String errorMessage = "Could not parse malformed JSON:" + jsonEvent;
            logger.error(errorMessage, t);
        }
    }

    @JavascriptInterface
    public void sendRequestToPServer(String content, String pServer) {
        // The request is registered first. content goes only to the listener, not to registerRequest.
        webView.getTalvira().registerRequest(pServer, this.webView);
        this.listener.onRequest(pServer, content);

    }

    @JavascriptInterface
    public void sessionEnded(final String errorCode, final String errorMessage) {

        // The parameters are final so the Runnable can still read them after this method has
        // returned.
        webView.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                listener.onSessionEnded(errorCode, errorMessage);
           }
        });
    }

    @JavascriptInterface
    public void sessionError(String errorCode, String errorMessage) {
        listener.onSessionError(errorCode, errorMessage);
    }
}
