package navigation

import androidx.navigation.NavDirections
import app.navigation3.FlowFragment
import app.navigator.destination.PriviTorFlowAction

/** A fragment's navigation to a target, in the call form the screens use. */
fun navigateTo(fragment: FlowFragment, target: PriviTorFlowAction, directions: NavDirections? = null) =
    fragment.navigateTo(target, directions)

/** Back to a root target (FlowNavigator pops to it when it is on the back stack). */
fun navigateToRoot(fragment: FlowFragment, target: PriviTorFlowAction) = fragment.navigateTo(target)
