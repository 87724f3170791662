// Stand-in for the device-profiling SDK (ThreatMetrix; not served by any registry). No profiling
// server is reachable, so a request completes at once: OK for a session of an initialised
// organisation, not yet profiled for a request without a session id, an internal error when the
// SDK was never initialised.
package com.lexisnexisrisk.threatmetrix;

public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();
    private TMXConfig config;

    private TMXProfiling() {
    }

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public void profile(TMXProfilingOptions options, TMXProfilingHandle.EndNotifier notifier) {
        TMXStatusCode status;
        if (config == null || config.orgId == null || config.orgId.isEmpty()) {
            status = TMXStatusCode.TMX_Internal_Error;
        } else if (options.sessionId == null || options.sessionId.isEmpty()) {
            status = TMXStatusCode.TMX_NotYet;
        } else {
            status = TMXStatusCode.TMX_OK;
        }
        notifier.complete(new TMXProfilingHandle.Result(status, options.sessionId));
    }
}
