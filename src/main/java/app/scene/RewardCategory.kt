/*
 * A titled group of reward cards; the title may be null.
 */
package app.scene

import com.google.gson.annotations.SerializedName

data class RewardCategory(
    @SerializedName("title") val title: String?,
    @SerializedName("cards") val cards: List<RewardCategoryCard>
)
