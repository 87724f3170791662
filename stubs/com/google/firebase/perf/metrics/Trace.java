// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf, not served by Maven
// Central): keeps its start and stop times; nothing is sent.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startedAt;
    private long stoppedAt;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        stoppedAt = SystemClock.elapsedRealtime();
    }
}
