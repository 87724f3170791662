/*
 * Gson model whose one field is read from "call_to_action" and is null when absent.
 */
package content.model

import com.google.gson.annotations.SerializedName

class ContentBlock {
    @SerializedName("call_to_action")
    val callToAction: CallToActionItem? = null
}
