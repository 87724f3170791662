package navigation

import app.mfa.FlowNavigator
import app.navigation3.FlowFragment
import app.navigator.destination.PriviTorFlowAction

/**
 * Leaves the screens opened on top of the graph's start destination, then opens the target from
 * there (a flow's error or exit that should not stack on the screen it left).
 */
fun FlowFragment.popStartDestinationAndNavigate(target: PriviTorFlowAction) {
    val navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
    navController.popBackStack(navController.graph.startDestinationId, false)
    FlowNavigator.navigate(navController, target)
}
