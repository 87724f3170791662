/*
 * Holds a Gson-mapped navigation action: a target name and a LinkPayload, with actionType kept
 * private and shown only by toString. Every field is nullable because any key may be missing from
 * the JSON.
 */
package persona.insights

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class NavigationAction(
    @SerializedName("actionType") private val actionType: String?,
    @SerializedName("navigateTarget") val navigateTarget: String?,
    @SerializedName("payload") val payload: LinkPayload?
) {
    override fun toString(): String =
        "Data(actionType=$actionType, navigateTarget=$navigateTarget, payload=$payload)"
}
