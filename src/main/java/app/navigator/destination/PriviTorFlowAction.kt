package app.navigator.destination

import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import app.navigation3.NavAnimation

/**
 * Implemented by PriviTorFlowRoute and PriviTorPinRoute. Only PriviTorPinRoute overrides getTransition, so
 * flow routes use FADE.
 */
interface PriviTorFlowAction {
    /**
     * Generated action ID from navigation graph
     */
    @get:IdRes
    val actionId: Int

    /**
     * Generated destination ID from navigation graph
     */
    @IdRes
    fun getDestinationId(): Int

    fun getDirections(): NavDirections?

    fun getTransition(): NavAnimation = NavAnimation.FADE

    fun isRoot(): Boolean
}
