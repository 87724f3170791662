/*
 * Maps onboarding anchor names to the navigation graph or view ids they point at.
 */
package onboarding

import androidx.annotation.IdRes
import com.mivaria.banking.R

enum class NavAnchorTab(val anchorName: String, @IdRes val id: Int) {
    HOME_TAB("home_tab", R.id.home_graph),
    MOVE_MONEY_TAB("move_money_tab", R.id.move_money_graph),
    ADVICE_PLUS_TAB("adviceplus_tab", R.id.advice_graph),
    SCENE_PLUS_TAB("sceneplus_tab", R.id.scene_graph),
    MORE_TAB("more_tab", R.id.more_graph),
    UNIVERSAL_SEARCH_ICON("universal_search_icon", R.id.title_bar_right_image);

    companion object {
        /**
         * A null or empty anchor gives null. Any other string gives the matching entry's id, or
         * HOME_TAB's id when none matches, so "foo" resolves to R.id.home_graph.
         */
        fun findTabIdByAnchor(anchorPoint: String?): Int? {
            return if (!anchorPoint.isNullOrEmpty()) {
                entries.find { it.anchorName == anchorPoint }?.id?: HOME_TAB.id
            } else null
        }
    }
}
