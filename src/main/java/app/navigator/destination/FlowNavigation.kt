/*
 * Pairs a navigation target with optional directions, which default to null, and exposes both
 * read-only.
 */
package app.navigator.destination

import androidx.navigation.NavDirections

class FlowNavigation(
    private val flowState: NavigationTarget,
    private val directions: NavDirections? = null
) {
    fun getDirections(): NavDirections? = directions

    fun getFlowState(): NavigationTarget = flowState
}
