/*
 * Carries a reward category's optional light and dark image URLs, title and description for
 * display.
 */
package carousel2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RewardCategoryUiModel(
    private val key: String?,
    val imageUrl: String?,
    val imageDarkUrl: String?,
    val title: String?,
    val description: String?
) {
    /**
     * The private key can be read only through this string.
     */
    override fun toString(): String =
        "ScenePlusRewardCategoryUiModel(key=$key, imageUrl=$imageUrl, imageDarkUrl=$imageDarkUrl, title=$title, description=$description)"
}
