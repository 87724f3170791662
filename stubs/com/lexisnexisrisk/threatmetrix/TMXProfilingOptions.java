// Stand-in for the device-profiling SDK (ThreatMetrix; not served by any registry): one profiling
// request's options.
package com.lexisnexisrisk.threatmetrix;

public final class TMXProfilingOptions {
    String sessionId;

    public TMXProfilingOptions setSessionID(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
