// Stand-in for the device-profiling SDK (ThreatMetrix; not served by any registry): a profiling
// request's result.
package com.lexisnexisrisk.threatmetrix;

public final class TMXProfilingHandle {
    private TMXProfilingHandle() {
    }

    public static final class Result {
        private final TMXStatusCode status;
        private final String sessionId;

        Result(TMXStatusCode status, String sessionId) {
            this.status = status;
            this.sessionId = sessionId;
        }

        public TMXStatusCode getStatus() {
            return status;
        }

        public String getSessionID() {
            return sessionId;
        }
    }

    public interface EndNotifier {
        void complete(Result result);
    }
}
