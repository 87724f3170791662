/*
 * Request body with a date, a context and optional insight ids, serialized by Gson under the
 * annotated keys.
 */
package budget.ui

import com.google.gson.annotations.SerializedName

class InsightViewRequest(
    @SerializedName("date") private val date: String,
    @SerializedName("context") private val context: String,
    @SerializedName("insight_ids") private val insightIds: List<String>?
) {
}
