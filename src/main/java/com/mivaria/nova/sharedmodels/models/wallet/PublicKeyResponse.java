/*
 * Unwraps a public key reply whose data object carries the key both as a JWK and as a hex string.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;

public class PublicKeyResponse {
    @SerializedName("data")
    private PublicKeyData data;

    /**
     * Returns null when data is absent or when it lacks hex_string.
     */
    public String getHexString() {
        return data != null ? data.hexString : null;
    }

    public static class PublicKeyData {
        @SerializedName("jwk")
        PublicKeyJwk jwk;
        @SerializedName("hex_string")
        String hexString;
    }
}
