// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf, not served by Maven
// Central): a named trace that is started and stopped; nothing is measured or sent.
package com.google.firebase.perf.metrics;

public class Trace {

    public Trace(String name) {
    }

    public void start() {
    }

    public void stop() {
    }
}
