/*
 * Base fragment that sends all flow navigation through FlowNavigator with this fragment's
 * NavController. The navigate overloads and navigateWithDirections all funnel into navigateTo,
 * whose animation defaults to the flow state's own transition.
 */
package app.navigation3

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.mfa.FlowNavigator
import app.navigator.destination.PriviTorFlowAction

abstract class FlowFragment : Fragment() {

	/**
	 * Lazy, so the lookup waits until first use, when the fragment sits in a navigation host;
	 * findNavController throws if none is found.
	 */
	protected val navController: NavController by lazy {
		findNavController()
	}

	fun navigate(flowState: PriviTorFlowAction) {
		navigateTo(flowState)
	}

	fun navigate(flowState: PriviTorFlowAction, directions: NavDirections?) {
		navigateTo(flowState, directions)
	}

	fun navigateWithDirections(flowState: PriviTorFlowAction, directions: NavDirections?) {
		navigateTo(flowState, directions)
	}

	fun navigateTo(
		flowState: PriviTorFlowAction,
		directions: NavDirections? = null,
		animation: NavAnimation = flowState.getTransition()
	) {
		FlowNavigator.navigate(navController, flowState, directions, animation)
	}

	/**
	 * Uses the default inclusive false.
	 */
	fun popBackToFlow(flowState: PriviTorFlowAction) {
		popBackToInclusive(flowState)
	}

	fun popBackToInclusive(flowState: PriviTorFlowAction, inclusive: Boolean = false) {
		FlowNavigator.popBackStackTo(navController, flowState, inclusive)
	}
}
