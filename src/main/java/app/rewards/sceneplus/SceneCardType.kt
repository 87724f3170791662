/*
 * Pairs each Scene card display ID with the analytics tag sent for it, and turns an ID back into
 * its tag.
 */
package app.rewards.sceneplus

private const val ID_SCENE_DEBIT_CARD = "scene-debit-card"
private const val VIEW_SCENE_DEBIT_CARDS = "view scene debit cards"
private const val ID_SCENE_CREDIT_CARDS = "scene-credit-cards"
private const val VIEW_SCENE_CREDIT_CARDS = "view scene credit cards"

/**
 * Represents the different Scene card types, their analytic tag and their card display ID.
 */
enum class SceneCardType(val id: String, val analyticsTag: String) {
    SCENE_DEBIT_CARD(ID_SCENE_DEBIT_CARD, VIEW_SCENE_DEBIT_CARDS),
    SCENE_CREDIT_CARDS(ID_SCENE_CREDIT_CARDS, VIEW_SCENE_CREDIT_CARDS);

    companion object {
        /**
         * Exact, case-sensitive match over the constants; "scene-credit-cards" gives "view scene
         * credit cards", and an unknown ID gives null.
         */
        fun findAnalyticsTag(id: String): String? {
            return SceneCardType.values().firstOrNull { it.id == id }?.analyticsTag
        }
    }
}
