/*
 * Wraps a JWE string under the JSON name jwe_payload. It can be made directly or through a small
 * fluent builder.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;

public class EncryptedPayload {
    @SerializedName("jwe_payload")
    private String jwePayload;

    public EncryptedPayload(String jwePayload) {
        this.jwePayload = jwePayload;
    }

    public static final class EncryptedPayloadBuilder {
        private String jwePayload;

        public EncryptedPayloadBuilder setJwePayload(String jwePayload) {
            this.jwePayload = jwePayload;
            return this;
        }

        /**
         * Passes on whatever was set. If setJwePayload was never called, the payload is null.
         */
        public EncryptedPayload build() {
            return new EncryptedPayload(jwePayload);
        }
    }
}
