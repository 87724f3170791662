/*
 * Shows the manage screen as a Compose screen filled from the view model's items flow, and acts as
 * the view the view model calls to open the help route, the eligible accounts list or enrolment.
 * The view model is attached on resume and detached on pause. Items are loaded each time the view
 * is created. A Boolean result stored under "showEligibleAccounts", which SsmAccountFragment
 * writes when the user leaves it, is passed to onEnrolmentToggled.
 */
package com.mivaria.nova.dmm.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.navigator.destination.NavigationTarget
import app.ui.layout.NovaScreen
import app.ui.layout.StabilityMarkers
import app.di3.EnrolmentView
import app.di3.EnrolmentViewModel
import app.navigation3.FlowFragment
import app.navigation3.clearResult
import app.navigation3.getResultLiveData
import app.mfa.Directions

class SsmManageFragment : FlowFragment(), EnrolmentView {
    /**
     * Resolved lazily because requireActivity throws until the fragment is attached, so the lookup
     * has to wait until first use.
     */
    private val viewModel: EnrolmentViewModel by lazy {
        BankingApplication.from(requireActivity()).extensions.get(EnrolmentViewModel::class.java)
    }

    override fun showManageItems() {
        // Goes to the help destination with the account selector route as its action, not to a
        // screen in this flow.
        navigateTo(NavigationTarget.SEARCH_HELP, Directions.actionToRoute(route = "nova/dmm/accountselector"))
    }

    override fun showEligibleAccounts() {
        navigateTo(NavigationTarget.SSM_ELIGIBLE)
    }

    override fun showEnrolment() {
        navigateTo(NavigationTarget.SSM_ENROLMENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View
    {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle rather than the fragment, so
            // collectAsState stops collecting when the view is destroyed, even if the fragment
            // stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val items by viewModel.items.collectAsState()

                NovaScreen(
                    loadingState = StabilityMarkers.StabilityMarkerOne,
                    titleRes = R.string.manage,
                    onActionClick = { navController.navigateUp() },
                    dismissAction = viewModel.createManageItemsAction(),
                    items = items
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so view callbacks are only wired up while the fragment
        // is in the foreground.
        viewModel.detach()
    }

    override fun onResume() {
        super.onResume()
        viewModel.attach(this)
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation, whereas start runs on every resume, including a return from
        // the account screen.
        viewModel.loadItems()
        getResultLiveData<Boolean>("showEligibleAccounts")?.observe(viewLifecycleOwner) {
            // Cleared before it is handled so that a stored value is not acted on a second time
            // when the observer is registered again on a new view.
            clearResult("showEligibleAccounts")
            viewModel.onEnrolmentToggled(it)
        }
    }
}
