// Stand-in for the insights vendor SDK's web view, which no registry serves: the widget
// (widget.PersoneticsView2) that talvira.bridge.TalviraWebBridge makes for its view. The page's calls
// reach the app's BridgeListener through app.webbridge.WebBridge, added as the page's JavaScript
// interface; it knows its activity and the bridge (getTalvira) that answers the page's server requests.
package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.webbridge.BridgeListener;
import app.webbridge.WebBridge;
import talvira.bridge.TalviraWebBridge;
import widget.PersoneticsView2;

import java.util.HashMap;

public class TalviraWebView extends PersoneticsView2 {

    private final Activity activity;
    private final TalviraWebBridge talvira;

    @SuppressLint("JavascriptInterface")
    public TalviraWebView(Activity activity, BridgeListener listener, HashMap<String, Object> arguments,
                          TalviraWebBridge talvira) {
        super(activity, arguments);
        this.activity = activity;
        this.talvira = talvira;
        addJavascriptInterface(new WebBridge(this, listener), "WebBridge");
    }

    public Activity getActivity() {
        return activity;
    }

    public TalviraWebBridge getTalvira() {
        return talvira;
    }
}
