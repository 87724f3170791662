/*
 * Holds a public key in JWK form as it comes in JSON: algorithm, key type, usage, unique id,
 * modulus and exponent, each kept as a string exactly as sent.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;

public class PublicKeyJwk {
    @SerializedName("algorithm")
    private String algorithm;
    @SerializedName("exponent")
    private String exponent;
    @SerializedName("key_type")
    private String keyType;
    @SerializedName("modulus")
    private String modulus;
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("usage")
    private String usage;

}
