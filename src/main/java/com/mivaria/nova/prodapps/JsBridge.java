/*
 * Hands each string that page JavaScript passes to execute, through the @JavascriptInterface entry
 * point, straight to the listener given at construction.
 */
package com.mivaria.nova.prodapps;

import android.webkit.JavascriptInterface;

public class JsBridge {

    private ExecuteListener listener;

    JsBridge(ExecuteListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void execute(String todo) {
        listener.onExecute(todo);
    }

    public interface ExecuteListener {
        void onExecute(String function);
    }
}
