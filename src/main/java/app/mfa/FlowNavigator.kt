/*
 * Runs navigation for PriviTorFlowAction values on a NavController. navigate first builds
 * NavOptions from the action: the animation, and for root actions a pop up to a root destination
 * with state saved and restored. It then either pops back to an entry already on the stack or
 * navigates, using explicit directions, the action's own directions, or its bare action id, in
 * that order of preference. navController resolves the controller lazily from the activity's
 * nav_host_fragment, so the first read must happen after that fragment exists, or the cast fails.
 */
package app.mfa

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import app.navigation3.NavAnimation
import app.navigator.destination.NavigationTarget
import app.navigator.destination.PriviTorFlowAction
import app.log.Logger2
import com.mivaria.banking.R.ResourceIds

internal object FlowNavigator {

    /**
     * Each call makes a new Lazy, which looks up the fragment on its first read and caches the
     * controller from then on.
     */
    fun navController(activity: AppCompatActivity) =
        lazy {
            val navHostFragment = activity.supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment
            navHostFragment.navController
        }

    /**
     * NavigationTarget actions (the bottom tabs') pop up to their root's start, home, as a tab chosen does, and every
     * other action uses default_root.
     */
    private fun PriviTorFlowAction.rootDestinationId(navController: NavController): Int {
        return if (this is NavigationTarget) {
            navController.graph.findStartDestination().id
        } else {
            ResourceIds.default_root
        }
    }

    /**
     * getBackStackEntry throws IllegalArgumentException when no entry has this id, and the catch
     * turns that into false.
     */
    private fun NavController.isOnBackStack(@IdRes id: Int): Boolean {
        return try {
            this.getBackStackEntry(id)
            true
        } catch (e: IllegalArgumentException) {
            Logger2.d("isOnBackStack $e")
            false
        }
    }

    private fun PriviTorFlowAction.buildNavOptions(
        navController: NavController,
        transition: NavAnimation,
    ): NavOptions {
        return NavOptions.Builder().apply {
            val transitionAnim = if (this@buildNavOptions.getTransition() == transition) {
                this@buildNavOptions.getTransition()
            } else {
                transition
            }
            // With NONE, none of the four animations is set, so the navigation library's defaults
            // apply.
            if (transitionAnim != NavAnimation.NONE) {
                setEnterAnim(transitionAnim.enter)
                setExitAnim(transitionAnim.exit)
                setPopEnterAnim(transitionAnim.popEnter)
                setPopExitAnim(transitionAnim.popExit)
            }
            // Root flows clear the stack up to the root destination and keep its saved state.
            if (this@buildNavOptions.isRoot()) {
                // inclusive=false keeps the root itself on the stack, and saveState=true saves the
                // popped entries so that setRestoreState can bring them back later. For a
                // NavigationTarget, the root is the graph's start destination.
                setPopUpTo(rootDestinationId(navController), false, true)
                setRestoreState(true)
            }
        }.build()
    }

    fun navigate(
        navController: NavController,
        flowState: PriviTorFlowAction,
        directions: NavDirections? = null,
        animation: NavAnimation = flowState.getTransition(),
    ) {
        // The options are built before the branch, but the pop-back path below does not use them.
        val navOptions = flowState.buildNavOptions(navController, animation)
        // Directions passed in take precedence over the ones the action supplies.
        val navDirections = directions ?: flowState.getDirections()
        try {
            // A root destination already on the back stack is popped back to instead of opened again.
            if (flowState.isRoot() && navController.isOnBackStack(flowState.getDestinationId())) {
                popBackStackTo(navController, flowState)
            } else if (navDirections != null) {
                navController.navigate(navDirections, navOptions)
            } else {
                // The last fallback navigates by raw action id and passes no arguments.
                navController.navigate(flowState.actionId, null, navOptions)
            }
        } catch (e: IllegalArgumentException) {
            // NavController.navigate throws IllegalArgumentException when the action or
            // destination cannot be reached from the current one. The error is logged and
            // swallowed, so the caller stays where it is.
            Logger2.e(e)
        }
    }

    fun popBackStackTo(navController: NavController, flowState: PriviTorFlowAction, inclusive: Boolean = false) {
        // 0 is never a valid resource id, so nothing is popped for it. The Boolean result of
        // popBackStack is ignored.
        if (flowState.getDestinationId() != 0) {
            navController.popBackStack(flowState.getDestinationId(), inclusive)
        } else {
            Logger2.d("Invalid destination Id")
        }
    }

    // The form PreAuthActivity calls: with(FlowNavigator) { navController.navigateTo(route, directions) }.
    fun NavController.navigateTo(flowState: PriviTorFlowAction, directions: NavDirections? = null) =
        navigate(this, flowState, directions)
}
