/*
 * Holds Gson-mapped link data for an insight action: an in-app url, two external URL keys and an
 * optional external-link flag.
 */
package persona.insights

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class LinkPayload(
    @SerializedName("url") val url: String?,
    @SerializedName(value="URL") val externalUrl: String?,
    @SerializedName(value="FR-URL") val frenchExternalUrl: String?,
    @SerializedName("externalLink") val externalLink: Boolean?
) {
    override fun toString(): String =
        "Payload(url=$url, externalUrl=$externalUrl, frenchExternalUrl=$frenchExternalUrl, externalLink=$externalLink)"
}
