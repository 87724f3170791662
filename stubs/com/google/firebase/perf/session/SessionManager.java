// Stand-in for Firebase Performance Monitoring's SessionManager (firebase-perf, not served by Maven
// Central): the process-wide instance the app's perf module hands on; it holds nothing.
package com.google.firebase.perf.session;

public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
