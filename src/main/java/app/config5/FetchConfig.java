/*
 * Holds two fetch settings in seconds, a connection timeout and a minimum interval between
 * fetches, set once through Builder. The builder starts at 60 seconds and at the library's default
 * interval. Both setters accept zero or more and throw IllegalArgumentException on a negative
 * value, which leaves the earlier value in place.
 */
package app.config5;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FetchConfig {
    private final long fetchTimeout;
    private final long minimumFetchInterval;

    public static class Builder {
        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        @NonNull
        public Builder setFetchTimeout(long timeoutInSeconds) throws IllegalArgumentException {
            // Zero passes the check; -1 throws before the field is touched.
            if (timeoutInSeconds < 0) {
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[]{Long.valueOf(timeoutInSeconds)}));
            }
            this.fetchTimeout = timeoutInSeconds;
            return this;
        }

        @NonNull
        public Builder setMinimumFetchInterval(long intervalInSeconds) {
            if (intervalInSeconds >= 0) {
                this.minimumFetchInterval = intervalInSeconds;
                return this;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Minimum interval between fetches has to be a non-negative number. ");
            sb.append(intervalInSeconds);
            sb.append(" is an invalid argument");
            throw new IllegalArgumentException(sb.toString());
        }

        @NonNull
        public FetchConfig build() {
            return new FetchConfig(this);
        }
    }

    /**
     * Copies both values, so changing the builder afterwards leaves an already built config as it
     * was.
     */
    private FetchConfig(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }
}
