/*
 * Activity that titles itself "crash" when created, and that can wipe the "state" preferences.
 */
package com.zenrivik.controllers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

public class CrashHandler extends Activity {
    public static final String TAG = "CrashHandler";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("crash");
    }

    /**
     * commit writes synchronously, and its boolean result is ignored.
     */
    void clearState() {
        SharedPreferences prefs = getSharedPreferences("state", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
