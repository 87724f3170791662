/*
 * Callbacks that WebBridge invokes for navigation, page events, server requests, and session end
 * or error coming from the web page.
 */
package app.webbridge;

import java.util.HashMap;

import org.json.JSONObject;

public interface BridgeListener {

    void onSessionEnded(String errorCode, String errorMessage);

    void onTeaserClick(HashMap<String, Object> values);

    void onDataEvent(JSONObject values);

    void onSessionError(String errorCode, String errorMessage);

    void onNavigate(JSONObject jsonObject);

    void onRequest(String pServer, String requestPath);


}
