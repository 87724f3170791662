/*
 * Gson-mapped campaign with an optional content block from the "content" key.
 */
package content.model

import app.promotions.model.Campaign
import com.google.gson.annotations.SerializedName

class ContentSection : Campaign() {
    @SerializedName("content")
    val content: ContentBlock? = null
}
