/*
 * Gson model holding one RewardCategory and one SceneCard from JSON.
 */
package app.scene

import com.google.gson.annotations.SerializedName

data class CardCollection(
    @SerializedName("rewards_categories") val rewardsCategories: RewardCategory,
    @SerializedName("scene_cards") val sceneCards: SceneCard
)
