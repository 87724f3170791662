/*
 * Holds one offer image's url from JSON; null when the key is missing.
 */
package app.offer.model

import com.google.gson.annotations.SerializedName

data class OfferImage(
    @SerializedName("url")
    val url: String?,
)
