/*
 * Shows the SSM eligible accounts screen as a Compose view and serves as the view that
 * DmmAccountsPresenter calls back into. The presenter is refreshed when the view is created, then
 * attached and started on every resume and cleared on every pause. The Compose content re-renders
 * from the presenter's uiState and accounts flows. The presenter's callbacks become navigation to
 * the account screen or to search help.
 */
package com.mivaria.nova.dmm.manage.eligibleaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dmm.accounts.DmmAccountsPresenter
import app.dmm.accounts.DmmAccountsView
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import app.navigator.destination.NavigationTarget
import app.mfa.BankingNavDirections
import app.mfa.Directions
import app.ui.layout.NovaScreen
import app.navigation3.FlowFragment

class SsmEligibleAccountsFragment : FlowFragment(), DmmAccountsView {

    /**
     * Lazy, so requireActivity runs only on first use, once the fragment is attached; the one
     * presenter instance is then reused for as long as this fragment object lives.
     */
    private val viewModel: DmmAccountsPresenter by lazy {
        BankingApplication.fromContext(requireActivity()).extensions.get(DmmAccountsPresenter::class.java)
    }

    override fun navigateToAccount(accountId: String, accountName: String, useDmm: Boolean, isOverrideEditable: Boolean) {
        // The directions factory takes isOverrideEditable before useDmm, which is the reverse of
        // this method's parameter order.
        navigateTo(flowState = NavigationTarget.SSM_ACCOUNT, directions = BankingNavDirections.toSsmAccountAction(accountId, accountName, isOverrideEditable, useDmm))
    }

    override fun retry() {
        navigateTo(
            flowState = NavigationTarget.SEARCH_HELP,
            directions = Directions.actionToSearch(route = "nova/dmm/accountselector")
        )
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Ties the composition to the view lifecycle, so it is disposed when the view is destroyed
        // even if the fragment itself is kept.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val items by viewModel.accounts.collectAsState()
            NovaScreen(
                titleRes = R.string.ssm_eligible_accounts,
                onActionClick = { navController.navigateUp() },
                dismissAction = viewModel.getOpenSsmAction(),
                loadingState = uiState,
                items = items
            )
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onCleared()
    }

    override fun onResume() {
        super.onResume()
        viewModel.attachView(this)
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onResume, so refresh is called before attachView and start,
        // once per view creation rather than once per resume.
        viewModel.refresh()
    }

}
