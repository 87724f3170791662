/*
 * Lists the PIN and 2SV result screens as flow actions. Unlike PriviTorFlowRoute, each entry also
 * holds an animation and getTransition returns it, so these routes slide rather than fade. All
 * five entries are non-root, carry no directions and pass SLIDE explicitly, which matches the
 * defaults.
 */
package app.navigator.destination

import androidx.navigation.NavDirections
import app.mfa.R
import app.navigation3.NavAnimation

/**
 * The animation parameter sits before destinationId, so the positional arguments of each entry
 * follow this order.
 */
enum class PriviTorPinRoute(
    override val actionId: Int,
    private val root: Boolean = false,
    private val defaultDirections: NavDirections? = null,
    private val defaultAnim: NavAnimation = NavAnimation.SLIDE,
    private val destinationId: Int = 0
) : PriviTorFlowAction {
    PIN(
        R.id.action_to_pin,
        false,
        null,
        NavAnimation.SLIDE,
        R.id.destPriviTorPin,
    ),
    PIN_HOLD(
        R.id.action_to_pin_hold,
        false,
        null,
        NavAnimation.SLIDE,
        R.id.destPriviTorPinHold,
    ),
    PIN_SUCCESS(
        R.id.action_to_pin_success,
        false,
        null,
        NavAnimation.SLIDE,
        R.id.destPriviTorPinSuccess,
    ),
    SUCCESS(
        R.id.action_to_two_sv_success,
        false,
        null,
        NavAnimation.SLIDE,
        R.id.destPriviTorSuccess,
    ),
    DECLINE(
        R.id.action_to_two_sv_decline,
        false,
        null,
        NavAnimation.SLIDE,
        R.id.destPriviTorDecline,
    )
    ;

    override fun getDirections(): NavDirections? = defaultDirections

    /**
     * This replaces the interface's FADE default with the entry's own animation, which is SLIDE
     * for every current entry.
     */
    override fun getTransition(): NavAnimation = defaultAnim

    override fun isRoot(): Boolean = root

    override fun getDestinationId(): Int = destinationId
}
