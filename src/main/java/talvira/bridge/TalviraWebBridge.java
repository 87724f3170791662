/*
 * Bridge between native code and a TalviraWebView page. createView must run first: it adjusts the
 * options map, builds the web view with this bridge and wraps it in a TalviraView.
 * respondToRequest then delivers a server response by calling handlePServerResponse through a
 * javascript: URL, and registerRequest keeps web views keyed by request name.
 */
package talvira.bridge;

import android.app.Activity;
import android.util.Base64;

import app.log.Logger2;
import app.webbridge.BridgeListener;
import app.webbridge.ResourceSettings;

import com.talvira.module.Views.TalviraView;

import app.webview.TalviraWebView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class TalviraWebBridge {
    private String debugMode = "";
    private String responseText = "";
    private String pendingScript = "";
    private Logger2.LogSink logger = null;

    private ResourceSettings settings = null;

    private BridgeListener config = null;
    private Map<String, TalviraWebView> requestHandlers = null;
    private TalviraWebView webView = null;

    public TalviraWebBridge(BridgeListener builder) {
        logger = Logger2.forClass(TalviraWebBridge.class);
        config = builder;
        requestHandlers = new HashMap<>();
    }

    /**
     * Passes a server response, Base64-encoded, to the page's JS bridge.
     */
    public void respondToRequest(String text, String requestId) {
        logger.debug("handlePServerResponse, request id: " + requestId);
        // Stays empty if UTF-8 encoding fails, so the page then receives an empty string.
        byte[] bytes = new byte[0];
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64 with NO_WRAP keeps the payload on one line with no quote characters, so it fits
        // inside the single-quoted JS argument; the text "hi" becomes aGk=.
        String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        logger.debug("handlePServerResponse JSBridge->handlePServerResponse invoked, request id: " + requestId);
        final String script = "javascript:talvira.getJSBridge().handlePServerResponse('" + base64 + "','" + requestId + "');";
        pendingScript = script;
        // post queues loadUrl on the view's thread, so this method can be called from other
        // threads; webView is null until createView has run.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });

    }

    public void registerRequest(String request, TalviraWebView callback) {
        // A second registration under the same request replaces the earlier view.
        requestHandlers.put(request, callback);
        logger.debug("Request register: " + request);
    }

    /**
     * @param data options for the web view; a "debugMode" entry switches logging
     * @return the view that hosts the web view
     */
    public TalviraView createView(Activity activity,  HashMap<String, Object> data) {

        if (data.containsKey("debugMode")) {
            Logger2.setEnabled(data.get("debugMode").toString());
        }
        // These writes change the caller's map and overwrite any existing channel or deviceType
        // values.
        data.put("channel", "android");
        data.put("deviceType", "android");
        // Replaces any previous web view, so later responses go to the newest one.
        webView = new TalviraWebView(activity,  config, data, this);
        return   new TalviraView(activity, webView);
    }
}
