/*
 * Top-level Gson wrapper whose "data" key holds a NavigationAction, alongside a private
 * requestString.
 */
package persona.insights

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class TalviraNavigation(
    @SerializedName("data") val data: NavigationAction?,
    @SerializedName("requestString") private val requestString: String?
)
